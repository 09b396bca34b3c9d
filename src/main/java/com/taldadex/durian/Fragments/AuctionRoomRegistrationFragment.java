/*
 * Runs the screen where a user sets up a new auction room for one product, or edits an existing
 * room, and then submits it to the server. onActivityCreated binds the layout and builds the
 * title, life-time menu and amount widgets. It then starts an empty form, or loads the product
 * named in the edit data through DataModule. A loaded product fills the product preview and seeds
 * the room title, description and maximum price. The minimum price and participation fee come back
 * from a number input bottom sheet, and the life time comes from the menu view; the complete
 * button validates these fields, serializes them with Gson, uploads or updates the room and
 * reports back through the listener.
 */
package com.taldadex.durian.Fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taldadex.durian.Activities.AuctionProductRegistrationActivity;
import com.taldadex.durian.Activities.ImageViewerActivity;
import com.taldadex.durian.Activities.IntentData.AuctionProductEditIntentData;
import com.taldadex.durian.Activities.IntentData.AuctionProductRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.AuctionRoomEditIntentData;
import com.taldadex.durian.Activities.IntentData.AuctionRoomRegistrationIntentData;
import com.taldadex.durian.Activities.IntentData.ImageIntentData;
import com.taldadex.durian.Activities.IntentData.ImageViewerIntentData;
import com.taldadex.durian.Activities.IntentData.SigninSelectorIntentData;
import com.taldadex.durian.Activities.SigninSelectorActivity;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.BottomSheet.NumberInputType2BottomSheet;
import com.taldadex.durian.BottomSheet.NumberInputType2BottomSheetData;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentImageBannerViewData;
import com.taldadex.durian.Components.ComponentData.ComponentMenuViewData;
import com.taldadex.durian.Components.ComponentData.ComponentTitleLinkViewData;
import com.taldadex.durian.Components.ComponentImageBannerView;
import com.taldadex.durian.Components.ComponentMenuView;
import com.taldadex.durian.Components.ComponentTitleLinkView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerInfoItem;
import com.taldadex.durian.Components.ImageBanner.ImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerViewPagerLoopAdapter;
import com.taldadex.durian.Components.MenuCell.GenericMenuCell;
import com.taldadex.durian.Components.MenuCell.MenuCellButtonType2Item;
import com.taldadex.durian.Data.AppCode.AppCodeDataItem;
import com.taldadex.durian.Data.AppCode.AuctionRoomCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.LineBorderAndColorDataType;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.Data.DataType.RowColumnDataType;
import com.taldadex.durian.Data.InnerLineOptionData;
import com.taldadex.durian.Data.OuterLineOptionData;
import com.taldadex.durian.DataModule.DataItemTypeBaseData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.DataModule.DataModule;
import com.taldadex.durian.DataModule.TxItemTypeAuctionRoomRegistrationData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * This Fragment is registration fragment of auction room activity.
 * </p>
 */
