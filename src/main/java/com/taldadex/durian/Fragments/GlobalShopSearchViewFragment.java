/*
 * Shows paged product search results in a RecyclerView under a header view that carries filter
 * info, and sends taps on products, category menu cells and title links to other screens. A search
 * begins with searchAction, which stores the keyword and calls loadData in reload mode. loadData
 * builds a JSON query string from the filter codes, the keyword and the current page, then passes
 * it to DataModule. On success, a reload replaces the whole list through
 * setRecyclerViewHolderList, while a load-more appends through addRecyclerViewHolderList; both
 * update pagingNumber and isLastPage, which onLoadMore reads before asking for the next page.
 * Views and filter codes are set up in onActivityCreated, so that must run before any search.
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

import com.google.gson.Gson;
import com.taldadex.durian.Activities.EventViewActivity;
import com.taldadex.durian.Activities.FaqViewActivity;
import com.taldadex.durian.Activities.GlobalProductViewActivity;
import com.taldadex.durian.Activities.GlobalSearchCategoryActivity;
import com.taldadex.durian.Activities.InquiryRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.EventViewIntentData;
import com.taldadex.durian.Activities.IntentData.FaqViewIntentData;
import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.NoticeViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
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
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerSearchShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderGlobalSearchView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own listener for the error view buttons, the header filter, the adapter's
 * load-more and item clicks, menu cells and title links, so every user event comes back into
 * methods of this class.
 */
