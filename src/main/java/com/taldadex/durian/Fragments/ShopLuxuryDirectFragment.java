/*
 * Shows a paged, pull-to-refresh list of luxury auction-room items in a RecyclerView, together
 * with a header, an error view, a scroll-to-top button and a chat-channel button, and sends
 * advertisement banners to a listener. onActivityCreated builds the views and the adapter, then
 * selects or deselects the fragment. The first selection calls onRefresh, which requests
 * advertisements and calls loadData for page 1. loadData results either replace the adapter
 * contents (setRecyclerViewHolderList) or append to them (addRecyclerViewHolderList), and both
 * advance pagingNumber and isLastPage, which the adapter's onLoadMore callback reads. A second
 * chain handles product registration: sign-in check, user info, optional identity authentication
 * in a web view, then onActivityResult opens the registration screen.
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
import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.LuxuryDirectProductViewActivity;
import com.taldadex.durian.Activities.LuxurySearchViewActivity;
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
import com.taldadex.durian.DataModule.DataItemTypeLuxuryAuctionRoomData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.Dialog.FilterBrandDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewFooterCommon;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderType4;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts as the listener for its own error view, swipe layout, list header, footer and adapter, so
 * every click, load-more and menu event from those components comes back to this class.
 */
public class ShopLuxuryDirectFragment extends FragmentPagerFragment implements
        CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderType4.innerViewHeaderType4Listener,
        InnerViewFooterCommon.InnerViewFooterCommonListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        View.OnClickListener {
    /**
     * Inflated once in onCreateView and reused afterwards, so a second onCreateView returns the
     * same view tree and onActivityCreated wires listeners onto it again.
     */
    private View mainView;
    /**
     * Last fragment whose view was created; onCreateView sets it and onDestroy clears it, so
     * getInstance returns null before the first view is created and after destruction.
     */
    private static ShopLuxuryDirectFragment instance;

    /**
     * May be null; advertisementData checks it before passing the banner list on.
     */
    private ShopLuxuryDirectFragmentListener shopLuxuryDirectFragmentListener = null;

    private IgnoreArrListModel ignoreArrListModel = null;

    private LinearLayout fragment_kakao_qna_button;
    private RecyclerView fragment_shop_used_container;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private CustomSwipeToRefresh swipeLayout;
    private InnerViewHeaderType4 innerViewHeaderType4;

    private CommonErrorView fragment_shop_used_error_view;
    private FloatingActionButton fab_scroll_up_btn;
    private FilterBrandDialog filterBrandDialog;
    private View space_dim_view;

    /**
     * Product code values looked up by name in onActivityCreated. Menu cell clicks overwrite them:
     * queryCategory goes into every list request, and queryTransactionType chooses the layout
     * manager and the registration request type.
     */
    private int queryTransactionType = 0, querySection = 0, queryCategory = 0;
    /**
     * Public flag set from outside; the next onFragmentSelected after the initial load clears it
     * and refreshes once.
     */
    public boolean IS_LOGIN_ACT = false;
    /**
     * Passed to loadData and read again in its callback to choose between replacing the list
     * (reload) and appending to it (more).
     */
    private final static int LOAD_DATA_TYPE_RELOAD = 10011;
    private final static int LOAD_DATA_TYPE_MORE = 10021;
    /**
     * Page number sent with the next request. It starts at 1 and goes up by one after each
     * non-empty page. For example, a reload fetches page 1 and sets it to 2, so the next load-more
     * asks for page 2 and then sets it to 3.
     */
    private int pagingNumber = 1;
    /**
     * Set when a page comes back empty; onLoadMore then stops requesting pages until a reload
     * resets it.
     */
    private boolean isLastPage = false;
    /**
     * Holds the user details from the last successful loadUserData call.
     */
    private DataItemTypeUserDetailData receiveUserInfoData;

    public static ShopLuxuryDirectFragment getInstance() {
        return instance;
    }

    /**
     * Sets the inherited fields directly rather than through an arguments bundle; isFirstView
     * decides whether onActivityCreated ends by selecting or deselecting the fragment.
     */
    public static ShopLuxuryDirectFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ShopLuxuryDirectFragmentListener shopLuxuryDirectFragmentListener) {
        ShopLuxuryDirectFragment fragment = new ShopLuxuryDirectFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.shopLuxuryDirectFragmentListener = shopLuxuryDirectFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every view creation, so getInstance points at the most recent fragment that built
        // its view.
        instance = this;

        // Inflation and context capture happen only the first time. mContext is the application
        // context, which later code casts to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_shop_luxury, container, false);
            mContext = getActivity().getApplicationContext();


        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each code is resolved from the app's code table by group and name. The initial state is
        // SELL trade type, USED section and ALL category.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
        queryCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL");

        swipeLayout = mainView.findViewById(R.id.fragment_shop_used_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_shop_used_container = mainView.findViewById(R.id.fragment_shop_used_container);

        // queryTransactionType was just set from the same SELL lookup, so this grid branch is the
        // one expected here. The BUY branch matters when the same logic runs again in
        // onClickMenuCell.
        if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            if (gridLayoutManager == null) {
                // Two columns: product cells take one span each, so two appear per row.
                gridLayoutManager = new GridLayoutManager(mContext, 2);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        // Header, footer and no-data rows take the full span count (2), so they
                        // stretch across the row; for example, position 0 holding the header
                        // returns 2. The lookup reads the adapter during layout, so the adapter
                        // has to be attached before the first layout pass.
                        if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).isHeader(i)) {
                            return gridLayoutManager.getSpanCount();
                        } else if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).isFooter(i)) {
                            return gridLayoutManager.getSpanCount();
                        } else if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).isNoData(i)) {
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
        // The item count changes with every page, so the RecyclerView does not treat its size as
        // fixed.
        fragment_shop_used_container.setHasFixedSize(false);


        filterBrandDialog = new FilterBrandDialog();


        // View type codes that the adapter uses to tell the header holder and the footer holder
        // apart from item holders.
        int headerCode = 11;
        int footerCode = 12;

        innerViewHeaderType4 = new InnerViewHeaderType4(mContext, this);
        InnerViewFooterCommon innerViewFooterCommon = new InnerViewFooterCommon(mContext, this);

        InnerRecyclerViewHolderData headerInnerRecyclerViewHolderData = new InnerRecyclerViewHolderData(headerCode, innerViewHeaderType4);
        InnerRecyclerViewHolderData footerInnerRecyclerViewHolderData = new InnerRecyclerViewHolderData(footerCode, innerViewFooterCommon);
        // The adapter receives the header holder, null in the footer slot, and this fragment as
        // the listener for item clicks and load-more callbacks.
        FragmentRecyclerShopAdapter genericFragmentRecyclerViewAdapter = new FragmentRecyclerShopAdapter(mContext, headerInnerRecyclerViewHolderData, null, this);
        fragment_shop_used_container.setAdapter(genericFragmentRecyclerViewAdapter);

        fragment_shop_used_error_view = mainView.findViewById(R.id.fragment_shop_used_error_view);
        // Bottom padding of 112 keeps the error view's content above whatever sits at the bottom
        // of the screen.
        fragment_shop_used_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_shop_used_error_view.setCommonErrorViewListener(this);
        fragment_shop_used_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Starts in the READY state; a load result later switches it to NONE on success or to
        // RETRY on failure.
        fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);


        // Placeholder title; a successful load replaces it with the total item count.
        innerViewHeaderType4.setInformationTitleTextView(mContext.getString(R.string.fragment_shop_mall_information_default_title));

        /**카카오톡 1:1 문의하기*/
        fragment_kakao_qna_button = mainView.findViewById(R.id.fragment_kakao_qna_button);
        // Opens the chat channel whose key comes from string resources; the outcome is reported to
        // kakaoCallback.
        fragment_kakao_qna_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalkApiClient.getInstance().chatChannel(getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);

            }
        });

        /**스크롤이 동작함에 따라 버튼활성화하는 부분*/
        space_dim_view = mainView.findViewById(R.id.space_dim_view);
        fab_scroll_up_btn = mainView.findViewById(R.id.fab_scroll_up_btn);
        // At the top of the list the dim view is shown and the scroll-up button is hidden; when a
        // drag starts, the button appears and the dim view is hidden.
        fragment_shop_used_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(-1) is false only when the list cannot move further up, that
                // is, when it is at the top.
                if (!fragment_shop_used_container.canScrollVertically(-1)) {
                    MMUtil.e_log("Top of list");
                    space_dim_view.setVisibility(View.VISIBLE);
                    fab_scroll_up_btn.setVisibility(View.GONE);
                } else if (!fragment_shop_used_container.canScrollVertically(+1)) {
                    MMUtil.e_log("End of list");
                } else {
                    MMUtil.e_log("idle");
                }

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        MMUtil.e_log("Scrolling now");
                        // The check lets only the first drag after reaching the top swap the two
                        // views; later drags leave them alone.
                        if (fab_scroll_up_btn.getVisibility() == View.GONE) {
                            fab_scroll_up_btn.setVisibility(View.VISIBLE);
                            space_dim_view.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        MMUtil.e_log("Scroll Settling");
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        MMUtil.e_log("The RecyclerView is not scrolling");
                        break;
                }
            }
        });

        /**버튼을 클릭할 경우 상위로 스크롤 시키는 부분*/
        fab_scroll_up_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast works for both layouts because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) fragment_shop_used_container.getLayoutManager());
                layoutManager.scrollToPositionWithOffset(0, 0);
                fab_scroll_up_btn.setVisibility(View.GONE);
                space_dim_view.setVisibility(View.VISIBLE);
            }
        });

        // Runs the initial select or deselect only once; both methods ignore calls made before
        // this flag is set.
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the static reference so getInstance does not return a destroyed fragment.
        instance = null;
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("ShopUsedFragment - onBackPressed()");

    }

    @Override
    public void onFragmentEvent(int type) {

    }

    /**
     * Forwards selection to the adapter and to each bound view holder, then loads content: always
     * on the first selection, and afterwards only when IS_LOGIN_ACT was set.
     */
    @Override
    public void onFragmentSelected() {
        if (completeOnActivityCreated) {
            MMUtil.e_log("ShopUsedFragment - onFragmentSelected()");

            if (fragment_shop_used_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).onFragmentSelected();
            }
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so only bound holders receive the callback.
            for (int i = 0; i < fragment_shop_used_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder holder = (GenericViewHolder) fragment_shop_used_container.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.onSelectedViewHolder();
                }
            }

            // isInitLoadedContents makes the automatic first load happen once; later refreshes
            // come from swipe, retry, menu changes or activity results.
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

    /**
     * Mirrors onFragmentSelected for deselection but never loads data.
     */
    @Override
    public void onFragmentDeselected() {
        if (completeOnActivityCreated) {
            MMUtil.e_log("ShopUsedFragment - onFragmentDeselected()");

            if (fragment_shop_used_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).onFragmentDeselected();
            }
            for (int i = 0; i < fragment_shop_used_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder holder = (GenericViewHolder) fragment_shop_used_container.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.onDeselectedViewHolder();
                }
            }
        }
    }

    /**
     * Replaces the whole adapter contents with one page. listDatas must not be null, because
     * size() is called first. Null elements and elements that are not auction-room data are
     * skipped. A list made only of such elements still counts as non-empty here: it empties the
     * adapter and advances the page. An empty list shows a single no-data row and resets paging to
     * 1 with isLastPage true.
     */
    public void setRecyclerViewHolderList(List<?> listDatas, int itemType) {
        int listDataSize = listDatas.size();
        if (listDataSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();
            RecyclerViewAdapterItem recyclerViewAdapterItem;

            for (int i = 0; i < listDataSize; i++) {
                Object object = listDatas.get(i);
                if (object == null) {
                    continue;
                } else if (object instanceof DataItemTypeLuxuryAuctionRoomData) {
                    recyclerViewAdapterItem = RecyclerViewAdapterItem.create((DataItemTypeLuxuryAuctionRoomData) object, itemType);
                    recyclerViewAdapterItems.add(recyclerViewAdapterItem);
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).resetAll(recyclerViewAdapterItems);

            // After a reload of page 1, this makes the next load-more request page 2.
            pagingNumber++;
            isLastPage = false;
        } else {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();
            RecyclerViewAdapterItem recyclerViewAdapterItem = RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA);
            recyclerViewAdapterItems.add(recyclerViewAdapterItem);
            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).resetAll(recyclerViewAdapterItems);
            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends one page to the adapter, with the same filtering as setRecyclerViewHolderList. An
     * empty page only marks the end of the list: pagingNumber stays as it is and no no-data row is
     * added, so the items already shown remain.
     */
    public void addRecyclerViewHolderList(List<?> listDatas, int itemType) {
        int listDataSize = listDatas.size();
        if (listDataSize > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();
            RecyclerViewAdapterItem recyclerViewAdapterItem;

            for (int i = 0; i < listDataSize; i++) {
                Object object = listDatas.get(i);
                if (object == null) {
                    continue;
                } else if (object instanceof DataItemTypeLuxuryAuctionRoomData) {
                    recyclerViewAdapterItem = RecyclerViewAdapterItem.create((DataItemTypeLuxuryAuctionRoomData) object, itemType);
                    recyclerViewAdapterItems.add(recyclerViewAdapterItem);
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).addAll(recyclerViewAdapterItems);

            pagingNumber++;
            isLastPage = false;
        } else {
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter before a category or trade-type change reloads the list.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).clear();
    }

    /**
     * Requests one page of auction rooms and passes the result to the replace or append path. Only
     * a reload shows the progress indicator and resets paging to page 1.
     */
    private void loadData(int loadDataType) {
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        int category = queryCategory;
        int page = pagingNumber;

        // Both values are sent as quoted strings; for example, category 3 and page 2 produce
        // {"category":"3","page":"2"}.
        String param = "{" +
                "\"category\":" + "\"" + category + "\"" + "," +
                "\"page\":" + "\"" + page + "\"" +
                "}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LUXURY_AUCTION_ROOM_LIST, param, new DataModule.DataModuleListener<List<DataItemTypeLuxuryAuctionRoomData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeLuxuryAuctionRoomData> data) {

            }

            // The list response arrives here together with an info object whose total feeds the
            // header title. The progress indicator is turned off for load-more calls too, even
            // though they never turned it on.
            @Override
            public void onResultList(int resultCode, List<DataItemTypeLuxuryAuctionRoomData> data, DataItemTypeInfo info) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Any other result code leaves the list, the paging state and the error view
                // unchanged.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_LUXURY_DIRECT_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(data, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_LUXURY_DIRECT_TYPE);
                    }

                    // Hides any retry view left over from an earlier failure.
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                    if (innerViewHeaderType4 != null) {
                        // info has to be non-null here, because getTotal is called on it without a
                        // check. For example, a total of 57 produces "<b><font
                        // color="#000000">57</font></b>" followed by the resource suffix.
                        int total = info.getTotal();
                        String addText = mContext.getString(R.string.fragment_shop_mall_information_info_title);
                        innerViewHeaderType4.setInformationTitleTextView("<b><font color=\"#000000\">" + total + "</font></b>" + addText);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Each failure code listed here shows the retry view. Packet and sign-in failures
                // also reset the stored user info with init(). Generic failure and error show the
                // resource network message instead of the server message. Codes not listed leave
                // the view unchanged.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });


    }

    /**
     * Stops the swipe spinner at once, since loadData shows its own progress indicator, then
     * reloads both the advertisements and page 1 of the list.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);
        advertisementData();
        // getUserId must be non-null, because trim() is called on it. When a user is signed in,
        // the adapter is emptied and paging is reset before the reload; otherwise the reload runs
        // directly and resets paging itself.
        if (!((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            pagingNumber = 1;
            isLastPage = false;
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();
            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).resetAll(recyclerViewAdapterItems);

            loadData(LOAD_DATA_TYPE_RELOAD);
        } else {
            loadData(LOAD_DATA_TYPE_RELOAD);
        }
    }

    /**
     * The request type travels in the intent and comes back in the result, where onActivityResult
     * reads it to decide whether to resume registration.
     */
    private void goSigninSelectorActivity(int requestType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(requestType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Requires a signed-in user. Otherwise it opens sign-in with a return type, and after a
     * successful sign-in onActivityResult calls this method again.
     */
    private void goProductRegistrationActivity() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PRODUCT_REGISTRATION);
        } else {
            loadUserData();
        }
    }

    /**
     * Fetches the current user's details with an empty JSON object "{}" and chooses the next
     * screen from the certification state and queryTransactionType.
     */
    private void loadUserData() {
        ((MainApplication) mContext).progressON(getActivity());

        String param = "{";
        param += "}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, param, new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData data) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // A successful response with null data does nothing except turn off the progress
                // indicator.
                if ((resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) && (data != null)) {
                    receiveUserInfoData = data;
                    UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();
                    ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                    // Accounts with certification NONE can still register directly for BUY. For
                    // any other trade type they see a toast and go through authentication first.
                    if (data.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")) {
                        if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {

                            ProductRegistrationIntentData productRegistrationIntentData = new ProductRegistrationIntentData(1022);
                            Intent productRegistrationIntent = new Intent(mContext, ProductRegistrationActivity.class);
                            productRegistrationIntent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                            startActivityForResult(productRegistrationIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);

                        } else {
                            Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                            // authRequestData shows no progress indicator of its own; the one from
                            // loadUserData was already turned off above.
                            authRequestData();
                        }
                    } else {
                        // Certified accounts register directly: BUY uses request type 1022 and
                        // every other trade type uses 1021.
                        int requestType;
                        if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                            requestType = 1022;
                        } else {
                            requestType = 1021;
                        }

                        ProductRegistrationIntentData productRegistrationIntentData = new ProductRegistrationIntentData(requestType);
                        Intent productRegistrationIntent = new Intent(mContext, ProductRegistrationActivity.class);
                        productRegistrationIntent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                        startActivityForResult(productRegistrationIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
                    }

                    MMUtil.log("MyUserInfoFragment - loadData() : " + data.getType());
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Requests authentication form data with an empty parameter string. A successful response with
     * data continues to doAuth; a successful response with null data, or a failure, shows the auth
     * error toast. Other result codes in onResult only turn off the progress indicator.
     */
    private void authRequestData() {
        String param = "";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, param, new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData data) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        doAuth(data);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }

                }

            }

            @Override
            public void onFailure(int resultCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts the server-provided form data to a fixed authentication endpoint through the auth web
     * view, together with the id returned by the server.
     */
    private void doAuth(DataItemTypeAuthInfoData dataItemTypeAuthInfoData) {
        String url = "https://auth.mobilians.co.kr/goCashMain.mcash";
        String formData = dataItemTypeAuthInfoData.getFormData();

        goAuthWebViewActivity(url, formData, dataItemTypeAuthInfoData.getId());
    }

    /**
     * Checks sign-in again, because the session may have been reset in the meantime. Request code
     * 6974 is matched in onActivityResult, where a completed authentication opens product
     * registration.
     */
    private void goAuthWebViewActivity(String url, String formData, String productId) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuthWebViewIntentData authWebViewIntentData = new AuthWebViewIntentData(1021, url, formData, productId);
            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", authWebViewIntentData);
            startActivityForResult(intent, 6974);
        }
    }

    @Override
    public void onClick(View v) {
        // The last click time is stored in MainApplication, so a click anywhere in the app within
        // MIN_CLICK_INTERVAL milliseconds of the previous accepted click is dropped here.
        long lastClickTime = SystemClock.elapsedRealtime();
        if ((lastClickTime - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication) mContext).setLastClickTime(lastClickTime);

        // Acts only on views tagged PRODUCT_REGISTRATION; v.getTag() must be non-null, because
        // equals is called on it.
        if (v.getTag().equals("PRODUCT_REGISTRATION")) {
            goProductRegistrationActivity();
        }
    }

    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tag) {
        long lastClickTime = SystemClock.elapsedRealtime();
        if ((lastClickTime - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;
        ((MainApplication) mContext).setLastClickTime(lastClickTime);
        if (tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_BACK_BUTTON")) {

        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }


    /**
     * Opens the detail screen only for auction-room items, passing the item's id; other data types
     * and null data are ignored.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object data, int position) {
        if (data == null) {
            return;
        }
        if (data instanceof DataItemTypeLuxuryAuctionRoomData) {
            DataItemTypeLuxuryAuctionRoomData dataItemTypeProductListData = (DataItemTypeLuxuryAuctionRoomData) data;

            MallProductViewIntentData mallProductViewIntentData = new MallProductViewIntentData(10011, dataItemTypeProductListData.getId());
            Intent intent = new Intent(mContext, LuxuryDirectProductViewActivity.class);
            intent.putExtra("MallProductViewData", mallProductViewIntentData);
            startActivityForResult(intent, 2410);
        }
    }

    /**
     * Requests the next page when the adapter reaches position 2 or later and the last page has
     * not been seen; positions 0 and 1 never trigger a load. Returns true in every case.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int position) {

        if (isLastPage)
        {

        } else if (position > 1) {
            MMUtil.log("ShopUsedFragment : onLoadMore - " + position);
            loadData(LOAD_DATA_TYPE_MORE);
        }

        return true;
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView genericInnerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter viewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem itemData) {
        if (itemData != null) {

            if (itemData.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (itemData.getAdvertisementLinkUrl() != null && !itemData.getAdvertisementLinkUrl().trim().equals("")) {
                    String url = itemData.getAdvertisementLinkUrl();
                    WebViewIntentData webViewData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + url);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (itemData.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (itemData.getAdvertisementLinkUrl() != null && !itemData.getAdvertisementLinkUrl().trim().equals("")) {
                    Intent browsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(itemData.getAdvertisementLinkUrl()));
                    startActivity(browsIntent);
                }
            } else if (itemData.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {

            }
        }
    }

    /**
     * Refreshes the list after the product view or registration returns a change. It resumes
     * registration after a sign-in that started from registration, and opens registration with
     * request type 1021 after authentication completes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("requestCode shop used ===== " + String.valueOf(requestCode));
        MMUtil.e_log("resultCode shop used ===== " + String.valueOf(resultCode));

        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY) {
            // Both the RETURN code and the literal 410101 reload the list; the NONE code leaves it
            // as it is.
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
                // data must be non-null when the result code matches, because getSerializableExtra
                // is called on it; a missing extra is caught by the null check below.
                SigninSelectorIntentData signinSelectorIntentDataReturn = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentDataReturn != null) {

                    // Only a sign-in started by goProductRegistrationActivity resumes the
                    // registration flow; the default sign-in type does nothing here.
                    if (signinSelectorIntentDataReturn.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PRODUCT_REGISTRATION) {
                        goProductRegistrationActivity();
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY) {

        } else if (requestCode == 6974) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                ProductRegistrationIntentData productRegistrationIntentData = new ProductRegistrationIntentData(1021);
                Intent productRegistrationIntent = new Intent(mContext, ProductRegistrationActivity.class);
                productRegistrationIntent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                startActivityForResult(productRegistrationIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
            }
        }


    }


    /**
     * Requests the advertisement list with {"ui":"20"} and turns each advertisement that has at
     * least one image into a banner item that uses its first image. Failures are ignored, and the
     * listener is called only when the response holds at least one entry. If every entry lacks
     * images, the listener receives an empty list.
     */
    private void advertisementData() {
        String param = "{" + "\"ui\":" + "\"" + 20 + "\"" + "}";
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, param, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> data) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        if (data.size() > 0) {

                            List<AdvertisementInfoItem> advertisementItems = new ArrayList();

                            int imageWidth = 0;
                            int imageHeight = 0;

                            for (int i = 0; i < data.size(); i++) {
                                DataItemTypeAdvertisementData dataInfo = data.get(i);

                                // MAIN-BANNER items get a 720x640 size, SUB-BANNER items get
                                // 720x140, and any other type gets 0x0.
                                if (dataInfo.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                    imageWidth = 720;
                                    imageHeight = 640;
                                } else if (dataInfo.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                    imageWidth = 720;
                                    imageHeight = 140;
                                } else {
                                    imageWidth = 0;
                                    imageHeight = 0;
                                }

                                if (dataInfo.getImages() != null && dataInfo.getImages().size() > 0) {
                                    advertisementItems.add(new AdvertisementInfoItem(dataInfo.getId(), imageWidth, imageHeight, dataInfo.getImages().get(0).getPath(), dataInfo.getLinkType(), dataInfo.getLink()));
                                }
                            }

                            if (shopLuxuryDirectFragmentListener != null) {
                                // The listener always receives 720x640 as the overall size,
                                // whatever size each item was given.
                                shopLuxuryDirectFragmentListener.onShopLuxuryAdverList(advertisementItems, 720, 640);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String message) {
            }
        });
    }

    /**카카오톡 문의하기*/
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

    @Override
    public void onClickMenuCell(GenericInnerView genericInnerView, ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, MenuCellButtonType1Item menuCellButtonType1Item) {

        MMUtil.log("ShopUsedFragment : onClickMenuCell : " + menuCellButtonType1Item.getMenuCellButtonCode());

        if (queryCategory != menuCellButtonType1Item.getMenuCellButtonCode()) {
            queryCategory = menuCellButtonType1Item.getMenuCellButtonCode();

            if (isInitLoadedContents) {
                removeAllRecyclerViewHolderList();
                onRefresh();
            }
        }
    }

    @Override
    public void onClickMenuCell(GenericInnerView genericInnerView, ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, MenuCellButtonType2Item menuCellButtonType2Item) {

        MMUtil.log("ShopUsedFragment : onClickMenuCell : " + menuCellButtonType2Item.getMenuCellButtonCode());

        if (queryTransactionType != menuCellButtonType2Item.getMenuCellButtonCode()) {
            queryTransactionType = menuCellButtonType2Item.getMenuCellButtonCode();

            if (isInitLoadedContents) {
                removeAllRecyclerViewHolderList();
                ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

                if (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    if (gridLayoutManager == null) {
                        gridLayoutManager = new GridLayoutManager(mContext, 2);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int i) {
                                if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).isHeader(i)) {
                                    return gridLayoutManager.getSpanCount();
                                } else if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).isFooter(i)) {
                                    return gridLayoutManager.getSpanCount();
                                } else if (((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).isNoData(i)) {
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
    public void onClickFilterBrand() {

        // getActivity() must be non-null, that is, the fragment must be attached, for the support
        // fragment manager lookup.
        filterBrandDialog.show(getActivity().getSupportFragmentManager(), "filter_brand");

    }

    @Override
    public boolean canScrollVertically(int i) {

        return fragment_shop_used_container != null && fragment_shop_used_container.canScrollVertically(i);

    }

    @Override
    public void onFlingOver(int i1, long v) {
        MMUtil.e_log("onFlingOver");
        if (fragment_shop_used_container != null) {
            fragment_shop_used_container.smoothScrollBy(i1, (int) v);
        }
    }

    @Override
    public void onClickSearchMenu() {
        goSearchLuxuryViewActivity();
    }

    @Override
    public void onClickMenuCell(MenuCellButtonType1Item data) {
        MMUtil.log("ShopUsedFragment : onClickMenuCell : " + data.getMenuCellButtonCode());

        if (queryCategory != data.getMenuCellButtonCode()) {
            queryCategory = data.getMenuCellButtonCode();

            if (isInitLoadedContents) {
                removeAllRecyclerViewHolderList();
                onRefresh();
            }
        }
    }


    /**
     * Opens the luxury search screen with request type 1011; onActivityResult does not handle its
     * result.
     */
    private void goSearchLuxuryViewActivity() {

        SearchViewIntentData searchViewIntentData = new SearchViewIntentData(1011);
        Intent searchViewIntent = new Intent(mContext, LuxurySearchViewActivity.class);
        searchViewIntent.putExtra("SearchViewData", searchViewIntentData);
        startActivityForResult(searchViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY);
    }

    /**
     * Implemented by the host to receive the banner items built in advertisementData, together
     * with the banner width and height to lay them out with.
     */
    public interface ShopLuxuryDirectFragmentListener extends GenericFragment.GenericFragmentListener {
        void onShopLuxuryAdverList(List<AdvertisementInfoItem> getAdvertisementItems, int imageWidth, int imageHeight);
    }
}
