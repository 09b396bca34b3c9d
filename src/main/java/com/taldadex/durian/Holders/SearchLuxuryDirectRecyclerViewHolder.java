/*
 * Binds a luxury auction room item into a search result row: a thumbnail, the title, a bold
 * minimum-price line, a member-count line and a like count. newInstance inflates the row layout
 * and attaches the listener, and the constructor caches the child views. setBindViewHolder decides
 * whether setViewHolder runs; setViewHolder fills the views and keeps the item in holderItem for
 * onClick. The room state, compared with the OPEN code, picks normal or dimmed colors. Binding and
 * clicking both cast the held context to MainApplication, so the holder must be built with that
 * application instance or the cast throws ClassCastException.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.AuctionRoomCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeLuxuryAuctionRoomData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * The row listens for its own clicks, and the type argument fixes the item type accepted by every
 * bind method.
 */
public class SearchLuxuryDirectRecyclerViewHolder extends GenericViewHolder<DataItemTypeLuxuryAuctionRoomData> implements View.OnClickListener{

    /**
     * Static factory: inflate, construct, then attach the listener, which is therefore still null
     * while the constructor runs.
     */
    public static SearchLuxuryDirectRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener){
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params of the root resolve.
        View itemView = LayoutInflater.from(context).inflate(R.layout.search_luxury_direct_recycler_view_holder, parent, false);
        SearchLuxuryDirectRecyclerViewHolder holder = new SearchLuxuryDirectRecyclerViewHolder(itemView, context, isStaticViewHolder);
        holder.genericViewHolderListener = genericViewHolderListener;
        return holder;
    }

    /**
     * Child views are looked up once in initRecyclerViewHolder and reused on every bind. Most keep
     * the shop_used_sell prefix of the layout ids they come from.
     */
    private ImageView shop_used_sell_recycler_view_holder_imageView;

    private FrameLayout shop_used_sell_recycler_view_holder_transaction_type_view;
    private TextView shop_used_sell_recycler_view_holder_transaction_type_textview;
    private FrameLayout shop_used_sell_recycler_view_holder_transaction_state_view;
    private TextView shop_used_sell_recycler_view_holder_transaction_state_textview;
    private FrameLayout shop_used_sell_recycler_view_holder_delivery_type_view;
    private TextView shop_used_sell_recycler_view_holder_delivery_type_textview;

    private FrameLayout shop_used_sell_recycler_view_holder_comments_view;
    private FrameLayout shop_used_sell_recycler_view_holder_regular_view;
    private FrameLayout shop_used_sell_recycler_view_holder_bargain_view;

    private TextView shop_used_sell_recycler_view_holder_titleview;
    private TextView shop_used_sell_recycler_view_holder_priceview;
    private TextView shop_used_sell_recycler_view_holder_infoview;
    private FrameLayout shop_used_sell_recycler_view_holder_sold_out_view;
    private FrameLayout shop_used_sell_recycler_view_holder_unavailable_view;


    /**
     * Like and comment widgets; the like icon is tinted once at init and the like text is
     * rewritten on every bind.
     */
    private ImageView shop_luxury_direct_recycler_view_holder_like_img;
    private TextView shop_luxury_direct_recycler_view_holder_like_txt;
    private TextView shop_luxury_direct_recycler_view_holder_comments_txt;


    /**
     * The row is created, tagged and made clickable before its views are cached.
     */
    public SearchLuxuryDirectRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);
        // Tags the root with the fixed string "HOLDER", so code reading the tag can tell a row
        // view apart from other views.
        itemView.setTag("HOLDER");
        // The whole row is the single click target, handled by onClick below.
        itemView.setOnClickListener(this);
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        shop_used_sell_recycler_view_holder_imageView = (ImageView) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_imageView);
        shop_used_sell_recycler_view_holder_transaction_type_view = (FrameLayout) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_view);
        shop_used_sell_recycler_view_holder_transaction_type_textview = (TextView) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_textview);
        shop_used_sell_recycler_view_holder_transaction_state_view = (FrameLayout) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_view);
        shop_used_sell_recycler_view_holder_transaction_state_textview = (TextView) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_textview);
        shop_used_sell_recycler_view_holder_delivery_type_view = (FrameLayout) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_view);
        shop_used_sell_recycler_view_holder_delivery_type_textview = (TextView) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_textview);
        shop_used_sell_recycler_view_holder_comments_view = (FrameLayout) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_comments_view);
        shop_used_sell_recycler_view_holder_regular_view = (FrameLayout) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_regular_view);
        shop_used_sell_recycler_view_holder_bargain_view = (FrameLayout) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_bargain_view);
        shop_used_sell_recycler_view_holder_titleview = (TextView) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_titleview);
        shop_used_sell_recycler_view_holder_priceview = (TextView) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_priceview);
        shop_used_sell_recycler_view_holder_infoview = (TextView) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_infoview);
        shop_used_sell_recycler_view_holder_sold_out_view = (FrameLayout) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_sold_out_view);
        shop_used_sell_recycler_view_holder_unavailable_view = (FrameLayout) itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_unavailable_view);

        shop_luxury_direct_recycler_view_holder_like_img = (ImageView) itemView.findViewById(R.id.shop_luxury_direct_recycler_view_holder_like_img);
        shop_luxury_direct_recycler_view_holder_like_txt = (TextView) itemView.findViewById(R.id.shop_luxury_direct_recycler_view_holder_like_txt);
        shop_luxury_direct_recycler_view_holder_comments_txt = (TextView) itemView.findViewById(R.id.shop_luxury_direct_recycler_view_holder_comments_txt);

        // The tint is applied here once rather than per bind, so every bind leaves it as set.
        shop_luxury_direct_recycler_view_holder_like_img.setColorFilter(ContextCompat.getColor(mContext, R.color.base_color_type4));
    }

    @Override
    public void setBindViewHolder(DataItemTypeLuxuryAuctionRoomData dataItemTypeLuxuryAuctionRoomData, boolean isSelected) {
        if(!isStaticViewHolder){
            setViewHolder(dataItemTypeLuxuryAuctionRoomData, isSelected);
        }else{
            if(!isWorkSetViewHolder){
                setViewHolder(dataItemTypeLuxuryAuctionRoomData, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(final DataItemTypeLuxuryAuctionRoomData dataItemTypeLuxuryAuctionRoomData, boolean isInitSelected) {
        // Kept so onClick reports the item bound most recently, not one from an earlier recycle.
        this.holderItem = dataItemTypeLuxuryAuctionRoomData;

        // The first image counts only if the list is non-null and non-empty, its first entry is
        // non-null and the path is non-blank after trim. For example, a list whose only image has
        // the path "  " yields false and the image is cleared.
        boolean isExistRepresentImage = false;
        if(dataItemTypeLuxuryAuctionRoomData.getProductId().getImages() != null && dataItemTypeLuxuryAuctionRoomData.getProductId().getImages().size() > 0){
            if(dataItemTypeLuxuryAuctionRoomData.getProductId().getImages().get(0) != null && !dataItemTypeLuxuryAuctionRoomData.getProductId().getImages().get(0).getPath().trim().equals("")){
                isExistRepresentImage = true;
            }
        }

        if(isExistRepresentImage){
            // Decodes at 140 by 120 dp converted to pixels and center-crops to that box; the
            // placeholder shows while the load is pending.
            Glide.with(mContext)
                    .load(dataItemTypeLuxuryAuctionRoomData.getProductId().getImages().get(0).getPath())
                    .placeholder(R.drawable.advertisement_banner_loading_image)
                    .override(DHUtil.convertDp(mContext, 140.0F), DHUtil.convertDp(mContext, 120.0F))
                    .centerCrop()
                    .into(shop_used_sell_recycler_view_holder_imageView);
        }else {
            // Clearing cancels any load still pending for this view, so a recycled row does not
            // keep the previous item's picture.
            Glide.with(mContext).clear(shop_used_sell_recycler_view_holder_imageView);
        }

        // These are the current language and the code tables used to localize the currency and to
        // look up the OPEN state code.
        String requestLanguage = (((MainApplication) mContext).getCurrentLanguage());
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        AuctionRoomCodeData auctionRoomCodeData = ((MainApplication) mContext).getAppCodeData().getAuctionRoom();

        StringBuilder stBdTitleText = new StringBuilder();
        // The title is appended raw and later parsed as HTML.
        stBdTitleText.append(dataItemTypeLuxuryAuctionRoomData.getTitle());

        StringBuilder stBdPriceText = new StringBuilder();
        StringBuilder stBdInfoText = new StringBuilder();
        // Built as label, one space, member count, e.g. the label followed by " 12" when the count
        // is 12.
        stBdInfoText.append(mContext.getString(R.string.community_auction_recycler_view_holder_infoview_auctioneer_title));
        stBdInfoText.append(" ");
        stBdInfoText.append(dataItemTypeLuxuryAuctionRoomData.getMemberCount());

        // The price line becomes "<b>" + label + " " + formatted amount + "</b>", so the whole
        // line renders bold after fromHtml.
        stBdPriceText.append("<b>");
        stBdPriceText.append(mContext.getString(R.string.number_input_type2_bottom_sheet_mode_auction_bidding_min_price_title));
        stBdPriceText.append(" ");

        // The raw currency code is mapped to its localized name in the current language, and that
        // name is handed to amountExpression as the unit.
        String convertedCurrencyCode = productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, dataItemTypeLuxuryAuctionRoomData.getCurrencyCode(), requestLanguage);
        stBdPriceText.append(MMUtil.amountExpression(dataItemTypeLuxuryAuctionRoomData.getMinPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD, convertedCurrencyCode, ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));
        stBdPriceText.append("</b>");

        // The like count is shown as plain text on every bind; the comments text is not touched
        // here.
        shop_luxury_direct_recycler_view_holder_like_txt.setText(String.valueOf(dataItemTypeLuxuryAuctionRoomData.getLike_count()));


        // State is matched against the OPEN code of group 71001. Any other value, CLOSE included,
        // falls into the dimmed unavailable styling.
        if(dataItemTypeLuxuryAuctionRoomData.getState() == auctionRoomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "OPEN")){
            // The open styling uses the regular text color, removes any dim filter left on the
            // image by an earlier bind and gives the state badge its available background.
            shop_used_sell_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_used_sell_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_used_sell_recycler_view_holder_imageView.clearColorFilter();
            shop_used_sell_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_available);

            shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);
            shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);
        }else{ //unavailable
            // The unavailable styling uses the muted text color, tints the thumbnail with the dim
            // color and switches every badge background to its dim drawable.
            shop_used_sell_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_used_sell_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_used_sell_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            shop_used_sell_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_dim);
            shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);
            shop_used_sell_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_delivery_type_dim);
            shop_used_sell_recycler_view_holder_regular_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);
            shop_used_sell_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);
            shop_used_sell_recycler_view_holder_comments_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);

            shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.VISIBLE);

            shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
        }


        // The choice between the two fromHtml overloads depends only on the API level.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 on, the mode flag is required. The title also goes through fromHtml, so
            // markup or entities in it are interpreted, and "&amp;" shows as "&".
            shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(stBdTitleText.toString(),Html.FROM_HTML_MODE_LEGACY));
            // The price and info strings are parsed the same way, so the <b> tags built above take
            // effect.
            shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(stBdPriceText.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(stBdInfoText.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else{
            // Below API 24 only the single-argument overload exists.
            shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(stBdTitleText.toString()));
            shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(stBdPriceText.toString()));
            shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(stBdInfoText.toString()));
        }


        //set GONE
        shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
        // These calls run after the state branch, so every badge ends up hidden whatever that
        // branch set, and only its colors, filter and backgrounds remain.
        shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);
        shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
        shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.GONE);
        shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);
        shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.GONE);

        // Set only after all views are filled, which is what stops a static holder from binding
        // again.
        isWorkSetViewHolder = true;

        // The selection hook runs only for an item bound as already selected.
        if (isInitSelected) {
            onSelectedViewHolder();
        }
    }

    /**
     * Selection leaves this row's appearance unchanged.
     */
    @Override
    public void onSelectedViewHolder() {

    }

    /**
     * Deselection likewise leaves the row unchanged.
     */
    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onClick(View v) {
        // Taps are debounced against one last-click time stored on MainApplication. Any click that
        // records its time there starts the window, and a tap here within MIN_CLICK_INTERVAL
        // milliseconds of that moment is dropped. elapsedRealtime counts from boot, so changes to
        // the wall clock do not affect the gap.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // Without a listener the tap is only recorded; otherwise the holder, the last bound item
        // and the constant 0 are passed on.
        if (genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }
}
