/*
 * Shows a paged list of event items in a pull-to-refresh RecyclerView, with a header inner view on
 * top and a CommonErrorView that serves as the loading, retry and error overlay. Content loads
 * lazily: the first time the fragment is selected, onRefresh calls loadData with the reload type,
 * which resets paging and asks DataModule for page 1. A successful reload replaces the adapter
 * contents through setRecyclerViewHolderList, and the adapter's onLoadMore callback fetches later
 * pages that addRecyclerViewHolderList appends. Both update pagingNumber and isLastPage. Tapping
 * an item opens a web view, and a matching activity result reloads the list.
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
import com.taldadex.durian.Activities.IntentData.EventViewIntentData;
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
import com.taldadex.durian.DataModule.DataItemTypeEventData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerEventViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderEventView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

public class EventViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderEventView.InnerViewHeaderEventViewListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {
    /**
     * The two load types are compared only inside loadData and its callback: a reload replaces the
     * list and shows the progress overlay, while more appends to the list.
     */
    private final static int LOAD_DATA_TYPE_RELOAD = 10011;
    private final static int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Receives onGoBack when the error view's back button is pressed; it may be null and is
     * checked before use.
     */
    private EventViewFragmentListener eventViewFragmentListener = null;

    /**
     * Inflated once and cached, so if onCreateView runs again the same view tree is returned
     * instead of being inflated anew.
     */
    private View mainView = null;

    private CustomSwipeToRefresh swipeLayout = null;

    private RecyclerView fragment_event_view_container = null;
    private LinearLayoutManager linearLayoutManager = null;
    private CommonErrorView fragment_event_view_error_view = null;

    private InnerViewHeaderEventView innerViewHeaderEventView = null;
    private EventViewIntentData eventViewIntentData = null;
    /**
     * Page number sent in the next request. A reload sends page 1 and, if the response is
     * non-empty, leaves this at 2, so the first load-more asks for page 2 and then moves it to 3.
     */
    private int pagingNumber = 1;
    /**
     * Set when a response holds no items. onLoadMore then sends no more requests until a reload
     * sets it back to false.
     */
    private boolean isLastPage = false;

    /**
     * Values are assigned directly to the instance fields, not placed in an arguments Bundle.
     */
    public static EventViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, EventViewIntentData eventViewIntentData, EventViewFragmentListener eventViewFragmentListener) {
        EventViewFragment fragment = new EventViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.eventViewIntentData = eventViewIntentData;
        fragment.eventViewFragmentListener = eventViewFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_event_view, container, false);
            // The application context is stored because later code casts mContext to
            // MainApplication for the progress overlay and the click timestamp.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_event_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_event_view_container = (RecyclerView) mainView.findViewById(R.id.fragment_event_view_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_event_view_container.setLayoutManager(linearLayoutManager);
        // The item count changes with every reload and append.
        fragment_event_view_container.setHasFixedSize(false);

        // The header view gets this fragment as its listener, so its callbacks, such as the
        // advertisement banner click, arrive here.
        innerViewHeaderEventView = new InnerViewHeaderEventView(mContext, this);
        InnerRecyclerViewHolderData innerRecyclerViewHolderData_Header = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderEventView);
        // The footer slot uses the none type and has no view.
        InnerRecyclerViewHolderData innerRecyclerViewHolderData_Footer = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // The adapter reports item clicks and load-more requests back to this fragment through the
        // listener argument.
        FragmentRecyclerEventViewAdapter fragmentRecyclerEventViewAdapter = new FragmentRecyclerEventViewAdapter(mContext, innerRecyclerViewHolderData_Header, innerRecyclerViewHolderData_Footer, this);
        fragment_event_view_container.setAdapter(fragmentRecyclerEventViewAdapter);

        fragment_event_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_event_view_error_view);
        fragment_event_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));

        fragment_event_view_error_view.setCommonErrorViewListener(this);
        fragment_event_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // loading state until the first data arrives
        fragment_event_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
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
        MMUtil.log("EventViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("EventViewFragment - onFragmentSelected()");

        // The adapter is notified first, then each view holder. findViewHolderForAdapterPosition
        // returns null for positions that are not laid out, so only the holders currently bound
        // are told.
        if (fragment_event_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter)fragment_event_view_container.getAdapter()).onFragmentSelected();
        }

        for(int i=0; i<fragment_event_view_container.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = fragment_event_view_container.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                ((GenericViewHolder) holder).onSelectedViewHolder();
            }
        }

        // isInitLoadedContents comes from GenericFragment. Only the first selection triggers a
        // load; later selections only pass the event on.
        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        if (fragment_event_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter)fragment_event_view_container.getAdapter()).onFragmentDeselected();
        }

        for(int i=0; i<fragment_event_view_container.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = fragment_event_view_container.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                ((GenericViewHolder) holder).onDeselectedViewHolder();
            }
        }
    }

    @Override
    public void onFragmentEvent(int eventType) {
    }

    /**
     * Wraps each DataItemTypeEventData in an adapter item and replaces the whole list; null
     * entries and other types are skipped. If the input is non-empty but holds no event items, the
     * adapter is emptied and the page still advances. An empty input instead shows one no-data
     * placeholder, resets paging to 1 and blocks load-more.
     */
    public void setRecyclerViewHolderList(List<?> dataList, int viewHolderType) {
        int listSize = dataList.size();
        if (listSize > 0) {
            List<RecyclerViewAdapterItem> listData = new ArrayList<RecyclerViewAdapterItem>();
            for (int i = 0; i < listSize; i++) {
                Object obj = dataList.get(i);
                if(obj != null && obj instanceof DataItemTypeEventData) {
                    listData.add(RecyclerViewAdapterItem.create((DataItemTypeEventData) obj, viewHolderType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_event_view_container.getAdapter()).resetAll(listData);
            pagingNumber++;
            isLastPage = false;

        } else {
            List<RecyclerViewAdapterItem> listData = new ArrayList<RecyclerViewAdapterItem>();
            // empty-list placeholder item
            listData.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter) fragment_event_view_container.getAdapter()).resetAll(listData);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends the next page. An empty response only marks the last page and leaves both the items
     * and pagingNumber unchanged.
     */
    public void addRecyclerViewHolderList(List<?> dataList, int viewHolderType) {
        int listSize = dataList.size();
        if (listSize > 0) {
            List<RecyclerViewAdapterItem> listData = new ArrayList<RecyclerViewAdapterItem>();
            for (int i = 0; i < listSize; i++) {
                Object obj = dataList.get(i);
                if(obj != null && obj instanceof DataItemTypeEventData) {
                    listData.add(RecyclerViewAdapterItem.create((DataItemTypeEventData) obj, viewHolderType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_event_view_container.getAdapter()).addAll(listData);
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_event_view_container.getAdapter()).clear();
    }

    /**
     * The callback captures loadDataType to choose between replace and append. The body carries
     * the page number as a JSON string, for example {"page":"3"} on the second load-more after a
     * reload.
     */
    private void loadData(final int loadDataType) {

        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

//        {"page":"1"}
        String messageBody = "{\"page\":\"" + pagingNumber + "\"}";
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_EVENT_LIST, messageBody, new DataModule.DataModuleListener<List<DataItemTypeEventData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeEventData> eventDataItemList) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(eventDataItemList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_EVENT_TYPE);
                    }
                    else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(eventDataItemList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_EVENT_TYPE);
                    }
                    // Hides the overlay, which clears the initial ready state as well as any
                    // earlier retry screen.
                    fragment_event_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // The two response-failure codes show the message passed in, while the general
                // failure and error codes show the network error string from resources. Any other
                // code leaves the overlay unchanged.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_event_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    fragment_event_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_event_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_event_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });

    }

    /**
     * The selector type travels as SigninSelectorIntentData under the key "SigninSelectorData".
     * onActivityResult reacts only to the web view request code.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once; the application's progress overlay shows the
        // reload instead. Retry and the web view result reload through here.
        swipeLayout.setRefreshing(false);
        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View v, String action) {
        // ignore repeated clicks within 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // These action strings must match the ones CommonErrorView sends. The sign-in button opens
        // the sign-in screen.
        if (action.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (action.equals("ERROR_BACK_BUTTON")) {
            // The back action is forwarded with the event view return code.
            if (eventViewFragmentListener != null) {
                eventViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY_RETURN);
            }
        } else if (action.equals("ERROR_SIGNIN_BUTTON")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder genericViewHolder, Object dataItem, int viewGroupId) {
        // Only event data items respond. The item id is appended to the event page address, and
        // the web view is started for a result so onActivityResult can reload.
        if(dataItem != null && dataItem instanceof DataItemTypeEventData) {

            String url_id = ((DataItemTypeEventData) dataItem).getId();


            WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_EVENT_VIEW, "https://app-host.example/event/" + url_id);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("WebViewData", webViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);

        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder genericViewHolder, int currentPage) {

        if(isLastPage == true || currentPage <= 1) {   // 마지막 페이지, 최초 생성 페이지 에서는 로딩을 막기
            return true;
        }
        loadData(LOAD_DATA_TYPE_MORE);
        return true;
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter bannerViewPageLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementItem) {
        // A banner click is only logged with its advertisement id.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementItem.getAdvertisementId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the web view asked for a reload
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY && resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY_RETURN) {
            onRefresh();
        }
    }

    /**
     * Adds onGoBack to the generic fragment listener; the eventType argument carries a request
     * code.
     */
    public interface EventViewFragmentListener extends GenericFragmentListener {
        public void onGoBack(EventViewFragment eventViewFragment, int eventType);
    }


}
