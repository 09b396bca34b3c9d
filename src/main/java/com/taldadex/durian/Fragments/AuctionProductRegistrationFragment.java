/*
 * Builds and drives the auction product form, both for a new listing and for editing an existing
 * one, then submits it and uploads any newly picked images. onActivityCreated builds the section
 * views and fills the shared form fields either from the edit intent data or from registration
 * defaults. Picker results from bottom sheets, the text input activity and the image picker write
 * back into those fields through the setProduct methods, which also refresh the button labels. On
 * the complete button, doRegistrationNupdate checks the fields in a fixed order, serializes them
 * with Gson and passes them to uploadData or updateData; the server reply then decides whether
 * uploadImageData runs next. Final outcomes reach the host only through the listener's onGoBack
 * and onGoCompleteBack.
 */
package com.taldadex.durian.Fragments;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dh.util.DHFileUtil;
import com.dh.util.DHUtil;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.IntentData.AuctionProductEditIntentData;
import com.taldadex.durian.Activities.IntentData.AuctionProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.NumberInputType2BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType2BottomSheetData;
import com.taldadex.durian.BottomSheet.ProductCategoryInputBottomSheet;
import com.taldadex.durian.BottomSheet.ProductCategoryInputBottomSheetData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentData.ComponentRecyclerViewHorizontalSnapViewData;
import com.taldadex.durian.Components.ComponentData.ComponentRecyclerViewHorizontalSnapViewOptionData;
import com.taldadex.durian.Components.ComponentData.ComponentTitleLinkViewData;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.ComponentRecyclerViewHorizontalSnapView;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.GenericRecyclerViewHorizontalSnapViewHolder;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewAdapter;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewHolderImageInputItem;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewHolderOptionItem;
import com.taldadex.durian.Data.AppCode.AppCodeDataItem;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeProductRegistrationData;
import com.taldadex.durian.DataModule.TxItemTypeProductRegistrationDataOption;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.FilterUtil;
import com.taldadex.durian.R;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Receives clicks from its own buttons, title link views, menu views, the image snap view and two
 * bottom sheets, all routed back into this one fragment. Form state lives in plain fields, so each
 * callback updates a field and then calls the matching setter to redraw its label.
 */
