/*
 * Shows a paged list of disputes, optionally narrowed to one transaction id taken from the intent
 * data. Nothing loads until the fragment is first selected. That selection calls onRefresh, which
 * sends the user to sign-in when the stored user id is blank and otherwise calls loadData for page
 * 1. loadData sends a request string through DataModule; a reload replaces the adapter rows and a
 * load-more appends them, and failures switch the shared error view to a retry or sign-in state.
 * pagingNumber and isLastPage carry the paging state between requests. Returning from the detail
 * or sign-in screen with the expected result triggers another refresh.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.taldadex.durian.Activities.DisputeDetailActivity;
import com.taldadex.durian.Activities.IntentData.DisputeDetailIntentData;
import com.taldadex.durian.Activities.IntentData.DisputeViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeDisputeData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerDisputeViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderDisputeView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment acts as listener for the error view buttons, pull-to-refresh, the list header and
 * the recycler adapter, so each of those calls back into the methods below.
 */
public class DisputeViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderDisputeView.InnerViewHeaderDisputeViewListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener{

    /**
     * Both load types are only compared with each other: RELOAD resets paging and replaces the
     * rows, while MORE appends the next page.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Kept across onCreateView calls so the views looked up in onActivityCreated always belong to
     * the same inflated layout.
     */
    private View mainView = null;

    //intent data
    private DisputeViewIntentData disputeViewIntentData;

    private CustomSwipeToRefresh swipeLayout;
    private CommonErrorView fragment_dispute_view_error_view;
    private RecyclerView fragment_dispute_view_container;
    private LinearLayoutManager linearLayoutManager;

    private InnerViewHeaderDisputeView innerViewHeaderDisputeView;

    private DisputeViewFragmentListener disputeViewFragmentListener = null;

