/*
 * Shows one search category's luxury auction rooms as a paged RecyclerView list, with a header
 * message box, an error view that offers retry, back and sign-in, and a scroll-to-top button. The
 * first onFragmentSelected calls onRefresh, which either opens the sign-in selector for an empty
 * user id or clears the list and calls loadPushData for page 1. The data module callback passes
 * each page to setRecyclerViewHolderList or addRecyclerViewHolderList, and these advance
 * pagingNumber and set isLastPage, which onLoadMore checks before it asks for the next page.
 * Sign-in results, retry and sign-in buttons all come back through onRefresh. onCreateView must
 * run before onActivityCreated, and both before any selection or load, because they set mContext,
 * mainView and every view field the later methods use.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.LuxuryDirectProductViewActivity;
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
import com.taldadex.durian.DataModule.DataItemTypeLuxuryAuctionRoomData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerShopAdapter;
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
 * Acts as listener for its own error view buttons, for the header message box and for the
 * adapter's item clicks, load-more requests and banner clicks.
 */
public class LuxurySearchCategoryFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, InnerViewHeaderMessageBox.InnerViewHeaderMessageBoxListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {
    /**
     * Load modes for loadPushData: reload shows progress and restarts at page 1, and more appends
     * the current pagingNumber page. The values are only compared with each other.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    private View mainView;
    /**
     * Notified with onGoBack when the error view's back button is pressed; it may be null and is
     * checked before use.
     */
    private SearchCategoryFragmentListener searchCategoryFragmentListener = null;
    private SearchCategoryIntentData searchCategoryIntentData;

    private RecyclerView fragment_search_category_container;
    private LinearLayoutManager linearLayoutManager;
    private CommonErrorView fragment_search_category_error_view;
    private InnerViewHeaderMessageBox innerViewHeaderMessageBox;
    private FloatingActionButton fab_scroll_up_btn;

    /**
     * Set by getIgnoreList from the response's "data" object and null until that call succeeds.
     */
    private IgnoreArrListModel ignoreArrListModel = null;

    /**
     * Category code read by loadPushData for each request body.
     */
    private int queryCategory;
    private int queryTransactionType;
    private int querySection;
    /**
     * One-based number of the next page to request. Each non-empty page adds one, so after a
     * successful reload of page 1 the next load-more sends page 2. isLastPage stops load-more once
     * a page comes back empty.
     */
    private int pagingNumber = 1;
    private boolean isLastPage = false;

