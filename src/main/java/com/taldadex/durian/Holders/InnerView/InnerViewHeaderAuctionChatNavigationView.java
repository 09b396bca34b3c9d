/*
 * Fills the header of an auction chat screen from one auction room detail record, and forwards
 * taps on it to a listener. The constructor stores the listener and then inflates a fixed layout,
 * caching every child view in a field. setAuctionProductInfo is the entry point: it passes parts
 * of the record to private setters for the prices, image banner, writer, product text, delivery
 * and direct-deal sections, and most of these show or hide their own area. Localized names and
 * codes come from the application object, so the context must be the MainApplication. Taps on the
 * writer button and the banner go through a throttle that keeps one last-click time on the
 * application, and the banner reports its page back so the "current / total" text stays in step.
 */
package com.taldadex.durian.Holders.InnerView;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.CommonComponentData;
import com.taldadex.durian.Components.ComponentData.ComponentImageBannerViewData;
import com.taldadex.durian.Components.ComponentImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerInfoItem;
import com.taldadex.durian.Components.ImageBanner.ImageBannerView;
import com.taldadex.durian.Components.ImageBanner.ImageBannerViewPagerLoopAdapter;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.DataType.MarginDataType;
import com.taldadex.durian.Data.DataType.PaddingDataType;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomDetailData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeUserInfoData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for the writer button and as the callback target of the image
 * banner it creates. Because of this, the banner can report page changes and taps straight back
 * into this view.
 */
public class InnerViewHeaderAuctionChatNavigationView extends GenericInnerView implements View.OnClickListener, ComponentImageBannerView.ComponentImageBannerViewListener {

	/**
	 * Cached child views of the inflated layout. They are assigned once in initView, and every
	 * setter depends on them being non-null.
	 */
	private LinearLayout fragment_auction_chat_navigation_view_product_view_component;
	private LinearLayout fragment_auction_chat_navigation_view_product_view_image_viewpager_area;
	private FrameLayout fragment_auction_chat_navigation_view_product_view_image_viewpager_contents;
	private RelativeLayout fragment_auction_chat_navigation_view_product_view_image_viewpager_bottom_area;
	private TextView fragment_auction_chat_navigation_view_product_view_image_viewpager_bottom_area_position_infotext;

	/**
	 * Created lazily by setImageBannerView on the first non-empty image list and kept for reuse.
	 * It is set back to null after it is destroyed when a later list is empty.
	 */
	private ComponentImageBannerView componentImageBannerView;

	/**
	 * Writer section views. The area is hidden as a whole when the record has no user.
	 */
	private LinearLayout fragment_auction_chat_navigation_view_writer_info_area;
	private ImageView fragment_auction_chat_navigation_view_writer_info_contents_imageView;
	private TextView fragment_auction_chat_navigation_view_writer_info_writer_textview;

	/**
	 * The only view in this class that gets this object as its click listener, so onClick handles
	 * taps from it alone.
	 */
	private FrameLayout fragment_auction_chat_navigation_view_writer_info_button;

	/**
	 * Product section views. The transaction type and category wrappers get their backgrounds in
	 * setProductInfo, while the delivery and direct-deal areas are toggled between VISIBLE and
	 * GONE.
	 */
	private FrameLayout fragment_auction_chat_navigation_view_product_view_product_info_transaction_type_view;
	private TextView fragment_auction_chat_navigation_view_product_view_product_info_transaction_type_textview;
	private FrameLayout fragment_auction_chat_navigation_view_product_view_product_info_category_view;
	private TextView fragment_auction_chat_navigation_view_product_view_product_info_category_textview;
	private TextView fragment_auction_chat_navigation_view_product_view_product_info_title_textview;
	private TextView fragment_auction_chat_navigation_view_product_view_product_info_min_price_textview;
	private TextView fragment_auction_chat_navigation_view_product_view_product_info_max_price_textview;
	private LinearLayout fragment_auction_chat_navigation_view_product_view_delivery_info_area;
	private FrameLayout fragment_auction_chat_navigation_view_product_view_delivery_type_icon;
	private TextView fragment_auction_chat_navigation_view_product_view_delivery_type_icon_titleview;
	private TextView fragment_auction_chat_navigation_view_product_view_delivery_cost_titleview;
	private LinearLayout fragment_auction_chat_navigation_view_product_view_directdeal_info_area;
	private TextView fragment_auction_chat_navigation_view_product_view_directdeal_info_textview;
	private TextView fragment_auction_chat_navigation_view_product_view_directdeal_info_location_textview;
	private TextView fragment_auction_chat_navigation_view_product_view_info_description_textview;

