/*
 * Shows a pageable list of shop-mall products inside a pager tab, with a count header, a footer,
 * an error/retry view, a swipe-to-refresh layout and a button that opens a KakaoTalk chat channel.
 * Each refresh fires two requests through DataModule: one for shop-mall advertisements, whose
 * results go to the owning listener, and a page-1 product request that rebuilds the list.
 * Scrolling near the end makes the adapter call onLoadMore, which requests the page held in
 * pagingNumber and appends it. The adapter, header, error view and swipe layout are wired up in
 * onActivityCreated, so onFragmentSelected and onFragmentDeselected do nothing until
 * completeOnActivityCreated is set there.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dh.util.CustomSwipeToRefresh;
import com.kakao.sdk.talk.TalkApiClient;
import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.MallProductViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeInfo;
import com.taldadex.durian.DataModule.DataItemTypeMallData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewFooterCommon;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderType3;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ShopMallFragment extends FragmentPagerFragment
        implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderType3.InnerViewHeaderType3Listener, InnerViewFooterCommon.InnerViewFooterCommonListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener {
    /**
     * Request modes for loadData: RELOAD resets paging and replaces the list, while MORE appends
     * the next page; the response callbacks branch on the same value.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    private static final int LOAD_DATA_TYPE_MORE = 10021;
    /**
     * Static handle to the latest fragment whose view was created; set in onCreateView and cleared
     * back to null in onDestroy, so callers of getInstance must handle null.
     */
    private static ShopMallFragment instance = null;

    public static ShopMallFragment getInstance() {
        return instance;
    }

    private CustomSwipeToRefresh swipeLayout;

    private View mainView;

    /**
     * Clicking this button opens a Kakao chat channel, and the result is reported through
     * kakaoCallback.
     */
    private LinearLayout fragment_kakao_qna_button;

    private RecyclerView fragment_shop_mall_container;
    private CommonErrorView fragment_shop_mall_error_view;


    /**
     * Receives the parsed advertisement list from advertisementData; may be null, and every call
     * on it is null-checked.
     */
    private ShopMallFragmentListener shopMallFragmentListener = null;
    /**
     * Set from outside the class; when true, the next onFragmentSelected after the first load
     * clears it and forces a refresh.
     */
    public boolean IS_LOGIN_ACT = false;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page number to request. It is 1-based and advances only after a page that holds items.
     * Example: a reload requests page 1; if that page has items, the value becomes 2, so the next
     * load-more sends page 2.
     */
    private int pagingNumber = 1;
    /**
     * Set when a response comes back empty; while true, onLoadMore sends no request.
     */
    private boolean isLastPage = false;

    /**
     * Kept as a field so the response callback can replace its title with the server's total
     * count.
     */
    private InnerViewHeaderType3 innerViewHeaderType3;

    // 클래스 새로 생성
    public static ShopMallFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ShopMallFragmentListener listener) {
        // State is placed straight into fields instead of an arguments Bundle, so it is present
        // only on instances built through this factory.
        ShopMallFragment fragment = new ShopMallFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.shopMallFragmentListener = listener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set on every view creation, even when the cached view is reused.
        instance = this;

        // The inflated view is cached and returned again on later calls, so view lookups and
        // wiring in onActivityCreated work on that same view; mContext is the application context,
        // which the casts to MainApplication below rely on.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_shop_mall, container, false);
            mContext = getActivity().getApplicationContext();

        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.e_log("ShopMallFragment - onActivityCreated()");

        queryCategory = ((MainApplication) mContext).getAppCodeData().getMall().getCode(ApplicationCommonData.MALL_CATEGORY, "ALL");

        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_shop_mall_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_shop_mall_container = (RecyclerView) mainView.findViewById(R.id.fragment_shop_mall_container);
        // The header and footer inner views are wrapped as holder data with the header and footer
        // view types, and the adapter shows them around the product rows.
        linearLayoutManager = new LinearLayoutManager(mContext);
        fragment_shop_mall_container.setLayoutManager(linearLayoutManager);
        fragment_shop_mall_container.setHasFixedSize(false);

        innerViewHeaderType3 = new InnerViewHeaderType3(mContext, this);
        InnerViewFooterCommon innerViewFooterCommon = new InnerViewFooterCommon(mContext, this);

        InnerRecyclerViewHolderData headerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderType3);
        InnerRecyclerViewHolderData footerData = new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE, innerViewFooterCommon);

        FragmentRecyclerShopAdapter listAdapter = new FragmentRecyclerShopAdapter(mContext, headerData, footerData, this);
        fragment_shop_mall_container.setAdapter(listAdapter);


        fragment_shop_mall_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_shop_mall_error_view);
        // Bottom padding of 112 and a background colour are applied before the error view is first
        // shown.
        fragment_shop_mall_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_shop_mall_error_view.setCommonErrorViewListener(this);
        fragment_shop_mall_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_shop_mall_error_view.setErrorView(LOAD_DATA_TYPE_MORE, null);

        fragment_kakao_qna_button = (LinearLayout) mainView.findViewById(R.id.fragment_kakao_qna_button);
        fragment_kakao_qna_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat channel named by a string resource; success and failure are both
                // delivered to kakaoCallback.
                TalkApiClient.getInstance().chatChannel(ShopMallFragment.this.getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);
            }
        });
        // Placeholder header title shown until a successful product response replaces it with the
        // total count.
        innerViewHeaderType3.setInformationTitleTextView(mContext.getString(R.string.fragment_shop_mall_information_default_title));

        // Runs only once per instance, so the lifecycle callback replays the pager's current
        // selection state that may have arrived before the views existed; selecting the tab here
        // is what starts the first load.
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

        instance = null;
    }

    @Override
    public void onBackPressed() {
        MMUtil.log("ShopMallFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        // Pager callbacks can arrive before onActivityCreated has found the views; returning early
        // avoids touching the null RecyclerView.
        if (!completeOnActivityCreated)
            return;

        MMUtil.log("ShopMallFragment - onFragmentSelected()");

        if (fragment_shop_mall_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_shop_mall_container.getAdapter()).onFragmentSelected();
        }

        // 기존에 작업되어 있는 View들 처리
        for (int i = 0; i < fragment_shop_mall_container.getAdapter().getItemCount(); i++) {
            // Only holders that are currently laid out are returned; positions whose views are
            // off-screen give null and are skipped.
            GenericViewHolder holder = (GenericViewHolder) fragment_shop_mall_container.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.onSelectedViewHolder();
            }
        }

        // The first selection does the initial load. Later selections reload only when
        // IS_LOGIN_ACT was set, so switching tabs keeps the list and its scroll position.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;

            onRefresh();
        }else{
            if (IS_LOGIN_ACT) {
                IS_LOGIN_ACT = false;
                onRefresh();
            }
        }
    }

    @Override
    public void onFragmentDeselected() {
        if (!completeOnActivityCreated)
            return;

        if (fragment_shop_mall_container.getAdapter() != null) {
            ((GenericFragmentRecyclerViewAdapter) fragment_shop_mall_container.getAdapter()).onFragmentDeselected();
        }

        // 기존에 작업되어 있는 View들 처리
        for (int i = 0; i < fragment_shop_mall_container.getAdapter().getItemCount(); i++) {
            // Same pass as in onFragmentSelected, letting each laid-out holder react to the tab
            // losing focus.
            GenericViewHolder holder = (GenericViewHolder) fragment_shop_mall_container.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.onDeselectedViewHolder();
            }
        }
    }

    /**
     * Replaces the whole list with the rows of a reload response. Elements that are null or not
     * DataItemTypeMallData are dropped, each kept element becomes a row of the given view type,
     * and paging moves past page 1.
     */
    public void setRecyclerViewHolderList(List<?> itemList, int itemViewType) {
        if (itemList.size() > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();

            for (int i = 0; i < itemList.size(); i++) {
                Object item = itemList.get(i);
                if (item != null && item instanceof DataItemTypeMallData) {
                    DataItemTypeMallData element = (DataItemTypeMallData) item;
                    recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(element, itemViewType));
                }
            }
            ((GenericFragmentRecyclerViewAdapter) fragment_shop_mall_container.getAdapter()).resetAll(recyclerViewAdapterItems);

            // Advances even if every element was filtered out, since the check is on the raw list
            // size.
            pagingNumber += 1;
            isLastPage = false;

        } else {
            // An empty reload shows a single no-data row and marks the last page, so onLoadMore
            // stops asking for more.
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();

            // 데이터 없음 항목
            recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            ((GenericFragmentRecyclerViewAdapter) fragment_shop_mall_container.getAdapter()).resetAll(recyclerViewAdapterItems);

            pagingNumber = 1;
            isLastPage = true;
        }
    }

    /**
     * Appends the rows of a load-more response using the same filtering as
     * setRecyclerViewHolderList. An empty page marks the end but leaves pagingNumber and the
     * existing rows unchanged.
     */
    public void addRecyclerViewHolderList(List<?> itemList, int itemViewType) {
        if (itemList.size() > 0) {
            List<RecyclerViewAdapterItem> recyclerViewAdapterItems = new ArrayList<>();

            for (int i = 0; i < itemList.size(); i++) {
                Object item = itemList.get(i);
                if (item != null && item instanceof DataItemTypeMallData) {
                    DataItemTypeMallData element = (DataItemTypeMallData) item;
                    recyclerViewAdapterItems.add(RecyclerViewAdapterItem.create(element, itemViewType));
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_shop_mall_container.getAdapter()).addAll(recyclerViewAdapterItems);

            pagingNumber += 1;
            isLastPage = false;

        } else {
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter without touching pagingNumber or isLastPage.
     */
    public void removeAllRecyclerViewHolderList() {
        ((GenericFragmentRecyclerViewAdapter) fragment_shop_mall_container.getAdapter()).clear();
    }

    private int queryCategory;

    /**
     * Sends one product-list request for the page in pagingNumber. A RELOAD first shows the
     * app-wide progress overlay and rewinds paging to 1; both response paths hide the overlay
     * again.
     */
    private void loadData(final int loadDataType) {
        if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
            ((MainApplication) mContext).progressON(getActivity());
            pagingNumber = 1;
            isLastPage = false;
        }

        int queryPage = 0;
        queryPage = pagingNumber;

        String requestJSONData = "";
        requestJSONData = "{";
        // The body is built by hand and the page number is sent as a JSON string, for example
        // {"page":"3"}.
        requestJSONData += "\"page\":\"" + queryPage + "\"";
        requestJSONData += "}";

        // The product list arrives through onResultList; onResult is left empty for this request
        // type.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MALL_LIST, requestJSONData, new DataModule.DataModuleListener<List<DataItemTypeMallData>>() {
            @Override
            public void onResult(int responseCode, List<DataItemTypeMallData> responseData) {

            }

            @Override
            public void onResultList(final int responseCode, List<DataItemTypeMallData> responseData, DataItemTypeInfo infoData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Any response code other than success still hides the progress overlay but leaves
                // the list and error view unchanged.
                if (responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) { // 서버 연결 성공
                    if (loadDataType == LOAD_DATA_TYPE_RELOAD) {
                        setRecyclerViewHolderList(responseData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_MALL_SELL_TYPE);
                    } else if (loadDataType == LOAD_DATA_TYPE_MORE) {
                        addRecyclerViewHolderList(responseData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_MALL_SELL_TYPE);
                    }

                    // A successful response hides any retry view left over from an earlier
                    // failure.
                    fragment_shop_mall_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                    if(innerViewHeaderType3 != null){
                        // The header shows the server's total count in bold black markup ahead of
                        // the title string. Example: a total of 12 gives "<b><font
                        // color=\"#000000\">12</font></b>" followed by the title resource text.
                        int resultCount = infoData.getTotal();
                        String StrTitle=mContext.getString(R.string.fragment_shop_mall_information_info_title);
                        String resultTitle = "<b><font color=\"#000000\">"+resultCount+"</font></b>";
                        String resultText = resultTitle+StrTitle;
                        innerViewHeaderType3.setInformationTitleTextView(resultText);
                    }


                }
            }

            @Override
            public void onFailure(final int errorCode, final String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Every known failure code shows the retry view. The two user-related codes also
                // reset the stored user info first, and the last two swap the server message for
                // the generic network-error string.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) { // 서버 연결 에러
                    fragment_shop_mall_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) { // 유저가 없는 경우
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_shop_mall_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) { // 유저가 로그인 하지 않은 경우
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_shop_mall_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);

                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_shop_mall_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_shop_mall_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }


    @Override
    public void onFragmentEvent(int messageWhat) { // 프래그먼트 이벤트
    }

    @Override
    public void onRefresh() {
        // The pull indicator is stopped at once, and the progress overlay started by loadData
        // shows progress instead. The advertisement and product requests are sent one after the
        // other without waiting, so their responses may arrive in either order.
        swipeLayout.setRefreshing(false);
        advertisementData();
        loadData(LOAD_DATA_TYPE_RELOAD);
    }

    /**
     * Retry and sign-in buttons both refresh; the back button is ignored.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String errorButtonTag) {
        // 빠른 연타 방어
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (errorButtonTag.equals("ERROR_RETRY_BUTTON")) { // 서버 오류화면 재시도
            onRefresh();
        } else if (errorButtonTag.equals("ERROR_BACK_BUTTON")) {
        } else if (errorButtonTag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object data, int position) {
        // Only product rows open the detail screen, and the product id is the only value passed.
        // The result code it returns is checked in onActivityResult.
        if (data != null && data instanceof DataItemTypeMallData) {
            DataItemTypeMallData dataItemTypeMallData = (DataItemTypeMallData) data;

            MallProductViewIntentData sendData = new MallProductViewIntentData(ApplicationCommonData.MALL_PRODUCT_VIEW_TYPE_MALL, dataItemTypeMallData.getId());

            Intent intent = new Intent(mContext, MallProductViewActivity.class);
            intent.putExtra("MallProductViewData", sendData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY);
        }
    }

    /**
     * Called by the adapter as the list nears its end; the position must be greater than 1, which
     * keeps header-only or near-empty lists from paging. Always returns true, whether or not a
     * request is sent.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int position) {
        if (!isLastPage) {
            if (position > 1) {
                MMUtil.log("ShopMallFragment : onLoadMore - " + position);

                loadData(LOAD_DATA_TYPE_MORE);
            }
        }

        return true;
    }

    /**
     * Advertisement banner clicks branch on the item's link type, compared against codes looked up
     * by name. WEB-VIEW opens the in-app web view and BROWSER hands the URL to an external
     * ACTION_VIEW intent. A blank or null URL is ignored, and APP-LINK does nothing.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter bannerViewPagerLoopAdapter, AdvertisementBannerView bannerView, AdvertisementInfoItem clickItem) {
        if (clickItem != null) {
            if (clickItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (clickItem.getAdvertisementLinkUrl() != null && !clickItem.getAdvertisementLinkUrl().trim().equals("")) {
                    String linkUrl = clickItem.getAdvertisementLinkUrl();

                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + linkUrl);

                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (clickItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (clickItem.getAdvertisementLinkUrl() != null && !clickItem.getAdvertisementLinkUrl().trim().equals("")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(clickItem.getAdvertisementLinkUrl()));
                    startActivity(i);
                }
            } else if (clickItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {

            }
        }
    }

    /**
     * Refreshes the whole list when the product detail screen returns the specific result code for
     * this purpose; other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY && resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY_RETURN) {
            onRefresh();
        }

    }

    /**
     * Requests advertisements for this page's UI code and turns them into AdvertisementInfoItem
     * objects for the listener; nothing is shown by this fragment itself.
     */
    private void advertisementData() {
//       43001 : SHOP-MALL-LIST, 쇼핑몰 페이지

        int adCategory = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "SHOP-MALL-LIST");
        // The UI code is sent as a JSON string, in the same format as the product request.
        String requestDataJSON = "{\"ui\":\"" + adCategory + "\"}";
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, requestDataJSON, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(final int responseCode, final List<DataItemTypeAdvertisementData> responseData) {
                if (responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (responseData != null) {
                        if (responseData.size() > 0) {
                            final List<AdvertisementInfoItem> infoItems = new ArrayList<>();
                            // Each banner's size follows its type: MAIN-BANNER gives 720x640,
                            // SUB-BANNER gives 720x140, and any other type gives 0x0. An element
                            // is kept only if it has at least one image, and only the first
                            // image's path is used.
                            int advWidth = 720;
                            int advHeight = 640;

                            for (int i = 0; i < responseData.size(); i++) {
                                DataItemTypeAdvertisementData element = responseData.get(i);

                                if (element.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                    advWidth = 720;
                                    advHeight = 640;
                                } else if (element.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                    advWidth = 720;
                                    advHeight = 140;
                                } else {
                                    advWidth = 0;
                                    advHeight = 0;
                                }


                                if (element.getImages() != null && element.getImages().size() > 0) {
                                    DataItemTypeImageData imageData = element.getImages().get(0);
                                    infoItems.add(new AdvertisementInfoItem(element.getId(), advWidth, advHeight, imageData.getPath(), element.getLinkType(), element.getLink()));
                                }
                            }

                            // The listener is called whenever the response held at least one
                            // element, even if every element was then dropped for lacking an
                            // image. The size passed is always 720x640, whatever sizes each item
                            // carries.
                            if (shopMallFragmentListener != null) {
                                shopMallFragmentListener.onShopMallAdverList(infoItems, 720, 640);
                            }
                        }
                    }
                }
            }


            // Advertisement failures are ignored, leaving whatever banners the listener last
            // received.
            @Override
            public void onFailure(final int errorCode, final String errorMessage) {
            }

            @Override
            public void onResultList(int responseCode, List<DataItemTypeAdvertisementData> responseData, DataItemTypeInfo infoData) {

            }
        });
    }

    /**
     * Lets a parent scroll container ask whether the product list can still scroll in the given
     * direction; returns false before the RecyclerView exists.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (fragment_shop_mall_container != null && fragment_shop_mall_container.canScrollVertically(direction))
            return true;

        return false;
    }

    /**
     * Passes fling distance left over from an outer scroller to the list as a smooth scroll; the
     * vertical amount is narrowed from long to int.
     */
    @Override
    public void onFlingOver(int x, long y) {
        MMUtil.e_log("onFlingOver");
        if (fragment_shop_mall_container != null) {
            fragment_shop_mall_container.smoothScrollBy(x, (int) y);
        }
    }

    /**
     * Result handler for the Kakao chat-channel call: a null throwable means success and does
     * nothing. A failure whose text contains the not-installed message shows the install prompt,
     * and every other failure shows a generic error toast.
     */
    private final Function1<Throwable, Unit> kakaoCallback = new Function1<Throwable, Unit>() {
        @Override
        public Unit invoke(Throwable throwable) {
            MMUtil.e_log("kakaoCallback E");
            if (throwable != null) {
                MMUtil.e_log("kakaoCallback. fail in with kakao Account" + throwable.toString());
                if (throwable.toString().contains("KakaoTalk is not installed")) {
                    MMUtil.e_log("카카오톡 없음");
                    Toast.makeText(mContext, getString(R.string.common_kakaotalk_not_installed), Toast.LENGTH_LONG).show();
                    return null;
                } else {
                    MMUtil.e_log("그 이외의 오류");
                    Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_confirm_error), Toast.LENGTH_LONG).show();
                    return null;
                }
            }
            return null;
        }

    };

    /**
     * Implemented by the owner of this tab. onShopMallAdverList receives the banner items together
     * with a display size, and onGoBack carries this fragment and a position type.
     */
    public interface ShopMallFragmentListener extends GenericFragmentListener {
        void onShopMallAdverList(List<AdvertisementInfoItem> arAdvertisementInfoItems, int advWidth, int advHeight);
        void onGoBack(ShopMallFragment shopMallFragment, int positionType);


    }

}
