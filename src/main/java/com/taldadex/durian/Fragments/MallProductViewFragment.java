/*
 * Shows one mall product and drives its buy and share flows. Loading starts in onRefresh, first
 * reached through onFragmentSelected. onRefresh requests ad banners and the product detail through
 * DataModule. The detail callback stores the response in receiveMallData and fills the image
 * pager, info texts, delivery row, writer row, description list and bottom buy area. The buy
 * button opens a bottom sheet whose selection, held in shoppingProductList, leads to sign-in, a
 * certification request through an auth web view, or the order screen. Share buttons turn the
 * product into a short dynamic link for the clipboard or a share chooser.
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

import androidx.annotation.NonNull;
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
import com.taldadex.durian.Activities.AuthWebViewActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.IntentData.AuthWebViewIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.MallProductViewIntentData;
import com.taldadex.durian.Activities.IntentData.ProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.ReturnProductOrderIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TransactionStatementIntentData;
import com.taldadex.durian.Activities.IntentData.WebViewIntentData;
import com.taldadex.durian.Activities.ProductOrderActivity;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TransactionStatementActivity;
import com.taldadex.durian.Activities.WebViewActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.MallShopBuyNowBottomSheet;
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
import com.taldadex.durian.Data.AppCode.MallCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.AppCode.UserCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeAdvertisementData;
import com.taldadex.durian.DataModule.DataItemTypeAuthInfoData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeMallDetailData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.DataModule.DataItemTypeUserDetailData;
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
 * The fragment registers itself as the listener for every component, error view and bottom sheet
 * it creates, so all their callbacks below run on this instance; implementing these interfaces is
 * what lets it pass this to each constructor and setter.
 */
