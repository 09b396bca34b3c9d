/*
 * Shows one product in a buy-now list: its first image, title, price, stock count and minimum
 * purchase, plus sold-out and unavailable overlays chosen from its trade state and quantities. The
 * factory inflates the row, and the constructor tags the row as HOLDER, makes the holder its click
 * listener and looks up every child view once. setBindViewHolder then calls setViewHolder, which
 * resets each view on every call, so a recycled row never keeps the previous product's image,
 * colours or overlays. Category and currency names are localised through the product code table
 * and current language taken from the MainApplication context. A click is throttled and then
 * reported with the bound product.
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
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class MallShopBuyNowRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductDetailData> implements View.OnClickListener {

    /**
     * Holds the product image and is hidden when there is no usable first image, so the row
     * collapses instead of showing an empty frame.
     */
    private LinearLayout shop_buy_now_recycler_view_holder_imageView_area;
    private ImageView shop_buy_now_recycler_view_holder_imageView;
    private TextView shop_buy_now_recycler_view_holder_titleview;
    private TextView shop_buy_now_recycler_view_holder_priceview;
    private TextView shop_buy_now_recycler_view_holder_quantity_textview;
    private TextView fragment_product_view_product_info_minimun_textview;

    /**
     * Shown over an available product whose stock is zero or less.
     */
    private FrameLayout shop_buy_now_recycler_view_holder_sold_out_view;
    /**
     * Shown over a product that is not in the AVAILABLE trade state, or whose minimum purchase is
     * larger than its stock.
     */
    private FrameLayout shop_buy_now_recycler_view_holder_unavailable_view;

    public static MallShopBuyNowRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.shop_buy_now_recycler_view_holder, parent, false);
        MallShopBuyNowRecyclerViewHolder wishRecyclerViewHolder = new MallShopBuyNowRecyclerViewHolder(v, context, isStaticViewHolder);
        wishRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return wishRecyclerViewHolder;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public MallShopBuyNowRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);

        // The whole row is the click target and carries the HOLDER tag.
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        this.shop_buy_now_recycler_view_holder_imageView_area = (LinearLayout) itemView.findViewById(R.id.shop_buy_now_recycler_view_holder_imageView_area);
        this.shop_buy_now_recycler_view_holder_imageView = (ImageView) itemView.findViewById(R.id.shop_buy_now_recycler_view_holder_imageView);
        this.shop_buy_now_recycler_view_holder_titleview = (TextView) itemView.findViewById(R.id.shop_buy_now_recycler_view_holder_titleview);
        this.shop_buy_now_recycler_view_holder_priceview = (TextView) itemView.findViewById(R.id.shop_buy_now_recycler_view_holder_priceview);
        this.shop_buy_now_recycler_view_holder_quantity_textview = (TextView) itemView.findViewById(R.id.shop_buy_now_recycler_view_holder_quantity_textview);
        this.fragment_product_view_product_info_minimun_textview = (TextView) itemView.findViewById(R.id.fragment_product_view_product_info_minimun_textview);
        this.shop_buy_now_recycler_view_holder_sold_out_view = (FrameLayout) itemView.findViewById(R.id.shop_buy_now_recycler_view_holder_sold_out_view);
        this.shop_buy_now_recycler_view_holder_unavailable_view = (FrameLayout) itemView.findViewById(R.id.shop_buy_now_recycler_view_holder_unavailable_view);
    }

    @Override
    public void setBindViewHolder(DataItemTypeProductDetailData holderItem, boolean isSelected) {
        // A static holder is drawn only until the first setViewHolder call sets
        // isWorkSetViewHolder; later binds leave it unchanged. A non-static holder redraws on
        // every bind.
        if (isStaticViewHolder == false) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (isWorkSetViewHolder == false) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeProductDetailData holderItem, boolean isSelected) {
        this.holderItem = holderItem;

        // Only the first image is shown. It is loaded only when the list is non-empty, the first
        // entry is non-null and its path is not blank after trimming.
        List<DataItemTypeImageData> imageDataList = holderItem.getImages();
        if (imageDataList != null && imageDataList.size() > 0) {
            DataItemTypeImageData dataItemTypeImageData = imageDataList.get(0);

            if (dataItemTypeImageData != null && dataItemTypeImageData.getPath().trim().equals("") == false) {
                this.shop_buy_now_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);
                // Glide decodes the image at a size of 200 by 64 dp converted to pixels and fits
                // it inside that box, keeping the aspect ratio. The loading drawable is shown
                // until the image arrives.
                Glide.with(mContext)
                        .load(dataItemTypeImageData.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 200.0f), DHUtil.convertDp(mContext, 64.0f))
                        .fitCenter()
                        .into(this.shop_buy_now_recycler_view_holder_imageView);
            } else {
                // Clearing cancels any request still loading for this reused ImageView, so an
                // earlier product's image cannot appear in the row after it is hidden.
                Glide.with(mContext).clear(this.shop_buy_now_recycler_view_holder_imageView);
                this.shop_buy_now_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide.with(mContext).clear(this.shop_buy_now_recycler_view_holder_imageView);
            this.shop_buy_now_recycler_view_holder_imageView_area.setVisibility(View.GONE);
        }

        // minimum purchase quantity, falling back to the available quantity
        int minQuantity = 0;

        // A minimum of 0 is treated as unset, and the stock quantity is shown instead. For
        // example, min 3 with stock 10 shows 3, and min 0 with stock 10 shows 10.
        if(holderItem.getMinQuantity() != 0) {
            minQuantity = holderItem.getMinQuantity();
        } else {
            minQuantity = holderItem.getQuantity();
        }

        this.fragment_product_view_product_info_minimun_textview.setText(mContext.getString(R.string.common_product_shpping_purchase_counter_minimum) + " " + String.valueOf(minQuantity));
        this.fragment_product_view_product_info_minimun_textview.setVisibility(View.VISIBLE);

        String language = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder buffy_product_name = new StringBuilder();
        buffy_product_name.append(holderItem.getTitle());

        StringBuilder buffy_product_quantity = new StringBuilder();
        buffy_product_quantity.append(holderItem.getQuantity());

        StringBuilder buffy_product_price = new StringBuilder();

        // The price is formatted by MMUtil with the currency's local name looked up from the
        // product code table by currency code and language.
        buffy_product_price.append(MMUtil.amountExpression(holderItem.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, holderItem.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<b>");
        stringBuilder.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, holderItem.getCategory(), language));
        stringBuilder.append(" \u00b7\ufe0e ");
        stringBuilder.append(MMUtil.diffOfTodayToString(holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
        stringBuilder.append("</b>");

        // Trade state is compared with the code that the code table gives for AVAILABLE. Every
        // branch sets both overlays, the text colours and the image filter, so a reused row never
        // keeps state from an earlier product.
        if (holderItem.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
            this.shop_buy_now_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            this.shop_buy_now_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            // Removes any dim filter left on this reused ImageView by an unavailable product.
            this.shop_buy_now_recycler_view_holder_imageView.clearColorFilter();
            // With stock 0 or less, the sold-out overlay is shown and the unavailable overlay is
            // hidden, so the two never show together.
            if (holderItem.getQuantity() > 0) {
                this.shop_buy_now_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            } else {
                this.shop_buy_now_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }

            if (holderItem.getQuantity() > 0) {
                int quantity = holderItem.getQuantity();

                // Example: stock 2 with minimum 5 cannot fill a purchase, so the unavailable
                // overlay is shown; stock 5 with minimum 5 hides it.
                if (holderItem.getMinQuantity() > quantity) {
                    this.shop_buy_now_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);
                } else {
                    this.shop_buy_now_recycler_view_holder_unavailable_view.setVisibility(View.GONE);
                }
            } else {
                this.shop_buy_now_recycler_view_holder_unavailable_view.setVisibility(View.GONE);
            }
        } else {
            this.shop_buy_now_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            this.shop_buy_now_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            // Any state other than AVAILABLE greys the text, dims the image and always shows the
            // unavailable overlay instead of the sold-out one.
            this.shop_buy_now_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            this.shop_buy_now_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            this.shop_buy_now_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);
        }

        // Title, price and quantity are parsed as HTML, so tags in the title or the formatted
        // price become styling. API 24 and later use the mode overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.shop_buy_now_recycler_view_holder_titleview.setText(Html.fromHtml(buffy_product_name.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.shop_buy_now_recycler_view_holder_priceview.setText(Html.fromHtml(buffy_product_price.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.shop_buy_now_recycler_view_holder_quantity_textview.setText(Html.fromHtml(buffy_product_quantity.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            this.shop_buy_now_recycler_view_holder_titleview.setText(Html.fromHtml(buffy_product_name.toString()));
            this.shop_buy_now_recycler_view_holder_priceview.setText(Html.fromHtml(buffy_product_price.toString()));
            this.shop_buy_now_recycler_view_holder_quantity_textview.setText(Html.fromHtml(buffy_product_quantity.toString()));
        }

        // Marks the holder as filled, so a static holder skips all later binds.
        isWorkSetViewHolder = true;
        if (isSelected == true) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onClick(View v) {
        // Drops a click that comes less than MIN_CLICK_INTERVAL after the last accepted one, and a
        // dropped click does not update the timestamp. The time is kept on the application object,
        // so every holder that reads it shares the same gap.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        } else {
            ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        }

        if (genericViewHolderListener != null) {
            // The row is the only click target, so the third argument is always 0.
            genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
        }
    }
}
