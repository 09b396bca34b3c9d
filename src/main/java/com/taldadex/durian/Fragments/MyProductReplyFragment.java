/*
 * Shows the signed-in user's product replies in a paged list, with an advertisement banner header
 * above it. The fragment builds its views once, and onFragmentSelected starts the first load
 * through onRefresh. onRefresh fetches the banner ads and then either opens the sign-in screen or
 * reloads page 1. loadData sends the paged request, and its callback hands results to
 * setRecyclerViewHolderList (replace) or addRecyclerViewHolderList (append); both advance the
 * shared pagingNumber and isLastPage that onLoadMore reads. Failures and sign-in state are shown
 * through the common error view, whose buttons and sign-in results loop back into onRefresh.
 */
package com.taldadex.durian.Fragments;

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
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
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
import com.taldadex.durian.DataModule.DataItemTypeMyProductReplyData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerMyProductReplyAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderMyProductReply;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for swipe-to-refresh, error-view buttons, header banner clicks and
 * adapter events (row clicks and load-more), so all user actions come back into this class.
 */
public class MyProductReplyFragment extends GenericFragment
implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener
, InnerViewHeaderMyProductReply.InnerViewHeaderMyProductReplyListener
, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener
{
    public interface MyProductReplyFragmentListener extends GenericFragment.GenericFragmentListener {}

    /**
     * Tags passed to loadData so the shared response callback knows whether to replace the list
     * (reload) or append to it (more); any other value gets neither branch on success.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    private MyProductReplyFragmentListener myProductReplyFragmentListener = null;

    /**
     * mainView : 프래그먼트에서 사용하는 메인 뷰
     */
    private View mainView;
    /**
     * Pull-to-refresh container; its refresh gesture calls onRefresh, which clears the spinner at
     * once because loading progress is shown through progressON/progressOFF instead.
     */
    private CustomSwipeToRefresh swipeLayout;
    private RecyclerView fragment_my_product_reply_container;
    /**
     * Overlay that shows the ready, retry, sign-in or no-error states; it is switched from the
     * load callbacks, onActivityResult and onFragmentSelected.
     */
    private CommonErrorView fragment_my_product_reply_error_view;
    private LinearLayoutManager linearLayoutManager;

    /**
     * 서버에서 데이터를 불러오는 것에 대한 변수
     */
    private int pagingNumber = 1;
    /**
     * Once true, onLoadMore stops requesting pages; it is cleared again on every reload and set
     * after an empty page.
     */
    private boolean isLastPage = false;

    /**
     * 인너 뷰
     */
    private InnerViewHeaderMyProductReply innerViewHeaderMyProductReply;

    public MyProductReplyFragment() {
        super();
    }

    /**
     * The settings are assigned straight onto the new instance; isFirstView decides whether
     * onActivityCreated ends by selecting or deselecting the fragment.
     */
    public static MyProductReplyFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, MyProductReplyFragmentListener myProductReplyFragmentListener) {
        MyProductReplyFragment fragment = new MyProductReplyFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.myProductReplyFragmentListener = myProductReplyFragmentListener;
        return fragment;
    }

    @Override
    public void onFragmentEvent(int signinPadTradeEventCode) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept across view re-creation, so a later call returns the same view
        // with its adapter and state. mContext is the application context, which the code later
        // casts to MainApplication.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_my_product_reply, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // All view lookups depend on mainView from onCreateView, which runs before this callback.
        super.onActivityCreated(savedInstanceState);

        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_my_product_reply_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_my_product_reply_container = mainView.findViewById(R.id.fragment_my_product_reply_container);

        // The layout manager is kept in a field; the recycler has no fixed size because rows come
        // and go with paging.
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_my_product_reply_container.setLayoutManager(linearLayoutManager);
        fragment_my_product_reply_container.setHasFixedSize(false);

        // The header inner view is kept in a field so advertisementData can later push banner
        // items into it.
        innerViewHeaderMyProductReply = new InnerViewHeaderMyProductReply(mContext, this);
        InnerRecyclerViewHolderData headerInnerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderMyProductReply);
        // The second holder data has no inner view and is passed with the none type.
        InnerRecyclerViewHolderData emptyInnerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // The adapter reports row clicks and load-more requests back to this fragment as its
        // listener.
        FragmentRecyclerMyProductReplyAdapter adapter = new FragmentRecyclerMyProductReplyAdapter(mContext, headerInnerRecyclerViewHolderData, emptyInnerRecyclerViewHolderData, this);
        fragment_my_product_reply_container.setAdapter(adapter);

        fragment_my_product_reply_error_view = mainView.findViewById(R.id.fragment_my_product_reply_error_view);
        // The bottom padding of 112 and the ready state are set before any load, so the first view
        // shows the ready state.
        fragment_my_product_reply_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_my_product_reply_error_view.setCommonErrorViewListener(this);
        fragment_my_product_reply_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_my_product_reply_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Runs the first select or deselect only once, even though onActivityCreated can run again
        // for the same instance.
        if(!completeOnActivityCreated) {
            completeOnActivityCreated = true;

            if(isFirstView) {
                onFragmentSelected();
            } else {
                onFragmentDeselected();
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed()
    {
        MMUtil.log("MyProductReplyFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        // Calls that come before onActivityCreated has finished are ignored, because the recycler
        // and error view are still null.
        if(!completeOnActivityCreated) {
            return;
        }

        MMUtil.log("MyProductReplyFragment - onFragmentSelected()");

        if(fragment_my_product_reply_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter)fragment_my_product_reply_container.getAdapter();
            adapter.onFragmentSelected();
        }

        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // holders currently attached get the selection callback.
        for (int i = 0; i < fragment_my_product_reply_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder viewHolder = (GenericViewHolder)fragment_my_product_reply_container.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                viewHolder.onSelectedViewHolder();
            }
        }

        // The first selection loads content through onRefresh. Later selections do nothing while a
        // user id exists and show the sign-in error view when the id is blank.
        if(!isInitLoadedContents) {
            isInitLoadedContents = true;
            onRefresh();
        } else if(!(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(""))) {

        } else {
            fragment_my_product_reply_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
        }
    }

    @Override
    public void onFragmentDeselected() {
        if(!completeOnActivityCreated) {
            return;
        }

        // Mirrors onFragmentSelected: the adapter and then each attached view holder are told that
        // the fragment is no longer visible.
        if(fragment_my_product_reply_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter)fragment_my_product_reply_container.getAdapter();
            adapter.onFragmentDeselected();
        }

        for (int i = 0; i < fragment_my_product_reply_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder viewHolder = (GenericViewHolder)fragment_my_product_reply_container.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                viewHolder.onDeselectedViewHolder();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Returning from the product screen with the expected result code reloads the list
            // from page 1, so changes made there appear.
            case ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY : {
                if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {
                    onRefresh();
                }
            }
            break;

            case ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY : {
                if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                    // The sign-in screen returns its result as a serializable extra; the list
                    // reloads only when its selector type is the default return type that was
                    // requested.
                    SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
                    if(signinSelectorIntentData != null && signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                        // The error view goes back to ready after onRefresh starts the reload; the
                        // load callback replaces it when the response arrives.
                        fragment_my_product_reply_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
                    }
                } else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_NONE) {
                    // The sign-in screen closed without signing in, so the sign-in prompt is
                    // shown.
                    fragment_my_product_reply_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                }
            }
            break;
        }
    }

    /**
     * Replaces all rows with one page. Only non-null DataItemTypeMyProductReplyData entries become
     * rows. For example, a first page of 10 replies resets the adapter to 10 rows, pagingNumber
     * goes from 1 to 2, and load-more is enabled.
     */
    public void setRecyclerViewHolderList(List<?> dataTypeList, int viewType) {
        int loadDataListSize = dataTypeList.size();
        if(loadDataListSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();
            
            for(int i=0; i<loadDataListSize; i++) {
                Object object = dataTypeList.get(i);

                if(object != null && object instanceof DataItemTypeMyProductReplyData) {
                    recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeMyProductReplyData)object, viewType));
                }
            }

            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter)fragment_my_product_reply_container.getAdapter();
            adapter.resetAll(recyclerViewAdapterItemList);
            
            // 무한 스크롤을 위한 변수
            pagingNumber++;
            isLastPage = false;
        } else {
            // An empty page shows a single no-data row with a null item, and sets pagingNumber
            // back to 1 with isLastPage true so no further pages are requested.
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();

            recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeMyProductReplyData)null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter)fragment_my_product_reply_container.getAdapter();
            adapter.resetAll(recyclerViewAdapterItemList);

            // 무한 스크롤을 위한 변수
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends one more page. For example, with pagingNumber 2, a page of 10 items adds 10 rows and
     * sets pagingNumber to 3; an empty page leaves the rows and pagingNumber as they are and only
     * marks the last page.
     */
    public void addRecyclerViewHolderList(List<?> dataTypeList, int viewType) {
        int loadDataListSize = dataTypeList.size();
        if(loadDataListSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<>();

            for(int i=0; i<loadDataListSize; i++) {
                Object object = dataTypeList.get(i);

                if(object != null && object instanceof DataItemTypeMyProductReplyData) {
                    recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeMyProductReplyData)object, viewType));
                }
            }

            GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter)fragment_my_product_reply_container.getAdapter();
            adapter.addAll(recyclerViewAdapterItemList);

            // 무한 스크롤을 위한 변수
            pagingNumber++;
            isLastPage = false;
        } else {
            // 무한 스크롤을 위한 변수
            isLastPage = true;
        }
    }

    /**
     * Removes every row, the header included only if the adapter's clear does so.
     */
    public void removeAllRecyclerViewHolderList() {
        GenericFragmentRecyclerViewAdapter adapter = (GenericFragmentRecyclerViewAdapter)fragment_my_product_reply_container.getAdapter();
        adapter.clear();
    }

    /**
     * Requests the current page for the signed-in user. A reload shows the progress overlay and
     * resets paging to page 1 first, so the request asks for page 1; a load-more uses the
     * pagingNumber left by the last successful page.
     */
    private void loadData(int loadDataType) {
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());
            
            // 상태 값 초기화
            pagingNumber = 1;
            isLastPage = false;
        }

        // The user id and page are put into the JSON request body by plain string concatenation.
        String user_id = ((MainApplication)mContext).getUserInfoData().getUserId().trim();
        // pagingNumber is only advanced later, in set/addRecyclerViewHolderList, after a
        // successful response.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_PRODUCT_REPLY_LIST, "{\"user_id\":\""+user_id+"\",\"page\":\""+pagingNumber+"\"}", new DataModule.DataModuleListener<List<DataItemTypeMyProductReplyData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeMyProductReplyData> dataTypeList) {
                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // 데이터 정상적으로 불러온 경우
                    if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        // The row view type is the same for both paths; only replace or append
                        // differs.
                        setRecyclerViewHolderList(dataTypeList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PRODUCT_REPLY_TYPE);
                    } else if(loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(dataTypeList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PRODUCT_REPLY_TYPE);
                    }
                    // The error overlay is hidden after any successful response, including an
                    // empty page that shows the no-data row.
                    fragment_my_product_reply_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // A plain response failure shows a retry view with the server's message; network
                // failure and error codes use the shared network message instead.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_my_product_reply_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMsg);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_my_product_reply_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_my_product_reply_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_my_product_reply_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_my_product_reply_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * The sign-in screen is started for a result, so its outcome comes back to onActivityResult
     * under the sign-in selector request code.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);

        Intent nextIntent = new Intent(mContext, SigninSelectorActivity.class);
        nextIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(nextIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /***************************************************************************************************************************************************************************
     * Override Listener
     ***************************************************************************************************************************************************************************
     */
    @Override
    public void onRefresh() {
        // 새로 고침 표시 해제
        swipeLayout.setRefreshing(false);

        //------------------------------------------------------------------------------------------------------------------------------------------------------
        // 광고 가져오는 함수
        advertisementData();
        //------------------------------------------------------------------------------------------------------------------------------------------------------

        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            // With a blank user id no list request is sent; the sign-in screen opens, and a
            // successful return calls onRefresh again.
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // A non-blank user id reloads from page 1.
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View errorViewLayout, String type) {
        // Debounces taps using a last-click time kept on the application object, so a tap within
        // MIN_CLICK_INTERVAL of any click recorded there is dropped. elapsedRealtime is monotonic,
        // so clock changes do not affect the gap.
        long timeGap = SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime();
        if(timeGap < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The retry and sign-in buttons both call onRefresh; onRefresh itself decides between
        // opening sign-in and reloading, based on the user id.
        if(type.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(type.equals("ERROR_BACK_BUTTON")) {

        } else if(type.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object object, int position) {
        // Only reply rows can open a product; the no-data row carries a null item and fails this
        // check.
        if(object != null && object instanceof DataItemTypeMyProductReplyData) {
            DataItemTypeMyProductReplyData dataItemTypeMyProductReplyData = (DataItemTypeMyProductReplyData) object;
            // The product screen opens only when the reply's parent id object and its id string
            // are both present and not blank.
            if(!(dataItemTypeMyProductReplyData.getParentId() == null || dataItemTypeMyProductReplyData.getParentId().getId() == null || dataItemTypeMyProductReplyData.getParentId().getId().trim().equals(""))) {
                // 댓글 및 대댓글의 게시글 아이디가 있는 경우에만 이동
                ProductViewIntentData productViewIntentData = new ProductViewIntentData(ApplicationCommonData.PRODUCT_VIEW_TYPE_MY_PRODUCT_REPLY, dataItemTypeMyProductReplyData.getParentId().getId());

                Intent nextIntent = new Intent(mContext, ProductViewActivity.class);
                nextIntent.putExtra("ProductViewData", productViewIntentData);
                // Started for a result so that a matching return code triggers a reload in
                // onActivityResult.
                startActivityForResult(nextIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int endPosition) {
        // Nothing is requested after an empty page set isLastPage. endPosition must be above 1, so
        // a list holding only the header or the no-data row does not start paging.
        if(!isLastPage) {
            if(endPosition > 1) {
                // A blank user id sends the user to sign-in instead of asking for the next page.
                if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    loadData(LOAD_DATA_TYPE_MORE);
                }
            }

            // Both paths return true.
            return true;
        }

        return true;
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if(advertisementInfoItem != null) {
            // Link types are compared with codes looked up by name from the application's
            // advertisement code table, so their values come from that table.
            if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                // 광고 링크 타입이 WEB-VIEW 인경우
                if(advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    String webViewUrl = advertisementInfoItem.getAdvertisementLinkUrl();
                    // The URL, already checked to be non-blank, is opened in the in-app web view
                    // for advertisements.
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + webViewUrl);

                    Intent nextIntent = new Intent(mContext, WebViewActivity.class);
                    nextIntent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(nextIntent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                // 광고 링크 타입이 BROWSER 인경우
                if(advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    // The browser link type hands the URL to whatever app handles ACTION_VIEW for
                    // it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl())));
                }
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {
                // 광고 링크 타입이 APP-LINK 인경우
            }
        }
    }

    /***************************************************************************************************************************************************************************
     * 광고 데이터 받아오는 코드
     ***************************************************************************************************************************************************************************
     */
    private void advertisementData() {
        // The advertisement placement code for this screen is looked up by name and sent as a
        // string in the request body.
        String ui = "" + ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI,  "MY-PRODUCT-REPLY");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, "{\"ui\":\""+ui+"\"}", new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> dataTypeList) {
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // 데이터 정상적으로 불러온 경우
                    if(dataTypeList != null && dataTypeList.size() > 0) {
                        List<AdvertisementInfoItem> advertisementInfoItemList  = new ArrayList<>();
                        for (int i = 0; i<dataTypeList.size(); i++) {
                            DataItemTypeAdvertisementData dataItemTypeAdvertisementData = dataTypeList.get(i);

                            // Ad types other than the main and sub banner keep a size of 0 by 0.
                            int adWidth = 0;
                            int adHeight = 0;
                            // Main banners are sized 720 by 320 and sub banners 720 by 140.
                            if(dataItemTypeAdvertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE,  "MAIN-BANNER")) {
                                adWidth = 720;
                                adHeight = 320;
                            } else if(dataItemTypeAdvertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE,  "SUB-BANNER")) {
                                adWidth = 720;
                                adHeight = 140;
                            }

                            // Ads without images are skipped, and only the first image path is
                            // used for each ad.
                            if(dataItemTypeAdvertisementData.getImages() != null && dataItemTypeAdvertisementData.getImages().size() > 0) {
                                advertisementInfoItemList.add(new AdvertisementInfoItem(dataItemTypeAdvertisementData.getId(), adWidth, adHeight, dataItemTypeAdvertisementData.getImages().get(0).getPath(), dataItemTypeAdvertisementData.getLinkType(), dataItemTypeAdvertisementData.getLink()));
                            }
                        }

                        // The header is updated only when the response had at least one ad; if
                        // every ad was skipped, an empty list is passed.
                        innerViewHeaderMyProductReply.setAdvertisementBannerView(advertisementInfoItemList);
                    }
                }
            }

            // A failed ad request leaves the header banner as it was and shows no error, so list
            // loading is not affected.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                
            }
        });
    }
}