    /**
     * Assigns the fields directly instead of through arguments. searchCategoryIntentData must not
     * be null, because onActivityCreated reads it without a check.
     */
    public static LuxurySearchCategoryFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, SearchCategoryIntentData searchCategoryIntentData, SearchCategoryFragmentListener searchCategoryFragmentListener) {

        LuxurySearchCategoryFragment instance = new LuxurySearchCategoryFragment();
        instance.fragmentViewItem = fragmentViewItem;
        instance.isFirstView = isFirstView;
        instance.searchCategoryIntentData = searchCategoryIntentData;
        instance.searchCategoryFragmentListener = searchCategoryFragmentListener;

        return instance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mainView was inflated in onCreateView, which runs before this callback.
        fragment_search_category_container = mainView.findViewById(R.id.fragment_search_category_container);

        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_search_category_container.setLayoutManager(linearLayoutManager);
        // Rows are replaced and appended at run time, so the RecyclerView must not treat its size
        // as fixed.
        fragment_search_category_container.setHasFixedSize(false);

        innerViewHeaderMessageBox = new InnerViewHeaderMessageBox(mContext, this);
        // The adapter gets a header holder that wraps the message box, plus a none-type entry for
        // its second slot.
        InnerRecyclerViewHolderData d1 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderMessageBox);
        InnerRecyclerViewHolderData d2 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerShopAdapter adapter = new FragmentRecyclerShopAdapter(mContext, d1, d2, this);
        fragment_search_category_container.setAdapter(adapter);

        fragment_search_category_error_view = mainView.findViewById(R.id.fragment_search_category_error_view);
        fragment_search_category_error_view.setViewPadding(new PaddingDataType(0,0,0,112));
        fragment_search_category_error_view.setCommonErrorViewListener(this);
        fragment_search_category_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Ready state stays until the first load succeeds or fails.
        fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // Casts the stored application context to MainApplication, so mContext must be that
        // application object.
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        queryCategory = searchCategoryIntentData.getSearchCategoryCode();
        // Trade type and section codes are looked up by their names "SELL" and "USED".
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");

        fab_scroll_up_btn = mainView.findViewById(R.id.fab_scroll_up_btn);

        // The button is hidden when the list reaches the top and shown again when a drag begins
        // while it is hidden.
        fragment_search_category_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //use it for scroll up to top button visibility
                if(!fragment_search_category_container.canScrollVertically(-1)){
                    MMUtil.e_log("Top of list");
                    fab_scroll_up_btn.setVisibility(View.INVISIBLE);
                }else if(!fragment_search_category_container.canScrollVertically(1)){
                    MMUtil.e_log("End of list");
                }else {
                    MMUtil.e_log("idle");
                }

                switch(newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        MMUtil.e_log("The RecyclerView is not scrolling");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        MMUtil.e_log("Scrolling now");
                        if (fab_scroll_up_btn.getVisibility() == View.INVISIBLE) {
                            fab_scroll_up_btn.setVisibility(View.VISIBLE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        MMUtil.e_log("Scroll Settling");
                        break;
                }
            }
        });

        // Jumps straight to position 0 with zero offset instead of scrolling smoothly, then hides
        // the button because the list is now at the top.
        fab_scroll_up_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinearLayoutManager)fragment_search_category_container.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                fab_scroll_up_btn.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and kept, so later calls return the same view. mContext is set
        // only here, on the first call.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_search_category, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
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

    @Override
    public void onFragmentSelected() {
        // Forwards selection to the adapter and then to each bound holder.
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // only visible holders get onSelectedViewHolder.
        MMUtil.log("MessageBoxFragment - onFragmentSelected()");

        if(fragment_search_category_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).onFragmentSelected();
        }
        for(int i = 0; i <fragment_search_category_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder holder = (GenericViewHolder)fragment_search_category_container.findViewHolderForAdapterPosition(i);
            if(holder != null){
                holder.onSelectedViewHolder();
            }
        }

        // Only the first selection loads data. Later selections just switch the error view to the
        // sign-in prompt when the trimmed user id is empty.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
            onRefresh();
        }else {


            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }


        }
    }

    @Override
    public void onFragmentDeselected() {

        // Mirrors onFragmentSelected: the adapter and each bound holder get the deselect call.
        if(fragment_search_category_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).onFragmentDeselected();
        }
        for(int i = 0; i <fragment_search_category_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder holder = (GenericViewHolder)fragment_search_category_container.findViewHolderForAdapterPosition(i);
            if(holder != null){
                holder.onDeselectedViewHolder();
            }
        }
    }

    @Override
    public void onFragmentEvent(int eventType) {

    }

    /**
     * Replaces every row. Only non-null DataItemTypeLuxuryAuctionRoomData items become rows and
     * all others are dropped. A page of 20 rooms gives 20 rows and moves pagingNumber from 1 to 2.
     * An empty page gives a single NO_DATA row, resets pagingNumber to 1 and sets isLastPage so
     * load-more stops. items itself must not be null.
     */
    public void setRecyclerViewHolderList(final List<?> items, int innerItemType){
        int itemCount = items.size();
        if(itemCount > 0){
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            for(int i = 0; i < itemCount; i++){
                Object item = items.get(i);
                if(item != null && item instanceof DataItemTypeLuxuryAuctionRoomData ) {
                    DataItemTypeLuxuryAuctionRoomData rowData = (DataItemTypeLuxuryAuctionRoomData)item;
                    recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(rowData, innerItemType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).resetAll(recyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;
        }else {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            ((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).resetAll(recyclerViewAdapterItemList);

            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends one page of rows. An empty page only sets isLastPage and leaves both the rows and
     * pagingNumber as they are.
     */
    public void addRecyclerViewHolderList(final List<?> items, int innerItemType){
        int itemCount = items.size();
        if(itemCount > 0){

            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for(int i = 0; i < itemCount; i++){
                Object item = items.get(i);
                if(item != null && item instanceof DataItemTypeLuxuryAuctionRoomData ) {
                    DataItemTypeLuxuryAuctionRoomData rowData = (DataItemTypeLuxuryAuctionRoomData)item;
                    recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(rowData, innerItemType));
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).addAll(recyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;
        }else {
            isLastPage = true;
        }
    }

    /**
     * Removes every row, the NO_DATA row included.
     */
    public void removeAllRecyclerViewHolderList(){

        ((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).clear();
    }

    /**
     * Sends category and page as JSON strings; for example category 5 and page 2 give
     * {"category":"5","page":"2"}. The progress dialog opens only for a reload, but both callbacks
     * close it.
     */
    private void loadPushData(final int loadDataType){
        // Resetting here, before page is read, makes every reload request page 1.
        if(loadDataType == LOAD_DATA_TYPE_RELOAD){
            ((MainApplication)mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        // The values are copied before the asynchronous call, so the request carries the category
        // and page current at call time.
        final int category = queryCategory;
        final int page = pagingNumber;

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LUXURY_AUCTION_ROOM_LIST, "{\"category\":\""+category+"\"" + ",\"page\":\""+page+"\"" + "}", new DataModule.DataModuleListener<List<DataItemTypeLuxuryAuctionRoomData>>() {

            @Override
            public void onResultList(int resultCode, List<DataItemTypeLuxuryAuctionRoomData> resultList, DataItemTypeInfo dataItemTypeInfo) {

                ((MainApplication)mContext).progressOFF(getActivity());

                // Only the success code changes the rows. Any other code in onResultList leaves
                // the list as it was.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){

                    if(loadDataType == LOAD_DATA_TYPE_RELOAD){
                        setRecyclerViewHolderList(resultList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_LUXURY_SHOP_TYPE);

                    }else if(loadDataType == LOAD_DATA_TYPE_MORE){
                        addRecyclerViewHolderList(resultList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_LUXURY_SHOP_TYPE);
                    }
                    // Hides the error view after any success, an empty page included; the NO_DATA
                    // row then shows the empty state.
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);


                }
            }

            @Override
            public void onFailure(int resultCode, String errorString) {

                ((MainApplication)mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorString);

                }else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorString);

                }else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorString);

                }else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    // Network-level failures and errors show the local network message instead of
                    // the server's text.
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                }else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }

            @Override
            public void onResult(int resultCode, List<DataItemTypeLuxuryAuctionRoomData> resultList) {
            }
        });

    }

    /**
     * Wraps direction in SigninSelectorIntentData under the key "SigninSelectorData". The result
     * comes back to onActivityResult under INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY.
     */
    private void goSigninSelectorActivity(final int direction){
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(direction);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Entry point for the first load, for retry, for the sign-in button and for the return from
     * sign-in. A user id that is empty after trimming opens the sign-in selector instead of
     * loading.
     */
    public void onRefresh() {

        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

        }else {

            pagingNumber = 1;
            isLastPage = false;

            // Resetting to an empty list drops old rows before the request, so they do not stay
            // visible while page 1 loads.
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            ((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).resetAll(recyclerViewAdapterItemList);

            loadPushData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A 6141 result for request 6140 reloads the list from page 1.
        if(requestCode == 6140) {
            if(resultCode == 6141) {
                onRefresh();


            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY){
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN){

                // data must not be null for this result code. The list reloads only when the
                // returned selector type is RETURN_DEFAULT, the same type used when the selector
                // was opened.
                SigninSelectorIntentData data1 = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
                if(data1 != null){

                    if (data1.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tag) {

        // Ignores clicks that come within MIN_CLICK_INTERVAL milliseconds of the last click
        // recorded in MainApplication. That timestamp is shared application-wide, so a recent
        // click on another screen also blocks this one.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both go through onRefresh, which decides between loading and the
        // sign-in screen.
        if(tag.equals("ERROR_RETRY_BUTTON")){
            onRefresh();
        }else if(tag.equals("ERROR_BACK_BUTTON")){
            if(searchCategoryFragmentListener != null){
                searchCategoryFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_RETURN);
            }
        }else if(tag.equals("ERROR_SIGNIN_BUTTON")){
            onRefresh();
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object item, int position) {

        // Only room rows open a detail screen, which is started with the room's id.
        if(item != null){
            if(item instanceof DataItemTypeLuxuryAuctionRoomData){

                DataItemTypeLuxuryAuctionRoomData rowData = (DataItemTypeLuxuryAuctionRoomData)item;
                MallProductViewIntentData malProductViewIntentData = new MallProductViewIntentData(10011, rowData.getId());
                Intent intent = new Intent(mContext, LuxuryDirectProductViewActivity.class);
                intent.putExtra("MallProductViewData", malProductViewIntentData);
                startActivityForResult(intent, 2410);

            }
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {

        // Requests the next page only when pages remain and the adapter reports a position above
        // 1. A signed-out user is sent to sign-in instead. The method returns true in every case.
        if(!isLastPage && position > 1){

            if ((((MainApplication)mContext).getUserInfoData().getUserId().trim().equals(""))) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

            }else {
                if (!isLastPage && position > 1) {
                    MMUtil.log("ShopUsedFragment : onLoadMore - " + position);
                    loadPushData(LOAD_DATA_TYPE_MORE);
                }
            }
        }

        return true;
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // A banner click is only logged.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
    }

    /**
     * Lets the host close this screen; onGoBack passes
     * INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_RETURN as resultCode.
     */
    public interface SearchCategoryFragmentListener extends GenericFragmentListener {
        public void onGoBack(LuxurySearchCategoryFragment searchCategoryFragment, int resultCode);
    }

    /*차단목록 가져오기*/
    public void getIgnoreList(String user_info) {

        MMUtil.e_log("차단 목록 가져오기");
        // The two arrays are parallel, header names and header values, so user_info goes out as a
        // single request header.
        String[] entries_get = new String[1];
        String[] entries_get_value = new String[1];
        entries_get[0] = "user_info";
        entries_get_value[0] = user_info;

        new WebUtilsVer2(getActivity())
            .setReqeustCommentStr("차단 목록 가져오기")
            .enablePrintLog()
            .enablePrintLogDetail()
            .enableForceExcuteIsRunning()
            .setReqeustUrlStr("https://shop.example/user/hiding-list")
            .addHeaders(entries_get, entries_get_value)
            .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                @Override
                public void ready(String[] arrStr) {
                }

                @Override
                public void complete(String[] headers, String resultStr) {
                    try {
                        MMUtil.e_log("resultStr :: " + resultStr);

                        // Takes the "data" object from the response and maps it into
                        // IgnoreArrListModel with Gson, then reloads page 1 if a user is signed
                        // in. A parse failure is caught and printed, leaving the model and the
                        // list unchanged.
                        JSONObject resultObj = new JSONObject(resultStr);
                        resultObj = resultObj.getJSONObject("data");

                        Gson gson = new Gson();
                        ignoreArrListModel = gson.fromJson(resultObj.toString(), IgnoreArrListModel.class);

                        if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
                            loadPushData(LOAD_DATA_TYPE_RELOAD);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(int errorCode, String message) {

                }

                @Override
                public void isRunning() {
                }

                @Override
                public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                    return null;
                }
            })
            .request();


    }
}
