/*
 * Shows the used-goods shop list inside a tab pager. On first selection or refresh it requests
 * banner ads and a paged product list; when a user is signed in it first fetches a hide list,
 * whose entries are filtered out of each page. Results go into a FragmentRecyclerShopAdapter with
 * a header and footer, laid out as a two-column grid for sell listings or a single column for buy
 * listings, and further pages load when the adapter asks. pagingNumber, isLastPage and
 * isLoadingMore are shared by loadData, the list setters and onLoadMore, and selection events only
 * take effect once onActivityCreated has set completeOnActivityCreated. A floating registration
 * button morphs while scrolling and leads through sign-in, a user-info check and, for unverified
 * sellers, identity verification before the registration screen opens.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dd.morphingbutton.MorphingButton;
import com.dh.util.CustomSwipeToRefresh;
import com.google.gson.Gson;
import com.kakao.sdk.talk.TalkApiClient;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.SearchViewIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.ProductRegistrationActivity;
import com.taldadex.durian.Activities.ProductViewActivity;
import com.taldadex.durian.Activities.SearchViewActivity;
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
import com.taldadex.durian.DataModule.IgnoreArrListModel;
import com.taldadex.durian.DataModule.IgnoreListModel;
import com.taldadex.durian.Fragments.RecyclerAdapter.FragmentRecyclerShopAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.Fragments.RecyclerAdapter.RecyclerViewAdapterItem;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.Holders.InnerView.InnerViewFooterCommon;
import com.taldadex.durian.Holders.InnerView.InnerViewHeaderType1;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.taldadex.durian.util.BounceAnimationUtil;
import com.taldadex.durian.util.MorphingAnimationUtil;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public class ShopUsedFragment extends FragmentPagerFragment implements CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener, InnerViewHeaderType1.InnerViewHeaderType1Listener,
        InnerViewFooterCommon.InnerViewFooterCommonListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener, View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroy, so getInstance returns null before the view is
     * first created and after the fragment is destroyed.
     */
    private static ShopUsedFragment instance;
    /**
     * Inflated once and reused, so a recreated view keeps the same widgets and the state held in
     * them.
     */
    private View mainView;
    /**
     * Receives the banner list built by advertisementData; it may be null, and then the banners
     * are dropped.
     */
    private ShopUsedFragmentListener shopUsedFragmentListener = null;
    public static ShopUsedFragment getInstance(){ return instance; }

    public interface ShopUsedFragmentListener extends GenericFragment.GenericFragmentListener {
        /**
         * adWidth and adHeight are always passed as 720 and 640, whatever the types of the
         * individual ads.
         */
        void onShopUsedAdverList(List<AdvertisementInfoItem> myLandingAdListAll, int adWidth, int adHeight);
    }

    /**
     * Passed to loadData to restart from page 1 with the progress dialog shown; the header view
     * and the error view are also handed this value.
     */
    private static final int LOAD_DATA_TYPE_RELOAD = 10011;
    /**
     * Passed to loadData to append the page held in pagingNumber; it marks isLoadingMore so
     * onLoadMore does not start a second request.
     */
    private static final int LOAD_DATA_TYPE_MORE = 10021;

    /**
     * Holds the last successful result of loadUserData.
     */
    private DataItemTypeUserDetailData receiveUserInfoData;

    //Component View
    private CustomSwipeToRefresh swipeLayout;

    /**
     * Shows the retry state after a failed list, hide-list or network request.
     */
    private CommonErrorView fragment_shop_used_error_view;

    private RecyclerView fragment_shop_used_container;
    /**
     * Created once and reused whenever the sell trade type is shown.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Created once and reused whenever the buy trade type is shown.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Header of the recycler list; it carries the category and trade-type menus and reloads its
     * own data alongside the list.
     */
    private InnerViewHeaderType1 innerViewHeaderType1;

    private RelativeLayout fragment_shop_used_product_registration_button;

    private MorphingButton fragment_shop_used_product_registration_morphing_button;

    /**
     * Switches the floating button between its text form and its compact form, driven by
     * CustomScrollListener.
     */
    private MorphingAnimationUtil morphingAnimationUtil;

    //Transaction Type
    private int queryTransactionType;
    /**
     * Code for the used-goods section, looked up by name in onActivityCreated and never changed
     * afterward.
     */
    private int querySection;
    /**
     * Current category code; the type-1 menu cells replace it, and it starts as the code for
     * "ALL".
     */
    private int queryCategory;

    //Page
    private int pagingNumber;
    /**
     * True once a load returns no items; onLoadMore then stops requesting pages until a reload
     * resets it.
     */
    private boolean isLastPage;
    /**
     * True only while a MORE request is in flight; both loadData callbacks clear it.
     */
    private boolean isLoadingMore = false;

    /**
     * Hide data used to filter each product page; the constructor and onActivityCreated set it to
     * an empty model, and getIgnoreList replaces it with the server's data.
     */
    private IgnoreArrListModel ignoreArrListModel;
    /**
     * When set to true before the fragment is selected again, the next onFragmentSelected clears
     * it and refreshes the list.
     */
    public boolean IS_LOGIN_ACT;
    //Constructor
    public static ShopUsedFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ShopUsedFragmentListener shopUsedFragmentListener){
        // The values are assigned straight to the fields instead of going through a Bundle, so
        // they exist only on this instance.
        ShopUsedFragment fragment = new ShopUsedFragment();

        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.shopUsedFragmentListener = shopUsedFragmentListener;

        return fragment;
    }

    public ShopUsedFragment(){
        super();

        // pagingNumber is the next page to request, so it starts at 1.
        ignoreArrListModel = new IgnoreArrListModel();
        IS_LOGIN_ACT = false;
        pagingNumber = 1;
        isLastPage = false;

    }

    //Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Publishes this fragment through getInstance as soon as the view is requested.
        instance = this;

        // A previously inflated view is returned as is, which keeps its widgets when the pager
        // recreates the view.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_shop_used, container, false);
            // The application context is kept because later code casts it to MainApplication for
            // shared data, progress dialogs and click timing.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Load Code Data
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        // Resets the hide data to an empty model, so no filtering is applied until getIgnoreList
        // fills it.
        ignoreArrListModel = new IgnoreArrListModel();

        // Codes are looked up by their names in the app code tables; the tab always opens on the
        // sell trade type.
        queryTransactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
        querySection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
        queryCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "ALL");

        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_shop_used_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_shop_used_container = (RecyclerView)mainView.findViewById(R.id.fragment_shop_used_container);

        // The layout manager follows the trade type: sell uses a two-column grid and buy uses a
        // single-column list. A code matching neither leaves the RecyclerView without a layout
        // manager here.
        if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")){
            if(gridLayoutManager == null){
                gridLayoutManager = new GridLayoutManager(mContext, 2);
                // With a span count of 2, the header, footer and no-data rows return 2 and fill a
                // whole row, while each product returns 1, so two products sit side by side.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if(((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isHeader(position)){
                            return gridLayoutManager.getSpanCount();
                        }else if(((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isFooter(position)){
                            return gridLayoutManager.getSpanCount();
                        }else if(((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isNoData(position)){
                            return gridLayoutManager.getSpanCount();
                        }else{
                            return 1;
                        }
                    }
                });
            }

            fragment_shop_used_container.setLayoutManager(gridLayoutManager);
        }else if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")){
            if(linearLayoutManager == null){
                linearLayoutManager = new LinearLayoutManager(mContext);
            }

            fragment_shop_used_container.setLayoutManager(linearLayoutManager);
        }

        // Item sizes vary with their content, so the RecyclerView must not assume a fixed size.
        fragment_shop_used_container.setHasFixedSize(false);

        innerViewHeaderType1 = new InnerViewHeaderType1(mContext, this);

        InnerViewFooterCommon innerViewFooterCommon = new InnerViewFooterCommon(mContext, this);

        // The header and footer are wrapped with their holder type constants so the adapter can
        // place them at the ends of the list and report them through isHeader and isFooter.
        InnerRecyclerViewHolderData headerData=new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE, innerViewHeaderType1);
        InnerRecyclerViewHolderData footerData=new InnerRecyclerViewHolderData(ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE, innerViewFooterCommon);

        // This fragment is the adapter's listener, so item clicks and load-more requests come back
        // through onClickRecyclerViewHolder and onLoadMore.
        FragmentRecyclerShopAdapter adapter = new FragmentRecyclerShopAdapter(mContext, headerData, footerData, this);
        fragment_shop_used_container.setAdapter(adapter);

        fragment_shop_used_product_registration_button = (RelativeLayout)mainView.findViewById(R.id.fragment_shop_used_product_registration_button);
        fragment_shop_used_product_registration_button.setOnClickListener(this);

        // Starts a repeating bounce on the registration button, using a period of 2000 ms and the
        // given amplitude and factor.
        new BounceAnimationUtil(fragment_shop_used_product_registration_button, 2000L, 35.0F, 3.0);

        fragment_shop_used_product_registration_morphing_button = (MorphingButton) mainView.findViewById(R.id.fragment_shop_used_product_registration_morphing_button);

        // Morphs over 300 ms between the titled button and its compact form, using the two colors
        // given.
        morphingAnimationUtil = new MorphingAnimationUtil(getActivity(), fragment_shop_used_product_registration_morphing_button, 300,
                mContext.getString(R.string.fragment_shop_used_product_registration_button_title), R.color.basic_text_type12_color, R.color.base_color_type1007);

        fragment_shop_used_product_registration_morphing_button.setOnClickListener(this);

        fragment_shop_used_error_view = mainView.findViewById(R.id.fragment_shop_used_error_view);
        // A bottom padding of 112 keeps the error content clear of the floating buttons.
        fragment_shop_used_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_shop_used_error_view.setCommonErrorViewListener(this);
        fragment_shop_used_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // Sets the initial state of the error view with the MORE constant and no message.
        fragment_shop_used_error_view.setErrorView(LOAD_DATA_TYPE_MORE, null);

        fragment_kakao_qna_button = mainView.findViewById(R.id.fragment_kakao_qna_button);

        fragment_kakao_qna_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat channel named by the kakao_channel_key string; kakaoCallback
                // reports the outcome.
                TalkApiClient.getInstance().chatChannel(getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);
            }
        });

        // The header menus show the current category and trade type as selected.
        innerViewHeaderType1.setMenuViewCategoryType(queryCategory);
        innerViewHeaderType1.setMenuViewTransactionType(queryTransactionType);


        // Only the first run replays the pager's selection state, because selection events that
        // arrived earlier were ignored before completeOnActivityCreated was set.
        if(!completeOnActivityCreated){
            completeOnActivityCreated = true;

            if(isFirstView){
                onFragmentSelected();
            }else{
                onFragmentDeselected();
            }
        }

        setOnScoll();
    }

    /**
     * A null throwable means the chat opened, so nothing is shown. An error whose text says the
     * messenger is not installed shows its own toast, and every other error shows a generic one.
     */
    private final Function1<Throwable, Unit> kakaoCallback = new Function1<Throwable, Unit>() {
        @Override
        public Unit invoke(Throwable throwable) {
            MMUtil.e_log("kakaoCallback E");
            if (throwable != null) {
                MMUtil.e_log("kakaoCallback. fail in with kakao Account" + throwable.toString());
                if (throwable.toString().contains("KakaoTalk is not installed")) {
                    //카카오톡 없을 때
                    MMUtil.e_log("카카오톡 없음");
                    Toast.makeText(mContext, getString(R.string.common_kakaotalk_not_installed), Toast.LENGTH_LONG).show();
                } else {
                    //기타 오류
                    MMUtil.e_log("그 이외의 오류");
                    Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_confirm_error), Toast.LENGTH_LONG).show();
                }
            }
            // The Kotlin function type expects Unit, and from Java returning null is accepted for
            // it.
            return null;
        }
    };

    private void setOnScoll(){
        fragment_shop_used_container.addOnScrollListener(new CustomScrollListener());
    }

    /**
     * Turns scroll distance into button morphs. Downward scrolling is summed while the full button
     * shows and upward scrolling while the compact form shows; once the sum passes 400 pixels the
     * button switches.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {

        private static final int HIDE_THRESHOLD = 400;
        /**
         * Running total of dy in the direction that would cause the next morph; it goes back to 0
         * on each morph and whenever scrolling stops.
         */
        private int scrolledDistance = 0;
        /**
         * True while the button shows its full text form.
         */
        private boolean controlsVisible = true;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState){
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Stopping the scroll discards any partial distance, so a morph needs more
                    // than 400 pixels within a single gesture.
                    scrolledDistance = 0;
                    MMUtil.e_log("The RecyclerView is not scrolling");
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    MMUtil.e_log("Scrolling now");
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    MMUtil.e_log("Scroll Settling");
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            MMUtil.e_log("scrolledDistance :: " + scrolledDistance);
            MMUtil.e_log("scrolledDistance dy :: " + dy);
            // The threshold is checked before the current dy is added. For example, four calls
            // with dy=150 while visible: the first three raise the total to 150, 300 and 450, and
            // the fourth sees 450 > 400, morphs to the compact form and resets to 0.
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                MMUtil.e_log("내리는중?");
                controlsVisible = false;
                scrolledDistance = 0;
                morphingAnimationUtil.morphToWrite();
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                MMUtil.e_log("올리는중?");
                controlsVisible = true;
                scrolledDistance = 0;
                morphingAnimationUtil.morphToText();
            }

            // Only movement toward the next morph counts: downward (dy>0) while the full form
            // shows, upward (dy<0) while the compact form shows. Reversing direction adds nothing,
            // and the total is not reduced.
            if((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
                scrolledDistance += dy;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clears the static reference so getInstance no longer returns a destroyed fragment.
        instance = null;
    }

    //Inner Func
    @Override
    public void onBackPressed(){
        MMUtil.log("ShopUsedFragment - onBackPressed()");
    }

    /**
     * Does nothing until onActivityCreated has finished; the first selection then comes from that
     * method through isFirstView.
     */
    @Override
    public void onFragmentSelected(){
        //To Do : 클래스의 초기 콜이 여기로 들어옴..

        if(completeOnActivityCreated){
            MMUtil.e_log("ShopUsedFragment - onFragmentSelected()");

            // The adapter and every bound view holder are told about the selection, so holders can
            // start whatever they run only while visible.
            if(fragment_shop_used_container.getAdapter() != null){
                ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).onFragmentSelected();
            }

            for(int i=0; i<fragment_shop_used_container.getAdapter().getItemCount(); i++){
                // Positions that are not laid out return null and are skipped, so only bound
                // holders are notified.
                GenericViewHolder holder =
                        (GenericViewHolder)fragment_shop_used_container.findViewHolderForAdapterPosition(i);

                if(holder != null){
                    holder.onSelectedViewHolder();
                }
            }

            // The first selection triggers the initial load; later selections reload only when
            // IS_LOGIN_ACT was set.
            if(!isInitLoadedContents){
                isInitLoadedContents = true;

                onRefresh();
            }else{
                if(IS_LOGIN_ACT){
                    // The flag is cleared before refreshing, so it triggers exactly one reload.
                    IS_LOGIN_ACT = false;

                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onFragmentDeselected(){
        // Mirrors onFragmentSelected: the adapter and every bound holder are told the tab is no
        // longer shown.
        if(completeOnActivityCreated){
            MMUtil.e_log("ShopUsedFragment - onFragmentDeselected()");
            if(fragment_shop_used_container.getAdapter() != null) {
                ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).onFragmentDeselected();
            }

            for(int i=0; i<fragment_shop_used_container.getAdapter().getItemCount(); i++){
                GenericViewHolder holder =
                        (GenericViewHolder)fragment_shop_used_container.findViewHolderForAdapterPosition(i);
                if(holder != null){
                    holder.onDeselectedViewHolder();
                }
            }
        }
    }

    //Recycler View Holder List
    public void setRecyclerViewHolderList(List<?> list, int transactionType){
        // Replaces the whole list with one page of results. Entries that are null or not
        // DataItemTypeProductData are skipped. Afterward pagingNumber points at the next page and
        // isLastPage is false.
        int listSize = list.size();
        if(listSize > 0) {
            List<RecyclerViewAdapterItem> dataDataItemTypeProductDataList = new ArrayList<RecyclerViewAdapterItem>();

            for (int i = 0; i < listSize; i++) {
                Object object = list.get(i);

                if (object != null && object instanceof DataItemTypeProductData) {
                    dataDataItemTypeProductDataList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData) object, transactionType));
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).resetAll(dataDataItemTypeProductDataList);
            // After showing page 1, pagingNumber becomes 2, which is the page the next MORE
            // request asks for.
            pagingNumber += 1;
            isLastPage = false;
        }else{
            List<RecyclerViewAdapterItem> dataDataItemTypeProductDataList = new ArrayList<RecyclerViewAdapterItem>();
            // An empty result becomes a single no-data row, which the span lookup stretches across
            // the whole grid row.
            dataDataItemTypeProductDataList.add(RecyclerViewAdapterItem.create(null, ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA));

            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).resetAll(dataDataItemTypeProductDataList);
            pagingNumber = 1;
            // An empty first page also stops further load-more requests.
            isLastPage = true;
        }
    }

    /**
     * Appends one page to the current list with the same filtering as setRecyclerViewHolderList.
     * An empty page sets isLastPage and leaves pagingNumber as it is.
     */
    public void addRecyclerViewHolderList(List<?> list, int transactionType){
        int listSize = list.size();
        if(listSize > 0) {
            List<RecyclerViewAdapterItem> dataDataItemTypeProductDataList = new ArrayList<RecyclerViewAdapterItem>();

            for (int i = 0; i < listSize; i++) {
                Object object = list.get(i);

                if (object != null && object instanceof DataItemTypeProductData) {
                    dataDataItemTypeProductDataList.add(RecyclerViewAdapterItem.create((DataItemTypeProductData) object, transactionType));
                }
            }

            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).addAll(dataDataItemTypeProductDataList);
            pagingNumber += 1;
            isLastPage = false;
        }else{
            isLastPage = true;
        }
    }

    /**
     * Empties the adapter; the menu handlers call this before a refresh so old items don't stay
     * visible under the new filter.
     */
    public void removeAllRecyclerViewHolderList(){
        ((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).clear();
    }

    //Data Module
    private void loadData(int loadDataType){
        // Requests one product page for the current trade type, section and category. A RELOAD
        // restarts from page 1 with the progress dialog shown; a MORE asks for pagingNumber.
        if(loadDataType == LOAD_DATA_TYPE_RELOAD){
            ((MainApplication)mContext).progressON(getActivity());
            pagingNumber=1;
            isLastPage=false;
        }
        // Set before the request is sent, so onLoadMore ignores further calls until a callback
        // clears it.
        isLoadingMore = (loadDataType == LOAD_DATA_TYPE_MORE);

        // The query values are copied before the asynchronous call, so the request uses the values
        // current when it was sent.
        int transactionType = this.queryTransactionType;
        int section = this.querySection;
        int category = this.queryCategory;
        int page = this.pagingNumber;

        // Every value is sent as a JSON string. For example, codes 1, 2 and 0 on page 3 give
        // {"trade_type":"1","section":"2","category":"0","page":"3","market_type":"1"}.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_LIST, "{\"trade_type\":\"" + transactionType + "\"," +
                        "\"section\":\"" + section + "\",\"category\":\"" + category + "\"," +
                        "\"page\":\"" + page + "\",\"market_type\":\"1\"}",
                new DataModule.DataModuleListener<List<DataItemTypeProductData>>(){
                    @Override
                    public void onResult(int requestType, List<DataItemTypeProductData> receiveData) {}

                    @Override
                    public void onResultList(int requestType, List<DataItemTypeProductData> receiveData, DataItemTypeInfo pagingData) {
                        // Both the in-flight flag and the progress dialog are cleared first,
                        // whatever the status turns out to be.
                        isLoadingMore = false;
                        ((MainApplication)mContext).progressOFF(getActivity());

                        if(requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                            ProductCodeData productCodeData =
                                    ((MainApplication)mContext).getAppCodeData().getProduct();

                            // Matches are collected first and removed afterward, so the loops over
                            // receiveData are never changed while they scan it.
                            List<DataItemTypeProductData> removeList = new ArrayList<>();
                            List<DataItemTypeProductData> hidedList = new ArrayList<>();
                            MMUtil.e_log("resultData Size :: " + receiveData.size());
                            // Filtering happens only when hide data exists and a user is signed
                            // in; otherwise the page is shown unfiltered.
                            if(ignoreArrListModel == null){
                                MMUtil.e_log("차단 목록 데이터가 NULL");
                            } else {
                                if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
                                    List<IgnoreListModel> hideDataList = ignoreArrListModel.getHideData();

                                    if(hideDataList == null){
                                        MMUtil.e_log("차단 목록 데이터가 NULL");
                                    } else {
                                        for(int i = 0; i < ignoreArrListModel.getHideData().size(); i++){
                                            for(int j = 0; j < receiveData.size(); j++){
                                                // Drops products posted by users listed under
                                                // hiding_id in the hide data.
                                                if(receiveData.get(j).getUserId().equals(ignoreArrListModel.getHideData().get(i).getHiding_id())){
                                                    removeList.add(receiveData.get(j));
                                                }
                                            }
                                        }
                                    }

                                    List<IgnoreListModel> hiderDataList = ignoreArrListModel.getHidedData();

                                    if(hiderDataList == null){
                                        MMUtil.e_log("차단 목록 데이터가 NULL");
                                    } else {
                                        for(int i = 0; i < ignoreArrListModel.getHidedData().size(); i++){
                                            for(int j = 0; j < receiveData.size(); j++){
                                                // Also drops products posted by users listed under
                                                // hider_id in the hided data.
                                                if(receiveData.get(j).getUserId().equals(ignoreArrListModel.getHidedData().get(i).getHider_id())){
                                                    hidedList.add(receiveData.get(j));
                                                }
                                            }
                                        }
                                    }

                                    MMUtil.e_log("Remove List :: " + removeList.size());
                                    MMUtil.e_log("Hided List :: " + hidedList.size());

                                    // List.remove(Object) removes one equal element per call, so
                                    // each collected entry removes one matching product.
                                    for(int i = 0; i < removeList.size(); i++){
                                        receiveData.remove(removeList.get(i));
                                    }

                                    for(int i = 0; i < hidedList.size(); i++){
                                        receiveData.remove(hidedList.get(i));
                                    }

                                    MMUtil.e_log("총 계산된 List :: " + receiveData.size());
                                    MMUtil.e_log("총 페이지 수 :: " + pagingData.getPages());

                                    // When filtering leaves three or fewer items and the server
                                    // reports more pages, this page's items are appended (onRefresh
                                    // emptied the list before a RELOAD) and the next one is
                                    // requested as a MORE load. Its result is then appended too.
                                    if(receiveData.size() <= 3){
                                        // Example: on page 1 of 5 with two items left, they are
                                        // appended, addRecyclerViewHolderList raises pagingNumber
                                        // to 2, and the MORE request then asks for page 2. If
                                        // pagingNumber already equals the page count, the items
                                        // are shown through the normal path below.
                                        if(!isLastPage && pagingData.getPages() > pagingNumber){
                                            if(receiveData.size() > 0 && queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")){
                                                addRecyclerViewHolderList(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_SELL_TYPE);
                                            }else if(receiveData.size() > 0 && queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")){
                                                addRecyclerViewHolderList(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_BUY_TYPE);
                                            }else{
                                                // With no items to append, addRecyclerViewHolderList
                                                // is not called, so the page counter is advanced
                                                // here; without this the MORE request would fetch
                                                // the same page again.
                                                pagingNumber += 1;
                                            }
                                            // The progress dialog is already off, and the chained
                                            // MORE request does not show it again.
                                            loadData(LOAD_DATA_TYPE_MORE);
                                            return;
                                        }
                                    }
                                }
                            }

                            // Uses the loadDataType of the request that produced this result, so a
                            // RELOAD replaces the list and a MORE appends to it.
                            if(loadDataType == LOAD_DATA_TYPE_RELOAD){

                                if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")){
                                    setRecyclerViewHolderList(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_SELL_TYPE);
                                }else if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")){
                                    setRecyclerViewHolderList(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_BUY_TYPE);
                                }
                            }else if(loadDataType == LOAD_DATA_TYPE_MORE){
                                if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")){
                                    addRecyclerViewHolderList(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_SELL_TYPE);
                                }else if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")){
                                    addRecyclerViewHolderList(receiveData, ApplicationCommonData.RECYCLER_VIEW_HOLDER_SHOP_USED_BUY_TYPE);
                                }
                            }

                            // On success the error view gets the RELOAD constant and no message;
                            // only onFailure passes ERROR_VIEW_TYPE_RETRY.
                            fragment_shop_used_error_view.setErrorView(LOAD_DATA_TYPE_RELOAD, null);
                        }
                    }

                    @Override
                    public void onFailure(int requestType, String message) {
                        isLoadingMore = false;
                        ((MainApplication)mContext).progressOFF(getActivity());

                        // Every failure status shows the retry view. Server failures show the
                        // server's message, while network-level failures and errors show the
                        // common network message.
                        if(requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                            fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                        }else if(requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                            ((MainApplication)mContext).getUserInfoData().init();

                            // Packet and sign-in failures first reset the stored user info with
                            // init, so later checks find no signed-in user.
                            fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                        }else if(requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                            ((MainApplication)mContext).getUserInfoData().init();

                            fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                        }else if(requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                            fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY,
                                    mContext.getString(R.string.common_error_netowrk_message));
                        }else if(requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                            fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY,
                                    mContext.getString(R.string.common_error_netowrk_message));
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; loadData shows the app's progress dialog for a reload
        // instead.
        swipeLayout.setRefreshing(false);
        // Banners are requested again on every refresh, separately from the product list.
        advertisementData();
        MMUtil.e_log("여기 호출되는가? ");
        // A signed-in user needs fresh hide data before the list can be filtered, so the reload is
        // started from getIgnoreList's completion instead of here.
        if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            pagingNumber = 1;
            isLastPage = false;
            // The page state is reset and the list emptied now, so nothing old is visible while
            // the hide list loads.
            List<RecyclerViewAdapterItem> dataDataItemTypeProductDataList = new ArrayList<RecyclerViewAdapterItem>();
            ((GenericFragmentRecyclerViewAdapter) fragment_shop_used_container.getAdapter()).resetAll(dataDataItemTypeProductDataList);
            getIgnoreList(((MainApplication)mContext).getUserInfoData().getUserId());
        } else {
            // Signed-out users get no filtering, so the list and the header reload straight away.
            loadData(LOAD_DATA_TYPE_RELOAD);

            if(innerViewHeaderType1 != null) {
                innerViewHeaderType1.loadData(LOAD_DATA_TYPE_RELOAD);
            }
        }
    }

    /**
     * Called by the adapter with the page it wants. Page 1 is ignored because the reload already
     * fetched it, and requests are dropped while one is in flight or after the last page. The
     * method always returns true.
     */
    @Override
    public boolean onLoadMore(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, int page){
        if(!isLastPage){
            if(page > 1 && !isLoadingMore){
                MMUtil.log("ShopUsedFragment : onLoadMore - " + page);

                loadData(LOAD_DATA_TYPE_MORE);
            }
        }

        return true;
    }

    //OnClick View
    private void goSigninSelectorActivity(int signinSelectorType){
        // The selector type goes back in the result, and onActivityResult uses it to decide
        // whether to continue registration.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    private void goProductRegistrationActivity(){
        // Without a signed-in user the sign-in selector opens first; otherwise the user's own info
        // decides which registration screen opens.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_PRODUCT_REGISTRATION);
        }else {
            loadUserData();
        }
    }

    /**
     * Fetches the signed-in user's details to check certification before registration; the
     * progress dialog stays up until a callback arrives.
     */
    private void loadUserData(){
        ((MainApplication)mContext).progressON(getActivity());

        String sendData;
        // This endpoint takes an empty JSON object as its payload.
        sendData = "{" + "}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sendData, new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int requestType, DataItemTypeUserDetailData receiveData) {

                ((MainApplication) mContext).progressOFF(getActivity());

                if (requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(receiveData != null) {
                        // Kept in receiveUserInfoData for the fragment before the screen is
                        // chosen.
                        ShopUsedFragment.this.receiveUserInfoData = receiveData;

                        UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();
                        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

                        ProductRegistrationIntentData productRegistrationIntentData;
                        Intent intent;

                        // Uncertified users may register a buy listing directly; for any other
                        // trade type they get a notice and the verification flow starts.
                        if( receiveData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE") ){
                            if( queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY") ){

                                productRegistrationIntentData = new ProductRegistrationIntentData(ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_BUY);
                                intent = new Intent(mContext, ProductRegistrationActivity.class);
                                intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);

                            } else {
                                Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                                authRequestData();
                            }
                        } else {
                            // Certified users register in the current trade type: BUY gives the
                            // used-buy type and every other code gives the used-sell type.
                            int intentData = (queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) ? ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_BUY : ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_SELL;
                            productRegistrationIntentData = new ProductRegistrationIntentData(intentData);

                            intent = new Intent(mContext, ProductRegistrationActivity.class);
                            intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
                        }

                        MMUtil.log("MyUserInfoFragment - loadData() : " + receiveData.getType());
                    }
                }
            }

            @Override
            public void onFailure(int requestType, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Any failure, whatever its status, just shows the message it came with.
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void authRequestData(){
        String sendData;

        // This request is sent with an empty string as its payload.
        sendData = "";

        // The progress dialog is closed in both callbacks.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, sendData, new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int requestType, DataItemTypeAuthInfoData receiveData) {
                ((MainApplication)mContext).progressOFF(getActivity());

                // A successful response with data continues to the verification web page; a
                // successful response without data shows the auth error toast.
                if(requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    if(receiveData != null){
                        doAuth(receiveData);
                    }else{
                        Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int requestType, String message) {
                ((MainApplication)mContext).progressOFF(getActivity());

                Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the form data and id from the auth response to a fixed verification page.
     */
    private void doAuth(DataItemTypeAuthInfoData dataItemTypeAuthInfoData){
        String url = "https://auth.mobilians.co.kr/goCashMain.mcash";

        goAuthWebViewActivity(url, dataItemTypeAuthInfoData.getFormData(), dataItemTypeAuthInfoData.getId());
    }

    private void goAuthWebViewActivity(String url, String formData, String mcashId){
        // The sign-in state is checked again, because the user could have been signed out while
        // the auth request was running.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else {
            AuthWebViewIntentData authWebViewIntentData =
                    new AuthWebViewIntentData(1021,
                            url, formData, mcashId);

            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", authWebViewIntentData);
            // Request code 6974 is matched in onActivityResult, where a completed verification
            // opens sell registration.
            startActivityForResult(intent, 6974);
        }
    }

    /**
     * Clicks closer together than MIN_CLICK_INTERVAL are dropped. The last click time is stored in
     * MainApplication, so the interval applies across every screen that uses it.
     */
    @Override
    public void onClick(View view) {
        if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Only views tagged PRODUCT_REGISTRATION start registration; other tags are ignored.
        if ( view.getTag().equals("PRODUCT_REGISTRATION") ){
            goProductRegistrationActivity();
        }
    }

    /**
     * Uses the same app-wide click debounce as onClick. Retry and sign-in buttons both refresh the
     * list, and the back button does nothing.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView errorView, View button, String tag){
        if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        }else if(tag.equals("ERROR_BACK_BUTTON")) {

        }else if(tag.equals("ERROR_SIGNIN_BUTTON")){
            onRefresh();
        }
    }

    /**
     * Only product items react: the product view opens with the item's id, and its result can
     * trigger a refresh in onActivityResult.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter adapter, GenericViewHolder holder, Object object,
                                          int type){
        if(object != null && object instanceof DataItemTypeProductData){
            DataItemTypeProductData objectData = (DataItemTypeProductData)object;

            ProductViewIntentData productViewData =
                    new ProductViewIntentData(ApplicationCommonData.PRODUCT_VIEW_TYPE_USED, objectData.getId());

            Intent intent = new Intent(mContext, ProductViewActivity.class);
            intent.putExtra("ProductViewData", productViewData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
        }
    }

    @Override
    public void onClickComponentAdvertisementBannerView(GenericInnerView holder, ComponentAdvertisementBannerView componentAdvertisementBannerView,
                                                        AdvertisementBannerViewPagerLoopAdapter viewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem data) {
        // Handles the link type codes for WEB-VIEW, BROWSER and APP-LINK. A blank or missing URL
        // is ignored, and APP-LINK does nothing.
        if(data != null){
            if(data.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().
                    getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")){
                if(data.getAdvertisementLinkUrl() != null && !data.getAdvertisementLinkUrl().trim().equals("")){
                    String url = data.getAdvertisementLinkUrl();

                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, url + "");

                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            }else if(data.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().
                    getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")){
                if(data.getAdvertisementLinkUrl() != null && !data.getAdvertisementLinkUrl().trim().equals("")){
                    // The BROWSER link type hands the URL to whatever external app handles
                    // ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getAdvertisementLinkUrl())));
                }
            }else if(data.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().
                    getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")){

            }
        }
    }

    /**
     * A new category clears the list and refreshes. Before the initial load only the field
     * changes, and the first onRefresh then uses it. Choosing the current category does nothing.
     */
    @Override
    public void onClickMenuCell(GenericInnerView holder, ComponentMenuView componentMenuView, GenericMenuCell cellMenuView, MenuCellButtonType1Item data) {
        MMUtil.log("ShopUsedFragment : onClickMenuCell : " + data.getMenuCellButtonCode());

        if(queryCategory != data.getMenuCellButtonCode()){
            queryCategory = data.getMenuCellButtonCode();

            if(isInitLoadedContents){
                removeAllRecyclerViewHolderList();

                onRefresh();
            }
        }
    }

    /**
     * Same behavior as the holder-based overload for a menu cell reported without its views.
     */
    @Override
    public void onClickMenuCell(MenuCellButtonType1Item data) {
        MMUtil.log("ShopUsedFragment : onClickMenuCell : " + data.getMenuCellButtonCode());

        if(queryCategory != data.getMenuCellButtonCode()){
            queryCategory = data.getMenuCellButtonCode();

            if(isInitLoadedContents){
                removeAllRecyclerViewHolderList();

                onRefresh();
            }
        }
    }

    /**
     * Switching trade type also swaps the layout manager, because sell items use the two-column
     * grid and buy items a single column. Before the initial load only the field changes.
     */
    @Override
    public void onClickMenuCell(GenericInnerView holder, ComponentMenuView componentMenuView, GenericMenuCell cellMenuView,
                                MenuCellButtonType2Item data) {
        MMUtil.log("ShopUsedFragment : onClickMenuCell : " + data.getMenuCellButtonCode());

        if(queryTransactionType != data.getMenuCellButtonCode()){
            queryTransactionType = data.getMenuCellButtonCode();

            if(isInitLoadedContents){
                removeAllRecyclerViewHolderList();

                ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

                if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")){
                    if(gridLayoutManager == null){
                        gridLayoutManager = new GridLayoutManager(mContext, 2);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                if(((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isHeader(position)){
                                    return gridLayoutManager.getSpanCount();
                                }else if(((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isFooter(position)){
                                    return gridLayoutManager.getSpanCount();
                                }else if(((GenericFragmentRecyclerViewAdapter)fragment_shop_used_container.getAdapter()).isNoData(position)){
                                    return gridLayoutManager.getSpanCount();
                                }else{
                                    return 1;
                                }
                            }
                        });
                    }

                    fragment_shop_used_container.setLayoutManager(gridLayoutManager);
                }else if(queryTransactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")){
                    if(linearLayoutManager == null){
                        linearLayoutManager = new LinearLayoutManager(mContext);
                    }

                    fragment_shop_used_container.setLayoutManager(linearLayoutManager);
                }

                // Refreshes after the layout manager is switched, so the new items are laid out in
                // the right form.
                onRefresh();
            }
        }
    }

    //New Product Cell
    @Override
    public void onClickNewProductCell(GenericInnerView view, ProductViewIntentData data){
        // The intent data comes ready-made from the header cell and is forwarded unchanged.
        if(data != null){
            Intent intent = new Intent(mContext, ProductViewActivity.class);
            intent.putExtra("ProductViewData", data);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY);
        }
    }

    /**
     * Opens the chat channel through TalkApiClient; the button is bound in onActivityCreated.
     */
    private LinearLayout fragment_kakao_qna_button;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("requestCode shop used ===== " + requestCode + "");
        MMUtil.e_log("resultCode shop used ===== " + resultCode + "");

        // A product view returning RETURN or 410101 refreshes the list; NONE leaves it as it is.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY){
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN){
                onRefresh();
            }else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE){

            }else if(resultCode == 410101){
                onRefresh();
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY){
            // A finished registration refreshes the list so the new item can appear.
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN){
                onRefresh();
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY){
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // The selector hands back the type it was opened with; 1011 resumes the
                // registration flow after sign-in.
                SigninSelectorIntentData intentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (intentData != null) {
                    int signinSelectorType = intentData.getSigninSelectorType();

                    if (signinSelectorType == 1011) {
                        goProductRegistrationActivity();
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY) {

        } else if (requestCode == 6974) {
            // A completed verification opens registration as a used-sell listing.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                ProductRegistrationIntentData productRegistrationIntentData =
                        new ProductRegistrationIntentData(ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_SELL);
                Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
                intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
            }
        }
    }

    /**
     * Requests the banners for the shop-used list screen and hands them to
     * shopUsedFragmentListener; failures and empty results are ignored.
     */
    private void advertisementData(){
        int category = ((MainApplication)mContext).getAppCodeData().
                getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "SHOP-USED-LIST");

        // The UI code is sent as a JSON string, for example {"ui":"3"} for code 3.
        String sendData = "{\"ui\":\"" + category + "\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, sendData, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int requestType, List<DataItemTypeAdvertisementData> receiveData) {
                if(requestType == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    if(receiveData != null && receiveData.size() > 0){
                        List<AdvertisementInfoItem> myLandingAdListAll = new ArrayList<>();

                        for(int i = 0; i < receiveData.size(); i++){
                            DataItemTypeAdvertisementData objectData = receiveData.get(i);

                            int wVal = 0; //이미지 너비
                            int hVal = 0; //이미지 높이

                            // Main banners get 720x640 and sub banners 720x140; any other type
                            // keeps 0x0.
                            if(objectData.getType() == ((MainApplication)mContext).getAppCodeData().
                                    getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")){
                                wVal = 720;
                                hVal = 640;
                            }else if(objectData.getType() == ((MainApplication)mContext).getAppCodeData().
                                    getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")){
                                wVal = 720;
                                hVal = 140;
                            }

                            // Only the first image of each ad is used, and ads without images are
                            // left out.
                            if(objectData.getImages() != null && objectData.getImages().size() > 0){
                                myLandingAdListAll.add(new AdvertisementInfoItem(objectData.getId(),
                                        wVal, hVal, objectData.getImages().get(0).getPath(),
                                        objectData.getLinkType(), objectData.getLink()));
                            }
                        }

                        // The listener is called only when the response held at least one ad, even
                        // if every ad was left out for having no images.
                        if(shopUsedFragmentListener != null){
                            shopUsedFragmentListener.onShopUsedAdverList(myLandingAdListAll, 720, 640);
                        }
                    }
                }else{

                }
            }

            @Override
            public void onFailure(int requestType, String message) {

            }
        });

    }


    /**
     * Fetches the signed-in user's hide lists, stores them in ignoreArrListModel and then starts
     * the list and header reload, so filtering in loadData uses the fresh data.
     */
    public void getIgnoreList(String userId){
        MMUtil.e_log("차단 목록 가져오기");
        // The user id is sent in a user_info request header rather than in a body.
        final String[] headers = {"user_info" };
        final String[] values = {userId};

        new WebUtilsVer2(getActivity())
                .setReqeustCommentStr("차단 목록 가져오기")

                .enablePrintLog()
                .enablePrintLogDetail()

                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://app-backend.example/user/hiding-list")

                .addHeaders(headers, values)

                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] requestKeys) {

                    }

                    @Override
                    public void complete(String[] requestKeys, String resultStr) {
                        try {
                            MMUtil.e_log("resultStr :: " + resultStr);

                            // The "data" object of the response is mapped onto IgnoreArrListModel
                            // with Gson, replacing whatever hide data was there before.
                            JSONObject jsob = new JSONObject(resultStr);
                            JSONObject dataJSob = jsob.getJSONObject("data");

                            Gson gson = new Gson();
                            ignoreArrListModel = gson.fromJson(dataJSob.toString(), IgnoreArrListModel.class);

                            // The reload runs only if a user is still signed in when the response
                            // arrives.
                            if(!((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")){
                                loadData(LOAD_DATA_TYPE_RELOAD);

                                if(innerViewHeaderType1 != null) {
                                    innerViewHeaderType1.loadData(LOAD_DATA_TYPE_RELOAD);
                                }
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing "data" object lands here and shows the
                            // retry view without loading the list.
                            e.printStackTrace();

                            fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY,
                                    mContext.getString(R.string.common_error_netowrk_message));
                        }
                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        // Returning null supplies no loading dialog for this request.
                        return null;
                    }

                    @Override
                    public void isRunning() {

                    }

                    @Override
                    public void error(int errStep, String errMsg) {
                        // A failed connection reports here from the request's worker thread too.
                        fragment_shop_used_error_view.post(new Runnable() {
                            @Override
                            public void run() {
                                fragment_shop_used_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY,
                                        mContext.getString(R.string.common_error_netowrk_message));
                            }
                        });
                    }
                }).request();
    }

    /**
     * Returns false until the RecyclerView is bound, so a parent scroll container treats this tab
     * as unable to scroll.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return fragment_shop_used_container != null && fragment_shop_used_container.canScrollVertically(direction);
    }

    /**
     * Forwards leftover fling distance to the list as a smooth scroll; y is narrowed to int for
     * smoothScrollBy.
     */
    @Override
    public void onFlingOver(int x, long y) {
        MMUtil.e_log("onFlingOver");

        if (fragment_shop_used_container != null) {
            fragment_shop_used_container.smoothScrollBy(x, (int) y);
        }
    }

    @Override
    public void onClickSearchMenu() {
        goSearchViewActivity();
    }

    /**
     * Opens the search screen in shop mode.
     */
    private void goSearchViewActivity(){
        SearchViewIntentData searchViewIntentData = new SearchViewIntentData(ApplicationCommonData.SEARCH_VIEW_TYPE_SHOP);

        Intent intent = new Intent(mContext, SearchViewActivity.class);
        intent.putExtra("SearchViewData", searchViewIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SEARCH_VIEW_ACTIVITY);
    }

    @Override
    public void onFragmentEvent(int what) {}
}
