/*
 * Shows one listing's detail screen inside a host that implements ProductViewFragmentListener.
 * onRefresh loads an advertisement list and the product detail through DataModule, and loadData
 * passes the result to setters that fill the image pager, price and state labels, delivery and
 * direct-deal rows, author card, comment preview, bottom action bar and host toolbar. The last
 * loaded product is kept in receiveProductData, which the navigation helpers, share-link builder
 * and report actions read later. Buying, VTR room entry and commenting record their tag in
 * pendingButtonTag and pass through sign-in, a user-info check and possibly an identity web view
 * before they run. Most screens opened for a result call onRefresh when they return.
 */
package com.taldadex.durian.Fragments;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.google.gson.GsonBuilder;
import com.kakao.sdk.talk.TalkApiClient;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.CommentViewActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.InquiryRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.CommentViewIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ProductEditIntentData;
import com.taldadex.durian.Activities.IntentData.ProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.ReplyViewIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.ProductOrderActivity;
import com.taldadex.durian.Activities.ProductRegistrationActivity;
import com.taldadex.durian.Activities.ReplyViewActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TransactionStatementActivity;
import com.taldadex.durian.Activities.UserShopActivity;
import com.taldadex.durian.Activities.VtrViewActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.ShopBuyNowBottomSheet;
import com.taldadex.durian.BottomSheet.ShopBuyNowBottomSheetData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerView;
import com.taldadex.durian.Components.Advertisement.AdvertisementBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.Advertisement.AdvertisementInfoItem;
import com.taldadex.durian.Components.ComponentAdvertisementBannerView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentAdvertisementViewData;
import com.taldadex.durian.Components.ComponentData.ComponentImageBannerViewData;
import com.taldadex.durian.Components.ComponentData.ComponentListItemLinearViewData;
import com.taldadex.durian.Components.ComponentDivideView;
import com.taldadex.durian.Components.ComponentImageBannerView;
import com.taldadex.durian.Components.ComponentListItemLinearView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerInfoItem;
import com.taldadex.durian.Components.ImageBanner.ImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.ListItemCell.GenericListItemCell;
import com.taldadex.durian.Components.ListItemCell.ListItemLinearViewItem;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeCommentData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.DataModule.DataItemTypeReplyData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeVtrRoomRegistrationData;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.InformationDialogItem;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * This class is the listener for every view and component it builds: clicks, pull-to-refresh,
 * error-view buttons, banner and comment-cell taps, the buy-now sheet result and
 * information-dialog buttons all land here and share the fields below. The error-view, onClick and
 * image-banner handlers check MIN_CLICK_INTERVAL against the application-wide last click time. The
 * advertisement, comment-cell, bottom-sheet and dialog callbacks do not make that check.
 */
public class ProductViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ComponentImageBannerView.ComponentImageBannerViewListener, ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener, ComponentDivideView.ComponentDivideViewListener, ComponentListItemLinearView.ComponentListItemLinearViewListener, ShopBuyNowBottomSheet.ShopBuyNowBottomSheetListener, InformationDialog.InformationDialogListener {
    /**
     * Inflated once in onCreateView and then reused. onActivityCreated looks up every child view
     * from it, so it must be set before that runs.
     */
    private View mainView;

    private CustomSwipeToRefresh swipeLayout;
    private CommonErrorView fragment_product_view_error_view;
    /**
     * These overlays are toggled by setProductInfo. The sold-out overlay shows for an AVAILABLE
     * product whose quantity is 0 or less, and the three unavailable overlays show for any other
     * trade state.
     */
    private FrameLayout fragment_product_view_sold_out_view;
    private FrameLayout fragment_product_view_unavailable_view;
    private FrameLayout fragment_product_writer_info_view_unavailable_view;
    private FrameLayout fragment_product_etc_info_view_unavailable_view;
    /**
     * Rounded bottom edge under the image pager. setProductInfo switches its background between
     * the normal and the dimmed drawable according to the trade state.
     */
    private View fragment_product_view_image_bottom_round_layout;

    private FrameLayout fragment_product_view_share_left_button;
    private ImageView fragment_product_view_share_left_button_iconview;
    private TextView fragment_product_view_share_left_button_titleview;
    private FrameLayout fragment_product_view_share_right_button;

    private TextView fragment_product_view_info_report_textview;
    private LinearLayout fragment_product_view_share;

    /**
     * Mode flags for setDynamicLink: COPY puts the short link on the clipboard and LINK opens the
     * system share chooser. They are compared with ==, so no other value does anything.
     */
    public static int IS_SHARE_COPY = 90011;
    public static int IS_SHARE_LINK = 90012;

    /**
     * Host callback for leaving the screen and for the toolbar delete/edit states. Every use is
     * null-checked, so a fragment built without a listener simply skips those notifications.
     */
    private ProductViewFragmentListener productViewFragmentListener = null;

    private TextView fragment_product_view_product_info_title_textview;
    private TextView fragment_product_view_product_info_price_textview;
    private TextView fragment_product_view_product_info_category_textview;
    private TextView fragment_product_view_product_info_date_textview;
    private TextView fragment_product_view_product_info_quantity_textview;
    private TextView fragment_product_view_info_description_textview;

    /**
     * The image pager area and the image-viewer button are shown or hidden together by
     * setImageBannerView, depending on whether the product has any images.
     */
    private LinearLayout fragment_product_view_image_viewpager_area;
    private FrameLayout fragment_product_view_image_viewpager_contents;
    private RelativeLayout fragment_product_view_image_viewpager_bottom_area;
    private TextView fragment_product_view_image_viewpager_bottom_area_position_infotext;
    private FrameLayout fragment_product_view_imageview_button;

    private FrameLayout fragment_product_view_banner_viewpager_contents;
    private LinearLayout fragment_product_view_banner_viewpager_area;

    /**
     * The author card. setProductWriterInfo fills it, and a tap on the writer button opens the
     * author's shop through goUserShopActivity.
     */
    private FrameLayout fragment_product_view_writer_info_button;
    private LinearLayout fragment_product_view_writer_info_contents;
    private ImageView fragment_product_view_writer_info_contents_imageView;
    private TextView fragment_product_view_writer_info_writer_textview;

    /**
     * The comment header count, the comment-input button, the preview list container and the
     * button that opens the full comment screen. The two buttons go through the certification gate
     * in loadUserData before anything opens.
     */
    private TextView fragment_product_view_comment_area_commentsview;
    private FrameLayout fragment_product_view_comment_button;
    private LinearLayout fragment_product_view_comment_contents;
    private FrameLayout fragment_product_view_commentview_button;

    /**
     * Badges for the trade type, trade state and delivery type. setProductInfo and
     * setDeliveryTypeIcon fill their text as bold HTML.
     */
    private FrameLayout fragment_product_view_transaction_type_icon;
    private TextView fragment_product_view_transaction_type_icon_titleview;

    private FrameLayout fragment_product_view_transaction_state_icon;
    private TextView fragment_product_view_transaction_state_icon_titleview;

    private FrameLayout fragment_product_view_delivery_type_icon;
    private TextView fragment_product_view_delivery_type_icon_titleview;
    private TextView fragment_product_view_delivery_cost_titleview;
    private LinearLayout fragment_product_view_delivery_info_area;

    /**
     * Bottom action bar with three alternative layouts. setBottomArea shows at most one of type1
     * (two buttons) and type2 (one button) and keeps type3 hidden. Only the buttons of the layout
     * it shows are made clickable.
     */
    private FrameLayout fragment_product_view_bottom_area;
    private LinearLayout fragment_product_view_bottom_type1;
    private FrameLayout fragment_product_view_bottom_type1_left_button;
    private FrameLayout fragment_product_view_bottom_type1_right_button;
    private LinearLayout fragment_product_view_bottom_type2;
    private FrameLayout fragment_product_view_bottom_type2_button;
    private LinearLayout fragment_product_view_bottom_type3;
    private FrameLayout fragment_product_view_bottom_type3_button;

    /**
     * Direct-deal row. It is shown only when the product has a non-blank location.
     */
    private LinearLayout fragment_product_view_directdeal_info_area;
    private TextView fragment_product_view_directdeal_info_textview;
    private TextView fragment_product_view_directdeal_info_location_textview;

    /**
     * Badge next to the trade icons. setBargainView gives it bargain or regular-price text for
     * non-BUY listings, and the comments text for BUY listings that have comments.
     */
    private FrameLayout fragment_product_view_transaction_bargain_state_icon;
    private TextView fragment_product_view_transaction_bargain_state_icon_titleview;

    /**
     * Comments badge. setCommentsTextView and setProductInfo hide it and clear its text in several
     * cases.
     */
    private FrameLayout fragment_product_view_transaction_comments_state_icon;
    private TextView fragment_product_view_transaction_comments_state_icon_titleview;

    private ImageView fragment_product_view_writer_info_button_iconview;

    /**
     * Opens a KakaoTalk channel chat through onClick. setBottomArea hides it when the signed-in
     * user is the listing's author.
     */
    private LinearLayout fragment_kakao_qna_button;


    /**
     * Reusable components. The image and advertisement banners are created on the first non-empty
     * data, and they are destroyed and set to null when their data becomes empty. The comment list
     * is created once in onActivityCreated and never replaced.
     */
    private ComponentImageBannerView componentImageBannerView;
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    private ComponentListItemLinearView componentListItemLinearView;


    /**
     * Carries the id of the listing to show. loadData, deleteData, getPromotionDeepLink and
     * goProductOrderActivity read getItemId from it, so newInstance must set it before the first
     * refresh.
     */
    private ProductViewIntentData productViewIntentData;

    /**
     * The last successful product detail response. It stays null until loadData succeeds, and most
     * navigation helpers show an access-error toast while it is null. setCommentsTextView,
     * setCommentView and setBargainView read it directly rather than their arguments, so loadData
     * assigns it before calling them.
     */
    private DataItemTypeProductDetailData receiveProductData;
    /**
     * A single-element list that wraps receiveProductData. It is rebuilt on each successful load
     * and handed to the buy-now bottom sheet in onClick.
     */
    private List<DataItemTypeProductDetailData> productDataList;

    /**
     * Tag of the gated action the user last started: BUY_NOW_BUTTON, VTR_BUTTON,
     * COMMENT_INPUT_BUTTON or COMMENTVIEW_BUTTON. None of the resume branches match until a button
     * sets it, and nothing clears it after use, so a later resume acts on the most recent tag.
     */
    private Object pendingButtonTag = "";
    /**
     * Items and quantities chosen in the buy-now bottom sheet. goProductOrderActivity reads only
     * its first entry. The list is passed back into the sheet the next time it opens, and it stays
     * null until the sheet reports a selection.
     */
    private List<ShoppingProductListData> shoppingProductList;

