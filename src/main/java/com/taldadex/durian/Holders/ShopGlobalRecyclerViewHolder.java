/*
 * Binds one product listing to a reusable list row: a thumbnail, localized type, state and
 * delivery badges, title, converted price and a category-and-age line. The static factory inflates
 * the row layout and attaches the listener, the constructor looks up the child views once, and
 * setBindViewHolder decides whether setViewHolder runs again for a holder. setViewHolder resolves
 * display strings through the application's ProductCodeData for the current language, then lets
 * the transaction state decide the final colors and which badges stay visible. Taps are throttled
 * through a last-click time kept on MainApplication and shared by every holder, then passed to the
 * listener with the bound item.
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
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * Shares state with GenericViewHolder: holderItem, mContext, isStaticViewHolder and
 * isWorkSetViewHolder are read and written here. mContext is cast to MainApplication throughout,
 * so it must be that application instance or each cast throws ClassCastException.
 */
public class ShopGlobalRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductData> implements View.OnClickListener {

    /**
     * Inflates with attachToRoot false, so the parent's layout params apply without the row being
     * added to it. The listener is assigned after construction, which works because onClick reads
     * the field only when a tap arrives.
     */
    public static ShopGlobalRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener) {
        View viewHolder = LayoutInflater.from(context).inflate(R.layout.shop_used_sell_recycler_view_holder, parent, false);
        ShopGlobalRecyclerViewHolder shopGlobalRecyclerViewHolder = new ShopGlobalRecyclerViewHolder(viewHolder, context, isStaticViewHolder);
        shopGlobalRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return shopGlobalRecyclerViewHolder;
    }

    /**
     * Child views are looked up once in initRecyclerViewHolder. setViewHolder only changes their
     * content, colors and visibility, so each bind must reset anything a previous item changed on
     * the same holder.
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

    public ShopGlobalRecyclerViewHolder(View viewHolder, Context context, boolean isStaticViewHolder) {
        super(viewHolder, context, isStaticViewHolder);

        // The whole row is the click target. initRecyclerViewHolder must run before any bind,
        // since setViewHolder uses every field without null checks.
        viewHolder.setTag("HOLDER");
        viewHolder.setOnClickListener(this);

        initRecyclerViewHolder(viewHolder);
    }

    @Override
    protected void initRecyclerViewHolder(View viewHolder) {
        // Every id must exist in the inflated layout. A missing one leaves its field null, and the
        // first bind that touches it throws NullPointerException.
        shop_used_sell_recycler_view_holder_imageView = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_imageView);
        shop_used_sell_recycler_view_holder_transaction_type_view = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_view);
        shop_used_sell_recycler_view_holder_transaction_type_textview = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_textview);
        shop_used_sell_recycler_view_holder_transaction_state_view = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_view);
        shop_used_sell_recycler_view_holder_transaction_state_textview = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_textview);
        shop_used_sell_recycler_view_holder_delivery_type_view = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_view);
        shop_used_sell_recycler_view_holder_delivery_type_textview = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_textview);
        shop_used_sell_recycler_view_holder_comments_view = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_comments_view);
        shop_used_sell_recycler_view_holder_regular_view = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_regular_view);
        shop_used_sell_recycler_view_holder_bargain_view = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_bargain_view);
        shop_used_sell_recycler_view_holder_titleview = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_titleview);
        shop_used_sell_recycler_view_holder_priceview = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_priceview);
        shop_used_sell_recycler_view_holder_infoview = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_infoview);
        shop_used_sell_recycler_view_holder_sold_out_view = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_sold_out_view);
        shop_used_sell_recycler_view_holder_unavailable_view = viewHolder.findViewById(R.id.shop_used_sell_recycler_view_holder_unavailable_view);
    }

    @Override
    public void setBindViewHolder(DataItemTypeProductData dataItem, boolean isShowMenu) {
        // Non-static holders rebind on every call. Static holders bind only once: setViewHolder
        // sets isWorkSetViewHolder at its end, so later calls, even with different data, leave the
        // row as first drawn.
        if (!isStaticViewHolder) {
            setViewHolder(dataItem, isShowMenu);
        }
        else {
            if (!isWorkSetViewHolder) {
                setViewHolder(dataItem, isShowMenu);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeProductData dataItem, boolean isShowMenu) {
        // Kept so onClick can pass the bound item to the listener.
        holderItem = dataItem;

        List<DataItemTypeImageData> imageDataList = dataItem.getImages();
        // Only the first image is shown. An empty list, a null entry or a blank path clears the
        // view, so a reused row never keeps the previous item's picture; because of trim, a path
        // of only spaces counts as blank.
        if (imageDataList != null && imageDataList.size() > 0) {
            DataItemTypeImageData image = imageDataList.get(0);
            if (image != null && !image.getPath().trim().equals("")) {
                // The load requests a size from DHUtil.convertDp of 140 by 120 and center-crops to
                // fill it, showing the loading banner drawable until the image arrives.
                Glide.with(mContext)
                        .load(image.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, (float) 140), DHUtil.convertDp(mContext, (float) 120))
                        .centerCrop()
                        .into(shop_used_sell_recycler_view_holder_imageView);
            }
            else {
                Glide.with(mContext).clear(shop_used_sell_recycler_view_holder_imageView);
            }
        }
        else {
            Glide.with(mContext).clear(shop_used_sell_recycler_view_holder_imageView);
        }

        // Both the language and the code table come from the application. Each badge text below is
        // a getLocalName lookup of one of the item's codes, in a named group, for that language.
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        StringBuilder textTransactionType = new StringBuilder();
        textTransactionType.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, dataItem.getTransactionType(), currentLanguage));

        StringBuilder textTransactionState = new StringBuilder();
        textTransactionState.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, dataItem.getTransactionState(), currentLanguage));

        StringBuilder textDeliveryType = new StringBuilder();
        textDeliveryType.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, dataItem.getDeliveryType(), currentLanguage));

        StringBuilder textTitle = new StringBuilder();
        textTitle.append(dataItem.getTitle());

        StringBuilder textPrice = new StringBuilder();
        // The price is converted through MMUtil.getCurrencyTypePrice using the item's global
        // currency type, then parsed back to a Double. A result that is not a number throws
        // NumberFormatException and aborts the bind. The formatted amount pairs the value with the
        // localized currency name.
        Double newPrice = Double.parseDouble(MMUtil.getCurrencyTypePrice(mContext, String.valueOf(dataItem.getPrice()), dataItem.getGlobal_currency_type()));
        textPrice.append(MMUtil.amountExpression(newPrice, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, dataItem.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        StringBuilder textInfo = new StringBuilder();
        // The info line is bold HTML built from three parts. First the category name, then a
        // middle dot followed by U+FE0E, which asks for text rather than emoji presentation. Last
        // comes the time since registration, formatted by MMUtil.diffOfTodayToString from the
        // date, time and day-difference strings.
        textInfo.append("<b>");
        textInfo.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, dataItem.getCategory(), currentLanguage));
        textInfo.append(" \u00b7\ufe0e ");
        textInfo.append(MMUtil.diffOfTodayToString(dataItem.getUp_reg_date(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
        textInfo.append("</b>");

        // Badge choices here are provisional: the state block further down runs last and sets the
        // final visibility of the type, delivery, regular and comments badges. A type matching
        // neither SELL nor BUY keeps whatever background the view had before.
        if (dataItem.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_sell);
        }
        else if (dataItem.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_buy);
        }

        if (dataItem.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
            shop_used_sell_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_delivery_type_free_shipping);
            shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        }
        else {
            shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }

        // The bargain and regular badges are mutually exclusive. Any value other than exactly "Y",
        // including "y", shows the regular badge.
        if (dataItem.getBargain_yn().equals("Y")) {
            shop_used_sell_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_bargain);
            shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.VISIBLE);
            shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
        }
        else {
            shop_used_sell_recycler_view_holder_regular_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_regular);
            shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.VISIBLE);
            shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.GONE);
        }

        // Any nonzero count, negative included, marks the comments badge.
        if (dataItem.getComments() != 0) {
            shop_used_sell_recycler_view_holder_comments_view.setBackgroundResource(R.drawable.rectangle_type_comments);
            shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.VISIBLE);
        }
        else {
            shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }

        // The transaction state decides the final look, so this block must stay after the badge
        // blocks above. For an AVAILABLE item the title and price use base_color_type4, and any
        // dim filter left from a previous bind is cleared. The type, state, regular, delivery and
        // comments badges are hidden, so only the bargain badge set above can remain.
        if (dataItem.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
            shop_used_sell_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_used_sell_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_used_sell_recycler_view_holder_imageView.clearColorFilter();

            shop_used_sell_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_available);
            shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);

            // A quantity of zero or below shows the sold-out overlay: quantity 0 shows it, while 3
            // hides it.
            if (dataItem.getQuantity() > 0) {
                shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            }
            else {
                shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Any other state dims the row with base_color_type3 text, a tinted image and dim
            // backgrounds on every badge. Only the state badge stays visible, showing the
            // localized state name, and the sold-out overlay is hidden whatever the quantity.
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

        // Html.fromHtml with a mode flag exists from API 24; older releases fall back to the
        // one-argument form. Because the title also goes through fromHtml, any markup in it is
        // rendered rather than shown as text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shop_used_sell_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(textTransactionType.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(textTransactionState.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(textDeliveryType.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(textTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(textPrice.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(textInfo.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            shop_used_sell_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(textTransactionType.toString()));
            shop_used_sell_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(textTransactionState.toString()));
            shop_used_sell_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(textDeliveryType.toString()));
            shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(textTitle.toString()));
            shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(textPrice.toString()));
            shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(textInfo.toString()));
        }

        // Marks the holder as bound. For static holders this stops setBindViewHolder from calling
        // here again.
        isWorkSetViewHolder = true;

        // onSelectedViewHolder is empty in this class, so isShowMenu has no visible effect here.
        if (isShowMenu) {
            onSelectedViewHolder();
        }
    }

    /**
     * The last click time lives on MainApplication, so the throttle is shared by every holder and
     * by any other code that reads it. The new time is stored before the listener runs.
     */
    @Override
    public void onClick(View view) {
        // Ignore clicks that follow the previous one within 600 ms
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){return;}
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The listener receives this holder, holderItem and a fixed 0 as the third argument.
        // holderItem stays null until the first bind.
        if (genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }

    /**
     * Selection and deselection do nothing, so this row shows no selected state.
     */
    @Override
    public void onSelectedViewHolder() {
    }

    @Override
    public void onDeselectedViewHolder() {
    }
}
