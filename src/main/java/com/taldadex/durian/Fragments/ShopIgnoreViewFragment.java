/*
 * Shows the signed-in user's list of hidden users in a pull-to-refresh RecyclerView, and unhides a
 * user when their row is tapped. Loading goes through onRefresh. It runs the first time the
 * fragment is selected, and again on a swipe, a retry or sign-in button, or a return from sign-in.
 * onRefresh sends a logged-out user to the sign-in screen and otherwise calls getIgnoreList. That
 * request's callback parses the server's data object with Gson, then either replaces or appends
 * the adapter rows and updates the shared pagingNumber and isLastPage state. A row tap runs
 * ignoreDelete through DataModule, which reloads the list on success and puts the error view into
 * a retry state on failure.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.DisputeDetailActivity;
import com.taldadex.durian.Activities.IntentData.DisputeDetailIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeDisputeData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.DataModule.IgnoreListModel;
import com.taldadex.durian.DataModule.TxItemTypeIgnoreData;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerIgnoreViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderDisputeView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own listener for the error view buttons, the swipe gesture, the header view
 * and the adapter's click and load-more callbacks, so all of those events arrive at the methods
 * below.
 */
public class ShopIgnoreViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderDisputeView.InnerViewHeaderDisputeViewListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {
    //LOCAL DEFINE
    private final static int LOAD_DATA_TYPE_RELOAD = 10011;
    /**
     * Passed as run_type. RELOAD replaces the adapter rows and restarts paging from page 1; MORE
     * appends to the rows already shown.
     */
    private final static int LOAD_DATA_TYPE_MORE = 10021;
    //LOCAL VIEW
    private View mainView = null;
    /**
     * Swipe container. onRefresh clears its spinner as soon as a refresh starts, so the spinner
     * does not stay up while the request runs.
     */
    private CustomSwipeToRefresh swipeLayout;
    /**
     * The list that every adapter lookup and cast in this class goes through; it is assigned only
     * in onActivityCreated.
     */
    private RecyclerView fragment_dispute_view_container;
    /**
     * Full-size state view shown instead of the list. Its mode (READY, NONE, RETRY) is switched by
     * the load and delete callbacks.
     */
    private CommonErrorView fragment_dispute_view_error_view;
    //LOCAL VALUE
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set only through newInstance; the back button on the error view checks it for null before
     * using it.
     */
    private ShopIgnoreViewFragmentListener shopIgnoreViewFragmentListener = null;
    /**
     * Header row built in onActivityCreated with this fragment as its listener, then wrapped as
     * the adapter's header holder.
     */
    private InnerViewHeaderDisputeView innerViewHeaderDisputeView;

    /**
     * Next page number to request. It is set to 1 on a reload or an empty result and raised by one
     * after each non-empty page, so after a first page with rows it reads 2.
     */
    private int pagingNumber = 1;
    /**
     * Becomes true when a response returns no rows; onLoadMore reads it before acting.
     */
    private boolean isLastPage = false;

    /**
     * Stores the view item, the first-view flag and the back listener straight on the new
     * instance's fields, with no arguments Bundle.
     */
    public static ShopIgnoreViewFragment newInstance(FragmentViewItem _fragmentViewItem, boolean _isFirstView, ShopIgnoreViewFragmentListener _shopIgnoreViewFragmentListener) {
        ShopIgnoreViewFragment fragment = new ShopIgnoreViewFragment();
        fragment.fragmentViewItem = _fragmentViewItem;
        fragment.isFirstView = _isFirstView;
        fragment.shopIgnoreViewFragmentListener = _shopIgnoreViewFragmentListener;
        return fragment;
    }