    /**
     * The author's user record, fetched by userInfoData after each product load. loadUserData lets
     * a gated action continue only when this record's certification code is CONFIRM. While it is
     * still null, a certified user gets the information dialog instead.
     */
    private DataItemTypeUserInfoData loadSellerData = null;

    /**
     * Values are assigned directly on the new instance instead of through an arguments Bundle, so
     * they exist only on this object. An instance created any other way has no intent data and no
     * listener.
     */
    public static ProductViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ProductViewIntentData productViewIntentData, ProductViewFragmentListener fragmentListener)  {
		ProductViewFragment fragment = new ProductViewFragment();
		fragment.fragmentViewItem = fragmentViewItem;
		fragment.isFirstView = isFirstView;
        fragment.productViewIntentData = productViewIntentData;
		fragment.productViewFragmentListener = fragmentListener;
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is cached in mainView, so a later onCreateView returns the same
        // hierarchy and the views bound in onActivityCreated stay attached to it.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_product_view, container, false);
            // mContext holds the application context. It is cast to MainApplication throughout for
            // the shared user info, code tables, progress indicator and click timing.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("ProductViewFragment - onActivityCreated()");

        // Pull-to-refresh reports to onRefresh on this fragment.
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_product_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_product_view_image_viewpager_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_image_viewpager_area);
        fragment_product_view_image_viewpager_contents = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_image_viewpager_contents);
        fragment_product_view_image_viewpager_bottom_area = (RelativeLayout) mainView.findViewById(R.id.fragment_product_view_image_viewpager_bottom_area);
        fragment_product_view_image_viewpager_bottom_area_position_infotext = (TextView) mainView.findViewById(R.id.fragment_product_view_image_viewpager_bottom_area_position_infotext);


        fragment_product_view_transaction_type_icon = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_transaction_type_icon);
        fragment_product_view_transaction_type_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_product_view_transaction_type_icon_titleview);

        fragment_product_view_transaction_state_icon = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_transaction_state_icon);
        fragment_product_view_transaction_state_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_product_view_transaction_state_icon_titleview);

        fragment_product_view_product_info_title_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_product_info_title_textview);
        fragment_product_view_product_info_price_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_product_info_price_textview);
        fragment_product_view_product_info_category_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_product_info_category_textview);
        fragment_product_view_product_info_date_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_product_info_date_textview);
        fragment_product_view_product_info_quantity_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_product_info_quantity_textview);

        fragment_product_view_delivery_info_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_delivery_info_area);
        fragment_product_view_delivery_type_icon = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_delivery_type_icon);
        fragment_product_view_delivery_type_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_product_view_delivery_type_icon_titleview);
        fragment_product_view_delivery_cost_titleview = (TextView) mainView.findViewById(R.id.fragment_product_view_delivery_cost_titleview);

        fragment_product_view_sold_out_view = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_sold_out_view);
        fragment_product_view_unavailable_view = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_unavailable_view);
        fragment_product_writer_info_view_unavailable_view = (FrameLayout) mainView.findViewById(R.id.fragment_product_writer_info_view_unavailable_view);
        fragment_product_etc_info_view_unavailable_view = (FrameLayout) mainView.findViewById(R.id.fragment_product_etc_info_view_unavailable_view);
        fragment_product_view_image_bottom_round_layout = mainView.findViewById(R.id.fragment_product_view_image_bottom_round_layout);


        fragment_product_view_directdeal_info_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_directdeal_info_area);
        fragment_product_view_directdeal_info_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_directdeal_info_textview);
        fragment_product_view_directdeal_info_location_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_directdeal_info_location_textview);

        fragment_product_view_share_left_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_share_left_button);
        fragment_product_view_share_left_button.setOnClickListener(this);

        fragment_product_view_share_left_button_iconview = (ImageView) mainView.findViewById(R.id.fragment_product_view_share_left_button_iconview);
        fragment_product_view_share_left_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_view_share_left_button_titleview);

        fragment_product_view_share_right_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_share_right_button);
        fragment_product_view_share_right_button.setOnClickListener(this);

        fragment_product_view_info_report_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_info_report_textview);
        fragment_product_view_info_report_textview.setOnClickListener(this);
        fragment_product_view_share = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_share);

        fragment_product_view_info_description_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_info_description_textview);

        fragment_product_view_imageview_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_imageview_button);
        fragment_product_view_imageview_button.setOnClickListener(this);

        fragment_product_view_banner_viewpager_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_banner_viewpager_area);
        fragment_product_view_banner_viewpager_contents = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_banner_viewpager_contents);

        fragment_product_view_writer_info_contents = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_writer_info_area);
        fragment_product_view_writer_info_contents_imageView = (ImageView) mainView.findViewById(R.id.fragment_product_view_writer_info_contents_imageView);
        fragment_product_view_writer_info_writer_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_writer_info_writer_textview);

        fragment_product_view_writer_info_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_writer_info_button);
        fragment_product_view_writer_info_button.setOnClickListener(this);

        fragment_product_view_comment_area_commentsview = (TextView) mainView.findViewById(R.id.fragment_product_view_comment_area_commentsview);

        fragment_product_view_comment_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_comment_button);
        fragment_product_view_comment_button.setOnClickListener(this);

        fragment_product_view_comment_contents = (LinearLayout)  mainView.findViewById(R.id.fragment_product_view_comment_contents);

        fragment_product_view_commentview_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_commentview_button);
        fragment_product_view_commentview_button.setOnClickListener(this);

        // The comment preview is one ComponentListItemLinearView, added to the comment container
        // once with an all-zero margin and padding and a white background. setCommentView only
        // swaps its items, and taps on its cells come back through onClickListItemLinearViewCell.
        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
        ComponentListItemLinearViewData componentListItemLinearViewData = new ComponentListItemLinearViewData(ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_COMMENT, commonComponentData);
        componentListItemLinearView = new ComponentListItemLinearView(mContext, "ListItemLinearViewTypeCommnet", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, componentListItemLinearViewData, ProductViewFragment.this);
        fragment_product_view_comment_contents.addView(componentListItemLinearView);

        fragment_product_view_bottom_area = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_bottom_area);
        fragment_product_view_bottom_type1 = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_bottom_type1);
        fragment_product_view_bottom_type1_left_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_bottom_type1_left_button);
        fragment_product_view_bottom_type1_right_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_bottom_type1_right_button);
        fragment_product_view_bottom_type2 = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_bottom_type2);
        fragment_product_view_bottom_type2_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_bottom_type2_button);
        fragment_product_view_bottom_type3 = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_bottom_type3);
        fragment_product_view_bottom_type3_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_bottom_type3_button);

        fragment_product_view_transaction_bargain_state_icon = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_transaction_bargain_state_icon);
        fragment_product_view_transaction_bargain_state_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_product_view_transaction_bargain_state_icon_titleview);

        fragment_product_view_transaction_comments_state_icon = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_transaction_comments_state_icon);
        fragment_product_view_transaction_comments_state_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_product_view_transaction_comments_state_icon_titleview);

        fragment_product_view_writer_info_button_iconview = (ImageView) mainView.findViewById(R.id.fragment_product_view_writer_info_button_iconview);
        fragment_product_view_writer_info_button_iconview.setColorFilter(ContextCompat.getColor(mContext, R.color.base_color_type1412));

        fragment_kakao_qna_button = (LinearLayout) mainView.findViewById(R.id.fragment_kakao_qna_button);
        fragment_kakao_qna_button.setOnClickListener(this);

        // The error view starts with the READY type. loadData switches it to NONE on success, or
        // to RETRY or BACK on failure, and its buttons report to onClickErrorViewButton.
        fragment_product_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_product_view_error_view);
        fragment_product_view_error_view.setViewPadding(new PaddingDataType(0,0,0,112));
        fragment_product_view_error_view.setCommonErrorViewListener(this);
        fragment_product_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // The bottom buttons get this fragment as their listener but start unclickable, and the
        // bar starts hidden. Only setBottomArea enables the buttons for the case it picks, so the
        // bar reacts to nothing before product data arrives.
        fragment_product_view_bottom_type1_left_button.setOnClickListener(this);
        fragment_product_view_bottom_type1_left_button.setClickable(false);

        fragment_product_view_bottom_type1_right_button.setOnClickListener(this);
        fragment_product_view_bottom_type1_right_button.setClickable(false);

        fragment_product_view_bottom_type2_button.setOnClickListener(this);
        fragment_product_view_bottom_type2_button.setClickable(false);

        fragment_product_view_bottom_type3_button.setOnClickListener(this);
        fragment_product_view_bottom_type3_button.setClickable(false);

        fragment_product_view_bottom_area.setVisibility(View.GONE);
        fragment_product_view_bottom_type1.setVisibility(View.GONE);
        fragment_product_view_bottom_type2.setVisibility(View.GONE);
        fragment_product_view_bottom_type3.setVisibility(View.GONE);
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
        MMUtil.log("ProductViewFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("ProductViewFragment - onFragmentSelected()");
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("ProductViewFragment - onFragmentDeselected()");
    }

    @Override
    public void onFragmentEvent(int eventType) {

    }

    /**
     * Fetches the product detail for productViewIntentData's item id and shows the progress
     * indicator until a callback arrives. On success it fills the whole screen; on failure it
     * swaps in the matching error view.
     */
    private void loadData()  {
        ((MainApplication) mContext).progressON(getActivity());

        String productId = productViewIntentData.getItemId();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DETAIL, ""+productId, new DataModule.DataModuleListener<DataItemTypeProductDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeProductDetailData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // A success code with a null body is treated as a missing listing, and the error
                // view then offers only going back. Any other code that arrives in onResult does
                // nothing beyond hiding the progress indicator.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        // Stored first because the comment, comment-count and bargain setters
                        // below read receiveProductData for the trade type and the author.
                        receiveProductData = resultData;

                        // Whether the list is created here or cleared and refilled, it ends up
                        // holding exactly this one product, so the buy-now sheet sees only the
                        // listing currently shown.
                        if (productDataList == null) {
                            productDataList = new ArrayList<>();
                            productDataList.add(receiveProductData);
                        } else {
                            productDataList.clear();
                            productDataList.add(receiveProductData);
                        }

                        // The setters run in this order on every load. setProductInfo hides the
                        // comments and bargain badges for COMPLETE and UNAVAILABLE listings before
                        // setCommentsTextView and setBargainView set their text. The calls below
                        // dereference getUserId, so the response must carry an author.
                        setImageBannerView(resultData.getImages());
                        setProductInfo(resultData);
                        setDeliveryTypeIcon(resultData);
                        setProductInfoDirectInfo(resultData);
                        setProductWriterInfo(resultData.getUserId());
                        setCommentsTextView(resultData.getComments());
                        setCommentView(resultData.getCommentList());
                        // setBottomArea and setToolbarViewOptionButtons both compare this author
                        // id with the signed-in user id. The author gets toolbar edit/delete
                        // states, and other users get the bottom buy/contact bar.
                        setBottomArea(resultData.getUserId().getId(), resultData.getTransactionState(), resultData.getQuantity(), resultData.getTransactionType());
                        setBargainView(resultData.getBargain_yn(), resultData.getComments());
                        setToolbarViewOptionButtons(resultData.getUserId().getId(), resultData.getTransactionState());
                        fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                        // Fetched after the screen is filled. The certification stored by this
                        // request is what loadUserData checks before it resumes a gated action.
                        userInfoData(resultData.getUserId().getId());
                    } else {
                        // No product came back, so the host hides both toolbar buttons.
                        setToolbarViewOptionButtons(null, 0);
                        fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                // Failure codes map to error-view types. FAILURE, PACKET, SIGNIN, STATUS_FAILURE
                // and ERROR offer retry; FAILURE_BACK offers going back. PACKET and SIGNIN also
                // reset the stored user info through init first. The last two show the generic
                // network string instead of the server message.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, resultMessage);
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }

                // This runs for every failure code, including codes no branch above matched, so
                // after a failure the toolbar drops any owner buttons from an earlier load.
                setToolbarViewOptionButtons(null, 0);
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Deletes the listing with the same item id that loadData uses. On success the error view
     * returns to READY, the toolbar buttons are removed, and the host is asked to go back with the
     * PRODUCT_VIEW RETURN code.
     */
    private void deleteData()  {
        ((MainApplication) mContext).progressON(getActivity());

        String productId = productViewIntentData.getItemId();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DELETE, ""+productId, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_complete), Toast.LENGTH_LONG).show();

                // Only the success code clears the screen and leaves. Any other code received in
                // onResult keeps the screen as it is.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
                    setToolbarViewOptionButtons(null, 0);

                    if (productViewFragmentListener !=  null) {
                        productViewFragmentListener.onGoBack(ProductViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();

                    if (productViewFragmentListener !=  null) {
                        productViewFragmentListener.onGoBack(ProductViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN);
                    }
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, resultMessage, Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_error), Toast.LENGTH_LONG).show();
                } else if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_error), Toast.LENGTH_LONG).show();
                }

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }


    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);
        advertisementData();
        loadData();
    }

    /**
     * Public entry for the host's edit button. A blank signed-in user id sends the user to sign-in
     * with the default return type, whose result refreshes this screen. Otherwise the registration
     * screen opens in edit mode.
     */
    public void editProduct() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            goProductRegistrationActivity();
        }
    }

    /**
     * Public entry for the host's delete button. It uses the same sign-in check as editProduct and
     * then calls deleteData with no confirmation step of its own.
     */
    public void deleteProduct() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            deleteData();
        }
    }

    /**
     * Builds each label as an HTML string and renders it with Html.fromHtml, so the bold tags in
     * the type and state labels are applied and any markup inside server text is interpreted.
     * Trade type, state, currency and category codes are turned into local names through the app
     * code table for the current app language.
     */
    private void setProductInfo(DataItemTypeProductDetailData resultData) {
        String appLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        StringBuilder transactionTypeText = new StringBuilder();
        transactionTypeText.append("<b>");
        transactionTypeText.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, resultData.getTransactionType(), appLanguage));
        transactionTypeText.append("</b>");

        StringBuilder transactionStateText = new StringBuilder();
        transactionStateText.append("<b>");
        transactionStateText.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, resultData.getTransactionState(), appLanguage));
        transactionStateText.append("</b>");

        StringBuilder productTitleText = new StringBuilder();
        productTitleText.append(resultData.getTitle());

        StringBuilder productPriceText = new StringBuilder();
        // MMUtil.amountExpression formats the price in the bold amount style with the local
        // currency name as a small unit. The exact text comes from MMUtil.
        productPriceText.append(
                MMUtil.amountExpression(
                        resultData.getPrice(),
                        ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                        productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, resultData.getCurrencyCode(), appLanguage),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
                        true
                )
        );

        StringBuilder categoryText = new StringBuilder();
        categoryText.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, resultData.getCategory(), appLanguage));

        MMUtil.e_log("여기로 오는거 맞는지? " + resultData.getUp_reg_date());

        StringBuilder regDateText = new StringBuilder();
        regDateText.append(MMUtil.dateToString(resultData.getUp_reg_date(), mContext.getString(R.string.common_date_format_yyyymmddhhmmss)));

        StringBuilder quantityDateText = new StringBuilder();
        quantityDateText.append(mContext.getString(R.string.fragment_product_view_product_quantity_title));
        quantityDateText.append(" ");
        quantityDateText.append(resultData.getQuantity());

        StringBuilder descriptionText = new StringBuilder();
        // Html.fromHtml treats plain newlines as spaces, so each newline becomes a br tag to keep
        // the line breaks. For example, a description of two lines separated by one newline still
        // renders as two lines.
        descriptionText.append(resultData.getDescription().replace("\n", "<br>"));


        if (resultData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {

        } else if (resultData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {

        }

        // AVAILABLE listings use the normal text colors and hide the unavailable overlays, and the
        // quantity decides the sold-out overlay. Every other state dims all six labels and shows
        // the unavailable overlays instead.
        if (resultData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
            fragment_product_view_product_info_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_product_view_product_info_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_product_view_product_info_category_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type25));
            fragment_product_view_product_info_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type25));
            fragment_product_view_product_info_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_product_view_info_description_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            // A quantity of 0 or less marks an otherwise available listing as sold out. A quantity
            // of 1 or more hides that overlay.
            if (resultData.getQuantity() > 0) {
                fragment_product_view_sold_out_view.setVisibility(View.GONE);
            } else {
                fragment_product_view_sold_out_view.setVisibility(View.VISIBLE);
            }
            fragment_product_view_unavailable_view.setVisibility(View.GONE);
            fragment_product_writer_info_view_unavailable_view.setVisibility(View.GONE);
            fragment_product_etc_info_view_unavailable_view.setVisibility(View.GONE);
            fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round);
        } else {
            fragment_product_view_product_info_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_product_view_product_info_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_product_view_product_info_category_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_product_view_product_info_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_product_view_product_info_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_product_view_info_description_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

            // COMPLETE and UNAVAILABLE both clear and hide the comments and bargain badges. Any
            // other state that is not AVAILABLE leaves those badges as they were.
            if (resultData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "COMPLETE")) {
                fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_comments_state_icon_titleview.setText("");
                fragment_product_view_transaction_bargain_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_bargain_state_icon_titleview.setText("");
            } else if (resultData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "UNAVAILABLE")) {
                fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_comments_state_icon_titleview.setText("");
                fragment_product_view_transaction_bargain_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_bargain_state_icon_titleview.setText("");
            }
            // The sold-out overlay is hidden in this branch, so it does not sit on top of the
            // unavailable overlay.
            fragment_product_view_sold_out_view.setVisibility(View.GONE);
            fragment_product_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_product_writer_info_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_product_etc_info_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round_dim);
        }


        // FROM_HTML_MODE_LEGACY exists from API 24 (N). Older devices use the single-argument
        // fromHtml, which behaves like legacy mode. The other setters in this class repeat the
        // same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_view_transaction_type_icon_titleview.setText(Html.fromHtml(transactionTypeText.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_transaction_state_icon_titleview.setText(Html.fromHtml(transactionStateText.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_title_textview.setText(Html.fromHtml(productTitleText.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_price_textview.setText(Html.fromHtml(productPriceText.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_category_textview.setText(Html.fromHtml(categoryText.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_date_textview.setText(Html.fromHtml(regDateText.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_quantity_textview.setText(Html.fromHtml(quantityDateText.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_info_description_textview.setText(Html.fromHtml(descriptionText.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_view_transaction_type_icon_titleview.setText(Html.fromHtml(transactionTypeText.toString()));
            fragment_product_view_transaction_state_icon_titleview.setText(Html.fromHtml(transactionStateText.toString()));
            fragment_product_view_product_info_title_textview.setText(Html.fromHtml(productTitleText.toString()));
            fragment_product_view_product_info_price_textview.setText(Html.fromHtml(productPriceText.toString()));
            fragment_product_view_product_info_category_textview.setText(Html.fromHtml(categoryText.toString()));
            fragment_product_view_product_info_date_textview.setText(Html.fromHtml(regDateText.toString()));
            fragment_product_view_product_info_quantity_textview.setText(Html.fromHtml(quantityDateText.toString()));
            fragment_product_view_info_description_textview.setText(Html.fromHtml(descriptionText.toString()));
        }
    }

    /**
     * Converts image records to banner items in server order; a null list counts as empty. The
     * first non-empty list creates the banner component, later lists only replace its items, and
     * an empty list tears it down so the next non-empty list starts with a new component.
     */
    private void setImageBannerView(List<DataItemTypeImageData> imageDataList) {
        List<ImageBannerInfoItem> imageList = new ArrayList();

        if (imageDataList != null) {
            for (int i = 0; i < imageDataList.size(); i++) {
                DataItemTypeImageData imageData = imageDataList.get(i);
                imageList.add(new ImageBannerInfoItem(ApplicationCommonData.IMAGE_BANNER_VIEW_DEFAULT, imageData.getId(), imageData.getPath()));
            }
        }

        // The pager area and the image-viewer button are visible only when there is at least one
        // image.
        if (imageList.size() > 0) {
            fragment_product_view_imageview_button.setVisibility(View.VISIBLE);
            fragment_product_view_image_viewpager_area.setVisibility(View.VISIBLE);

            if (componentImageBannerView != null) {
                componentImageBannerView.setImageBannerList(imageList);
            } else {
                // 720 by 405 is a 16:9 shape (720 / 16 = 45, and 45 × 9 = 405). It is passed to
                // the component's data together with a light gray background.
                CommonComponentData commonComponentData = new CommonComponentData(720, 405, "#F6F6F6", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
                ComponentImageBannerViewData componentImageBannerViewData = new ComponentImageBannerViewData(ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_DEFAULT, commonComponentData);
                componentImageBannerView = new ComponentImageBannerView(mContext, "ProductViewImageBannerView", ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW, componentImageBannerViewData, ProductViewFragment.this);
                fragment_product_view_image_viewpager_contents.addView(componentImageBannerView);
                componentImageBannerView.setImageBannerList(imageList);
            }
        } else  {
            // removeAllViews detaches the old component before destroyView is called on it.
            // Setting the field to null is what makes the next non-empty list build a new
            // component.
            fragment_product_view_image_viewpager_contents.removeAllViews();
            if (componentImageBannerView != null) {
                componentImageBannerView.destroyView();
                componentImageBannerView = null;
            }
            fragment_product_view_image_viewpager_area.setVisibility(View.GONE);
            fragment_product_view_imageview_button.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE. The null check makes a call that comes
     * before onActivityCreated has bound the view do nothing.
     */
    public void setVisibilityImageViewPagerBottomArea(int isVisible) {
        if (fragment_product_view_image_viewpager_bottom_area != null) {
            fragment_product_view_image_viewpager_bottom_area.setVisibility(isVisible);
        }
    }

    /**
     * Renders the page counter from a zero-based position. Position 0 with 3 items shows a bold "1
     * / 3", and position 2 shows "3 / 3". It is called through onImageViewerInfo whenever the
     * banner reports a page.
     */
    private void setImageViewPagerInfo(int position, int itemSize) {
        StringBuilder str = new StringBuilder();
        str.append("<b>");
        str.append(position+1);
        str.append(" / ");
        str.append(itemSize);
        str.append("</b>");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(str.toString()));
        }
    }

    /**
     * Only USED-section listings whose delivery type is not NONE show the delivery row. The type
     * name is bold, and a cost line is added only when the type is PREPAID and the cost is above
     * 0. The colors below follow the trade state whether or not the row is visible.
     */
    private void setDeliveryTypeIcon(DataItemTypeProductDetailData resultData) {
        String appLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        if (resultData.getSection() == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
            if (resultData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                fragment_product_view_delivery_info_area.setVisibility(View.GONE);
            } else {
                fragment_product_view_delivery_info_area.setVisibility(View.VISIBLE);
                StringBuilder str = new StringBuilder();
                str.append("<b>");
                str.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, resultData.getDeliveryType(), appLanguage));
                str.append("</b>");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    fragment_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(str.toString()));
                }

                // The cost is wrapped as "( +", then the formatted amount with currency, then "
                // )". A cost of 0 or a type other than PREPAID hides the line; for example, a
                // prepaid listing with a cost of 0 shows the type badge only.
                if (resultData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID") && resultData.getDeliveryCost() > 0) {
                    fragment_product_view_delivery_cost_titleview.setVisibility(View.VISIBLE);
                    StringBuilder str2 = new StringBuilder();
                    str2.append("( +");
                    str2.append(
                            MMUtil.amountExpression(
                                    resultData.getDeliveryCost(),
                                    ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,
                                    productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, resultData.getCurrencyCode(), appLanguage),
                                    ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
                                    true
                            )
                    );
                    str2.append(" )");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fragment_product_view_delivery_cost_titleview.setText(Html.fromHtml(str2.toString(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        fragment_product_view_delivery_cost_titleview.setText(Html.fromHtml(str2.toString()));
                    }
                } else {
                    fragment_product_view_delivery_cost_titleview.setVisibility(View.GONE);
                }
            }
        } else {
            fragment_product_view_delivery_info_area.setVisibility(View.GONE);
        }

        // AVAILABLE uses the bordered badge and the accent color. Every other state uses the dim
        // badge and gray text, matching the dimming in setProductInfo.
        if (resultData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
            fragment_product_view_delivery_type_icon.setBackgroundResource(R.drawable.round_border_type_3_9);
            fragment_product_view_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
            fragment_product_view_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
        } else {
            fragment_product_view_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_3);
            fragment_product_view_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_product_view_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }
    }

    /**
     * Shows the direct-deal row only when the location is non-null and not blank; otherwise the
     * row is hidden and nothing else is touched. When shown, the heading and the location text are
     * rendered as two separate labels.
     */
    private void setProductInfoDirectInfo(DataItemTypeProductDetailData resultData) {
        if (resultData.getLocation() == null || resultData.getLocation().trim().equals("")) {
            fragment_product_view_directdeal_info_area.setVisibility(View.GONE);
        } else {
            fragment_product_view_directdeal_info_area.setVisibility(View.VISIBLE);
            ((MainApplication) mContext).getCurrentLanguage();
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
            StringBuilder str = new StringBuilder();
            str.append("<b>");
            // Delivery type NONE means direct deal only, so the exclusive heading is used. Any
            // other delivery type uses the heading that presents direct deal as one option.
            if (resultData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                str.append(mContext.getString(R.string.fragment_product_view_directdeal_info_exclusive_title));
            } else {
                str.append(mContext.getString(R.string.fragment_product_view_directdeal_info_possibility_title));
            }
            str.append("</b>");

            StringBuilder str2 = new StringBuilder();
            str2.append(resultData.getLocation());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_view_directdeal_info_textview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_product_view_directdeal_info_location_textview.setText(Html.fromHtml(str2.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_view_directdeal_info_textview.setText(Html.fromHtml(str.toString()));
                fragment_product_view_directdeal_info_location_textview.setText(Html.fromHtml(str2.toString()));
            }
        }
    }

    /**
     * Fills the author card from the user object embedded in the product, and hides the whole card
     * when that object is null. The author's tag is passed through Html.fromHtml like the other
     * labels, so any markup in it is interpreted.
     */
    private void setProductWriterInfo(DataItemTypeUserInfoData resultData) {
        if (resultData != null) {
            fragment_product_view_writer_info_contents.setVisibility(View.VISIBLE);

            // The avatar is the first image's path when that path is present and not blank.
            // Otherwise it is the default profile drawable. In every case it is loaded at 48dp
            // square with center and circle crops.
            if (resultData.getImages() != null && resultData.getImages().size() > 0) {
                DataItemTypeImageData imageData = resultData.getImages().get(0);

                if (imageData.getPath() != null && !imageData.getPath().trim().equals("")) {
                    Glide.with(mContext).load(imageData.getPath())
                            .override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48))
                            .centerCrop()
                            .apply(new RequestOptions().circleCrop())
                            .into(fragment_product_view_writer_info_contents_imageView);
                } else {
                    Glide.with(mContext).load(R.drawable.defult_profile_image)
                            .override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48))
                            .centerCrop()
                            .apply(new RequestOptions().circleCrop())
                            .into(fragment_product_view_writer_info_contents_imageView);
                }
            } else {
                Glide.with(mContext).load(R.drawable.defult_profile_image)
                        .override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(fragment_product_view_writer_info_contents_imageView);
            }

            StringBuilder str = new StringBuilder();
            str.append(resultData.getUserTag());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_view_writer_info_writer_textview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_view_writer_info_writer_textview.setText(Html.fromHtml(str.toString()));
            }
        } else {
            fragment_product_view_writer_info_contents.setVisibility(View.GONE);
        }
    }

    /**
     * Same lifecycle as the image banner: it is created for the first non-empty list, its items
     * are replaced afterwards, and it is destroyed and set to null for an empty or null list.
     * stopNextAdvertisementBannerView is called before each list is set, for a new component and
     * for a reused one.
     */
    private void setAdvertisementBannerView(List<AdvertisementInfoItem> banners) {
        if (banners != null && banners.size() > 0) {
            fragment_product_view_banner_viewpager_area.setVisibility(View.VISIBLE);
            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(banners);
            } else {
                // 720 by 140 matches the size that advertisementData assigns to SUB-BANNER items.
                CommonComponentData commonComponentData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0,0,0,0), new PaddingDataType(0,0,0,0));
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "ProductViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, ProductViewFragment.this);
                fragment_product_view_banner_viewpager_contents.addView(componentAdvertisementBannerView);
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(banners);
            }
        } else {
            // Clearing the container and destroying the component means a failed or empty
            // advertisement response does not leave an old banner behind.
            fragment_product_view_banner_viewpager_contents.removeAllViews();
            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
            fragment_product_view_banner_viewpager_area.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the host which delete and edit states to show. Only the author, whose id equals the
     * signed-in user id, gets visible buttons: AVAILABLE gives active ones, COMPLETE and
     * UNAVAILABLE give inactive ones, and any other state gives GONE. Other users, or a null
     * author, get GONE for both.
     */
    private void setToolbarViewOptionButtons(String authorId, int transactionState) {
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        // A null authorId is how loadData and deleteData ask for both buttons to be hidden. The
        // transaction state of 0 that they pass with it is never compared.
        if (authorId != null && ((MainApplication) mContext).getUserInfoData().getUserId().equals(authorId)) {
            if (transactionState == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
                if (productViewFragmentListener != null) {
                    productViewFragmentListener.onToolbarViewOptionButtons(ProductViewFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_EDIT);
                }
            } else if (transactionState == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "COMPLETE")) {
                if (productViewFragmentListener != null) {
                    productViewFragmentListener.onToolbarViewOptionButtons(ProductViewFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_EDIT);
                }
            } else if (transactionState == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "UNAVAILABLE")) {
                if (productViewFragmentListener != null) {
                    productViewFragmentListener.onToolbarViewOptionButtons(ProductViewFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_INACTIVE_EDIT);
                }
            } else {
                if (productViewFragmentListener != null) {
                    productViewFragmentListener.onToolbarViewOptionButtons(ProductViewFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT);
                }
            }
        } else {
            if (productViewFragmentListener != null) {
                productViewFragmentListener.onToolbarViewOptionButtons(ProductViewFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT);
            }
        }
    }

    /**
     * Writes the raw comment count into the comment header; for example, 3 shows "3". For BUY
     * listings the comments badge is cleared and hidden. For other listings it is hidden at 0 and
     * given the comments string above 0; the visibility is left unchanged in that case.
     */
    private void setCommentsTextView(int commentCount) {
        StringBuilder commentsCountStr = new StringBuilder();
        commentsCountStr.append(commentCount);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_view_comment_area_commentsview.setText(Html.fromHtml(commentsCountStr.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_view_comment_area_commentsview.setText(Html.fromHtml(commentsCountStr.toString()));
        }

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        // The trade type comes from receiveProductData rather than a parameter, so loadData must
        // have stored the product before this call.
        if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
            fragment_product_view_transaction_comments_state_icon_titleview.setText("");
        } else {
            if (commentCount == 0) {
                fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_comments_state_icon_titleview.setText("");
            } else {
                fragment_product_view_transaction_comments_state_icon_titleview.setText(R.string.str_sell_stats_comments);
            }
        }
    }

    /**
     * Builds the comment preview: each comment is followed by its replies, and entries by the
     * listing's author get the WRITER cell types. Both size checks run after an add. So four
     * comments without replies, then a fifth comment with replies, gives the fifth comment at size
     * 5 plus one reply at size 6 before the loops exit; at most six cells appear.
     */
    private void setCommentView(List<DataItemTypeCommentData> resultData) {
        if (resultData != null && resultData.size() > 0) {

            List<ListItemLinearViewItem> commentList = new ArrayList<>();

            for (int k = 0; k < resultData.size(); k++) {
                DataItemTypeCommentData commentData = resultData.get(k);

                // A comment is marked as the author's only when both user objects and both ids are
                // non-null and the ids are equal. If any piece is missing, the normal comment cell
                // is used.
                if ((receiveProductData.getUserId() != null && commentData.getUserId() != null) && (receiveProductData.getUserId().getId() != null && commentData.getUserId().getId() != null) && (receiveProductData.getUserId().getId().equals(commentData.getUserId().getId()))) {
                    commentList.add(ListItemLinearViewItem.create(commentData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT_WRITER));
                } else {
                    commentList.add(ListItemLinearViewItem.create(commentData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT));
                }

                // Replies are checked the same way against the listing's author. A null reply list
                // adds nothing.
                if (commentData.getReplyList() != null) {
                    for (int j = 0; j < commentData.getReplyList().size(); j++) {
                        DataItemTypeReplyData replyData = commentData.getReplyList().get(j);

                        if ((receiveProductData.getUserId() != null && replyData.getUserId() != null) && (receiveProductData.getUserId().getId() != null && replyData.getUserId().getId() != null) && (receiveProductData.getUserId().getId().equals(replyData.getUserId().getId()))) {
                            commentList.add(ListItemLinearViewItem.create(replyData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY_WRITER));
                        } else {
                            commentList.add(ListItemLinearViewItem.create(replyData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY));
                        }

                        if (commentList.size() > 4) {
                            break;
                        }
                    }
                }

                if (commentList.size() > 4) {
                    break;
                }
            }

            componentListItemLinearView.setListItemLinearView(commentList);
            fragment_product_view_commentview_button.setVisibility(View.VISIBLE);
        } else {
            // With no comments, a single NO_DATA cell with a null item is shown and the
            // comment-view button is hidden. If that cell reports a tap, its null item matches
            // neither branch of onClickListItemLinearViewCell.
            List<ListItemLinearViewItem> commentList = new ArrayList<>();
            commentList.add(ListItemLinearViewItem.create(null, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_NO_DATA));
            componentListItemLinearView.setListItemLinearView(commentList);

            fragment_product_view_commentview_button.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the bottom bar. For a SELL listing in AVAILABLE state, a quantity of 1 or more shows
     * the two-button type1 bar and a quantity of 0 shows the single-button type2 bar. A BUY
     * listing in AVAILABLE state shows type2. A trade type other than SELL or BUY leaves the bar
     * as the previous call set it.
     */
    private void setBottomArea(String authorId, int transactionState, int quantity, int transactionType) {
        if (authorId != null) {
            // The author sees no bottom bar and no KakaoTalk button, and every bar button is made
            // unclickable.
            if (((MainApplication) mContext).getUserInfoData().getUserId().equals(authorId)) {
                fragment_kakao_qna_button.setVisibility(View.GONE);
                fragment_product_view_bottom_type1_left_button.setClickable(false);
                fragment_product_view_bottom_type1_right_button.setClickable(false);
                fragment_product_view_bottom_type2_button.setClickable(false);
                fragment_product_view_bottom_type3_button.setClickable(false);

                fragment_product_view_bottom_area.setVisibility(View.GONE);
                fragment_product_view_bottom_type1.setVisibility(View.GONE);
                fragment_product_view_bottom_type2.setVisibility(View.GONE);
                fragment_product_view_bottom_type3.setVisibility(View.GONE);
            } else {
                ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

                if (transactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    if (transactionState == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {

                        // Clickability is set together with visibility, so buttons in hidden
                        // layouts cannot receive clicks.
                        if (quantity >= 1) {
                            fragment_product_view_bottom_type1_left_button.setClickable(true);
                            fragment_product_view_bottom_type1_right_button.setClickable(true);
                            fragment_product_view_bottom_type2_button.setClickable(false);
                            fragment_product_view_bottom_type3_button.setClickable(false);

                            fragment_product_view_bottom_area.setVisibility(View.VISIBLE);
                            fragment_product_view_bottom_type1.setVisibility(View.VISIBLE);
                            fragment_product_view_bottom_type2.setVisibility(View.GONE);
                            fragment_product_view_bottom_type3.setVisibility(View.GONE);
                        } else {
                            fragment_product_view_bottom_type1_left_button.setClickable(false);
                            fragment_product_view_bottom_type1_right_button.setClickable(false);
                            fragment_product_view_bottom_type2_button.setClickable(true);
                            fragment_product_view_bottom_type3_button.setClickable(false);

                            fragment_product_view_bottom_area.setVisibility(View.VISIBLE);
                            fragment_product_view_bottom_type1.setVisibility(View.GONE);
                            fragment_product_view_bottom_type2.setVisibility(View.VISIBLE);
                            fragment_product_view_bottom_type3.setVisibility(View.GONE);
                        }
                    } else {
                        fragment_product_view_bottom_type1_left_button.setClickable(false);
                        fragment_product_view_bottom_type1_right_button.setClickable(false);
                        fragment_product_view_bottom_type2_button.setClickable(false);
                        fragment_product_view_bottom_type3_button.setClickable(false);

                        // INVISIBLE, unlike GONE, keeps the bar's height, so the content above
                        // does not move. The share row is removed in this branch because the
                        // listing is no longer available.
                        fragment_product_view_bottom_area.setVisibility(View.INVISIBLE);
                        fragment_product_view_bottom_type1.setVisibility(View.GONE);
                        fragment_product_view_bottom_type2.setVisibility(View.GONE);
                        fragment_product_view_bottom_type3.setVisibility(View.GONE);
                        fragment_product_view_share.setVisibility(View.GONE);
                    }
                } else if (transactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                    if (transactionState == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
                        fragment_product_view_bottom_type1_left_button.setClickable(false);
                        fragment_product_view_bottom_type1_right_button.setClickable(false);
                        fragment_product_view_bottom_type2_button.setClickable(true);
                        fragment_product_view_bottom_type3_button.setClickable(false);

                        fragment_product_view_bottom_area.setVisibility(View.VISIBLE);
                        fragment_product_view_bottom_type1.setVisibility(View.GONE);
                        fragment_product_view_bottom_type2.setVisibility(View.VISIBLE);
                        fragment_product_view_bottom_type3.setVisibility(View.GONE);
                    } else {
                        fragment_product_view_bottom_type1_left_button.setClickable(false);
                        fragment_product_view_bottom_type1_right_button.setClickable(false);
                        fragment_product_view_bottom_type2_button.setClickable(false);
                        fragment_product_view_bottom_type3_button.setClickable(false);

                        fragment_product_view_bottom_area.setVisibility(View.INVISIBLE);
                        fragment_product_view_bottom_type1.setVisibility(View.GONE);
                        fragment_product_view_bottom_type2.setVisibility(View.GONE);
                        fragment_product_view_bottom_type3.setVisibility(View.GONE);
                        fragment_product_view_share.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // A null author id also hides the bar with INVISIBLE and disables every button. The
            // share row is left as it is.
            fragment_product_view_bottom_type1_left_button.setClickable(false);
            fragment_product_view_bottom_type1_right_button.setClickable(false);
            fragment_product_view_bottom_type2_button.setClickable(false);
            fragment_product_view_bottom_type3_button.setClickable(false);

            fragment_product_view_bottom_area.setVisibility(View.INVISIBLE);
            fragment_product_view_bottom_type1.setVisibility(View.GONE);
            fragment_product_view_bottom_type2.setVisibility(View.GONE);
            fragment_product_view_bottom_type3.setVisibility(View.GONE);
        }
    }

    /**
     * For BUY listings, the badge shows the comments string when there are comments, and it is
     * cleared and hidden at 0, mirroring setCommentsTextView. For other listings bargain_yn
     * decides.
     */
    private void setBargainView(String bargain_yn, int comments) {

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            if (comments == 0) {
                fragment_product_view_transaction_bargain_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_bargain_state_icon_titleview.setText("");
            } else {
                fragment_product_view_transaction_bargain_state_icon_titleview.setText(R.string.str_sell_stats_comments);
            }
        } else {
            // Only the exact value "Y" gives the bargain text. A null value or anything else, such
            // as "N" or a lowercase "y", gives the regular-price text.
            if (bargain_yn == null) {
                fragment_product_view_transaction_bargain_state_icon_titleview.setText(R.string.str_sell_stats_regular2);
            } else {
                if (bargain_yn.equals("Y")) {
                    fragment_product_view_transaction_bargain_state_icon_titleview.setText(R.string.str_sell_stats_bargain2);
                } else {
                    fragment_product_view_transaction_bargain_state_icon_titleview.setText(R.string.str_sell_stats_regular2);
                }
            }
        }
    }

    /**
     * Opens the full-screen viewer for all product images, starting at selectItemPosition. The
     * IMAGEVIEW button passes 0, and a banner tap passes the banner's current item. A null image
     * list, or no product loaded yet, shows a toast instead.
     */
    private void goImageViewerActivity(int selectItemPosition) {
        if (receiveProductData != null) {
            List<DataItemTypeImageData> imageList = receiveProductData.getImages();

            if (imageList != null) {
                List<ImageIntentData> imageIntentData = new ArrayList<>();
                for (int k = 0; k < imageList.size(); k++) {
                    DataItemTypeImageData imageData = imageList.get(k);
                    imageIntentData.add(new ImageIntentData(imageData.getId(), imageData.getPath(), imageData.getOrder(), imageData.getSize(), imageData.getPostedDate()));
                }

                // Each image keeps its id, path, order, size and posted date, so the viewer gets
                // the same records that the banner shows.
                ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(ApplicationCommonData.IMAGER_VIEWER_TYPE_PRODUCT_VIEW, selectItemPosition, imageIntentData);

                Intent intent = new Intent(mContext, ImageViewerActivity.class);
                intent.putExtra("ImageViewerData", imageViewerIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * parentModel must be non-blank; the callers here pass "products". The product and its author
     * must also be loaded. The comment screen receives the product id and title together with the
     * author's id and tag.
     */
    private void goCommentViewActivity(int type, String parentModel) {

        if (receiveProductData != null && receiveProductData.getUserId() != null && parentModel != null && !parentModel.trim().equals("")) {
            CommentViewIntentData commentViewIntentData = new CommentViewIntentData(type , parentModel, receiveProductData.getId(), receiveProductData.getUserId().getId(), receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag());

            Intent intent = new Intent(mContext, CommentViewActivity.class);
            intent.putExtra("CommentViewData", commentViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * All three comment identifiers must be non-blank, and the product with its author must be
     * loaded. For a reply cell the caller passes the parent comment's id, so a reply tap opens the
     * same thread as its comment.
     */
    private void goReplyViewActivity(int type, String commentModel, String commentTargetId, String commentId) {
        if (receiveProductData != null && receiveProductData.getUserId() != null && commentModel != null && !commentModel.trim().equals("") && commentTargetId != null && !commentTargetId.trim().equals("") && commentId != null && !commentId.trim().equals("")) {
            ReplyViewIntentData replyViewData = new ReplyViewIntentData(type, commentModel, commentTargetId, commentId, receiveProductData.getUserId().getId(), receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag());

            Intent intent = new Intent(mContext, ReplyViewActivity.class);
            intent.putExtra("ReplyViewData", replyViewData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies every editable field and the whole image list of the loaded product into
     * ProductEditIntentData, so the registration screen receives the current values. Its RETURN
     * result makes onActivityResult refresh this screen.
     */
    private void goProductRegistrationActivity() {
        if (receiveProductData != null) {
            List<DataItemTypeImageData> imageDataList = receiveProductData.getImages();
            List<ImageIntentData> imageIntentDataList = new ArrayList<>();

            if (imageDataList != null) {
                for (int k = 0; k < imageDataList.size(); k++) {
                    DataItemTypeImageData imageData = imageDataList.get(k);
                    imageIntentDataList.add(new ImageIntentData(imageData.getId(), imageData.getPath(), imageData.getOrder(), imageData.getSize(), imageData.getPostedDate()));
                }
            }

            ProductEditIntentData productEditIntentData = new ProductEditIntentData(
                    receiveProductData.getId(),
                    receiveProductData.getTransactionType(),
                    receiveProductData.getSection(),
                    receiveProductData.getCategory(),
                    receiveProductData.getTitle(),
                    receiveProductData.getDescription(),
                    receiveProductData.getCurrencyCode(),
                    receiveProductData.getPrice(),
                    receiveProductData.getQuantity(),
                    receiveProductData.getDeliveryType(),
                    receiveProductData.getDeliveryCost(),
                    receiveProductData.getLocation(),
                    receiveProductData.getUpdateDate(),
                    imageIntentDataList,
                    receiveProductData.getBargain_yn(),
                    receiveProductData.getGlobalRegUse()
            );

            // The EDIT registration type tells the registration screen to work on an existing
            // listing.
            ProductRegistrationIntentData data = new ProductRegistrationIntentData(ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_EDIT, productEditIntentData);

            Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
            intent.putExtra("ProductRegistrationData", data);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sign-in is checked here as well, because this method is reached from loadUserData,
     * onActivityResult and the dialog button. An empty or null list shows an access-error toast.
     */
    private void goProductOrderActivity(List<ShoppingProductListData> list) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (list != null && list.size() > 0) {
                // Only the first shopping entry is used. Its product id and quantity go to the
                // order screen together with the item id of the listing being viewed.
                ShoppingProductListData listData = list.get(0);
                DataItemTypeProductDetailData productData = listData.getItem();
                int quantity = listData.getItemQuantity();

                ProductOrderIntentData data = new ProductOrderIntentData(ApplicationCommonData.PRODUCT_ORDER_TYPE_PRODUCT_VIEW, productData.getId(), quantity, productViewIntentData.getItemId());

                Intent intent = new Intent(mContext, ProductOrderActivity.class);
                intent.putExtra("ProductOrderData", data);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the author's shop with their id and tag. onActivityResult handles the shop's 410101
     * result by closing this activity with the same code.
     */
    private void goUserShopActivity() {
        if (receiveProductData != null && receiveProductData.getUserId() != null) {
            UserShopIntentData data = new UserShopIntentData(ApplicationCommonData.USER_SHOP_TYPE_PRODUCT_VIEW, receiveProductData.getUserId().getId(), receiveProductData.getUserId().getUserTag());

            Intent intent = new Intent(mContext, UserShopActivity.class);
            intent.putExtra("UserShopData", data);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requires a non-empty room id and a non-null nickname. An empty nickname is accepted, and
     * that is what vtrLoadData passes when the author is missing. When the author's first image
     * has a path, it is attached as the VTR user's profile path.
     */
    private void goVtrViewActivity(String transactionId, String profileNickName, List<DataItemTypeImageData> imageList) {
        if (transactionId != null && !transactionId.equals("") && profileNickName != null) {
            VtrViewIntentData data = new VtrViewIntentData(ApplicationCommonData.VTR_VIEW_TYPE_PRODUCT_VIEW, transactionId, profileNickName);
            if (imageList != null && imageList.size() > 0) {
                DataItemTypeImageData imageData = imageList.get(0);
                if (imageData != null && imageData.getPath() != null) {
                    data.setVtrUserProfilePath(imageData.getPath());
                }
            }

            Intent intent = new Intent(mContext, VtrViewActivity.class);
            intent.putExtra("VtrViewData", data);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opened after an order from this screen completes. Both the RETURN and the NONE result of the
     * statement screen refresh the listing.
     */
    private void goTransactionStatementActivity(String transactionId) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            TransactionStatementIntentData data = new TransactionStatementIntentData(ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_PRODUCT_VIEW, transactionId);

            Intent intent = new Intent(mContext, TransactionStatementActivity.class);
            intent.putExtra("TransactionStatementData", data);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY);
        }
    }


    /**
     * Uses the fixed sign-in request code. Its result refreshes the screen only when the returned
     * type is RETURN_DEFAULT.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData data = new SigninSelectorIntentData(signinSelectorType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", data);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Opens the same sign-in screen as goSigninSelectorActivity, but with a request code chosen by
     * the caller. The gated buttons pass 1011 and 1021, and the 1021 result re-runs loadUserData
     * instead of refreshing.
     */
    private void goSignActivity(int selectSignInType, int requestCode) {
        SigninSelectorIntentData data = new SigninSelectorIntentData(selectSignInType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", data);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Routes results from every screen this fragment opens. Most RETURN codes call onRefresh so
     * counts, stock and state are reloaded. The order, shop, sign-in, auth and 1021 branches
     * continue a flow instead. When a data-reading branch matches, the Intent must be non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("product requestCode ===== " + String.valueOf(requestCode));
        MMUtil.e_log("product resultCode ===== " + String.valueOf(resultCode));

        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_COMPLETE) {
                ReturnProductOrderIntentData returnData = (ReturnProductOrderIntentData) data.getSerializableExtra("ReturnProductOrderData");
                if (returnData != null && returnData.getProductOrderType() == ApplicationCommonData.PRODUCT_ORDER_TYPE_PRODUCT_VIEW && returnData.getTransactionId()  != null && !returnData.getTransactionId().trim().equals("")) {
                    goTransactionStatementActivity(returnData.getTransactionId());
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == 410101) {
                Intent intent = new Intent();
                getActivity().setResult(410101, intent);
                getActivity().finish();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // Only the default return type refreshes the screen. Other sign-in types returned
                // on this request code are ignored.
                SigninSelectorIntentData returnSignInData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (returnSignInData != null && returnSignInData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    onRefresh();
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_NONE) {
                onRefresh();
            }
        } else if (requestCode == 6974) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                if (pendingButtonTag.equals("BUY_NOW_BUTTON")) {
                    if (shoppingProductList != null && shoppingProductList.size() != 0) {
                        goProductOrderActivity(shoppingProductList);
                    }
                } else if (pendingButtonTag.equals("VTR_BUTTON")) {
                    doVtr();
                }
            }
        } else if (requestCode == 1021) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                MMUtil.e_log("isSelectedButton :: " + pendingButtonTag);
                loadUserData();
            }
        }
    }

    /**
     * Loads banners for the PRODUCT-VIEW advertisement slot. The slot code comes from the
     * advertisement code table and is sent as JSON; for example, code 5 becomes {"ui":"5"}.
     */
    private void advertisementData() {
        String uiType = ""+ ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "PRODUCT-VIEW");

        // Only the success code changes the banners. Any other code in onResult leaves the current
        // banners as they are.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, "{\"ui\":\""+uiType+"\"}", new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> resultData) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null && resultData.size() > 0) {

                        List<AdvertisementInfoItem> banners = new ArrayList<>();
                        for (int k = 0 ; k < resultData.size(); k++) {
                            DataItemTypeAdvertisementData data = resultData.get(k);

                            // Size for each banner type: MAIN-BANNER gets 720x320, SUB-BANNER gets
                            // 720x140, and any other type keeps 0x0.
                            int advertisementWidth = 0;
                            int advertisementHeight = 0;
                            if (data.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                advertisementWidth = 720;
                                advertisementHeight = 320;
                            } else if (data.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                advertisementWidth = 720;
                                advertisementHeight = 140;
                            }

                            // Ads without images are skipped, and only the first image of each ad
                            // is used. If no ad has an image, the resulting empty list hides the
                            // banner area.
                            if (data.getImages() != null && data.getImages().size() > 0 ) {
                                banners.add(new AdvertisementInfoItem(data.getId(), advertisementWidth, advertisementHeight, data.getImages().get(0).getPath(), data.getLinkType(), data.getLink()));
                            }
                        }
                        setAdvertisementBannerView(banners);

                    } else {
                        // An empty or null list also goes through setAdvertisementBannerView, so a
                        // previous banner is torn down.
                        List<AdvertisementInfoItem> banners = new ArrayList<>();
                        setAdvertisementBannerView(banners);
                    }
                }
            }

            // Failures are ignored, so any banners shown before stay on screen.
            @Override
            public void onFailure(int resultCode, String resultMessage) {

            }
        });
    }

    /**
     * Error-view buttons: retry and sign-in both reload the screen, and back asks the host to
     * leave with the NONE result.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View buttonView, String tag) {
        // The last click time is stored on the application object, so this tap is dropped if any
        // tap recorded in that same field happened less than MIN_CLICK_INTERVAL ago.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_BACK_BUTTON")) {
            if (productViewFragmentListener !=  null) {
                productViewFragmentListener.onGoBack(ProductViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE);
            }
        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * Dispatches on the clicked view's tag string, after the same application-wide click interval
     * check. A view whose tag matches none of the branches does nothing.
     */
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Both share buttons build the same Firebase short link. They differ only in what happens
        // once the link arrives.
        if (view.getTag().equals("SHARE_LEFT_BUTTON")) {
            Log.e("TAG", "SHARE_LEFT_BUTTON");
            setDynamicLink(IS_SHARE_COPY);
        } else if (view.getTag().equals("SHARE_RIGHT_BUTTON")) {
            Log.e("TAG", "SHARE_RIGHT_BUTTON");
            setDynamicLink(IS_SHARE_LINK);
        } else if (view.getTag().equals("REPORT_BUTTON")) {
            MMUtil.e_log("상품 신고하기!");

            // Reporting reads the title and the author's tag directly, so the product and its
            // author must already be loaded.
            InquiryRegistrationIntentData data = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_PRODUCT_REPORT, receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag());
            Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
            intent.putExtra("InquiryRegistrationData", data);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);

        } else if (view.getTag().equals("IMAGEVIEW_BUTTON")) {
            goImageViewerActivity(0);
        } else if (view.getTag().equals("WRITER_INFO_BUTTON")) {
            goUserShopActivity();
        } else if (view.getTag().equals("COMMENT_INPUT_BUTTON")) {
            // The comment and VTR buttons record their tag. A user with no id signs in first with
            // request 1021; a signed-in user goes straight to loadUserData, which checks
            // certification before acting on the tag.
            pendingButtonTag = view.getTag();
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSignActivity(1011, 1021);
            } else {
                loadUserData();
            }
        } else if (view.getTag().equals("COMMENTVIEW_BUTTON")) {
            pendingButtonTag = view.getTag();
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSignActivity(1011, 1021);
            } else {
                loadUserData();
            }
        } else if (view.getTag().equals("BUY_NOW_BUTTON")) {
            // BUY_NOW only opens the bottom sheet here. The tag is recorded now so that the
            // sign-in, auth and dialog paths can resume buying after the sheet reports through
            // onShopBuyNowBottomSheet.
            pendingButtonTag = view.getTag();

            // The sheet receives the single current product and any earlier selection. If no
            // product has loaded yet, a toast is shown instead.
            if (productDataList != null && productDataList.size() > 0) {
                ShopBuyNowBottomSheetData itemData = new ShopBuyNowBottomSheetData(ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_USED, productDataList, shoppingProductList);
                ShopBuyNowBottomSheet bottomSheet = ShopBuyNowBottomSheet.newInstance(itemData, ProductViewFragment.this);
                bottomSheet.show(getChildFragmentManager(), "ShopBuyNowBottomSheet");
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            }
        } else if (view.getTag().equals("VTR_BUTTON")) {
            pendingButtonTag = view.getTag();
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSignActivity(1011, 1021);
            } else {
                loadUserData();
            }
        } else if (view.getTag().equals("KAKAO_QNA_VIEW")) {

            // Opens the KakaoTalk channel chat using the channel key from resources. Errors arrive
            // in kakaoCallback.
            TalkApiClient.getInstance().chatChannel(getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);
        }
    }

    /**
     * Each page change reported by the image banner updates the "n / total" counter.
     */
    @Override
    public void onImageViewerInfo(ComponentImageBannerView componentImageBannerView, int position, int itemCount) {
        setImageViewPagerInfo(position, itemCount);
    }

    /**
     * Checked against the click interval like onClick. The viewer opens on the page currently
     * shown.
     */
    @Override
    public void onClickComponentImageBannerView(ComponentImageBannerView componentImageBannerView, ImageBannerViewPagerLoopAdapter viewPagerAdapter, ImageBannerView imageBannerView, ImageBannerInfoItem activePageInfoItem) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        goImageViewerActivity(componentImageBannerView.getCurrentItem());
    }

    /**
     * Advertisement taps are not checked against the click interval. A blank URL, or a link type
     * other than WEB-VIEW or BROWSER, does nothing.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter viewPagerAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem activePageInfoItem) {
        if (activePageInfoItem != null) {
            // WEB-VIEW links open in the app's own WebViewActivity. BROWSER links go out through
            // an ACTION_VIEW intent for the parsed URL.
            if (activePageInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (activePageInfoItem.getAdvertisementLinkUrl() != null && !activePageInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    String url = activePageInfoItem.getAdvertisementLinkUrl();
                    WebViewIntentData data = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + url);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", data);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (activePageInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (activePageInfoItem.getAdvertisementLinkUrl() != null && !activePageInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activePageInfoItem.getAdvertisementLinkUrl()));
                    startActivity(myIntent);
                }
            }
        }
    }

    /**
     * Handles the position values 1 and 2 for comment and reply items. Value 1 opens the reply
     * thread. Value 2 opens a report with the product title, the author's tag, the commenter's tag
     * and the text. Other values and other item types are ignored.
     */
    @Override
    public void onClickListItemLinearViewCell(ComponentListItemLinearView componentListItemLinearView, GenericListItemCell listItemCell, Object itemData, int position) {
        if (itemData != null && itemData instanceof DataItemTypeCommentData) {
            DataItemTypeCommentData commentData = (DataItemTypeCommentData) itemData;

            if (position == 1) {
                goReplyViewActivity(ApplicationCommonData.REPLY_VIEW_TYPE_PRODUCT_VIEW, commentData.getParentModel(), commentData.getParentId(), commentData.getId());
            } else if (position == 2) {
                InquiryRegistrationIntentData data = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT, receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag(), commentData.getUserId().getUserTag(), commentData.getDescription());
                Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
                intent.putExtra("InquiryRegistrationData", data);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);

            }
        } else if (itemData != null && itemData instanceof DataItemTypeReplyData) {
            DataItemTypeReplyData replyData = (DataItemTypeReplyData) itemData;

            if (position == 1) {
                // A reply's thread is keyed by its parent comment id, so it opens the same thread
                // as tapping that comment.
                goReplyViewActivity(ApplicationCommonData.REPLY_VIEW_TYPE_PRODUCT_VIEW, replyData.getParentModel(), replyData.getParentId(), replyData.getCommentId());
            } else if (position == 2) {
                InquiryRegistrationIntentData data = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT, receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag(), replyData.getUserId().getUserTag(), replyData.getDescription());
                Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
                intent.putExtra("InquiryRegistrationData", data);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);

            }
        }
    }

    /**
     * Stores the selection from the sheet and then runs the same sign-in and certification gate as
     * the other buttons. The order screen opens later from loadUserData, the auth result or the
     * dialog, not from here.
     */
    @Override
    public void onShopBuyNowBottomSheet(ShopBuyNowBottomSheet shopBuyNowBottomSheet, int actionType, List<ShoppingProductListData> shoppingList) {
        if (actionType == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_USED) {
            MMUtil.e_log("BUY 실행");
            // The selection is saved before the gate so that every resume path reads the same
            // list.
            shoppingProductList = shoppingList;

            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSignActivity(1011, 1021);
            } else {
                loadUserData();
            }

        }
    }

    /**
     * Works out the seller and buyer from the listing's trade type, then looks for an existing
     * trade room through transactionLoadData. Sign-in is checked again because the auth result and
     * the dialog button also reach this method.
     */
    private void doVtr() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (receiveProductData != null) {
                ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                String sellerId = "";
                String buyerId = "";
                if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    //판매 상품이면 작성자가 판매자, 내가 구매자
                    sellerId = receiveProductData.getUserId().getId();
                    buyerId = ((MainApplication) mContext).getUserInfoData().getUserId();
                } else if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                    //구매 상품이면 작성자가 구매자, 내가 판매자
                    buyerId = receiveProductData.getUserId().getId();
                    sellerId = ((MainApplication) mContext).getUserInfoData().getUserId();
                }

                // A trade type other than SELL or BUY leaves both ids empty. Equal ids happen when
                // the signed-in user is the author.
                if (!sellerId.equals("") && !buyerId.equals("") && !sellerId.equals(buyerId)) {
                    transactionLoadData(receiveProductData.getId(), sellerId, buyerId);
                } else {
                    //같은경우 만들수 없다.
                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    //VTR방입장 run
    private void vtrLoadData(String vtrRoomRegistration)  {
        ((MainApplication) mContext).progressON(getActivity());

        // Registers or re-enters a VTR room with the JSON built by transactionLoadData. On the
        // success code, a body with a non-blank id opens the room screen; a null body or a blank
        // id shows the VTR error toast.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_REGISTRATION, vtrRoomRegistration, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    // The nickname and images come from the loaded product's author. If the
                    // product is gone, an empty nickname and no images are passed, which
                    // goVtrViewActivity accepts.
                    if (resultData != null && !resultData.getId().trim().equals("")) {
                        MMUtil.e_log("resultData.getId() :: " +  resultData.getId());
                        if (receiveProductData != null && receiveProductData.getUserId() != null) {
                            goVtrViewActivity(resultData.getId().trim(), receiveProductData.getUserId().getUserTag(), receiveProductData.getUserId().getImages());
                        } else {
                            goVtrViewActivity(resultData.getId().trim(), "", null);
                        }
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    //거래 방 가져오기
    private void transactionLoadData(String productId, String sellerId, String buyerId)  {
        // Queries this product's trades between the given seller and buyer, with limit 10000, page
        // 1 and trade_step on. From the result it either reuses an open trade or asks for a new
        // room. The progress indicator is turned off here on every callback.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_LIST, "{\"product_id\":\""+productId+"\",\"seller_id\":\""+sellerId+"\",\"buyer_id\":\""+buyerId+"\",\"limit\":\"10000\",\"trade_step\":\"on\",\"page\":\"1\"}", new DataModule.DataModuleListener<List<DataItemTypeTransactionData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeTransactionData> resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

                    if (resultData != null) {
                        MMUtil.e_log("DATA_COMMUNICATION_TYPE_TRANSACTION_LIST resultData :: " + resultData.size());

                        if (resultData.size() > 0) {
                            DataItemTypeTransactionData dataChattingRoom = null;

                            TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();
                            // Scans from the last entry backwards and takes the first trade whose
                            // step is not COMPLETE-TRANSACTION, REFUND or CANCEL. For example,
                            // with [A cancelled, B in progress, C complete] the scan skips C and
                            // picks B. If every trade is finished, nothing is picked and a new
                            // room is requested.
                            for (int k = resultData.size()-1; k >=0 ; k--) {
                                DataItemTypeTransactionData data = resultData.get(k);

                                if (data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION")) {

                                } else if (data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND")) {

                                } else if (data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {

                                } else {
                                    dataChattingRoom = data;
                                    break;
                                }
                            }

                            // A picked trade is reused only when its id, product id, seller id and
                            // buyer id are all non-blank. Otherwise the error toast is shown, and
                            // no new room is requested.
                            if (dataChattingRoom != null && dataChattingRoom.getId() != null && !dataChattingRoom.getId().trim().equals("")) {
                                if (dataChattingRoom.getProductId() != null && !dataChattingRoom.getProductId().trim().equals("") && dataChattingRoom.getSellerId() != null && !dataChattingRoom.getSellerId().trim().equals("") && dataChattingRoom.getBuyerId() != null && !dataChattingRoom.getBuyerId().trim().equals("")) {
                                    TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(dataChattingRoom.getId(), dataChattingRoom.getProductId(), dataChattingRoom.getSellerId(), dataChattingRoom.getBuyerId());
                                    String itemData = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txItemTypeVtrRoomRegistrationData);
                                    vtrLoadData(itemData);
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                }
                            } else {

                                // No open trade was found. A registration with a null room id plus
                                // this product's id and the computed seller and buyer is sent
                                // through vtrLoadData.
                                if (receiveProductData != null && receiveProductData.getId() != null && !receiveProductData.getId().trim().equals("") && sellerId != null && !sellerId.trim().equals("") && buyerId != null && !buyerId.trim().equals("")) {
                                    TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(null, receiveProductData.getId(), sellerId, buyerId);
                                    String itemData = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txItemTypeVtrRoomRegistrationData);
                                    vtrLoadData(itemData);
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                }
                            }

                        } else {

                            // An empty trade list takes the same new-room route as a list with
                            // only finished trades.
                            if (receiveProductData != null && receiveProductData.getId() != null && !receiveProductData.getId().trim().equals("") && sellerId != null && !sellerId.trim().equals("") && buyerId != null && !buyerId.trim().equals("")) {
                                TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(null, receiveProductData.getId(), sellerId, buyerId);
                                String itemData = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txItemTypeVtrRoomRegistrationData);
                                vtrLoadData(itemData);
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {

                        // A null list in a success response is handled like an empty one.
                        if (receiveProductData != null && receiveProductData.getId() != null && !receiveProductData.getId().trim().equals("") && sellerId != null && !sellerId.trim().equals("") && buyerId != null && !buyerId.trim().equals("")) {
                            TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(null, receiveProductData.getId(), sellerId, buyerId);
                            String itemData = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(txItemTypeVtrRoomRegistrationData);
                            vtrLoadData(itemData);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a Firebase short dynamic link to this listing, with a social preview made of the
     * title, a fixed description and, when possible, the first product image. The link opens the
     * app on Android with minimum version 1, and forced redirect is enabled.
     */
    private void setDynamicLink(int isShare) {
        Uri imageUri;
        Task<ShortDynamicLink> shortLinkTask;
        try {
            imageUri = Uri.parse(receiveProductData.getImages().get(0).getPath());

            shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(getPromotionDeepLink())
                    .setDomainUriPrefix("https://link.marketapp.example")
                    .setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").setAppStoreId("YOUR_APP_STORE_ID").setCustomScheme("marketapp").build())
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(getActivity().getPackageName()).setMinimumVersion(1).build())
                    .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build())
                    .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(receiveProductData.getTitle()).setImageUrl(imageUri).setDescription("마켓 앱에서 확인하세요!").build())
                    .buildShortDynamicLink();

        } catch (Exception e) {
            // Any exception while building with an image, such as a null or empty image list,
            // leads to the same link built again without a preview image.
            e.printStackTrace();

            shortLinkTask = FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(getPromotionDeepLink())
                    .setDomainUriPrefix("https://link.marketapp.example")
                    .setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").setAppStoreId("YOUR_APP_STORE_ID").setCustomScheme("marketapp").build())
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(getActivity().getPackageName()).setMinimumVersion(1).build())
                    .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build())
                    .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(receiveProductData.getTitle()).setImageUrl(null).setDescription("마켓 앱에서 확인하세요!").build())
                    .buildShortDynamicLink();
        }

        // The listener is registered with the activity, so the Tasks library removes it if the
        // activity stops before the link arrives.
        shortLinkTask.addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(Task<ShortDynamicLink> task) {
                if (task.isSuccessful()) {
                    Uri shortLink = task.getResult().getShortLink();
                    try {
                        // COPY puts the link on the clipboard and shows a toast. LINK opens the
                        // system chooser with the link as plain text. If no activity can handle
                        // the intent, the exception is caught and nothing is shown.
                        if (isShare == IS_SHARE_COPY) {
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", shortLink.toString());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(mContext, "공유링크가 클립보드에 복사되었습니다.", Toast.LENGTH_LONG).show();
                        } else if (isShare == IS_SHARE_LINK) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, "Share"));
                        }
                    } catch (ActivityNotFoundException e) {
                    }

                } else {
                    // A failure to create the link is only logged, and the user sees no message.
                    Log.e("ERROR !! ", task.getException().toString()) ;
                }
            }

        });
    }

    /**
     * The deep link carried inside the short link is the share address with code set to the item
     * id and type=product. For example, item 42 gives "?code=42&type=product" at the end.
     */
    private Uri getPromotionDeepLink() {

        StringBuilder str = new StringBuilder();
        str.append("https://marketapp.example/share?code=");
        str.append(productViewIntentData.getItemId());
        str.append("&type=product");
        Uri promotionDeeplink = Uri.parse(str.toString());
        return promotionDeeplink;
    }

    /**
     * Fetches the signed-in user's own record and decides whether the pending action may run. An
     * uncertified user (NONE) goes to identity verification. Otherwise the action runs only when
     * the author's record from userInfoData has CONFIRM; in any other case the auth information
     * dialog is shown.
     */
    private void loadUserData()  {
        ((MainApplication) mContext).progressON(getActivity());

        // The request body is an empty JSON object, "{}", because the server identifies the
        // signed-in user from the session.
        StringBuilder data = new StringBuilder();
        data.append("{");
        data.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, data.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();

                        // An uncertified user gets a toast and goes straight into authRequestData.
                        // pendingButtonTag stays set, so the 6974 result can resume a pending buy
                        // or VTR action after verification.
                        if (resultData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")) {
                            Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                            authRequestData();

                        } else if (loadSellerData != null && loadSellerData.getCertificationAuth() == ((MainApplication) mContext).getAppCodeData().getUser().getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "CONFIRM") ) {

                            MMUtil.e_log("본인인증 됨");
                            // A buy runs only with a non-empty selection. COMMENT_INPUT_BUTTON
                            // opens the comment screen in input mode and COMMENTVIEW_BUTTON opens
                            // it in list mode, both for the "products" model. Comment actions are
                            // resumed only from this branch.
                            if (pendingButtonTag.equals("BUY_NOW_BUTTON")) {
                                if (shoppingProductList != null && shoppingProductList.size() != 0) {
                                    goProductOrderActivity(shoppingProductList);
                                }
                            } else if (pendingButtonTag.equals("VTR_BUTTON")) {
                                doVtr();
                            } else if (pendingButtonTag.equals("COMMENT_INPUT_BUTTON")) {
                                goCommentViewActivity(ApplicationCommonData.COMMENT_VIEW_TYPE_PRODUCT_VIEW_COMMENT_INPUT_MODE, "products");
                            } else if (pendingButtonTag.equals("COMMENTVIEW_BUTTON")) {
                                goCommentViewActivity(ApplicationCommonData.COMMENT_VIEW_TYPE_PRODUCT_VIEW, "products");
                            }
                        } else {
                            MMUtil.e_log("본인인증 안됨");

                            // Confirming this dialog resumes only a pending buy or VTR action,
                            // through onClickButton.
                            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_AUTH, mContext.getString(R.string.dialog_message_setting_view_push_alarm_title), mContext.getString(R.string.dialog_message_seller_auth_contents));

                        }
                        MMUtil.log("MyUserInfoFragment - loadData() : " + resultData.getType());
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests the identity-verification form data with an empty body, and passes a non-null
     * result to doAuth. A null body or a failure shows the auth error toast. Other codes in
     * onResult only hide the progress indicator.
     */
    private void authRequestData() {
        StringBuilder data = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, data.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        doAuth(resultData);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Passes the form data and id from the server to the fixed verification page, which opens in
     * the auth web view.
     */
    private void doAuth(DataItemTypeAuthInfoData mAuthData) {
        String authData = mAuthData.getFormData();
        String url = "https://auth.mobilians.co.kr/goCashMain.mcash";
        goAuthWebViewActivity(url, authData, mAuthData.getId());
    }

    /**
     * Opens the verification web view with request code 6974, whose result onActivityResult uses
     * to resume a pending buy or VTR action. A user with no id is sent to sign-in first.
     */
    private void goAuthWebViewActivity(String url, String formData, String tId) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuthWebViewIntentData data = new AuthWebViewIntentData(1021, url, formData, tId);

            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", data);
            startActivityForResult(intent, 6974);
        }
    }

    /**
     * Loads the author's public user record into loadSellerData, showing the progress indicator
     * while it runs. A failed response, or a success without a body, leaves the previous value in
     * place.
     */
    private void userInfoData(String userId)  {
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_INFO, ""+userId, new DataModule.DataModuleListener<DataItemTypeUserInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserInfoData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null) {
                        loadSellerData = resultData;
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Shows the dialog as a child fragment with this fragment as its listener, so its buttons
     * report to onClickButton.
     */
    private void showInformationDialog(int type, String titleMessage, String contentsMessage) {
        InformationDialogItem item = new InformationDialogItem(type, titleMessage, contentsMessage);
        InformationDialog infoDialog = InformationDialog.newInstance(item, ProductViewFragment.this);
        infoDialog.show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * Closes the dialog first. Button 1 resumes a pending buy (only with a non-empty selection) or
     * a pending VTR action. Button 0 and any other value only close it.
     */
    @Override
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem informationDialogItem, int buttonType) {
        informationDialog.CancelDialog();

        if (buttonType == 1) {
            MMUtil.e_log("확인");
            if (pendingButtonTag.equals("BUY_NOW_BUTTON")) {
                if (shoppingProductList != null && shoppingProductList.size() != 0) {
                    goProductOrderActivity(shoppingProductList);
                }
            } else if (pendingButtonTag.equals("VTR_BUTTON")) {
                doVtr();
            }
        } else if (buttonType == 0) {
            MMUtil.e_log("취소");
        }

    }

    /**
     * Host contract. The host receives the back request and the toolbar states through these two
     * calls.
     */
    public interface ProductViewFragmentListener extends GenericFragmentListener {
        /**
         * result is one of the PRODUCT_VIEW result codes: RETURN after a deletion, or NONE from
         * the error view's back button.
         */
        void onGoBack(ProductViewFragment productViewFragment, int result);
        /**
         * The second value is the delete state and the third, named version, is the edit state.
         * setToolbarViewOptionButtons sends them as matching ACTIVE, INACTIVE or GONE pairs.
         */
        void onToolbarViewOptionButtons(ProductViewFragment productViewFragment, int toolbarViewOptionButtonType, int version);
    }


    /**
     * Completion callback for the KakaoTalk channel chat. A null throwable means no error, and
     * nothing is shown.
     */
    private final Function1<Throwable, Unit> kakaoCallback = new Function1<Throwable, Unit>() {
        @Override
        public Unit invoke(Throwable throwable) {
            MMUtil.e_log("kakaoCallback E");
            if ( throwable != null) {

                MMUtil.e_log("kakaoCallback. fail in with kakao Account"+ throwable.toString());
                // An error whose text contains "KakaoTalk is not installed" gives the
                // not-installed toast. Any other error gives a generic error toast.
                if(throwable.toString().contains("KakaoTalk is not installed")) {
                    MMUtil.e_log("카카오톡 없음");
                    Toast.makeText(mContext,getString(R.string.common_kakaotalk_not_installed),Toast.LENGTH_LONG).show();
                }else {
                    MMUtil.e_log("그 이외의 오류");
                    Toast.makeText(mContext,getString(R.string.common_transaction_add_cost_info_confirm_error),Toast.LENGTH_LONG).show();
                }

            }
            // Java code implementing a Kotlin function that returns Unit has no value to give
            // back, so it returns null.
            return null;
        }
    };
}
