/*
 * Shows a paged list of products for one search category in a RecyclerView, loaded through
 * DataModule when the fragment is first selected. onActivityCreated builds the adapter and error
 * view and resolves the category and trade-type codes, and onFragmentSelected calls onRefresh the
 * first time. onRefresh sends a user with a blank user id to the sign-in selector; otherwise it
 * clears the list and calls loadPushData for page 1. Responses go to setRecyclerViewHolderList on
 * reload or addRecyclerViewHolderList on load-more, and both keep pagingNumber and isLastPage in
 * step for the next onLoadMore call from the adapter. Failures and sign-in results surface in the
 * CommonErrorView, whose buttons lead back into onRefresh.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taldadex.durian.Activities.GlobalProductViewActivity;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerSearchShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderMessageBox;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Registered as the listener for the error view buttons, the header message box and the adapter,
 * so item clicks and load-more requests come back into this fragment.
 */
public class GlobalSearchCategoryFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        InnerViewHeaderMessageBox.InnerViewHeaderMessageBoxListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {
    /**
     * Used only by the error view back button to ask the host to leave this screen; it may be null
     * and is checked before use.
     */
    private SearchCategoryFragmentListener searchCategoryFragmentListener = null;

    /**
     * Kept across onCreateView calls so a recreated view hierarchy reuses the same inflated
     * layout; mContext is assigned only on that first inflation.
     */
    private View mainView;
    /**
     * Must be non-null by onActivityCreated, because the category code is read from it there.
     */
    private SearchCategoryIntentData searchCategoryIntentData;

    private RecyclerView fragment_search_category_container;
    private LinearLayoutManager linearLayoutManager;
    private CommonErrorView fragment_search_category_error_view;

    private InnerViewHeaderMessageBox innerViewHeaderMessageBox;
    /**
     * Filled by getIgnoreList from the "data" object of the hiding-list response; it stays null
     * until that request parses successfully.
     */
    private IgnoreArrListModel ignoreArrListModel = null;

    /**
     * Load modes for loadPushData, compared only for equality: RELOAD shows progress, resets
     * paging and replaces the list, MORE appends the next page.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Category code comes from the intent data; trade type and section are looked up by name in
     * the application's product code table.
     */
    private int queryCategory;
    private int queryTransactionType;
    private int querySection;

    /**
     * Next page to request, 1-based: reset to 1 by reload, onRefresh and an empty first page, and
     * incremented after every page that has entries. A reload that returns items moves it from 1
     * to 2, so the first load-more asks for page 2.
     */
    private int pagingNumber = 1;
    /**
     * Set when a page comes back empty; onLoadMore requests nothing further while it is true.
     */
    private boolean isLastPage = false;

