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
 * description : Fragment for product view page
 */
public class WholesaleProductViewFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        ComponentImageBannerView.ComponentImageBannerViewListener,
        ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener,
        ComponentDivideView.ComponentDivideViewListener,
        ComponentListItemLinearView.ComponentListItemLinearViewListener,
        ShopBuyNowBottomSheet.ShopBuyNowBottomSheetListener,
        InformationDialog.InformationDialogListener {

    /**
     * Callbacks the host hands over through newInstance. The fragment uses them to set toolbar
     * option buttons and to ask the host to leave the page with a result code. Every call site
     * checks productViewFragmentListener for null first, so a fragment built without a listener
     * still works but never reports back.
     */
    public interface ProductViewFragmentListener extends GenericFragmentListener {
        /**
         * Called only from setToolbarViewOptionButtons. optionType and optionState are
         * ApplicationCommonData toolbar constants and are passed through unchanged.
         */
        void onToolbarViewOptionButtons(WholesaleProductViewFragment fragment, int optionType, int optionState);

        /**
         * Called after a delete succeeds, when a delete fails with the back-type status, and from
         * the error view's back button. resultLeftViewType is
         * INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN for the delete paths and
         * INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE for the error view.
         */
        void onGoBack(WholesaleProductViewFragment fragment, int resultLeftViewType);
    }

    // View 영역
    private View mainView;

    // Swipe 새로고침
    private CustomSwipeToRefresh swipeLayout;

    // Component 영역
    private ComponentImageBannerView componentImageBannerView;
    /**
     * List component for description images. It is built once in onActivityCreated and added to
     * the description container, and setDescriptionView replaces its rows on each successful load.
     */
    private ComponentListItemLinearView componentListItemLinearImgView;
    /**
     * List component for the comment preview, built once in onActivityCreated. setCommentView
     * fills it on every load, either with up to five comment and reply rows or with a single
     * no-data row.
     */
    private ComponentListItemLinearView componentListItemLinearView;
    /**
     * Advertisement banner. setAdvertisementBannerView creates it on the first non-empty ad list
     * and destroys and nulls it when a later list is empty, so it can be null between loads and
     * every use checks for that.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;

    // InputData 영역
    private ProductViewIntentData productViewIntentData;

    // 개별 구현 클래스 객체
    private ProductViewFragmentListener productViewFragmentListener = null;

    // UI 영역
    private LinearLayout fragment_product_view_image_viewpager_area;
    private FrameLayout fragment_product_view_image_viewpager_contents;
    private RelativeLayout fragment_product_view_image_viewpager_bottom_area;
    /**
     * Shows the "current / total" page text that setImageViewPagerInfo writes each time the image
     * banner reports a page change.
     */
    private TextView fragment_product_view_image_viewpager_bottom_area_position_infotext;

    private LinearLayout fragment_product_view_description_image_contents;
    private ImageView fragment_product_view_description_img_1;
    private ImageView fragment_product_view_description_img_2;

    private FrameLayout fragment_product_view_transaction_type_icon;
    private TextView fragment_product_view_transaction_type_icon_titleview;
    private FrameLayout fragment_product_view_transaction_state_icon;
    private TextView fragment_product_view_transaction_state_icon_titleview;
    private TextView fragment_product_view_product_info_title_textview;
    private TextView fragment_product_view_product_info_price_textview;
    private TextView fragment_product_view_product_info_category_textview;
    private TextView fragment_product_view_product_info_date_textview;
    private TextView fragment_product_view_product_info_quantity_textview;

    private TextView fragment_product_view_product_info_minimun_textview;
    private TextView fragment_product_view_info_description_textview;

    private LinearLayout fragment_product_view_delivery_info_area;
    private FrameLayout fragment_product_view_delivery_type_icon;
    private TextView fragment_product_view_delivery_type_icon_titleview;
    private TextView fragment_product_view_delivery_cost_titleview;
    private LinearLayout fragment_product_view_delivery_context_info_area;
    private LinearLayout fragment_product_view_directdeal_info_area;
    private TextView fragment_product_view_directdeal_info_textview;
    private TextView fragment_product_view_directdeal_info_location_textview;

    private LinearLayout fragment_product_view_share;
    private FrameLayout fragment_product_view_share_left_button;
    private FrameLayout fragment_product_view_share_right_button;
    private TextView fragment_product_view_info_report_textview;
    private ImageView fragment_product_view_share_left_button_iconview;
    private TextView fragment_product_view_share_left_button_titleview;
    private ImageView fragment_product_view_writer_info_button_iconview;

    private LinearLayout fragment_product_view_banner_viewpager_area;
    private FrameLayout fragment_product_view_banner_viewpager_contents;

    private LinearLayout fragment_product_view_writer_info_area;
    private ImageView fragment_product_view_writer_info_contents_imageView;
    private TextView fragment_product_view_writer_info_writer_textview;
    private FrameLayout fragment_product_view_writer_info_button;

    private TextView fragment_product_view_comment_area_commentsview;
    private FrameLayout fragment_product_view_comment_button;
    private LinearLayout fragment_product_view_comment_contents;
    private FrameLayout fragment_product_view_commentview_button;

    private LinearLayout fragment_product_view_info_req_list_root_layout;
    private LinearLayout fragment_product_view_info_req_list_inside_layout;
    private LinearLayout fragment_product_view_info_req_list_area;
    private RelativeLayout xml_str_req_info_list_view_button;
    private ImageView xml_str_req_info_list_view_button_txt_imageview;
    /**
     * True while the request-info list is expanded. The click listener attached in setReqInfoView
     * reads it to choose between expanding (arrow rotated 180) and collapsing (arrow back to 0),
     * then flips it.
     */
    private boolean IS_REQ_LIST_VIEW = false;

    private LinearLayout fragment_product_view_original_description_root_layout;
    private LinearLayout fragment_product_view_original_description_inside_layout;
    private TextView fragment_product_view_original_description_textview;
    private RelativeLayout fragment_product_view_original_description_button;
    private LinearLayout fragment_product_view_original_description_copy_button;
    private ImageView fragment_product_view_original_description_imageview;
    /**
     * True while the original-description panel is open. The ORI_DES_VIEW branch of onClick flips
     * it as soon as the tap is handled, before any collapse animation has finished.
     */
    private boolean IS_ORI_DES_VIEW = false;

    private FrameLayout fragment_product_view_imageview_button;

    private FrameLayout fragment_product_view_bottom_area;
    private LinearLayout fragment_product_view_bottom_type1;
    private FrameLayout fragment_product_view_bottom_type1_left_button;
    private FrameLayout fragment_product_view_bottom_type1_right_button;
    private LinearLayout fragment_product_view_bottom_type2;
    private FrameLayout fragment_product_view_bottom_type2_button;
    private LinearLayout fragment_product_view_bottom_type3;
    private FrameLayout fragment_product_view_bottom_type3_button;

    /**
     * Starts in the READY state from onActivityCreated. loadData switches it to NONE once content
     * is filled, or to BACK or RETRY on an empty or failed response, and its button taps arrive in
     * onClickErrorViewButton.
     */
    private CommonErrorView fragment_product_view_error_view;

    private FrameLayout fragment_product_view_transaction_bargain_state_icon;
    private TextView fragment_product_view_transaction_bargain_state_icon_titleview;
    private FrameLayout fragment_product_view_transaction_comments_state_icon;
    private TextView fragment_product_view_transaction_comments_state_icon_titleview;

    /**
     * Sold-out overlay. setProductInfo shows it only for an AVAILABLE product whose quantity is 0
     * or less, and hides it in every other case.
     */
    private FrameLayout fragment_product_view_sold_out_view;
    /**
     * Shown together with the two overlays below whenever the trade state is anything other than
     * AVAILABLE, dimming the image, writer and extra-info sections.
     */
    private FrameLayout fragment_product_view_unavailable_view;
    private FrameLayout fragment_product_writer_info_view_unavailable_view;
    private FrameLayout fragment_product_etc_info_view_unavailable_view;
    private View fragment_product_view_image_bottom_round_layout;

    private LinearLayout fragment_kakao_qna_button;
    /**
     * Latest product detail from loadData, null until the first successful response. loadData
     * assigns it before calling any setter, because setCommentsTextView, setCommentView and
     * setBargainView read it rather than taking the product as an argument.
     */
    private DataItemTypeProductDetailData receiveProductData;

    // 현재 상태값
    private Object pendingButtonTag = "";
    /**
     * Seller profile fetched by userInfoData after each successful product load. loadUserData lets
     * a pending action go ahead directly only when this profile's certification equals CONFIRM.
     * While it is still null or failed to load, the confirmation dialog is shown instead. A
     * refresh does not clear it, so the previous value stays until the next success.
     */
    private DataItemTypeUserInfoData loadSellerData = null;
    /**
     * Option and quantity selection received from the bottom sheet in onShopBuyNowBottomSheet. The
     * order and cart paths run only when it holds at least one entry, so after the checks a buy or
     * cart action does nothing until a selection has arrived.
     */
    private List<ShoppingProductListData> shoppingProductList;
    /**
     * Single-element list that wraps receiveProductData for the bottom sheet. It is cleared and
     * refilled on each load, and a null or empty list makes the buy and cart buttons show the
     * access error toast.
     */
    private List<DataItemTypeProductDetailData> productDataList;

    // 공유 방식
    public static int IS_SHARE_COPY = 90011;
    /**
     * Mode values handed to setDynamicLink. COPY puts the short link on the clipboard and LINK
     * opens a share chooser. The completion callback compares the captured mode against these
     * fields by value.
     */
    public static int IS_SHARE_LINK = 90012;






    /**
     * Description : 필수 항목을 설정하고 객체를 생성 후 반환
     *
     * @param fragmentViewItem    필수항목 : ViewItem
     * @param isFirstView         필수항목 : isFirstView
     * @param productViewIntentData 필수항목 : ProductViewIntentData
     * @return instance : object 객체 반환
     */
    public static WholesaleProductViewFragment newInstance(final FragmentViewItem fragmentViewItem, final boolean isFirstView, final ProductViewIntentData productViewIntentData, final ProductViewFragmentListener productViewFragmentListener) {
        // Sets the inputs directly on the new instance rather than through arguments. loadData
        // later reads productViewIntentData for the item id, and every listener call checks
        // productViewFragmentListener for null.
        final WholesaleProductViewFragment instance = new WholesaleProductViewFragment();
        instance.fragmentViewItem = fragmentViewItem;
        instance.isFirstView = isFirstView;
        instance.productViewIntentData = productViewIntentData;
        instance.productViewFragmentListener = productViewFragmentListener;
        return instance;
    }






    /**
     * Description : onCreate
     *
     * @param savedInstanceState 저장 데이터
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }





    /**
     * Description : onCreateView
     *
     * @param inflater           binding에 사용할 inflater
     * @param container          컨테이너 그룹
     * @param savedInstanceState 저장 데이터
     * @return view
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The layout is inflated only on the first call, and later calls return the same view
        // tree. mContext is captured here, so it is ready before onActivityCreated binds views and
        // builds the list components.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_wholesale_product_view, container, false);
            // Stores the application context. The rest of the class casts it to MainApplication
            // for user info, code tables, progress and click timing, and uses it for Glide, Toasts
            // and Intents.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }





    /**
     * Description : onActivityCreated
     *
     * @param savedInstanceState 저장 데이터
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("ProductViewFragment - onActivityCreated()");

        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_product_view_swipe_container);
        // The fragment is the refresh listener, so a pull gesture calls onRefresh, which reloads
        // both the advertisements and the product.
        swipeLayout.setOnRefreshListener(this);

        fragment_product_view_image_viewpager_area = mainView.findViewById(R.id.fragment_product_view_image_viewpager_area);
        fragment_product_view_image_viewpager_contents = mainView.findViewById(R.id.fragment_product_view_image_viewpager_contents);
        fragment_product_view_image_viewpager_bottom_area = mainView.findViewById(R.id.fragment_product_view_image_viewpager_bottom_area);
        fragment_product_view_image_viewpager_bottom_area_position_infotext = mainView.findViewById(R.id.fragment_product_view_image_viewpager_bottom_area_position_infotext);

        fragment_product_view_description_image_contents = mainView.findViewById(R.id.fragment_product_view_description_image_contents);
        fragment_product_view_description_img_1 = (ImageView) mainView.findViewById(R.id.fragment_product_view_description_img_1);
        fragment_product_view_description_img_2 = (ImageView) mainView.findViewById(R.id.fragment_product_view_description_img_2);

        // These two image views are hidden from the start. Description images are shown through
        // componentListItemLinearImgView, which is added to the same container below.
        fragment_product_view_description_img_1.setVisibility(View.GONE);
        fragment_product_view_description_img_2.setVisibility(View.GONE);

        fragment_product_view_transaction_type_icon = mainView.findViewById(R.id.fragment_product_view_transaction_type_icon);
        fragment_product_view_transaction_type_icon_titleview = mainView.findViewById(R.id.fragment_product_view_transaction_type_icon_titleview);
        fragment_product_view_transaction_state_icon = mainView.findViewById(R.id.fragment_product_view_transaction_state_icon);
        fragment_product_view_transaction_state_icon_titleview = mainView.findViewById(R.id.fragment_product_view_transaction_state_icon_titleview);

        fragment_product_view_product_info_title_textview = mainView.findViewById(R.id.fragment_product_view_product_info_title_textview);
        fragment_product_view_product_info_price_textview = mainView.findViewById(R.id.fragment_product_view_product_info_price_textview);
        fragment_product_view_product_info_category_textview = mainView.findViewById(R.id.fragment_product_view_product_info_category_textview);
        fragment_product_view_product_info_date_textview = mainView.findViewById(R.id.fragment_product_view_product_info_date_textview);
        fragment_product_view_product_info_quantity_textview = mainView.findViewById(R.id.fragment_product_view_product_info_quantity_textview);

        fragment_product_view_delivery_info_area = mainView.findViewById(R.id.fragment_product_view_delivery_info_area);


        fragment_product_view_delivery_type_icon = mainView.findViewById(R.id.fragment_product_view_delivery_type_icon); // main 껍대기
        fragment_product_view_delivery_type_icon_titleview = mainView.findViewById(R.id.fragment_product_view_delivery_type_icon_titleview); // 배송 정보
        fragment_product_view_delivery_cost_titleview = mainView.findViewById(R.id.fragment_product_view_delivery_cost_titleview); // 배송 비용
        fragment_product_view_delivery_context_info_area = mainView.findViewById(R.id.fragment_product_view_delivery_context_info_area); // 배송 특약사항

        fragment_product_view_sold_out_view = mainView.findViewById(R.id.fragment_product_view_sold_out_view);
        fragment_product_view_unavailable_view = mainView.findViewById(R.id.fragment_product_view_unavailable_view);
        fragment_product_writer_info_view_unavailable_view = mainView.findViewById(R.id.fragment_product_writer_info_view_unavailable_view);
        fragment_product_etc_info_view_unavailable_view = mainView.findViewById(R.id.fragment_product_etc_info_view_unavailable_view);
        fragment_product_view_image_bottom_round_layout = mainView.findViewById(R.id.fragment_product_view_image_bottom_round_layout);

        fragment_product_view_directdeal_info_area = mainView.findViewById(R.id.fragment_product_view_directdeal_info_area);
        fragment_product_view_directdeal_info_textview = mainView.findViewById(R.id.fragment_product_view_directdeal_info_textview);
        fragment_product_view_directdeal_info_location_textview = mainView.findViewById(R.id.fragment_product_view_directdeal_info_location_textview);
        fragment_product_view_share_left_button = mainView.findViewById(R.id.fragment_product_view_share_left_button);
        // onClick branches on view.getTag(), so each view registered with this fragment is
        // expected to carry one of the tag strings it compares against, such as SHARE_LEFT_BUTTON
        // here.
        fragment_product_view_share_left_button.setOnClickListener(this);
        fragment_product_view_share_left_button_iconview = mainView.findViewById(R.id.fragment_product_view_share_left_button_iconview);
        fragment_product_view_share_left_button_titleview = mainView.findViewById(R.id.fragment_product_view_share_left_button_titleview);
        fragment_product_view_share_right_button = mainView.findViewById(R.id.fragment_product_view_share_right_button);
        fragment_product_view_share_right_button.setOnClickListener(this);
        fragment_product_view_info_report_textview = mainView.findViewById(R.id.fragment_product_view_info_report_textview);
        fragment_product_view_info_report_textview.setOnClickListener(this);
        fragment_product_view_share = mainView.findViewById(R.id.fragment_product_view_share);
        fragment_product_view_product_info_minimun_textview = mainView.findViewById(R.id.fragment_product_view_product_info_minimun_textview);
        fragment_product_view_info_description_textview = mainView.findViewById(R.id.fragment_product_view_info_description_textview);

        fragment_product_view_imageview_button = mainView.findViewById(R.id.fragment_product_view_imageview_button);
        fragment_product_view_imageview_button.setOnClickListener(this);

        fragment_product_view_banner_viewpager_area = mainView.findViewById(R.id.fragment_product_view_banner_viewpager_area);
        fragment_product_view_banner_viewpager_contents = mainView.findViewById(R.id.fragment_product_view_banner_viewpager_contents);

        fragment_product_view_writer_info_area = mainView.findViewById(R.id.fragment_product_view_writer_info_area);
        fragment_product_view_writer_info_contents_imageView = mainView.findViewById(R.id.fragment_product_view_writer_info_contents_imageView);
        fragment_product_view_writer_info_writer_textview = mainView.findViewById(R.id.fragment_product_view_writer_info_writer_textview);
        fragment_product_view_writer_info_button = mainView.findViewById(R.id.fragment_product_view_writer_info_button);
        fragment_product_view_writer_info_button.setOnClickListener(this);

        // Zero width and height, a white background and no margin or padding are passed to the
        // component. Its cell type is the description-image variant, and the fragment is its
        // listener.
        CommonComponentData commonDescriptionComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentListItemLinearViewData descriptionComponentData = new ComponentListItemLinearViewData(ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_DESCRIPTION_IMAGE, commonDescriptionComponentData);
        componentListItemLinearImgView = new ComponentListItemLinearView(mContext, "ListItemLinearViewTypeDescriptionImage", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, descriptionComponentData, this);
        // Added once per onActivityCreated. setDescriptionView only replaces the rows inside it
        // and never re-creates the component.
        fragment_product_view_description_image_contents.addView(componentListItemLinearImgView);

        fragment_product_view_comment_area_commentsview = mainView.findViewById(R.id.fragment_product_view_comment_area_commentsview);
        fragment_product_view_comment_button = mainView.findViewById(R.id.fragment_product_view_comment_button);
        fragment_product_view_comment_button.setOnClickListener(this);
        fragment_product_view_comment_contents = mainView.findViewById(R.id.fragment_product_view_comment_contents);
        fragment_product_view_commentview_button = mainView.findViewById(R.id.fragment_product_view_commentview_button);
        fragment_product_view_commentview_button.setOnClickListener(this);

        CommonComponentData commonComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentListItemLinearViewData componentData = new ComponentListItemLinearViewData(ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_COMMENT, commonComponentData);
        // Same construction as the description list but with the comment cell type. Row taps come
        // back to this fragment in onClickListItemLinearViewCell.
        componentListItemLinearView = new ComponentListItemLinearView(mContext, "ListItemLinearViewTypeCommnet", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, componentData, this);
        fragment_product_view_comment_contents.addView(componentListItemLinearView);

        fragment_product_view_info_req_list_root_layout = mainView.findViewById(R.id.fragment_product_view_info_req_list_root_layout);
        fragment_product_view_info_req_list_inside_layout = mainView.findViewById(R.id.fragment_product_view_info_req_list_inside_layout);
        fragment_product_view_info_req_list_area = mainView.findViewById(R.id.fragment_product_view_info_req_list_area);
        xml_str_req_info_list_view_button = mainView.findViewById(R.id.xml_str_req_info_list_view_button);
        xml_str_req_info_list_view_button_txt_imageview = mainView.findViewById(R.id.xml_str_req_info_list_view_button_txt_imageview);

        fragment_product_view_original_description_root_layout = mainView.findViewById(R.id.fragment_product_view_original_description_root_layout);
        fragment_product_view_original_description_button = mainView.findViewById(R.id.fragment_product_view_original_description_button);
        fragment_product_view_original_description_copy_button = mainView.findViewById(R.id.fragment_product_view_original_description_copy_button);
        fragment_product_view_original_description_imageview = mainView.findViewById(R.id.fragment_product_view_original_description_imageview);
        fragment_product_view_original_description_inside_layout = mainView.findViewById(R.id.fragment_product_view_original_description_inside_layout);
        fragment_product_view_original_description_textview = mainView.findViewById(R.id.fragment_product_view_original_description_textview);

        // Both buttons route through onClick, which uses the tags ORI_DES_VIEW (open or close the
        // panel) and ORI_DES_COPY_VIEW (copy the text).
        fragment_product_view_original_description_button.setOnClickListener(this);
        fragment_product_view_original_description_copy_button.setOnClickListener(this);

        fragment_product_view_bottom_area = mainView.findViewById(R.id.fragment_product_view_bottom_area);
        fragment_product_view_bottom_type1 = mainView.findViewById(R.id.fragment_product_view_bottom_type1);
        fragment_product_view_bottom_type1_left_button = mainView.findViewById(R.id.fragment_product_view_bottom_type1_left_button);
        fragment_product_view_bottom_type1_right_button = mainView.findViewById(R.id.fragment_product_view_bottom_type1_right_button);
        fragment_product_view_bottom_type2 = mainView.findViewById(R.id.fragment_product_view_bottom_type2);
        fragment_product_view_bottom_type2_button = mainView.findViewById(R.id.fragment_product_view_bottom_type2_button);
        fragment_product_view_bottom_type3 = mainView.findViewById(R.id.fragment_product_view_bottom_type3);
        fragment_product_view_bottom_type3_button = mainView.findViewById(R.id.fragment_product_view_bottom_type3_button);

        fragment_product_view_transaction_bargain_state_icon = mainView.findViewById(R.id.fragment_product_view_transaction_bargain_state_icon);
        fragment_product_view_transaction_bargain_state_icon_titleview = mainView.findViewById(R.id.fragment_product_view_transaction_bargain_state_icon_titleview);
        fragment_product_view_transaction_comments_state_icon = mainView.findViewById(R.id.fragment_product_view_transaction_comments_state_icon);
        fragment_product_view_transaction_comments_state_icon_titleview = mainView.findViewById(R.id.fragment_product_view_transaction_comments_state_icon_titleview);

        fragment_product_view_writer_info_button_iconview = mainView.findViewById(R.id.fragment_product_view_writer_info_button_iconview);
        // Tints the writer button icon with a fixed colour resource, whatever the icon drawable
        // is.
        fragment_product_view_writer_info_button_iconview.setColorFilter(ContextCompat.getColor(mContext, R.color.base_color_type1412));

        fragment_kakao_qna_button = mainView.findViewById(R.id.fragment_kakao_qna_button);
        fragment_kakao_qna_button.setOnClickListener(this);

        fragment_product_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_product_view_error_view);
        // Pads the error view 112 at the bottom, makes this fragment its button listener and
        // starts it in READY until the first response arrives.
        fragment_product_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_product_view_error_view.setCommonErrorViewListener(this);
        fragment_product_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        // The bottom buttons get the click listener but start non-clickable, with the whole bottom
        // area and all three layouts hidden. setBottomArea later decides which layout and buttons
        // become active, once the writer and trade state are known.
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





    /**
     * Description : onDestroyView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }




    /**
     * Description : onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    /**
     * Description : onBackPressed
     */
    @Override
    public void onBackPressed() {
        // Only logs. Back navigation is left to the host activity.
        MMUtil.log("ProductViewFragment - onBackPressed()");
    }





    /**
     * Description : onFragmentSelected
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("ProductViewFragment - onFragmentSelected()");
        // isInitLoadedContents comes from GenericFragment. Only the first selection triggers
        // onRefresh, so switching away and back does not reload the page.
        if (isInitLoadedContents == false) {
            isInitLoadedContents = true;
            onRefresh();
        }
    }






    /**
     * Description : onFragmentDeselected
     */
    @Override
    public void onFragmentDeselected() {
        MMUtil.log("ProductViewFragment - onFragmentDeselected()");
    }




    /**
     * Description : onFragmentEvent
     *
     * @param message
     */
    @Override
    public void onFragmentEvent(int message) {

    }






    /**
     * Description : 데이터 요청 함수
     */
    private void loadData() {
        ((MainApplication) mContext).progressON(getActivity());

        // The item id from the intent data is sent as the whole request body of the product detail
        // call.
        String itemId = productViewIntentData.getItemId();

        // The result arrives later through the listener. The progress overlay opened above is
        // closed in both onResult and onFailure.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DETAIL, "" + itemId, new DataModule.DataModuleListener<DataItemTypeProductDetailData>() {
            @Override
            public void onResult(int ai, DataItemTypeProductDetailData dataItemTypeProductDetailData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Only the success status is handled. Any other status that reaches onResult just
                // closes the progress overlay and leaves the page as it was.
                if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataItemTypeProductDetailData != null) {
                        // Stored before any setter runs, because several setters below and all
                        // navigation methods read receiveProductData.
                        receiveProductData = dataItemTypeProductDetailData;
                        // Keeps productDataList at exactly one element, the current product,
                        // whether the list is created now or cleared and reused after a refresh.
                        if (productDataList == null) {
                            productDataList = new ArrayList<>();
                            productDataList.add(receiveProductData);
                        } else {
                            productDataList.clear();
                            productDataList.add(receiveProductData);
                        }
                        // When detail images exist, the banner shows the main images and the
                        // description shows the detail images. Otherwise the main images fill
                        // both. For example, 4 main images and 0 detail images gives a 4-page
                        // banner and 4 description rows. getDetailImages must not return null
                        // here.
                        if (dataItemTypeProductDetailData.getDetailImages().size() != 0){
                            setImageBannerView(dataItemTypeProductDetailData.getImages());
                            setDescriptionView(dataItemTypeProductDetailData.getDetailImages());
                        }else{
                            setImageBannerView(dataItemTypeProductDetailData.getImages());
                            setDescriptionView(dataItemTypeProductDetailData.getImages());
                        }
                        // The setters are independent views of the same product, except that
                        // setCommentsTextView, setCommentView and setBargainView also read
                        // receiveProductData, which is already set.
                        setProductInfo(dataItemTypeProductDetailData);
                        setDeliveryTypeIcon(dataItemTypeProductDetailData);
                        setProductInfoDirectInfo(dataItemTypeProductDetailData);
                        setProductWriterInfo(dataItemTypeProductDetailData.getUserId());
                        setCommentsTextView(dataItemTypeProductDetailData.getComments());
                        setCommentView(dataItemTypeProductDetailData.getCommentList());
                        setReqInfoView(dataItemTypeProductDetailData.getReqList());
                        setOriginalDescriptionView(dataItemTypeProductDetailData);
                        // getUserId() is dereferenced without a check here and in the next lines,
                        // so a product must come with a writer object. Quantity and trade type
                        // decide which bottom button layout appears.
                        setBottomArea(dataItemTypeProductDetailData.getUserId().getId(), dataItemTypeProductDetailData.getTransactionState(), dataItemTypeProductDetailData.getQuantity(), dataItemTypeProductDetailData.getTransactionType());
                        setBargainView(dataItemTypeProductDetailData.getBargain_yn(), dataItemTypeProductDetailData.getComments());
                        setToolbarViewOptionButtons(dataItemTypeProductDetailData.getUserId().getId(), dataItemTypeProductDetailData.getTransactionState());
                        fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                        // The seller profile is fetched only after the page is filled. Until that
                        // request succeeds, loadSellerData keeps its previous value, or null on
                        // the first load.
                        userInfoData(dataItemTypeProductDetailData.getUserId().getId());
                    } else {
                        // A success status with no body is shown as a BACK error, so the user can
                        // only leave the page, not retry.
                        setToolbarViewOptionButtons(null, 0);
                        fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }
            @Override
            public void onFailure(int ai, String message) {
                // FAILURE_BACK is the only failure status that gives a back button. Packet and
                // sign-in failures also reset the stored user info through init before offering
                // retry. Generic failures and errors show the network message string instead of
                // the server message, and statuses matched by none of these leave the error view
                // unchanged.
                if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, message);
                } else if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                } else if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                } else if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, mContext.getString(R.string.common_error_netowrk_message));
                }

                // Runs for every failure status, including ones that none of the branches above
                // matched, so the toolbar and progress overlay are always reset.
                setToolbarViewOptionButtons(null, 0);
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }







    /**
     * Description : 데이터 삭제 함수
     */
    private void deleteData() {
        ((MainApplication) mContext).progressON(getActivity());

        // The same item id used by loadData is sent as the body of the delete request.
        String itemId = productViewIntentData.getItemId();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DELETE, "" + itemId, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int ai, DataItemTypeBaseData dataItemTypeBaseData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_complete), Toast.LENGTH_LONG).show();
                // On success the error view returns to READY, which covers the page content, and
                // the host is asked to leave with the RETURN result code.
                if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    fragment_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
                    setToolbarViewOptionButtons(null, 0);
                    if (productViewFragmentListener != null) {
                        productViewFragmentListener.onGoBack(WholesaleProductViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN);
                    }
                }

            }

            @Override
            public void onFailure(int ai, String message) {
                // Server messages are shown as they come for the FAILURE, FAILURE_BACK, PACKET and
                // SIGNIN statuses. Only FAILURE_BACK also asks the host to leave. PACKET and
                // SIGNIN reset the stored user info, and generic failures and errors use the
                // delete-error string.
                if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    if (productViewFragmentListener != null) {
                        productViewFragmentListener.onGoBack(WholesaleProductViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_RETURN);
                    }
                } else if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                } else if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_error), Toast.LENGTH_LONG).show();
                } else if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_delete_error), Toast.LENGTH_LONG).show();
                }
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }





    /**
     * Description : Refresh 처리
     */
    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, and the progress overlay opened by loadData shows
        // loading instead. The advertisement and product requests are both sent here, and their
        // callbacks return independently in either order.
        swipeLayout.setRefreshing(false);
        advertisementData();
        loadData();
    }





    /**
     * Description : 수정하기
     */
    public void editProduct() {
        // A signed-out user has an empty id after trim, and getUserId must not be null. Signed-out
        // users go to the sign-in selector with RETURN_DEFAULT, whose result refreshes this page.
        // Signed-in users go straight to the edit screen.
        String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
        if (userId.equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            goProductRegistrationActivity();
        }
    }






    /**
     * Description : 삭제하기
     */
    public void deleteProduct() {
        // Same sign-in check as editProduct. A signed-in user triggers deleteData immediately,
        // with no confirmation step in this method.
        String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
        if (userId.equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            deleteData();
        }
    }






    /**
     * Description : 상품 정보 세팅
     *
     * @param productData 필수항목 : 상품 정보
     */
    private void setProductInfo(DataItemTypeProductDetailData productData) {

        // Format codes passed unchanged to MMUtil.amountExpression for the price. The currency
        // unit is added to the text because addCurrencyUnit is true.
        int amountExpressionType = 1125;
        int preferCurrencyUnitType = 1111;
        boolean addCurrencyUnit = true;
        int minimum_quantity = 0;

        // The minimum purchase is MinQuantity when it is non-zero, and otherwise the full stock
        // quantity. For example, min 0 with quantity 50 shows 50, and min 10 with quantity 50
        // shows 10. The label string and the number are joined with a space.
        if (productData.getMinQuantity() != 0) {
            minimum_quantity = productData.getMinQuantity();
        } else {
            minimum_quantity = productData.getQuantity();
        }
        fragment_product_view_product_info_minimun_textview.setText(mContext.getString(R.string.common_product_shpping_purchase_counter_minimum)+ " " + String.valueOf(minimum_quantity));



        // The code table and current language turn numeric trade type, state, currency and
        // category codes into local names.
        String currentLanguageType = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // Product transaction type text (full-localized)
        StringBuilder transactionTypeSB = new StringBuilder();
        // Wrapped in <b> tags so that Html.fromHtml renders the name bold.
        transactionTypeSB.append("<b>");
        transactionTypeSB.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, productData.getTransactionType(), currentLanguageType));
        transactionTypeSB.append("</b>");


        // Product transaction status text (full-localized)
        StringBuilder transactionStateSB = new StringBuilder();
        transactionStateSB.append("<b>");
        transactionStateSB.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, productData.getTransactionState(), currentLanguageType));
        transactionStateSB.append("</b>");


        // Product title text (full-localized)
        StringBuilder titleSB = new StringBuilder();
        // The title goes through Html.fromHtml below, so any markup in it is rendered rather than
        // shown as typed.
        titleSB.append(productData.getTitle());


        // Product price text (full-localized)
        StringBuilder priceSB = new StringBuilder();
        // Price text comes from MMUtil.amountExpression, fed with the price, the format code, the
        // local currency name, the preferred unit type and the add-unit flag.
        priceSB.append(MMUtil.amountExpression(productData.getPrice(), amountExpressionType, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), currentLanguageType), preferCurrencyUnitType, addCurrencyUnit));

        // Category
        // -- 마켓 타입 6 의 일부 카테고리는 고정 문자열로 표시
        StringBuilder categorySB = new StringBuilder();
        // For market type 6, categories 15, 10 and 11 get the fixed labels below, and every other
        // category uses its localized name. For example, market 6 with category 10 shows the
        // pet-goods label, while any other market with category 10 uses the code table name.
        if (productData.getMarketType() == 6){
            if (productData.getCategory() == 15){
                categorySB.append("식음료");
            }else if (productData.getCategory() == 10){
                categorySB.append("애완용품");
            }else if (productData.getCategory() == 11){
                categorySB.append("취미용품");
            }else{
                categorySB.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, productData.getCategory(), currentLanguageType));
            }
        }else{
            categorySB.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, productData.getCategory(), currentLanguageType));
        }

        StringBuilder dateSB = new StringBuilder();
        // Market type 6 gets no date, so the date view is set to an empty string. Other markets
        // show up_reg_date in the app's date format.
        if (productData.getMarketType() != 6){
            dateSB.append(MMUtil.dateToString(productData.getUp_reg_date(), mContext.getString(R.string.common_date_format_yyyymmddhhmmss)));
        }

        // Quantity
        StringBuilder quantitySB = new StringBuilder();
        quantitySB.append(mContext.getString(R.string.fragment_product_view_product_quantity_title));
        quantitySB.append(" ");
        quantitySB.append(productData.getQuantity());

        StringBuilder descSB = new StringBuilder();
        // Line breaks become <br> because Html.fromHtml collapses plain newlines. For example,
        // "a\nb" becomes "a<br>b" and shows on two lines.
        descSB.append(productData.getDescription().replace("\n", "<br>"));


        if (productData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {

        } else if (productData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {

        }


        // An AVAILABLE product gets the normal text colours, the sold-out overlay depending on
        // stock, no unavailable overlays and the normal round background. Every other state greys
        // all texts, shows the three unavailable overlays and uses the dimmed background.
        if (productData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
            fragment_product_view_product_info_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_product_view_product_info_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_product_view_product_info_category_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type25));
            fragment_product_view_product_info_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type25));
            fragment_product_view_product_info_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_product_view_info_description_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));

            // A quantity above 0 hides the sold-out overlay, and a quantity of 0 or less shows it.
            if (productData.getQuantity() > 0){
                fragment_product_view_sold_out_view.setVisibility(View.GONE);
            }else{
                fragment_product_view_sold_out_view.setVisibility(View.VISIBLE); // sold-out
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

            // For COMPLETE and UNAVAILABLE the comment and bargain badges are hidden and emptied.
            // setCommentsTextView and setBargainView run after this and may set their text, but
            // neither sets them VISIBLE.
            if (productData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "COMPLETE")){
                fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_comments_state_icon_titleview.setText("");
                fragment_product_view_transaction_bargain_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_bargain_state_icon_titleview.setText("");
            } else if (productData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "UNAVAILABLE")){
                fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_comments_state_icon_titleview.setText("");
                fragment_product_view_transaction_bargain_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_bargain_state_icon_titleview.setText("");
            }

            fragment_product_view_sold_out_view.setVisibility(View.GONE); // sold-out
            fragment_product_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_product_writer_info_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_product_etc_info_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round_dim);
        }


        // API 24 and later use fromHtml with FROM_HTML_MODE_LEGACY, and older versions use the
        // single-argument form. Every HTML text in this class follows the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_view_transaction_type_icon_titleview.setText(Html.fromHtml(transactionTypeSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_transaction_state_icon_titleview.setText(Html.fromHtml(transactionStateSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_title_textview.setText(Html.fromHtml(titleSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_price_textview.setText(Html.fromHtml(priceSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_category_textview.setText(Html.fromHtml(categorySB.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_date_textview.setText(Html.fromHtml(dateSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_product_info_quantity_textview.setText(Html.fromHtml(quantitySB.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_product_view_info_description_textview.setText(Html.fromHtml(descSB.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_view_transaction_type_icon_titleview.setText(Html.fromHtml(transactionTypeSB.toString()));
            fragment_product_view_transaction_state_icon_titleview.setText(Html.fromHtml(transactionStateSB.toString()));
            fragment_product_view_product_info_title_textview.setText(Html.fromHtml(titleSB.toString()));
            fragment_product_view_product_info_price_textview.setText(Html.fromHtml(priceSB.toString()));
            fragment_product_view_product_info_category_textview.setText(Html.fromHtml(categorySB.toString()));
            fragment_product_view_product_info_date_textview.setText(Html.fromHtml(dateSB.toString()));
            fragment_product_view_product_info_quantity_textview.setText(Html.fromHtml(quantitySB.toString()));
            fragment_product_view_info_description_textview.setText(Html.fromHtml(descSB.toString()));
        }


    }






    /**
     * Description : 이미지 배너뷰 설정
     *
     * @param imageList 필수항목: 이미지 리스트
     */
    private void setImageBannerView(final List<DataItemTypeImageData> imageList) {
        // Each image becomes a type-4 banner item sized 720 by 405, keeping the image id and path.
        // A null list gives an empty list and takes the hide branch below.
        List<ImageBannerInfoItem> list = new ArrayList();

        if (imageList != null) {
            for (int i = 0; i < imageList.size(); i++) {
                DataItemTypeImageData productImageData = imageList.get(i);
                ImageBannerInfoItem infoItem = new ImageBannerInfoItem(ApplicationCommonData.IMAGE_BANNER_VIEW_TYPE4, productImageData.getId(), productImageData.getPath(), 720, 405);
                list.add(infoItem);
            }
        }

        if (list.size() > 0) {
            fragment_product_view_imageview_button.setVisibility(View.VISIBLE);
            fragment_product_view_image_viewpager_area.setVisibility(View.VISIBLE);


            // An existing banner just gets the new list, so the component and its listener survive
            // refreshes.
            if (componentImageBannerView != null) {
                componentImageBannerView.setImageBannerList(list);
            } else {
                // Created on the first non-empty list at 720 by 405 with a grey background. The
                // fragment is its listener, so taps reach onClickComponentImageBannerView and page
                // changes reach onImageViewerInfo.
                CommonComponentData commonComponentData = new CommonComponentData(720, 405, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentImageBannerViewData viewData = new ComponentImageBannerViewData(ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_TYPE4, commonComponentData);
                componentImageBannerView = new ComponentImageBannerView(mContext, "ProductViewImageBannerView", ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW, viewData, this);
                fragment_product_view_image_viewpager_contents.addView(componentImageBannerView);
                componentImageBannerView.setImageBannerList(list);
            }
        } else {
            // With no images the container is emptied, the component destroyed and nulled so that
            // a later non-empty list creates a fresh one, and the banner area and image button are
            // hidden.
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
     * Description : 상품설명 리스트뷰 설정
     *
     * @param imageList 필수항목: 상품설명 리스트
     */
    private void setDescriptionView(final List<DataItemTypeImageData> imageList) {

        // Logs the count, treating null as 0.
        MMUtil.e_log("descriptionImageList :: " + (imageList != null ? imageList.size() : 0));
        // Only a non-empty list replaces the rows. A null or empty list leaves whatever rows the
        // previous load put there.
        if (imageList != null && imageList.size() > 0) {
            List<ListItemLinearViewItem> itemList = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                DataItemTypeImageData dataItemTypeImageData = imageList.get(i);
                MMUtil.e_log("dataItemTypeImageData :: " + dataItemTypeImageData.getPath());
                // Each image becomes a description-image cell in list order.
                itemList.add(ListItemLinearViewItem.create(dataItemTypeImageData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_DESCRIPTION_IMAGE));
            }

            componentListItemLinearImgView.setListItemLinearView(itemList);
        }
    }






    /**
     * Description : 이미지 배너뷰의 화면 하단 표시 Layout Show/Hide 설정
     *
     * @param visibility 필수항목: visibility 값
     */
    public void setVisibilityImageViewPagerBottomArea(final int visibility) {
        // Public and null-guarded because the view is bound only in onActivityCreated. A call made
        // earlier does nothing.
        if (fragment_product_view_image_viewpager_bottom_area != null) {
            fragment_product_view_image_viewpager_bottom_area.setVisibility(visibility);
        }
    }






    /**
     * Description : 이미지 배너뷰의 화면 현재/전체 의 페이지 표시 정보
     *
     * @param currentPage 필수항목: 현재 페이지
     * @param totalPage   필수항목: 전체 페이지
     */
    private void setImageViewPagerInfo(final int currentPage, final int totalPage) {

        // currentPage is zero-based and totalPage is a count. For example, page 0 of 5 becomes
        // "<b>1 / 5</b>".
        StringBuilder sb = new StringBuilder();
        sb.append("<b>");
        sb.append(currentPage + 1);
        sb.append(" / ");
        sb.append(totalPage);
        sb.append("</b>");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(sb.toString()));
        }
    }





    /**
     * Description : 배송 정보
     *
     * @param productData productData
     */
    private void setDeliveryTypeIcon(final DataItemTypeProductDetailData productData) {
        // Format code for the delivery cost. It is combined with the small unit type and the
        // add-unit flag in MMUtil.amountExpression.
        int amountExpressionType = 1121;
        boolean addCurrencyUnit = true;
        String currentLanguageType = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        MMUtil.e_log("productData.getMarketType() :: " + productData.getMarketType());
        MMUtil.e_log("productData.getMarketType() :: " + productCodeData.getCode(ApplicationCommonData.PRODUCT_MARKET_TYPE, "WHOLESALE"));
        // The delivery section appears only when the market type equals the WHOLESALE code and the
        // delivery type is not NONE. Otherwise the whole section is hidden.
        if (productData.getMarketType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_MARKET_TYPE, "WHOLESALE") && productData.getDeliveryType() != productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {

            fragment_product_view_delivery_info_area.setVisibility(View.VISIBLE);

            StringBuilder sb = new StringBuilder();
            sb.append("<b>");
            sb.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, productData.getDeliveryType(), currentLanguageType));
            sb.append("</b>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(sb.toString()));
            }

            // Only a PREPAID delivery with a cost above 0 shows the cost, as "( +" followed by the
            // formatted amount and " )". Any other delivery type, or a prepaid cost of 0, hides
            // the cost and shows the special-terms area.
            if (productData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID") && productData.getDeliveryCost() > 0){
                fragment_product_view_delivery_cost_titleview.setVisibility(View.VISIBLE);
                StringBuilder deliveryCostSB = new StringBuilder();
                deliveryCostSB.append("( +");
                deliveryCostSB.append(MMUtil.amountExpression(productData.getDeliveryCost(), amountExpressionType, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productData.getCurrencyCode(), currentLanguageType), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, addCurrencyUnit));
                deliveryCostSB.append(" )");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment_product_view_delivery_cost_titleview.setText(Html.fromHtml(deliveryCostSB.toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    fragment_product_view_delivery_cost_titleview.setText(Html.fromHtml(deliveryCostSB.toString()));
                }

            }else{
                fragment_product_view_delivery_cost_titleview.setVisibility(View.GONE);
                fragment_product_view_delivery_context_info_area.setVisibility(View.VISIBLE);
            }

        } else {
            fragment_product_view_delivery_info_area.setVisibility(View.GONE);
        }

        // Badge colours follow the trade state even when the section is hidden, so they are
        // already correct if a later load makes it visible.
        if (productData.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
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
     * Description : 직거래 정보
     *
     * @param productData productData
     */
    private void setProductInfoDirectInfo(final DataItemTypeProductDetailData productData) {
        // A null location, or one that is blank after trim, hides the direct-deal row.
        if (productData.getLocation() == null || productData.getLocation().trim().equals("")) {
            fragment_product_view_directdeal_info_area.setVisibility(View.GONE);
        } else {
            fragment_product_view_directdeal_info_area.setVisibility(View.VISIBLE);



            //Language type
            String currentLanguageType = ((MainApplication) mContext).getCurrentLanguage();
            ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();


            // Location type
            StringBuilder locationTitleSB = new StringBuilder();
            locationTitleSB.append("<b>");
            // With delivery type NONE the title uses the exclusive direct-deal string. Any other
            // delivery type uses the possibility string.
            if (productData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")){
                locationTitleSB.append(mContext.getString(R.string.fragment_product_view_directdeal_info_exclusive_title));
            }else{
                locationTitleSB.append(mContext.getString(R.string.fragment_product_view_directdeal_info_possibility_title));
            }
            locationTitleSB.append("</b>");

            // Location value
            StringBuilder locationSB = new StringBuilder();
            // The location goes through Html.fromHtml below like every other text here, so markup
            // in it is rendered.
            locationSB.append(productData.getLocation());


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_view_directdeal_info_textview.setText(Html.fromHtml(locationTitleSB.toString(), Html.FROM_HTML_MODE_LEGACY));
                fragment_product_view_directdeal_info_location_textview.setText(Html.fromHtml(locationSB.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_view_directdeal_info_textview.setText(Html.fromHtml(locationTitleSB.toString()));
                fragment_product_view_directdeal_info_location_textview.setText(Html.fromHtml(locationSB.toString()));
            }


        }
    }






    /**
     * Description : 상품게시자 정보 세팅
     *
     * @param userData userData
     */
    private void setProductWriterInfo(final DataItemTypeUserInfoData userData) {
        // A null writer hides the whole writer card.
        if (userData != null) {
            fragment_product_view_writer_info_area.setVisibility(View.VISIBLE);
            // The avatar is the first profile image when its path is non-blank. A missing list, an
            // empty list or a blank path all fall back to the default drawable. Every case is
            // loaded at 48dp, center-cropped and clipped to a circle.
            if (userData.getImages() != null && userData.getImages().size() > 0) {
                String imagePath = userData.getImages().get(0).getPath();
                if (imagePath == null || imagePath.trim().equals("")) {
                    Glide.with(mContext).load(R.drawable.defult_profile_image).override(DHUtil.convertDp(mContext, 48.0F), DHUtil.convertDp(mContext, 48.0F)).centerCrop().apply(new RequestOptions().circleCrop()).into(fragment_product_view_writer_info_contents_imageView);
                } else {
                    Glide.with(mContext).load(imagePath).override(DHUtil.convertDp(mContext, 48.0F), DHUtil.convertDp(mContext, 48.0F)).centerCrop().apply(new RequestOptions().circleCrop()).into(fragment_product_view_writer_info_contents_imageView);
                }
            } else {
                Glide.with(mContext).load(R.drawable.defult_profile_image).override(DHUtil.convertDp(mContext, 48.0F), DHUtil.convertDp(mContext, 48.0F)).centerCrop().apply(new RequestOptions().circleCrop()).into(fragment_product_view_writer_info_contents_imageView);
            }
            StringBuilder sb = new StringBuilder();
            // The writer's user tag is the only text on the card.
            sb.append(userData.getUserTag());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_product_view_writer_info_writer_textview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_product_view_writer_info_writer_textview.setText(Html.fromHtml(sb.toString()));
            }
        } else {
            fragment_product_view_writer_info_area.setVisibility(View.GONE);
        }
    }





    /**
     * Description : 광고배너뷰 설정
     *
     * @param list 필수항목: 광고 리스트
     */
    private void setAdvertisementBannerView(final List<AdvertisementInfoItem> list) {
        // Mirrors setImageBannerView: a non-empty list reuses or lazily creates the banner, and a
        // null or empty list removes and destroys it and hides the area.
        if (list != null && list.size() > 0) {
            fragment_product_view_banner_viewpager_area.setVisibility(View.VISIBLE);

            if (componentAdvertisementBannerView != null) {
                // Stops the running rotation before the list is swapped, so the rotation is not
                // left running over the replaced list.
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(list);
            } else {
                CommonComponentData commonComponentData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                // Built at 720 by 140 with the default banner type, a grey background and 3000
                // passed as the view data's last argument. The fragment is the click listener.
                ComponentAdvertisementViewData viewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, commonComponentData, 3000);
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "ProductViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, viewData, this);
                fragment_product_view_banner_viewpager_contents.addView(componentAdvertisementBannerView);
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(list);
            }
        } else {
            fragment_product_view_banner_viewpager_contents.removeAllViews();

            if (componentAdvertisementBannerView != null) {
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }

            fragment_product_view_banner_viewpager_area.setVisibility(View.GONE);
        }
    }





    /**
     * Description : Toolbar 설정
     *
     * @param writerId       필수항목: 작성자 id
     * @param transactionState 필수항목: 거래 상태 값
     */
    private void setToolbarViewOptionButtons(final String writerId, final int transactionState) {
        // Whatever the arguments, the host always receives TOOLBAR_OPTION_BUTTON_GONE_DELETE as
        // the type and TOOLBAR_OPTION_BUTTON_GONE_EDIT as the state, so a successful load and a
        // failure give the toolbar the same result.
        if (productViewFragmentListener != null) {
            int optionType = ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_DELETE;
            productViewFragmentListener.onToolbarViewOptionButtons(this, optionType, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT);
        }
    }





    /**
     * Description : 게시물 댓글 수량 표시와 구매 소구 정보 표시
     *
     * @param commentsCount 필수항목: number of comments
     */
    private void setCommentsTextView(final int commentsCount) {

        // The count is shown as a plain number, for example 3 shows "3".
        StringBuilder sb = new StringBuilder();
        sb.append(commentsCount);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_product_view_comment_area_commentsview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_view_comment_area_commentsview.setText(Html.fromHtml(sb.toString()));
        }

        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        // BUY posts never show the comments badge. Other posts hide it for 0 comments and
        // otherwise set its label, without changing its visibility.
        if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
            fragment_product_view_transaction_comments_state_icon_titleview.setText("");
        } else {
            if (commentsCount == 0) {
                fragment_product_view_transaction_comments_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_comments_state_icon_titleview.setText("");
            } else {
                fragment_product_view_transaction_comments_state_icon_titleview.setText(R.string.str_sell_stats_comments);
            }
        }
    }





    /**
     * Description : 댓글 세팅
     *
     * @param commentList commentList
     */
    private void setCommentView(final List<DataItemTypeCommentData> commentList) {
        // Rows are built from the comments and their replies in order. A comment or reply written
        // by the product's writer, matched by equal non-null user ids, gets the WRITER variant of
        // its cell type.
        if (commentList != null && commentList.size() > 0) {
            List<ListItemLinearViewItem> itemList = new ArrayList<>();
            // The check runs after each reply and after each comment, and stops once more than 4
            // rows exist, so the preview holds at most 5. For example, a comment with 3 replies
            // followed by a second comment gives rows 1 to 4, then the second comment makes 5 and
            // the loop stops.
            int maxCount = 4;
            for (int i = 0; i < commentList.size(); i++) {
                DataItemTypeCommentData itemTypeCommentData = commentList.get(i);
                if (receiveProductData.getUserId() != null && itemTypeCommentData.getUserId() != null && receiveProductData.getUserId().getId() != null && itemTypeCommentData.getUserId().getId() != null && receiveProductData.getUserId().getId().equals(itemTypeCommentData.getUserId().getId())) {
                    itemList.add(ListItemLinearViewItem.create(itemTypeCommentData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT_WRITER));
                } else {
                    itemList.add(ListItemLinearViewItem.create(itemTypeCommentData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_COMMENT));
                }
                if (itemTypeCommentData.getReplyList() != null) {
                    for (int j = 0; j < itemTypeCommentData.getReplyList().size(); j++) {
                        DataItemTypeReplyData itemTypeReplyData = itemTypeCommentData.getReplyList().get(j);
                        if (receiveProductData.getUserId() != null && itemTypeReplyData.getUserId() != null && receiveProductData.getUserId().getId() != null && itemTypeReplyData.getUserId().getId() != null && receiveProductData.getUserId().getId().equals(itemTypeReplyData.getUserId().getId())) {
                            itemList.add(ListItemLinearViewItem.create(itemTypeReplyData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY_WRITER));
                        } else {
                            itemList.add(ListItemLinearViewItem.create(itemTypeReplyData, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_REPLY));
                        }
                        if (itemList.size() > maxCount) {
                            break;
                        }
                    }
                }
                if (itemList.size() > maxCount) {
                    break;
                }
            }
            componentListItemLinearView.setListItemLinearView(itemList);
            // The view-all button appears whenever at least one comment exists, even if the
            // preview cut some off.
            fragment_product_view_commentview_button.setVisibility(View.VISIBLE);
        } else {
            // An empty or null list shows one NO_DATA row with a null item, and the component
            // draws its empty cell. The view-all button is hidden.
            List<ListItemLinearViewItem> itemList = new ArrayList<>();
            //For list empty view... Special process
            itemList.add(ListItemLinearViewItem.create(null, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_NO_DATA));
            componentListItemLinearView.setListItemLinearView(itemList);
            fragment_product_view_commentview_button.setVisibility(View.GONE);
        }
    }




    /**
     * Description : 요청 정보 리스트 세팅 (펼치기/접기 버튼 포함)
     *
     * @param reqList 요청 정보 리스트
     */
    private void setReqInfoView(List<DataItemTypeReqInfoData> reqList) {
        // Rows are rebuilt from scratch on each load. Each entry's title and content are inflated
        // as plain text, not HTML.
        if (reqList != null && reqList.size() > 0) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            fragment_product_view_info_req_list_area.removeAllViews();
            for (int i = 0; i < reqList.size(); i++) {
                DataItemTypeReqInfoData req_data = reqList.get(i);

                View inflaterView = inflater.inflate(R.layout.row_req_info_list_view, null, false);
                TextView req_title = (TextView) inflaterView.findViewById(R.id.xml_req_info_list_view_title_txt);
                TextView req_content = (TextView) inflaterView.findViewById(R.id.xml_req_info_list_view_content_txt);

                req_title.setText(req_data.getTitle());
                req_content.setText(req_data.getContent());

                fragment_product_view_info_req_list_area.addView(inflaterView);
            }

            // The listener is replaced on every load, so only one toggle is active and it keeps
            // the current IS_REQ_LIST_VIEW value.
            xml_str_req_info_list_view_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding makes the list visible before starting the expand animation.
                    // Collapsing hides it at once, with no animation.
                    if (IS_REQ_LIST_VIEW == false) {

                        fragment_product_view_info_req_list_inside_layout.setVisibility(View.VISIBLE);

                        //화살표 회전
                        xml_str_req_info_list_view_button_txt_imageview.setRotation(180);

                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.expand_animation);
                        fragment_product_view_info_req_list_inside_layout.startAnimation(animation);

                        IS_REQ_LIST_VIEW = true;
                    } else {
                        xml_str_req_info_list_view_button_txt_imageview.setRotation(0);
                        fragment_product_view_info_req_list_inside_layout.setVisibility(View.GONE);

                        IS_REQ_LIST_VIEW = false;
                    }
                }
            });
        } else {
            // An empty or null list hides the whole request-info block.
            fragment_product_view_info_req_list_root_layout.setVisibility(View.GONE);
        }
    }





    /**
     * Description : 원문 설명 영역 세팅 ("ali" 사이트 상품은 숨김)
     *
     * @param productDetailData 상품 정보
     */
    private void setOriginalDescriptionView(DataItemTypeProductDetailData productDetailData) {
        // Hidden when the original description is blank after trim or when the site type equals
        // "ali". Both getters must return non-null strings. The text is set plain, without HTML.
        if (productDetailData.getGlobal_original_desc().trim().length() == 0 || productDetailData.getGlobal_site_type().equals("ali")) {
            fragment_product_view_original_description_root_layout.setVisibility(View.GONE);
        } else {
            fragment_product_view_original_description_root_layout.setVisibility(View.VISIBLE);
            fragment_product_view_original_description_textview.setText(productDetailData.getGlobal_original_desc());
        }
    }





    /**
     * Description : 하단 Bottom 버튼(Layout) 설정
     *
     * @param writerId       필수항목 : post writer id
     * @param transactionState 필수항목 : product status
     */
    private void setBottomArea(final String writerId, final int transactionState, final int currentQuantity, final int itemType) {
        // A null writer id disables every bottom button and makes the area INVISIBLE, which keeps
        // its space in the layout, unlike GONE.
        if (writerId != null) {
            // When the signed-in user wrote the post, the area and the chat button are hidden with
            // GONE, since none of these buyer actions apply.
            if (((MainApplication) mContext).getUserInfoData().getUserId().equals(writerId)) {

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
                // SELL posts show the two-button layout only while AVAILABLE and in stock.
                // Out-of-stock or non-AVAILABLE sell posts get an INVISIBLE area and a hidden
                // share row.
                if (itemType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    if (transactionState == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {

                        // For example, SELL, AVAILABLE and quantity 1 enables both type1 buttons.
                        // Quantity 0 falls to the else branch and hides the share row.
                        if (currentQuantity >= 1) {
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
                } else if (itemType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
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
            // The same disabled, INVISIBLE state is used when no writer id is known.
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
     * Description : 흥정 가능 여부 표시 (구매 글은 댓글 유무 표시)
     *
     * @param bargain_yn 흥정 가능 여부
     * @param comments   댓글 수
     */
    private void setBargainView(String bargain_yn, int comments) {
        // BUY posts use this badge for comments: hidden at 0, otherwise labelled with the comments
        // string. Every other post shows the bargain string only for exactly "Y", and the regular
        // string for null or any other value.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            if (comments == 0) {
                fragment_product_view_transaction_bargain_state_icon.setVisibility(View.INVISIBLE);
                fragment_product_view_transaction_bargain_state_icon_titleview.setText("");
            } else {
                fragment_product_view_transaction_bargain_state_icon_titleview.setText(R.string.str_sell_stats_comments);
            }
        } else {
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
     * Description : 이미지뷰어 화면으로 전환
     *
     * @param currentPage : current page position
     * @param descriptionImage : 상품 설명 이미지
     */
    private void goImageViewerActivity(int currentPage, boolean descriptionImage) {
        // The source list is chosen as follows. When detail images exist, descriptionImage true
        // picks them and false picks the main images. Without detail images the main images are
        // always used. The image button calls this with (0, true) and the banner with (its current
        // page, false).
        if (receiveProductData != null) {
            List<ImageIntentData> imageDataList = new ArrayList<>();
            List<DataItemTypeImageData> goImageList = new ArrayList<>();
            // getDetailImages must not return null here.
            if (receiveProductData.getDetailImages().size() != 0){
                if (descriptionImage == true){
                    goImageList = receiveProductData.getDetailImages();
                }else{
                    goImageList = receiveProductData.getImages();
                }
            }else{
                goImageList = receiveProductData.getImages();
            }
            if (goImageList != null) {
                for (int i = 0; i < goImageList.size(); i++) {
                    DataItemTypeImageData dataItemTypeImageData = goImageList.get(i);
                    // Each image's id, path, order, size and posted date are copied into
                    // ImageIntentData, keeping the list order.
                    ImageIntentData imageIntentData = new ImageIntentData(dataItemTypeImageData.getId(), dataItemTypeImageData.getPath(), dataItemTypeImageData.getOrder(), dataItemTypeImageData.getSize(), dataItemTypeImageData.getPostedDate());
                    imageDataList.add(imageIntentData);
                }
                // The viewer gets the start page and the whole list. Its RETURN result triggers
                // onRefresh in onActivityResult.
                ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(1011, currentPage, imageDataList);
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
     * Description : 글로벌샵 이미지 뷰어 이동
     *
     * @param currentPage 필수항목 : image page number
     */
    private void goGlobalShopImageViewer(int currentPage) {
        // Only the page index goes to the zoom viewer. It reuses the "ImageViewerData" key and the
        // image-viewer request code, so its result is handled like the normal viewer's.
        GlobalShopImageViewerIntentData globalShopImageViewerIntentData = new GlobalShopImageViewerIntentData(currentPage);
        Intent intent = new Intent(mContext, GlobalShopImageZoomViewerActivity.class);
        intent.putExtra("ImageViewerData", globalShopImageViewerIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);
    }



    /**
     * Description : 댓글 화면으로 전환
     *
     * @param commentViewType 필수항목 : comment view type
     * @param type            필수항목 : model type
     */
    private void goCommentViewActivity(final int commentViewType, final String type) {
        // Needs a loaded product with a writer and a non-blank model type. The comment screen
        // receives the view type (1031 from the input button, 1011 from the view button), the
        // product id, the writer id and tag, and the title.
        if (receiveProductData != null && receiveProductData.getUserId() != null && type != null && !type.trim().equals("")) {
            CommentViewIntentData commentViewIntentData = new CommentViewIntentData(commentViewType, type, receiveProductData.getId(), receiveProductData.getUserId().getId(), receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag());
            Intent intent = new Intent(mContext, CommentViewActivity.class);
            intent.putExtra("CommentViewData", commentViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_COMMENT_VIEW_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }





    /**
     * Description : 대댓글 화면으로 전환
     *
     * @param replyViewType 필수항목 : reply view type
     * @param type          필수항목 : model type
     * @param parentId      필수항목 : product parent id
     * @param commentId     필수항목 : parent comment id
     */
    private void goReplyViewActivity(int replyViewType, final String type, final String parentId, final String commentId) {
        // Every id must be non-blank after trim. A comment row passes its own id as the comment id
        // and a reply row passes its getCommentId, so both open the same thread.
        if (receiveProductData != null && receiveProductData.getUserId() != null && type != null && !type.trim().equals("") && parentId != null && !parentId.trim().equals("") && commentId != null && !commentId.trim().equals("")) {
            ReplyViewIntentData replyViewIntentData = new ReplyViewIntentData(replyViewType, type, parentId, commentId, receiveProductData.getUserId().getId(), receiveProductData.getTitle(),receiveProductData.getUserId().getUserTag());
            Intent intent = new Intent(mContext, ReplyViewActivity.class);
            intent.putExtra("ReplyViewData", replyViewIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_REPLY_VIEW_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Description : 수정 페이지로 이동
     */
    private void goProductRegistrationActivity() {
        // Only the main images are copied into the edit data, not the detail images. The
        // registration screen opens in EDIT mode, and its RETURN result refreshes this page.
        if (receiveProductData != null) {
            List<DataItemTypeImageData> itemTypeImageDataList = receiveProductData.getImages();
            List<ImageIntentData> imageDataList = new ArrayList<>();
            if (itemTypeImageDataList != null) {
                for (int i = 0; i < itemTypeImageDataList.size(); i++) {
                    DataItemTypeImageData dataItemTypeImageData = itemTypeImageDataList.get(i);
                    ImageIntentData imageIntentData = new ImageIntentData(dataItemTypeImageData.getId(), dataItemTypeImageData.getPath(), dataItemTypeImageData.getOrder(), dataItemTypeImageData.getSize(), dataItemTypeImageData.getPostedDate());
                    imageDataList.add(imageIntentData);
                }
            }

            ProductEditIntentData productEditIntentData = new ProductEditIntentData(receiveProductData.getId(), receiveProductData.getTransactionType(), receiveProductData.getSection(), receiveProductData.getCategory(), receiveProductData.getTitle(), receiveProductData.getDescription(), receiveProductData.getCurrencyCode(), receiveProductData.getPrice(), receiveProductData.getQuantity(), receiveProductData.getDeliveryType(), receiveProductData.getDeliveryCost(), receiveProductData.getLocation(), receiveProductData.getUpdateDate(), imageDataList, receiveProductData.getBargain_yn(), receiveProductData.getGlobalRegUse());
            ProductRegistrationIntentData productRegistrationIntentData = new ProductRegistrationIntentData(ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_EDIT, productEditIntentData);
            Intent intent = new Intent(mContext, ProductRegistrationActivity.class);
            intent.putExtra("ProductRegistrationData", productRegistrationIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Description : 구매 페이지로 이동
     * @param shoppingProductListData 필수항목 : 쇼핑카드 상품 데이터
     */

    private void goProductOrderActivity(List<ShoppingProductListData> shoppingProductListData){
        // A signed-out user is sent to sign-in instead. Only the first selection entry is used for
        // the order.
        String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
        if (userId.equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (shoppingProductListData != null && shoppingProductListData.size() > 0) {
                String option = "";
                DataItemTypeProductDetailData dataItemTypeProductDetailData = shoppingProductListData.get(0).getItem();
                int productQuantity = shoppingProductListData.get(0).getItemQuantity();
                // Options are joined only when the entry's option flag is set. For example,
                // ["Red", "L"] becomes "Red, L", and otherwise option stays "".
                if (shoppingProductListData.get(0).getItemOption() == true){
                    option  = StringUtils.join(shoppingProductListData.get(0).getItemOptionList(), ", ");
                }
                MMUtil.e_log("globalOption :: " + option);
                // 스타트 엑티비티 데이터
                List<GlobalProductOrderIntentData> orderDataList = new ArrayList<GlobalProductOrderIntentData>();
                // One order line holding the selected product id, the chosen quantity, the page's
                // item id and the option text, with 1031 as its type.
                GlobalProductOrderIntentData globalProductOrderIntentData = new GlobalProductOrderIntentData(1031, dataItemTypeProductDetailData.getId(), productQuantity, productViewIntentData.getItemId(), option);
                orderDataList.add(globalProductOrderIntentData);
                Intent intent = new Intent(mContext, GlobalProductOrderActivity.class);
                // putParcelableArrayListExtra needs an ArrayList, and orderDataList was created as
                // one, so the cast holds.
                intent.putParcelableArrayListExtra("ProductOrderData", (ArrayList<? extends Parcelable>) orderDataList);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Description : 사용자 상점 Activity 전환
     */
    private void goUserShopActivity() {
        // Opens the writer's shop with type 1011 and the writer's id and tag. A 410101 result from
        // that screen closes this page too, as handled in onActivityResult.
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
     * Description : VTR View 화면
     *
     * @param vtrId   필수항목: 방번호
     * @param userTag 필수항목 : user tag
     * @param imagePath : user image list
     */
    private void goVtrViewActivity(String vtrId, String userTag, List<DataItemTypeImageData> imagePath) {
        // Needs a non-empty room id and a non-null tag. An empty tag is accepted because
        // vtrLoadData passes "" when the writer is unknown. The profile path is taken from the
        // first image when present.
        if (vtrId != null && !vtrId.equals("") && userTag != null) {
            VtrViewIntentData vtrViewIntentData = new VtrViewIntentData(1011, vtrId, userTag);
            if (imagePath != null && imagePath.size() > 0) {
                DataItemTypeImageData dataItemTypeImageData = imagePath.get(0);
                if (dataItemTypeImageData != null) {
                    if (dataItemTypeImageData.getPath() != null) {
                        vtrViewIntentData.setVtrUserProfilePath(dataItemTypeImageData.getPath());
                    }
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
     * Description : 거래내역 화면으로 이동
     *
     * @param productId 필수항목 : 상품번호
     */
    private void goTransactionStatementActivity(final String productId) {
        // Both the RETURN and NONE results of the statement screen refresh this page.
        String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
        if (userId.equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            TransactionStatementIntentData transactionStatementIntentData = new TransactionStatementIntentData(1051, productId);
            Intent intent = new Intent(mContext, TransactionStatementActivity.class);
            intent.putExtra("TransactionStatementData", transactionStatementIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY);
        }

    }






    /**
     * Description : 아이디 선택 화면 activity 시작
     *
     * @param signinSelectorType 필수항목 : sign-in type
     */
    private void goSigninSelectorActivity(int signinSelectorType) {
        // Always uses the standard sign-in request code. onActivityResult refreshes the page only
        // when the returned selector type is RETURN_DEFAULT, so the pending action is not resumed
        // on this path.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }



    /**
     * Description : 아이디 선택 화면을 지정한 요청 코드로 시작
     *
     * @param signinSelectorType 필수항목 : sign-in type
     * @param requestCode        필수항목 : request code
     */
    private void goSignActivity(int signinSelectorType, int requestCode){
        // The caller picks the request code. With 1021 the result re-runs loadUserData, which
        // continues the action stored in pendingButtonTag.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signinSelectorType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, requestCode);
    }





    /**
     * Description : 에러뷰의 버튼 On Click Listener
     *
     * @param view       view
     * @param targetView targetView
     * @param tag        tag
     */
    @Override
    public void onClickErrorViewButton(final CommonErrorView view, final View targetView, final String tag) {
        // Debounce shared app-wide. The last accepted click time lives in MainApplication, so a
        // tap closer than MIN_CLICK_INTERVAL to any earlier guarded tap is dropped, and only
        // accepted taps update the time.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Retry and sign-in both reload the page. Back asks the host to leave with the NONE result
        // code.
        if (tag.equals("ERROR_RETRY_BUTTON")) {
            onRefresh();
        } else if (tag.equals("ERROR_BACK_BUTTON")) {
            if (productViewFragmentListener != null) {
                productViewFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_VIEW_ACTIVITY_NONE);
            }
        }else if (tag.equals("ERROR_SIGNIN_BUTTON")) {
            onRefresh();
        }
    }





    /**
     * Description : on click
     *
     * @param view view
     */
    @Override
    public void onClick(final View view) {
        // Same app-wide debounce as the error view. A dropped tap does not update the stored time.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());


        // The left button copies the share link and the right one sends it. Both first build the
        // short link asynchronously in setDynamicLink.
        if (view.getTag().equals("SHARE_LEFT_BUTTON")) { // URl 복사하기
            Log.e("TAG", "SHARE_LEFT_BUTTON");
            setDynamicLink(IS_SHARE_COPY);
        } else if (view.getTag().equals("SHARE_RIGHT_BUTTON")) { // URL 보내기
            Log.e("TAG", "SHARE_RIGHT_BUTTON");
            setDynamicLink(IS_SHARE_LINK);
        }else if (view.getTag().equals("REPORT_BUTTON")) { // 상품 신고하기
            MMUtil.e_log("상품 신고하기!");
            // The report screen receives the product title and the writer's tag, using the
            // product-report inquiry type.
            InquiryRegistrationIntentData inquiryRegistrationIntentData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_PRODUCT_REPORT, receiveProductData.getTitle() , receiveProductData.getUserId().getUserTag());
            Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
            intent.putExtra("InquiryRegistrationData", inquiryRegistrationIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
        } else if (view.getTag().equals("IMAGEVIEW_BUTTON")) { // 게시물 이미지 클릭
            // The image button always opens the viewer at the first page, preferring description
            // images when they exist.
            goImageViewerActivity(0, true);
        } else if (view.getTag().equals("WRITER_INFO_BUTTON")) { // 작성자 클릭
            goUserShopActivity();
        } else if (view.getTag().equals("COMMENT_INPUT_BUTTON")) { // 댓글 작성 버튼 클릭
            // pendingButtonTag keeps the tag of the pending action. It is compared later with
            // equals against these same strings, after sign-in, the identity check or dialog
            // confirmation. Its initial value "" matches none of them.
            pendingButtonTag = view.getTag();
            // A signed-out user goes to sign-in with request 1021, whose result runs loadUserData.
            // A signed-in user goes through loadUserData now. Either way the certification checks
            // decide whether the comment screen opens.
            String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
            if(userId.equals("")){
                goSignActivity(1011, 1021);
            }else{
                loadUserData();
            }
        } else if (view.getTag().equals("COMMENTVIEW_BUTTON")) { // 댓글 보기 버튼 클릭
            pendingButtonTag = view.getTag();
            String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
            if(userId.equals("")){
                goSignActivity(1011, 1021);
            }else{
                loadUserData();
            }
        } else if (view.getTag().equals("BUY_NOW_BUTTON")){ // 구매 버튼 클릭
            // Buy opens the bottom sheet in USED mode with the product and any earlier selection,
            // and its choice returns in onShopBuyNowBottomSheet. A signed-out user gets the
            // standard sign-in, which refreshes the page rather than resuming.
            pendingButtonTag = view.getTag();
            String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
            if (userId.equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                if (productDataList != null && productDataList.size() > 0) {
                    int BottomSheetType = ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP_USED;
                    ShopBuyNowBottomSheetData shopBuyNowBottomSheetData = new ShopBuyNowBottomSheetData(BottomSheetType, productDataList, shoppingProductList);
                    ShopBuyNowBottomSheet shopBuyNowBottomSheet = ShopBuyNowBottomSheet.newInstance(shopBuyNowBottomSheetData, this);
                    shopBuyNowBottomSheet.show(getChildFragmentManager(), "ShopBuyNowBottomSheet");
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
                }
            }

        } else if (view.getTag().equals("VTR_BUTTON")){ // VTR 버튼 클릭
            // VTR follows the same route as the comment buttons. After the checks, doVtr works out
            // seller and buyer and opens the room.
            String userId = null;
            pendingButtonTag = view.getTag();
            userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
            if (userId.equals("")){
                goSignActivity(1011, 1021);
            }else{
                loadUserData();
            }
        } else if (view.getTag().equals("CART_BUTTON")){ // 장바구니담기 버튼 클릭
            MMUtil.e_log("CART");
            pendingButtonTag = view.getTag();
            String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
            if (userId.equals("")){
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            }else{
                if (productDataList != null && productDataList.size() > 0) {
                    // Cart opens the same bottom sheet in WHOLESALE_SHOP mode. A choice made in
                    // that mode only logs in onShopBuyNowBottomSheet.
                    int BottomSheetType = ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP;
                    ShopBuyNowBottomSheetData shopBuyNowBottomSheetData = new ShopBuyNowBottomSheetData(BottomSheetType, productDataList, shoppingProductList);
                    ShopBuyNowBottomSheet shopBuyNowBottomSheet = ShopBuyNowBottomSheet.newInstance(shopBuyNowBottomSheetData, this);
                    shopBuyNowBottomSheet.show(getChildFragmentManager(), "ShopBuyNowBottomSheet");
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
                }
            }
        } else if (view.getTag().equals("ORI_DES_VIEW")){ // 원문보기 버튼

            MMUtil.e_log("원문보기");
            // Opening rotates the arrow, swaps the button background and starts the expand
            // animation before making the panel visible. Closing runs the collapse animation first
            // and hides the panel and restores the background in onAnimationEnd, so the text stays
            // visible while it shrinks.
            if (IS_ORI_DES_VIEW == false){

                // 화살표 회전
                fragment_product_view_original_description_imageview.setRotation(180);

                // 버튼 배경 변경
                fragment_product_view_original_description_button.setBackgroundResource(R.drawable.line_only_top_left_right_type_1_2);

                // 애니메이션 설정
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.expand_animation);
                fragment_product_view_original_description_inside_layout.startAnimation(animation);

                IS_ORI_DES_VIEW = true;

                fragment_product_view_original_description_inside_layout.setVisibility(View.VISIBLE);


            }else{

                // 화살표 원점
                fragment_product_view_original_description_imageview.setRotation(0);


                // 애니메이션 설정
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.collapse_animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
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
                fragment_product_view_original_description_inside_layout.startAnimation(animation);

                // The flag flips as soon as the tap is handled, so a tap during the collapse
                // animation already takes the open branch.
                IS_ORI_DES_VIEW = false;
            }

        } else if (view.getTag().equals("ORI_DES_COPY_VIEW")){ // 원문복사하기 버튼

            MMUtil.e_log("원문 복사하기");
            // Copies the text currently shown in the original-description view, not the product
            // field, under the clip label "label".
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", fragment_product_view_original_description_textview.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, "원문이 클립보드에 복사되었습니다.", Toast.LENGTH_LONG).show();

        } else if (view.getTag().equals("KAKAO_QNA_VIEW")){
            // Opens the chat channel named by the kakao_channel_key string. Success and failure
            // both come back through kakaoCallback.
            TalkApiClient.getInstance().chatChannel(getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);
        }
    }





    /**
     * Description : Image BannerView의 OnClick 처리 함수
     *
     * @param view      view
     * @param adapter   adapter
     * @param itemView  itemView
     * @param infoItem  infoItem
     */
    @Override
    public void onClickComponentImageBannerView(final ComponentImageBannerView view, final ImageBannerViewPagerLoopAdapter adapter, final ImageBannerView itemView, final ImageBannerInfoItem infoItem) {
        // Same debounce. Opens the viewer at the banner's current page with the main images, so
        // the page index matches what was tapped.
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        goImageViewerActivity(view.getCurrentItem(), false);
    }





    /**
     * Description : setImageViewPagerInfo
     *
     * @param view        view
     * @param currentPage currentPage
     * @param totalPage   totalPage
     */
    @Override
    public void onImageViewerInfo(final ComponentImageBannerView view, final int currentPage, final int totalPage) {
        // The banner reports zero-based pages, and setImageViewPagerInfo adds 1 for display.
        setImageViewPagerInfo(currentPage, totalPage);
    }





    /**
     * Description : Component Advertisement Banner View 클릭시 처리
     *
     * @param view      view
     * @param adapter   adapter
     * @param itemView  itemView
     * @param infoItem  infoItem
     */
    @Override
    public void onClickComponentAdvertisementBannerView(final ComponentAdvertisementBannerView view, final AdvertisementBannerViewPagerLoopAdapter adapter, final AdvertisementBannerView itemView, final AdvertisementInfoItem infoItem) {
        // No debounce here. WEB-VIEW links open in the in-app web view, and BROWSER links go to an
        // ACTION_VIEW intent. A blank URL does nothing, as does the APP-LINK type or an unknown
        // type. The link-type codes are looked up in the advertisement code table on each tap.
        if (infoItem != null) {
            if (infoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (infoItem.getAdvertisementLinkUrl() == null || infoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    //nothing..
                } else {
                    String advertisementUrl = infoItem.getAdvertisementLinkUrl();
                    // The URL is passed with the advertisement web-view type. The web-view result
                    // branch in onActivityResult takes no action.
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + advertisementUrl);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (infoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (infoItem.getAdvertisementLinkUrl() == null || infoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    //nothing..
                } else {
                    // Hands the raw URL to whichever app handles ACTION_VIEW for it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(infoItem.getAdvertisementLinkUrl())));
                }
            } else if (infoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {
                //nothing...
            }
        }
    }






    /**
     * Description : 아이템 클릭 처리
     *
     * @param view        view
     * @param cell        cell
     * @param item        item
     * @param viewType    viewType
     */
    @Override
    public void onClickListItemLinearViewCell(final ComponentListItemLinearView view, final GenericListItemCell cell, final Object item, final int viewType) {
        // viewType 1 opens the reply thread and viewType 2 opens a comment report. Comments and
        // replies differ only in which id marks the thread.
        if (item != null) {
            if (item instanceof DataItemTypeCommentData) {
                DataItemTypeCommentData currentItem = (DataItemTypeCommentData) item;
                if (viewType == 1) { // 대댓글보기 버튼
                    goReplyViewActivity(1011, currentItem.getParentModel(), currentItem.getParentId(), currentItem.getId());
                } else if (viewType == 2) { // 신고하기 버튼
                    // The report carries the product title, the writer's tag, the commenter's tag
                    // and the comment text, with the comment-report type.
                    InquiryRegistrationIntentData qnaRegistrationData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT, receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag(), currentItem.getUserId().getUserTag(), currentItem.getDescription());
                    Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
                    intent.putExtra("InquiryRegistrationData", qnaRegistrationData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);

                }
            } else if (item instanceof DataItemTypeReplyData) {
                DataItemTypeReplyData currentItem = (DataItemTypeReplyData) item;
                if (viewType == 1) { // 대댓글 클릭
                    goReplyViewActivity(1011, currentItem.getParentModel(), currentItem.getParentId(), currentItem.getCommentId());
                } else if (viewType == 2) { // 신고하기 버튼
                    // Same report as for a comment, filled from the reply's author and text.
                    InquiryRegistrationIntentData qnaRegistrationData = new InquiryRegistrationIntentData(ApplicationCommonData.INQUIRY_REGISTRATION_TYPE_COMMENT_REPORT, receiveProductData.getTitle(), receiveProductData.getUserId().getUserTag(), currentItem.getUserId().getUserTag(), currentItem.getDescription());
                    Intent intent = new Intent(mContext, InquiryRegistrationActivity.class);
                    intent.putExtra("InquiryRegistrationData", qnaRegistrationData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_INQUIRY_REGISTRATION_ACTIVITY);
                }
            }
        }
    }







    /**
     * Description : setResultData
     *
     * @param data        data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        MMUtil.e_log("product requestCode ===== " + String.valueOf(requestCode));
        MMUtil.e_log("product resultCode ===== " + String.valueOf(resultCode));

        // Each screen started here is matched by its request code. Most refresh the page when they
        // return their RETURN code, so edits, orders and new comments show up.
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
            // RETURN refreshes and NONE leaves the page as it is. COMPLETE reads the returned
            // order data, and data must be non-null for that.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_NONE) {
                //nothing...
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_COMPLETE) {
                ReturnProductOrderIntentData productOrderIntentData = (ReturnProductOrderIntentData) data.getSerializableExtra("ReturnProductOrderData");
                if (productOrderIntentData != null) {
                    if (productOrderIntentData.getProductOrderType() == 1011) {
                        if (productOrderIntentData.getTransactionId() != null && !productOrderIntentData.getTransactionId().trim().equals("")) {

                        }
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_USER_SHOP_ACTIVITY_NONE) {
                //nothing...
            } else if (resultCode == 410101) {
                // Passes the same 410101 result up to the host activity and finishes it, so the
                // shop's request closes this page as well.
                Intent finishIntent = new Intent();
                getActivity().setResult(410101, finishIntent);
                getActivity().finish();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_VTR_VIEW_ACTIVITY_RETURN) {
                onRefresh();
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                // data is read without a null check on this path. Only a returned selector type of
                // RETURN_DEFAULT refreshes the page.
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    if (signinSelectorIntentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                        onRefresh();
                    }
                }
            }
        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY) {

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY) {
            // Returning from the statement screen refreshes in both cases, whether something
            // changed or not.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN) {
                onRefresh();
            } else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_NONE) {
                onRefresh();
            }
        } else if (requestCode == 6974) {
            // This is the return from the identity check web view started with 6974. Result 6973
            // resumes the action kept in pendingButtonTag. Buy goes to the order screen only when
            // a shopping list is already held, and VTR runs doVtr.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                if (pendingButtonTag.equals("BUY_NOW_BUTTON")){
                    if (shoppingProductList != null && shoppingProductList.size() != 0){
                        goProductOrderActivity(shoppingProductList);
                    }
                }else if (pendingButtonTag.equals("VTR_BUTTON")){
                    doVtr();
                }
            }
        } else if (requestCode == 1021){
            // A sign-in started through goSignActivity with 1021 returns here. A 9601 result
            // re-runs loadUserData, so the pending action in pendingButtonTag proceeds after the
            // certification checks.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                MMUtil.e_log("isSelectedButton :: " + pendingButtonTag);
                loadUserData();
            }
        } else if (requestCode == 1041){
            // Request code 1041 gets the same treatment as 1021: a sign-in return re-runs
            // loadUserData for the pending action.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                loadUserData();
            }
        }
    }





    /**
     *  Description : (95101) 배너 광고를 요청한다.
     *      dataCommunication API 를 수행
     */
    private void advertisementData() {
        // The PRODUCT-VIEW UI code is sent as a quoted string. For example, a code of 5 gives the
        // body {"ui":"5"}.
        int advertisementUIType = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "PRODUCT-VIEW");


        String requestData = "{\"ui\":\"" + advertisementUIType + "\"}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, requestData, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {

            // API 호출 성공시
            @Override
            public void onResult(final int resultCode, List<DataItemTypeAdvertisementData> dataItemTypeAdvertisementDataList) {

                // A success with a null list changes nothing, and failures are ignored, so the
                // current banner stays.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataItemTypeAdvertisementDataList != null) {
                        if (dataItemTypeAdvertisementDataList.size() > 0) {
                            List<AdvertisementInfoItem> advertisementInfoItemList = new ArrayList<>();
                            for (int i = 0; i < dataItemTypeAdvertisementDataList.size(); i++) {
                                DataItemTypeAdvertisementData item = dataItemTypeAdvertisementDataList.get(i);
                                int bannerWidth = 0;
                                int bannerHeight = 0;
                                // MAIN-BANNER items are sized 720 by 320 and SUB-BANNER items 720
                                // by 140. Any other type keeps 0 by 0.
                                if (item.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")) {
                                    bannerWidth = 720;
                                    bannerHeight = 320;
                                } else if (item.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                    bannerWidth = 720;
                                    bannerHeight = 140;
                                }
                                // Items without images are skipped, and each kept item uses its
                                // first image.
                                if (item.getImages() != null && item.getImages().size() > 0) {
                                    AdvertisementInfoItem infoItem = new AdvertisementInfoItem(item.getId(), bannerWidth, bannerHeight, item.getImages().get(0).getPath(), item.getLinkType(), item.getLink());
                                    advertisementInfoItemList.add(infoItem);
                                }
                            }
                            // If every item was skipped, the list is empty and the banner is
                            // removed, the same as when the server returns no ads.
                            setAdvertisementBannerView(advertisementInfoItemList);
                        } else {
                            List<AdvertisementInfoItem> advertisementInfoItemList = new ArrayList<>();
                            setAdvertisementBannerView(advertisementInfoItemList);
                        }
                    }
                }

            }

            // OR Error
            @Override
            public void onFailure(final int errorCode, final String message) {
            }
        });
    }


    /**
     * Description : VTR 방 생성을 위한 거래 내역 조회
     * @param productId 필수항목 : product id
     * @param seller    필수항목 : seller id
     * @param buyer     필수항목 : buyer id
     */
    private void transactionLoadData(final String productId, final String seller, final String buyer){
        // Body with product, seller and buyer ids plus limit "10000" and page "1", fetching every
        // matching transaction in one page. For example, ids p1, s1 and b1 give
        // {"product_id":"p1","seller_id":"s1","buyer_id":"b1","limit":"10000","page":"1"}.
        String requestData = "{\"product_id\":\"" + productId + "\"" + "," + "\"seller_id\":\"" + seller + "\"" + "," + "\"buyer_id\":\"" + buyer + "\"" + "," + "\"limit\":\"" + "10000" + "\"" + "," + "\"page\":\"" + "1" + "\"" + "}";

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_TRANSACTION_LIST, requestData, new DataModule.DataModuleListener<List<DataItemTypeTransactionData>>() {

            // API 호출 성공시
            @Override
            public void onResult(final int resultCode, List<DataItemTypeTransactionData> dataItemTypeTransactionDataList) {

                ((MainApplication) mContext).progressOFF(getActivity());

                if ( resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS ) {
                    if (dataItemTypeTransactionDataList != null) {
                        if (dataItemTypeTransactionDataList.size() > 0) {

                            final TransactionCodeData transactionCodeData = ((MainApplication) mContext).getAppCodeData().getTransaction();
                            // 완료/환불/취소가 아닌 가장 마지막 거래를 찾는다
                            DataItemTypeTransactionData itemTypeProductOrderData = null;
                            // Scans from the last index back and takes the first transaction whose
                            // step is not COMPLETE-TRANSACTION, REFUND or CANCEL. For example,
                            // steps [COMPLETE, X, CANCEL] select the one at index 1.
                            for (int i = dataItemTypeTransactionDataList.size()-1; i >= 0; i--){
                                DataItemTypeTransactionData candidate = dataItemTypeTransactionDataList.get(i);
                                if (candidate.getStep() != transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION") && candidate.getStep() != transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "REFUND") && candidate.getStep() != transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "CANCEL")) {
                                    itemTypeProductOrderData = candidate;
                                    break;
                                }
                            }
                            // An open transaction with non-blank id, product, seller and buyer ids
                            // registers the room with that transaction's id. If any of those ids
                            // is blank, an error toast is shown instead.
                            if (itemTypeProductOrderData != null && itemTypeProductOrderData.getId() != null && !itemTypeProductOrderData.getId().trim().equals("")) {
                                if (itemTypeProductOrderData.getProductId() != null && !itemTypeProductOrderData.getProductId().trim().equals("") && itemTypeProductOrderData.getSellerId() != null && !itemTypeProductOrderData.getSellerId().trim().equals("") && itemTypeProductOrderData.getBuyerId() != null && !itemTypeProductOrderData.getBuyerId().trim().equals("")) {
                                    TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(itemTypeProductOrderData.getId(), itemTypeProductOrderData.getProductId(), itemTypeProductOrderData.getSellerId(), itemTypeProductOrderData.getBuyerId());
                                    // Serializes the registration data with a fixed date format,
                                    // and the resulting JSON becomes the room registration body.
                                    GsonBuilder b = new GsonBuilder();
                                    b.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                    Gson gson = b.create();
                                    String requestJson = gson.toJson(txItemTypeVtrRoomRegistrationData);
                                    vtrLoadData(requestJson);
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // No open transaction found: the room is registered with a null
                                // transaction id, the loaded product's id and the seller and buyer
                                // from doVtr. The same fallback is repeated below for an empty
                                // list and a null list.
                                if (receiveProductData != null && receiveProductData.getId() != null && !receiveProductData.getId().trim().equals("")) {
                                    if (seller != null && !seller.trim().equals("")) {
                                        if (buyer != null && !buyer.trim().equals("")) {
                                            TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(null, receiveProductData.getId(), seller, buyer);
                                            GsonBuilder b = new GsonBuilder();
                                            b.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                            Gson gson = b.create();
                                            String requestJson = gson.toJson(txItemTypeVtrRoomRegistrationData);
                                            vtrLoadData(requestJson);
                                        } else {
                                            Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (receiveProductData != null && receiveProductData.getId() != null && !receiveProductData.getId().trim().equals("")) {
                                if (seller != null && !seller.trim().equals("")) {
                                    if (buyer != null && !buyer.trim().equals("")) {
                                        TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(null, receiveProductData.getId(), seller, buyer);
                                        GsonBuilder b = new GsonBuilder();
                                        b.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                        Gson gson = b.create();
                                        String requestJson = gson.toJson(txItemTypeVtrRoomRegistrationData);
                                        vtrLoadData(requestJson);
                                    } else {
                                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (receiveProductData != null && receiveProductData.getId() != null && !receiveProductData.getId().trim().equals("")) {
                            if (seller != null && !seller.trim().equals("")) {
                                if (buyer != null && !buyer.trim().equals("")) {
                                    TxItemTypeVtrRoomRegistrationData txItemTypeVtrRoomRegistrationData = new TxItemTypeVtrRoomRegistrationData(null, receiveProductData.getId(), seller, buyer);
                                    GsonBuilder b = new GsonBuilder();
                                    b.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                                    Gson gson = b.create();
                                    String requestJson = gson.toJson(txItemTypeVtrRoomRegistrationData);
                                    vtrLoadData(requestJson);
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }

            // OR Error
            @Override
            public void onFailure(final int errorCode, final String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                // Any failure of the transaction lookup ends the VTR attempt with the enter-error
                // toast.
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Description : VTR Data
     * @param requestData     requestData
     */
    private void vtrLoadData(String requestData) {
        ((MainApplication) mContext).progressON(getActivity());
        // A success with a non-blank returned id opens the room using the trimmed id. getId must
        // not be null.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_VTR_ROOM_REGISTRATION, requestData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int ai, DataItemTypeBaseData returningItemTypeTransactionData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (returningItemTypeTransactionData != null && !returningItemTypeTransactionData.getId().trim().equals("")) {
                        // With a known writer the room gets the writer's tag and profile images.
                        // Otherwise the tag is "" and there are no images, which goVtrViewActivity
                        // still accepts.
                        if (receiveProductData != null && receiveProductData.getUserId() != null) {
                            goVtrViewActivity(returningItemTypeTransactionData.getId().trim(), receiveProductData.getUserId().getUserTag(), receiveProductData.getUserId().getImages());
                        } else {
                            goVtrViewActivity(returningItemTypeTransactionData.getId().trim(), "", null);
                        }
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int ai, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Description : 카카오 채널 열기 결과 콜백
     */
    private final Function1<Throwable, Unit> kakaoCallback = new Function1<Throwable, Unit>() {
        // The Kotlin SDK reports through this Function1. A null error means the channel opened,
        // and nothing is shown.
        @Override
        public Unit invoke(Throwable error) {

            MMUtil.e_log("kakaoCallback E");

            if (error != null) {
                MMUtil.e_log("kakaoCallback. fail in with kakao Account" + error.toString());
                // An error whose text contains "KakaoTalk is not installed" shows the
                // not-installed message. Any other error shows the
                // common_transaction_add_cost_info_confirm_error string.
                if (error.toString().contains("KakaoTalk is not installed")){
                    MMUtil.e_log("카카오톡 없음");
                    Toast.makeText(mContext, getString(R.string.common_kakaotalk_not_installed), Toast.LENGTH_LONG).show();
                }else{
                    MMUtil.e_log("그 이외의 오류");
                    Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_confirm_error), Toast.LENGTH_LONG).show();
                }
            }


            // Returns null as the Unit result.
            return null;
        }
    };




    /**
     * Description : 판매자/구매자를 정해 VTR 입장 처리
     */
    private void doVtr(){
        // Requires a signed-in user. For a SELL post the writer is the seller and the current user
        // the buyer. For a BUY post the roles swap. For example, a SELL post by u1 viewed by u2
        // gives seller u1 and buyer u2.
        String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();

        if (userId.equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (receiveProductData != null) {
                String seller = "";
                String buyer = "";
                ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    seller = receiveProductData.getUserId().getId();
                    buyer = ((MainApplication) mContext).getUserInfoData().getUserId();
                } else if (receiveProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
                    seller = ((MainApplication) mContext).getUserInfoData().getUserId();
                    buyer = receiveProductData.getUserId().getId();
                }
                // Any other trade type leaves both ids as "" and fails here. So does a user
                // viewing their own post, where seller equals buyer.
                if (seller.equals("") || buyer.equals("") || seller.equals(buyer)) {
                    Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
                } else {
                    transactionLoadData(receiveProductData.getId(), seller, buyer);
                }
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.common_vtr_enter_error), Toast.LENGTH_LONG).show();
            }
        }

    }




    /**
     * Description : 장바구니 담기
     *
     * @param productListData 장바구니에 담을 상품 데이터
     */
    private void doCart(List<ShoppingProductListData> productListData){

        MMUtil.e_log("장바구니 담기");

        // Reads the first selection's product data. A null or empty selection shows the access
        // error toast.
        if (productListData != null && productListData.size() > 0) {
            DataItemTypeProductDetailData dataItemTypeProductDetailData = productListData.get(0).getItem();
        }else {
            Toast.makeText(mContext, mContext.getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }

    }




    /**
     * Description : 데이터 요청 함수
     */
    private void loadUserData() {
        ((MainApplication) mContext).progressON(getActivity());

        // The request body is the empty JSON object "{}".
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sb.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int ai, DataItemTypeUserDetailData dataItemTypeUserDetailData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataItemTypeUserDetailData != null) {

                        UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();


                        // An account with NONE certification gets a toast and the identity check
                        // request. The pending action resumes only after the identity check web
                        // view returns to request 6974.
                        if (dataItemTypeUserDetailData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")){

                            Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                            authRequestData();

                        }else{

                            // A certified user still needs the seller profile to be CONFIRM. Then
                            // the stored tag picks the action: buy and cart need a selection, VTR
                            // runs doVtr, and the comment buttons open the comment screen with
                            // type 1031 or 1011.
                            if (loadSellerData != null && loadSellerData.getCertificationAuth() == ((MainApplication) mContext).getAppCodeData().getUser().getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "CONFIRM")){
                                MMUtil.e_log("본인인증 됨");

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
                                } else if (pendingButtonTag.equals("COMMENTVIEW_BUTTON")){
                                    goCommentViewActivity(1011, "products");
                                }
                            }else{
                                MMUtil.e_log("본인인증 안됨");
                                // Without a confirmed seller, including when loadSellerData is
                                // still null, a dialog is shown. Its confirm button resumes only
                                // buy and VTR, in onClickButton.
                                showInformationDialog(ApplicationCommonData.DIALOG_TYPE_AUTH, mContext.getString(R.string.dialog_message_setting_view_push_alarm_title), mContext.getString(R.string.dialog_message_seller_auth_contents));
                            }
                        }
                        MMUtil.log("MyUserInfoFragment - loadData() : " + dataItemTypeUserDetailData.getType());
                    }
                }
            }

            @Override
            public void onFailure(int ai, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }





    /**
     * Description : 인증 요청 함수
     */
    private void authRequestData() {
        // The auth request is sent with an empty body. A null result on success shows the auth
        // error, while a non-null one goes to doAuth.
        StringBuilder sb = new StringBuilder();
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, sb.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int ai, DataItemTypeAuthInfoData dataItemTypeAuthInfoData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataItemTypeAuthInfoData != null) {
                        doAuth(dataItemTypeAuthInfoData);
                        //인증 페이지로 이동
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int ai, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }





    /**
     * Description : 인증 실행
     *
     * @param dataItemTypeAuthInfoData 필수항목 : 전송 데이터
     */
    private void doAuth(final DataItemTypeAuthInfoData dataItemTypeAuthInfoData) {
        // Posts the server-issued form data to a fixed identity check page, and the auth id
        // travels along for the web view.
        String authUrl = "https://auth.mobilians.co.kr/goCashMain.mcash";
        goAuthWebViewActivity(authUrl, dataItemTypeAuthInfoData.getFormData(), dataItemTypeAuthInfoData.getId());
    }





    /**
     * Description : 인증 화면(웹뷰)으로 전환
     *
     * @param authUrl  필수항목 : 인증 URL
     * @param postData 필수항목 : 전송할 post data
     * @param authId   필수항목 : 전송 인증 id
     */
    private void goAuthWebViewActivity(final String authUrl, final String postData, final String authId) {

        // The user is checked again because this runs after two network calls. A signed-out user
        // goes to the standard sign-in instead of the web view.
        String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();

        if (userId.equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            AuthWebViewIntentData authWebViewIntentData = new AuthWebViewIntentData(1021, authUrl, postData, authId);
            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", authWebViewIntentData);
            // Request code 6974 routes the web view's result to the identity check branch of
            // onActivityResult.
            startActivityForResult(intent, 6974);
        }
    }





    /**
     * Description : 판매자 정보 조회 (loadSellerData 에 저장)
     *
     * @param id 판매자 id
     */
    private void userInfoData(String id){
        ((MainApplication) mContext).progressON(getActivity());

        // The seller id is the whole request body. Only a non-null success replaces
        // loadSellerData, and a failure keeps the previous value.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_USER_INFO, "" + id, new DataModule.DataModuleListener<DataItemTypeUserInfoData>() {
            @Override
            public void onResult(int ai, DataItemTypeUserInfoData dataItemTypeUserInfoData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if (ai == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataItemTypeUserInfoData != null) {
                        loadSellerData = dataItemTypeUserInfoData;
                    } else {
                        //nothing..
                    }
                }
            }

            @Override
            public void onFailure(int ai, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }



    /**
     * Shown in the child fragment manager with the fragment as listener, so its buttons arrive in
     * onClickButton.
     */
    private void showInformationDialog(final int type, final String title, final String message) {
        InformationDialogItem informationDialogItem = new InformationDialogItem(type, title, message);
        InformationDialog frag = InformationDialog.newInstance(informationDialogItem, this);
        frag.show(this.getChildFragmentManager(), "InformationDialog");
    }


    /**
     * Description : onClickButton
     *
     */
    @Override
    public void onClickButton(final InformationDialog dialog, final InformationDialogItem informationDialogItem, final int position) {
        // The dialog closes first. Position 1 confirms and resumes only buy (when a selection
        // exists) or VTR, and position 0 only logs.
        dialog.CancelDialog();

        if (position == 1) {
            //확인
            MMUtil.e_log("확인");
            if (pendingButtonTag.equals("BUY_NOW_BUTTON")) {

                if (shoppingProductList != null && shoppingProductList.size() != 0) {
                    goProductOrderActivity(shoppingProductList);
                }
            } else if (pendingButtonTag.equals("VTR_BUTTON")) {
                doVtr();
            }
        } else if (position == 0) {
            //취소
            MMUtil.e_log("취소");
        }
    }



    /**
     * Description : Shop 구매하기 Bottom Sheet에서 받아온 데이터를 전달
     * actionType
     * 10011 장바구니 담기
     * 10094 구매하기
     */
    @Override
    public void onShopBuyNowBottomSheet(ShopBuyNowBottomSheet buyNowBottomSheet, int actionType, List<ShoppingProductListData> shoppingProductList) {

        // Action 10011 (cart) stores the selection and goes through sign-in or loadUserData. There
        // the action is picked by pendingButtonTag, not by actionType.
        if (actionType == 10011) {

            MMUtil.e_log("CART 실행");
            this.shoppingProductList = shoppingProductList;

            String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
            if (userId.equals("")) {
                goSignActivity(1011, 1021);
            } else {
                loadUserData();
            }

        } else if (actionType == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP_USED) {

            MMUtil.e_log("BUY 실행");
            this.shoppingProductList = shoppingProductList;

            String userId = ((MainApplication) mContext).getUserInfoData().getUserId().trim();
            if (userId.equals("")) {
                goSignActivity(1011, 1021);
            } else {
                if (this.shoppingProductList != null && this.shoppingProductList.size() != 0) {
                    goProductOrderActivity(this.shoppingProductList);
                }
            }

        } else if (actionType == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_WHOLESALE_SHOP) {
            MMUtil.e_log("옵션 및 수량 장바구니 실행");

        }
    }




    /**
     * Description : Dynamic Link
     *
     */
    private void setDynamicLink(final int mode){

        // The preview image is the first main image's path. Any exception, such as an empty list,
        // leaves it null, and the link is built without an image.
        Uri imageUri = null;
        try {
            imageUri = Uri.parse(receiveProductData.getImages().get(0).getPath());
        }catch (Exception e){
            e.printStackTrace();
        }

        // Builds a short dynamic link around the product deep link, with app parameters for both
        // platforms (Android minimum version 1), a forced redirect, and the product title, image
        // and a fixed description as social tags. The completion listener is tied to the activity.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(getPromotionDeepLink())
                .setDomainUriPrefix("https://links.example")
                .setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").setAppStoreId("YOUR_APP_STORE_ID").setCustomScheme("exampleapp").build())
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(getActivity().getPackageName()).setMinimumVersion(1).build())
                .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(receiveProductData.getTitle()).setImageUrl(imageUri).setDescription("예시 앱에서 확인하세요!").build())
                .buildShortDynamicLink()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // On success the mode picks copy or share. A missing share target is
                        // ignored, and a failed build is only logged.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            try {
                                if (mode == IS_SHARE_COPY){
                                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 클립 데이터 준비
                                    ClipData clipData = ClipData.newPlainText("label", shortLink.toString());
                                    // 클립보드에 데이터 삽입
                                    clipboardManager.setPrimaryClip(clipData);
                                    Toast.makeText(mContext, "공유링크가 클립보드에 복사되었습니다.", Toast.LENGTH_LONG).show();
                                }else if (mode == IS_SHARE_LINK){
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                    sendIntent.setType("text/plain");
                                    startActivity(Intent.createChooser(sendIntent, "Share"));
                                }
                            }catch (ActivityNotFoundException e){
                                //do nothing
                            }
                        }else{
                            Log.e("ERROR !! ", task.getException().toString());
                        }
                    }
                });
    }
    private Uri getPromotionDeepLink(){
        // Puts the item id and the fixed type in the query string without encoding. For example,
        // item 123 gives code=123&type=wholesaleproduct.
        Uri deeplink = Uri.parse("https://share.example/share?code=" + productViewIntentData.getItemId() + "&type=" + "wholesaleproduct");
        return deeplink;
    }



}
