/*
 * Binds one auction-room item into a RecyclerView row: a product thumbnail, an end-date line, a
 * bold title, the minimum price, a participant count and a state overlay. newInstance inflates the
 * row and stores the listener, the constructor resolves the child views through
 * initRecyclerViewHolder, and setBindViewHolder decides whether setViewHolder fills them again.
 * setViewHolder chooses colours, overlays and date text by comparing the item's state with the
 * OPEN, CLOSE and CANCEL codes from the application's code tables. It then renders all four texts
 * through Html.fromHtml. The application object, reached by casting mContext to MainApplication,
 * is shared state: it supplies the current language, the code tables and the last click time used
 * to debounce taps.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.UserInfoCell.GenericUserInfoCell;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1Item;
import com.taldadex.durian.Data.AppCode.AuctionRoomCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionRoomData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * Keeps references to the row's child views so each binding only changes their content;
 * holderItem, mContext, isStaticViewHolder, isWorkSetViewHolder and genericViewHolderListener are
 * inherited from GenericViewHolder.
 */
public class CommunityAuctionRecyclerViewHolder extends GenericViewHolder<DataItemTypeAuctionRoomData> implements View.OnClickListener ,
		GenericUserInfoCell.GenericUserInfoCellListener {
	
	/**
	 * Wraps the thumbnail and is set to GONE whenever there is no usable first product image, so
	 * the row collapses instead of showing an empty box.
	 */
	private LinearLayout community_auction_recycler_view_holder_imageView_area;
	private ImageView community_auction_recycler_view_holder_imageView;
	private TextView community_auction_recycler_view_holder_dateview;
	private TextView community_auction_recycler_view_holder_titleview;
	private TextView community_auction_recycler_view_holder_priceview;
	private LinearLayout community_auction_recycler_view_holder_hostview;
	private TextView community_auction_recycler_view_holder_infoview;
	/**
	 * In each of the three recognised states, setViewHolder leaves at most one of these three
	 * overlays visible: none for OPEN, complete or end for CLOSE, and cancel for CANCEL.
	 */
	private FrameLayout community_auction_recycler_view_holder_auction_complete_view;
	private FrameLayout community_auction_recycler_view_holder_auction_end_view;
	private FrameLayout community_auction_recycler_view_holder_auction_cancel_view;

	/**
	 * Inflates with attachToRoot false because RecyclerView adds the row view itself, then stores
	 * the click listener on the new holder before returning it.
	 */
	public static CommunityAuctionRecyclerViewHolder newInstance(ViewGroup parent, Context mContext, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener)
	{
		View v = LayoutInflater.from(mContext).inflate(R.layout.community_auction_recycler_view_holder, parent, false);
		CommunityAuctionRecyclerViewHolder holder = new CommunityAuctionRecyclerViewHolder(v, mContext, isStaticViewHolder);
		holder.genericViewHolderListener = genericViewHolderListener;

		return holder;
	}
	
	public CommunityAuctionRecyclerViewHolder(View view, Context mContext, boolean isStaticViewHolder)
	{
		super(view, mContext, isStaticViewHolder);
		
		// Marks the row root with the tag "HOLDER"; the whole row is the click target that routes
		// to onClick.
		view.setTag("HOLDER");
		view.setOnClickListener(this);
		
		// Child views must be resolved here, before any bind, because setViewHolder uses them
		// directly.
		initRecyclerViewHolder(view);
	}
	
	@Override
	protected void initRecyclerViewHolder(View view) {
		
		community_auction_recycler_view_holder_imageView_area  = (LinearLayout)view.findViewById(R.id.community_auction_recycler_view_holder_imageView_area);
		community_auction_recycler_view_holder_imageView  = (ImageView)view.findViewById(R.id.community_auction_recycler_view_holder_imageView);
		community_auction_recycler_view_holder_dateview  = (TextView)view.findViewById(R.id.community_auction_recycler_view_holder_dateview);
		community_auction_recycler_view_holder_titleview  = (TextView)view.findViewById(R.id.community_auction_recycler_view_holder_titleview);
		community_auction_recycler_view_holder_priceview  = (TextView)view.findViewById(R.id.community_auction_recycler_view_holder_priceview);
		community_auction_recycler_view_holder_hostview  = (LinearLayout)view.findViewById(R.id.community_auction_recycler_view_holder_hostview);
		community_auction_recycler_view_holder_infoview  = (TextView)view.findViewById(R.id.community_auction_recycler_view_holder_infoview);

		community_auction_recycler_view_holder_auction_complete_view  = (FrameLayout)view.findViewById(R.id.community_auction_recycler_view_holder_auction_complete_view);
		community_auction_recycler_view_holder_auction_end_view  = (FrameLayout)view.findViewById(R.id.community_auction_recycler_view_holder_auction_end_view);
		community_auction_recycler_view_holder_auction_cancel_view  = (FrameLayout)view.findViewById(R.id.community_auction_recycler_view_holder_auction_cancel_view);
	}

	@Override
	public void setBindViewHolder(DataItemTypeAuctionRoomData holderItem, boolean is_listener_ui_for_profileURLBitmap) {
		// A non-static holder is filled again on every bind. A static one is filled only until
		// setViewHolder sets isWorkSetViewHolder, so later binds leave its views and holderItem
		// unchanged.
		if(isStaticViewHolder == false) {
			setViewHolder(holderItem, is_listener_ui_for_profileURLBitmap);
		}else {
			if(isWorkSetViewHolder == false) {
				setViewHolder(holderItem, is_listener_ui_for_profileURLBitmap);
			}
		}
	}

	@Override
	public void setViewHolder(DataItemTypeAuctionRoomData holderItem, boolean is_listener_ui_for_profileURLBitmap) {
		// Stored first so that onClick reports the item this row currently shows.
		this.holderItem = holderItem;

		// The thumbnail comes only from the first image of the linked product. A missing product,
		// an empty list or a null entry leads to one of the three else branches, and so does a
		// blank path. Each of those branches clears the view and collapses its area.
		if (holderItem.getProductId() != null) {

			List<DataItemTypeImageData> imageList = holderItem.getProductId().getImages();
			if (imageList != null && imageList.size() > 0) {
				DataItemTypeImageData imageData = imageList.get(0);
				if (imageData != null && !imageData.getPath().trim().equals("")) {
					community_auction_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);
					// The decode size is fixed at 100 by 90 dp converted to pixels, and centerCrop
					// fills that box; the placeholder shows until the load finishes.
					Glide.with(mContext).load(imageData.getPath())
							.placeholder(R.drawable.advertisement_banner_loading_image)
							.override(DHUtil.convertDp(mContext, 100), DHUtil.convertDp(mContext, 90))
							.centerCrop()
							.into(community_auction_recycler_view_holder_imageView);
				}else{
					// Clearing cancels any request left over from the item this recycled row
					// showed before, so a late load cannot put the old picture back.
					Glide.with(mContext).clear(community_auction_recycler_view_holder_imageView);
					community_auction_recycler_view_holder_imageView_area.setVisibility(View.GONE);
				}
			}else{
				Glide.with(mContext).clear(community_auction_recycler_view_holder_imageView);
				community_auction_recycler_view_holder_imageView_area.setVisibility(View.GONE);
			}
		}else{
			Glide.with(mContext).clear(community_auction_recycler_view_holder_imageView);
			community_auction_recycler_view_holder_imageView_area.setVisibility(View.GONE);
		}
		// These casts require mContext to be the MainApplication instance; any other Context
		// throws ClassCastException.
		String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
		ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
		AuctionRoomCodeData auctionRoomCodeData = ((MainApplication)mContext).getAppCodeData().getAuctionRoom();

		// Stays empty when the state matches none of the three codes or the end date is null,
		// which leaves the date view blank.
		StringBuilder dateStringBuilder = new StringBuilder();

		// If the state matches none of OPEN, CLOSE or CANCEL, no branch runs. The overlays, text
		// colours and colour filter then keep whatever an earlier binding of this recycled row
		// set.
		if(holderItem.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "OPEN")){
			community_auction_recycler_view_holder_imageView.clearColorFilter();

			community_auction_recycler_view_holder_auction_complete_view.setVisibility(View.GONE);
			community_auction_recycler_view_holder_auction_end_view.setVisibility(View.GONE);
			community_auction_recycler_view_holder_auction_cancel_view.setVisibility(View.GONE);

			community_auction_recycler_view_holder_dateview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));

			// With an end date, the text reads: the end-date title, a space, the time in bold,
			// then the date in parentheses. The time and date use the hhmm and mmdd patterns from
			// the string resources.
			if(holderItem.getEndDate() != null) {
				dateStringBuilder.append(mContext.getString(R.string.community_auction_recycler_view_holder_dateview_auction_end_date_title));
				dateStringBuilder.append(" ");
				dateStringBuilder.append("<b>");
				dateStringBuilder.append(MMUtil.dateToString(holderItem.getEndDate(), mContext.getString(R.string.common_date_format_hhmm)));
				dateStringBuilder.append("</b>");
				dateStringBuilder.append(" (");
				dateStringBuilder.append(MMUtil.dateToString(holderItem.getEndDate(), mContext.getString(R.string.common_date_format_mmdd)));
				dateStringBuilder.append(")");
			}

			community_auction_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
			community_auction_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
			community_auction_recycler_view_holder_infoview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));

		}else if(holderItem.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CLOSE")){
			community_auction_recycler_view_holder_imageView.clearColorFilter();

			// A closed room whose product is still AVAILABLE with a quantity above zero shows the
			// end overlay. Otherwise the complete overlay shows, for example when the quantity is
			// 0, the trade state differs or there is no product.
			if(holderItem.getProductId() != null && holderItem.getProductId().getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")
			&& holderItem.getProductId().getQuantity() > 0){
				community_auction_recycler_view_holder_auction_complete_view.setVisibility(View.GONE);
				community_auction_recycler_view_holder_auction_end_view.setVisibility(View.VISIBLE);
			}else{
				community_auction_recycler_view_holder_auction_complete_view.setVisibility(View.VISIBLE);
				community_auction_recycler_view_holder_auction_end_view.setVisibility(View.GONE);
			}

			community_auction_recycler_view_holder_auction_cancel_view.setVisibility(View.GONE);

			community_auction_recycler_view_holder_dateview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));

			// The end date is only checked for presence here; the text shown is a fixed bold
			// label, not the date itself.
			if(holderItem.getEndDate() != null) {
				dateStringBuilder.append("<b>");
				dateStringBuilder.append(mContext.getString(R.string.community_auction_recycler_view_holder_dateview_auction_auction_end_title));
				dateStringBuilder.append("</b>");
			}

			community_auction_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type24));
			community_auction_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type24));
			community_auction_recycler_view_holder_infoview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type24));

			// Dims the thumbnail after the clearColorFilter call at the top of this branch, so
			// closed rooms always appear dimmed.
			community_auction_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));

		}else if(holderItem.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "CANCEL")){
			// Cancelled rooms are dimmed as well. Unlike CLOSE, the title, price and info keep
			// colour type23, and only the date text takes colour type3.
			community_auction_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));

			community_auction_recycler_view_holder_auction_complete_view.setVisibility(View.GONE);
			community_auction_recycler_view_holder_auction_end_view.setVisibility(View.GONE);
			community_auction_recycler_view_holder_auction_cancel_view.setVisibility(View.VISIBLE);

			community_auction_recycler_view_holder_dateview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
			community_auction_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
			community_auction_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));
			community_auction_recycler_view_holder_infoview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type23));

			if(holderItem.getEndDate() != null) {
				dateStringBuilder.append("<b>");
				dateStringBuilder.append(mContext.getString(R.string.community_auction_recycler_view_holder_dateview_auction_auction_cancel_title));
				dateStringBuilder.append("</b>");
			}
		}

		// The title is placed as-is between bold tags, so it is parsed as HTML together with them.
		StringBuilder titleStringBuilder = new StringBuilder();
		titleStringBuilder.append("<b>");
		titleStringBuilder.append(holderItem.getTitle());
		titleStringBuilder.append("</b>");

		StringBuilder priceStringBuilder = new StringBuilder();
		// amountExpression formats the minimum price in the big bold amount style. The currency's
		// local name follows in the small unit style, looked up by currency code in the current
		// language. The " ~" then comes after the whole amount.
		priceStringBuilder.append(MMUtil.amountExpression(holderItem.getMinPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, holderItem.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
		priceStringBuilder.append(" ~");

		StringBuilder infoStringBuilder = new StringBuilder();

		// Reads as the auctioneer title, a space, then the member count; for example, a count of 3
		// ends the text with "3".
		infoStringBuilder.append(mContext.getString(R.string.community_auction_recycler_view_holder_infoview_auctioneer_title));
		infoStringBuilder.append(" ");
		infoStringBuilder.append(holderItem.getMemberCount());

		// API 24 and later take the FROM_HTML_MODE_LEGACY flag; older releases only offer the
		// one-argument fromHtml.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			community_auction_recycler_view_holder_dateview.setText(Html.fromHtml(dateStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
			community_auction_recycler_view_holder_titleview.setText(Html.fromHtml(titleStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
			community_auction_recycler_view_holder_priceview.setText(Html.fromHtml(priceStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
			community_auction_recycler_view_holder_infoview.setText(Html.fromHtml(infoStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));

		} else {
			community_auction_recycler_view_holder_dateview.setText(Html.fromHtml(dateStringBuilder.toString()));
			community_auction_recycler_view_holder_titleview.setText(Html.fromHtml(titleStringBuilder.toString()));
			community_auction_recycler_view_holder_priceview.setText(Html.fromHtml(priceStringBuilder.toString()));
			community_auction_recycler_view_holder_infoview.setText(Html.fromHtml(infoStringBuilder.toString()));
		}


		// Stays null unless the host user has a first image with a non-blank path, in which case
		// the trimmed path is used.
		String user_profileURL = null;
		if(holderItem.getUserId() != null) {
			if(holderItem.getUserId().getImages() != null) {
				List<DataItemTypeImageData> imageList = holderItem.getUserId().getImages();
				if (imageList != null && imageList.size() > 0) {
					DataItemTypeImageData imageData = imageList.get(0);
					if (imageData != null && !imageData.getPath().trim().equals("")) {
						user_profileURL = imageData.getPath().trim();
					}
				}
			}
		}

		// The host cell is built only when there is both a profile URL and a non-blank user tag; a
		// non-null URL already implies getUserId() is non-null. removeAllViews runs first so a
		// recycled row does not stack cells from earlier bindings.
		if(user_profileURL != null && holderItem.getUserId().getUserTag() != null && !holderItem.getUserId().getUserTag().trim().equals("")) {
			UserInfoCellType1Item item1 = new UserInfoCellType1Item(20, 20, user_profileURL, 14, holderItem.getUserId().getUserTag());

			UserInfoCellType1 userInfoCellType1 = new UserInfoCellType1(mContext, item1,this);
			community_auction_recycler_view_holder_hostview.removeAllViews();
			community_auction_recycler_view_holder_hostview.addView(userInfoCellType1);

		}
		community_auction_recycler_view_holder_hostview.setVisibility(View.GONE);

		// Marks the holder as filled; setBindViewHolder checks this flag to skip rebinding static
		// holders.
		isWorkSetViewHolder=true;
		// Binding ends with onSelectedViewHolder only when the caller asks for it; in this class
		// that method is empty.
		if(is_listener_ui_for_profileURLBitmap) {
			onSelectedViewHolder();
		}
	}

	/**
	 * Taps are debounced through the last click time kept on MainApplication. Every holder using
	 * it shares that time, so a tap on another row within the interval is ignored too.
	 */
	@Override
	public void onClick(View v) {
		// Ignore taps that follow the previous one within 600 ms
		if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
			return;
		}
		((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

		// Reports click type 0 for every accepted tap on this row, along with the currently bound
		// item.
		if(genericViewHolderListener != null)
		{
			genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
		}
	}

	/**
	 * Required by GenericUserInfoCellListener because this holder is passed to the host cell; taps
	 * on that cell do nothing here.
	 */
	@Override
	public void onClickUserInfoCell(GenericUserInfoCell view, Object cellItem) {

	}

	/**
	 * Empty; setViewHolder calls it only when its flag argument is true, and
	 * onDeselectedViewHolder below is empty as well.
	 */
	@Override
	public void onSelectedViewHolder() {

	}

	@Override
	public void onDeselectedViewHolder() {

	}
}
