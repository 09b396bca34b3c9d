/*
 * Drives the screen for creating, editing or reselling a product listing: it builds the form's
 * component views, fills them from the launch data, and gathers input from bottom sheets,
 * text-input screens, switches and an image picker. Form state lives in the fragment's fields. The
 * set* methods write those fields and redraw their labels, and doRegistrationNupdate reads them to
 * validate and submit. Submission has two steps: a JSON post returns a product id and a flag, and
 * when that flag asks for images, the picked pictures are copied, optionally downscaled and
 * rotated, and sent as multipart parts under that id. The resell path runs the image step on an
 * AsyncTask and also re-downloads images already on the server so they can be uploaded again.
 * Temporary copies in the files and cache directories are deleted once the image upload reports
 * back.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.ProductEditIntentData;
import com.taldadex.durian.Activities.IntentData.ProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.IntentData.TextInputIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.Activities.TextInputActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.NumberInputType2BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType2BottomSheetData;
import com.taldadex.durian.BottomSheet.NumberInputType3BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType3BottomSheetData;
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the listener for every widget, menu, bottom sheet and picker it opens, so all user input
 * returns through the callback methods below. mContext is the application context cast to
 * MainApplication throughout; it supplies the code tables, config values, user info, the progress
 * overlay and the click timestamp.
 */
