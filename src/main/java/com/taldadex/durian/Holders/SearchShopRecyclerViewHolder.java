/*
 * Binds one product search result into a list row. The factory inflates the row layout and builds
 * the holder, the constructor caches its child views, and setBindViewHolder decides whether
 * setViewHolder refills them. setViewHolder shows the first image through Glide and looks up
 * localized trade type, state, delivery, currency and category labels through the application's
 * product code table. It then sets badge visibility and dimming from the trade state, quantity,
 * bargain flag and comment count, building all text as HTML strings that are parsed just before
 * being set. Clicks are throttled through a last-click time kept on the application object, then
 * forwarded to the listener with the bound item.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * holderItem keeps the item from the latest setViewHolder call, and onClick hands exactly that
 * item to the listener. The context given to the constructor must be the MainApplication instance,
 * since both binding and click handling cast mContext to it.
 */
public class SearchShopRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductData> implements View.OnClickListener {
    private LinearLayout search_shop_recycler_view_holder_imageView_area;
    private ImageView search_shop_recycler_view_holder_imageView;
    private FrameLayout search_shop_recycler_view_holder_transaction_type_view;
    private TextView search_shop_recycler_view_holder_transaction_type_textview;
    private FrameLayout search_shop_recycler_view_holder_transaction_state_view;
    private TextView search_shop_recycler_view_holder_transaction_state_textview;
    private FrameLayout search_shop_recycler_view_holder_delivery_type_view;
    private TextView search_shop_recycler_view_holder_delivery_type_textview;
    private TextView search_shop_recycler_view_holder_titleview;
    private TextView search_shop_recycler_view_holder_priceview;
    private TextView search_shop_recycler_view_holder_infoview;
    private FrameLayout search_shop_recycler_view_holder_sold_out_view;
    private FrameLayout search_shop_recycler_view_holder_unavailable_view;
    private FrameLayout search_shop_recycler_view_holder_bargain_view;
    private TextView search_shop_recycler_view_holder_bargain_textview;
    private FrameLayout search_shop_recycler_view_holder_comments_view;
    private TextView search_shop_recycler_view_holder_comments_textview;

