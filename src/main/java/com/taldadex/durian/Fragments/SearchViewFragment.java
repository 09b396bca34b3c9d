/*
 * Runs a product search screen: searchAction stores the query text, fetches the current user's
 * block lists over HTTP, and only when those arrive issues a RELOAD product query through
 * DataModule. The query body is a JSON string built by hand from optional filter codes, the
 * escaped search text, the page number and a fixed market type. Rows whose user id appears in
 * either block list are dropped before they reach the RecyclerView adapter, and a short filtered
 * page triggers an immediate fetch of the next one. Paging state (pagingNumber, isLastPage,
 * isLoadingMore) is shared by onLoadMore, loadData and the two list setters, and every failure
 * turns the shared CommonErrorView into a retry state.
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
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.Activities.SearchCategoryActivity;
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
import com.taldadex.durian.DataModule.IgnoreListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerSearchShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderSearchView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Hosts the search list and is the listener for its error view, search header, adapter, menu view
 * and title-link view, so every user event from those components arrives in one of the overrides
 * below.
 */
@SuppressWarnings("unchecked")
public class SearchViewFragment extends GenericFragment
    implements CommonErrorView.CommonErrorViewListener,
        InnerViewHeaderSearchView.InnerViewHeaderSearchViewListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        ComponentMenuView.ComponentMenuViewListener,
        ComponentTitleLinkView.ComponentTitleLinkViewListener {
  /**
   * Inflated on the first onCreateView call and returned unchanged on later calls, so the view
   * hierarchy is built only once per fragment instance.
   */
  private View mainView = null;

  /**
   * Receives toolbar search-mode updates and back requests; it may be null, so every use checks it
   * first.
   */
  private SearchViewFragmentListener searchViewFragmentListener = null;

  private SearchViewIntentData searchViewIntentData;

  private RecyclerView fragment_search_view_container;
  private LinearLayoutManager linearLayoutManager;
  private CommonErrorView fragment_search_view_error_view;

  /**
   * Filter codes sent with each query; loadData compares each one with the product code table's
   * NONE entry and leaves its key out of the request body when they are equal, so the NONE value
   * means no filter.
   */
  private int queryTransactionType;
  private int queryCategory;
  private int queryTransactionState;
  private int querySection;
  /**
   * Last text passed to searchAction; loadData refuses to send a request when it is blank after
   * trimming.
   */
  private String querySearchText;
  private InnerViewHeaderSearchView innerViewHeaderSearchView;


  /**
   * Load modes for loadData: RELOAD starts again at page 1 and replaces the list, MORE appends the
   * page held in pagingNumber.
   */
  private static final int LOAD_DATA_TYPE_RELOAD = 10011;
  private static final int LOAD_DATA_TYPE_MORE = 10021;
  /**
   * Users hidden by or hiding from the current user; replaced by the parsed response in
   * getIgnoreList and read by the result filter in loadData.
   */
  private IgnoreArrListModel ignoreArrListModel = new IgnoreArrListModel();
  /**
   * Next page to request, starting at 1; it grows by one each time a non-empty page is shown and
   * goes back to 1 on RELOAD or on an empty first page.
   */
  private int pagingNumber = 1;
  /**
   * Set when an appended page was empty or a RELOAD found nothing; onLoadMore and the refill rule
   * stop paging while it holds.
   */
  private boolean isLastPage = false;
  /**
   * True only while a MORE request is in flight; cleared on success or failure so onLoadMore does
   * not start a second page request at the same time.
   */
  private boolean isLoadingMore = false;


  /**
   * Passes its dependencies through fields rather than a Bundle, so callers must create the
   * fragment here rather than through the constructor for the listener and intent data to be set.
   */
  public static SearchViewFragment newInstance(
      FragmentViewItem fragmentViewItem,
      boolean isFirstView,
      SearchViewIntentData searchViewIntentData,
      SearchViewFragmentListener searchViewFragmentListener) {
    SearchViewFragment f = new SearchViewFragment();
    f.fragmentViewItem = fragmentViewItem;
    f.isFirstView = isFirstView;
    f.searchViewIntentData = searchViewIntentData;
    f.searchViewFragmentListener = searchViewFragmentListener;
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // mContext is captured as the application context here, and every later cast of mContext to
    // MainApplication relies on that.
    if (this.mainView == null) {
      this.mainView = inflater.inflate(R.layout.fragment_search_view, container, false);
      this.mContext = this.getActivity().getApplicationContext();
    }
    return this.mainView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The NONE codes looked up here are the starting value of all four filters, and loadData
    // repeats the same lookups to decide which keys to send.
    ProductCodeData appCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

    // A fresh empty model means the result filter in loadData has a non-null block list even if
    // onRefresh runs before any list has been fetched.
    ignoreArrListModel = new IgnoreArrListModel();
    this.queryTransactionType = appCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE");
    this.querySection = appCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE");
    this.queryCategory = appCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
    this.queryTransactionState = appCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "NONE");

    // 화면 시작
    this.fragment_search_view_container =
        (RecyclerView) this.mainView.findViewById(R.id.fragment_search_view_container);
    this.linearLayoutManager = new LinearLayoutManager(this.mContext);
    this.fragment_search_view_container.setLayoutManager(this.linearLayoutManager);
    // The number of rows changes with every page, so the size is not declared fixed.
    this.fragment_search_view_container.setHasFixedSize(false);

    // The header carries the search filters and reports its clicks to this fragment; it becomes
    // the adapter's header row, while the footer uses the NONE holder type with no view.
    InnerViewHeaderSearchView innerViewHeaderSearchView =
        new InnerViewHeaderSearchView(this.mContext, this);
    this.innerViewHeaderSearchView = innerViewHeaderSearchView;
    InnerRecyclerViewHolderData innerRecyclerViewHolderDataHeader =
        new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderSearchView);
    InnerRecyclerViewHolderData innerRecyclerViewHolderDataFooter =
        new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_NONE_TYPE, null);
    FragmentRecyclerSearchShopAdapter fragmentRecyclerViewAdapter =
        new FragmentRecyclerSearchShopAdapter(
            this.mContext,
            innerRecyclerViewHolderDataHeader,
            innerRecyclerViewHolderDataFooter,
            this);
    // Every later list change casts this adapter to GenericFragmentRecyclerViewAdapter, so the
    // adapter class has to stay a subtype of it.
    this.fragment_search_view_container.setAdapter(fragmentRecyclerViewAdapter);

    // Shows the starting filter codes in the header.
    this.innerViewHeaderSearchView.setFilterLeftInfo(this.queryTransactionType, this.querySection, this.queryCategory);
    this.innerViewHeaderSearchView.setFilterRightInfo(this.queryTransactionState);

    this.fragment_search_view_error_view =
        this.mainView.findViewById(R.id.fragment_search_view_error_view);
    this.fragment_search_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
    this.fragment_search_view_error_view.setCommonErrorViewListener(this);
    this.fragment_search_view_error_view.setViewBackgroundColor(
        R.color.fragment_search_view_background_color);
    // Starts the error view in the same RELOAD state that each successful response sets again.
    this.fragment_search_view_error_view.setErrorView(LOAD_DATA_TYPE_RELOAD, null);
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
    // Back presses are only logged here.
    MMUtil.log("SearchViewFragment - onBackPressed()");
  }

  @Override
  public void onFragmentEvent(int eventCode) {}

  /**
   * Forwards the selection to the adapter and then to each holder;
   * findViewHolderForAdapterPosition returns null for rows that are not laid out, so only visible
   * holders are notified.
   */
  @Override
  public void onFragmentSelected() {
    MMUtil.log("SearchViewFragment - onFragmentSelected()");
    if (this.fragment_search_view_container.getAdapter() != null) {
      ((GenericFragmentRecyclerViewAdapter) this.fragment_search_view_container.getAdapter())
          .onFragmentSelected();
    }

    for (int i = 0; i < this.fragment_search_view_container.getAdapter().getItemCount(); i++) {
      GenericViewHolder genericViewHolder =
          (GenericViewHolder) this.fragment_search_view_container.findViewHolderForAdapterPosition(i);
      if (genericViewHolder != null) {
        genericViewHolder.onSelectedViewHolder();
      }
    }

    // Only the flag is set; no data is loaded on selection, since searching waits for
    // searchAction.
    if (!this.isInitLoadedContents) {
      this.isInitLoadedContents = true;
    }
  }

  @Override
  public void onFragmentDeselected() {
    MMUtil.log("SearchViewFragment - onFragmentDeselected()");
    if (this.fragment_search_view_container.getAdapter() != null) {
      ((GenericFragmentRecyclerViewAdapter) this.fragment_search_view_container.getAdapter())
          .onFragmentDeselected();
    }

    for (int i = 0; i < this.fragment_search_view_container.getAdapter().getItemCount(); i++) {
      GenericViewHolder genericViewHolder =
          (GenericViewHolder) this.fragment_search_view_container.findViewHolderForAdapterPosition(i);
      if (genericViewHolder != null) {
        genericViewHolder.onDeselectedViewHolder();
      }
    }
  }

  /**
   * Replaces the whole list with one page, skipping entries that are null or not
   * DataItemTypeProductData. A non-empty list advances pagingNumber; an empty list shows a single
   * no-data row, resets paging to 1 and sets isLastPage. Example: a RELOAD of page 1 returning 8
   * products shows 8 rows and leaves pagingNumber at 2. A list with entries but none of the
   * product type still counts as non-empty here.
   */
  public void setRecyclerViewHolderList(List<?> list, int viewContentsType) {
    int listSize = list.size();
    if (listSize > 0) {
      List<RecyclerViewAdapterItem> adapterItemList = new ArrayList<>();

      for (int i = 0; i < listSize; i++) {
        Object object = list.get(i);
        if (object != null && object instanceof DataItemTypeProductData) {
          adapterItemList.add(
              RecyclerViewAdapterItem.create((DataItemTypeProductData) object, viewContentsType));
        }
      }
      ((GenericFragmentRecyclerViewAdapter) this.fragment_search_view_container.getAdapter())
          .resetAll(adapterItemList);

      pagingNumber++;
      isLastPage = false;

    } else { // 데이터가 1건도 없는경우 빈페이지 표기

      List<RecyclerViewAdapterItem> adapterItemList = new ArrayList<>();
      // One placeholder item of the NO_DATA holder type, with null data, stands in for the empty
      // result.
      adapterItemList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
      ((GenericFragmentRecyclerViewAdapter) this.fragment_search_view_container.getAdapter())
          .resetAll(adapterItemList);

      pagingNumber = 1;
      isLastPage = true;
    }
  }

  /**
   * Appends a page after the existing rows. An empty page only sets isLastPage and leaves
   * pagingNumber as it was, so onLoadMore stops requesting; no row is added to mark the end.
   */
  public void addRecyclerViewHolderList(List<?> list, int viewContentsType) {
    int listSize = list.size();
    if (listSize > 0) {
      List<RecyclerViewAdapterItem> adapterItemList = new ArrayList<>();

      for (int i = 0; i < listSize; i++) {
        Object object = list.get(i);
        if (object != null && object instanceof DataItemTypeProductData) {
          adapterItemList.add(
              RecyclerViewAdapterItem.create((DataItemTypeProductData) object, viewContentsType));
        }
      }

      ((GenericFragmentRecyclerViewAdapter) this.fragment_search_view_container.getAdapter())
          .addAll(adapterItemList);

      pagingNumber++;
      isLastPage = false;

    } else {
      isLastPage = true;
    }
  }

  /**
   * Empties the adapter without touching the paging fields, so pagingNumber and isLastPage keep
   * their old values until the next RELOAD.
   */
  public void removeAllRecyclerViewHolderList() {
    ((GenericFragmentRecyclerViewAdapter) this.fragment_search_view_container.getAdapter())
        .clear();
  }

  /**
   * Starts a search in two steps: the block list first, then loadData(RELOAD) from its callback.
   * If the block-list request fails, no product query is sent and the error view offers a retry,
   * which goes through onRefresh with the block list already held.
   */
  public void searchAction(String searchText) {

    this.querySearchText = searchText;

    this.getIgnoreList(((MainApplication) mContext).getUserInfoData().getUserId());
  }

  /**
   * Builds the request body for the current query and page and sends it; the callback filters
   * blocked users, applies the refill rule and updates the list. Blank search text shows a toast
   * and returns before any paging state changes.
   */
  private void loadData(final int loadDataType) {
    if (this.querySearchText.trim().equals("")) {
      Toast.makeText(
              this.mContext, this.getString(R.string.common_search_empty), Toast.LENGTH_LONG)
          .show();
      return;
    }

    // RELOAD shows the progress overlay and starts at page 1; MORE sends pagingNumber as it
    // stands, already advanced when the previous page was added.
    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
      ((MainApplication) this.mContext).progressON(this.getActivity());
      pagingNumber = 1;
      this.isLastPage = false;
    }
    // Assigned in both modes so a RELOAD also clears any stale MORE flag.
    isLoadingMore = (loadDataType == LOAD_DATA_TYPE_MORE);

    ProductCodeData appCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

    // Each optional filter writes its key, value and a trailing comma, so the fixed keys that
    // follow always close the object. Example with trade type 3, the other filters at NONE, text
    // shoes and page 2: {"trade_type":"3","srch":"shoes","page":"2","market_type":"1"}.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("{");

    if (this.queryTransactionType != appCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE")) {
      stringBuilder.append("\"trade_type\":");
      stringBuilder.append("\"").append(queryTransactionType).append("\"");
      stringBuilder.append(",");
    }

    if (this.querySection != appCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE")) {
      stringBuilder.append("\"section\":");
      stringBuilder.append("\"").append(querySection).append("\"");
      stringBuilder.append(",");
    }

    if (this.queryCategory != appCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {
      stringBuilder.append("\"category\":");
      stringBuilder.append("\"").append(queryCategory).append("\"");
      stringBuilder.append(",");
    }

    if (this.queryTransactionState != appCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "NONE")) {
      stringBuilder.append("\"trade_state\":");
      stringBuilder.append("\"").append(queryTransactionState).append("\"");
      stringBuilder.append(",");
    }

    // search text is escaped so quotes in it cannot break the request body
    stringBuilder.append("\"srch\":").append(JSONObject.quote(querySearchText));
    stringBuilder.append(",");
    // The page number goes out as a quoted string, as the filter codes do.
    stringBuilder
        .append("\"page\":")
        .append("\"")
        .append(pagingNumber)
        .append("\"");
    stringBuilder.append(",");
    stringBuilder.append("\"market_type\":\"1\"");
    stringBuilder.append("}");

    // Successes arrive through onResultList; onResult has an empty body, so anything delivered
    // there changes nothing.
    DataModule.DataModuleListener<List<DataItemTypeProductData>> dataModuleCallBack =
        new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
          @Override
          public void onResultList(
              int resultCode, List<DataItemTypeProductData> resultData, DataItemTypeInfo dataInfo) {
            // Cleared before anything else so a later scroll can request again whatever the result
            // code.
            isLoadingMore = false;

            ((MainApplication) mContext).progressOFF(getActivity());
            // Any other code in onResultList skips the list and error view and goes straight to
            // the toolbar update.
            if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
              // arrData gathers rows from users this user hides and hisedArrData rows from users
              // hiding this user; both are removed only after the scans, so resultData is not
              // changed while it is being looped over.
              ArrayList<DataItemTypeProductData> arrData = new ArrayList<>();
              ArrayList<DataItemTypeProductData> hisedArrData = new ArrayList<>();
              MMUtil.e_log("resultData Size :: " + resultData.size());
              if (ignoreArrListModel == null) {
                MMUtil.e_log("차단 목록 데이터가 NULL");
              } else {
                // Filtering runs only for a non-blank user id; otherwise the refill check is
                // skipped as well and the unfiltered page is shown.
                if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                  // Each block entry is checked against every result row by user id, so the work
                  // grows with entries times rows, and a row matching several entries is collected
                  // once per match.
                  for (int i = 0; i < ignoreArrListModel.getHideData().size(); i++) {
                    for (int j = 0; j < resultData.size(); j++) {
                      if (resultData.get(j).getUserId().equals(ignoreArrListModel.getHideData().get(i).getHiding_id())) {
                        DataItemTypeProductData dataItemTypeProductData = resultData.get(j);
                        arrData.add(dataItemTypeProductData);
                      }
                    }
                  }

                  for (int i = 0; i < ignoreArrListModel.getHidedData().size(); i++) {
                    for (int j = 0; j < resultData.size(); j++) {
                      if (resultData.get(j).getUserId().equals(ignoreArrListModel.getHidedData().get(i).getHider_id())) {
                        DataItemTypeProductData dataItemTypeProductData = resultData.get(j);
                        hisedArrData.add(dataItemTypeProductData);
                      }
                    }
                  }

                  MMUtil.e_log("Remove List :: " + arrData.size());
                  MMUtil.e_log("Hided List :: " + hisedArrData.size());

                  // List.remove(Object) drops one matching element per call, so each collected row
                  // costs one removal.
                  for (int i = 0; i < arrData.size(); i++) {
                    resultData.remove(arrData.get(i));
                  }

                  for (int i = 0; i < hisedArrData.size(); i++) {
                    resultData.remove(hisedArrData.get(i));
                  }

                  MMUtil.e_log("총 계산된 List :: " + resultData.size());
                  MMUtil.e_log("총 페이지 수 :: " + dataInfo.getPages());

                  // Refill rule: if blocked-user filtering leaves six items or fewer, the page is
                  // not the last, and the server reports more pages than pagingNumber, the next
                  // page is fetched at once. This response's items are shown first (a RELOAD
                  // replaces the list), and the follow-up goes through the MORE path. Example: a
                  // RELOAD sends page 1 and gets 10 items. Four are filtered out, leaving 6, and
                  // pages is 4. pagingNumber becomes 2 and page 2 is requested as MORE.
                  if (resultData.size() <= 6 && !isLastPage && dataInfo.getPages() > pagingNumber) {
                    MMUtil.e_log("여기 계속 부르는거지?  1111");
                    // nextPage is taken before addRecyclerViewHolderList, which advances
                    // pagingNumber by one when the filtered page is non-empty; assigning nextPage
                    // afterwards gives the same next page whether or not rows were left.
                    int nextPage = pagingNumber + 1;
                    // A RELOAD clears the old rows here because the filtered rows are appended
                    // rather than set.
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                      ((GenericFragmentRecyclerViewAdapter) fragment_search_view_container.getAdapter())
                          .resetAll(new ArrayList<RecyclerViewAdapterItem>());
                    }
                    addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
                    pagingNumber = nextPage;
                    // An empty filtered page makes addRecyclerViewHolderList set isLastPage, and
                    // this line clears it so the follow-up request still counts as open.
                    isLastPage = false;
                    // The follow-up builds a new callback of its own, so the chain goes on until a
                    // page keeps more than six rows or pagingNumber reaches the server's page
                    // count; the progress overlay is not shown again for it.
                    loadData(LOAD_DATA_TYPE_MORE);
                    return;
                  }
                }
              }


              // Normal path when no refill happened: RELOAD replaces the list and MORE appends to
              // it.
              if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                setRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
              } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                addRecyclerViewHolderList(resultData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SEARCH_SHOP_TYPE);
              }

              // Each successful response puts the error view back into its RELOAD state.
              fragment_search_view_error_view.setErrorView(LOAD_DATA_TYPE_RELOAD, null);
            }

            // State 0 is reported after every onResultList call, successful or not.
            if (searchViewFragmentListener != null) {
              searchViewFragmentListener.onToolbarViewSearchModeState(SearchViewFragment.this, 0);
            }
          }

          @Override
          public void onResult(int resultCode, List<DataItemTypeProductData> resultData) {}

          @Override
          public void onFailure(int resultCode, String internalMsg) {
            isLoadingMore = false;
            if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
              fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, internalMsg);
            } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
              ((MainApplication) mContext).getUserInfoData().init();
              fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, internalMsg);
            } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
              ((MainApplication) mContext).getUserInfoData().init();
              fragment_search_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, internalMsg);
            } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
              fragment_search_view_error_view.setErrorView(
                  ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
            } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
              fragment_search_view_error_view.setErrorView(
                  ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
            }

            if (searchViewFragmentListener != null) {
              searchViewFragmentListener.onToolbarViewSearchModeState(SearchViewFragment.this, 1);
            }
            ((MainApplication) mContext).progressOFF(getActivity());
          }
        };

    // Sends the body as a product-list request; the outcome comes back through the callback above.
    DataModule.getInstance()
        .dataCommunication(
            this.mContext,
            ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST,
            stringBuilder.toString(),
            dataModuleCallBack);

  }


  /**
   * Sends userId in the user_info header, parses the data object of the response into
   * ignoreArrListModel with Gson and then starts a RELOAD. If parsing throws, the exception is
   * only printed, so no product query runs and the screen stays as it was.
   */
  public void getIgnoreList(String userId) {
    MMUtil.e_log("차단 목록 가져오기");
    String[] headers = {"user_info"};
    String[] headerDatas = {userId};

    WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(this.getActivity()).setReqeustCommentStr("차단 목록 가져오기").enablePrintLog().enablePrintLogDetail().enableForceExcuteIsRunning() //강제로 호출 할 수 있도록 옵션 준비작업
            .setReqeustUrlStr("https://shop-api.example/user/hiding-list").addHeaders(headers, headerDatas).setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult(){
              @Override
              public void ready(String[] strs) {
              }

              @Override
              public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressdialog) {
                return null;
              }

              @Override
              public void isRunning() {
              }

              @Override
              public void error(int errorCode, String errorMessage) {
                // A failed connection reports here from the request's worker thread too.
                fragment_search_view_error_view.post(new Runnable() {
                  @Override
                  public void run() {
                    // Runs on the UI thread through View.post, then sets the same retry state and
                    // toolbar state 1 that a failed product query sets.
                    fragment_search_view_error_view.setErrorView(
                        ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                    if (searchViewFragmentListener != null) {
                      searchViewFragmentListener.onToolbarViewSearchModeState(SearchViewFragment.this, 1);
                    }
                  }
                });
              }

              @Override
              public void complete(String[] headersReturn, String result) {
                // The response must be JSON with a data object; a missing key throws
                // JSONException, which is caught below before loadData is reached.
                try {
                  MMUtil.e_log("resultStr :: " + result);
                  JSONObject jsonObject = new JSONObject(result);
                  JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                  Gson gson = new Gson();
                  // Replaces the model created in onActivityCreated, so later filtering uses only
                  // this response.
                  ignoreArrListModel = gson.fromJson(jsonObject1.toString(), IgnoreArrListModel.class);
                  loadData(LOAD_DATA_TYPE_RELOAD);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });

    webUtilsVer2.request();
  }

  /**
   * Opens product details for a tapped row; coming back with the RETURN result code reloads the
   * list through onActivityResult.
   */
  private void goProductViewActivity(String _productIdx) {
    ProductViewIntentData intentData = new ProductViewIntentData(ApplicationCommonData.PRODUCT_VIEW_TYPE_SEARCH_VIEW, _productIdx);
    Intent intent = new Intent(this.mContext, ProductViewActivity.class);
    intent.putExtra("ProductViewData", intentData);
    this.startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
  }

  /**
   * Reloads with the stored query and the block list already held, without fetching the block list
   * again.
   */
  public void onRefresh() {
    MMUtil.e_log("onRefresh ???????????????????????? ");
    this.loadData(LOAD_DATA_TYPE_RELOAD);
  }

  @Override
  public void onClickErrorViewButton(
      CommonErrorView commonErrorView, View view, String messageType) {
    // Taps within MIN_CLICK_INTERVAL of the last click time recorded on MainApplication are
    // dropped; that time is shared with any other code that records clicks there.
    if (SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime()
        < ApplicationCommonData.MIN_CLICK_INTERVAL) {
      return;
    }
    ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

    // Retry and sign-in buttons both reload; back is passed to the listener with the NONE request
    // code.
    if (messageType.equals("ERROR_RETRY_BUTTON")) {
      this.onRefresh();
    } else if (messageType.equals("ERROR_BACK_BUTTON")) {
      if (this.searchViewFragmentListener != null) {
        this.searchViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY_NONE);
      }
    } else if (messageType.equals("ERROR_SIGNIN_BUTTON")) {
      this.onRefresh();
    }
  }

  @Override
  public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, Object dsp_data, int position) {
    // Only product rows open details; the no-data row carries null data and is ignored.
    if (dsp_data != null && dsp_data instanceof DataItemTypeProductData) {
      goProductViewActivity(((DataItemTypeProductData) dsp_data).getId());
    }
  }

  @Override
  public void onClickFilterButton(InnerViewHeaderSearchView view, int buttonType) {
  }

  /**
   * Requests the next page only when paging is still open, no MORE request is pending and the
   * reported position is above 1; true is returned in every case.
   */
  @Override
  public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder viewHolder, int position) {

    if (!this.isLastPage && position > 1 && !isLoadingMore) {
      MMUtil.e_log("여기 계속 부르는거지?  2222");
      this.loadData(LOAD_DATA_TYPE_MORE);
    }
    return true;
  }

  @Override
  public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object targetObject) {
    // A tap on the used-category menu opens the category search with the tapped button's code and
    // title as intent data, under the category request code.
    if (componentMenuView.getViewId().equals("UsedCategoryMenuView")) {
      if (targetObject instanceof MenuCellButtonType1Item) {
        MenuCellButtonType1Item menuCellButtonType1Item = (MenuCellButtonType1Item) targetObject;
        int ItemTag = genericMenuCell.getMenuCellCode();
        MMUtil.e_log("InnerViewHeaderType1 - onClickMenuCell() - " + menuCellButtonType1Item.getMenuCellButtonTitle());
        MMUtil.e_log("InnerViewHeaderType1 - onClickMenuCell() - " + menuCellButtonType1Item.getMenuCellButtonCode());

        String commName = menuCellButtonType1Item.getMenuCellButtonTitle();
        int commIdx = menuCellButtonType1Item.getMenuCellButtonCode();

        SearchCategoryIntentData intentData = new SearchCategoryIntentData(commIdx, commName);
        Intent intent = new Intent(this.mContext, SearchCategoryActivity.class);
        intent.putExtra("SearchCategoryData", intentData);
        this.startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_CATEGORY_VIEW_ACTIVITY);
      }
    } else if (componentMenuView.getViewId().equals("TransactionTypeMenuView")) { // 거래 방법
      if (targetObject instanceof MenuCellButtonType2Item) {
        MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item) targetObject;
      }
    }
  }

  @Override
  public void onClickComponentTitleLinkView(
      ComponentTitleLinkView componentTitleLinkView, int menuIndex) {
    if (componentTitleLinkView.getViewId().equals("NoticeMenu_TitleLinkView")) { // 공지사항
      if (menuIndex == 0) { //더보기 선택
        this.goNoticeViewActivity();
      }
    } else if (componentTitleLinkView.getViewId().equals("FaqMenu_TitleLinkView")) { // FAQ
      if (menuIndex == 0) {
        this.goFaqViewActivity();
      }
    } else if (componentTitleLinkView.getViewId().equals("InquiryMenu_TitleLinkView")) { // 1:1문의
      if (menuIndex == 0) {
        this.goInquiryRegistrationActivity();
      }
    } else if (componentTitleLinkView.getViewId().equals("EventMenu_TitleLinkView")) { // 이벤트
      if (menuIndex == 0) {
        this.goEventViewActivity();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
    if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY) {
      if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {
        this.onRefresh();
      }
    }
  }

  /**
   * Each of the four helpers from here down builds its intent data from the same fixed argument
   * and opens its screen under its own extra key and request code.
   */
  private void goNoticeViewActivity() {
    NoticeViewIntentData intentData = new NoticeViewIntentData(1011);
    Intent intent = new Intent(this.mContext, NoticeViewActivity.class);
    intent.putExtra("NoticeViewData", intentData);
    this.startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_NOTICE_VIEW_ACTIVITY);
  }

  private void goFaqViewActivity() {
    FaqViewIntentData intentData = new FaqViewIntentData(1011);
    Intent intent = new Intent(this.mContext, FaqViewActivity.class);
    intent.putExtra("FaqViewData", intentData);
    this.startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_FAQ_VIEW_ACTIVITY);
  }

  private void goInquiryRegistrationActivity() {
    InquiryRegistrationIntentData intentData = new InquiryRegistrationIntentData(1011);
    Intent intent = new Intent(this.mContext, InquiryRegistrationActivity.class);
    intent.putExtra("InquiryRegistrationData", intentData);
    this.startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
  }

  private void goEventViewActivity() {
    EventViewIntentData intentData = new EventViewIntentData(1011);
    Intent intent = new Intent(this.mContext, EventViewActivity.class);
    intent.putExtra("EventViewData", intentData);
    this.startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_EVENT_VIEW_ACTIVITY);
  }

  /**
   * Callbacks to the host: onToolbarViewSearchModeState receives 0 after a product response and 1
   * after any failure, and onGoBack is called from the error view's back button.
   */
  public interface SearchViewFragmentListener extends GenericFragmentListener {
    public void onToolbarViewSearchModeState(
        SearchViewFragment searchViewFragment, int searchModeState);

    public void onGoBack(SearchViewFragment searchViewFragment, int messageType);
  }
}
