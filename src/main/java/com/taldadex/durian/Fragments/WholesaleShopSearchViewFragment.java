/*
 * Runs a keyword product search and shows the results as a paged list in a RecyclerView whose
 * header shows the current filters. searchAction and onRefresh store the query and call loadData.
 * loadData builds a JSON query, sends it through DataModule and, on success, replaces or appends
 * rows through the adapter. pagingNumber and isLastPage are shared by loadData, the two
 * list-filling methods and onLoadMore, which fetches further pages. A failure puts the
 * CommonErrorView into a retry state whose buttons reload, and both result callbacks report a mode
 * to the listener. Taps on rows, menu cells and title links open other activities.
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
import com.taldadex.durian.Activities.InquiryRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.EventViewIntentData;
import com.taldadex.durian.Activities.IntentData.FaqViewIntentData;
import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.NoticeViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SearchCategoryIntentData;
import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Activities.NoticeViewActivity;
import com.taldadex.durian.Activities.WholesaleProductViewActivity;
import com.taldadex.durian.Activities.WholesaleSearchCategoryActivity;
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
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderWholesaleSearchView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class WholesaleShopSearchViewFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        InnerViewHeaderWholesaleSearchView.InnerViewHeaderSearchViewListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        ComponentMenuView.ComponentMenuViewListener,
        ComponentTitleLinkView.ComponentTitleLinkViewListener
{
    /**
     * The framework needs a public no-argument constructor to recreate a fragment, so this one
     * stays empty. Instances for this screen are built through newInstance.
     */
    public WholesaleShopSearchViewFragment() {

    }

    /**
     * Sets the four values directly on a fresh instance rather than through an arguments Bundle,
     * so they live only on this object.
     */
    public static WholesaleShopSearchViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, SearchViewIntentData searchViewIntentData, SearchViewFragmentListener searchViewFragmentListener) {
        WholesaleShopSearchViewFragment searchViewFragment = new WholesaleShopSearchViewFragment();
        searchViewFragment.fragmentViewItem = fragmentViewItem;
        searchViewFragment.isFirstView = isFirstView;
        searchViewFragment.searchViewIntentData = searchViewIntentData;
        searchViewFragment.searchViewFragmentListener = searchViewFragmentListener;
        /*---------------------------------------------------------------------------
         * 프래그먼트에 데이터 전달
         * - 새로운 프래그먼트를 생성할때는 위와 같이 static으로 생성한다
         * - 생성시 필요한 값은 newInstance의 매개 변수로 받는다
         *---------------------------------------------------------------------------*/
        return searchViewFragment;
    }

    // ==============================================================================================
    // Class - Variable
    // ==============================================================================================
    private View mainView;

    private SearchViewIntentData searchViewIntentData;

    /**
     * Receives the search-mode state after each load and the go-back request from the error view.
     * It may be null, so every call site checks it first.
     */
    private SearchViewFragmentListener searchViewFragmentListener = null;

    /**
     * Header row of the list; built in onActivityCreated and given the starting filter codes.
     */
    private InnerViewHeaderWholesaleSearchView innerViewHeaderSearchView;

    /**
     * Hidden (ERROR_VIEW_TYPE_NONE) at start and after each successful load; onFailure switches it
     * to a retry view.
     */
    private CommonErrorView fragment_search_view_error_view;
    private RecyclerView fragment_search_view_container;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Filter codes for the query. Each starts at the product code for "NONE", and loadData sends a
     * filter only when its value differs from that code.
     */
    private int queryTransactionType;
    private int querySection;
    private int queryCategory;
    private int queryTransactionState;
    /**
     * Current search text. loadData refuses to run while it is blank after trimming, so it starts
     * empty and only searchAction(String) sets it.
     */
    private String querySearchText = "";

    /**
     * Reset in onActivityCreated and replaced by the parsed response in getIgnoreList.
     */
    private IgnoreArrListModel ignoreArrListModel = new IgnoreArrListModel();

    /**
     * Next page to request. A reload resets it to 1, and each non-empty result raises it by one,
     * so once the first page has arrived it holds 2.
     */
    private int pagingNumber = 1;
    /**
     * Set once a load brings back no rows; onLoadMore asks for no further pages while it is true.
     */
    private boolean isLastPage = false;

    /**
     * These two values are only compared with each other, to choose between replacing the list and
     * appending to it.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    // ==============================================================================================
    // Override Method - Fragment's onCreate, onCreateView, onActivityCreated, onDestroyView, onDestroy
    // ==============================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same View.
        if(mainView == null)
        {
            mainView = inflater.inflate(R.layout.fragment_search_view, container, false);
            // Stores the application context, not the activity. Every (MainApplication) cast in
            // this class depends on that.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 앱 코드 데이터 참조 리스트 코드 데이터
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        // Resets the ignore list and sets each filter to its "NONE" code, which means no filter.
        // The header is then shown these values, so the screen starts unfiltered.
        ignoreArrListModel = new IgnoreArrListModel();
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE");
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE");
        queryCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
        queryTransactionState = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "NONE");

        // Found on mainView, so this step must follow onCreateView having inflated it.
        fragment_search_view_container = (RecyclerView)mainView.findViewById(R.id.fragment_search_view_container);

        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_search_view_container.setLayoutManager(linearLayoutManager);
        fragment_search_view_container.setHasFixedSize(false);

        // The header gets this fragment as its listener, so its filter buttons reach
        // onClickFilterButton. The footer slot uses the NONE type with no view.
        innerViewHeaderSearchView = new InnerViewHeaderWholesaleSearchView(mContext, this);
        InnerRecyclerViewHolderData recyclerViewHolderHeader = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderSearchView);
        InnerRecyclerViewHolderData recyclerViewHolderFooter = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);

        // The adapter gets this fragment as its listener, which routes row taps to
        // onClickRecyclerViewHolder and page requests to onLoadMore.
        FragmentRecyclerSearchShopAdapter searchShopAdapter = new FragmentRecyclerSearchShopAdapter(mContext, recyclerViewHolderHeader, recyclerViewHolderFooter, this);
        fragment_search_view_container.setAdapter(searchShopAdapter);

        innerViewHeaderSearchView.setFilterLeftInfo(queryTransactionType, querySection, queryCategory);
        innerViewHeaderSearchView.setFilterRightInfo( queryTransactionState);

        fragment_search_view_error_view = (CommonErrorView)mainView.findViewById(R.id.fragment_search_view_error_view);
        fragment_search_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_search_view_error_view.setCommonErrorViewListener(this);
        fragment_search_view_error_view.setViewBackgroundColor(R.color.fragment_search_view_background_color);
        // Starts with no error shown; only onFailure brings the retry view up.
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

    // ==============================================================================================
    // Override Method - GenericFragment
    // ==============================================================================================
    @Override
    public void onBackPressed() {
        // Back presses are only logged; nothing is consumed or navigated here.
        MMUtil.log("SearchViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("SearchViewFragment - onFragmentSelected()");

        // Notifies the adapter first, then each holder that is currently bound.
        if(fragment_search_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).onFragmentSelected();
        }

        for(int i = 0; i < fragment_search_view_container.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // only visible holders are told.
            GenericViewHolder viewHolder = (GenericViewHolder)fragment_search_view_container.findViewHolderForAdapterPosition(i);
            if(viewHolder != null) {
                viewHolder.onSelectedViewHolder();
            }
        }

        // Fragment Life Cycle
        if(isInitLoadedContents == false) {
            // Marks the first selection. No load starts here; the list fills only after a search.
            isInitLoadedContents = true;
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("SearchViewFragment - onFragmentDeselected()");

        // Mirrors onFragmentSelected: the adapter is told first, then each bound holder.
        if(fragment_search_view_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).onFragmentDeselected();
        }

        for(int i = 0; i < fragment_search_view_container.getAdapter().getItemCount(); i++) {
            GenericViewHolder viewHolder = (GenericViewHolder)fragment_search_view_container.findViewHolderForAdapterPosition(i);
            if(viewHolder != null) {
                viewHolder.onDeselectedViewHolder();
            }
        }

    }

    @Override
    public void onFragmentEvent(int fragmentEventIndex) {

    }

    // ==============================================================================================
    // Interface Class - SearchViewFragmentListener
    // ==============================================================================================
    public interface SearchViewFragmentListener extends GenericFragment.GenericFragmentListener {
        /**
         * Called with mode 0 from onResultList and with mode 1 from onFailure.
         */
        void onToolbarViewSearchModeState(WholesaleShopSearchViewFragment searchViewFragment, int mode);
        /**
         * Called from the error view's back button with
         * INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE.
         */
        void onGoBack(WholesaleShopSearchViewFragment searchViewFragment, int menuCode);
    }
    
    // 첫 데이터 셋팅
    public void setRecyclerViewHolderList(List<?> dataItemList, int ItemType) {
        // Replaces the whole list with the page just loaded. Only DataItemTypeProductData entries
        // become rows; nulls and other types are skipped, while the empty test uses the raw list
        // size.
        int dataItemListSize = dataItemList.size();
        if(dataItemListSize > 0) {
            // 리스트 셋팅
            List<RecyclerViewAdapterItem<?>> recyclerViewAdapterList = new ArrayList<>();

            for(int i = 0; i < dataItemListSize; i++) {
                Object object = dataItemList.get(i);
                if(object != null) {
                    if(object instanceof DataItemTypeProductData) {
                        DataItemTypeProductData dataItemTypeProductData = (DataItemTypeProductData)object;
                        recyclerViewAdapterList.add(RecyclerViewAdapterItem.create(dataItemTypeProductData, ItemType));
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).resetAll(recyclerViewAdapterList);
            // A reload asked for page 1, so this makes the next onLoadMore request page 2.
            pagingNumber++;
            isLastPage = false;
        }else {
            List<RecyclerViewAdapterItem<?>> recyclerViewAdapterList = new ArrayList<>();

            // An empty first page shows a single no-data row with a null item, which
            // onClickRecyclerViewHolder ignores. Paging then stops until the next reload.
            recyclerViewAdapterList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).resetAll(recyclerViewAdapterList);
            pagingNumber = 1;
            isLastPage = true;

        }
    }

    // 데이터 추가
    public void addRecyclerViewHolderList(List<?> dataItemList, int ItemType) {
        // Appends a further page. Unlike setRecyclerViewHolderList, an empty page leaves
        // pagingNumber unchanged and only marks the end.
        int dataItemListSize = dataItemList.size();
        if(dataItemListSize > 0) {
            // 리스트 셋팅
            List<RecyclerViewAdapterItem<?>> recyclerViewAdapterList = new ArrayList<>();

            for(int i = 0; i < dataItemListSize; i++) {
                Object object = dataItemList.get(i);
                if(object != null) {
                    if(object instanceof DataItemTypeProductData) {
                        DataItemTypeProductData dataItemTypeProductData = (DataItemTypeProductData)object;
                        recyclerViewAdapterList.add(RecyclerViewAdapterItem.create(dataItemTypeProductData, ItemType));
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).addAll(recyclerViewAdapterList);
            // For example, once pages 1 and 2 have arrived, pagingNumber is 3.
            pagingNumber++;
            isLastPage = false;
        }else {
            // No rows came back, so onLoadMore stops requesting pages.
            isLastPage = true;

        }
    }

    // 데이터 전체 초기화
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_search_view_container.getAdapter()).clear();
    }

    /**
     * Stores the text and starts a fresh search from page 1. A blank text is caught in loadData,
     * which shows a toast.
     */
    public void searchAction(String searchText){
        querySearchText = searchText;

        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    /**
     * Stores the category. It reloads only when search text already exists; otherwise it just
     * logs, and the code is used by the next text search.
     */
    public void searchAction(int categoryCode){
        queryCategory = categoryCode;

        if(querySearchText.trim().equals("")){
            MMUtil.e_log("아무것도 하지 않음");
        } else {
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    /**
     * Builds the query and sends it. RELOAD shows the progress indicator and resets paging; MORE
     * requests pagingNumber as it stands and shows no progress.
     */
    private void loadData(int loadDataType) {

        // Returns before progress is switched on, so this path needs no progressOFF.
        if(querySearchText.trim().equals("")) {
            Toast.makeText(mContext, getString(R.string.common_search_empty), Toast.LENGTH_LONG).show();
            return;
        }
        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());

            // Both paging values are reset before the query is built, so the body always asks for
            // page 1 on a reload.
            pagingNumber = 1;
            isLastPage   = false;
        }

        // 앱 코드 데이터 참조 리스트 코드 데이터
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        // Despite its name, url holds a JSON object body. Each optional filter appends its key and
        // a trailing comma, and "srch" always follows, so no comma is left dangling. Example with
        // only the category set to 5 and text shoes:
        // {"category":"5","srch":"shoes","page":"1","market_type":"6"}.
        StringBuilder url = new StringBuilder();
        url.append("{");
        // 거래종류
        if(queryTransactionType != productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE")) {
            url.append("\"trade_type\":");
            // Filter codes go out as quoted strings, not JSON numbers.
            url.append("\"" + queryTransactionType + "\"");
            url.append(",");
        }
        // 섹션
        if(querySection != productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE")) {
            url.append("\"section\":");
            url.append("\"" + querySection + "\"");
            url.append(",");
        }
        // 카테고리
        if(queryCategory != productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {
            url.append("\"category\":");
            url.append("\"" + queryCategory + "\"");
            url.append(",");
        }
        // 거래여부
        if(queryTransactionState != productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "NONE")) {
            url.append("\"trade_state\":");
            url.append("\"" + queryTransactionState + "\"");
            url.append(",");
        }
        url.append("\"srch\":");
        // JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes and control
        // characters, so the user's text stays one string value.
        url.append(JSONObject.quote(querySearchText));
        url.append(",");
        url.append("\"page\":");
        // The page number is also sent as a quoted string.
        url.append("\"" + pagingNumber + "\"");
        url.append(","); // 도매 쉐어용 추가 텍스트
        url.append("\"market_type\":\"6\"");
        url.append("}");

        MMUtil.e_log("URL :: " + url.toString());

        // Sends the body with the product-list communication type; the outcome arrives in
        // onResultList or onFailure below.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, url.toString(), new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            // Progress is switched off first for both load types, though only RELOAD switched it
            // on.
            @Override
            public void onResultList(int resultCode, List<DataItemTypeProductData> dataProductList, DataItemTypeInfo dataItemTypeInfo) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // Only a success code changes the list. Any other code leaves the rows and the
                // error view as they are but still reports mode 0.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // loadDataType is captured by this anonymous class, which Java allows because
                    // the parameter is never reassigned.
                    if(loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(dataProductList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
                    } else if(loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(dataProductList, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
                    }

                    // Hides any retry view left from an earlier failed load.
                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }

                if(searchViewFragmentListener != null) {
                    searchViewFragmentListener.onToolbarViewSearchModeState(WholesaleShopSearchViewFragment.this, 0);
                }
            }

            @Override
            public void onResult(int responseCode, List<DataItemTypeProductData> productList)
            {
            }

            @Override
            public void onFailure(int responseCode, String responseMessage) {
                // A plain FAILURE shows the server's message with a retry button.
                if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, responseMessage);
                }
                else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    (((MainApplication)mContext)).getUserInfoData().init();
                    // PACKET and SIGNIN failures first reset the stored user info with init(),
                    // then show the server's message.
                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, responseMessage);
                }
                else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    (((MainApplication)mContext)).getUserInfoData().init();

                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, responseMessage);
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // FAILURE and ERROR show a local network message instead of the server's text.
                    // Any code not listed here leaves the error view unchanged.
                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                // Reports mode 1. Progress is switched off last on this path, after the error view
                // is set.
                if(searchViewFragmentListener != null) {
                    searchViewFragmentListener.onToolbarViewSearchModeState(WholesaleShopSearchViewFragment.this, 1);
                }
                ((MainApplication)mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Requests the ignore list with the store ID sent in the "user_info" header. It maps the
     * response's "data" object onto IgnoreArrListModel with Gson, then reloads the search.
     */
    public void getIgnoreList(String storeUlid){
        MMUtil.e_log("차단 목록 가져오기");

        String headerName[] = {"user_info"};
        String headerValue[] = {storeUlid};

        new WebUtilsVer2(getActivity())
                .setReqeustCommentStr("차단 목록 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://shop.example/user/hiding-list")
                .addHeaders(headerName, headerValue)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] responseHeaders) {

                    }

                    @Override
                    public void complete(String[] responseHeaders, String result) {

                        // Any failure while parsing, such as a body that is not JSON, a missing
                        // "data" key or a Gson mismatch, is only printed. ignoreArrListModel then
                        // keeps its previous value and no reload runs.
                        try {
                            MMUtil.e_log("resultStr :: " + result);
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            ignoreArrListModel = gson.fromJson(jsonObject1.toString(), IgnoreArrListModel.class);

                            // Reached only after a successful parse. With blank search text,
                            // loadData just shows its toast.
                            loadData(LOAD_DATA_TYPE_RELOAD);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int requestGoodCode, String errorMessage) {

                    }

                    @Override
                    public void isRunning() {

                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog pdialog) {
                        return null;
                    }
                })
                .request();
    }

    /**
     * Opens the product screen for this ID with the PRODUCT_VIEW request code, so onActivityResult
     * can react when it returns.
     */
    private void goProductViewActivity(String productId) {
        ProductViewIntentData productViewIntentData = new ProductViewIntentData(10111, productId);
        Intent productViewIntent = new Intent(mContext, WholesaleProductViewActivity.class);
        productViewIntent.putExtra("ProductViewData", productViewIntentData);
        startActivityForResult(productViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
    }

    /**
     * Reloads from page 1 with the current text and filters. Runs from the retry and sign-in
     * buttons and after the product screen returns.
     */
    public void onRefresh() {
        MMUtil.e_log("onRefresh ???????????????????????? ");

        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    // ==============================================================================================
    // Override Method
    // - CommonErrorView OnClick Function (Error Case Query request)
    // ==============================================================================================
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View errorViewButton, String mode) {
        // The debounce is shared through MainApplication. A tap that comes sooner than
        // MIN_CLICK_INTERVAL after the last recorded tap, measured on the elapsed-realtime clock,
        // is dropped, and only accepted taps update the stored time.
        if((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry Button
        if(mode.equals("ERROR_RETRY_BUTTON")) {
            // Retry reloads with the query that failed.
            onRefresh();
        }
        // Back Button
        else if(mode.equals("ERROR_BACK_BUTTON")) {
            if(searchViewFragmentListener != null) {
                // The back button asks the listener to leave; nothing happens when no listener was
                // given.
                searchViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);
            }

        }
        // 로그인버튼
        else if(mode.equals("ERROR_SIGNIN_BUTTON")) {
            // The sign-in button also just reloads with the current query.
            onRefresh();
        }
    }    

    // ==============================================================================================
    // Override Method
    // - InnerViewHeaderSearchView Interface Function
    // ==============================================================================================
    @Override
    public void onClickFilterButton(InnerViewHeaderWholesaleSearchView innerViewHeaderSearchView, int filterButtonType) {

    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, Object item, int position) {
        // Only product rows open the detail screen. The no-data row carries a null item and fails
        // this test.
        if(item != null && item instanceof DataItemTypeProductData) {
            DataItemTypeProductData productData = (DataItemTypeProductData)item;

            goProductViewActivity(productData.getId());

        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, int roundIndex) {
        // Requests another page only while more may exist and roundIndex is above 1. It returns
        // true whether or not a load started.
        if(isLastPage == false && roundIndex > 1) {
            MMUtil.e_log("여기 계속 부르는거지?  2222");
            loadData(LOAD_DATA_TYPE_MORE);
        }


        return true;
    }

    // ==============================================================================================
    // Override Method
    // - ComponentMenuView Interface Function ( About Category, ProductType(rent...etc))
    // ==============================================================================================
    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object menuCellItem) {

        // Branches on the menu view's ID string. A category cell opens the category search screen
        // with that cell's button code and title.
        if(componentMenuView.getViewId().equals("UsedCategoryMenuView")) {
            // 카테고리
            if(menuCellItem instanceof MenuCellButtonType1Item) {
                MenuCellButtonType1Item buttonType1Item = (MenuCellButtonType1Item)menuCellItem;

                int componentMenuCode = genericMenuCell.getMenuCellCode();

                MMUtil.e_log("InnerViewHeaderType1 - onClickMenuCell() - " + buttonType1Item.getMenuCellButtonTitle());
                MMUtil.e_log("InnerViewHeaderType1 - onClickMenuCell() - " + buttonType1Item.getMenuCellButtonCode());

                String SerchCategoryTitle = buttonType1Item.getMenuCellButtonTitle();
                int SerchCategoryCode = buttonType1Item.getMenuCellButtonCode();

                SearchCategoryIntentData searchCategoryIntentData = new SearchCategoryIntentData(SerchCategoryCode, SerchCategoryTitle);
                Intent searchCategoryActivity = new Intent(mContext, WholesaleSearchCategoryActivity.class);
                searchCategoryActivity.putExtra("SearchCategoryData", searchCategoryIntentData);
                startActivityForResult(searchCategoryActivity, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY);



            }

        } else if(componentMenuView.getViewId().equals("TransactionTypeMenuView")) {
            // 거래종류
            if(menuCellItem instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item buttonType2Item = (MenuCellButtonType2Item)menuCellItem;
            }

        }
    }

    // ==============================================================================================
    // Override Method - ComponentTitleLinkView Interface Function
    // ==============================================================================================
    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int linkIndex) {
        // Only the first link (index 0) of each known title view acts; other indexes and view IDs
        // are ignored.
        if(componentTitleLinkView.getViewId().equals("NoticeMenu_TitleLinkView")) {
            if(linkIndex == 0) {
                goNoticeViewActivity();
            }

        } else if(componentTitleLinkView.getViewId().equals("FaqMenu_TitleLinkView")) {
            if(linkIndex == 0) {
                goFaqViewActivity();
            }

        } else if(componentTitleLinkView.getViewId().equals("InquiryMenu_TitleLinkView")) {
            if(linkIndex == 0) {
                goInquiryRegistrationActivity();
            }

        } else if(componentTitleLinkView.getViewId().equals("EventMenu_TitleLinkView")) {
            if(linkIndex == 0) {
                goEventViewActivity();
            }
        }
    }

    // ==============================================================================================
    // Override Method - onActivityResult
    // ==============================================================================================
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the product screen comes back with PRODUCT_VIEW_ACTIVITY_RETURN.
        // Results from the notice, FAQ, inquiry and event screens are ignored here.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY && resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {
            onRefresh();
        }
    }

    /**
     * Each go helper follows the same pattern: it wraps 1011 in its intent data, stores that under
     * a screen-specific extra key and starts the screen for a result with its own request code.
     */
    private void goNoticeViewActivity() {
        NoticeViewIntentData noticeViewIntentData = new NoticeViewIntentData(1011);
        Intent noticeViewIntent = new Intent(mContext, NoticeViewActivity.class);
        noticeViewIntent.putExtra("NoticeViewData", noticeViewIntentData);
        startActivityForResult(noticeViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY);
    }

    /**
     * Same pattern for the FAQ screen, under the "FaqViewData" key.
     */
    private void goFaqViewActivity() {
        FaqViewIntentData faqViewIntentData = new FaqViewIntentData(1011);
        Intent faqViewIntent = new Intent(mContext, FaqViewActivity.class);
        faqViewIntent.putExtra("FaqViewData", faqViewIntentData);
        startActivityForResult(faqViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY);
    }

    /**
     * Same pattern for the inquiry form, under the "InquiryRegistrationData" key.
     */
    private void goInquiryRegistrationActivity() {
        InquiryRegistrationIntentData inquiryRegistrationIntentData = new InquiryRegistrationIntentData(1011);
        Intent inquiryRegistrationIntent = new Intent(mContext, InquiryRegistrationActivity.class);
        inquiryRegistrationIntent.putExtra("InquiryRegistrationData", inquiryRegistrationIntentData);
        startActivityForResult(inquiryRegistrationIntent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
    }

    /**
     * Same pattern for the event screen, under the "EventViewData" key.
     */
    private void goEventViewActivity() {
        EventViewIntentData eventViewIntentData = new EventViewIntentData(1011);
        Intent eventViewIntent = new Intent(mContext, EventViewActivity.class);
        eventViewIntent.putExtra("EventViewData", eventViewIntentData);
        startActivityForResult(eventViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY);
    }
}