	/**
	 * Receiver of button and image viewer events. While it is null, both click handlers still run
	 * the throttle but forward nothing.
	 */
	private InnerViewHeaderAuctionChatNavigationViewListener innerViewHeaderAuctionChatNavigationViewListener = null;

	/**
	 * The listener is stored before initView runs, so it is ready by the time any click can
	 * arrive. A null listener leaves the field at its null default.
	 */
	public InnerViewHeaderAuctionChatNavigationView(Context context, InnerViewHeaderAuctionChatNavigationViewListener listener) {
		super(context);

		// Only a non-null listener is stored.
		if(listener != null) {
			this.innerViewHeaderAuctionChatNavigationViewListener = listener;
		}
		// Builds the view tree and caches its children; none of the setters may be called before
		// this has run.
		initView();
	}

	/**
	 * Inflates the layout into this view, looks up and casts each child it uses, and registers the
	 * click listener on the writer button.
	 */
	@Override
	protected void initView() {
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Because the layout is attached to this view, the returned view is this view, and the
		// lookups search its new children.
		View v = inflater.inflate(R.layout.inner_view_header_auction_chat_navigation_view, this, true);

		fragment_auction_chat_navigation_view_product_view_component = (LinearLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_component);

		fragment_auction_chat_navigation_view_product_view_image_viewpager_area = (LinearLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_image_viewpager_area);
		fragment_auction_chat_navigation_view_product_view_image_viewpager_contents = (FrameLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_image_viewpager_contents);
		fragment_auction_chat_navigation_view_product_view_image_viewpager_bottom_area = (RelativeLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_image_viewpager_bottom_area);
		fragment_auction_chat_navigation_view_product_view_image_viewpager_bottom_area_position_infotext = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_image_viewpager_bottom_area_position_infotext);

