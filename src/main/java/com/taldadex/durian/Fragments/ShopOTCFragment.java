/*
 * Shows a pull-to-refresh list of OTC product posts, fetched page by page through DataModule and
 * filtered by a trade-type code that the header's menu can change. Loading starts the first time
 * the tab is selected: onRefresh asks for banner ads and the list's first page, and onLoadMore
 * appends later pages while pagingNumber and isLastPage track the paging state. Responses reach
 * the recycler adapter through setRecyclerViewHolderList, which replaces the rows, or
 * addRecyclerViewHolderList, which appends them. Failures put the error view into a retry state
 * whose button refreshes again. Clicks on products and ads, and the registration event, start
 * other activities, and some of their results trigger a refresh.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.ProductRegistrationActivity;
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.FadeInOutCell.FadeInOutContentsCellType1Item;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewFooterCommon;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderType2;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/*!
 * @class         ShopOTCFragment
 * @brief         OTC 탭
 */
public class ShopOTCFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderType2.InnerViewHeaderType2Listener, InnerViewFooterCommon.InnerViewFooterCommonListener, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {

    // - listener
    public interface ShopOTCFragmentListener extends GenericFragmentListener
    {

    }

    // - widget
    private View                    mainView;
    private CommonErrorView         fragment_shop_otc_error_view;
    private CustomSwipeToRefresh    swipeLayout;
    private RecyclerView            fragment_shop_otc_container;
    private LinearLayoutManager     linearLayoutManager;
    /**
     * Header inner view that carries the coin summary, the ad banner and the trade-type menu. It
     * is kept as a field because onRefresh and the ad callback update it after setup.
     */
    private InnerViewHeaderType2    innerViewHeaderType2;

    // - event
    private ShopOTCFragmentListener shopOTCFragmentListener = null;
    /**
     * Number of the next page to request. It starts at 1 and goes up by one after each response
     * that returns at least one element.
     */
    private int                     pagingNumber = 1;
    /**
     * Set when a response comes back empty. While true, onLoadMore sends no further requests.
     */
    private boolean                 isLastPage = false;

    /**
     * Trade-type code sent as trade_type. onClickMenuCell replaces it, and it also picks the row
     * holder type and the registration type.
     */
    private int                     queryTransactionType;
    /**
     * Section and category codes are looked up once in onActivityCreated and never change
     * afterwards.
     */
    private int                     querySection;
    private int                     queryCategory;

    /**
     * Request modes for loadData. The values are compared only with each other, so they only need
     * to differ.
     */
    private static final int        LOAD_DATA_TYPE_RELOAD = 10011;  // 데이터 전체 재요청
    private static final int        LOAD_DATA_TYPE_MORE = 10021;    // more 등 추가 데이터 요청

