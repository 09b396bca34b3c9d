/*
 * Shows the detail page of one auction room: the product images, the seller, prices, delivery and
 * direct-deal details, and a rotating advertisement banner. The first time the fragment is
 * selected it calls onRefresh, and onRefresh starts two independent DataModule requests. The
 * room-detail request fills the views through the set* helpers and stores the result in
 * receiveAuctionRoomData. Later clicks read that stored result to open the image viewer or auction
 * chat, or to build a Firebase short link that is copied or shared. The fragment casts mContext to
 * MainApplication throughout, so it depends on the application context being that class.
 */
package com.taldadex.durian.Fragments;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.CustomSwipeToRefresh;
import com.dh.util.DHUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.kakao.sdk.talk.TalkApiClient;
import com.taldadex.durian.Activities.AuctionChatActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.IntentData.AuctionChatIntentData;
import com.taldadex.durian.Activities.IntentData.AuctionProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Components.ComponentData.ComponentImageBannerViewData;
import com.taldadex.durian.Components.ComponentDivideView;
import com.taldadex.durian.Components.ComponentImageBannerView;
import com.taldadex.durian.Components.ComponentListItemLinearView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerInfoItem;
import com.taldadex.durian.Components.ImageBanner.ImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.ListItemCell.GenericListItemCell;
import com.taldadex.durian.Data.AppCode.AuctionRoomCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomDetailData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts as the listener for its own error view, pull-to-refresh, view clicks and the embedded
 * banner components, so every callback returns to this single object. Most click paths share
 * MainApplication's last-click time, so one tap blocks further taps across the whole application
 * for the minimum click interval.
 */
public class AuctionProductViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ComponentImageBannerView.ComponentImageBannerViewListener, ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener, ComponentDivideView.ComponentDivideViewListener, ComponentListItemLinearView.ComponentListItemLinearViewListener {
    /**
     * Callbacks to the hosting screen. Through them the fragment reports which toolbar option
     * buttons to hide and asks to be closed when the error view's back button is pressed.
     */
    public interface AuctionProductViewFragmentListener extends GenericFragmentListener {
        public void onToolbarViewOptionButtons(AuctionProductViewFragment fragment, int reportRequesCode, int leaveRequestCode);
        public void onGoBack(AuctionProductViewFragment fragment, int requestCode);
    }
    /**
     * Stays null unless newInstance supplies a listener, so every call through it is guarded by a
     * null check.
     */
    private AuctionProductViewFragmentListener auctionProductViewFragmentListener = null;

    /**
     * Carries the auction room id. loadData uses it to request the room, and getPromotionDeepLink
     * uses it for the share link, so sharing does not depend on the loaded data for the id.
     */
    private AuctionProductViewIntentData auctionProductViewIntentData;
    private View mainView;
    private CustomSwipeToRefresh swipeLayout;

    private FrameLayout fragment_auction_product_view_image_viewpager_contents;
    private RelativeLayout fragment_auction_product_view_image_viewpager_bottom_area;
    private LinearLayout fragment_kakao_qna_button;
    private TextView fragment_auction_product_view_image_viewpager_bottom_area_position_infotext;

    private ImageView fragment_auction_product_view_writer_info_contents_imageView;
    private TextView fragment_auction_product_view_writer_info_writer_textview;
    private FrameLayout fragment_auction_product_view_writer_info_button;

    private FrameLayout fragment_auction_product_view_auction_room_state_icon;
    private TextView fragment_auction_product_view_auction_room_state_icon_titleview;

    private TextView fragment_auction_product_view_auction_product_info_title_textview;
    private TextView fragment_auction_product_view_auction_product_info_min_price_textview;
    private TextView fragment_auction_product_view_auction_product_info_max_price_textview;

    private FrameLayout fragment_auction_product_view_delivery_type_icon;
    private TextView fragment_auction_product_view_delivery_type_icon_titleview;
    private TextView fragment_auction_product_view_delivery_cost_titleview;

    private FrameLayout fragment_auction_product_view_sold_out_view;
    private FrameLayout fragment_auction_product_view_unavailable_view;
    private FrameLayout fragment_auction_product_writer_info_view_unavailable_view;
    private FrameLayout fragment_auction_product_etc_info_view_unavailable_view;
    private FrameLayout fragment_auction_product_bottom_view_unavailable_view;

    private View fragment_product_view_image_bottom_round_layout;

    private FrameLayout fragment_product_view_share_left_button;
    private FrameLayout fragment_product_view_share_right_button;
    private LinearLayout fragment_product_view_share;

    private FrameLayout fragment_auction_product_view_info_imageview_button;

    private FrameLayout fragment_auction_product_view_bottom_area;
    private LinearLayout fragment_auction_product_view_bottom_type1;
    private FrameLayout fragment_auction_product_view_bottom_type1_button;

    private LinearLayout fragment_auction_product_view_directdeal_info_area;
    private TextView fragment_auction_product_view_directdeal_info_textview;
    private TextView fragment_auction_product_view_directdeal_info_location_textview;

    private CommonErrorView fragment_auction_product_view_error_view;

    private ComponentImageBannerView componentImageBannerView;
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;

    private TextView fragment_auction_product_view_info_description_textview;

    private LinearLayout fragment_auction_product_view_image_viewpager_area;
    private LinearLayout fragment_auction_product_view_writer_info_area;
    private LinearLayout fragment_auction_product_view_banner_viewpager_area;
    private LinearLayout fragment_auction_product_view_delivery_info_area;

