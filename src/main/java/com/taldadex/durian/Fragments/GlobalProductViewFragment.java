/*
 * Shows one global-shop product's detail screen and routes the actions started from it.
 * onActivityCreated binds the inflated layout and builds the two list components. The first
 * onFragmentSelected calls onRefresh, which requests the advertisement list and the product detail
 * through DataModule. The detail callback fills the sections in turn and then fetches the seller
 * record into loadSellerData. Taps reach onClick, which dispatches on the view's tag string after
 * a click throttle shared through MainApplication. Actions that need sign-in or an identity check
 * store that tag in pendingButtonTag and resume later from loadUserData, onActivityResult or the
 * dialog callback, while many returning screens trigger another onRefresh.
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
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kakao.sdk.talk.TalkApiClient;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.CommentViewActivity;
import com.taldadex.durian.Activities.GlobalProductOrderActivity;
import com.taldadex.durian.Activities.GlobalShopImageZoomViewerActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.InquiryRegistrationActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.CommentViewIntentData;
import com.taldadex.durian.Activities.IntentData.GlobalProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.GlobalShopImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.InquiryRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ProductEditIntentData;
import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.ReplyViewIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.IntentData.UserShopIntentData;
import com.taldadex.durian.Activities.IntentData.VtrViewIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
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
import com.taldadex.durian.DataModule.DataItemTypeReqInfoData;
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

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the listener interfaces of the error view, swipe layout, banner and list components,
 * buy-now bottom sheet and information dialog, so the fragment itself is passed as the callback
 * wherever those objects are created below. ProductViewFragmentListener works in the other
 * direction and reports back-navigation and toolbar options to the host.
 */
public class GlobalProductViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ComponentImageBannerView.ComponentImageBannerViewListener, ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener, ComponentDivideView.ComponentDivideViewListener, ComponentListItemLinearView.ComponentListItemLinearViewListener, ShopBuyNowBottomSheet.ShopBuyNowBottomSheetListener, InformationDialog.InformationDialogListener {
    /**
     * Share-mode selectors passed to setDynamicLink. IS_SHARE_COPY puts the short link on the
     * clipboard and IS_SHARE_LINK opens a text share chooser. They are compared with ==, so they
     * only need to differ from each other.
     */
    public static int IS_SHARE_COPY = 90011;
    public static int IS_SHARE_LINK = 90012;

    /**
     * Host callback set by newInstance. It may be null, and the call sites in this class check for
     * null before using it.
     */
    private ProductViewFragmentListener productViewFragmentListener = null;

    /**
     * Request parameters from the host. Its item id is the key for the detail and delete requests,
     * the shared deep link and the order intent, so newInstance must supply it before onRefresh
     * runs.
     */
    private ProductViewIntentData productViewIntentData = null;

    /**
     * Pull-to-refresh container. onRefresh stops its spinner at once because loading progress is
     * shown through MainApplication.progressON instead.
     */
    private CustomSwipeToRefresh swipeLayout = null;

    /**
     * Product header views. setProductInfo recolors them by trade state and fills their text
     * through Html.fromHtml.
     */
    private FrameLayout fragment_product_view_transaction_type_icon = null;
    private TextView fragment_product_view_transaction_type_icon_titleview = null;
    private FrameLayout fragment_product_view_transaction_state_icon = null;
    private TextView fragment_product_view_transaction_state_icon_titleview = null;
    private TextView fragment_product_view_product_info_title_textview = null;
    private TextView fragment_product_view_product_info_price_textview = null;
    private TextView fragment_product_view_product_info_category_textview = null;
    private TextView fragment_product_view_product_info_date_textview = null;
    private TextView fragment_product_view_product_info_quantity_textview = null;
    private TextView fragment_product_view_product_info_minimun_textview = null;

    private LinearLayout fragment_product_view_directdeal_info_area = null;
    private TextView fragment_product_view_directdeal_info_textview = null;
    private LinearLayout fragment_product_view_delivery_info_area = null;
    private FrameLayout fragment_product_view_delivery_type_icon = null;
    private TextView fragment_product_view_delivery_type_icon_titleview = null;
    private TextView fragment_product_view_delivery_cost_titleview = null;
    /**
     * Overlays over the image, writer and extra-info areas. setProductInfo shows the sold-out
     * overlay for an available item with no stock and the unavailable overlays for any other trade
     * state.
     */
    private FrameLayout fragment_product_view_sold_out_view = null;
    private FrameLayout fragment_product_view_unavailable_view = null;
    private FrameLayout fragment_product_writer_info_view_unavailable_view = null;
    private FrameLayout fragment_product_etc_info_view_unavailable_view = null;

    private TextView fragment_product_view_directdeal_info_location_textview = null;

    /**
     * Share and report controls. Their clicks go to onClick, which tells them apart by their view
     * tags rather than by id.
     */
    private FrameLayout fragment_product_view_share_left_button = null;
    private ImageView fragment_product_view_share_left_button_iconview = null;
    private TextView fragment_product_view_share_left_button_titleview = null;
    private FrameLayout fragment_product_view_share_right_button = null;
    private TextView fragment_product_view_info_report_textview = null;
    private LinearLayout fragment_product_view_share = null;

    private TextView fragment_product_view_info_description_textview = null;

    private FrameLayout fragment_product_view_imageview_button = null;

    /**
     * Container for the advertisement banner component. setAdvertisementBannerView creates that
     * component on first use and removes it when the list is empty.
     */
    private LinearLayout fragment_product_view_banner_viewpager_area = null;
    private FrameLayout fragment_product_view_banner_viewpager_contents = null;

    /**
     * Image pager area. The contents frame holds componentImageBannerView, and the bottom text
     * shows the current page as written by setImageViewPagerInfo.
     */
    private LinearLayout fragment_product_view_image_viewpager_area = null;
    private FrameLayout fragment_product_view_image_viewpager_contents = null;
    private RelativeLayout fragment_product_view_image_viewpager_bottom_area = null;
    private TextView fragment_product_view_image_viewpager_bottom_area_position_infotext = null;

    private View fragment_product_view_image_bottom_round_layout = null;

    private LinearLayout fragment_product_view_writer_info_area = null;
    private ImageView fragment_product_view_writer_info_contents_imageView = null;
    private TextView fragment_product_view_writer_info_writer_textview = null;
    private FrameLayout fragment_product_view_writer_info_button = null;

    /**
     * Description section: two fixed bundled images plus a list component that setDescriptionView
     * fills from the product images.
     */
    private LinearLayout fragment_product_view_description_image_contents = null;
    private ImageView fragment_product_view_description_img_1 = null;
    private ImageView fragment_product_view_description_img_2 = null;

    /**
     * Comment section: the count text, the write and view-all buttons, and the container for
     * componentListItemLinearView.
     */
    private TextView fragment_product_view_comment_area_commentsview = null;
    private FrameLayout fragment_product_view_comment_button = null;
    private LinearLayout fragment_product_view_comment_contents = null;
    private FrameLayout fragment_product_view_commentview_button = null;

    /**
     * Full-screen state view for the ready, retry and back states. It starts in READY, and
     * loadData switches it to NONE on success.
     */
    private CommonErrorView fragment_product_view_error_view = null;

    /**
     * Collapsible list of extra-info rows. The header button set up in setReqInfoView opens and
     * closes the inside layout.
     */
    private LinearLayout fragment_product_view_info_req_list_root_layout = null;
    private LinearLayout fragment_product_view_info_req_list_inside_layout = null;
    private LinearLayout fragment_product_view_info_req_list_area = null;
    private RelativeLayout xml_str_req_info_list_view_button = null;
    private ImageView xml_str_req_info_list_view_button_txt_imageview = null;

    /**
     * Collapsible original-text section with a copy button. Both buttons reach onClick through
     * their tags.
     */
    private LinearLayout fragment_product_view_original_description_root_layout = null;
    private RelativeLayout fragment_product_view_original_description_button = null;
    private LinearLayout fragment_product_view_original_description_copy_button = null;
    private LinearLayout fragment_product_view_original_description_inside_layout = null;
    private TextView fragment_product_view_original_description_textview = null;
    private ImageView fragment_product_view_original_description_imageview = null;

    /**
     * Open flags for the two collapsible sections. Each handler reads its flag to choose between
     * expand and collapse and then flips it, so the flag must match what is on screen.
     */
    private boolean IS_REQ_LIST_VIEW = false;
    private boolean IS_ORI_DES_VIEW = false;

    /**
     * Chat-channel button. setBottomArea hides it when the viewer wrote the product.
     */
    private LinearLayout fragment_kakao_qna_button = null;

    /**
     * Three alternative bottom bars. setBottomArea shows at most one of them and makes a button
     * clickable only while that button's bar is visible.
     */
    private FrameLayout fragment_product_view_bottom_area = null;
    private LinearLayout fragment_product_view_bottom_type1 = null;
    private FrameLayout fragment_product_view_bottom_type1_left_button = null;
    private FrameLayout fragment_product_view_bottom_type1_right_button = null;
    private LinearLayout fragment_product_view_bottom_type2 = null;
    private FrameLayout fragment_product_view_bottom_type2_button = null;
    private LinearLayout fragment_product_view_bottom_type3 = null;
    private FrameLayout fragment_product_view_bottom_type3_button = null;

    /**
     * Header badges for bargain and comment status. setBargainView and setCommentsTextView fill
     * them, and setProductInfo blanks them for finished products.
     */
    private FrameLayout fragment_product_view_transaction_bargain_state_icon = null;
    private TextView fragment_product_view_transaction_bargain_state_icon_titleview = null;
    private FrameLayout fragment_product_view_transaction_comments_state_icon = null;
    private TextView fragment_product_view_transaction_comments_state_icon_titleview = null;

    private ImageView fragment_product_view_writer_info_button_iconview = null;

    /**
     * Last product detail that loaded successfully. It stays null until the first success, and the
     * navigation helpers check it before building their intents.
     */
    private DataItemTypeProductDetailData receiveProductData = null;

    /**
     * Tag of the button whose action is waiting on sign-in or an identity check. It starts as an
     * empty string, so the equals calls in loadUserData, onActivityResult and onClickButton have a
     * non-null receiver before any button is pressed.
     */
    private Object pendingButtonTag = "";

    /**
     * Holds the loaded product as a one-element list because ShopBuyNowBottomSheetData takes a
     * list. loadData replaces that single entry on each success.
     */
    private List<DataItemTypeProductDetailData> productDataList = null;
    /**
     * Quantity and option choices returned by the bottom sheet. The field is null until
     * onShopBuyNowBottomSheet stores them, so the order paths check it for null or empty first.
     */
    private List<ShoppingProductListData> shoppingProductList = null;

    /**
     * The banner components are created lazily by their setters and reused on later refreshes.
     * When a setter receives an empty list, it destroys the component and resets the field to
     * null, so the next non-empty list builds a fresh one.
     */
    private ComponentImageBannerView componentImageBannerView = null;
    private ComponentAdvertisementBannerView componentAdvertisementBannerView = null;

    /**
     * List components built once in onActivityCreated. The first shows description images and the
     * second shows the comment preview.
     */
    private ComponentListItemLinearView componentListItemLinearImgView = null;
    private ComponentListItemLinearView componentListItemLinearView = null;

    /**
     * Inflated once and cached, so a second onCreateView returns the same view tree instead of
     * inflating a new one.
     */
    private View mainView = null;