    /**
     * Arguments are stored straight into fields and not in a Bundle, so they exist only on this
     * instance.
     */
    public static ShopOTCFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ShopOTCFragmentListener listener) {
        ShopOTCFragment fragment = new ShopOTCFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.shopOTCFragmentListener = listener;
        return fragment;
    }

    // - 프레그먼트의 생명 주기
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so a second onCreateView call returns the same view.
        // onActivityCreated still rebuilds the adapter and listeners on it each time.
        if (mainView == null) {
            // inflate
            mainView = inflater.inflate(R.layout.fragment_shop_otc, container, false);

            // context
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // CodeData
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        // init
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
        // Section and category are both resolved from the "OTC" name. The trade type starts as the
        // "SELL" code, so the first list shown is the sell list.
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "OTC");
        queryCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTC");

        // set widget :
        // Swipe to refresh
        swipeLayout = mainView.findViewById(R.id.fragment_shop_otc_swipe_container);
        // A pull gesture calls onRefresh on this fragment, the same entry point used by first
        // selection, retry and activity results.
        swipeLayout.setOnRefreshListener(this);

        // - recyclerview
        fragment_shop_otc_container = mainView.findViewById(R.id.fragment_shop_otc_container);

        // - linearLayoutManager
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_shop_otc_container.setLayoutManager(linearLayoutManager);
        fragment_shop_otc_container.setHasFixedSize(false);

        // - InnerViewHeaderType2
        innerViewHeaderType2 = new InnerViewHeaderType2(mContext, this);
        InnerViewFooterCommon innerViewFooterCommon1 = new InnerViewFooterCommon(mContext, this);

        // - InnerView Recycler
        InnerRecyclerViewHolderData innerRecyclerViewHolderData1 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderType2);
        // The header and footer are wrapped with their holder types and handed to the adapter. The
        // adapter then reports row clicks and load-more requests back to this fragment through the
        // listener argument.
        InnerRecyclerViewHolderData innerRecyclerViewHolderData2 = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE, innerViewFooterCommon1);

        // - adapter
        FragmentRecyclerShopAdapter fragmentRecyclerShopAdapter =
                new FragmentRecyclerShopAdapter(mContext, innerRecyclerViewHolderData1, innerRecyclerViewHolderData2, this);
        fragment_shop_otc_container.setAdapter(fragmentRecyclerShopAdapter);

        // - ErrorView
        fragment_shop_otc_error_view = mainView.findViewById(R.id.fragment_shop_otc_error_view);
        fragment_shop_otc_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_shop_otc_error_view.setCommonErrorViewListener(this);
        fragment_shop_otc_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // The error view starts in the READY state. Only a successful list response switches it to
        // NONE, and a failure switches it to RETRY.
        fragment_shop_otc_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // 세팅
        innerViewHeaderType2.setInformationTitleTextView(getString(R.string.fragment_shop_otc_information_title));
        // The header menu is given the starting trade-type code. Later changes come back through
        // onClickMenuCell.
        innerViewHeaderType2.setMenuViewTransactionType(queryTransactionType);

        // On the first run, selection state is applied from isFirstView, and a selected tab starts
        // loading at once. On a later run with a rebuilt view, contents reload only if they had
        // been loaded before.
        if (completeOnActivityCreated == false) {

            completeOnActivityCreated = true;

            // 사용자에게 처음 보여지는 Fragment인지에 따라 선택/선택 해제 처리
            if(isFirstView == true) {
                // onFragmentSelected checks completeOnActivityCreated, which is why that flag is
                // set on the line above first.
                onFragmentSelected();
            }
            else {
                onFragmentDeselected();
            }
        }
        else if (isInitLoadedContents == true) {
            // The adapter was rebuilt empty, so the contents are loaded again.
            onRefresh();
        }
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
        MMUtil.log("ShopOTCFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {

        // Selection events that arrive before the widgets exist are ignored. onActivityCreated
        // calls this method itself once setup is done.
        if(completeOnActivityCreated == true)
        {
            MMUtil.log("ShopOTCFragment - onFragmentSelected()");

            // recyclerview
            if(fragment_shop_otc_container.getAdapter() != null)
                ((GenericFragmentRecyclerViewAdapter)fragment_shop_otc_container.getAdapter()).onFragmentSelected();
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so only holders currently on screen are notified.
            for(int i = 0; i < fragment_shop_otc_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_shop_otc_container.findViewHolderForAdapterPosition(i);
                if(genericViewHolder != null)
                    genericViewHolder.onSelectedViewHolder();
            }

            // 최초 선택 시 컨텐츠 로딩
            if(isInitLoadedContents == false)
            {
                // The flag is set before refreshing, so later selections only notify holders and
                // do not reload.
                isInitLoadedContents = true;

                // 컨텐츠 최신화
                onRefresh();
            }
        }
    }

    @Override
    public void onFragmentDeselected() {

        // Mirrors onFragmentSelected, but only notifies the adapter and visible holders. Loaded
        // contents and paging state are kept.
        if(completeOnActivityCreated ==true)
        {
            // recyclerview
            if(fragment_shop_otc_container.getAdapter() != null)
                ((GenericFragmentRecyclerViewAdapter)fragment_shop_otc_container.getAdapter()).onFragmentDeselected();
            for(int i = 0; i < fragment_shop_otc_container.getAdapter().getItemCount(); i++) {
                GenericViewHolder genericViewHolder = (GenericViewHolder) fragment_shop_otc_container.findViewHolderForAdapterPosition(i);
                if(genericViewHolder != null)
                    genericViewHolder.onDeselectedViewHolder();
            }
        }
    }

    @Override
    public void onFragmentEvent(int eventType) {

        // Only the product-registration event is handled. Any other event type is ignored.
        if (eventType == ApplicationCommonData.EVENT_TYPE_PRODUCT_REGISTRATION) {

            MMUtil.log("ShopOTCFragment - onFragmentEvent() : EVENT_TYPE_PRODUCT_REGISTRATION");

            // The registration type defaults to sell. It switches to buy only when the current
            // trade-type code equals the "BUY" code. Any other code keeps the sell type.
            int productRegistrationType = ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_OTC_SELL;  // 판매등록글(판매자:SELLER)

            // 판매(SELL)이면 판매등록글(판매자:SELLER)을 등록할 수 있다.
            // 구매(BUY)이면 구매등록글(구매자:BUYER)을 등록할 수 있다.
            if(queryTransactionType == ((MainApplication)mContext).getAppCodeData().getProduct().getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY"))
                productRegistrationType = ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_OTC_BUY;  // 구매등록글(구매자:BUYER)

            ProductRegistrationIntentData productRegistrationIntentData = new ProductRegistrationIntentData(productRegistrationType);
            Intent productRegistrationIntent = new Intent(mContext, ProductRegistrationActivity.class);
            productRegistrationIntent.putExtra("ProductRegistrationData", productRegistrationIntentData);
            // The result arrives in onActivityResult, which refreshes the list when the
            // registration activity returns its matching return code.
            startActivityForResult(productRegistrationIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
        }
    }

    // - method
    /**
     * @fn          setRecyclerViewHolderList
     * @brief       setRecyclerViewHolderList
     * @details
     * @param       list
     * @return      none
     */
    public void setRecyclerViewHolderList(List<?> list, int actionCode) {

        // Replaces every row after a reload. The branch depends on the raw list size, so a
        // non-empty list whose elements are all null or of another type still counts as a page and
        // leaves an empty row set.
        int listSize = list.size();

        if(listSize > 0) {
            // Only DataItemTypeProductData elements become rows. Each row is tagged with
            // actionCode, which loadData chooses from the trade type to select the sell or buy
            // holder.
            List<RecyclerViewAdapterItem> payload = new ArrayList<RecyclerViewAdapterItem>();
            for(int i = 0; i < listSize; i++) {
                Object obj = list.get(i);
                if(obj != null)
                    if(obj instanceof DataItemTypeProductData) {
                        DataItemTypeProductData data = (DataItemTypeProductData)obj;
                        RecyclerViewAdapterItem recyclerViewAdapterItem = RecyclerViewAdapterItem.create(data, actionCode);
                        payload.add(recyclerViewAdapterItem);
                    }
            }
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_otc_container.getAdapter()).resetAll(payload);

            // - paging
            pagingNumber = pagingNumber + 1;
            // Example: a reload requests page 1, and a non-empty answer here moves pagingNumber to
            // 2, so the first onLoadMore asks for page 2.
            isLastPage = false;
        }
        else {
            // 데이터 없음
            List<RecyclerViewAdapterItem> payload = new ArrayList<RecyclerViewAdapterItem>();
            // An empty result is shown as a single no-data row with a null object, in place of an
            // empty list.
            payload.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_otc_container.getAdapter()).resetAll(payload);

            // - paging
            pagingNumber = 1;
            // Marks the list as finished so scrolling to the footer does not request more pages.
            isLastPage = true;
        }
    }

    /**
     * Appends one further page after a load-more response, with the same filtering as
     * setRecyclerViewHolderList.
     */
    public void addRecyclerViewHolderList(List<?> list, int actionCode) {

        int listSize = list.size();

        if(listSize > 0) {
            List<RecyclerViewAdapterItem> payload = new ArrayList<RecyclerViewAdapterItem>();
            for(int i = 0; i < listSize; i++) {
                Object obj = list.get(i);
                if(obj != null)
                    if(obj instanceof DataItemTypeProductData) {
                        DataItemTypeProductData data = (DataItemTypeProductData)obj;
                        RecyclerViewAdapterItem recyclerViewAdapterItem = RecyclerViewAdapterItem.create(data, actionCode);
                        payload.add(recyclerViewAdapterItem);
                    }
            }
            // 목록에 추가
            ((GenericFragmentRecyclerViewAdapter)fragment_shop_otc_container.getAdapter()).addAll(payload);

            // - paging
            pagingNumber = pagingNumber + 1;
            // Example: after pages 1 and 2 have arrived, pagingNumber is 3. An empty page-3 answer
            // only sets isLastPage and leaves pagingNumber at 3.
            isLastPage = false;
        } else {
            // 마지막 페이지임.
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter so rows from the previous trade type are not shown while the new request
     * runs.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter)fragment_shop_otc_container.getAdapter()).clear();
    }

    /**
     * Builds a JSON query from the three codes and the current page, then hands the response to
     * the replace path or the append path depending on loadDataType.
     */
    private void loadData(int loadDataType) {

        if(loadDataType == LOAD_DATA_TYPE_RELOAD) {

            // 전체 로딩 - Progress 보이기
            ((MainApplication) mContext).progressON(getActivity());

            // - paging - clear
            pagingNumber = 1;
            // Paging is reset before the query string is built, so a reload always asks for page 1
            // even after several load-more pages.
            isLastPage = false;
        }

        // Query parameters
        String query = "{\"trade_type\":\"" + queryTransactionType + "\",\"section\":\"" + querySection + "\",\"category\":\""
                + queryCategory + "\",\"page\":\"" + pagingNumber + "\",\"market_type\":\"1\"}";

        // DataModule Request
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, query, new DataModule.DataModuleListener<List<DataItemTypeProductData>>() {
            // Runs when DataModule delivers a response. The progress indicator is hidden first,
            // whatever the result code.
            @Override
            public void onResult(int resultCode, List<DataItemTypeProductData> list) {

                // 로딩 끝 - Progress 감추기
                ((MainApplication) mContext).progressOFF(getActivity());

                // Result codes other than success change neither the rows nor the error view.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){

                    // CodeData
                    ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

                    // The holder type is chosen by comparing the current trade type with the
                    // "SELL" and "BUY" codes. If it matches neither, no rows change, but the error
                    // view is still hidden below.
                    if(loadDataType == LOAD_DATA_TYPE_RELOAD)
                    {
                        // 데이터의 타입에 따른 분류
                        if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"))
                            setRecyclerViewHolderList(list, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_OTC_SELL_TYPE);
                        else if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY"))
                            setRecyclerViewHolderList(list, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_OTC_BUY_TYPE);
                    }
                    else if(loadDataType == LOAD_DATA_TYPE_MORE) {
                        // 데이터의 타입에 따른 분류
                        if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"))
                            addRecyclerViewHolderList(list, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_OTC_SELL_TYPE);
                        else if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY"))
                            addRecyclerViewHolderList(list, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_OTC_BUY_TYPE);
                    }

                    // 오류 표시 감추기
                    fragment_shop_otc_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {

                // 로딩 끝 - Progress 감추기
                ((MainApplication) mContext).progressOFF(getActivity());

                // Each listed failure code shows the retry view. The two token-related codes also
                // reset the stored user info first. The network and timeout codes use the shared
                // network message in place of the server message, and any other code leaves the
                // view as it was.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    // server error
                    fragment_shop_otc_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, msg);
                }
                else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    // NOT_VALID_ACCESS_TOKEN  - 로그인 정보를 초기화
                    ((MainApplication)mContext).getUserInfoData().init();
                    // server error
                    fragment_shop_otc_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, msg);
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    // FAILURE_NOT_VALID_ENCRYPT_ACCESS_TOKEN  - 로그인 정보를 초기화
                    ((MainApplication)mContext).getUserInfoData().init();
                    // server error
                    fragment_shop_otc_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, msg);
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    // network error
                    fragment_shop_otc_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    // network error - time out
                    fragment_shop_otc_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * @fn          onClickErrorViewButton
     * @brief       CommonErrorViewListener - onClickErrorViewButton
     * @details     CommonErrorView에서 전달된 오류 버튼에 대한 동적 클릭 이벤트 처리
     * @param       view
     *              - 대상 ErrorView
     *
     * @param       buttonView
     *              - 버튼 클릭된 버튼의 View
     *
     * @param       buttonType
     *              - 버튼 클릭된 버튼의 타입
     *
     *              ERROR_RETRY_BUTTON - 버튼 클릭된 버튼의 타입
     * @return      none
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView view, View buttonView, String buttonType) {

        // 600ms 이내에 중복 클릭 방지
        if((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;

        // 마지막으로 클릭한 시간 등록
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Reached only for clicks that pass the shared debounce above. A dropped click does not
        // update the stored time, so the interval is measured from the last accepted click
        // anywhere in the app. Retry and sign-in both trigger a full refresh, and the back button
        // is left to other handlers.
        if(buttonType.equals("ERROR_RETRY_BUTTON")) {
            // refresh all
            onRefresh();
        } else if(buttonType.equals("ERROR_BACK_BUTTON")) {
            // BACK BUTTON은 여기서 처리하지 않는다.
        } else if(buttonType.equals("ERROR_SIGNIN_BUTTON")) {
            // refresh all
            onRefresh();
        }
    }

    /**
     * @fn          onRefresh
     * @brief       Swipe to Refresh RefreshLayout onRefresh
     * @details     대상 컨테이너를 Refresh한다.
     * @param       -
     * @return      none
     */
    @Override
    public void onRefresh() {
        // swipe
        swipeLayout.setRefreshing(false);

        // advertisement data
        advertisementData();

        // summary
        List<FadeInOutContentsCellType1Item> fadeInOutContentsCellType1Items = new ArrayList<FadeInOutContentsCellType1Item>();

        // The summary is a fixed list of three coins with their figures, rebuilt on every refresh
        // and not fetched. Before this, the swipe spinner is stopped at once because loadData
        // shows its own progress indicator, and the ad request runs alongside the list request.
        FadeInOutContentsCellType1Item item1 = new FadeInOutContentsCellType1Item(R.drawable.icon_coin_mach, "MACH", 1.20, 0.20);
        FadeInOutContentsCellType1Item item2 = new FadeInOutContentsCellType1Item(R.drawable.icon_coin_btc, "BTC", 10706.08, 7.53);
        FadeInOutContentsCellType1Item item3 = new FadeInOutContentsCellType1Item(R.drawable.icon_coin_eth, "ETH", 227.04, -3.12);

        // The order added here is the order passed to setFadeInOutContentsView.
        fadeInOutContentsCellType1Items.add(item1);
        fadeInOutContentsCellType1Items.add(item2);
        fadeInOutContentsCellType1Items.add(item3);

        // set
        innerViewHeaderType2.setFadeInOutContentsView(fadeInOutContentsCellType1Items);

        // board list
        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    /**
     * Only a non-null DataItemTypeProductData opens the product detail screen, keyed by its id.
     * Null objects and objects of other types are ignored.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object object, int actionCode) {

        if(object != null) {

            if(object instanceof DataItemTypeProductData) {

                DataItemTypeProductData dataItemTypeProductData = (DataItemTypeProductData)object;

                // 상품 상세 보기
                ProductViewIntentData productViewIntentData = new ProductViewIntentData(ApplicationCommonData.PRODUCT_VIEW_TYPE_OTC, dataItemTypeProductData.getId());
                Intent productViewIntent = new Intent(mContext, ProductViewActivity.class);
                productViewIntent.putExtra("ProductViewData", productViewIntentData);
                // The detail activity's result is handled in onActivityResult, where its return
                // code triggers a refresh.
                startActivityForResult(productViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
            }
        }
    }

    /**
     * Called by the adapter when more rows are wanted. It always returns true, whether or not a
     * request was sent.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int actionCode) {

        // more paging
        if(isLastPage == false) {
            // A page is requested only when actionCode is greater than 1. Because loadData has no
            // in-flight check, each such call sends its own request.
            if(actionCode > 1) {
                MMUtil.log("ShopOTCFragment : onLoadMore - " + actionCode);
                loadData(LOAD_DATA_TYPE_MORE);
            }
        }
        return true;
    }

    /**
     * @fn          onClickComponentAdvertisementBannerView
     * @brief       InnerViewHeaderType2Listener - Component Advertisement Banner View
     * @details
     * @param       innerView
     * @param       componentAdvertisementBannerView
     * @param       advertisementBannerViewPagerLoopAdapter
     * @param       advertisementBannerView
     * @param       advertisementInfoItem
     * @return
     */
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {

        // The link type is compared with the "WEB-VIEW", "BROWSER" and "APP-LINK" codes. A null
        // item, a blank or whitespace-only URL, an APP-LINK item or an unmatched type does
        // nothing.
        if(advertisementInfoItem != null) {
            if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                // "LINK 구분" 코드가 웹뷰인  경우 처리

                if(advertisementInfoItem.getAdvertisementLinkUrl() != null && advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("") == false) {
                    // The URL is passed unchanged to the in-app web view, tagged with the
                    // advertisement web-view type.
                    String progressUrl = advertisementInfoItem.getAdvertisementLinkUrl();
                    WebViewIntentData webViewData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + progressUrl);
                    Intent webViewIntent = new Intent(mContext, WebViewActivity.class);
                    webViewIntent.putExtra("WebViewData", webViewData);
                    startActivityForResult(webViewIntent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                // "LINK 구분" 코드가 브라우저인  경우 처리

                if(advertisementInfoItem.getAdvertisementLinkUrl() != null && advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("") == false) {
                    // The browser case hands the raw URL to the system with ACTION_VIEW, so
                    // whichever app handles it opens.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl()));
                    startActivity(intent);
                }
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {
                // "LINK 구분" 코드가 앱 링크인  경우 - 처리 없음
            }
        }
    }

    /**
     * Called when a header menu button is tapped. The button's code becomes the new trade-type
     * code.
     */
    @Override
    public void onClickMenuCell(GenericInnerView innerView, ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, MenuCellButtonType2Item item) {

        MMUtil.log("ShopOTCFragment : onClickMenuCell : " + item.getMenuCellButtonCode());

        // Tapping the button that is already current does nothing, so no duplicate request is
        // sent.
        if(queryTransactionType != item.getMenuCellButtonCode()) {
            queryTransactionType = item.getMenuCellButtonCode();

            // Before the first load, only the code is stored. The first selection of the tab then
            // loads the list with it.
            if(isInitLoadedContents == true) {
                // case - 최초 로딩을 마친 상태

                removeAllRecyclerViewHolderList();
                onRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // requestCode 에 의해 분류 처리한다.
        switch (requestCode) {
            // Each request code refreshes only when the activity returns its matching return code.
            // Any other result, or an unknown request code, leaves the list as it is.
            case ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY:

                if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN) {
                    onRefresh();
                }
                break;
            case ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY:

                if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN) {
                    onRefresh();
                }
                break;
        }
    }


    /**
     * @fn          advertisementData
     * @brief       Advertisement Data 요청 처리
     * @details
     * @param
     * @return
     */
    private void advertisementData() {

        // codeData
        // ui code
        int uiCode = ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "SHOP-OTC");

        // DataModule Request
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, "{\"ui\":\"" + uiCode + "\"}", new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            // An empty or null ad list, a non-success code, or the empty onFailure below all leave
            // the current banner unchanged.
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> list) {

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){

                    // 광고 데이터 수량만큼 처리 - for
                    if(list != null && list.size() > 0) {

                        // list
                        List<AdvertisementInfoItem> advertisementInfoItems = new ArrayList<>();

                        // advertisementInfoItem
                        AdvertisementInfoItem advertisementInfoItem = null;

                        // Each ad becomes one banner item, in the order received.
                        for(int i = 0; i < list.size(); i++) {

                            // Banner size depends on the ad type: "MAIN-BANNER" gets 720 by 320,
                            // "SUB-BANNER" gets 720 by 140, and any other type keeps 0 by 0.
                            int imageWidth = 0;
                            int imageHeight = 0;

                            DataItemTypeAdvertisementData dataItemTypeAdvertisementData = list.get(i);

                            if(dataItemTypeAdvertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                imageWidth = 720;
                                imageHeight = 320;
                            } else if(dataItemTypeAdvertisementData.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                imageWidth = 720;
                                imageHeight = 140;
                            }
                            // Ads without images are skipped. For the others, only the path of the
                            // first image is used, along with the ad's link type and link.
                            if(dataItemTypeAdvertisementData.getImages() != null && dataItemTypeAdvertisementData.getImages().size() > 0) {

                                advertisementInfoItem = new AdvertisementInfoItem(dataItemTypeAdvertisementData.getId(), imageWidth, imageHeight, dataItemTypeAdvertisementData.getImages().get(0).getPath(),
                                        dataItemTypeAdvertisementData.getLinkType(), dataItemTypeAdvertisementData.getLink());

                                // The variable declared before the loop is reassigned each time,
                                // so every added item is a separate object.
                                advertisementInfoItems.add(advertisementInfoItem);
                            }
                        }

                        // set
                        innerViewHeaderType2.setAdvertisementBannerView(advertisementInfoItems);
                    }
                }
            }

            // Ad failures are ignored, so a failed ad request never shows the error view or
            // affects the list.
            @Override
            public void onFailure(int resultCode, String msg) {

            }
        });
    }
}
