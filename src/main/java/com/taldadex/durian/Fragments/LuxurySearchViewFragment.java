/*
 * Shows a luxury auction room search screen: a RecyclerView whose header carries filter info and
 * whose rows are search results fetched page by page through DataModule. searchAction stores the
 * query and starts a reload, and loadData builds a JSON parameter string. Its callback either
 * replaces the list on a reload or appends to it on a load-more, while pagingNumber and isLastPage
 * carry paging state between calls. The adapter's onLoadMore asks for further pages until an empty
 * page arrives. Failures turn the CommonErrorView into retry mode, and its buttons either refresh
 * or go back through SearchViewFragmentListener.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldadex.durian.Activities.EventViewActivity;
import com.taldadex.durian.Activities.FaqViewActivity;
import com.taldadex.durian.Activities.InquiryRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.EventViewIntentData;
import com.taldadex.durian.Activities.IntentData.FaqViewIntentData;
import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.NoticeViewIntentData;
import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Activities.LuxuryDirectProductViewActivity;
import com.taldadex.durian.Activities.LuxurySearchCategoryActivity;
import com.taldadex.durian.Activities.NoticeViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType1Item;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataItemTypeLuxuryAuctionRoomData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderLuxurySearchView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own error view, header, list adapter, menu views and title link views, so every
 * user action on this screen comes back through the callbacks below.
 */
