/*
 * Binds one product listing into a RecyclerView row: its first image, localized trade type, trade
 * state and delivery type, its title and price, and a line with category and date. The row is
 * shaded by trade state. newInstance inflates the row layout and hands it to the constructor,
 * which looks up every child view once. The adapter then calls setBindViewHolder, which decides
 * whether setViewHolder runs, and setViewHolder stores the item in holderItem, which onClick later
 * hands to the listener. Localized labels, the current language and the last-click time all come
 * from the context cast to MainApplication, so that context must be the application object.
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

public class ShopUsedBuyRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductData> implements View.OnClickListener {
    /**
     * Child views of the row, found once in initRecyclerViewHolder and reused on every bind; a
     * recycled holder shows different items over time, so each bind has to reset whatever an
     * earlier bind changed.
     */
    private LinearLayout shop_used_buy_recycler_view_holder_imageView_area;
    private ImageView shop_used_buy_recycler_view_holder_imageView;
    private FrameLayout shop_used_buy_recycler_view_holder_transaction_type_view;
    private TextView shop_used_buy_recycler_view_holder_transaction_type_textview;
    private FrameLayout shop_used_buy_recycler_view_holder_transaction_state_view;
    private TextView shop_used_buy_recycler_view_holder_transaction_state_textview;
    private FrameLayout shop_used_buy_recycler_view_holder_delivery_type_view;
    private TextView shop_used_buy_recycler_view_holder_delivery_type_textview;
    private TextView shop_used_buy_recycler_view_holder_titleview;
    private TextView shop_used_buy_recycler_view_holder_priceview;
    private TextView shop_used_buy_recycler_view_holder_infoview;
    private FrameLayout shop_used_buy_recycler_view_holder_sold_out_view;
    private FrameLayout shop_used_buy_recycler_view_holder_unavailable_view;

    public static ShopUsedBuyRecyclerViewHolder newInstance(final ViewGroup viewGroup, final Context context, final boolean isStatic, final GenericViewHolder.GenericViewHolderListener listener) {
        // Passing false inflates without attaching, so viewGroup only supplies layout params and
        // the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_used_buy_recycler_view_holder, viewGroup, false);
        ShopUsedBuyRecyclerViewHolder viewHolder = new ShopUsedBuyRecyclerViewHolder(view, context, isStatic);
        // The listener is assigned after construction, so it is still null while the constructor
        // runs; onClick checks for null, so an early click does nothing.
        viewHolder.genericViewHolderListener = listener;
        return viewHolder;
    }

    public ShopUsedBuyRecyclerViewHolder(final View view, final Context context, boolean isStaticViewHolder) {
        super(view, context, isStaticViewHolder);
        view.setTag("HOLDER");
        // Registering this holder on the root view makes the whole row the click target.
        view.setOnClickListener(this);
        // Must run before any bind, since setViewHolder writes to these fields without null
        // checks.
        initRecyclerViewHolder(view);
    }

    @Override
    protected void initRecyclerViewHolder(View v) {
        shop_used_buy_recycler_view_holder_imageView_area = v.findViewById(R.id.shop_used_buy_recycler_view_holder_imageView_area);
        shop_used_buy_recycler_view_holder_imageView = v.findViewById(R.id.shop_used_buy_recycler_view_holder_imageView);
        shop_used_buy_recycler_view_holder_transaction_type_view = v.findViewById(R.id.shop_used_buy_recycler_view_holder_transaction_type_view);
        shop_used_buy_recycler_view_holder_transaction_type_textview = v.findViewById(R.id.shop_used_buy_recycler_view_holder_transaction_type_textview);
        shop_used_buy_recycler_view_holder_transaction_state_view = v.findViewById(R.id.shop_used_buy_recycler_view_holder_transaction_state_view);
        shop_used_buy_recycler_view_holder_transaction_state_textview = v.findViewById(R.id.shop_used_buy_recycler_view_holder_transaction_state_textview);
        shop_used_buy_recycler_view_holder_delivery_type_view = v.findViewById(R.id.shop_used_buy_recycler_view_holder_delivery_type_view);
        shop_used_buy_recycler_view_holder_delivery_type_textview = v.findViewById(R.id.shop_used_buy_recycler_view_holder_delivery_type_textview);
        shop_used_buy_recycler_view_holder_titleview = v.findViewById(R.id.shop_used_buy_recycler_view_holder_titleview);
        shop_used_buy_recycler_view_holder_priceview = v.findViewById(R.id.shop_used_buy_recycler_view_holder_priceview);
        shop_used_buy_recycler_view_holder_infoview = v.findViewById(R.id.shop_used_buy_recycler_view_holder_infoview);
        shop_used_buy_recycler_view_holder_sold_out_view = v.findViewById(R.id.shop_used_buy_recycler_view_holder_sold_out_view);
        shop_used_buy_recycler_view_holder_unavailable_view = v.findViewById(R.id.shop_used_buy_recycler_view_holder_unavailable_view);
    }

    @Override
    public void setBindViewHolder(final DataItemTypeProductData item, boolean isNotifyDataSetChanged) {
        // A static holder binds only once: setViewHolder sets isWorkSetViewHolder to true at its
        // end, so later calls are ignored, while a normal holder rebinds every time. Example: a
        // static holder bound to item A and then called with item B keeps showing A.
        if (this.isStaticViewHolder == true) {
            if (this.isWorkSetViewHolder == false) {
                setViewHolder(item, isNotifyDataSetChanged);
            }
        } else {
            setViewHolder(item, isNotifyDataSetChanged);
        }
    }

    @Override
    public void setViewHolder(DataItemTypeProductData item, boolean isNotifyDataSetChanged) {
        // Stored before any view work so onClick reports the item now on screen.
        this.holderItem = item;

        List<DataItemTypeImageData> images = item.getImages();
        // Only the first image is shown; a null or empty list, a null first entry or a path that
        // is blank after trim hides the whole image area.
        if (images != null && images.size() > 0) {
            DataItemTypeImageData imageData = images.get(0);
            if (imageData != null && imageData.getPath().trim().equals("") == false) {
                shop_used_buy_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);
                // The request is sized with DHUtil.convertDp of 100 by 80 and center-cropped, with
                // the placeholder shown while loading.
                Glide.with(mContext)
                        .load(imageData.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 100.0F), DHUtil.convertDp(mContext, 80.0F))
                        .centerCrop()
                        .into(shop_used_buy_recycler_view_holder_imageView);
            } else {
                // Clearing cancels any load still pending from an earlier item, so a recycled row
                // does not later receive that item's picture.
                Glide.with(mContext).clear(shop_used_buy_recycler_view_holder_imageView);
                shop_used_buy_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide.with(mContext).clear(shop_used_buy_recycler_view_holder_imageView);
            shop_used_buy_recycler_view_holder_imageView_area.setVisibility(View.GONE);
        }

        // Each label below is looked up by code group, the item's code and this language.
        final String langCodeName = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        StringBuilder transactionType = new StringBuilder();
        transactionType.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, item.getTransactionType(), langCodeName));

        StringBuilder transactionState = new StringBuilder();
        transactionState.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, item.getTransactionState(), langCodeName));

        StringBuilder deliveryType = new StringBuilder();
        deliveryType.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, item.getDeliveryType(), langCodeName));

        StringBuilder title = new StringBuilder();
        title.append(item.getTitle());

        StringBuilder price = new StringBuilder();
        // MMUtil.amountExpression gets the price, the two style constants and the localized name
        // of the currency code, and its result is parsed as HTML further down.
        price.append(MMUtil.amountExpression(item.getPrice()
                , ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD
                , productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, item.getCurrencyCode(), langCodeName)
                , ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD
                , true));

        // Builds one bold line: category name, a middle dot (U+00B7 followed by U+FE0E, which asks
        // for text rather than emoji rendering), then the item's up_reg_date relative to today as
        // formatted by MMUtil.diffOfTodayToString with the date, time and day strings.
        StringBuilder info = new StringBuilder();
        info.append("<b>");
        info.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, item.getCategory(), langCodeName));
        info.append(" \u00b7\ufe0e ");
        info.append(MMUtil.diffOfTodayToString(item.getUp_reg_date(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
        info.append("</b>");

        //transaction_type_view - 구매/판매
        if (item.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            // Codes are compared with whatever productCodeData maps SELL and BUY to; both give
            // this background, and for any other code the background left by the previous bind
            // stays.
            shop_used_buy_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
        } else if (item.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            shop_used_buy_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
        }

        //delivery_type_view
        if (item.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
            // The delivery badge appears only for the FREE-SHIPPING code; every other delivery
            // code hides it.
            shop_used_buy_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
            shop_used_buy_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        } else {
            shop_used_buy_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }

        //transaction_state_view - 거래가능/예약중/거래완료 - Transaction state
        if (item.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
            // An AVAILABLE item gets normal colors and its trade-type badge; any other state dims
            // the row, swaps the trade-type badge for the trade-state badge and shows the
            // unavailable overlay. Both branches set the same four visibilities, so a recycled row
            // never keeps the other state's badges or overlays.
            shop_used_buy_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type14_color));
            shop_used_buy_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type14_color));

            // Removes the dim filter a recycled row may still carry from an unavailable item.
            shop_used_buy_recycler_view_holder_imageView.clearColorFilter();
            shop_used_buy_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_product);
            shop_used_buy_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);
            shop_used_buy_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);

            // Quantity 0 or below shows the sold-out overlay even though the state is available;
            // quantity 0 shows it, quantity 1 hides it.
            if (item.getQuantity() > 0) {
                shop_used_buy_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            } else {
                shop_used_buy_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }
            shop_used_buy_recycler_view_holder_unavailable_view.setVisibility(View.GONE);

        } else {
            shop_used_buy_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_used_buy_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

            shop_used_buy_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            shop_used_buy_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_dim);
            shop_used_buy_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_type_dim);
            shop_used_buy_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);
            shop_used_buy_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
            shop_used_buy_recycler_view_holder_transaction_state_view.setVisibility(View.VISIBLE);
            // The sold-out overlay is hidden here so the unavailable overlay is the only one
            // covering the row.
            shop_used_buy_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            shop_used_buy_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);
        }

        // Android N (API 24) added the mode flag; older versions only have the one-argument
        // fromHtml. Every field, the title included, is parsed as HTML, so tags or entities in
        // item text are interpreted rather than shown literally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shop_used_buy_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transactionType.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_buy_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transactionState.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_buy_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(deliveryType.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_buy_recycler_view_holder_titleview.setText(Html.fromHtml(title.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_buy_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_buy_recycler_view_holder_infoview.setText(Html.fromHtml(info.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            shop_used_buy_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transactionType.toString()));
            shop_used_buy_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transactionState.toString()));
            shop_used_buy_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(deliveryType.toString()));
            shop_used_buy_recycler_view_holder_titleview.setText(Html.fromHtml(title.toString()));
            shop_used_buy_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString()));
            shop_used_buy_recycler_view_holder_infoview.setText(Html.fromHtml(info.toString()));
        }

        // Marks the holder as bound, which is what makes a static holder skip later binds in
        // setBindViewHolder.
        this.isWorkSetViewHolder = true;
        // onSelectedViewHolder has an empty body in this class, so this call changes nothing here.
        if (isNotifyDataSetChanged == true) {
            onSelectedViewHolder();
        }
    }

    /**
     * Overridden with an empty body: this row draws no selected look.
     */
    @Override
    public void onSelectedViewHolder() {

    }

    /**
     * Likewise empty: this row has no deselected look to restore.
     */
    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The last-click time lives on MainApplication, so the debounce is shared by every holder
        // on that context: a tap on one row right after a tap on another is also dropped.
        long elapsedTime = now - ((MainApplication)mContext).getLastClickTime();
        // ignore clicks within 600 ms of the previous one
        if (elapsedTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (this.genericViewHolderListener != null) {
            // Sends holderItem, the item from the last bind, and always 0 as the third argument
            // rather than the adapter position.
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
        }
    }
}
