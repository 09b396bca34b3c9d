/*
 * Shows a paged list of products in one category, filtered to the "SELL" trade type and "USED"
 * section codes, for a signed-in user, and drops products whose seller appears on the user's
 * hiding lists. The first time the fragment is selected it calls onRefresh. onRefresh clears the
 * adapter and fetches the hiding lists over HTTP, and when that request completes, loadPushData
 * asks for the first page. Scrolling later reaches onLoadMore, which asks for further pages.
 * pagingNumber, isLastPage and isLoadingMore are shared between these calls and the data
 * callbacks, so each page is requested once and paging stops after an empty page. A signed-out
 * user is sent to a sign-in screen, and its result triggers another refresh.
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
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.ProductViewActivity;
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
import com.taldadex.durian.DataModule.IgnoreListModel;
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
 * The fragment is its own listener for the error view's buttons, for the header message box, and
 * for the adapter's item clicks and load-more requests.
 */
public class SearchCategoryFragment extends GenericFragment implements  CommonErrorView.CommonErrorViewListener,
                                                                        InnerViewHeaderMessageBox.InnerViewHeaderMessageBoxListener,
                                                                        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    /**
     * Fields are set directly on the new instance. searchCategoryIntentData must not be null,
     * because onActivityCreated reads the category code from it.
     */
    public static SearchCategoryFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, SearchCategoryIntentData searchCategoryIntentData, SearchCategoryFragmentListener searchCategoryFragmentListener) {
        SearchCategoryFragment searchCategoryFragment = new SearchCategoryFragment();
        searchCategoryFragment.fragmentViewItem = fragmentViewItem;
        searchCategoryFragment.isFirstView = isFirstView;
        searchCategoryFragment.searchCategoryIntentData = searchCategoryIntentData;
        searchCategoryFragment.searchCategoryFragmentListener = searchCategoryFragmentListener;
        return searchCategoryFragment;
    }

    /**
     * Source of queryCategory, which is read once in onActivityCreated.
     */
    private SearchCategoryIntentData searchCategoryIntentData = null;

    /**
     * The host receives onGoBack when the error view's back button is pressed, with
     * INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_RETURN as resultCode.
     */
    public interface SearchCategoryFragmentListener extends GenericFragmentListener {
        public void onGoBack(SearchCategoryFragment searchCategoryFragment, int resultCode);
    }

    private SearchCategoryFragmentListener searchCategoryFragmentListener = null;

    // RecyclerView 기본 컨텐츠
    private RecyclerView fragment_search_category_container = null;
    // RecyclerView Error View
    private CommonErrorView fragment_search_category_error_view = null;
    // RecyclerView 최상단 Description 메시지박스
    private InnerViewHeaderMessageBox innerViewHeaderMessageBox = null;

    private LinearLayoutManager linearLayoutManager = null;      // RecyclerView 레이아웃 매니져
    /**
     * Filled by getIgnoreList's completion callback before that callback starts a reload. Its hide
     * data is matched on hiding_id and its hided data on hider_id, and both are compared against
     * each product's user id.
     */
    private IgnoreArrListModel ignoreArrListModel = null;
    /**
     * These two values tell loadPushData and its callback whether to replace the adapter's items
     * (RELOAD) or append to them (MORE).
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    // RecyclerView 데이터 페이징을 위한 변수 정의
    private int pagingNumber = 1;
    /**
     * Set true once a page comes back with no items; onLoadMore then stops requesting pages until
     * a reload resets it.
     */
    private boolean isLastPage = false;
    /**
     * True only while a MORE request is outstanding, so repeated onLoadMore calls during scrolling
     * do not send duplicate page requests.
     */
    private boolean isLoadingMore = false;

    /**
     * Cached so that a later onCreateView call returns the same view instead of inflating a new
     * one.
     */
    private View mainView = null;

    /**
     * These three values are the request filters sent by loadPushData. They are set at the end of
     * onActivityCreated.
     */
    private int queryCategory;
    private int queryTransactionType;
    private int querySection;

    public SearchCategoryFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only once keeps the view, and the adapter attached to it, across onCreateView
        // calls.
        if(mainView == null) {       // 생성된 레이아웃이 없으면, 새로 생성
            mainView = inflater.inflate(R.layout.fragment_search_category, container, false);
            // The application context is later cast to MainApplication to reach user info, app
            // codes, the progress dialog and the last click time.
            mContext = getActivity().getApplicationContext();           // 어플리케이션 컨텍스트를 가지고 옴
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // RecyclerView 기본 컨텐츠를 처리
        fragment_search_category_container = (RecyclerView) mainView.findViewById(R.id.fragment_search_category_container);
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_search_category_container.setLayoutManager(linearLayoutManager);
        // Item heights can vary, so the RecyclerView is told its size can change with its content.
        fragment_search_category_container.setHasFixedSize(false);
        // RecyclerView 최상단 Description 메시지박스 처리
        innerViewHeaderMessageBox = new InnerViewHeaderMessageBox(mContext, this);
        // RecyclerView 어댑터 생성
        InnerRecyclerViewHolderData innerRecyclerViewHolderData1 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderMessageBox);
        // The adapter receives two holder data objects: the header one carries the message box
        // view, and this second one has the NONE type and no view.
        InnerRecyclerViewHolderData innerRecyclerViewHolderData2 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerSearchShopAdapter fragmentRecyclerSearchShopAdapter = new FragmentRecyclerSearchShopAdapter(mContext, innerRecyclerViewHolderData1, innerRecyclerViewHolderData2, this);
        fragment_search_category_container.setAdapter(fragmentRecyclerSearchShopAdapter);

        // RecyclerView의 아이템 뷰 오류처리
        fragment_search_category_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_search_category_error_view);
        // Adds 112 of bottom padding to the error view.
        fragment_search_category_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_search_category_error_view.setCommonErrorViewListener(this);
        fragment_search_category_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in the READY state, so no error shows until the first load succeeds or fails.
        fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // The trade type and section are looked up by the names "SELL" and "USED" in the product
        // codes held by MainApplication, so every request uses the same two codes.
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        queryCategory = searchCategoryIntentData.getSearchCategoryCode();
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");     // 판매
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");       // 중고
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
        MMUtil.log("MessageBoxFragment - onFragmentSelected()");

        // The adapter hears about selection first; then each bound holder is told.
        if(fragment_search_category_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter();
            genericFragmentRecyclerViewAdapter.onFragmentSelected();
        }

        // findViewHolderForAdapterPosition returns null for positions that are not currently laid
        // out, so only holders on screen get onSelectedViewHolder.
        for(int i = 0; i < fragment_search_category_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_search_category_container.findViewHolderForAdapterPosition(i);

            if(genericViewHolder != null) {
                genericViewHolder.onSelectedViewHolder();
            }
        }

        // Only the first selection loads data. Later selections only switch to the sign-in prompt
        // if the user has since signed out.
        if(isInitLoadedContents == false) {
            isInitLoadedContents = true;

            // 데이터를 모두 삭제하고 신규 데이터를 호출하는 메소드
            onRefresh();
        } else {
            if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                // 로그인 처리하라는 메시지창을 불러옴
                fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_SIGNIN, null);
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected: the adapter first, then each laid-out holder gets
        // onDeselectedViewHolder.
        if(fragment_search_category_container.getAdapter() != null) {
            GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter = (GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter();
            genericFragmentRecyclerViewAdapter.onFragmentDeselected();
        }

        for(int i = 0; i < fragment_search_category_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_search_category_container.findViewHolderForAdapterPosition(i);

            if(genericViewHolder != null) {
                genericViewHolder.onDeselectedViewHolder();
            }
        }
    }

    /**
     * Replaces all adapter items with the product entries in list; elements that are null or not
     * DataItemTypeProductData are skipped. After a non-empty page 1, pagingNumber becomes 2, so it
     * always names the next page to fetch.
     */
    public void setRecyclerViewHolderList(List<?> list, int viewType) {
        int listSize = list.size();

        if(listSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for(int i = 0; i < listSize; i++) {
                Object object = list.get(i);

                if(object != null && object instanceof DataItemTypeProductData) {
                    recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData) object, viewType));
                }
            }

            // ProductListItem 어댑터에 리스트 추가
            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).resetAll(recyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;
        } else {
            // An empty result shows a single NO_DATA placeholder item, resets paging to page 1 and
            // marks the last page, which stops onLoadMore.
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).resetAll(recyclerViewAdapterItemList);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends like setRecyclerViewHolderList but never replaces items. An empty page only marks
     * the last page and leaves the shown list and pagingNumber unchanged.
     */
    public void addRecyclerViewHolderList(List<?> list, int viewType) {
        int listSize = list.size();

        if(listSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();

            for(int i = 0; i < listSize; i++) {
                Object object = list.get(i);

                if(object != null && object instanceof DataItemTypeProductData) {
                    recyclerViewAdapterItemList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData) object, viewType));
                }
            }

            // ProductListItem 어댑터에 리스트 추가
            ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).addAll(recyclerViewAdapterItemList);
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter through its clear method.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_search_category_container.getAdapter()).clear();
    }

    /**
     * Requests page pagingNumber of the product list for the current filters. The callback either
     * replaces (RELOAD) or appends (MORE) the filtered items, and may chain further MORE requests
     * on its own.
     */
    private void loadPushData(final int loadDataType) {
        // A reload shows the progress dialog and restarts from page 1. onRefresh resets the same
        // two fields just before it.
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());
            // 데이터를 모두 삭제하고 신규 데이터를 호출하는 메소드로 페이지 번호 변수를 1로 초기화함
            pagingNumber = 1;
            isLastPage = false;
        }
        // A RELOAD sets this false, so only MORE requests hold onLoadMore back.
        isLoadingMore = (loadDataType == LOAD_DATA_TYPE_MORE);

        int mTradeType = queryTransactionType;
        int mSection = querySection;
        int mCategory = queryCategory;
        int mPages = pagingNumber;

        // The request body is built by string concatenation, with every value quoted as a string
        // and market_type fixed at "1". For example, codes 2, 3 and 15 on page 1 give
        // {"trade_type":"2","section":"3","category":"15","page":"1","market_type":"1"}.
        String inputJson = "";
        inputJson += "{";
        inputJson += "\"trade_type\":\"" + mTradeType + "\",";
        inputJson += "\"section\":\"" + mSection + "\",";
        inputJson += "\"category\":\"" + mCategory + "\",";
        inputJson += "\"page\":\"" + mPages + "\",";
        inputJson += "\"market_type\":\"1\"";
        inputJson += "}";

        // For this request, list results are handled in onResultList, which also receives the
        // DataItemTypeInfo carrying the server's page count.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, inputJson,  new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeProductData> resultData) {
            }
            @Override
            public void onFailure(int errorCode, String message) {
                // Both outcome callbacks clear the loading flag and hide the progress dialog
                // before anything else, so a failure does not block later onLoadMore calls.
                isLoadingMore = false;
                // 로딩을 OFF 처리함
                ((MainApplication)mContext).progressOFF(getActivity());

                // Every handled failure code switches to the RETRY error view. Packet and sign-in
                // failures also reset the stored user info through init(), so the next refresh
                // sees a signed-out user and opens sign-in. Timeout and cancel codes show the
                // generic network message instead of the server's message, and any other code
                // leaves the view unchanged.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {      // 로그인되었는데, 회원 정보가 없는 경우
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {     // 토큰이 만료되었을 경우에 받아오는 오류코드
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {      // 타임아웃 오류
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {      // 쓰레드를 Cancel 했을경우
                    fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
            @Override
            public void onResultList(int resultCode, List<DataItemTypeProductData> resultData, DataItemTypeInfo dataItemTypeInfo) {
                isLoadingMore = false;
                // 로딩을 OFF 처리함
                ((MainApplication)mContext).progressOFF(getActivity());

                // Only the success code updates the list. Any other result code just ends the
                // loading state.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
                    // removeIdList collects products whose seller matches a hiding_id in the hide
                    // data, and hideArraylist collects those matching a hider_id in the hided
                    // data. Both are gathered first and removed afterwards, so removal does not
                    // shift indices inside the scanning loops.
                    ArrayList removeIdList = new ArrayList();
                    ArrayList hideArraylist = new ArrayList();
                    MMUtil.e_log("resultData Size :: " + resultData.size());

                    // Hiding lists are applied only when a user id is present. A signed-out user
                    // gets the page unfiltered in the else branch.
                    if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                        for(int i=0;i<ignoreArrListModel.getHideData().size();i++){
                            for(int j=0;j<resultData.size();j++){
                                if(resultData.get(j).getUserId().equals(ignoreArrListModel.getHideData().get(i).getHiding_id())){
                                    removeIdList.add(resultData.get(j));
                                }
                            }
                        }

                        for(int i=0;i<ignoreArrListModel.getHidedData().size();i++){
                            for(int j=0;j<resultData.size();j++){
                                if(resultData.get(j).getUserId().equals(ignoreArrListModel.getHidedData().get(i).getHider_id())){
                                    hideArraylist.add(resultData.get(j));
                                }
                            }
                        }

                        MMUtil.e_log("Remove List :: " + removeIdList.size());
                        MMUtil.e_log("Hided List :: " + hideArraylist.size());


                        // List.remove(Object) drops one equal element per call; a product listed
                        // in both collections is just not found on the second removal.
                        for(int i=0;i<removeIdList.size();i++){
                            resultData.remove(removeIdList.get(i));
                        }

                        for(int i=0;i<hideArraylist.size();i++){
                            resultData.remove(hideArraylist.get(i));
                        }

                        MMUtil.e_log("총 계산된 List :: " + resultData.size());

                        MMUtil.e_log("총 페이지 수 :: " + dataItemTypeInfo.getPages());

                        // 차단된 항목을 제외하고 남은 항목이 적으면 다음 페이지를 이어서 호출함
                        if(resultData.size() <= 3 && !isLastPage && dataItemTypeInfo.getPages() > pagingNumber){
                            // When 3 or fewer products survive filtering and the server reports
                            // more pages than pagingNumber, the next page is fetched at once. For
                            // example, with 5 pages and pagingNumber 1, 2 survivors are appended,
                            // which moves pagingNumber to 2, and page 2 is then requested. With 0
                            // survivors nothing is appended, so pagingNumber is advanced here
                            // instead.
                            if(resultData.size() > 0) {
                                addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
                            } else {
                                pagingNumber++;
                            }
                            // This chaining repeats until more than 3 products survive, the page
                            // count is reached, or a page arrives empty. The error view is cleared
                            // only on the response that ends the chain.
                            loadPushData(LOAD_DATA_TYPE_MORE);
                        }else {
                            // Outside the chaining case, RELOAD replaces the shown list and MORE
                            // appends to it. Both paths then hide the error view.
                            if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                                setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
                            } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                                addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
                            }

                            // 제대로 응답했으면 화면 에러 표시를 삭제함
                            fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                        }
                    }else{
                        // Signed-out path: the products are shown as received, without hiding-list
                        // filtering.
                        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                            setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
                        } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                            addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
                        }

                        // 제대로 응답했으면 화면 에러 표시를 삭제함
                        fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    }
                }
            }
        });
    }

    /**
     * The type is put into the intent so that onActivityResult can tell that this fragment opened
     * the sign-in screen.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    // 데이터를 모두 삭제하고 신규 데이터를 호출하는 메소드
    public void onRefresh() {
        // A signed-in refresh resets paging, empties the adapter, then fetches the hiding lists.
        // The product reload starts only from that request's completion, so filtering always has
        // fresh lists.
        if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            pagingNumber = 1;
            isLastPage = false;

            List<RecyclerViewAdapterItem> recyclerViewAdapterItemList = new ArrayList<RecyclerViewAdapterItem>();
            ((GenericFragmentRecyclerViewAdapter)fragment_search_category_container.getAdapter()).resetAll(recyclerViewAdapterItemList);

            // The user id is sent as the "user_info" request header.
            getIgnoreList(((MainApplication)mContext).getUserInfoData().getUserId());
        } else {
            // 로그인 선택 화면을 띄우고, 로그인하면 reload를 수행
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String buttonTag) {
        // Taps closer together than MIN_CLICK_INTERVAL, measured from the last click time kept in
        // MainApplication and shared app-wide, are ignored.
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in buttons both go through onRefresh, which either reloads for a
        // signed-in user or opens the sign-in screen.
        if(buttonTag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if(buttonTag.equals("ERROR_BACK_BUTTON")) {
            if(searchCategoryFragmentListener != null) {
                searchCategoryFragmentListener.onGoBack(SearchCategoryFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY_RETURN);
            }
        } else if(buttonTag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    // 화면 클릭 이벤트 처리하는 부분
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object object, int clickId) {
        // Tapping a product opens the product screen with that product's id. Clicks carrying any
        // other object are ignored.
        if(object != null && object instanceof DataItemTypeProductData) {
            DataItemTypeProductData productListItem = (DataItemTypeProductData) object;

            ProductViewIntentData productViewIntentData = new ProductViewIntentData(10001, productListItem.getId());
            Intent productViewIntent = new Intent(mContext, ProductViewActivity.class);
            productViewIntent.putExtra("ProductViewData", productViewIntentData);
            startActivityForResult(productViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
        }
    }

    /**
     * A page is requested only when the list is not at its last page, the last visible position is
     * beyond 1, the user is signed in and no MORE request is pending. A signed-out user is sent to
     * sign in instead. Every call returns true.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int lastVisibilePosition) {
        // 마지막 페이지일 때는 데이터를 호출 안함
        if(isLastPage == false && lastVisibilePosition > 1) {
            if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                // 마지막 페이지가 아닌 경우에 데이터를 호출함
                if (isLastPage == false && lastVisibilePosition > 1 && !isLoadingMore) {
                    MMUtil.log("ShopUsedFragment : onLoadMore - " + lastVisibilePosition);
                    loadPushData(LOAD_DATA_TYPE_MORE);
                }
            } else {
                // 로그인 선택 화면을 띄우고, 로그인하면 reload를 수행
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }
        }
        return true;
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // A banner click only logs the advertisement id.
        MMUtil.log("onClickComponentAdvertisementBannerView : " + advertisementInfoItem.getAdvertisementId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 6140) {
            if(resultCode == 6141) {
                onRefresh();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // After sign-in, the list refreshes only when the returned type is
            // SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT, the type goSigninSelectorActivity sends from
            // this fragment.
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if(signinSelectorIntentData != null) {
                    if(signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {       // 이 화면에서 로그인창을 띄운 경우에만 새로고침 해줌
                        onRefresh();
                    }
                }
            }
        }
    }


    /**
     * Fetches the user's hiding lists with userToken as the "user_info" header. On completion, the
     * response's "data" object is parsed with Gson into ignoreArrListModel, and then the first
     * product page is loaded.
     */
    public void getIgnoreList(String userToken){
        MMUtil.e_log("차단 목록 가져오기");

        WebUtilsVer2 web_data = new WebUtilsVer2(getActivity());

        String[] key_combine = {
                "user_info"
        };
        String[] value_combine = {
                userToken
        };

        // Logging is turned on for the request, and enableForceExcuteIsRunning is set before the
        // callback is attached and the request is sent.
        web_data.setReqeustCommentStr("차단 목록 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://market-api.example/user/hiding-list")
                .addHeaders(key_combine, value_combine)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(final String[] arg0) {
                    }

                    @Override
                    public void isRunning() {
                    }

                    @Override
                    public void error(int arg0, final String arg1) {
                        // A failed connection reports here from the request's worker thread too.
                        fragment_search_category_error_view.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs through the error view's post so that the view change
                                // happens on the UI thread.
                                fragment_search_category_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                            }
                        });
                    }

                    @Override
                    public void complete(String[] arg0, final String resultStr) {
                        try {
                            MMUtil.e_log("resultStr :: " + resultStr);

                            // The response must have a top-level "data" object. A missing key or
                            // invalid JSON throws, is caught below, and no product load happens.
                            JSONObject jsonObject = new JSONObject(resultStr).getJSONObject("data");

                            Gson gson = new Gson();

                            ignoreArrListModel = gson.fromJson(jsonObject.toString(), IgnoreArrListModel.class);

                            // Sign-in is checked again because the user may have signed out while
                            // the request was running.
                            if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                                loadPushData(LOAD_DATA_TYPE_RELOAD);
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed, so the list stays as onRefresh left
                            // it: empty.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog arg0) {
                        // Returns null for the request's custom loading dialog option.
                        return null;
                    }

                }).request();
    }

    /**
     * Fragment events are ignored here.
     */
    @Override
    public void onFragmentEvent(int eventResultCode) {}
}