    /**
     * Seller record fetched by userInfoData after each product load. It is null until that request
     * succeeds.
     */
    private DataItemTypeUserInfoData loadSellerData = null;

    /**
     * Builds the fragment by assigning fields directly. The host must pass the listener and the
     * intent data here, because this class has no other setter for them.
     */
    public static GlobalProductViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ProductViewIntentData productViewIntentData, ProductViewFragmentListener productViewFragmentListener) {
        GlobalProductViewFragment fragment = new GlobalProductViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.productViewIntentData = productViewIntentData;
        fragment.productViewFragmentListener = productViewFragmentListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check limits inflation to once per instance. mContext is the application
        // context, which is why later code can cast it to MainApplication.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_global_product_view, container, false);
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("ProductViewFragment - onActivityCreated()");

        // onRefresh is attached here, so pulling down runs the same reload as the first selection.
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_product_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        // Binding runs after onCreateView, so mainView is already set. The ids looked up below
        // must exist in fragment_global_product_view, because the results are used without null
        // checks.
        fragment_product_view_image_viewpager_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_image_viewpager_area);
        fragment_product_view_image_viewpager_contents = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_image_viewpager_contents);
        fragment_product_view_image_viewpager_bottom_area = (RelativeLayout) mainView.findViewById(R.id.fragment_product_view_image_viewpager_bottom_area);
        fragment_product_view_image_viewpager_bottom_area_position_infotext = (TextView) mainView.findViewById(R.id.fragment_product_view_image_viewpager_bottom_area_position_infotext);
        fragment_product_view_description_image_contents = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_description_image_contents);
        fragment_product_view_description_img_1 = (ImageView) mainView.findViewById(R.id.fragment_product_view_description_img_1);
        fragment_product_view_description_img_2 = (ImageView) mainView.findViewById(R.id.fragment_product_view_description_img_2);

        // 그라이드로 지정
        Glide.with(mContext)
                .load(R.mipmap.global_shop_content_img_1)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .fitCenter()
                .into(fragment_product_view_description_img_1);

        // Integer.MIN_VALUE is Glide's original-size marker, so both bundled images load at their
        // own size and are then fitted inside their ImageViews.
        Glide.with(mContext)
                .load(R.mipmap.global_shop_content_img_2)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .fitCenter()
                .into(fragment_product_view_description_img_2);

        // The two static images open the zoom viewer at positions 1 and 2, following the order in
        // which the bundled images are loaded above.
        fragment_product_view_description_img_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goGlobalShopImageViewer(1);
            }
        });

        fragment_product_view_description_img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goGlobalShopImageViewer(2);
            }
        });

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

        // setOnClickListener(this) sends these taps to onClick, which tells buttons apart by view
        // tag. A button whose tag is not listed there does nothing when tapped.
        fragment_product_view_share_left_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_share_left_button);
        fragment_product_view_share_left_button.setOnClickListener(this);
        fragment_product_view_share_left_button_iconview = (ImageView) mainView.findViewById(R.id.fragment_product_view_share_left_button_iconview);
        fragment_product_view_share_left_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_view_share_left_button_titleview);

        fragment_product_view_share_right_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_share_right_button);
        fragment_product_view_share_right_button.setOnClickListener(this);

        fragment_product_view_info_report_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_info_report_textview);
        fragment_product_view_info_report_textview.setOnClickListener(this);


        fragment_product_view_share = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_share);

        fragment_product_view_product_info_minimun_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_product_info_minimun_textview);

        fragment_product_view_info_description_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_info_description_textview);

        fragment_product_view_imageview_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_imageview_button);
        fragment_product_view_imageview_button.setOnClickListener(this);

        fragment_product_view_banner_viewpager_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_banner_viewpager_area);
        fragment_product_view_banner_viewpager_contents = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_banner_viewpager_contents);

        fragment_product_view_writer_info_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_writer_info_area);
        fragment_product_view_writer_info_contents_imageView = (ImageView) mainView.findViewById(R.id.fragment_product_view_writer_info_contents_imageView);
        fragment_product_view_writer_info_writer_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_writer_info_writer_textview);
        fragment_product_view_writer_info_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_writer_info_button);
        fragment_product_view_writer_info_button.setOnClickListener(this);

        // Component data with zero size, a white background and no margin or padding. The
        // description image list is created once here and refilled by setDescriptionView on each
        // load.
        CommonComponentData listComponentCommonData3 = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentListItemLinearViewData listItemLinearViewData3 = new ComponentListItemLinearViewData(ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_DESCRIPTION_IMAGE, listComponentCommonData3);

        componentListItemLinearImgView = new ComponentListItemLinearView(mContext, "ListItemLinearViewTypeDescriptionImage", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, listItemLinearViewData3, this);
        fragment_product_view_description_image_contents.addView(componentListItemLinearImgView);

        fragment_product_view_comment_area_commentsview = (TextView) mainView.findViewById(R.id.fragment_product_view_comment_area_commentsview);
        fragment_product_view_comment_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_comment_button);
        fragment_product_view_comment_button.setOnClickListener(this);
        fragment_product_view_comment_contents = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_comment_contents);
        fragment_product_view_commentview_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_commentview_button);
        fragment_product_view_commentview_button.setOnClickListener(this);

        // Second list component, used for the comment preview. setCommentView replaces its items
        // on each load.
        CommonComponentData listComponentCommonData2 = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentListItemLinearViewData listItemLinearViewData2 = new ComponentListItemLinearViewData(ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_COMMENT, listComponentCommonData2);

        componentListItemLinearView = new ComponentListItemLinearView(mContext, "ListItemLinearViewTypeCommnet", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, listItemLinearViewData2, this);
        fragment_product_view_comment_contents.addView(componentListItemLinearView);

        fragment_product_view_info_req_list_root_layout = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_info_req_list_root_layout);
        fragment_product_view_info_req_list_inside_layout = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_info_req_list_inside_layout);
        fragment_product_view_info_req_list_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_info_req_list_area);
        xml_str_req_info_list_view_button = (RelativeLayout) mainView.findViewById(R.id.xml_str_req_info_list_view_button);
        xml_str_req_info_list_view_button_txt_imageview = (ImageView) mainView.findViewById(R.id.xml_str_req_info_list_view_button_txt_imageview);

        fragment_product_view_original_description_root_layout = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_original_description_root_layout);
        fragment_product_view_original_description_button = (RelativeLayout) mainView.findViewById(R.id.fragment_product_view_original_description_button);
        fragment_product_view_original_description_copy_button = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_original_description_copy_button);
        fragment_product_view_original_description_imageview = (ImageView) mainView.findViewById(R.id.fragment_product_view_original_description_imageview);
        fragment_product_view_original_description_inside_layout = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_original_description_inside_layout);
        fragment_product_view_original_description_textview = (TextView) mainView.findViewById(R.id.fragment_product_view_original_description_textview);

        fragment_product_view_original_description_button.setOnClickListener(this);
        fragment_product_view_original_description_copy_button.setOnClickListener(this);

        fragment_kakao_qna_button = (LinearLayout) mainView.findViewById(R.id.fragment_kakao_qna_button);
        fragment_kakao_qna_button.setOnClickListener(this);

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
        // Tints the writer-info arrow with a fixed color from resources instead of leaving the
        // drawable's own color.
        fragment_product_view_writer_info_button_iconview.setColorFilter(ContextCompat.getColor(mContext, R.color.base_color_type1412));

        // The error view gets 112 as bottom padding and starts in READY, so the content stays
        // covered until loadData reports success or an error.
        fragment_product_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_product_view_error_view);
        fragment_product_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_product_view_error_view.setCommonErrorViewListener(this);
        fragment_product_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // The bottom buttons are wired now but left unclickable and hidden. Once the product and
        // the viewer are known, setBottomArea enables only the buttons of the bar it shows.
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

        // isInitLoadedContents makes only the first selection start loading. Later selections keep
        // the loaded content, and only the onRefresh paths reload it.
        if (!isInitLoadedContents) {
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("ProductViewFragment - onFragmentDeselected()");
    }

    /**
     * Requests the product detail for the intent item id and fills the screen from the result. The
     * progress indicator is turned on here and turned off in both callbacks.
     */
    private void loadData() {
        ((MainApplication) mContext).progressON(getActivity());

        // Product Id
        String id = productViewIntentData.getItemId();
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DETAIL, "" + id, new DataModule.DataModuleListener<DataItemTypeProductDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeProductDetailData data) {
                ((MainApplication) mContext).progressOFF(getActivity());

                // Only the success code changes the screen. Any other result code just turns
                // progress off and leaves the views as they were.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        // receiveProductData is assigned before the section setters run, because
                        // setCommentsTextView, setCommentView and setBargainView read it instead
                        // of taking the product as a parameter.
                        receiveProductData = data;
                        if (productDataList == null) {
                            productDataList = new ArrayList<>();
                            productDataList.add(receiveProductData);
                        } else {
                            productDataList.clear();
                            productDataList.add(receiveProductData);
                        }
                        // Detail images take priority over the main images when present, and the
                        // banner and the description get the same list. goImageViewerActivity
                        // rebuilds the list with the same rule, so a banner index also indexes the
                        // viewer list. getDetailImages must not return null here.
                        if (data.getDetailImages().size() != 0){
                            setImageBannerView(data.getDetailImages());
                            setDescriptionView(data.getDetailImages());
                        } else{
                            setImageBannerView(data.getImages());
                            setDescriptionView(data.getImages());
                        }
                        // The order of these calls matters. setProductInfo blanks the badges of
                        // finished products first. setCommentsTextView and setBargainView run
                        // later and mostly set badge text without making a badge visible again, so
                        // a badge hidden earlier stays hidden.
                        setProductInfo(data);
                        setDeliveryTypeIcon(data);
                        setProductInfoDirectInfo(data);
                        setProductWriterInfo(data.getUserId());
                        setCommentsTextView(data.getComments());
                        setCommentView(data.getCommentList());
                        setReqInfoView(data.getReqList());
                        setOriginalDescriptionView(data);
                        // The writer id, trade state, stock and trade type decide which bottom
                        // bar, if any, is shown. The writer record returned by getUserId must be
                        // non-null here.
                        setBottomArea(data.getUserId().getId(), data.getTransactionState(), data.getQuantity(), data.getTransactionType());
                        setBargainView(data.getBargain_yn(), data.getComments());
                        setToolbarViewOptionButtons(data.getUserId().getId(), data.getTransactionState());
                        // The error view is hidden last, so the filled content appears in one
                        // step.
                        fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                        // Seller details are fetched after the screen is filled. loadSellerData
                        // keeps its previous value until this request succeeds.
                        userInfoData(data.getUserId().getId());
                    } else {
                        // A success with no body is treated as a missing product. Toolbar options
                        // are cleared and the error view offers only going back.
                        setToolbarViewOptionButtons(null, 0);
                        fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Failure codes map to error views. A plain response failure shows the server
                // message with retry, and FAILURE_BACK offers back. The PACKET and SIGNIN codes
                // first reset the stored user with init(), so the next request runs signed out.
                // Transport failures and errors show the generic network message, and an unlisted
                // code leaves the error view unchanged.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {      // Not Login
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {      // Not Login
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, errorMessage);
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }

                // Toolbar options are cleared after any failure, whatever the code.
                setToolbarViewOptionButtons(null, 0);

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Sends a delete request for the intent item id. On success the error view returns to READY
     * and the host is told to go back with the RETURN code.
     */
    private void deleteData() {
        ((MainApplication) mContext).progressON(getActivity());

        String id = productViewIntentData.getItemId();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DELETE, "" + id, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData data) {
                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_complete), Toast.LENGTH_LONG).show();

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

                    setToolbarViewOptionButtons(null, 0);

                    if (productViewFragmentListener != null) {
                        productViewFragmentListener.onGoBack(GlobalProductViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN);
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A FAILURE_BACK response also sends the host back. The sign-in related codes
                // reset the stored user, and the transport codes show the delete-error message.
                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    if (productViewFragmentListener != null) {
                        productViewFragmentListener.onGoBack(GlobalProductViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN);
                    }
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {      // Not Login
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {      // Not Login
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_error), Toast.LENGTH_LONG).show();
                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_error), Toast.LENGTH_LONG).show();
                }

                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Starts the advertisement and product requests together. They report through separate
     * callbacks and neither waits for the other.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);

        advertisementData();
        loadData();
    }

    /**
     * Public entry for the host's edit option. A blank trimmed user id means nobody is signed in,
     * so the sign-in selector opens instead of the editor.
     */
    public void editProduct() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            goProductRegistrationActivity();
        }
    }

    /**
     * Public entry for the host's delete option. It applies the same signed-in check as
     * editProduct before deleteData runs.
     */
    public void deleteProduct() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            deleteData();
        }

    }

    /**
     * Formats the product header and description and colors them by trade state.
     */
    private void setProductInfo(DataItemTypeProductDetailData dataItemTypeProductDetailData) {
        int minQuantity = dataItemTypeProductDetailData.getMinQuantity();
        // A minimum of 0 falls back to the whole quantity. For example, minQuantity 0 and quantity
        // 5 show the minimum label followed by 5.
        if (minQuantity == 0) {
            minQuantity = dataItemTypeProductDetailData.getQuantity();
        }
        fragment_product_view_product_info_minimun_textview.setText(mContext.getString(R.string.common_product_shpping_purchase_counter_minimum) + " " + String.valueOf(minQuantity));

        // Trade type and state are looked up as localized names for the current language and
        // wrapped in <b> tags, which Html.fromHtml renders as bold below.
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder transactionTypeStringBuilder = new StringBuilder();
        transactionTypeStringBuilder.append("<b>");
        transactionTypeStringBuilder.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, dataItemTypeProductDetailData.getTransactionType(), currentLanguage));
        transactionTypeStringBuilder.append("</b>");

        StringBuilder transactionStateStringBuilder = new StringBuilder();
        transactionStateStringBuilder.append("<b>");
        transactionStateStringBuilder.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, dataItemTypeProductDetailData.getTransactionState(), currentLanguage));
        transactionStateStringBuilder.append("</b>");



        StringBuilder productTitleStringBuilder = new StringBuilder();
        productTitleStringBuilder.append(dataItemTypeProductDetailData.getTitle());

        StringBuilder productPriceStringBuilder = new StringBuilder();
        // The converted price comes back as a string and is parsed with Double.parseDouble, so it
        // must be numeric. It is then formatted bold with the localized currency name.
        String price = MMUtil.getCurrencyTypePrice(mContext, String.valueOf(dataItemTypeProductDetailData.getPrice()),dataItemTypeProductDetailData.getGlobal_currency_type());
        productPriceStringBuilder.append(MMUtil.amountExpression(Double.parseDouble(price), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, dataItemTypeProductDetailData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder productCategoryStringBuilder = new StringBuilder();
        productCategoryStringBuilder.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, dataItemTypeProductDetailData.getCategory(), currentLanguage));
        MMUtil.e_log("여기로 오는거 맞는지? "+dataItemTypeProductDetailData.getUp_reg_date());


        StringBuilder productDateStringBuilder = new StringBuilder();
        productDateStringBuilder.append(MMUtil.dateToString(dataItemTypeProductDetailData.getUp_reg_date(), mContext.getString(R.string.common_date_format_yyyymmddhhmmss)));

        StringBuilder productQuantityStringBuilder = new StringBuilder();
        productQuantityStringBuilder.append(mContext.getString(R.string.fragment_product_view_product_quantity_title));
        productQuantityStringBuilder.append(" ");
        productQuantityStringBuilder.append(dataItemTypeProductDetailData.getQuantity());

        StringBuilder productDescriptionStringBuilder = new StringBuilder();
        // Newlines become <br> because Html.fromHtml treats a raw newline as ordinary whitespace.
        // The description must not be null.
        productDescriptionStringBuilder.append(dataItemTypeProductDetailData.getDescription().replace("\n", "<br>"));

        if (dataItemTypeProductDetailData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) { // 판매
        } else if (dataItemTypeProductDetailData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {   // 구매
        }

        // An AVAILABLE product gets the normal colors and no unavailable overlays. The sold-out
        // overlay depends on stock: quantity 0 shows it and quantity 1 hides it.
        if (dataItemTypeProductDetailData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) { // 판매중
            fragment_product_view_product_info_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_product_view_product_info_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_product_view_product_info_category_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type25));
            fragment_product_view_product_info_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type25));
            fragment_product_view_product_info_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_product_view_info_description_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));

            if (dataItemTypeProductDetailData.getQuantity() > 0) {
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

            // COMPLETE and UNAVAILABLE also hide and clear both status badges. Other non-available
            // states keep whatever the badges already showed.
            if (dataItemTypeProductDetailData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "COMPLETE")) { // 거래완료
                fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_comments_state_icon_titleview.setText("");
                fragment_product_view_transaction_bargain_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_bargain_state_icon_titleview.setText("");
            } else if (dataItemTypeProductDetailData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "UNAVAILABLE")) { // 판매종료
                fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_comments_state_icon_titleview.setText("");
                fragment_product_view_transaction_bargain_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_bargain_state_icon_titleview.setText("");
            }

            // The sold-out overlay is hidden here because the unavailable overlays take its place.
            fragment_product_view_sold_out_view.setVisibility(View.GONE);
            fragment_product_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_product_writer_info_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_product_etc_info_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round_dim);
        }

        // The Html.fromHtml overload with a mode flag exists from API 24 (N); older releases use
        // the one-argument form. The same split repeats in each method here that renders markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_view_transaction_type_icon_titleview.setText(Html.fromHtml(transactionTypeStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_transaction_state_icon_titleview.setText(Html.fromHtml(transactionStateStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_title_textview.setText(Html.fromHtml(productTitleStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_price_textview.setText(Html.fromHtml(productPriceStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_category_textview.setText(Html.fromHtml(productCategoryStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_date_textview.setText(Html.fromHtml(productDateStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_quantity_textview.setText(Html.fromHtml(productQuantityStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_info_description_textview.setText(Html.fromHtml(productDescriptionStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_view_transaction_type_icon_titleview.setText(Html.fromHtml(transactionTypeStringBuilder.toString()));
            fragment_product_view_transaction_state_icon_titleview.setText(Html.fromHtml(transactionStateStringBuilder.toString()));
            fragment_product_view_product_info_title_textview.setText(Html.fromHtml(productTitleStringBuilder.toString()));
            fragment_product_view_product_info_price_textview.setText(Html.fromHtml(productPriceStringBuilder.toString()));
            fragment_product_view_product_info_category_textview.setText(Html.fromHtml(productCategoryStringBuilder.toString()));
            fragment_product_view_product_info_date_textview.setText(Html.fromHtml(productDateStringBuilder.toString()));
            fragment_product_view_product_info_quantity_textview.setText(Html.fromHtml(productQuantityStringBuilder.toString()));
            fragment_product_view_info_description_textview.setText(Html.fromHtml(productDescriptionStringBuilder.toString()));
        }
    }

    /**
     * Shows the product images in the pager, or removes the pager when there are none. A null list
     * is treated the same as an empty one.
     */
    private void setImageBannerView(List<DataItemTypeImageData> dataItemTypeImageDataList) {
        List<ImageBannerInfoItem> imageBannerInfoItemList = new ArrayList<>();

        if (dataItemTypeImageDataList != null) {
            for (int i = 0; i < dataItemTypeImageDataList.size(); i++) {
                DataItemTypeImageData dataItemTypeImageData = dataItemTypeImageDataList.get(i);

                imageBannerInfoItemList.add(new ImageBannerInfoItem(ApplicationCommonData.IMAGE_BANNER_VIEW_DEFAULT, dataItemTypeImageData.getId(), dataItemTypeImageData.getPath()));
            }
        }

        if (imageBannerInfoItemList.size() > 0) {
            fragment_product_view_imageview_button.setVisibility(View.VISIBLE);

            fragment_product_view_image_viewpager_area.setVisibility(View.VISIBLE);

            // An existing component is refilled rather than rebuilt, so it keeps its place in the
            // contents frame.
            if (componentImageBannerView != null) {
                componentImageBannerView.setImageBannerList(imageBannerInfoItemList);
            } else {
                // The 720 by 405 base size is a 16:9 frame, since 720 × 9 / 16 = 405, shown on a
                // light grey background.
                CommonComponentData commonComponentData = new CommonComponentData(720, 405, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0,0,0,0));
                ComponentImageBannerViewData componentImageBannerViewData = new ComponentImageBannerViewData(ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_DEFAULT, commonComponentData);

                componentImageBannerView = new ComponentImageBannerView(mContext, "ProductViewImageBannerView", ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW, componentImageBannerViewData, this);
                fragment_product_view_image_viewpager_contents.addView(componentImageBannerView);

                componentImageBannerView.setImageBannerList(imageBannerInfoItemList);
            }
        } else {
            // With no images, the component is removed from the frame, destroyed and dropped, and
            // both the pager area and the image-view button are hidden.
            fragment_product_view_image_viewpager_contents.removeAllViews();

            if (componentImageBannerView != null) {
                componentImageBannerView.destroyView();
                componentImageBannerView = null;
            }

            fragment_product_view_image_viewpager_area.setVisibility(View.GONE);
            fragment_product_view_imageview_button.setVisibility(View.GONE);
        }
    }

    //설명 이미지 넣기
    private void setDescriptionView(List<DataItemTypeImageData> descriptionImageList) {
        // A null or empty list leaves the component's current items untouched. A non-empty list
        // replaces them with one description-image cell per image, in list order.
        MMUtil.e_log("descriptionImageList :: "+(descriptionImageList != null ? descriptionImageList.size() : 0));
        // 상세이미지
        if (descriptionImageList != null) {
            if (descriptionImageList.size() > 0) {
                List<ListItemLinearViewItem> listItemLinearViewItemList = new ArrayList<>();

                for (int i = 0; i < descriptionImageList.size(); i++) {
                    DataItemTypeImageData dataItemTypeImageData = descriptionImageList.get(i);
                    MMUtil.e_log("dataItemTypeImageData :: "+dataItemTypeImageData.getPath());
                    listItemLinearViewItemList.add(ListItemLinearViewItem.create(dataItemTypeImageData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_DESCRIPTION_IMAGE));
                }
                componentListItemLinearImgView.setListItemLinearView(listItemLinearViewItemList);
            }
        }
    }

    /**
     * Public so code outside this class can show or hide the page counter. The null check covers
     * calls made before onActivityCreated binds the view.
     */
    public void setVisibilityImageViewPagerBottomArea(int visibility) {
        if (fragment_product_view_image_viewpager_bottom_area != null) {
            fragment_product_view_image_viewpager_bottom_area.setVisibility(visibility);
        }
    }

    /**
     * Writes the page counter as bold one-based text: position 0 of 3 becomes "1 / 3".
     */
    private void setImageViewPagerInfo(int position, int count) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<b>");
        stringBuilder.append(position + 1);
        stringBuilder.append(" / ");
        stringBuilder.append(count);
        stringBuilder.append("</b>");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    /**
     * The delivery area appears only for GLOBAL market products whose delivery type is not NONE.
     * Inside it, the cost line appears only for PREPAID delivery with a cost above zero. For
     * example, a PREPAID cost of 3000 renders as "( +", then the formatted amount with the
     * currency name, then " )".
     */
    private void setDeliveryTypeIcon(DataItemTypeProductDetailData dataItemTypeProductDetailData) {
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        if (dataItemTypeProductDetailData.getMarketType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_MARKET_TYPE, "GLOBAL") &&
            dataItemTypeProductDetailData.getDeliveryType() != productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
            fragment_product_view_delivery_info_area.setVisibility(View.VISIBLE);

            StringBuilder deliveryTypeStringBuilder = new StringBuilder();
            deliveryTypeStringBuilder.append("<b>");
            deliveryTypeStringBuilder.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, dataItemTypeProductDetailData.getDeliveryType(), currentLanguage));
            deliveryTypeStringBuilder.append("</b>");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeStringBuilder.toString()));
            }

            if (dataItemTypeProductDetailData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID") && dataItemTypeProductDetailData.getDeliveryCost() > 0) {
                fragment_product_view_delivery_cost_titleview.setVisibility(View.VISIBLE);

                StringBuilder deliveryCostStringBuilder = new StringBuilder();
                deliveryCostStringBuilder.append("( +");
                deliveryCostStringBuilder.append(MMUtil.amountExpression(
                        dataItemTypeProductDetailData.getDeliveryCost(),
                        ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,
                        productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE,
                                dataItemTypeProductDetailData.getCurrencyCode(), currentLanguage),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
                        true));
                deliveryCostStringBuilder.append(" )");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment_product_view_delivery_cost_titleview.setText(Html.fromHtml(deliveryCostStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    fragment_product_view_delivery_cost_titleview.setText(Html.fromHtml(deliveryCostStringBuilder.toString()));
                }
            } else {
                fragment_product_view_delivery_cost_titleview.setVisibility(View.GONE);
            }
        } else {
            fragment_product_view_delivery_info_area.setVisibility(View.GONE);
        }

        // The type icon and cost text are colored by trade state even when the delivery area is
        // hidden, so the colors are already correct if a later load shows the area.
        if (dataItemTypeProductDetailData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) { // 판매중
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
     * Shows the direct-deal block when the location is non-null and not blank after trimming. The
     * title reads as exclusive when the delivery type is NONE and as possible otherwise.
     */
    private void setProductInfoDirectInfo(DataItemTypeProductDetailData dataItemTypeProductDetailData) {
        if (dataItemTypeProductDetailData.getLocation() != null && !dataItemTypeProductDetailData.getLocation().trim().equals("")) {
            fragment_product_view_directdeal_info_area.setVisibility(View.VISIBLE);

            String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();

            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

            StringBuilder directInfoStringBuilder = new StringBuilder();
            directInfoStringBuilder.append("<b>");
            if (dataItemTypeProductDetailData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                directInfoStringBuilder.append(mContext.getString(R.string.fragment_product_view_directdeal_info_exclusive_title));
            } else {
                directInfoStringBuilder.append(mContext.getString(R.string.fragment_product_view_directdeal_info_possibility_title));
            }
            directInfoStringBuilder.append("</b>");

            StringBuilder directInfoLocationStringBuilder = new StringBuilder();
            directInfoLocationStringBuilder.append(dataItemTypeProductDetailData.getLocation());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_view_directdeal_info_textview.setText(Html.fromHtml(directInfoStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_product_view_directdeal_info_location_textview.setText(Html.fromHtml(directInfoLocationStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_view_directdeal_info_textview.setText(Html.fromHtml(directInfoStringBuilder.toString()));
                fragment_product_view_directdeal_info_location_textview.setText(Html.fromHtml(directInfoLocationStringBuilder.toString()));
            }
        } else {
            fragment_product_view_directdeal_info_area.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the writer block from the product's writer record, or hides the block when that record
     * is null.
     */
    private void setProductWriterInfo(DataItemTypeUserInfoData dataItemTypeUserInfoData) {
        if (dataItemTypeUserInfoData != null) {
            fragment_product_view_writer_info_area.setVisibility(View.VISIBLE);

            // The first image is used as the profile picture. With no images, or with a blank
            // path, the default drawable loads instead. In each case Glide crops a 48 dp square to
            // a circle.
            if (dataItemTypeUserInfoData.getImages() != null && dataItemTypeUserInfoData.getImages().size() > 0) {
                DataItemTypeImageData dataItemTypeImageData = dataItemTypeUserInfoData.getImages().get(0);

                if (dataItemTypeImageData.getPath() != null && !dataItemTypeImageData.getPath().trim().equals("")) {
                    Glide.with(mContext)
                            .load(dataItemTypeImageData.getPath())
                            .override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48))
                            .centerCrop()
                            .apply(new RequestOptions().circleCrop())
                            .into(fragment_product_view_writer_info_contents_imageView);
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.defult_profile_image)
                            .override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48))
                            .centerCrop()
                            .apply(new RequestOptions().circleCrop())
                            .into(fragment_product_view_writer_info_contents_imageView);
                }
            } else {
                Glide.with(mContext)
                        .load(R.drawable.defult_profile_image)
                        .override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(fragment_product_view_writer_info_contents_imageView);
            }

            // The user tag is passed through Html.fromHtml, so any markup in a tag is rendered
            // rather than shown as text.
            StringBuilder userTagStringBuilder = new StringBuilder();
            userTagStringBuilder.append(dataItemTypeUserInfoData.getUserTag());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_view_writer_info_writer_textview.setText(Html.fromHtml(userTagStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_view_writer_info_writer_textview.setText(Html.fromHtml(userTagStringBuilder.toString()));
            }
        } else {
            fragment_product_view_writer_info_area.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the advertisement banner for a non-empty list and removes it otherwise. In both build
     * paths stopNextAdvertisementBannerView runs before setAdvertisementBannerList, so the new
     * list is set on a stopped component.
     */
    private void setAdvertisementBannerView(List<AdvertisementInfoItem> advertisementInfoItemList) {
        if (advertisementInfoItemList != null && advertisementInfoItemList.size() > 0) {
            fragment_product_view_banner_viewpager_area.setVisibility(View.VISIBLE);

            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            } else {
                CommonComponentData commonComponentData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);

                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "ProductViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementViewData, this);
                fragment_product_view_banner_viewpager_contents.addView(componentAdvertisementBannerView);

                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(advertisementInfoItemList);
            }
        } else {
            // An empty or null list removes the component from its frame, destroys it, clears the
            // field and hides the banner area.
            fragment_product_view_banner_viewpager_contents.removeAllViews();

            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }

            fragment_product_view_banner_viewpager_area.setVisibility(View.GONE);
        }
    }

    /**
     * The listener receives the GONE codes for delete and edit on each call, so the host hides
     * both options whatever userId and productState are passed.
     */
    private void setToolbarViewOptionButtons(String userId, int productState) {
        if (productViewFragmentListener != null) {
            productViewFragmentListener.onToolbarViewOptionButtons(this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT);
        }
    }

    /**
     * Writes the comment count and updates the comment badge from receiveProductData, which
     * loadData sets before calling this method.
     */
    private void setCommentsTextView(int comment) {
        StringBuilder commentsStringBuilder = new StringBuilder();
        commentsStringBuilder.append(comment);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_view_comment_area_commentsview.setText(Html.fromHtml(commentsStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_view_comment_area_commentsview.setText(Html.fromHtml(commentsStringBuilder.toString()));
        }

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // Buy requests hide the comment badge. For other types a count of 0 hides it, while a
        // positive count sets its text without making it visible, so a badge hidden earlier stays
        // hidden.
        if(receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")){
            fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
            fragment_product_view_transaction_comments_state_icon_titleview.setText("");
        } else
        {
            if (comment == 0){
                fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_comments_state_icon_titleview.setText("");
            }
            else{
                fragment_product_view_transaction_comments_state_icon_titleview.setText(R.string.str_sell_stats_comments);
            }
        }
    }

    /**
     * Builds the comment preview. Each comment is followed by its replies, and entries written by
     * the product's writer get the writer cell types, matched by user id with null checks at every
     * level.
     */
    private void setCommentView(List<DataItemTypeCommentData> dataItemTypeCommentDataList) {
        if (dataItemTypeCommentDataList != null && dataItemTypeCommentDataList.size() > 0) {
            List<ListItemLinearViewItem> listItemLinearViewItemList = new ArrayList<>();

            for (int i = 0; i < dataItemTypeCommentDataList.size(); i++) {
                DataItemTypeCommentData dataItemTypeCommentData = dataItemTypeCommentDataList.get(i);

                // 상품 작성자의 댓글인지 구분
                if (receiveProductData.getUserId() != null && dataItemTypeCommentData.getUserId() != null &&
                        receiveProductData.getUserId().getId() != null && dataItemTypeCommentData.getUserId().getId() != null &&
                        receiveProductData.getUserId().getId().equals(dataItemTypeCommentData.getUserId().getId())) {
                    listItemLinearViewItemList.add(ListItemLinearViewItem.create(dataItemTypeCommentData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT_WRITER));
                } else {
                    listItemLinearViewItemList.add(ListItemLinearViewItem.create(dataItemTypeCommentData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT));
                }

                if (dataItemTypeCommentData.getReplyList() != null) {
                    for (int j = 0; j < dataItemTypeCommentData.getReplyList().size(); j++) {
                        DataItemTypeReplyData dataItemTypeReplyData = dataItemTypeCommentData.getReplyList().get(j);

                        if (receiveProductData.getUserId() != null && dataItemTypeReplyData.getUserId() != null &&
                                receiveProductData.getUserId().getId() != null && dataItemTypeReplyData.getUserId().getId() != null &&
                                receiveProductData.getUserId().getId().equals(dataItemTypeReplyData.getUserId().getId())) {
                            listItemLinearViewItemList.add(ListItemLinearViewItem.create(dataItemTypeReplyData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY_WRITER));
                        } else {
                            listItemLinearViewItemList.add(ListItemLinearViewItem.create(dataItemTypeReplyData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY));
                        }

                        // Both loops stop once the list passes 4 entries, so at most 5 are shown.
                        // For example, a first comment with 6 replies yields the comment plus 4
                        // replies, and then both loops stop.
                        if (listItemLinearViewItemList.size() > 4) {
                            break;
                        }
                    }
                }

                if (listItemLinearViewItemList.size() > 4) {
                    break;
                }
            }
            componentListItemLinearView.setListItemLinearView(listItemLinearViewItemList);
            fragment_product_view_commentview_button.setVisibility(View.VISIBLE);
        } else {
            // With no comments, the list gets a single NO_DATA cell and the view-all button is
            // hidden.
            List<ListItemLinearViewItem> listItemLinearViewItemList = new ArrayList<>();

            listItemLinearViewItemList.add(ListItemLinearViewItem.create(null, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_NO_DATA));
            componentListItemLinearView.setListItemLinearView(listItemLinearViewItemList);
            fragment_product_view_commentview_button.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one inflated row per extra-info entry to the list area and sets up the header toggle.
     * With no entries, the whole section is hidden.
     */
    private void setReqInfoView(List<DataItemTypeReqInfoData> reqInfoData) {
        if (reqInfoData != null && reqInfoData.size() > 0) {
            LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < reqInfoData.size(); i++) {

                DataItemTypeReqInfoData currentReqInfoData = reqInfoData.get(i);

                // Inflating with a null parent drops the row root's layout attributes, so addView
                // applies the list area's default layout parameters instead.
                View view = inflate.inflate(R.layout.row_req_info_list_view, null, false);

                TextView xml_req_info_list_view_title_txt = (TextView) view.findViewById(R.id.xml_req_info_list_view_title_txt);
                TextView xml_req_info_list_view_content_txt = (TextView) view.findViewById(R.id.xml_req_info_list_view_content_txt);

                xml_req_info_list_view_title_txt.setText(currentReqInfoData.getTitle());
                xml_req_info_list_view_content_txt.setText(currentReqInfoData.getContent());

                fragment_product_view_info_req_list_area.addView(view);

            }

            // Opening shows the list, rotates the arrow 180 degrees and plays the expand
            // animation. Closing resets the arrow and hides the list at once, without an
            // animation.
            xml_str_req_info_list_view_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!IS_REQ_LIST_VIEW) {
                        fragment_product_view_info_req_list_inside_layout.setVisibility(View.VISIBLE);
                        xml_str_req_info_list_view_button_txt_imageview.setRotation(180);
                        Animation expandAnimation = AnimationUtils.loadAnimation(mContext, R.anim.expand_animation);
                        fragment_product_view_info_req_list_inside_layout.startAnimation(expandAnimation);

                        IS_REQ_LIST_VIEW = true;

                    } else {

                        xml_str_req_info_list_view_button_txt_imageview.setRotation(0);
                        fragment_product_view_info_req_list_inside_layout.setVisibility(View.GONE);
                        IS_REQ_LIST_VIEW = false;
                    }
                }
            });
        } else {
            fragment_product_view_info_req_list_root_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the original-text section when that text is blank after trimming or the site type
     * equals "ali". Both getters must return non-null values here.
     */
    private void setOriginalDescriptionView(DataItemTypeProductDetailData dataItemTypeProductDetailData) {

        if (dataItemTypeProductDetailData.getGlobal_original_desc().trim().length() == 0 || dataItemTypeProductDetailData.getGlobal_site_type().equals("ali")) {
            fragment_product_view_original_description_root_layout.setVisibility(View.GONE);
        } else {
            fragment_product_view_original_description_root_layout.setVisibility(View.VISIBLE);
            fragment_product_view_original_description_textview.setText(dataItemTypeProductDetailData.getGlobal_original_desc());
        }

    }

    /**
     * Chooses the bottom bar from who wrote the product and from its trade type, state and stock.
     * INVISIBLE keeps the bar's height in the layout while GONE removes it, so unavailable cases
     * keep the space and the viewer's own product drops it.
     */
    private void setBottomArea(String writerUserId, int transactionStatus, int quantity, int transactionType) {
        if (writerUserId != null) {
            // The viewer wrote this product, so there is no purchase bar and no chat button. A
            // signed-out viewer has an empty id, which does not match a non-empty writer id.
            if (((MainApplication) mContext).getUserInfoData().getUserId().equals(writerUserId)) {    // 쓴사람이 나면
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

                // An available sale with at least one unit shows the two-button bar. With 0 units,
                // or in another state, the bar is blanked and the share row hidden.
                if (transactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {  // 판매
                    if (transactionStatus == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {    // 상태값이 판매중이고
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
                            fragment_product_view_bottom_type2_button.setClickable(false);
                            fragment_product_view_bottom_type3_button.setClickable(false);

                            fragment_product_view_bottom_area.setVisibility(View.INVISIBLE);
                            fragment_product_view_bottom_type1.setVisibility(View.GONE);
                            fragment_product_view_bottom_type2.setVisibility(View.GONE);
                            fragment_product_view_bottom_type3.setVisibility(View.GONE);

                            fragment_product_view_share.setVisibility(View.GONE);
                        }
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
                } else if (transactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {    // 구매
                    // An available buy request shows the single-button bar, and other states blank
                    // the bar and hide the share row. A trade type that is neither SELL nor BUY
                    // changes nothing in this method.
                    if (transactionStatus == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {        // 상태값이 판매중이고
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
        } else {    // 쓴사람의 정보가 없으면
            // With no writer id, the bar is blanked and all four of its buttons are disabled.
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
     * Sets the bargain badge text. For a buy request the badge shows the comment label when there
     * are comments and is hidden at 0. For other types, "Y" selects the bargain label and null or
     * any other value selects the regular one.
     */
    private void setBargainView(String bargain_yn, int comment) {

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            if (comment == 0) {
                fragment_product_view_transaction_bargain_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_bargain_state_icon_titleview.setText("");
            } else {
                fragment_product_view_transaction_bargain_state_icon_titleview.setText(R.string.str_sell_stats_comments);
            }
        } else {
            if (bargain_yn == null) {
                fragment_product_view_transaction_bargain_state_icon_titleview.setText(R.string.str_sell_stats_regular2);
            } else if (bargain_yn.equals("Y")) {
                fragment_product_view_transaction_bargain_state_icon_titleview.setText(R.string.str_sell_stats_bargain2);
            } else {
                fragment_product_view_transaction_bargain_state_icon_titleview.setText(R.string.str_sell_stats_regular2);
            }
        }
    }

    /**
     * Opens the full-screen viewer at the given page, over the same image list the banner uses, so
     * a banner position maps to the same image.
     */
    private void goImageViewerActivity(int position) {
        if (receiveProductData != null) {
            List<DataItemTypeImageData> imageList = new ArrayList<>();

            if (receiveProductData.getDetailImages().size() != 0) {
                imageList = receiveProductData.getDetailImages();
            } else {
                imageList = receiveProductData.getImages();
            }

            if (imageList != null) {
                List<ImageIntentData> imageIntentDataList = new ArrayList<>();

                for (int i = 0; i < imageList.size(); i++) {
                    DataItemTypeImageData dataItemTypeImageData = imageList.get(i);
                    imageIntentDataList.add(new ImageIntentData(dataItemTypeImageData.getId(), dataItemTypeImageData.getPath(), dataItemTypeImageData.getOrder(), dataItemTypeImageData.getSize(), dataItemTypeImageData.getPostedDate()));
                }

                ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(1011, position, imageIntentDataList);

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
     * Opens the zoom viewer for a bundled image by position alone. It reuses the image viewer
     * request code, so onActivityResult handles both viewers in one branch.
     */
    private void goGlobalShopImageViewer(int position){
        GlobalShopImageViewerIntentData intentData = new GlobalShopImageViewerIntentData(position);
        Intent intent = new Intent(mContext, GlobalShopImageZoomViewerActivity.class);
        intent.putExtra("ImageViewerData", intentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);
    }

    /**
     * Opens the comment screen when the product and its writer are loaded and parentModel is not
     * blank. Otherwise it shows the access-error message.
     */
    private void goCommentViewActivity(int type, String parentModel) {
        if (receiveProductData != null && receiveProductData.getUserId() != null && parentModel != null && !parentModel.trim().equals("")) {
            CommentViewIntentData commentViewIntentData = new CommentViewIntentData(type, parentModel, receiveProductData.getId(), receiveProductData.getUserId().getId(), receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag());

            Intent intent = new Intent(mContext, CommentViewActivity.class);
            intent.putExtra("CommentViewData", commentViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a reply thread. parentModel, parentId and commentId must all be non-blank, and the
     * product and its writer must be loaded.
     */
    private void goReplyViewActivity(int type, String parentModel, String parentId, String commentId) {
        if (receiveProductData != null && receiveProductData.getUserId() != null && parentModel != null && !parentModel.trim().equals("") && parentId != null && !parentId.trim().equals("") && commentId != null && !commentId.trim().equals("")) {
            ReplyViewIntentData replyViewIntentData = new ReplyViewIntentData(type, parentModel, parentId, commentId, receiveProductData.getUserId().getId(), receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag());

            Intent intent = new Intent(mContext, ReplyViewActivity.class);
            intent.putExtra("ReplyViewData", replyViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the registration screen in edit mode, prefilled from the loaded product. Only the main
     * images are passed, not the detail images.
     */
    private void goProductRegistrationActivity() {
        if (receiveProductData != null) {
            List<DataItemTypeImageData> imageList = receiveProductData.getImages();
            List<ImageIntentData> imageIntentDataList = new ArrayList<>();

            if (imageList != null) {
                for (int i = 0; i < imageList.size(); i++) {
                    DataItemTypeImageData dataItemTypeImageData = imageList.get(i);
                    imageIntentDataList.add(new ImageIntentData(dataItemTypeImageData.getId(), dataItemTypeImageData.getPath(), dataItemTypeImageData.getOrder(), dataItemTypeImageData.getSize(), dataItemTypeImageData.getPostedDate()));
                }
            }

            ProductEditIntentData productEditIntentData = new ProductEditIntentData(receiveProductData.getId(), receiveProductData.getTransactionType(), receiveProductData.getSection(), receiveProductData.getCategory(), receiveProductData.getTitle(), receiveProductData.getDescription(), receiveProductData.getCurrencyCode(), receiveProductData.getPrice(), receiveProductData.getQuantity(), receiveProductData.getDeliveryType(), receiveProductData.getDeliveryCost(), receiveProductData.getLocation(), receiveProductData.getUpdateDate(), imageIntentDataList, receiveProductData.getBargain_yn(), receiveProductData.getGlobalRegUse());
            ProductRegistrationIntentData productRegistrationIntentData = new ProductRegistrationIntentData(ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_EDIT, productEditIntentData);

            Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
            intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the order screen for the first chosen entry. A signed-out viewer goes to sign-in
     * instead, and a null or empty list shows the access error.
     */
    private void goProductOrderActivity(List<ShoppingProductListData> shoppingProductListDataList) {
        String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();

        if (userId.equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else if (shoppingProductListDataList != null && shoppingProductListDataList.size() > 0) {
            ShoppingProductListData shoppingProductListData = shoppingProductListDataList.get(0);

            DataItemTypeProductDetailData sendproductItem = shoppingProductListData.getItem();
            int quantity = shoppingProductListData.getItemQuantity();
            String globalOption = "";
            // Options are sent as one comma-separated string when the entry has options, so
            // ["Red", "L"] becomes "Red, L". Without options the string stays empty.
            if (shoppingProductListData.getItemOption()){
                globalOption = StringUtils.join(shoppingProductListData.getItemOptionList(),", ");
            }
            MMUtil.e_log("globalOption :: "+globalOption);
            // 상품 요청 데이터
            List<GlobalProductOrderIntentData> globalProductOrderIntentDataList = new ArrayList<>();
            GlobalProductOrderIntentData globalProductOrderIntentData = new GlobalProductOrderIntentData(1031, sendproductItem.getId(), quantity, productViewIntentData.getItemId(),globalOption);

            globalProductOrderIntentDataList.add(globalProductOrderIntentData);

            Intent intent = new Intent(mContext, GlobalProductOrderActivity.class);
            // The cast holds because the list was created as an ArrayList just above.
            intent.putParcelableArrayListExtra("ProductOrderData", (ArrayList<? extends Parcelable>) globalProductOrderIntentDataList);

            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY);

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the writer's shop using the loaded product's writer record.
     */
    private void goUserShopActivity() {
        if (receiveProductData != null && receiveProductData.getUserId() != null) {
            UserShopIntentData userShopIntentData = new UserShopIntentData(1011, receiveProductData.getUserId().getId(), receiveProductData.getUserId().getUserTag());

            Intent intent = new Intent(mContext, UserShopActivity.class);
            intent.putExtra("UserShopData", userShopIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the video trade room. The id must be non-empty and the tag non-null, although an empty
     * tag is accepted. The profile path is attached only when the first image exists and has a
     * path.
     */
    private void goVtrViewActivity(String vtrId, String vtrSignUserTag, List<DataItemTypeImageData> vtrUserImages) {
        if (vtrId != null && !vtrId.equals("") && vtrSignUserTag != null) {
            VtrViewIntentData vtrViewIntentData = new VtrViewIntentData(1011, vtrId, vtrSignUserTag);

            if (vtrUserImages != null && vtrUserImages.size() > 0) {
                DataItemTypeImageData dataItemTypeImageData = vtrUserImages.get(0);

                if (dataItemTypeImageData != null && dataItemTypeImageData.getPath() != null) {
                    vtrViewIntentData.setVtrUserProfilePath(dataItemTypeImageData.getPath());
                }
            }

            Intent intent = new Intent(mContext, VtrViewActivity.class);
            intent.putExtra("VtrViewData", vtrViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a transaction statement for a signed-in viewer, and sends the viewer to sign-in first
     * otherwise.
     */
    private void goTransactionStatementActivity(String transactionId) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            // 거래 내역서 보기 데이터
            TransactionStatementIntentData transactionStatementIntentData = new TransactionStatementIntentData(1051, transactionId);

            Intent intent = new Intent(mContext, TransactionStatementActivity.class);
            intent.putExtra("TransactionStatementData", transactionStatementIntentData);

            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY);
        }
    }

    /**
     * Uses the fixed sign-in request code. onActivityResult reloads the product when the returned
     * selector type is RETURN_DEFAULT.
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);

        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Opens the same selector as goSigninSelectorActivity but with a caller-chosen request code.
     * goSignActivity(1011, 1021) returns to the 1021 branch of onActivityResult, which calls
     * loadUserData to resume the saved action.
     */
    private void goSignActivity(int type, int request){
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(type);

        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);

        startActivityForResult(intent, request);
    }

    /**
     * Handles the error view's buttons. Retry and sign-in both reload, and back asks the host to
     * leave with the NONE code.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String tag) {
        // Shared click throttle. The last accepted tap time is stored in MainApplication, so a tap
        // within MIN_CLICK_INTERVAL of an accepted tap on any control using it is ignored.
        // SystemClock.elapsedRealtime is monotonic, so wall-clock changes do not affect the check.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_BACK_BUTTON")) {
            if (productViewFragmentListener != null) {
                productViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE);
            }
        } else if (tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }

    /**
     * Dispatches taps by the view's tag string after the shared click throttle. Layout tags must
     * match the strings compared below.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // 공유 왼쪽(링크복사)
        if(v.getTag().equals("SHARE_LEFT_BUTTON")){
            Log.e("TAG", "SHARE_LEFT_BUTTON");
            setDynamicLink(IS_SHARE_COPY);
        } else if(v.getTag().equals("SHARE_RIGHT_BUTTON")){
            Log.e("TAG", "SHARE_RIGHT_BUTTON");
            setDynamicLink(IS_SHARE_LINK);
        } else if (v.getTag().equals("REPORT_BUTTON")) {
            MMUtil.e_log("상품 신고하기!");
            // Builds a product report from the title and the writer tag, so it relies on
            // receiveProductData having loaded.
            InquiryRegistrationIntentData registrationIntentData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_PRODUCT_REPORT, receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag());
            Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
            intent.putExtra("InquiryRegistrationData", registrationIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
        } else if (v.getTag().equals("IMAGEVIEW_BUTTON")) {
            goImageViewerActivity(0);
        } else if (v.getTag().equals("WRITER_INFO_BUTTON")) { // 상점정보
            goUserShopActivity();
        } else if(v.getTag().equals("COMMENT_INPUT_BUTTON")){
            // The tag is saved before branching, so the action can resume after sign-in (request
            // 1021) or after loadUserData's identity check.
            pendingButtonTag = v.getTag();
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSignActivity(1011, 1021);
            } else {
                loadUserData();
            }
        } else if(v.getTag().equals("COMMENTVIEW_BUTTON")){
            pendingButtonTag = v.getTag();
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSignActivity(1011, 1021);
            } else {
                loadUserData();
            }
        } else if( v.getTag().equals("BUY_NOW_BUTTON")) { // 구매하기
            pendingButtonTag = v.getTag();
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                // 상품 정보 확인하기
                if (productDataList != null && productDataList.size() > 0) {
                    // With the product loaded, the sheet opens in GLOBAL_SHOP_USED mode and
                    // reports the viewer's choice to onShopBuyNowBottomSheet.
                    ShopBuyNowBottomSheetData shopBuyNowBottomSheetData = new ShopBuyNowBottomSheetData(ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP_USED, productDataList, shoppingProductList);
                    ShopBuyNowBottomSheet.newInstance(shopBuyNowBottomSheetData, this).show(getChildFragmentManager(), "ShopBuyNowBottomSheet");
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
                }
            }
        } else if (v.getTag().equals("VTR_BUTTON")) {
            pendingButtonTag = v.getTag();
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSignActivity(1011, 1021);
            } else {
                loadUserData();
            }
        } else if (v.getTag().equals("CART_BUTTON")) {
            MMUtil.e_log("CART");
            pendingButtonTag = v.getTag();
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                // 상품 정보 확인하기(수량 옵션 확인하기)
                if (productDataList != null && productDataList.size() > 0) {
                    // The cart button uses the same sheet, opened in GLOBAL_SHOP mode.
                    ShopBuyNowBottomSheetData shopBuyNowBottomSheetData = new ShopBuyNowBottomSheetData(ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP, productDataList, shoppingProductList);
                    ShopBuyNowBottomSheet.newInstance(shopBuyNowBottomSheetData, this).show(getChildFragmentManager(), "ShopBuyNowBottomSheet");
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
                }
            }
        } else if(v.getTag().equals("ORI_DES_VIEW")){ // 원문보기 화살표 버튼
            MMUtil.e_log("원문보기");
            // Expanding sets the flag and shows the text at once with the expand animation.
            // Collapsing flips the flag immediately, but hides the text and restores the button
            // background only when the collapse animation ends.
            if(!IS_ORI_DES_VIEW){
                fragment_product_view_original_description_imageview.setRotation(180);
                fragment_product_view_original_description_button.setBackgroundResource(R.drawable.line_only_top_left_right_type_1_2);
                Animation expandAnimation = AnimationUtils.loadAnimation(mContext, R.anim.expand_animation);
                fragment_product_view_original_description_inside_layout.startAnimation(expandAnimation);
                IS_ORI_DES_VIEW = true;
                fragment_product_view_original_description_inside_layout.setVisibility(View.VISIBLE);
            } else{
                fragment_product_view_original_description_imageview.setRotation(0);
                Animation collapseAnimation = AnimationUtils.loadAnimation(mContext, R.anim.collapse_animation);
                collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        fragment_product_view_original_description_button.setBackgroundResource(R.drawable.round_border_type_3_11);
                        fragment_product_view_original_description_inside_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                fragment_product_view_original_description_inside_layout.startAnimation(collapseAnimation);
                IS_ORI_DES_VIEW = false;
            }
        } else if(v.getTag().equals("ORI_DES_COPY_VIEW")){ // 원문보기 복사하는 버튼
            MMUtil.e_log("원문 복사하기");
            // Copies the text currently shown in the original-text view, not a value read again
            // from the product.
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clip = ClipData.newPlainText("label", fragment_product_view_original_description_textview.getText().toString());
            clipboardManager.setPrimaryClip(clip);
            Toast.makeText(mContext, "원문이 클립보드에 복사되었습니다.", Toast.LENGTH_LONG).show();
        } else if (v.getTag().equals("KAKAO_QNA_VIEW")){
            // Opens the chat channel named by the resource key, and any error comes back through
            // kakaoCallback.
            TalkApiClient.getInstance().chatChannel(getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);
        }
    }

    /**
     * Callback for the chat-channel call. A null throwable needs no action. A throwable whose text
     * contains the not-installed message gets its own toast, and other errors get a general one.
     * It returns null as the Kotlin Unit result.
     */
    private final Function1<Throwable, Unit> kakaoCallback = new Function1<Throwable, Unit>() {
        @Override
        public Unit invoke(Throwable throwable) {
            MMUtil.e_log("kakaoCallback E");
            if (throwable != null) {
                MMUtil.e_log("kakaoCallback. fail in with kakao Account" + throwable.toString());
                if(throwable.toString().contains("KakaoTalk is not installed")){
                    MMUtil.e_log("카카오톡 없음");
                    Toast.makeText(mContext, getString(R.string.common_kakaotalk_not_installed), Toast.LENGTH_LONG).show();
                } else{
                    MMUtil.e_log("그 이외의 오류");
                    Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_confirm_error), Toast.LENGTH_LONG).show();
                }
            }
            return null;
        }
    };

    /**
     * Banner taps go through the shared click throttle and then open the viewer at the banner's
     * current page.
     */
    @Override
    public void onClickComponentImageBannerView(ComponentImageBannerView componentImageBannerView, ImageBannerViewPagerLoopAdapter adapter, ImageBannerView imageBannerView, ImageBannerInfoItem imageBannerInfoItem) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        goImageViewerActivity(componentImageBannerView.getCurrentItem());
    }

    /**
     * The banner reports its page and page count here, and this updates the counter text.
     */
    @Override
    public void onImageViewerInfo(ComponentImageBannerView componentImageBannerView, int position, int count) {
        setImageViewPagerInfo(position, count);
    }

    /**
     * Routes advertisement taps by link type. WEB-VIEW opens the in-app web view, BROWSER sends an
     * ACTION_VIEW intent, and APP-LINK does nothing. A null or blank URL is ignored.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter adapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if(advertisementInfoItem != null){
            if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")){
                if(advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")){
                    // 웹뷰
                    String url = advertisementInfoItem.getAdvertisementLinkUrl();
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, ""+url);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")){
                if(advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")){
                    // 디폴트 브라우저
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl()));
                    startActivity(intent);
                }
            } else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")){
            }
        }
    }

    /**
     * Handles actions from the comment and reply cells. Position 1 opens the reply thread, 2 opens
     * a comment report carrying the product and the author tag, and 0 does nothing.
     */
    @Override
    public void onClickListItemLinearViewCell(ComponentListItemLinearView componentListItemLinearView, GenericListItemCell genericListItemCell, Object data, int position) {
        if (data != null && data instanceof DataItemTypeCommentData) {
            DataItemTypeCommentData dataItemTypeCommentData = (DataItemTypeCommentData) data;

            if (position == 0) {
            } else if (position == 1) {
                goReplyViewActivity(1011, dataItemTypeCommentData.getParentModel(), dataItemTypeCommentData.getParentId(), dataItemTypeCommentData.getId());
            } else if (position == 2) {
                InquiryRegistrationIntentData registrationIntentData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT, receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag(), dataItemTypeCommentData.getUserId().getUserTag(), dataItemTypeCommentData.getDescription());
                Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
                intent.putExtra("InquiryRegistrationData", registrationIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
            }
        } else if (data != null && data instanceof DataItemTypeReplyData) {
            // A reply opens its thread through getCommentId, while a comment uses its own id, so
            // both lead to the same thread.
            DataItemTypeReplyData dataItemTypeReplyData = (DataItemTypeReplyData) data;

            if (position == 0) {
                // 대댓글없음
            } else {
                if (position == 1) {
                    goReplyViewActivity(1011, dataItemTypeReplyData.getParentModel(), dataItemTypeReplyData.getParentId(), dataItemTypeReplyData.getCommentId());
                } else if (position == 2) {
                    InquiryRegistrationIntentData registrationIntentData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT, receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag(), dataItemTypeReplyData.getUserId().getUserTag(), dataItemTypeReplyData.getDescription());
                    Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
                    intent.putExtra("InquiryRegistrationData", registrationIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
                }
            }
        }
    }

    /**
     * Receives the sheet's choice and stores it in shoppingProductList for the actions that resume
     * later.
     */
    @Override
    public void onShopBuyNowBottomSheet(ShopBuyNowBottomSheet shopBuyNowBottomSheet, int type, List<ShoppingProductListData> shoppingProductListDataList) {
        // Type 10011 resumes through sign-in or loadUserData. USED mode orders directly when the
        // viewer is signed in and the list is non-empty. Plain GLOBAL_SHOP mode only logs.
        if(type == 10011){
            MMUtil.e_log("CART 실행");
            this.shoppingProductList = shoppingProductListDataList;
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSignActivity(1011, 1021);
            } else {
                loadUserData();
            }
        } else if(type == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP_USED) {
            MMUtil.e_log("BUY 실행");
            this.shoppingProductList = shoppingProductListDataList;
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSignActivity(1011, 1021);
            } else {
                if (shoppingProductList == null || shoppingProductList.size() == 0) {
                    return;
                }
                goProductOrderActivity(shoppingProductList);
            }
        } else if(type == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_GLOBAL_SHOP){
            MMUtil.e_log("옵션 및 수량 장바구니 실행");
        }
    }

    /**
     * Handles results from the screens started here. Many matching RETURN codes reload the
     * product, while the sign-in and auth results resume the saved action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("product requestCode ===== "+String.valueOf(requestCode));
        MMUtil.e_log("product resultCode ===== "+String.valueOf(resultCode));
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY) { // 상품등록
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY) { // 이미지 뷰어
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY) { // 댓글
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY) { // 대댓글
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY) { // 주문하기
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_NONE) {
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_COMPLETE) {
                ReturnProductOrderIntentData returnProductOrderIntentData = (ReturnProductOrderIntentData) data.getSerializableExtra("ReturnProductOrderData");
                if (returnProductOrderIntentData != null) {
                    if (returnProductOrderIntentData.getProductOrderType() == 1011
                            && returnProductOrderIntentData.getTransactionId() != null && !returnProductOrderIntentData.getTransactionId().trim().equals("")) {
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY) { // 사용자상점
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_NONE) {

            } else if (resultCode == 410101) {
                // Result code 410101 from the shop screen is passed on to the host activity, which
                // then finishes and closes this screen with it.
                Intent responseIntent = new Intent();

                getActivity().setResult(410101, responseIntent);
                getActivity().finish();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // Reloads only when the selector returns the RETURN_DEFAULT type that
            // goSigninSelectorActivity sends. The result intent must carry the data extra.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY) {

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_NONE) {
                onRefresh();
            }
        } else if (requestCode == 6974) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                // Request 6974 comes from goAuthWebViewActivity. When the auth completes, the
                // saved tag selects buy-now (if choices exist) or the video room.
                if (pendingButtonTag.equals("BUY_NOW_BUTTON")) {
                    if (shoppingProductList == null || shoppingProductList.size() == 0) {
                        return;
                    }
                    goProductOrderActivity(shoppingProductList);
                } else if (pendingButtonTag.equals("VTR_BUTTON")) {
                    doVtr();
                }
            }
        } else if (requestCode == 1021) {
            // Request 1021 comes from goSignActivity. A successful sign-in rechecks the account
            // through loadUserData, which resumes the saved action.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                MMUtil.e_log("isSelectedButton :: "+pendingButtonTag);
                loadUserData();
            }
        } else if (requestCode == 1041) {
            // Request 1041 is handled the same way and also rechecks the account through
            // loadUserData.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                loadUserData();
            }
        }
    }

    /**
     * Loads the advertisements for this screen and passes them to setAdvertisementBannerView.
     */
    private void advertisementData(){
        int advertisementUsageCode = ((MainApplication)mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "PRODUCT-VIEW");
        // The body is a JSON object holding the usage code as a string, so code 7 gives
        // {"ui":"7"}.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, "{\"ui\":\"" + advertisementUsageCode + "\"}", new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> data) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null && data.size() > 0) {
                        List<AdvertisementInfoItem> advertisementInfoItemList = new ArrayList<>();

                        for (int i = 0; i < data.size(); i++) {
                            DataItemTypeAdvertisementData dataItemTypeAdvertisementData = data.get(i);

                            // Size depends on ad type: MAIN-BANNER is 720 by 320, SUB-BANNER is
                            // 720 by 140, and any other type stays 0 by 0.
                            int width = 0;
                            int height = 0;

                            if (dataItemTypeAdvertisementData.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                width = 720;
                                height = 320;
                            } else if (dataItemTypeAdvertisementData.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                width = 720;
                                height = 140;
                            }

                            // Ads without images are skipped, and the first image becomes the
                            // banner picture.
                            if (dataItemTypeAdvertisementData.getImages() != null && dataItemTypeAdvertisementData.getImages().size() > 0) {
                                advertisementInfoItemList.add(new AdvertisementInfoItem(dataItemTypeAdvertisementData.getId(), width, height, dataItemTypeAdvertisementData.getImages().get(0).getPath(), dataItemTypeAdvertisementData.getLinkType(), dataItemTypeAdvertisementData.getLink()));
                            }
                        }

                        setAdvertisementBannerView(advertisementInfoItemList);
                    } else {
                        // An empty result goes through the same setter with an empty list, which
                        // removes the banner.
                        List<AdvertisementInfoItem> advertisementInfoItemList = new ArrayList<>();

                        setAdvertisementBannerView(advertisementInfoItemList);
                    }
                }
            }

            // Failures are ignored, so a banner from an earlier load stays on screen.
            @Override
            public void onFailure(int resultCode, String message) {

            }
        });
    }

    /**
     * Works out the seller and buyer from the trade type and looks up their transaction before
     * opening the video room.
     */
    private void doVtr() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (receiveProductData != null) {
                String sellerId = "";
                String buyerId = "";

                ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

                // For a sale, the writer is the seller and the viewer the buyer. For a buy request
                // the roles swap, and other types leave both ids empty.
                if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    sellerId = receiveProductData.getUserId().getId();
                    buyerId = ((MainApplication) mContext).getUserInfoData().getUserId();
                } else if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                    sellerId = ((MainApplication) mContext).getUserInfoData().getUserId();
                    buyerId = receiveProductData.getUserId().getId();
                }

                // Both ids must be set and must differ, so a viewer opening the room on their own
                // product gets the error message.
                if (!sellerId.equals("") && !buyerId.equals("") && !sellerId.equals(buyerId)) {
                    transactionLoadData(receiveProductData.getId(), sellerId, buyerId);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Registers a room from the given JSON. On success it opens the room with the trimmed returned
     * id, plus the writer's tag and images when the writer is known.
     */
    private void vtrLoadData(String jsonString) {
        ((MainApplication) mContext).progressON(getActivity());

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_REGISTRATION, jsonString, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData data) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // A success whose body is null or has a blank id is treated as a failure and
                    // shows the room-entry error.
                    if (data != null && !data.getId().trim().equals("")) {
                        if (receiveProductData != null && receiveProductData.getUserId() != null) {
                            goVtrViewActivity(data.getId().trim(), receiveProductData.getUserId().getUserTag(), receiveProductData.getUserId().getImages());
                        } else {
                            goVtrViewActivity(data.getId().trim(), "", null);
                        }
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the transactions between this seller and buyer for the product and picks an open
     * one. It registers the video room against that transaction or, if none is found, against the
     * product alone.
     */
    private void transactionLoadData(String productId, String sellerId, String buyerId) {
        // Requests page 1 with a limit of 10000, both sent as strings, so a single page holds the
        // matching history.
        String jsonString = "{\"product_id\":\"" + productId + "\",\"seller_id\":\"" + sellerId + "\",\"buyer_id\":\"" + buyerId + "\",\"limit\":\"" + "10000" + "\",\"page\":\"" + "1" + "\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_LIST, jsonString, new DataModule.DataModuleListener<List<DataItemTypeTransactionData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeTransactionData> data) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        if (data.size() > 0) {
                            TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();

                            DataItemTypeTransactionData selectedTransactionData = null;

                            // 완료, 환불, 취소되지 않은 가장 최근 거래 선택
                            for (int i = data.size() - 1; i >= 0; i--) {
                                // The steps skipped are COMPLETE-TRANSACTION, REFUND and CANCEL,
                                // and the first other step found while scanning backward is
                                // chosen.
                                DataItemTypeTransactionData dataItemTypeTransactionData = data.get(i);

                                if (dataItemTypeTransactionData.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION")
                                        || dataItemTypeTransactionData.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND")
                                        || dataItemTypeTransactionData.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {
                                } else {
                                    selectedTransactionData = dataItemTypeTransactionData;

                                    break;
                                }
                            }

                            // The chosen transaction is sent with its id only when its id,
                            // product, seller and buyer are all non-blank.
                            if (selectedTransactionData != null && selectedTransactionData.getId() != null && !selectedTransactionData.getId().trim().equals("")) {
                                if (selectedTransactionData.getProductId() != null && !selectedTransactionData.getProductId().trim().equals("")
                                        && selectedTransactionData.getSellerId() != null && !selectedTransactionData.getSellerId().trim().equals("")
                                        && selectedTransactionData.getBuyerId() != null && !selectedTransactionData.getBuyerId().trim().equals("")) {

                                    TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(selectedTransactionData.getId(), selectedTransactionData.getProductId(), selectedTransactionData.getSellerId(), selectedTransactionData.getBuyerId());

                                    // The date format applies only to Date fields, and the room
                                    // payload is serialized to JSON here.
                                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                                    String json = gson.toJson(txItemTypeVtrRoomRegistrationData);

                                    vtrLoadData(json);
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // With no open transaction, the room is registered with a null
                                // transaction id plus the product id and the two user ids. The
                                // same fallback repeats below for an empty list and for a null
                                // list.
                                if (receiveProductData != null && receiveProductData.getId() != null && !receiveProductData.getId().trim().equals("")
                                        && sellerId != null && !sellerId.trim().equals("")
                                        && buyerId != null && !buyerId.trim().equals("")) {

                                    TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(null, receiveProductData.getId(), sellerId, buyerId);

                                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                                    String json = gson.toJson(txItemTypeVtrRoomRegistrationData);

                                    vtrLoadData(json);
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (receiveProductData != null && receiveProductData.getId() != null && !receiveProductData.getId().trim().equals("")
                                    && sellerId != null && !sellerId.trim().equals("")
                                    && buyerId != null && !buyerId.trim().equals("")) {

                                TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(null, receiveProductData.getId(), sellerId, buyerId);

                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                                String json = gson.toJson(txItemTypeVtrRoomRegistrationData);

                                vtrLoadData(json);
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (receiveProductData != null && receiveProductData.getId() != null && !receiveProductData.getId().trim().equals("")
                                && sellerId != null && !sellerId.trim().equals("")
                                && buyerId != null && !buyerId.trim().equals("")) {

                            TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(null, receiveProductData.getId(), sellerId, buyerId);

                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                            String json = gson.toJson(txItemTypeVtrRoomRegistrationData);

                            vtrLoadData(json);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Builds a short link to this product, then copies or shares it depending on type. The first
     * attempt uses the first product image as the social preview. If that throws, for example when
     * there are no images, the catch block rebuilds the link without an image.
     */
    private void setDynamicLink(int type){
        Task<ShortDynamicLink> task = null;
        try{
            Uri shareImg = Uri.parse(receiveProductData.getImages().get(0).getPath());
            task = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(getPromotionDeepLink())
                    .setDomainUriPrefix("https://links.example")
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.taldadex.appdurian")
                            .setAppStoreId("YOUR_APP_STORE_ID")
                            .setCustomScheme("appdurian")
                            .build())
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(getActivity().getPackageName())
                            .setMinimumVersion(1)
                            .build())
                    .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder()
                            .setForcedRedirectEnabled(true)
                            .build())
                    .setSocialMetaTagParameters( new DynamicLink.SocialMetaTagParameters.Builder()
                            .setTitle(receiveProductData.getTitle())
                            .setImageUrl(shareImg)
                            .setDescription("두리안 앱에서 확인하세요!")
                            .build())
                    .buildShortDynamicLink()                                    //다이나믹링크 생성하는 빌드 설정
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            // On success, IS_SHARE_COPY copies the short link and IS_SHARE_LINK
                            // opens a text share chooser. A missing chooser activity is swallowed,
                            // and a failed build is only logged.
                            if (task.isSuccessful()) {
                                Uri shortLink = task.getResult().getShortLink();    // 생성결과

                                try{
                                    if(type == IS_SHARE_COPY){
                                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                                        ClipData clip = ClipData.newPlainText("label", shortLink.toString());
                                        clipboardManager.setPrimaryClip(clip);

                                        Toast.makeText(mContext, "공유링크가 클립보드에 복사되었습니다.", Toast.LENGTH_LONG).show();
                                    } else if(type == IS_SHARE_LINK){
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_TEXT,shortLink.toString());
                                        intent.setType("text/plain");
                                        startActivity(Intent.createChooser(intent, "Share"));
                                    }
                                } catch (ActivityNotFoundException e){

                                }
                            } else { // 생성 실패
                                Log.e("ERROR !! ",task.getException().toString());
                            }
                        }
                    });
        } catch (Exception e){
            // Fallback build with the same parameters and callback as the first attempt, except
            // that the preview image is set to null.
            e.printStackTrace();
            task = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(getPromotionDeepLink())
                    .setDomainUriPrefix("https://links.example")
                    .setIosParameters(new DynamicLink.IosParameters.Builder("com.taldadex.appdurian")
                            .setAppStoreId("YOUR_APP_STORE_ID")
                            .setCustomScheme("appdurian")
                            .build())
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(getActivity().getPackageName())
                            .setMinimumVersion(1)
                            .build())
                    .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder()
                            .setForcedRedirectEnabled(true)
                            .build())
                    .setSocialMetaTagParameters( new DynamicLink.SocialMetaTagParameters.Builder()
                            .setTitle(receiveProductData.getTitle())
                            .setImageUrl(null)
                            .setDescription("두리안 앱에서 확인하세요!")
                            .build())
                    .buildShortDynamicLink()                                    //다이나믹링크 생성하는 빌드 설정
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {
                                Uri shortLink = task.getResult().getShortLink();    // 생성결과

                                try{
                                    if(type == IS_SHARE_COPY){
                                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                                        ClipData clip = ClipData.newPlainText("label", shortLink.toString());
                                        clipboardManager.setPrimaryClip(clip);

                                        Toast.makeText(mContext, "공유링크가 클립보드에 복사되었습니다.", Toast.LENGTH_LONG).show();
                                    } else if(type == IS_SHARE_LINK){
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_TEXT,shortLink.toString());
                                        intent.setType("text/plain");
                                        startActivity(Intent.createChooser(intent, "Share"));
                                    }
                                } catch (ActivityNotFoundException e){

                                }
                            } else { // 생성 실패
                                Log.e("ERROR !! ",task.getException().toString());
                            }
                        }
                    });
        }
    }

    /**
     * Builds the deep link from the item id, so item id 42 gives the share path with
     * code=42&type=globalproduct.
     */
    private Uri getPromotionDeepLink() {      // Deep Link 정해주고 Uri형태로 리턴해주는 함수.
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("https://shop.example/share?code=");
        uriBuilder.append(productViewIntentData.getItemId());
        uriBuilder.append("&type=globalproduct");
        return Uri.parse(uriBuilder.toString());
    }

    private void doCart(List<ShoppingProductListData> shoppingProductListDataList) {
        MMUtil.e_log("장바구니 담기");
        // A null or empty list shows the access-error toast.
        if (shoppingProductListDataList != null && shoppingProductListDataList.size() > 0) {

            ShoppingProductListData shoppingProductListData = shoppingProductListDataList.get(0);

            DataItemTypeProductDetailData sendproductItem = shoppingProductListData.getItem();

        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reloads the signed-in user's record, sending an empty JSON body, to decide whether the saved
     * action can go ahead.
     */
    private void loadUserData(){
        ((MainApplication)mContext).progressON(getActivity());
        String jsonString = "{" +
                "}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, jsonString, new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData data) {
                ((MainApplication)mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        UserCodeData userCodeData = ((MainApplication)mContext).getAppCodeData().getUser();

                        // An account with certification NONE is told so, and the identity request
                        // starts. Its web view returns to request 6974 in onActivityResult.
                        if (data.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")) {
                            Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                            authRequestData();
                        } else if (loadSellerData.getCertificationAuth() == ((MainApplication)mContext).getAppCodeData().getUser().getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "CONFIRM")) {
                            MMUtil.e_log("본인인증 됨");
                            // pendingButtonTag holds the tag of the button that started the flow.
                            // This table resumes that action once both checks pass; a tag not
                            // listed here does nothing.
                            if (pendingButtonTag.equals("BUY_NOW_BUTTON")) {
                                if (shoppingProductList != null && shoppingProductList.size() != 0) {
                                    goProductOrderActivity(shoppingProductList);
                                }
                            } else if (pendingButtonTag.equals("VTR_BUTTON")) {
                                doVtr();
                            } else if (pendingButtonTag.equals("CART_BUTTON")) {
                                if (shoppingProductList != null && shoppingProductList.size() != 0) {
                                    doCart(shoppingProductList);
                                }
                            } else if (pendingButtonTag.equals("COMMENT_INPUT_BUTTON")) {
                                goCommentViewActivity(1031, "products");
                            } else if (pendingButtonTag.equals("COMMENTVIEW_BUTTON")) {
                                goCommentViewActivity(1011, "products");
                            }
                        } else {
                            // Other statuses show the information dialog. Its confirm button
                            // resumes buy-now or the video room through onClickButton.
                            MMUtil.e_log("본인인증 안됨");
                            showInformationDialog(ApplicationCommonData.DIALOG_TYPE_AUTH, mContext.getString(R.string.dialog_message_setting_view_push_alarm_title), mContext.getString(R.string.dialog_message_seller_auth_contents));
                        }

                 MMUtil.log("MyUserInfoFragment - loadData() : "+data.getType());
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests identity-check form data with an empty body and opens the auth web view on success.
     */
    private void authRequestData() {
        StringBuilder jsonString = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, jsonString.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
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
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication) mContext).progressOFF(getActivity());

                Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the auth web view at a fixed endpoint with the form data and id returned by the
     * server.
     */
    private void doAuth(DataItemTypeAuthInfoData dataItemTypeAuthInfoData) {
        String url = "https://auth.mobilians.co.kr/goCashMain.mcash";

        goAuthWebViewActivity(url, dataItemTypeAuthInfoData.getFormData(), dataItemTypeAuthInfoData.getId());
    }

    /**
     * Request code 6974 routes the result back to onActivityResult, which resumes the saved action
     * when the auth completes. A signed-out viewer goes to sign-in instead.
     */
    private void goAuthWebViewActivity(String url, String formData, String id) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuthWebViewIntentData authWebViewIntentData = new AuthWebViewIntentData(1021, url, formData, id);

            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", authWebViewIntentData);

            startActivityForResult(intent, 6974);
        }
    }

    /**
     * Fetches the seller record by id into loadSellerData. A failure leaves the earlier value in
     * place.
     */
    private void userInfoData(String userId){
        ((MainApplication)mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_INFO, "" + userId, new DataModule.DataModuleListener<DataItemTypeUserInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserInfoData data) {
                ((MainApplication)mContext).progressOFF(getActivity());
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        loadSellerData = data;
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ((MainApplication)mContext).progressOFF(getActivity());
            }
        });
    }

    @Override
    public void onFragmentEvent(int type) {
    }

    /**
     * Shows the dialog with this fragment as its listener, so its buttons report back to
     * onClickButton.
     */
    private void showInformationDialog(int type, String title, String message){
        InformationDialogItem informationDialogItem = new InformationDialogItem(type, title, message);

        InformationDialog.newInstance(informationDialogItem, this).show(getChildFragmentManager(), "InformationDialog");
    }

    /**
     * Closes the dialog first. Button 1 resumes buy-now (when choices exist) or the video room,
     * and button 0 does nothing.
     */
    @Override
    public void onClickButton(InformationDialog informationDialog, InformationDialogItem informationDialogItem, int buttonType) {
        informationDialog.CancelDialog();
        if (buttonType == 1) {
            MMUtil.e_log("확인");
            if (pendingButtonTag.equals("BUY_NOW_BUTTON")) {
                if (shoppingProductList == null || shoppingProductList.size() == 0) {
                    return;
                }
                goProductOrderActivity(shoppingProductList);
            } else if (pendingButtonTag.equals("VTR_BUTTON")) {
                doVtr();
            }
        } else if (buttonType == 0) {
            MMUtil.e_log("취소");

        }
    }


    /**
     * Host callbacks. onGoBack asks the host to leave with a request code, and
     * onToolbarViewOptionButtons sets the toolbar's delete and edit options.
     */
    public interface ProductViewFragmentListener extends GenericFragmentListener {
        void onGoBack(GlobalProductViewFragment globalProductViewFragment, int requestCode);
        void onToolbarViewOptionButtons(GlobalProductViewFragment globalProductViewFragment, int optionType, int requestCode);
    }
}