    /**
     * Inflating with attachToRoot false lets the parent supply layout params while the
     * RecyclerView does the attaching itself. The listener is assigned only after construction, so
     * a holder built with the constructor alone keeps a null listener and its clicks stop at the
     * null check in onClick.
     */
    public static SearchShopRecyclerViewHolder newInstance(final ViewGroup parent, final Context context, final boolean isStatic, final GenericViewHolderListener genericViewHolderListener) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.search_shop_recycler_view_holder, parent, false);
        final SearchShopRecyclerViewHolder searchShopRecyclerViewHolder = new SearchShopRecyclerViewHolder(itemView, context, isStatic);
        searchShopRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return searchShopRecyclerViewHolder;
    }

    /**
     * The holder registers itself as the row's click handler and caches every child view here,
     * before any bind, because setViewHolder writes to those fields without checking them.
     */
    public SearchShopRecyclerViewHolder(final View itemView, final Context context, final boolean isStatic) {
        super(itemView, context, isStatic);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);
        this.initRecyclerViewHolder(itemView);
    }

    /**
     * Each lookup runs once per holder so later binds reuse the cached views instead of searching
     * the tree again; the ids must exist in the search_shop_recycler_view_holder layout for the
     * fields to be filled.
     */
    protected void initRecyclerViewHolder(View parent) {
        search_shop_recycler_view_holder_imageView_area = parent.findViewById(R.id.search_shop_recycler_view_holder_imageView_area);
        search_shop_recycler_view_holder_imageView = parent.findViewById(R.id.search_shop_recycler_view_holder_imageView);
        search_shop_recycler_view_holder_transaction_type_view = parent.findViewById(R.id.search_shop_recycler_view_holder_transaction_type_view);
        search_shop_recycler_view_holder_transaction_type_textview = parent.findViewById(R.id.search_shop_recycler_view_holder_transaction_type_textview);
        search_shop_recycler_view_holder_transaction_state_view = parent.findViewById(R.id.search_shop_recycler_view_holder_transaction_state_view);
        search_shop_recycler_view_holder_transaction_state_textview = parent.findViewById(R.id.search_shop_recycler_view_holder_transaction_state_textview);
        search_shop_recycler_view_holder_delivery_type_view = parent.findViewById(R.id.search_shop_recycler_view_holder_delivery_type_view);
        search_shop_recycler_view_holder_delivery_type_textview = parent.findViewById(R.id.search_shop_recycler_view_holder_delivery_type_textview);
        search_shop_recycler_view_holder_titleview = parent.findViewById(R.id.search_shop_recycler_view_holder_titleview);
        search_shop_recycler_view_holder_priceview = parent.findViewById(R.id.search_shop_recycler_view_holder_priceview);
        search_shop_recycler_view_holder_infoview = parent.findViewById(R.id.search_shop_recycler_view_holder_infoview);
        search_shop_recycler_view_holder_sold_out_view = parent.findViewById(R.id.search_shop_recycler_view_holder_sold_out_view);
        search_shop_recycler_view_holder_unavailable_view = parent.findViewById(R.id.search_shop_recycler_view_holder_unavailable_view);
        search_shop_recycler_view_holder_bargain_view = parent.findViewById(R.id.search_shop_recycler_view_holder_bargain_view);
        search_shop_recycler_view_holder_bargain_textview = parent.findViewById(R.id.search_shop_recycler_view_holder_bargain_textview);
        search_shop_recycler_view_holder_comments_view = parent.findViewById(R.id.search_shop_recycler_view_holder_comments_view);
        search_shop_recycler_view_holder_comments_textview = parent.findViewById(R.id.search_shop_recycler_view_holder_comments_textview);
    }

    /**
     * Static holders are filled only on the first bind, because setViewHolder sets
     * isWorkSetViewHolder; later binds keep the old content even for a different item. Non-static
     * holders are refilled on every bind. The flag is passed on as isSelected and does not
     * stop the image from loading.
     */
    public void setBindViewHolder(DataItemTypeProductData holderItem, boolean isSelected) {
        if (!isStaticViewHolder) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (!isWorkSetViewHolder) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }

    /**
     * Fills every child view from holderItem. Branches set visibility both ways because a recycled
     * row keeps whatever the previous item left. The trade-state block runs after the delivery,
     * bargain and comments steps, so for an item that is not AVAILABLE its hides and dim
     * backgrounds override what those steps set just before.
     */
    public void setViewHolder(DataItemTypeProductData holderItem, boolean isSelected) {
        this.holderItem = holderItem;

        // Only the first image is shown; a null or empty list, a null first entry or a path that
        // is empty after trimming all take the branches that hide the image area.
        final List<DataItemTypeImageData> images = this.holderItem.getImages();
        if ((images != null) && (images.size() > 0)) {
            final DataItemTypeImageData imageData = images.get(0);
            if ((imageData != null) && (!imageData.getPath().trim().equals(""))) {
                search_shop_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);

                // override asks Glide for a bitmap of 100 by 90 dp, converted to pixels by
                // convertDp, and centerCrop fills that box; the placeholder drawable shows until
                // the load finishes.
                RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                        .load(imageData.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 100), DHUtil.convertDp(mContext, 90))
                        .centerCrop();
                requestBuilder.into(search_shop_recycler_view_holder_imageView);
            } else {
                // Clearing cancels any load still pending for this ImageView, so an image
                // requested for the item this row showed before cannot arrive after the area is
                // hidden.
                Glide.with(mContext).clear(search_shop_recycler_view_holder_imageView);
                search_shop_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide.with(mContext).clear(search_shop_recycler_view_holder_imageView);
            search_shop_recycler_view_holder_imageView_area.setVisibility(View.GONE);
        }

        // The language from the application is passed as the locale key to every getLocalName call
        // below, so all labels in the row come out in that one language.
        String currentCountryCode = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        // Each label is wrapped in b tags here but only parsed into styled text at the end of the
        // method, after all visibility and color decisions are made.
        StringBuilder transaction_type = new StringBuilder().append("<b>").append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, this.holderItem.getTransactionType(), currentCountryCode)).append("</b>");
        StringBuilder transaction_state = new StringBuilder().append("<b>").append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, this.holderItem.getTransactionState(), currentCountryCode)).append("</b>");
        StringBuilder delivery_type = new StringBuilder().append("<b>").append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, this.holderItem.getDeliveryType(), currentCountryCode)).append("</b>");
        StringBuilder title_param = new StringBuilder().append(this.holderItem.getTitle());
        // The amount goes through amountExpression with the big bold amount style and the small
        // bold unit style; the currency code is first turned into its localized name, which serves
        // as the unit text.
        StringBuilder price = new StringBuilder().append(MMUtil.amountExpression(this.holderItem.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, this.holderItem.getCurrencyCode(), currentCountryCode), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));
        StringBuilder info = new StringBuilder();

        info.append("<b>");

        // Market type 6 uses fixed labels for some categories and shows no date
        if (this.holderItem.getMarketType() == 6) {
            // Categories 15, 10 and 11 get fixed literal text instead of the code table lookup;
            // every other category in this market type falls back to the localized name.
            if (this.holderItem.getCategory() == 15) {
                info.append("식음료");
            } else if (this.holderItem.getCategory() == 10) {
                info.append("애완용품");
            } else if (this.holderItem.getCategory() == 11) {
                info.append("취미용품");
            } else {
                info.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, this.holderItem.getCategory(), currentCountryCode));
            }
        } else {
            info.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, this.holderItem.getCategory(), currentCountryCode));
        }
        // Outside market type 6, a middle dot and the time since getUp_reg_date follow the
        // category; diffOfTodayToString receives the date format, time format and day-difference
        // text from string resources.
        if (this.holderItem.getMarketType() != 6) {
            info.append(" \u00b7\ufe0e ").append(MMUtil.diffOfTodayToString(this.holderItem.getUp_reg_date(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
            info.append("</b>");
        }

        // SELL and BUY both set the same background, and any other trade type code leaves the
        // background as it was.
        if ((this.holderItem.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"))) {
            search_shop_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
        } else if ((this.holderItem.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY"))) {
            search_shop_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
        }

        // Codes are compared by value from getCode, so the delivery badge appears only when the
        // item's delivery type equals the code the table maps to FREE-SHIPPING.
        if ((this.holderItem.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING"))) {
            search_shop_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
            search_shop_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        } else {
            search_shop_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }

        // Only SELL items get the bargain badge, showing the bargain string when getBargain_yn is
        // exactly Y and the regular string otherwise. Other trade types hide both the bargain and
        // comments badges here, though the following comment-count step can show comments again.
        if ((this.holderItem.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"))) {
            if ((this.holderItem.getBargain_yn().equals("Y")) ) {
                search_shop_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_product);
                search_shop_recycler_view_holder_bargain_view.setVisibility(View.VISIBLE);
                search_shop_recycler_view_holder_bargain_textview.setText(R.string.str_sell_stats_bargain);
            } else {
                search_shop_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_product);
                search_shop_recycler_view_holder_bargain_view.setVisibility(View.VISIBLE);
                search_shop_recycler_view_holder_bargain_textview.setText(R.string.str_sell_stats_regular);
            }
        } else {
            search_shop_recycler_view_holder_bargain_view.setVisibility(View.GONE);
            search_shop_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }
        // Any nonzero comment count shows the badge with a fixed string resource rather than the
        // count itself; zero hides the badge and empties its text.
        if ((this.holderItem.getComments() != 0)) {
            search_shop_recycler_view_holder_comments_view.setBackgroundResource(R.drawable.rectangle_type_product);
            search_shop_recycler_view_holder_comments_view.setVisibility(View.VISIBLE);
            search_shop_recycler_view_holder_comments_textview.setText(R.string.str_sell_stats_comments);

        } else {
            search_shop_recycler_view_holder_comments_textview.setText("");
            search_shop_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }

        // An AVAILABLE item gets normal title and price colors, no image tint and the type badge
        // in place of the state badge; inside it, a quantity of zero or less shows the sold-out
        // overlay. Any other state shows the unavailable overlay with sold out hidden, so the two
        // overlays are never visible together.
        if ((this.holderItem.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE"))) {
            search_shop_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type14_color));
            search_shop_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type14_color));
            search_shop_recycler_view_holder_imageView.clearColorFilter();

            search_shop_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_product);
            search_shop_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);
            search_shop_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);

            if (this.holderItem.getQuantity() > 0) {
                search_shop_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            } else {
                search_shop_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }
            search_shop_recycler_view_holder_unavailable_view.setVisibility(View.GONE);
        } else {
            search_shop_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            search_shop_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            // The tint stays on the recycled ImageView, which is why the AVAILABLE branch must
            // call clearColorFilter.
            search_shop_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));

            search_shop_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_dim);
            search_shop_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_type_dim);
            search_shop_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);
            search_shop_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
            search_shop_recycler_view_holder_transaction_state_view.setVisibility(View.VISIBLE);

            search_shop_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            search_shop_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);

            search_shop_recycler_view_holder_bargain_view.setVisibility(View.GONE);
            search_shop_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }

        // From API 24 fromHtml takes a mode flag; older releases only have the one-argument form
        // kept in the else branch. The title is parsed as HTML too, so any tags inside it are
        // rendered rather than shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            search_shop_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transaction_type.toString(), Html.FROM_HTML_MODE_LEGACY));
            search_shop_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transaction_state.toString(), Html.FROM_HTML_MODE_LEGACY));
            search_shop_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(delivery_type.toString(), Html.FROM_HTML_MODE_LEGACY));
            search_shop_recycler_view_holder_titleview.setText(Html.fromHtml(title_param.toString(), Html.FROM_HTML_MODE_LEGACY));
            search_shop_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString(), Html.FROM_HTML_MODE_LEGACY));
            search_shop_recycler_view_holder_infoview.setText(Html.fromHtml(info.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            search_shop_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transaction_type.toString()));
            search_shop_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transaction_state.toString()));
            search_shop_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(delivery_type.toString()));
            search_shop_recycler_view_holder_titleview.setText(Html.fromHtml(title_param.toString()));
            search_shop_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString()));
            search_shop_recycler_view_holder_infoview.setText(Html.fromHtml(info.toString()));
        }

        // Marks the holder as filled so that static holders skip later binds. onSelectedViewHolder
        // is empty here, so isSelected only decides whether that call happens.
        isWorkSetViewHolder = true;
        if (isSelected) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void onSelectedViewHolder() {
    }

    @Override
    public void onDeselectedViewHolder() {
    }

    /**
     * The last click time lives on the application object, so a recent click on any holder that
     * uses it also blocks this one. For example, with an interval of 500 ms, a tap 300 ms after
     * the last accepted one returns early and leaves the stored time unchanged.
     */
    @Override
    public void onClick(View v) {
        // Ignore clicks that follow the previous one too closely
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (this.genericViewHolderListener != null) {
            // The listener receives the item from the latest bind, with 0 as the third argument on
            // every call.
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }
}