public class LuxurySearchViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, InnerViewHeaderLuxurySearchView.InnerViewHeaderSearchViewListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener
        , ComponentMenuView.ComponentMenuViewListener, ComponentTitleLinkView.ComponentTitleLinkViewListener {
    /**
     * Set only by newInstance; the search text itself comes later through searchAction.
     */
    private SearchViewIntentData searchViewIntentData;
    /**
     * Receives back-navigation and toolbar search-mode updates; every call site checks it for null
     * first.
     */
    private SearchViewFragmentListener searchViewFragmentListener = null;

    private RecyclerView fragment_search_view_container;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * Passed to loadData to pick how the response is applied: RELOAD resets paging and replaces
     * the list, MORE appends to it.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Page number sent with the next request. It is reset to 1 on a reload and goes up by one
     * after each non-empty page, so the first load-more after a reload asks for page 2.
     */
    private int pagingNumber = 1;
    /**
     * When true, onLoadMore stops asking for more pages; it is set once an empty page comes back.
     */
    private boolean isLastPage = false;

    private View mainView;
    private CommonErrorView fragment_search_view_error_view;
    private InnerViewHeaderLuxurySearchView innerViewHeaderSearchView;

    /**
     * The four filter fields hold product codes from the application's code table, and
     * onActivityCreated starts each one at the "NONE" code.
     */
    private int queryTransactionType;
    private int querySection;
    private int queryCategory;
    private int queryTransactionState;

    /**
     * Last text given to searchAction; reloads and load-more requests reuse it.
     */
    private String querySearchText;

    /**
     * Builds the fragment by writing the caller's values straight into fields, which later
     * lifecycle and request methods then read.
     */
    public static LuxurySearchViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                                 SearchViewIntentData searchViewIntentData,
                                                 SearchViewFragmentListener searchViewFragmentListener) {
        LuxurySearchViewFragment fragment = new LuxurySearchViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.searchViewIntentData = searchViewIntentData;
        fragment.searchViewFragmentListener = searchViewFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only once, so a view re-created later returns the same cached view and its
        // state. mContext is the application context, which other methods cast to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_search_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each filter starts at the "NONE" code, so the header shows no active filter and loadData
        // leaves out the category parameter at first.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE");
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE");
        queryCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
        queryTransactionState = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "NONE");

        fragment_search_view_container = (RecyclerView) mainView.findViewById(R.id.fragment_search_view_container);
        // The list is laid out as a single vertical column.
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_search_view_container.setLayoutManager(linearLayoutManager);
        fragment_search_view_container.setHasFixedSize(false);

        // The header view reports filter clicks back to this fragment. It is wrapped as the
        // adapter's header holder data, so it sits above the result rows.
        innerViewHeaderSearchView = new InnerViewHeaderLuxurySearchView(mContext, this);
        InnerRecyclerViewHolderData innerRecyclerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderSearchView);
        InnerRecyclerViewHolderData innerRecyclerViewHolderData2 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
        FragmentRecyclerShopAdapter adapter = new FragmentRecyclerShopAdapter(mContext, innerRecyclerViewHolderData, null, this);
        fragment_search_view_container.setAdapter(adapter);

        // The header is given the starting codes so its filter labels match the query fields.
        innerViewHeaderSearchView.setFilterLeftInfo(queryTransactionType, querySection, queryCategory);
        innerViewHeaderSearchView.setFilterRightInfo(queryTransactionState);

        fragment_search_view_error_view = (CommonErrorView)mainView.findViewById(R.id.fragment_search_view_error_view);
        // Bottom padding of 112 keeps the error content clear of the area below the list. The
        // error view starts hidden with the NONE type until a request fails.
        fragment_search_view_error_view.setViewPadding(new PaddingDataType(0, 0 , 0, 112));
        fragment_search_view_error_view.setCommonErrorViewListener(this);
        fragment_search_view_error_view.setViewBackgroundColor(R.color.fragment_search_view_background_color);
        fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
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
        MMUtil.log("SearchViewFragment - onBackPressed()");
    }

    /**
     * Passes the selection on to the adapter and then to each view holder that is currently laid
     * out; findViewHolderForAdapterPosition returns null for rows that are off screen, and those
     * rows are skipped.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("SearchViewFragment - onFragmentSelected()");
        if (fragment_search_view_container.getAdapter() != null)
            ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).onFragmentSelected();

        for (int i = 0; i < fragment_search_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder ViewHolder = (GenericViewHolder) fragment_search_view_container.findViewHolderForAdapterPosition(i);
            if (ViewHolder != null)
                ViewHolder.onSelectedViewHolder();
        }

        // Only the flag is set here; this fragment does not load any content when it is first
        // selected.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
        }
    }

    /**
     * Mirrors onFragmentSelected: deselection reaches the adapter first and then every view holder
     * that is attached.
     */
    @Override
    public void onFragmentDeselected() {
        MMUtil.log("SearchViewFragment - onFragmentDeselected()");
        if (fragment_search_view_container.getAdapter() != null)
            ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).onFragmentDeselected();

        for (int i = 0; i < fragment_search_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder ViewHolder = (GenericViewHolder) fragment_search_view_container.findViewHolderForAdapterPosition(i);
            if (ViewHolder != null)
                ViewHolder.onDeselectedViewHolder();
        }
    }

    @Override
    public void onFragmentEvent(int event) {
    }

    /**
     * Replaces the whole list with a reload result. Only non-null
     * DataItemTypeLuxuryAuctionRoomData entries become rows. The page count moves forward whenever
     * the raw list is non-empty, even if no entry passes the type check.
     */
    public void setRecyclerViewHolderList(List<?> itemList, int viewHolderType) {
        int totalItemSize = itemList.size();
        if (totalItemSize > 0) {
            List recyclerViewItemList = new ArrayList<>();

            for (int i = 0 ; i < totalItemSize ; i ++) {
                Object itemData = itemList.get(i);
                if (itemData != null) {
                    if (itemData instanceof DataItemTypeLuxuryAuctionRoomData) {  // 실제 검색 목록
                        recyclerViewItemList.add(RecyclerViewAdapterItem.create((DataItemTypeLuxuryAuctionRoomData)itemData, viewHolderType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).resetAll(recyclerViewItemList);
            // After a reload of page 1 this becomes 2, ready for the first load-more.
            pagingNumber ++;
            isLastPage = false;
        } else {  // 빈 목록 표시
            List recyclerViewItemList = new ArrayList<>();
            recyclerViewItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).resetAll(recyclerViewItemList);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends a load-more result to the existing rows. An empty page only sets isLastPage, which
     * leaves the rows and the page number as they are.
     */
    public void addRecyclerViewHolderList(List<?> itemList, int viewHolderType) {
        int totalItemSize = itemList.size();
        if (totalItemSize > 0) {
            List recyclerViewItemList = new ArrayList<>();

            for (int i = 0 ; i < totalItemSize ; i ++) {
                Object itemData = itemList.get(i);
                if (itemData != null) {
                    if (itemData instanceof DataItemTypeLuxuryAuctionRoomData) {
                        recyclerViewItemList.add(RecyclerViewAdapterItem.create((DataItemTypeLuxuryAuctionRoomData)itemData, viewHolderType));
                    }
                }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).addAll(recyclerViewItemList);
            pagingNumber ++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).clear();
    }

    /**
     * Stores the text so that later load-more and refresh calls repeat the same query, then starts
     * from page 1.
     */
    public void searchAction(String searchText) {
        querySearchText = searchText;
        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    /**
     * A query made only of whitespace shows a toast and returns before any request, so the paging
     * state and the list stay untouched.
     */
    private void loadData(int loadDataType) {
        if (querySearchText.trim().equals("")) {
            Toast.makeText(mContext, getString(R.string.common_search_empty), Toast.LENGTH_LONG).show();
            return;
        }
        // The progress indicator is shown only for reloads, but both callbacks hide it on every
        // path.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder params = new StringBuilder();
        // Builds the JSON body by hand. With the category at NONE and the search text bag on page
        // 1, the result is {"srch":"bag","page":"1"}, and the page number is sent as a string.
        params.append("{");
        // 공통코드 데이터를 참조하지 않거나 요청 값이 NONE 인 경우는 전달하지 않는다.
        if (queryCategory != productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {
            params.append("\"category\":").append("\"").append(queryCategory).append("\"").append(",");
        }
        // 검색어의 역슬래시와 따옴표는 JSON 문자열로 이스케이프한다.
        String escapedSearchText = querySearchText.replace("\\", "\\\\").replace("\"", "\\\"");
        params.append("\"srch\":").append("\"").append(escapedSearchText).append("\"").append(",");
        params.append("\"page\":").append("\"").append(pagingNumber).append("\"").append("}");

        // The callback runs later, so the loadDataType it captured decides whether the result
        // replaces the rows or is appended to them.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LUXURY_AUCTION_ROOM_LIST, params.toString(), new DataModule.DataModuleListener<List<DataItemTypeLuxuryAuctionRoomData>>() {
            @Override
            public void onResultList(int responseType, List<DataItemTypeLuxuryAuctionRoomData> dataItemTypeMainRoomList, DataItemTypeInfo resultDataTypeInfo) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Only a success response updates the rows and hides the error view. Whatever the
                // response type, the listener then gets search mode 0.
                if (responseType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD)
                        setRecyclerViewHolderList(dataItemTypeMainRoomList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_LUXURY_SHOP_TYPE);
                    else if (loadDataType == LOAD_DATA_TYPE_MORE)
                        addRecyclerViewHolderList(dataItemTypeMainRoomList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_LUXURY_SHOP_TYPE);

                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
                if (searchViewFragmentListener != null)
                    searchViewFragmentListener.onToolbarViewSearchModeState(LuxurySearchViewFragment.this, 0);
            }

            @Override
            public void onResult(int responseType, List<DataItemTypeLuxuryAuctionRoomData> dataItemTypeMainRoomList) {
            }

            // Every failure type listed shows the retry error view. The packet and sign-in
            // failures also reset the stored user info, and the two network-level statuses replace
            // the server message with a common network error string. Afterwards the listener gets
            // search mode 1 and the progress indicator is hidden.
            @Override
            public void onFailure(int responseType, String errorMessage) {
                if (responseType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (responseType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (responseType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (responseType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if (responseType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                if (searchViewFragmentListener != null)
                    searchViewFragmentListener.onToolbarViewSearchModeState(LuxurySearchViewFragment.this, 1);
                ((MainApplication)mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Opens the product page for the auction room that was tapped, passing its id in the intent
     * extra.
     */
    private void goProductViewActivity(String auctionRoomId) {
        MallProductViewIntentData mallProductViewIntentData = new MallProductViewIntentData(10011, auctionRoomId);
        Intent mallProductViewIntent = new Intent(mContext, LuxuryDirectProductViewActivity.class);
        mallProductViewIntent.putExtra("MallProductViewData", mallProductViewIntentData);
        startActivityForResult(mallProductViewIntent, 2410);
    }

    /**
     * Repeats the last query from page 1; the retry and sign-in buttons and the result of a
     * product view all end up here.
     */
    public void onRefresh() {  // 외부(다른 액티비티에서 받는 이벤트 처리시 해당 함수를 부른다.)
        MMUtil.e_log("onRefresh ???????????????????????? ");
        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View errorView, String buttonName) {// CommonErrorViewListener - onClickErrorViewButton()

        // Throttles clicks against a last-click time that is shared across the whole application.
        // A tap that comes sooner than MIN_CLICK_INTERVAL after the previous recorded click is
        // ignored and does not update the time.
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Both retry and sign-in simply reload the search; back is forwarded to the listener with
        // the NONE request code.
        if (buttonName.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (buttonName.equals("ERROR_BACK_BUTTON")) {
            if(searchViewFragmentListener != null)
                searchViewFragmentListener.onGoBack(LuxurySearchViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);
        } else if (buttonName.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    @Override
    public void onClickFilterButton(InnerViewHeaderLuxurySearchView innerViewHeaderSearchView, int buttonId) {// InnerViewHeaderSearchViewListener - onClickFilterButton()

    }

    /**
     * Only search result rows react to a tap; taps on other item types and on null items do
     * nothing.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter recyclerAdapter, GenericViewHolder parentHolder, Object itemData, int position) {// GenericFragmentRecyclerViewAdapterListener - onClickRecyclerViewHolder()
        if (itemData != null) {
            if (itemData instanceof DataItemTypeLuxuryAuctionRoomData) {  // 검색된 아이템 뷰 클릭하는경우
                goProductViewActivity(((DataItemTypeLuxuryAuctionRoomData)itemData).getId());
            }
        }
    }

    /**
     * Asks for the next page only while more pages may remain and the position is past the first
     * two adapter rows. It returns true in every case.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter recyclerAdapter, GenericViewHolder parentHolder, int position) {// GenericFragmentRecyclerViewAdapterListener - onLoadMore()
        if (!isLastPage && position > 1) {
            MMUtil.e_log("여기 계속 부르는거지?  2222");
            loadData(LOAD_DATA_TYPE_MORE);
        }
        return true;
    }


    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell menuCell, Object selectedMenuCellData) {

        // Menu views are told apart by their view id string. A category cell opens the category
        // search screen with the cell's title and code.
        if (componentMenuView.getViewId().equals("UsedCategoryMenuView")) {

            if (selectedMenuCellData instanceof MenuCellButtonType1Item) {
                int componentMenuViewId = menuCell.getMenuCellCode();
                MenuCellButtonType1Item menuCellButtonType1Item = (MenuCellButtonType1Item)selectedMenuCellData;
                MMUtil.e_log("InnerViewHeaderType1 - onClickMenuCell() - " + menuCellButtonType1Item.getMenuCellButtonTitle());
                MMUtil.e_log("InnerViewHeaderType1 - onClickMenuCell() - " + menuCellButtonType1Item.getMenuCellButtonCode());

                String queryTitle = menuCellButtonType1Item.getMenuCellButtonTitle();
                int searchCategory = menuCellButtonType1Item.getMenuCellButtonCode();
                SearchCategoryIntentData searchCategoryIntentData = new SearchCategoryIntentData(searchCategory, queryTitle);
                Intent searchCategoryIntent = new Intent(mContext, LuxurySearchCategoryActivity.class);
                searchCategoryIntent.putExtra("SearchCategoryData", searchCategoryIntentData);
                startActivityForResult(searchCategoryIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY);
            }

        } else if (componentMenuView.getViewId().equals("TransactionTypeMenuView")) {
            // Transaction type cells are recognised here, but no action follows.
            if (selectedMenuCellData instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item)selectedMenuCellData;
            }
        }
    }

    /**
     * Each title link opens its screen only for menu id 0; any other id, or a view id not listed,
     * is ignored.
     */
    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int menuId) {
        if (componentTitleLinkView.getViewId().equals("NoticeMenu_TitleLinkView")) {
            if (menuId == 0) {
                goNoticeViewActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("FaqMenu_TitleLinkView")) {
            if (menuId == 0) {
                goFaqViewActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("InquiryMenu_TitleLinkView")) {
            if (menuId == 0) {
                goInquiryRegistrationActivity();
            }
        } else if (componentTitleLinkView.getViewId().equals("EventMenu_TitleLinkView")) {
            if (menuId == 0) {
                goEventViewActivity();
            }
        }
    }

    /**
     * Refreshes the results only when the product view request comes back with its return result
     * code; every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        }
    }

    /**
     * Each of the four launch helpers wraps a fixed value in its intent data and starts its
     * activity with its own request code.
     */
    private void goNoticeViewActivity() {
        NoticeViewIntentData noticeViewIntentData = new NoticeViewIntentData(1011);
        Intent noticeViewIntent = new Intent(mContext, NoticeViewActivity.class);
        noticeViewIntent.putExtra("NoticeViewData", noticeViewIntentData);
        startActivityForResult(noticeViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY);
    }

    private void goFaqViewActivity() {
        FaqViewIntentData faqViewIntentData = new FaqViewIntentData(1011);
        Intent faqViewIntent = new Intent(mContext, FaqViewActivity.class);
        faqViewIntent.putExtra("FaqViewData", faqViewIntentData);
        startActivityForResult(faqViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY);
    }

    private void goInquiryRegistrationActivity() {
        InquiryRegistrationIntentData inquiryRegistrationIntentData = new InquiryRegistrationIntentData((1011));
        Intent InquiryRegistrationIntent = new Intent(mContext, InquiryRegistrationActivity.class);
        InquiryRegistrationIntent.putExtra("InquiryRegistrationData", inquiryRegistrationIntentData);
        startActivityForResult(InquiryRegistrationIntent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
    }

    private void goEventViewActivity() {
        EventViewIntentData eventViewIntentData = new EventViewIntentData(1011);
        Intent eventViewIntent = new Intent(mContext, EventViewActivity.class);
        eventViewIntent.putExtra("EventViewData", eventViewIntentData);
        startActivityForResult(eventViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY);
    }


    /**
     * onGoBack comes from the error view's back button. onToolbarViewSearchModeState gets
     * queryMode 0 after a list result and 1 after a failure.
     */
    public interface SearchViewFragmentListener extends GenericFragment.GenericFragmentListener {
        void onGoBack(LuxurySearchViewFragment searchViewFragment, int requestId);
        void onToolbarViewSearchModeState(LuxurySearchViewFragment searchViewFragment, int queryMode);
    }
}
