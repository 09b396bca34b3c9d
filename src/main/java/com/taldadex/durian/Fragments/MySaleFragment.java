/*
 * Shows the signed-in user's sales as a paged RecyclerView with an advertisement banner header. A
 * refresh requests the banners and the block lists. When the block lists arrive, a reload of page
 * 1 starts. Each page of transactions is filtered against both block lists before it reaches the
 * adapter. If few rows survive, the next page is fetched at once. The fields pagingNumber,
 * isLastPage and ignoreArrListModel are shared by the loading callbacks and the list setters, and
 * every view handler depends on onActivityCreated having bound the views first.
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
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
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
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderMySale;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MySaleFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener,
        InnerViewHeaderMySale.InnerViewHeaderMySaleListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {
    /* Static */
    private final static int LOAD_DATA_TYPE_RELOAD = 10011;
    /**
     * Both load types are compared only inside loadData. RELOAD shows the progress dialog,
     * restarts at page 1 and replaces the list. MORE appends the next page without showing
     * progress.
     */
    private final static int LOAD_DATA_TYPE_MORE = 10021;

    /* Java Usable Variable */
    private MySaleFragmentListener mySaleFragmentListener = null;
    /**
     * Starts empty, so until getIgnoreList succeeds the block filtering in loadData removes
     * nothing. A successful block-list response replaces the whole object with the parsed result.
     */
    private IgnoreArrListModel ignoreArrListModel = new IgnoreArrListModel();

    /* XML Mapping Variable */
    private View mainView;
    private CustomSwipeToRefresh swipeLayout;
    /**
     * Its adapter is cast to GenericFragmentRecyclerViewAdapter throughout, and it is assigned
     * only in onActivityCreated, so list methods must not run before that.
     */
    private RecyclerView fragment_my_sale_container;
    private CommonErrorView fragment_my_sale_error_view;
    /**
     * Header row of the list that hosts the advertisement banners and reports banner clicks back
     * to this fragment.
     */
    private InnerViewHeaderMySale innerViewHeaderMySale;

    /* Pagination Variable */
    private LinearLayoutManager linearLayoutManager;
    /**
     * The 1-based page number to send in the next request. It is reset to 1 on reload or on an
     * empty reload, and advanced by one after each non-empty page is applied.
     */
    private int pagingNumber = 1;
    /**
     * Becomes true once a page comes back empty. That stops onLoadMore and the automatic next-page
     * chaining in loadData.
     */
    private boolean isLastPage = false;


    /**
     * Adds no members of its own beyond GenericFragmentListener.
     */
    public interface MySaleFragmentListener extends GenericFragmentListener {

    }

    /**
     * Assigns the inherited view item and first-view flag directly on the new instance.
     * isFirstView later decides whether onActivityCreated fires the selected or the deselected
     * handler.
     */
    public static MySaleFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, MySaleFragmentListener mySaleFragmentListener) {
        MySaleFragment mySaleFragment = new MySaleFragment();
        mySaleFragment.fragmentViewItem = fragmentViewItem; // FragmentStatePagerAdapter 관리 ViewItem
        mySaleFragment.isFirstView = isFirstView; // 첫번째 보여지는 Fragment인지?

        mySaleFragment.mySaleFragmentListener = mySaleFragmentListener;

        return mySaleFragment;
    }

    /**
     * onCreate() : Fragment가 최초 생성 되었을때.
     * @param savedInstanceState        Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * onCreateView() : 뷰가 최초 사용자 에게 보이게 되었을때.
     * @param inflater              LayoutInflater
     * @param container             ViewGroup
     * @param savedInstanceState    Bundle
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is cached, so a recreated view hierarchy reuses the same view.
        // mContext is taken from the application context here, which is what lets later code cast
        // it to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_my_sale, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    /**
     * onActivityCreated() : Activity 에서 onCreate 가 실행되었을때.
     * @param savedInstanceState        Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Rebinds the views, the layout manager and a new adapter every time it runs, while the
        // one-time selection logic below runs only once.
        super.onActivityCreated(savedInstanceState);

        /* GET XML INFORMATION */
        swipeLayout = (CustomSwipeToRefresh)mainView.findViewById(R.id.fragment_my_sale_swipe_container);
        swipeLayout.setOnRefreshListener(MySaleFragment.this);

        fragment_my_sale_container = mainView.findViewById(R.id.fragment_my_sale_container);

        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_my_sale_container.setLayoutManager(linearLayoutManager);
        // Passing false lets the RecyclerView re-measure itself as pages are added or the list is
        // replaced.
        fragment_my_sale_container.setHasFixedSize(false);

        // The header receives this fragment as its listener, so banner taps arrive in
        // onClickComponentAdvertisementBannerView.
        innerViewHeaderMySale = new InnerViewHeaderMySale(mContext, MySaleFragment.this);

        InnerRecyclerViewHolderData headerInnerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderMySale);
        // The footer slot gets the NONE holder type and no view, unlike the header, which carries
        // the banner view.
        InnerRecyclerViewHolderData footerInnerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        FragmentRecyclerMyTransactionAdapter fragmentRecyclerMyTransactionAdapter = new FragmentRecyclerMyTransactionAdapter(mContext, headerInnerRecyclerViewHolderData, footerInnerRecyclerViewHolderData, MySaleFragment.this);
        fragment_my_sale_container.setAdapter(fragmentRecyclerMyTransactionAdapter);

        fragment_my_sale_error_view = mainView.findViewById(R.id.fragment_my_sale_error_view);
        fragment_my_sale_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_my_sale_error_view.setCommonErrorViewListener(MySaleFragment.this);
        fragment_my_sale_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The READY state is shown until the first load, failure or sign-in check replaces it.
        fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);


        /* General Initialization */
        if(completeOnActivityCreated == false) {
            // The flag must be set before the call below, because both selection handlers do
            // nothing while it is false.
            completeOnActivityCreated = true;

            if(isFirstView == true) {
                // For the first visible page this runs onFragmentSelected, which performs the
                // initial onRefresh.
                onFragmentSelected();
            } else {
                onFragmentDeselected();
            }
        }
    }

    /**
     * onDestroyView() : Fragment와 연관된 View가 제거되었을때.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onDestroy() : Fragment가 메모리 해제될때.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onBackPressed() : 하드웨어 Back Key Press 에 대한 Fragment 처리.
     */
    @Override
    public void onBackPressed() {
        // Back presses are only logged. The fragment does not consume or change any state.
        MMUtil.log("MySaleFragment - onBackPressed()");
    }

    /**
     * onFragmentSelected() : ViewPager Instantiate로 세팅된 Fragment가 사용자에게 보여질때.
     */
    @Override
    public void onFragmentSelected() {
        // Ignores selection events that arrive before onActivityCreated has bound the RecyclerView
        // and the error view.
        if(completeOnActivityCreated == true) {
            MMUtil.log("MySaleFragment - onFragmentSelected()");

            if(fragment_my_sale_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_my_sale_container.getAdapter()).onFragmentSelected();
            }

            // ViewHolder - onFragmentSelected() 일 경우 모든 Holder 검색.
            for(int it=0; it<fragment_my_sale_container.getAdapter().getItemCount(); ++it) {
                // findViewHolderForAdapterPosition returns null for rows that are not currently
                // laid out, so only on-screen holders are notified.
                GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_my_sale_container.findViewHolderForAdapterPosition(it);
                if(genericViewHolder != null) {
                    genericViewHolder.onSelectedViewHolder();
                }
            }

            // The first selection triggers a full refresh. Later selections only re-check sign-in,
            // and a blank or whitespace-only user id switches the error view to the sign-in
            // prompt.
            if(isInitLoadedContents == false) {
                isInitLoadedContents = true;

                onRefresh();
            } else {
                if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    // 로그인 상태가 아닐경우.
                    fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
            }
        }
    }

    /**
     * onFragmentDeselected() : ViewPager Instantiate로 세팅된 Fragment가 사용자에게 안보이게 될때.
     */
    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected: it notifies the adapter and each laid-out holder, but starts
        // no loading.
        if(completeOnActivityCreated == true) {
            if(fragment_my_sale_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_my_sale_container.getAdapter()).onFragmentDeselected();
            }

            // ViewHolder - onFragmentDeselected() 일 경우 모든 Holder 검색.
            for(int it=0; it<fragment_my_sale_container.getAdapter().getItemCount(); ++it) {
                GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_my_sale_container.findViewHolderForAdapterPosition(it);
                if(genericViewHolder != null) {
                    genericViewHolder.onDeselectedViewHolder();
                }
            }
        }
    }

    /**
     * No fragment events are handled here.
     */
    @Override
    public void onFragmentEvent(int event) {
    }

    /**
     * setRecyclerViewHolderList() 리스트에 Data 세팅하기.
     * @param dataList      List
     * @param ViewHolderId      int
     */
    public void setRecyclerViewHolderList(List<?> dataList, int ViewHolderId) {
        // Replaces every adapter item with the given page and expects a non-null list. Null
        // entries and anything that is not a DataItemTypeTransactionData are skipped. If every
        // entry is skipped, the adapter is still reset to an empty list and the page number still
        // advances.
        int size = dataList.size();
        if(size > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();
            for (int it = 0; it < size; ++it) {
                // Object Get.
                Object object = dataList.get(it);

                // Object Null Check.
                if (object == null) continue;
                else if (object instanceof DataItemTypeTransactionData == false) continue;

                // 리스트 add.
                recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create((DataItemTypeTransactionData) object, ViewHolderId));
            }

            // 리스트 세팅 & 반영.
            ((GenericFragmentRecyclerViewAdapter)fragment_my_sale_container.getAdapter()).resetAll(recyclerViewAdapterItems);

            // 다음 페이지 Number 추가.
            this.pagingNumber += 1;
            // After a non-empty first page, pagingNumber goes from 1 to 2, so the next MORE
            // request asks for page 2.
            this.isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();

            // Footer Add.
            recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            // 리스트 세팅 & 반영.
            ((GenericFragmentRecyclerViewAdapter)fragment_my_sale_container.getAdapter()).resetAll(recyclerViewAdapterItems);

            // 다음 페이지 Number 초기.
            this.pagingNumber = 1;
            // An empty reload leaves one NO_DATA placeholder row and marks the last page, so
            // scrolling triggers no further loads.
            this.isLastPage = true;
        }
    }

    /**
     * addRecyclerViewHolderList() 리스트에 Data 추가하기.
     * @param dataList      List
     * @param ViewHolderId      int
     */
    public void addRecyclerViewHolderList(List<?> dataList, int ViewHolderId) {
        // Appends a page instead of replacing the list, filtering entries the same way as
        // setRecyclerViewHolderList. A size can never be negative, so the else branch is simply
        // the empty case.
        int size = dataList.size();
        if(size > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();

            for (int it = 0; it < size; ++it) {
                // Object Get.
                Object object = dataList.get(it);

                // Object Null Check.
                if (object == null) continue;
                else if (object instanceof DataItemTypeTransactionData == false) continue;

                // 리스트 add.
                recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create((DataItemTypeTransactionData) object, ViewHolderId));
            }

            // 리스트 세팅 & 반영.
            ((GenericFragmentRecyclerViewAdapter)fragment_my_sale_container.getAdapter()).addAll(recyclerViewAdapterItems);

            // 다음 페이지 Number 추가.
            this.pagingNumber += 1;
            this.isLastPage = false;
        } else if(size == 0) {
            // An empty page only marks the end. The adapter and pagingNumber are left untouched.
            this.isLastPage = true;
        }
    }

    /**
     * removeAllRecyclerViewHolderList() 리스트에 Data 전체 삭제.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_my_sale_container.getAdapter()).clear();
    }

    /**
     * loadData() 리스트에 Data 추가.
     * @param loadDataType      int - 데이터 로딩 타입. (LOAD_DATA_TYPE_RELOAD - 새로고침, LOAD_DATA_TYPE_MORE - 추가 로딩)
     */
    private void loadData(final int loadDataType) {
        // 프로그래스 바 보이기.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());

            // A reload always restarts from page 1 with the end flag cleared, before the request
            // body is built.
            this.pagingNumber = 1;
            this.isLastPage = false;
        }

        /* Data Module Information */
        String userId = ((MainApplication) mContext).getUserInfoData().getUserId();
        // A local copy of the page being requested. The callback uses it to compute the following
        // page, while the field of the same name may change meanwhile.
        int pagingNumber = this.pagingNumber;
        // The body carries the seller id and the page number as JSON strings. For example, user id
        // "u1" on page 2 gives {"seller_id":"u1","page":"2"}.
        String dataModuleBody = "{\"seller_id\":\"" + userId + "\",\"page\":\"" + pagingNumber + "\"}";

        /* Data Request */
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_LIST, dataModuleBody, new DataModule.DataModuleListener<List<DataItemTypeTransactionData>>() {
            // Transaction lists are delivered through onResultList, so this single-result callback
            // does nothing.
            @Override
            public void onResult(int resultStatus, List<DataItemTypeTransactionData> resultData) {
            }

            // The progress dialog is dismissed for every status, including after a MORE request
            // that never showed it.
            @Override
            public void onResultList(int resultStatus, List<DataItemTypeTransactionData> resultData, DataItemTypeInfo dataItemTypeInfo) {
                // 프로그래스 바 없애기.
                ((MainApplication) mContext).progressOFF(getActivity());

                // Statuses other than success still hide the progress dialog but leave the list
                // and the error view unchanged.
                if (resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Matches are collected first and removed afterwards, so resultData is not
                    // shrunk while the index loops below are still scanning it.
                    ArrayList<DataItemTypeTransactionData> arrGoneBuyer = new ArrayList<>();
                    ArrayList<DataItemTypeTransactionData> arrGoneDhBuy = new ArrayList<>();

                    MMUtil.e_log("내거래보기 판매중 resultData Size :: " + resultData.size());

                    // 내가 차단한 구매자의 거래 수집.
                    for (int i = 0 ; i < ignoreArrListModel.getHideData().size() ; i++) {
                        // Every hide entry is compared against every transaction. A transaction is
                        // collected when its buyer id equals that entry's hiding id.
                        for (int j = 0 ; j < resultData.size() ; j++) {
                            if (resultData.get(j).getBuyerId().equals(ignoreArrListModel.getHideData().get(i).getHiding_id())) {
                                arrGoneBuyer.add(resultData.get(j));
                            }
                        }
                    }

                    // 나를 차단한 구매자의 거래 수집.
                    for (int i = 0 ; i < ignoreArrListModel.getHidedData().size() ; i++) {
                        // This second pass uses the hided data and compares the buyer id with each
                        // entry's hider id instead.
                        for (int j = 0 ; j < resultData.size() ; j++) {
                            if (resultData.get(j).getBuyerId().equals(ignoreArrListModel.getHidedData().get(i).getHider_id())) {
                                arrGoneDhBuy.add(resultData.get(j));
                            }
                        }
                    }

                    MMUtil.e_log("내거래보기 판매중 Remove List :: " + arrGoneBuyer.size());
                    MMUtil.e_log("내거래보기 판매중 Hided List :: " + arrGoneDhBuy.size());

                    // remove(Object) drops only the first equal element. A transaction collected
                    // twice, from duplicate ids or from both lists, is removed once, and the extra
                    // remove does nothing.
                    for (int i = 0 ; i < arrGoneBuyer.size() ; i++) {
                        resultData.remove(arrGoneBuyer.get(i));
                    }

                    for (int i = 0 ; i < arrGoneDhBuy.size() ; i++) {
                        resultData.remove(arrGoneDhBuy.get(i));
                    }

                    MMUtil.e_log("내거래보기 판매중 총 계산된 List :: " + resultData.size());
                    // getPages() is the total page count reported with this response. The chaining
                    // test below compares it with the current page field.
                    MMUtil.e_log("내거래보기 판매중 총 페이지 수 :: " + dataItemTypeInfo.getPages());

                    // 걸러진 뒤 남은 항목이 적으면 다음 페이지를 이어서 불러온다.
                    if ((resultData.size() <= 3) && (!isLastPage) && (dataItemTypeInfo.getPages()) > MySaleFragment.this.pagingNumber) {
                        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                            // The chaining path appends instead of calling
                            // setRecyclerViewHolderList, so a reload has to clear the old rows
                            // explicitly first.
                            removeAllRecyclerViewHolderList();
                        }
                        addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_SALE_TYPE);
                        // Overrides whatever addRecyclerViewHolderList did to the counters. Even
                        // when every row was filtered out and the add marked the last page, the
                        // next request is still the requested page plus one, with the end flag
                        // cleared.
                        MySaleFragment.this.pagingNumber = pagingNumber + 1;
                        MySaleFragment.this.isLastPage = false;
                        // The follow-up request runs as MORE, so it shows no progress dialog and
                        // appends its rows. The return skips the error-view reset, which the
                        // chained response performs instead.
                        loadData(LOAD_DATA_TYPE_MORE);
                        return;
                    }

                    // Check reload & more.
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        // reload.
                        setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_SALE_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        // more
                        addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_SALE_TYPE);
                    }

                    // 에러뷰 숨기기.
                    fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            // Each failure hides the progress dialog and maps the status to an error view.
            // Statuses not listed below leave the error view as it was.
            @Override
            public void onFailure(int failureStatus, String resultMessages) {
                // 프로그래스 바 없애기.
                ((MainApplication) mContext).progressOFF(getActivity());

                MMUtil.e_log("MySaleFragment failureStatus :: "+ failureStatus);
                MMUtil.e_log("MySaleFragment resultMessages :: "+resultMessages);

                // A server-side failure shows the server's own message with a retry button.
                // Transport failures and errors further down use the generic network message
                // instead.
                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // 로딩 실패 에러 표시.
                    fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessages);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    // Packet and sign-in failures both reset the stored user info through init()
                    // before showing the sign-in prompt.
                    fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // 로딩 실패 에러 표시.
                    fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    // 로딩 실패 에러 표시.
                    fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * goSigninSelectorActivity() 로그인 셀렉터 액티비티로 이동한다.
     * @param signinSelectorType    int - 로그인 셀렉터 타입
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        // The selector type travels under the key "SigninSelectorData", and the outcome returns
        // through onActivityResult with the sign-in request code.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * goTransactionStatementActivity() 거래내역서 액티비티로 이동한다.
     */
    private void goTransactionStatementActivity(String transactionId) {
        // A blank or whitespace-only user id counts as signed out, so the sign-in selector opens
        // instead of the statement.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // The statement screen opens in transaction-view mode for the tapped transaction id. A
            // RETURN result code from it triggers a refresh in onActivityResult.
            TransactionStatementIntentData transactionStatementIntentData = new TransactionStatementIntentData(ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_TRANSACTION_VIEW, transactionId);

            Intent intent = new Intent(mContext, TransactionStatementActivity.class);
            intent.putExtra("TransactionStatementData", transactionStatementIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY);
        }
    }

    /**
     * onRefresh() SwipeRefresh.OnRefreshListener - 화면 Refresh (데이터 Reload) Callback.
     */
    @Override
    public void onRefresh() {
        // The swipe spinner is stopped immediately. Loading progress is shown by the progress
        // dialog in loadData instead.
        swipeLayout.setRefreshing(false);

        // 광고 가져오는 메소드
        advertisementData();

        // 차단 목록 가져오기
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            // When signed out, the banners are still requested, but the sale list is not loaded
            // and the sign-in selector opens instead.
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // Loading the block list first ensures the reload filters against fresh data, because
            // the reload is started only from that request's success callback.
            getIgnoreList(((MainApplication) mContext).getUserInfoData().getUserId());
        }
    }

    /**
     * onClickErrorViewButton() CommonErrorView - Error View에 버튼 Click Callback.
     * @param errorView CommonErrorView
     * @param view      View
     * @param type      String - 버튼 타입
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView errorView, View view, String type) {
        // Clicks within MIN_CLICK_INTERVAL of the last accepted click are ignored. The shared
        // timestamp on MainApplication is updated only when a click is accepted.
        long elapsedSinceLastClick =  SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime();
        if(elapsedSinceLastClick < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        // Retry and sign-in both go through onRefresh, which itself opens the sign-in selector
        // when no user is signed in. The back button type does nothing.
        if(type.equals("ERROR_RETRY_BUTTON")) {
            // 재시도 버튼.
            onRefresh();
        } else if(type.equals("ERROR_BACK_BUTTON")) {
            // 뒤로 가기 버튼.
        } else if(type.equals("ERROR_SIGNIN_BUTTON")) {
            // 로그인 버튼.
            onRefresh();
        }
    }

    /**
     * onClickRecyclerViewHolder() GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener - Recycler ViewHolder Click Callback.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object data, int position) {
        // Only transaction rows reported at position 0 open the statement screen. Taps at any
        // other position are ignored.
        if (data != null) {
            if (data instanceof DataItemTypeTransactionData) {
                if (position == 0) {
                    goTransactionStatementActivity(((DataItemTypeTransactionData) data).getId());
                }
            }
        }
    }

    /**
     * onLoadMore() GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener - Recycler LoadMore Callback.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        // Returns true on every path. A MORE load starts only when the end has not been reached
        // and the reported position is above 1, so positions 0 and 1 never trigger a request.
        if(isLastPage == false) {
            if(position > 1) {
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    loadData(LOAD_DATA_TYPE_MORE);
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * onClickComponentAdvertisementBannerView() - InnerViewHeaderMySale.InnerViewHeaderMySaleListener - InnerViewHeaderMySale에 속해있는 ComponentAdvertisementBannerView Click Callback.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter loopingPagerAdapter, AdvertisementBannerView bannerView, AdvertisementInfoItem advertisementInfoItem) {
        // The link type is matched against app codes looked up by name. WEB-VIEW opens the in-app
        // web view, BROWSER fires a VIEW intent, and APP-LINK or any other type does nothing.
        if(advertisementInfoItem != null) {
            if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                // 들어가는 Link URL이 비정상적이면 Return
                if(advertisementInfoItem.getAdvertisementLinkUrl() == null || advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    return;
                }

                String urlStr = advertisementInfoItem.getAdvertisementLinkUrl();

                // The URL is passed to the web view with the advertisement web-view type, under
                // the extra key "WebViewData".
                WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + urlStr);

                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("WebViewData", webViewIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                // 들어가는 Link URL이 비정상적이면 Return
                if(advertisementInfoItem.getAdvertisementLinkUrl() == null || advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    return;
                }

                // The raw link is parsed into a Uri and handed to whatever activity handles a VIEW
                // intent for it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl()));
                startActivity(intent);
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {
            }
        }
    }

    /**
     * onActivityResult()  액티비티 결과값 Callback.
     * @param requestCode   int - 요청 Code
     * @param resultCode    int - 결과 Code
     * @param intent        Intent - 넘어온 데이터
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returning from the statement screen with the RETURN code reloads the banners, the block
        // lists and the sales list.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // The selector reports its outcome as serialized intent data under
                // "SigninSelectorDataReturn". A missing extra leaves the screen unchanged.
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) intent.getSerializableExtra("SigninSelectorDataReturn");

                if(signinSelectorIntentData != null) {
                    // 로그인 버튼.
                    if(signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        // onRefresh only starts asynchronous requests, so the READY state set next
                        // is shown until their callbacks replace it.
                        onRefresh();
                        fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
                    }
                }
            } else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_NONE) {
                // Leaving the selector with the NONE code puts the sign-in prompt back.
                fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    /**
     * advertisementData() 광고
     */
    private void advertisementData() {
        /* Data Module Information */
        // MY-SALE 이면 내 판매중 부분의 광고 부분
        int ui = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "MY-SALE");

        // The body holds the numeric UI code looked up for "MY-SALE" as a JSON string, for example
        // {"ui":"3"} if the lookup returns 3.
        String dataModuleBody = "{\"ui\":\""+ui+"\"}";

        /* Data Request */
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, dataModuleBody, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>(){
            // Advertisement lists arrive through onResult rather than onResultList.
            @Override
            public void onResult(int resultStatus, List<DataItemTypeAdvertisementData> resultData) {
                if(resultStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // A null or empty list leaves the banners already in the header unchanged.
                    if(resultData != null && resultData.size() > 0) {
                        List<AdvertisementInfoItem> advertisementInfoItems = new ArrayList<>();

                        for(int it=0;it<resultData.size();it++){
                            DataItemTypeAdvertisementData data = resultData.get(it);

                            int height = 0;
                            int width = 0;
                            if (data.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                // Main banners are sized 720 by 320 and sub banners 720 by 140.
                                // Any other type keeps 0 by 0.
                                height = 320;
                                width = 720;
                            } else if (data.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                height = 140;
                                width = 720;
                            }

                            // Advertisements without images are skipped, and only the first image
                            // path of each one is used.
                            if(data.getImages() != null && data.getImages().size() > 0) {
                                advertisementInfoItems.add(new AdvertisementInfoItem(data.getId(), width,height , data.getImages().get(0).getPath(), data.getLinkType(), data.getLink()));
                            }
                        }
                        // The header is given the whole list at once, so it reflects this response
                        // only.
                        innerViewHeaderMySale.setAdvertisementBannerView(advertisementInfoItems);
                    }
                }
            }

            // Banner failures are ignored, and the header keeps what it had.
            @Override
            public void onFailure(int failureStatus, String resultMessages) {
            }
        });
    }


    /**
     * Fetches the two block lists for the given user and, once they arrive, triggers the sales
     * reload. The user id is sent as the "user_info" request header.
     */
    public void getIgnoreList(final String userID) {
        MMUtil.e_log("차단 목록 가져오기");

        String url = "https://api.market.example/user/hiding-list";

        String[] headerKeys ={"user_info"};
        String[] headerValues ={userID};

        // Builds the request with detailed logging and forced execution even if a request is
        // already marked as running. The callbacks below are attached before the request is sent.
        WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(getActivity()).
                setReqeustCommentStr("차단 목록 가져오기").enablePrintLog().enablePrintLogDetail().enableForceExcuteIsRunning().setReqeustUrlStr(url).addHeaders(headerKeys, headerValues).
                setOnCallBackReturnResult(
                        new WebUtilsVer2.CallBackReturnResult() {
                            @Override
                            public void ready(String[] requestUrlInfo) { }
                            @Override
                            public void isRunning() { }

                            @Override
                            public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                                // Returning null supplies no custom loading dialog.
                                return null;
                            }

                            @Override
                            public void complete(String[] returnServerResultInfo, String resultStr) {
                                try {
                                    MMUtil.e_log("resultStr :: "+resultStr);
                                    // The response must be a JSON object with a "data" object, and
                                    // that object is parsed by Gson into IgnoreArrListModel,
                                    // replacing the previous block lists.
                                    JSONObject mJsonObject = new JSONObject(resultStr);
                                    JSONObject mClassObj = mJsonObject.getJSONObject("data");

                                    Gson mGson = new Gson();
                                    ignoreArrListModel = mGson.fromJson(mClassObj.toString(), IgnoreArrListModel.class);

                                    // Sign-in is checked again because the user may have signed
                                    // out while the request was in flight. A parse exception is
                                    // caught before this point, so no reload starts and the old
                                    // block lists stay.
                                    if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                                        // 로그인 상태 인경우.
                                        loadData(LOAD_DATA_TYPE_RELOAD);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(int resultCode, String resultMessage) {
                                // 로딩 실패 에러 표시. A failed connection reports here from the request's worker thread too.
                                fragment_my_sale_error_view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The generic network message is shown with a retry
                                        // button, and the server's resultMessage is not displayed.
                                        fragment_my_sale_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                                    }
                                });
                            }

                        }
                );
        // This only sends the request. The ready, complete and error callbacks above run later.
        webUtilsVer2.request();
    }
}
