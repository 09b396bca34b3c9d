/*
 * Shows a paged list of wholesale products in a RecyclerView, with a header that holds the
 * category and section menus, the ad banners and a search entry, plus a common footer and an error
 * view. The list is fetched through DataModule with a JSON query built from the current trade
 * type, section, category and page. onActivityCreated wires the views and the adapter. The first
 * onFragmentSelected calls onRefresh, which loads the ads and then page 1. The adapter's
 * onLoadMore appends later pages, sharing pagingNumber and isLastPage with the list setters.
 * Product registration goes from a sign-in check through a user-info fetch and possibly an
 * identity-auth web view, and each step's outcome returns through onActivityResult.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kakao.sdk.talk.TalkApiClient;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.ProductRegistrationActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.Activities.WholesaleProductViewActivity;
import com.taldadex.durian.Activities.WholesaleShopSearchViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType1Item;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewFooterCommon;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderType6;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The fragment is the listener for its own header, footer, error view, adapter and click events,
 * so every callback below reads and changes the same query and paging fields.
 */
public class WholesaleShopFragment extends FragmentPagerFragment implements CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderType6.InnerViewHeaderType1Listener,
        InnerViewFooterCommon.InnerViewFooterCommonListener,GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        View.OnClickListener{

    /**
     * Set to this fragment each time onCreateView runs and cleared in onDestroy. It is null before
     * the first view is created and after destruction.
     */
    private static WholesaleShopFragment instance = null;

    /**
     * Returns null whenever no instance is alive, so callers must check the result before using
     * it.
     */
    public static WholesaleShopFragment getInstance() {
        return instance;
    }

    /**
     * The fields are assigned directly before the fragment is attached. isFirstView later decides
     * whether onActivityCreated starts with onFragmentSelected, which triggers the first load, or
     * with onFragmentDeselected. The listener receives the ad list built in advertisementData.
     */
    public static  WholesaleShopFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView,
                                                     WholesaleShopFragmentListener wholesaleShopFragmentListener){
        WholesaleShopFragment fragment = new WholesaleShopFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.wholesaleShopFragmentListener = wholesaleShopFragmentListener;
        return fragment;
    }

    /**
     * Cached so that repeated onCreateView calls return the same inflated view instead of
     * inflating it again.
     */
    private View mainView = null;

    private WholesaleShopFragmentListener wholesaleShopFragmentListener = null;

    /**
     * Receives the banner items built from the ad response, along with the width and height passed
     * in advertisementData.
     */
    public interface WholesaleShopFragmentListener extends GenericFragment.GenericFragmentListener {
        void onShopWholesaleAdverList(List<AdvertisementInfoItem> AList, int width, int height);
    }

    /**
     * Read and cleared in onFragmentSelected. When it is true and the initial load has already
     * happened, the next selection reloads the list once and resets the flag to false.
     */
    public boolean IS_LOGIN_ACT = false;

    /**
     * Holds the code looked up in onActivityCreated. It decides between the grid and linear layout
     * managers and which cell style the loaded products get.
     */
    private int queryTransactionType = 0;

    private CustomSwipeToRefresh swipeLayout;

    private RecyclerView fragment_shop_used_container;

    private LinearLayoutManager linearLayoutManager;

    private InnerViewHeaderType6 innerViewHeaderType6;

    /**
     * Passed to loadData to replace the list. Its numeric value matches the literal that onRefresh
     * passes to the header's own loadData.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;

    /**
     * Passed to loadData by onLoadMore to append the next page instead of replacing the list.
     */
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Sent as "section" in the list query. It is changed by the type-2 menu cell handler, which
     * then rebuilds the layout and reloads.
     */
    private  int querySection = 0;

    /**
     * Sent as "category" in the list query. It is changed by the type-1 menu cell handlers, and
     * onRefresh also checks it before asking the header to load.
     */
    private  int queryCategory = 0;

    private CommonErrorView fragment_shop_used_error_view;

    private String previds = "";

    /**
     * The page number the next loadData request will send. A reload resets it to 1, and each
     * non-empty response increments it. For example, a reload asks for page 1 and then holds 2, so
     * the next scroll-triggered load asks for page 2 and then holds 3.
     */
    private int pagingNumber = 1;

    /**
     * Set to true when a response brings no items, which makes onLoadMore stop requesting. It is
     * cleared again by reloads and by non-empty pages.
     */
    private boolean isLastPage = false;

    private GridLayoutManager gridLayoutManager;

    /**
     * Keeps the last user detail returned by loadUserData. Its certification value decides which
     * registration path is taken.
     */
    private DataItemTypeUserDetailData receiveUserInfoData;

    private LinearLayout fragment_kakao_qna_button;

    /**
     * Shown while the list sits at its top and hidden while the scroll-up button is visible. The
     * two views are always toggled in opposite directions.
     */
    private View space_dim_view;

    private FloatingActionButton fab_scroll_up_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every view creation so that getInstance returns the fragment whose view was
        // created most recently.
        instance = this;

        // Inflation and the context lookup happen only once. mContext holds the application
        // context, which later code casts to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_wholesale_shop, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The three query values start from the app's product code table, resolved by name: the
        // sell trade type, the used section and the all category.
        ProductCodeData product = ((MainApplication)mContext).getAppCodeData().getProduct();
        queryTransactionType = product.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
        querySection = product.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
        queryCategory = product.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL");
        swipeLayout = mainView.findViewById(R.id.fragment_shop_used_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_shop_used_container = mainView.findViewById(R.id.fragment_shop_used_container);
        // A sell trade type gets a two-column grid and a buy trade type gets a single-column list.
        // The same choice is repeated when the section changes.
        if (queryTransactionType == product.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            // The grid manager is created only once and then reused, so its span lookup is
            // attached a single time.
            if (gridLayoutManager == null) {
                gridLayoutManager = new GridLayoutManager(mContext, 2);
                // Header, footer and no-data cells take the full span count, so they fill a whole
                // row, while each product cell takes one span. For example, with the header at
                // position 0, products at positions 1 and 2 share the next row.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isHeader(position)) {
                            return gridLayoutManager.getSpanCount();
                        } else if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isFooter(position)) {
                            return gridLayoutManager.getSpanCount();
                        } else if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isNoData(position)) {
                            return gridLayoutManager.getSpanCount();
                        }

                        return 1;
                    }
                });
            }
            fragment_shop_used_container.setLayoutManager(gridLayoutManager);
        } else if (queryTransactionType == product.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(mContext);
            }
            fragment_shop_used_container.setLayoutManager(linearLayoutManager);
        }

        // Tells RecyclerView that its own size may change when the adapter contents change, so it
        // remeasures as pages are added or cleared.
        fragment_shop_used_container.setHasFixedSize(false);

        // The header receives this fragment as its listener. The menu, banner, new-product and
        // search callbacks below all come from it.
        innerViewHeaderType6 = new InnerViewHeaderType6(mContext,this);

        InnerViewFooterCommon innerViewFooterCommon = new InnerViewFooterCommon(mContext,this);

        // The header and footer are wrapped with their view-holder type constants so the adapter
        // can place them around the product cells.
        InnerRecyclerViewHolderData headerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderType6);
        InnerRecyclerViewHolderData footerViewHolderData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE, innerViewFooterCommon);

        FragmentRecyclerShopAdapter shopAdapter = new FragmentRecyclerShopAdapter(mContext,headerViewHolderData,footerViewHolderData,this);
        fragment_shop_used_container.setAdapter(shopAdapter);

        fragment_shop_used_error_view = mainView.findViewById(R.id.fragment_shop_used_error_view);
        // The error view gets extra bottom padding and a background color, and this fragment as
        // its button listener for retry and sign-in taps.
        fragment_shop_used_error_view.setViewPadding(new PaddingDataType(0,0,0,112));
        fragment_shop_used_error_view.setCommonErrorViewListener(this);
        fragment_shop_used_error_view.setViewBackgroundColor(R.color.base_color_type1);


        // Starts in the ready state. The first load result later switches it to none on success or
        // to retry on failure.
        fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        MMUtil.e_log("queryCategory :: "+queryCategory);
        // The header menus start out showing the current category and section codes, so their
        // selected cells match the first query.
        innerViewHeaderType6.setMenuViewCategoryType(queryCategory);
        innerViewHeaderType6.setMenuViewTransactionType(querySection);

            // Opens the chat channel through the Kakao SDK's TalkApiClient, using a channel key
            // from string resources. The outcome is reported to kakaoCallback.
            fragment_kakao_qna_button = mainView.findViewById(R.id.fragment_kakao_qna_button);
            fragment_kakao_qna_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TalkApiClient.getInstance().chatChannel(getActivity(),
                            mContext.getString(R.string.kakao_channel_key), kakaoCallback);
                }
            });

        space_dim_view = mainView.findViewById(R.id.space_dim_view);
        fab_scroll_up_btn = mainView.findViewById(R.id.fab_scroll_up_btn);
        // Drives the scroll-up button. Reaching the top shows the dim view and hides the button,
        // and starting a drag shows the button and hides the dim view.
        fragment_shop_used_container.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(-1) is false only when the list cannot move further up,
                // which means its first row is fully at the top.
                if (!fragment_shop_used_container.canScrollVertically(-1)) {
                    MMUtil.e_log("Top of list");
                    space_dim_view.setVisibility(View.VISIBLE);
                    fab_scroll_up_btn.setVisibility(View.GONE);
                } else if (!fragment_shop_used_container.canScrollVertically(1)) {
                    MMUtil.e_log("End of list");
                } else {
                    MMUtil.e_log("idle");
                }

                // Only the dragging state changes visibility. The idle and settling states only
                // write to the log.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        MMUtil.e_log("The RecyclerView is not scrolling");

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        MMUtil.e_log("Scrolling now");

                        // The views are toggled only while the button is hidden, so repeated drag
                        // events leave an already visible button alone.
                        if (fab_scroll_up_btn.getVisibility() == View.GONE) {
                            fab_scroll_up_btn.setVisibility(View.VISIBLE);
                            space_dim_view.setVisibility(View.GONE);
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        MMUtil.e_log("Scroll Settling");

                        break;
                }

            }
        });

        fab_scroll_up_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds for both layouts, because GridLayoutManager is a subclass of
                // LinearLayoutManager.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) fragment_shop_used_container.getLayoutManager();
                // A banner height of 0 or less gives offset 0. Otherwise the offset is made
                // negative: with a 300 px banner the offset becomes -300, so position 0 starts 300
                // px above the viewport and the banner stays scrolled out of view.
                int offset = innerViewHeaderType6.getAdvertisementBannerViewHeight() > 0 ? innerViewHeaderType6.getAdvertisementBannerViewHeight() : 0;
                offset = - offset;
                try {
                    mLayoutManager.scrollToPositionWithOffset(0, offset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fab_scroll_up_btn.setVisibility(View.GONE);
                space_dim_view.setVisibility(View.VISIBLE);
            }
        });


        // Runs the initial selection callback only once per fragment, on the first
        // onActivityCreated. It must run last, because onFragmentSelected needs the RecyclerView
        // and adapter assigned above.
        if (!completeOnActivityCreated) {
            completeOnActivityCreated = true;
            if (isFirstView) {

                onFragmentSelected();
            } else {
                onFragmentDeselected();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner's resume and pause are forwarded to the header. The null check covers calls
        // made before onActivityCreated has built the header.
        if (innerViewHeaderType6 != null) {
            innerViewHeaderType6.setBestBanneronResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (innerViewHeaderType6 != null) {
            innerViewHeaderType6.setBestBanneronPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the static reference so getInstance stops returning a destroyed fragment.
        instance = null;
    }

    @Override
    public void onFragmentSelected() {
        // Ignored until onActivityCreated has finished, because the RecyclerView field is assigned
        // there.
        if (completeOnActivityCreated) {
            MMUtil.e_log("GlobalShopFragment - onFragmentSelected()");

            if(fragment_shop_used_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).onFragmentSelected();
            }

            // Notifies only the holders that are currently laid out.
            // findViewHolderForAdapterPosition returns null for positions that are off screen or
            // unbound, so those are skipped.
            for (int i = 0; i < fragment_shop_used_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder viewHolder = (GenericViewHolder)fragment_shop_used_container.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    viewHolder.onSelectedViewHolder();
                }
            }

            // The first selection performs the initial load. Later selections reload only when
            // IS_LOGIN_ACT was set, and they clear it afterwards.
            if (!isInitLoadedContents) {
                isInitLoadedContents = true;
                onRefresh();
            } else {
                if (IS_LOGIN_ACT) {
                    IS_LOGIN_ACT = false;
                    onRefresh();
                }
            }

        }
    }

    @Override
    public void onFragmentDeselected() {
        if (completeOnActivityCreated) {
            MMUtil.e_log("GlobalShopFragment - onFragmentDeselected()");

            if(fragment_shop_used_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).onFragmentDeselected();
            }

            // Mirrors the selection loop and tells each bound holder that the fragment has been
            // deselected.
            for (int i = 0; i < fragment_shop_used_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder viewHolder = (GenericViewHolder)fragment_shop_used_container.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    viewHolder.onDeselectedViewHolder();
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("ShopUsedFragment - onBackPressed()");
    }

    /**
     * Replaces the whole list. Only non-null DataItemTypeProductData entries are wrapped with the
     * given cell style, and other entries are dropped. A list with entries still counts as a page
     * even if every entry is filtered out. An empty list shows a single no-data cell instead.
     */
    public void setRecyclerViewHolderList(List<?> dataItemList, int cellStyle){

        int size = dataItemList.size();
        if (size > 0) {
            List<RecyclerViewAdapterItem> newItemList = new ArrayList<>();

            RecyclerViewAdapterItem item;
            for (int i = 0; i < size; i++) {

                Object object = dataItemList.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypeProductData) {
                        item = RecyclerViewAdapterItem.create((DataItemTypeProductData)object, cellStyle);
                        newItemList.add(item);
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).resetAll(newItemList);
            // After a successful reload pagingNumber goes from 1 to 2, so the first load-more asks
            // for page 2.
            pagingNumber++;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> newItemList = new ArrayList<>();

            // Placeholder cell shown when the list is empty
            RecyclerViewAdapterItem item = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA);
            newItemList.add(item);
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).resetAll(newItemList);
            // An empty reload leaves paging at 1 and marks the last page, so scrolling to the end
            // of the no-data cell triggers no further request.
            pagingNumber = 1;
            isLastPage = true;
        }


    }

    /**
     * Passes false to the header's setCategoryArea. It does nothing before onActivityCreated has
     * created the header.
     */
    public void resetCategoryView() {
        if(innerViewHeaderType6 != null) {
            MMUtil.e_log("카테고리 리셋!");
            innerViewHeaderType6.setCategoryArea(false);
        }
    }

    /**
     * Appends one page, filtering entries the same way as setRecyclerViewHolderList. An empty page
     * only sets isLastPage: it adds no no-data cell and leaves pagingNumber unchanged.
     */
    public void addRecyclerViewHolderList(List<?> dataItemList, int cellStyle){

        int size = dataItemList.size();
        if (size > 0) {
            List<RecyclerViewAdapterItem> newItemList = new ArrayList<>();

            RecyclerViewAdapterItem item;
            for (int i = 0; i < size; i++) {

                Object object = dataItemList.get(i);
                if (object != null) {
                    if (object instanceof DataItemTypeProductData) {
                        item = RecyclerViewAdapterItem.create((DataItemTypeProductData)object, cellStyle);
                        newItemList.add(item);
                    }
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).addAll(newItemList);
            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }


    }

    /**
     * Empties the adapter before a reload so that results from the previous category or section
     * are not shown while the new query runs.
     */
    public void removeAllRecyclerViewHolderList(){
        ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).clear();
    }

    /**
     * A reload shows the progress overlay and resets paging, while a load-more reuses the current
     * pagingNumber. The body is built by hand as JSON with every value quoted as a string. For
     * example, trade type 5, section 7, category 9 and page 3 give
     * {"trade_type":"5","section":"7","category":"9","page":"3","market_type":"6"}.
     */
    private void loadData(final int loadDataType) {

        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication)mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\""+"trade_type"+"\":");
        sb.append("\"");
        sb.append(String.valueOf(queryTransactionType));
        sb.append("\"");
        sb.append(",");
        sb.append("\""+"section"+"\":");
        sb.append("\"");
        sb.append(String.valueOf(querySection));
        sb.append("\"");
        sb.append(",");
        sb.append("\""+"category"+"\":");
        sb.append("\"");
        sb.append(String.valueOf(queryCategory));
        sb.append("\"");
        sb.append(",");
        sb.append("\""+"page"+"\":");
        sb.append("\"");
        sb.append(String.valueOf(pagingNumber));
        sb.append("\"");
        sb.append(",");
        sb.append("\""+"market_type"+"\":");
        sb.append("\"");
        sb.append("6");
        sb.append("\"");
        sb.append("}");

        MMUtil.e_log("sb.toString() :: "+sb.toString());

        // The product list arrives through onResultList. Its callbacks reference the adapter and
        // the error view, which onActivityCreated must already have set up.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, sb.toString(), new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeProductData> object) {

            }

            @Override
            public void onResultList(int resultCode, List<DataItemTypeProductData> object, DataItemTypeInfo info) {

                ((MainApplication)mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    ProductCodeData product = ((MainApplication)mContext).getAppCodeData().getProduct();

                    // The load type chosen when the request was made decides whether the page
                    // replaces or extends the list. The trade type picks the sell or buy cell
                    // style.
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        if (queryTransactionType == product.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                            setRecyclerViewHolderList((List)object, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_SELL_TYPE);
                        } else if (queryTransactionType == product.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                            setRecyclerViewHolderList((List)object, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_BUY_TYPE);
                        }

                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        if (queryTransactionType == product.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                            addRecyclerViewHolderList((List)object, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_SELL_TYPE);
                        } else if (queryTransactionType == product.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                            addRecyclerViewHolderList((List)object, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_BUY_TYPE);
                        }
                    }

                    // Any successful response hides the error view, including one with no items,
                    // because that case is shown as a no-data cell instead.
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

                ((MainApplication)mContext).progressOFF(getActivity());

                // Each failure code sets the retry error view. Packet and sign-in failures also
                // reset the stored user info. General failures and errors show the network message
                // resource instead of the server text. Any other code leaves the error view as it
                // was.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();              //로그아웃 처리
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();              //로그아웃 처리
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }

            }
        });


    }

    /**
     * Stops the swipe spinner at once, since loadData shows its own progress overlay. It then
     * requests the ads and page 1. The header's own load runs only when queryCategory equals 100.
     */
    @Override
    public void onRefresh() {

        swipeLayout.setRefreshing(false);

        advertisementData();

        MMUtil.e_log("여기 호출되는가? ");

        // When a non-blank user id is stored, paging is reset and the adapter is emptied before
        // the request. The other branch relies on the reset inside loadData and keeps the old
        // cells until the response replaces them.
        if (!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            pagingNumber = 1;
            isLastPage = false;

            List<RecyclerViewAdapterItem> newItemList = new ArrayList<RecyclerViewAdapterItem>();
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).resetAll(newItemList);

            loadData(LOAD_DATA_TYPE_RELOAD);
            if (innerViewHeaderType6 != null) {
                if (queryCategory == 100) {
                    innerViewHeaderType6.loadData(10011);
                }
            }
        } else {
            loadData(LOAD_DATA_TYPE_RELOAD);
            if (innerViewHeaderType6 != null) {
                if (queryCategory == 100) {
                    innerViewHeaderType6.loadData(10011);
                }
            }

        }
    }

    /**
     * The type travels in the intent and comes back in the result, where onActivityResult uses it
     * to decide whether to continue into product registration.
     */
    private void goSigninSelectorActivity(int type) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(type);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * A blank user id sends the user to sign-in first, marking the request so that the
     * registration flow resumes afterwards. Otherwise the user record is fetched to check
     * certification.
     */
    private void goProductRegistrationActivity() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PRODUCT_REGISTRATION);
        } else {
            loadUserData();
        }

    }

    /**
     * Sends an empty JSON object "{}" and shows the progress overlay until a result arrives. A
     * failure shows the server message in a toast.
     */
    private void loadUserData() {

        ((MainApplication)mContext).progressON(getActivity());

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sb.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode,  DataItemTypeUserDetailData object) {

                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (object != null) {
                        receiveUserInfoData = object;

                        UserCodeData userCodeData = ((MainApplication)mContext).getAppCodeData().getUser();
                        ProductCodeData produoctCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

                        // An uncertified user on the buy trade type still opens registration with
                        // type 1022. For other trade types a toast is shown and the auth request
                        // begins. A certified user gets type 1022 for buy and 1021 otherwise.
                        if (receiveUserInfoData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")) {
                            int type;
                            if (queryTransactionType == produoctCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                                type = 1022;

                                ProductRegistrationIntentData
                                        productRegistrationIntentData = new ProductRegistrationIntentData(type);
                                Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
                                intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
                            } else {
                                Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                                authRequestData();
                            }
                        } else {
                            int type;
                            if (queryTransactionType == produoctCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                                type = 1022;
                            } else {
                                type = 1021;
                            }

                            ProductRegistrationIntentData
                                    productRegistrationIntentData = new ProductRegistrationIntentData(type);
                            Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
                            intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
                        }

                        MMUtil.log("MyUserInfoFragment - loadData() : "+object.getType());
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Sends an empty body. A success with data continues to doAuth, while a null payload or any
     * failure shows the common auth error toast. A success code with other failures shows nothing.
     */
    private void authRequestData() {

        StringBuilder sb = new StringBuilder();


        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, sb.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData object) {

                ((MainApplication)mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if(object != null) {
                        doAuth(object);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Hands the server-provided form data and auth id to the auth web view, together with a fixed
     * request URL.
     */
    private void doAuth(DataItemTypeAuthInfoData dataItemTypeAuthInfoData) {
        goAuthWebViewActivity("https://auth.mobilians.co.kr/goCashMain.mcash", dataItemTypeAuthInfoData.getFormData(), dataItemTypeAuthInfoData.getId());
    }

    /**
     * Checks again that a user id is stored. Request code 6974 is matched in onActivityResult,
     * where a completed auth opens registration with type 1021.
     */
    private void goAuthWebViewActivity(String requestURL, String requestpPostData, String authId) {


        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuthWebViewIntentData
                    authWebViewIntentData = new AuthWebViewIntentData(1021, requestURL, requestpPostData, authId);
            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", authWebViewIntentData);
            startActivityForResult(intent, 6974);
        }

    }

    /**
     * Debounces taps using the last-click time shared through MainApplication. For example, with
     * an interval of 500 ms, a tap 300 ms after the previous one is dropped, and the stored time
     * is updated only for taps that are accepted.
     */
    @Override
    public void onClick(View v) {

        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only the PRODUCT_REGISTRATION tag is handled. Taps on views with other tags are ignored
        // once they have passed the debounce.
        if (v.getTag().equals("PRODUCT_REGISTRATION")) {

            goProductRegistrationActivity();

        }
    }

    /**
     * Uses the same shared debounce as onClick. Retry and sign-in both reload through onRefresh,
     * and the back tag does nothing here.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView errorView, View v, String tag) {

        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (tag.equals("ERROR_RETRY_BUTTON")) {

            onRefresh();

        } else if (tag.equals("ERROR_BACK_BUTTON")) {

        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {

            onRefresh();
        }

    }

    /**
     * Opens the wholesale product detail with type 10001 and the product id. A RETURN result or
     * 410101 from it triggers a reload in onActivityResult.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object object, int position) {

        if (object != null) {
            if (object instanceof DataItemTypeProductData) {
                DataItemTypeProductData productData = (DataItemTypeProductData) object;

                ProductViewIntentData productViewIntentData = new ProductViewIntentData(10001, productData.getId());
                Intent intent = new Intent(mContext, WholesaleProductViewActivity.class);
                intent.putExtra("ProductViewData", productViewIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
            }
        }
    }

    /**
     * Always returns true. No request is made after the last page, or for positions 0 and 1. Each
     * call that passes both checks sends one load-more request with the current pagingNumber.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        if (isLastPage) {
            return true;
        }
        if (position > 1) {
            MMUtil.e_log("ShopUsedFragment : onLoadMore - "+position);
            loadData(LOAD_DATA_TYPE_MORE);
        }

        return true;
    }

    /**
     * A web-view link opens inside WebViewActivity, and a browser link opens through an
     * ACTION_VIEW intent. A null or blank URL stops either path before an intent is built.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter adapter, AdvertisementBannerView bannerView, AdvertisementInfoItem item) {

        if (item == null) {
            return;
        }

        if (item.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
            if (item.getAdvertisementLinkUrl() == null || item.getAdvertisementLinkUrl().trim().equals("")) {
                return;
            }

            String url = item.getAdvertisementLinkUrl();

            WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + url);

            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("WebViewData", webViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
        } else if (item.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
            if (item.getAdvertisementLinkUrl() == null || item.getAdvertisementLinkUrl().trim().equals("")) {
                return;
            }

            Intent webBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAdvertisementLinkUrl()));
            startActivity(webBrowser);
        } else if (item.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {

        }

    }

    /**
     * The list reloads only when the category actually changes. Before the initial load only the
     * field changes, and the first onRefresh then uses the new value.
     */
    @Override
    public void onClickMenuCell(GenericInnerView innerView, ComponentMenuView componentMenuView, GenericMenuCell menuCell, MenuCellButtonType1Item item) {

        MMUtil.log("ShopUsedFragment : onClickMenuCell : "+item.getMenuCellButtonCode());


        if (queryCategory != item.getMenuCellButtonCode()) {
            queryCategory = item.getMenuCellButtonCode();

            if (isInitLoadedContents) {
                //Adapter Clear and loadData
                removeAllRecyclerViewHolderList();
                onRefresh();
            }
        }

    }
    /**
     * Same rule as the other type-1 handler, for callbacks that carry only the item.
     */
    @Override
    public void onClickMenuCell(MenuCellButtonType1Item item) {
        MMUtil.e_log("ShopUsedFragment : onClickMenuCell : "+item.getMenuCellButtonCode());

        if (queryCategory != item.getMenuCellButtonCode()) {
            queryCategory  = item.getMenuCellButtonCode();

            if (isInitLoadedContents) {
                //Adapter Clear and loadData
                removeAllRecyclerViewHolderList();
                onRefresh();
            }
        }

    }

    /**
     * Changing the section also reapplies the layout manager that matches the trade type. It
     * reuses the cached managers or builds them with the same span rule as onActivityCreated, then
     * reloads.
     */
    @Override
    public void onClickMenuCell(GenericInnerView innerView, ComponentMenuView componentMenuView, GenericMenuCell menuCell, MenuCellButtonType2Item item) {
        MMUtil.log("ShopUsedFragment : onClickMenuCell : "+item.getMenuCellButtonCode());

        if (querySection != item.getMenuCellButtonCode()) {
            querySection = item.getMenuCellButtonCode();

            if (isInitLoadedContents) {
                //Adapter Clear and loadData
                removeAllRecyclerViewHolderList();
                ProductCodeData product = ((MainApplication)mContext).getAppCodeData().getProduct();

                if (queryTransactionType == product.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    if (gridLayoutManager == null) {
                        gridLayoutManager = new GridLayoutManager(mContext, 2);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isHeader(position)) {
                                    return gridLayoutManager.getSpanCount();
                                } else if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isFooter(position)) {
                                    return gridLayoutManager.getSpanCount();
                                } else if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isNoData(position)) {
                                    return gridLayoutManager.getSpanCount();
                                }

                                return 1;
                            }
                        });
                    }
                    fragment_shop_used_container.setLayoutManager(gridLayoutManager);
                } else if (queryTransactionType == product.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                    if (linearLayoutManager == null) {
                        linearLayoutManager = new LinearLayoutManager(mContext);
                    }
                    fragment_shop_used_container.setLayoutManager(linearLayoutManager);
                }

                onRefresh();
            }
        }
    }

    /**
     * Opens the detail screen with intent data prepared by the header, using the same request code
     * as list taps so the same refresh rules apply.
     */
    @Override
    public void onClickNewProductCell(GenericInnerView innerView, ProductViewIntentData productViewIntentData) {
        if (productViewIntentData != null) {
            Intent intent = new Intent(mContext, WholesaleProductViewActivity.class);
            intent.putExtra("ProductViewData", productViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
        }

    }

    @Override
    public void onClickSearchMenu() {
        goSearchGlobalShopViewActivity();
    }

    /**
     * Opens the wholesale search screen with type 1011. No branch in onActivityResult acts on its
     * result code.
     */
    private void goSearchGlobalShopViewActivity() {

        SearchViewIntentData searchViewIntentData = new SearchViewIntentData(1011);

        Intent intent = new Intent(mContext, WholesaleShopSearchViewActivity.class);
        intent.putExtra("SearchViewData", searchViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY);


    }


    /**
     * Reloads after a product view returns RETURN or 410101, and after registration returns
     * RETURN. A sign-in that returns the registration type resumes goProductRegistrationActivity.
     * A completed auth for request 6974 opens registration with type 1021.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        MMUtil.e_log("requestCode shop used ===== " + String.valueOf(requestCode));
        MMUtil.e_log("resultCode shop used ===== " + String.valueOf(resultCode));

        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE) {
            } else if (resultCode == 410101) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY) {

            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();
            }

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {

            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // Reads back the intent data that goSigninSelectorActivity sent, so the follow-up
                // step depends on the type it was given.
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");

                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PRODUCT_REGISTRATION) {
                        goProductRegistrationActivity();

                    }
                }
            }

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY) {

        } else if (requestCode == 6974) {

            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {

                ProductRegistrationIntentData
                        productRegistrationIntentData = new ProductRegistrationIntentData(1021);
                Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
                intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);

            }
        }
    }

    /**
     * Requests the ads for the wholesale-shop-list UI code. Main banners get a size of 720x640,
     * sub banners 720x140, and any other type 0x0. Ads without images are skipped, and only the
     * first image path is used. The listener always receives 720 and 640, and it is not called on
     * failure or on a null or empty list.
     */
    private void advertisementData() {

        int ui = ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "WHOLESALE-SHOP-LIST");
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"ui\":");
        sb.append("\"");
        sb.append(String.valueOf(ui));
        sb.append("\"");
        sb.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, sb.toString(), new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {

            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> object) {

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (object != null) {
                        int size = object.size();

                        if (size > 0) {
                            List<AdvertisementInfoItem> AList = new ArrayList<>();
                            DataItemTypeAdvertisementData advertisementData;
                            for (int i = 0; i < size; i++) {
                                int width = 0, height = 0;
                                advertisementData = object.get(i);
                                if (advertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                    width = 720;
                                    height = 640;
                                } else if (advertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                    width = 720;
                                    height = 140;
                                }
                                if (advertisementData.getImages() != null && advertisementData.getImages().size() > 0) {

                                    AList.add(new AdvertisementInfoItem(advertisementData.getId(), width, height, advertisementData.getImages().get(0).getPath(),
                                            advertisementData.getLinkType(), advertisementData.getLink()));

                                }

                            }

                            if (wholesaleShopFragmentListener != null) {
                                wholesaleShopFragmentListener.onShopWholesaleAdverList(AList, 720, 640);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {


            }
        });

    }

    /**
     * Delegates to the list so that an enclosing view can tell whether this page still scrolls. It
     * returns false before the view exists.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (fragment_shop_used_container != null) {
            return fragment_shop_used_container.canScrollVertically(direction);
        }

        return false;
    }

    /**
     * Passes the fling velocities straight to smoothScrollBy as distances in pixels. The long y
     * value is narrowed with an int cast, which keeps only its low 32 bits.
     */
    @Override
    public void onFlingOver(int xVelocity, long yVelocity) {
        MMUtil.e_log("onFlingOver");
        if (fragment_shop_used_container != null) {
            fragment_shop_used_container.smoothScrollBy(xVelocity, (int) yVelocity);
        }
    }

    @Override
    public void onFragmentEvent(int eventType) {

    }

    /**
     * A null error means the chat opened and nothing is shown. Otherwise the error's text is
     * searched for the not-installed message to choose between two toast strings. Returning null
     * stands for Unit to the Kotlin caller.
     */
    private final Function1<Throwable, Unit> kakaoCallback = new Function1<Throwable, Unit>() {
        @Override
        public Unit invoke(Throwable error) {
            MMUtil.e_log("kakaoCallback E");

            if (error != null) {
                MMUtil.e_log("kakaoCallback. fail in with kakao Account"+error.toString());
                if (error.toString().contains("KakaoTalk is not installed")) {
                    MMUtil.e_log("카카오톡 없음");
                    Toast.makeText(mContext, getString(R.string.common_kakaotalk_not_installed), Toast.LENGTH_LONG).show();
                } else {
                    MMUtil.e_log("그 이외의 오류");
                    Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_confirm_error), Toast.LENGTH_LONG).show();
                }
            }

            return null;
        }
    };

}