    /**
     * Public no-argument constructor, which Android needs to create fragments.
     */
    public ShopIgnoreViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the cached view, so the views found
        // in onActivityCreated stay the same objects. mContext is the application context, which
        // the rest of the class casts to MainApplication.
        if (this.mainView == null) {
            this.mainView = inflater.inflate(R.layout.fragment_dispute_view, container, false);
            this.mContext = this.getActivity().getApplicationContext();
        }
        return this.mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //SwipeRefresh
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_dispute_view_swipe_container);
        // A pull gesture calls onRefresh, the same entry point the retry and sign-in buttons use.
        swipeLayout.setOnRefreshListener(this);

        //RecyclerView
        fragment_dispute_view_container = (RecyclerView) mainView.findViewById(R.id.fragment_dispute_view_container);
        //set layout manager to position the items
        linearLayoutManager = new LinearLayoutManager(mContext);
        // A plain LinearLayoutManager, so rows are laid out in a single vertical list.
        fragment_dispute_view_container.setLayoutManager(linearLayoutManager);
        //size change nothing
        fragment_dispute_view_container.setHasFixedSize(false);

        //create the inner view
        //header
        this.innerViewHeaderDisputeView = new InnerViewHeaderDisputeView(this.mContext, this);
        // The header holder carries the live header view. The footer below uses the NONE type with
        // a null view, so no footer view is supplied.
        InnerRecyclerViewHolderData innerRecyclerViewHolderDataHeader = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderDisputeView);
        //footer
        InnerRecyclerViewHolderData innerRecyclerViewHolderDataFooter = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        //make adapter
        FragmentRecyclerIgnoreViewAdapter mFragmentRecyclerViewAdapter = new FragmentRecyclerIgnoreViewAdapter(this.mContext, innerRecyclerViewHolderDataHeader, innerRecyclerViewHolderDataFooter, this);
        // The adapter receives this fragment as its listener, which routes row taps to
        // onClickRecyclerViewHolder and load-more requests to onLoadMore.
        fragment_dispute_view_container.setAdapter(mFragmentRecyclerViewAdapter);

        // The error view gets 112 bottom padding, the base background colour, this fragment as its
        // button listener, and finally the READY state until the first load finishes.
        this.fragment_dispute_view_error_view = (CommonErrorView) this.mainView.findViewById(R.id.fragment_dispute_view_error_view);
        this.fragment_dispute_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        this.fragment_dispute_view_error_view.setCommonErrorViewListener(this);
        this.fragment_dispute_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        //error view
        this.fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back presses are only logged here; no navigation happens in this fragment.
        MMUtil.log("DisputeViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("DisputeViewFragment - onFragmentSelected()");
        // Tells the adapter about selection first, then each holder that is currently laid out.
        if (this.fragment_dispute_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) this.fragment_dispute_view_container.getAdapter()).onFragmentSelected();
        }

        // findViewHolderForAdapterPosition returns null for positions not on screen, so only
        // visible holders receive onSelectedViewHolder.
        for (int i = 0; i < this.fragment_dispute_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder fragment_dispute_view_holder = (GenericViewHolder) this.fragment_dispute_view_container.findViewHolderForAdapterPosition(i);

            if (fragment_dispute_view_holder != null) {
                fragment_dispute_view_holder.onSelectedViewHolder();
            }
        }

        // isInitLoadedContents makes the first selection trigger one load; later selections keep
        // the rows already shown.
        if (this.isInitLoadedContents == false) {
            this.isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        // Mirror of onFragmentSelected: the adapter and then each visible holder are told the
        // fragment was deselected.
        if (this.fragment_dispute_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) this.fragment_dispute_view_container.getAdapter()).onFragmentDeselected();
        }

        for (int i = 0; i < this.fragment_dispute_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder fragment_dispute_view_holder = (GenericViewHolder) this.fragment_dispute_view_container.findViewHolderForAdapterPosition(i);

            if (fragment_dispute_view_holder != null) {
                fragment_dispute_view_holder.onDeselectedViewHolder();
            }
        }
    }

    /**
     * Replaces all adapter rows with one page. Only non-null IgnoreListModel entries become rows,
     * each with the given layoutType; an empty input shows a single no-data row instead.
     */
    public void setRecyclerViewHolderList(List<?> _dataArrayList, int layoutType) {
        int dataArrayCount = _dataArrayList.size();
        // The page and last-page state are decided by the input size, before any filtering. A list
        // of three entries with one null still counts as a page and advances pagingNumber.
        if (dataArrayCount > 0) {
            List<RecyclerViewAdapterItem> mRecyclerViewAdapterItem = new ArrayList<RecyclerViewAdapterItem>();

            for (int i = 0; i < dataArrayCount; i++) {
                Object object = _dataArrayList.get(i);

                if (object != null && object instanceof IgnoreListModel) {
                    mRecyclerViewAdapterItem.add(RecyclerViewAdapterItem.create((IgnoreListModel) object, layoutType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) this.fragment_dispute_view_container.getAdapter()).resetAll(mRecyclerViewAdapterItem);

            // After a full reset the first page has been consumed, so pagingNumber moves from 1 to
            // 2 and more pages are assumed.
            this.pagingNumber += 1;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> mRecyclerViewAdapterItem = new ArrayList<RecyclerViewAdapterItem>();
            // A null payload with the NO_DATA holder type makes the adapter show one empty-state
            // row in place of the list.
            mRecyclerViewAdapterItem.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter) this.fragment_dispute_view_container.getAdapter()).resetAll(mRecyclerViewAdapterItem);

            // An empty reload resets paging to page 1 and marks the end, so onLoadMore does
            // nothing until the next non-empty reload.
            this.pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends one page to the existing rows through addAll. Only DataItemTypeDisputeData entries
     * are turned into rows here; entries of any other type are dropped.
     */
    public void addRecyclerViewHolderList(List<?> _dataArrayList, int layoutType) {
        int dataArrayCount = _dataArrayList.size();
        if (dataArrayCount > 0) {
            List<RecyclerViewAdapterItem> mRecyclerViewAdapterItem = new ArrayList<RecyclerViewAdapterItem>();

            for (int i = 0; i < dataArrayCount; i++) {
                Object object = _dataArrayList.get(i);
                if (object != null && object instanceof DataItemTypeDisputeData) {
                    mRecyclerViewAdapterItem.add(RecyclerViewAdapterItem.create((DataItemTypeDisputeData) object, layoutType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) this.fragment_dispute_view_container.getAdapter()).addAll(mRecyclerViewAdapterItem);

            this.pagingNumber += 1;
            isLastPage = false;
        } else {
            // An empty page keeps the current rows and page number and only marks the list as
            // finished.
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter through its clear method without touching paging state.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) this.fragment_dispute_view_container.getAdapter()).clear();
    }

    /**
     * For a reload, shows the progress dialog and resets paging before the page number is
     * formatted into a JSON string. With pagingNumber 1 the string is {"page":"1"}.
     */
    private void loadData2(final int run_type) {
        if (run_type == this.LOAD_DATA_TYPE_RELOAD) {
            //progress dialog
            ((MainApplication) this.mContext).progressON(this.getActivity());

            // Paging restarts here, separately from setRecyclerViewHolderList, which raises the
            // number again once the response arrives.
            this.pagingNumber = 1;
            isLastPage = false;
        }

        String queryString = "{" +
                "\"page\":" +
                "\"" + this.pagingNumber + "\"" +
                "}";

        // The method ends after logging.
        MMUtil.e_log("loadData");
    }

    /**
     * Fetches the hidden-user list for user_id. run_type decides whether the callback replaces
     * (RELOAD) or appends (MORE) the rows.
     */
    public void getIgnoreList(final String user_id, final int run_type){

        MMUtil.e_log("차단 목록 가져오기");
        //++System 파라메타
        String[] sysHeaderNames = {"user_info"};
        // The user id goes in a header named user_info; the request adds no body parameters.
        String[] sysHeaderValues = {user_id};
        //--System 파라메타

        WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(this.getActivity());
        // Unlike setIgnoreDelete, this chain calls neither enableProtocalPOST nor addParameters.
        // Results arrive in the CallBackReturnResult methods below.
        webUtilsVer2
                .setReqeustCommentStr("차단 목록 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://app-host.example/user/hiding-list")
                .addHeaders(sysHeaderNames, sysHeaderValues)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] responseHeaders) {

                    }

                    @Override
                    public void isRunning() {

                    }

                    @Override
                    public void complete(String[] responseHeaders, String resultStr) {
                        // Any exception in this block, such as a missing data key or a null hide
                        // list, jumps to the catch. The list and the error view then keep their
                        // previous state.
                        try {
                            MMUtil.e_log("resultStr :: "+resultStr );
                             JSONObject jsonObject = new JSONObject(resultStr);
                            // The rows sit under the top-level data object; only that object is
                            // handed to Gson.
                            JSONObject row = jsonObject.getJSONObject("data");
                            final Gson gson = new Gson();
                            // Gson maps the data object onto IgnoreArrListModel, and getHideData
                            // returns its list of IgnoreListModel rows.
                            IgnoreArrListModel json_data= gson.fromJson(row.toString(), IgnoreArrListModel.class);
                            List<IgnoreListModel> hideDataList=   json_data.getHideData();


                            //progress dialog
                            ((MainApplication) mContext).progressOFF(getActivity());
                            // size() is called here, so a null list fails at this point, before
                            // the adapter is changed.
                            MMUtil.e_log("??? :: "+hideDataList.size());
                            // Any run_type other than the two constants updates no rows, but the
                            // error view is still hidden below.
                            if (run_type == LOAD_DATA_TYPE_RELOAD) {
                                setRecyclerViewHolderList(hideDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_IGNORE_TYPE);
                            } else if (run_type == LOAD_DATA_TYPE_MORE) {
                                addRecyclerViewHolderList(hideDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_IGNORE_TYPE);
                            }
                            // Hides the error view so the list shows, including after an empty
                            // result that produced the no-data row.
                            fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);


                        } catch (Exception e) {
                            // The failure is only printed; no retry state is shown from this path.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int responseCode, String resultStr) {

                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        return null;
                    }

                })
                .request();

    }

    /**
     * Opens sign-in for a result. onActivityResult reloads the list when sign-in returns the
     * DEFAULT selector type, which is the type every caller in this class passes.
     */
    private void goSigninSelectorActivity(int _signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(_signinSelectorType);
        Intent i = new Intent(this.mContext, SigninSelectorActivity.class);
        i.putExtra("SigninSelectorData", signinSelectorIntentData);
        this.startActivityForResult(i, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Opens the dispute detail screen for an article, but only for a signed-in user; otherwise it
     * goes to sign-in.
     */
    private void goDisputeDetailActivity(String _articleId) {
        //체크.
        String userId = ((MainApplication) this.mContext).getUserInfoData().getUserId().trim();
        // The id is trimmed before the check, so an id made only of spaces counts as signed out.
        if (userId.equals("")) {
            this.goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // The detail screen is started for a result, so returning with the matching code
            // triggers a reload in onActivityResult.
            DisputeDetailIntentData disputeDetailIntentData = new DisputeDetailIntentData(1011, _articleId);
            Intent i = new Intent(this.mContext, DisputeDetailActivity.class);
            i.putExtra("DisputeDetailData", disputeDetailIntentData);
            this.startActivityForResult(i, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY);
        }
    }



    /**
     * 차단 목록 리프레쉬
     * */
    @Override
    public void onRefresh() {
        //refresh 재시작시 초기화
        this.swipeLayout.setRefreshing(false);

        //현재 로그인 체크
        String userId = ((MainApplication) this.mContext).getUserInfoData().getUserId();
        // A blank id after trimming sends the user to sign-in. The reload then comes from
        // onActivityResult, not from here.
        if (userId.trim().equals("")) {
            this.goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
           // Every refresh is a RELOAD, so it always rebuilds the list from page 1.
           this.getIgnoreList(userId,LOAD_DATA_TYPE_RELOAD);
        }
    }

    /**
     * errorView 버튼 리스너
     * */
    @Override
    public void onClickErrorViewButton(CommonErrorView _commonErrorView, View _view, String _buttonTag) {
        //v1 - 더블클릭 방지
        long currentClickTime = SystemClock.elapsedRealtime();
        // The last click time is stored on the application object, so the guard is shared with
        // other screens that use it, not just this fragment.
        long lastClickTime = ((MainApplication) this.mContext).getLastClickTime();
        long elapsedTime = currentClickTime - lastClickTime;
        // A tap arriving less than MIN_CLICK_INTERVAL milliseconds after the last accepted tap is
        // ignored, and it does not update the stored time.
        if (elapsedTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        //새로고침 버튼
        if (_buttonTag.equals("ERROR_RETRY_BUTTON")) {
            // Retry simply reruns onRefresh, which itself checks the login.
            this.onRefresh();
        }
        //돌아가기 버튼
        else if (_buttonTag.equals("ERROR_BACK_BUTTON")) {
            // With no listener set, the back button does nothing.
            if (this.shopIgnoreViewFragmentListener != null) {
                this.shopIgnoreViewFragmentListener.onGoBack(ShopIgnoreViewFragment.this, 6511);
            }
        }
        //로그인 하기 버튼
        else if (_buttonTag.equals("ERROR_SIGNIN_BUTTON")) {
          // The sign-in button also goes through onRefresh, which opens sign-in when the stored
          // user id is blank.
          this.onRefresh();
        }
    }


    /**
     * 차단 아이템 클릭 리스너
     * */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter _adapter, GenericViewHolder _viewHolder, Object _object, int _position) {

        // Only rows backed by IgnoreListModel react to a tap; other objects, including the null
        // no-data row, are ignored.
        if (_object != null && _object instanceof IgnoreListModel) {

            IgnoreListModel ignoreData = (IgnoreListModel) _object;
            MMUtil.e_log("삭제 아이디 :: "+ignoreData.getHiding_tag() );
            MMUtil.e_log("삭제 아이디 :: "+ignoreData.getHiding_id() );
           // hiding_id is sent as the target user, and hiding_tag is only used as the name in the
           // success toast.
           ignoreDelete(ignoreData.getHiding_id(), ignoreData.getHiding_tag());
        }
    }

    /**
     * 더보기 눌렀을때
     * */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter _adapter, GenericViewHolder _viewHolder, int _position) {
        // Nothing happens once the last page is reached. The login check runs only for positions
        // past the first two.
        if (isLastPage == false) {
            if (_position > 1) {
                //현재 로그인 체크
                String userId = ((MainApplication) this.mContext).getUserInfoData().getUserId();
                if (userId.trim().equals("")) {
                    this.goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                }
            }
        }

        // Returns true in every case.
        return true;
    }

    /**
     * 광고 배너 클릭 리스너
     * */
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView _view, ComponentAdvertisementBannerView _componentView, AdvertisementBannerViewPagerLoopAdapter _viewPagerLoopAdapter, AdvertisementBannerView _bannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Banner taps are only logged with the advertisement id.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from dispute detail reloads only when the detail screen returned its
        // specific return code.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_RETURN) {
                this.onRefresh();
            }
        }
        else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

                // The sign-in screen's reply is read from the SigninSelectorDataReturn extra; a
                // missing extra skips the reload.
                SigninSelectorIntentData signinSelectorIntentDataReturn = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentDataReturn != null) {
                    // Only the DEFAULT selector type triggers a reload, the type
                    // goSigninSelectorActivity is called with here.
                    if (signinSelectorIntentDataReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        this.onRefresh();
                    }
                }
            }
        }
    }



    /**
     * Sends the unhide request through DataModule. Only target_user_id goes to the server;
     * target_user_name is kept for the toast.
     */
    private void ignoreDelete( final String target_user_id, final String target_user_name){
        TxItemTypeIgnoreData txItemTypeIgnoreData = new TxItemTypeIgnoreData();

        //서버 request data 1. target_user_id
        txItemTypeIgnoreData.setTarget_user_id(target_user_id);

        //서버 request Data 설정 json
        Gson gson_json = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        // Gson is built with an ISO-style date pattern, which only affects Date fields of
        // TxItemTypeIgnoreData if it has any.
        String dataSendJsonStr = gson_json.toJson(txItemTypeIgnoreData);

        // The call is tagged IGNORE_DELETE. Results come back through onResult, and errors through
        // onFailure.
        DataModule.getInstance().dataCommunication(this.mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_IGNORE_DELETE, dataSendJsonStr, new DataModule.DataModuleListener<DataItemTypeBaseData>() {

            @Override
            public void onResult(int resultCode, DataItemTypeBaseData data) {
                //progress dialog
                ((MainApplication) mContext).progressOFF(getActivity());

                // Any result code other than success only turns the progress dialog off, leaving
                // the list unchanged.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    //리스트 새로고침
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                   // The toast joins the hidden user's tag with a string resource, and onRefresh
                   // then rebuilds the list without the removed user.
                   Toast.makeText(mContext, target_user_name + mContext.getString(R.string.shop_ignore_view_delete_title),Toast.LENGTH_LONG).show();
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                //progress dialog
                ((MainApplication) mContext).progressOFF(getActivity());

                // Every handled failure shows the retry state, whose button leads back to
                // onRefresh. Unlisted codes only turn the progress dialog off.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    //회원 토큰 정보 지우기
                    ((MainApplication) mContext).getUserInfoData().init();
                    // Packet and sign-in failures first reset the stored user info through init
                    // before showing the server's message.
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    //회원 토큰 정보 지우기
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // Network-level failure and error codes show the common network message
                    // instead of the server text.
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }


    //차단 해제
    public void setIgnoreDelete(final String user_id, String target_id){

        // A separate unhide path over WebUtilsVer2 that POSTs target_user_id with the user id in
        // the user_info header.
        MMUtil.e_log("차단 목록 가져오기");
        //++System 파라메타
        String[] sysHeaderNames = {"user_info"};
        String[] sysHeaderValues = {user_id};
        // Unlike ignoreDelete, the target id travels as a request parameter, not in a JSON body.
        String[] sysParamNames = {"target_user_id"};
        String[] sysParamValues = {target_id};
        //--System 파라메타

        WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(this.getActivity());
        // enableProtocalPOST makes this request a POST, unlike the list request in getIgnoreList.
        webUtilsVer2
                .setReqeustCommentStr("차단 해제")
                .enableProtocalPOST()
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://app-host.example/user/unhide-user")
                .addHeaders(sysHeaderNames, sysHeaderValues)
                .addParameters(sysParamNames, sysParamValues)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] responseHeaders) {

                    }

                    @Override
                    public void isRunning() {

                    }

                    @Override
                    public void complete(String[] responseHeaders, String resultStr) {
                        try {
                              // The response body is not examined; any completed response reloads
                              // the list and hides the error view.
                              onRefresh();
                            fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int responseCode, String resultStr) {

                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        return null;
                    }

                })
                .request();

    }



    /* fragment life cycle listener */
    public interface ShopIgnoreViewFragmentListener extends GenericFragment.GenericFragmentListener {
        /**
         * Called from the error view's back button with this fragment and the result code 6511.
         */
        void onGoBack(ShopIgnoreViewFragment shopIgnoreViewFragment, int resultCode);
    }
    /**
     * No events are handled; the override only satisfies the GenericFragment contract.
     */
    @Override
    public void onFragmentEvent(int _eventType) {
    }

}