    /**
     * Page number sent by the next request. It starts at 1 and goes up by one after each non-empty
     * page: a reload sends 1 and leaves 2, then a load-more sends 2 and leaves 3.
     */
    private int pagingNumber = 1;
    /**
     * Set when a response brings no items; onLoadMore checks it and stops asking for further
     * pages.
     */
    private boolean isLastPage = false;
    //constructor
    public DisputeViewFragment() {}
    /**
     * Stores the listener and intent data straight on the new instance; loadData accepts a null
     * disputeViewIntentData and then omits the transaction filter.
     */
    public static DisputeViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, DisputeViewIntentData disputeViewIntentData, DisputeViewFragmentListener disputeViewFragmentListener) {
        DisputeViewFragment fragment = new DisputeViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.disputeViewIntentData = disputeViewIntentData;
        fragment.disputeViewFragmentListener = disputeViewFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    //프래그먼트마다 인터페이스를 그리기 위해서 호출되는 콜백 함수
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call and returns the cached view afterwards. mContext is set
        // to the application context, which later code casts to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_dispute_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }
    //onCreateView에서 프래그먼트마다 정의된 뷰를 리턴하고, 그 결과를 받은 후 호출된다.
    //관리 대상 자원을 유지하면서 view 계층생성이 끝났을 때 호출되며, 각 뷰를 결정하고 구성한다.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //swipe refresh code
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_dispute_view_swipe_container);
        // Pull-to-refresh goes to onRefresh, the same path the retry and sign-in buttons use.
        swipeLayout.setOnRefreshListener(this);

        fragment_dispute_view_container = (RecyclerView) mainView.findViewById(R.id.fragment_dispute_view_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_dispute_view_container.setLayoutManager(linearLayoutManager);
        fragment_dispute_view_container.setHasFixedSize(false);

        // The header row holds InnerViewHeaderDisputeView with this fragment as its listener; the
        // footer has the NONE type and no view. The adapter reports row clicks and load-more
        // requests back to this fragment.
        innerViewHeaderDisputeView = new InnerViewHeaderDisputeView(mContext, this);
        InnerRecyclerViewHolderData header = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderDisputeView);
        InnerRecyclerViewHolderData footer = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerDisputeViewAdapter fragmentRecyclerAdapter = new FragmentRecyclerDisputeViewAdapter(mContext, header, footer, this);
        fragment_dispute_view_container.setAdapter(fragmentRecyclerAdapter);

        fragment_dispute_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_dispute_view_error_view);
        PaddingDataType paddingDataType = new PaddingDataType(0, 0, 0, 112);
        fragment_dispute_view_error_view.setViewPadding(paddingDataType);
        fragment_dispute_view_error_view.setCommonErrorViewListener(this);
        fragment_dispute_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The error view stays in the READY state until the first load result sets it to NONE or
        // to an error type.
        fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
    }
    //프로그먼트에 위젯과 레이아웃이 제거
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    //프래그먼트가 제거될 때 호출되는 메서드
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    //fragment back button was pressed
    @Override
    public void onBackPressed() {
        MMUtil.log("DisputeViewFragment - onBackPressed()");
    }
    @Override
    public void onFragmentSelected() {
        // Notifies the adapter and then each holder RecyclerView can find for a position;
        // findViewHolderForAdapterPosition returns null for rows not currently laid out, so those
        // are skipped.
        MMUtil.log("DisputeViewFragment - onFragmentSelected()");
        // Pass to child.
        if(fragment_dispute_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_dispute_view_container.getAdapter()).onFragmentSelected();
        }

        for(int i=0; i<fragment_dispute_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder viewHolder = (GenericViewHolder) fragment_dispute_view_container.findViewHolderForAdapterPosition(i);
            if(viewHolder != null) {
                viewHolder.onSelectedViewHolder();
            }
        }

        // Loads the list lazily, on the first selection only; later selections just notify the
        // holders.
        if(!isInitLoadedContents){
            isInitLoadedContents = true;
            onRefresh();
        }
    }
    /**
     * Mirrors onFragmentSelected for deselection, but never starts a load.
     */
    @Override
    public void onFragmentDeselected() {
        // Pass to child.
        if(fragment_dispute_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_dispute_view_container.getAdapter()).onFragmentDeselected();
        }

        for(int i=0; i<fragment_dispute_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder viewHolder = (GenericViewHolder) fragment_dispute_view_container.findViewHolderForAdapterPosition(i);
            if(viewHolder != null) {
                viewHolder.onDeselectedViewHolder();
            }
        }
    }
    /**
     * Fragment events are ignored here.
     */
    @Override
    public void onFragmentEvent(int requestCode) {
    }
    /**
     * Replaces every adapter row with the response. Null entries and objects that are not
     * DataItemTypeDisputeData are dropped, yet the page still counts: three items with one null
     * give two rows and move pagingNumber from 1 to 2. An empty response shows a single NO_DATA
     * row with a null item, sets the page back to 1 and marks the last page.
     */
    public void setRecyclerViewHolderList(List<?> item, int loadingViewType) {
        int itemSize = item.size();
        if(itemSize>0){
            List<RecyclerViewAdapterItem> _return = new ArrayList<RecyclerViewAdapterItem>();
            for(int i=0; i<itemSize; i++){
                Object _item = item.get(i);
                if (_item == null){
                } else if(_item instanceof DataItemTypeDisputeData){
                    _return.add(RecyclerViewAdapterItem.create((DataItemTypeDisputeData)_item, loadingViewType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_dispute_view_container.getAdapter()).resetAll(_return);
            pagingNumber = pagingNumber + 1;
            isLastPage = false;
        } else {
            // empty view
            List<RecyclerViewAdapterItem> _return = new ArrayList<RecyclerViewAdapterItem>();
            _return.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter) fragment_dispute_view_container.getAdapter()).resetAll(_return);
            pagingNumber = 1;
            isLastPage = true;
        }
    }
    /**
     * Appends a page to the existing rows. An empty response leaves the rows and pagingNumber
     * unchanged and only sets isLastPage, which stops further load-more calls.
     */
    public void addRecyclerViewHolderList(List<?> item, int loadingViewType) {
        int itemSize = item.size();
        if(itemSize>0){
            List<RecyclerViewAdapterItem> _return = new ArrayList<RecyclerViewAdapterItem>();
            for(int i=0; i<itemSize; i++){
                Object _item = item.get(i);
                if (_item == null){
                } else if(_item instanceof DataItemTypeDisputeData){
                    _return.add(RecyclerViewAdapterItem.create((DataItemTypeDisputeData)_item, loadingViewType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_dispute_view_container.getAdapter()).addAll(_return);
            pagingNumber = pagingNumber + 1;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }
    /**
     * Empties the adapter but leaves pagingNumber and isLastPage unchanged.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_dispute_view_container.getAdapter()).clear();
    }
    /**
     * A reload shows the progress overlay and resets paging before the request is built, so it
     * always asks for page 1. A load-more sends the current pagingNumber.
     */
    private void loadData(int loadingType) {
        if(loadingType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }
        // The request body is built by hand as JSON with the page as a quoted string; for a
        // transaction id " T1 " on page 1 it becomes {"transaction_id":"T1","page":"1"}.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");

        // The transaction filter is added only when intent data exists and its id is not blank
        // after trimming.
        if(disputeViewIntentData != null && disputeViewIntentData.getTransactionId() != null && !disputeViewIntentData.getTransactionId().trim().equals("")){
            stringBuilder.append("\"transaction_id\":");
            stringBuilder.append("\"");
            stringBuilder.append(disputeViewIntentData.getTransactionId().trim());
            stringBuilder.append("\"");
            stringBuilder.append(",");
        }

        stringBuilder.append("\"page\":");
        stringBuilder.append("\"");
        stringBuilder.append(pagingNumber);
        stringBuilder.append("\"");
        stringBuilder.append("}");
        // The listener receives the parsed dispute list on success, or an error code and message
        // string on failure.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_DISPUTE_LIST, stringBuilder.toString(), new DataModule.DataModuleListener<List<DataItemTypeDisputeData>>() {
            @Override
            public void onResult(int recode, List<DataItemTypeDisputeData> item) {
                ((MainApplication)mContext).progressOFF(getActivity());

                //ResultCode
                //common
                //10200 : 서버 요청 성공.
                //10201 : 서버 요청 실패.
                //10220 : 회원(아이디,비밀번호)가 잘 못되었을 때.
                //10230 : 본인인증이 되지 않았을 때.
                //network
                //20101 : Network 오류 발생
                //20111 : Network 호스트를 찾지 못함

                if(recode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // A result code other than success changes neither the rows nor the error
                    // view.
                    if(loadingType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(item, ApplicationCommonData.RECYCLER_VIEW_HOLDER_DISPUTE_TYPE);
                    } else if(loadingType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(item, ApplicationCommonData.RECYCLER_VIEW_HOLDER_DISPUTE_TYPE);
                    }
                    // A successful load hides the error view so the list shows.
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }
            @Override
            public void onFailure(int errcode, String item) {
                ((MainApplication)mContext).progressOFF(getActivity());
                //ERROR EVENT
                if(errcode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // A server-side failure shows the retry button with the message string
                    // returned by DataModule.
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, item);
                } else if(errcode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    //local signout
                    ((MainApplication)mContext).getUserInfoData().init();
                    //signin button
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errcode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    //local signout
                    ((MainApplication)mContext).getUserInfoData().init();
                    //signin button
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errcode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // Both network failure codes show retry with the app's generic network
                    // message. Retry then goes back through onRefresh.
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(errcode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_dispute_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }
    //go activity signin-selector-activity
    private void goSigninSelectorActivity(int backRequestCode) {
        // The back request code travels inside the intent data. The sign-in screen's reply arrives
        // in onActivityResult under the sign-in request code.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(backRequestCode);
        Intent signinSelectorActivity = new Intent(mContext, SigninSelectorActivity.class);
        signinSelectorActivity.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(signinSelectorActivity, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }
    private void goDisputeDetailActivity(String disputeId) {
        // Without a user id the tap opens sign-in instead of the detail screen; a successful
        // sign-in refreshes the list rather than reopening the tapped dispute.
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            //call activity.
            DisputeDetailIntentData disputeDetailIntentData = new DisputeDetailIntentData(ApplicationCommonData.DISPUTE_DETAIL_TYPE_DISPUTE_VIEW, disputeId);
            Intent disputeDetailActivity = new Intent(mContext, DisputeDetailActivity.class);
            disputeDetailActivity.putExtra("DisputeDetailData", disputeDetailIntentData);
            startActivityForResult(disputeDetailActivity, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY);
        }
    }
    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; a reload shows the progress overlay from loadData
        // instead.
        swipeLayout.setRefreshing(false);
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else {
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }
    //errorview button listener
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String errorType) {
        // Debounces taps using the last click time stored on MainApplication. Any tap closer than
        // MIN_CLICK_INTERVAL to the previously recorded click is ignored. Accepted taps update
        // that shared time.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both go through onRefresh. With a blank user id it opens the sign-in
        // screen, and otherwise it reloads page 1.
        if(errorType.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(errorType.equals("ERROR_BACK_BUTTON")) {
            // Back is forwarded only when a listener was passed to newInstance, together with the
            // dispute-view return request code.
            if(disputeViewFragmentListener != null) {
                disputeViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_VIEW_ACTIVITY_RETURN);
            }
        } else if(errorType.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder holder, Object item, int position) {
        // Null items are ignored, such as the NO_DATA row set by setRecyclerViewHolderList. Only
        // dispute rows open the detail screen, using the dispute's id.
        if(item == null) {
        } else if(item instanceof DataItemTypeDisputeData){
            goDisputeDetailActivity(((DataItemTypeDisputeData)item).getId());
        }
    }
    // Load more
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder holder, int positioin) {
        // Requests another page only while isLastPage is false and the reported position is above
        // 1, so reports for positions 0 and 1 never trigger a load. It returns true whether or not
        // a load started.
        if(!isLastPage) {
            if(positioin > 1){
                if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    loadData(LOAD_DATA_TYPE_MORE);
                }
            }
        }
        return true;
    }
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView bannerView, AdvertisementInfoItem item) {
        // Banner taps are only logged.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + item.getAdvertisementId());
    }

    //back result from dispute detail and signin activities
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A dispute detail screen that returns the matching result code causes a full reload from
        // page 1.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_DISPUTE_DETAIL_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // After sign-in, the list refreshes only when the returned selector type is
            // RETURN_DEFAULT, the type this fragment always passes to goSigninSelectorActivity.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData returnSigninSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (returnSigninSelectorIntentData != null) {
                    if (returnSigninSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host; onGoBack is called from the error view's back button with
     * INTENT_REQUEST_CODE_DISPUTE_VIEW_ACTIVITY_RETURN.
     */
    public interface DisputeViewFragmentListener extends GenericFragmentListener {
        void onGoBack(DisputeViewFragment disputeViewFragment, int requestCode);
    }
}
