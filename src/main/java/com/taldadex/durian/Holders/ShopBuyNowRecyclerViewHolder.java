/*
 * Binds one product detail item into a compact buy-now row showing the first image, title, price,
 * quantity and sold-out or unavailable overlays. The factory inflates the layout, the constructor
 * caches the child views, and setBindViewHolder decides whether setViewHolder runs. setViewHolder
 * loads the image with Glide and takes localized currency names from the application's product
 * code table. Clicks are throttled by a last-click time kept on the application object and then
 * passed to the listener with the bound item.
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
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * The context given to the constructor must be the MainApplication instance, since both binding
 * and click handling cast mContext to it.
 */
public class ShopBuyNowRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductDetailData> implements View.OnClickListener {
    private LinearLayout shop_buy_now_recycler_view_holder_imageView_area;
    private ImageView shop_buy_now_recycler_view_holder_imageView;
    private TextView shop_buy_now_recycler_view_holder_titleview;
    private TextView shop_buy_now_recycler_view_holder_priceview;
    private TextView shop_buy_now_recycler_view_holder_quantity_textview;
    private FrameLayout shop_buy_now_recycler_view_holder_sold_out_view;
    private FrameLayout shop_buy_now_recycler_view_holder_unavailable_view;

    /**
     * The listener is assigned after the constructor runs, so a holder built directly keeps a null
     * listener and onClick then does nothing beyond the throttle.
     */
    public static ShopBuyNowRecyclerViewHolder newInstance(final ViewGroup parent, final Context context, final boolean isStatic, final GenericViewHolderListener genericViewHolderListener) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.shop_buy_now_recycler_view_holder, parent, false);
        final ShopBuyNowRecyclerViewHolder shopBuyNowRecyclerViewHolder = new ShopBuyNowRecyclerViewHolder(itemView, context, isStatic);
        shopBuyNowRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return shopBuyNowRecyclerViewHolder;
    }

    /**
     * Child views are looked up here, before any bind, because setViewHolder writes to them
     * without checking for null.
     */
    public ShopBuyNowRecyclerViewHolder(final View itemView, final Context context, final boolean isStatic) {
        super(itemView, context, isStatic);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);
        this.initRecyclerViewHolder(itemView);
    }

    protected void initRecyclerViewHolder(View parent) {
        shop_buy_now_recycler_view_holder_imageView_area = parent.findViewById(R.id.shop_buy_now_recycler_view_holder_imageView_area);
        shop_buy_now_recycler_view_holder_imageView = parent.findViewById(R.id.shop_buy_now_recycler_view_holder_imageView);
        shop_buy_now_recycler_view_holder_titleview = parent.findViewById(R.id.shop_buy_now_recycler_view_holder_titleview);
        shop_buy_now_recycler_view_holder_priceview = parent.findViewById(R.id.shop_buy_now_recycler_view_holder_priceview);
        shop_buy_now_recycler_view_holder_quantity_textview = parent.findViewById(R.id.shop_buy_now_recycler_view_holder_quantity_textview);
        shop_buy_now_recycler_view_holder_sold_out_view = parent.findViewById(R.id.shop_buy_now_recycler_view_holder_sold_out_view);
        shop_buy_now_recycler_view_holder_unavailable_view = parent.findViewById(R.id.shop_buy_now_recycler_view_holder_unavailable_view);
    }

    /**
     * Static holders are filled only once; setViewHolder sets isWorkSetViewHolder and later binds
     * are skipped. The flag is passed on as isSelected and does not control image loading.
     */
    public void setBindViewHolder(DataItemTypeProductDetailData holderItem, boolean isSelected) {
        if (!isStaticViewHolder) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (!isWorkSetViewHolder) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }

    /**
     * Colors, tint, overlays and image visibility are set on both sides of each branch because a
     * recycled row keeps the previous item's state.
     */
    public void setViewHolder(DataItemTypeProductDetailData holderItem, boolean isSelected) {
        this.holderItem = holderItem;

        final List<DataItemTypeImageData> images = this.holderItem.getImages();
        if ((images != null) && (images.size() > 0)) {
            final DataItemTypeImageData imageData = images.get(0);
            // A null first image or a path that is empty after trimming hides the image area and
            // clears Glide's pending load for this view, so an older request cannot fill it later.
            if ((imageData != null) && (!imageData.getPath().trim().equals(""))) {
                shop_buy_now_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);

                // The bitmap is requested at 200 by 64 dp, converted to pixels by convertDp, and
                // center-cropped into that box.
                RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                        .load(imageData.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 200), DHUtil.convertDp(mContext, 64))
                        .centerCrop();
                requestBuilder.into(shop_buy_now_recycler_view_holder_imageView);
            } else {
                Glide.with(mContext).clear(shop_buy_now_recycler_view_holder_imageView);
                shop_buy_now_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide.with(mContext).clear(shop_buy_now_recycler_view_holder_imageView);
            shop_buy_now_recycler_view_holder_imageView_area.setVisibility(View.GONE);
        }

        String currentCountryCode = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        StringBuilder title_param = new StringBuilder().append(this.holderItem.getTitle());
        // The quantity becomes plain number text; it still passes through fromHtml below like the
        // other fields.
        StringBuilder quantity = new StringBuilder().append(this.holderItem.getQuantity());
        // This row uses the non-bold big amount and small unit styles, and the currency code is
        // turned into its localized name before serving as the unit text.
        StringBuilder price = new StringBuilder().append(MMUtil.amountExpression(this.holderItem.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, this.holderItem.getCurrencyCode(), currentCountryCode), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));
        StringBuilder info = new StringBuilder().append("<b>").append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, this.holderItem.getCategory(), currentCountryCode)).append(" \u00b7\ufe0e ").append(MMUtil.diffOfTodayToString(this.holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day))).append("</b>");

        // Only the AVAILABLE state keeps normal colors and an untinted image; there a quantity of
        // zero or less shows sold out. Every other state dims title, price and image and shows the
        // unavailable overlay with sold out hidden, so the two overlays are never visible
        // together.
        if ((this.holderItem.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE"))) {
            shop_buy_now_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_buy_now_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_buy_now_recycler_view_holder_imageView.clearColorFilter();

            if (this.holderItem.getQuantity() > 0) {
                shop_buy_now_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            } else {
                shop_buy_now_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }
            shop_buy_now_recycler_view_holder_unavailable_view.setVisibility(View.GONE);
        } else {
            shop_buy_now_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_buy_now_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_buy_now_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));

            shop_buy_now_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            shop_buy_now_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);
        }

        // API 24 and newer use the fromHtml overload with a mode flag; older releases fall back to
        // the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            shop_buy_now_recycler_view_holder_titleview.setText(Html.fromHtml(title_param.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_buy_now_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_buy_now_recycler_view_holder_quantity_textview.setText(Html.fromHtml(quantity.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            shop_buy_now_recycler_view_holder_titleview.setText(Html.fromHtml(title_param.toString()));
            shop_buy_now_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString()));
            shop_buy_now_recycler_view_holder_quantity_textview.setText(Html.fromHtml(quantity.toString()));
        }

        // Marks the holder as filled so a static holder skips later binds; isSelected only decides
        // whether the empty onSelectedViewHolder is called.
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