public class MallProductViewFragment extends GenericFragment implements
        CommonErrorView.CommonErrorViewListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        ComponentImageBannerView.ComponentImageBannerViewListener,
        ComponentAdvertisementBannerView.ComponentAdvertisementBannerViewListener,
        ComponentDivideView.ComponentDivideViewListener,
        ComponentListItemLinearView.ComponentListItemLinearViewListener,
        MallShopBuyNowBottomSheet.ShopBuyNowBottomSheetListener {


    /**
     * Status value handed to setDynamicLink by the left share button; once the short link is
     * ready, its text is put on the clipboard and a toast is shown.
     */
    public static int IS_SHARE_COPY = 90011;
    /**
     * Status value handed to setDynamicLink by the right share button; the finished short link is
     * sent as plain text through an ACTION_SEND chooser. Any other status builds the link but does
     * nothing with it.
     */
    public static int IS_SHARE_LINK = 90012;

    /**
     * Lets the host close this screen: onGoBack is called only from the error view's back button,
     * with INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY_NONE as the option.
     */
    public interface MallProductViewFragmentListener extends GenericFragmentListener {
        void onGoBack(MallProductViewFragment fragment, int option);
    }




    /**
     * Inflated root kept for the fragment's lifetime; onCreateView returns the same view on later
     * calls instead of inflating again.
     */
    private View mainView = null;
    /**
     * Host callback set by newInstance; it may be null, which onClickErrorViewButton checks before
     * using it.
     */
    private MallProductViewFragmentListener mallProductViewFragmentListener = null;
    /**
     * Last product detail that loadData received with a success code and non-null data; null until
     * then and replaced on each such refresh. The buy button, image viewer, order screen and share
     * link all read from it.
     */
    private DataItemTypeMallDetailData receiveMallData;

    /**
     * Launch data from newInstance. Its item id keys the detail request, the order request and the
     * shared deep link, so it must be set before onRefresh runs.
     */
    private MallProductViewIntentData mallProductViewIntentData;

    /**
     * Options picked in the buy-now bottom sheet, stored by onShopBuyNowBottomSheet and read by
     * loadUserData; it is also handed to the next sheet. onRefresh empties it in place, and it
     * stays null until the sheet has reported once.
     */
    private List<ShoppingProductListData> shoppingProductList;
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Resource
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private CustomSwipeToRefresh swipeLayout;

    private LinearLayout fragment_mall_product_view_image_viewpager_area;
    private FrameLayout fragment_mall_product_view_image_viewpager_contents;
    private RelativeLayout fragment_mall_product_view_image_viewpager_bottom_area;
    /**
     * Shows the pager position as bold text written by setImageViewPagerInfo, for example position
     * 0 of 3 as 1 / 3.
     */
    private TextView fragment_mall_product_view_image_viewpager_bottom_area_position_infotext;

    private LinearLayout fragment_mall_product_view_banner_viewpager_area;
    private FrameLayout fragment_mall_product_view_banner_viewpager_contents;

    /**
     * Its background is changed only when the transaction state is none of the three named states
     * tested in setMallProductInfo.
     */
    private FrameLayout fragment_mall_product_view_transaction_state_icon;
    private TextView fragment_mall_product_view_transaction_state_icon_titleview;
    private TextView fragment_mall_product_view_info_description_textview;
    private TextView fragment_mall_product_view_mall_product_info_title_textview;
    private TextView fragment_mall_product_view_mall_product_info_price_textview;

    private LinearLayout fragment_mall_product_view_delivery_info_area;
    private FrameLayout fragment_mall_product_view_delivery_type_icon;
    private TextView fragment_mall_product_view_delivery_type_icon_titleview;
    private TextView fragment_mall_product_view_delivery_cost_titleview;
    private FrameLayout fragment_mall_product_view_sold_out_view;
    /**
     * Overlay made visible when the product is not on sale or its total stock is zero;
     * setMallProductInfo sets the sold-out view to GONE in every branch.
     */
    private FrameLayout fragment_mall_product_view_unavailable_view;

    /**
     * Switched between the normal and the dim rounded drawable, following the same on-sale and
     * stock tests as the text colors and overlays.
     */
    private View fragment_product_view_image_bottom_round_layout;

    /**
     * Share row. Only setBottomArea shows it, for a viewer who is not the writer of an AVAILABLE
     * product, so the share buttons are reachable only after a load that returned data.
     */
    private LinearLayout fragment_product_view_share;

    private FrameLayout fragment_product_view_share_left_button;
    private FrameLayout fragment_product_view_share_right_button;

    private LinearLayout fragment_mall_product_view_writer_info_area;
    private ImageView fragment_mall_product_view_writer_info_contents_imageView;
    private TextView fragment_mall_product_view_writer_info_writer_textview;
    private FrameLayout fragment_mall_product_view_writer_info_button;

    /**
     * Both banner components are created on the first non-empty list, reused for later lists, and
     * destroyed and set to null when a list comes back empty, so a refresh never stacks a second
     * view in the container.
     */
    private ComponentAdvertisementBannerView componentAdvertisementBannerView;
    private ComponentImageBannerView componentImageBannerView;


    private LinearLayout fragment_mall_product_view_description_image_contents;
    /**
     * Built once in onActivityCreated and refilled by setDescriptionView on each successful load.
     */
    private ComponentListItemLinearView componentListItemLinearView;

    private FrameLayout fragment_mall_product_view_bottom_area;

    private LinearLayout fragment_mall_product_view_bottom_type1;
    /**
     * Buy-now button; it starts unclickable and only setBottomArea makes it clickable.
     */
    private FrameLayout fragment_mall_product_view_bottom_type1_button;

    /**
     * Opens the chat channel through TalkApiClient; setBottomArea hides it when the viewer wrote
     * the product.
     */
    private LinearLayout fragment_kakao_qna_button;


    /**
     * Overlay whose state (READY, NONE, RETRY or BACK) is set by loadData; its buttons report to
     * onClickErrorViewButton.
     */
    private CommonErrorView fragment_mall_product_view_error_view;



    /**
     * Factory that sets fields directly on a new instance. fragmentViewItem and isFirstView are
     * not declared in this class and come from GenericFragment. Nothing is put in the arguments
     * bundle, so these values are held only in the instance's fields.
     */
    public static MallProductViewFragment newInstance(FragmentViewItem viewPagerItem, boolean isFirstView, MallProductViewIntentData data, MallProductViewFragmentListener listener) {
        MallProductViewFragment fragment = new MallProductViewFragment();
        fragment.fragmentViewItem = viewPagerItem;
        fragment.isFirstView = isFirstView;
        fragment.mallProductViewIntentData = data;
        fragment.mallProductViewFragmentListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call. mContext is set to the application context, which later
        // code casts to MainApplication for progress, user, language and code data.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_mall_product_view, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("MallProductViewFragment - onActivityCreated()");
        ////////////////////////////////////////////////////////////////////////////////////////////////
        // Resource
        ////////////////////////////////////////////////////////////////////////////////////////////////
        swipeLayout = (CustomSwipeToRefresh) mainView.findViewById(R.id.fragment_mall_product_view_swipe_container);
        // Pull-to-refresh calls onRefresh, which turns this spinner off at once and relies on the
        // progress overlay instead.
        swipeLayout.setOnRefreshListener(this);



        fragment_mall_product_view_image_viewpager_area = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_image_viewpager_area);
        fragment_mall_product_view_image_viewpager_contents = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_image_viewpager_contents);
        fragment_mall_product_view_image_viewpager_bottom_area = (RelativeLayout) mainView.findViewById(R.id.fragment_mall_product_view_image_viewpager_bottom_area);
        fragment_mall_product_view_image_viewpager_bottom_area_position_infotext = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_image_viewpager_bottom_area_position_infotext);

        fragment_mall_product_view_transaction_state_icon = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_transaction_state_icon);
        fragment_mall_product_view_transaction_state_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_transaction_state_icon_titleview);
        fragment_mall_product_view_info_description_textview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_info_description_textview);
        fragment_mall_product_view_mall_product_info_title_textview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_mall_product_info_title_textview);
        fragment_mall_product_view_mall_product_info_price_textview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_mall_product_info_price_textview);

        fragment_mall_product_view_delivery_info_area = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_delivery_info_area);
        fragment_mall_product_view_delivery_type_icon = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_delivery_type_icon);
        fragment_mall_product_view_delivery_type_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_delivery_type_icon_titleview);
        fragment_mall_product_view_delivery_cost_titleview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_delivery_cost_titleview);
        fragment_mall_product_view_sold_out_view = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_sold_out_view);
        fragment_mall_product_view_unavailable_view = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_unavailable_view);

        fragment_product_view_image_bottom_round_layout = mainView.findViewById(R.id.fragment_product_view_image_bottom_round_layout);

        fragment_product_view_share_left_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_share_left_button);
        // Clicks on these views all arrive at onClick, which dispatches on the view's tag, so each
        // view must carry one of the tag strings tested there.
        fragment_product_view_share_left_button.setOnClickListener(this);
        fragment_product_view_share_right_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_view_share_right_button);
        fragment_product_view_share_right_button.setOnClickListener(this);
        fragment_product_view_share = (LinearLayout) mainView.findViewById(R.id.fragment_product_view_share);


        fragment_mall_product_view_writer_info_area = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_writer_info_area);
        fragment_mall_product_view_writer_info_contents_imageView = (ImageView) mainView.findViewById(R.id.fragment_mall_product_view_writer_info_contents_imageView);
        fragment_mall_product_view_writer_info_writer_textview = (TextView) mainView.findViewById(R.id.fragment_mall_product_view_writer_info_writer_textview);
        fragment_mall_product_view_writer_info_button = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_writer_info_button);
        fragment_mall_product_view_writer_info_button.setOnClickListener(this);

        fragment_mall_product_view_banner_viewpager_area = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_banner_viewpager_area);
        fragment_mall_product_view_banner_viewpager_contents = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_banner_viewpager_contents);


        fragment_mall_product_view_description_image_contents = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_description_image_contents);




        // Zero size, white background and no margin or padding for the description list container.
        CommonComponentData commonComponentData = new CommonComponentData(
                0,
                0,
                "#FFFFFF",
                new MarginDataType(0, 0, 0, 0),
                new PaddingDataType(0, 0, 0, 0)
        );
        ComponentListItemLinearViewData descriptionImageData = new ComponentListItemLinearViewData(
                ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW_DESCRIPTION_IMAGE,
                commonComponentData
        );

        // Passes this as listener, so cell taps reach onClickListItemLinearViewCell; the view is
        // added once here and reused by every later load.
        componentListItemLinearView = new ComponentListItemLinearView(mContext, "ListItemLinearViewTypeDescriptionImage", ApplicationCommonData.COMPONENT_LIST_ITEM_LINEAR_VIEW, descriptionImageData, this);
        fragment_mall_product_view_description_image_contents.addView(componentListItemLinearView);


        fragment_mall_product_view_bottom_area = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_bottom_area);
        fragment_mall_product_view_bottom_type1 = (LinearLayout) mainView.findViewById(R.id.fragment_mall_product_view_bottom_type1);
        fragment_mall_product_view_bottom_type1_button = (FrameLayout) mainView.findViewById(R.id.fragment_mall_product_view_bottom_type1_button);
        fragment_mall_product_view_bottom_type1_button.setOnClickListener(this);
        // Kept unclickable until setBottomArea finds an on-sale product with stock, viewed by
        // someone other than its writer.
        fragment_mall_product_view_bottom_type1_button.setClickable(false);

        fragment_kakao_qna_button = (LinearLayout) mainView.findViewById(R.id.fragment_kakao_qna_button);
        fragment_kakao_qna_button.setOnClickListener(this);



        fragment_mall_product_view_error_view = (CommonErrorView) mainView.findViewById(R.id.fragment_mall_product_view_error_view);
        fragment_mall_product_view_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
        fragment_mall_product_view_error_view.setCommonErrorViewListener(this);
        fragment_mall_product_view_error_view.setViewBackgroundColor(R.color.base_color_type1);
        // READY is the state shown until the first load reports back.
        fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);





        // The buy area and share row start hidden; only setBottomArea shows them, after data has
        // loaded.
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

    public void onBackPressed(){
        MMUtil.log("MallProductViewFragment - onBackPressed()");
    }

    /**
     * Loads content the first time this fragment is selected; isInitLoadedContents, inherited from
     * GenericFragment, keeps later selections from reloading. Later reloads come from
     * pull-to-refresh, the error view and returning activities.
     */
    public void onFragmentSelected(){
        MMUtil.log("MallProductViewFragment - onFragmentSelected()");
        if (!isInitLoadedContents){
            isInitLoadedContents = true;
            onRefresh();
        }
    }

    @Override
    public void onFragmentEvent(int event) {

    }

    public void onFragmentDeselected(){
        MMUtil.log("MallProductViewFragment - onFragmentDeselected()");
    }

    /**
     * Requests the product detail for the item id and fills the screen from it. The progress
     * overlay shown here is hidden in both callbacks. With a success code and data, each section
     * is rebuilt and the error view is set to NONE; a success code without data shows the BACK
     * state; any other code given to onResult changes nothing on screen.
     */
    private void loadData(){
        ((MainApplication) mContext).progressON(getActivity());

        // communication data
        String itemId = mallProductViewIntentData.getItemId();
        // The item id is sent as a string built by concatenation, and the answer is parsed as
        // DataItemTypeMallDetailData.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MALL_DETAIL, "" + itemId, new DataModule.DataModuleListener<DataItemTypeMallDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeMallDetailData mallProductData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (mallProductData != null) {
                        // Stored before the views are filled, so click handlers and the share link
                        // see the new detail.
                        receiveMallData = mallProductData;
                        // The visual images feed the top pager; detail images feed the description
                        // list further down.
                        setImageBannerView(mallProductData.getVisialImages());
                        setMallProductInfo(mallProductData);
                        setDeliveryTypeIcon(mallProductData);

                        // getUserId returns the writer's user object; setProductWriterInfo hides
                        // the writer row when it is null.
                        setProductWriterInfo(mallProductData.getUserId());

                        setDescriptionView(mallProductData.getDetailImages());


                        // writerId falls back to an empty string when the writer or its id is
                        // missing, so setBottomArea's null branch is not reached from this call.
                        String writerId = "";
                        if(mallProductData.getUserId() != null && mallProductData.getUserId().getId() != null)
                            writerId = mallProductData.getUserId().getId();
                        // Runs after setMallProductInfo because both set the buy area;
                        // setBottomArea repeats the stock check, so its result, applied last,
                        // still hides buying when total stock is zero.
                        setBottomArea(writerId, mallProductData.getTransactionState(), mallProductData);
                        setToolbarViewOptionButtons(writerId, mallProductData.getTransactionState());

                        fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
                    } else {
                        // Success without data is treated as a product that cannot be shown,
                        // offering only the back action.
                        setToolbarViewOptionButtons(null, 0);
                        fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String message){
                // Failure codes map to error states: FAILURE and the two network codes give RETRY,
                // FAILURE_BACK gives BACK, and PACKET and SIGNIN first reset the stored user data
                // with init() and then give RETRY. The server message is shown for response
                // failures and a generic network string for the other two; any other code leaves
                // the error view as it was.
                if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, message);
                }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){
                    ((MainApplication) mContext).getUserInfoData().init();
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, message);
                }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
                    fragment_mall_product_view_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
                }
                // Runs for every failure code, after the error state has been chosen.
                setToolbarViewOptionButtons(null, 0);
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Stops the swipe spinner at once, drops the previous bottom-sheet selection, then issues the
     * ad request and the detail request. The two are not chained: each callback fills only its own
     * section and neither depends on the other.
     */
    public void onRefresh(){
        swipeLayout.setRefreshing(false);

        if(shoppingProductList != null){
            // Cleared in place rather than replaced; a null list, meaning no sheet result yet, is
            // left null.
            shoppingProductList.clear();
        }

        // Ads are requested first; their failure is ignored and does not affect the product load.
        advertisementData();

        loadData();
    }


    /**
     * Fills the state label, description, title and price and sets their colors. The on-sale
     * branch is chosen by comparing the transaction state with the code that app code data maps to
     * the name AVAILABLE; any other state greys the texts, shows the unavailable overlay and dims
     * the image corner. A total stock of zero then overrides the label and hides buying.
     */
    private void setMallProductInfo(DataItemTypeMallDetailData mallProductData){
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        MallCodeData mallCodeData = ((MainApplication) mContext).getAppCodeData().getMall();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder transactionStateSb = new StringBuilder();
        StringBuilder descriptionSb = new StringBuilder();
        // A null description or title is appended by StringBuilder as the four letters null and
        // shown that way.
        String descriptionText = mallProductData.getDescription();
        descriptionSb.append(descriptionText);

        StringBuilder titleSb = new StringBuilder();
        String titleText = mallProductData.getTitle();
        titleSb.append(titleText);

        StringBuilder priceSb = new StringBuilder();
        // Price text comes from MMUtil.amountExpression, with the currency's local name looked up
        // in the product codes by the product's currency code and the current language.
        String priceText = MMUtil.amountExpression(mallProductData.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,  productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, mallProductData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true);
        priceSb.append(priceText);
        // States are ints compared with ==, so the code data must map each name to exactly the
        // value the server sends.
        if(mallProductData.getTransactionState() == mallCodeData.getCode(ApplicationCommonData.MALL_TRADE_STATE, "AVAILABLE")){
            fragment_mall_product_view_info_description_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_mall_product_view_mall_product_info_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));
            fragment_mall_product_view_mall_product_info_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type10_color));

            // The fixed on-sale label is wrapped in b tags so Html.fromHtml renders it bold.
            transactionStateSb.append("<b>");
            transactionStateSb.append("판매중");
            transactionStateSb.append("</b>");

            fragment_mall_product_view_sold_out_view.setVisibility(View.GONE);
            fragment_mall_product_view_unavailable_view.setVisibility(View.GONE);

            fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round);
        }else{
            fragment_mall_product_view_info_description_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_mall_product_view_mall_product_info_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_mall_product_view_mall_product_info_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

            // COMPLETE shows a fixed label, UNAVAILABLE shows the state's localized name, and any
            // other state leaves the label empty and only changes the state icon's background.
            if(mallProductData.getTransactionState() == mallCodeData.getCode(ApplicationCommonData.MALL_TRADE_STATE, "COMPLETE")){
                transactionStateSb.append("<b>");
                transactionStateSb.append("판매완료");
                transactionStateSb.append("</b>");
            }else if(mallProductData.getTransactionState() == mallCodeData.getCode(ApplicationCommonData.MALL_TRADE_STATE, "UNAVAILABLE")){
                transactionStateSb.append("<b>");
                transactionStateSb.append(mallCodeData.getLocalName(ApplicationCommonData.MALL_TRADE_STATE, mallProductData.getTransactionState(), currentLanguage));
                transactionStateSb.append("</b>");
            }else{
                fragment_mall_product_view_transaction_state_icon.setBackgroundResource(R.drawable.awning_border_type_1_2);
            }
            fragment_mall_product_view_sold_out_view.setVisibility(View.GONE);
            // Every state other than AVAILABLE shows the unavailable overlay and uses the dim
            // corner drawable.
            fragment_mall_product_view_unavailable_view.setVisibility(View.VISIBLE);

            fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round_dim);
        }

        // Sums the quantity of every product option. Example: options with 2 and 0 give 2, so the
        // label above stays; a null or empty option list gives 0 and counts as sold out even for
        // an AVAILABLE product. An exception while summing, such as a null option, is printed and
        // the state-based label is kept.
        try {
            int totalProductQuantity = 0;
            if(mallProductData != null && mallProductData.getProducts() != null && mallProductData.getProducts().size() > 0){
                for(int i=0; i<mallProductData.getProducts().size(); i++){
                    DataItemTypeProductDetailData productDetailData = mallProductData.getProducts().get(i);
                    totalProductQuantity += productDetailData.getQuantity();
                }
            }
            MMUtil.e_log("quantity :: " + totalProductQuantity);
            if(totalProductQuantity <= 0){
                // A fresh builder discards whatever label the state produced, so zero stock always
                // shows the same fixed label as COMPLETE.
                transactionStateSb = new StringBuilder();
                transactionStateSb.append("<b>");
                transactionStateSb.append("판매완료");
                transactionStateSb.append("</b>");

                fragment_mall_product_view_sold_out_view.setVisibility(View.GONE);
                fragment_mall_product_view_unavailable_view.setVisibility(View.VISIBLE);

                fragment_product_view_image_bottom_round_layout.setBackgroundResource(R.drawable.rectangle_product_view_bottom_round_dim);

                fragment_mall_product_view_bottom_type1_button.setClickable(false);
                // INVISIBLE rather than GONE hides the bottom area but keeps the space it takes.
                fragment_mall_product_view_bottom_area.setVisibility(View.INVISIBLE);
                fragment_mall_product_view_bottom_type1.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // API 24 and up pass FROM_HTML_MODE_LEGACY; older versions only have the one-argument
        // fromHtml. The description is the one text set without HTML parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_mall_product_view_transaction_state_icon_titleview.setText(Html.fromHtml(transactionStateSb.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_mall_product_view_info_description_textview.setText(descriptionSb.toString());
            fragment_mall_product_view_mall_product_info_title_textview.setText(Html.fromHtml(titleSb.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_mall_product_view_mall_product_info_price_textview.setText(Html.fromHtml(priceSb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_mall_product_view_transaction_state_icon_titleview.setText(Html.fromHtml(transactionStateSb.toString()));
            fragment_mall_product_view_info_description_textview.setText(descriptionSb.toString());
            fragment_mall_product_view_mall_product_info_title_textview.setText(Html.fromHtml(titleSb.toString()));
            fragment_mall_product_view_mall_product_info_price_textview.setText(Html.fromHtml(priceSb.toString()));
        }
    }

    /**
     * Turns the visual images into banner items and then shows, reuses or removes the banner. With
     * images, an existing banner just receives the new list and the method returns; otherwise a
     * banner is created, added to the container and given the list. With none, including a null
     * list, the container is emptied, the banner is destroyed and cleared, and the area is hidden.
     */
    private void setImageBannerView(List<DataItemTypeImageData> imageDataList) {
        List<ImageBannerInfoItem> list = new ArrayList<>();
        if (imageDataList != null) {
            for (int i = 0; i < imageDataList.size(); i++) {
                DataItemTypeImageData imageData = imageDataList.get(i);
                list.add(new ImageBannerInfoItem(ApplicationCommonData.IMAGE_BANNER_VIEW_DEFAULT, imageData.getId(), imageData.getPath()));
            }
        }

        if (list.size() > 0) {
            fragment_mall_product_view_image_viewpager_area.setVisibility(View.VISIBLE);
            if (componentImageBannerView != null){
                componentImageBannerView.setImageBannerList(list);
                return;
            }

            // 720 and 405 form a 16:9 pair, given with a light grey background color string and no
            // margin or padding.
            CommonComponentData commonComponentData = new CommonComponentData(
                    720,
                    405,
                    "#F6F6F6",
                    new MarginDataType(0, 0, 0, 0),
                    new PaddingDataType(0, 0, 0, 0)
            );
            ComponentImageBannerViewData imageBannerViewData = new ComponentImageBannerViewData(
                    ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_DEFAULT,
                    commonComponentData
            );
            // This fragment is the listener, so taps come to onClickComponentImageBannerView and
            // position reports to onImageViewerInfo.
            componentImageBannerView = new ComponentImageBannerView(mContext, "MallProductViewImageBannerView", ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW, imageBannerViewData, this);
            fragment_mall_product_view_image_viewpager_contents.addView(componentImageBannerView);

            componentImageBannerView.setImageBannerList(list);
        } else {
            fragment_mall_product_view_image_viewpager_contents.removeAllViews();
            if (componentImageBannerView != null){
                componentImageBannerView.destroyView();
                componentImageBannerView = null;
            }

            fragment_mall_product_view_image_viewpager_area.setVisibility(View.GONE);
        }

    }

    /**
     * The banner reports position and count; setImageViewPagerInfo shows the position plus one.
     */
    @Override
    public void onImageViewerInfo(ComponentImageBannerView componentImageBannerView, int position, int count){
        setImageViewPagerInfo( position,  count);
    }

    /**
     * The null check makes a call made before onActivityCreated has bound the view do nothing.
     */
    public void setVisibilityImageViewPagerBottomArea(int visibility){
        if (fragment_mall_product_view_image_viewpager_bottom_area != null)
            fragment_mall_product_view_image_viewpager_bottom_area.setVisibility(visibility);
    }

    /**
     * Builds bold position-plus-one over count text; position 2 with count 5 gives 3 / 5.
     */
    private void setImageViewPagerInfo(int position, int count){
        StringBuilder positionStringBuilder = new StringBuilder();
        positionStringBuilder.append("<b>");
        positionStringBuilder.append(position + 1);
        positionStringBuilder.append(" / ");
        positionStringBuilder.append(count);
        positionStringBuilder.append("</b>");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_mall_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(positionStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_mall_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(positionStringBuilder.toString()));
        }
    }

    /**
     * Always shows the delivery row with the localized name of the delivery type. The cost appears
     * only for the PREPAID code with a cost above zero, as an opening parenthesis and plus sign,
     * the amountExpression text and a closing parenthesis; a zero cost or any other type hides it.
     * Text colors follow the same AVAILABLE test as setMallProductInfo.
     */
    private void setDeliveryTypeIcon(DataItemTypeMallDetailData mallProductData){
        String currentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        MallCodeData mallCodeData = ((MainApplication) mContext).getAppCodeData().getMall();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        fragment_mall_product_view_delivery_info_area.setVisibility(View.VISIBLE);
        MMUtil.e_log("mallProductData.getDeliveryType() :: " + mallProductData.getDeliveryType());


        StringBuilder deliveryTypeSb = new StringBuilder();
        deliveryTypeSb.append("<b>");
        deliveryTypeSb.append(mallCodeData.getLocalName(ApplicationCommonData.MALL_DELIVERY_TYPE, mallProductData.getDeliveryType(), currentLanguage));
        deliveryTypeSb.append("</b>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_mall_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeSb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_mall_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(deliveryTypeSb.toString()));
        }

        if(mallProductData.getDeliveryType() == mallCodeData.getCode(ApplicationCommonData.MALL_DELIVERY_TYPE, "PREPAID") && mallProductData.getDeliveryCost() > 0){
            fragment_mall_product_view_delivery_cost_titleview.setVisibility(View.VISIBLE);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("( +");
            stringBuilder.append(MMUtil.amountExpression(mallProductData.getDeliveryCost(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,  productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, mallProductData.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
            stringBuilder.append(" )");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_mall_product_view_delivery_cost_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_mall_product_view_delivery_cost_titleview.setText(Html.fromHtml(stringBuilder.toString()));
            }
        }else{
            fragment_mall_product_view_delivery_cost_titleview.setVisibility(View.GONE);
        }

        if(mallProductData.getTransactionState() == mallCodeData.getCode(ApplicationCommonData.MALL_TRADE_STATE, "AVAILABLE")) {
            fragment_mall_product_view_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
            fragment_mall_product_view_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
        }else{
            fragment_mall_product_view_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_mall_product_view_delivery_cost_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }
    }

    /**
     * Shows the writer row for a non-null writer and hides it otherwise. The avatar is the first
     * image's path, or the default drawable when there are no images or the path is blank; in each
     * case Glide loads it at 48 dp square, center-cropped and then circle-cropped. The user tag is
     * parsed as HTML.
     */
    private void setProductWriterInfo(DataItemTypeUserInfoData mallProductUserInfoData){
        if (mallProductUserInfoData != null) {
            fragment_mall_product_view_writer_info_area.setVisibility(View.VISIBLE);
            if(mallProductUserInfoData.getImages() != null && mallProductUserInfoData.getImages().size() > 0) {
                String imagePath = mallProductUserInfoData.getImages().get(0).getPath();
                if(imagePath == null || imagePath.trim().equals("")) {
                    Glide.with(mContext)
                            .load(R.drawable.defult_profile_image)
                            .override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48))
                            .centerCrop()
                            .apply(new RequestOptions().circleCrop())
                            .into(fragment_mall_product_view_writer_info_contents_imageView);
                }else{
                    Glide.with(mContext)
                            .load(imagePath)
                            .override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48))
                            .centerCrop()
                            .apply(new RequestOptions().circleCrop())
                            .into(fragment_mall_product_view_writer_info_contents_imageView);
                }

            }else{
                Glide.with(mContext)
                        .load(R.drawable.defult_profile_image)
                        .override(DHUtil.convertDp(mContext, 48), DHUtil.convertDp(mContext, 48))
                        .centerCrop()
                        .apply(new RequestOptions().circleCrop())
                        .into(fragment_mall_product_view_writer_info_contents_imageView);
            }

            StringBuilder userTagSb = new StringBuilder();
            String userTag = mallProductUserInfoData.getUserTag();
            userTagSb.append(userTag);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fragment_mall_product_view_writer_info_writer_textview.setText(Html.fromHtml(userTagSb.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                fragment_mall_product_view_writer_info_writer_textview.setText(Html.fromHtml(userTagSb.toString()));
            }
        } else {
            fragment_mall_product_view_writer_info_area.setVisibility(View.GONE);
        }
    }

    /**
     * Same create, reuse or remove pattern as setImageBannerView, for the ad banner. Auto-advance
     * is stopped with stopNextAdvertisementBannerView before each new list is set, both on reuse
     * and right after creation.
     */
    private void setAdvertisementBannerView(List<AdvertisementInfoItem> list) {
        if (list != null && list.size() > 0) {
            fragment_mall_product_view_banner_viewpager_area.setVisibility(View.VISIBLE);
            if (componentAdvertisementBannerView != null){
                componentAdvertisementBannerView.stopNextAdvertisementBannerView();
                componentAdvertisementBannerView.setAdvertisementBannerList(list);
                return;
            }

            // 720 by 140 matches the size that advertisementData gives SUB-BANNER items.
            CommonComponentData commonComponentData = new CommonComponentData(
                        720,
                        140,
                        "#F6F6F6",
                        new MarginDataType(0, 0, 0, 0),
                        new PaddingDataType(0, 0, 0, 0)
                    );
            ComponentAdvertisementViewData advertisementViewData = new ComponentAdvertisementViewData(
                    ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW_DEFAULT,
                    commonComponentData,
                    3000
                );
            componentAdvertisementBannerView = new ComponentAdvertisementBannerView(mContext, "MallProductViewAdvertisementBannerView", ApplicationCommonData.COMPONENT_ADVERTISEMENT_BANNER_VIEW, advertisementViewData, this);
            fragment_mall_product_view_banner_viewpager_contents.addView(componentAdvertisementBannerView);

            componentAdvertisementBannerView.stopNextAdvertisementBannerView();
            componentAdvertisementBannerView.setAdvertisementBannerList(list);
        } else {
            fragment_mall_product_view_banner_viewpager_contents.removeAllViews();
            if (componentAdvertisementBannerView != null){
                componentAdvertisementBannerView.destroyView();
                componentAdvertisementBannerView = null;
            }
            fragment_mall_product_view_banner_viewpager_area.setVisibility(View.GONE);
        }
    }

    /**
     * Each image becomes a description-image cell; with no images, or a null list, a single
     * NO_DATA cell is set instead, so the list view always receives at least one item.
     */
    private void setDescriptionView(List<DataItemTypeImageData> imageDataList) {
        if (imageDataList != null && imageDataList.size() > 0) {
            List<ListItemLinearViewItem> imageDataListItems = new ArrayList<>();
            for (int i = 0; i < imageDataList.size(); i++)
                imageDataListItems.add(ListItemLinearViewItem.create(imageDataList.get(i), ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_DESCRIPTION_IMAGE));
            componentListItemLinearView.setListItemLinearView(imageDataListItems);
        } else {
            List<ListItemLinearViewItem> descriptionDataListItems = new ArrayList<>();
            descriptionDataListItems.add(ListItemLinearViewItem.create(null, ApplicationCommonData.LIST_ITEM_LINEAR_VIEW_CELL_TYPE_NO_DATA));
            componentListItemLinearView.setListItemLinearView(descriptionDataListItems);
        }
    }


    /**
     * Decides the buy area and share row. When the logged-in user id equals productWriterId, the
     * chat button, buy area and share row are hidden. For anyone else, AVAILABLE shows the buy
     * area and share row and other states hide both; then a total stock of zero hides the buy area
     * again but leaves the share row as set. A null id hides buying and sharing.
     */
    private void setBottomArea(String productWriterId, int transactionState, DataItemTypeMallDetailData mallDetailData){
        MMUtil.e_log("userId :: " + productWriterId);
        if(productWriterId != null ) {
            if (((MainApplication) mContext).getUserInfoData().getUserId().equals(productWriterId)) {
                fragment_kakao_qna_button.setVisibility(View.GONE);
                fragment_mall_product_view_bottom_type1_button.setClickable(false);
                fragment_mall_product_view_bottom_area.setVisibility(View.GONE);
                fragment_mall_product_view_bottom_type1.setVisibility(View.GONE);
                fragment_product_view_share.setVisibility(View.GONE);
            } else {
                if (transactionState == ((MainApplication) mContext).getAppCodeData().getMall().getCode(ApplicationCommonData.MALL_TRADE_STATE, "AVAILABLE")) {
                    fragment_mall_product_view_bottom_type1_button.setClickable(true);
                    fragment_mall_product_view_bottom_area.setVisibility(View.VISIBLE);
                    fragment_mall_product_view_bottom_type1.setVisibility(View.VISIBLE);
                    fragment_product_view_share.setVisibility(View.VISIBLE);
                } else {
                    fragment_mall_product_view_bottom_type1_button.setClickable(false);
                    fragment_mall_product_view_bottom_area.setVisibility(View.INVISIBLE);
                    fragment_mall_product_view_bottom_type1.setVisibility(View.GONE);
                    fragment_product_view_share.setVisibility(View.GONE);
                }
                // Same stock sum as in setMallProductInfo, repeated because this method runs after
                // it and would otherwise show buying again for an AVAILABLE product with no stock.
                try {
                    int totalProductQuantity = 0;
                    if(mallDetailData != null && mallDetailData.getProducts() != null && mallDetailData.getProducts().size() > 0){
                        for(int i=0; i<mallDetailData.getProducts().size(); i++){
                            DataItemTypeProductDetailData productDetailData = mallDetailData.getProducts().get(i);
                            totalProductQuantity += productDetailData.getQuantity();
                        }
                    }
                    // Example: another user, AVAILABLE, options with quantity 0 and 0: the share
                    // row stays visible, the buy area is invisible and the button is not
                    // clickable.
                    if(totalProductQuantity <= 0){
                        fragment_mall_product_view_bottom_type1_button.setClickable(false);
                        fragment_mall_product_view_bottom_area.setVisibility(View.INVISIBLE);
                        fragment_mall_product_view_bottom_type1.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else{
            // Not reached from loadData, which passes an empty string instead of null.
            fragment_mall_product_view_bottom_type1_button.setClickable(false);
            fragment_mall_product_view_bottom_area.setVisibility(View.INVISIBLE);
            fragment_mall_product_view_bottom_type1.setVisibility(View.GONE);
            fragment_product_view_share.setVisibility(View.GONE);
        }
    }



    /**
     * Ignores taps within MIN_CLICK_INTERVAL of the last click recorded in MainApplication; that
     * timestamp is app-wide, so a recent click on another screen also blocks this one. Retry and
     * sign-in both reload; back notifies the host.
     */
    @Override
    public void onClickErrorViewButton(CommonErrorView commonErrorView, View view, String errorFunction){
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }else{
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }
        if(errorFunction.equals("ERROR_RETRY_BUTTON")){
            onRefresh();
        }else if(errorFunction.equals("ERROR_BACK_BUTTON")){
            if(mallProductViewFragmentListener != null)
                mallProductViewFragmentListener.onGoBack(MallProductViewFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_MALL_PRODUCT_VIEW_ACTIVITY_NONE);
        }else if(errorFunction.equals("ERROR_SIGNIN_BUTTON")){
            onRefresh();
        }
    }

    /**
     * Same app-wide click debounce, then dispatch on the tag; each view using this listener needs
     * a non-null tag, since equals is called on it.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }else{
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }
        // Both share buttons go through setDynamicLink and differ only in the status value.
        if(v.getTag().equals("SHARE_LEFT_BUTTON")){
            setDynamicLink(IS_SHARE_COPY);
        }else if(v.getTag().equals("SHARE_RIGHT_BUTTON")){
            setDynamicLink(IS_SHARE_LINK);
        }else if(v.getTag().equals("REPORT_BUTTON")){

        }else if(v.getTag().equals("IMAGEVIEW_BUTTON")){
            // Opens the image viewer at the first image.
            goImageViewerActivity(0);
        }else if(v.getTag().equals("WRITER_INFO_BUTTON")){

        }else if(v.getTag().equals("BUY_NOW_BUTTON")){
            // The sheet needs the loaded options; without a loaded detail, or with no options, a
            // toast is shown instead. The previous selection is passed along, and the sheet's
            // answer comes back through onShopBuyNowBottomSheet.
            if(receiveMallData != null && receiveMallData.getProducts() != null && receiveMallData.getProducts().size() > 0){
                ShopBuyNowBottomSheetData data = new ShopBuyNowBottomSheetData(ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_MALL, receiveMallData.getProducts(), shoppingProductList);
                MallShopBuyNowBottomSheet.newInstance(data, this).show(getChildFragmentManager(), "ShopBuyNowBottomSheet");
            }else{
                Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            }
        }else if (v.getTag().equals("KAKAO_QNA_VIEW")) {
            // Opens the chat channel named by the kakao_channel_key string resource; the outcome
            // arrives in kakaoCallback.
            TalkApiClient.getInstance().chatChannel(getActivity(), mContext.getString(R.string.kakao_channel_key), kakaoCallback);
        }
    }

    // kakao 채팅 채널 chatChannel API 호출 콜백
    private final Function1<Throwable, Unit> kakaoCallback = new Function1<Throwable, Unit>() {
        // Called with null on success, which does nothing. An error whose text contains the
        // not-installed phrase gets the not-installed toast; other errors get a toast with the
        // common_transaction_add_cost_info_confirm_error string. Each path returns null as the
        // Unit result that Java code must supply.
        @Override
        public Unit invoke(Throwable error) {

            MMUtil.e_log("kakaoCallback E");
            if (error != null) {
                MMUtil.e_log("kakaoCallback. fail in with kakao Account" + error.toString());
                // The match is made on the error's toString text, so a different wording of that
                // message sends the case to the generic toast.
                if (!error.toString().contains("KakaoTalk is not installed")) {
                    MMUtil.e_log("그 이외의 오류");
                    Toast.makeText(mContext, getString(R.string.common_transaction_add_cost_info_confirm_error), Toast.LENGTH_LONG).show();
                } else {
                    MMUtil.e_log("카카오톡 없음");
                    Toast.makeText(mContext, getString(R.string.common_kakaotalk_not_installed), Toast.LENGTH_LONG).show();
                    return null;
                }
            }
            return null;
        }
    };

    /**
     * Opens the viewer at the banner's current page, after the same click debounce.
     */
    @Override
    public void onClickComponentImageBannerView(ComponentImageBannerView componentImageBannerView, ImageBannerViewPagerLoopAdapter adapter, ImageBannerView imageBannerView, ImageBannerInfoItem imageBannerInfoItem){
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }else{
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }
        goImageViewerActivity(componentImageBannerView.getCurrentItem());
    }

    /**
     * Routes an ad tap by link type code: WEB-VIEW opens WebViewActivity with the URL, BROWSER
     * sends ACTION_VIEW to another app, and APP-LINK does nothing. A null item, a blank URL or any
     * other type does nothing, and ad taps are not debounced.
     */
    @Override
    public void onClickComponentAdvertisementBannerView(ComponentAdvertisementBannerView componentAdvertisementBannerView, AdvertisementBannerViewPagerLoopAdapter adapter, AdvertisementBannerView imageBannerView, AdvertisementInfoItem infoItem) {
        if (infoItem != null) {
            if (infoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "WEB-VIEW")) {
                if (infoItem.getAdvertisementLinkUrl() != null && !infoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    String targetUrl = infoItem.getAdvertisementLinkUrl();
                    WebViewIntentData webViewIntentData = new WebViewIntentData(ApplicationCommonData.WEB_VIEW_TYPE_ADVERTISEMENT, "" + targetUrl);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("WebViewData", webViewIntentData);
                    startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY);
                }
            } else if (infoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "BROWSER")) {
                if (infoItem.getAdvertisementLinkUrl() != null && !infoItem.getAdvertisementLinkUrl().trim().equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(infoItem.getAdvertisementLinkUrl())));
                }
            } else if (infoItem.getAdvertisementLinkType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_LINK_TYPE, "APP-LINK")) {

            }
        }
    }

    @Override
    public void onClickListItemLinearViewCell(ComponentListItemLinearView componentListItemLinearView, GenericListItemCell cell, Object item, int position) {
        if(item != null && item instanceof DataItemTypeImageData){
            DataItemTypeImageData imageData = (DataItemTypeImageData) item;
        }
    }

    private void setToolbarViewOptionButtons(String productWriterId, int transactionState){

    }

    /**
     * Only MALL mode is handled. The selection is stored first because the order is placed later,
     * from loadUserData's callback; a blank user id leads to sign-in, otherwise the user's
     * certification is checked.
     */
    @Override
    public void onShopBuyNowBottomSheet(MallShopBuyNowBottomSheet fragment, int option, List<ShoppingProductListData> shoppingProductList){
        if (option == ApplicationCommonData.SHOP_BUY_NOW_BOTTOM_SHEET_MODE_MALL) {
            this.shoppingProductList = shoppingProductList;
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
            } else {
                loadUserData();
            }
        }
    }

    /**
     * Builds ImageIntentData from each visual image and opens the viewer at currentPosition. No
     * loaded detail gives an access-error toast and a null image list a not-found toast; an empty
     * list still opens the viewer. A RETURN result from the viewer reloads this screen.
     */
    private void goImageViewerActivity(int currentPosition){
        if (receiveMallData != null){
            List<DataItemTypeImageData> imageDataList = receiveMallData.getVisialImages();
            if (imageDataList != null) {
                List<ImageIntentData> list = new ArrayList<>();
                for (int i = 0; i < imageDataList.size(); i++) {
                    DataItemTypeImageData imageData = imageDataList.get(i);
                    list.add(new ImageIntentData(
                            imageData.getId(),
                            imageData.getPath(),
                            imageData.getOrder(),
                            imageData.getSize(),
                            imageData.getPostedDate()
                    ));
                }

                ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(ApplicationCommonData.IMAGER_VIEWER_TYPE_MALL_PRODUCT_VIEW, currentPosition, list);
                Intent intent = new Intent(mContext, ImageViewerActivity.class);
                intent.putExtra("ImageViewerData", imageViewerIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);
            } else {
                Toast.makeText(mContext, getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends only the first selection entry: its option id and quantity, plus the mall item id and
     * the NFT flag from the loaded detail. Example: a selection of option A with 2 and option B
     * with 1 orders option A with quantity 2. A blank user id leads to sign-in, and an empty
     * selection shows an access-error toast.
     */
    private void goProductOrderActivity(List<ShoppingProductListData> shoppingProductList){
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            if (shoppingProductList != null && shoppingProductList.size() > 0) {
                ShoppingProductListData shoppingProductListData = shoppingProductList.get(0);
                DataItemTypeProductDetailData productDetailData = shoppingProductListData.getItem();
                int quantity = shoppingProductListData.getItemQuantity();
                ProductOrderIntentData productOrderIntentData = new ProductOrderIntentData(ApplicationCommonData.PRODUCT_ORDER_TYPE_MALL_PRODUCT_VIEW,
                        productDetailData.getId(), quantity, mallProductViewIntentData.getItemId(), receiveMallData.getNFTEnable());
                Intent intent = new Intent(mContext, ProductOrderActivity.class);
                intent.putExtra("ProductOrderData", productOrderIntentData);
                startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY);
            }else {
                Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the statement for a transaction id, or sign-in when the user id is blank; a RETURN or
     * NONE result from it reloads this screen.
     */
    private void goTransactionStatementActivity(String transactionId){
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            TransactionStatementIntentData transactionStatementIntentData = new TransactionStatementIntentData(ApplicationCommonData.TRANSACTION_STATEMENT_TYPE_MALL_PRODUCT_VIEW, transactionId);
            Intent intent = new Intent(mContext, TransactionStatementActivity.class);
            intent.putExtra("TransactionStatementData", transactionStatementIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY);
        }
    }

    /**
     * Starts sign-in with the given type; onActivityResult reloads when the returned type is
     * SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT.
     */
    private void goSigninSelectorActivity(int operationCode){
        SigninSelectorIntentData data = new SigninSelectorIntentData(operationCode);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", data);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }



    /**
     * Reloads after the image viewer, order or statement screens return their reload codes and
     * after sign-in returns the default type; web view results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY){
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY_RETURN){
                onRefresh();
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY){
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_RETURN){
                onRefresh();
            }else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_ORDER_ACTIVITY_COMPLETE) {
                // data is read without a null check here and in the sign-in branch, so these
                // result codes require a returned intent.
                ReturnProductOrderIntentData returnProductOrderIntentData = (ReturnProductOrderIntentData) data.getSerializableExtra("ReturnProductOrderData");
                if (returnProductOrderIntentData != null
                        && returnProductOrderIntentData.getProductOrderType() == ApplicationCommonData.PRODUCT_ORDER_TYPE_MALL_PRODUCT_VIEW
                        && returnProductOrderIntentData.getTransactionId() != null
                        && !returnProductOrderIntentData.getTransactionId().trim().equals("")) {
                    if (returnProductOrderIntentData.getProductOrderType() != ApplicationCommonData.PRODUCT_ORDER_TYPE_MALL_PRODUCT_VIEW) {
                        goTransactionStatementActivity(returnProductOrderIntentData.getTransactionId());
                    }
                }
            }
        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY){
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData returnData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if (returnData != null && returnData.getSigninSelectorType() == ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT) {
                    onRefresh();
                }
            }
        }else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_WEB_VIEW_ACTIVITY) {

        }else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY){
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_RETURN){
                onRefresh();
            }else if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TRANSACTION_STATEMENT_ACTIVITY_NONE){
                onRefresh();
            }
        }
    }

    /**
     * Requests ads for the MALL-PRODUCT-VIEW UI code and feeds the banner. The body is a JSON
     * object with the code quoted as a string: code 7 gives {"ui":"7"}. Failures and non-success
     * codes leave the current banner unchanged.
     */
    private void advertisementData(){
        int uiTypeCode = ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_UI, "MALL-PRODUCT-VIEW");
        String dataRequest = "{\"ui\":\"" + uiTypeCode  +"\"}";
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_ADVERTISEMENT_LIST, dataRequest, new DataModule.DataModuleListener<List<DataItemTypeAdvertisementData>>() {
            @Override
            public void onResult(int resultCode, List<DataItemTypeAdvertisementData> dataItemTypeAdvertisementDataList) {
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (dataItemTypeAdvertisementDataList != null && dataItemTypeAdvertisementDataList.size() > 0) {
                        List<AdvertisementInfoItem> list = new ArrayList<>();
                        for(int i=0; i<dataItemTypeAdvertisementDataList.size(); i++){
                            // MAIN-BANNER items get 720 by 320, SUB-BANNER 720 by 140, and any
                            // other type 0 by 0; ads without an image are skipped, and each kept
                            // ad uses its first image.
                            int height = 0;
                            int width = 0;
                            DataItemTypeAdvertisementData advertisementData = dataItemTypeAdvertisementDataList.get(i);
                            if(advertisementData.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "MAIN-BANNER")){
                                height = 320;
                                width = 720;
                            }else if(advertisementData.getType() == ((MainApplication) mContext).getAppCodeData().getAdvertisement().getCode(ApplicationCommonData.ADVERTISEMENT_TYPE, "SUB-BANNER")){
                                height = 140;
                                width = 720;
                            }
                            if(advertisementData.getImages() != null && advertisementData.getImages().size()>0) {
                                list.add(new AdvertisementInfoItem(advertisementData.getId(), width, height, advertisementData.getImages().get(0).getPath(), advertisementData.getLinkType(), advertisementData.getLink()));
                            }
                        }
                        setAdvertisementBannerView(list);
                    } else {
                        // An empty or null answer passes an empty list, which removes the banner.
                        List<AdvertisementInfoItem> list = new ArrayList<>();
                        setAdvertisementBannerView(list);
                    }
                }
            }
            @Override
            public void onFailure(int errorCode, String message){
            }
        });
    }

    /**
     * Fetches the signed-in user's info before ordering. A certification value equal to the NONE
     * code shows a fixed toast and starts authRequestData; otherwise a non-empty stored selection
     * opens the order screen. A failure or a non-success code only hides the progress overlay.
     */
    private void loadUserData(){
        ((MainApplication) mContext).progressON(getActivity());


        // The request body is an empty JSON object, {}.
        StringBuilder request_message = new StringBuilder();
        request_message.append("{");
        request_message.append("}");

        // communication data of load users
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_MY_USER_INFO, request_message.toString(), new DataModule.DataModuleListener<DataItemTypeUserDetailData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeUserDetailData mallProductUserData) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (mallProductUserData != null) {

                        UserCodeData userCodeData = ((MainApplication) mContext).getAppCodeData().getUser();
                        if (mallProductUserData.getCertificationAuth() == userCodeData.getCode(ApplicationCommonData.USER_CERTIFICATION_AUTH, "NONE")) {
                            Toast.makeText(mContext, "미인증 계정입니다.\n본인확인 후 이용 가능합니다.", Toast.LENGTH_LONG).show();
                            authRequestData();
                        } else if (shoppingProductList != null && shoppingProductList.size() != 0) {
                            goProductOrderActivity(shoppingProductList);
                        }
                        MMUtil.log("MyUserInfoFragment - loadData() : " + mallProductUserData.getType());

                    }

                }

            }

            @Override
            public void onFailure(int errorCode, String message){
                ((MainApplication) mContext).progressOFF(getActivity());
            }
        });
    }

    /**
     * Asks the server for certification form data; with data it opens the auth web view through
     * doAuth, and with no data or on failure it shows the auth-error toast. Both callbacks hide
     * the progress overlay.
     */
    private void authRequestData(){
        StringBuilder jsonRequest = new StringBuilder();

        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUTH_REQUEST, jsonRequest.toString(), new DataModule.DataModuleListener<DataItemTypeAuthInfoData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeAuthInfoData data) {
                ((MainApplication) mContext).progressOFF(getActivity());
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (data != null) {
                        doAuth(data);
                    } else {
                        Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                ((MainApplication) mContext).progressOFF(getActivity());
                Toast.makeText(mContext, getString(R.string.common_auth_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hands a fixed auth page address, plus the form data and auth id from the response, to
     * goAuthWebViewActivity.
     */
    private void doAuth(DataItemTypeAuthInfoData data){
        String requestUrl = "https://auth.mobilians.co.kr/goCashMain.mcash";

        String form_data = data.getFormData();
        String authId = data.getId();
        goAuthWebViewActivity(requestUrl, form_data, authId);
    }

    /**
     * A blank user id leads to sign-in instead; otherwise AuthWebViewActivity starts with the
     * given request code, and onActivityResult has no branch for that code.
     */
    private void goAuthWebViewActivity(String requestUrl, String formData, String authId){
        if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")){
            goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
        } else {
            AuthWebViewIntentData data = new AuthWebViewIntentData(1021, requestUrl, formData, authId);
            Intent intent = new Intent(mContext, AuthWebViewActivity.class);
            intent.putExtra("AuthWebViewData", data);
            startActivityForResult(intent, 6974);
        }
    }

    /**
     * Builds a short dynamic link to the product and then copies or shares it. The preview image
     * is the first detail image's path; if reading it throws, for example on a missing or empty
     * detail list, the catch block builds the same link without an image and returns. Both
     * completion listeners are tied to the activity.
     */
    private void setDynamicLink(int status){
        Uri link;
        try {
            link = Uri.parse(receiveMallData.getDetailImages().get(0).getPath());
        }catch (Exception e){
            e.printStackTrace();
            // share without a preview image
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(getPromotionDeepLink())
                    .setDomainUriPrefix("https://share-links.example")
                    .setIosParameters(new DynamicLink.IosParameters.Builder("IOS_BUNDLE_ID")
                            .setAppStoreId("APP_STORE_ID")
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
                                    .setTitle(receiveMallData.getTitle())
                                    .setImageUrl(null)
                                    .setDescription("두리안 앱에서 확인하세요!")
                                    .build())
                    .buildShortDynamicLink()
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                        // On success the short link is copied for IS_SHARE_COPY or sent through a
                        // chooser for IS_SHARE_LINK; a missing share target is swallowed. A failed
                        // task only logs its exception.
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            if (task.isSuccessful()) {
                                Uri shortLink = task.getResult().getShortLink();
                                try {
                                    if (status == IS_SHARE_COPY) {
                                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("label", shortLink.toString());
                                        clipboard.setPrimaryClip(clip);
                                        Toast.makeText(mContext, "\uacf5\uc720\ub9c1\ud06c\uac00 \ud074\ub9bd\ubcf4\ub4dc\uc5d0 \ubcf5\uc0ac\ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
                                    } else if (status == IS_SHARE_LINK) {
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                        shareIntent.setType("text/plain");
                                        startActivity(Intent.createChooser(shareIntent, "Share"));
                                    }
                                }catch (ActivityNotFoundException e) {
                                }
                            } else {
                                Log.e("ERROR !! ", task.getException().toString());
                            }
                        }
                    });
            return;
        }
        // Same link as in the catch block, but with the detail image as the social preview.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(getPromotionDeepLink())
                .setDomainUriPrefix("https://share-links.example")
                .setIosParameters(new DynamicLink.IosParameters.Builder("IOS_BUNDLE_ID")
                        .setAppStoreId("APP_STORE_ID")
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
                                .setTitle(receiveMallData.getTitle())
                                .setImageUrl(link)
                                .setDescription("두리안 앱에서 확인하세요!")
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    // Same handling as in the image-less branch above.
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            try {
                                if (status == IS_SHARE_COPY) {
                                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("label", shortLink.toString());
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(mContext, "\uacf5\uc720\ub9c1\ud06c\uac00 \ud074\ub9bd\ubcf4\ub4dc\uc5d0 \ubcf5\uc0ac\ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
                                } else if(status == IS_SHARE_LINK){
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                                    shareIntent.setType("text/plain");
                                    startActivity(Intent.createChooser(shareIntent, "Share"));
                                }
                            }catch (ActivityNotFoundException e) {
                            }
                        } else {
                            Log.e("ERROR !! ", task.getException().toString());
                        }
                    }
                });
    }

    /**
     * Deep link carrying the item id as code and mall as type, for example ?code=42&type=mall for
     * item 42; the id is concatenated without encoding.
     */
    private Uri getPromotionDeepLink(){
        Uri deepLink = Uri.parse("https://shop-share.example/" + "share" + "?code=" + mallProductViewIntentData.getItemId() + "&type=" + "mall");
        return deepLink;
    }

}
