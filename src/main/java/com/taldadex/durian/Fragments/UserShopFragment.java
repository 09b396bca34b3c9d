/*
 * Shows one user's shop: a header with profile image, nickname, certification badges and like
 * count, above a paged list of that user's products filtered by trade type (sell or buy) and the
 * available trade state. A refresh first fetches the user info and only after that succeeds asks
 * for page 1 of products; later pages are asked for when the adapter calls onLoadMore, tracked by
 * pagingNumber, isLastPage and isLoadingMore. The header menu switches the trade type and reloads,
 * and the header buttons report the shop, block the user after a confirmation dialog, or add a
 * like and re-read the count. The first load runs when the fragment is first selected, except for
 * the live-chat shop type, which waits for an explicit refresh. Failures from the user-info,
 * product-list, block and like requests go to the shared error view, whose retry button runs the
 * refresh again.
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
import com.taldadex.durian.Activities.InquiryRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeIgnoreData;
import com.taldadex.durian.DataModule.TxItemTypeShopLikeData;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerUserShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderUserShop;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the listener for its own swipe layout, error view, header view, list adapter and
 * confirmation dialog, so every user action on the screen comes back into one of the callbacks
 * below.
 */
public class UserShopFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener,
        InnerViewHeaderUserShop.InnerViewHeaderUserShopListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        InformationDialog.InformationDialogListener {
    /**
     * Lets the host leave the screen, as when the error view's back button is tapped.
     */
    public interface UserShopFragmentListener extends GenericFragmentListener {
        void onGoBack(UserShopFragment fragment, int requestCode);
    }
    /**
     * Stays null unless supplied to newInstance, in which case the back button in the error view
     * does nothing.
     */
    private UserShopFragmentListener userShopFragmentListener = null;
    /**
     * Puts the view item, first-view flag, intent data and listener straight into fields.
     * userShopIntentData must not be null, because the shop owner's id and shop type are read from
     * it in onActivityCreated, the refresh path and the like and block actions.
     */
    public static UserShopFragment newInstance(
            FragmentViewItem fragmentViewItem, boolean isFirstView,
            UserShopIntentData userShopIntentData, UserShopFragmentListener userShopFragmentListener) {
        UserShopFragment userShopFragment = new UserShopFragment();
        userShopFragment.fragmentViewItem = fragmentViewItem;
        userShopFragment.isFirstView = isFirstView;
        userShopFragment.userShopIntentData = userShopIntentData;
        userShopFragment.userShopFragmentListener = userShopFragmentListener;
        return userShopFragment;
    }

    private View mainView = null;

    /**
     * The two load modes for loadData; only their difference matters: RELOAD restarts at page 1
     * and replaces the list, MORE asks for the current page and appends.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    private RecyclerView fragment_user_shop_container;
    private CommonErrorView fragment_user_shop_error_view;
    private InnerViewHeaderUserShop innerViewHeaderUserShop;
    private CustomSwipeToRefresh swipeLayout;
    private LinearLayoutManager linearLayoutManager;
    private UserShopIntentData userShopIntentData;
    /**
     * Last user-info response for the shop owner; null until the first successful user-info call,
     * and the report and block actions return early while it is null.
     */
    private DataItemTypeUserInfoData loadData = null;
    /**
     * Trade type code sent as trade_type; starts as the product code for SELL and changes only
     * through the header menu. Its value also picks the sell or buy row type when results arrive.
     */
    private int queryTransactionType;
    /**
     * Fixed at the product code for AVAILABLE in onActivityCreated and sent as trade_state in
     * every list request.
     */
    private int queryTransactionState;
    /**
     * Next page number to request. RELOAD resets it to 1, and every non-empty page raises it by
     * one, so after pages 1 and 2 each return items it holds 3.
     */
    private int pagingNumber = 1;
    /**
     * Set when a page comes back empty; onLoadMore asks for nothing more until a reload clears it.
     */
    private boolean isLastPage = false;
    /**
     * This is true while a MORE request is waiting for its response, so the same page is not
     * requested twice.
     */
    private boolean isLoadingMore = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only once and returns the same view on later calls, so views found
        // in onActivityCreated keep pointing at the view that is on screen.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_user_shop, container, false);
            // The application context is kept because it is cast to MainApplication throughout for
            // shared user data, codes and the progress indicator.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Trade type and state are looked up by name in the app's product code table, so the
        // numbers sent to the server come from that table rather than from this class.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
        queryTransactionState = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE");
        {
            // The swipe gesture calls onRefresh, which stops the swipe spinner at once and relies
            // on the progress indicator instead.
            swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_user_shop_swipe_container);
            swipeLayout.setOnRefreshListener(this);
        }
        fragment_user_shop_container = (RecyclerView) mainView.findViewById(R.id.fragment_user_shop_container);
        {
            linearLayoutManager = new LinearLayoutManager(mContext);
            fragment_user_shop_container.setLayoutManager(linearLayoutManager);
            // Rows differ in height and the list grows as pages are appended, so the fixed-size
            // hint is turned off.
            fragment_user_shop_container.setHasFixedSize(false);
        }
        {
            //Header
            innerViewHeaderUserShop = new InnerViewHeaderUserShop(mContext, this);
            // The header view is passed to the adapter as its header holder and also kept in a
            // field, because the user-info and like callbacks write into it directly.
            InnerRecyclerViewHolderData headerViewData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderUserShop);
            //Footer
            InnerRecyclerViewHolderData footerViewData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
            //RecyclerAdapter
            FragmentRecyclerUserShopAdapter fragmentRecyclerUserShopAdapter;
            // The footer entry carries no view, so the list is header plus product rows, or header
            // plus one no-data row.
            fragmentRecyclerUserShopAdapter = new FragmentRecyclerUserShopAdapter(mContext, headerViewData, footerViewData, this);
            fragment_user_shop_container.setAdapter(fragmentRecyclerUserShopAdapter);
        }
        fragment_user_shop_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_user_shop_error_view);
        {
            fragment_user_shop_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
            fragment_user_shop_error_view.setCommonErrorViewListener(this);
            fragment_user_shop_error_view.setViewBackgroundColor(R.color.base_color_type1);
            // The error view begins in its READY state; load callbacks later switch it to NONE on
            // success or RETRY on failure.
            fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
        }

        //안내 타이틀 설정
        innerViewHeaderUserShop.setInformationTitleTextView(getString(R.string.fragment_user_shop_information_title));

        //메뉴 거래 유형 선택
        innerViewHeaderUserShop.setMenuViewTransactionType(this.queryTransactionType);

        //로그인하지 않은 경우 차단/신고 버튼 숨김
        if(((MainApplication) getActivity().getApplicationContext()).getUserInfoData().getUserId().trim().equals("")){
            if(innerViewHeaderUserShop != null){
                // A signed-in user id that is empty after trimming means nobody is signed in, and
                // the block and report buttons and their divider are hidden for such viewers.
                innerViewHeaderUserShop.inner_view_header_user_shop_contents_ignore_btn.setVisibility(View.GONE);
                innerViewHeaderUserShop.inner_view_header_user_shop_contents_report_btn.setVisibility(View.GONE);
                innerViewHeaderUserShop.inner_view_header_user_shop_contents_btn_line.setVisibility(View.GONE);
            }
        }
        // The like count is read once the views exist, before any product load, so the header
        // shows it even while the list is still empty.
        getLikeCount(userShopIntentData.getUserId());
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
        MMUtil.log("UserShopFragment - onBackPressed()");
    }
    /**
     * Passes selection to the adapter and to each view holder currently laid out; positions
     * without a laid-out holder give null and are skipped.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("UserShopFragment - onFragmentSelected()");
        //RecyclerAdapter
        if(fragment_user_shop_container.getAdapter() != null){
            ((GenericFragmentRecyclerViewAdapter) fragment_user_shop_container.getAdapter()).onFragmentSelected();
        }
        //RecyclerItem
        for(int i = 0 ; i < fragment_user_shop_container.getAdapter().getItemCount() ; i++){
            GenericViewHolder genericViewHolder = (GenericViewHolder)fragment_user_shop_container.findViewHolderForAdapterPosition(i);
            if(genericViewHolder != null){
                genericViewHolder.onSelectedViewHolder();
            }
        }
        // The first selection starts the initial load unless the shop type is live chat; the
        // inherited flag is set before onRefresh so later selections do not load again.
        if(userShopIntentData.getUserShopType() != ApplicationCommonData.USER_SHOP_TYPE_LIVE_CHAT && (!isInitLoadedContents)){
            isInitLoadedContents = true;
            onRefresh();
        }
    }
    /**
     * Mirrors onFragmentSelected for deselection and does not touch the loading state.
     */
    @Override
    public void onFragmentDeselected() {
        //RecyclerAdapter
        if(fragment_user_shop_container.getAdapter() != null){
            ((GenericFragmentRecyclerViewAdapter) fragment_user_shop_container.getAdapter()).onFragmentDeselected();
        }
        //RecyclerItem
        for(int i = 0 ; i < fragment_user_shop_container.getAdapter().getItemCount() ; i++){
            GenericViewHolder genericViewHolder = (GenericViewHolder)fragment_user_shop_container.findViewHolderForAdapterPosition(i);
            if(genericViewHolder != null){
                genericViewHolder.onDeselectedViewHolder();
            }
        }
    }
    @Override
    public void onFragmentEvent(int eventType) {
    }
    //[S] Data Refresh
    public void setRecyclerViewHolderList(List<?> itemTypeList, int itemType) {
        // Replaces the whole list after a page-1 load. Entries that are null or not product data
        // are skipped, yet paging goes by the raw list size: three products give three rows and
        // move pagingNumber from 1 to 2.
        int listSize = itemTypeList.size();
        if (listSize > 0) {
            List<RecyclerViewAdapterItem> adapterItemList = new ArrayList<>();

            for (int i=0; i<listSize; i++) {
                Object object = itemTypeList.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypeProductData) {
                        DataItemTypeProductData dataItemTypeProductData = (DataItemTypeProductData)object;
                        RecyclerViewAdapterItem itemData = RecyclerViewAdapterItem.create(dataItemTypeProductData, itemType);
                        adapterItemList.add(itemData);
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_user_shop_container.getAdapter()).resetAll(adapterItemList);

            pagingNumber = pagingNumber + 1;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> adapterItemList = new ArrayList<>();
            // An empty first page shows a single no-data row, with a null payload, in place of
            // products.
            RecyclerViewAdapterItem itemData = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA);
            adapterItemList.add(itemData);
            ((GenericFragmentRecyclerViewAdapter) fragment_user_shop_container.getAdapter()).resetAll(adapterItemList);

            // With nothing on page 1 there is no next page, so paging stops until the next reload.
            pagingNumber = 1;
            isLastPage = true;
        }
    }
    public void addRecyclerViewHolderList(List<?> itemTypeList, int itemType) {
        // Appends one further page to the adapter without clearing it; an empty page only marks
        // the end, leaving the rows and page counter as they are.
        int listSize = itemTypeList.size();
        if (listSize > 0) {
            List<RecyclerViewAdapterItem> adapterItemList = new ArrayList<>();

            for (int i=0; i<listSize; i++) {
                Object object = itemTypeList.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypeProductData) {
                        DataItemTypeProductData dataItemTypeProductData = (DataItemTypeProductData)object;
                        RecyclerViewAdapterItem itemData = RecyclerViewAdapterItem.create(dataItemTypeProductData, itemType);
                        adapterItemList.add(itemData);
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_user_shop_container.getAdapter()).addAll(adapterItemList);

            // Advances only after a non-empty page, so the next onLoadMore asks for the following
            // page, for example 2 then 3.
            pagingNumber = pagingNumber + 1;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_user_shop_container.getAdapter()).clear();
    }
    //[E] Data Refresh
    //[S] Data Loading
    private void userInfoData() {
        ((MainApplication) mContext).progressON(getActivity());
        // First step of every refresh. It turns the progress indicator on and asks for the shop
        // owner's profile; the product list is requested only from the success branch, so a failed
        // profile call leaves the list as it was.
        String userId = userShopIntentData.getUserId();
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_INFO, ""+userId, new DataModule.DataModuleListener<DataItemTypeUserInfoData>() {
            @Override
            public void onResult(int successStatus, DataItemTypeUserInfoData data) {
                ((MainApplication) mContext).progressOFF(getActivity());
                //[S]Success Status
                if (successStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        // Kept for the report and block actions, which need the owner's user tag.
                        loadData = data;
                        innerViewHeaderUserShop.setUserProfileImageView(data.getImages());
                        innerViewHeaderUserShop.setNickNameTextView(data.getUserTag());
                        innerViewHeaderUserShop.setCertificationView(data.getCertificationEmail(), data.getCertificationPhone(), data.getCertificationAuth(), data.getCertificationAccount());
                        // Starting the reload here makes the product request run strictly after
                        // the header has been filled.
                        loadData(LOAD_DATA_TYPE_RELOAD);
                    } else {
                        // A success status with no payload is shown as a data error with a retry
                        // button.
                        fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_data_message));
                    }
                }
                //[E]Success Status
            }
            @Override
            public void onFailure(int failureStatus, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                //[S]Failure Status
                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    // Packet and sign-in failures reset the shared signed-in user data before
                    // showing the server's message, so later checks of the user id see a
                    // signed-out state.
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // Network-level failure and error statuses show a generic network message
                    // instead of the server text.
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                //[E]Failure Status
            }
        });
    }
    /**
     * Sends one product-list request. RELOAD resets paging before the request so page 1 is asked
     * for; MORE uses the current pagingNumber. The callback passes the result to set or add
     * depending on the mode captured here.
     */
    private void loadData(int loadDataType) {
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            // Clearing isLastPage here lets paging resume after a reload even when the last
            // earlier page was empty.
            pagingNumber = 1;
            isLastPage = false;
        }
        String userId = userShopIntentData.getUserId();
        int tradeType = queryTransactionType;
        int tradeState = queryTransactionState;
        int page = pagingNumber;
        // Every field is sent as a JSON string, including the numeric codes and page number, and
        // market_type is always "1".
        String postValue = "{\"user_id\":\"" + userId + "\",\"trade_type\":\"" + tradeType + "\",\"trade_state\":\"" + tradeState + "\",\"page\":\"" + page + "\",\"market_type\":\"1\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, postValue, new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            @Override
            public void onResult(int successStatus, List<DataItemTypeProductData> data) {
                MMUtil.e_log("SUCCESS ?? ");
                // Cleared in both callbacks, so a failed MORE request does not block later
                // load-more attempts.
                if (loadDataType == LOAD_DATA_TYPE_MORE) {
                    isLoadingMore = false;
                }
                ((MainApplication) mContext).progressOFF(getActivity());
                //[S]Success Status
                if (successStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    //DataConvert
                    ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                    // The row type follows the trade type currently selected: the SELL code gives
                    // sell rows, the BUY code buy rows. Any other code matches neither branch and
                    // leaves the list untouched.
                    if(loadDataType == LOAD_DATA_TYPE_RELOAD){
                        if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")){
                            setRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_USER_SHOP_SELL_TYPE);
                        } else if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")){
                            setRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_USER_SHOP_BUY_TYPE);
                        }
                    } else if(loadDataType == LOAD_DATA_TYPE_MORE){
                        if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")){
                            addRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_USER_SHOP_SELL_TYPE);
                        } else if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")){
                            addRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_USER_SHOP_BUY_TYPE);
                        }
                    }
                    // Any successful response hides the error view, including an empty page, which
                    // shows through the no-data row instead.
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
                //[E]Success Status
            }
            @Override
            public void onFailure(int failureStatus, String resultMessage) {
                MMUtil.e_log("FAILED ?? "+resultMessage);
                // Same failure handling as userInfoData; only the MORE flag reset is added before
                // it.
                if (loadDataType == LOAD_DATA_TYPE_MORE) {
                    isLoadingMore = false;
                }

                ((MainApplication) mContext).progressOFF(getActivity());
                //[S]Failure Status
                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                //[E]Failure Status
            }
        });
    }
    //[E] Data Loading

    //[S] SwipeRefresh Listener
    @Override
    public void onRefresh() {
        // The swipe spinner is stopped right away; userInfoData shows its own progress indicator.
        swipeLayout.setRefreshing(false);
        userInfoData();
        // For the live-chat shop type onFragmentSelected never sets the loaded flag, so a refresh
        // sets it here; this lets the menu handler reload on later trade-type changes.
        if(userShopIntentData.getUserShopType() == ApplicationCommonData.USER_SHOP_TYPE_LIVE_CHAT){
            if(!isInitLoadedContents){
                isInitLoadedContents = true;
            }
        }
    }
    //[E] SwipeRefresh Listener

    //[S] CommonErrorView.CommonErrorViewListener Listener
    @Override
    public void onClickErrorViewButton(CommonErrorView view, View button, String buttonType) {
        // Debounces using a last-click time kept in the application, shared with other screens: a
        // tap within MIN_CLICK_INTERVAL of the last recorded one is dropped and does not move the
        // stored time.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Button types are matched by exact string; retry and sign-in both rerun the full refresh,
        // and unknown types do nothing.
        if (buttonType.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (buttonType.equals("ERROR_BACK_BUTTON")) {
            if (userShopFragmentListener != null) {
                // The request code tells the host which screen asked to go back.
                userShopFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_RETURN);
            }
        } else if (buttonType.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }
    //[E] CommonErrorView.CommonErrorViewListener Listener

    //[S] GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener Listener
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter fragmentRecyclerViewAdapter, GenericViewHolder fragmentViewHolder, Object data, int dataPosition) {

        MMUtil.e_log("onClickRecyclerViewHolder");
        MMUtil.e_log("onClickRecyclerViewHolder :: "+data);
        if (data != null) {
            if (data instanceof DataItemTypeProductData) {
                DataItemTypeProductData dataItemTypeProductData = (DataItemTypeProductData) data;
                MMUtil.e_log("dataItemTypeProductData :: "+dataItemTypeProductData.getTitle());

                //상세보기 페이지로 Product ID를 가지고 이동
                ProductViewIntentData productViewIntentData = new ProductViewIntentData(ApplicationCommonData.PRODUCT_VIEW_TYPE_USER_SHOP, dataItemTypeProductData.getId());
                // Opens the product detail for the tapped row's id; a return with the product-view
                // return code triggers onRefresh in onActivityResult.
                Intent intent = new Intent(mContext, ProductViewActivity.class);
                intent.putExtra("ProductViewData", productViewIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
            }
        }
    }
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter fragmentRecyclerViewAdapter, GenericViewHolder fragmentViewHolder, int dataPosition) {
        // Loads the next page only when paging has not ended, the reported position is above 1 and
        // no MORE request is pending. The pending flag stops repeated calls from the adapter from
        // asking for the same page twice.
        if(!isLastPage){
            if(dataPosition > 1 && !isLoadingMore){
                isLoadingMore = true;
                loadData(LOAD_DATA_TYPE_MORE);
            }
        }
        // Returns true in every case, whether or not a request was started.
        return true;
    }
    //[E] GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener Listener

    //[S] InnerViewHeaderUserShop.InnerViewHeaderUserShopListener Listener
    @Override
    public void onClickMenuCell(GenericInnerView genericInnerView, ComponentMenuView componentMenuView, GenericMenuCell cell, MenuCellButtonType2Item menuCellButtonType2Item) {
        //판매내역, 구매내역 구분
       if(this.queryTransactionType != menuCellButtonType2Item.getMenuCellButtonCode()){
           // A tap on the trade type already shown does nothing. A new type is stored and, once
           // content has loaded, the list is cleared and refreshed from page 1; before the first
           // load only the stored type changes and is used by that load.
           this.queryTransactionType = menuCellButtonType2Item.getMenuCellButtonCode();
            if(isInitLoadedContents){
              removeAllRecyclerViewHolderList();
              onRefresh();
            }
        }
    }

    @Override
    public void onClickShopReport() {
        MMUtil.e_log("상점 신고하기!");
        // Reporting needs the owner's user tag, so nothing happens until user info has loaded.
        if (loadData == null) {
            return;
        }
        // The report screen gets the report type, an empty second field and the owner's user tag.
        InquiryRegistrationIntentData registrationData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_SHOP_REPORT,"",loadData.getUserTag());
        Intent intentListView = new Intent(mContext, InquiryRegistrationActivity.class);
        intentListView.putExtra("InquiryRegistrationData", registrationData);
        startActivityForResult(intentListView, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
    }
    @Override
    public void onCLickShopIgnore() {
        // Blocking also needs the loaded user info, for the tag shown in the confirmation message.
        if (loadData == null) {
            return;
        }
        MMUtil.e_log("계정 차단하기! :: " + loadData.getId());
        MMUtil.e_log("계정 차단하기! :: " + loadData.getUid());
        MMUtil.e_log("계정 차단하기! :: " + loadData.getUserTag());
        MMUtil.e_log("계정 차단하기! :: " + userShopIntentData.getUserId());
        // The message puts the user tag in square brackets before the localized confirmation text,
        // for example "[tag]" followed by that text.
        String dialog_message_setting_view_ignore_agree_title = "[" + loadData.getUserTag() + "]" + getString(R.string.dialog_message_setting_view_ignore_agree_contents);
        showInformationDialog(ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_IGNORE_AGREE,getString(R.string.dialog_message_setting_view_ignore_agree_title),dialog_message_setting_view_ignore_agree_title);
    }
    @Override
    public void onClickShopLike() {
        // Signed-out viewers, with a user id that is empty after trimming, cannot like a shop.
        if(((MainApplication) getActivity().getApplicationContext()).getUserInfoData().getUserId().trim().equals("")){
            MMUtil.e_log("로그인 안한 사용자가 눌렀을 경우");
            return;
        }
        // Liking one's own shop is ignored; ids are compared by exact string equality.
        if(((MainApplication) mContext).getUserInfoData().getUserId().equals(userShopIntentData.getUserId())){
            MMUtil.e_log("내 상점이야");
            return;
        }
        // The like is sent for the shop owner, and the header count and icon are re-read from the
        // server on success.
        shopLikeAdd(userShopIntentData.getUserId());
    }
    //[E] InnerViewHeaderUserShop.InnerViewHeaderUserShopListener Listener

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a product-view result with the return code causes a reload; other request and
        // result codes are ignored.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY) {
            switch (resultCode) {
                case ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN: {
                    onRefresh();
                } break;
            }
        }
    }

    //[S] 차단하기 등록 API
    private void ignoreAdd(String user_id) {
        // The block request carries only the target user id, serialized by Gson; the date format
        // set next affects Date fields only.
        TxItemTypeIgnoreData txItemTypeIgnoreData = new TxItemTypeIgnoreData();
        txItemTypeIgnoreData.setTarget_user_id(user_id);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Gson gson = gsonBuilder.create();
        String postValue = gson.toJson(txItemTypeIgnoreData);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_IGNORE_ADD, postValue, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int successStatus, DataItemTypeBaseData data) {
                ((MainApplication) mContext).progressOFF(UserShopFragment.this.getActivity());
                //[S]Success Status
                if (successStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // After a successful block the hosting activity reports a result code to its
                    // caller and closes, so this screen is not shown again for the blocked user.
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    Toast.makeText(mContext, getString(R.string.common_ignore_add_success), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    getActivity().setResult(410101, intent);
                    getActivity().finish();
                }
                //[E]Success Status
            }
            @Override
            public void onFailure(int failureStatus, String resultMessage) {
                MMUtil.e_log("failureStatus :: "+failureStatus);
                MMUtil.e_log("resultMessage :: "+resultMessage);
                ((MainApplication) mContext).progressOFF(UserShopFragment.this.getActivity());
                //[S]Failure Status
                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                //[E]Failure Status
            }
        });
    }
    //[E] 차단하기 등록 API

    //[S] 좋아요 등록 API
    private void shopLikeAdd(String user_id) {
        // Builds the like request the same way as the block request: a single target user id
        // serialized with Gson.
        TxItemTypeShopLikeData txItemTypeShopLikeData = new TxItemTypeShopLikeData();
        txItemTypeShopLikeData.setTarget_user_id(user_id);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Gson gson = gsonBuilder.create();
        String postValue = gson.toJson(txItemTypeShopLikeData);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_SHOP_LIKE_ADD, postValue, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int successStatus, DataItemTypeBaseData data) {
                ((MainApplication) mContext).progressOFF(UserShopFragment.this.getActivity());
                //[S]Success Status
                if (successStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                    // Re-reads count and like state instead of changing them locally, so the
                    // header matches the server.
                    getLikeCount(userShopIntentData.getUserId());
                }
                //[E]Success Status
            }
            @Override
            public void onFailure(int failureStatus, String resultMessage) {
                ((MainApplication) mContext).progressOFF(UserShopFragment.this.getActivity());
                //[S]Failure Status
                if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                else if (failureStatus == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_user_shop_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                //[E]Failure Status
            }
        });
    }
    //[E] 좋아요 등록 API

    //[S] 차단하기 추가 다이어로그 Show Sequence
    private void showInformationDialog(int dialogType, String title, String message) {
        // The dialog type travels inside the item so onClickButton can tell which confirmation was
        // answered.
        InformationDialogItem informationDialogItem = new InformationDialogItem(dialogType, title, message);
        InformationDialog.newInstance(informationDialogItem,UserShopFragment.this).show(getChildFragmentManager(), "InformationDialog");
    }
    //[E] 차단하기 추가 다이어로그 Show Sequence
    //[S] 차단하기 다이얼로그 선택 버튼 클릭리스너
    @Override
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem data, int button) {
        // The dialog is closed for every button before the choice is checked.
        informationDialog.CancelDialog();
        // Only button 1 on the block confirmation starts the block request; other buttons just
        // close the dialog.
        if (button == 1) {
            if (data != null) {
                if (data.getDialogType() == ApplicationCommonData.DIALOG_TYPE_SETTING_VIEW_IGNORE_AGREE) {
                    ignoreAdd(userShopIntentData.getUserId());
                }

            }
        }
    }
    //[E] 차단하기 다이얼로그 선택 버튼 클릭리스너

    //[S] 차단하기 리스트 가져오기
    public void getIgnoreList(String user_id){
        MMUtil.e_log("차단 목록 가져오기");
        // Sends the given user id in the user_info header; the response is only logged here.
        String[] headerKeys = {"user_info"};
        String[] headerValues = {user_id};
        new WebUtilsVer2(getActivity())
                .setReqeustCommentStr("차단 목록 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://shop.example/user/hiding-list")
                .addHeaders(headerKeys, headerValues)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] requestKeys) {
                    }
                    @Override
                    public void complete(String[] completeKeys, String resultStr) {
                        try
                        {
                            MMUtil.e_log("resultStr :: "+resultStr);
                        }
                        catch (Exception e )
                        {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void error(int errCode, String errCodeMsg) {
                    }
                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        return null;
                    }
                    @Override
                    public void isRunning() {
                    }
                })
                .request();
    }
    //[E] 차단하기 리스트 가져오기
    //[S] 좋아요 값 가져오기
    public void getLikeCount(String user_id){
        MMUtil.e_log("좋아요 카운트 가져오기");
        // The signed-in user's id goes in the user_info header and the shop owner's id as the
        // target parameter, so the server can report whether the viewer has liked this shop. When
        // nobody is signed in the header value may be empty.
        String user_info = ((MainApplication)mContext).getUserInfoData().getUserId();
        String target_user_id = user_id;
        String[] headerKeys = {"user_info"};
        String[] headerValues = {user_info};
        String[] paramsKeys = {"target_user_id"};
        String[] paramsValues = {target_user_id};
        new WebUtilsVer2(getActivity())
                .setReqeustCommentStr("좋아요 카운트 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://shop.example/user/like")
                .addHeaders(headerKeys, headerValues)
                .addParameters(paramsKeys, paramsValues)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] requestKeys) {
                    }
                    @Override
                    public void complete(String[] completeKeys, String resultStr) {
                        try
                        {
                            MMUtil.e_log("resultStr :: "+resultStr);
                            // Expects an object whose data member holds an int count and a boolean
                            // is_like; any other shape throws and the header stays as it was.
                            JSONObject jsonData = new JSONObject(resultStr);
                            jsonData = jsonData.getJSONObject("data");
                            int like_count = jsonData.getInt("count");
                            boolean is_like = jsonData.getBoolean("is_like");
                            // The icon shows the viewer's own like state and the text shows the
                            // total count.
                            if(is_like) innerViewHeaderUserShop.inner_view_header_user_shop_contents_like_img.setImageResource(R.mipmap.ic_like_on);
                            else innerViewHeaderUserShop.inner_view_header_user_shop_contents_like_img.setImageResource(R.mipmap.ic_like_off);
                            innerViewHeaderUserShop.inner_view_header_user_shop_contents_like_cnt.setText(String.valueOf(like_count));
                        }
                        catch (Exception e )
                        {
                            // Parse errors are only printed, and the error callback below is
                            // empty, so a failed like-count request changes nothing on screen.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void error(int errCode, String errCodeMsg) {
                    }
                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        return null;
                    }
                    @Override
                    public void isRunning() {
                    }
                })
                .request();
    }
    //[E] 좋아요 값 가져오기
}
