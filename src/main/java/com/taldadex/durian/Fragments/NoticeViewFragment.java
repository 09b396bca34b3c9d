/*
 * Shows a paged list of notices in a swipe-to-refresh RecyclerView and opens a chosen notice in a
 * web view screen. The first time the fragment is selected it calls onRefresh, which calls
 * loadData in reload mode. DataModule's callback then passes the result to
 * setRecyclerViewHolderList or addRecyclerViewHolderList, which fill the adapter, or shows a retry
 * error view. The adapter's load-more callback requests the following pages, and pagingNumber and
 * isLastPage carry the paging position between these calls. The views bound in onActivityCreated
 * must exist before selection, refresh or loading runs, because those paths use the fields without
 * null checks.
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
import com.taldadex.durian.Activities.IntentData.NoticeViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeNoticeData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerNoticeViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderNoticeView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for the error view's buttons, the pull-to-refresh gesture, the
 * header view and the adapter's item clicks and load-more requests.
 */
public class NoticeViewFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener,
        InnerViewHeaderNoticeView.InnerViewHeaderNoticeViewListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    public interface NoticeViewFragmentListener extends GenericFragmentListener{
        /**
         * Called from the error view's back button, with the notice-view return code as the
         * result.
         */
        void onGoBack(NoticeViewFragment noticeViewFragment, int result);
    }

    /**
     * Sets the fields directly on the new instance instead of passing a Bundle, so these values
     * are not restored if the system recreates the fragment.
     */
    public static NoticeViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, NoticeViewIntentData noticeViewIntentData, NoticeViewFragmentListener noticeViewFragmentListener) {
        NoticeViewFragment newNoticeViewFragment = new NoticeViewFragment();
        newNoticeViewFragment.fragmentViewItem = fragmentViewItem;
        newNoticeViewFragment.isFirstView = isFirstView;
        newNoticeViewFragment.noticeViewIntentData = noticeViewIntentData;
        newNoticeViewFragment.noticeViewFragmentListener = noticeViewFragmentListener;
        return newNoticeViewFragment;
    }

    private View mainView;
    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView fragment_notice_view_container;
    private LinearLayoutManager linearLayoutManager;

    private CommonErrorView fragment_notice_view_error_view;
    /**
     * The two load modes differ only in how loadData and its callback treat them: reload resets
     * paging and replaces the list, while more appends to it.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    private InnerViewHeaderNoticeView innerViewHeaderNoticeView;

    private NoticeViewIntentData noticeViewIntentData;

    private NoticeViewFragmentListener noticeViewFragmentListener = null;
    /**
     * Number of the next page to request, starting at 1; it goes up by one after each page that
     * returns items.
     */
    private int pagingNumber = 1;
    /**
     * Set when a response comes back empty; while it is true, onLoadMore requests nothing.
     */
    private boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView call returns the same view instead
        // of inflating it again.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_notice_view, container, false);
            // Stores the application context, which other methods later cast to MainApplication
            // for the progress overlay and the shared click time.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The swipe gesture only calls onRefresh; the spinner is hidden there and the progress
        // overlay shows loading instead.
        swipeLayout = (CustomSwipeToRefresh)mainView.findViewById(R.id.fragment_notice_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_notice_view_container = (RecyclerView)mainView.findViewById(R.id.fragment_notice_view_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_notice_view_container.setLayoutManager(linearLayoutManager);
        // The list changes size as pages are added, so the fixed-size optimisation stays off.
        fragment_notice_view_container.setHasFixedSize(false);

        innerViewHeaderNoticeView = new InnerViewHeaderNoticeView(mContext, this);
        InnerRecyclerViewHolderData innerRecyclerViewHolderData;
        innerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderNoticeView);
        InnerRecyclerViewHolderData innerRecyclerViewHolderDataFooter;
        innerRecyclerViewHolderDataFooter = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        // The adapter gets a header slot holding the notice header view and a footer slot with no
        // view, and reports clicks and load-more requests back to this fragment.
        FragmentRecyclerNoticeViewAdapter fragmentRecyclerNoticeViewAdapter = new FragmentRecyclerNoticeViewAdapter(mContext, innerRecyclerViewHolderData, innerRecyclerViewHolderDataFooter, this);
        fragment_notice_view_container.setAdapter(fragmentRecyclerNoticeViewAdapter);

        fragment_notice_view_error_view = (CommonErrorView)mainView.findViewById(R.id.fragment_notice_view_error_view);
        // Leaves extra space at the bottom of the error view.
        fragment_notice_view_error_view.setViewPadding(new PaddingDataType(0,0,0,112));
        fragment_notice_view_error_view.setCommonErrorViewListener(this);
        fragment_notice_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The error view starts in its ready state until the first load replaces it with the none
        // or retry state.
        fragment_notice_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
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
        // Only logs; the fragment adds no back-press handling of its own.
        MMUtil.log("NoticeViewFragment - onBackPressed()");
    }
    @Override
    public void onFragmentEvent(int eventCode) {

    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("NoticeViewFragment - onFragmentSelected()");
        // Passes selection to the adapter, then to each view holder currently bound to a position;
        // findViewHolderForAdapterPosition returns null for items not on screen, so those are
        // skipped.
        if (fragment_notice_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_notice_view_container.getAdapter()).onFragmentSelected();
        }
        for (int i = 0; i < fragment_notice_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder holder = (GenericViewHolder) fragment_notice_view_container.findViewHolderForAdapterPosition(i);
            if (holder != null) holder.onSelectedViewHolder();
        }

        // First selection triggers the initial load
        if (!isInitLoadedContents) {
            // isInitLoadedContents comes from GenericFragment; setting it before onRefresh means
            // later selections do not reload.
            isInitLoadedContents = true;
            onRefresh();
        }
    }
    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected for deselection but never triggers a load.
        if (fragment_notice_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_notice_view_container.getAdapter()).onFragmentDeselected();
        }
        for (int i = 0; i < fragment_notice_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder holder = (GenericViewHolder) fragment_notice_view_container.findViewHolderForAdapterPosition(i);
            if (holder != null) holder.onDeselectedViewHolder();
        }
    }

    /**
     * Replaces the whole list with a fresh first page. Null entries and entries that are not
     * DataItemTypeNoticeData are dropped before the adapter is reset.
     */
    public void setRecyclerViewHolderList(List<?> object, int viewType) {

        int objectSize = object.size();
        if (objectSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();
            for (int i = 0; i < objectSize; i++) {
                Object data = object.get(i);
                if (data != null) {
                    if (data instanceof DataItemTypeNoticeData) {
                        recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create((DataItemTypeNoticeData)data, viewType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_notice_view_container.getAdapter()).resetAll(recyclerViewAdapterItems);
            // After reload requests page 1 and gets items, pagingNumber becomes 2, so the next
            // load-more asks for page 2.
            pagingNumber++;
            isLastPage = false;
        }else{
            // Empty result: show a single placeholder item
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();
            // A single item with null data and the no-data view type stands in for the empty list.
            recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter)fragment_notice_view_container.getAdapter()).resetAll(recyclerViewAdapterItems);
            // An empty first page marks the end of the list, so load-more stays off until the next
            // reload.
            pagingNumber = 1;
            isLastPage = true;
        }
    }
    /**
     * Appends one more page to the current list, using the same filtering as
     * setRecyclerViewHolderList.
     */
    public void addRecyclerViewHolderList(List<?> object, int viewType) {

        int objectSize = object.size();
        if (objectSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<RecyclerViewAdapterItem>();
            for (int i = 0; i < objectSize; i++) {
                Object data = object.get(i);
                if (data != null) {
                    if (data instanceof DataItemTypeNoticeData) {
                        recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create((DataItemTypeNoticeData)data, viewType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_notice_view_container.getAdapter()).addAll(recyclerViewAdapterItems);
            // For example, after pages 1 and 2 have returned items, pagingNumber is 3.
            pagingNumber++;
            isLastPage = false;
        }else{
            // An empty page leaves the current items in place and only stops further load-more
            // requests.
            isLastPage = true;
        }
    }
    /**
     * Empties the adapter without changing pagingNumber or isLastPage.
     */
    public void removeAllRecyclerViewHolderList() {
        GenericFragmentRecyclerViewAdapter fragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter)fragment_notice_view_container.getAdapter();
        fragmentRecyclerViewAdapter.clear();
    }

    /**
     * Sends one notice-list request for the current pagingNumber; the mode decides how the
     * callback applies the result.
     */
    private void loadData(int loadDataType) {
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            // Reload always starts from page 1, whatever page load-more had reached.
            pagingNumber = 1;
            isLastPage = false;
        }
        int paging = 1;
        paging = pagingNumber;

        // The request body is a JSON object whose page value is sent as a quoted string, for
        // example {"page":"2"}. The anonymous listener reads loadDataType, so it sees the mode the
        // request was made with.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_NOTICE_LIST, "{\"page\":\"" + paging + "\"}", new DataModule.DataModuleListener<List<DataItemTypeNoticeData>>() {

            @Override
            public void onResult(int resultCode, List<DataItemTypeNoticeData> dataItems) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // A successful response with a null list counts as bad data and shows the retry
                // view; any other result code in onResult only hides the progress overlay.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataItems != null ) {
                        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                            setRecyclerViewHolderList(dataItems, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NOTICE_TYPE);
                        }else if(loadDataType == LOAD_DATA_TYPE_MORE){
                            addRecyclerViewHolderList(dataItems, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NOTICE_TYPE);
                        }
                        // Once a page has been applied, the error view is hidden.
                        fragment_notice_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    } else {
                        fragment_notice_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_data_message));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // The two response failures show the message the data module passed in; the two
                // connection failures show the shared network error string. Any other error code
                // only hides the progress overlay.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_notice_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    fragment_notice_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_notice_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_notice_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * Opens the sign-in selector with the given type wrapped in its intent data under the
     * "SigninSelectorData" extra key.
     */
    private void goSigninSelectorActivity(int fragmentType) {
        SigninSelectorIntentData signinSelectorData = new SigninSelectorIntentData(fragmentType);
        Intent signinSelectorIntent = new Intent(mContext, SigninSelectorActivity.class);
        signinSelectorIntent.putExtra("SigninSelectorData", signinSelectorData);
        startActivityForResult(signinSelectorIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped right away, since loadData shows its own progress overlay
        // for a reload.
        swipeLayout.setRefreshing(false);
        loadData(LOAD_DATA_TYPE_RELOAD);
    }
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View v, String errorButtonCode) {
        // Ignore repeated clicks within 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){ return; }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // The error view reports its buttons as string codes. Retry reloads from page 1, back
        // hands control to the listener if one is set, and sign-in opens the sign-in selector.
        if (errorButtonCode.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (errorButtonCode.equals("ERROR_BACK_BUTTON")) {
            if (noticeViewFragmentListener != null) {
                noticeViewFragmentListener.onGoBack(NoticeViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY_RETURN);
            }
        }else if (errorButtonCode.equals("ERROR_SIGNIN_BUTTON")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
    }
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Banner clicks in the header are only logged.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object object, int position) {
        // Only notice items open anything; the null-data placeholder and other item types are
        // ignored.
        if (object != null) {
            if (object instanceof DataItemTypeNoticeData) {
                String noticeSeq = ((DataItemTypeNoticeData) object).getId();
                // The web view address is built by adding the notice id to a fixed notice path.
                WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_NOTICE_VIEW, "https://notice-host.example/notification/" + noticeSeq);
                Intent noticeViewIntent = new Intent(mContext, WebViewActivity.class);
                noticeViewIntent.putExtra("WebViewData", webViewIntentData);
                // Started for a result, so that onActivityResult can reload the list when the web
                // view returns its return code.
                startActivityForResult(noticeViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int position) {
        // A request goes out only while more pages may exist and the callback's position is past
        // 1; callbacks at positions 0 and 1 never trigger a fetch. The method returns true in
        // every case.
        if (!isLastPage) {
            if (position > 1) {
                loadData(LOAD_DATA_TYPE_MORE);
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the web view request with its return result triggers a reload from page 1; every
        // other request or result code is ignored.
        switch(requestCode){
            case ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY:
                switch(resultCode){
                    case ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY_RETURN:
                        onRefresh();
                        break;
                }
                break;
        }
    }
}