		fragment_auction_chat_navigation_view_writer_info_area = (LinearLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_writer_info_area);
		fragment_auction_chat_navigation_view_writer_info_contents_imageView = (ImageView)v.findViewById(R.id.fragment_auction_chat_navigation_view_writer_info_contents_imageView);
		fragment_auction_chat_navigation_view_writer_info_writer_textview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_writer_info_writer_textview);
		fragment_auction_chat_navigation_view_writer_info_button = (FrameLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_writer_info_button);
		// Clicks on this button reach onClick, which maps them to a button type through the view's
		// tag.
		fragment_auction_chat_navigation_view_writer_info_button.setOnClickListener(this);

		fragment_auction_chat_navigation_view_product_view_product_info_transaction_type_view = (FrameLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_product_info_transaction_type_view);
		fragment_auction_chat_navigation_view_product_view_product_info_transaction_type_textview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_product_info_transaction_type_textview);
		fragment_auction_chat_navigation_view_product_view_product_info_category_view = (FrameLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_product_info_category_view);
		fragment_auction_chat_navigation_view_product_view_product_info_category_textview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_product_info_category_textview);
		fragment_auction_chat_navigation_view_product_view_product_info_title_textview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_product_info_title_textview);
		fragment_auction_chat_navigation_view_product_view_product_info_min_price_textview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_product_info_min_price_textview);
		fragment_auction_chat_navigation_view_product_view_product_info_max_price_textview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_product_info_max_price_textview);
		fragment_auction_chat_navigation_view_product_view_delivery_info_area = (LinearLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_delivery_info_area);
		fragment_auction_chat_navigation_view_product_view_delivery_type_icon = (FrameLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_delivery_type_icon);
		fragment_auction_chat_navigation_view_product_view_delivery_type_icon_titleview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_delivery_type_icon_titleview);
		fragment_auction_chat_navigation_view_product_view_delivery_cost_titleview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_delivery_cost_titleview);
		fragment_auction_chat_navigation_view_product_view_directdeal_info_area = (LinearLayout)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_directdeal_info_area);
		fragment_auction_chat_navigation_view_product_view_directdeal_info_textview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_directdeal_info_textview);
		fragment_auction_chat_navigation_view_product_view_directdeal_info_location_textview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_directdeal_info_location_textview);
		fragment_auction_chat_navigation_view_product_view_info_description_textview = (TextView)v.findViewById(R.id.fragment_auction_chat_navigation_view_product_view_info_description_textview);

	}

	/**
	 * The lifecycle hooks required by GenericInnerView only log in this class. Stopping or
	 * destroying it does not release the image banner; that only happens in setImageBannerView.
	 */
	@Override
	public void startView() {
		MMUtil.log("InnerViewHeaderAuctionChatNavigationView - startView()");

	}

	@Override
	public void stopView() {
		MMUtil.log("InnerViewHeaderAuctionChatNavigationView - stopView()");

	}

	@Override
	protected void destroyView() {
		MMUtil.log("InnerViewHeaderAuctionChatNavigationView - destroyView()");

	}

	@Override
	public void reloadView() {
		MMUtil.log("InnerViewHeaderAuctionChatNavigationView - reloadView()");
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void setAuctionProductInfo(DataItemTypeAuctionRoomDetailData dataItemTypeAuctionRoomDetailData) {
		// The steps fill separate views and run in sequence. getProductId() is dereferenced in
		// four of the calls, so the record must carry a product, while a null user is handled by
		// setAuctionWriterInfo.
		setAuctionPriceInfo(dataItemTypeAuctionRoomDetailData);
		setImageBannerView(dataItemTypeAuctionRoomDetailData.getProductId().getImages());
		setAuctionWriterInfo(dataItemTypeAuctionRoomDetailData.getUserId());
		setProductInfo(dataItemTypeAuctionRoomDetailData.getProductId());
		setDeliveryTypeIcon(dataItemTypeAuctionRoomDetailData.getProductId());
		setProductInfoDirectInfo(dataItemTypeAuctionRoomDetailData.getProductId());
	}

	/**
	 * Writes the minimum and maximum prices in the same format. Each amount goes through
	 * MMUtil.amountExpression with a bold amount style and a small unit style, and the unit is the
	 * localized name of the record's currency code. The result is parsed as HTML before it is
	 * shown.
	 */
	private void setAuctionPriceInfo(DataItemTypeAuctionRoomDetailData dataItemTypeAuctionRoomDetailData) {
		String currentLang = ((MainApplication)mContext).getCurrentLanguage();
		ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
		StringBuilder str = new StringBuilder();

		// Both prices use the same currency name, looked up again for each one from the record's
		// single currency code.
		str.append(MMUtil.amountExpression(dataItemTypeAuctionRoomDetailData.getMinPrice(),
				ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
				productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, dataItemTypeAuctionRoomDetailData.getCurrencyCode(), currentLang),
				ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
				true));
		// From API 24 the two-argument Html.fromHtml with legacy mode is used, and older releases
		// fall back to the one-argument form. The same split is repeated wherever this class
		// renders HTML.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_auction_chat_navigation_view_product_view_product_info_min_price_textview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_chat_navigation_view_product_view_product_info_min_price_textview.setText(Html.fromHtml(str.toString()));
		}

		// A new builder is used so that the maximum price text does not include the minimum one.
		str = new StringBuilder();
		str.append(MMUtil.amountExpression(dataItemTypeAuctionRoomDetailData.getMaxPrice(),
				ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
				productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, dataItemTypeAuctionRoomDetailData.getCurrencyCode(), currentLang),
				ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
				true));
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_auction_chat_navigation_view_product_view_product_info_max_price_textview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_chat_navigation_view_product_view_product_info_max_price_textview.setText(Html.fromHtml(str.toString()));
		}
	}

	/**
	 * Turns the product images into banner items that carry each image's id and path. The banner
	 * shows only while at least one image exists.
	 */
	private void setImageBannerView(List<DataItemTypeImageData> list) {
		List<ImageBannerInfoItem> imageBannerItemList = new ArrayList<ImageBannerInfoItem>();

		// A null list is treated like an empty one, so the image area ends up hidden.
		if(list != null) {
			for(int i = 0; i < list.size(); i++) {
				DataItemTypeImageData data = list.get(i);
				imageBannerItemList.add(new ImageBannerInfoItem(ApplicationCommonData.IMAGE_BANNER_VIEW_DEFAULT, data.getId(), data.getPath()));
			}
		}

		// For example, three images make the area visible and hand three items to the banner. The
		// banner is created only if it does not exist yet.
		if(imageBannerItemList.size() > 0) {
			fragment_auction_chat_navigation_view_product_view_image_viewpager_area.setVisibility(View.VISIBLE);

			// The existing banner is reused, and only its list is replaced.
			if(componentImageBannerView != null) {
				componentImageBannerView.setImageBannerList(imageBannerItemList);
			} else {
				// First use: the banner is built from component data with fixed size values, a
				// background colour and zero margin and padding, then added to the contents frame
				// before its list is set.
				CommonComponentData commonComponentData = new CommonComponentData(720, 405,
						"#F6F6F6",
						new MarginDataType(0, 0, 0, 0),
						new PaddingDataType(0, 0, 0, 0));

				ComponentImageBannerViewData componentImageBannerViewData = new ComponentImageBannerViewData(ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW_DEFAULT, commonComponentData);
				componentImageBannerView = new ComponentImageBannerView(mContext, "AuctionChatNavigationViewImageBannerView", ApplicationCommonData.COMPONENT_IMAGE_BANNER_VIEW, componentImageBannerViewData, this);

				fragment_auction_chat_navigation_view_product_view_image_viewpager_contents.addView(componentImageBannerView);
				componentImageBannerView.setImageBannerList(imageBannerItemList);
			}
		} else {
			// No images: the views are removed, the banner is torn down and its field is cleared,
			// so a later non-empty list builds a fresh banner.
			fragment_auction_chat_navigation_view_product_view_image_viewpager_contents.removeAllViews();

			if(componentImageBannerView != null) {
				componentImageBannerView.destroyView();
				componentImageBannerView = null;
			}

			fragment_auction_chat_navigation_view_product_view_image_viewpager_area.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the banner position as bold text. The index is zero-based, so currentIndex 0 with
	 * totalCount 5 is shown as "1 / 5". It is called only through onImageViewerInfo.
	 */
	private void setImageViewPagerInfo(int currentIndex, int totalCount) {
		// View Pager
		StringBuilder str = new StringBuilder();
		str.append("<b>");
		str.append(currentIndex + 1);
		str.append(" / ");
		str.append(totalCount);
		str.append("</b>");

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_auction_chat_navigation_view_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_chat_navigation_view_product_view_image_viewpager_bottom_area_position_infotext.setText(Html.fromHtml(str.toString()));
		}
	}

	/**
	 * Shows the writer's avatar and tag, or hides the whole writer area when the user is null.
	 */
	private void setAuctionWriterInfo(DataItemTypeUserInfoData dataItemTypeUserInfoData) {
		if(dataItemTypeUserInfoData != null) {
			fragment_auction_chat_navigation_view_writer_info_area.setVisibility(View.VISIBLE);

			// Image View
			if(dataItemTypeUserInfoData.getImages() != null && dataItemTypeUserInfoData.getImages().size() > 0) {

				// Only the first image of the user is used. A null or blank path falls back to the
				// default profile drawable, as does an empty or missing image list.
				String imgPath = dataItemTypeUserInfoData.getImages().get(0).getPath();
				if(imgPath != null && ! imgPath.trim().equals("")) {
					// Each branch loads the picture at a size of 48 dp in both directions,
					// center-cropped and then circle-cropped, so the avatar looks the same
					// whatever the source.
					Glide.with(mContext).load(imgPath)
							.override(DHUtil.convertDp(mContext, 48.0F), DHUtil.convertDp(mContext, 48.0F))
							.centerCrop()
							.apply(new RequestOptions().circleCrop())
							.into(fragment_auction_chat_navigation_view_writer_info_contents_imageView);
				} else {
					Glide.with(mContext).load(R.drawable.defult_profile_image)
							.override(DHUtil.convertDp(mContext, 48.0F), DHUtil.convertDp(mContext, 48.0F))
							.centerCrop()
							.apply(new RequestOptions().circleCrop())
							.into(fragment_auction_chat_navigation_view_writer_info_contents_imageView);
				}

			} else {
				Glide.with(mContext).load(R.drawable.defult_profile_image)
						.override(DHUtil.convertDp(mContext, 48.0F), DHUtil.convertDp(mContext, 48.0F))
						.centerCrop()
						.apply(new RequestOptions().circleCrop())
						.into(fragment_auction_chat_navigation_view_writer_info_contents_imageView);

			}

			// Name, Tag
			StringBuilder str = new StringBuilder();

			// Only the user tag is shown, and it is parsed as HTML, so any markup in the tag is
			// rendered.
			str.append(dataItemTypeUserInfoData.getUserTag());
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				fragment_auction_chat_navigation_view_writer_info_writer_textview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				fragment_auction_chat_navigation_view_writer_info_writer_textview.setText(Html.fromHtml(str.toString()));
			}

		} else {
			fragment_auction_chat_navigation_view_writer_info_area.setVisibility(View.GONE);
		}
	}

	/**
	 * Writes the localized transaction type and category, the title and the description, then
	 * picks the background of the transaction type label. All four texts are parsed as HTML.
	 */
	private void setProductInfo(DataItemTypeProductData dataItemTypeProductData) {
		String currentLang = ((MainApplication)mContext).getCurrentLanguage();
		ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
		StringBuilder str = new StringBuilder();

		// Transaction Type
		str.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, dataItemTypeProductData.getTransactionType(), currentLang));

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_auction_chat_navigation_view_product_view_product_info_transaction_type_textview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_chat_navigation_view_product_view_product_info_transaction_type_textview.setText(Html.fromHtml(str.toString()));
		}

		str = new StringBuilder();

		// Category
		str.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, dataItemTypeProductData.getCategory(), currentLang));

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_auction_chat_navigation_view_product_view_product_info_category_textview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_chat_navigation_view_product_view_product_info_category_textview.setText(Html.fromHtml(str.toString()));
		}

		str = new StringBuilder();

		// Title
		str.append(dataItemTypeProductData.getTitle());
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_auction_chat_navigation_view_product_view_product_info_title_textview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_chat_navigation_view_product_view_product_info_title_textview.setText(Html.fromHtml(str.toString()));
		}

		// Description
		str = new StringBuilder();
		// Plain newlines would be collapsed when the text is parsed as HTML, so they become br
		// tags to keep the line breaks. getDescription() must not be null here.
		str.append(dataItemTypeProductData.getDescription().replace("\n", "<br>"));
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fragment_auction_chat_navigation_view_product_view_info_description_textview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			fragment_auction_chat_navigation_view_product_view_info_description_textview.setText(Html.fromHtml(str.toString()));
		}

		//////////////////////////
		if(dataItemTypeProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
			fragment_auction_chat_navigation_view_product_view_product_info_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_6);
		} else if(dataItemTypeProductData.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
			fragment_auction_chat_navigation_view_product_view_product_info_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_7);
		}

		// The category label always gets the same background, whatever the category is.
		fragment_auction_chat_navigation_view_product_view_product_info_category_view.setBackgroundResource(R.drawable.rectangle_round_type_2);
	}

	/**
	 * Shows the delivery area only for products in the USED section whose delivery type is not
	 * NONE. Any other combination hides the whole area.
	 */
	private void setDeliveryTypeIcon(DataItemTypeProductData dataItemTypeProductData) {
		String currentLangCode = ((MainApplication)mContext).getCurrentLanguage();
		ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

		// Both conditions use codes looked up by name from the product code table and compared
		// with the product's values.
		if(dataItemTypeProductData.getSection() == productCodeData.getCode(ApplicationCommonData.PRODUCT_SECTION, "USED")
				&& dataItemTypeProductData.getDeliveryType() != productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
			fragment_auction_chat_navigation_view_product_view_delivery_info_area.setVisibility(View.VISIBLE);


			// The delivery type is shown by its localized name in bold.
			StringBuilder str = new StringBuilder();

			str.append("<b>");
			str.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, dataItemTypeProductData.getDeliveryType(), currentLangCode));
			str.append("</b>");

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				fragment_auction_chat_navigation_view_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				fragment_auction_chat_navigation_view_product_view_delivery_type_icon_titleview.setText(Html.fromHtml(str.toString()));
			}


			/////////////////////////////////////////////////////////////////////
			if(dataItemTypeProductData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "PREPAID")) {
				// 무료배송이 아닌경우 , 배송가 표시 , 배송비 있는 경우에만 textview 원래 모양으로 한다.
				if(dataItemTypeProductData.getDeliveryCost() > 0.0d) {
					// For example, a PREPAID product with a positive cost is shown as "( +"
					// followed by the amount in the product's currency and then " )". A cost of
					// zero or less, or any other delivery type, hides this text.
					fragment_auction_chat_navigation_view_product_view_delivery_cost_titleview.setVisibility(View.VISIBLE);
					str = new StringBuilder();

					str.append("( +");
					str.append(MMUtil.amountExpression(dataItemTypeProductData.getDeliveryCost(),
							ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL,
							productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, dataItemTypeProductData.getCurrencyCode(), currentLangCode),
							ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
							true));
					str.append(" )");

					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						fragment_auction_chat_navigation_view_product_view_delivery_cost_titleview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
					} else {
						fragment_auction_chat_navigation_view_product_view_delivery_cost_titleview.setText(Html.fromHtml(str.toString()));
					}

				} else {
					fragment_auction_chat_navigation_view_product_view_delivery_cost_titleview.setVisibility(View.GONE);
				}
			} else {
				fragment_auction_chat_navigation_view_product_view_delivery_cost_titleview.setVisibility(View.GONE);
			}

		} else {
			fragment_auction_chat_navigation_view_product_view_delivery_info_area.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the direct-deal area only when the product has a non-blank location. The bold heading
	 * depends on whether the product also offers delivery.
	 */
	private void setProductInfoDirectInfo(DataItemTypeProductData dataItemTypeProductData) {
		// A null or whitespace-only location hides the area, so nothing stale remains from an
		// earlier record.
		if(dataItemTypeProductData.getLocation() == null || dataItemTypeProductData.getLocation().trim().equals("")) {
			fragment_auction_chat_navigation_view_product_view_directdeal_info_area.setVisibility(View.GONE);
		} else {

			fragment_auction_chat_navigation_view_product_view_directdeal_info_area.setVisibility(View.VISIBLE);
			((MainApplication)mContext).getCurrentLanguage();
			ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
			StringBuilder str = new StringBuilder();

			str.append("<b>");

			// Delivery type NONE means direct deal is the only option and picks the exclusive
			// title. Any other delivery type picks the possibility title.
			if(dataItemTypeProductData.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "NONE")) {
				str.append(mContext.getString(R.string.fragment_auction_chat_navigation_view_product_view_directdeal_info_exclusive_title));
			} else {
				str.append(mContext.getString(R.string.fragment_auction_chat_navigation_view_product_view_directdeal_info_possibility_title));
			}

			str.append("</b>");

			// Location 별도
			StringBuilder str2 = new StringBuilder();
			// The location gets its own builder and text view, so it is shown without the bold
			// heading markup.
			str2.append(dataItemTypeProductData.getLocation());

			// Text View
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				fragment_auction_chat_navigation_view_product_view_directdeal_info_textview.setText(Html.fromHtml(str.toString(), Html.FROM_HTML_MODE_LEGACY));
				fragment_auction_chat_navigation_view_product_view_directdeal_info_location_textview.setText(Html.fromHtml(str2.toString(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				fragment_auction_chat_navigation_view_product_view_directdeal_info_textview.setText(Html.fromHtml(str.toString()));
				fragment_auction_chat_navigation_view_product_view_directdeal_info_location_textview.setText(Html.fromHtml(str2.toString()));
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onClick(View v) {
		// 중복클릭 방지 시작 ----------------------------------
		long elapsedTime = SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime();

		// The last-click time lives on the application and is shared with the banner handler, so
		// any tap within MIN_CLICK_INTERVAL of the last accepted tap, in either handler, is
		// dropped.
		if(elapsedTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
			return;
		}
		((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
		// 중복클릭 방지 끝 ----------------------------------

		int buttonType = 0;

		// The tag of the clicked view is compared as a string. Only an exact WRITER_INFO_BUTTON
		// tag produces type 1, and every other view reports 0.
		if(v.getTag().equals("WRITER_INFO_BUTTON")) {
			buttonType = 1;
		}

		// The time is recorded even when no listener is set, so the throttle still applies.
		if(innerViewHeaderAuctionChatNavigationViewListener != null) {
			innerViewHeaderAuctionChatNavigationViewListener.onClickButton(this, buttonType);
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// IMAGE VIEWER
	@Override
	public void onClickComponentImageBannerView(ComponentImageBannerView ComponentImageBannerView, ImageBannerViewPagerLoopAdapter adapter, ImageBannerView imageBannerView, ImageBannerInfoItem info) {
		// 중복클릭 방지 시작 ----------------------------------
		long elapsedTime = SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime();

		// Uses the same throttle and shared last-click time as onClick.
		if(elapsedTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
			return;
		}
		((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
		// 중복클릭 방지 끝 ----------------------------------

		if(innerViewHeaderAuctionChatNavigationViewListener != null) {
			// The index passed on is the banner's current item at the moment of the tap, not the
			// item given to this callback.
			innerViewHeaderAuctionChatNavigationViewListener.onClickImageViewer(this, ComponentImageBannerView.getCurrentItem());
		}
	}

	/**
	 * Called by the banner with its current position and total count, and relayed to the position
	 * text.
	 */
	@Override
	public void onImageViewerInfo(final ComponentImageBannerView ComponentImageBannerView, final int curPosition, final int totalCount) {
		setImageViewPagerInfo(curPosition, totalCount);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public interface InnerViewHeaderAuctionChatNavigationViewListener {
		// type : 1 - 글쓴이 정보 버튼, 0 - 그 외
		void onClickButton(GenericInnerView genericInnerView, int type);

		/**
		 * The index is whatever ComponentImageBannerView.getCurrentItem() returned when the banner
		 * was tapped.
		 */
		void onClickImageViewer(GenericInnerView genericInnerView, int index);
	}
}