    private FrameLayout fragment_auction_product_view_banner_viewpager_contents;

    /**
     * Holds the last detail response that had both a product and a user. It stays null until the
     * first such response arrives, and the click handlers test it before they use it.
     */
    private DataItemTypeAuctionRoomDetailData receiveAuctionRoomData;
    private List<ShoppingProductListData> shoppingProductList;


    /**
     * Given to setDynamicLink to pick what happens to the finished short link: this value copies
     * it to the clipboard, and IS_SHARE_LINK opens the system share chooser.
     */
    public static int IS_SHARE_COPY = 90011;
    public static int IS_SHARE_LINK = 90012;

    /**
     * Builds the fragment by writing the host's objects straight into its fields, not into an
     * arguments Bundle. Callers must therefore create it only through this method so that the
     * intent data and listener are present before onActivityCreated and onFragmentSelected run.
     */
    public static AuctionProductViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AuctionProductViewIntentData auctionProductViewIntentData, AuctionProductViewFragmentListener mListener){
        AuctionProductViewFragment itemFragment = new AuctionProductViewFragment();
        itemFragment.fragmentViewItem = fragmentViewItem;
        itemFragment.isFirstView = isFirstView;
        itemFragment.auctionProductViewIntentData = auctionProductViewIntentData;
        itemFragment.auctionProductViewFragmentListener = mListener;

        return itemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in mainView and returned again whenever the view is
        // re-created. Views looked up from mainView therefore stay the same objects across calls.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_auction_product_view, container, false);
            // The application context is kept instead of the activity because every later use
            // casts it to MainApplication.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("AuctionProductViewFragment - onActivityCreated()");

        // Looks up every view and attaches the click listener. Each clickable view is told apart
        // in onClick only by its tag string, so a view whose layout tag changes will stop being
        // handled.
        swipeLayout = mainView.findViewById(R.id.fragment_auction_product_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_auction_product_view_image_viewpager_area = mainView.findViewById(R.id.fragment_auction_product_view_image_viewpager_area);
        fragment_auction_product_view_image_viewpager_contents = mainView.findViewById(R.id.fragment_auction_product_view_image_viewpager_contents);
        fragment_auction_product_view_image_viewpager_bottom_area = mainView.findViewById(R.id.fragment_auction_product_view_image_viewpager_bottom_area);
        fragment_auction_product_view_image_viewpager_bottom_area_position_infotext = mainView.findViewById(R.id.fragment_auction_product_view_image_viewpager_bottom_area_position_infotext);

        fragment_auction_product_view_writer_info_area = mainView.findViewById(R.id.fragment_auction_product_view_writer_info_area);
        fragment_auction_product_view_writer_info_contents_imageView = mainView.findViewById(R.id.fragment_auction_product_view_writer_info_contents_imageView);
        fragment_auction_product_view_writer_info_writer_textview = mainView.findViewById(R.id.fragment_auction_product_view_writer_info_writer_textview);
        fragment_auction_product_view_writer_info_button = mainView.findViewById(R.id.fragment_auction_product_view_writer_info_button);
        fragment_auction_product_view_writer_info_button.setOnClickListener(this);

        fragment_auction_product_view_auction_room_state_icon = mainView.findViewById(R.id.fragment_auction_product_view_auction_room_state_icon);
        fragment_auction_product_view_auction_room_state_icon_titleview = mainView.findViewById(R.id.fragment_auction_product_view_auction_room_state_icon_titleview);

        fragment_auction_product_view_auction_product_info_title_textview = mainView.findViewById(R.id.fragment_auction_product_view_auction_product_info_title_textview);
        fragment_auction_product_view_auction_product_info_min_price_textview = mainView.findViewById(R.id.fragment_auction_product_view_auction_product_info_min_price_textview);
        fragment_auction_product_view_auction_product_info_max_price_textview = mainView.findViewById(R.id.fragment_auction_product_view_auction_product_info_max_price_textview);

        fragment_auction_product_view_delivery_info_area = mainView.findViewById(R.id.fragment_auction_product_view_delivery_info_area);
        fragment_auction_product_view_delivery_type_icon = mainView.findViewById(R.id.fragment_auction_product_view_delivery_type_icon);
        fragment_auction_product_view_delivery_type_icon_titleview = mainView.findViewById(R.id.fragment_auction_product_view_delivery_type_icon_titleview);
        fragment_auction_product_view_delivery_cost_titleview = mainView.findViewById(R.id.fragment_auction_product_view_delivery_cost_titleview);

        fragment_auction_product_view_sold_out_view = mainView.findViewById(R.id.fragment_auction_product_view_sold_out_view);

        fragment_auction_product_view_unavailable_view = mainView.findViewById(R.id.fragment_auction_product_view_unavailable_view);
        fragment_auction_product_writer_info_view_unavailable_view = mainView.findViewById(R.id.fragment_auction_product_writer_info_view_unavailable_view);
        fragment_auction_product_etc_info_view_unavailable_view = mainView.findViewById(R.id.fragment_auction_product_etc_info_view_unavailable_view);
        fragment_auction_product_bottom_view_unavailable_view = mainView.findViewById(R.id.fragment_auction_product_bottom_view_unavailable_view);

        fragment_product_view_image_bottom_round_layout = mainView.findViewById(R.id.fragment_product_view_image_bottom_round_layout);
        fragment_auction_product_view_directdeal_info_area = mainView.findViewById(R.id.fragment_auction_product_view_directdeal_info_area);
        fragment_auction_product_view_directdeal_info_textview = mainView.findViewById(R.id.fragment_auction_product_view_directdeal_info_textview);
        fragment_auction_product_view_directdeal_info_location_textview = mainView.findViewById(R.id.fragment_auction_product_view_directdeal_info_location_textview);

        fragment_product_view_share_left_button = mainView.findViewById(R.id.fragment_product_view_share_left_button);
        fragment_product_view_share_left_button.setOnClickListener(this);
        fragment_product_view_share_right_button = mainView.findViewById(R.id.fragment_product_view_share_right_button);
        fragment_product_view_share_right_button.setOnClickListener(this);
        fragment_product_view_share = mainView.findViewById(R.id.fragment_product_view_share);

        fragment_auction_product_view_banner_viewpager_area = mainView.findViewById(R.id.fragment_auction_product_view_banner_viewpager_area);
        fragment_auction_product_view_banner_viewpager_contents = mainView.findViewById(R.id.fragment_auction_product_view_banner_viewpager_contents);

        fragment_auction_product_view_info_description_textview = mainView.findViewById(R.id.fragment_auction_product_view_info_description_textview);

        fragment_auction_product_view_info_imageview_button = mainView.findViewById(R.id.fragment_auction_product_view_info_imageview_button);
        fragment_auction_product_view_info_imageview_button.setOnClickListener(this);

        fragment_auction_product_view_bottom_area = mainView.findViewById(R.id.fragment_auction_product_view_bottom_area);
        fragment_auction_product_view_bottom_type1 = mainView.findViewById(R.id.fragment_auction_product_view_bottom_type1);
        fragment_auction_product_view_bottom_type1_button = mainView.findViewById(R.id.fragment_auction_product_view_bottom_type1_button);
        fragment_auction_product_view_bottom_type1_button.setOnClickListener(this);


        fragment_kakao_qna_button = mainView.findViewById(R.id.fragment_kakao_qna_button);
        fragment_kakao_qna_button.setOnClickListener(this);

        // The error view starts in the READY state and keeps it until loadData's callbacks switch
        // it to NONE, BACK or RETRY.
        fragment_auction_product_view_error_view = mainView.findViewById(R.id.fragment_auction_product_view_error_view);
        fragment_auction_product_view_error_view.setViewPadding(new PaddingDataType(0,0,0, 112));
        fragment_auction_product_view_error_view.setCommonErrorViewListener(this);
        fragment_auction_product_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_auction_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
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
    public void onFragmentEvent(int messageCode) {

    }

    @Override
    public void onBackPressed() {
        MMUtil.log("AuctionProductViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("AuctionProductViewFragment - onFragmentSelected()");
        // Loads the content only the first time the fragment is selected. Reselecting it keeps the
        // data already shown, and further loads come from pull-to-refresh, the error view's
        // buttons or returning activities.
        if(isInitLoadedContents == false){
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("AuctionProductViewFragment - onFragmentDeselected()");
    }

    /* - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -  */
    private void loadData() {
        ((MainApplication)mContext).progressON(getActivity());

        // The room id is appended to an empty string below, so a null id becomes the text "null"
        // rather than a null argument.
        String auctionRoomId = auctionProductViewIntentData.getAuctionRoomId();

        // Requests the room detail. The success branch fills the screen only when the response has
        // a product and a user, because every setter below reads from one of them. An incomplete
        // payload instead shows the BACK error view and hides the toolbar options.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_DETAIL, auctionRoomId + "", new DataModule.DataModuleListener<DataItemTypeAuctionRoomDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuctionRoomDetailData data) {
                ((MainApplication)mContext).progressOFF(getActivity());
                // A callback whose resultCode is not SUCCESS leaves the views and the error state
                // as they were. Only the progress overlay is removed.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(data != null && data.getProductId() != null && data.getUserId() != null){
                        receiveAuctionRoomData = data;

                        // The image banner is set first and the toolbar buttons last. Each setter
                        // reads only the response, so the order does not matter for correctness.
                        setImageBannerView(data.getProductId().getImages());
                        setAuctionWriterInfo(data.getUserId());
                        setAuctionProductInfo(data); //  상품정보를 설정한다.
                        setDeliveryTypeIcon(data);
                        setProductInfoDirectInfo(data.getProductId());

                        setToolbarViewOptionButtons(data.getUserId().getId(), data.getState());

                        // Clearing the error view to NONE uncovers the content that the setters
                        // above have just filled.
                        fragment_auction_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    }else{
                        setToolbarViewOptionButtons(null, 0);

                        fragment_auction_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }


                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Maps the failure code to an error view. Plain and packet failures, sign-in
                // failures and network-level failures all offer RETRY, and BACK failures offer a
                // button that closes the page. The packet and sign-in cases also clear the stored
                // user info first, so the next retry is made without the old session. Any other
                // code leaves the error view unchanged.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    fragment_auction_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    fragment_auction_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMessage);
                }
                else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication)mContext).getUserInfoData().init();
                    fragment_auction_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_auction_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    fragment_auction_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    fragment_auction_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }

                // Hides the toolbar options after every failure, whatever the error code.
                setToolbarViewOptionButtons(null, 0);

                ((MainApplication)mContext).progressOFF(getActivity());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once, because loadData shows MainApplication's progress
        // overlay instead. The two requests below do not depend on each other, and their responses
        // may arrive in either order.
        swipeLayout.setRefreshing(false);
        advertisementData();
        loadData();
    }

    public void editProduct() {
        // A blank or whitespace-only user id is the not-signed-in test used across this class. A
        // user in that state is sent to the sign-in selector, and onActivityResult reloads the
        // page when the user comes back signed in.
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            return;
        }
    }

    public void deleteProduct() {
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            return;
        }
    }


    /**
     * Fills the state label, title, prices and description, then colors the page by auction state.
     * An OPEN room gets normal text colors, hides every unavailable overlay and shows the share
     * buttons. Any other state dims the text, shows all four unavailable overlays and hides
     * sharing.
     */
    private void setAuctionProductInfo(DataItemTypeAuctionRoomDetailData data){
        DataItemTypeProductData productData = data.getProductId();
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        AuctionRoomCodeData auctionRoomCodeData = ((MainApplication)mContext).getAppCodeData().getAuctionRoom();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        StringBuilder _auctionState = new StringBuilder();
        // The state code is turned into its localized name and wrapped in bold tags, which
        // Html.fromHtml below renders as bold text.
        _auctionState.append("<b>").append(auctionRoomCodeData.getLocalName(ApplicationCommonData.AUCTION_ROOM_STATE, data.getState(), currentLanguage)).append("</b>");

        StringBuilder _productTitle = new StringBuilder();
        _productTitle.append(productData.getTitle());

        StringBuilder _minPrice = new StringBuilder();
        // Minimum and maximum prices are formatted by MMUtil.amountExpression in the same way,
        // with the localized name for the room's currency code, so both prices carry the same
        // unit.
        _minPrice.append(MMUtil.amountExpression(data.getMinPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, data.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder _maxPrice = new StringBuilder();
        _maxPrice.append(MMUtil.amountExpression(data.getMaxPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, data.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder _description = new StringBuilder();
        // Html.fromHtml treats a raw newline as ordinary whitespace. Each newline is therefore
        // replaced with a br tag first, so line breaks in the seller's description survive
        // rendering.
        _description.append(productData.getDescription().replace("\n","<br>"));

        // getCode turns the code name into the app's numeric state code, and that number is
        // compared with the room's state.
        if(data.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "OPEN")) {
            fragment_auction_product_view_auction_product_info_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_auction_product_view_auction_product_info_min_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_auction_product_view_auction_product_info_max_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_auction_product_view_info_description_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type10));

            fragment_auction_product_view_sold_out_view.setVisibility(View.GONE);

            fragment_auction_product_view_unavailable_view.setVisibility(View.GONE);
            fragment_auction_product_writer_info_view_unavailable_view.setVisibility(View.GONE);
            fragment_auction_product_etc_info_view_unavailable_view.setVisibility(View.GONE);
            fragment_auction_product_bottom_view_unavailable_view.setVisibility(View.GONE);

            fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round);

            fragment_product_view_share.setVisibility(View.VISIBLE);
        }else{
            fragment_auction_product_view_auction_product_info_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_auction_product_view_auction_product_info_min_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_auction_product_view_auction_product_info_max_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_auction_product_view_info_description_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));


            if(data.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CLOSE")){

            }else if(data.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CANCEL")){

            }

            fragment_auction_product_view_sold_out_view.setVisibility(View.GONE);

            fragment_auction_product_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_auction_product_writer_info_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_auction_product_etc_info_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_auction_product_bottom_view_unavailable_view.setVisibility(View.VISIBLE);

            fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round_dim);

            fragment_product_view_share.setVisibility(View.GONE);
        }


        // Html.fromHtml takes a mode flag from API 24 (N) onward, and the single-argument form is
        // used on older devices. The same branch is repeated wherever this class renders HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_auction_product_view_auction_room_state_icon_titleview.setText(Html.fromHtml(_auctionState.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_auction_product_view_auction_product_info_title_textview.setText(Html.fromHtml(_productTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_auction_product_view_auction_product_info_min_price_textview.setText(Html.fromHtml(_minPrice.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_auction_product_view_auction_product_info_max_price_textview.setText(Html.fromHtml(_maxPrice.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_auction_product_view_info_description_textview.setText(Html.fromHtml(_description.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_auction_product_view_auction_room_state_icon_titleview.setText(Html.fromHtml(_auctionState.toString()));
            fragment_auction_product_view_auction_product_info_title_textview.setText(Html.fromHtml(_productTitle.toString()));
            fragment_auction_product_view_auction_product_info_min_price_textview.setText(Html.fromHtml(_minPrice.toString()));
            fragment_auction_product_view_auction_product_info_max_price_textview.setText(Html.fromHtml(_maxPrice.toString()));
            fragment_auction_product_view_info_description_textview.setText(Html.fromHtml(_description.toString()));
        }
    }

    /**
     * Turns the product images into banner items. If there is at least one image, the existing
     * banner component is reused or a new one is created. If there are none, the component is
     * destroyed and both the image area and the full-screen button are hidden. A null list is
     * treated the same as an empty one.
     */
    private void setImageBannerView(List<DataItemTypeImageData> imageData){
        List<ImageBannerInfoItem> imageBannerInfoItems = new ArrayList<ImageBannerInfoItem>();
        if(imageData != null) {
            for (int i = 0; i < imageData.size(); i++) {
                DataItemTypeImageData imageItem = imageData.get(i);
                imageBannerInfoItems.add(new ImageBannerInfoItem(ApplicationCommonData.IMAGE_BANNER_VIEW_DEFAULT, imageItem.getId(), imageItem.getPath()));
            }
        }

        if(imageBannerInfoItems.size() > 0) {
            fragment_auction_product_view_info_imageview_button.setVisibility(View.VISIBLE);
            fragment_auction_product_view_image_viewpager_area.setVisibility(View.VISIBLE);

            // Reusing the component on refresh only replaces its list, so repeated refreshes never
            // add a second banner to the container.
            if(componentImageBannerView != null){
                componentImageBannerView.setImageBannerList(imageBannerInfoItems);
            }else{
                // Layout settings for the banner component: width and height values, a background
                // color, and zero margins and padding.
                CommonComponentData commonComponentData = new CommonComponentData(720, 405, "#F6F6F6", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
                ComponentImageBannerViewData componentImageBannerViewData = new ComponentImageBannerViewData(ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_DEFAULT, commonComponentData);

                componentImageBannerView = new ComponentImageBannerView(mContext, "AuctionProductViewImageBannerView", ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW, componentImageBannerViewData, this);
                fragment_auction_product_view_image_viewpager_contents.addView(componentImageBannerView);

                componentImageBannerView.setImageBannerList(imageBannerInfoItems);
            }
        }else{
            // Removing the views and nulling the field together lets the next non-empty load
            // create a fresh component.
            fragment_auction_product_view_image_viewpager_contents.removeAllViews();
            if(componentImageBannerView != null) {
                componentImageBannerView.destroyView();
                componentImageBannerView = null;
            }

            fragment_auction_product_view_image_viewpager_area.setVisibility(View.GONE);
            fragment_auction_product_view_info_imageview_button.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the one-based page position in bold. For example, index 0 of 5 renders as 1 / 5.
     * ComponentImageBannerView calls this through onImageViewerInfo whenever the page changes.
     */
    private void setImageViewPagerInfo(int index, int max){
        StringBuilder _imageViewPagerInfo = new StringBuilder();
        _imageViewPagerInfo.append("<b>").append(index+1).append(" / ").append(max).append("</b>");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_auction_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(_imageViewPagerInfo.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_auction_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(_imageViewPagerInfo.toString()));
        }
    }

    /**
     * Shows the seller area only when the user object is present. The profile picture is the first
     * image's path when that path is non-blank; otherwise it is the bundled default image. Both
     * are loaded through Glide at 48 dp square, center-cropped and then circle-cropped.
     */
    private void setAuctionWriterInfo(DataItemTypeUserInfoData data){
        if(data != null){
            fragment_auction_product_view_writer_info_area.setVisibility(View.VISIBLE);

            if(data.getImages() != null && data.getImages().size() > 0){
                String imagePath = data.getImages().get(0).getPath();

                if(imagePath != null && imagePath.trim().equals("") == false) {
                    Glide.with(mContext).load(imagePath).override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48)).centerCrop().apply(new RequestOptions().circleCrop()).into(fragment_auction_product_view_writer_info_contents_imageView);
                }else{
                    Glide.with(mContext).load(R.drawable.defult_profile_image).override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48)).centerCrop().apply(new RequestOptions().circleCrop()).into(fragment_auction_product_view_writer_info_contents_imageView);
                }
            }else{
                Glide.with(mContext).load(R.drawable.defult_profile_image).override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48)).centerCrop().apply(new RequestOptions().circleCrop()).into(fragment_auction_product_view_writer_info_contents_imageView);
            }

            // The user tag is passed through Html.fromHtml, so any markup in it is interpreted
            // rather than shown as text.
            StringBuilder _writerInfo = new StringBuilder();
            _writerInfo.append(data.getUserTag());


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_auction_product_view_writer_info_writer_textview.setText(Html.fromHtml(_writerInfo.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_auction_product_view_writer_info_writer_textview.setText(Html.fromHtml(_writerInfo.toString()));
            }
        }else{
            fragment_auction_product_view_writer_info_area.setVisibility(View.GONE);
        }
    }

    /**
     * The delivery area is shown only for USED products whose delivery type is not NONE. Within
     * it, the cost line appears only for PREPAID delivery with a cost above zero. For example, a
     * cost of 3000 becomes the text ( + then the formatted amount then ).
     */
    private void setDeliveryTypeIcon(DataItemTypeAuctionRoomDetailData data){
        DataItemTypeProductData productData = data.getProductId();
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        AuctionRoomCodeData auctionRoomCodeData = ((MainApplication)mContext).getAppCodeData().getAuctionRoom();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        if(productData.getSection() == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED") && productData.getDeliveryType() != productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")){
            fragment_auction_product_view_delivery_info_area.setVisibility(View.VISIBLE);

            StringBuilder _deliveryType = new StringBuilder();
            _deliveryType.append("<b>").append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, productData.getDeliveryType(), currentLanguage)).append("</b>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_auction_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(_deliveryType.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_auction_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(_deliveryType.toString()));
            }

            if(productData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")){
                if(productData.getDeliveryCost() > 0) {
                    fragment_auction_product_view_delivery_cost_titleview.setVisibility(View.VISIBLE);

                    StringBuilder _deliveryCost = new StringBuilder();
                    _deliveryCost.append("( +").append(MMUtil.amountExpression(productData.getDeliveryCost(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true)).append(" )");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragment_auction_product_view_delivery_cost_titleview.setText(Html.fromHtml(_deliveryCost.toString(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        fragment_auction_product_view_delivery_cost_titleview.setText(Html.fromHtml(_deliveryCost.toString()));
                    }
                }else{
                    fragment_auction_product_view_delivery_cost_titleview.setVisibility(View.GONE);
                }
            }else{
                fragment_auction_product_view_delivery_cost_titleview.setVisibility(View.GONE);
            }
        }else{
            fragment_auction_product_view_delivery_info_area.setVisibility(View.GONE);
        }


        // Text colors are set by room state even when the delivery area is hidden, so the colors
        // are already right if a later refresh shows the area again.
        if(data.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "OPEN")) {
            fragment_auction_product_view_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
            fragment_auction_product_view_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
        }else{
            fragment_auction_product_view_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_auction_product_view_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }
    }

    /**
     * Shows the direct-deal area only for a non-blank location. The title tells apart products
     * that ship nowhere (delivery type NONE) from products that can also be picked up in person.
     */
    private void setProductInfoDirectInfo(DataItemTypeProductData productData){
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        if(productData.getLocation() != null && productData.getLocation().trim().equals("") == false) {
            fragment_auction_product_view_directdeal_info_area.setVisibility(View.VISIBLE);

            StringBuilder _title = new StringBuilder();
            _title.append("<b>");
            if(productData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")){
                _title.append(getString(R.string.fragment_auction_product_view_directdeal_info_exclusive_title));
            }else{
                _title.append(getString(R.string.fragment_auction_product_view_directdeal_info_possibility_title));
            }
            _title.append("</b>");

            StringBuilder _location = new StringBuilder();
            _location.append(productData.getLocation());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_auction_product_view_directdeal_info_textview.setText(Html.fromHtml(_title.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_auction_product_view_directdeal_info_location_textview.setText(Html.fromHtml(_location.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_auction_product_view_directdeal_info_textview.setText(Html.fromHtml(_title.toString()));
                fragment_auction_product_view_directdeal_info_location_textview.setText(Html.fromHtml(_location.toString()));
            }
        }else{
            fragment_auction_product_view_directdeal_info_area.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setImageBannerView but for advertisements. A non-empty list is shown, reusing an
     * existing component when there is one. A null or empty list destroys the component and hides
     * the banner area.
     */
    private void setAdvertisementBannerView(List<AdvertisementInfoItem> adverisementInfoItem){
        if(adverisementInfoItem != null && adverisementInfoItem.size() > 0) {
            fragment_auction_product_view_banner_viewpager_area.setVisibility(View.VISIBLE);

            if(componentAdvertisementBannerView != null){
                // stopNextAdvertisementBannerView is called before each new list is handed over,
                // in both the reuse and the create branch.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(adverisementInfoItem);
            }else{
                CommonComponentData commonComponentData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
                // The last constructor argument, 3000, is passed to the component unchanged; its
                // meaning is set inside ComponentAdvertisementBannerView.
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "AuctionProductViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);
                fragment_auction_product_view_banner_viewpager_contents.addView(componentAdvertisementBannerView);

                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(adverisementInfoItem);
            }
        }else{
            fragment_auction_product_view_banner_viewpager_contents.removeAllViews();
            if(componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
            fragment_auction_product_view_banner_viewpager_area.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the two option-button codes to the host listener when one is set. The listener
     * receives the same two codes whatever userId and state are passed in.
     */
    private void setToolbarViewOptionButtons(String userId, int state){
        if(auctionProductViewFragmentListener != null){
            auctionProductViewFragmentListener.onToolbarViewOptionButtons(this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT);
        }
    }

    private void setBottomArea(String userId, int state){
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        AuctionRoomCodeData auctionRoomCodeData = ((MainApplication)mContext).getAppCodeData().getAuctionRoom();

        fragment_auction_product_view_bottom_type1_button.setClickable(true);
        fragment_auction_product_view_bottom_area.setVisibility(View.VISIBLE);
        fragment_auction_product_view_bottom_type1.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the full-screen viewer on every product image, starting at selectedIndex. The image
     * button passes 0, and a banner tap passes the banner's current item. If no room has loaded
     * yet, a product access error toast is shown. If the loaded product has a null image list, a
     * not-found toast is shown.
     */
    private void goImageViewerActivity(int selectedIndex) {
        if(receiveAuctionRoomData != null && receiveAuctionRoomData.getProductId() != null){
            List<DataItemTypeImageData> imageList = receiveAuctionRoomData.getProductId().getImages();
            if(imageList != null) {
                List<ImageIntentData> imageIntentData = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    DataItemTypeImageData imageItem = imageList.get(i);
                    // Each image is copied into serializable intent data along with its order,
                    // size and posted date, so the viewer activity does not need this fragment's
                    // data objects.
                    imageIntentData.add(new ImageIntentData(imageItem.getId(), imageItem.getPath(), imageItem.getOrder(), imageItem.getSize(), imageItem.getPostedDate()));
                }

                ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(2011, selectedIndex, imageIntentData);

                Intent intent = new Intent(mContext, ImageViewerActivity.class);
                intent.putExtra("ImageViewerData", imageViewerIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);
            }else{
                Toast.makeText(mContext, getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requires sign-in before entering the room's chat. The chat activity receives the room id and
     * product title, and a matching return code reloads this page in onActivityResult.
     */
    private void goAuctionChatActivity(String auctionRoomId, String auctionRoomTitle) {
        if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            return;
        }

        AuctionChatIntentData auctionChatIntentData = new AuctionChatIntentData(1011, auctionRoomId, auctionRoomTitle);

        Intent intent = new Intent(mContext, AuctionChatActivity.class);
        intent.putExtra("AuctionChatData", auctionChatIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY);
    }

    /**
     * The requestCode is stored in the sign-in intent data and comes back in the result.
     * onActivityResult reloads only when it returns as SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT.
     */
    private void goSigninSelectorActivity(int requestCode){
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(requestCode);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }




    /* - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -  */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tagStatus) {
        // ignore repeated taps within 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The three tags come from the error view's buttons. Retry and sign-in both reload the
        // page, and back asks the host to close it.
        if(tagStatus.equals("ERROR_RETRY_BUTTON") == true) {
            onRefresh();
        }else if(tagStatus.equals("ERROR_BACK_BUTTON") == true){
            if(auctionProductViewFragmentListener != null){
                auctionProductViewFragmentListener.onGoBack(this, 2412);
            }
        }else if(tagStatus.equals("ERROR_SIGNIN_BUTTON") == true){
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps within 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Each button is identified by the tag set in the layout. Calling equals on getTag assumes
        // every view registered with this listener has a non-null tag.
        if(view.getTag().equals("SHARE_LEFT_BUTTON")){
            Log.e("TAG","SHARE_LEFT_BUTTON");
                // Both share buttons build the same short link and differ only in what happens to
                // it afterwards.
                setDynamicLink(IS_SHARE_COPY);
        }else if(view.getTag().equals("SHARE_RIGHT_BUTTON")){
            Log.e("TAG","SHARE_RIGHT_BUTTON");
            setDynamicLink(IS_SHARE_LINK);
        }else if(view.getTag().equals("REPORT_BUTTON")){

        }else if(view.getTag().equals("IMAGEVIEW_BUTTON")){
            goImageViewerActivity(0);
        }else if(view.getTag().equals("WRITER_INFO_BUTTON")){

        }else if(view.getTag().equals("AUCTION_ENTER_BUTTON")){
            // Chat is opened only after a room has loaded, because the room id and title come from
            // the stored response.
            if(receiveAuctionRoomData != null && receiveAuctionRoomData.getProductId() != null) {
                goAuctionChatActivity(receiveAuctionRoomData.getId(), receiveAuctionRoomData.getProductId().getTitle());
            }else{
                Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            }
        }else if(view.getTag().equals("KAKAO_QNA_VIEW")){
            // Opens the Kakao channel chat with the key from resources. The result is delivered to
            // kakaoCallback.
            TalkApiClient.getInstance().chatChannel(getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);
        }
    }

    /**
     * The callback receives a null Throwable on success and does nothing then. On failure, the
     * error's text is checked for the not-installed message so that case gets its own toast, and
     * any other error shows a generic error toast. It always returns null, which Kotlin accepts in
     * place of Unit here.
     */
    private final Function1<Throwable, Unit> kakaoCallback = new Function1<Throwable, Unit>() {
        @Override
        public Unit invoke(Throwable throwable) {
            MMUtil.e_log("kakaoCallback E");
            if(throwable != null) {
                MMUtil.e_log("kakaoCallback. fail in with kakao Account" + throwable.toString());

                if(throwable.toString().contains("KakaoTalk is not installed")){
                    MMUtil.e_log("카카오톡 없음");
                    Toast.makeText(mContext, getString(R.string.common_kakaotalk_not_installed), Toast.LENGTH_LONG).show();
                }else {
                    MMUtil.e_log("그 이외의 오류");
                    Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_confirm_error), Toast.LENGTH_LONG).show();
                }
            }
            return null;
        }
    };

    @Override
    public void onImageViewerInfo(ComponentImageBannerView componentImageBannerView, int index, int maxCount) {
        setImageViewPagerInfo(index, maxCount);
    }

    @Override
    public void onClickComponentImageBannerView(ComponentImageBannerView componentImageBannerView, ImageBannerViewPagerLoopAdapter viewPagerLoopAdapter, ImageBannerView imageBannerView, ImageBannerInfoItem infoItem) {
        // ignore repeated taps within 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The viewer opens at the banner's current page, so the full-screen view starts on the
        // image the user tapped.
        goImageViewerActivity(componentImageBannerView.getCurrentItem());
    }

    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter viewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem infoItem) {
        // The tapped ad's link type decides the route. WEB-VIEW opens the in-app WebViewActivity,
        // BROWSER sends an ACTION_VIEW intent to an external app, and APP-LINK and unknown types
        // do nothing. A null or blank URL also does nothing.
        if(infoItem!=null) {
            if(infoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")){
                //웹뷰를 통해 링크로 이동한다
                if(infoItem.getAdvertisementLinkUrl() != null && infoItem.getAdvertisementLinkUrl().trim().equals("") == false) {
                    String _advertisementLink = infoItem.getAdvertisementLinkUrl();

                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + _advertisementLink);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            }else if(infoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")){
                //외부 브라우져를 통해 링크로 이동한다.
                if(infoItem.getAdvertisementLinkUrl() != null && infoItem.getAdvertisementLinkUrl().trim().equals("") == false) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(infoItem.getAdvertisementLinkUrl()));
                    startActivity(intent);
                }
            }else if(infoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")){

            }else{

            }
        }
    }

    @Override
    public void onClickListItemLinearViewCell(ComponentListItemLinearView componentListItemLinearView, GenericListItemCell genericListItemCell, Object tag, int messageCode) {
        if(tag != null && tag instanceof DataItemTypeImageData){
            DataItemTypeImageData imageData = (DataItemTypeImageData)tag;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the page only when a child activity returns its matching return code. Other
        // result codes, such as a plain back press, leave the current content in place.
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN){
                onRefresh();
            }else{

            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY_RETURN) {
                onRefresh();
            }else{

            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY && resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN){
            // The sign-in selector sends its data back under the key SigninSelectorDataReturn. A
            // reload happens only when that data is present and its type is the default return
            // type.
            SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");
            if (signinSelectorIntentData != null && signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                onRefresh();
            }
        }
    }



    /**
     * Requests the ads for this screen's advertisement area code. The request body is a small JSON
     * object holding the code as a string; for example, an area code of 7 sends a ui value of "7".
     */
    private void advertisementData(){
        int advertisementArea = ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "AUCTION-PRODUCT-VIEW");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, "{\"ui\":\"" + advertisementArea + "\"}", new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> resultData) {
                // Only a SUCCESS result changes the banner, and failures leave whatever banner is
                // already showing. A successful but empty result passes an empty list, which
                // removes the banner.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    if(resultData != null && resultData.size() > 0){
                        List<AdvertisementInfoItem> advertisementInfoItems = new ArrayList<>();

                        for(int i = 0; i < resultData.size(); i++){
                            DataItemTypeAdvertisementData advertisementItem = resultData.get(i);

                            // Ad sizes come from the ad type: MAIN-BANNER and SUB-BANNER have
                            // fixed sizes, and any other type keeps 0 by 0.
                            int width = 0;
                            int height = 0;

                            if(advertisementItem.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")){
                                width = 720;
                                height = 320;
                            }else if(advertisementItem.getType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")){
                                width = 720;
                                height = 140;
                            }

                            // Ads with no image are skipped. The banner can therefore end up
                            // empty, and hidden, even when the server returned ads.
                            if(advertisementItem.getImages() != null && advertisementItem.getImages().size() > 0) {
                                AdvertisementInfoItem _item = new AdvertisementInfoItem(advertisementItem.getId(), width, height, advertisementItem.getImages().get(0).getPath(), advertisementItem.getLinkType(), advertisementItem.getLink());
                                advertisementInfoItems.add(_item);
                            }
                        }

                        setAdvertisementBannerView(advertisementInfoItems);
                    }else{
                        List<AdvertisementInfoItem> advertisementInfoItems = new ArrayList<>();
                        setAdvertisementBannerView(advertisementInfoItems);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Builds a Firebase short dynamic link to this room, with social preview tags (product title,
     * first image, fixed description) and Android and iOS parameters. The work is asynchronous,
     * and the completion callback either copies the link or opens a share chooser, depending on
     * isShareType.
     */
    private void setDynamicLink(final int isShareType) {
        Uri imageuri = null;
        // The first product image becomes the preview image. If the product has no images, the
        // lookup throws, the exception is caught, and the link is built with a null image URL.
        try {
            imageuri = Uri.parse(receiveAuctionRoomData.getProductId().getImages().get(0).getPath());
        }catch (Exception e){
            e.printStackTrace();
        }


        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(getPromotionDeepLink())
                .setDomainUriPrefix("https://links.shop.example")
                .setIosParameters(new DynamicLink.IosParameters.Builder("com.taldadex.appdurian")
                        .setAppStoreId("YOUR_APP_STORE_ID")
                        .setCustomScheme("appdurian")
                        .build())
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(getActivity().getPackageName())
                        .setMinimumVersion(1)
                        .build())
                .setNavigationInfoParameters(
                        new DynamicLink.NavigationInfoParameters.Builder()
                                .setForcedRedirectEnabled(true)
                                .build())
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle(receiveAuctionRoomData.getProductId().getTitle())
                                .setImageUrl(imageuri)
                                .setDescription("두리안 앱에서 확인하세요!")
                                .build()
                )
                .buildShortDynamicLink()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    // The listener is tied to the activity, and Firebase removes it when the
                    // activity stops, so a link that finishes after the page is left is not copied
                    // or shared.
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // Any failure to create the link is only logged, and the user gets no
                        // toast for it.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            try {

                                // The copy path puts the link text on the primary clipboard and
                                // confirms with a toast. The share path sends it as plain text
                                // through the chooser, so the user picks the receiving app.
                                if (isShareType == IS_SHARE_COPY) {
                                    ClipboardManager clipboard = (ClipboardManager)
                                            getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("label", shortLink.toString());
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(mContext,"공유링크가 클립보드에 복사되었습니다.",Toast.LENGTH_LONG).show();
                                } else if (isShareType == IS_SHARE_LINK) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND);
                                    intent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                    intent.setType("text/plain");

                                    startActivity(Intent.createChooser(intent, "Share"));
                                }

                            } catch (ActivityNotFoundException e) {


                            }


                        } else {
                            // Error
                            Log.e("ERROR !! ",task.getException().toString());
                        }
                    }
                });
    }


    /**
     * Builds the long deep link the short link points to: a fixed share address with the room id
     * as the code parameter and type=auction. For example, room id 42 gives code=42&type=auction.
     */
    private Uri getPromotionDeepLink() {
        StringBuilder builder = new StringBuilder("https://shop.example/share");
        builder.append("?code=");
        builder.append(auctionProductViewIntentData.getAuctionRoomId());
        builder.append("&type=auction");
        return Uri.parse(builder.toString());
    }

}