public class AuctionProductRegistrationFragment  extends GenericFragment implements View.OnClickListener,
        ComponentTitleLinkView.ComponentTitleLinkViewListener,
        ComponentMenuView.ComponentMenuViewListener,
        ProductCategoryInputBottomSheet.ProductCategoryInputBottomSheetListener,
        NumberInputType2BottomSheet.NumberInputType2BottomSheetListener,
        LabeledSwitch.OnSwitchToggledListener,
        ComponentRecyclerViewHorizontalSnapView.ComponentRecyclerViewHorizontalSnapViewListener {

    /**
     *  AuctionProductRegistrationFragment에서 발생할 수 있는 이벤트를 처리하기 위한 interface
     */
    public interface AuctionProductRegistrationFragmentListener extends GenericFragmentListener {
        /**
         * Called when the form is abandoned or a request fails in a way that ends the screen;
         * resultCode tells the host whether there is anything to refresh, for example the RETURN
         * code after a failed upload or the NONE code when access is invalid.
         */
        void onGoBack(AuctionProductRegistrationFragment auctionProductRegistrationFragment, int resultCode);
        /**
         * Called after the product and its images are stored, with the product id taken from the
         * server reply, so the host can open or refresh that product.
         */
        void onGoCompleteBack(AuctionProductRegistrationFragment auctionProductRegistrationFragment, String id);
    }
    /**
     * Host callback set in newInstance; every use is guarded by a null check, so a null listener
     * just means results are shown as toasts only.
     */
    private AuctionProductRegistrationFragmentListener auctionProductRegistrationFragmentListener = null;
    /**
     * Decides the mode (edit, auction room registration or neither) in onActivityCreated and again
     * in doRegistrationNupdate; it must be set before onActivityCreated runs, because its type is
     * read there without a null check.
     */
    private AuctionProductRegistrationIntentData auctionProductRegistrationIntentData;

    /**
     * Inflated once and kept, so onCreateView returns the same view tree if it is called again
     * while the fragment instance lives.
     */
    private View mainView;
    private LinearLayout fragment_auction_product_registration_transaction_type_component;
    private LinearLayout fragment_auction_product_registration_transaction_section_component;
    private FrameLayout fragment_auction_product_registration_product_category_input_button;
    private TextView fragment_auction_product_registration_product_category_input_button_titleview;
    private ImageView fragment_auction_product_registration_product_category_input_button_iconview;
    private LinearLayout fragment_auction_product_registration_product_game_info_input;
    private FrameLayout fragment_auction_product_registration_product_game_info_input_button;
    private TextView fragment_auction_product_registration_product_game_info_input_button_titleview;
    private LinearLayout fragment_auction_product_registration_image_input_component;
    private LinearLayout fragment_auction_product_registration_image_input;
    private ComponentRecyclerViewHorizontalSnapView componentRecyclerViewHorizontalSnapView;
    private LinearLayout fragment_auction_product_registration_image_info1;
    private LinearLayout fragment_auction_product_registration_product_title_input_component;
    private FrameLayout fragment_auction_product_registration_product_title_input_button;
    private TextView fragment_auction_product_registration_product_title_input_button_titleview;
    private LinearLayout fragment_auction_product_registration_product_price_input_component;
    private FrameLayout fragment_auction_product_registration_product_price_input_button;
    private TextView fragment_auction_product_registration_product_price_input_button_titleview;
    private LinearLayout fragment_auction_product_registration_delivery_type_area;
    private LinearLayout fragment_auction_product_registration_courier_service_area;
    private RelativeLayout fragment_auction_product_registration_courier_service_button;
    private LabeledSwitch fragment_auction_product_registration_courier_service_button_checkbox;
    private LinearLayout fragment_auction_product_registration_courier_service_component;
    private LinearLayout fragment_auction_product_registration_delivery_type_component;
    private FrameLayout fragment_auction_product_registration_delivery_cost_input_button;
    private TextView fragment_auction_product_registration_delivery_cost_input_button_titleview;
    private LinearLayout fragment_auction_product_registration_direct_deal_area;
    private RelativeLayout fragment_auction_product_registration_direct_deal_button;
    private LabeledSwitch fragment_auction_product_registration_direct_deal_button_checkbox;
    private FrameLayout fragment_auction_product_registration_direct_deal_location_input_button;
    private TextView fragment_auction_product_registration_direct_deal_location_input_button_titleview;
    private LinearLayout fragment_auction_product_registration_product_description_input_component;
    private FrameLayout fragment_auction_product_registration_product_description_input_button;
    private TextView fragment_auction_product_registration_product_description_input_button_titleview;
    private FrameLayout fragment_auction_product_registration_complete_button;
    private TextView fragment_auction_product_registration_complete_button_titleview;

    // 거래유형
    private int transactionType = -1;
    // 구분 USED (중고) / OTC (신품) / GAME (게임)
    private int transactionSection = -1;
    /**
     * One category per section is kept so switching sections does not lose a choice;
     * doRegistrationNupdate picks the one that matches transactionSection, and the category bottom
     * sheet writes back into the one named by its classification.
     */
    private int transactionUsedCategory = -1;
    private int transactionOTCCategory = -1;
    private int transactionGameCategory = -1;
    /**
     * Code of the delivery type chosen in the delivery menu; it only reaches the request when the
     * section is USED and the courier switch is on.
     */
    private int transactionDeliveryType = -1;
    // 통화단위
    private int productPriceCurrencyType = -1;
    /**
     * -1 is the unset value: setProductPrice shows the placeholder for any value not above 0, and
     * doRegistrationNupdate rejects anything below 0.
     */
    private double currentProductPrice = -1;
    private int deliveryCostCurrencyType = -1;
    /**
     * Same -1 unset convention as the product price; it is required (0 or more) only for a prepaid
     * courier delivery in the USED section.
     */
    private double currentDeliveryCost = -1;
    /**
     * Filled from edit data, set to an empty string for registration, and replaced by the text
     * input activity; empty or blank text fails validation.
     */
    private String productTitle;
    private String productDescription;
    /**
     * Mirrors of the two switches, set by their toggle listeners and by setCheckboxCourierService
     * and setCheckboxDirectDeal; validation reads these fields, not the switch widgets.
     */
    private boolean isCheckCourierService = false;
    private boolean isCheckDirectDeal = false;
    /**
     * Only sent when the direct deal switch is on in the USED section, trimmed; otherwise the
     * request carries an empty location.
     */
    private String directDealLocation;


    /** uploadImageData 수행할 때 모드*/
    public static final int AUCTION_PRODUCT_REGISTRATION_MODE = 1000;
    /**
     * Passed to uploadImageData only to choose between registration and editing toasts once the
     * image upload finishes.
     */
    public static final int AUCTION_PRODUCT_EDIT_MODE = 2000;

    /**
     * Fields are assigned directly on the new instance rather than through an arguments bundle;
     * the intent data must be non-null for onActivityCreated to run.
     */
    public static AuctionProductRegistrationFragment newInstance(FragmentViewItem fragmentViewItem,
                                                                 boolean isFirstView,
                                                                 AuctionProductRegistrationIntentData auctionProductRegistrationIntentData,
                                                                 AuctionProductRegistrationFragmentListener auctionProductRegistrationFragmentListener) {

        AuctionProductRegistrationFragment auctionProductRegistrationFragment = new AuctionProductRegistrationFragment();

        auctionProductRegistrationFragment.fragmentViewItem = fragmentViewItem;
        auctionProductRegistrationFragment.isFirstView = isFirstView;

        auctionProductRegistrationFragment.auctionProductRegistrationIntentData = auctionProductRegistrationIntentData;
        auctionProductRegistrationFragment.auctionProductRegistrationFragmentListener = auctionProductRegistrationFragmentListener;

        return auctionProductRegistrationFragment;
    }

    public AuctionProductRegistrationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only once keeps the views built in onActivityCreated attached to the same
        // tree.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_auction_product_registration, container, false);

            // The application context is kept instead of the activity; every later
            // ((MainApplication) mContext) cast depends on this being the MainApplication
            // instance.
            mContext = getActivity().getApplicationContext();
        }

        return mainView;
    }

    /**
     * Builds the whole form and then fills it; the order matters because the mode branch at the
     * end calls setMenuView on menu views and setters that touch text views, all of which must
     * already be found or created above.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MMUtil.log("AuctionProductRegistrationFragment - onActivityCreated()");

        // Used only for the local names of the trade type and delivery type buttons built below.
        String appLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData codeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        // Every selection starts at the table's NONE code for its group, replacing the -1 field
        // defaults, so the later NONE checks in validation and in setProductCategory work even if
        // no branch below overrides a value.
        transactionType = codeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE");
        transactionSection = codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE");
        transactionUsedCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
        transactionOTCCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
        transactionGameCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
        transactionDeliveryType = codeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");

        // Both currencies start at NONE; the mode branch below sets KRW or the edited currency
        // through setProductPrice and setProductDeliveryCost.
        productPriceCurrencyType = codeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "NONE");
        deliveryCostCurrencyType = codeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "NONE");

        /** 거래형태 */
        fragment_auction_product_registration_transaction_type_component = mainView.findViewById(R.id.fragment_auction_product_registration_transaction_type_component);

        // Shared styling for each section header: a 32 high white bar with top and bottom padding
        // of 8; only the title string differs between sections.
        CommonComponentData transactionTypeTitleLinkViewCommonComponentData = new CommonComponentData(0, 32, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData transactionTypeTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, transactionTypeTitleLinkViewCommonComponentData,
                getString(R.string.fragment_auction_product_registration_product_title_link_view_transaction_type_title));
        ComponentTitleLinkView transactionTypeTitleLinkView = new ComponentTitleLinkView(mContext, "TransactionTypeTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, transactionTypeTitleLinkViewData, this);
        fragment_auction_product_registration_transaction_type_component.addView(transactionTypeTitleLinkView);

        // The trade type menu offers a single SELL button whose code and local name come from the
        // product code table; selecting it goes through onClickMenuCell with view id
        // TransactionTypeMenuView.
        List<MenuCellButtonType2Item> transactionTypeMenuCellButtonItemList = new ArrayList<>();
        transactionTypeMenuCellButtonItemList.add(new MenuCellButtonType2Item("SELL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9, R.drawable.content_selected_box, R.drawable.content_unselected_box, codeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"),
                codeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL", appLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));

        CommonComponentData transactionTypeMenuViewCommonComponentData = new CommonComponentData(0, 0, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentMenuViewData transactionTypeMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE3, transactionTypeMenuViewCommonComponentData,
                null, null, null, transactionTypeMenuCellButtonItemList);
        // The view id string given here is what onClickMenuCell compares against, so renaming it
        // here requires the same change there.
        ComponentMenuView transactionTypeMenuView = new ComponentMenuView(mContext, "TransactionTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, transactionTypeMenuViewData, this);
        fragment_auction_product_registration_transaction_type_component.addView(transactionTypeMenuView);

        /** 구분 */
        fragment_auction_product_registration_transaction_section_component = mainView.findViewById(R.id.fragment_auction_product_registration_transaction_section_component);

        CommonComponentData transactionSectionTitleLinkViewCommonComponentData = new CommonComponentData(0, 32, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData transactionSectionTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, transactionSectionTitleLinkViewCommonComponentData,
                getString(R.string.fragment_auction_product_registration_product_title_link_view_transaction_section_title));
        ComponentTitleLinkView transactionSectionTitleLinkView = new ComponentTitleLinkView(mContext, "TransactionSectionTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, transactionSectionTitleLinkViewData, this);
        fragment_auction_product_registration_transaction_section_component.addView(transactionSectionTitleLinkView);

        /** 카테고리 */
        fragment_auction_product_registration_product_category_input_button = mainView.findViewById(R.id.fragment_auction_product_registration_product_category_input_button);
        // Clicks on the category button open the category bottom sheet for the current section in
        // onClick; the title view is redrawn by setProductCategory.
        fragment_auction_product_registration_product_category_input_button.setOnClickListener(this);
        fragment_auction_product_registration_product_category_input_button_titleview = mainView.findViewById(R.id.fragment_auction_product_registration_product_category_input_button_titleview);
        fragment_auction_product_registration_product_category_input_button_iconview = mainView.findViewById(R.id.fragment_auction_product_registration_product_category_input_button_iconview);

        /** 게임정보 */
        fragment_auction_product_registration_product_game_info_input = mainView.findViewById(R.id.fragment_auction_product_registration_product_game_info_input);
        // The game info row is made visible only for the GAME section in edit mode, and its click
        // is dispatched by tag in onClick.
        fragment_auction_product_registration_product_game_info_input_button = mainView.findViewById(R.id.fragment_auction_product_registration_product_game_info_input_button);
        fragment_auction_product_registration_product_game_info_input_button.setOnClickListener(this);
        fragment_auction_product_registration_product_game_info_input_button_titleview = mainView.findViewById(R.id.fragment_auction_product_registration_product_game_info_input_button_titleview);

        /** 상품이미지 */
        fragment_auction_product_registration_image_input_component = mainView.findViewById(R.id.fragment_auction_product_registration_image_input_component);
        CommonComponentData productImageTitleLinkViewCommonComponentData = new CommonComponentData(0, 32, "#FFFFFF",
                new MarginDataType(0, 10, 0, 0), new PaddingDataType(0, 8, 0, 0));
        ComponentTitleLinkViewData productImageTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, productImageTitleLinkViewCommonComponentData,
                getString(R.string.fragment_auction_product_registration_product_title_link_view_product_image_title));
        ComponentTitleLinkView productImageTitleLinkView = new ComponentTitleLinkView(mContext, "ProductImageTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, productImageTitleLinkViewData, this);
        fragment_auction_product_registration_image_input_component.addView(productImageTitleLinkView);

        fragment_auction_product_registration_image_input = mainView.findViewById(R.id.fragment_auction_product_registration_image_input);
        // The image strip is 100 high; its items get a left margin of 20 through the second
        // MarginDataType.
        CommonComponentData productImageHorizontalSnapViewCommonComponentData = new CommonComponentData(0, 100, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentRecyclerViewHorizontalSnapViewData productImageHorizontalSnapViewData = new ComponentRecyclerViewHorizontalSnapViewData(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_IMAGE_INPUT, productImageHorizontalSnapViewCommonComponentData,
                new MarginDataType(20, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));

        // Kept in a field because uploadImageData, doRegistrationNupdate, goImageViewerActivity
        // and the add and remove helpers all read or change its item list.
        componentRecyclerViewHorizontalSnapView = new ComponentRecyclerViewHorizontalSnapView(mContext, "ImageInputRecyclerViewHorizontalSnapView", ApplicationCommonData.COMPONENT_RECYLCER_VIEW_HORIZONTAL_SNAP_VIEW, productImageHorizontalSnapViewData, this);

        // Adds the 80 by 80 add-image cell; tapping it arrives in
        // onClickRecyclerViewHorizontalSnapViewHolder as an option item and starts the permission
        // check and image picker.
        ComponentRecyclerViewHorizontalSnapViewOptionData recyclerViewHorizontalSnapViewOptionData =
                new ComponentRecyclerViewHorizontalSnapViewOptionData(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_ADD, 80, 80, R.drawable.rectangle_corner_3_type_1_10, new MarginDataType(4, 4, 4, 4), new PaddingDataType(0, 0, 0, 0));
        componentRecyclerViewHorizontalSnapView.setComponentRecyclerViewHorizontalSnapViewOptionData(recyclerViewHorizontalSnapViewOptionData);

        fragment_auction_product_registration_image_input.addView(componentRecyclerViewHorizontalSnapView);

        // Info row shown by onClickMenuCell only when SELL is chosen in the USED section, matching
        // the rule in doRegistrationNupdate that such listings need an image.
        fragment_auction_product_registration_image_info1 = mainView.findViewById(R.id.fragment_auction_product_registration_image_info1);

        /** 상품명 */
        fragment_auction_product_registration_product_title_input_component = mainView.findViewById(R.id.fragment_auction_product_registration_product_title_input_component);
        CommonComponentData productTitleTitleLinkViewCommonComponentData = new CommonComponentData(0, 32, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData productTitleTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, productTitleTitleLinkViewCommonComponentData,
                getString(R.string.fragment_auction_product_registration_product_title_link_view_product_title_title));
        ComponentTitleLinkView productTitleTitleLinkView = new ComponentTitleLinkView(mContext, "ProductTitleTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, productTitleTitleLinkViewData, this);
        fragment_auction_product_registration_product_title_input_component.addView(productTitleTitleLinkView);

        // The title, price, cost, location and description buttons all open an editor; the result
        // is stored in a field and shown through the matching setter.
        fragment_auction_product_registration_product_title_input_button = mainView.findViewById(R.id.fragment_auction_product_registration_product_title_input_button);
        fragment_auction_product_registration_product_title_input_button.setOnClickListener(this);
        fragment_auction_product_registration_product_title_input_button_titleview = mainView.findViewById(R.id.fragment_auction_product_registration_product_title_input_button_titleview);

        /** 판매가격 */
        fragment_auction_product_registration_product_price_input_component = mainView.findViewById(R.id.fragment_auction_product_registration_product_price_input_component);
        CommonComponentData productPriceTitleLinkViewCommonComponentData = new CommonComponentData(0, 32, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData productPriceTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, productPriceTitleLinkViewCommonComponentData,
                getString(R.string.fragment_auction_product_registration_product_title_link_view_product_price_title));
        ComponentTitleLinkView productPriceTitleLinkView = new ComponentTitleLinkView(mContext, "ProductPriceTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, productPriceTitleLinkViewData, this);
        fragment_auction_product_registration_product_price_input_component.addView(productPriceTitleLinkView);

        // Opens the number bottom sheet in price mode; the answer comes back in
        // onNumberInputType2BottomSheet.
        fragment_auction_product_registration_product_price_input_button = mainView.findViewById(R.id.fragment_auction_product_registration_product_price_input_button);
        fragment_auction_product_registration_product_price_input_button.setOnClickListener(this);
        fragment_auction_product_registration_product_price_input_button_titleview = mainView.findViewById(R.id.fragment_auction_product_registration_product_price_input_button_titleview);

        /** 배송종류 */
        fragment_auction_product_registration_delivery_type_area = mainView.findViewById(R.id.fragment_auction_product_registration_delivery_type_area);

        // The courier row combines a tappable row, which only switches courier on, and a switch
        // that can turn it on or off.
        fragment_auction_product_registration_courier_service_area = mainView.findViewById(R.id.fragment_auction_product_registration_courier_service_area);
        fragment_auction_product_registration_courier_service_button = mainView.findViewById(R.id.fragment_auction_product_registration_courier_service_button);
        fragment_auction_product_registration_courier_service_button.setOnClickListener(this);
        fragment_auction_product_registration_courier_service_button_checkbox = mainView.findViewById(R.id.fragment_auction_product_registration_courier_service_button_checkbox);
        // The switch listener reads the courier component field when it fires, so the field being
        // assigned only after this registration is fine as long as no toggle happens before
        // onActivityCreated ends.
        fragment_auction_product_registration_courier_service_button_checkbox.setOnSwitchToggledListener(new LabeledSwitch.OnSwitchToggledListener() {
            @Override
            public void onClickSwitch(boolean isToggleOn) {
                MMUtil.e_log("courier_service :: "+isToggleOn);
                isCheckCourierService = isToggleOn;
                if (isCheckCourierService) {
                    fragment_auction_product_registration_courier_service_component.setVisibility(View.VISIBLE);

                } else {
                    fragment_auction_product_registration_courier_service_component.setVisibility(View.GONE);
                }
            }
        });

        // Holds the delivery type menu and the delivery cost button; hidden while courier service
        // is off.
        fragment_auction_product_registration_courier_service_component = mainView.findViewById(R.id.fragment_auction_product_registration_courier_service_component);

        fragment_auction_product_registration_delivery_type_component = mainView.findViewById(R.id.fragment_auction_product_registration_delivery_type_component);
        // Builds one button per delivery type from the code table, so the menu follows whatever
        // types the table lists.
        List<MenuCellButtonType2Item> transactionMenuCellButtonItemList = new ArrayList<>();
        List<AppCodeDataItem> deliveryTypeCodeData = codeData.getDeliveryType();
        for (int i=0; i<deliveryTypeCodeData.size(); i++) {
            AppCodeDataItem appCodeDataItem = deliveryTypeCodeData.get(i);
            // The NONE entry means no delivery and is not offered as a button; it is used instead
            // to mark courier service as off.
            if (appCodeDataItem.getCodeName().equals("NONE")) {
                continue;
            } else {
                transactionMenuCellButtonItemList.add(new MenuCellButtonType2Item(appCodeDataItem.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9, R.drawable.content_selected_box, R.drawable.content_unselected_box, appCodeDataItem.getCode(),
                        appCodeDataItem.getLocalName(appLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", ""));
            }
        }

        CommonComponentData deliveryTypeMenuViewCommonComponentData = new CommonComponentData(0, 0, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentMenuViewData deliveryTypeMenuViewData = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE3, deliveryTypeMenuViewCommonComponentData,
                null, null, null, transactionMenuCellButtonItemList);
        // Its view id DeliveryTypeMenuView is matched in onClickMenuCell, where picking PREPAID
        // shows the delivery cost button.
        ComponentMenuView deliveryTypeMenuView = new ComponentMenuView(mContext, "DeliveryTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, deliveryTypeMenuViewData, this);
        fragment_auction_product_registration_delivery_type_component.addView(deliveryTypeMenuView);

        // Delivery cost editor; the sheet is opened with the product price currency, and a
        // currency different from the current delivery cost currency resets the cost instead of
        // applying it.
        fragment_auction_product_registration_delivery_cost_input_button = mainView.findViewById(R.id.fragment_auction_product_registration_delivery_cost_input_button);
        fragment_auction_product_registration_delivery_cost_input_button.setOnClickListener(this);
        fragment_auction_product_registration_delivery_cost_input_button_titleview = mainView.findViewById(R.id.fragment_auction_product_registration_delivery_cost_input_button_titleview);

        /** 직거래 */
        fragment_auction_product_registration_direct_deal_area = mainView.findViewById(R.id.fragment_auction_product_registration_direct_deal_area);
        // The whole direct deal area starts hidden, and nothing in this class makes it visible
        // again, so the direct deal switch cannot be reached here.
        fragment_auction_product_registration_direct_deal_area.setVisibility(View.GONE);

        fragment_auction_product_registration_direct_deal_button = mainView.findViewById(R.id.fragment_auction_product_registration_direct_deal_button);
        fragment_auction_product_registration_direct_deal_button.setOnClickListener(this);
        fragment_auction_product_registration_direct_deal_button_checkbox = mainView.findViewById(R.id.fragment_auction_product_registration_direct_deal_button_checkbox);
        // Toggling on shows the location button and makes it clickable; toggling off hides it, so
        // a stale location cannot be edited while the feature is off.
        fragment_auction_product_registration_direct_deal_button_checkbox.setOnSwitchToggledListener(new LabeledSwitch.OnSwitchToggledListener() {
            @Override
            public void onClickSwitch(boolean isToggleOn) {
                MMUtil.e_log("direct_deal :: "+isToggleOn);
                isCheckDirectDeal = isToggleOn;
                if (isCheckDirectDeal) {
                    fragment_auction_product_registration_direct_deal_location_input_button.setVisibility(View.VISIBLE);
                    fragment_auction_product_registration_direct_deal_location_input_button.setClickable(true);

                } else {
                    fragment_auction_product_registration_direct_deal_location_input_button.setVisibility(View.GONE);
                    fragment_auction_product_registration_direct_deal_location_input_button.setClickable(false);
                }
            }
        });

        // Assigned after the switch listener above; the listener and setCheckboxDirectDeal reach
        // this field only when they run later.
        fragment_auction_product_registration_direct_deal_location_input_button = mainView.findViewById(R.id.fragment_auction_product_registration_direct_deal_location_input_button);
        fragment_auction_product_registration_direct_deal_location_input_button.setOnClickListener(this);
        fragment_auction_product_registration_direct_deal_location_input_button_titleview = mainView.findViewById(R.id.fragment_auction_product_registration_direct_deal_location_input_button_titleview);

        /** 상품설명 */
        fragment_auction_product_registration_product_description_input_component = mainView.findViewById(R.id.fragment_auction_product_registration_product_description_input_component);
        CommonComponentData productDescriptionTitleLinkViewCommonComponentData = new CommonComponentData(0, 32, "#FFFFFF",
                new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData productDescriptionTitleLinkViewData = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, productDescriptionTitleLinkViewCommonComponentData,
                getString(R.string.fragment_auction_product_registration_product_title_link_view_product_description_title));
        ComponentTitleLinkView productDescriptionTitleLinkView = new ComponentTitleLinkView(mContext, "ProductDescriptionTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, productDescriptionTitleLinkViewData, this);
        fragment_auction_product_registration_product_description_input_component.addView(productDescriptionTitleLinkView);

        fragment_auction_product_registration_product_description_input_button = mainView.findViewById(R.id.fragment_auction_product_registration_product_description_input_button);
        fragment_auction_product_registration_product_description_input_button.setOnClickListener(this);
        fragment_auction_product_registration_product_description_input_button_titleview = mainView.findViewById(R.id.fragment_auction_product_registration_product_description_input_button_titleview);

        /** 등록완료 */
        fragment_auction_product_registration_complete_button = mainView.findViewById(R.id.fragment_auction_product_registration_complete_button);
        // Tag REGISTRATION_COMPLETE_BUTTON in onClick leads to the sign-in screen when no user id
        // is stored, otherwise to doRegistrationNupdate.
        fragment_auction_product_registration_complete_button.setOnClickListener(this);
        fragment_auction_product_registration_complete_button_titleview = mainView.findViewById(R.id.fragment_auction_product_registration_complete_button_titleview);

        /** 초기화 */
        if (auctionProductRegistrationIntentData.getAuctionProductRegistrationType() == ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_EDIT) {
            // Edit mode: every field is taken from the product being edited, and each setter is
            // called so the labels and switches match the stored values.
            AuctionProductEditIntentData auctionProductEditIntentData = auctionProductRegistrationIntentData.getAuctionProductEditIntentData();

            // The section must be set before the category branches below, because the section code
            // decides which category field receives the edited category.
            transactionSection = auctionProductEditIntentData.getSection();
            transactionType = auctionProductEditIntentData.getTransactionType();

            // Selects the stored trade type in the menu; this has to run after
            // transactionTypeMenuView is created above.
            transactionTypeMenuView.setMenuView(transactionType);

            // USED keeps the edited category in transactionUsedCategory, fills the other two
            // category fields with fixed codes, hides game info and shows the delivery area.
            if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
                transactionUsedCategory = auctionProductEditIntentData.getCategory();
                transactionOTCCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTC");
                transactionGameCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");

                // Redraws the category label; a category equal to the NONE code would show the
                // placeholder text instead.
                setProductCategory(transactionUsedCategory);

                fragment_auction_product_registration_product_game_info_input.setVisibility(View.GONE);

                fragment_auction_product_registration_delivery_type_area.setVisibility(View.VISIBLE);

            } else if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "OTC")) {
                // OTC has no delivery section in this form, so the delivery area is hidden and
                // doRegistrationNupdate sends the NONE delivery option for it.
                transactionUsedCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
                transactionOTCCategory = auctionProductEditIntentData.getCategory();
                transactionGameCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");

                setProductCategory(transactionOTCCategory);

                fragment_auction_product_registration_product_game_info_input.setVisibility(View.GONE);

                fragment_auction_product_registration_delivery_type_area.setVisibility(View.GONE);

            } else if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "GAME")) {
                // GAME is the only section that shows the game info row.
                transactionUsedCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
                transactionOTCCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTC");
                transactionGameCategory = auctionProductEditIntentData.getCategory();

                setProductCategory(transactionGameCategory);

                fragment_auction_product_registration_product_game_info_input.setVisibility(View.VISIBLE);

                fragment_auction_product_registration_delivery_type_area.setVisibility(View.GONE);

            }

            // Existing images come in as URL items and are not uploaded again; only images added
            // later as Uri items go through uploadImageData.
            setProductImage(auctionProductEditIntentData.getImages());

            // The price keeps the stored currency; a price of 0 or below shows the placeholder.
            setProductPrice(auctionProductEditIntentData.getCurrencyCode(), auctionProductEditIntentData.getPrice());

            // A stored NONE delivery type means no courier: the switch goes off, PREPAID is
            // preselected for when the user turns courier back on, and the cost is reset to -1 in
            // KRW.
            if (auctionProductEditIntentData.getDeliveryType() == codeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                setCheckboxCourierService(false);

                transactionDeliveryType = codeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID");
                deliveryTypeMenuView.setMenuView(transactionDeliveryType);
                setProductDeliveryCost(codeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW"), -1);

            } else {
                // Any other delivery type turns the courier switch on and restores both the type
                // and the cost; the cost uses the product currency, since one currency code is
                // stored for both.
                setCheckboxCourierService(true);

                transactionDeliveryType = auctionProductEditIntentData.getDeliveryType();
                deliveryTypeMenuView.setMenuView(transactionDeliveryType);
                setProductDeliveryCost(auctionProductEditIntentData.getCurrencyCode(), auctionProductEditIntentData.getDeliveryCost());
            }

            // A blank stored location means the direct deal switch starts off; the text is still
            // passed to the label setter, which shows the placeholder when it is empty.
            directDealLocation = auctionProductEditIntentData.getLocation();
            if (directDealLocation.trim().equals("")) {
                setCheckboxDirectDeal(false);

            } else {
                setCheckboxDirectDeal(true);

            }
            setProductDirectDealLocation(directDealLocation);

            // Title and description go both into the fields used by validation and onto the
            // buttons, so an unchanged edit can be submitted directly.
            productTitle = auctionProductEditIntentData.getTitle();
            setProductTitle(productTitle);

            productDescription = auctionProductEditIntentData.getDescription();
            setProductDescription(productDescription);

        } else if (auctionProductRegistrationIntentData.getAuctionProductRegistrationType() == ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_AUCTION_ROOM_REGISTRATION) {

            /** default SELL 및 중고로 셋팅 */
            transactionUsedCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
            // Registration mode defaults: USED section with no category chosen, so the user must
            // pick a category before submitting.
            transactionOTCCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTC");
            transactionGameCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
            // The trade type is set to SELL below, so with USED the rule that a used SELL listing
            // needs at least one image applies from the start.
            transactionSection = codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
            setProductCategory(transactionUsedCategory);

            /** default SELL 및 중고로 셋팅 */
            transactionType = codeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
            // Matches the USED default: no game info row and the delivery area shown.
            fragment_auction_product_registration_product_game_info_input.setVisibility(View.GONE);
            fragment_auction_product_registration_delivery_type_area.setVisibility(View.VISIBLE);
            transactionTypeMenuView.setMenuView(transactionType);

            // An empty list leaves only the add-image cell in the strip.
            setProductImage(null);

            // -1 leaves the price unset, so submitting without entering a price fails the price
            // check.
            setProductPrice(codeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW"), -1);

            // Courier is on with PREPAID preselected and an unset cost, so submitting without a
            // cost shows the delivery cost error.
            setCheckboxCourierService(true);
            transactionDeliveryType = codeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID");
            deliveryTypeMenuView.setMenuView(transactionDeliveryType);
            setProductDeliveryCost(codeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW"), -1);

            // Direct deal starts off with an empty location, which is what doRegistrationNupdate
            // sends when the switch is off.
            setCheckboxDirectDeal(false);

            directDealLocation = "";

            setProductDirectDealLocation(directDealLocation);

            // Empty strings rather than null, so the setters can call length() and the labels show
            // their placeholders.
            productTitle = "";
            setProductTitle(productTitle);

            productDescription = "";
            setProductDescription(productDescription);

        } else {
            // Any other registration type cannot be shown: the fragment reports an access error
            // and asks the host to go back with the NONE result code.
            Toast.makeText(mContext, getString(R.string.common_auction_product_access_error), Toast.LENGTH_LONG).show();

            if (auctionProductRegistrationFragmentListener != null) {
                auctionProductRegistrationFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_NONE);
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
    }

    /**
     * No fragment events are handled; every event type falls to the default case.
     */
    @Override
    public void onFragmentEvent(int eventType) {
        switch (eventType) {
            default:
                break;
        }
    }

    /**
     * Back presses are only logged here; leaving the screen is left to the host.
     */
    @Override
    public void onBackPressed() {
        MMUtil.log("AuctionProductRegistrationFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("AuctionProductRegistrationFragment - onFragmentSelected()");
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("AuctionProductRegistrationFragment - onFragmentDeselected()");
    }

    /**
     * 상품데이터 등록 요청하기
     * @param data
     */
    private void uploadData(String data) {

        /** progressON */
        ((MainApplication) mContext).progressON(getActivity());

        // Sends the serialized product as a registration request; the progress indicator shown
        // above stays on while images are uploaded and is turned off in each terminal branch.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, data, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                // Results other than a success code are not handled in this callback.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // A missing id or a baseOption of 0 is treated as a failed registration: the
                    // progress is cleared, an error is shown and the host is asked to go back with
                    // the RETURN code.
                    if (resultData == null ||
                            resultData.getId() == null ||
                            resultData.getId().trim().equals("") ||
                            resultData.getBaseOption() == 0) {

                        ((MainApplication) mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, getString(R.string.common_auction_product_registration_error),
                                Toast.LENGTH_LONG).show();

                        if (auctionProductRegistrationFragmentListener != null) {
                            auctionProductRegistrationFragmentListener.onGoBack(AuctionProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                        }

                    } else {
                        // baseOption 1 means images must follow, so the new product id is passed
                        // on to uploadImageData, which keeps the progress indicator up; -1 means
                        // the product is complete without images.
                        if (resultData.getBaseOption() == 1) {
                            /** 이미지 업로드 하기 */
                            uploadImageData(resultData.getId(), AUCTION_PRODUCT_REGISTRATION_MODE);

                        } else if (resultData.getBaseOption() == -1) {
                            ((MainApplication) mContext).progressOFF(getActivity());

                            /** 이미지가 없는 상품정보 업로드하고 나서 여기가 호출된다. */
                            Toast.makeText(mContext, getString(R.string.common_auction_product_registration_complete),
                                    Toast.LENGTH_LONG).show();

                            // On completion the host receives the server id, not anything held
                            // locally.
                            if (auctionProductRegistrationFragmentListener != null) {
                                auctionProductRegistrationFragmentListener.onGoCompleteBack(AuctionProductRegistrationFragment.this, resultData.getId());
                            }
                        }
                    }
                }
            }

            // Every failure turns off the progress; the packet and sign-in failures also reset the
            // stored user info with init(), so the user must sign in again, while the response
            // failures show the server's own message.
            @Override
            public void onFailure(int errorCode, String errorMessage) {

                ((MainApplication) mContext).progressOFF(getActivity());

                if ( errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE ) {
                    Toast.makeText(mContext, errorMessage,
                            Toast.LENGTH_LONG).show();

                } else if ( errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET ) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage,
                            Toast.LENGTH_LONG).show();

                } else if ( errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage,
                            Toast.LENGTH_LONG).show();

                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_auction_product_registration_error),
                            Toast.LENGTH_LONG).show();

                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_auction_product_registration_error),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 상품데이터 수정 요청하기
     * @param id
     * @param data
     */
    private void updateData(String id, String data) {

        /** progressON */
        ((MainApplication) mContext).progressON(getActivity());

        // Same flow as uploadData, but sends the edit to the product id from the edit intent data
        // and uses the editing messages.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_UPDATE, id, data, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {
                // Unlike uploadData, this reply is judged only by resultData, so an empty id or a
                // baseOption of 0 leads to the editing error and a RETURN back to the host.
                if (resultData == null ||
                        resultData.getId() == null ||
                        resultData.getId().trim().equals("") ||
                        resultData.getBaseOption() == 0) {

                    ((MainApplication) mContext).progressOFF(getActivity());
                    Toast.makeText(mContext, getString(R.string.common_auction_product_editing_error),
                            Toast.LENGTH_LONG).show();

                    if (auctionProductRegistrationFragmentListener != null) {
                        auctionProductRegistrationFragmentListener.onGoBack(AuctionProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                    }

                } else {
                    // baseOption 1 continues with uploadImageData in edit mode, so its final toast
                    // uses the editing wording.
                    if (resultData.getBaseOption() == 1) {
                        /** 이미지 업로드 하기 */
                        uploadImageData(resultData.getId(), AUCTION_PRODUCT_EDIT_MODE);

                    } else if (resultData.getBaseOption() == -1) {
                        ((MainApplication) mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, getString(R.string.common_auction_product_editing_complete),
                                Toast.LENGTH_LONG).show();

                        if (auctionProductRegistrationFragmentListener != null) {
                            auctionProductRegistrationFragmentListener.onGoCompleteBack(AuctionProductRegistrationFragment.this, resultData.getId());
                        }
                    }
                }
            }

            // Adds a FAILURE_BACK case that, besides the message, sends the host back with the
            // RETURN code; the other cases match uploadData.
            @Override
            public void onFailure(int errorCode, String errorMessage) {

                ((MainApplication) mContext).progressOFF(getActivity());

                if ( errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE ) {
                    Toast.makeText(mContext, errorMessage,
                            Toast.LENGTH_LONG).show();

                } else if ( errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK ) {
                    Toast.makeText(mContext, errorMessage,
                            Toast.LENGTH_LONG).show();
                    if (auctionProductRegistrationFragmentListener != null) {
                        auctionProductRegistrationFragmentListener.onGoBack(AuctionProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                    }

                } else if ( errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET ) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage,
                            Toast.LENGTH_LONG).show();

                } else if ( errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage,
                            Toast.LENGTH_LONG).show();

                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext, getString(R.string.common_auction_product_editing_error),
                            Toast.LENGTH_LONG).show();

                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext, getString(R.string.common_auction_product_editing_error),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
    * 상품 이미지 등록요청하기
    * @param id : 상품 id
    * @param mode : 이미지 등록 완료 후 모드값 (AUCTION_PRODUCT_REGISTRATION_MODE이면 상품등록, AUCTION_PRODUCT_EDIT_MODE이면 수정에 대한 메시지 Toast메시지 출력)
    */
    private void uploadImageData(String id, int mode) {
        // Collects every newly picked image, copies it into app storage, shrinks and rotates large
        // JPEG or PNG files, and sends them all to the product id in one multipart request.
        MMUtil.log("AuctionProductRegistrationFragment : uploadImageData - " + id);

        /** 리사이즈 기준 가로 값 */
        int imgResizeWidth = ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageResizeWidth();

        /** progressON */
        ((MainApplication) mContext).progressON(getActivity());

        // One part per uploaded image, all under the form field name img, in the order they appear
        // in the strip.
        ArrayList<MultipartBody.Part> imgParts = new ArrayList<>();

        /** 새로 추가된 이미지만 업로드한다. */
        List recyclerViewHorizontalSnapViewHolderList = componentRecyclerViewHorizontalSnapView.getItemList();
        // The loop index is the item's position in the strip, including the add-image cell, and is
        // reused to name the local copy.
        for (int index=0; index<recyclerViewHorizontalSnapViewHolderList.size(); index++) {
            Object object = recyclerViewHorizontalSnapViewHolderList.get(index);
            // The add-image cell is an option item, not an image input item, so it is skipped.
            if (object instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem) {
                RecyclerViewHorizontalSnapViewHolderImageInputItem recyclerViewHorizontalSnapViewHolderImageInputItem = (RecyclerViewHorizontalSnapViewHolderImageInputItem) object;

                File file;
                Uri uri = recyclerViewHorizontalSnapViewHolderImageInputItem.getImageUri();
                // Only Uri items without a URL are new; items loaded from the edit data carry a
                // URL and are already on the server.
                if (uri != null && recyclerViewHorizontalSnapViewHolderImageInputItem.getImageUrl() == null) {
                    // The file path is used only to read an extension from its name; the bytes
                    // themselves are read through the content resolver from the Uri.
                    String path = DHFileUtil.getFilePath(uri, mContext);
                    file = new File(path);

                    // Upload name is mm_, the user id, four random characters and the current time
                    // in milliseconds, plus the extension when one is found, for example
                    // mm_<uid>_<4 chars>_<millis>.jpg; the mm_ plus uid prefix is what the cleanup
                    // in the reply callbacks matches.
                    StringBuilder sfName = new StringBuilder();
                    sfName.append("mm_");
                    sfName.append(((MainApplication) mContext).getUserInfoData().getUid());
                    sfName.append("_");
                    sfName.append(DHUtil.getRandomString(4));
                    sfName.append("_");
                    sfName.append(System.currentTimeMillis());
                    // getFileExtensionFromUrl may return an empty string when the path has no
                    // clear extension, in which case the upload name ends without a dot.
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
                    if (fileExtension != null && !fileExtension.trim().equals("")) {
                        sfName.append(".");
                        sfName.append(fileExtension);
                    }
                    MMUtil.log("AuctionProductRegistrationFragment : fileName - " + sfName.toString());

                    /** Uri 로부터 파일 복사 */
                    InputStream in = null;
                    // The local copy is named localImgFile plus the strip index plus the
                    // extension, so two images in one upload never share a file, and deleteFiles
                    // can find every copy by that prefix.
                    File localImgFile = null;
                    try {
                        in = mContext.getContentResolver().openInputStream(uri);
                        // Copying the Uri's content into the files directory gives ExifInterface
                        // and FileInputStream a real path to open, which a content Uri does not.
                        localImgFile = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile"+index+"."+fileExtension);

                        // A null stream leaves localImgFile as an empty path reference with no
                        // copied bytes; any exception during the copy is only printed.
                        if (in != null) {
                            try {
                                OutputStream out = new FileOutputStream(localImgFile);
                                try {
                                    // Transfer bytes from in to out
                                    byte[] buf = new byte[1024];
                                    int len;
                                    // Copies in 1024 byte chunks until read returns 0 or -1; the
                                    // nested finally blocks close the output and then the input
                                    // even if a write fails.
                                    while ((len = in.read(buf)) > 0) {
                                        out.write(buf, 0, len);
                                    }
                                } finally {
                                    out.close();
                                }
                            } finally {
                                in.close();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    MMUtil.e_log("localImgFile :: "+localImgFile);


                    /** 이미지 사이즈 줄이기 */
                    int orientation = 0;
                    String mimeType = null;
                    InputStream is = null;
                    Bitmap resultBitmap = null;

                    try {
                        // The EXIF orientation is read from the local copy before decoding,
                        // because a decoded Bitmap carries no rotation information.
                        ExifInterface exif = new ExifInterface(localImgFile.toString());
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass reads only width, height and MIME type without allocating
                        // pixels, so the sample size can be chosen before the real decode.
                        options.inJustDecodeBounds = true;

                        is = new FileInputStream(localImgFile);
                        BitmapFactory.decodeStream(is, null, options);
                        int imageHeight = options.outHeight;
                        int imageWidth = options.outWidth;
                        mimeType = options.outMimeType;

                        // Only JPEG and PNG are resized; any other MIME type, such as a GIF or an
                        // unknown type, leaves resultBitmap null and the local copy is uploaded
                        // unchanged.
                        if (mimeType != null &&
                                (mimeType.equals("image/jpg") ||
                                        mimeType.equals("image/jpeg") ||
                                        mimeType.equals("image/png")) ) {

                            // sampleSize starts at 1, which means no downscaling; it only grows in
                            // powers of two.
                            int sampleSize = 1;

                            // With imgResizeWidth 1000 and a 4000 wide image, widthRatio is 2000;
                            // sampleSize becomes 2 because 2000 is at least 1000, then 4 because
                            // 1000 is at least 1000, and stops since 500 is smaller, giving a
                            // decoded width of 1000. A 1500 wide image gives widthRatio 750, so
                            // sampleSize stays 1.
                            if (imageWidth > imgResizeWidth) {
                                int widthRatio = imageWidth / 2;
                                while ((widthRatio/sampleSize) >= imgResizeWidth) {
                                    sampleSize *= 2;
                                }
                            }

                            // Decoding and rotation only happen when sampleSize is above 1;
                            // smaller images keep their original bytes and their original EXIF
                            // data.
                            if (sampleSize > 1) {
                                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                                // Calculate inSampleSize
                                decodeOptions.inSampleSize = sampleSize;

                                is = new FileInputStream(localImgFile);
                                // A second stream is opened because the bounds pass already
                                // consumed the first one.
                                resultBitmap = BitmapFactory.decodeStream(is, null, decodeOptions);

                                Matrix matrix = new Matrix();
                                // Only 90, 180 and 270 degree rotations are applied; flipped,
                                // transposed and normal orientations keep the decoded pixels as
                                // they are.
                                switch (orientation) {
                                    case ExifInterface.ORIENTATION_NORMAL:
                                        break;
                                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        matrix.postRotate(180);
                                        resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0,
                                                resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, true);
                                        break;
                                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                                        break;
                                    case ExifInterface.ORIENTATION_TRANSPOSE:
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        matrix.postRotate(90);
                                        resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0,
                                                resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, true);
                                        break;
                                    case ExifInterface.ORIENTATION_TRANSVERSE:
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        matrix.postRotate(270);
                                        resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0,
                                                resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, true);
                                        break;
                                    case ExifInterface.ORIENTATION_UNDEFINED:
                                        break;
                                    default:
                                        break;
                                }

                            }
                        }

                    } catch (IOException e) {
                        // 리사이즈에 실패하면 복사한 원본 파일을 그대로 보낸다.
                    }

                    // Stays null unless a resized bitmap was written, which is how the part
                    // building below falls back to the local copy.
                    File cacheFile = null;

                    // The resized bitmap is re-encoded into the cache directory under the upload
                    // name, so deleteCacheFile can later match it by the mm_ and uid prefix.
                    if (resultBitmap != null) {
                        OutputStream outStream;
                        try {
                            cacheFile = new File(mContext.getCacheDir(), sfName.toString());

                            cacheFile.createNewFile();

                            outStream = new FileOutputStream(cacheFile);

                            // PNG input stays PNG; everything else that reached this point is
                            // JPEG, written at quality 90.
                            if (mimeType != null && mimeType.equals("image/png")) {
                                resultBitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
                            } else {
                                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                            }

                            outStream.close();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }


                    RequestBody result;
                    // The resized cache file is sent when one was written; otherwise the
                    // unmodified local copy is sent, in both cases under the same upload file
                    // name.
                    if (cacheFile != null) {
                        result = RequestBody.create( MediaType.parse("multipart/form-data"), cacheFile);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("img", sfName.toString(), result);
                        imgParts.add(part);

                    } else {
                        result = RequestBody.create( MediaType.parse("multipart/form-data"), localImgFile);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("img", sfName.toString(), result);
                        imgParts.add(part);
                    }
                }
            }
        }

        // Sends all parts in one request to the product id; if there were no new Uri items the
        // list is empty and the request is still made.
        DataModule.getInstance().imageCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_IMAGE_UPLOAD, id, imgParts, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData resultData) {

                /** 캐시데이터 지우기 */
                String uid = ((MainApplication) mContext).getUserInfoData().getUid();
                // Temporary files are removed before anything else in both callbacks: cached
                // resized images by the mm_ and uid prefix, and local copies by the localImgFile
                // prefix.
                deleteCacheFile("mm_" +uid);
                deleteFiles("localImgFile");

                /** progressOFF */
                ((MainApplication) mContext).progressOFF(getActivity());

                // Only a success code with a non-empty id counts as done; a success code without
                // an id shows the mode's error toast and sends the host back with RETURN.
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (resultData == null ||
                            resultData.getId() == null ||
                            resultData.getId().trim().equals("")) {

                        // The mode constant only picks the wording; both modes treat success and
                        // failure the same way.
                        if (mode == AUCTION_PRODUCT_REGISTRATION_MODE) {
                            Toast.makeText(mContext, getString(R.string.common_auction_product_registration_error),
                                    Toast.LENGTH_LONG).show();

                        } else if ( mode == AUCTION_PRODUCT_EDIT_MODE) {
                            Toast.makeText(mContext, getString(R.string.common_auction_product_editing_error),
                                    Toast.LENGTH_LONG).show();
                        }

                        if (auctionProductRegistrationFragmentListener != null) {
                            auctionProductRegistrationFragmentListener.onGoBack(AuctionProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                        }

                    } else {
                        if (mode == AUCTION_PRODUCT_REGISTRATION_MODE) {
                            Toast.makeText(mContext, getString(R.string.common_auction_product_registration_complete),
                                    Toast.LENGTH_LONG).show();
                        } else if ( mode == AUCTION_PRODUCT_EDIT_MODE) {
                            Toast.makeText(mContext, getString(R.string.common_auction_product_editing_complete),
                                    Toast.LENGTH_LONG).show();
                        }
                        if (auctionProductRegistrationFragmentListener != null) {
                            auctionProductRegistrationFragmentListener.onGoCompleteBack(AuctionProductRegistrationFragment.this, resultData.getId());
                        }
                    }
                }
            }

            // Shares the error handling of uploadData, but the FAILURE and ERROR messages follow
            // the mode and no host callback is made.
            @Override
            public void onFailure(int errorCode, String errorMessage) {

                /** 캐시데이터 지우기 */
                String uid = ((MainApplication) mContext).getUserInfoData().getUid();
                deleteCacheFile("mm_" +uid);
                deleteFiles("localImgFile");

                /** progressOFF */
                ((MainApplication) mContext).progressOFF(getActivity());

                if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorMessage,
                            Toast.LENGTH_LONG).show();

                } else if ( errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET ) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage,
                            Toast.LENGTH_LONG).show();

                } else if ( errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorMessage,
                            Toast.LENGTH_LONG).show();

                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    if (mode == AUCTION_PRODUCT_REGISTRATION_MODE) {
                        Toast.makeText(mContext, getString(R.string.common_auction_product_registration_error),
                                Toast.LENGTH_LONG).show();

                    } else if ( mode == AUCTION_PRODUCT_EDIT_MODE) {
                        Toast.makeText(mContext, getString(R.string.common_auction_product_editing_error),
                                Toast.LENGTH_LONG).show();
                    }

                } else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    if (mode == AUCTION_PRODUCT_REGISTRATION_MODE) {
                        Toast.makeText(mContext, getString(R.string.common_auction_product_registration_error),
                                Toast.LENGTH_LONG).show();

                    } else if ( mode == AUCTION_PRODUCT_EDIT_MODE) {
                        Toast.makeText(mContext, getString(R.string.common_auction_product_editing_error),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    private void setProductGameInfo(String name) {

    }

    /**
     * 카테고리 셋팅하기
     * @param category
     */
    private void setProductCategory(int category) {
        // Looks up the language and code table each time, so the label follows the current app
        // language.
        String appLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData codeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder productCategoryInputButtonStringBuilder = new StringBuilder();
        // The NONE category shows the placeholder prompt in one color; any real category shows its
        // local name from the code table in another color.
        if (category == codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {
            productCategoryInputButtonStringBuilder.append(getString(R.string.fragment_auction_product_registration_product_category_input_button_title));
            fragment_auction_product_registration_product_category_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type27));
        } else {
            productCategoryInputButtonStringBuilder.append(codeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, category, appLanguage));
            fragment_auction_product_registration_product_category_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type28));
        }
        // From Android N the HTML is parsed with FROM_HTML_MODE_LEGACY; older versions use the
        // single-argument fromHtml. The same split is used in every label setter below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_auction_product_registration_product_category_input_button_titleview.setText(Html.fromHtml(productCategoryInputButtonStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_auction_product_registration_product_category_input_button_titleview.setText(Html.fromHtml(productCategoryInputButtonStringBuilder.toString()));
        }
    }

    /**
     * 상품 이미지 리스트 셋팅하기
     * @param images
     */
    private void setProductImage(List<ImageIntentData> images) {
        // Replaces the whole strip list, so calling this with null clears any previous images and
        // leaves only what the snap view adds itself.
        List recyclerViewHorizontalSnapViewHolderList = new ArrayList();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                ImageIntentData imageIntentData = images.get(i);
                // A path marks an image already on the server and becomes a URL item keeping its
                // id, list position, size and posted date; otherwise a Uri makes a new local item;
                // an entry with neither is dropped.
                if (imageIntentData.getPath() != null) {
                    RecyclerViewHorizontalSnapViewHolderImageInputItem optionItem = new RecyclerViewHorizontalSnapViewHolderImageInputItem(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT, ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT_URL, imageIntentData.getId(), imageIntentData.getPath(), i, imageIntentData.getSize(), imageIntentData.getPostedDate());

                    recyclerViewHorizontalSnapViewHolderList.add(optionItem);

                } else if (imageIntentData.getUri() != null) {
                    // Uri items carry only the Uri, so uploadImageData treats them as new uploads.
                    RecyclerViewHorizontalSnapViewHolderImageInputItem optionItem = new RecyclerViewHorizontalSnapViewHolderImageInputItem(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT, ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT_URI, imageIntentData.getUri());

                    recyclerViewHorizontalSnapViewHolderList.add(optionItem);
                }
            }
        }

        // Hands the list to the snap view, which owns the items from here; later reads go through
        // getItemList.
        componentRecyclerViewHorizontalSnapView.setRecyclerViewHorizontalSnapViewHolderList(recyclerViewHorizontalSnapViewHolderList);
    }

    /**
     * 상품 이미지 셋팅하기
     * @param uri
     */
    private void addProductImage(Uri uri) {

        // The path is only used to get the extension and file size for the GIF limit check.
        String path = DHFileUtil.getFilePath(uri, mContext);
        File file = new File(path);
        boolean isAdd = true;
        // The extension is lowercased so GIF and gif are treated the same.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        fileExtension = fileExtension.toLowerCase();

        // gif 는 리사이즈하지 않으므로 최대 용량을 넘으면 추가하지 않는다.
        if (fileExtension.equals("gif") && file.length() > ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageMaxCapacity()) {
            isAdd = false;
        }

        // Any non-GIF image is accepted regardless of size, because uploadImageData may shrink
        // JPEG and PNG files before sending.
        if (isAdd) {
            RecyclerViewHorizontalSnapViewHolderImageInputItem imageInputItem = new RecyclerViewHorizontalSnapViewHolderImageInputItem(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT, ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT_URI, uri);
            componentRecyclerViewHorizontalSnapView.addRecyclerViewHorizontalSnapViewHolder(imageInputItem);
            componentRecyclerViewHorizontalSnapView.scrollToEnd();
       } else {
            // An oversize GIF is refused with a toast and never enters the strip.
            Toast.makeText(mContext, getString(R.string.common_auction_product_image_exceed_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes by the item's current position, so it works whether the item came from the edit data
     * or was just picked.
     */
    private void removeProductImage(Object item) {
        int position = componentRecyclerViewHorizontalSnapView.getItemPosition(item);
        componentRecyclerViewHorizontalSnapView.removeRecyclerViewHorizontalSnapViewHolder(position);
    }

    /**
     * 제목 셋팅하기
     * @param title
     */
    private void setProductTitle(String title) {
        // A non-empty title is shown larger on one line, with line separators replaced by spaces;
        // an empty title shows the placeholder in the muted color.
        StringBuilder productTitleInputButtonStringBuilder = new StringBuilder();
        if (title.length() > 0) {
            productTitleInputButtonStringBuilder.append("<big>"); //시스템 폰트 확대
            // The line separator is used as a regular expression; on Android it is a newline, so
            // each newline becomes one space.
            productTitleInputButtonStringBuilder.append(title.replaceAll(System.getProperty("line.separator")," "));
            productTitleInputButtonStringBuilder.append("</big>"); //시스템 폰트 확대 종료
            fragment_auction_product_registration_product_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            productTitleInputButtonStringBuilder.append(getString(R.string.fragment_auction_product_registration_product_title_input_button_title));
            fragment_auction_product_registration_product_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }
        // The label is parsed as HTML, which is why the big tags take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_auction_product_registration_product_title_input_button_titleview.setText(Html.fromHtml(productTitleInputButtonStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_auction_product_registration_product_title_input_button_titleview.setText(Html.fromHtml(productTitleInputButtonStringBuilder.toString()));
        }
    }

    /**
     * 판매가격 셋팅하기
     * @param productPriceInputCurrencyType
     * @param productPrice
     */
    private void setProductPrice(int productPriceInputCurrencyType, double productPrice) {
        String appLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData codeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // Stores both values before formatting, so validation and the delivery cost logic see the
        // same currency and price that the label shows.
        this.productPriceCurrencyType = productPriceInputCurrencyType;
        this.currentProductPrice = productPrice;

        StringBuilder productPriceInputButtonStringBuilder = new StringBuilder();
        // Only a price above 0 is formatted with its currency name; 0 and the -1 unset value both
        // show the placeholder, although validation accepts 0.
        if (currentProductPrice > 0) {
            productPriceInputButtonStringBuilder.append(MMUtil.amountExpression(currentProductPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                    codeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, this.productPriceCurrencyType, appLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));
            fragment_auction_product_registration_product_price_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            // The placeholder uses the muted color, the same one used by the title, location and
            // description placeholders.
            productPriceInputButtonStringBuilder.append(getString(R.string.fragment_auction_product_registration_product_price_input_button_title));
            fragment_auction_product_registration_product_price_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_auction_product_registration_product_price_input_button_titleview.setText(Html.fromHtml(productPriceInputButtonStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_auction_product_registration_product_price_input_button_titleview.setText(Html.fromHtml(productPriceInputButtonStringBuilder.toString()));
        }
    }

    /**
     * 배송비 셋팅하기
     * @param productDeliveryCostInputCurrencyType
     * @param productDeliveryCost
     */
    private void setProductDeliveryCost(int productDeliveryCostInputCurrencyType, double productDeliveryCost) {
        String appLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData codeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        // onNumberInputType2BottomSheet calls this with -1 to clear the cost when currencies
        // differ, which brings back the placeholder.
        this.deliveryCostCurrencyType = productDeliveryCostInputCurrencyType;
        this.currentDeliveryCost = productDeliveryCost;

        StringBuilder productDeliveryCostInputButtonStringBuilder = new StringBuilder();
        // As with the price, only a cost above 0 is formatted; a prepaid cost of 0 still passes
        // validation.
        if (currentDeliveryCost > 0) {
            productDeliveryCostInputButtonStringBuilder.append(MMUtil.amountExpression(currentDeliveryCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                    codeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, this.deliveryCostCurrencyType, appLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));
            fragment_auction_product_registration_delivery_cost_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            productDeliveryCostInputButtonStringBuilder.append(getString(R.string.fragment_auction_product_registration_delivery_cost_input_button_title));
            fragment_auction_product_registration_delivery_cost_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_auction_product_registration_delivery_cost_input_button_titleview.setText(Html.fromHtml(productDeliveryCostInputButtonStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_auction_product_registration_delivery_cost_input_button_titleview.setText(Html.fromHtml(productDeliveryCostInputButtonStringBuilder.toString()));
        }
    }

    /**
     * 직거래 위치 셋팅하기
     * @param location
     */
    private void setProductDirectDealLocation(String location) {
        // Same single-line rendering as the title: newlines become spaces and the text is shown
        // larger.
        StringBuilder productLocationInputButtonStringBuilder = new StringBuilder();
        if (location.length() > 0) {
            productLocationInputButtonStringBuilder.append("<big>"); //시스템 폰트 확대
            // Only the label changes here; the field directDealLocation keeps its line breaks.
            productLocationInputButtonStringBuilder.append(location.replaceAll(System.getProperty("line.separator")," "));
            productLocationInputButtonStringBuilder.append("</big>"); //시스템 폰트 확대 종료
            fragment_auction_product_registration_direct_deal_location_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            productLocationInputButtonStringBuilder.append(getString(R.string.fragment_auction_product_registration_direct_deal_location_input_button_title));
            fragment_auction_product_registration_direct_deal_location_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_auction_product_registration_direct_deal_location_input_button_titleview.setText(Html.fromHtml(productLocationInputButtonStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_auction_product_registration_direct_deal_location_input_button_titleview.setText(Html.fromHtml(productLocationInputButtonStringBuilder.toString()));
        }
    }

    /**
     * 서술 설명 셋팅하기
     * @param description
     */
    private void setProductDescription(String description) {
        StringBuilder productDescriptionInputButtonStringBuilder = new StringBuilder();
        if (description.length() > 0) {
            productDescriptionInputButtonStringBuilder.append("<big>"); //시스템 폰트 확대
            // Unlike the title, newlines become br tags, so a multi-line description keeps its
            // lines on the button.
            productDescriptionInputButtonStringBuilder.append(description.replaceAll(System.getProperty("line.separator"),"<br>"));
            productDescriptionInputButtonStringBuilder.append("</big>"); //시스템 폰트 확대 종료
            fragment_auction_product_registration_product_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            productDescriptionInputButtonStringBuilder.append(getString(R.string.fragment_auction_product_registration_product_description_input_button_title));
            fragment_auction_product_registration_product_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment_auction_product_registration_product_description_input_button_titleview.setText(Html.fromHtml(productDescriptionInputButtonStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_auction_product_registration_product_description_input_button_titleview.setText(Html.fromHtml(productDescriptionInputButtonStringBuilder.toString()));
        }
    }

    /**
     * Sets the field, the switch and the visibility of the courier component together, so they
     * stay in step when changed from code.
     */
    private void setCheckboxCourierService(boolean isCheck) {
        isCheckCourierService = isCheck;
        if (isCheck) {
            fragment_auction_product_registration_courier_service_button_checkbox.setOn(true);
            fragment_auction_product_registration_courier_service_component.setVisibility(View.VISIBLE);

        } else {
            fragment_auction_product_registration_courier_service_button_checkbox.setOn(false);
            fragment_auction_product_registration_courier_service_component.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the courier switch: the location button is shown and clickable only while
     * direct deal is on.
     */
    private void setCheckboxDirectDeal(boolean isCheck) {
        isCheckDirectDeal = isCheck;
        if (isCheck) {
            fragment_auction_product_registration_direct_deal_button_checkbox.setOn(true);
            fragment_auction_product_registration_direct_deal_location_input_button.setVisibility(View.VISIBLE);
            fragment_auction_product_registration_direct_deal_location_input_button.setClickable(true);
        } else {
            fragment_auction_product_registration_direct_deal_button_checkbox.setOn(false);
            fragment_auction_product_registration_direct_deal_location_input_button.setVisibility(View.GONE);
            fragment_auction_product_registration_direct_deal_location_input_button.setClickable(false);
        }
    }

    /**
     * 등록하기 위해서 필요한 데이터 수집하고 서버로 전송하기
     */
    private void doRegistrationNupdate() {
        // Validates the form in a fixed order and stops at the first failure with a toast; only
        // when every check passes is a request built and sent.
        ProductCodeData codeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        /** 카데고리 설정하기 */
        int finalCategoryCode = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");

        /** 배송유형 설정하기*/
        int transactionDeliveryOption = codeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");

        // Picks the category field for the current section; only USED carries a delivery type, so
        // OTC and GAME keep the NONE delivery option.
        if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
            /** 중고 카데고리 설정하기 */
            finalCategoryCode = transactionUsedCategory;

            /** 택배배송 설정 */
            transactionDeliveryOption = transactionDeliveryType;

        } else if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "OTC")) {
            // OTC and GAME only set the category; their requests keep the NONE delivery option, a
            // delivery cost of 0 and an empty location.
            finalCategoryCode = transactionOTCCategory;

        } else if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "GAME")) {
            finalCategoryCode = transactionGameCategory;

        }

        // Checks run trade type, section, category, title (empty, length, filter), currency,
        // price, delivery (USED only), description (empty, filter) and images, in that order.
        if (transactionType == codeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE")) {

            Toast.makeText(mContext, getString(R.string.common_auction_product_transaction_type_error),
                    Toast.LENGTH_LONG).show();

        } else if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE")) {

            Toast.makeText(mContext, getString(R.string.common_auction_product_section_error),
                    Toast.LENGTH_LONG).show();

        } else {
            // A section whose category is still NONE cannot be submitted; for example a fresh
            // registration fails here until the category sheet returns a choice.
            if (finalCategoryCode == codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {
                Toast.makeText(mContext, getString(R.string.common_auction_product_category_error),
                        Toast.LENGTH_LONG).show();

            } else {
                // Null and whitespace-only titles are both rejected.
                if (productTitle == null || productTitle.trim().equals("")) {
                    Toast.makeText(mContext, getString(R.string.common_auction_product_title_error),
                            Toast.LENGTH_LONG).show();

                } else {
                    // The length limit comes from the app config and counts the untrimmed title.
                    if (productTitle.length() > ((MainApplication) mContext).getAppConfigData().getProductRegistrationTitleMaxLength()) {
                        Toast.makeText(mContext, getString(R.string.common_auction_product_title_length_error),
                                Toast.LENGTH_LONG).show();

                    } else {
                        // The same filter instance is reused later for the description.
                        FilterUtil filterUtil = new FilterUtil(getActivity());
                        HashMap<String, String> titleResult = filterUtil.FilterStr(productTitle);
                        // Status 1 means the filter matched a word; the matched keyword is put
                        // into the error text, which is shown through Html.fromHtml.
                        if (titleResult.get("status").equals("1")) {
                            Toast.makeText(mContext, Html.fromHtml(getString(R.string.common_app_str_filter_title_error, titleResult.get("keyword"))),
                                    Toast.LENGTH_LONG).show();

                        } else {
                            // The currency must be set; the price must be 0 or more, so the -1
                            // default fails with the price error.
                            if (productPriceCurrencyType == codeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "NONE")) {
                                Toast.makeText(mContext, getString(R.string.common_auction_product_currency_type_error),
                                        Toast.LENGTH_LONG).show();

                            } else if (currentProductPrice < 0) {
                                Toast.makeText(mContext, getString(R.string.common_auction_product_price_error),
                                        Toast.LENGTH_LONG).show();

                            } else {
                                // Defaults sent when the section is not USED or courier or direct
                                // deal is off: no delivery cost and an empty location.
                                double transactionDeliveryCost = 0;

                                /** 직거래 위치 설정하기 */
                                String transactionLocation = "";

                                // Delivery rules apply only to the USED section, and at least one
                                // of courier service or direct deal must be on.
                                if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
                                    if (!isCheckCourierService && !isCheckDirectDeal) {
                                        Toast.makeText(mContext, getString(R.string.common_auction_product_delivery_type_error),
                                                Toast.LENGTH_LONG).show();
                                        return;

                                    } else {

                                        // With courier on, a NONE delivery type is rejected;
                                        // PREPAID additionally needs a cost of 0 or more and sends
                                        // it, while other types send a cost of 0.
                                        if (isCheckCourierService) {
                                            if (transactionDeliveryOption == codeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                                                Toast.makeText(mContext, getString(R.string.common_auction_product_delivery_type_error),
                                                        Toast.LENGTH_LONG).show();
                                                return;

                                            } else if (transactionDeliveryOption == codeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
                                                // The -1 unset cost fails here, so a prepaid courier
                                                // listing must have a cost entered.
                                                if (currentDeliveryCost < 0) {
                                                    Toast.makeText(mContext, getString(R.string.common_auction_product_delivery_cost_empty),
                                                            Toast.LENGTH_LONG).show();
                                                    return;

                                                } else {
                                                    transactionDeliveryCost = currentDeliveryCost;
                                                }
                                            }

                                        } else {
                                            // With courier off, the delivery type chosen in the
                                            // menu is ignored and NONE with cost 0 is sent.
                                            transactionDeliveryOption = codeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");
                                            transactionDeliveryCost = 0;
                                        }

                                        // With direct deal on, a blank location is rejected;
                                        // otherwise the trimmed location is sent.
                                        if (isCheckDirectDeal) {
                                            if (directDealLocation == null || directDealLocation.trim().equals("")) {
                                                Toast.makeText(mContext, getString(R.string.common_auction_product_direct_location_empty),
                                                        Toast.LENGTH_LONG).show();
                                                return;
                                            } else {
                                                transactionLocation = directDealLocation.trim();
                                            }
                                        }
                                    }
                                }

                                // Description is checked for emptiness and then filtered, like the
                                // title.
                                if (productDescription == null || productDescription.trim().equals("")) {
                                    Toast.makeText(mContext, getString(R.string.common_auction_product_description_error),
                                            Toast.LENGTH_LONG).show();

                                } else {
                                    HashMap<String, String> contentsResult = filterUtil.FilterStr(productDescription);
                                    if (contentsResult.get("status").equals("1")) {
                                        Toast.makeText(mContext, Html.fromHtml(getString(R.string.common_app_str_filter_content_error, contentsResult.get("keyword"))),
                                                Toast.LENGTH_LONG).show();

                                    } else {
                                        // The constructor takes the core fields in this order; the
                                        // rest is set through setters below before serializing.
                                        TxItemTypeProductRegistrationData productRegistrationData =
                                                new TxItemTypeProductRegistrationData(transactionType, transactionSection, finalCategoryCode, productTitle, productDescription, productPriceCurrencyType, currentProductPrice, transactionDeliveryOption);
                                        // Marks the product for the AUCTION market type, with a
                                        // fixed quantity of 1.
                                        productRegistrationData.setMarketType(codeData.getCode(ApplicationCommonData.PRODUCT_MARKET_TYPE, "AUCTION"));
                                        productRegistrationData.setQuantity(1);

                                        /** 선불 택배인 경우에는 배송비를, 그 외에는 0으로 저장한다. */
                                        productRegistrationData.setDeliveryCost(transactionDeliveryCost);

                                        /** 위치정보설정 */
                                        productRegistrationData.setLocation(transactionLocation);
                                        // Filled only with images already on the server and
                                        // attached only in edit mode.
                                        List<DataItemTypeImageData> imgList = new ArrayList<>();

                                        /** 이미지 갯수 세기.*/
                                        int imgUri_count = 0;
                                        int imgUrl_count = 0;
                                        // Counts new Uri images and existing URL images
                                        // separately; an item with both a Uri and a URL counts as
                                        // a Uri item here.
                                        List recyclerViewHorizontalSnapViewHolderList = componentRecyclerViewHorizontalSnapView.getItemList();
                                        for (int index=0; index<recyclerViewHorizontalSnapViewHolderList.size(); index++) {
                                            Object object = recyclerViewHorizontalSnapViewHolderList.get(index);
                                            if (object instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem) {
                                                RecyclerViewHorizontalSnapViewHolderImageInputItem recyclerViewHorizontalSnapViewHolderImageInputItem = (RecyclerViewHorizontalSnapViewHolderImageInputItem) object;
                                                // The index stored for an existing image is its
                                                // position in the strip, add-image cell included.
                                                if (recyclerViewHorizontalSnapViewHolderImageInputItem.getImageUri() != null) {
                                                    imgUri_count++;

                                                } else {
                                                    if (recyclerViewHorizontalSnapViewHolderImageInputItem.getImageUrl() != null) {
                                                        imgUrl_count++;

                                                        imgList.add(new DataItemTypeImageData(recyclerViewHorizontalSnapViewHolderImageInputItem.getImageId(), recyclerViewHorizontalSnapViewHolderImageInputItem.getImageUrl(),
                                                                index, recyclerViewHorizontalSnapViewHolderImageInputItem.getImageSize(), recyclerViewHorizontalSnapViewHolderImageInputItem.getImageRegDate()));
                                                    }
                                                }
                                            }
                                        }

                                        /** 중고 판매는 이미지가 있어야 한다. */
                                        if (imgUri_count == 0 && imgUrl_count == 0
                                                && transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")
                                                && transactionType == codeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                                            // A USED SELL listing with no images at all is stopped
                                            // before any request is sent.
                                            Toast.makeText(mContext, getString(R.string.common_auction_product_image_error),
                                                    Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                        Gson gson;
                                        // The option carries the count of new Uri images; the
                                        // reply's baseOption then decides in uploadData or
                                        // updateData whether uploadImageData runs.
                                        TxItemTypeProductRegistrationDataOption option = new TxItemTypeProductRegistrationDataOption();
                                        option.setIsImg(imgUri_count);
                                        productRegistrationData.setOption(option);

                                        // Registration sends the data without an image list; any
                                        // new images follow through uploadImageData.
                                        if (auctionProductRegistrationIntentData.getAuctionProductRegistrationType() == ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_AUCTION_ROOM_REGISTRATION) {
                                            // Dates are serialized with this pattern; the same
                                            // builder settings are used for edits.
                                            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                                            String data = gson.toJson(productRegistrationData);
                                            MMUtil.log("AuctionProductRegistrationFragment - REGISTRATION_COMPLETE_BUTTON() : " + data);
                                            uploadData(data);

                                        } else if (auctionProductRegistrationIntentData.getAuctionProductRegistrationType() == ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_EDIT) {
                                            // Edit mode sends the existing images that remain, and
                                            // the stored update date, so images removed from the
                                            // strip are left out of the list.
                                            productRegistrationData.setImg(imgList);
                                            // The edit id and update date come from the edit
                                            // intent data; without it the edit cannot be sent and
                                            // the host is sent back with the NONE code.
                                            if (auctionProductRegistrationIntentData.getAuctionProductEditIntentData() != null) {
                                                productRegistrationData.setUpdateDate(auctionProductRegistrationIntentData.getAuctionProductEditIntentData().getUpdateDate());
                                                gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                                                String data = gson.toJson(productRegistrationData);
                                                MMUtil.log("AuctionProductRegistrationFragment - REGISTRATION_COMPLETE_BUTTON() : " + data);
                                                updateData(auctionProductRegistrationIntentData.getAuctionProductEditIntentData().getId(), data);

                                            } else {
                                                Toast.makeText(mContext, getString(R.string.common_auction_product_access_error),
                                                        Toast.LENGTH_LONG).show();

                                                if (auctionProductRegistrationFragmentListener != null) {
                                                    auctionProductRegistrationFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_NONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 원본이미지 뷰 화면으로 가기
     *
     * @param selectImagePosition : 선택된 이미지 포지션 ID값
     */
    private void goImageViewerActivity(int selectImagePosition) {
        // Builds the viewer list from the strip in order, skipping the add-image cell, so indexes
        // match strip positions.
        List recyclerViewHorizontalSnapViewHolderList = componentRecyclerViewHorizontalSnapView.getItemList();
        if (recyclerViewHorizontalSnapViewHolderList != null && recyclerViewHorizontalSnapViewHolderList.size() > 0) {
            List<ImageIntentData> imageList = new ArrayList<>();
            for (int index=0; index<recyclerViewHorizontalSnapViewHolderList.size(); index++) {
                Object object = recyclerViewHorizontalSnapViewHolderList.get(index);
                if (object instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem) {
                    RecyclerViewHorizontalSnapViewHolderImageInputItem recyclerViewHorizontalSnapViewHolderImageInputItem = (RecyclerViewHorizontalSnapViewHolderImageInputItem) object;
                    // URL images keep their server id, size and date; new Uri images get the id
                    // NONE.
                    if (recyclerViewHorizontalSnapViewHolderImageInputItem.getImageUrl() != null) {
                        imageList.add(new ImageIntentData(recyclerViewHorizontalSnapViewHolderImageInputItem.getImageId(), recyclerViewHorizontalSnapViewHolderImageInputItem.getImageUrl(), index,
                                recyclerViewHorizontalSnapViewHolderImageInputItem.getImageSize(), recyclerViewHorizontalSnapViewHolderImageInputItem.getImageRegDate()));

                    } else if (recyclerViewHorizontalSnapViewHolderImageInputItem.getImageUri() != null) {
                        imageList.add(new ImageIntentData("NONE", recyclerViewHorizontalSnapViewHolderImageInputItem.getImageUri(), index));
                    }
                }
            }

            // The selected position comes from the tapped holder; the viewer's result is received
            // in onActivityResult and nothing is done with it.
            ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(1111, selectImagePosition, imageList);

            Intent intent = new Intent(mContext, ImageViewerActivity.class);
            intent.putExtra("ImageViewerData", imageViewerIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);

        } else {
            Toast.makeText(mContext, getString(R.string.common_not_found_image),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Login 분기 페이지로 이동하기
     *
     * @param returnType : 로그인 후 돌아갈 페이지 타입
     */
    private void goSigninSelectorActivity(int returnType) {
        // Opens the sign-in choice screen with the page type to return to.
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(returnType);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    /**
     * implements View.OnClickListener Override Method
     * @param view
     */
    @Override
    public void onClick(View view) {
        /** 중복 클릭 방지 */
        if ( (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL ) {
            // Clicks arriving within MIN_CLICK_INTERVAL of the last recorded click are ignored;
            // the time is kept in the application object, so the guard is shared with other
            // screens.
            return;
        }

        /** 최종 클릭한 시간을 설정 */
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Buttons are told apart by their view tag strings; a view with a tag not listed below
        // falls through with no action.
        if (view.getTag().equals("REGISTRATION_COMPLETE_BUTTON")) {
            // A blank user id means nobody is signed in, so the sign-in screen opens instead of
            // submitting.
            if (((MainApplication) mContext).getUserInfoData().getUserId().trim().equals("")) {
                goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);

            } else {
                doRegistrationNupdate();
            }

        } else if (view.getTag().equals("PRODUCT_CATEGORY_INPUT_BUTTON")) {
            // The sheet opens with the section's current category so it can show the existing
            // choice.
            ProductCodeData codeData = ((MainApplication) mContext).getAppCodeData().getProduct();
            int productClassification = ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_NONE;
            int productCategory = codeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");

            // The sheet mode follows the section; with no known section the mode stays NONE and no
            // sheet is shown.
            if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
                productClassification = ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_USED;
                productCategory = transactionUsedCategory;
            } else if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "OTC")) {
                productClassification = ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_OTC;
                productCategory = transactionOTCCategory;
            } else if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "GAME")) {
                productClassification = ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_GAME;
                productCategory = transactionGameCategory;

            }

            if (productClassification != ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_NONE) {
                ProductCategoryInputBottomSheetData productCategoryInputBottomSheetData = new ProductCategoryInputBottomSheetData(productClassification, productCategory);
                ProductCategoryInputBottomSheet.newInstance(productCategoryInputBottomSheetData, this).show(getChildFragmentManager(), "ProductCategoryInputBottomSheet");
            }

        } else if (view.getTag().equals("PRODUCT_GAME_INFO_INPUT_BUTTON")) {

        } else if (view.getTag().equals("PRODUCT_TITLE_INPUT_BUTTON")) {
            // The title, location and description editors share one request code; the result type
            // inside the returned data tells onActivityResult which field to fill.
            TextInputIntentData titleInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_TITLE, productTitle);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", titleInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);

        } else if (view.getTag().equals("PRODUCT_PRICE_INPUT_BUTTON")) {
            // Opens with the current currency and price; an unset price is passed as -1.
            NumberInputType2BottomSheetData numberInputType2BottomSheetData = new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE, productPriceCurrencyType, currentProductPrice);
            NumberInputType2BottomSheet.newInstance(numberInputType2BottomSheetData, this).show(getChildFragmentManager(), "NumberInputType2BottomSheet");

        } else if (view.getTag().equals("COURIER_SERVICE_BUTTON")) {
            // Tapping the row only switches courier on; turning it off is done through the switch
            // itself.
            setCheckboxCourierService(true);

        } else if (view.getTag().equals("DELIVERY_COST_INPUT_BUTTON")) {
            // The sheet opens with the product price currency, not the delivery cost currency,
            // keeping the cost in the same currency as the price.
            NumberInputType2BottomSheetData numberInputType2BottomSheetData = new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST, productPriceCurrencyType, currentDeliveryCost);
            NumberInputType2BottomSheet.newInstance(numberInputType2BottomSheetData, this).show(getChildFragmentManager(), "NumberInputType2BottomSheet");

        } else if (view.getTag().equals("DIRECT_DEAL_BUTTON")) {

        } else if (view.getTag().equals("LOCATION_INPUT_BUTTON")) {
            // Opens the text editor seeded with the current location.
            TextInputIntentData locationInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION, directDealLocation);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", locationInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);

        } else if (view.getTag().equals("PRODUCT_DESCRIPTION_INPUT_BUTTON")) {
            // Opens the text editor seeded with the current description.
            TextInputIntentData descriptionInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DESCRIPTION, productDescription);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", descriptionInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);

        }
    }

    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int eventType) {

    }

    /**
     * Menu taps are routed by the view id given when each menu view was created.
     */
    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object item) {
        if(componentMenuView.getViewId().equals("TransactionTypeMenuView")) {
            if (item instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item) item;
                // The trade type code comes from the tapped button; only SELL is offered.
                transactionType = menuCellButtonType2Item.getMenuCellButtonCode();

                ProductCodeData codeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                // Shows the image info row only for SELL in the USED section, which is the case
                // where an image is required.
                if (transactionType == ((MainApplication) mContext).getAppCodeData().getProduct().getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    if (transactionSection == codeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
                        fragment_auction_product_registration_image_info1.setVisibility(View.VISIBLE);
                    } else {
                        fragment_auction_product_registration_image_info1.setVisibility(View.GONE);
                    }

                } else {
                    fragment_auction_product_registration_image_info1.setVisibility(View.GONE);
                }
            }

        } else if (componentMenuView.getViewId().equals("DeliveryTypeMenuView")) {
            // Stores the delivery type code; PREPAID is recognised by the button id, which is the
            // code name taken from the table.
            if(item instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item) item;
                transactionDeliveryType = menuCellButtonType2Item.getMenuCellButtonCode();
                // Only PREPAID uses a delivery cost, so the cost button is hidden and made
                // unclickable for every other type.
                if (menuCellButtonType2Item.getMenuCellButtonId().equals("PREPAID")) {
                    fragment_auction_product_registration_delivery_cost_input_button.setVisibility(View.VISIBLE);
                    fragment_auction_product_registration_delivery_cost_input_button.setClickable(true);
                } else {
                    fragment_auction_product_registration_delivery_cost_input_button.setVisibility(View.GONE);
                    fragment_auction_product_registration_delivery_cost_input_button.setClickable(false);
                }


            }
        }
    }

    /**
     * @param productCategoryInputBottomSheet
     * @param classification
     * @param category
     */
    @Override
    public void onProductCategoryInputBottomSheet(ProductCategoryInputBottomSheet productCategoryInputBottomSheet, int classification, int category) {
        // Writes the choice into the category field for the sheet's classification and redraws the
        // label; classifications other than USED, OTC and GAME are ignored.
        if (classification == ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_USED) {
            this.transactionUsedCategory = category;
            setProductCategory(transactionUsedCategory);
        } else if (classification == ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_OTC) {
            this.transactionOTCCategory = category;
            setProductCategory(transactionOTCCategory);
        } else if (classification == ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_GAME) {
            this.transactionGameCategory = category;
            setProductCategory(transactionGameCategory);
        }
    }

    /**
     * @param numberInputType2BottomSheet
     * @param type
     * @param currencyType
     * @param number
     */
    @Override
    public void onNumberInputType2BottomSheet(NumberInputType2BottomSheet numberInputType2BottomSheet, int type, int currencyType, double number) {
        // A new price always applies; if its currency differs from the delivery cost currency, the
        // cost is cleared to -1 in the new price currency, with a warning only when a prepaid cost
        // above 0 is lost.
        if (type == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE) {
            setProductPrice(currencyType, number);
            // For example, a prepaid cost of 3000 in one currency followed by a price in another
            // currency shows the warning and resets the cost label to its placeholder.
            if (currencyType != deliveryCostCurrencyType) {
                ProductCodeData codeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                if ((transactionDeliveryType == codeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) && (currentDeliveryCost > 0)) {
                    Toast.makeText(mContext, getString(R.string.common_auction_product_delivery_cost_error),
                            Toast.LENGTH_LONG).show();
                }

                setProductDeliveryCost(productPriceCurrencyType, -1);
            }

        } else if (type == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST) {
            // A delivery cost in a currency other than the current one is not applied; the cost is
            // cleared in the product price currency instead.
            if (currencyType != deliveryCostCurrencyType) {
                ProductCodeData codeData = ((MainApplication) mContext).getAppCodeData().getProduct();
                if ((transactionDeliveryType == codeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) && (currentDeliveryCost > 0)) {
                    Toast.makeText(mContext, getString(R.string.common_auction_product_delivery_cost_error),
                            Toast.LENGTH_LONG).show();
                }

                setProductDeliveryCost(productPriceCurrencyType, -1);
            } else {
                // Matching currency: the cost is stored and shown.
                setProductDeliveryCost(currencyType, number);
            }
        }
    }

    /**
     * Routes results by request code; only text input results change the form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY) {
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN) {
                // The returned data is read only for the RETURN result code, and a missing extra
                // is ignored.
                TextInputIntentData textInputIntentData = (TextInputIntentData) intent.getSerializableExtra("ReturnTextInputData");
                if (textInputIntentData != null) {
                    // The input type chooses which field and label to update, matching the type
                    // used when the editor was opened in onClick.
                    if (textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_TITLE) {
                        productTitle = textInputIntentData.getTextInputString();
                        setProductTitle(productTitle);

                    } else if (textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DESCRIPTION) {
                        productDescription = textInputIntentData.getTextInputString();
                        setProductDescription(productDescription);

                    } else if (textInputIntentData.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION) {
                        directDealLocation = textInputIntentData.getTextInputString();
                        setProductDirectDealLocation(directDealLocation);
                    }
                }

            }

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY) {

        } else if (requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // The sign-in result is read, but the form is not resubmitted; the user taps the
            // complete button again.
            if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) intent.getSerializableExtra("SigninSelectorDataReturn");
                if (signinSelectorIntentData != null) {
                    signinSelectorIntentData.getSigninSelectorType();
                }
            }
        }
    }

    /**
     * Handles taps on the image strip: the add cell opens the picker, and an image item either
     * opens the viewer or is removed, depending on eventType.
     */
    @Override
    public void onClickRecyclerViewHorizontalSnapViewHolder(ComponentRecyclerViewHorizontalSnapView componentRecyclerViewHorizontalSnapView,
                                                            RecyclerViewHorizontalSnapViewAdapter recyclerViewHorizontalSnapViewAdapter,
                                                            GenericRecyclerViewHorizontalSnapViewHolder genericRecyclerViewHorizontalSnapViewHolder,
                                                            Object recyclerViewHorizontalSnapViewHolderItem,
                                                            int eventType) {
        // Only the image strip created in onActivityCreated is handled here.
        if (componentRecyclerViewHorizontalSnapView.getViewId().equals("ImageInputRecyclerViewHorizontalSnapView")) {
            if (recyclerViewHorizontalSnapViewHolderItem instanceof RecyclerViewHorizontalSnapViewHolderOptionItem) {
                RecyclerViewHorizontalSnapViewHolderOptionItem recyclerViewHorizontalSnapViewHolderOptionItem = (RecyclerViewHorizontalSnapViewHolderOptionItem) recyclerViewHorizontalSnapViewHolderItem;
                // Only an option item of type 1011 starts the picker.
                if (recyclerViewHorizontalSnapViewHolderOptionItem.getOptionType() == 1011) {

                    // The picker starts only after the media permission from checkPermission is
                    // granted; a denial only shows a toast.
                    checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // One adapter item is not an image, so a count of 4 means 3 images and
                            // selectableCount 5 minus 3, or 2.
                            int imageCount = recyclerViewHorizontalSnapViewAdapter.getItemCount() - 1;
                            int selectableCount = 5 - imageCount;

                            // The picker's max limits the selection to the remaining slots and
                            // shows the count message when the limit is reached.
                            TedImagePicker.with(AuctionProductRegistrationFragment.this.getActivity())
                                    .max(selectableCount, getString(R.string.common_auction_product_image_count_max))
                                    .startMultiImage(new OnMultiSelectedListener() {
                                        @Override
                                        public void onSelected(List<? extends Uri> uriList) {
                                            // Each selected Uri goes through addProductImage, so
                                            // oversize GIFs are refused one by one while the
                                            // others are added.
                                            for (int i = 0; i < uriList.size(); i++) {
                                                Uri image = uriList.get(i);
                                                if (image != null) {
                                                    addProductImage(image);
                                                }
                                            }
                                        }
                                    });
                        }
                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            Toast.makeText(getActivity(), getString(R.string.common_permission_write_external_storage_error),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }

            } else if (recyclerViewHorizontalSnapViewHolderItem instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem) {
                // eventType 0 opens the viewer at the holder's position and eventType 1 removes
                // the item; other values do nothing.
                if (eventType == 0) {
                    goImageViewerActivity(genericRecyclerViewHorizontalSnapViewHolder.getHolderPosition());

                } else if (eventType == 1) {
                    removeProductImage(recyclerViewHorizontalSnapViewHolderItem);
                }
            }
        }
    }

    /**
     * permission 처리
     * @param permissionListener
     */
    private void checkPermission(PermissionListener permissionListener) {
        String[] permissions;
        String permissionDeniedMessage;

        // API 33 and above asks for READ_MEDIA_IMAGES, API 29 to 32 for READ_EXTERNAL_STORAGE, and
        // older versions for WRITE_EXTERNAL_STORAGE, each with its own denied message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            permissionDeniedMessage = mContext.getString(R.string.common_permission_write_external_storage_info);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            permissionDeniedMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);

        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            permissionDeniedMessage = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }

        // TedPermission calls the given listener once the result is known, and the denied message
        // offers a button to the system settings.
        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setDeniedMessage(permissionDeniedMessage)
                .setPermissions(permissions)
                .setGotoSettingButtonText("설정으로 이동")
                .check();
    }

    /**
     * 캐쉬 데이터 삭제하기
     * @param fileName
     */
    private void deleteCacheFile(String fileName) {
        // Deletes every file in the cache directory whose name contains the given text, so mm_
        // plus uid removes all resized uploads for that user at once.
        File dir = new File(mContext.getCacheDir().toString());
        File[] deleteFiles = dir.listFiles();
        for(File df : deleteFiles) {
            // Matching is by substring, not prefix, so any cached file whose name contains the
            // text is deleted too.
            if (df.getName().contains(fileName)) {
                if (df.exists()) {
                    df.delete();
                }
            }
        }
    }

    /**
     * 로컬 파일 데이터 삭제하기
     * @param fileName
     */
    private void deleteFiles(String fileName) {
        // Same substring deletion in the app files directory; with localImgFile it removes every
        // local copy made by uploadImageData.
        File dir = new File(mContext.getApplicationContext().getFilesDir().toString());
        File[] deleteFiles = dir.listFiles();
        for(File df : deleteFiles) {
            if (df.getName().contains(fileName)) {
                if (df.exists()) {
                    df.delete();
                }
            }
        }
    }

    /**
     * Class-level switch callback; both switches use their own anonymous listeners, so this only
     * logs.
     */
    @Override
    public void onClickSwitch(boolean isToggleOn) {
        MMUtil.e_log("onClickSwitch ????");
    }
}