public class ProductRegistrationFragment extends GenericFragment
        implements View.OnClickListener, ComponentTitleLinkView.ComponentTitleLinkViewListener, ComponentMenuView.ComponentMenuViewListener,
        ProductCategoryInputBottomSheet.ProductCategoryInputBottomSheetListener,
        NumberInputType2BottomSheet.NumberInputType2BottomSheetListener, NumberInputType3BottomSheet.NumberInputType3BottomSheetListener,
        ComponentRecyclerViewHorizontalSnapView.ComponentRecyclerViewHorizontalSnapViewListener, LabeledSwitch.OnSwitchToggledListener {

    /**
     * Stores the arguments in plain fields instead of a Bundle; of these, only
     * productRegistrationIntentData is written to saved state in onSaveInstanceState and read back
     * in onActivityCreated.
     */
    public static ProductRegistrationFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, ProductRegistrationIntentData productRegistrationIntentData, ProductRegistrationFragmentListener productRegistrationFragmentListener) {
        ProductRegistrationFragment fragment = new ProductRegistrationFragment();
        fragment.fragmentViewItem = fragmentViewItem;
        fragment.isFirstView = isFirstView;
        fragment.productRegistrationIntentData = productRegistrationIntentData;
        fragment.productRegistrationFragmentListener = productRegistrationFragmentListener;
        return fragment;
    }

    /**
     * Receives onGoBack when the screen is to close; every call site checks it for null first, so
     * a fragment created without a listener simply stays open.
     */
    private ProductRegistrationFragmentListener productRegistrationFragmentListener = null;

    /**
     * Host callback. resultCode is INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN on the
     * submit paths that close the screen, and
     * INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_NONE when the launch or edit data cannot
     * be used.
     */
    public interface ProductRegistrationFragmentListener extends GenericFragmentListener {
        void onGoBack(ProductRegistrationFragment productRegistrationFragment, int resultCode);
    }

    /**
     * Inflated once in onCreateView and returned again if the view is requested a second time, so
     * components added in onActivityCreated stay attached to this same tree.
     */
    private View mainView;

    /**
     * Passed to uploadImageData only to choose between the registration and editing toast texts;
     * the upload itself is identical in both modes.
     */
    public static final int PRODUCT_REGISTRATION_MODE = 1000;
    public static final int PRODUCT_EDIT_MODE = 2000;

    private ProductRegistrationIntentData productRegistrationIntentData;

    /**
     * Selected code values, -1 until onActivityCreated replaces them with lookups from the product
     * code table, starting from each table's NONE code. A category is kept per section, and
     * doRegistrationNupdate and the category button both pick the slot that matches
     * transactionSection.
     */
    private int transactionType = -1;
    private int transactionSection = -1;
    private int transactionUsedCategory = -1;
    private int transactionOTCCategory = -1;
    private int transactionGameCategory = -1;
    private int transactionDeliveryType = -1;

    /**
     * Price and delivery cost use -1 to mean "not entered": the setters show a placeholder for any
     * value that is not above zero, and validation rejects only negative values. Quantity starts
     * at 1.
     */
    private int productPriceCurrencyType = -1;
    private double currentProductPrice = -1f;
    private int currentProductQuantity = 1;

    private int deliveryCostCurrencyType = -1;
    private double currentDeliveryCost = -1f;

    /**
     * Switch states mirrored from the LabeledSwitch widgets. Both the row click handlers in
     * onClick and each switch's own toggle listener write them, and they decide which delivery
     * fields doRegistrationNupdate validates and sends.
     */
    private boolean isCheckBargain = false;
    private boolean isCheckCourierService = false;
    private boolean isCheckDirectDeal = false;
    /**
     * Direct-deal place text from the text-input screen; it is sent, trimmed, only when
     * isCheckDirectDeal is on and the section is USED.
     */
    private String directDealLocation;
    private boolean isCheckUseGlobal = false;

    /**
     * Raw strings from the text-input screen. The set* methods only render them;
     * doRegistrationNupdate validates them and posts them untrimmed.
     */
    private String productTitle;
    private String productDescription;

    /**
     * Holds the image thumbnails. Its item list is the one source read when counting, viewing and
     * uploading images, so any item change shows up at the next submit.
     */
    private ComponentRecyclerViewHorizontalSnapView componentRecyclerViewHorizontalSnapView;

    /**
     * View references bound in onActivityCreated. The *_titleview fields are redrawn by the set*
     * methods, and the *_area and *_component containers are shown or hidden according to section,
     * trade type and switch state.
     */
    private LinearLayout fragment_product_registration_transaction_type_component;
    private LinearLayout fragment_product_registration_transaction_section_component;
    private LinearLayout fragment_product_registration_product_category_input;
    private FrameLayout fragment_product_registration_product_category_input_button;
    private ImageView fragment_product_registration_product_category_input_button_iconview;
    private TextView fragment_product_registration_product_category_input_button_titleview;
    private LinearLayout fragment_product_registration_product_game_info_input;
    private FrameLayout fragment_product_registration_product_game_info_input_button;
    private TextView fragment_product_registration_product_game_info_input_button_titleview;
    private LinearLayout fragment_product_registration_image_input_component;
    private LinearLayout fragment_product_registration_image_input;
    private LinearLayout fragment_product_registration_image_info1;
    private LinearLayout fragment_product_registration_image_info3;
    private LinearLayout fragment_product_registration_product_title_input_component;
    private FrameLayout fragment_product_registration_product_title_input_button;
    private TextView fragment_product_registration_product_title_input_button_titleview;
    private LinearLayout fragment_product_registration_product_price_input_component;
    private FrameLayout fragment_product_registration_product_price_input_button;
    private TextView fragment_product_registration_product_price_input_button_titleview;
    private LinearLayout fragment_product_registration_product_quantity_input;
    private LinearLayout fragment_product_registration_product_quantity_input_component;
    private FrameLayout fragment_product_registration_product_quantity_input_button;
    private TextView fragment_product_registration_product_quantity_input_button_titleview;
    private LinearLayout fragment_product_registration_delivery_type_area;
    private LinearLayout fragment_product_registration_courier_service_area;
    private RelativeLayout fragment_product_registration_courier_service_button;
    private LabeledSwitch fragment_product_registration_courier_service_button_checkbox;
    private LinearLayout fragment_product_registration_courier_service_component;
    private LinearLayout fragment_product_registration_delivery_type_component;
    private FrameLayout fragment_product_registration_delivery_cost_input_button;
    private TextView fragment_product_registration_delivery_cost_input_button_titleview;

    private RelativeLayout fragment_product_registration_bargain_button;
    private LabeledSwitch fragment_product_registration_bargain_button_checkbox;
    private RelativeLayout fragment_product_registration_use_global_button;
    private LabeledSwitch fragment_product_registration_use_global_button_checkbox;

    private LinearLayout fragment_product_registration_direct_deal_area;
    private RelativeLayout fragment_product_registration_direct_deal_button;
    private LabeledSwitch fragment_product_registration_direct_deal_button_checkbox;
    private FrameLayout fragment_product_registration_direct_deal_location_input_button;
    private TextView fragment_product_registration_direct_deal_location_input_button_titleview;
    private LinearLayout fragment_product_registration_product_description_input_component;
    private FrameLayout fragment_product_registration_product_description_input_button;
    private TextView fragment_product_registration_product_description_input_button_titleview;
    private FrameLayout fragment_product_registration_complete_button;
    private TextView fragment_product_registration_complete_button_titleview;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the launch data so that a fragment the framework recreates, whose newInstance
        // fields start empty, can restore it in onActivityCreated.
        if(productRegistrationIntentData != null) {
            outState.putSerializable("ProductRegistrationData", productRegistrationIntentData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; a later call returns the same view tree with its
        // components already attached. The application context is kept because every helper casts
        // it to MainApplication.
        if(mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_product_registration, container, false);
            mContext = getActivity().getApplicationContext();
        }
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Builds the form and then fills it. Every findViewById binding happens before the
        // registration-type branch at the end, because the set* helpers that branch calls write
        // into those views.
        super.onActivityCreated(savedInstanceState);
        MMUtil.log("ProductRegistrationFragment - onActivityCreated()");

        // Language code used to pick localized names for menu cells, categories and currencies.
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();

        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        ((MainApplication)mContext).getAppCodeData().getConfigData();

        // After recreation the field from newInstance is null, so the saved copy replaces it;
        // without saved state the value passed to newInstance is kept.
        if(savedInstanceState != null) {
            productRegistrationIntentData = (ProductRegistrationIntentData) savedInstanceState.getSerializable("ProductRegistrationData");
        }

        // Every selection starts at the NONE code of its table. The branch at the end overwrites
        // these per registration type, and NONE values are exactly what validation rejects.
        transactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE");
        transactionSection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE");
        transactionUsedCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
        transactionOTCCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
        transactionGameCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
        transactionDeliveryType = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");

        // Both currencies start as NONE; the set* calls in the branches below replace them,
        // usually with the KRW code.
        productPriceCurrencyType = productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "NONE");
        deliveryCostCurrencyType = productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "NONE");

        fragment_product_registration_transaction_type_component = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_transaction_type_component);
        // Each titled block first adds a title-only ComponentTitleLinkView built from a
        // CommonComponentData, then its content; the same pattern repeats for type, section,
        // images, title, price, quantity and description.
        CommonComponentData commonData_titleLinkView_transactionType = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData componentTitleLinkViewData_transactionType = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonData_titleLinkView_transactionType, getString(R.string.fragment_product_registration_product_title_link_view_transaction_type_title));
        ComponentTitleLinkView componentTitleLinkView_transactionType = new ComponentTitleLinkView(mContext, "TransactionTypeTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData_transactionType, this);
        fragment_product_registration_transaction_type_component.addView(componentTitleLinkView_transactionType);

        // Two fixed cells, SELL and BUY, each carrying its code from the trade-type table; that
        // code is what onClickMenuCell stores in transactionType when a cell is tapped.
        List menuCellList_transactionType = new ArrayList<>();

        MenuCellButtonType2Item menuCellButtonType2Item_sell = new MenuCellButtonType2Item("SELL", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9, R.drawable.content_selected_box, R.drawable.content_unselected_box, productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        MenuCellButtonType2Item menuCellButtonType2Item_buy = new MenuCellButtonType2Item("BUY", ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9, R.drawable.content_selected_box, R.drawable.content_unselected_box, productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY"), productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY", currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
        menuCellList_transactionType.add(menuCellButtonType2Item_sell);
        menuCellList_transactionType.add(menuCellButtonType2Item_buy);

        CommonComponentData commonData_menuView_transactionType = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentMenuViewData componentMenuViewData_transactionType = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE3, commonData_menuView_transactionType, null, null, null, menuCellList_transactionType);
        // The view id string "TransactionTypeMenuView" is how onClickMenuCell tells this menu
        // apart from the delivery menu, so both places must use the same text.
        final ComponentMenuView componentMenuView_transactionType = new ComponentMenuView(mContext, "TransactionTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData_transactionType, this);
        fragment_product_registration_transaction_type_component.addView(componentMenuView_transactionType);

        // Only a title is added here; the section itself comes from the registration type in the
        // branch below, not from a menu on this screen.
        fragment_product_registration_transaction_section_component = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_transaction_section_component);
        CommonComponentData commonData_titleLinkView_transactionSection = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData componentTitleLinkViewData_transactionSection = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonData_titleLinkView_transactionSection, getString(R.string.fragment_product_registration_product_title_link_view_transaction_section_title));
        ComponentTitleLinkView componentTitleLinkView_transactionSection = new ComponentTitleLinkView(mContext, "TransactionSectionTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData_transactionSection, this);
        fragment_product_registration_transaction_section_component.addView(componentTitleLinkView_transactionSection);

        // The category button opens a bottom sheet whose mode depends on transactionSection; the
        // titleview and iconview show the current choice.
        fragment_product_registration_product_category_input = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_product_category_input);
        fragment_product_registration_product_category_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_registration_product_category_input_button);
        fragment_product_registration_product_category_input_button.setOnClickListener(this);
        fragment_product_registration_product_category_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_registration_product_category_input_button_titleview);
        fragment_product_registration_product_category_input_button_iconview = (ImageView) mainView.findViewById(R.id.fragment_product_registration_product_category_input_button_iconview);

        // Container for game info, made visible only for GAME listings by the branches below.
        fragment_product_registration_product_game_info_input = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_product_game_info_input);
        fragment_product_registration_product_game_info_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_registration_product_game_info_input_button);
        fragment_product_registration_product_game_info_input_button.setOnClickListener(this);
        fragment_product_registration_product_game_info_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_registration_product_game_info_input_button_titleview);

        // The image block: a title, then a horizontal snap list holding the picked and existing
        // images.
        fragment_product_registration_image_input_component = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_image_input_component);
        CommonComponentData commonData_titleLinkView_productImage = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 10, 0, 0), new PaddingDataType(0, 8, 0, 0));
        ComponentTitleLinkViewData componentTitleLinkViewData_productImage = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonData_titleLinkView_productImage, getString(R.string.fragment_product_registration_product_title_link_view_product_image_title));
        ComponentTitleLinkView componentTitleLinkView_productImage = new ComponentTitleLinkView(mContext, "ProductImageTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData_productImage, this);
        fragment_product_registration_image_input_component.addView(componentTitleLinkView_productImage);

        fragment_product_registration_image_input = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_image_input);

        CommonComponentData commonData_recyclerViewHorizontalSnapView_productImage = new CommonComponentData(0, 100, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentRecyclerViewHorizontalSnapViewData componentRecyclerViewHorizontalSnapViewData_productImage = new ComponentRecyclerViewHorizontalSnapViewData(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_IMAGE_INPUT, commonData_recyclerViewHorizontalSnapView_productImage, new MarginDataType(20, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        // The view id given here is checked in onClickRecyclerViewHorizontalSnapViewHolder, so
        // renaming it means changing both places.
        componentRecyclerViewHorizontalSnapView = new ComponentRecyclerViewHorizontalSnapView(mContext, "ImageInputRecyclerViewHorizontalSnapView", ApplicationCommonData.COMPONENT_RECYLCER_VIEW_HORIZONTAL_SNAP_VIEW, componentRecyclerViewHorizontalSnapViewData_productImage, this);

        // Configures the option cell of the image strip; taps on it return to the snap-view
        // callback as a RecyclerViewHorizontalSnapViewHolderOptionItem.
        ComponentRecyclerViewHorizontalSnapViewOptionData componentRecyclerViewHorizontalSnapViewOptionData_productImage = new ComponentRecyclerViewHorizontalSnapViewOptionData(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_ADD, 80, 80, R.drawable.rectangle_corner_3_type_1_10, new MarginDataType(4, 4, 4, 4), new PaddingDataType(0, 0, 0, 0));
        componentRecyclerViewHorizontalSnapView.setComponentRecyclerViewHorizontalSnapViewOptionData(componentRecyclerViewHorizontalSnapViewOptionData_productImage);

        fragment_product_registration_image_input.addView(componentRecyclerViewHorizontalSnapView);

        // Info rows under the images. info1 is toggled in onClickMenuCell and shown by the
        // reseller branch; info3 is made visible here only by the reseller branch.
        fragment_product_registration_image_info1 = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_image_info1);
        fragment_product_registration_image_info3 = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_image_info3);

        fragment_product_registration_product_title_input_component = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_product_title_input_component);
        CommonComponentData commonData_titleLinkView_productTitle = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData componentTitleLinkViewData_productTitle = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonData_titleLinkView_productTitle, getString(R.string.fragment_product_registration_product_title_link_view_product_title_title));
        ComponentTitleLinkView componentTitleLinkView_productTitle = new ComponentTitleLinkView(mContext, "ProductTitleTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData_productTitle, this);
        fragment_product_registration_product_title_input_component.addView(componentTitleLinkView_productTitle);

        // The title button opens TextInputActivity; its result comes back in onActivityResult.
        fragment_product_registration_product_title_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_registration_product_title_input_button);
        fragment_product_registration_product_title_input_button.setOnClickListener(this);
        fragment_product_registration_product_title_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_registration_product_title_input_button_titleview);

        fragment_product_registration_product_price_input_component = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_product_price_input_component);
        CommonComponentData commonData_titleLinkView_productPrice = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData componentTitleLinkViewData_productPrice = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonData_titleLinkView_productPrice, getString(R.string.fragment_product_registration_product_title_link_view_product_price_title));
        ComponentTitleLinkView componentTitleLinkView_productPrice = new ComponentTitleLinkView(mContext, "ProductPriceTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData_productPrice, this);
        fragment_product_registration_product_price_input_component.addView(componentTitleLinkView_productPrice);

        // The price button opens NumberInputType2BottomSheet in price mode.
        fragment_product_registration_product_price_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_registration_product_price_input_button);
        fragment_product_registration_product_price_input_button.setOnClickListener(this);
        fragment_product_registration_product_price_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_registration_product_price_input_button_titleview);

        // Quantity container; onClickMenuCell shows it for SELL and hides it for BUY when a
        // trade-type cell is tapped.
        fragment_product_registration_product_quantity_input = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_product_quantity_input);
        fragment_product_registration_product_quantity_input_component = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_product_quantity_input_component);
        CommonComponentData commonData_titleLinkView_productQuantity = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData componentTitleLinkViewData_productQuantity = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonData_titleLinkView_productQuantity, getString(R.string.fragment_product_registration_product_title_link_view_product_quantity_title));
        ComponentTitleLinkView componentTitleLinkView_productQuantity = new ComponentTitleLinkView(mContext, "ProductQuantityTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData_productQuantity, this);
        fragment_product_registration_product_quantity_input_component.addView(componentTitleLinkView_productQuantity);

        fragment_product_registration_product_quantity_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_registration_product_quantity_input_button);
        fragment_product_registration_product_quantity_input_button.setOnClickListener(this);
        fragment_product_registration_product_quantity_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_registration_product_quantity_input_button_titleview);

        // Delivery options area, shown only for USED listings by the setup branches.
        fragment_product_registration_delivery_type_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_delivery_type_area);

        fragment_product_registration_courier_service_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_courier_service_area);
        fragment_product_registration_courier_service_button = (RelativeLayout) mainView.findViewById(R.id.fragment_product_registration_courier_service_button);
        fragment_product_registration_courier_service_button.setOnClickListener(this);
        fragment_product_registration_courier_service_button_checkbox = (LabeledSwitch) mainView.findViewById(R.id.fragment_product_registration_courier_service_button_checkbox);
        // The listener reads fragment_product_registration_courier_service_component, which is
        // bound a few lines below. It runs only when the switch is toggled, and by then the field
        // is set.
        fragment_product_registration_courier_service_button_checkbox.setOnSwitchToggledListener(new LabeledSwitch.OnSwitchToggledListener() {
            @Override
            public void onClickSwitch(boolean isCheck) {
                MMUtil.e_log("courier_service :: "+isCheck);
                isCheckCourierService = isCheck;

                // Shows the courier block only while courier service is on, the same rule
                // setCheckboxCourierService applies.
                if(isCheckCourierService) {
                    fragment_product_registration_courier_service_component.setVisibility(View.VISIBLE);
                } else {
                    fragment_product_registration_courier_service_component.setVisibility(View.GONE);
                }

            }
        });
        fragment_product_registration_courier_service_component = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_courier_service_component);

        fragment_product_registration_bargain_button = (RelativeLayout) mainView.findViewById(R.id.fragment_product_registration_bargain_button);
        fragment_product_registration_bargain_button.setOnClickListener(this);
        fragment_product_registration_bargain_button_checkbox = (LabeledSwitch) mainView.findViewById(R.id.fragment_product_registration_bargain_button_checkbox);
        fragment_product_registration_bargain_button_checkbox.setOnSwitchToggledListener(this);
        fragment_product_registration_bargain_button_checkbox.setOnSwitchToggledListener(new LabeledSwitch.OnSwitchToggledListener() {
            @Override
            public void onClickSwitch(boolean isCheck) {
                MMUtil.e_log("bargain :: "+isCheck);
                // Only the flag changes; bargain has no dependent views and is sent as-is in the
                // payload.
                isCheckBargain = isCheck;
            }
        });

        fragment_product_registration_use_global_button = (RelativeLayout) mainView.findViewById(R.id.fragment_product_registration_use_global_button);
        fragment_product_registration_use_global_button.setOnClickListener(this);
        fragment_product_registration_use_global_button_checkbox = (LabeledSwitch) mainView.findViewById(R.id.fragment_product_registration_use_global_button_checkbox);
        fragment_product_registration_use_global_button_checkbox.setOnSwitchToggledListener(new LabeledSwitch.OnSwitchToggledListener() {
            @Override
            public void onClickSwitch(boolean isCheck) {
                MMUtil.e_log("use_global :: "+isCheck);
                // Same for the global option: the flag is copied into the payload with
                // setGlobalRegUse.
                isCheckUseGlobal = isCheck;
            }
        });

        fragment_product_registration_delivery_type_component = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_delivery_type_component);
        List menuCellList_delivery = new ArrayList<>();

        // Builds one cell per delivery type from the code table and skips the NONE entry so it
        // cannot be chosen. Each cell id is the code name, which onClickMenuCell compares with
        // "PREPAID".
        List<AppCodeDataItem> appCodeDataItemList = productCodeData.getDeliveryType();
        for(int i = 0; i < appCodeDataItemList.size(); i++) {
            AppCodeDataItem appCodeDataItem = appCodeDataItemList.get(i);
            if(!appCodeDataItem.getCodeName().equals("NONE")) {
                MenuCellButtonType2Item menuCellButtonType2Item = new MenuCellButtonType2Item(appCodeDataItem.getCodeName(), ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9, R.drawable.content_selected_box, R.drawable.content_unselected_box, appCodeDataItem.getCode(), appCodeDataItem.getLocalName(currentLanguage), ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON, "", "");
                menuCellList_delivery.add(menuCellButtonType2Item);
            }
        }

        CommonComponentData commonData_menuView_delivery = new CommonComponentData(0, 0, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 0, 0, 0));
        ComponentMenuViewData componentMenuViewData_delivery = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE3, commonData_menuView_delivery, null, null, null, menuCellList_delivery);
        final ComponentMenuView componentMenuView_delivery = new ComponentMenuView(mContext, "DeliveryTypeMenuView", ApplicationCommonData.COMPONENT_MENU_VIEW, componentMenuViewData_delivery, this);
        fragment_product_registration_delivery_type_component.addView(componentMenuView_delivery);

        // The delivery cost button is hidden and made unclickable whenever a non-PREPAID delivery
        // type is tapped in onClickMenuCell.
        fragment_product_registration_delivery_cost_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_registration_delivery_cost_input_button);
        fragment_product_registration_delivery_cost_input_button.setOnClickListener(this);
        fragment_product_registration_delivery_cost_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_registration_delivery_cost_input_button_titleview);

        fragment_product_registration_direct_deal_area = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_direct_deal_area);
        fragment_product_registration_direct_deal_button = (RelativeLayout) mainView.findViewById(R.id.fragment_product_registration_direct_deal_button);
        fragment_product_registration_direct_deal_button.setOnClickListener(this);
        fragment_product_registration_direct_deal_button_checkbox = (LabeledSwitch) mainView.findViewById(R.id.fragment_product_registration_direct_deal_button_checkbox);
        // Reads the location button that is bound just below; as with the courier listener, it
        // runs only on a later toggle, after binding.
        fragment_product_registration_direct_deal_button_checkbox.setOnSwitchToggledListener(new LabeledSwitch.OnSwitchToggledListener() {
            @Override
            public void onClickSwitch(boolean isCheck) {
                MMUtil.e_log("direct_deal :: "+isCheck);
                isCheckDirectDeal = isCheck;

                if(isCheckDirectDeal) {
                    fragment_product_registration_direct_deal_location_input_button.setVisibility(View.VISIBLE);
                    fragment_product_registration_direct_deal_location_input_button.setClickable(true);
                } else {
                    fragment_product_registration_direct_deal_location_input_button.setVisibility(View.GONE);
                    fragment_product_registration_direct_deal_location_input_button.setClickable(false);
                }
            }
        });

        // Location button; setCheckboxDirectDeal and the switch listener control its visibility
        // and clickability together.
        fragment_product_registration_direct_deal_location_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_registration_direct_deal_location_input_button);
        fragment_product_registration_direct_deal_location_input_button.setOnClickListener(this);
        fragment_product_registration_direct_deal_location_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_registration_direct_deal_location_input_button_titleview);

        fragment_product_registration_product_description_input_component = (LinearLayout) mainView.findViewById(R.id.fragment_product_registration_product_description_input_component);
        CommonComponentData commonData_titleLinkView_productDescription = new CommonComponentData(0, 32, "#FFFFFF", new MarginDataType(0, 0, 0, 0), new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData componentTitleLinkViewData_productDescription = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE, commonData_titleLinkView_productDescription, getString(R.string.fragment_product_registration_product_title_link_view_product_description_title));
        ComponentTitleLinkView componentTitleLinkView_productDescription = new ComponentTitleLinkView(mContext, "ProductDescriptionTitle_TitleLinkView", ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW, componentTitleLinkViewData_productDescription, this);
        fragment_product_registration_product_description_input_component.addView(componentTitleLinkView_productDescription);

        fragment_product_registration_product_description_input_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_registration_product_description_input_button);
        fragment_product_registration_product_description_input_button.setOnClickListener(this);
        fragment_product_registration_product_description_input_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_registration_product_description_input_button_titleview);

        // The complete button starts sign-in or submission in onClick, depending on whether a user
        // id is present.
        fragment_product_registration_complete_button = (FrameLayout) mainView.findViewById(R.id.fragment_product_registration_complete_button);
        fragment_product_registration_complete_button.setOnClickListener(this);
        fragment_product_registration_complete_button_titleview = (TextView) mainView.findViewById(R.id.fragment_product_registration_complete_button_titleview);

        // Edit mode restores every field from the product being edited and decides which
        // per-section category slot receives the stored category.
        if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_EDIT) {
            ProductEditIntentData productEditIntentData = productRegistrationIntentData.getProductEditIntentData();

            transactionSection = productEditIntentData.getSection();
            transactionType = productEditIntentData.getTransactionType();
            // Preselects the SELL or BUY cell that matches the stored trade type.
            componentMenuView_transactionType.setMenuView(transactionType);

            if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
                // For USED, only the used slot takes the stored category; the OTC slot is preset
                // to the OTC category code and the game slot to NONE, as on a new listing.
                transactionUsedCategory = productEditIntentData.getCategory();
                transactionOTCCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTC");
                transactionGameCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");

                setProductCategory(transactionUsedCategory);

                // Game info is visible only for GAME, and delivery options only for USED, in all
                // three section cases.
                fragment_product_registration_product_game_info_input.setVisibility(View.GONE);
                fragment_product_registration_delivery_type_area.setVisibility(View.VISIBLE);

            } else if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "OTC")) {
                // For OTC, the stored category goes to the OTC slot, and delivery options are
                // hidden because OTC listings are not checked for delivery.
                transactionUsedCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
                transactionOTCCategory = productEditIntentData.getCategory();
                transactionGameCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");

                setProductCategory(transactionOTCCategory);

                fragment_product_registration_product_game_info_input.setVisibility(View.GONE);
                fragment_product_registration_delivery_type_area.setVisibility(View.GONE);

            } else if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "GAME")) {
                // For GAME, the stored category goes to the game slot, and the game info input is
                // shown.
                transactionUsedCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
                transactionOTCCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTC");
                transactionGameCategory = productEditIntentData.getCategory();

                setProductCategory(transactionGameCategory);

                fragment_product_registration_product_game_info_input.setVisibility(View.VISIBLE);
                fragment_product_registration_delivery_type_area.setVisibility(View.GONE);
            }

            // Server images come back as URL items in the strip.
            setProductImage(productEditIntentData.getImages());
            // The price is restored with its stored currency code.
            setProductPrice(productEditIntentData.getCurrencyCode(), productEditIntentData.getPrice());
            setProductQuantity(productEditIntentData.getQuantity());

            // A stored NONE delivery type means courier was off: the switch is turned off, PREPAID
            // is still preselected in the menu, and the cost is reset to the -1 placeholder in
            // KRW.
            if(productEditIntentData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                setCheckboxCourierService(false);

                transactionDeliveryType = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID");
                componentMenuView_delivery.setMenuView(transactionDeliveryType);

                setProductDeliveryCost(productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW"), -1f);
            } else {
                // Otherwise courier is on, the stored type is selected, and the delivery cost is
                // shown in the product's currency code, the same code the price uses.
                setCheckboxCourierService(true);

                transactionDeliveryType = productEditIntentData.getDeliveryType();
                componentMenuView_delivery.setMenuView(transactionDeliveryType);

                setProductDeliveryCost(productEditIntentData.getCurrencyCode(), productEditIntentData.getDeliveryCost());
            }

            // A blank stored location turns direct deal off; the text itself is still written to
            // the field and the label.
            directDealLocation = productEditIntentData.getLocation();
            if(directDealLocation.trim().equals("")) {
                setCheckboxDirectDeal(false);
            } else {
                setCheckboxDirectDeal(true);
            }

            setProductDirectDealLocation(directDealLocation);

            // Title and description are copied into the fields first and then rendered.
            productTitle = productEditIntentData.getTitle();
            setProductTitle(productTitle);

            productDescription = productEditIntentData.getDescription();
            setProductDescription(productDescription);

            // Bargain arrives as a string: "Y" turns the switch on, any other non-null value turns
            // it off, and null leaves the default false. Exceptions are printed, and the rest of
            // setup continues.
            try {
                if(productEditIntentData.getBargain_yn()!=null){
                    if(productEditIntentData.getBargain_yn().equals("Y")){
                        isCheckBargain = true;
                        setCheckboxBargain(true);
                    }else{
                        isCheckBargain = false;
                        setCheckboxBargain(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The global option follows the same "Y" rule and the same exception handling as
            // bargain.
            try {
                if(productEditIntentData.getGlobalRegUse()!=null){
                    if(productEditIntentData.getGlobalRegUse().equals("Y")){
                        isCheckUseGlobal = true;
                        setCheckboxUseGlobal(true);
                    }else{
                        isCheckUseGlobal = false;
                        setCheckboxUseGlobal(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_RESELLER) {
            // Reseller mode relists an existing item as a new USED sell listing. It copies the
            // category, images and title, while price, description and location start empty.
            transactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");
            componentMenuView_transactionType.setMenuView(transactionType);

            ProductEditIntentData productEditIntentData = productRegistrationIntentData.getProductEditIntentData();

            transactionSection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
            transactionUsedCategory = productEditIntentData.getCategory();

            setProductCategory(transactionUsedCategory);
            // Images keep their server URLs; at submit time uploadResellImgDataTask downloads them
            // and uploads them again as files.
            setProductImage(productEditIntentData.getImages());
            // Price starts at the -1 placeholder in KRW, so the seller must enter a new price
            // before validation passes.
            setProductPrice(productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW"), -1f);
            setProductQuantity(1);

            productTitle = productEditIntentData.getTitle();
            setProductTitle(productTitle);

            productDescription = "";
            setProductDescription(productDescription);

            // Courier starts on with PREPAID selected and an unset cost, matching the defaults of
            // a new listing.
            setCheckboxCourierService(true);
            transactionDeliveryType = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID");
            componentMenuView_delivery.setMenuView(transactionDeliveryType);

            setProductDeliveryCost(productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW"), -1f);
            setCheckboxDirectDeal(false);
            directDealLocation = "";
            setProductDirectDealLocation(directDealLocation);

            fragment_product_registration_product_game_info_input.setVisibility(View.GONE);
            fragment_product_registration_delivery_type_area.setVisibility(View.VISIBLE);


            // Both image info rows are shown for resell listings.
            fragment_product_registration_image_info1.setVisibility(View.VISIBLE);
            fragment_product_registration_image_info3.setVisibility(View.VISIBLE);
        } else if ( productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_HOME
                || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_SELL
                || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_BUY
                || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_OTC_SELL
                || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_OTC_BUY
                || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_GAME_SELL
                || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_GAME_BUY ){

            // New listing from one of the entry points: the registration type fixes section and
            // trade type, and every other field starts from defaults. The OTC slot is preset to
            // the OTC category code, so OTC listings already pass the category check, while USED
            // and GAME start at NONE and need a pick.
            transactionUsedCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
            transactionOTCCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "OTC");
            transactionGameCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");

            // HOME and USED_SELL set the same section, trade type and visibility.
            if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_HOME){

                transactionSection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
                setProductCategory(transactionUsedCategory);
                transactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");

                fragment_product_registration_product_game_info_input.setVisibility(View.GONE);
                fragment_product_registration_delivery_type_area.setVisibility(View.VISIBLE);

            }else if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_SELL){

                transactionSection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
                setProductCategory(transactionUsedCategory);
                transactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");

                fragment_product_registration_product_game_info_input.setVisibility(View.GONE);
                fragment_product_registration_delivery_type_area.setVisibility(View.VISIBLE);

            }else if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_BUY){

                // USED_BUY differs from USED_SELL only in the BUY trade type; its quantity is
                // later sent as 1.
                transactionSection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED");
                setProductCategory(transactionUsedCategory);
                transactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY");

                fragment_product_registration_product_game_info_input.setVisibility(View.GONE);
                fragment_product_registration_delivery_type_area.setVisibility(View.VISIBLE);

            }else if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_OTC_SELL){

                // OTC listings hide both game info and delivery options, so no courier or
                // direct-deal choice is validated for them.
                transactionSection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "OTC");
                setProductCategory(transactionOTCCategory);
                transactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");

                fragment_product_registration_product_game_info_input.setVisibility(View.GONE);
                fragment_product_registration_delivery_type_area.setVisibility(View.GONE);

            }else if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_OTC_BUY){

                transactionSection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "OTC");
                setProductCategory(transactionOTCCategory);
                transactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY");

                fragment_product_registration_product_game_info_input.setVisibility(View.GONE);
                fragment_product_registration_delivery_type_area.setVisibility(View.GONE);

            }else if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_GAME_SELL){

                // GAME listings show the game info input and hide delivery; like OTC, they are
                // sent with the NONE delivery code.
                transactionSection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "GAME");
                setProductCategory(transactionGameCategory);
                transactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL");

                fragment_product_registration_product_game_info_input.setVisibility(View.VISIBLE);
                fragment_product_registration_delivery_type_area.setVisibility(View.GONE);

            }else if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_GAME_BUY){

                transactionSection = productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "GAME");
                setProductCategory(transactionGameCategory);
                transactionType = productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY");

                fragment_product_registration_product_game_info_input.setVisibility(View.VISIBLE);
                fragment_product_registration_delivery_type_area.setVisibility(View.GONE);

            }

            // Preselects the trade-type cell chosen above.
            componentMenuView_transactionType.setMenuView(transactionType);

            // Passing null clears the image strip.
            setProductImage(null);
            setProductPrice(productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW"), -1f);
            setProductQuantity(1);

            // Courier starts on with PREPAID selected; the -1 delivery cost makes validation ask
            // for a cost on USED listings until one is entered.
            setCheckboxCourierService(true);
            transactionDeliveryType = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID");
            componentMenuView_delivery.setMenuView(transactionDeliveryType);

            setProductDeliveryCost(productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "KRW"), -1f);
            // Direct deal starts off with an empty location, so its button starts hidden.
            setCheckboxDirectDeal(false);
            directDealLocation = "";
            setProductDirectDealLocation(directDealLocation);

            productTitle = "";
            setProductTitle(productTitle);

            productDescription = "";
            setProductDescription(productDescription);

        } else {
            // Unknown registration type: the form has been built but is left unfilled, and the
            // host is asked to close with the NONE code.
            Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
            if (productRegistrationFragmentListener != null) {
                productRegistrationFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_NONE);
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

    @Override
    public void onFragmentEvent(int eventType) {

    }

    @Override
    public void onBackPressed() {
        MMUtil.log("ProductRegistrationFragment - onBackPressed()");
    }

    @Override
    public void onFragmentSelected() {
        MMUtil.log("ProductRegistrationFragment - onFragmentSelected()");
    }

    @Override
    public void onFragmentDeselected() {
        MMUtil.log("ProductRegistrationFragment - onFragmentDeselected()");
    }

    /**
     * Starts the resell image task for the new product id. A fresh task is created on each call
     * because an AsyncTask instance can be executed only once.
     */
    private void uploadResellImgData(String productId){
        uploadResellImgDataTask uploadTask = new uploadResellImgDataTask();
        uploadTask.execute(productId);
    }

    //상품등록
    private void uploadData(String encodedTransactionData) {
        ((MainApplication)mContext).progressON(getActivity());
        // Posts the product JSON. On success, the reply's id and base option choose the next step:
        // option 1 uploads the device images under that id, -1 means no image step, and the screen
        // closes. A missing or blank id, or option 0, counts as a registration error. The overlay
        // stays up into the image step and is removed by the closing branches or by
        // uploadImageData's callbacks.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, encodedTransactionData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData dataItemTypeData) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Requires a reply object, a non-blank id and a non-zero base option before
                    // the id is used.
                    if(dataItemTypeData != null && dataItemTypeData.getId() != null && !dataItemTypeData.getId().trim().equals("") && dataItemTypeData.getBaseOption() != 0) {
                        if(dataItemTypeData.getBaseOption() == 1) {
                            uploadImageData(dataItemTypeData.getId(), PRODUCT_REGISTRATION_MODE);
                        } else if(dataItemTypeData.getBaseOption() == -1) {
                            ((MainApplication)mContext).progressOFF(getActivity());
                            Toast.makeText(mContext, getString(R.string.common_product_registration_complete), Toast.LENGTH_LONG).show();
                            if (productRegistrationFragmentListener != null) {
                                productRegistrationFragmentListener.onGoBack(ProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                            }
                        }
                    } else {
                        ((MainApplication)mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                        if (productRegistrationFragmentListener != null) {
                            productRegistrationFragmentListener.onGoBack(ProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                        }
                    }
                }
            }
            // Each failure first removes the overlay. Server failures show the server's message;
            // PACKET and SIGNIN failures also reset the stored user info with init(); local
            // FAILURE and ERROR show the generic registration error. The screen stays open in all
            // of these cases.
            @Override
            public void onFailure(int resultCode, String errorString) {
                ((MainApplication)mContext).progressOFF(getActivity());
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext,  getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext,  getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //상품수정
    private void updateData(String productId, String encodedTransactionData) {
        ((MainApplication)mContext).progressON(getActivity());
        // Same two-step flow as uploadData, but it updates productId and uses the editing texts.
        // Option 1 passes PRODUCT_EDIT_MODE so that the image step also shows editing toasts.
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_UPDATE, productId, encodedTransactionData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData dataItemTypeData) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if(dataItemTypeData != null && dataItemTypeData.getId() != null && !dataItemTypeData.getId().trim().equals("") && dataItemTypeData.getBaseOption() != 0) {
                        if(dataItemTypeData.getBaseOption() == 1) {
                            uploadImageData(dataItemTypeData.getId(), PRODUCT_EDIT_MODE);
                        } else if(dataItemTypeData.getBaseOption() == -1) {
                            ((MainApplication)mContext).progressOFF(getActivity());
                            Toast.makeText(mContext, getString(R.string.common_product_editing_complete), Toast.LENGTH_LONG).show();
                            if (productRegistrationFragmentListener != null) {
                                productRegistrationFragmentListener.onGoBack(ProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                            }
                        }
                    } else {
                        ((MainApplication)mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, getString(R.string.common_product_editing_error), Toast.LENGTH_LONG).show();
                        if (productRegistrationFragmentListener != null) {
                            productRegistrationFragmentListener.onGoBack(ProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                        }
                    }
                }
            }
            @Override
            public void onFailure(int resultCode, String errorString) {
                ((MainApplication)mContext).progressOFF(getActivity());
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {
                    // FAILURE_BACK shows the message and also closes the screen, which none of the
                    // other failure codes do.
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                    if (productRegistrationFragmentListener != null) {
                        productRegistrationFragmentListener.onGoBack(ProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                    }
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext,  getString(R.string.common_product_editing_error), Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext,  getString(R.string.common_product_editing_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Registers the relisted product with the same request as uploadData. The difference is that
     * option 1 runs uploadResellImgDataTask, which also sends the images already on the server.
     */
    private void uploadResellData(String encodedTransactionData) {
        ((MainApplication)mContext).progressON(getActivity());
        DataModule.getInstance().dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_REGISTRATION, encodedTransactionData, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData dataItemTypeData) {
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    // Uses the same reply checks as uploadData before trusting the id.
                    if(dataItemTypeData != null && dataItemTypeData.getId() != null && !dataItemTypeData.getId().trim().equals("") && dataItemTypeData.getBaseOption() != 0) {
                        if(dataItemTypeData.getBaseOption() == 1) {
                            uploadResellImgData(dataItemTypeData.getId());
                        } else if(dataItemTypeData.getBaseOption() == -1) {
                            ((MainApplication)mContext).progressOFF(getActivity());
                            Toast.makeText(mContext, getString(R.string.common_product_registration_complete), Toast.LENGTH_LONG).show();
                            if (productRegistrationFragmentListener != null) {
                                productRegistrationFragmentListener.onGoBack(ProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                            }
                        }
                    } else {
                        ((MainApplication)mContext).progressOFF(getActivity());
                        Toast.makeText(mContext, getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                        if (productRegistrationFragmentListener != null) {
                            productRegistrationFragmentListener.onGoBack(ProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                        }
                    }
                }
            }
            @Override
            public void onFailure(int resultCode, String errorString) {
                ((MainApplication)mContext).progressOFF(getActivity());
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    Toast.makeText(mContext,  getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    Toast.makeText(mContext,  getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Prepares resell image parts in doInBackground and uploads them from onPostExecute. imageList
     * and ProductId are instance fields so that doInBackground can fill them and onPostExecute can
     * read them.
     */
    private class uploadResellImgDataTask extends AsyncTask<String, Void, String> {
        ArrayList<MultipartBody.Part> imageList = new ArrayList<>();
        String ProductId = "";
        @Override
        protected String doInBackground(String... strings) {
            try{
                // The product id passed to execute().
                ProductId = strings[0];

                // Target width for downscaling, read from the app config.
                int productRegistrationImageResizeWidth = ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageResizeWidth();
                // Walks the whole strip; option cells and other item types are skipped by the
                // instanceof check.
                List imgList = componentRecyclerViewHorizontalSnapView.getItemList();
                for (int i = 0; i < imgList.size(); i++) {
                    Object itemObject = imgList.get(i);
                    if (itemObject instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem) {
                        RecyclerViewHorizontalSnapViewHolderImageInputItem item = (RecyclerViewHorizontalSnapViewHolderImageInputItem) itemObject;
                        MMUtil.e_log("getImageUri :: "+item.getImageUri());
                        MMUtil.e_log("getImageUrl :: "+item.getImageUrl());
                        // A device-picked image with no server URL takes the copy, resize and
                        // rotate path; an item that has both a URI and a URL matches neither
                        // branch here.
                        if(item.getImageUri() != null && item.getImageUrl() == null) {
                            String imgPath = DHFileUtil.getFilePath(item.getImageUri(), mContext);
                            File file = new File(imgPath);

                            // Builds the upload name mm_<uid>_<4 random chars>_<epoch
                            // millis>[.ext]. The mm_<uid> prefix is what deleteCacheFile matches
                            // after upload, and the random part plus the time keep names distinct
                            // when several images are prepared in the same millisecond.
                            StringBuilder sb = new StringBuilder();
                            sb.append("mm_");
                            sb.append(((MainApplication) mContext).getUserInfoData().getUid());
                            sb.append("_");
                            sb.append(DHUtil.getRandomString(4));
                            sb.append("_");
                            sb.append(System.currentTimeMillis());
                            // The extension comes from the resolved file path, for example
                            // .../IMG_1.jpg gives "jpg"; when none is found the name carries no
                            // extension.
                            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
                            if(fileExtension != null && !fileExtension.trim().equals("")) {
                                sb.append(".");
                                sb.append(fileExtension);
                            }

                            File localImgFile = null;

                            try {
                                // Copies the picked content into the app files directory as
                                // localImgFile<i>.<ext>, indexed by strip position, so decoding
                                // and upload work on a local file; deleteFiles("localImgFile")
                                // removes these copies later.
                                InputStream inputStream = mContext.getContentResolver().openInputStream(item.getImageUri());
                                localImgFile = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile"+i+"."+fileExtension);
                                if (inputStream != null) {
                                    try {
                                        OutputStream output = new FileOutputStream(localImgFile);
                                        try {
                                            byte[] buffer = new byte[1024];
                                            int size = 0;
                                            // read returns -1 at end of stream, which ends the
                                            // loop; the finally blocks close both streams even if
                                            // a write throws.
                                            while ((size = inputStream.read(buffer)) > 0) {
                                                output.write(buffer, 0, size);
                                            }
                                        } finally {
                                            output.close();
                                        }
                                    } finally {
                                        inputStream.close();
                                    }
                                }
                            } catch (Exception e) {
                                // A copy failure is only printed, and processing of this image
                                // continues with whatever localImgFile holds.
                                e.printStackTrace();
                            }

                            FileInputStream ins = null;
                            BitmapFactory.Options options = null;
                            Bitmap scaledBitmap = null;
                            int orientation = 0;
                            String imageType = null;

                            try {
                                // Orientation is read from the EXIF tag of the local copy; it is
                                // ORIENTATION_UNDEFINED when the tag is missing.
                                ExifInterface exif = new ExifInterface(localImgFile.toString());
                                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                                options = new BitmapFactory.Options();
                                // With inJustDecodeBounds, decodeStream fills in only width,
                                // height and MIME type, without allocating pixels.
                                options.inJustDecodeBounds = true;
                                ins = new FileInputStream(localImgFile);
                                BitmapFactory.decodeStream(ins, null, options);
                                int height = options.outHeight;
                                int width = options.outWidth;
                                imageType = options.outMimeType;
                                int inSampleSize = 1;
                                MMUtil.e_log("inSampleSize :: " + imageType);

                                // Only JPEG and PNG are downscaled; other types, such as GIF, are
                                // sent as copied.
                                if (imageType != null && (imageType.equals("image/jpg") || imageType.equals("image/jpeg") || imageType.equals("image/png"))) {
                                    // Double the sample size until half the width drops below the configured resize width
                                    if (width > productRegistrationImageResizeWidth) {
                                        // Worked example with width 4000 and target 1000: the
                                        // start value is 2000; 2000/1 ≥ 1000 gives 2, 2000/2 ≥
                                        // 1000 gives 4, and 2000/4 = 500 stops, so inSampleSize 4
                                        // decodes about 1000 wide. With width 1500 the start is
                                        // 750, already below 1000, so the image is not re-encoded.
                                        int inSampleSizeTmp = width / 2;
                                        while (((inSampleSizeTmp / inSampleSize) >= productRegistrationImageResizeWidth)) {
                                            inSampleSize *= 2;
                                        }
                                    }

                                    // Re-encoding happens only when downscaling. Bitmap.compress
                                    // writes no EXIF orientation, so the rotation from the tag is
                                    // applied to the pixels here; an image sent as copied keeps
                                    // its own tag.
                                    if (inSampleSize > 1) {
                                        BitmapFactory.Options reSizeOptions = new BitmapFactory.Options();
                                        reSizeOptions.inSampleSize = inSampleSize;
                                        scaledBitmap = BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, reSizeOptions);
                                        Matrix m = new Matrix();
                                        // Only the 90, 180 and 270 rotations are handled; mirrored
                                        // or undefined orientations leave the decoded bitmap as it
                                        // is.
                                        switch (orientation) {
                                            case ExifInterface.ORIENTATION_ROTATE_180: {
                                                m.postRotate(180);
                                                // createBitmap with the matrix returns a rotated
                                                // copy, and filter=true smooths the resampling.
                                                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m, true);
                                                break;
                                            }
                                            case ExifInterface.ORIENTATION_ROTATE_90: {
                                                m.postRotate(90);
                                                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m, true);
                                                break;
                                            }
                                            case ExifInterface.ORIENTATION_ROTATE_270: {
                                                m.postRotate(270);
                                                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m, true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            String workFilePath = null;
                            String resultFilePath = null;

                            // A re-encoded image goes to the cache directory under the generated
                            // name. PNG stays PNG and everything else becomes JPEG at quality 90;
                            // PNG ignores the quality value.
                            if (scaledBitmap != null) {
                                File file2 = new File(mContext.getCacheDir(), sb.toString());
                                try {
                                    file2.createNewFile();
                                    FileOutputStream fos = new FileOutputStream(file2);
                                    if (imageType != null && imageType.equals("image/png"))
                                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                    else
                                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                                    fos.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                workFilePath = file2.getAbsolutePath();
                            }

                            // Each part uses the form field "img" and the generated name as its
                            // filename. An image that was not resized is sent from its local copy
                            // under that same generated name.
                            if(workFilePath != null) {
                                resultFilePath = workFilePath;
                                RequestBody resultRB = RequestBody.create(MediaType.parse("multipart/form-data"), new File(resultFilePath));
                                MultipartBody.Part body = MultipartBody.Part.createFormData("img", sb.toString(), resultRB);
                                imageList.add(body);
                                MMUtil.e_log("createFileName :: "+sb.toString());
                            } else {
                                RequestBody resultRB = RequestBody.create(MediaType.parse("multipart/form-data"), localImgFile);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("img", sb.toString(), resultRB);
                                imageList.add(body);
                                MMUtil.e_log("createFileName :: "+sb.toString());
                            }

                        } else if(item.getImageUri() == null && item.getImageUrl() != null) {
                            // Images that already exist on the server are downloaded and sent again
                            String realFileName = "";
                            String downloadedFilePath = "";
                            // createTempFile adds random characters after the localImgFile<i>
                            // prefix, so the name still matches deleteFiles("localImgFile"). The
                            // temp file's own name is the filename sent to the server.
                            try {
                                String workFileName = "localImgFile"+i;
                                File dirFiles = mContext.getApplicationContext().getFilesDir();
                                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(item.getImageUrl().toString());
                                // jpg is assumed when the URL shows no extension.
                                if(fileExtension == null || fileExtension.trim().equals("")) fileExtension = "jpg";
                                File workFile = null;
                                try {
                                    workFile = File.createTempFile(workFileName, "."+fileExtension, dirFiles);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    workFile = null;
                                }

                                if(workFile != null) {
                                    // deleteOnExit acts only when the VM exits; the normal removal
                                    // is deleteFiles after upload.
                                    workFile.deleteOnExit();
                                    downloadedFilePath = workFile.getAbsolutePath();
                                    realFileName = workFile.getName();
                                    URL imgurl = null;
                                    try {
                                        imgurl = new URL(item.getImageUrl());
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                        imgurl = null;
                                    }
                                    HttpURLConnection urlConnection = null;
                                    try {
                                        // Downloads the server image with a plain
                                        // HttpURLConnection into the temp file, copying 1 KB at a
                                        // time until read returns no bytes.
                                        urlConnection = (HttpURLConnection) imgurl.openConnection();
                                        byte[] buffer = new byte[1024];
                                        InputStream is = urlConnection.getInputStream();
                                        File outFile = new File(workFile.getAbsolutePath());
                                        FileOutputStream fos = new FileOutputStream(outFile);
                                        int size = 0;
                                        while ((size = is.read(buffer)) > 0) {
                                            fos.write(buffer, 0, size);
                                        }
                                        is.close();
                                        fos.close();
                                        urlConnection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // The part is added after the download attempt, using the temp
                                    // file's path and name.
                                    RequestBody resultRB = RequestBody.create(MediaType.parse("multipart/form-data"), new File(downloadedFilePath));
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("img", realFileName.toString(), resultRB);
                                    imageList.add(body);
                                    MMUtil.e_log("realFileName :: "+realFileName.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }catch (Exception e){
                // Anything thrown and not caught inside the loop ends it; the parts gathered up to
                // that point are still handled by onPostExecute.
                e.printStackTrace();
            }
            // Results travel through imageList and ProductId rather than through this return
            // value.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // With no parts collected, the overlay is removed, the registration error is shown and
            // the screen closes. Otherwise the parts are sent with imageCommunication under
            // ProductId.
            if(imageList.size() !=0 ){
                DataModule.getInstance().imageCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_IMAGE_UPLOAD, ProductId, imageList, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
                    @Override
                    public void onResult(int resultCode, DataItemTypeBaseData dataItemTypeData) {
                        // Temporary files are deleted first on both result and failure: cache
                        // files whose names contain mm_<uid>, and files-dir copies whose names
                        // contain localImgFile.
                        String uid = ((MainApplication)mContext).getUserInfoData().getUid();
                        deleteCacheFile("mm_"+uid);
                        deleteFiles("localImgFile");

                        ((MainApplication)mContext).progressOFF(getActivity());
                        // The completion toast appears for any result code here, but the screen
                        // closes only on RESPONSE_SUCCESS.
                        Toast.makeText(mContext, getString(R.string.common_product_registration_complete), Toast.LENGTH_LONG).show();
                        if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                            if (productRegistrationFragmentListener != null) {
                                productRegistrationFragmentListener.onGoBack(ProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                            }
                        }
                    }
                    @Override
                    public void onFailure(int resultCode, String errorString) {
                        String uid = ((MainApplication)mContext).getUserInfoData().getUid();
                        deleteCacheFile("mm_"+uid);
                        deleteFiles("localImgFile");

                        ((MainApplication)mContext).progressOFF(getActivity());
                        // Failure handling matches uploadData: the server message, a user-info
                        // reset for PACKET and SIGNIN, and the generic error otherwise.
                        if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                            Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                        } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                        } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                            ((MainApplication) mContext).getUserInfoData().init();
                            Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                        } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                            Toast.makeText(mContext,  getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                        } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                            Toast.makeText(mContext,  getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                ((MainApplication)mContext).progressOFF(getActivity());
                Toast.makeText(mContext, getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                // This path closes with the RETURN code even though the product was registered
                // without images.
                if (productRegistrationFragmentListener != null) {
                    productRegistrationFragmentListener.onGoBack(ProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                }
            }
        }
    }

    /**
     * Builds multipart parts for the device-picked images in the strip and posts them under
     * productId. Items with a server URL are not uploaded here; for an edit, they travel in the
     * JSON img list built by doRegistrationNupdate. The copy, decode and encode steps run
     * synchronously in whichever thread calls this method, unlike the resell task.
     */
    private void uploadImageData(String productId, int uploadMode) {
        MMUtil.log("ProductRegistrationFragment : uploadImageData - "+productId);
        // Target width for downscaling, the same config value the resell task uses.
        int productRegistrationImageResizeWidth = ((MainApplication) mContext).getAppConfigData().getProductRegistrationImageResizeWidth();
        ((MainApplication) mContext).progressON(getActivity());

        ArrayList<MultipartBody.Part> imageList = new ArrayList<>();

        List imgList = componentRecyclerViewHorizontalSnapView.getItemList();
        for (int i = 0; i < imgList.size(); i++) {
            Object itemObject = imgList.get(i);
            if (itemObject instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem) {
                RecyclerViewHorizontalSnapViewHolderImageInputItem item = (RecyclerViewHorizontalSnapViewHolderImageInputItem) itemObject;
                // Same naming, copy, resize and rotate sequence as the resell task; only images
                // with a URI and no URL are processed.
                if(item.getImageUri() != null && item.getImageUrl() == null) {
                    String imgPath = DHFileUtil.getFilePath(item.getImageUri(), mContext);
                    File file = new File(imgPath);

                    // The mm_<uid> prefix ties these names to the deleteCacheFile call in the
                    // callbacks below.
                    StringBuilder sb = new StringBuilder();
                    sb.append("mm_");
                    sb.append(((MainApplication) mContext).getUserInfoData().getUid());
                    sb.append("_");
                    sb.append(DHUtil.getRandomString(4));
                    sb.append("_");
                    sb.append(System.currentTimeMillis());
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
                    if(fileExtension != null && !fileExtension.trim().equals("")) {
                        sb.append(".");
                        sb.append(fileExtension);
                    }
                    MMUtil.log("ProductRegistrationFragment : fileName - "+sb.toString());

                    File localImgFile = null;

                    try {
                        InputStream inputStream = mContext.getContentResolver().openInputStream(item.getImageUri());
                        // The local copy is named by strip index, so two images never share a file
                        // during one upload.
                        localImgFile = new File(mContext.getApplicationContext().getFilesDir(), "localImgFile"+i+"."+fileExtension);
                        if (inputStream != null) {
                            try {
                                OutputStream output = new FileOutputStream(localImgFile);
                                try {
                                    byte[] buffer = new byte[1024];
                                    int size = 0;
                                    while ((size = inputStream.read(buffer)) > 0) {
                                        output.write(buffer, 0, size);
                                    }
                                } finally {
                                    output.close();
                                }
                            } finally {
                                inputStream.close();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    MMUtil.e_log("localImgFile :: "+localImgFile);
                    MMUtil.e_log("filePath :: "+imgPath);
                    // If opening the content failed before localImgFile was assigned, this image
                    // is left out and the loop moves on.
                    if(localImgFile == null) continue;

                    FileInputStream ins = null;
                    BitmapFactory.Options options = null;
                    Bitmap scaledBitmap = null;
                    int orientation = 0;
                    String imageType = null;

                    try {
                        // Reads orientation and bounds from the local copy, as in the resell task.
                        ExifInterface exif = new ExifInterface(localImgFile.toString());
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        ins = new FileInputStream(localImgFile);
                        BitmapFactory.decodeStream(ins, null, options);
                        int height = options.outHeight;
                        int width = options.outWidth;
                        imageType = options.outMimeType;
                        int inSampleSize = 1;
                        MMUtil.e_log("inSampleSize :: "+imageType);
                        if(imageType != null && (imageType.equals("image/jpg") || imageType.equals("image/jpeg") || imageType.equals("image/png"))) {
                            // Double the sample size until half the width drops below the configured resize width
                            if (width > productRegistrationImageResizeWidth) {
                                // For example, with width 3000 and target 1000 the start value is
                                // 1500; 1500/1 ≥ 1000 gives 2, and 1500/2 = 750 stops, so the
                                // image is sampled to about 1500 wide.
                                int inSampleSizeTmp = width / 2;
                                while ((inSampleSizeTmp / inSampleSize) >= productRegistrationImageResizeWidth) inSampleSize *= 2;
                            }

                            MMUtil.e_log("inSampleSize :: "+inSampleSize);

                            // Images that are not resized skip rotation and re-encoding and are
                            // sent as the local copy.
                            if (inSampleSize > 1) {
                                BitmapFactory.Options reSizeOptions = new BitmapFactory.Options();
                                reSizeOptions.inSampleSize = inSampleSize;
                                scaledBitmap = BitmapFactory.decodeStream(new FileInputStream(localImgFile), null, reSizeOptions);
                                Matrix m = new Matrix();
                                switch (orientation) {
                                    case ExifInterface.ORIENTATION_ROTATE_180: {
                                        m.postRotate(180);
                                        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m, true);
                                        break;
                                    }
                                    case ExifInterface.ORIENTATION_ROTATE_90: {
                                        m.postRotate(90);
                                        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m, true);
                                        break;
                                    }
                                    case ExifInterface.ORIENTATION_ROTATE_270: {
                                        m.postRotate(270);
                                        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m, true);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    String workFilePath = null;
                    String resultFilePath = null;

                    if (scaledBitmap != null) {
                        File file2 = new File(mContext.getCacheDir(), sb.toString());
                        try {
                            file2.createNewFile();
                            FileOutputStream fos = new FileOutputStream(file2);
                            // PNG input stays PNG; JPEG input is re-encoded as JPEG at quality 90.
                            if(imageType != null && imageType.equals("image/png")) scaledBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                            else scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                            fos.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        workFilePath = file2.getAbsolutePath();
                    }

                    // Resized images are sent from the cache file, the others from the local copy,
                    // both under the generated name.
                    if(workFilePath != null) {
                        MMUtil.e_log("리사이징으로 보냄 :: "+workFilePath);
                        resultFilePath = workFilePath;
                        RequestBody resultRB = RequestBody.create(MediaType.parse("multipart/form-data"), new File(resultFilePath));
                        MultipartBody.Part body = MultipartBody.Part.createFormData("img", sb.toString(), resultRB);
                        imageList.add(body);
                    } else {
                        MMUtil.e_log("원본으로 보냄 :: "+localImgFile);
                        RequestBody resultRB = RequestBody.create(MediaType.parse("multipart/form-data"), localImgFile);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("img", sb.toString(), resultRB);
                        imageList.add(body);
                    }

                }
            }
        }

        // Posts whatever parts were built, an empty list included, under productId.
        DataModule.getInstance().imageCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_IMAGE_UPLOAD, productId, imageList, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
            @Override
            public void onResult(int resultCode, DataItemTypeBaseData dataItemTypeData) {
                // Deletes the mm_<uid> cache files and the localImgFile copies before reporting,
                // on success and failure alike.
                String uid = ((MainApplication)mContext).getUserInfoData().getUid();
                deleteCacheFile("mm_"+uid);
                deleteFiles("localImgFile");

                ((MainApplication)mContext).progressOFF(getActivity());
                // The mode picks the toast text for any result code; the screen closes only on
                // RESPONSE_SUCCESS.
                if(uploadMode == PRODUCT_REGISTRATION_MODE) {
                    Toast.makeText(mContext, getString(R.string.common_product_registration_complete), Toast.LENGTH_LONG).show();
                } else if(uploadMode == PRODUCT_EDIT_MODE) {
                    Toast.makeText(mContext, getString(R.string.common_product_editing_complete), Toast.LENGTH_LONG).show();
                }
                if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {
                    if (productRegistrationFragmentListener != null) {
                        productRegistrationFragmentListener.onGoBack(ProductRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_RETURN);
                    }
                }
            }
            @Override
            public void onFailure(int resultCode, String errorString) {
                String uid = ((MainApplication)mContext).getUserInfoData().getUid();
                deleteCacheFile("mm_"+uid);
                deleteFiles("localImgFile");

                ((MainApplication)mContext).progressOFF(getActivity());
                // Failure handling matches uploadData, except that the generic error text follows
                // uploadMode.
                if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN) {
                    ((MainApplication) mContext).getUserInfoData().init();
                    Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE) {
                    if(uploadMode == PRODUCT_REGISTRATION_MODE) {
                        Toast.makeText(mContext,  getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                    } else if(uploadMode == PRODUCT_EDIT_MODE) {
                        Toast.makeText(mContext,  getString(R.string.common_product_editing_error), Toast.LENGTH_LONG).show();
                    }

                } else if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR) {
                    if(uploadMode == PRODUCT_REGISTRATION_MODE) {
                        Toast.makeText(mContext,  getString(R.string.common_product_registration_error), Toast.LENGTH_LONG).show();
                    } else if(uploadMode == PRODUCT_EDIT_MODE) {
                        Toast.makeText(mContext,  getString(R.string.common_product_editing_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /**
     * Draws the category label: the NONE code shows the prompt string in base_color_type27, and
     * any other code shows its localized name from the code table in base_color_type28. It does
     * not change any category field; callers store the value themselves.
     */
    private void setProductCategory(int category) {
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        StringBuilder sb = new StringBuilder();

        if(category == productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {
            sb.append(getString(R.string.fragment_product_registration_product_category_input_button_title));
            fragment_product_registration_product_category_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type27));
        } else {
            sb.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, category, currentLanguage));
            fragment_product_registration_product_category_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type28));
        }

        // Html.fromHtml(String, int) exists from API 24; older devices use the single-argument
        // form. Every label setter below uses the same split.
        if (Build.VERSION.SDK_INT >= 24) {
            fragment_product_registration_product_category_input_button_titleview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_registration_product_category_input_button_titleview.setText(Html.fromHtml(sb.toString()));
        }
    }

    private void setProductGameInfo(String gameInfo) {

    }

    /**
     * Replaces the whole strip. An entry with a server path becomes a URL item carrying its id,
     * path, index in the input, size and posted date. Otherwise an entry with a URI becomes a URI
     * item, and entries with neither are dropped. A null list leaves the strip empty.
     */
    private void setProductImage(List<ImageIntentData> imageIntentDataList) {
        List s_hoderList = new ArrayList<>();

        if(imageIntentDataList != null) {
            for (int i = 0; i < imageIntentDataList.size(); i++) {
                ImageIntentData imageIntentData = imageIntentDataList.get(i);
                if (imageIntentData.getPath() != null) {
                    s_hoderList.add(new RecyclerViewHorizontalSnapViewHolderImageInputItem(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT, ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT_URL, imageIntentData.getId(), imageIntentData.getPath(), i, imageIntentData.getSize(), imageIntentData.getPostedDate()));
                } else if (imageIntentData.getUri() != null) {
                    s_hoderList.add(new RecyclerViewHorizontalSnapViewHolderImageInputItem(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT, ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT_URI, imageIntentData.getUri()));
                }
            }
        }

        componentRecyclerViewHorizontalSnapView.setRecyclerViewHorizontalSnapViewHolderList(s_hoderList);
    }

    /**
     * Appends one picked image and scrolls to it. Only GIFs are size-checked, against the
     * configured max capacity compared with File.length in bytes. For example, with a limit of
     * 5,000,000 a 6,000,000-byte GIF is refused with a toast, while a JPEG or PNG of any size is
     * accepted and may be downscaled at upload.
     */
    private void addProductImage(Uri imageUri) {
        String imgPath = DHFileUtil.getFilePath(imageUri, mContext);
        File file = new File(imgPath);
        // The extension is taken from the resolved file path; a path with no extension yields an
        // empty string and is accepted as non-GIF.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        int editableFlag = 0;
        if(fileExtension.toLowerCase().equals("gif")) {
            if(file.length() > ((MainApplication)mContext).getAppConfigData().getProductRegistrationImageMaxCapacity()) {
                editableFlag = 0;
            } else {
                editableFlag = 1;
            }
        } else {
            editableFlag = 1;
        }

        if(editableFlag != 0) {
            RecyclerViewHorizontalSnapViewHolderImageInputItem s_viewHolder = new RecyclerViewHorizontalSnapViewHolderImageInputItem(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT, ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT_URI, imageUri);
            componentRecyclerViewHorizontalSnapView.addRecyclerViewHorizontalSnapViewHolder(s_viewHolder);
            componentRecyclerViewHorizontalSnapView.scrollToEnd();
        } else {
            Toast.makeText(mContext, getString(R.string.common_product_image_exceed_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes the item by looking up its current position, so it still finds the right cell after
     * earlier removals have shifted positions.
     */
    private void removeProductImage(Object itemObject){
        int position = componentRecyclerViewHorizontalSnapView.getItemPosition(itemObject);
        componentRecyclerViewHorizontalSnapView.removeRecyclerViewHorizontalSnapViewHolder(position);
    }

    /**
     * Renders the title label. Non-empty text is kept on one line by replacing each line separator
     * with a space and is shown large in base_color_type5; empty text shows the prompt in
     * base_color_type3. Expects a non-null string, and the field itself is set by the caller.
     */
    private void setProductTitle(String productTitle) {
        StringBuilder sb = new StringBuilder();

        if(productTitle.length() > 0) {
            sb.append("<big>");
            sb.append(productTitle.replaceAll(System.getProperty("line.separator"), " "));
            sb.append("</big>");

            fragment_product_registration_product_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            sb.append(getString(R.string.fragment_product_registration_product_title_input_button_title));

            fragment_product_registration_product_title_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= 24) {
            fragment_product_registration_product_title_input_button_titleview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_registration_product_title_input_button_titleview.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * Stores the currency and amount that validation and the submit payload read, then draws the
     * label. Amounts above zero are formatted by MMUtil.amountExpression with the currency's
     * localized name; zero or the -1 placeholder shows the prompt.
     */
    private void setProductPrice(int currencyType, double price) {
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        productPriceCurrencyType = currencyType;
        currentProductPrice = price;

        StringBuilder sb = new StringBuilder();

        if(currentProductPrice > 0) {
            sb.append(MMUtil.amountExpression(currentProductPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productPriceCurrencyType, currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));
            fragment_product_registration_product_price_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            sb.append(getString(R.string.fragment_product_registration_product_price_input_button_title));
            fragment_product_registration_product_price_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= 24) {
            fragment_product_registration_product_price_input_button_titleview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_registration_product_price_input_button_titleview.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * Stores the quantity and draws it with digit grouping, for example 1234567 becomes
     * "1,234,567" using the default locale's separator. Zero or less shows the prompt.
     */
    private void setProductQuantity(int quantity) {
        currentProductQuantity = quantity;

        StringBuilder sb = new StringBuilder();

        if(currentProductQuantity > 0) {
            DecimalFormat formatter = new DecimalFormat("#,###");
            sb.append(formatter.format(currentProductQuantity));

            fragment_product_registration_product_quantity_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            sb.append(getString(R.string.fragment_product_registration_product_quantity_input_button_title));

            fragment_product_registration_product_quantity_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= 24) {
            fragment_product_registration_product_quantity_input_button_titleview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_registration_product_quantity_input_button_titleview.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * Like setProductPrice, but it writes the delivery currency and cost. A cost of 0 draws the
     * prompt, yet it passes the PREPAID check at submit, which rejects only negative costs.
     */
    private void setProductDeliveryCost(int currencyType, double cost) {
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        deliveryCostCurrencyType = currencyType;
        currentDeliveryCost = cost;

        StringBuilder sb = new StringBuilder();

        if(currentDeliveryCost > 0) {
            sb.append(MMUtil.amountExpression(currentDeliveryCost, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, deliveryCostCurrencyType, currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG, true));
            fragment_product_registration_delivery_cost_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            sb.append(getString(R.string.fragment_product_registration_delivery_cost_input_button_title));
            fragment_product_registration_delivery_cost_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= 24) {
            fragment_product_registration_delivery_cost_input_button_titleview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_registration_delivery_cost_input_button_titleview.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * Renders the direct-deal place on one line in large text, or the prompt when empty; like the
     * title, it expects a non-null string.
     */
    private void setProductDirectDealLocation(String directDealLocation) {
        StringBuilder sb = new StringBuilder();

        if(directDealLocation.length() > 0) {
            sb.append("<big>");
            sb.append(directDealLocation.replaceAll(System.getProperty("line.separator"), " "));
            sb.append("</big>");
            fragment_product_registration_direct_deal_location_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            sb.append(getString(R.string.fragment_product_registration_direct_deal_location_input_button_title));
            fragment_product_registration_direct_deal_location_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= 24) {
            fragment_product_registration_direct_deal_location_input_button_titleview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_registration_direct_deal_location_input_button_titleview.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * Keeps the description's line breaks by turning each separator into <br>, because HTML
     * parsing would otherwise collapse them into spaces.
     */
    private void setProductDescription(String description) {
        StringBuilder sb = new StringBuilder();

        if(description.length() > 0) {
            sb.append("<big>");
            sb.append(description.replaceAll(System.getProperty("line.separator"), "<br>"));
            sb.append("</big>");
            fragment_product_registration_product_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
        } else {
            sb.append(getString(R.string.fragment_product_registration_product_description_input_button_title));
            fragment_product_registration_product_description_input_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
        }

        if (Build.VERSION.SDK_INT >= 24) {
            fragment_product_registration_product_description_input_button_titleview.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            fragment_product_registration_product_description_input_button_titleview.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * Keeps the flag, the switch and the courier block in step; used at setup and by the row click
     * in onClick.
     */
    private void setCheckboxCourierService(boolean isSelected) {
        isCheckCourierService = isSelected;
        if(isCheckCourierService) {
            fragment_product_registration_courier_service_button_checkbox.setOn(true);
            fragment_product_registration_courier_service_component.setVisibility(View.VISIBLE);
        } else {
            fragment_product_registration_courier_service_button_checkbox.setOn(false);
            fragment_product_registration_courier_service_component.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the bargain flag and its switch in step.
     */
    private void setCheckboxBargain(boolean isSelected) {
        isCheckBargain = isSelected;
        if(isCheckBargain) {
            fragment_product_registration_bargain_button_checkbox.setOn(true);
        } else {
            fragment_product_registration_bargain_button_checkbox.setOn(false);
        }
    }
    /**
     * Keeps the global flag and its switch in step.
     */
    private void setCheckboxUseGlobal(boolean isSelected) {
        isCheckUseGlobal = isSelected;
        if(isCheckUseGlobal) {
            fragment_product_registration_use_global_button_checkbox.setOn(true);
        } else {
            fragment_product_registration_use_global_button_checkbox.setOn(false);
        }
    }

    /**
     * Keeps the flag and switch in step, and shows the location button and makes it clickable only
     * while direct deal is on.
     */
    private void setCheckboxDirectDeal(boolean isSelected) {
        isCheckDirectDeal = isSelected;
        if(isCheckDirectDeal) {
            fragment_product_registration_direct_deal_button_checkbox.setOn(true);
            fragment_product_registration_direct_deal_location_input_button.setVisibility(View.VISIBLE);
            fragment_product_registration_direct_deal_location_input_button.setClickable(true);
        } else {
            fragment_product_registration_direct_deal_button_checkbox.setOn(false);
            fragment_product_registration_direct_deal_location_input_button.setVisibility(View.GONE);
            fragment_product_registration_direct_deal_location_input_button.setClickable(false);
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a toast: trade type,
     * section, category, title, price currency, price, quantity, USED delivery options,
     * description, then images for USED sell listings. Input that passes is packed into
     * TxItemTypeProductRegistrationData, serialized with Gson, and sent by uploadData,
     * uploadResellData or updateData according to the registration type.
     */
    private void doRegistrationNupdate() {
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        // Category and delivery default to NONE. Only the active section's category slot is used,
        // and a delivery type is taken only for USED, so OTC and GAME listings are sent with the
        // NONE delivery code.
        int transactionCategory = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
        int transactionDelivery = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");

        if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
            transactionCategory = transactionUsedCategory;
            transactionDelivery = transactionDeliveryType;
        } else if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "OTC")) {
            transactionCategory = transactionOTCCategory;
        } else if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "GAME")) {
            transactionCategory = transactionGameCategory;
        }

        MMUtil.e_log("transactionSection :: "+transactionSection);
        // A trade type still at its NONE code stops submission here.
        if(transactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "NONE")) {
            Toast.makeText(mContext, getString(R.string.common_product_transaction_type_error), Toast.LENGTH_LONG).show();
            return;
        }
        // A section still at its NONE code stops submission here.
        if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "NONE")) {
            Toast.makeText(mContext, getString(R.string.common_product_section_error), Toast.LENGTH_LONG).show();
            return;
        }

        MMUtil.e_log("transactionCategory :: "+transactionCategory);
        MMUtil.e_log("transactionUsedCategory :: "+transactionUsedCategory);

        // For example, a new USED listing whose category was never picked still holds the NONE
        // code and stops here, while a new OTC listing starts with the OTC code and passes.
        if(transactionCategory == productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE")) {
            Toast.makeText(mContext, getString(R.string.common_product_category_error), Toast.LENGTH_LONG).show();
            return;
        }

        // df is assigned only in the title branch. Every path that reaches the description check
        // has gone through that assignment, because every other title outcome returns.
        FilterUtil df;
        if(productTitle == null || productTitle.trim().equals("")) {
            Toast.makeText(mContext, getString(R.string.common_product_title_error), Toast.LENGTH_LONG).show();
            return;
        } else {
            // Length is counted in Java chars of the untrimmed title and compared with the
            // configured maximum.
            if(productTitle.length() > ((MainApplication)mContext).getAppConfigData().getProductRegistrationTitleMaxLength()) {
                Toast.makeText(mContext, getString(R.string.common_product_title_length_error), Toast.LENGTH_LONG).show();
                return;
            }

            df = new FilterUtil(getActivity());
            // FilterStr returns a map with "status" and "keyword". Status "1" rejects the text,
            // and the keyword is inserted into the message, which is rendered as HTML.
            HashMap return_data = df.FilterStr(productTitle);
            if(return_data.get("status").equals("1")){
                String msg = getString(R.string.common_app_str_filter_title_error, return_data.get("keyword"));
                Toast.makeText(mContext, Html.fromHtml(msg), Toast.LENGTH_LONG).show();
                return;
            }

        }

        // The price currency must have been set from the code table, which the setup branches and
        // the price sheet do.
        if(productPriceCurrencyType == productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE, "NONE")) {
            Toast.makeText(mContext, getString(R.string.common_product_currency_type_error), Toast.LENGTH_LONG).show();
            return;
        }

        // Only a negative price fails, so the -1 placeholder from setup is rejected while an
        // entered 0 passes.
        if(currentProductPrice < 0) {
            Toast.makeText(mContext, getString(R.string.common_product_price_error), Toast.LENGTH_LONG).show();
            return;
        }

        // Quantity is validated and sent only for SELL; BUY listings always send 1. A negative
        // quantity is rejected.
        int quantity = 1;
        if(transactionType == ((MainApplication)mContext).getAppCodeData().getProduct().getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            if(currentProductQuantity < 0) {
                Toast.makeText(mContext, getString(R.string.common_product_quantity_error), Toast.LENGTH_LONG).show();
                return;
            } else {
                quantity = currentProductQuantity;
            }
        }

        // Defaults sent for every listing that is not USED: no delivery cost and an empty
        // location.
        double deliveryCost = 0f;
        String location = "";

        if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
            // USED listings need at least one of courier service or direct deal.
            if(isCheckCourierService == false && isCheckDirectDeal == false) {
                Toast.makeText(mContext, getString(R.string.common_product_delivery_type_error), Toast.LENGTH_LONG).show();
                return;
            } else {
                if(isCheckCourierService) {
                    // With courier on, a delivery type must be chosen. Only PREPAID carries a
                    // cost, which must not be negative; other types send cost 0.
                    if(transactionDelivery == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
                        Toast.makeText(mContext, getString(R.string.common_product_delivery_type_error), Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (transactionDelivery == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
                            if (currentDeliveryCost < 0) {
                                Toast.makeText(mContext, getString(R.string.common_product_delivery_cost_empty), Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                deliveryCost = currentDeliveryCost;
                            }
                        }
                    }
                } else {
                    // Courier off overrides any menu choice with the NONE delivery code.
                    transactionDelivery = productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE");
                }

                if(isCheckDirectDeal) {
                    // With direct deal on, a non-blank location is required, and it is sent
                    // trimmed.
                    if(directDealLocation == null || directDealLocation.trim().equals("")) {
                        Toast.makeText(mContext, getString(R.string.common_product_direct_location_empty), Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        location = directDealLocation.trim();
                    }
                }
            }
        }

        // The description must be non-blank, then it passes the same word filter as the title.
        if(productDescription == null || productDescription.trim().equals("")) {
            Toast.makeText(mContext, getString(R.string.common_product_description_error), Toast.LENGTH_LONG).show();
            return;
        } else {
            HashMap return_data = df.FilterStr(productDescription);
            if(return_data.get("status").equals("1")){
                String msg = getString(R.string.common_app_str_filter_content_error, return_data.get("keyword"));
                Toast.makeText(mContext, Html.fromHtml(msg), Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Title and description are sent untrimmed, and the market type is always the P2P code.
        TxItemTypeProductRegistrationData txItemTypeProductRegistrationData = new TxItemTypeProductRegistrationData(transactionType, transactionSection, transactionCategory, productTitle, productDescription, productPriceCurrencyType, currentProductPrice, transactionDelivery);
        txItemTypeProductRegistrationData.setMarketType(productCodeData.getCode(ApplicationCommonData.PRODUCT_MARKET_TYPE, "P2P"));
        txItemTypeProductRegistrationData.setQuantity(quantity);
        txItemTypeProductRegistrationData.setDeliveryCost(deliveryCost);
        txItemTypeProductRegistrationData.setLocation(location);
        txItemTypeProductRegistrationData.setBargain_yn(isCheckBargain);
        txItemTypeProductRegistrationData.setGlobalRegUse(isCheckUseGlobal);

        // Device images (URI set) are counted for upload. Server images (URL only) are listed with
        // their strip index, id, size and date. An item with both a URI and a URL counts as a
        // device image.
        List<DataItemTypeImageData> dataItemTypeImageDataList = new ArrayList<DataItemTypeImageData>();
        int existUploadImage = 0;
        int existLoadImage = 0;

        List imgList = componentRecyclerViewHorizontalSnapView.getItemList();
        for (int i = 0; i < imgList.size(); i++) {
            Object itemObject = imgList.get(i);
            if (itemObject instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem) {
                RecyclerViewHorizontalSnapViewHolderImageInputItem item = (RecyclerViewHorizontalSnapViewHolderImageInputItem) itemObject;
                if (item.getImageUri() != null) {
                    existUploadImage++;
                } else if (item.getImageUrl() != null) {
                    MMUtil.e_log("??????? "+item.getImageUrl());
                    DataItemTypeImageData dataItemTypeImageData = new DataItemTypeImageData(item.getImageId(), item.getImageUrl(), i, item.getImageSize(), item.getImageRegDate());
                    dataItemTypeImageDataList.add(dataItemTypeImageData);
                    existLoadImage++;
                }
            }
        }

        // A USED sell listing needs at least one image of either kind; every other section and
        // trade-type pair may have none.
        if(existLoadImage == 0 && existUploadImage == 0) {
            if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED") && transactionType == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                Toast.makeText(mContext, getString(R.string.common_product_image_error), Toast.LENGTH_LONG).show();
                return;
            }
        }
        MMUtil.e_log("existUploadImage :: "+existUploadImage);

        // isImg carries the number of device images; the reply's base option then decides whether
        // the image step runs.
        TxItemTypeProductRegistrationDataOption txItemTypeProductRegistrationDataOption = new TxItemTypeProductRegistrationDataOption();
        txItemTypeProductRegistrationDataOption.setIsImg(existUploadImage);
        txItemTypeProductRegistrationData.setOption(txItemTypeProductRegistrationDataOption);

        // Every new-listing type, reseller included, registers a new product; EDIT updates the
        // existing one instead.
        if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_HOME
        || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_SELL
        || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_USED_BUY
        || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_OTC_SELL
        || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_OTC_BUY
        || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_GAME_SELL
        || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_GAME_BUY
        || productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_RESELLER) {

            if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_RESELLER) {
                MMUtil.e_log("existLoadImage :: "+existLoadImage);
                // Resell replaces the count with the number of server and device images, because
                // the task uploads both as files under the new id.
                TxItemTypeProductRegistrationDataOption txItemTypeProductRegistrationDataOption2 = new TxItemTypeProductRegistrationDataOption();
                txItemTypeProductRegistrationDataOption2.setIsImg(existLoadImage + existUploadImage);
                txItemTypeProductRegistrationData.setOption(txItemTypeProductRegistrationDataOption2);

                txItemTypeProductRegistrationData.setImg(dataItemTypeImageDataList);
                // The date pattern applies to any Date fields in the payload; every submit path
                // uses the same pattern.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                String str = gson.toJson(txItemTypeProductRegistrationData);
                MMUtil.e_log("이쪽 부름?");
                uploadResellData(str);
            }else{
                // A new listing attaches no img list, because setup left only device images in its
                // strip.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                String str = gson.toJson(txItemTypeProductRegistrationData);
                MMUtil.log("ProductRegistrationFragment - REGISTRATION_COMPLETE_BUTTON() : "+str);
                uploadData(str);
            }

        } else if(productRegistrationIntentData.getProductRegistrationType() == ApplicationCommonData.PRODUCT_REGISTRATION_TYPE_EDIT) {
            // Edit sends the kept server images in the JSON together with the update date of the
            // loaded product; newly picked images may follow through uploadImageData in
            // PRODUCT_EDIT_MODE.
            txItemTypeProductRegistrationData.setImg(dataItemTypeImageDataList);
            if(productRegistrationIntentData.getProductEditIntentData() != null) {
                txItemTypeProductRegistrationData.setUpdateDate(productRegistrationIntentData.getProductEditIntentData().getUpdateDate());

                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                String str = gson.toJson(txItemTypeProductRegistrationData);
                MMUtil.log("ProductRegistrationFragment - REGISTRATION_COMPLETE_BUTTON() : "+str);
                updateData(productRegistrationIntentData.getProductEditIntentData().getId(), str);
            } else {
                // Edit data is missing: report an access error and close with the NONE code.
                Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
                if(productRegistrationFragmentListener != null) {
                    productRegistrationFragmentListener.onGoBack(this, ApplicationCommonData.INTENT_REQUEST_CODE_PRODUCT_REGISTRATION_ACTIVITY_NONE);
                }
            }
        }
    }

    /**
     * Opens the full-screen viewer at currentPage with every strip image. Server images keep their
     * id and metadata, and device images get the id "NONE" with their URI. The index stored with
     * each entry is its strip position.
     */
    private void goImageViewerActivity(int currentPage) {
        List imgList = componentRecyclerViewHorizontalSnapView.getItemList();
        // An empty strip shows a not-found toast instead of opening the viewer.
        if(imgList != null && imgList.size() > 0) {

            List<ImageIntentData> imageIntentDataList = new ArrayList<ImageIntentData>();

            for (int i = 0; i < imgList.size(); i++) {
                Object itemObject = imgList.get(i);
                if (itemObject instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem) {
                    RecyclerViewHorizontalSnapViewHolderImageInputItem item = (RecyclerViewHorizontalSnapViewHolderImageInputItem) itemObject;
                    if(item.getImageUrl() != null) {
                        ImageIntentData imageIntentData = new ImageIntentData(item.getImageId(), item.getImageUrl(), i, item.getImageSize(), item.getImageRegDate());
                        imageIntentDataList.add(imageIntentData);
                    } else if(item.getImageUri() != null) {
                        ImageIntentData imageIntentData = new ImageIntentData("NONE", item.getImageUri(), i);
                        imageIntentDataList.add(imageIntentData);
                    }
                }
            }

            ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(ApplicationCommonData.IMAGER_VIEWER_TYPE_PRODUCT_REGISTRATION, currentPage, imageIntentDataList);
            Intent intent = new Intent(mContext, ImageViewerActivity.class);
            intent.putExtra("ImageViewerData", imageViewerIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);
        } else {
            Toast.makeText(mContext, getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the sign-in selector; its result comes back in onActivityResult under
     * INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY.
     */
    private void goSigninSelectorActivity(int signStatus) {
        SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(signStatus);
        Intent intent = new Intent(mContext, SigninSelectorActivity.class);
        intent.putExtra("SigninSelectorData", signinSelectorIntentData);
        startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that comes sooner than MIN_CLICK_INTERVAL after the last accepted one.
        // The timestamp is kept in MainApplication, and elapsedRealtime is unaffected by
        // wall-clock changes.
        if ((SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) return;
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Views are told apart by their tag strings. A signed-out user, meaning a blank user id,
        // is sent to the sign-in selector instead of submitting.
        if(v.getTag().equals("REGISTRATION_COMPLETE_BUTTON")) {
                if(((MainApplication)mContext).getUserInfoData().getUserId().trim().equals("")) {
                    goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
                } else {
                    doRegistrationNupdate();
                }
        } else if(v.getTag().equals("PRODUCT_CATEGORY_INPUT_BUTTON")) {
            // Opens the category sheet in the mode of the current section, with that section's
            // current category; with no known section, nothing opens.
            ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
            int inputType = ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_NONE;
            int category = productCodeData.getCode(ApplicationCommonData.PRODUCT_CATEGORY, "NONE");
            if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
                inputType = ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_USED;
                category = transactionUsedCategory;
            } else if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "OTC")) {
                inputType = ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_OTC;
                category = transactionOTCCategory;
            } else if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "GAME")) {
                inputType = ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_GAME;
                category = transactionGameCategory;
            }
            if (inputType != ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_NONE) {
                ProductCategoryInputBottomSheetData cateData = new ProductCategoryInputBottomSheetData(inputType, category);
                ProductCategoryInputBottomSheet.newInstance(cateData, this)
                        .show(getChildFragmentManager(), "ProductCategoryInputBottomSheet");
            }
        } else if(v.getTag().equals("PRODUCT_GAME_INFO_INPUT_BUTTON")) {

        } else if(v.getTag().equals("PRODUCT_TITLE_INPUT_BUTTON")) {
            // Opens the text input seeded with the current title; the result returns to
            // onActivityResult.
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_TITLE, productTitle);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", textInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        } else if(v.getTag().equals("PRODUCT_PRICE_INPUT_BUTTON")) {
            // Seeds the price sheet with the current currency and amount, which is -1 when nothing
            // has been entered yet.
            NumberInputType2BottomSheetData numberInputType2BottomSheetData = new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE, productPriceCurrencyType, currentProductPrice);
            NumberInputType2BottomSheet.newInstance(numberInputType2BottomSheetData, this)
                    .show(getChildFragmentManager(), "NumberInputType2BottomSheet");
        } else if(v.getTag().equals("PRODUCT_QUANTITY_INPUT_BUTTON")) {
            // Opens the quantity sheet with the current quantity; the answer arrives in
            // onNumberInputType3BottomSheet.
            NumberInputType3BottomSheetData numberInputType3BottomSheetData = new NumberInputType3BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE3_BOTTOM_SHEET_MODE_PRODUCT_QUANTITY, 999999999, currentProductQuantity);
            NumberInputType3BottomSheet.newInstance(numberInputType3BottomSheetData, this)
                    .show(getChildFragmentManager(), "NumberInputType3BottomSheet");
        } else if(v.getTag().equals("COURIER_SERVICE_BUTTON")) {
            // Row taps flip the current flag through the setter, so the switch and any dependent
            // views follow.
            if(isCheckCourierService) {
                setCheckboxCourierService(false);
            } else {
                setCheckboxCourierService(true);
            }
        } else if(v.getTag().equals("BARGAIN_SERVICE_BUTTON")) {
            if(isCheckBargain) {
                setCheckboxBargain(false);
            } else {
                setCheckboxBargain(true);
            }
        } else if(v.getTag().equals("USE_GLOBAL_BUTTON")) {
            if(isCheckUseGlobal) {
                setCheckboxUseGlobal(false);
            } else {
                setCheckboxUseGlobal(true);
            }
        } else if(v.getTag().equals("DELIVERY_COST_INPUT_BUTTON")) {
            // The delivery-cost sheet is seeded with the price currency, not
            // deliveryCostCurrencyType. onNumberInputType2BottomSheet keeps the cost only when the
            // returned currency matches the stored delivery currency.
            NumberInputType2BottomSheetData numberInputType2BottomSheetData = new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST, productPriceCurrencyType, currentDeliveryCost);
            NumberInputType2BottomSheet.newInstance(numberInputType2BottomSheetData, this)
                    .show(getChildFragmentManager(), "NumberInputType2BottomSheet");
        } else if(v.getTag().equals("DIRECT_DEAL_BUTTON")) {
            if(isCheckDirectDeal) {
                setCheckboxDirectDeal(false);
            } else {
                setCheckboxDirectDeal(true);
            }
        } else if(v.getTag().equals("LOCATION_INPUT_BUTTON")) {
            // The location and description inputs reuse TextInputActivity, distinguished by the
            // input type carried in TextInputIntentData.
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION, directDealLocation);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", textInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        } else if(v.getTag().equals("PRODUCT_DESCRIPTION_INPUT_BUTTON")) {
            TextInputIntentData textInputIntentData = new TextInputIntentData(ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DESCRIPTION, productDescription);
            Intent intent = new Intent(mContext, TextInputActivity.class);
            intent.putExtra("TextInputData", textInputIntentData);
            startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY);
        }
    }

    @Override
    public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int linkType) {

    }

    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell menuCell, Object menuCellItem) {
        // Handles taps in the trade-type and delivery menus, identified by their view id strings.
        if(componentMenuView.getViewId().equals("TransactionTypeMenuView")) {
            if (menuCellItem instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item) menuCellItem;
                // Stores the cell's code. SELL shows the quantity input, and image info1 for USED
                // only; BUY hides both, and its quantity is then sent as 1.
                transactionType = menuCellButtonType2Item.getMenuCellButtonCode();

                ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
                if(transactionType == ((MainApplication)mContext).getAppCodeData().getProduct().getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
                    fragment_product_registration_product_quantity_input.setVisibility(View.VISIBLE);
                    if(transactionSection == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")) {
                        fragment_product_registration_image_info1.setVisibility(View.VISIBLE);
                    }else{
                        fragment_product_registration_image_info1.setVisibility(View.GONE);
                    }
                } else {
                    fragment_product_registration_product_quantity_input.setVisibility(View.GONE);
                    fragment_product_registration_image_info1.setVisibility(View.GONE);
                }

            }
        } else if(componentMenuView.getViewId().equals("TransactionSectionMenuView")) {
        } else if(componentMenuView.getViewId().equals("DeliveryTypeMenuView")) {
            if(menuCellItem instanceof MenuCellButtonType2Item) {
                MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item) menuCellItem;
                // Stores the chosen delivery code. The cost button is shown only when the cell id
                // is PREPAID, matching the PREPAID-only cost check at submit.
                transactionDeliveryType = menuCellButtonType2Item.getMenuCellButtonCode();

                if(menuCellButtonType2Item.getMenuCellButtonId().equals("PREPAID")) {
                    fragment_product_registration_delivery_cost_input_button.setVisibility(View.VISIBLE);
                    fragment_product_registration_delivery_cost_input_button.setClickable(true);
                } else {
                    fragment_product_registration_delivery_cost_input_button.setVisibility(View.GONE);
                    fragment_product_registration_delivery_cost_input_button.setClickable(false);
                }
            }
        }
    }

    @Override
    public void onProductCategoryInputBottomSheet(ProductCategoryInputBottomSheet productCategoryInputBottomSheet, int type, int category) {
        // Writes the returned category into the slot for the sheet's mode and redraws the label;
        // unknown modes are ignored.
        if(type == ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_USED) {
            transactionUsedCategory = category;
            setProductCategory(category);
        } else if(type == ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_OTC) {
            transactionOTCCategory = category;
            setProductCategory(category);
        } else if(type == ApplicationCommonData.PRODUCT_CATEGORY_INPUT_BOTTOM_SHEET_MODE_GAME) {
            transactionGameCategory = category;
            setProductCategory(category);
        }
    }

    @Override
    public void onNumberInputType2BottomSheet(NumberInputType2BottomSheet numberInputType2BottomSheet, int type, int currencyType, double amount) {
        // Price and delivery cost must share a currency. For example, with a price and a 3,000
        // prepaid cost both in currency A, picking currency B for the price shows a warning once
        // and then resets the cost to -1 in B, so the cost has to be entered again.
        if(type == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_PRICE){
            setProductPrice(currencyType, amount);
            if(currencyType != deliveryCostCurrencyType) {
                if(transactionDeliveryType == ((MainApplication)mContext).getAppCodeData().getProduct().getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID") && currentDeliveryCost > 0) {
                    Toast.makeText(mContext, getString(R.string.common_product_delivery_cost_error), Toast.LENGTH_LONG).show();
                }
                setProductDeliveryCost(productPriceCurrencyType, -1f);
            }
        } else if(type == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_PRODUCT_DELIVERY_COST) {
            // A cost returned in a currency different from the stored delivery currency is
            // discarded and reset to -1 in the price currency; a matching currency stores the
            // amount.
            if(currencyType != deliveryCostCurrencyType) {
                if(transactionDeliveryType == ((MainApplication)mContext).getAppCodeData().getProduct().getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID") && currentDeliveryCost > 0) {
                    Toast.makeText(mContext, getString(R.string.common_product_delivery_cost_error), Toast.LENGTH_LONG).show();
                }
                setProductDeliveryCost(productPriceCurrencyType, -1f);
            } else {
                setProductDeliveryCost(currencyType, amount);
            }
        }
    }

    @Override
    public void onNumberInputType3BottomSheet(NumberInputType3BottomSheet numberInputType3BottomSheet, int type, int number) {
        if(type == ApplicationCommonData.NUMBER_INPUT_TYPE3_BOTTOM_SHEET_MODE_PRODUCT_QUANTITY){
            // Only the quantity mode is handled; the setter stores the value and redraws its
            // label.
            setProductQuantity(number);
        }
    }

    @Override
    public void onClickRecyclerViewHorizontalSnapViewHolder(ComponentRecyclerViewHorizontalSnapView componentRecyclerViewHorizontalSnapView, RecyclerViewHorizontalSnapViewAdapter recyclerViewHorizontalSnapViewAdapter, GenericRecyclerViewHorizontalSnapViewHolder genericRecyclerViewHorizontalSnapViewHolder, Object itemObject, int eventType) {
        if(componentRecyclerViewHorizontalSnapView.getViewId().equals("ImageInputRecyclerViewHorizontalSnapView")) {
            // Taps on the option cell and on image cells arrive here, both from the image strip
            // identified by its view id.
            if(itemObject instanceof RecyclerViewHorizontalSnapViewHolderOptionItem) {
                RecyclerViewHorizontalSnapViewHolderOptionItem optionItem = (RecyclerViewHorizontalSnapViewHolderOptionItem)itemObject;
                // Only option type 1011 starts the permission check and the picker.
                if(optionItem.getOptionType() == 1011) {
                    checkPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // The picker limit is 5 - (adapter count - 1); for example, a count of
                            // 3 allows 3 more picks and a count of 6 allows 0.
                            int max_cnt = 5 - (recyclerViewHorizontalSnapViewAdapter.getItemCount() - 1);

                            MMUtil.clickLog("상품등록 - 상품 이미지 선택");
                            TedImagePicker.with(getActivity())
                                    .max(max_cnt, getString(R.string.common_product_image_count_max))
                                    .startMultiImage(new OnMultiSelectedListener() {
                                        @Override
                                        public void onSelected(List<? extends Uri> uriList) {
                                            MMUtil.flowLog("상품등록 - 상품 이미지 불러오기 완료");
                                            // Each non-null URI goes through addProductImage,
                                            // where oversized GIFs are refused one at a time.
                                            for (int i = 0; i < uriList.size(); i++) {
                                                Uri uri = uriList.get(i);
                                                if (uri != null) addProductImage(uri);
                                            }
                                        }
                                    });
                        }
                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            // Denial shows a toast and leaves the strip unchanged.
                            Toast.makeText(getActivity(), getString(R.string.common_permission_write_external_storage_error), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else if(itemObject instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem) {
                // eventType 0 opens the viewer at the tapped position, and 1 removes the image;
                // other values are ignored.
                if(eventType == 0) {
                    goImageViewerActivity(genericRecyclerViewHorizontalSnapViewHolder.getHolderPosition());
                } else if(eventType == 1) {
                    removeProductImage(itemObject);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Text input results are routed by their input type to the title, description or location,
        // each stored and then redrawn; a null payload leaves everything unchanged.
        if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY) {
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_TEXT_INPUT_ACTIVITY_RETURN) {
                TextInputIntentData textInputIntentDataReturn = (TextInputIntentData) data.getSerializableExtra("ReturnTextInputData");
                if(textInputIntentDataReturn != null) {
                    if(textInputIntentDataReturn.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_TITLE) {
                        productTitle = textInputIntentDataReturn.getTextInputString();
                        setProductTitle(productTitle);
                    } else if(textInputIntentDataReturn.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DESCRIPTION) {
                        productDescription = textInputIntentDataReturn.getTextInputString();
                        setProductDescription(productDescription);
                    } else if(textInputIntentDataReturn.getTextInputType() == ApplicationCommonData.TEXT_INPUT_TYPE_PRODUCT_DIRECT_DEAL_LOCATION) {
                        directDealLocation = textInputIntentDataReturn.getTextInputString();
                        setProductDirectDealLocation(directDealLocation);
                    }
                }
            }
        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY) {

        } else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
            // The sign-in result is read, but no submission is started from here.
            if(resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {
                SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData) data.getSerializableExtra("SigninSelectorDataReturn");
                if(signinSelectorIntentData != null) {
                    signinSelectorIntentData.getSigninSelectorType();
                }
            }
        }
    }

    private void checkPermission(PermissionListener pListner) {
        String[] permissions;
        String permissionString;
        // Chooses the storage permission by API level: READ_MEDIA_IMAGES from 33,
        // READ_EXTERNAL_STORAGE from 29 to 32, and WRITE_EXTERNAL_STORAGE below 29, each with its
        // own denial text.
        if(Build.VERSION.SDK_INT >= 33) {
            permissions = new String[] { "android.permission.READ_MEDIA_IMAGES" };
            permissionString = mContext.getString(R.string.common_permission_write_external_storage_info);
        } else if(Build.VERSION.SDK_INT >= 29) {
            permissions = new String[] { "android.permission.READ_EXTERNAL_STORAGE" };
            permissionString = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        } else {
            permissions = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" };
            permissionString = mContext.getString(R.string.common_permission_write_external_storage_info_v22);
        }
        // TedPermission runs the request and calls pListner with the grant or denial; on denial it
        // shows the message and a button with a fixed label that leads to settings.
        TedPermission.create()
                .setPermissionListener(pListner)
                .setDeniedMessage(permissionString)
                .setPermissions(permissions)
                .setGotoSettingButtonText("설정으로 이동")
                .check();
    }

    /**
     * Deletes every file in the cache directory whose name contains keyword anywhere; with "mm_" +
     * uid this removes the resized uploads named mm_<uid>_..., because the match is by substring.
     */
    private void deleteCacheFile(String keyword){
        File tempFile = new File(mContext.getCacheDir().toString());
        File[] tempFileList = tempFile.listFiles();
        for(File file : tempFileList){
            if(file.getName().contains(keyword)){
                if(file.exists()){
                    file.delete();
                }
            }
        }
    }

    /**
     * Same substring match in the files directory; "localImgFile" covers both the
     * localImgFile<i>.<ext> copies and the temp downloads from the resell task.
     */
    private void deleteFiles(String keyword){
        File tempFile = new File(mContext.getApplicationContext().getFilesDir().toString());
        File[] tempFileList = tempFile.listFiles();
        for(File file : tempFileList){
            if(file.getName().contains(keyword)){
                if(file.exists()){
                    file.delete();
                }
            }
        }
    }

    /**
     * LabeledSwitch interface callback for this fragment; it only logs.
     */
    @Override
    public void onClickSwitch(boolean isOn) {
        MMUtil.e_log("onClickSwitch ????");
    }
}