public class GlobalShopSearchViewFragment extends GenericFragment
        implements CommonErrorView.CommonErrorViewListener,
        InnerViewHeaderGlobalSearchView.InnerViewHeaderSearchViewListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        ComponentMenuView.ComponentMenuViewListener,
        ComponentTitleLinkView.ComponentTitleLinkViewListener
{
    /**
     * Launch data handed in through newInstance and stored on this instance.
     */
    private SearchViewIntentData searchViewIntentData;

    /**
     * Load mode for loadData that resets paging to page 1, shows the progress indicator and
     * replaces the list with the result; the value is only compared for equality.
     */
    private static final int LOAD_DATA_TYPE_RELOAD= 10011;

    /**
     * Load mode for loadData that sends the current pagingNumber without resetting it and appends
     * the result to the list.
     */
    private static final int LOAD_DATA_TYPE_MORE= 10021;

    /**
     *  필수
     */
    public interface SearchViewFragmentListener extends GenericFragmentListener {

        /**
         * Called from the error view's back button with
         * INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE as the request code.
         */
        void onGoBack(GlobalShopSearchViewFragment searchViewFragment, int requestCode);

        /**
         * Receives 0 after every onResultList callback, whatever its result code, and 1 after
         * every onFailure callback.
         */
        void onToolbarViewSearchModeState(GlobalShopSearchViewFragment searchViewFragment, int searchModeState);

    }

    /**
     * 필수
     */
    private View mainView;

    /**
     * May stay null; each call site in this class checks it before use.
     */
    private SearchViewFragmentListener searchViewFragmentListener = null;

    /**
     * Error overlay; set to ERROR_VIEW_TYPE_NONE at setup and after a successful load, and to
     * ERROR_VIEW_TYPE_RETRY on the handled failure codes.
     */
    private CommonErrorView fragment_search_view_error_view;

    private RecyclerView fragment_search_view_container;

    /**
     * Header row of the list; it is wrapped as the adapter's header holder data and shows the
     * current filter values.
     */
    private InnerViewHeaderGlobalSearchView innerViewHeaderGlobalSearchView;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Block list model; a fresh empty one is made in the constructor and again in
     * onActivityCreated, and getIgnoreList replaces it with the parsed server data.
     */
    private IgnoreArrListModel ignoreArrListModel;

    /**
     * Category filter code; starts at the product category group's "NONE" code, and loadData only
     * sends a category field when the value differs from that code.
     */
    private int queryCategory;

    /**
     * Section filter code; starts at its group's "NONE" code and is only sent when it differs from
     * it.
     */
    private int querySection;

    /**
     * Trade type filter code; starts at its group's "NONE" code and is only sent when it differs
     * from it.
     */
    private int queryTransactionType;

    /**
     * Trade state filter code; starts at its group's "NONE" code and is only sent when it differs
     * from it.
     */
    private int queryTransactionState;

    /**
     * Page number placed in the next query. A reload sets it to 1, and each non-empty page adds 1:
     * a reload sends page 1, gets results and leaves 2, so the next load-more sends page 2 and
     * leaves 3. An empty reload puts it back to 1; an empty load-more leaves it unchanged.
     */
    private int pagingNumber;

    /**
     * True once a reload or load-more comes back empty; onLoadMore asks for no more pages while it
     * is set, and a reload clears it.
     */
    private boolean isLastPage;

    /**
     * Keyword set only by searchAction and reused by every later reload and load-more, including
     * refreshes.
     */
    private String querySearchText;

    /**
     * GenericFragment - 해당 프래그먼트 초기화 및 사용 할 프래그먼트 데이터 셋팅
     */
    public static GlobalShopSearchViewFragment newInstance(FragmentViewItem fragmentViewItem
            , boolean isFirstView
            , SearchViewIntentData searchViewIntentData
            , SearchViewFragmentListener searchViewFragmentListener) {

        // The fragment is built with the no-argument constructor, and the view item, first-view
        // flag, intent data and listener are assigned straight onto the instance fields.
        GlobalShopSearchViewFragment searchViewFragment = new GlobalShopSearchViewFragment();
        searchViewFragment.fragmentViewItem = fragmentViewItem;
        searchViewFragment.isFirstView = isFirstView;

        /**
         * 해당 프래그먼트 초기화
         */
        searchViewFragment.searchViewIntentData = searchViewIntentData;

        searchViewFragment.searchViewFragmentListener = searchViewFragmentListener;

        return searchViewFragment;
    }

    /**
     * Starts paging at page 1 and not on the last page, so the first load sends page 1.
     */
    public GlobalShopSearchViewFragment()
    {
        super();

        this.searchViewFragmentListener = null;
        this.ignoreArrListModel = new IgnoreArrListModel();
        this.pagingNumber = 1;
        this.isLastPage = false;
    }

    /**
     * 필수
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    /**
     * 필수
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout only once; later calls return the same view object, so the views
        // found in onActivityCreated keep pointing at it. mContext is the application context,
        // which the class later casts to MainApplication for codes, progress and click times.
        if(mainView == null) {

            mainView = inflater.inflate(R.layout.fragment_search_view, container, false);

            /**
             * 서비스 context
             */
            mContext = getActivity().getApplicationContext();



        }

        return mainView;

    }

    /**
     * 필수
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Product code table read from the application; loadData reads it again to compare each
        // filter with its "NONE" code.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        this.ignoreArrListModel = new IgnoreArrListModel();

        // Every filter starts at the "NONE" code of its group, so at first no filter field appears
        // in the query.
        this.queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE");
        this.querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE");
        this.queryCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
        this.queryTransactionState = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "NONE");

        this.fragment_search_view_container = (RecyclerView)mainView.findViewById(R.id.fragment_search_view_container);

        this.linearLayoutManager = new LinearLayoutManager(mContext);

        this.fragment_search_view_container.setLayoutManager(this.linearLayoutManager);
        // Tells RecyclerView its own size may change as adapter contents change.
        this.fragment_search_view_container.setHasFixedSize(false);

        innerViewHeaderGlobalSearchView = new InnerViewHeaderGlobalSearchView(mContext, this);

        /**
         * RecyclerView - HeaderView // FooterView
         */
        InnerRecyclerViewHolderData innerRecyclerViewHolderHeaderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderGlobalSearchView);
        // The footer slot uses the NONE holder type with no view.
        InnerRecyclerViewHolderData innerRecyclerViewHolderFooterData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // The adapter takes the header and footer data, and this fragment as its listener for
        // onLoadMore and onClickRecyclerViewHolder.
        FragmentRecyclerSearchShopAdapter fragmentRecyclerSearchShopAdapter = new FragmentRecyclerSearchShopAdapter(mContext, innerRecyclerViewHolderHeaderData, innerRecyclerViewHolderFooterData, this);

        this.fragment_search_view_container.setAdapter(fragmentRecyclerSearchShopAdapter);

        /**
         * FilterInfo
         */
        innerViewHeaderGlobalSearchView.setFilterLeftInfo(this.queryTransactionType, this.querySection, this.queryCategory);

        // The header's filter labels are filled from the same starting codes that loadData
        // compares against.
        innerViewHeaderGlobalSearchView.setFilterRightInfo(this.queryTransactionState);



        this.fragment_search_view_error_view = (CommonErrorView)mainView.findViewById(R.id.fragment_search_view_error_view);
        // Error view gets 112 bottom padding, with zero on the other three sides.
        this.fragment_search_view_error_view.setViewPadding(new PaddingDataType(0,0,0, 112));
        this.fragment_search_view_error_view.setCommonErrorViewListener(this);
        this.fragment_search_view_error_view.setViewBackgroundColor(R.color.fragment_search_view_background_color);
        // Error view starts in the NONE type with no message.
        this.fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);


    }

    /**
     * 필수
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * 필수
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * 필수
     */
    @Override
    public void onBackPressed() {

        MMUtil.log("SearchViewFragment - onBackPressed()");

    }

    /**
     * 필수
     */
    @Override
    public void onFragmentSelected() {

       // Passes selection on to the adapter first, then to each holder that is currently laid out;
       // the first selection only sets isInitLoadedContents and starts no load.
       MMUtil.log("SearchViewFragment - onFragmentSelected()");

        /**
         * RecyclerView에 addOnScrollListener 추가 되어 있는 클래스에 호출
         */
        if(this.fragment_search_view_container.getAdapter() != null) {

            ((GenericFragmentRecyclerViewAdapter) this.fragment_search_view_container.getAdapter()).onFragmentSelected();

        }

        /**
         * RecyclerView - 선택된 Holder 만 Event 랑 연결
         */
        for(int i = 0; i < this.fragment_search_view_container.getAdapter().getItemCount(); i++) {

            // findViewHolderForAdapterPosition gives null for positions that are not laid out at
            // the moment, so only visible holders get the call.
            GenericViewHolder genericViewHolder = (GenericViewHolder)this.fragment_search_view_container.findViewHolderForAdapterPosition(i);
            if(genericViewHolder != null) {

                genericViewHolder.onSelectedViewHolder();

            }
        }

        /**
         * 최초 호출 시
         */
        if(!this.isInitLoadedContents) {

            // Marks that this fragment has been selected once, so this branch runs only on the
            // first selection.
            this.isInitLoadedContents = true;

        }
    }

    /**
     * 필수
     */
    @Override
    public void onFragmentDeselected() {

        // Mirrors onFragmentSelected: the adapter is told first, then every laid-out holder is
        // detached from its events.
        MMUtil.log("SearchViewFragment - onFragmentDeselected()");

        /**
         * RecyclerView에 addOnScrollListener 추가 되어 있는 클래스에 호출
         */
        if(this.fragment_search_view_container.getAdapter() != null) {

            ((GenericFragmentRecyclerViewAdapter) this.fragment_search_view_container.getAdapter()).onFragmentDeselected();

        }

        /**
         * RecyclerView - 비선택된 홀더 Event 랑 연결 해제
         */
        for(int i = 0; i < this.fragment_search_view_container.getAdapter().getItemCount(); i++) {

            // Positions that are not laid out return null and are skipped.
            GenericViewHolder genericViewHolder = (GenericViewHolder)this.fragment_search_view_container.findViewHolderForAdapterPosition(i);
            if(genericViewHolder != null) {

                genericViewHolder.onDeselectedViewHolder();

            }

        }


    }

    /**
     * 필수
     */
    @Override
    public void onFragmentEvent(int fragmentEvent) {



    }

    /**
     * 버튼 클릭 이벤트 Listener
     * @param commonErrorView
     * @param view
     * @param onClickCode
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String onClickCode) {

        /**
         * 버튼 제스쳐 간격 체크
         */
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) return;

        /**
         * 현재 버튼 클릭 시간 저장
         */
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Clicks that come sooner than MIN_CLICK_INTERVAL after the last recorded click are
        // dropped; that time is kept on MainApplication, so it is shared across the app. Retry and
        // sign-in both reload with the stored keyword and filters, back asks the listener to
        // leave, and any other code does nothing.
        if(onClickCode.equals("ERROR_RETRY_BUTTON")) {

            /**
             * 데이터 새로고침 처리
             */
            this.onRefresh();

        } else if(onClickCode.equals("ERROR_BACK_BUTTON")) {

            if(this.searchViewFragmentListener != null) {

                this.searchViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);

            }

        } else if(onClickCode.equals("ERROR_SIGNIN_BUTTON")) {

            /**
             * 데이터 새로고침 처리
             */
            this.onRefresh();

        }

    }

    /**
     * RecyclerViewAdapter - LoadMore Listener
     * @param genericFragmentRecyclerAdapter
     * @param position
     * @return
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerAdapter, GenericViewHolder genericViewHolder, int position) {

        /**
         * 데이터 다음페이지 가져오기
         */
        if(!this.isLastPage) {

            // Even when more pages remain, a position of 0 or 1 fetches nothing; only positions
            // above 1 request the next page.
            if(position > 1) {

                MMUtil.e_log("여기 계속 부르는거지?  2222");

                // Sends the current pagingNumber, which the last non-empty page already moved one
                // past the page it loaded.
                this.loadData(LOAD_DATA_TYPE_MORE);

            }

        }

        // Returns true in every case, whether or not a page was requested.
        return true;
    }

    /**
     * RecyclerViewAdapter - onClickInnerRecyclerViewHolder Listener
     * @param genericFragmentRecyclerViewAdapter
     * @param genericViewHolder
     * @param data
     * @param position
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object data, int position) {

        // Only product items open the product screen, using the product's id; taps on other items,
        // such as the no-data row, do nothing.
        if(data != null && data instanceof DataItemTypeProductData) {

            /**
             * 상품화면으로 이동
             */
            this.goProductViewActivity(((DataItemTypeProductData)data).getId());

        }

    }

    /**
     * ComponentMenuView - onClickMenuCell Listener
     * @param componentMenuView
     * @param genericMenuCell
     * @param data
     */
    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, final GenericMenuCell genericMenuCell, Object data) {

        // Menu views are told apart by their view id string; only "UsedCategoryMenuView" cells
        // with a type 1 item start a screen here.
        if(componentMenuView.getViewId().equals("UsedCategoryMenuView")) {

            if(data instanceof MenuCellButtonType1Item) {

                final int menuItemCode = genericMenuCell.getMenuCellCode();

                final MenuCellButtonType1Item menuCellButtonItem = (MenuCellButtonType1Item)data;

                MMUtil.e_log("InnerViewHeaderType1 - onClickMenuCell() - " + menuCellButtonItem.getMenuCellButtonTitle());

                MMUtil.e_log("InnerViewHeaderType1 - onClickMenuCell() - " + menuCellButtonItem.getMenuCellButtonCode());


                // The cell's title and code become the category name and id for the category
                // search screen.
                String SearchCategoryName = menuCellButtonItem.getMenuCellButtonTitle();
                int SearchCategoryId = menuCellButtonItem.getMenuCellButtonCode();


                SearchCategoryIntentData data2 = new SearchCategoryIntentData(SearchCategoryId, SearchCategoryName);
                Intent goSearchCategorytIntent = new Intent(mContext, GlobalSearchCategoryActivity.class);
                // The category data travels under the "SearchCategoryData" extra key, and the
                // screen is started for a result with the search-category request code.
                goSearchCategorytIntent.putExtra("SearchCategoryData", data2);
                startActivityForResult(goSearchCategorytIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY);

            }

        } else if(componentMenuView.getViewId().equals("TransactionTypeMenuView")) {

            if(data instanceof MenuCellButtonType2Item) {

                final MenuCellButtonType2Item menuCellButtonItem = (MenuCellButtonType2Item)data;

            }

        }

    }

    /**
     *
     * @param componentTitleLinkView
     * @param selectedLinkItemPosition
     */
    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int selectedLinkItemPosition) {

        // Title links are matched by view id, and for each of the four ids only position 0 opens a
        // screen; any other position or id does nothing.
        if(componentTitleLinkView.getViewId().equals("NoticeMenu_TitleLinkView")) {

            /**
             * 공지사항
             */
            if(selectedLinkItemPosition == 0) {

                /**
                 * 공지사항 화면으로 이동
                 */
                this.goNoticeViewActivity();

            }

        } else if(componentTitleLinkView.getViewId().equals("FaqMenu_TitleLinkView")) {

            /**
             * 자주 묻는 질문
             */
            if(selectedLinkItemPosition == 0) {

                /**
                 * 자주 묻는 질문 화면으로 이동
                 */
                this.goFaqViewActivity();

            }

        } else if(componentTitleLinkView.getViewId().equals("InquiryMenu_TitleLinkView")) {

            /**
             * 1:1 문의
             */
            if(selectedLinkItemPosition == 0) {

                /**
                 * 1:1 문의 화면으로 이동
                 */
                this.goInquiryRegistrationActivity();

            }

        } else if(componentTitleLinkView.getViewId().equals("EventMenu_TitleLinkView")) {

            /**
             * 이벤트/프로모션
             */
            if(selectedLinkItemPosition == 0) {

                /**
                 * 이벤트/프로모션 화면으로 이동
                 */
                this.goEventViewActivity();

            }

        }

    }


    /**
     *
     * 검색 결과로 목록 전체 교체 (결과 없으면 빈 화면 표시)
     * @param listTypeId 리스트 타입
     * @param data 데이터
     */
    public void setRecyclerViewHolderList(List<?> data, int listTypeId) {

        // The branch is chosen by the raw list size, so a non-empty list holding no product items
        // still replaces the list with an empty one and advances the page. Null and non-product
        // elements are dropped.
        if(data.size() > 0) {

            List<RecyclerViewAdapterItem> itemList = new ArrayList<RecyclerViewAdapterItem>();

            Object tempItem = null;

            /**
             * RecyclerView에서 사용할 데이터 구조체 처리
             */
            for(int i = 0; i < data.size(); i++) {

                tempItem = data.get(i);

                /**
                 * 상품형 데이터 추가
                 */
                if(tempItem != null && tempItem instanceof DataItemTypeProductData) {

                    itemList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData)tempItem, listTypeId));

                }

            }



            /**
             * 전체 데이터 셋팅
             */
            ((GenericFragmentRecyclerViewAdapter)this.fragment_search_view_container.getAdapter()).resetAll(itemList);

            // The page number moves one past the page just shown; after a reload it goes from 1 to
            // 2.
            pagingNumber++;

            // A non-empty reload always allows more pages, even if this page was short.
            isLastPage = false;

        } else {

            List<RecyclerViewAdapterItem> itemList = new ArrayList<RecyclerViewAdapterItem>();

            // An empty reload shows a single no-data row with null data, so the list never shows
            // blank.
            itemList.add(RecyclerViewAdapterItem.create((Object)null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            /**
             * 전체 데이터 셋팅
             */
            ((GenericFragmentRecyclerViewAdapter)this.fragment_search_view_container.getAdapter()).resetAll(itemList);

            // With paging back at 1 and isLastPage set, onLoadMore requests nothing until a new
            // reload.
            pagingNumber = 1;

            isLastPage = true;

        }

    }

    /**
     *
     * 검색 결과를 목록 뒤에 추가 (결과 없으면 마지막 페이지)
     * @param listTypeId 리스트 타입
     * @param data 데이터
     */
    public void addRecyclerViewHolderList(List<?> data, int listTypeId) {

        // Same conversion as setRecyclerViewHolderList, but the items are appended after the
        // existing rows instead of replacing them.
        if(data.size() > 0) {

            List<RecyclerViewAdapterItem> itemList = new ArrayList<RecyclerViewAdapterItem>();

            Object tempItem = null;

            /**
             * RecyclerView에서 사용할 데이터 구조체 처리
             */
            for(int i = 0; i < data.size(); i++) {

                tempItem = data.get(i);

                /**
                 * 상품형 데이터 추가
                 */
                if(tempItem != null && tempItem instanceof DataItemTypeProductData) {

                    itemList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData)tempItem, listTypeId));

                }

            }

            /**
             * 데이터 추가
             */
            ((GenericFragmentRecyclerViewAdapter)this.fragment_search_view_container.getAdapter()).addAll(itemList);

            // For example, after pages 1 and 2 have loaded it becomes 3, ready for the next
            // load-more.
            pagingNumber++;

            isLastPage = false;

        } else {

            // An empty load-more leaves the list and the page number as they were and only stops
            // further paging.
            isLastPage = true;

        }

    }

    /**
     * Empties the adapter without touching pagingNumber or isLastPage; the next loadData decides
     * paging again.
     */
    public void removeAllRecyclerViewHolderList() {

        /**
         * 전체 데이터 삭제
         */
        ((GenericFragmentRecyclerViewAdapter)this.fragment_search_view_container.getAdapter()).clear();

    }

    /**
     *
     * 검색
     */
    public void searchAction(String searchKeyword) {

        // The keyword is stored before loading so later load-more calls and refreshes reuse the
        // same search text.
        this.querySearchText = searchKeyword;

        /**
         * 데이터 로드 (검색 데이터 있음)
         */
        this.loadData(LOAD_DATA_TYPE_RELOAD);

    }



    /**
     * 데이터 로드
     */
    private void loadData(final int loadDataType) {

        // A blank or whitespace-only keyword shows a toast and returns before the progress
        // indicator, the paging reset or any request, so the current list and page stay as they
        // were.
        if(this.querySearchText.trim().equals("")) {

            android.widget.Toast.makeText(mContext,getString(R.string.common_search_empty), android.widget.Toast.LENGTH_LONG).show();

            return;

        }

        // Only a reload shows the progress indicator and restarts paging, so page 1 is sent and
        // load-more works again after the last page.
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {

            ((MainApplication)mContext).progressON(getActivity());

            this.pagingNumber = 1;

            this.isLastPage = false;

        }

        // The query text is built by hand as a JSON object. Each optional filter adds its field
        // with a trailing comma, which is safe because srch, page and market_type always follow.
        // Numbers are sent as quoted strings. For example, only trade_type 3, keyword ab and page
        // 1 give {"trade_type":"3","srch":"ab","page":"1","market_type":"5"}.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder queryParameters = new StringBuilder();

        queryParameters.append("{");

        // The trade type is added only when it differs from its group's "NONE" code.
        if(this.queryTransactionType != productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE")) {

            queryParameters.append("\"trade_type\":");
            queryParameters.append("\"");
            queryParameters.append(this.queryTransactionType);
            queryParameters.append("\"");
            queryParameters.append(",");

        }

        // The section is added only when it differs from its group's "NONE" code.
        if(this.querySection != productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE")) {

            queryParameters.append("\"section\":");
            queryParameters.append("\"");
            queryParameters.append(this.querySection);
            queryParameters.append("\"");
            queryParameters.append(",");

        }

        // The category is added only when it differs from its group's "NONE" code.
        if(this.queryCategory != productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {

            queryParameters.append("\"category\":");
            queryParameters.append("\"");
            queryParameters.append(this.queryCategory);
            queryParameters.append("\"");
            queryParameters.append(",");

        }

        // The trade state is added only when it differs from its group's "NONE" code.
        if(this.queryTransactionState != productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "NONE")) {

            queryParameters.append("\"trade_state\":");
            queryParameters.append("\"");
            queryParameters.append(this.queryTransactionState);
            queryParameters.append("\"");
            queryParameters.append(",");

        }

        // Unlike the numeric fields, which are appended raw inside quotes, the keyword goes
        // through JSONObject.quote, so it is escaped and quoted.
        queryParameters.append("\"srch\":");
        // 검색어는 JSON 문자열로 이스케이프
        queryParameters.append(JSONObject.quote(querySearchText));
        queryParameters.append(",");

        // The page is taken at build time, so a reload sends 1 and a load-more sends the value
        // left by the last non-empty page.
        queryParameters.append("\"page\":");
        queryParameters.append("\"");
        queryParameters.append(this.pagingNumber);
        queryParameters.append("\"");
        queryParameters.append(",");

        // market_type is always the last field and always "5", and it closes the object without a
        // trailing comma.
        queryParameters.append("\"market_type\":"+"\"");
        queryParameters.append("5");
        queryParameters.append("\"");

        queryParameters.append("}");


        MMUtil.e_log("URL :: "+queryParameters.toString());
        // The request goes out as the product-list communication type; the response comes back
        // through onResultList or onFailure, and onResult is left empty.
        DataModule.getInstance().dataCommunication(mContext,ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, queryParameters.toString(), new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {

            @Override
            public void onResultList(int resultCode, List<DataItemTypeProductData> resultData, DataItemTypeInfo resultDataInfo) {

                ((MainApplication)mContext).progressOFF(getActivity());

                // The progress indicator is hidden before the result code is checked. On success,
                // the load mode chooses between replacing and appending, and the error view is
                // cleared. On any other code the list stays as it was, but the listener still gets
                // state 0.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if(loadDataType == LOAD_DATA_TYPE_RELOAD) {

                        setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_GLOBAL_SHOP_TYPE);

                    } else if(loadDataType == LOAD_DATA_TYPE_MORE) {

                        addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_GLOBAL_SHOP_TYPE);

                    }

                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }

                /**
                 * 검색뷰 -> 결과뷰로 교체
                 */
                if(searchViewFragmentListener != null) {

                    // The listener is told to switch from the search view to the result view.
                    searchViewFragmentListener.onToolbarViewSearchModeState(GlobalShopSearchViewFragment.this, 0);

                }

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

                // Each handled failure shows the retry view; packet and sign-in failures first
                // reset the stored user info with init(). Server failures show the server's
                // message, while generic failure and error show the network error string instead.
                // Codes not listed leave the error view as it was.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);

                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {

                    ((MainApplication)mContext).getUserInfoData().init();

                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);

                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {

                    ((MainApplication)mContext).getUserInfoData().init();

                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);

                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {

                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {

                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));

                }

                if(searchViewFragmentListener != null) {

                    // Failures report state 1 to the listener whatever the error code.
                    searchViewFragmentListener.onToolbarViewSearchModeState(GlobalShopSearchViewFragment.this, 1);

                }

                ((MainApplication)mContext).progressOFF(getActivity());
            }

            @Override
            public void onResult(int resultCode, List<DataItemTypeProductData> resultData) {



            }

        });

    }



    /**
     * Reloads with the stored keyword and filters; it is called by the retry and sign-in error
     * buttons and after the product screen returns its refresh result.
     */
    public void onRefresh() {

        MMUtil.e_log("onRefresh ???????????????????????? ");

        this.loadData(LOAD_DATA_TYPE_RELOAD);

    }

    /**
     * 차단리스트 가져오기
     */
    public void getIgnoreList(String userToken){
        // Asks for the block list with the given token in the user_info header. On completion it
        // parses the response's "data" object into ignoreArrListModel with Gson and then reloads
        // the search. A parse failure prints the stack trace and skips the reload, and the error
        // callback does nothing.
        MMUtil.e_log("차단 목록 가져오기");
        String[] headerNms = new String[]{ "user_info" };
        String[] headerVals= new String[]{ userToken };
        String ignoreListUrl = "https://shop.example/user/hiding-list";
        WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(getActivity());
        // The request uses WebUtilsVer2's builder: the label string, log output, forced execution,
        // URL and headers are set before request() sends it.
        webUtilsVer2.setReqeustCommentStr("차단 목록 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr(ignoreListUrl)
                .addHeaders(headerNms,headerVals)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] headerList) {

                    }

                    @Override
                    public void isRunning() {

                    }

                    @Override
                    public void complete(String[] headerList, String returnString) {
                        try {
                            MMUtil.e_log("resultStr :: "+returnString);
                            JSONObject JsonObject = new JSONObject(returnString);
                            // The whole block list is read from the "data" object of the top-level
                            // JSON response.
                            JSONObject dataObject = JsonObject.getJSONObject("data");

                            Gson gson = new Gson();

                            // Replaces the model as a whole rather than merging with the earlier
                            // list.
                            ignoreArrListModel = gson.fromJson(dataObject.toString() , IgnoreArrListModel.class );
                            // The reload runs only after parsing succeeds, because an exception on
                            // any earlier line jumps to the catch.
                            loadData(LOAD_DATA_TYPE_RELOAD);

                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String message) {

                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        // Returns null and leaves the ProgressDialog it is given unused.
                        return null;
                    }
                })
                .request();
    }


    /**
     * 엑티비티 이동 로직 구간 START
     */

    /**
     * 상품정보화면으로 이동
     * @param productId
     */
    private void goProductViewActivity(String productId) {

        // Carries the tapped product's id to the product screen, passed under the
        // "ProductViewData" extra key.
        ProductViewIntentData productViewIntentData = new ProductViewIntentData(10111, productId);

        Intent goProductViewIntent = new Intent(mContext, GlobalProductViewActivity.class);
        goProductViewIntent.putExtra("ProductViewData", productViewIntentData);
        // Started for a result so onActivityResult can refresh the list when the product screen
        // returns its refresh code.
        startActivityForResult(goProductViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);

    }

    /**
     * 결과 처리 함수
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the product screen returning INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN
        // triggers a reload; results from every other screen started here are ignored.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY) {

            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {

                this.onRefresh();

            }

        }
    }

    /**
     * 공지사항화면으로 이동
     */
    private void goNoticeViewActivity() {

        // Opens the notice screen with its intent data under the "NoticeViewData" key and its own
        // request code.
        NoticeViewIntentData noticeViewIntentData = new NoticeViewIntentData(1011);

        Intent goNoticeViewIntent = new Intent(mContext, NoticeViewActivity.class);
        goNoticeViewIntent.putExtra("NoticeViewData", noticeViewIntentData);
        startActivityForResult(goNoticeViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY);

    }

    /**
     * 자주묻는 질문 화면으로 이동
     */
    private void goFaqViewActivity() {

        // Opens the FAQ screen with its intent data under the "FaqViewData" key and its own
        // request code.
        FaqViewIntentData faqViewIntentData = new FaqViewIntentData(1011);

        Intent goFaqViewIntent = new Intent(mContext, FaqViewActivity.class);
        goFaqViewIntent.putExtra("FaqViewData", faqViewIntentData);
        startActivityForResult(goFaqViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY);

    }

    /**
     * 1:1 문의 화면으로 이동
     */
    private void goInquiryRegistrationActivity() {

        // Opens the 1:1 inquiry screen with its intent data under the "InquiryRegistrationData"
        // key and its own request code.
        InquiryRegistrationIntentData inquiryRegistrationIntentData = new InquiryRegistrationIntentData(1011);

        Intent goInquiryRegistrationIntent = new Intent(mContext, InquiryRegistrationActivity.class);
        goInquiryRegistrationIntent.putExtra("InquiryRegistrationData", inquiryRegistrationIntentData);
        startActivityForResult(goInquiryRegistrationIntent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);

    }

    /**
     * 이벤트/프로모션 화면으로 이동
     */
    private void goEventViewActivity() {

        // Opens the event/promotion screen with its intent data under the "EventViewData" key and
        // its own request code.
        EventViewIntentData eventViewIntentData = new EventViewIntentData(1011);

        Intent goEventViewIntent = new Intent(mContext, EventViewActivity.class);
        goEventViewIntent.putExtra("EventViewData", eventViewIntentData);
        startActivityForResult(goEventViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY);

    }

    /**
     * InnerViewHeaderGlobalSearchView.InnerViewHeaderSearchViewListener
     */

    @Override
    public void onClickFilterButton(InnerViewHeaderGlobalSearchView innerViewHeaderSearchView, int selectedFilterButton) {



    }



}