    /**
     * Assigns the fields directly, so it must be used instead of the bare constructor for
     * onActivityCreated to find searchCategoryIntentData.
     */
    public static GlobalSearchCategoryFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, SearchCategoryIntentData searchCategoryIntentData, SearchCategoryFragmentListener fragmentListener) {
        GlobalSearchCategoryFragment fragment = new GlobalSearchCategoryFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.searchCategoryIntentData = searchCategoryIntentData;
        fragment.searchCategoryFragmentListener = fragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once; later calls return the cached mainView.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_search_category, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The RecyclerView, adapter and error view must be set up here before onFragmentSelected
        // runs, because that method and the load callbacks dereference them without null checks on
        // the view.
        fragment_search_category_container = (RecyclerView) mainView.findViewById(R.id.fragment_search_category_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_search_category_container.setLayoutManager(linearLayoutManager);
        fragment_search_category_container.setHasFixedSize(false);

        // The adapter receives a header slot that wraps the message box and a second slot of NONE
        // type, plus this fragment as listener, so clicks reach onClickRecyclerViewHolder and
        // scrolling reaches onLoadMore.
        innerViewHeaderMessageBox = new InnerViewHeaderMessageBox(mContext, this);
        InnerRecyclerViewHolderData recyclerViewHolderData1 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderMessageBox);
        InnerRecyclerViewHolderData recyclerViewHolderData2 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerSearchShopAdapter searchCategoryAdapter = new FragmentRecyclerSearchShopAdapter(mContext, recyclerViewHolderData1, recyclerViewHolderData2, this);
        fragment_search_category_container.setAdapter(searchCategoryAdapter);


        fragment_search_category_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_search_category_error_view);
        // Adds 112 units of bottom padding so error content is not drawn at the very bottom edge.
        fragment_search_category_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_search_category_error_view.setCommonErrorViewListener(this);
        fragment_search_category_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in READY state; it changes to NONE after a successful load, to RETRY on failure,
        // or to SIGNIN on a later selection without a user id.
        fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // The cast works because mContext holds the application context assigned in onCreateView.
        ProductCodeData productAppCode = ((MainApplication) mContext).getAppCodeData().getProduct();
        queryCategory = searchCategoryIntentData.getSearchCategoryCode();
        queryTransactionType = productAppCode.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
        querySection = productAppCode.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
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
        MMUtil.log("MessageBoxFragment - onBackPressed()");
    }

    /**
     * Forwards selection to the adapter and to every holder currently laid out;
     * findViewHolderForAdapterPosition returns null for positions not on screen, so those are
     * skipped.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("MessageBoxFragment - onFragmentSelected()");

        if (fragment_search_category_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).onFragmentSelected();
        }

        for (int i = 0; i < fragment_search_category_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_search_category_container.findViewHolderForAdapterPosition(i);
            if (genericViewHolder != null) {
                genericViewHolder.onSelectedViewHolder();
            }
        }

        // isInitLoadedContents makes only the first selection start a network load; later
        // selections just show the sign-in error view if the user id is blank.
        if (isInitLoadedContents == false) {
            isInitLoadedContents = true;

            onRefresh();
        } else {
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    /**
     * Mirror of onFragmentSelected: notifies the adapter and the visible holders, with no loading.
     */
    @Override
    public void onFragmentDeselected() {
        if (fragment_search_category_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).onFragmentDeselected();
        }

        for (int i = 0; i < fragment_search_category_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_search_category_container.findViewHolderForAdapterPosition(i);
            if (genericViewHolder != null) {
                genericViewHolder.onDeselectedViewHolder();
            }
        }
    }

    /**
     * Replaces the whole adapter content with the new page. Only non-null DataItemTypeProductData
     * entries become rows; other entries are dropped. mList must be non-null, since its size is
     * read first.
     */
    public void setRecyclerViewHolderList(List<?> mList, int listViewType) {
        final int listSize = mList.size();
        if (listSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            for (int position = 0; position < listSize; position++) {
                if (mList.get(position) != null) {
                    if (mList.get(position) instanceof DataItemTypeProductData) {
                        recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData) mList.get(position), listViewType));
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).resetAll(recyclerViewAdapterItemList);

            // Paging advances by the raw list size, so a page holding only null or foreign entries
            // still counts as non-empty and moves to the next page.
            pagingNumber++;
            isLastPage = false;
        } else {
            // An empty first page shows a single NO_DATA row, resets paging to 1 and marks the
            // last page so that load-more stops.
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).resetAll(recyclerViewAdapterItemList);

            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends a page to the current rows; an empty page leaves the rows and pagingNumber unchanged
     * and only sets isLastPage.
     */
    public void addRecyclerViewHolderList(List<?> mList, int listViewType) {
        final int listSize = mList.size();
        if (listSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            for (int position = 0; position < listSize; position++) {
                if (mList.get(position) != null) {
                    if (mList.get(position) instanceof DataItemTypeProductData) {
                        recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData) mList.get(position), listViewType));
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).addAll(recyclerViewAdapterItemList);

            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).clear();
    }

    /**
     * Builds the list request from the current paging state and sends it through DataModule; the
     * result callback picks replace or append from loadDataType.
     */
    private void loadPushData(final int loadDataType) {
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());

            // Reload always restarts at page 1, even when it is called directly rather than
            // through onRefresh.
            pagingNumber = 1;
            isLastPage = false;
        }

        // The JSON is concatenated by hand, which only works because every value is an int. With
        // trade type 3, category 12 and page 2 it becomes
        // {"trade_type":"3","category":"12","page":"2","market_type":"5"}.
        String query_string = "{\"trade_type\":\"" + queryTransactionType + "\",\"category\":\"" + queryCategory + "\",\"page\":\"" + pagingNumber + "\",\"market_type\":\"5\"}";
        // The list arrives through onResultList; the plain onResult callback is left empty.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, query_string, new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            @Override
            public void onResultList(int resultCode, List<DataItemTypeProductData> parsedDataList, DataItemTypeInfo extraData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Only the success status updates the rows; any other result code leaves both the
                // list and the error view as they were.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(parsedDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_GLOBAL_SHOP_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(parsedDataList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_GLOBAL_SHOP_TYPE);
                    }

                    // Hides the error view once rows, or the NO_DATA row, are in place.
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onResult(int resultCode, List<DataItemTypeProductData> parsedDataList) {
            }

            // Every handled failure shows the RETRY view. Packet and sign-in failures first reset
            // the stored user info with init() and show the server's message, while network
            // failure and error codes show a string resource; unlisted codes change nothing.
            @Override
            public void onFailure(int errorCode, String e) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, e);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, e);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, e);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });

    }

    /**
     * The page code travels in the intent, and the result returns to onActivityResult under the
     * sign-in selector request code.
     */
    private void goSigninSelectorActivity(int fromPageCode) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(fromPageCode);
        Intent activityIntent = new Intent(mContext, SigninSelectorActivity.class);
        activityIntent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(activityIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Sign-in gate for all loading: a blank user id after trim opens the sign-in selector;
     * otherwise the rows are emptied before the reload so stale items do not stay visible during
     * the request.
     */
    public void onRefresh() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            pagingNumber = 1;
            isLastPage = false;
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).resetAll(recyclerViewAdapterItemList);

            loadPushData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View buttonView, String componentTag) {
        // Debounce: the last click time is kept on the application object, so a tap within
        // MIN_CLICK_INTERVAL of any earlier recorded tap is ignored.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both call onRefresh, which itself decides between the sign-in selector
        // and a reload.
        if (componentTag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (componentTag.equals("ERROR_BACK_BUTTON")) {
            if (searchCategoryFragmentListener != null) {
                searchCategoryFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_RETURN);
            }
        } else if (componentTag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * Opens the product view for the tapped product, passing its id; taps on rows that are not
     * product data are ignored.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object listItem, int listItemPosition) {
        if (listItem != null) {
            if (listItem instanceof DataItemTypeProductData) {
                DataItemTypeProductData productData = (DataItemTypeProductData) listItem;
                ProductViewIntentData productViewIntentData = new ProductViewIntentData(10001, productData.getId());
                Intent activityIntent = new Intent(mContext, GlobalProductViewActivity.class);
                activityIntent.putExtra("ProductViewData", productViewIntentData);
                startActivityForResult(activityIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
            }
        }
    }

    /**
     * Loads the next page only while isLastPage is false and the reported position is above 1. A
     * blank user id sends the user to sign-in instead. The method returns true in every case.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int listItemPosition) {
        if (isLastPage == false && listItemPosition > 1) {
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else if (isLastPage == false && listItemPosition > 1) {
                MMUtil.log("ShopUsedFragment : onLoadMore - " + listItemPosition);
                loadPushData(LOAD_DATA_TYPE_MORE);
            }
        }

        return true;
    }

    @Override
    public void onFragmentEvent(int componentCode) {
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter bannerViewPagerLoopAdapter, AdvertisementBannerView bannerView, AdvertisementInfoItem advertisementInfoItem) {
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
    }

    /**
     * A refresh follows either the request/result pair 6140/6141 or a sign-in selector return
     * whose data carries the RETURN_DEFAULT type; a missing return extra leaves the list
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        if (requestCode == 6140) {
            if (resultCode == 6141) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) returnedIntent.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        }
    }


//    <----------- 차단 ----------->
    public void getIgnoreList(String userId){
        // Requests the hiding list with the user id sent as the "user_info" header; the request is
        // sent by request() at the end of the builder chain.
        MMUtil.e_log("차단 목록 가져오기");
        String[] key_box = new String[]{"user_info"};
        String[] key_value = new String[]{userId};

        WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(getActivity());
        webUtilsVer2.setReqeustCommentStr("차단 목록 가져오기").enablePrintLog().enablePrintLogDetail()
                .enableForceExcuteIsRunning().setReqeustUrlStr("https://app-service.example/user/hiding-list").addHeaders(key_box,key_value).setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult(){
            @Override
            public void ready(String[] headers) {

            }

            @Override
            public void complete(String[] headers, String resultStr) {
                try {
                    MMUtil.e_log("resultStr :: "+ resultStr);
                    // getJSONObject throws if "data" is absent, and the catch below then leaves
                    // ignoreArrListModel unchanged and skips the reload.
                    JSONObject jsonObject = new JSONObject(resultStr).getJSONObject("data");
                    final Gson gson = new Gson();
                    ignoreArrListModel = gson.fromJson(jsonObject.toString(), IgnoreArrListModel.class);

                    // After the list is parsed, the product list is reloaded, but only for a
                    // signed-in user.
                    if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
                        loadPushData(LOAD_DATA_TYPE_RELOAD);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void isRunning() {

            }

            // Request errors are ignored, so a failed hiding-list fetch produces no UI change.
            @Override
            public void error(int error, String msg) {

            }

            @Override
            public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                return null;
            }
        }).request();
    }


    /**
     * Implemented by the host so that the error view's back button can hand control back, together
     * with a return call code.
     */
    public interface SearchCategoryFragmentListener extends GenericFragment.GenericFragmentListener {
        public void onGoBack(GlobalSearchCategoryFragment globalSearchCategoryFragment, int returnCallCode);
    }
}