public class AuctionRoomRegistrationFragment extends GenericFragment implements CommonErrorView.CommonErrorViewListener, View.OnClickListener, ComponentImageBannerView.ComponentImageBannerViewListener
		, ComponentTitleLinkView.ComponentTitleLinkViewListener, NumberInputType2BottomSheet.NumberInputType2BottomSheetListener, ComponentMenuView.ComponentMenuViewListener{
	
	/**
	 * The interface AuctionRoomRegistrationFragmentListener.
	 *
	 * This interface is used to return events to activity.
	 */
	public interface AuctionRoomRegistrationFragmentListener extends GenericFragment.GenericFragmentListener {
		/**
		 * This method is the listener method to go back to the activity.
		 *
		 * @param fragment 	: It is instance of current fragment.
		 * @param resultCode 	: It is a result value to return to the activity.
		 */
		void onGoBack(AuctionRoomRegistrationFragment fragment, int resultCode);

		/**
		 * This method is the listener method to go back to the activity at auction room complete.
		 *
		 * @param fragment	: It is instance of current fragment
		 * @param auctionRoomId : It is value of registration or edit complete auction room id.
		 */
		void onGoCompleteBack(AuctionRoomRegistrationFragment fragment, String auctionRoomId);

		/**
		 * This method is a listener to override toolbar option button of activity.
		 *
		 * @param fragment 	: It is instance of current fragment
		 * @param buttonType : It is a value of option button type.
		 */
		void onToolbarViewOptionButtons(AuctionRoomRegistrationFragment fragment, int buttonType);
	}

	/**
	 * The constant AUCTION_ROOM_REGISTRATION_MODE.
	 *
	 * It's fragment mode of auction registration.
	 */
	public static final int AUCTION_ROOM_REGISTRATION_MODE = 1000;

	/**
	 * The constant AUCTION_ROOM_EDIT_MODE.
	 *
	 * It's fragment mode of auction edit.
	 */
	public static final int AUCTION_ROOM_EDIT_MODE = 2000;

	/**
	 * It is the listener variable.
	 */
	private AuctionRoomRegistrationFragmentListener auctionRoomRegistrationFragmentListener = null;

	/**
	 * It is a variable for receive intent parameter data.
	 */
	private AuctionRoomRegistrationIntentData auctionRoomRegistrationIntentData;

	/**
	 * It is a variable that stores the contents of the fragment.
	 */
	private View mainView;

	/**
	 * It is a variable that is used to detect scrollview.
	 */
	private ScrollView fragment_auction_room_registration_scrollview;
	/**
	 * It is a variable used to representation the product information view contents.
	 */
	private LinearLayout fragment_auction_room_registration_product_view_component;
	/**
	 * It is used to representation image view area.
	 */
	private LinearLayout fragment_auction_room_registration_product_view_image_viewpager_area;
	/**
	 * It is a variable used to representation the image view pager component.
	 */
	private FrameLayout fragment_auction_room_registration_product_view_image_viewpager_contents;

	/**
	 * It is a variable used to representation the image view info area on viewpager.
	 */
	private RelativeLayout fragment_auction_room_registration_product_view_image_viewpager_bottom_area;
	/**
	 * It is a variable used to representation image view area in image viewpager.
	 */
	private TextView fragment_auction_room_registration_product_view_image_viewpager_bottom_area_position_infotext;
	/**
	 * It is a variable used to representation the product view transaction type information.
	 */
	private FrameLayout fragment_auction_room_registration_product_view_product_info_transaction_type_view;
	/**
	 * Shows the localized trade type name; setProductInfo fills it, and its parent frame gets a
	 * background chosen by the trade type code.
	 */
	private TextView fragment_auction_room_registration_product_view_product_info_transaction_type_textview;
	/**
	 * It is a variable used to representation the product view category type information.
	 */
	private FrameLayout fragment_auction_room_registration_product_view_product_info_category_view;
	/**
	 * Shows the localized category name; its parent frame always gets the same rounded background,
	 * whatever the category.
	 */
	private TextView fragment_auction_room_registration_product_view_product_info_category_textview;
	/**
	 * It is a variable used to representation the product title information.
	 */
	private TextView fragment_auction_room_registration_product_view_product_info_title_textview;
	/**
	 * It is a variable used to representation the product price information.
	 */
	private TextView fragment_auction_room_registration_product_view_product_info_price_textview;
	/**
	 * It is a variable used to representation the product delivery type information.
	 */
	private LinearLayout fragment_auction_room_registration_product_view_delivery_info_area;
	/**
	 * Frame around the delivery type label; it sits inside the delivery info area, so it is hidden
	 * whenever setDeliveryTypeIcon hides that area.
	 */
	private FrameLayout fragment_auction_room_registration_product_view_delivery_type_icon;
	/**
	 * Shows the localized delivery type name in bold; it is filled only when the delivery area is
	 * made visible.
	 */
	private TextView fragment_auction_room_registration_product_view_delivery_type_icon_titleview;
	/**
	 * Shows the extra delivery cost in parentheses; it is visible only for prepaid delivery with a
	 * cost above zero, and hidden otherwise.
	 */
	private TextView fragment_auction_room_registration_product_view_delivery_cost_titleview;
	/**
	 * It is a variable used to representation the product direct deal infomation.
	 */
	private LinearLayout fragment_auction_room_registration_product_view_directdeal_info_area;
	/**
	 * Shows in bold whether direct dealing is the only option or just one option; the choice
	 * depends on whether the product's delivery type is the NONE code.
	 */
	private TextView fragment_auction_room_registration_product_view_directdeal_info_textview;
	/**
	 * Shows the product's location string exactly as received, passed through the HTML parser like
	 * the other text views.
	 */
	private TextView fragment_auction_room_registration_product_view_directdeal_info_location_textview;
	/**
	 * It is a variable used to representation the product description information.
	 */
	private TextView fragment_auction_room_registration_product_view_info_description_textview;

	/**
	 * It is a variable used to representation the product registration component
	 */
	private LinearLayout fragment_auction_room_registration_product_registration_button_component;
	/**
	 * Opens product registration when clicked. The click listener is attached in
	 * onActivityCreated, but the button is only made clickable in community auction mode and is
	 * made unclickable again once a product loads.
	 */
	private FrameLayout fragment_auction_room_registration_product_registration_button;

	private TextView fragment_auction_room_registration_product_registration_button_titleview;
	/**
	 * It is a variable used to representation the auction room registration component
	 */
	private LinearLayout fragment_auction_room_registration_information_component;
	/**
	 * Container that receives the minimum price title view at runtime; the title view is built in
	 * code and is not part of the layout.
	 */
	private LinearLayout fragment_auction_room_registration_min_auction_price_component;
	/**
	 * Tapping it opens the number input sheet for the minimum price, but only after a product id
	 * exists; otherwise a toast asks for a product first.
	 */
	private FrameLayout fragment_auction_room_registration_min_auction_price_button;
	/**
	 * Shows either the formatted minimum price or a placeholder string; setMinAuctionPrice also
	 * switches its text colour between the two states.
	 */
	private TextView fragment_auction_room_registration_min_auction_price_button_titleview;
	/**
	 * Container that receives the maximum price title view at runtime.
	 */
	private LinearLayout fragment_auction_room_registration_max_auction_price_component;
	/**
	 * Tapping it only shows an information toast once a product exists; the maximum price is not
	 * typed in here but taken from the product price.
	 */
	private FrameLayout fragment_auction_room_registration_max_auction_price_button;
	/**
	 * Shows the formatted maximum price or its placeholder, written only through
	 * setMaxAuctionPrice.
	 */
	private TextView fragment_auction_room_registration_max_auction_price_button_titleview;
	/**
	 * Container that receives the life-time title view at runtime.
	 */
	private LinearLayout fragment_auction_room_registration_auction_room_life_time_component;
	/**
	 * Host frame for the life-time menu view that onActivityCreated builds from the app code list.
	 */
	private FrameLayout fragment_auction_room_registration_auction_room_life_time_area;
	/**
	 * Wraps the whole participation fee section; onActivityCreated sets it to GONE, so the fee row
	 * does not appear on this screen.
	 */
	private LinearLayout fragment_auction_room_registration_auction_participation_fee_area;
	/**
	 * Container that receives the participation fee title view at runtime.
	 */
	private LinearLayout fragment_auction_room_registration_auction_participation_fee_component;
	/**
	 * Tapping it opens the number input sheet for the participation fee once a product id exists.
	 */
	private FrameLayout fragment_auction_room_registration_auction_participation_fee_button;
	/**
	 * Shows the formatted fee or its placeholder, written only through setParticipationFee.
	 */
	private TextView fragment_auction_room_registration_auction_participation_fee_button_titleview;
	/**
	 * Submits the form; its click runs doRegistrationNupdate, which validates every field before
	 * any network call.
	 */
	private FrameLayout fragment_auction_room_registration_complete_button;

	/**
	 * It is a variable used for common errors messages.
	 */
	private CommonErrorView fragment_auction_room_registration_error_view;

	/**
	 * It is an instance variable of the ComponentImageBannerView.
	 */
	private ComponentImageBannerView componentImageBannerView;
	/**
	 * It is an instance variable of the ComponentMenuView.
	 */
	private ComponentMenuView compoentMenuViewAuctionRoomLifeTime;

	// Product Information
	private String auctionProductId;
	/**
	 * Room title sent to the server; it is copied from the product title when product data loads
	 * and must be non-blank at submit time.
	 */
	private String auctionRoomTitle;
	/**
	 * Room description sent to the server; it is copied from the product description and must be
	 * non-blank at submit time.
	 */
	private String auctionRoomDescription;
	/**
	 * Currency code used to format every amount on screen and sent with the room. It is -1 until
	 * onActivityCreated assigns it, and sheet results in any other currency are rejected against
	 * it.
	 */
	private int auctionPriceCurrencyType;
	/**
	 * Minimum price; any value of zero or below means unset, and -1 is what every reset writes.
	 * The sheet handler only accepts a new value below maxAuctionPrice.
	 */
	private double minAuctionPrice;
	/**
	 * Maximum price, seeded from the product price whenever a product loads; zero or below means
	 * unset.
	 */
	private double maxAuctionPrice;
	/**
	 * Participation fee; zero or below means unset, and doRegistrationNupdate sends 0 in that
	 * case.
	 */
	private double auctionParticipationFee;
	/**
	 * App code of the chosen room life time; 0 means nothing chosen and makes submission stop with
	 * a toast.
	 */
	private int auctionRoomLifeTime;

	// It is a variable for saving received value.
	private DataItemTypeProductDetailData receiveProductData;

	/**
	 * Instantiates a new AuctionRoomRegistrationFragment.
	 */
	public AuctionRoomRegistrationFragment(){
		// Required empty public constructor
		super();

		// -1 marks the currency and the three amounts as unset. The amount setters show
		// placeholders and the submit checks treat every value of zero or below as empty.
		auctionPriceCurrencyType = -1;
		minAuctionPrice = -1;
		maxAuctionPrice = -1;
		auctionParticipationFee = -1;
		// Zero fails the life-time check in doRegistrationNupdate until onActivityCreated or a
		// menu tap assigns a real code.
		auctionRoomLifeTime = 0;
	}

	/**
	 * Create AuctionRoomRegistrationFragment
	 *
	 * @param fragmentViewItem : It is the fragment item information about fragment layout and fragment history.
	 * @param isFirstView : It is Whether the view is the first view of the activity.
	 * @param auctionRoomRegistrationIntentData : It's the intent data of the auctionRoomRegistrationIntentData.
	 * @param auctionRoomRegistrationFragmentListener : It's a listener that responds to events.
	 * @return the auction room registration fragment
	 */
	public static AuctionRoomRegistrationFragment newInstance(FragmentViewItem fragmentViewItem, boolean isFirstView, AuctionRoomRegistrationIntentData auctionRoomRegistrationIntentData
			, AuctionRoomRegistrationFragmentListener auctionRoomRegistrationFragmentListener) {
		// The new instance is filled by direct field assignment rather than through a Bundle, so
		// these values live only on this object.
		AuctionRoomRegistrationFragment fragment = new AuctionRoomRegistrationFragment();
		fragment.fragmentViewItem = fragmentViewItem;
		fragment.auctionRoomRegistrationIntentData = auctionRoomRegistrationIntentData;
		// fragmentViewItem and isFirstView are not declared in this class and belong to a
		// superclass.
		fragment.isFirstView = isFirstView;
		// The listener may stay null; every callback site below checks it for null before calling
		// it.
		fragment.auctionRoomRegistrationFragmentListener = auctionRoomRegistrationFragmentListener;

        return fragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated tree is kept in mainView and returned again on later calls, so the field
		// lookups done in onActivityCreated keep pointing at the same views.
		if(mainView == null){
			// Inflate the layout for this fragment
			mainView = inflater.inflate(R.layout.fragment_auction_room_registration, container, false);
			// mContext holds the application context and is cast to MainApplication throughout for
			// code tables, language, user info, the progress indicator and the shared click time.
			mContext = this.getActivity().getApplicationContext();
		}

		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		MMUtil.log("AuctionRoomRegistrationFragment - onActivityCreated()");

		// All views are bound before the mode branch below, because setMinAuctionPrice and the
		// other setters write into these text views straight away.
		fragment_auction_room_registration_scrollview = (ScrollView)mainView.findViewById(R.id.fragment_auction_room_registration_scrollview);
		fragment_auction_room_registration_product_view_component = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_component);
		fragment_auction_room_registration_product_view_image_viewpager_area = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_image_viewpager_area);
		fragment_auction_room_registration_product_view_image_viewpager_contents = (FrameLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_image_viewpager_contents);
		fragment_auction_room_registration_product_view_image_viewpager_bottom_area = (RelativeLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_image_viewpager_bottom_area);
		fragment_auction_room_registration_product_view_image_viewpager_bottom_area_position_infotext = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_image_viewpager_bottom_area_position_infotext);
		fragment_auction_room_registration_product_view_product_info_transaction_type_view = (FrameLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_product_info_transaction_type_view);
		fragment_auction_room_registration_product_view_product_info_transaction_type_textview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_product_info_transaction_type_textview);
		fragment_auction_room_registration_product_view_product_info_category_view = (FrameLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_product_info_category_view);
		fragment_auction_room_registration_product_view_product_info_category_textview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_product_info_category_textview);
		fragment_auction_room_registration_product_view_product_info_title_textview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_product_info_title_textview);
		fragment_auction_room_registration_product_view_product_info_price_textview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_product_info_price_textview);
		fragment_auction_room_registration_product_view_delivery_info_area = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_delivery_info_area);
		fragment_auction_room_registration_product_view_delivery_type_icon = (FrameLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_delivery_type_icon);
		fragment_auction_room_registration_product_view_delivery_type_icon_titleview = (TextView) mainView.findViewById(R.id.fragment_auction_room_registration_product_view_delivery_type_icon_titleview);
		fragment_auction_room_registration_product_view_delivery_cost_titleview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_delivery_cost_titleview);
		fragment_auction_room_registration_product_view_directdeal_info_area = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_directdeal_info_area);
		fragment_auction_room_registration_product_view_directdeal_info_textview = (TextView) mainView.findViewById(R.id.fragment_auction_room_registration_product_view_directdeal_info_textview);
		fragment_auction_room_registration_product_view_directdeal_info_location_textview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_directdeal_info_location_textview);
		fragment_auction_room_registration_product_view_info_description_textview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_product_view_info_description_textview);

		fragment_auction_room_registration_product_registration_button_component = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_registration_button_component);
		fragment_auction_room_registration_product_registration_button = (FrameLayout)mainView.findViewById(R.id.fragment_auction_room_registration_product_registration_button);
		// The listener is attached even while the button is unclickable, so turning clickable on
		// in community mode is enough to make it work.
		fragment_auction_room_registration_product_registration_button.setOnClickListener(this);
		fragment_auction_room_registration_product_registration_button.setClickable(false); // Not clickable default.
		fragment_auction_room_registration_product_registration_button_titleview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_product_registration_button_titleview);
		// Components init
		fragment_auction_room_registration_information_component = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_information_component);
		// Min Auction Price Component
		fragment_auction_room_registration_min_auction_price_component = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_min_auction_price_component);
			// Title Link View
		CommonComponentData commonComponentDataMinAuctionPrice = new CommonComponentData(0,
                                                                                                        32,
                                                                                                        "#FFFFFF",
                                                                                                        new MarginDataType(0, 0, 0, 0),
                                                                                                        new PaddingDataType(0, 8, 0, 8));

		// Title-only variant of the title link view; its link callback,
		// onClickComponentTitleLinkView, is left empty in this class.
		ComponentTitleLinkViewData componentTitleLinkViewDataMinAuctionPrice = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE,
                                                                                                                                            commonComponentDataMinAuctionPrice,
                                                                                                                                            getString(R.string.fragment_auction_room_registration_information_title_link_view_min_auction_price_title));


        // The string argument is the component's view id, and the fragment itself is passed as its
        // listener.
        ComponentTitleLinkView componentTitleLinkView_MinAuctionPrice = new ComponentTitleLinkView(mContext
                                                                                                , "MinAuctionPriceTitle_TitleLinkView"
                                                                                                , ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW
                                                                                                , componentTitleLinkViewDataMinAuctionPrice
                                                                                                , this);

        // The title view is appended to the component container, so it follows whatever children
        // the layout already placed there.
        fragment_auction_room_registration_min_auction_price_component.addView(componentTitleLinkView_MinAuctionPrice);
			// Min Auction Price Button
		fragment_auction_room_registration_min_auction_price_button = (FrameLayout)mainView.findViewById(R.id.fragment_auction_room_registration_min_auction_price_button);
		// Clicks go to onClick, which tells the buttons apart by their view tag rather than by id.
		fragment_auction_room_registration_min_auction_price_button.setOnClickListener(this);
		fragment_auction_room_registration_min_auction_price_button_titleview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_min_auction_price_button_titleview);
        // Max Auction Price Component
        fragment_auction_room_registration_max_auction_price_component = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_max_auction_price_component);
        // Uses the same white, 32-high style with 8 units of top and bottom padding as the minimum
        // price title, so the section headers line up.
        CommonComponentData commonComponentDataMaxAuctionPrice = new CommonComponentData(0,
                                                                                                        32,
                                                                                                        "#FFFFFF",
                                                                                                        new MarginDataType(0, 0, 0, 0),
                                                                                                        new PaddingDataType(0, 8, 0, 8));

        // Same title-only variant, with the maximum price title string.
        ComponentTitleLinkViewData componentTitleLinkViewDataMaxAuctionPrice = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE,
                                                                                                                                            commonComponentDataMaxAuctionPrice,
                                                                                                                                            getString(R.string.fragment_auction_room_registration_information_title_link_view_max_auction_price_title));


        ComponentTitleLinkView componentTitleLinkView_MaxAuctionPrice = new ComponentTitleLinkView(mContext
                                                                                                , "MaxAuctionPriceTitle_TitleLinkView"
                                                                                                , ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW
                                                                                                , componentTitleLinkViewDataMaxAuctionPrice
                                                                                                , this);

        fragment_auction_room_registration_max_auction_price_component.addView(componentTitleLinkView_MaxAuctionPrice);
        // This button shares the generic onClick dispatcher, where the MAX_AUCTION_PRICE_BUTTON
        // tag only produces a toast.
        fragment_auction_room_registration_max_auction_price_button = (FrameLayout)mainView.findViewById(R.id.fragment_auction_room_registration_max_auction_price_button);
        fragment_auction_room_registration_max_auction_price_button.setOnClickListener(this);
        fragment_auction_room_registration_max_auction_price_button_titleview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_max_auction_price_button_titleview);
        // Auction Room Life Time Component
        fragment_auction_room_registration_auction_room_life_time_component = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_auction_room_life_time_component);

        // Same white, 32-high header style, reused for the life-time section.
        CommonComponentData commonComponentDataAuctionRoomLifeTime = new CommonComponentData(0,
                                                                                                                32,
                                                                                                                "#FFFFFF",
                                                                                                                new MarginDataType(0, 0, 0, 0),
                                                                                                                new PaddingDataType(0, 8, 0, 8));

        ComponentTitleLinkViewData componentTitleLinkViewDataAuctionRoomLifeTime = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE,
                                                                                                                                                    commonComponentDataAuctionRoomLifeTime,
                                                                                                                                                    getString(R.string.fragment_auction_room_registration_information_title_link_view_auction_room_life_time_title));


        // The view id given here differs from the menu's id, so onClickMenuCell only reacts to the
        // menu view created below.
        ComponentTitleLinkView componentTitleLinkView_AuctionPrice = new ComponentTitleLinkView(mContext
                                                                                                , "AuctionRoomLifeTimeTitle_TitleLinkView"
                                                                                                , ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW
                                                                                                , componentTitleLinkViewDataAuctionRoomLifeTime
                                                                                                , this);

        fragment_auction_room_registration_auction_room_life_time_component.addView(componentTitleLinkView_AuctionPrice);

        // Frame that receives the life-time menu view; it is filled in code once the cell list is
        // ready.
        fragment_auction_room_registration_auction_room_life_time_area = (FrameLayout)mainView.findViewById(R.id.fragment_auction_room_registration_auction_room_life_time_area);
        // One selector cell is built for each selectable life-time app code.
        List<MenuCellButtonType2Item> menuCellButtonType2ItemListAuctionRoomLifeTime = new ArrayList<MenuCellButtonType2Item>();
        // The life-time codes come from the app code data held by MainApplication, so the menu
        // reflects whatever list that data holds.
        List<AppCodeDataItem> appCodeAtuctionRoomLifeTimeList = ((MainApplication)mContext).getAppCodeData().getAuctionRoom().getLife();
        for(int i = 0 ; i < appCodeAtuctionRoomLifeTimeList.size() ; i++) {
            AppCodeDataItem appCodeDataItem = appCodeAtuctionRoomLifeTimeList.get(i);
            // The code named NONE is skipped so it can never be picked; a list holding NONE and
            // 6HOURS yields a single cell.
            if(!appCodeDataItem.getCodeName().equals("NONE")) {
                // Each cell carries the numeric code, which onClickMenuCell reads back through
                // getMenuCellButtonCode. It shows the code's name for the current language, and
                // the two drawables are the selected and unselected backgrounds.
                MenuCellButtonType2Item menuCellButtonType5Item = new MenuCellButtonType2Item(appCodeDataItem.getCodeName()
                                                                                                    , ApplicationCommonData.MENU_CELL_BUTTON_TYPE2_9
                                                                                                    , R.drawable.content_selected_box
                                                                                                    , R.drawable.content_unselected_box
                                                                                                    , appCodeDataItem.getCode()
                                                                                                    , appCodeDataItem.getLocalName(((MainApplication) mContext).getCurrentLanguage())
                                                                                                    , ApplicationCommonData.LINK_TYPE_SELECTOR_BUTTON
                                                                                                    , ""
                                                                                                    , "");

                // Cells are added in app-code order, which is the order the grid lays them out.
                menuCellButtonType2ItemListAuctionRoomLifeTime.add(menuCellButtonType5Item);
            }
        }

        // Auction Room Life Time MenuView
        // Component Create
        CommonComponentData commonComponentDataAuctionRoomLifeTimeMenu = new CommonComponentData(0,
                                                                                                                    0,
                                                                                                                    "#FFFFFF",
                                                                                                                    new MarginDataType(0, 0, 0, 0),
                                                                                                                    new PaddingDataType(0, 0, 0, 0));
        // Lays the cells out in a three by three grid, with 5-wide white inner lines and no outer
        // border.
        ComponentMenuViewData componentMenuViewDataAuctionRoomLifeTimeMenu = new ComponentMenuViewData(ApplicationCommonData.COMPONENT_MENU_VIEW_TYPE1
                                                                                                                                            , commonComponentDataAuctionRoomLifeTimeMenu
                                                                                                                                            , new OuterLineOptionData(new LineBorderAndColorDataType(0)
                                                                                                                                                                                                , new LineBorderAndColorDataType(0)
                                                                                                                                                                                                , new LineBorderAndColorDataType(0)
                                                                                                                                                                                                , new LineBorderAndColorDataType(0))
                                                                                                                                            , new InnerLineOptionData(new LineBorderAndColorDataType(5, "#FFFFFF")
                                                                                                                                            , new LineBorderAndColorDataType(5, "#FFFFFF"))
                                                                                                                                            , new RowColumnDataType(3, 3)
                                                                                                                                            , menuCellButtonType2ItemListAuctionRoomLifeTime);

        // The id AuctionRoomLifeTimeMenuView is the value onClickMenuCell compares against before
        // it handles a tap.
        compoentMenuViewAuctionRoomLifeTime = new ComponentMenuView(mContext
                                                                                                    , "AuctionRoomLifeTimeMenuView"
                                                                                                    , ApplicationCommonData.COMPONENT_MENU_VIEW
                                                                                                    , componentMenuViewDataAuctionRoomLifeTimeMenu
                                                                                                    , this);
        // Component Add
        fragment_auction_room_registration_auction_room_life_time_area.addView(compoentMenuViewAuctionRoomLifeTime);
        // Auction Participation Fee Component
        fragment_auction_room_registration_auction_participation_fee_area = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_auction_participation_fee_area);
        // Hidden from the start; no code in this class shows the fee area again.
        fragment_auction_room_registration_auction_participation_fee_area.setVisibility(View.GONE);
        fragment_auction_room_registration_auction_participation_fee_component = (LinearLayout)mainView.findViewById(R.id.fragment_auction_room_registration_auction_participation_fee_component);

        // Same white, 32-high header style as the other sections.
        CommonComponentData commonComponentDataAuctionParticipationFee = new CommonComponentData(0,
                                                                                                                   32,
                                                                                                                   "#FFFFFF",
                                                                                                                   new MarginDataType(0, 0, 0, 0),
                                                                                                                   new PaddingDataType(0, 8, 0, 8));
        ComponentTitleLinkViewData componentTitleLinkViewDataAuctionParticipationFee = new ComponentTitleLinkViewData(ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW_ONLY_TITLE,
                                                                                                                                                    commonComponentDataAuctionParticipationFee,
                                                                                                                                                    getString(R.string.fragment_auction_room_registration_information_title_link_view_auction_participation_fee_title));

        ComponentTitleLinkView componentTitleLinkView_AuctionParticipationFee = new ComponentTitleLinkView(mContext
                                                                                                                                , "AuctionParticipationFeeTitle_TitleLinkView"
                                                                                                                                , ApplicationCommonData.COMPONENT_TITLE_LINK_VIEW
                                                                                                                                , componentTitleLinkViewDataAuctionParticipationFee
                                                                                                                                , this);
        // The title view is still added even though its area is hidden, so the section is ready if
        // the area is ever shown.
        fragment_auction_room_registration_auction_participation_fee_component.addView(componentTitleLinkView_AuctionParticipationFee);
        fragment_auction_room_registration_auction_participation_fee_button = (FrameLayout)mainView.findViewById(R.id.fragment_auction_room_registration_auction_participation_fee_button);
        // Routed to onClick under the PARTICIPATION_FEE_BUTTON tag.
        fragment_auction_room_registration_auction_participation_fee_button.setOnClickListener(this);
        fragment_auction_room_registration_auction_participation_fee_button_titleview = (TextView)mainView.findViewById(R.id.fragment_auction_room_registration_auction_participation_fee_button_titleview);
        // Complete Button
        fragment_auction_room_registration_complete_button = (FrameLayout)mainView.findViewById(R.id.fragment_auction_room_registration_complete_button);
        // Routed to onClick under the ROOM_COMPLETE_BUTTON tag.
        fragment_auction_room_registration_complete_button.setOnClickListener(this);
		fragment_auction_room_registration_error_view = (CommonErrorView)mainView.findViewById(R.id.fragment_auction_room_registration_error_view);
		// 112 units of bottom padding on the error view.
		fragment_auction_room_registration_error_view.setViewPadding(new PaddingDataType(0, 0, 0, 112));
		// The error view's retry, back and sign-in buttons all call onClickErrorViewButton.
		fragment_auction_room_registration_error_view.setCommonErrorViewListener(this);
		fragment_auction_room_registration_error_view.setViewBackgroundColor(R.color.base_color_type1);

		((MainApplication)mContext).getCurrentLanguage();
		// Product code data resolves the default currency by name; auction room code data resolves
		// the default life time.
		ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
		AuctionRoomCodeData auctionRoomCodeData = ((MainApplication)mContext).getAppCodeData().getAuctionRoom();

		// Only the community auction and edit types are handled; any other type leaves the
		// constructor's sentinel values and hides nothing.
		if(auctionRoomRegistrationIntentData.getAuctionRoomRegistrationType() == ApplicationCommonData.AUCTION_ROOM_REGISTRATION_TYPE_COMMUNITY_AUCTION) {

			// NONE hides the error overlay at once, because community mode needs no load before
			// the form can be used.
			fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE , null);
			// Set Tool bar option buttons
			setToolbarViewOptionButtons(null);
			// The product preview stays hidden until a product is chosen, and the product
			// registration button takes its place.
			fragment_auction_room_registration_product_view_component.setVisibility(View.GONE);
			fragment_auction_room_registration_product_registration_button_component.setVisibility(View.VISIBLE);
			// Makes the registration button usable; it started unclickable earlier in this method.
			fragment_auction_room_registration_product_registration_button.setClickable(true);
			// Auction Room Variable Init
			auctionProductId = "";
			auctionRoomTitle = "";
			auctionRoomDescription = "";
			// Currency defaults to the product currency code named KRW. It is set before the
			// amount setters so every amount in the form shares one currency from the start.
			auctionPriceCurrencyType = productCodeData.getCode(ApplicationCommonData.PRODUCT_CURRENCY_CODE , "KRW");
			// -1 shows the placeholder text in grey instead of an amount.
			setMinAuctionPrice(-1);
			setMaxAuctionPrice(-1);
			setParticipationFee(-1);
			// Defaults the life time to the code named 6HOURS; the last line of this method
			// highlights that cell.
			auctionRoomLifeTime = auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_LIFE , "6HOURS");
		}else if(auctionRoomRegistrationIntentData.getAuctionRoomRegistrationType() == ApplicationCommonData.AUCTION_ROOM_REGISTRATION_TYPE_EDIT){

			// The error view stays in its READY state until a successful product load switches it
			// to NONE.
			fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY , null);
			// Set Tool bar option buttons
			setToolbarViewOptionButtons(null);
			fragment_auction_room_registration_product_view_component.setVisibility(View.GONE);
			// In edit mode the product cannot be swapped, so the registration button is hidden and
			// unclickable.
			fragment_auction_room_registration_product_registration_button_component.setVisibility(View.GONE);
			fragment_auction_room_registration_product_registration_button.setClickable(false);

			// Edit mode needs the edit payload; without it the user gets a data error toast and is
			// sent back.
			if(auctionRoomRegistrationIntentData.getAuctionRoomEditIntentData() != null) {

				AuctionRoomEditIntentData auctionRoomEditIntentData = auctionRoomRegistrationIntentData.getAuctionRoomEditIntentData();
				// A non-blank product id is also required, because the product detail request is
				// keyed by it.
				if (auctionRoomEditIntentData != null && auctionRoomEditIntentData.getProductId() != null && !auctionRoomEditIntentData.getProductId().trim().equals("")) {
					// Set Auction Room Variable
					auctionProductId = auctionRoomEditIntentData.getProductId();
					auctionRoomTitle = auctionRoomEditIntentData.getTitle();
					auctionRoomDescription = auctionRoomEditIntentData.getDescription();
					// Currency is assigned before the three amount setters, because each of them
					// formats with auctionPriceCurrencyType.
					auctionPriceCurrencyType = auctionRoomEditIntentData.getCurrencyCode();
					setMinAuctionPrice(auctionRoomEditIntentData.getMinPrice());
					setMaxAuctionPrice(auctionRoomEditIntentData.getMaxPrice());
					setParticipationFee(auctionRoomEditIntentData.getParticipationFee());
					// The stored life time is kept; onClickMenuCell refuses any other selection in
					// edit mode.
					auctionRoomLifeTime = auctionRoomEditIntentData.getAuctionRoomLife();

					// The load runs asynchronously, and its success path may overwrite the maximum
					// price or reset the minimum.
					auctionProductLoadData();
				} else {
					Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
					// Go back
					if (auctionRoomRegistrationFragmentListener != null) {
						// NONE is returned as the result code, so the caller sees no completed
						// room.
						auctionRoomRegistrationFragmentListener.onGoBack(AuctionRoomRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_NONE);
					}
				}
			}else{
				Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
				// Go back
				if (auctionRoomRegistrationFragmentListener != null) {
					auctionRoomRegistrationFragmentListener.onGoBack(AuctionRoomRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_NONE);
				}
			}
		}

		// Runs after both branches, so the menu highlights either the default code or the room's
		// stored life time.
		compoentMenuViewAuctionRoomLifeTime.setMenuView(auctionRoomLifeTime);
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

		MMUtil.log("AuctionRoomRegistrationFragment - onBackPressed()");
	}

	@Override
	public void onFragmentSelected() {

		MMUtil.log("AuctionRoomRegistrationFragment - onFragmentSelected()");

		// Marks the contents as loaded on first selection.
		if(!isInitLoadedContents){

			isInitLoadedContents = true;
		}
	}

	@Override
	public void onFragmentDeselected() {

		MMUtil.log("AuctionRoomRegistrationFragment - onFragmentDeselected()");
	}

	// Start - Product Related Functions
	private void auctionProductLoadData(){

		// A null or blank id makes this a no-op, with no progress indicator and no request.
		if (auctionProductId != null && !auctionProductId.trim().equals("")) {

			((MainApplication)mContext).progressON(getActivity());

			// Get the auction product data.
			DataModule dataModule = DataModule.getInstance();
			// The id is sent as a string. The listener runs later, after the request completes,
			// and updates the fields and views it touches at that time.
			dataModule.dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DETAIL, "" + auctionProductId, new DataModule.DataModuleListener<DataItemTypeProductDetailData>() {
				@Override
				public void onResult(int resultCode, DataItemTypeProductDetailData dataItem) {

					((MainApplication) mContext).progressOFF(getActivity());

					// Any other result code only hides the progress indicator and leaves the
					// screen as it was.
					if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

						if (dataItem != null) {

							// Save the value for the product id
							receiveProductData = dataItem;
							// The id returned by the server replaces the requested one, so later
							// edits and deletes use the server's value.
							auctionProductId = dataItem.getId();
							// Set Image Banner View
							setImageBannerView(dataItem.getImages());
							// Set Product Information
							setProductInfo(dataItem);
							// Set Delivery Icon
							setDeliveryTypeIcon(dataItem);
							// Set Direct Deal Information
							setProductInfoDirectInfo(dataItem);
							// Set Auction Room Regisitration Information
							setAuctionRoomRegistrationInformation(dataItem);
							// Set View Visibility
							fragment_auction_room_registration_product_view_component.setVisibility(View.VISIBLE);
							// Once a product is shown, the product registration button is hidden
							// and disabled in both modes.
							fragment_auction_room_registration_product_registration_button_component.setVisibility(View.GONE);
							fragment_auction_room_registration_product_registration_button.setClickable(false);
							// NONE removes the READY or error overlay so the filled form becomes
							// usable.
							fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_NONE, null);
							// Set Tool bar option buttons
							setToolbarViewOptionButtons(dataItem.getUserId().getId());
						} else {
							// Set to view
							fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, null);
							// Set Tool bar option buttons
							setToolbarViewOptionButtons(null);
						}
					}
				}

				@Override
				public void onFailure(int errorCode, String messageBody) {

					// Failure codes map onto error view states. A plain response failure offers
					// retry with the server message, the BACK code offers a back button, and the
					// packet and sign-in codes first clear stored user info through init(). Both
					// general failure codes show the network message.
					if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE) {

						fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, messageBody);
					} else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK) {

						fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_BACK, messageBody);
					} else if (errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET) {

						((MainApplication) mContext).getUserInfoData().init();
						// Set to the view
						fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY , messageBody);
					}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){

						((MainApplication) mContext).getUserInfoData().init();
						// Set to the view
						fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, messageBody);
					}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){

						// Transport-level failures replace the server message with the app's
						// generic network message.
						fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
					}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){

						fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_RETRY, getString(R.string.common_error_netowrk_message));
					}

					// Set tool bar option buttons.
					setToolbarViewOptionButtons(null);
					// Progress OFF
					((MainApplication) mContext).progressOFF(getActivity());
				}
			});
		}
	}

	/**
	 * Deletes the current product by id; a blank id makes it a no-op, like the load.
	 */
	private void auctionProductDeleteData(){

		if(auctionProductId != null && !auctionProductId.trim().equals("")) {

			((MainApplication) mContext).progressON(getActivity());
			// Delete the auction product data.
			DataModule dataModule = DataModule.getInstance();
			// The delete request uses the same DataModule entry point, with a different
			// communication type.
			dataModule.dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_PRODUCT_DELETE, "" + auctionProductId, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
				@Override
				public void onResult(int resultCode, DataItemTypeBaseData dataItem) {

					((MainApplication) mContext).progressOFF(getActivity());
					// Message
					Toast.makeText(mContext, getString(R.string.common_product_delete_complete), Toast.LENGTH_LONG).show();

					// The delete-complete toast above is shown for every result, but only a
					// success code puts the view back to READY and drops the edit option.
					if (resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS) {

						// Move to the product registration view.
						fragment_auction_room_registration_error_view.setErrorView(ApplicationCommonData.ERROR_VIEW_TYPE_READY, null);
						// Set the Tool bar.
						setToolbarViewOptionButtons(null);
					}
				}

				// Failures only hide the progress indicator; no message is shown.
				@Override
				public void onFailure(int errorCode, String messageBody) {

					// Progress OFF
					((MainApplication) mContext).progressOFF(getActivity());
				}
			});
		}
	}

	/**
	 * Public so code outside the fragment can open the product editor. It passes the EDIT type,
	 * which needs receiveProductData from a completed load.
	 */
	public void editAuctionProduct(){

		goAuctionProductRegistrationActivity(ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_EDIT);
	}

	// Set the product view information.
	private void setProductInfo(DataItemTypeProductDetailData productDetailData){

		String currentLangCode = ((MainApplication)mContext).getCurrentLanguage();
		ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

		// Transaction type
		StringBuilder strbuildTransactionType = new StringBuilder();
		// Code values are turned into localized names through the product code table for the
		// current language.
		String transactionType = productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE , productDetailData.getTransactionType() , currentLangCode);
		strbuildTransactionType.append(transactionType);

		// Product Title
		StringBuilder strbuildTitle = new StringBuilder();
		String productTitle = productDetailData.getTitle();
		strbuildTitle.append(productTitle);
		// Product Price
		StringBuilder strbuildPrice = new StringBuilder();
		// The price is formatted with the localized currency name as its unit; the result is later
		// parsed as HTML like the other fields.
		String price = MMUtil.amountExpression(productDetailData.getPrice()
				, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD
				, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE , productDetailData.getCurrencyCode(), currentLangCode)
				, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL
				, true);
		strbuildPrice.append(price);

		StringBuilder strbuildCategory = new StringBuilder();
		String category = productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY , productDetailData.getCategory() , currentLangCode);
		strbuildCategory.append(category);
		// Description
		StringBuilder strbuildDescription = new StringBuilder();
		// Newlines are turned into br tags because Html.fromHtml treats plain newlines as ordinary
		// whitespace.
		strbuildDescription.append(productDetailData.getDescription().replace("\n", "<br>"));
		// Transaction Type Background
		if(productDetailData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE
				, "SELL")) {
			// SELL and BUY get different backgrounds; any other trade type keeps whatever
			// background the view already had.
			fragment_auction_room_registration_product_view_product_info_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_6);
		}else if(productDetailData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE
				, "BUY")){
			fragment_auction_room_registration_product_view_product_info_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_7);
		}
		// Category Background
		fragment_auction_room_registration_product_view_product_info_category_view.setBackgroundResource(R.drawable.rectangle_round_type_2);
		// Divide Platform.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// On API 24 and up the flagged overload is used with legacy mode. The single-argument
			// form below is for older versions, where the flagged overload does not exist.
			fragment_auction_room_registration_product_view_product_info_transaction_type_textview.setText(Html.fromHtml(strbuildTransactionType.toString() , Html.FROM_HTML_MODE_LEGACY));
			fragment_auction_room_registration_product_view_product_info_category_textview.setText(Html.fromHtml(strbuildCategory.toString() , Html.FROM_HTML_MODE_LEGACY));
			fragment_auction_room_registration_product_view_product_info_title_textview.setText(Html.fromHtml(strbuildTitle.toString() , Html.FROM_HTML_MODE_LEGACY));
			fragment_auction_room_registration_product_view_product_info_price_textview.setText(Html.fromHtml(strbuildPrice.toString() , Html.FROM_HTML_MODE_LEGACY));
			fragment_auction_room_registration_product_view_info_description_textview.setText(Html.fromHtml(strbuildDescription.toString() , Html.FROM_HTML_MODE_LEGACY));
		} else {
			// Pre-API 24 path with the same five texts, using the older single-argument parser.
			fragment_auction_room_registration_product_view_product_info_transaction_type_textview.setText(Html.fromHtml(strbuildTransactionType.toString()));
			fragment_auction_room_registration_product_view_product_info_category_textview.setText(Html.fromHtml(strbuildCategory.toString()));
			fragment_auction_room_registration_product_view_product_info_title_textview.setText(Html.fromHtml(strbuildTitle.toString()));
			fragment_auction_room_registration_product_view_product_info_price_textview.setText(Html.fromHtml(strbuildPrice.toString()));
			fragment_auction_room_registration_product_view_info_description_textview.setText(Html.fromHtml(strbuildDescription.toString()));
		}
	}

	// Set Image Banner View
	private void setImageBannerView(List<DataItemTypeImageData> images){

		// Set Up Image View Pager
		List<ImageBannerInfoItem> imageBannerInfoItemList = new ArrayList<ImageBannerInfoItem>();
		// A null image list is treated the same as an empty one, so the banner is removed and the
		// image area hidden.
		if(images != null) {
			for (int i = 0; i < images.size(); i++) {

				DataItemTypeImageData dataItemTypeImageData = images.get(i);
				// Only the image id and path go into the banner; the full image data is rebuilt
				// later from receiveProductData for the viewer.
				ImageBannerInfoItem imageBannerInfoItem = new ImageBannerInfoItem(ApplicationCommonData.IMAGE_BANNER_VIEW_DEFAULT, dataItemTypeImageData.getId(), dataItemTypeImageData.getPath());
				imageBannerInfoItemList.add(imageBannerInfoItem);
			}
		}
		// If image exist.
		if(imageBannerInfoItemList.size() > 0) {
			// Visibility
			fragment_auction_room_registration_product_view_image_viewpager_area.setVisibility(View.VISIBLE);
			// Set up
			if(componentImageBannerView != null){
				// Reuses the existing banner on later loads and just swaps its list, so no second
				// banner is stacked into the container.
				componentImageBannerView.setImageBannerList(imageBannerInfoItemList);
			}else{
				// 720 by 405 is a 16:9 frame on a light grey background.
				CommonComponentData commonComponentData = new CommonComponentData(720
						, 405
						, "#F6F6F6"
						, new MarginDataType(0, 0, 0, 0)
						, new PaddingDataType(0, 0, 0, 0));

                ComponentImageBannerViewData componentImageBannerViewData = new ComponentImageBannerViewData(ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_DEFAULT, commonComponentData);

                componentImageBannerView = new ComponentImageBannerView(mContext
                                                                                                    , "AuctionRoomRegistrationImageBannerView"
                                                                                                    , ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW
                                                                                                    , componentImageBannerViewData
                                                                                                    , this);

                // Add to the view.
                fragment_auction_room_registration_product_view_image_viewpager_contents.addView(componentImageBannerView);
                // The list is set after the banner is attached, the same order as the reuse path.
                componentImageBannerView.setImageBannerList(imageBannerInfoItemList);
			}
		}else{
			// Invisibility
			fragment_auction_room_registration_product_view_image_viewpager_contents.removeAllViews();
			if(componentImageBannerView != null) {
				// Destroying and nulling the banner makes a later non-empty load build a fresh one
				// instead of reusing a dead view.
				componentImageBannerView.destroyView();
				componentImageBannerView = null;
			}

			fragment_auction_room_registration_product_view_image_viewpager_area.setVisibility(View.GONE);
		}
	}

	// Set the image view pager information
	private void setImageViewPagerInfo(int page, int length){

		StringBuilder strbuild = new StringBuilder();
		strbuild.append("<b>");
		// Pages arrive zero-based, so position 0 of 3 images is shown as 1 / 3 in bold.
		strbuild.append(page + 1);
		strbuild.append(" / ");
		strbuild.append(length);
		strbuild.append("</b>");

		// Same API 24 split as the other HTML setters.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_auction_room_registration_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(strbuild.toString() , Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_room_registration_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(strbuild.toString()));
		}
	}

	// Set delivery info
	private void setDeliveryTypeIcon(DataItemTypeProductDetailData productDetailData){

		String currentLangCode = ((MainApplication) mContext).getCurrentLanguage();
		ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

		// The delivery row appears only for products in the USED section whose delivery type is
		// not NONE; any other section hides it entirely.
		if(productDetailData.getSection() == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION , "USED")
				&& productDetailData.getDeliveryType() != productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE , "NONE")) {

			fragment_auction_room_registration_product_view_delivery_info_area.setVisibility(View.VISIBLE);

			StringBuilder strbuild = new StringBuilder();
			strbuild.append("<b>");
			strbuild.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE , productDetailData.getDeliveryType() , currentLangCode));
			strbuild.append("</b>");

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				fragment_auction_room_registration_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(strbuild.toString() , Html.FROM_HTML_MODE_LEGACY));
			} else {
				fragment_auction_room_registration_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(strbuild.toString()));
			}

			// The cost is shown only for PREPAID delivery with a cost above zero. A prepaid
			// product with cost 0, or any other delivery type, hides the cost line.
			if(productDetailData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE , "PREPAID")
					&& productDetailData.getDeliveryCost() > 0){

				fragment_auction_room_registration_product_view_delivery_cost_titleview.setVisibility(View.VISIBLE);

				StringBuilder strbuildCost = new StringBuilder();
				// Builds text of the form "( +" plus the formatted cost plus " )", using the
				// product's currency name as the unit.
				strbuildCost.append("( +");
				strbuildCost.append(MMUtil.amountExpression(productDetailData.getDeliveryCost()
						, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL
						, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE , productDetailData.getCurrencyCode() , currentLangCode)
						, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL
						, true));

				strbuildCost.append(" )");

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					fragment_auction_room_registration_product_view_delivery_cost_titleview.setText(Html.fromHtml(strbuildCost.toString() , Html.FROM_HTML_MODE_LEGACY));
				} else {
					fragment_auction_room_registration_product_view_delivery_cost_titleview.setText(Html.fromHtml(strbuildCost.toString()));
				}
			}else{

				// Hides the cost line explicitly, because an earlier load may have made it
				// visible.
				fragment_auction_room_registration_product_view_delivery_cost_titleview.setVisibility(View.GONE);
			}
		}else{
			// Hidden explicitly so a reload of a different product does not leave the previous
			// product's delivery row showing.
			fragment_auction_room_registration_product_view_delivery_info_area.setVisibility(View.GONE);
		}
	}

	// Set Product Info Direct Deal Information
	private void setProductInfoDirectInfo(DataItemTypeProductDetailData productDetailData){

		// The direct deal row depends only on a non-blank location; delivery type only picks which
		// title is shown.
		if(productDetailData.getLocation() != null && !productDetailData.getLocation().trim().equals("")){

			fragment_auction_room_registration_product_view_directdeal_info_area.setVisibility(View.VISIBLE);

			((MainApplication) mContext).getCurrentLanguage();
			ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

			StringBuilder strbuild = new StringBuilder();
			strbuild.append("<b>");
			// Delivery type NONE means direct dealing is the only way, so the exclusive title is
			// used; every other delivery type gets the possibility title.
			if(productDetailData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE , "NONE")){
				// Exclusive
				String title = getString(R.string.fragment_auction_room_registration_product_view_directdeal_info_exclusive_title);
				strbuild.append(title);
			}else{
				// Possibility
				String title = getString(R.string.fragment_auction_room_registration_product_view_directdeal_info_possibility_title);
				strbuild.append(title);
			}
			strbuild.append("</b>");

			StringBuilder strbuildLocation = new StringBuilder();
			// The location is appended as received and goes through the HTML parser like every
			// other field.
			strbuildLocation.append(productDetailData.getLocation());

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				fragment_auction_room_registration_product_view_directdeal_info_textview.setText(Html.fromHtml(strbuild.toString() , Html.FROM_HTML_MODE_LEGACY));
				fragment_auction_room_registration_product_view_directdeal_info_location_textview.setText(Html.fromHtml(strbuildLocation.toString() , Html.FROM_HTML_MODE_LEGACY));
			} else {
				fragment_auction_room_registration_product_view_directdeal_info_textview.setText(Html.fromHtml(strbuild.toString()));
				fragment_auction_room_registration_product_view_directdeal_info_location_textview.setText(Html.fromHtml(strbuildLocation.toString()));
			}
		}else{
			// Hidden explicitly so a previous product's location does not linger after a reload.
			fragment_auction_room_registration_product_view_directdeal_info_area.setVisibility(View.GONE);
		}
	}

	/**
	 * Reconciles the room prices with a freshly loaded product. Title and description always come
	 * from the product. The maximum price follows the product price unless a currency mismatch
	 * leaves it unset, and the minimum price or fee is cleared when it no longer fits.
	 */
	private void setAuctionRoomRegistrationInformation(DataItemTypeProductDetailData productDetailData){

		// Set the auction room information about product.
		auctionRoomTitle = productDetailData.getTitle();
		// These copies are what get submitted; the user has no input for title or description on
		// this screen.
		auctionRoomDescription = productDetailData.getDescription();
		// Currency
		if(productDetailData.getCurrencyCode() != auctionPriceCurrencyType){

			// Tracks whether any value was actually cleared, so the currency-change toast is shown
			// only when a set value is lost.
			boolean isErrorOccur = false;
			// With a currency mismatch, a set minimum is cleared to -1.
			if(minAuctionPrice > 0){
				setMinAuctionPrice(-1);
				isErrorOccur = true;
			}
			if(maxAuctionPrice > 0){
				// A set maximum is replaced by the product price instead of being cleared, still
				// formatted with the current auctionPriceCurrencyType.
				setMaxAuctionPrice(productDetailData.getPrice());
				isErrorOccur = true;
			}
			if(auctionParticipationFee > 0){
				// A set fee is cleared to -1 under a currency mismatch.
				setParticipationFee(-1);
				isErrorOccur = true;
			}
			if(isErrorOccur) {
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_change_currency), Toast.LENGTH_LONG).show();
			}
		}else if(minAuctionPrice < productDetailData.getPrice()){

			// Same currency and minimum below the price: the maximum becomes the product price. A
			// minimum of 5000 with price 10000 sets max to 10000, and an unset minimum of -1
			// always passes this check.
			setMaxAuctionPrice(productDetailData.getPrice());
		// Min price is not below the product price, so it is reset.
		}else{
			// Same currency and minimum at or above the price: a minimum of 12000 against price
			// 10000 sets max to 10000, shows a toast and clears the minimum.
			setMaxAuctionPrice(productDetailData.getPrice());
			Toast.makeText(mContext, getString(R.string.common_auction_room_registration_min_auction_price_input_init), Toast.LENGTH_LONG).show();
			// The minimum is cleared after the toast, so the user must enter a new one below the
			// new maximum.
			setMinAuctionPrice(-1);
		}
	}

	/**
	 * Set tool bar view option buttons.
	 * @param userId : registration of a user id.
	 */
	private void setToolbarViewOptionButtons(String userId){

		// If user's product, set a option button.
		if(userId != null && ((MainApplication)mContext).getUserInfoData().getUserId().equals(userId)){

			// The edit option is enabled only when the product's owner matches the signed-in user
			// and a product id is held; every other case hides it.
			if(auctionProductId != null && !auctionProductId.trim().equals("")) {

				if (auctionRoomRegistrationFragmentListener != null) {
					// ACTIVE_EDIT asks the activity to show the edit option.
					auctionRoomRegistrationFragmentListener.onToolbarViewOptionButtons(AuctionRoomRegistrationFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_ACTIVE_EDIT);
				}
			}else{
				// Set default.
				if (auctionRoomRegistrationFragmentListener != null) {
					// GONE_EDIT asks the activity to hide it.
					auctionRoomRegistrationFragmentListener.onToolbarViewOptionButtons(AuctionRoomRegistrationFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT);
				}
			}
		}else{
			// Set default.
			if (auctionRoomRegistrationFragmentListener != null) {
				// A null userId, as passed after failures and in the initial modes, always ends
				// here and hides the edit option.
				auctionRoomRegistrationFragmentListener.onToolbarViewOptionButtons(AuctionRoomRegistrationFragment.this, ApplicationCommonData.TOOLBAR_OPTION_BUTTON_GONE_EDIT);
			}
		}
	}
	// End - Product Related Functions

	// Start - Auction Room Data Related Functions
	private void uploadData(String data){

		((MainApplication)mContext).progressON(getActivity());
		// Upload the auction data.
		DataModule dataModule = DataModule.getInstance();
		// Sends the Gson JSON built in doRegistrationNupdate as a new auction room.
		dataModule.dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_REGISTRATION, data, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
			@Override
			public void onResult(int resultCode, DataItemTypeBaseData dataItem) {

				((MainApplication)mContext).progressOFF(getActivity());

				// A success code alone is not enough; the returned item must also carry a
				// non-blank room id.
				if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
					// Success
					if(dataItem != null && !dataItem.getId().trim().equals("")) {

						Toast.makeText(mContext, getString(R.string.common_auction_room_registration_registration_complete), Toast.LENGTH_LONG).show();
						// Return to the activity.
						if (auctionRoomRegistrationFragmentListener != null) {
							// Hands the new room id to the activity, which owns the screen flow
							// after completion.
							auctionRoomRegistrationFragmentListener.onGoCompleteBack(AuctionRoomRegistrationFragment.this, dataItem.getId());
						}
					}else{
						// A success response without an id is treated as a registration error.
						Toast.makeText(mContext, getString(R.string.common_auction_room_registration_registration_error), Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String messageBody) {

				((MainApplication)mContext).progressOFF(getActivity());

				// Each failure code has its own handling. A plain response failure shows the
				// server message, and the BACK code shows it and closes the screen. The packet and
				// sign-in codes clear stored user info before showing it, and the general failure
				// and error codes show the generic registration error.
				if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
					// Error message cast
					Toast.makeText(mContext, messageBody, Toast.LENGTH_LONG).show();
				}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
					// Error message cast
					Toast.makeText(mContext, messageBody, Toast.LENGTH_LONG).show();
					// Go back
					if (auctionRoomRegistrationFragmentListener != null) {
						// BACK failures end the screen with the NONE result code.
						auctionRoomRegistrationFragmentListener.onGoBack(AuctionRoomRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_NONE);
					}
				}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){

					((MainApplication)mContext).getUserInfoData().init();
					// Error message cast
					Toast.makeText(mContext, messageBody, Toast.LENGTH_LONG).show();
				} else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){

					((MainApplication)mContext).getUserInfoData().init();
					// Error message cast
					Toast.makeText(mContext, messageBody, Toast.LENGTH_LONG).show();
				}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
					// Error message cast
					Toast.makeText(mContext, getString(R.string.common_auction_room_registration_registration_error), Toast.LENGTH_LONG).show();
				}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
					// Error message cast
					Toast.makeText(mContext, getString(R.string.common_auction_room_registration_registration_error), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Same flow as uploadData, but the room id is passed to the update request as its own argument
	 * next to the JSON body, and the editing strings are used.
	 */
	private void updateData(String auctionRoomId, String data){

		((MainApplication)mContext).progressON(getActivity());
		// Update the auction data.
		DataModule dataModule = DataModule.getInstance();
		// The update communication type takes the room id and the JSON separately.
		dataModule.dataCommunication(mContext, ApplicationCommonData.DATA_COMMUNICATION_TYPE_AUCTION_ROOM_UPDATE, auctionRoomId, data, new DataModule.DataModuleListener<DataItemTypeBaseData>() {
			@Override
			public void onResult(int resultCode, DataItemTypeBaseData dataItem) {

				((MainApplication)mContext).progressOFF(getActivity());

				// As with registration, success needs a non-blank returned id.
				if(resultCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_SUCCESS){
					// Success
					if(dataItem != null && !dataItem.getId().trim().equals("")) {

						Toast.makeText(mContext, getString(R.string.common_auction_room_registration_editing_complete), Toast.LENGTH_LONG).show();
						// Return to the activity.
						if (auctionRoomRegistrationFragmentListener != null) {
							// The activity receives the id from the response rather than the id
							// that was sent.
							auctionRoomRegistrationFragmentListener.onGoCompleteBack(AuctionRoomRegistrationFragment.this, dataItem.getId());
						}
					}else{
						// A success response without an id is reported as an editing error.
						Toast.makeText(mContext, getString(R.string.common_auction_room_registration_editing_error), Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String messageBody) {

				((MainApplication)mContext).progressOFF(getActivity());

				// Failure mapping mirrors uploadData, using the editing error text for the general
				// failure codes.
				if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE){
					// Error message cast
					Toast.makeText(mContext, messageBody, Toast.LENGTH_LONG).show();
				}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_BACK){
					// Error message cast
					Toast.makeText(mContext, messageBody, Toast.LENGTH_LONG).show();
					// Go back
					if (auctionRoomRegistrationFragmentListener != null) {
						// Closes the screen with the NONE result code on a BACK failure.
						auctionRoomRegistrationFragmentListener.onGoBack(AuctionRoomRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_NONE);
					}
				}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_PACKET){

					((MainApplication)mContext).getUserInfoData().init();
					// Error message cast
					Toast.makeText(mContext, messageBody, Toast.LENGTH_LONG).show();
				} else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_RESPONSE_FAILURE_SIGNIN){

					((MainApplication)mContext).getUserInfoData().init();
					// Error message cast
					Toast.makeText(mContext, messageBody, Toast.LENGTH_LONG).show();
				}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_FAILURE){
					// Error message cast
					Toast.makeText(mContext, getString(R.string.common_auction_room_registration_editing_error), Toast.LENGTH_LONG).show();
				}else if(errorCode == ApplicationCommonData.DATA_MODULE_RESULT_STATUS_ERROR){
					// Error message cast
					Toast.makeText(mContext, getString(R.string.common_auction_room_registration_editing_error), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	// End - Auction Room Data Related Functions

	// Start - Data Functions
	private void setMinAuctionPrice(double price){

		String currentLangCode = ((MainApplication)mContext).getCurrentLanguage();
		ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
		// The field is stored first, so callers can pass -1 to both clear the value and restore
		// the placeholder in one call.
		minAuctionPrice = price;
		StringBuilder stringBuilder = new StringBuilder();
		// A positive value such as 5000 is formatted with the localized name of
		// auctionPriceCurrencyType; 0 or -1 shows the placeholder text.
		if(minAuctionPrice > 0) {
			String amount = MMUtil.amountExpression(price
					, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD
					, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, auctionPriceCurrencyType, currentLangCode)
					, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG
					, true);
			stringBuilder.append(amount);

			// Amount text and placeholder text use two different colours so an entered value
			// stands out.
			fragment_auction_room_registration_min_auction_price_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
		}else{

			stringBuilder.append(getString(R.string.fragment_auction_room_registration_min_auction_price_button_title));

			fragment_auction_room_registration_min_auction_price_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
		}
		// Set the view information.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The formatted amount is parsed as HTML, so markup returned by amountExpression is
			// rendered rather than shown as text.
			fragment_auction_room_registration_min_auction_price_button_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_room_registration_min_auction_price_button_titleview.setText(Html.fromHtml(stringBuilder.toString()));
		}
	}

	private void setMaxAuctionPrice(double price){

		String currentLangCode = ((MainApplication)mContext).getCurrentLanguage();
		ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
		// Same pattern as setMinAuctionPrice: store first, then render an amount or the
		// placeholder.
		maxAuctionPrice = price;
		StringBuilder stringBuilder = new StringBuilder();
		// Only a positive maximum is formatted; 0 or -1 shows the placeholder.
		if(maxAuctionPrice > 0) {
			String amount = MMUtil.amountExpression(price
					, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD
					, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, auctionPriceCurrencyType, currentLangCode)
					, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG
					, true);
			stringBuilder.append(amount);

			fragment_auction_room_registration_max_auction_price_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
		}else{

			stringBuilder.append(getString(R.string.fragment_auction_room_registration_max_auction_price_button_title));

			fragment_auction_room_registration_max_auction_price_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
		}
		// Set the view information.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_auction_room_registration_max_auction_price_button_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_room_registration_max_auction_price_button_titleview.setText(Html.fromHtml(stringBuilder.toString()));
		}
	}

	private void setParticipationFee(double fee){

		String currentLangCode = ((MainApplication)mContext).getCurrentLanguage();
		ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
		// Same store-then-render pattern, for the fee.
		auctionParticipationFee = fee;
		StringBuilder stringBuilder = new StringBuilder();
		// Only a positive fee is formatted; anything else shows the placeholder.
		if(auctionParticipationFee > 0) {
			String amount = MMUtil.amountExpression(fee
					, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD
					, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, auctionPriceCurrencyType, currentLangCode)
					, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_BIG
					, true);
			stringBuilder.append(amount);

			fragment_auction_room_registration_auction_participation_fee_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type5));
		}else{

			stringBuilder.append(getString(R.string.fragment_auction_room_registration_auction_participation_fee_button_title));

			fragment_auction_room_registration_auction_participation_fee_button_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
		}
		// Set the view information.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_auction_room_registration_auction_participation_fee_button_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_room_registration_auction_participation_fee_button_titleview.setText(Html.fromHtml(stringBuilder.toString()));
		}
	}

	/**
	 * Validates the form and submits it, registering a new room in community mode or updating the
	 * existing one in edit mode.
	 */
	private void doRegistrationNupdate(){

		// get user info data from local db.
		String userId = ((MainApplication)mContext).getUserInfoData().getUserId();
		// A blank stored user id means nobody is signed in, so the sign-in selector opens instead
		// of a submission.
		if(userId.trim().equals("")){
			goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
		}else{

			// Validation check
			if(auctionProductId == null || auctionProductId.trim().equals("")){

				// Scroll down
				fragment_auction_room_registration_scrollview.fullScroll(View.FOCUS_DOWN);
				// Checks run in a fixed order: product, title, description, minimum, maximum and
				// life time. Only the first failure is reported, each after scrolling to the
				// bottom.
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_auction_product_empty), Toast.LENGTH_LONG).show();
				return;
			}else if(auctionRoomTitle == null || auctionRoomTitle.trim().equals("")){
				// Scroll down
				fragment_auction_room_registration_scrollview.fullScroll(View.FOCUS_DOWN);
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_auction_room_title_empty), Toast.LENGTH_LONG).show();
				return;
			}else if(auctionRoomDescription == null || auctionRoomDescription.trim().equals("")){
				// Scroll down
				fragment_auction_room_registration_scrollview.fullScroll(View.FOCUS_DOWN);
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_auction_room_description_empty), Toast.LENGTH_LONG).show();
				return;
			}else if(minAuctionPrice <= 0){
				// Scroll down
				fragment_auction_room_registration_scrollview.fullScroll(View.FOCUS_DOWN);
				// Message
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_min_auction_price_input_empty), Toast.LENGTH_LONG).show();
				// Returning here skips the remaining checks and the request.
				return;
			}else if(maxAuctionPrice <= 0){
				// Scroll down
				fragment_auction_room_registration_scrollview.fullScroll(View.FOCUS_DOWN);
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_max_auction_price_input_empty), Toast.LENGTH_LONG).show();
				// A maximum of zero or below blocks submission; it is normally seeded from the
				// product price.
				return;
			}else if(auctionRoomLifeTime <= 0){
				// Scroll down
				fragment_auction_room_registration_scrollview.fullScroll(View.FOCUS_DOWN);
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_auction_life_time_empty), Toast.LENGTH_LONG).show();
				// A life time of zero, the constructor value, blocks submission.
				return;
			}

			if(auctionParticipationFee <= 0){
				// The fee is optional: an unset -1 is sent as 0 instead of blocking.
				auctionParticipationFee = 0;
			}

			// All eight values are packed in this fixed argument order for the request body.
			TxItemTypeAuctionRoomRegistrationData txItemTypeAuctionRoomRegistrationData = new TxItemTypeAuctionRoomRegistrationData(auctionProductId
                                                                                                                                                , auctionRoomTitle
                                                                                                                                                , auctionRoomDescription
                                                                                                                                                , auctionPriceCurrencyType
                                                                                                                                                , minAuctionPrice
                                                                                                                                                , maxAuctionPrice
                                                                                                                                                , auctionRoomLifeTime
                                                                                                                                                , auctionParticipationFee);

			// Community mode serializes and uploads a new room.
			if(auctionRoomRegistrationIntentData.getAuctionRoomRegistrationType() == ApplicationCommonData.AUCTION_ROOM_REGISTRATION_TYPE_COMMUNITY_AUCTION){

				// The date format applies only to Date fields during serialization.
				Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
				String data = gson.toJson(txItemTypeAuctionRoomRegistrationData);
				// Upload data
				uploadData(data);
			}else if(auctionRoomRegistrationIntentData.getAuctionRoomRegistrationType() == ApplicationCommonData.AUCTION_ROOM_REGISTRATION_TYPE_EDIT){

				// Edit mode needs the edit payload again here, for the room id and the update
				// date.
				if(auctionRoomRegistrationIntentData.getAuctionRoomEditIntentData() != null) {

					// The update date from the edit payload is copied into the request before
					// serialization, so the server receives the date this edit started from.
					txItemTypeAuctionRoomRegistrationData.setUpdateDate(auctionRoomRegistrationIntentData.getAuctionRoomEditIntentData().getUpdateDate());
					Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
					String data = gson.toJson(txItemTypeAuctionRoomRegistrationData);
					// Update data
					updateData(auctionRoomRegistrationIntentData.getAuctionRoomEditIntentData().getId(), data);
				}else{
					// Without the edit payload the user sees a data error and is sent back.
					Toast.makeText(mContext, getString(R.string.common_error_data_message), Toast.LENGTH_LONG).show();
					// Go back
					if (auctionRoomRegistrationFragmentListener != null) {
						auctionRoomRegistrationFragmentListener.onGoBack(AuctionRoomRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_NONE);
					}
				}
			}
		}
	}
	// End - Data Functions

	// Start - Go To Activity Functions
	private void goImageViewerActivity(int position){

		// Needs a loaded product; before any successful load a product access error is shown.
		if(receiveProductData != null) {

			List<DataItemTypeImageData> images = receiveProductData.getImages();

			// A null image list shows a not-found toast instead of opening the viewer.
			if (images != null) {
				// Start Image Viewer Activity
				List<ImageIntentData> imageIntentDataList = new ArrayList<ImageIntentData>();
				// Each image is rebuilt with id, path, order, size and posted date for the viewer,
				// which needs more than the banner's id and path.
				for(int i = 0; i < images.size(); i++){
					DataItemTypeImageData dataItemTypeImageData = images.get(i);
					ImageIntentData imageIntentData = new ImageIntentData(dataItemTypeImageData.getId()
							, dataItemTypeImageData.getPath()
							, dataItemTypeImageData.getOrder()
							, dataItemTypeImageData.getSize()
							, dataItemTypeImageData.getPostedDate());
					imageIntentDataList.add(imageIntentData);
				}

				// The position from the banner is passed through so the viewer opens on the tapped
				// image.
				ImageViewerIntentData imageViewerIntentData = new ImageViewerIntentData(1011, position, imageIntentDataList);
				Intent intent = new Intent(mContext, ImageViewerActivity.class);
				intent.putExtra("ImageViewerData", imageViewerIntentData);
				// Started for a result under the image viewer request code; onActivityResult does
				// not handle that code.
				startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_IMAGE_VIEWER_ACTIVITY);
			}else{
				Toast.makeText(mContext, getString(R.string.common_not_found_image), Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
		}
	}

	private void goAuctionProductRegistrationActivity(int type){

		// Both product flows need a signed-in user; a blank id sends the user to sign-in first.
		String userId = ((MainApplication)mContext).getUserInfoData().getUserId();
		if(userId.trim().equals("")){
			goSigninSelectorActivity(ApplicationCommonData.SIGNIN_SELECTOR_TYPE_RETURN_DEFAULT);
		}else {

			// Registration type opens an empty product form carrying only the type.
			if(type == ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_AUCTION_ROOM_REGISTRATION) {
				// Go product registration activity.
				AuctionProductRegistrationIntentData auctionProductRegistrationIntentData = new AuctionProductRegistrationIntentData(type);
				Intent intent = new Intent(mContext, AuctionProductRegistrationActivity.class);
				intent.putExtra("AuctionProductRegistrationData", auctionProductRegistrationIntentData);
				// The result comes back in onActivityResult under the product registration request
				// code.
				startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY);
			}else if(type == ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_EDIT){

				// Edit type needs receiveProductData; without a loaded product a product access
				// error is shown.
				if(receiveProductData != null) {

					List<DataItemTypeImageData> dataItemTypeImageDataList = receiveProductData.getImages();
					List<ImageIntentData> imageIntentDataList = new ArrayList<ImageIntentData>();
					// A null image list is sent as an empty list rather than null.
					if(dataItemTypeImageDataList != null) {
						for (int i = 0; i < dataItemTypeImageDataList.size(); i++) {

							DataItemTypeImageData dataItemTypeImageData = dataItemTypeImageDataList.get(i);
							ImageIntentData imageIntentData = new ImageIntentData(dataItemTypeImageData.getId()
									, dataItemTypeImageData.getPath()
									, dataItemTypeImageData.getOrder()
									, dataItemTypeImageData.getSize()
									, dataItemTypeImageData.getPostedDate());

							imageIntentDataList.add(imageIntentData);
						}
					}
					// Every editable product field is copied, including the update date, so the
					// editor starts from the loaded state.
					AuctionProductEditIntentData auctionProductEditIntentData = new AuctionProductEditIntentData(receiveProductData.getId()
																			, receiveProductData.getTransactionType()
																			, receiveProductData.getSection()
																			, receiveProductData.getCategory()
																			, receiveProductData.getTitle()
																			, receiveProductData.getDescription()
																			, receiveProductData.getCurrencyCode()
																			, receiveProductData.getPrice()
																			, receiveProductData.getQuantity()
																			, receiveProductData.getDeliveryType()
																			, receiveProductData.getDeliveryCost()
																			, receiveProductData.getLocation()
																			, receiveProductData.getUpdateDate()
																			, imageIntentDataList);

					// The edit payload travels next to the type in one intent object under the
					// AuctionProductRegistrationData key.
					AuctionProductRegistrationIntentData auctionProductRegistrationIntentData = new AuctionProductRegistrationIntentData(type, auctionProductEditIntentData);
					Intent intent = new Intent(mContext, AuctionProductRegistrationActivity.class);
					intent.putExtra("AuctionProductRegistrationData", auctionProductRegistrationIntentData);
					startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY);
				}else{
					Toast.makeText(mContext, getString(R.string.common_product_access_error), Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private void goSigninSelectorActivity(int requestCode){

		// The given sign-in type is wrapped in the intent data; the request code used is fixed.
		SigninSelectorIntentData signinSelectorIntentData = new SigninSelectorIntentData(requestCode);
		Intent intent = new Intent(mContext, SigninSelectorActivity.class);
		intent.putExtra("SigninSelectorData", signinSelectorIntentData);
		startActivityForResult(intent, ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY);
	}
	// End - Go To Activity Functions
	// ****** Override Functions Start ******
	@Override
	public void onFragmentEvent(int resultCode) {

	}

	// Start - CommonErrorView

	/**
	 * This method is the listener method for CommonErrorView of this fragment.
	 * Response to a click event on a button on the view.
	 *
	 * @param vg : It is a CommonErrorView object.
	 * @param view : Click button of view object.
	 * @param tag : It is a tag added to the button of a view.
	 */
	@Override
	public void onClickErrorViewButton(CommonErrorView vg, View view, String tag) {

		// It prevents double click event on fast.
		long minClickInterval = ApplicationCommonData.MIN_CLICK_INTERVAL;

		// A tap arriving sooner than MIN_CLICK_INTERVAL milliseconds after the last accepted tap
		// is dropped. The timestamp lives on MainApplication, so it also counts taps made in the
		// other handlers.
		if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < minClickInterval){
			return;
		}
		// Save time.
		((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

		// Buttons are identified by string tag; the retry and sign-in tags both reload the
		// product.
		if(tag.equals("ERROR_RETRY_BUTTON")){

			// Retry to load data.
			auctionProductLoadData();
		}else if(tag.equals("ERROR_BACK_BUTTON")){

			if (auctionRoomRegistrationFragmentListener != null) {
				// The back button ends the screen with the NONE result code.
				auctionRoomRegistrationFragmentListener.onGoBack(AuctionRoomRegistrationFragment.this, ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_ROOM_REGISTRATION_ACTIVITY_NONE);
			}
		}else if(tag.equals("ERROR_SIGNIN_BUTTON")){

			// Retry to load data.
			auctionProductLoadData();
		}
	}
	// End - CommonErrorView

	// Start - Component Event
	@Override
	public void onImageViewerInfo(ComponentImageBannerView componentImageBannerView, int position, int length) {

		// Forwards the zero-based page index and count to the position label.
		setImageViewPagerInfo(position, length);
	}

	@Override
	public void onClickComponentImageBannerView(ComponentImageBannerView componentImageBannerView, ImageBannerViewPagerLoopAdapter imageBannerViewPagerLoopAdapter, ImageBannerView imageBannerView, ImageBannerInfoItem imageBannerInfoItem) {

		long minClickInterval = ApplicationCommonData.MIN_CLICK_INTERVAL;

		// Banner taps share the same debounce timestamp as the buttons.
		if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < minClickInterval){
			return;
		}

		((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

		// The index is taken from the banner's current item, not from the tapped info item.
		int index = componentImageBannerView.getCurrentItem();

		// START IMAGE VIEWER ACTIVITY
		goImageViewerActivity(index);
	}
	//End - Component Event
	// OnClick Event
	/**
	 * When you click the button of this method is called.
	 * It is possible to prevent multiple touches.
	 *
	 * @param v : It is a button object that is clicked.
	 */
	@Override
	public void onClick(View v){

		// It prevents double click event on fast.
		long minClickInterval = ApplicationCommonData.MIN_CLICK_INTERVAL;

		// Shares the application-wide debounce with the error view and banner handlers.
		if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < minClickInterval){
			return;
		}
		// Save time.
		((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Dispatches on the view tag; a tag matching none of these branches does nothing.
        if(v.getTag().equals("ROOM_COMPLETE_BUTTON")){

			// Submission, with all validation, happens in doRegistrationNupdate.
			doRegistrationNupdate();
        }else if(v.getTag().equals("PRODUCT_REGISTRATION_BUTTON")){

			// Opens the product form in registration mode; a completed registration comes back
			// through onActivityResult and triggers a load.
			goAuctionProductRegistrationActivity(ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_AUCTION_ROOM_REGISTRATION);
        }else if(v.getTag().equals("MIN_AUCTION_PRICE_BUTTON")){

			// Check Auction product.
			if(auctionProductId == null || auctionProductId.trim().equals("")){

				// Prices cannot be entered before a product exists, since the maximum price comes
				// from the product.
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_auction_product_empty), Toast.LENGTH_LONG).show();
			}else{
				// Open the number input sheet.
				// Request code 20011 tells onNumberInputType2BottomSheet that the value is the
				// minimum price. The current value, -1 when unset, is passed as the starting
				// amount.
				NumberInputType2BottomSheetData numberInputType2BottomSheetData = new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_MIN_AUCTION_PRICE , auctionPriceCurrencyType, minAuctionPrice);

				// The sheet is shown through the child fragment manager, and its result arrives in
				// onNumberInputType2BottomSheet with the request code given above.
				NumberInputType2BottomSheet.newInstance(numberInputType2BottomSheetData, this).show(getChildFragmentManager(), "NumberInputType2BottomSheet");
			}
        }else if(v.getTag().equals("MAX_AUCTION_PRICE_BUTTON")){

			// Check Auction product.
			if(auctionProductId == null || auctionProductId.trim().equals("")){

				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_auction_product_empty), Toast.LENGTH_LONG).show();
			}else{
				// Only a hint is shown here; the maximum is set from the product price.
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_max_auction_price_input_info), Toast.LENGTH_LONG).show();
			}
        }else if(v.getTag().equals("PARTICIPATION_FEE_BUTTON")){

			// Check Auction product.
			if(auctionProductId == null || auctionProductId.trim().equals("")){

				// The fee also needs a product first.
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_auction_product_empty), Toast.LENGTH_LONG).show();
			}else {
				// Open the number input sheet.
				// Request code 20031 marks the returned value as the participation fee.
				NumberInputType2BottomSheetData numberInputType2BottomSheetData = new NumberInputType2BottomSheetData(ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_AUCTION_PARTICIPATION_FEE , auctionPriceCurrencyType, auctionParticipationFee);

				// The fee sheet is opened with the current fee, -1 when unset, as its starting
				// value.
				NumberInputType2BottomSheet.newInstance(numberInputType2BottomSheetData, this).show(getChildFragmentManager(), "NumberInputType2BottomSheet");
			}
        }
	}

	/**
	 * Title link views here are title-only, so their link clicks are ignored.
	 */
	@Override
	public void onClickComponentTitleLinkView(ComponentTitleLinkView componentTitleLinkView, int linkTextPosition) {
	}

	@Override
	public void onNumberInputType2BottomSheet(NumberInputType2BottomSheet bottomSheet, int requestCode, int currencyType, double price) {

		// The request code tells which field the returned amount belongs to.
		if(requestCode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_MIN_AUCTION_PRICE){

			// The amount is accepted only in the room's currency; any other currency clears the
			// field instead.
			if(currencyType == auctionPriceCurrencyType){

				// The minimum must stay strictly below the maximum. With max 10000, 8000 is
				// accepted and 10000 is rejected, and while max is unset at -1 every amount is
				// rejected.
				if(maxAuctionPrice > price){
					setMinAuctionPrice(price);
				}else{
					Toast.makeText(mContext, getString(R.string.common_auction_room_registration_min_auction_price_input_error), Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_change_currency), Toast.LENGTH_LONG).show();
				// A currency mismatch clears the minimum to -1 after the toast.
				setMinAuctionPrice(-1);
			}
		}else if(requestCode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_MAX_AUCTION_PRICE){

			// Only amounts in the room's currency are accepted for the maximum.
			if(currencyType == auctionPriceCurrencyType){

				// The maximum must be strictly above the minimum. With min -1 any positive amount
				// passes, and with min 5000 an amount of 5000 is rejected.
				if(minAuctionPrice < price){
					setMaxAuctionPrice(price);
				}else{
					Toast.makeText(mContext, getString(R.string.common_auction_room_registration_max_auction_price_input_error), Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_change_currency), Toast.LENGTH_LONG).show();
				// A currency mismatch clears the maximum to -1.
				setMaxAuctionPrice(-1);
			}
		}else if(requestCode == ApplicationCommonData.NUMBER_INPUT_TYPE2_BOTTOM_SHEET_MODE_AUCTION_PARTICIPATION_FEE){

			// The fee has no range check; any amount in the right currency is stored.
			if(currencyType == auctionPriceCurrencyType){
				setParticipationFee(price);
			}else{
				Toast.makeText(mContext, getString(R.string.common_auction_room_registration_change_currency), Toast.LENGTH_LONG).show();
				// A currency mismatch clears the fee to -1.
				setParticipationFee(-1);
			}
		}
	}

    @Override
    public void onClickMenuCell(ComponentMenuView componentMenuView, GenericMenuCell genericMenuCell, Object menuItem) {

        // Reacts only to the life-time menu built in onActivityCreated and to cells of the
        // expected type.
        if(componentMenuView.getViewId().equals("AuctionRoomLifeTimeMenuView") && (menuItem instanceof MenuCellButtonType2Item)){

            MenuCellButtonType2Item menuCellButtonType2Item = (MenuCellButtonType2Item)menuItem;

            if (auctionRoomRegistrationIntentData.getAuctionRoomRegistrationType() == ApplicationCommonData.AUCTION_ROOM_REGISTRATION_TYPE_COMMUNITY_AUCTION) {

                // In community mode the tapped cell's code becomes the life time that
                // doRegistrationNupdate later sends.
                auctionRoomLifeTime = menuCellButtonType2Item.getMenuCellButtonCode();
            }else if(auctionRoomRegistrationIntentData.getAuctionRoomRegistrationType() == ApplicationCommonData.AUCTION_ROOM_REGISTRATION_TYPE_EDIT){

                // In edit mode the life time is fixed: a different code shows an error and the
                // menu is reset to the stored value.
                if(auctionRoomLifeTime != menuCellButtonType2Item.getMenuCellButtonCode()){

                    Toast.makeText(mContext, getString(R.string.common_auction_room_registration_change_life_time_error), Toast.LENGTH_LONG).show();
                    // Re-selects the stored code, undoing the highlight of the cell the user
                    // tapped.
                    compoentMenuViewAuctionRoomLifeTime.setMenuView(auctionRoomLifeTime);
                }
            }
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A completed product registration or edit reloads the product named in the returned data.
		if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY) {
			// Result Success
			if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_AUCTION_PRODUCT_REGISTRATION_ACTIVITY_COMPLETE) {
				// Verification
				AuctionProductRegistrationIntentData auctionProductRegistrationIntentData = (AuctionProductRegistrationIntentData) data.getSerializableExtra("ReturnAuctionProductRegistrationData");
				// Both the registration and edit types are accepted, as long as a non-blank
				// product id came back.
				if(auctionProductRegistrationIntentData != null
						&& (auctionProductRegistrationIntentData.getAuctionProductRegistrationType() == ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_AUCTION_ROOM_REGISTRATION
							|| auctionProductRegistrationIntentData.getAuctionProductRegistrationType() == ApplicationCommonData.AUCTION_PRODUCT_REGISTRATION_TYPE_EDIT)
						&& auctionProductRegistrationIntentData.getReturnAuctionProductId() != null
						&& !auctionProductRegistrationIntentData.getReturnAuctionProductId().trim().equals("")) {

					// The returned id replaces the current one before the reload, so the reload
					// fetches the new or edited product.
					auctionProductId = auctionProductRegistrationIntentData.getReturnAuctionProductId();
					// Reload product data.
					auctionProductLoadData();
				}
			}
		}else if(requestCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY) {
			// Result Success
			if (resultCode == ApplicationCommonData.INTENT_REQUEST_CODE_SIGNIN_SELECTOR_ACTIVITY_RETURN) {

				// Sign-in results are read from the SigninSelectorDataReturn extra; a null value
				// is skipped.
				SigninSelectorIntentData signinSelectorIntentData = (SigninSelectorIntentData)data.getSerializableExtra("SigninSelectorDataReturn");

				if(signinSelectorIntentData != null){

					signinSelectorIntentData.getSigninSelectorType();
				}
			}
		}
	}
	// ****** Override Functions End ******
}
