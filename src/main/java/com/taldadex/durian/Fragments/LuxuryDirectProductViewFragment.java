/*
 * Shows the detail page for one luxury auction item and routes the user from it into ordering,
 * sharing, liking and the auction chat. The first time the page is selected, onRefresh starts two
 * async DataModule requests. The advertisement list fills the banner. The room detail is kept in
 * receiveMallData and then spread over the image banner, price and state text, delivery label,
 * seller row and bottom bar. After the detail arrives, two extra HTTP calls fetch the like count
 * and the top bid. Clicks go through onClick by view tag and are throttled by a last-click time
 * held in MainApplication. Entering the chat runs sign-in, then a user-info check, then identity
 * auth, each step resuming in onActivityResult.
 */
package com.taldadex.durian.Fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dh.util.CustomSwipeToRefresh;
import com.dh.util.DHUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.kakao.sdk.talk.TalkApiClient;
import com.taldadex.durian.Activities.AuctionChatActivity;
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.ImageZoomViewerActivity;
import com.taldadex.durian.Activities.IntentData.AuctionChatIntentData;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.LuxuryAgreeViewActivity;
import com.taldadex.durian.Activities.ProductOrderActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TransactionStatementActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.ShopBuyNowBottomSheet;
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
import com.taldadex.durian.Data.AppCode.AuctionRoomCodeData;
import com.taldadex.durian.Data.AppCode.MallCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionBiddingData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeLuxuryAuctionRoomDetailData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;
import com.altavo.utils.Library.WebUtilsVer2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Each component and the error view are built with `this` as their listener, so banner page
 * changes, banner taps, list cell taps, error buttons, pull-to-refresh and the buy-now sheet all
 * report back to this fragment.
 */
public class LuxuryDirectProductViewFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        ComponentImageBannerView.ComponentImageBannerViewListener,
        ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener,
        ComponentDivideView.ComponentDivideViewListener,
        ComponentListItemLinearView.ComponentListItemLinearViewListener,
        ShopBuyNowBottomSheet.ShopBuyNowBottomSheetListener{

/**
 * Mode passed to setDynamicLink and compared with == inside its completion callback: IS_SHARE_COPY
 * puts the short link on the clipboard, and IS_SHARE_LINK opens a share chooser. The two values
 * must differ, and since they are not final, reassigning either changes which branch runs.
 */
public static int IS_SHARE_COPY = 90011;
public static int IS_SHARE_LINK = 90012;

    // defualt view
    private View mainView;
    /**
     * Pull-to-refresh container; onRefresh clears its spinner at once, so the progress dialog from
     * MainApplication is the only loading sign during a load.
     */
    private CustomSwipeToRefresh swipeLayout;

    //Error View
    private CommonErrorView fragment_mall_product_view_error_view;

    // Image View
    private LinearLayout fragment_mall_product_view_image_viewpager_area;
    private FrameLayout fragment_mall_product_view_image_viewpager_contents;
    private RelativeLayout fragment_mall_product_view_image_viewpager_bottom_area;
    /**
     * Receives the bold "current / total" text built by setImageViewPagerInfo whenever the banner
     * reports a page change.
     */
    private TextView fragment_mall_product_view_image_viewpager_bottom_area_position_infotext;
    private FrameLayout fragment_mall_product_view_transaction_state_icon;
    /**
     * Holds the room state's local name, wrapped in bold markup by setMallProductInfo.
     */
    private TextView fragment_mall_product_view_transaction_state_icon_titleview;
    private TextView fragment_mall_product_view_mall_product_info_title_textview;
    /**
     * Gets the member-count label from setMallProductInfo, but onActivityCreated sets it INVISIBLE
     * and no code here changes that.
     */
    private TextView fragment_mall_product_view_mall_product_auctioneer_title_textview;

    private LinearLayout fragment_mall_product_view_mall_product_like_area;
    private ImageView fragment_mall_product_view_mall_product_like_img;
    /**
     * Shows the count from the last successful getLikeCount response; a failed parse leaves the
     * previous number.
     */
    private TextView fragment_mall_product_view_mall_product_like_cnt;

    /**
     * Row that shows the top bid. It starts GONE, only setBidingView makes it VISIBLE, and
     * getBidingCount hides it again when the bid list is empty.
     */
    private RelativeLayout fragment_auction_product_view_auction_product_info_max_price_layout;
    private FrameLayout fragment_mall_product_view_delivery_type_icon;
    /**
     * Its background switches between the normal and the dimmed rounded drawable, depending on
     * whether the room state is OPEN.
     */
    private View fragment_product_view_image_bottom_round_layout;
    private TextView fragment_mall_product_view_delivery_type_icon_titleview;
    /**
     * Visible only when the delivery type is PREPAID and the delivery cost is above zero;
     * otherwise setDeliveryTypeIcon sets it GONE.
     */
    private TextView fragment_mall_product_view_delivery_cost_titleview;


    /**
     * Share row with copy-link and share-chooser buttons; hidden until setBottomArea runs after a
     * successful load.
     */
    private LinearLayout fragment_product_view_share;
    private FrameLayout fragment_product_view_share_left_button;
    private FrameLayout fragment_product_view_share_right_button;



    /**
     * Seller row, filled by setProductWriterInfo and hidden when the detail has no user object.
     */
    private LinearLayout fragment_mall_product_view_writer_info_area;
    private ImageView fragment_mall_product_view_writer_info_contents_imageView;
    private TextView fragment_mall_product_view_writer_info_writer_textview;
    private FrameLayout fragment_mall_product_view_writer_info_button;

    private LinearLayout fragment_mall_product_view_banner_viewpager_area;
    private FrameLayout fragment_mall_product_view_banner_viewpager_contents;
    /**
     * Holds the ComponentListItemLinearView created once in onActivityCreated; setDescriptionView
     * replaces its cells.
     */
    private LinearLayout fragment_mall_product_view_description_image_contents;

    /**
     * The bottom action area starts GONE, and its button starts non-clickable; setBottomArea
     * enables both only after the detail has loaded.
     */
    private FrameLayout fragment_mall_product_view_bottom_area;
    private LinearLayout fragment_mall_product_view_bottom_type1;
    private FrameLayout fragment_mall_product_view_bottom_type1_button;

    /**
     * Overlays for closed rooms. setMallProductInfo keeps the sold-out one GONE in every state and
     * shows the two unavailable ones only when the state is not OPEN.
     */
    private FrameLayout fragment_mall_product_view_sold_out_view;
    private FrameLayout fragment_mall_product_view_unavailable_view;
    private FrameLayout fragment_mall_product_bottom_view_unavailable_view;

    //bidding
    private TextView fragment_auction_product_view_auction_product_info_min_price_titleview;
    private TextView fragment_auction_product_view_auction_product_info_min_price_textview;
    private TextView fragment_auction_product_view_auction_product_info_max_price_textview;
    /**
     * Description body, set as plain text with no HTML parsing, so markup in the description
     * appears literally.
     */
    private TextView fragment_mall_product_view_info_description_textview;

    // 내용 복사 버튼
    private TextView fragment_product_view_info_copy_textview;

    //Image view
    private FrameLayout fragment_product_view_imageview_button;
    /**
     * Static promotional image; tapping it opens the zoom viewer.
     */
    private ImageView fragment_product_view_luxury_content_img;

    //카카오 문의
    private LinearLayout fragment_kakao_qna_button;

    // Data
    private MallProductViewIntentData mallProductViewIntentData;
    /**
     * Last detail returned with success by loadData, or null before the first one. The copy, image
     * viewer, share and chat paths read it, and a later failed refresh leaves the old value in
     * place.
     */
    private DataItemTypeLuxuryAuctionRoomDetailData receiveMallData;
    /**
     * The list last handed over by the buy-now bottom sheet; goProductOrderActivity reads only its
     * first entry.
     */
    private List<ShoppingProductListData> shoppingProductList;

    // Component
    private ComponentImageBannerView componentImageBannerView;
    /**
     * Banner components are created on the first non-empty list, reused while lists stay
     * non-empty, and destroyed and nulled when a list comes back empty, so the next non-empty list
     * builds a new one.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    private ComponentListItemLinearView componentListItemLinearView;


    // Listener
    private MallProductViewFragmentListener mallProductViewFragmentListener = null;

    /**
     * The only way to supply the item id and listener: they are assigned straight to fields, not
     * put in an arguments Bundle, so a fragment built any other way has a null
     * mallProductViewIntentData, and loadData would fail on its first line.
     */
    public static LuxuryDirectProductViewFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, MallProductViewIntentData mallProductViewIntentData, MallProductViewFragmentListener mallProductViewFragmentListener) {
        LuxuryDirectProductViewFragment fragment = new LuxuryDirectProductViewFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.mallProductViewIntentData = mallProductViewIntentData;
        fragment.mallProductViewFragmentListener = mallProductViewFragmentListener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * The view is inflated only on the first call and the same tree is returned afterwards, so
     * views and listeners bound earlier keep working.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_luxury_direct_product_view, container, false);
            // The application context is stored because every later `(MainApplication) mContext`
            // cast depends on it; toasts and Glide loads also use this context rather than the
            // activity's.
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    /**
     * Binds the views, wires click listeners and builds the description component. It then leaves
     * the page in its pre-load state: error view READY, bottom bar, share row and bid row hidden,
     * and the bottom button not clickable. Nothing is fetched here; the first load waits for
     * onFragmentSelected.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("MallProductViewFragment - onActivityCreated()");

        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_mall_product_view_swipe_container);
        swipeLayout.setOnRefreshListener(this);

        fragment_mall_product_view_image_viewpager_area = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_image_viewpager_area);
        fragment_mall_product_view_image_viewpager_contents = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_image_viewpager_contents);
        fragment_mall_product_view_image_viewpager_bottom_area = (RelativeLayout) mainView.findViewById(R.id.fragment_mall_product_view_image_viewpager_bottom_area);
        fragment_mall_product_view_image_viewpager_bottom_area_position_infotext = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_image_viewpager_bottom_area_position_infotext);
        fragment_mall_product_view_transaction_state_icon = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_transaction_state_icon);
        fragment_mall_product_view_transaction_state_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_transaction_state_icon_titleview);

        fragment_auction_product_view_auction_product_info_min_price_titleview = (TextView) mainView.findViewById(R.id.fragment_auction_product_view_auction_product_info_min_price_titleview);

        fragment_product_view_info_copy_textview = mainView.findViewById(R.id.fragment_product_view_info_copy_textview);
        // onClick dispatches on view.getTag(), so each view wired to `this` must carry one of the
        // tag strings compared there; a view without a tag throws on the first tap that gets past
        // the throttle.
        fragment_product_view_info_copy_textview.setOnClickListener(this);
        fragment_product_view_imageview_button = mainView.findViewById(R.id.fragment_product_view_imageview_button);
        fragment_product_view_imageview_button.setOnClickListener(this);

        fragment_product_view_luxury_content_img = mainView.findViewById(R.id.fragment_product_view_luxury_content_img);

        // SIZE_ORIGINAL asks Glide not to downsample to the view's bounds, and fitCenter then
        // scales the full image into the view without cropping.
        Glide.with(mContext).load(R.mipmap.luxury_content_img)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .fitCenter().into(fragment_product_view_luxury_content_img);

        fragment_product_view_luxury_content_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, ImageZoomViewerActivity.class);
                // Reuses the image viewer request code, so a RETURN result from the zoom viewer
                // refreshes the page just as the gallery viewer's does.
                startActivityForResult(i, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);
            }
        });

        fragment_mall_product_view_info_description_textview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_info_description_textview);
        fragment_mall_product_view_mall_product_info_title_textview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_mall_product_info_title_textview);
        fragment_auction_product_view_auction_product_info_min_price_textview = (TextView) mainView.findViewById(R.id.fragment_auction_product_view_auction_product_info_min_price_textview);
        fragment_auction_product_view_auction_product_info_max_price_textview = (TextView) mainView.findViewById(R.id.fragment_auction_product_view_auction_product_info_max_price_textview);
        fragment_auction_product_view_auction_product_info_max_price_layout = (RelativeLayout) mainView.findViewById(R.id.fragment_auction_product_view_auction_product_info_max_price_layout);
        fragment_auction_product_view_auction_product_info_max_price_layout.setVisibility(View.GONE);
        fragment_mall_product_view_delivery_type_icon = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_delivery_type_icon);
        fragment_mall_product_view_delivery_type_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_delivery_type_icon_titleview);
        fragment_mall_product_view_delivery_cost_titleview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_delivery_cost_titleview);

        fragment_mall_product_view_sold_out_view = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_sold_out_view);
        fragment_mall_product_view_unavailable_view = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_unavailable_view);

        fragment_mall_product_bottom_view_unavailable_view = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_bottom_view_unavailable_view);
        fragment_product_view_image_bottom_round_layout = mainView.findViewById(R.id.fragment_product_view_image_bottom_round_layout);

        fragment_product_view_share_left_button = mainView.findViewById(R.id.fragment_product_view_share_left_button);
        fragment_product_view_share_left_button.setOnClickListener(this);

        fragment_product_view_share_right_button = mainView.findViewById(R.id.fragment_product_view_share_right_button);
        fragment_product_view_share_right_button.setOnClickListener(this);

        fragment_product_view_share = mainView.findViewById(R.id.fragment_product_view_share);

        fragment_mall_product_view_writer_info_area = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_writer_info_area);
        fragment_mall_product_view_writer_info_contents_imageView = (ImageView) mainView.findViewById(R.id.fragment_mall_product_view_writer_info_contents_imageView);
        fragment_mall_product_view_writer_info_writer_textview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_writer_info_writer_textview);
        fragment_mall_product_view_writer_info_button = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_writer_info_button);
        fragment_mall_product_view_writer_info_button.setOnClickListener(this);

        fragment_mall_product_view_banner_viewpager_area = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_banner_viewpager_area);
        fragment_mall_product_view_banner_viewpager_contents = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_banner_viewpager_contents);

        fragment_mall_product_view_description_image_contents = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_description_image_contents);
        // The description component gets a white background and zero margin and padding. It is
        // created and attached only here, and setDescriptionView refills the same instance.
        CommonComponentData listItemLinearViewComponentData = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentListItemLinearViewData listItemLinearViewComponentViewData = new ComponentListItemLinearViewData(ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_DESCRIPTION_IMAGE, listItemLinearViewComponentData);
        componentListItemLinearView = new ComponentListItemLinearView(mContext, "ListItemLinearViewTypeDescriptionImage", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, listItemLinearViewComponentViewData, this);
        fragment_mall_product_view_description_image_contents.addView(componentListItemLinearView);

        fragment_kakao_qna_button = mainView.findViewById(R.id.fragment_kakao_qna_button);
        fragment_kakao_qna_button.setOnClickListener(this);

        fragment_mall_product_view_bottom_area = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_bottom_area);

        fragment_mall_product_view_bottom_type1 = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_bottom_type1);
        fragment_mall_product_view_bottom_type1_button = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_bottom_type1_button);
        fragment_mall_product_view_bottom_type1_button.setOnClickListener(this);
        // Starts inert so taps before any data arrives do nothing; setBottomArea makes it
        // clickable.
        fragment_mall_product_view_bottom_type1_button.setClickable(false);

        fragment_mall_product_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_mall_product_view_error_view);
        fragment_mall_product_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_mall_product_view_error_view.setCommonErrorViewListener(this);
        fragment_mall_product_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // READY is the state shown before the first load; loadData moves it to NONE on success or
        // to RETRY or BACK on failure.
        fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);

        fragment_mall_product_view_mall_product_auctioneer_title_textview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_mall_product_auctioneer_title_textview);

        fragment_mall_product_view_mall_product_like_area = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_mall_product_like_area);
        fragment_mall_product_view_mall_product_like_img = (ImageView) mainView.findViewById(R.id.fragment_mall_product_view_mall_product_like_img);
        fragment_mall_product_view_mall_product_like_cnt = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_mall_product_like_cnt);

        // INVISIBLE, unlike GONE, keeps the label's space in the layout, so the neighbouring views
        // do not move.
        fragment_mall_product_view_mall_product_auctioneer_title_textview.setVisibility(View.INVISIBLE);

        fragment_mall_product_view_mall_product_like_area.setOnClickListener(this);

        // Bottom bar, its first variant and the share row stay hidden until a detail has loaded.
        fragment_mall_product_view_bottom_area.setVisibility(View.GONE);
        fragment_mall_product_view_bottom_type1.setVisibility(View.GONE);
        fragment_product_view_share.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only logs; it does not consume or handle the back press.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("MallProductViewFragment - onBackPressed()");
    }

    /**
     * Lazy first load: the flag is set before onRefresh, so only the first selection fetches data.
     * Later selections show what was loaded before until pull-to-refresh, the retry button or an
     * activity result calls onRefresh again.
     */
    @Override
    public void onFragmentSelected() {
        MMUtil.log("MallProductViewFragment - onFragmentSelected()");

        if(isInitLoadedContents == false){
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("MallProductViewFragment - onFragmentDeselected()");
    }

    /**
     * Fetches the room detail with the item id as the sub-path and shows the progress dialog until
     * the callback. On success with data, it stores the result and fills every section. The two
     * extra HTTP calls start only after that, so the like and top-bid views update later and in
     * either order. A success code with null data shows the BACK error. Any other result code only
     * hides the progress dialog.
     */
    private void loadData() {

        ((MainApplication) mContext).progressON(getActivity());
        String subUrl = mallProductViewIntentData.getItemId();
        // `"" + subUrl` turns a null item id into the text "null" instead of throwing, so the
        // request still goes out with that path.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LUXURY_AUCTION_ROOM_DETAIL, "" + subUrl, new DataModule.DataModuleListener<DataItemTypeLuxuryAuctionRoomDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeLuxuryAuctionRoomDetailData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    if(resultData != null){
                        receiveMallData = resultData;
                        // Banner images come from the nested product, not from the room;
                        // setImageBannerView hides the banner when this list is null or empty.
                        setImageBannerView(resultData.getProductId().getImages());
                        setMallProductInfo(resultData);
                        setDeliveryTypeIcon(resultData);
                        // The detail must include a user object, because the next call reads its
                        // id; setProductWriterInfo alone copes with null.
                        setProductWriterInfo(resultData.getUserId());
                        setBottomArea(resultData.getUserId().getId(),resultData.getState());


                        // Both follow-up calls use the id the fragment was opened with, not
                        // receiveMallData.getId().
                        getLikeCount(mallProductViewIntentData.getItemId());
                        getTopBiding(mallProductViewIntentData.getItemId());

                        // The error view is cleared only after every section has been filled, so
                        // the content shows up together.
                        fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    }else{
                        setToolbarViewOptionButtons(null, 0);
                        fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK,null);
                    }
                }
            }

            // Maps failure codes to error-view states. RESPONSE_FAILURE shows RETRY with the
            // server message, and FAILURE_BACK shows BACK. PACKET and SIGNIN first reset the
            // stored user info and then show RETRY. FAILURE and ERROR show RETRY with the generic
            // network message. Any other code leaves the error view unchanged. Every path hides
            // the progress dialog.
            @Override
            public void onFailure(int responseCode, String msg) {
                if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, msg);
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, msg);
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, msg);
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, msg);
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                setToolbarViewOptionButtons(null, 0);
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Stops the swipe spinner at once and starts the advertisement and detail requests back to
     * back. Both are async, so the banner and the detail can fill in either order. Callers include
     * first selection, the retry and sign-in error buttons, and several activity results.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);
        advertisementData();
        loadData();
    }

    /**
     * Turns the loaded room into display text and colours. Title, state name, prices and member
     * count are passed through Html.fromHtml, and the description is set as plain text. OPEN is
     * detected by comparing the numeric state with the code that the app code table returns for
     * the name "OPEN". Every other state dims the text and shows the unavailable overlays.
     */
    private void setMallProductInfo(DataItemTypeLuxuryAuctionRoomDetailData itemMallData){
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        MallCodeData mallCodeData = ((MainApplication) mContext).getAppCodeData().getMall();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        AuctionRoomCodeData auctionRoomCodeData = ((MainApplication) mContext).getAppCodeData().getAuctionRoom();

        StringBuilder sb_type = new StringBuilder();
        StringBuilder sb_info = new StringBuilder();
        StringBuilder sb_price = new StringBuilder();
        StringBuilder sb_product_price = new StringBuilder();
        StringBuilder sb_max_price = new StringBuilder();
        StringBuilder sb_min_price = new StringBuilder();
        StringBuilder sb_room_join = new StringBuilder();

        // StringBuilder.append writes a null String as "null", so a missing description or title
        // is shown as that word.
        sb_info.append(itemMallData.getDescription());
        sb_price.append(itemMallData.getTitle());

        // product price is formatted but not shown
        sb_product_price.append(MMUtil.amountExpression(itemMallData.getProductId().getPrice(),
                ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, itemMallData.getCurrencyCode(), currentLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        // The minimum and maximum prices use the same currency, looked up from the room's currency
        // code in the current language; only the bid row can later overwrite the maximum text.
        sb_min_price.append(MMUtil.amountExpression(itemMallData.getMinPrice(),
                ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, itemMallData.getCurrencyCode(), currentLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        sb_max_price.append(MMUtil.amountExpression(itemMallData.getMaxPrice(),
                ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, itemMallData.getCurrencyCode(), currentLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));


        // Wrapped in <b> so that Html.fromHtml renders the state name in bold.
        sb_type.append("<b>");
        sb_type.append(auctionRoomCodeData.getLocalName(ApplicationCommonData.AUCTION_ROOM_STATE, itemMallData.getState(), currentLanguage));
        sb_type.append("</b>");


        // Gives the label text, a space and the member count, e.g. the label followed by " 12" for
        // twelve members.
        sb_room_join.append(mContext.getString(R.string.community_auction_recycler_view_holder_infoview_auctioneer_title));
        sb_room_join.append(" ");
        sb_room_join.append(itemMallData.getMemberCount());

        // OPEN
        if(itemMallData.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "OPEN")){
            fragment_mall_product_view_info_description_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_mall_product_view_mall_product_info_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_auction_product_view_auction_product_info_min_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_auction_product_view_auction_product_info_max_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));

            fragment_mall_product_view_sold_out_view.setVisibility(View.GONE);
            fragment_mall_product_view_unavailable_view.setVisibility(View.GONE);
            fragment_mall_product_bottom_view_unavailable_view.setVisibility(View.GONE);
            fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round);

        // not OPEN
        } else {
            fragment_mall_product_view_info_description_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_mall_product_view_mall_product_info_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_auction_product_view_auction_product_info_min_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_auction_product_view_auction_product_info_max_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

            if(itemMallData.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CLOSE")) {
                fragment_mall_product_view_sold_out_view.setVisibility(View.GONE);
            }else if(itemMallData.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CANCEL")) {
                fragment_mall_product_view_sold_out_view.setVisibility(View.GONE);
            }else {
                fragment_mall_product_view_sold_out_view.setVisibility(View.GONE);
            }

            fragment_mall_product_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_mall_product_bottom_view_unavailable_view.setVisibility(View.VISIBLE);
            fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round_dim);
        }

        // The flags overload of Html.fromHtml exists only from API 24 (N). Older devices use the
        // single-argument form, and both branches set the same views with the same strings.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            fragment_mall_product_view_transaction_state_icon_titleview.setText(Html.fromHtml(sb_type.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_mall_product_view_info_description_textview.setText(sb_info.toString());
            fragment_mall_product_view_mall_product_info_title_textview.setText(Html.fromHtml(sb_price.toString(),Html.FROM_HTML_MODE_LEGACY));

            fragment_auction_product_view_auction_product_info_min_price_textview.setText(Html.fromHtml(sb_min_price.toString(),Html.FROM_HTML_MODE_LEGACY));
            fragment_auction_product_view_auction_product_info_max_price_textview.setText(Html.fromHtml(sb_max_price.toString(),Html.FROM_HTML_MODE_LEGACY));
            fragment_mall_product_view_mall_product_auctioneer_title_textview.setText(Html.fromHtml(sb_room_join.toString(),Html.FROM_HTML_MODE_LEGACY));
        }else{
            fragment_mall_product_view_transaction_state_icon_titleview.setText(Html.fromHtml(sb_type.toString()));
            fragment_mall_product_view_info_description_textview.setText(sb_info.toString());
            fragment_mall_product_view_mall_product_info_title_textview.setText(Html.fromHtml(sb_price.toString()));

            fragment_auction_product_view_auction_product_info_min_price_textview.setText(Html.fromHtml(sb_min_price.toString()));
            fragment_auction_product_view_auction_product_info_max_price_textview.setText(Html.fromHtml(sb_max_price.toString()));
            fragment_mall_product_view_mall_product_auctioneer_title_textview.setText(Html.fromHtml(sb_room_join.toString()));
        }
    }


    /**
     * Formats one price in bold with the local currency name, writes it to the max-price view and
     * reveals that row. It is called by getTopBiding for a nonzero bid and by getBidingCount for
     * the first entry of a non-empty list.
     */
    private void setBidingView(double price,int currency_code){
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder sb_max_price = new StringBuilder();

        sb_max_price.append(MMUtil.amountExpression(price,
                ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, currency_code, currentLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            fragment_auction_product_view_auction_product_info_max_price_textview.setText(Html.fromHtml(sb_max_price.toString(),Html.FROM_HTML_MODE_LEGACY));
        }else{
            fragment_auction_product_view_auction_product_info_max_price_textview.setText(Html.fromHtml(sb_max_price.toString()));
        }
        fragment_auction_product_view_auction_product_info_max_price_layout.setVisibility(View.VISIBLE);

    }

    /**
     * ImageBanner
     */

    private void setImageBannerView(List<DataItemTypeImageData> imagesData) {
        List<ImageBannerInfoItem> infoItemList = new ArrayList<>();
        if(imagesData != null) {
            for (int i = 0; i < imagesData.size(); i++) {
                DataItemTypeImageData imageData = imagesData.get(i);
                infoItemList.add(new ImageBannerInfoItem(ApplicationCommonData.IMAGE_BANNER_VIEW_TYPE2, imageData.getId(), imageData.getPath()));
            }
        }

        if(infoItemList.size() > 0){
            fragment_mall_product_view_image_viewpager_area.setVisibility(View.VISIBLE);
            if(componentImageBannerView != null){
                componentImageBannerView.setImageBannerList(infoItemList);
            }else{
                // Banner size is 720 by 405, a 16:9 ratio, on a light grey background with no
                // margin or padding.
                CommonComponentData componentData = new CommonComponentData(720, 405, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentImageBannerViewData componentImageBannerViewData = new ComponentImageBannerViewData(ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_DEFAULT, componentData);
                componentImageBannerView = new ComponentImageBannerView(mContext, "MallProductViewImageBannerView", ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW, componentImageBannerViewData, this);
                fragment_mall_product_view_image_viewpager_contents.addView(componentImageBannerView);
                componentImageBannerView.setImageBannerList(infoItemList);
            }

        }else{
            fragment_mall_product_view_image_viewpager_contents.removeAllViews();
            if(componentImageBannerView != null){
                componentImageBannerView.destroyView();
                componentImageBannerView = null;
            }
            fragment_mall_product_view_image_viewpager_area.setVisibility(View.GONE);
        }
    }


    /**
     * The banner calls this on page changes; the position it passes is zero-based.
     */
    @Override
    public void onImageViewerInfo(ComponentImageBannerView componentImageBannerView, int currentPosition, int totalCount) {
        setImageViewPagerInfo(currentPosition, totalCount);
    }

    /**
     * Public and null-checked because it can be called before onActivityCreated has bound the
     * view.
     */
    public void setVisibilityImageViewPagerBottomArea(int visibility){
        if(fragment_mall_product_view_image_viewpager_bottom_area != null){
            fragment_mall_product_view_image_viewpager_bottom_area.setVisibility(visibility);
        }
    }

    /**
     * Converts the zero-based position into one-based bold text: position 0 of 5 becomes "1 / 5".
     */
    private void setImageViewPagerInfo(int currentPosition, int totalCount) {

        StringBuilder sb_info = new StringBuilder();

        sb_info.append("<b>");
        sb_info.append((currentPosition + 1));
        sb_info.append(" / ");
        sb_info.append(totalCount);
        sb_info.append("</b>");

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            fragment_mall_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(sb_info.toString(),Html.FROM_HTML_MODE_LEGACY));
        }else{
            fragment_mall_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(sb_info.toString()));
        }
    }

    /**
     * The delivery label comes from the mall code table, while the PREPAID check uses the product
     * code table's delivery-type code. The cost appears as "( +amount )" only for PREPAID with a
     * cost above zero; a cost of 0, or any other type, hides it. Label colours follow the same
     * OPEN or not-OPEN split as setMallProductInfo.
     */
    private void setDeliveryTypeIcon(DataItemTypeLuxuryAuctionRoomDetailData receiveMallDataItem){
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        MallCodeData mallCodeData = ((MainApplication) mContext).getAppCodeData().getMall();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        DataItemTypeProductData productData = receiveMallDataItem.getProductId();
        AuctionRoomCodeData auctionRoomCodeData = ((MainApplication) mContext).getAppCodeData().getAuctionRoom();
        StringBuilder sb_delivery_type = new StringBuilder();

        sb_delivery_type.append("<b>");
        sb_delivery_type.append(mallCodeData.getLocalName(ApplicationCommonData.MALL_DELIVERY_TYPE, productData.getDeliveryType(), currentLanguage));
        sb_delivery_type.append("</b>");

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            fragment_mall_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(sb_delivery_type.toString(),Html.FROM_HTML_MODE_LEGACY));
        }else{
            fragment_mall_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(sb_delivery_type.toString()));
        }

        if(productData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")){
            if(productData.getDeliveryCost() > 0) {
                fragment_mall_product_view_delivery_cost_titleview.setVisibility(View.VISIBLE);
                StringBuilder sb_delivery_cost = new StringBuilder();
                sb_delivery_cost.append("( +");
                sb_delivery_cost.append(MMUtil.amountExpression(productData.getDeliveryCost(),
                        ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,
                        productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, receiveMallDataItem.getCurrencyCode(), currentLanguage),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
                sb_delivery_cost.append(" )");

                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    fragment_mall_product_view_delivery_cost_titleview.setText(Html.fromHtml(sb_delivery_cost.toString(),Html.FROM_HTML_MODE_LEGACY));
                }else{
                    fragment_mall_product_view_delivery_cost_titleview.setText(Html.fromHtml(sb_delivery_cost.toString()));
                }
            }else{
                fragment_mall_product_view_delivery_cost_titleview.setVisibility(View.GONE);
            }
        }else{
            fragment_mall_product_view_delivery_cost_titleview.setVisibility(View.GONE);
        }

        if(receiveMallDataItem.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "OPEN")){
            fragment_mall_product_view_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
            fragment_mall_product_view_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
        }else{
            fragment_mall_product_view_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_mall_product_view_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }
    }

    /**
     * Shows the seller row when a user object is present and hides it otherwise. The first image
     * path is loaded as a 48dp circle, and a missing list, empty list or blank path falls back to
     * the default profile drawable. The user tag goes through Html.fromHtml like the other labels.
     */
    private void setProductWriterInfo(DataItemTypeUserInfoData userInfoData) {
        if(userInfoData != null) {
            fragment_mall_product_view_writer_info_area.setVisibility(View.VISIBLE);
            if(userInfoData.getImages() != null && userInfoData.getImages().size()>0){
                String photoUrlStr = userInfoData.getImages().get(0).getPath();
                // trim() makes a path that is only whitespace count as blank, so it takes the
                // default-image branch.
                if(photoUrlStr != null && !photoUrlStr.trim().equals("")){
                    Glide.with(mContext).load(photoUrlStr)
                            .override(DHUtil.convertDp(mContext, 48.0F), DHUtil.convertDp(mContext, 48.0F))
                            .centerCrop().apply(new RequestOptions().circleCrop())
                            .into(fragment_mall_product_view_writer_info_contents_imageView);
                }else{
                    Glide.with(mContext).load(R.drawable.defult_profile_image)
                            .override(DHUtil.convertDp(mContext, 48.0F), DHUtil.convertDp(mContext, 48.0F))
                            .centerCrop().apply(new RequestOptions().circleCrop())
                            .into(fragment_mall_product_view_writer_info_contents_imageView);
                }
            }else{
                Glide.with(mContext).load(R.drawable.defult_profile_image)
                        .override(DHUtil.convertDp(mContext, 48.0F), DHUtil.convertDp(mContext, 48.0F))
                        .centerCrop().apply(new RequestOptions().circleCrop())
                        .into(fragment_mall_product_view_writer_info_contents_imageView);
            }

            StringBuilder sb_writer_name = new StringBuilder();
            sb_writer_name.append(userInfoData.getUserTag());

            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                fragment_mall_product_view_writer_info_writer_textview.setText(Html.fromHtml(sb_writer_name.toString(),Html.FROM_HTML_MODE_LEGACY));
            }else{
                fragment_mall_product_view_writer_info_writer_textview.setText(Html.fromHtml(sb_writer_name.toString()));
            }
        }else{
            fragment_mall_product_view_writer_info_area.setVisibility(View.GONE);
        }
    }

    /**
     * AdvertisementBanner
     */
    private void setAdvertisementBannerView(List<AdvertisementInfoItem> infoItemList) {
        if(infoItemList != null && infoItemList.size() > 0){
            fragment_mall_product_view_banner_viewpager_area.setVisibility(View.VISIBLE);
            if(componentAdvertisementBannerView != null){
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(infoItemList);
            }else{

                CommonComponentData componentData = new CommonComponentData(720, 140, "#F6F6F6", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
                ComponentAdvertisementViewData componentAdvertisementBannerViewData = new ComponentAdvertisementViewData(ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT, componentData, 3000);
                componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "MallProductViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, componentAdvertisementBannerViewData, this);
                fragment_mall_product_view_banner_viewpager_contents.addView(componentAdvertisementBannerView);

                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(infoItemList);
            }

        }else{
            fragment_mall_product_view_banner_viewpager_contents.removeAllViews();
            if(componentAdvertisementBannerView != null){
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
            fragment_mall_product_view_banner_viewpager_area.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickComponentImageBannerView(ComponentImageBannerView componentImageBannerView, ImageBannerViewPagerLoopAdapter imageBannerViewPagerLoopAdapter, ImageBannerView imageBannerView, ImageBannerInfoItem imageBannerInfoItem) {
        // Uses the app-wide last accepted click time. A tap less than MIN_CLICK_INTERVAL
        // milliseconds after the last accepted tap anywhere in the app is dropped, without
        // updating the stored time.
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Opens the gallery at the banner's current page, so the viewer starts on the image the
        // user tapped.
        goImageViewerActivity(componentImageBannerView.getCurrentItem());
    }

    /**
     * Routes by link type codes from the advertisement code table. WEB-VIEW opens the in-app
     * WebViewActivity, and BROWSER sends an ACTION_VIEW intent to an external app. Both require a
     * non-blank URL. APP-LINK and any other type do nothing, and a null item is ignored.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter advertisementBannerViewPagerLoopAdapter, AdvertisementBannerView advertisementBannerView, AdvertisementInfoItem advertisementInfoItem) {
        if(advertisementInfoItem != null){
            if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    String clickUrl = advertisementInfoItem.getAdvertisementLinkUrl();

                    WebViewIntentData intentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + clickUrl);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", intentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            }else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (advertisementInfoItem.getAdvertisementLinkUrl() != null && !advertisementInfoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementInfoItem.getAdvertisementLinkUrl())));
                }
            }else if(advertisementInfoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {

            } else {

            }
        }
    }

    /**
     * Descriptoin View
     * @param imagesData
     */

    private void setDescriptionView(List<DataItemTypeImageData> imagesData) {
        if(imagesData != null && imagesData.size() > 0) {
            List<ListItemLinearViewItem> dataItemList = new ArrayList<>();
            for(int i=0; i<imagesData.size(); i++){
                dataItemList.add(ListItemLinearViewItem.create(imagesData.get(i), ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_DESCRIPTION_IMAGE));
            }
            componentListItemLinearView.setListItemLinearView(dataItemList);
        }else{
            List<ListItemLinearViewItem> dataItemList = new ArrayList<>();
            dataItemList.add(ListItemLinearViewItem.create(null, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_NO_DATA));
            componentListItemLinearView.setListItemLinearView(dataItemList);
        }
    }

    @Override
    public void onClickListItemLinearViewCell(ComponentListItemLinearView componentListItemLinearView, GenericListItemCell item, Object data, int clickedPosition) {
        if(data != null && data instanceof DataItemTypeImageData){
            DataItemTypeImageData dataItem = (DataItemTypeImageData)data;
        }
    }

    /**
     * BottomArea
     */
    private void setBottomArea(String ownerUserId, int productState){

        fragment_mall_product_view_bottom_type1_button.setClickable(true);

        fragment_mall_product_view_bottom_area.setVisibility(View.VISIBLE);
        fragment_mall_product_view_bottom_type1.setVisibility(View.VISIBLE);

        fragment_product_view_share.setVisibility(View.VISIBLE);

    }

    /**
     * Copies each product image into a serializable ImageIntentData and opens the gallery at
     * currPos. A null image list shows a not-found toast, and a missing detail shows an access
     * error. A non-null empty list still opens the viewer, with nothing in it.
     */
    private void goImageViewerActivity(int currPos) {
        if(receiveMallData != null){
            List<DataItemTypeImageData> infoImages = receiveMallData.getProductId().getImages();
            if(infoImages != null){
                List<ImageIntentData> intentImages = new ArrayList<>();
                for(int i=0; i<infoImages.size(); i++){
                    DataItemTypeImageData imageData = infoImages.get(i);
                    intentImages.add(new ImageIntentData(imageData.getId(), imageData.getPath(), imageData.getOrder(), imageData.getSize(), imageData.getPostedDate()));
                }
                ImageViewerIntentData intentData = new ImageViewerIntentData(2011, currPos, intentImages);
                Intent intent = new Intent(mContext, ImageViewerActivity.class);
                intent.putExtra("ImageViewerData", intentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);
            }else{
                Toast.makeText(mContext, getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A blank stored user id counts as signed out and goes to the sign-in selector first.
     * Otherwise only the first list entry is used: its product id and quantity, with the current
     * item id, go to ProductOrderActivity. A null or empty list shows an access error.
     */
    private void goProductOrderActivity(List<ShoppingProductListData> shoppingProductListItem) {
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            if(shoppingProductListItem != null && shoppingProductListItem.size()>0){
                ShoppingProductListData shoppingProductListData = shoppingProductListItem.get(0);
                DataItemTypeProductDetailData productData = shoppingProductListData.getItem();
                int buyProductCount = shoppingProductListData.getItemQuantity();

                // The COMPLETE branch in onActivityResult opens a statement only when the returned
                // order type matches this same value, 1021.
                ProductOrderIntentData intentData = new ProductOrderIntentData(1021, productData.getId(), buyProductCount,mallProductViewIntentData.getItemId());
                Intent intent = new Intent(mContext, ProductOrderActivity.class);
                intent.putExtra("ProductOrderData", intentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY);
            }else{
                Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the statement for a transaction, with the same blank-user-id sign-in gate; the result
     * refreshes this page.
     */
    private void goTransactionStatementActivity(String mTransactionId) {
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else{
            TransactionStatementIntentData intentData = new TransactionStatementIntentData(1061, mTransactionId);
            Intent intent = new Intent(mContext, TransactionStatementActivity.class);
            intent.putExtra("TransactionStatementData", intentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY);
        }
    }

    /**
     * The result returns under the sign-in selector request code, and onActivityResult refreshes
     * only when the returned type is RETURN_DEFAULT.
     */
    private void goSigninSelectorActivity(int signinType) {
        SigninSelectorIntentData intentData = new SigninSelectorIntentData(signinType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", intentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * Throttled like the other taps. Retry and sign-in both reload through onRefresh, and back
     * asks the host listener to go back, doing nothing when no listener was given.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View v, String buttonTag) {
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        if(buttonTag.equals("ERROR_RETRY_BUTTON")){ // 다시시도 버튼
            onRefresh();
        }else if(buttonTag.equals("ERROR_BACK_BUTTON")) { // 이전 버튼
            if(mallProductViewFragmentListener != null) {
                mallProductViewFragmentListener.onGoBack(this, 2412);
            }
        }else if(buttonTag.equals("ERROR_SIGNIN_BUTTON")) { // 로그인 버튼
            onRefresh();
        }
    }

    /**
     * One dispatcher for every view wired to `this`, chosen by its tag string after the shared
     * click throttle. Tags that match no branch, and the report and writer-info tags, fall through
     * without action.
     */
    @Override
    public void onClick(View view) {
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(view.getTag().equals("SHARE_LEFT_BUTTON")) {
            //URL 복사
            setDynamicLink(IS_SHARE_COPY);
        }else if(view.getTag().equals("SHARE_RIGHT_BUTTON")) {
            //공유 목록
            setDynamicLink(IS_SHARE_LINK);
        }else if(view.getTag().equals("REPORT_BUTTON")) {
            // 신고
        }else if(view.getTag().equals("IMAGEVIEW_BUTTON")) {
            // 이미지 뷰어
            goImageViewerActivity(0);
        }else if(view.getTag().equals("WRITER_INFO_BUTTON")) {
            // 작성자 정보
        }else if(view.getTag().equals("AUCTION_LIKE_BUTTON")) {
            // 좋아요
            luxuryLikeAdd(mallProductViewIntentData.getItemId());
        }else if(view.getTag().equals("AUCTION_ENTER_BUTTON")) {
            // Signed out: the sign-in screen opens with request code 1031, whose RETURN result
            // calls loadUserData, so the chat flow resumes after signing in.
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSignActivity(1011, 1031);
            } else {
                // Signed in: the certification check runs only when a detail with a room id has
                // loaded; otherwise an access error toast is shown.
                if(receiveMallData != null && receiveMallData.getId() != null)
                    loadUserData();
                else
                    Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            }
        }else if(view.getTag().equals("IMAGEVIEW_BUTTON")) {
            // 이미지 뷰어
            goImageViewerActivity(0);
        }else if(view.getTag().equals("COPY_BUTTON")) {
            // 내용복사
            if(receiveMallData != null){
                // A null description is copied as an empty string, so the clipboard never receives
                // null.
                String Description = "";
                if(receiveMallData.getDescription() != null) {
                    Description = receiveMallData.getDescription();
                }
                ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", Description);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, "상품 본문이 클립보드에 복사되었습니다.", Toast.LENGTH_LONG).show();
            }
        }
        else if(view.getTag().equals("KAKAO_QNA_VIEW")) {
            // 카카오 문의하기
            TalkApiClient talkClient = TalkApiClient.getInstance();
            // Opens the chat channel whose key is stored in string resources; success or failure
            // comes back through kakaoCallback.
            talkClient.chatChannel(getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);
        }
    }

    /**
     * Opens the luxury-auction chat for the room id and title, behind the same blank-user-id
     * sign-in gate; its result code is not handled in onActivityResult.
     */
    private void goAuctionChatActivity(String roomId, String title) {
        if(((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        }else {
            AuctionChatIntentData intentData = new AuctionChatIntentData(ApplicationCommonData.AUCTION_CHAT_TYPE_LUXURY_AUCTION, roomId, title);
            Intent intent = new Intent(mContext, AuctionChatActivity.class);
            intent.putExtra("AuctionChatData", intentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_CHAT_ACTIVITY);
        }
    }

    /**
     * Opens the agreement screen for signed-in users. A COMPLETE result in onActivityResult then
     * opens the chat for the loaded room.
     */
    private void goLuxuryAgreeActivity() {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            Intent intent = new Intent(mContext, LuxuryAgreeViewActivity.class);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY);
        }
    }

    /**
     * GET request with the item id in the path and as a parameter, and the stored user id as the
     * user_info header. From the response's "data" object it reads "count" for the number and
     * "is_like" for the icon. Any parse failure is printed and the views keep their old state; the
     * error callback is empty.
     */
    public void getLikeCount(String item_id) {
        MMUtil.e_log("좋아요 카운트 가져오기");
        String user_info = ((MainApplication) mContext).getUserInfoData().getUserId();
        String[] header_array = new String[]{"user_info"};
        String[] header_array_value = new String[]{user_info};

        String[] param_array = new String[]{"id"};
        String[] param_array_value = new String[]{item_id};

        WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(getActivity());
        webUtilsVer2.setReqeustCommentStr("좋아요 카운트 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .setReqeustUrlStr("https://shop.example/auction-jp/like/"+item_id)
                .addHeaders(header_array,header_array_value)
                .addParameters(param_array,param_array_value)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void complete(String[] headerStrArr, String resultStr) {
                        try {
                            MMUtil.e_log("resultStr :: "+resultStr);
                            JSONObject obj= new JSONObject(resultStr);
                            JSONObject row = obj.getJSONObject("data");
                            int like_count = row.getInt("count");
                            // getBoolean throws when "is_like" is missing or not a boolean, so the
                            // catch below skips both the icon and the count update.
                            Boolean like = row.getBoolean("is_like");

                            if(like){
                                fragment_mall_product_view_mall_product_like_img.setImageResource(R.mipmap.ic_like_on);
                            }else{
                                fragment_mall_product_view_mall_product_like_img.setImageResource(R.mipmap.ic_like_off);
                            }

                            fragment_mall_product_view_mall_product_like_cnt.setText(String.valueOf(like_count));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void ready(String[] headerStrArr) {

                    }
                    @Override
                    public void isRunning() {}
                    @Override
                    public void error(int errorCode, String errorMsg) {}
                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        return null;
                    }
                })
                .request();
    }

    /**
     * POST request with the room id as the auction_room_id parameter. When "data.bid_price" is
     * nonzero, the price and "data.currency_code" go to setBidingView. A zero bid leaves the row
     * as it was, and parse failures are printed and ignored.
     */
    public void getTopBiding( String room_id) {

        String user_info = ((MainApplication) mContext).getUserInfoData().getUserId();
        String[] header_array = new String[]{"user_info"};
        String[] header_array_value = new String[]{user_info};

        String[] param_array = new String[]{"auction_room_id"};
        String[] param_array_value = new String[]{room_id};

        WebUtilsVer2 webUtilsVer2 = new WebUtilsVer2(getActivity());
        webUtilsVer2.setReqeustCommentStr("실시간 입찰 최고가 가져오기")
                .enablePrintLog()
                .enablePrintLogDetail()
                .enableForceExcuteIsRunning()
                .enableProtocalPOST()
                .setReqeustUrlStr("https://shop.example/auction-bid/top")
                .addHeaders(header_array,header_array_value)
                .addParameters(param_array,param_array_value)
                .setOnCallBackReturnResult(new WebUtilsVer2.CallBackReturnResult() {
                    @Override
                    public void complete(String[] headerStrArr, String resultStr) {
                        try {
                            MMUtil.e_log("resultStr :: "+resultStr);
                            JSONObject obj= new JSONObject(resultStr);
                            JSONObject row = obj.getJSONObject("data");
                            // getInt truncates a fractional JSON number before it is widened to
                            // double, so a bid of 1500.7 arrives here as 1500.0.
                            double bid_price = row.getInt("bid_price");

                            if(bid_price != 0){
                                int currency_code = row.getInt("currency_code");
                                setBidingView(bid_price,currency_code);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void ready(String[] headerStrArr) {

                    }
                    @Override
                    public void isRunning() {}
                    @Override
                    public void error(int errorCode, String errorMsg) {}
                    @Override
                    public ProgressDialog catchLoadingAlertCustomOption(ProgressDialog progressDialog) {
                        return null;
                    }
                })
                .request();
    }

    //Load bidding
    public void getBidingCount(String itemId) {

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"auction_room_id\":");
        sb.append("\"" + itemId + "\"");
        sb.append(",");
        sb.append("\"limit\":");
        sb.append("\"" + "1000" + "\"");
        sb.append("}");
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_BIDDING_LIST, sb.toString(), new DataModule.DataModuleListener<List<DataItemTypeAuctionBiddingData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAuctionBiddingData> resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    if(resultData != null){
                        if(resultData.size() == 0){
                            fragment_auction_product_view_auction_product_info_max_price_layout.setVisibility(View.GONE);
                        }else {
                            setBidingView(resultData.get(0).getBidPrice(), resultData.get(0).getCurrencyCode());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String msg) {

            }
        });
    }

    /**
     * Completion callback for the chat channel call, written as a Kotlin Function1. A null error
     * means success and does nothing. A not-installed error is recognised by a substring of its
     * text and gets its own toast, and every other error gets a generic one. The lambda returns
     * null in place of Unit.
     */
    private final Function1<Throwable, Unit> kakaoCallback = (error) -> {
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
    };

    //본인 인증 여부 확인
    private void loadUserData() {
        ((MainApplication) mContext).progressON(getActivity());

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("}");

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, sb.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    if(resultData != null){
                        UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();
                        if(resultData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")){
                            Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                            authRequestData();
                        }else{
                            if(receiveMallData != null && receiveMallData.getId() != null) {
                                goAuctionChatActivity(receiveMallData.getId(),receiveMallData.getTitle());
                            }else {
                                Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
                            }
                        }

                        MMUtil.log("MyUserInfoFragment - loadData() : " + resultData.getType());
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, mContext.getString(R.string.common_error_netowrk_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests auth form data with an empty body; only a successful, non-null result continues to
     * doAuth, and every other outcome except a non-success code shows the auth error toast.
     */
    private void authRequestData() {
        StringBuilder sb = new StringBuilder();
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, sb.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    if(resultData != null){
                        doAuth(resultData);
                    }else{
                        Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Passes the server-supplied form data and auth id, with a fixed bridge address, to the auth
     * web view.
     */
    private void doAuth(DataItemTypeAuthInfoData authInfoData) {
        String AUTHBRIDGE_URL = "https://auth.mobilians.co.kr/goCashMain.mcash";
        String formData = authInfoData.getFormData();
        String id = authInfoData.getId();
        goAuthWebViewActivity(AUTHBRIDGE_URL, formData, id);
    }

    /**
     * Launches with request code 6974, which onActivityResult matches to open the chat once auth
     * reports COMPLETE.
     */
    private void goAuthWebViewActivity(String AUTHBRIDGE_URL, String formData, String authId) {
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuthWebViewIntentData intentData = new AuthWebViewIntentData(1021, AUTHBRIDGE_URL, formData, authId);
            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", intentData);
            startActivityForResult(intent, 6974);
        }
    }

    /**
     * Unlike goSigninSelectorActivity, the caller chooses the request code; the chat-entry path
     * passes 1031 so the result is routed back to loadUserData.
     */
    private void goSignActivity(int signCode, int requestCode) {
        SigninSelectorIntentData intentData = new SigninSelectorIntentData(signCode);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", intentData);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Dispatches results by request code. Several results refresh the page. An order COMPLETE
     * opens the transaction statement, and agreement or auth COMPLETE opens the chat. A 1031
     * sign-in RETURN re-runs the certification check, and web-view results are ignored. The order
     * COMPLETE and sign-in RETURN branches read extras from data, so those results must carry an
     * Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MMUtil.e_log("onActivityResult requestCode :: " + requestCode);
        MMUtil.e_log("onActivityResult resultCode :: " + resultCode);

        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN) {
                onRefresh();
            }
        }else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN) {
                onRefresh();
            }else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_NONE) {
            }else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_COMPLETE) {
                ReturnProductOrderIntentData intentData = (ReturnProductOrderIntentData)data.getSerializableExtra("ReturnProductOrderData");
                if(intentData != null){
                    if(intentData.getProductOrderType() == 1021){
                        // A null or blank transaction id skips the statement screen and leaves the
                        // page unchanged.
                        if(intentData.getTransactionId() != null && !intentData.getTransactionId().trim().equals("")) {
                            goTransactionStatementActivity(intentData.getTransactionId());
                        }
                    }
                }
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData intentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if(intentData != null) {
                    if(intentData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT){
                        onRefresh();
                    }
                }
            }
        }else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY) {

        }else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN) {
                onRefresh();
            }else if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_NONE) {
                onRefresh();
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_LUXURY_AGREE_VIEW_ACTIVITY_COMPLETE){
                if (receiveMallData != null && receiveMallData.getId() != null) {
                    goAuctionChatActivity(receiveMallData.getId(), receiveMallData.getTitle());
                } else {
                    Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
                }
            }
        }else if (requestCode == 6974) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUTH_WEB_VIEW_ACTIVITY_COMPLETE) {
                if (receiveMallData != null && receiveMallData.getId() != null) {
                    goAuctionChatActivity(receiveMallData.getId(), receiveMallData.getTitle());
                } else {
                    Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
                }
            }
        }else if (requestCode == 1031) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                loadUserData();
            }
        }
    }

    /**
     * Accepts only request code 10081. It keeps the chosen list in shoppingProductList and goes
     * straight to the order flow, which uses only the first entry.
     */
    @Override
    public void onShopBuyNowBottomSheet(ShopBuyNowBottomSheet bottomSheetDialogFragment, int requestCode, List<ShoppingProductListData> shoppingProduct) {
        if(requestCode == 10081) {
            this.shoppingProductList = shoppingProduct;
            goProductOrderActivity(this.shoppingProductList);
        }
    }

    @Override
    public void onFragmentEvent(int eventId) {

    }


    //advertisement
    private void advertisementData() {
        int subUrl = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "MALL-PRODUCT-VIEW");
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"ui\":");
        sb.append("\"" + subUrl + "\"");
        sb.append("}");
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, sb.toString(), new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> resultData) {
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData != null && resultData.size()>0) {
                        List<AdvertisementInfoItem> advertisementDataList = new ArrayList<>();
                        for(int i=0; i<resultData.size(); i++){
                            int width = 0;
                            int height = 0;
                            DataItemTypeAdvertisementData advertisementItem = resultData.get(i);
                            if(advertisementItem.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")){
                                width = 720;
                                height = 320;
                            }else if(advertisementItem.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")) {
                                width = 720;
                                height = 140;
                            }
                            if(advertisementItem.getImages() != null && advertisementItem.getImages().size() >0 ) {
                                advertisementDataList.add(new AdvertisementInfoItem(advertisementItem.getId(), width, height, advertisementItem.getImages().get(0).getPath(), advertisementItem.getLinkType(), advertisementItem.getLink()));
                            }
                        }
                        setAdvertisementBannerView(advertisementDataList);
                    }else{
                        List<AdvertisementInfoItem> advertisementDataList = new ArrayList<>();
                        setAdvertisementBannerView(advertisementDataList);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String msg) {
            }
        });
    }

    private void setToolbarViewOptionButtons(String alarmCount, int isWish){

    }

    // dynamic Link
    private void setDynamicLink(int type) {

        Uri myUri = null;
        try {
            // A missing detail, null image list or empty list throws here; the catch leaves myUri
            // null, so the link is built without a preview image.
            myUri = Uri.parse(receiveMallData.getProductId().getImages().get(0).getPath());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Inside finally, the link request runs whether or not the image lookup succeeded.
            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLink(getPromotionDeepLink())
                    .setDomainUriPrefix("https://links.shop.example")
                    .setIosParameters(
                            new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                                    .setAppStoreId("YOUR_APP_STORE_ID")
                                    .setCustomScheme("shopapp")
                                    .build())
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder(getActivity().getPackageName())
                                    .setMinimumVersion(1)
                                    .build())
                    .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder()
                            .setForcedRedirectEnabled(true)
                            .build())
                    .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                            .setTitle(receiveMallData.getTitle())
                            .setImageUrl(myUri)
                            .setDescription("쇼핑 앱에서 확인하세요!")
                            .build())
                    .buildShortDynamicLink()
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {
                                Uri shortLink = task.getResult().getShortLink();
                                try {
                                    // type is the method parameter captured by the callback, so
                                    // the mode chosen at tap time decides copy or share.
                                    if (type == IS_SHARE_COPY) {
                                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("label", shortLink.toString());
                                        clipboard.setPrimaryClip(clip);
                                        Toast.makeText(mContext, "공유링크가 클립보드에 복사되었습니다.", Toast.LENGTH_LONG).show();
                                    } else if (type == IS_SHARE_LINK) {
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                        sendIntent.setType("text/plain");
                                        Intent shareIntent = Intent.createChooser(sendIntent, "Share");
                                        startActivity(shareIntent);
                                    }
                                } catch (ActivityNotFoundException e) {

                                }
                            }else{
                                Log.e("ERROR !! ", task.getException().toString());
                            }
                        }
                    });
        }
    }
    /**
     * Deep link carrying the item id as the code and marking the type as luxury; setDynamicLink
     * wraps it in the short link.
     */
    private Uri getPromotionDeepLink() {
        return Uri.parse("https://shop.example/share?code="+mallProductViewIntentData.getItemId()+"&type=luxury");
    }

    /**
     * Sends a like-add request with the item id as the sub-path. On success it clears the error
     * view and re-reads the like count, so the icon and number come from the server instead of
     * being toggled locally. Failures map to RETRY like loadData's, except that no BACK case is
     * handled.
     */
    private void luxuryLikeAdd(String productId) {
        MMUtil.e_log("productId :: "+ productId);

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_LUXURY_LIKE_ADD, "" + productId, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                ((MainApplication) mContext).progressOFF(getActivity());

                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);

                    getLikeCount(mallProductViewIntentData.getItemId());
                }
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, msg);
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, msg);
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, msg);
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }else if(responseCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
            }
        });
    }

    /**
     * The host implements this to leave the page; the error view's back button calls it with
     * request code 2412.
     */
    public interface MallProductViewFragmentListener extends GenericFragmentListener {
        void onGoBack(LuxuryDirectProductViewFragment fragment, int requestCode);
    }
}
