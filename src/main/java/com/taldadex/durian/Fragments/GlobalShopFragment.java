/*
 * Shows a paged product list in a RecyclerView, with a header view that holds an advertisement
 * banner and menus and a common footer view around the product rows. Each refresh sends two
 * DataModule requests: one for banner advertisements, handed to the listener, and one for page 1
 * of products filtered by trade type, section and category. More pages are requested when the
 * adapter calls onLoadMore, and pagingNumber and isLastPage track where the next request starts
 * and whether it should be sent. Clicks on products, banners, search and product registration
 * start other activities, and onActivityResult refreshes the list or continues a registration flow
 * based on the request and result codes. Selection callbacks do nothing until onActivityCreated
 * has set up the views and the completeOnActivityCreated flag.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kakao.sdk.talk.TalkApiClient;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.GlobalProductViewActivity;
import com.taldadex.durian.Activities.GlobalShopSearchViewActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.ProductRegistrationActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WebViewActivity;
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
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderType5;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements the callbacks of the error view, the swipe layout, the recycler adapter, the type-5
 * header and the footer. This one object therefore receives every user action coming from its list
 * and its inner views.
 */
public class GlobalShopFragment extends FragmentPagerFragment implements CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        View.OnClickListener, InnerViewHeaderType5.InnerViewHeaderType1Listener,
        InnerViewFooterCommon.InnerViewFooterCommonListener   {

    /**
     * Static reference written in onCreateView and cleared in onDestroy. It holds only the most
     * recently created fragment's view owner, and is null before the first onCreateView and after
     * onDestroy.
     */
    private static GlobalShopFragment instance = null;
    /**
     * Tag for loadData: restart at page 1, show the progress indicator and replace the list
     * contents.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    /**
     * Tag for loadData: request the current pagingNumber and append the rows. Only the fact that
     * the two tags differ matters to the code.
     */
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Receives the parsed advertisement list. It is set only in newInstance, so a fragment built
     * through the no-argument constructor has no listener and banner results are dropped.
     */
    private GlobalShopFragmentListener globalShopFragmentListener = null;
    /**
     * Public flag that other code can set. When it is true and the fragment is selected after its
     * first load, onFragmentSelected clears it and refreshes once.
     */
    public boolean IS_LOGIN_ACT = false;


    private CustomSwipeToRefresh swipeLayout = null;
    private CommonErrorView fragment_shop_used_error_view = null;
    private RecyclerView fragment_shop_used_container = null;
    private GridLayoutManager gridLayoutManager = null;
    private LinearLayoutManager linearLayoutManager = null;
    private View mainView = null;


    /**
     * Last user detail returned by loadUserData; it is read only inside that same callback.
     */
    private DataItemTypeUserDetailData receiveUserInfoData = null;
    private LinearLayout fragment_kakao_qna_button;

    /**
     * Numeric codes for the current query filters. They are looked up in the product code table in
     * onActivityCreated, changed by the menu clicks, and all three go into every product-list
     * request. queryTransactionType also chooses the layout manager and the row view type.
     */
    private int queryTransactionType = 0, querySection = 0, queryCategory = 0;

    private String previds = "";
    /**
     * Page number sent with the next product request. A reload resets it to 1, and each non-empty
     * response adds one: after page 1 loads it is 2, so the next MORE request asks for page 2.
     */
    private int pagingNumber = 1;
    /**
     * Set when a response brings no rows, and cleared by a reload or a non-empty response. While
     * it is true, onLoadMore sends no request.
     */
    private boolean isLastPage = false;

    /**
     * Kept in a field because the scroll-up button reads its banner height, and onResume and
     * onPause forward to its banner.
     */
    private InnerViewHeaderType5 innerViewHeaderType5 = null;

    /**
     * Floating button shown while the user drags the list, and hidden at the top or after it is
     * tapped. space_dim_view is always shown when the button hides and hidden when it shows.
     */
    private FloatingActionButton fab_scroll_up_btn;
    private View space_dim_view;

    /**
     * Returns the static reference. The result is null when no fragment view exists yet or after
     * onDestroy.
     */
    public static GlobalShopFragment getInstance() {
        return instance;
    }

    /**
     * Sets the listener and flags directly on the new object rather than passing them as
     * arguments. A fragment made with the no-argument constructor keeps no listener.
     */
    public static GlobalShopFragment newInstance(FragmentViewItem fragmentViewItem,
                                                 boolean isFirstView, GlobalShopFragmentListener globalShopFragmentListener) {
        GlobalShopFragment fragment = new GlobalShopFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.globalShopFragmentListener = globalShopFragmentListener;

        return fragment;
    }

    public GlobalShopFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        instance = this;
        // The inflated view is cached in mainView and returned again on later onCreateView calls,
        // so the view tree is reused rather than inflated anew. mContext is taken only on that
        // first inflation.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_global_shop, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resets the filters to their default codes: trade type SELL, section G_ALL and category
        // ALL. Any values set earlier by menu clicks are overwritten each time onActivityCreated
        // runs.
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "G_ALL");
        queryCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL");

        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_shop_used_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_shop_used_container = (RecyclerView) mainView.findViewById(R.id.fragment_shop_used_container);

        // SELL lists use a two-column grid and BUY lists use a single column. Each layout manager
        // is created once and reused on later passes.
        if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            if (gridLayoutManager == null) {
                gridLayoutManager = new GridLayoutManager(mContext, 2);
                // Header, footer and the no-data cell span the full row
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // A product row takes 1 of the 2 spans, so products fill each row in pairs. A
                    // header, footer or no-data row takes both spans and sits alone on its row.
                    @Override
                    public int getSpanSize(int position) {
                        // The lookup casts the container's current adapter on every call, so the
                        // adapter must be a GenericFragmentRecyclerViewAdapter whenever the grid
                        // lays out.
                        if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isHeader(position)) {
                            return gridLayoutManager.getSpanCount();
                        }
                        if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isFooter(position)) {
                            return gridLayoutManager.getSpanCount();
                        }
                        if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isNoData(position)) {
                            return gridLayoutManager.getSpanCount();
                        }
                        return 1;
                    }
                });
            }
            fragment_shop_used_container.setLayoutManager(gridLayoutManager);
        } else if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(mContext);
            }
            fragment_shop_used_container.setLayoutManager(linearLayoutManager);
        }

        fragment_shop_used_container.setHasFixedSize(false);

        // The header and footer views are wrapped with their view types and given to the adapter,
        // which places them around the product rows. The header gets this fragment as its
        // listener, so its menus and banner report back here.
        innerViewHeaderType5 = new InnerViewHeaderType5(mContext, this);
        InnerViewFooterCommon innerViewFooterCommon = new InnerViewFooterCommon(mContext, this);

        InnerRecyclerViewHolderData innerRecyclerViewHolderDataHeader = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderType5);
        InnerRecyclerViewHolderData innerRecyclerViewHolderDataFooter = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE, innerViewFooterCommon);

        FragmentRecyclerShopAdapter shopUsedAdapter = new FragmentRecyclerShopAdapter(mContext, innerRecyclerViewHolderDataHeader, innerRecyclerViewHolderDataFooter, this);
        fragment_shop_used_container.setAdapter(shopUsedAdapter);


        fragment_shop_used_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_shop_used_error_view);
        fragment_shop_used_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_shop_used_error_view.setCommonErrorViewListener(this);
        fragment_shop_used_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The error view starts in the READY state. The first successful response switches it to
        // NONE; a failure switches it to RETRY.
        fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        MMUtil.e_log("queryCategory :: "+queryCategory);
        // Sets the header menus to the codes that were just resolved, so the highlighted menu
        // matches the first request. The section code is the value passed to
        // setMenuViewTransactionType.
        innerViewHeaderType5.setMenuViewCategoryType(queryCategory);
        innerViewHeaderType5.setMenuViewTransactionType(querySection);

        fragment_kakao_qna_button = (LinearLayout) mainView.findViewById(R.id.fragment_kakao_qna_button);
        fragment_kakao_qna_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat channel whose key is in a string resource. The result, success or
                // error, arrives in kakaoCallback.
                TalkApiClient.getInstance().chatChannel(getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);
            }
        });


        space_dim_view = mainView.findViewById(R.id.space_dim_view);
        fab_scroll_up_btn = mainView.findViewById(R.id.fab_scroll_up_btn);

        // Switches between the dim spacer and the scroll-up button. At the top of the list the
        // spacer shows and the button hides. When a drag starts while the button is hidden, the
        // two swap. The other branches and states only log.
        fragment_shop_used_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(-1) is false only at the very top. This check runs on every
                // state change, so dragging down from the top first hides the button here. The
                // DRAGGING case below then sees it GONE and shows it again at once.
                if (!fragment_shop_used_container.canScrollVertically(-1)) {
                    MMUtil.e_log("Top of list");
                    space_dim_view.setVisibility(View.VISIBLE);
                    fab_scroll_up_btn.setVisibility(View.GONE);
                } else if (!fragment_shop_used_container.canScrollVertically(1)) {
                    MMUtil.e_log("End of list");
                } else {
                    MMUtil.e_log("idle");
                }



                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        MMUtil.e_log("The RecyclerView is not scrolling");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        MMUtil.e_log("Scrolling now");
                        // Swaps only when the button is hidden, so further drags leave the spacer
                        // and button as they already are.
                        if (fab_scroll_up_btn.getVisibility() == View.GONE) {
                            space_dim_view.setVisibility(View.GONE);
                            fab_scroll_up_btn.setVisibility(View.VISIBLE);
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
            public void onClick(View view) {
                // The cast works for both the grid and the linear manager, because
                // GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) fragment_shop_used_container.getLayoutManager();

                // Scroll past the banner so the list starts right below it
                int offset = -(innerViewHeaderType5.getAdvertisementBannerViewHeight() > 0 ? innerViewHeaderType5.getAdvertisementBannerViewHeight() : 0);
                // With a banner height of 300, the offset is -300, so position 0 is placed 300
                // units above the top edge. A height of 0 or less gives offset 0. Any exception,
                // such as from a missing manager, is printed, and the button still hides.
                try {
                    layoutManager.scrollToPositionWithOffset(0, offset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fab_scroll_up_btn.setVisibility(View.GONE);
                space_dim_view.setVisibility(View.VISIBLE);
            }
        });


        // The selection callback runs once, on the first setup, to apply the starting state:
        // isFirstView decides whether the fragment loads right away. Later onActivityCreated calls
        // skip it.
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

        // Forwards resume to the header's banner. The header exists only after onActivityCreated,
        // hence the null check.
        if (innerViewHeaderType5 != null) {
            innerViewHeaderType5.setBestBanneronResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Forwards pause to the header's banner, matching onResume.
        if (innerViewHeaderType5 != null) {
            innerViewHeaderType5.setBestBanneronPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so that getInstance stops returning a destroyed fragment.
        instance = null;
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("ShopUsedFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        // Ignored until onActivityCreated has finished. It then informs the adapter and every
        // bound view holder. Off-screen positions give null from findViewHolderForAdapterPosition
        // and are skipped.
        if (completeOnActivityCreated) {
            MMUtil.e_log("GlobalShopFragment - onFragmentSelected()");

            if (fragment_shop_used_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).onFragmentSelected();
            }

            for (int idx = 0; idx < fragment_shop_used_container.getAdapter().getItemCount(); ++idx) {
                GenericViewHolder holder = (GenericViewHolder) fragment_shop_used_container.findViewHolderForAdapterPosition(idx);
                if (holder != null) {
                    holder.onSelectedViewHolder();
                }
            }

            // The first selection triggers the first load. Later selections reload only when
            // IS_LOGIN_ACT was set, and clear the flag so that one login causes one refresh.
            if (!isInitLoadedContents) {
                isInitLoadedContents = true;
                onRefresh();
            } else if(IS_LOGIN_ACT){
                IS_LOGIN_ACT = false;
                onRefresh();
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        // Mirrors onFragmentSelected, telling the adapter and bound holders about deselection, but
        // loads nothing.
        if (completeOnActivityCreated) {
            MMUtil.e_log("GlobalShopFragment - onFragmentDeselected()");

            if (fragment_shop_used_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).onFragmentDeselected();
            }

            for (int idx = 0; idx < fragment_shop_used_container.getAdapter().getItemCount(); ++idx) {
                GenericViewHolder holder = (GenericViewHolder) fragment_shop_used_container.findViewHolderForAdapterPosition(idx);
                if (holder != null) {
                    holder.onDeselectedViewHolder();
                }
            }
        }
    }

    @Override
    public void onFragmentEvent(int event) {

    }

    /**
     * Replaces all rows with a first-page response, each product wrapped with the given view type.
     * Null and non-product entries are skipped. The page advances whenever the list itself is
     * non-empty, so a list holding only nulls still sets pagingNumber to 2 and shows no rows.
     */
    public void setRecyclerViewHolderList(List<?> listData, int type) {
        int maxDataCount = listData.size();
        if (maxDataCount > 0) {
            Object object = null;
            List<RecyclerViewAdapterItem> rvItemList = new ArrayList<>();
            for (int idx = 0; idx < maxDataCount; ++idx) {
                object = listData.get(idx);
                if (object != null && (object instanceof DataItemTypeProductData)) {
                    RecyclerViewAdapterItem rvItem = RecyclerViewAdapterItem.create((DataItemTypeProductData)object, type);
                    rvItemList.add(rvItem);
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).resetAll(rvItemList);
            pagingNumber = pagingNumber + 1;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> rvItemList = new ArrayList<>();
            RecyclerViewAdapterItem rvItem = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA);
            rvItemList.add(rvItem);
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).resetAll(rvItemList);

            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends a later page using the same filtering as setRecyclerViewHolderList. An empty
     * response only sets isLastPage: the rows and pagingNumber stay as they are, and later
     * onLoadMore calls send nothing.
     */
    public void addRecyclerViewHolderList(List<?> listData, int type) {
        int maxDataCount = listData.size();

        if (maxDataCount > 0) {
            Object object = null;
            List<RecyclerViewAdapterItem> rvItemList = new ArrayList<>();
            for (int idx = 0; idx < maxDataCount; ++idx) {
                object = listData.get(idx);
                if (object != null && (object instanceof DataItemTypeProductData)) {
                    RecyclerViewAdapterItem rvItem = RecyclerViewAdapterItem.create((DataItemTypeProductData)object, type);
                    rvItemList.add(rvItem);
                }
            }

            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).addAll(rvItemList);

            pagingNumber = pagingNumber + 1;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter. It is used before a reload when a menu changes the filter.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).clear();
    }

    /**
     * Builds the JSON body by hand, writing every value, numbers included, as a quoted string. For
     * codes 1, 2, 3 on page 1 the body is
     * {"trade_type":"1","section":"2","category":"3","page":"1","market_type":"5"}.
     */
    private void loadData(final int loadDataType) {
        // Only reloads show the progress indicator and reset paging. MORE requests use the current
        // pagingNumber, which the last response already advanced.
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        StringBuilder sb = new StringBuilder();

        sb.append("{");sb.append("\"").append("trade_type").append("\":");
        sb.append("\"").append(queryTransactionType).append("\"");
        sb.append(",");
        sb.append("\"").append("section").append("\":");
        sb.append("\"").append(querySection).append("\"");
        sb.append(",");
        sb.append("\"").append("category").append("\":");
        sb.append("\"").append(queryCategory).append("\"");
        sb.append(",");
        sb.append("\"").append("page").append("\":");
        sb.append("\"").append(pagingNumber).append("\"");
        sb.append(",");
        sb.append("\"").append("market_type").append("\":");
        sb.append("\"5\"");
        sb.append("}");


        MMUtil.e_log("sb.toString() :: "+sb.toString());

        // The product list arrives in onResultList, which carries an extra info object that is not
        // used here. This listener's onResult does nothing.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, sb.toString(), new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            @Override
            public void onResult(int result, List<DataItemTypeProductData> data) {

            }

            @Override
            public void onResultList(int result, List<DataItemTypeProductData> data, DataItemTypeInfo dataItemTypeInfo) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

                    // RELOAD replaces the rows and MORE appends them. The trade type picks the row
                    // type: global-shop rows for SELL, used-buy rows for BUY. If the code matches
                    // neither, the rows stay unchanged, but the error view is still cleared.
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                            setRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_GLOBAL_TYPE);
                        } else if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                            setRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_BUY_TYPE);
                        }
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                            addRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_GLOBAL_TYPE);
                        } else if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                            addRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_BUY_TYPE);
                        }
                    }
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Every listed failure shows the retry view. Packet and sign-in failures also
                // reset the stored user info through init(). The generic failure and error codes
                // show the network error string instead of the server message. Any other code
                // leaves the error view as it was.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once; loadData shows its own progress indicator instead.
        swipeLayout.setRefreshing(false);
        // The banner request is sent alongside the list request, and its result is handled
        // independently.
        advertisementData();

        MMUtil.e_log("여기 호출되는가? ");
        // For a signed-in user the rows are emptied before the reload, so old rows vanish while it
        // loads. Otherwise the previous rows stay until setRecyclerViewHolderList replaces them.
        // Both branches load page 1.
        if (!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            pagingNumber = 1;
            isLastPage = false;

            List<RecyclerViewAdapterItem> rvItemList = new ArrayList<>();
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).resetAll(rvItemList);

            loadData(LOAD_DATA_TYPE_RELOAD);
        } else {
            loadData(LOAD_DATA_TYPE_RELOAD);
        }

    }


    /**
     * Opens the sign-in selector with a return type. onActivityResult reads that type back and
     * continues registration only for the PRODUCT_REGISTRATION type.
     */
    private void goSigninSelectorActivity(int type) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(type);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Entry to product registration. A user who is not signed in goes to the sign-in selector, and
     * after a successful sign-in onActivityResult calls this method again. A signed-in user's
     * details are fetched first to check certification.
     */
    private void goProductRegistrationActivity() {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PRODUCT_REGISTRATION);
        } else {
            loadUserData();
        }
    }

    /**
     * Requests the current user's details with an empty JSON object and keeps the progress
     * indicator on until the reply arrives. A null result or a non-success status only turns the
     * indicator off.
     */
    private void loadUserData() {
        ((MainApplication) mContext).progressON(getActivity());

        StringBuilder sb = new StringBuilder();

        sb.append("{");
        sb.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sb.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int result, DataItemTypeUserDetailData data) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        receiveUserInfoData = data;

                        UserCodeData userCodeData = ((MainApplication)mContext).getAppCodeData().getUser();
                        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

                        // An uncertified user (code NONE) may still register under BUY, with type
                        // 1022. For any other trade type the user sees a toast and the
                        // identity-check request starts.
                        if (receiveUserInfoData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")) {
                            if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                                ProductRegistrationIntentData productRegistrationIntentData =
                                        new ProductRegistrationIntentData(1022);
                                Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
                                intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
                            } else {
                                Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                                authRequestData();
                            }
                        } else {
                            // A certified user registers with type 1021, or 1022 when the trade
                            // type is BUY. Both cases return under the registration request code,
                            // which triggers a refresh on RETURN.
                            int registrationType = 1021;
                            if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                                registrationType = 1022;
                            }
                            ProductRegistrationIntentData productRegistrationIntentData =
                                    new ProductRegistrationIntentData(registrationType);
                            Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
                            intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
                        }

                        MMUtil.log("MyUserInfoFragment - loadData() : " + data.getType());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the auth request with an empty body. On success with data it opens the auth web view;
     * null data or a failure shows the auth error toast.
     */
    private void authRequestData() {
        StringBuilder sb = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, sb.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int result, DataItemTypeAuthInfoData data) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        doAuth(data);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the identity-check page, passing the returned form data and using the returned id as
     * the signature argument.
     */
    private void doAuth(DataItemTypeAuthInfoData data) {
        String url = "https://auth.mobilians.co.kr/goCashMain.mcash";
        goAuthWebViewActivity(url, data.getFormData(), data.getId());
    }

    /**
     * Needs a signed-in user; otherwise it opens the sign-in selector with the default return
     * type, which onActivityResult does not continue. The result comes back under request code
     * 6974, and a COMPLETE result opens registration with type 1021.
     */
    private void goAuthWebViewActivity(String url, String data, String signature) {
        if (((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuthWebViewIntentData authWebViewIntentData =
                    new AuthWebViewIntentData(1021, url, data, signature);
            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", authWebViewIntentData);
            startActivityForResult(intent, 6974);
        }
    }

    @Override
    public void onClick(View view) {
        // Debounce shared through MainApplication: a click arriving within MIN_CLICK_INTERVAL of
        // the last accepted click is ignored, and an accepted click stores its time. For an
        // interval of 1000 ms, taps at 0 and 400 ms act only once.
        if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only a view tagged PRODUCT_REGISTRATION acts; any other tag does nothing.
        if (view.getTag().equals("PRODUCT_REGISTRATION")) {
            goProductRegistrationActivity();
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView view, View button, String tag) {
        if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The retry and sign-in buttons both refresh the list; the back button does nothing here.
        if (tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_BACK_BUTTON")) {

        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object object, int position) {
        // Opens the detail screen for a tapped product by its id. The result returns under the
        // product-view request code.
        if (object != null && (object instanceof DataItemTypeProductData)) {
            DataItemTypeProductData data = (DataItemTypeProductData)object;
            ProductViewIntentData productViewIntentData = new ProductViewIntentData(10001, data.getId());
            Intent intent = new Intent(mContext, GlobalProductViewActivity.class);
            intent.putExtra("ProductViewData", productViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
        }
    }

    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int index) {
        // Requests the next page unless the last page was reached. An index of 0 or 1 sends
        // nothing. The method returns true in every case.
        if (!isLastPage) {
            if (index > 1) {
                MMUtil.log("ShopUsedFragment : onLoadMore - " + index);
                loadData(LOAD_DATA_TYPE_MORE);
            }
        }
        return true;
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView view, ComponentAdvertisementBannerView component,
                                                        AdvertisementBannerViewPagerLoopAdapter adapter, AdvertisementBannerView banner, AdvertisementInfoItem item) {
        // Handles a banner tap by its link type. WEB-VIEW opens the in-app web view, BROWSER sends
        // ACTION_VIEW to another app, and APP-LINK or any other type does nothing. A null or blank
        // link is ignored.
        if (item != null) {
            if (item.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement()
                    .getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (item.getAdvertisementLinkUrl() != null && !item.getAdvertisementLinkUrl().trim().equals("")) {
                    String url = item.getAdvertisementLinkUrl();
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + url);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (item.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement()
                    .getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (item.getAdvertisementLinkUrl() != null && !item.getAdvertisementLinkUrl().trim().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAdvertisementLinkUrl()));
                    startActivity(intent);
                }
            } else if (item.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement()
                    .getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {

            }
        }
    }

    @Override
    public void onClickMenuCell(GenericInnerView view, ComponentMenuView component, GenericMenuCell cell, MenuCellButtonType1Item item) {
        MMUtil.log("ShopUsedFragment : onClickMenuCell : " + item.getMenuCellButtonCode());
        // A category is applied only when it differs from the current one. Before the first load
        // the code is only stored, and the first request then uses it.
        if (queryCategory != item.getMenuCellButtonCode()) {
            queryCategory = item.getMenuCellButtonCode();
            if (isInitLoadedContents) {
                removeAllRecyclerViewHolderList();
                onRefresh();
            }
        }
    }

    @Override
    public void onClickMenuCell(MenuCellButtonType1Item item) {
        MMUtil.log("ShopUsedFragment : onClickMenuCell : " + item.getMenuCellButtonCode());
        // Same handling as the four-argument overload, for the callback that passes only the item.
        if (queryCategory != item.getMenuCellButtonCode()) {
            queryCategory = item.getMenuCellButtonCode();
            if (isInitLoadedContents) {
                removeAllRecyclerViewHolderList();
                onRefresh();
            }
        }
    }

    @Override
    public void onClickMenuCell(GenericInnerView view, ComponentMenuView component, GenericMenuCell cell, MenuCellButtonType2Item item) {
        MMUtil.log("ShopUsedFragment : onClickMenuCell : " + item.getMenuCellButtonCode());
        // A section change empties the rows, sets the layout manager for the trade type again,
        // then reloads. Before the first load the new section is only stored.
        if (querySection != item.getMenuCellButtonCode()) {
            querySection = item.getMenuCellButtonCode();
            if (isInitLoadedContents) {
                removeAllRecyclerViewHolderList();


                ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

                // Same setup as in onActivityCreated: a two-column grid with full-width header,
                // footer and no-data rows for SELL, and a single column for BUY. Managers are
                // created once and reused.
                if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    if (gridLayoutManager == null) {
                        gridLayoutManager = new GridLayoutManager(mContext, 2);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isHeader(position)) {
                                    return gridLayoutManager.getSpanCount();
                                }
                                if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isFooter(position)) {
                                    return gridLayoutManager.getSpanCount();
                                }
                                if (((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isNoData(position)) {
                                    return gridLayoutManager.getSpanCount();
                                }
                                return 1;
                            }
                        });
                    }
                    fragment_shop_used_container.setLayoutManager(gridLayoutManager);
                } else if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                    if (linearLayoutManager == null) {
                        linearLayoutManager = new LinearLayoutManager(mContext);
                    }
                    fragment_shop_used_container.setLayoutManager(linearLayoutManager);

                }

                onRefresh();
            }
        }
    }

    @Override
    public void onClickNewProductCell(GenericInnerView innerView, ProductViewIntentData data) {
        // Opens the product detail screen with the intent data from the header's new-product cell,
        // passed on unchanged.
        if (data != null) {
            Intent intent = new Intent(mContext, GlobalProductViewActivity.class);
            intent.putExtra("ProductViewData", data);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
        }
    }

    @Override
    public void onClickSearchMenu() {
        goSearchGlobalShopViewActivity();
    }

    /**
     * Opens the search screen with search type 1011. Its result code is not handled in
     * onActivityResult.
     */
    private void goSearchGlobalShopViewActivity() {
        SearchViewIntentData searchViewIntentData = new SearchViewIntentData(1011);
        Intent intent = new Intent(mContext, GlobalShopSearchViewActivity.class);
        intent.putExtra("SearchViewData", searchViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("requestCode shop used ===== " + String.valueOf(requestCode));
        MMUtil.e_log("resultCode shop used ===== " + String.valueOf(resultCode));
        // Refreshes after the product view when it returns RETURN or 410101; NONE and other codes
        // do nothing.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE) {

            } else if (resultCode == 410101) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY) {
            // Refreshes after a registration that returns RETURN.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData =
                        (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");

                if (signinSelectorIntentData != null &&
                        signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PRODUCT_REGISTRATION) {
                    goProductRegistrationActivity();
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY) {

        } else if (requestCode == 6974) {
            // A completed identity check goes straight to registration with type 1021, without
            // fetching the user again.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                ProductRegistrationIntentData productRegistrationIntentData =
                        new ProductRegistrationIntentData(1021);
                Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
                intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
            }
        }
    }

    /**
     * Requests the banner advertisements for the GLOBAL-SHOP-LIST code. An empty list, a
     * non-success status or a failure sends nothing to the listener, so banners shown earlier
     * stay.
     */
    private void advertisementData() {

        int ui = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "GLOBAL-SHOP-LIST");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST,
                "{" + "\"" + "ui" + "\":" + "\"" + ui + "\"" + "}",
                new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
                    @Override
                    public void onResult(int result, List<DataItemTypeAdvertisementData> data) {
                        if (result == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS && data != null && data.size() > 0) {
                            List<AdvertisementInfoItem> itemList = new ArrayList<>();

                            DataItemTypeAdvertisementData advertisementData = null;
                            int width = 0;
                            int height = 0;
                            for (int idx = 0; idx < data.size(); ++idx) {
                                advertisementData = data.get(idx);
                                width = 0;
                                height = 0;
                                // MAIN-BANNER items get 720 by 640 and SUB-BANNER items 720 by
                                // 140. Any other type keeps 0 by 0.
                                if (advertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement()
                                        .getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                    width = 720;
                                    height = 640;
                                } else if (advertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement()
                                        .getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                    width = 720;
                                    height = 140;
                                }

                                // Only advertisements with at least one image become items, and
                                // each uses its first image's path.
                                if (advertisementData.getImages() != null && advertisementData.getImages().size() > 0) {
                                    itemList.add(new AdvertisementInfoItem(advertisementData.getId(), width, height,
                                            advertisementData.getImages().get(0).getPath(), advertisementData.getLinkType(), advertisementData.getLink()));
                                }
                            }

                            if (globalShopFragmentListener != null) {
                                // The listener always receives 720 by 640 as the size, whatever
                                // the item types. It may receive an empty list when no
                                // advertisement has an image.
                                globalShopFragmentListener.onShopGlobalAdverList(itemList, 720, 640);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * Returns false before the list view exists; otherwise it returns the list's own answer for
     * the direction.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return (fragment_shop_used_container != null) ? fragment_shop_used_container.canScrollVertically(direction) : false;
    }

    @Override
    public void onFlingOver(int targetY, long velocity) {
        MMUtil.e_log("onFlingOver");
        if(fragment_shop_used_container != null){
            fragment_shop_used_container.smoothScrollBy(targetY, (int)velocity);
        }
    }

    /**
     * Adds one callback to the generic fragment listener, used to hand over the banner items and
     * their size.
     */
    public interface GlobalShopFragmentListener extends GenericFragment.GenericFragmentListener {
        public void onShopGlobalAdverList(List<AdvertisementInfoItem> itemList, int width, int height);
    }


    /**
     * Result callback for the chat-channel call. A null error means success and does nothing. An
     * error whose text contains the not-installed message shows a dedicated toast; any other error
     * shows a different string resource. It always returns null.
     */
    private final Function1<Throwable, Unit> kakaoCallback = new Function1<Throwable, Unit>() {
        @Override
        public Unit invoke(Throwable error) {
            MMUtil.e_log("kakaoCallback E");
            if (error != null) {
                MMUtil.e_log("kakaoCallback. fail in with kakao Account" + error.toString());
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
