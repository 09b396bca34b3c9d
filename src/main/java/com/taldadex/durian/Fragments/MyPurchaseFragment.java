/*
 * Shows the signed-in user's purchase transactions in a paged RecyclerView, with an advertisement
 * banner header, swipe-to-refresh and an error or sign-in view. onActivityCreated builds the views
 * and adapter, then fetches the user's hiding lists; when that fetch completes it starts a RELOAD
 * through loadData. loadData asks for one page by buyer_id, drops rows whose seller appears in
 * either hiding list, and then replaces (RELOAD) or appends (MORE) adapter rows. pagingNumber,
 * isLastPage and reloadSequence are shared by loadData, the set/add helpers and onLoadMore. Row
 * taps open a transaction statement or the product registration screen, and banner taps open a web
 * view or a browser.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.Gson;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ProductEditIntentData;
import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.ProductRegistrationActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TransactionStatementActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.DataModule.IgnoreListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerMyTransactionAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderMyPurchase;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// [주의] 멤버 변수는 특별한 경우가 아니면 반드시 초기화할 것.
// [안내] 이벤트 처리시 화면 전환으로 발생하는 이벤트 중복을 방지하기 위해 SystemClock.elapsedRealtime() 값으로 클릭 이벤트 중복 처리 회피 사용.
public class MyPurchaseFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener,
        InnerViewHeaderMyPurchase.InnerViewHeaderMyPurchaseListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    // Load Data Type
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    /**
     * RELOAD resets paging and replaces every row; MORE asks for the page held in pagingNumber and
     * appends its rows.
     */
    private static final int LOAD_DATA_TYPE_MORE   = 10021;

    /**
     * Fields are assigned directly on the new instance. isFirstView later decides whether
     * onActivityCreated fires the selected or the deselected callback.
     */
    public static MyPurchaseFragment newInstance(FragmentViewItem fragmentItem, boolean first, MyPurchaseFragmentListener fragmentListener) {
        MyPurchaseFragment newFragment = new MyPurchaseFragment();
        newFragment.fragmentViewItem = fragmentItem;
        newFragment.isFirstView = first;
        newFragment.myPurchaseFragmentListener = fragmentListener;
        return newFragment;
    }

    /* ****************************************************************************** */
    /* *** INTERFACE */
    /* ****************************************************************************** */

    public interface MyPurchaseFragmentListener extends GenericFragmentListener {
    }

    /* ****************************************************************************** */
    /* *** GLOBAL VARIABLE */
    /* ****************************************************************************** */

    // Interface
    private MyPurchaseFragmentListener myPurchaseFragmentListener = null;

    // Layout
    private View mainView;
    /**
     * Its refresh listener is this fragment, and onRefresh turns its spinner off at once.
     */
    private CustomSwipeToRefresh swipeLayout;
    /**
     * Its adapter is set in onActivityCreated, and the later helpers cast it to
     * GenericFragmentRecyclerViewAdapter.
     */
    private RecyclerView fragment_my_purchase_container;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Moves between READY, NONE, RETRY and SIGNIN states according to load results and sign-in
     * state, and sends its button taps to onClickErrorViewButton.
     */
    private CommonErrorView fragment_my_purchase_error_view;

    /**
     * Header row of the list. It holds the advertisement banner, which advertisementData fills and
     * whose taps arrive in onClickComponentAdvertisementBannerView.
     */
    private InnerViewHeaderMyPurchase innerViewHeaderMyPurchase;

    /**
     * Hiding lists used by loadData to filter results: getHideData entries are matched by
     * hiding_id and getHidedData entries by hider_id, each against the seller id. getIgnoreList
     * replaces this model with parsed server data.
     */
    private IgnoreArrListModel ignoreArrListModel = new IgnoreArrListModel();
    // Recyclerview
    private int pagingNumber = 1;
    /**
     * Once true, onLoadMore requests nothing more until a RELOAD sets it back to false.
     */
    private boolean isLastPage = false;
    /**
     * Incremented on every RELOAD. Each request captures the value it started with, and any
     * response whose captured value no longer matches is dropped.
     */
    private int reloadSequence = 0;

    /* ****************************************************************************** */
    /* *** OVERRIDE */
    /* ****************************************************************************** */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No setup happens here; all view work waits for onCreateView and onActivityCreated.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Main View가 없을 경우에만 생성, 있을 경우에는 생성된 View를 전달한다.
        if (mainView == null) {
            // Inflated only once, so a later onCreateView returns the same view tree. mContext is
            // the application context and is cast to MainApplication throughout the class.
            mainView = inflater.inflate(R.layout.fragment_my_purchase, container, false);
            mContext = getActivity().getApplicationContext();
        }
        // The same instance is returned whether it was just created or reused.
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The view lookups below depend on mainView from onCreateView, which the lifecycle has
        // already produced by this point.
        super.onActivityCreated(savedInstanceState);

        // Swipe To Refresh
        swipeLayout = mainView.findViewById(R.id.fragment_my_purchase_swipe_container);
        // A swipe gesture runs onRefresh.
        swipeLayout.setOnRefreshListener(this);

        // A fresh empty model means loadData's null check on the model passes before getIgnoreList
        // returns; the model's own lists are checked separately there.
        ignoreArrListModel = new IgnoreArrListModel();

        // RecyclerView Container
        fragment_my_purchase_container = mainView.findViewById(R.id.fragment_my_purchase_container);
        // A vertical linear list using the application context.
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_my_purchase_container.setLayoutManager(linearLayoutManager);
        // false because row heights vary with their content.
        fragment_my_purchase_container.setHasFixedSize(false);

        // inner header view
        innerViewHeaderMyPurchase = new InnerViewHeaderMyPurchase(mContext, MyPurchaseFragment.this);

        // Recylcer View
        InnerRecyclerViewHolderData innerHeaderViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE,innerViewHeaderMyPurchase);
        // The footer slot uses the NONE holder type and has no view.
        InnerRecyclerViewHolderData innerFooterViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE,null);
        // The adapter gets the header and footer data and this fragment as listener for row clicks
        // and load-more requests.
        FragmentRecyclerMyTransactionAdapter fragmentRecyclerMyTransactionAdapter = new FragmentRecyclerMyTransactionAdapter(mContext, innerHeaderViewHolderData, innerFooterViewHolderData, MyPurchaseFragment.this);
        // onFragmentSelected, onFragmentDeselected and the list helpers all work through this
        // adapter.
        fragment_my_purchase_container.setAdapter(fragmentRecyclerMyTransactionAdapter);

        // Error View
        fragment_my_purchase_error_view = mainView.findViewById(R.id.fragment_my_purchase_error_view);
        // Bottom padding of 112 and no other padding.
        fragment_my_purchase_error_view.setViewPadding(new PaddingDataType(0,0,0,112));
        fragment_my_purchase_error_view.setCommonErrorViewListener(this);
        fragment_my_purchase_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in READY; a successful load later switches it to NONE.
        fragment_my_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY,null);

        // 라이프사이클 이벤트
        if (completeOnActivityCreated == false) {
            // The flag lets the first selection callback run only once, and only after the views
            // above exist; onFragmentSelected and onFragmentDeselected do nothing until it is set.
            completeOnActivityCreated = true;
            if (isFirstView) {
                // On the first selection this can call onRefresh, which starts a RELOAD.
                onFragmentSelected();
            } else {
                // A fragment that is not shown first only forwards deselection to the adapter and
                // holders here.
                onFragmentDeselected();
            }
        }

        // The hiding-list request finishes by starting its own RELOAD when signed in. Together
        // with a RELOAD from onFragmentSelected, two loads can be in flight; reloadSequence makes
        // only the later one update the list.
        getIgnoreList(((MainApplication)mContext).getUserInfoData().getUserId());
    }

    @Override
    public void onDestroyView() {
        // No extra cleanup; mainView is kept for reuse by onCreateView.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // No extra cleanup here.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only logs; it does not consume or forward the back press.
        MMUtil.log("MyPurchaseFragment - onBackPressed()");
    }

    /**
     * Sends the selection to the adapter and to each bound holder. The first selection triggers a
     * full refresh. Later selections only show the sign-in view when no user id is stored.
     */
    @Override
    public void onFragmentSelected() {
        // 뷰가 생성된 경우에만 처리한다.
        if (completeOnActivityCreated) {
            // Reached only after onActivityCreated has finished building the views.
            MMUtil.log("MyPurchaseFragment - onFragmentSelected()");

            // The adapter is set in onActivityCreated before completeOnActivityCreated is set
            // there.
            if (fragment_my_purchase_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_my_purchase_container.getAdapter()).onFragmentSelected();
            }
            for (int i=0; i<fragment_my_purchase_container.getAdapter().getItemCount(); i++) {
                // Returns null for positions that are not laid out on screen, so only bound
                // holders get the callback.
                GenericViewHolder holder = (GenericViewHolder) fragment_my_purchase_container.findViewHolderForAdapterPosition(i);
                if (holder!=null) {
                    // Each bound holder handles selection itself.
                    holder.onSelectedViewHolder();
                }
            }


            // isInitLoadedContents makes the first selection load content once; after that,
            // reselecting the fragment does not reload.
            if(isInitLoadedContents == false) {
                isInitLoadedContents = true;
                onRefresh();
            }else{
                // 로그인되어 있지 않으면 로그인 버튼 화면을 표시한다.
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    // Uses the same empty-user-id test as onRefresh and onLoadMore to decide on
                    // the sign-in prompt.
                    fragment_my_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN,null);
                }
            }
        }
    }

    /**
     * Mirrors onFragmentSelected without any loading: it sends deselection to the adapter and to
     * each bound holder.
     */
    @Override
    public void onFragmentDeselected() {
        // Before onActivityCreated finishes, the container and adapter do not exist yet, so
        // nothing is done.
        if (completeOnActivityCreated) {
            if (fragment_my_purchase_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_my_purchase_container.getAdapter()).onFragmentDeselected();
            }
            for (int i=0; i<fragment_my_purchase_container.getAdapter().getItemCount(); i++) {
                // A null holder means the position is not bound.
                GenericViewHolder holder = (GenericViewHolder) fragment_my_purchase_container.findViewHolderForAdapterPosition(i);
                if (holder!=null) {
                    // Each bound holder handles deselection itself.
                    holder.onDeselectedViewHolder();
                }
            }
        }
    }

    /* ****************************************************************************** */
    /* *** RECYCLERVIEW METHOD */
    /* ****************************************************************************** */

    public void setRecyclerViewHolderList(List<?> hashList, int transactionMode) {

        // Replaces every row. Null items and items that are not DataItemTypeTransactionData are
        // skipped. The size is taken before that filtering, so a list of only skipped items still
        // goes down the non-empty branch and yields zero rows.
        int hashListSize = hashList.size();

        // A non-empty page increments pagingNumber so the next MORE asks for the following page:
        // after page 1 is set, pagingNumber is 2.
        if (hashListSize > 0) {

            // Rows are built with the transactionMode passed in by the caller.
            List<RecyclerViewAdapterItem> holderList = new ArrayList<>();

            for (int i = 0; i < hashListSize; i++) {
                Object jObject = hashList.get(i);
                if (jObject != null && jObject instanceof DataItemTypeTransactionData) {
                    RecyclerViewAdapterItem viewAdapterItem = RecyclerViewAdapterItem.create((DataItemTypeTransactionData)jObject, transactionMode);
                    holderList.add(viewAdapterItem);
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_my_purchase_container.getAdapter()).resetAll(holderList);

            // paging
            this.pagingNumber++;
            // More pages may follow, so onLoadMore stays active.
            this.isLastPage = false;

        } else {

            List<RecyclerViewAdapterItem> holderList = new ArrayList<>();
            // An empty result becomes a single NO_DATA row with null data.
            RecyclerViewAdapterItem viewAdapterItem = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA);
            holderList.add(viewAdapterItem);

            ((GenericFragmentRecyclerViewAdapter) fragment_my_purchase_container.getAdapter()).resetAll(holderList);

            // Paging starts over at 1, and isLastPage stops onLoadMore until the next RELOAD.
            this.pagingNumber = 1;
            this.isLastPage = true;
        }

    }

    /**
     * Appends rows with the same filtering as setRecyclerViewHolderList. An empty list only marks
     * the last page and leaves pagingNumber as it is.
     */
    public void addRecyclerViewHolderList(List<?> hashList, int transactionMode) {

        // Size is taken before the type filtering, as in setRecyclerViewHolderList.
        int hashListSize = hashList.size();

        if (hashListSize > 0) {

            // Holds only the new rows; the adapter's addAll appends them after the existing ones.
            List<RecyclerViewAdapterItem> holderList = new ArrayList<>();

            for (int i = 0; i < hashListSize; i++) {
                Object jObject = hashList.get(i);
                if (jObject != null && jObject instanceof DataItemTypeTransactionData) {
                    RecyclerViewAdapterItem viewAdapterItem = RecyclerViewAdapterItem.create((DataItemTypeTransactionData)jObject, transactionMode);
                    holderList.add(viewAdapterItem);
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_my_purchase_container.getAdapter()).addAll(holderList);

            // paging
            this.pagingNumber++;
            // More pages may follow, so onLoadMore stays active.
            this.isLastPage = false;

        } else {

            // No rows are added and pagingNumber is not changed.
            this.isLastPage = true;
        }

    }

    /**
     * loadData calls this before appending on a RELOAD that fetches a second page at once, because
     * addRecyclerViewHolderList does not replace rows.
     */
    public void removeAllRecyclerViewHolderList() {

        ((GenericFragmentRecyclerViewAdapter) fragment_my_purchase_container.getAdapter()).clear();
    }

    /* ****************************************************************************** */
    /* *** USER METHOD */
    /* ****************************************************************************** */

    private void loadData(int loadDataType) {

        // Only RELOAD shows the progress indicator and resets paging. MORE keeps the current
        // pagingNumber and sequence, so pages fetched to fill the screen still pass the sequence
        // check below.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            // Requests still in flight now hold an older value, so their responses are ignored.
            this.reloadSequence++;
            this.pagingNumber = 1;
            // The last-page mark from the previous list is cleared so the new list can page again.
            this.isLastPage = false;
        }

        // Sent as buyer_id; both values are placed into the JSON text by plain concatenation.
        String userID = ((MainApplication) mContext).getUserInfoData().getUserId();
        // page is fixed now, because pagingNumber can change before the response arrives.
        int page = this.pagingNumber;
        // final so the anonymous listener can compare it with reloadSequence when the response
        // arrives.
        final int sequence = this.reloadSequence;

        // Only onResultList and onFailure act on the transaction list; onResult is left empty.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_LIST, "{\"buyer_id\":\"" + userID + "\",\"page\":\"" + page + "\"}", new DataModule.DataModuleListener<List<DataItemTypeTransactionData>>() {

            @Override
            public void onResult(int responseCode, List<DataItemTypeTransactionData> resultData) {}

            @Override
            public void onResultList(int responseCode, List<DataItemTypeTransactionData> resultData, DataItemTypeInfo resultInfo) {

                ((MainApplication) mContext).progressOFF(getActivity());
                // progressOFF has already run, so a stale response still hides the indicator.
                // Example: reload A captures 1, reload B raises it to 2, and A's reply sees 1 != 2
                // and returns.
                if (sequence != reloadSequence) {
                    return;
                }
                // Any other code that arrives here only hides the progress indicator.
                if (responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    // removeList collects rows whose seller the user has hidden; hideList collects
                    // rows whose seller has hidden the user.
                    List<DataItemTypeTransactionData> removeList = new ArrayList<>();
                    List<DataItemTypeTransactionData> hideList = new ArrayList<>();
                    MMUtil.e_log("내거래보기 구매중 resultData Size :: " +resultData.size());

                    if(ignoreArrListModel == null){
                        MMUtil.e_log("차단 목록 데이터가 NULL");
                    }else{
                        // Filtering only happens while a user id is stored.
                        if(!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                            if(ignoreArrListModel.getHideData() == null){
                                MMUtil.e_log("차단 목록 데이터가 NULL");
                            }else{
                                // Every hidden id is compared with every row. A row that matches
                                // several entries is added several times, but the remove loops
                                // below take out only the one copy in resultData, so the extra
                                // calls change nothing.
                                for(int i=0; i<ignoreArrListModel.getHideData().size(); i++){
                                    for(int j=0; j<resultData.size(); j++){
                                        if(resultData.get(j).getSellerId().equals(ignoreArrListModel.getHideData().get(i).getHiding_id())){
                                            removeList.add(resultData.get(j));
                                        }
                                    }
                                }

                                for(int k=0; k<ignoreArrListModel.getHidedData().size(); k++){
                                    for(int l=0; l<resultData.size(); l++){
                                        if(resultData.get(l).getSellerId().equals(ignoreArrListModel.getHidedData().get(k).getHider_id())){
                                            hideList.add(resultData.get(l));
                                        }
                                    }
                                }

                                MMUtil.e_log("내거래보기 구매중 Remove List :: " +removeList.size());
                                MMUtil.e_log("내거래보기 구매중 Hided List :: " +hideList.size());

                                // Rows are removed only after both scans, so the index loops above
                                // never run over a list that is shrinking.
                                for(int m=0; m<removeList.size(); m++){
                                    resultData.remove(removeList.get(m));
                                }

                                for(int n=0; n<hideList.size(); n++){
                                    resultData.remove(hideList.get(n));
                                }

                                MMUtil.e_log("내거래보기 구매중 총 계산된 List :: " +resultData.size());
                                MMUtil.e_log("내거래보기 구매중 총 페이지 수 :: " +resultInfo.getPages());

                                // With few items left after filtering, the next page is fetched at
                                // once so the screen is not nearly empty. This page's filtered
                                // items are shown first. Example: on page 1 of 4 with 2 items
                                // left, pagingNumber becomes 2 and page 2 is requested.
                                if (resultData.size()<=3) {
                                    // With three or fewer rows left, this runs only if more pages
                                    // exist beyond the current pagingNumber and the last page has
                                    // not been reached.
                                    if (!isLastPage && resultInfo.getPages() > pagingNumber) {
                                        // addRecyclerViewHolderList only appends, so on RELOAD the
                                        // old rows are cleared first.
                                        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                                            removeAllRecyclerViewHolderList();
                                        }
                                        addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PURCHASE_TYPE);
                                        // Set from page because addRecyclerViewHolderList leaves
                                        // pagingNumber alone and sets isLastPage to true when
                                        // every row was filtered out. Example: page 2 with 0 rows
                                        // left gives pagingNumber 3 and isLastPage false, and page
                                        // 3 is then requested.
                                        pagingNumber = page + 1;
                                        isLastPage = false;
                                        // The follow-up request is always MORE, so the next page
                                        // is appended through addRecyclerViewHolderList.
                                        loadData(LOAD_DATA_TYPE_MORE);
                                        // The rows are already added and a follow-up request is in
                                        // flight, so the normal path below must not add them
                                        // again. The chain goes on until a page keeps more than
                                        // three rows or no pages remain.
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        // On RELOAD, a page whose rows were all filtered out becomes a single
                        // NO_DATA row.
                        setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PURCHASE_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        // On MORE, an empty page marks the last page.
                        addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PURCHASE_TYPE);
                    }

                    // Any earlier error or sign-in prompt is hidden once rows are shown.
                    fragment_my_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE,null);

                }

            }
            // Sets the error view by result code. Codes not listed below leave it unchanged.
            @Override
            public void onFailure(int responseCode, String errorMessage) {

                ((MainApplication) mContext).progressOFF(getActivity());
                if (responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // A server-side failure shows a retry view with the server's message.
                    fragment_my_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY,errorMessage);

                } else if (responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // 로그인 상태를 해제한다.
                    ((MainApplication) mContext).getUserInfoData().init();
                    // The stored user data is reset, so later empty-id checks route to sign-in.
                    fragment_my_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN,null);

                } else if (responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    // 로그인 상태를 해제한다.
                    ((MainApplication) mContext).getUserInfoData().init();
                    // Same handling as a packet failure: user data reset and the sign-in prompt
                    // shown.
                    fragment_my_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN,null);

                } else if (responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // A communication failure shows a retry view with the generic network message.
                    fragment_my_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                } else if (responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    // Handled like a communication failure.
                    fragment_my_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                }

            }

        });

    }

    /**
     * The result comes back to onActivityResult under the sign-in request code.
     */
    private void goSigninSelectorActivity(int type) {
        // type is wrapped and sent back in the result, and onActivityResult refreshes only for
        // RETURN_DEFAULT.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(type);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        // Started for result so that onActivityResult can refresh the list or show the sign-in
        // prompt.
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    private void goTransactionStatementActivity(String paymentId) {
        // Without a user id, the sign-in selector opens instead of the statement.
        if (((MainApplication) this.mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // Opens the statement in transaction-view mode for the given payment id.
            TransactionStatementIntentData transactionStatementIntentData = new TransactionStatementIntentData(ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_TRANSACTION_VIEW, paymentId);

            Intent intent = new Intent(mContext, TransactionStatementActivity.class);
            intent.putExtra("TransactionStatementData", transactionStatementIntentData);
            // A RETURN result code from the statement screen makes onActivityResult refresh the
            // list.
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY);
        }
    }

    /* ****************************************************************************** */
    /* *** LISTENER METHOD : SwipeRefreshLayout.OnRefreshListener */
    /* ****************************************************************************** */

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; loadData shows its own progress indicator for RELOAD.
        swipeLayout.setRefreshing(false);
        // Banner ads load whether or not the user is signed in.
        advertisementData();
        if (((MainApplication) this.mContext).getUserInfoData().getUserId().trim().equals("")) {
            // Without a user id, no list is loaded and the sign-in selector opens instead.
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // Starts a RELOAD that resets paging and replaces the list.
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    /* ****************************************************************************** */
    /* *** LISTENER METHOD : CommonErrorView.CommonErrorViewListener */
    /* ****************************************************************************** */

    @Override
    public void onClickErrorViewButton(CommonErrorView v, View view, String errorType) {

        // 빠르게 클릭이 중복되는 이벤트를 차단한다.
        long clickTime = SystemClock.elapsedRealtime();
        // The last click time lives in MainApplication, so a tap within MIN_CLICK_INTERVAL of any
        // click recorded there is dropped.
        if (clickTime - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(clickTime);

        // Retry and sign-in both run onRefresh; without a user id that opens the sign-in selector.
        // The back button does nothing.
        if (errorType.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();

        } else if (errorType.equals("ERROR_BACK_BUTTON")) {

        } else if (errorType.equals("ERROR_SIGNIN_BUTTON")) {

            onRefresh();
        }
    }

    /* ****************************************************************************** */
    /* *** LISTENER METHOD : GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener */
    /* ****************************************************************************** */

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object item, int tag) {

        // tag 0 opens the transaction statement; tag 1 opens product registration in reseller
        // mode, prefilled from the transaction's current product. Other tags and item types are
        // ignored.
        if (item != null) {

            if (item instanceof DataItemTypeTransactionData) {

                if (tag == 0) {

                    // 거래 내역서
                    goTransactionStatementActivity(((DataItemTypeTransactionData) item).getId());

                } else if (tag == 1) {

                    // 글 수정
                    DataItemTypeTransactionData transactionItem = ((DataItemTypeTransactionData) item);
                    // A null image list gives an empty image list in the intent data.
                    List<DataItemTypeImageData> dataItemTypeImageData = transactionItem.getCurrentProduct().getImages();
                    List<ImageIntentData> imageIntentDataList = new ArrayList<>();
                    if (dataItemTypeImageData != null) {
                        for (int i = 0; i < dataItemTypeImageData.size(); i++) {
                            DataItemTypeImageData imageData = dataItemTypeImageData.get(i);
                            // Each image's id, path, order, size and posted date are copied in
                            // list order.
                            imageIntentDataList.add(new ImageIntentData(imageData.getId(), imageData.getPath(), imageData.getOrder(), imageData.getSize(), imageData.getPostedDate()));
                        }
                    }
                    // Section, category, title, description, currency, price and quantity come
                    // from the current product.
                    ProductEditIntentData transactionEditIntentData = new ProductEditIntentData(transactionItem.getCurrentProduct().getSection(),
                            transactionItem.getCurrentProduct().getCategory(),
                            transactionItem.getCurrentProduct().getTitle(),
                            transactionItem.getCurrentProduct().getDescription(),
                            transactionItem.getCurrentProduct().getCurrencyCode(),
                            transactionItem.getCurrentProduct().getPrice(),
                            transactionItem.getCurrentProduct().getQuantity(),
                            imageIntentDataList);
                    // The prefilled data is wrapped with the RESELLER registration type.
                    ProductRegistrationIntentData productRegistrationIntentData = new ProductRegistrationIntentData(ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_RESELLER, transactionEditIntentData);

                    Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
                    intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                    // onActivityResult has no branch for this request code, so returning from
                    // registration does not refresh the list.
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
                }
            }
        }
    }

    /**
     * Returns true on every branch. A MORE load starts only while isLastPage is false and type is
     * greater than 1.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int type) {

        if (!isLastPage) {

            if (type > 1) {

                // Without a user id, the sign-in selector opens instead of a new page.
                if (((MainApplication) this.mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    loadData(LOAD_DATA_TYPE_MORE);
                }

                return true;

            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    /* ****************************************************************************** */
    /* *** LISTENER METHOD : InnerViewHeaderMyPurchase.InnerViewHeaderMyPurchaseListener */
    /* ****************************************************************************** */

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView holder, ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter adapter, AdvertisementBannerView view, AdvertisementInfoItem item) {

        // The link type is compared with app codes for WEB-VIEW, BROWSER and APP-LINK. A null or
        // blank link URL does nothing, and APP-LINK takes no action at all.
        if (item != null) {
            if (item.getAdvertisementLinkType() == ((MainApplication) this.mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (item.getAdvertisementLinkUrl() != null && !item.getAdvertisementLinkUrl().trim().equals("")) {
                    String webviewUrl = item.getAdvertisementLinkUrl();
                    // The URL goes to WebViewActivity with the advertisement web-view type.
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + webviewUrl);

                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (item.getAdvertisementLinkType() == ((MainApplication) this.mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (item.getAdvertisementLinkUrl() != null && !item.getAdvertisementLinkUrl().trim().equals("")) {

                    // The URL is handed to the system through ACTION_VIEW.
                    Intent intentExternal = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAdvertisementLinkUrl()));
                    startActivity(intentExternal);
                }
            } else if (item.getAdvertisementLinkType() == ((MainApplication) this.mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {
                if (item.getAdvertisementLinkUrl() != null && !item.getAdvertisementLinkUrl().trim().equals("")) {

                }
            }
        }

    }

    /* ****************************************************************************** */
    /* *** ACTIVITY RESULT EVENT */
    /* ****************************************************************************** */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A statement result refreshes the list only when the RETURN code comes back.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY) {

            // 거래 내역 화면의 결과에 따라 새로 고침을 한다.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN) {
                onRefresh();
            }

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {

            // A successful return reads the serialized selector data from the result intent and
            // refreshes only for RETURN_DEFAULT.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {

                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {

                        onRefresh();
                        // READY is set after onRefresh has started a RELOAD; a successful load
                        // later switches the view to NONE.
                        fragment_my_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY,null);

                    }

                }

            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_NONE) {

                // Without sign-in, the sign-in prompt stays visible.
                fragment_my_purchase_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN,null);
            }
        }
    }

    /**
     * Requests the banner list for the MY-PURCHASE screen code and passes the built items to the
     * header. Failures are ignored, and so is an empty or null result.
     */
    private void advertisementData() {

        final int advertisementKey = ((MainApplication) this.mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "MY-PURCHASE");
        DataModule.getInstance().dataCommunication(this.mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, "{\"ui\":\"" + advertisementKey + "\"}", new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {

            @Override
            public void onResult(int responseCode, List<DataItemTypeAdvertisementData> resultData) {

                if (responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (resultData != null && resultData.size() > 0) {

                        List<AdvertisementInfoItem> advertisementInfoItemList = new ArrayList<>();
                        for (int i = 0; i < resultData.size(); i++) {

                            // Types other than main or sub banner keep a width and height of 0.
                            int width = 0;
                            int height = 0;

                            DataItemTypeAdvertisementData match = resultData.get(i);
                            if (match.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                // 메인 배너 너비, 높이
                                width = 720;
                                height = 320;

                            } else if (match.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                // 서브 배너 너비, 높이
                                width = 720;
                                height = 140;

                            }

                            // Ads without images are skipped, so the header can receive an empty
                            // list.
                            if (match.getImages() != null && match.getImages().size() > 0) {
                                // 이미지가 1장 이상 있는 경우 첫 번째 이미지를 사용한다.
                                DataItemTypeImageData image = match.getImages().get(0);
                                // Each item carries the ad id, the size, the first image path and
                                // the link type and URL that the click handler later checks.
                                AdvertisementInfoItem itemInfo = new AdvertisementInfoItem(match.getId(), width, height, image.getPath(), match.getLinkType(), match.getLink());
                                advertisementInfoItemList.add(itemInfo);
                            }
                        }

                        // The header gets the list in the server's order.
                        innerViewHeaderMyPurchase.setAdvertisementBannerView(advertisementInfoItemList);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String errorMessage) {}

        });
    }

    /**
     * No fragment events are handled here.
     */
    @Override
    public void onFragmentEvent(int tag) {

    }

    /**
     * Fetches the hiding lists with the user id sent in the user_info header. On completion it
     * parses the data object into IgnoreArrListModel and starts the first RELOAD if signed in.
     */
    public void getIgnoreList(String userID){
        MMUtil.e_log("차단 목록 가져오기");
        String hide_url = "https://api.service.example/user/hiding-list";
        String[] headerName = {"user_info"};
        String[] headerValue = {userID};
        WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(getActivity()).setReqeustCommentStr("차단 목록 가져오기").enablePrintLog().enablePrintLogDetail().enableForceExcuteIsRunning();
        webUtilsVer2.setReqeustUrlStr(hide_url).addHeaders(headerName,headerValue)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] headerValueArr) {

                    }

                    @Override
                    public void complete(String[] headerValueArr, String resultStr) {
                        try {
                            MMUtil.e_log("resultStr :: " +resultStr);
                            // Only the data object of the response is parsed; a missing key or bad
                            // JSON throws into the catch below.
                            JSONObject innerJSONObject = new JSONObject(resultStr).getJSONObject("data");
                            Gson gson = new Gson();
                            // Replaces the model built in onActivityCreated, so later loads filter
                            // with the server data.
                            ignoreArrListModel = gson.fromJson(innerJSONObject.toString(), IgnoreArrListModel.class);

                            // 최초 로딩
                            if(!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                                // Runs only after the lists are stored, so this load filters with
                                // them.
                                loadData(LOAD_DATA_TYPE_RELOAD);
                            }

                        } catch (Exception e) {
                            // On a parse failure the previous model stays and no reload starts
                            // from here.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog _loadingAlert) {
                        // Returns null, so no custom loading dialog is supplied.
                        return null;
                    }

                    @Override
                    public void isRunning() {

                    }

                    // Request errors are not handled here, so no reload starts from this path.
                    @Override
                    public void error(int _type, String _message) {

                    }
                })
                .request();
    }
}
