/*
 * Builds the header of an auction bidding screen and fills it from an auction room record, an
 * optional list of advertisement banners, a chosen bid price and, for auction type "2", a top bid
 * fetched over HTTP. The constructor runs initView, which inflates the layout and assigns every
 * view field, so all setters depend on it having run. setAdvertisementBannerView creates the
 * banner the first time it gets a non-empty list, and startView and stopView only reach the banner
 * after that. Taps on the two buttons and on banners are passed to the listener given at
 * construction, and button taps are throttled by a last-click time kept on MainApplication.
 * setProductInfo, setInputBiddingPrice, onClick and loadTopBid cast the context to
 * MainApplication, so the view must be built with that object as its context.
 */
package com.taldadex.durian.Holders.InnerView;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Components.ComponentData.ComponentTitleLinkViewData;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomDetailData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.List;

import org.json.JSONObject;

/**
 * A header view that shows the banner, product summary, price guides and bid buttons, and listens
 * to its own buttons, its title link view and its banner. Rendering is driven from outside through
 * the public setters. Each click is either turned into an action code or passed on as a banner
 * event.
 */
public class InnerViewHeaderAuctionBidding extends GenericInnerView implements View.OnClickListener,
                                                                               ComponentTitleLinkView.ComponentTitleLinkViewListener,
                                                                               ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener {

    /**
     * Action code that onClick sends when the tapped view's tag is "INPUT_BIDDING_PRICE_BUTTON".
     */
    public static final int INPUT_BIDDING_PRICE_BUTTON = 10011;
    /**
     * Action code that onClick sends when the tag is "BIDDING_BUTTON". If a tag matches neither
     * string, the listener receives 0 instead.
     */
    public static final int BIDDING_BUTTON = 10021;

    /**
     * Callbacks for the owner of this header. Banner clicks arrive with every banner argument plus
     * this view, and button clicks arrive as one of the action codes above.
     */
    public interface InnerViewHeaderAuctionBiddingListener {
        public void onClickComponentAdvertisementBannerView(GenericInnerView innerView, ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem);
        public void onClickButton(GenericInnerView innerView, int actionCode);
    }

    /**
     * Stays null when the constructor receives null. Each callback checks for null first, so in
     * that case events are dropped silently.
     */
    private InnerViewHeaderAuctionBiddingListener innerViewHeaderAuctionBiddingListener = null;

    /**
     * Created lazily on the first non-empty banner list and reused for later lists. It is
     * destroyed and set back to null on an empty or null list, which is why startView and stopView
     * check it first.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    /**
     * Container that holds the banner. Its children are removed as a group when banners are
     * cleared.
     */
    private FrameLayout inner_view_header_auction_bidding_advertisement_area;

    private LinearLayout inner_view_header_product_info_area_imageView_area;
    private ImageView inner_view_header_product_info_area_imageView;
    private FrameLayout inner_view_header_product_info_area_transaction_type_view;
    private TextView inner_view_header_product_info_area_transaction_type_textview;
    private FrameLayout inner_view_header_product_info_area_transaction_state_view;
    private TextView inner_view_header_product_info_area_transaction_state_textview;
    private FrameLayout inner_view_header_product_info_area_delivery_type_view;
    private TextView inner_view_header_product_info_area_delivery_type_textview;
    private TextView inner_view_header_product_info_area_titleview;
    private TextView inner_view_header_product_info_area_min_price_titleview;
    private TextView inner_view_header_product_info_area_min_priceview;
    private TextView inner_view_header_product_info_area_max_price_titleview;
    private TextView inner_view_header_product_info_area_max_priceview;

    /**
     * Overlay shown only when the product is available and its quantity is zero or less.
     */
    private FrameLayout inner_view_header_product_info_area_sold_out_view;
    /**
     * Overlay shown only when the product is not in the AVAILABLE state. setProductInfo never
     * leaves it and the sold-out overlay visible together.
     */
    private FrameLayout inner_view_header_product_info_area_unavailable_view;

    /**
     * Receives the title link view built in initView, which sits above the bid price button.
     */
    private LinearLayout inner_view_header_auction_bidding_input_bidding_price_component;
    private FrameLayout inner_view_header_auction_bidding_input_bidding_price_button;
    private TextView inner_view_header_auction_bidding_input_bidding_price_button_titleview;
    private FrameLayout inner_view_header_auction_bidding_input_bidding_button;
    private TextView inner_view_header_auction_bidding_input_bidding_button_titleview;
    /**
     * Default price guide, shown when the auction type is null or not "2".
     */
    private RelativeLayout inner_view_header_auction_bidding_input_bidding_price_guide1;
    /**
     * Alternate price guide, shown only for auction type "2".
     */
    private LinearLayout inner_view_header_auction_bidding_input_bidding_price_guide2;

    /**
     * A null listener leaves the field null, so the header still renders but reports no clicks.
     */
    public InnerViewHeaderAuctionBidding(Context context, InnerViewHeaderAuctionBiddingListener listener) {
        super(context);

        if (listener != null) {
            this.innerViewHeaderAuctionBiddingListener = listener;
        }

        // Runs last so the listener is already set when initView registers click handlers. Every
        // view field is filled here, before any setter can use it.
        this.initView();
    }

    @Override
    protected void initView() {
        // Inflates with attachToRoot true, so the layout's children are added to this view. The
        // findViewById lookups below then search those children.
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = inflater.inflate( R.layout.inner_view_header_auction_bidding, this,true );

        this.inner_view_header_auction_bidding_advertisement_area = view.findViewById( R.id.inner_view_header_auction_bidding_advertisement_area );

        this.inner_view_header_product_info_area_imageView_area = view.findViewById(R.id.inner_view_header_product_info_area_imageView_area);
        this.inner_view_header_product_info_area_imageView = view.findViewById( R.id.inner_view_header_product_info_area_imageView );
        this.inner_view_header_product_info_area_transaction_type_view = view.findViewById( R.id.inner_view_header_product_info_area_transaction_type_view );
        this.inner_view_header_product_info_area_transaction_type_textview = view.findViewById( R.id.inner_view_header_product_info_area_transaction_type_textview );
        this.inner_view_header_product_info_area_transaction_state_view = view.findViewById( R.id.inner_view_header_product_info_area_transaction_state_view );
        this.inner_view_header_product_info_area_transaction_state_textview = view.findViewById( R.id.inner_view_header_product_info_area_transaction_state_textview );
        this.inner_view_header_product_info_area_delivery_type_view = view.findViewById( R.id.inner_view_header_product_info_area_delivery_type_view );
        this.inner_view_header_product_info_area_delivery_type_textview = view.findViewById( R.id.inner_view_header_product_info_area_delivery_type_textview );
        this.inner_view_header_product_info_area_titleview = view.findViewById( R.id.inner_view_header_product_info_area_titleview );
        this.inner_view_header_product_info_area_min_priceview = view.findViewById( R.id.inner_view_header_product_info_area_min_priceview );
        this.inner_view_header_product_info_area_max_priceview = view.findViewById( R.id.inner_view_header_product_info_area_max_priceview );
        this.inner_view_header_product_info_area_min_price_titleview = view.findViewById( R.id.inner_view_header_product_info_area_min_price_titleview );
        this.inner_view_header_product_info_area_max_price_titleview = view.findViewById( R.id.inner_view_header_product_info_area_max_price_titleview );

        this.inner_view_header_product_info_area_sold_out_view = view.findViewById( R.id.inner_view_header_product_info_area_sold_out_view );
        this.inner_view_header_product_info_area_unavailable_view = view.findViewById( R.id.inner_view_header_product_info_area_unavailable_view );

        this.inner_view_header_auction_bidding_input_bidding_price_component = view.findViewById( R.id.inner_view_header_auction_bidding_input_bidding_price_component );

        // Style data for the title above the price button, built with zero margins and vertical
        // padding of 8.
        CommonComponentData titleLinkViewCommonComponentData = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType( 0,0,0,0 )
                , new PaddingDataType( 0,8,0,8) );
        // A title-only link view using a string resource. Its click callback in this class is
        // empty, so it acts only as a label.
        ComponentTitleLinkViewData titleLinkViewData = new ComponentTitleLinkViewData( ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, titleLinkViewCommonComponentData, mContext.getString( R.string.inner_view_header_auction_bidding_input_title_link_view_input_bidding_price_title ) );
        // Passes this as the listener, so any tap on the title lands in
        // onClickComponentTitleLinkView.
        ComponentTitleLinkView titleLinkView = new ComponentTitleLinkView( mContext, "InputBiddingPriceTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, titleLinkViewData, this );

        this.inner_view_header_auction_bidding_input_bidding_price_component.addView( titleLinkView );

        this.inner_view_header_auction_bidding_input_bidding_price_button = view.findViewById(R.id.inner_view_header_auction_bidding_input_bidding_price_button);
        // Both buttons share onClick. It tells them apart by the view tag set in the layout, not
        // by view id.
        this.inner_view_header_auction_bidding_input_bidding_price_button.setOnClickListener(this);
        this.inner_view_header_auction_bidding_input_bidding_price_button_titleview = view.findViewById( R.id.inner_view_header_auction_bidding_input_bidding_price_button_titleview );
        this.inner_view_header_auction_bidding_input_bidding_button = view.findViewById( R.id.inner_view_header_auction_bidding_input_bidding_button );
        this.inner_view_header_auction_bidding_input_bidding_button.setOnClickListener(this);
        this.inner_view_header_auction_bidding_input_bidding_button_titleview = view.findViewById( R.id.inner_view_header_auction_bidding_input_bidding_button_titleview );

        this.inner_view_header_auction_bidding_input_bidding_price_guide1 = view.findViewById(R.id.inner_view_header_auction_bidding_input_bidding_price_guide1);
        this.inner_view_header_auction_bidding_input_bidding_price_guide2 = view.findViewById(R.id.inner_view_header_auction_bidding_input_bidding_price_guide2);
    }

    @Override
    public void startView() {
        // Resumes banner rotation when the screen becomes active. Before any non-empty banner list
        // it does nothing beyond logging.
        MMUtil.log( "InnerViewHeaderAuctionBidding - startView()" );

        if (this.componentAdvertisementBannerView != null) {
            this.componentAdvertisementBannerView.startNextAdvertisementBannerView();
        }
    }

    @Override
    public void stopView() {
        // Halts banner rotation. Like startView, it only logs until a banner exists.
        MMUtil.log( "InnerViewHeaderAuctionBidding - stopView()" );

        if (this.componentAdvertisementBannerView != null) {
            this.componentAdvertisementBannerView.stopNextAdvertisementBannerView();
        }
    }

    @Override
    protected void destroyView() {
        // Only logs. The banner is torn down when setAdvertisementBannerView receives an empty or
        // null list.
        MMUtil.log( "InnerViewHeaderAuctionBidding - destroyView()" );
    }

    @Override
    public void reloadView() {
        // Only logs and redraws nothing. Callers refresh the content by calling the setters again.
        MMUtil.log( "InnerViewHeaderAuctionBidding - reloadView()" );
    }

    /**
     * Null and empty lists are treated alike: both remove and destroy the banner. A list with at
     * least one item creates the banner if needed and then hands the list to it.
     */
    public void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementBannerList) {
        if (advertisementBannerList != null && advertisementBannerList.size() > 0) {
            if (this.componentAdvertisementBannerView != null) {

                // Rotation is halted before the list is swapped, and this method does not start it
                // again. startView is the call in this class that starts rotation.
                this.componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                this.componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }
            else {
                // Banner style with fixed sizes of 720 and 140, a light grey background and no
                // margins or padding.
                CommonComponentData componentAdvertisementBannerViewCommonComponentData = new CommonComponentData(720, 140, "#F6F6F6",
                        new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, componentAdvertisementBannerViewCommonComponentData, 3000);
                this.componentAdvertisementBannerView = new ComponentAdvertisementBannerView(this.mContext, "AuctionBiddingAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);

                // Added only on this first-creation path, so repeated calls with non-empty lists
                // never stack a second banner in the area.
                this.inner_view_header_auction_bidding_advertisement_area.addView(this.componentAdvertisementBannerView);

                // Follows the same stop-then-set order as the reuse branch, so a new banner also
                // waits for startView.
                this.componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                this.componentAdvertisementBannerView.setAdvertisementBannerList(advertisementBannerList);
            }

            // onClickComponentAdvertisementBannerView() 에서 처리
        }
        else {
            // Clearing the container first means a later non-empty list always builds and adds a
            // fresh banner, because the field is then null.
            this.inner_view_header_auction_bidding_advertisement_area.removeAllViews();

            if (this.componentAdvertisementBannerView != null) {
                this.componentAdvertisementBannerView.destroyView();
                this.componentAdvertisementBannerView = null;
            }
        }
    }

    /**
     * auctionRoomData and its product are dereferenced without checks, so both must be non-null.
     * The method sets every badge, color, overlay and text it touches, so calling it again
     * re-renders the same views for new data.
     */
    public void setProductInfo(DataItemTypeAuctionRoomDetailData auctionRoomData) {
        DataItemTypeProductData productData = auctionRoomData.getProductId();

        // 상품 대표 이미지 출력
        List<DataItemTypeImageData> productImageList = productData.getImages();
        // Only the first image is used. If there is no list, the list is empty, or the first entry
        // is null or has a blank path, the image area is hidden.
        if (productImageList != null && productImageList.size() > 0) {
            DataItemTypeImageData productImageData = productImageList.get(0);
            if (productImageData != null && !productImageData.getPath().trim().equals("")) {
                this.inner_view_header_product_info_area_imageView_area.setVisibility( View.VISIBLE );
                // Loads a 100 by 80 dp, center-cropped image with the logo shown while it loads.
                // DHUtil converts the dp values to pixels for the current screen.
                RequestBuilder<Drawable> requestBuilder = Glide.with(this.mContext)
                        .load(productImageData.getPath())
                        .placeholder(R.drawable.icon_logo_1)
                        .override(DHUtil.convertDp(this.mContext, 100), DHUtil.convertDp(this.mContext, 80))
                        .centerCrop();
                requestBuilder.into(inner_view_header_product_info_area_imageView);
            }
            else {
                // Clearing cancels any load started by an earlier call, so a late result cannot
                // fill the hidden view with the previous product's image.
                Glide.with(this.mContext).clear(this.inner_view_header_product_info_area_imageView);
                this.inner_view_header_product_info_area_imageView_area.setVisibility( View.GONE );
            }
        }
        else {
            Glide.with(this.mContext).clear(this.inner_view_header_product_info_area_imageView);
            this.inner_view_header_product_info_area_imageView_area.setVisibility( View.GONE );
        }

        // 상품 정보 출력

        String currentLanguage = ((MainApplication)this.mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)this.mContext).getAppCodeData().getProduct();

        ((MainApplication)this.mContext).getAppCodeData().getAuctionRoom();

        /* transaction_type, transaction_state, delivery_option - bold 처리 */
        StringBuilder viewTransactionType = new StringBuilder();
        // The badge labels are localized from code tables and wrapped in <b> tags. Html.fromHtml
        // turns the tags into bold spans further down.
        viewTransactionType.append( "<b>" );
        viewTransactionType.append( productCodeData.getLocalName( ApplicationCommonData.PRODUCT_TRADE_TYPE, productData.getTransactionType(), currentLanguage ) );
        viewTransactionType.append( "</b>" );

        StringBuilder viewTransactionState = new StringBuilder();
        viewTransactionState.append( "<b>" );
        viewTransactionState.append( productCodeData.getLocalName( ApplicationCommonData.PRODUCT_TRADE_STATE, productData.getTransactionState(), currentLanguage ) );
        viewTransactionState.append( "</b>" );

        StringBuilder viewDeliveryType = new StringBuilder();
        viewDeliveryType.append( "<b>" );
        viewDeliveryType.append( productCodeData.getLocalName( ApplicationCommonData.PRODUCT_DELIVERY_TYPE, productData.getDeliveryType(), currentLanguage ) );
        viewDeliveryType.append( "</b>" );

        /* title */
        StringBuilder viewTitle = new StringBuilder();
        // The title is also parsed by Html.fromHtml, so any markup in it is rendered rather than
        // shown. For example, "A &amp; B" displays as "A & B".
        viewTitle.append( productData.getTitle() );

        /* min price, max price */
        StringBuilder viewMinPrice = new StringBuilder();
        // Both prices are formatted by MMUtil.amountExpression, with the localized currency name
        // as the unit. They use the same big-bold amount style and small-bold unit style as
        // setBidingView.
        viewMinPrice.append( MMUtil.amountExpression( auctionRoomData.getMinPrice() , ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName( ApplicationCommonData.PRODUCT_CURRENCY_CODE, auctionRoomData.getCurrencyCode(), currentLanguage ), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true) );

        StringBuilder viewMaxPrice = new StringBuilder();
        viewMaxPrice.append( MMUtil.amountExpression( auctionRoomData.getMaxPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName( ApplicationCommonData.PRODUCT_CURRENCY_CODE, auctionRoomData.getCurrencyCode(), currentLanguage ), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true ) );

        /* category, posted date */
        StringBuilder viewCategoryAndUploadDate = new StringBuilder();
        viewCategoryAndUploadDate.append( "<b>" );
        viewCategoryAndUploadDate.append( productCodeData.getLocalName( ApplicationCommonData.PRODUCT_CATEGORY, productData.getCategory(), currentLanguage ) );
        viewCategoryAndUploadDate.append( " \u00B7\ufe0e " );
        viewCategoryAndUploadDate.append( MMUtil.diffOfTodayToString(auctionRoomData.getPostedDate(), this.mContext.getString( R.string.common_date_format_yymmdd ), this.mContext.getString( R.string.common_date_format_hhmm ), this.mContext.getString( R.string.common_date_diff_day ) ) );
        viewCategoryAndUploadDate.append( "</b>" );

        /* 거래 형태 출력 */
        // 판매 구매
        if( productData.getTransactionType() == productCodeData.getCode( ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL" ) ) {
            this.inner_view_header_product_info_area_transaction_type_view.setBackgroundResource( R.drawable.rectangle_round_type_6 );
        }
        else if( productData.getTransactionType() == productCodeData.getCode( ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY" ) ) {
            this.inner_view_header_product_info_area_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_7);
        }

        /* 거래 조건 출력 */
        // 무료 배송
        if( productData.getDeliveryType() == productCodeData.getCode( ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING" ) ) {
            this.inner_view_header_product_info_area_delivery_type_view.setBackgroundResource( R.drawable.rectangle_round_type_delivery_type_free_shipping );
            this.inner_view_header_product_info_area_delivery_type_view.setVisibility( View.VISIBLE );
        }
        else {
            this.inner_view_header_product_info_area_delivery_type_view.setVisibility( View.GONE );
        }

        /* 거래 상태 출력 */
        // 거래 가능
        if( productData.getTransactionState() == productCodeData.getCode( ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE" ) ) {
            this.inner_view_header_product_info_area_titleview.setTextColor( ContextCompat.getColor( this.mContext, R.color.base_color_type4 ) );
            this.inner_view_header_product_info_area_min_priceview.setTextColor( ContextCompat.getColor( this.mContext, R.color.base_color_type4 ) );
            this.inner_view_header_product_info_area_max_priceview.setTextColor( ContextCompat.getColor( this.mContext, R.color.base_color_type4 ) );

            this.inner_view_header_product_info_area_imageView.clearColorFilter();

            this.inner_view_header_product_info_area_transaction_state_view.setBackgroundResource( R.drawable.rectangle_round_type_transaction_state_available );

            this.inner_view_header_product_info_area_transaction_type_view.setVisibility( View.VISIBLE );
            this.inner_view_header_product_info_area_transaction_state_view.setVisibility( View.GONE );

            // A quantity of 0 or below marks the product as sold out. For example, quantity 0
            // shows the overlay and quantity 3 hides it.
            if( productData.getQuantity() > 0 ) {
                this.inner_view_header_product_info_area_sold_out_view.setVisibility( View.GONE );
            }
            else {
                this.inner_view_header_product_info_area_sold_out_view.setVisibility( View.VISIBLE );
            }

            this.inner_view_header_product_info_area_unavailable_view.setVisibility( View.GONE );
        }
        else {
            // In any state other than AVAILABLE the text turns to the muted color and the image
            // gets a dim tint. All three badges switch to dim backgrounds.
            this.inner_view_header_product_info_area_titleview.setTextColor( ContextCompat.getColor( this.mContext, R.color.base_color_type3 ) );
            this.inner_view_header_product_info_area_min_priceview.setTextColor( ContextCompat.getColor( this.mContext, R.color.base_color_type3 ) );
            this.inner_view_header_product_info_area_max_priceview.setTextColor( ContextCompat.getColor( this.mContext, R.color.base_color_type3 ) );

            this.inner_view_header_product_info_area_imageView.setColorFilter( ContextCompat.getColor( this.mContext, R.color.base_dim_color_type1 ) );

            this.inner_view_header_product_info_area_transaction_state_view.setBackgroundResource( R.drawable.rectangle_round_type_transaction_state_dim );
            this.inner_view_header_product_info_area_transaction_type_view.setBackgroundResource( R.drawable.rectangle_round_type_transaction_type_dim );
            this.inner_view_header_product_info_area_delivery_type_view.setBackgroundResource( R.drawable.rectangle_round_type_delivery_type_dim );

            // The type badge and state badge swap visibility, so exactly one of them is visible
            // after either branch.
            this.inner_view_header_product_info_area_transaction_type_view.setVisibility( View.GONE );
            this.inner_view_header_product_info_area_transaction_state_view.setVisibility( View.VISIBLE );

            // The sold-out overlay is hidden here, so only the unavailable overlay shows, whatever
            // the quantity.
            this.inner_view_header_product_info_area_sold_out_view.setVisibility( View.GONE );
            this.inner_view_header_product_info_area_unavailable_view.setVisibility( View.VISIBLE );
        }

        // android nougat이상부터 Html.fromHtml(test, FROM_HTML_MODE_LEGACY) 로 변경됨.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The two-argument fromHtml exists only from API 24 (N). Older devices take the
            // one-argument form below, and both produce the same text.
            this.inner_view_header_product_info_area_transaction_type_textview.setText( Html.fromHtml(viewTransactionType.toString(), Html.FROM_HTML_MODE_LEGACY) );
            this.inner_view_header_product_info_area_transaction_state_textview.setText( Html.fromHtml(viewTransactionState.toString(), Html.FROM_HTML_MODE_LEGACY) );
            this.inner_view_header_product_info_area_delivery_type_textview.setText( Html.fromHtml(viewDeliveryType.toString(), Html.FROM_HTML_MODE_LEGACY) );

            this.inner_view_header_product_info_area_titleview.setText( Html.fromHtml(viewTitle.toString(), Html.FROM_HTML_MODE_LEGACY) );
            this.inner_view_header_product_info_area_min_priceview.setText( Html.fromHtml(viewMinPrice.toString(), Html.FROM_HTML_MODE_LEGACY) );
            this.inner_view_header_product_info_area_max_priceview.setText( Html.fromHtml(viewMaxPrice.toString(), Html.FROM_HTML_MODE_LEGACY) );
        }
        else {
            this.inner_view_header_product_info_area_transaction_type_textview.setText( Html.fromHtml(viewTransactionType.toString()) );
            this.inner_view_header_product_info_area_transaction_state_textview.setText( Html.fromHtml(viewTransactionState.toString()) );
            this.inner_view_header_product_info_area_delivery_type_textview.setText( Html.fromHtml(viewDeliveryType.toString()) );

            this.inner_view_header_product_info_area_titleview.setText( Html.fromHtml(viewTitle.toString()) );
            this.inner_view_header_product_info_area_min_priceview.setText( Html.fromHtml(viewMinPrice.toString()) );
            this.inner_view_header_product_info_area_max_priceview.setText( Html.fromHtml(viewMaxPrice.toString()) );

        }

        // The price guides depend only on the auction type. The branch below resets both guides'
        // visibility for every case, so a reused view never keeps the old guide.
        if(auctionRoomData.getAuction_type() == null){
            this.inner_view_header_auction_bidding_input_bidding_price_guide1.setVisibility( View.VISIBLE );
            this.inner_view_header_auction_bidding_input_bidding_price_guide2.setVisibility( View.GONE );
        }else {
            // Only auction type "2" takes this branch. It swaps the price guide, relabels both
            // price titles and hides the transaction type badge. It then shows zero as the max
            // price until loadTopBid returns. A null or any other type shows guide1 instead.
            if(auctionRoomData.getAuction_type().equals( "2" )){
                this.inner_view_header_auction_bidding_input_bidding_price_guide1.setVisibility( View.GONE );
                this.inner_view_header_auction_bidding_input_bidding_price_guide2.setVisibility( View.VISIBLE );

                this.inner_view_header_product_info_area_min_price_titleview.setText( this.mContext.getString( R.string.fragment_auction_product_view_auction_product_info_luxury_min_price_title ) );
                this.inner_view_header_product_info_area_max_price_titleview.setText( this.mContext.getString( R.string.fragment_auction_product_view_auction_product_info_real_max_price_title ) );
                this.inner_view_header_product_info_area_transaction_type_view.setVisibility( View.GONE );

                StringBuilder viewMaxPrice1 = new StringBuilder();
                // Formats 0 with the room's currency in the same style as the other prices. The
                // max price therefore reads as zero, not as the room's max price, until a non-zero
                // top bid arrives.
                viewMaxPrice1.append( MMUtil.amountExpression( 0, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName( ApplicationCommonData.PRODUCT_CURRENCY_CODE, auctionRoomData.getCurrencyCode(), currentLanguage ), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true ) );

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.inner_view_header_product_info_area_max_priceview.setText( Html.fromHtml(viewMaxPrice1.toString(), Html.FROM_HTML_MODE_LEGACY) );

                }
                else {
                    this.inner_view_header_product_info_area_max_priceview.setText( Html.fromHtml(viewMaxPrice1.toString()) );

                }

                // The request is asynchronous, so this method returns before any result. Because
                // zero was written just above, a failed request or a zero top bid leaves zero on
                // screen.
                loadTopBid( auctionRoomData.getId() );
            }else {
                this.inner_view_header_auction_bidding_input_bidding_price_guide1.setVisibility( View.VISIBLE );
                this.inner_view_header_auction_bidding_input_bidding_price_guide2.setVisibility( View.GONE );
            }
        }


    }

    /**
     * A price above 0 is shown as a formatted amount with a big unit in the active color. A price
     * of 0 or below shows the prompt string in the muted color. For example, 0 shows the prompt
     * and 15000 shows the amount in the given currency.
     */
    public void setInputBiddingPrice(double price, int currencyCode) {
        String currentLanguage = ((MainApplication)this.mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)this.mContext).getAppCodeData().getProduct();

        StringBuilder viewInputBiddingPrice = new StringBuilder();

        if (price > 0) {
            // The unit style here is UNIT_TYPE_BIG, which differs from the SMALL_BOLD unit used
            // for the product prices.
            viewInputBiddingPrice.append(MMUtil.amountExpression( price, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName( ApplicationCommonData.PRODUCT_CURRENCY_CODE, currencyCode, currentLanguage ), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));
            this.inner_view_header_auction_bidding_input_bidding_price_button_titleview.setTextColor( ContextCompat.getColor( this.mContext, R.color.base_color_type5 ) );
        }
        else {
            viewInputBiddingPrice.append( this.mContext.getString( R.string.inner_view_header_auction_bidding_input_bidding_price_button_title ) );
            this.inner_view_header_auction_bidding_input_bidding_price_button_titleview.setTextColor( ContextCompat.getColor( this.mContext, R.color.base_color_type3 ) );
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.inner_view_header_auction_bidding_input_bidding_price_button_titleview.setText( Html.fromHtml(viewInputBiddingPrice.toString(), Html.FROM_HTML_MODE_LEGACY) );
        }
        else {
            this.inner_view_header_auction_bidding_input_bidding_price_button_titleview.setText( Html.fromHtml(viewInputBiddingPrice.toString()) );
        }
    }

    /**
     * Left empty, so the title link view shown above the price button does nothing when tapped.
     */
    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int actionCode) {

    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        // Forwards the banner click unchanged, adding this header as the innerView argument. It is
        // dropped when no listener was given.
        if (this.innerViewHeaderAuctionBiddingListener != null) {
            this.innerViewHeaderAuctionBiddingListener.onClickComponentAdvertisementBannerView(this, componentAdvertisementBannerView, advertisementBannerViewPagerLoopAdapter, advertisementBannerView, advertisementInfoItem);
        }
    }

    @Override
    public void onClick(View view) {
        // 이중 클릭 방지
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        int actionCode = 0;

        // The tag is compared with fixed strings, so the tags in the layout must match these
        // exactly for a button to get its action code.
        if(view.getTag().equals( "INPUT_BIDDING_PRICE_BUTTON" )){
            actionCode = INPUT_BIDDING_PRICE_BUTTON;
        }else if(view.getTag().equals( "BIDDING_BUTTON" )){
            actionCode = BIDDING_BUTTON;
        }

        if(this.innerViewHeaderAuctionBiddingListener != null) {
            // Sent even when actionCode is still 0, so the listener must ignore codes it does not
            // know.
            this.innerViewHeaderAuctionBiddingListener.onClickButton(this, actionCode);
        }

    }
    /**
     * Posts the room id as the "auction_room_id" parameter and the current user's id as the
     * "user_info" header. The user info on MainApplication must therefore exist before this call.
     * The request runs asynchronously, and only complete() changes the view, through
     * setBidingView.
     */
    public void loadTopBid(String roomId){
        String userId = ((MainApplication)mContext).getUserInfoData().getUserId();

        String header_key [] = { "user_info" };
        String header_value [] = { userId };

        String parameter_key [] = { "auction_room_id" };
        String parameter_value [] = { roomId };


        // The request is configured through chained setters and sent by the final request() call.
        // The callbacks below are attached before sending.
        new WebUtilsVer2( this.mContext )
                .setReqeustCommentStr( "실시간 입찰 최고가 가져오기" )
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .enableProtocalPOST()
                .setReqeustUrlStr( "https://api.example/auction-bid/top" )
                .addHeaders( header_key, header_value )
                .addParameters( parameter_key, parameter_value )
                .setOnCallBackReturnResult( new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void ready(String[] parameters) {

                    }

                    @Override
                    public void isRunning() {

                    }

                    @Override
                    public void complete(String[] parameters, String result) {
                        try {
                            MMUtil.e_log("resultStr :: "+result);

                            // Expects a body with a "data" object. A missing key or non-JSON text
                            // throws, and the exception is caught below, so the max price keeps
                            // its current text.
                            JSONObject resultObj = new JSONObject( result );
                            resultObj = resultObj.getJSONObject( "data" );
                            // getInt converts a fractional number to an int by dropping the
                            // fraction. For example, 1500.75 becomes 1500 before it is formatted.
                            int bidPrice = resultObj.getInt("bid_price");

                            // A bid price of 0 leaves the zero placeholder written by
                            // setProductInfo. Any non-zero value replaces it, using the currency
                            // code from the same response.
                            if(bidPrice != 0){
                                int currencyCode = resultObj.getInt("currency_code");
                                setBidingView(bidPrice, currencyCode);

                            }


                        }catch (Exception e){
                            // Every parsing failure ends here, and the header stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog loading_alert) {
                        return null;
                    }

                    @Override
                    public void error(int error_code, String exception_error_msg) {

                    }

                } ).request();
    }

    /**
     * Writes the top bid into the max price view, overwriting the zero placeholder from
     * setProductInfo. It uses the same small-bold unit style as the other product prices. For
     * example, a bid of 1500 in a given currency reads like the min price line above it.
     */
    private void setBidingView(double price, int currencyCode) {
        String currentLanguage = ((MainApplication)this.mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)this.mContext).getAppCodeData().getProduct();

        StringBuilder viewInputBiddingPrice = new StringBuilder();

        viewInputBiddingPrice.append(MMUtil.amountExpression( price, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName( ApplicationCommonData.PRODUCT_CURRENCY_CODE, currencyCode, currentLanguage ), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        // Uses the same API 24 split as the other text setters in this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.inner_view_header_product_info_area_max_priceview.setText( Html.fromHtml(viewInputBiddingPrice.toString(), Html.FROM_HTML_MODE_LEGACY) );
        }
        else {
            this.inner_view_header_product_info_area_max_priceview.setText( Html.fromHtml(viewInputBiddingPrice.toString()) );
        }
    }
}
