/*
 * Binds one product listing to a recycler row. newInstance inflates the row layout, the
 * constructor looks up every child view once through initRecyclerViewHolder, and setBindViewHolder
 * passes each bound item to setViewHolder. setViewHolder loads the first image, builds localized
 * labels from the application's product code tables, and switches badges, colors and overlays on
 * the trade state. Clicks are throttled through a last-click time kept on the application object,
 * so one recent click blocks clicks on any holder that uses it, and then go to the listener. The
 * supplied context must be the MainApplication instance, because every lookup casts mContext to
 * it.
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

public class ShopUsedNewSellRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductData> implements View.OnClickListener {

    /**
     * Product thumbnail; setViewHolder dims it with a color filter when the item is not in the
     * available state and clears the filter otherwise.
     */
    private ImageView                 shop_used_sell_recycler_view_holder_imageView;

    /**
     * Badge containers that wrap the label text views below; setViewHolder changes their
     * backgrounds and visibility and writes the text separately.
     */
    private FrameLayout               shop_used_sell_recycler_view_holder_transaction_type_view;
    private FrameLayout               shop_used_sell_recycler_view_holder_transaction_state_view;
    private FrameLayout               shop_used_sell_recycler_view_holder_delivery_type_view;

    private TextView                  shop_used_sell_recycler_view_holder_transaction_type_textview;
    private TextView                  shop_used_sell_recycler_view_holder_transaction_state_textview;
    private TextView                  shop_used_sell_recycler_view_holder_delivery_type_textview;

    /**
     * Comment, fixed-price and bargain badges; exactly one of regular or bargain is shown for an
     * available item, and none of the three for other states.
     */
    private FrameLayout               shop_used_sell_recycler_view_holder_comments_view;
    private FrameLayout               shop_used_sell_recycler_view_holder_regular_view;
    private FrameLayout               shop_used_sell_recycler_view_holder_bargain_view;
    private TextView                  shop_used_sell_recycler_view_holder_bargain_textview;

    private TextView                  shop_used_sell_recycler_view_holder_titleview;

    private TextView                  shop_used_sell_recycler_view_holder_priceview;

    private TextView                  shop_used_sell_recycler_view_holder_infoview;


    /**
     * Overlay views; only the sold-out one is toggled in this class, and the unavailable overlay
     * is looked up but never changed here.
     */
    private FrameLayout               shop_used_sell_recycler_view_holder_sold_out_view;
    private FrameLayout               shop_used_sell_recycler_view_holder_unavailable_view;


    /**
     * Inflates with attachToRoot false so the RecyclerView can attach the row itself. The listener
     * is set after construction, so clicks that arrive before it is set, or with a null listener,
     * are ignored by onClick.
     */
    public static ShopUsedNewSellRecyclerViewHolder newInstance(ViewGroup parent, Context c, boolean isStaticViewHolder,
                                                                GenericViewHolderListener l) {

        View v = LayoutInflater.from(c).inflate(R.layout.shop_used_sell_recycler_view_holder, parent, false);
        ShopUsedNewSellRecyclerViewHolder sh = new ShopUsedNewSellRecyclerViewHolder(v, c, isStaticViewHolder);
        sh.genericViewHolderListener = l;
        return sh;

    }


    /**
     * The whole row is the click target, so a tap anywhere on it reaches onClick.
     */
    public ShopUsedNewSellRecyclerViewHolder(View view, Context context, boolean isStaticViewHolder) {

        super(view, context, isStaticViewHolder);

        view.setTag("HOLDER");
        view.setOnClickListener(this);

        initRecyclerViewHolder(view);
    }


    /**
     * Caches every child view once per holder so binding never searches the layout again; the
     * layout ids must exist or the fields stay null.
     */
    @Override
    protected void initRecyclerViewHolder(View view) {

        shop_used_sell_recycler_view_holder_imageView                = view.findViewById(R.id.shop_used_sell_recycler_view_holder_imageView);


        shop_used_sell_recycler_view_holder_transaction_type_view    = view.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_view);
        shop_used_sell_recycler_view_holder_transaction_type_textview = view.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_textview);

        shop_used_sell_recycler_view_holder_transaction_state_view      = view.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_view);
        shop_used_sell_recycler_view_holder_transaction_state_textview = view.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_textview);

        shop_used_sell_recycler_view_holder_delivery_type_view      = view.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_view);
        shop_used_sell_recycler_view_holder_delivery_type_textview = view.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_textview);

        shop_used_sell_recycler_view_holder_comments_view          = view.findViewById(R.id.shop_used_sell_recycler_view_holder_comments_view);
        shop_used_sell_recycler_view_holder_regular_view           = view.findViewById(R.id.shop_used_sell_recycler_view_holder_regular_view);
        shop_used_sell_recycler_view_holder_bargain_view           = view.findViewById(R.id.shop_used_sell_recycler_view_holder_bargain_view);

        shop_used_sell_recycler_view_holder_bargain_textview       = view.findViewById(R.id.shop_used_sell_recycler_view_holder_bargain_textview);

        shop_used_sell_recycler_view_holder_titleview = view.findViewById(R.id.shop_used_sell_recycler_view_holder_titleview);

        shop_used_sell_recycler_view_holder_priceview = view.findViewById(R.id.shop_used_sell_recycler_view_holder_priceview);

        shop_used_sell_recycler_view_holder_infoview = view.findViewById(R.id.shop_used_sell_recycler_view_holder_infoview);

        shop_used_sell_recycler_view_holder_sold_out_view                = view.findViewById(R.id.shop_used_sell_recycler_view_holder_sold_out_view);
        shop_used_sell_recycler_view_holder_unavailable_view             = view.findViewById(R.id.shop_used_sell_recycler_view_holder_unavailable_view);

    }


    /**
     * A non-static holder rebinds on every call. A static holder binds only until setViewHolder
     * sets isWorkSetViewHolder, so later items passed to it are ignored and the first bound item
     * stays on screen.
     */
    @Override
    public void setBindViewHolder(DataItemTypeProductData _HolderItem, boolean select) {

        if (isStaticViewHolder == false) {
            setViewHolder(_HolderItem, select);
        } else {
            if (isWorkSetViewHolder == false) {
                setViewHolder(_HolderItem, select);
            }
        }
    }


    @Override
    public void setViewHolder(DataItemTypeProductData _HolderItem, boolean select) {

        // Stored so onClick can hand the same item to the listener.
        holderItem = _HolderItem;
        DataItemTypeImageData image          = null;

        if (holderItem.getImages() != null && holderItem.getImages().size() > 0) {
            image          = holderItem.getImages().get(0);
        }

        // A blank or whitespace-only path counts as no image. Clearing in the else branch stops a
        // recycled row from keeping the previous item's picture.
        if (image != null && image.getPath().trim().equals("") != true) {
                Glide.with(mContext)
                        .load(image.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 140), DHUtil.convertDp(mContext, 120))
                        .centerCrop()
                        .into(shop_used_sell_recycler_view_holder_imageView);
        } else {

            Glide.with(mContext).clear(shop_used_sell_recycler_view_holder_imageView);
        }


        // Each label below is resolved from a code number through the same code table in the
        // user's current language.
        String userCurrentLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();

        StringBuilder transaction_type = new StringBuilder();
        transaction_type.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, holderItem.getTransactionType(), userCurrentLanguage));

        StringBuilder transaction_state = new StringBuilder();
        transaction_state.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, holderItem.getTransactionState(), userCurrentLanguage));

        StringBuilder delivery_type = new StringBuilder();
        delivery_type.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, holderItem.getDeliveryType(), userCurrentLanguage));


        StringBuilder title = new StringBuilder();
        title.append(holderItem.getTitle());
        // The currency label is passed to amountExpression as the unit text beside the amount,
        // both styled in bold.
        String _currency_code = productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, holderItem.getCurrencyCode(), userCurrentLanguage);

        StringBuilder price = new StringBuilder();
        price.append(MMUtil.amountExpression(holderItem.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,_currency_code,ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD,true));

        StringBuilder info = new StringBuilder();
        info.append("<b>");
        // For market type 6, categories 15, 10 and 11 get fixed Korean labels instead of the table
        // lookup, and any other category falls back to the lookup.
        if (holderItem.getMarketType() == 6) {
            if (holderItem.getCategory() == 15) {
                info.append("식음료");
            } else if (holderItem.getCategory() == 10) {
                info.append("애완용품");
            } else if (holderItem.getCategory() == 11) {
                info.append("취미용품");
            } else {
                info.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, holderItem.getCategory(), userCurrentLanguage));
            }

        } else {
            info.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, holderItem.getCategory(), userCurrentLanguage));
        }

        // Only listings outside market type 6 get the separator and a relative date after the
        // category.
        if (holderItem.getMarketType() != 6) {
            info.append(" \u00b7\ufe0e ");
            // The up-registration date, when present, replaces the posted date. The three format
            // strings let diffOfTodayToString render the date with the year-month-day pattern, the
            // hour-minute pattern or the day-difference text.
            if (holderItem.getUp_reg_date() == null) {
                info.append(MMUtil.diffOfTodayToString(holderItem.getPostedDate(),
                        mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
            } else {
                info.append(MMUtil.diffOfTodayToString(holderItem.getUp_reg_date(),
                        mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
            }
            info.append("</b>");

        }



        // SELL and BUY get the same background here; a code that is neither leaves the background
        // the row already had, which may be a dimmed one from an earlier item.
        if (holderItem.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) { // 판매
            shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
        } else if (holderItem.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) { // 구매
            shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
        }


        // Only the free-shipping code shows the delivery badge. For items that are not available,
        // the state branch below hides it again whatever the delivery type is.
        if (holderItem.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) { // 무료배송
            shop_used_sell_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
            shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        } else {
            shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }


        // Any value other than "Y", including "N" or an empty string, is treated as fixed price.
        if (holderItem.getBargain_yn().equals("Y")) {           // 네고
            shop_used_sell_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_product);
            shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.VISIBLE);
            shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
        } else {                                                // 정가판매
            shop_used_sell_recycler_view_holder_regular_view.setBackgroundResource(R.drawable.rectangle_type_product);
            shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.VISIBLE);
            shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.GONE);
        }


        // Any non-zero count, negative included, shows the comment badge.
        if (holderItem.getComments() != 0) {                // 코멘트 정보
            shop_used_sell_recycler_view_holder_comments_view.setBackgroundResource(R.drawable.rectangle_type_product);
            shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.VISIBLE);
        } else {
            shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }


        // This branch runs last so it can override the visibility set above. Example: an available
        // item with quantity 0 shows the type badge and sold-out overlay in normal colors, while a
        // reserved or finished item hides every badge except the state badge, dims the image, and
        // never shows sold-out whatever its quantity.
        if (holderItem.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) { // 판매중

            shop_used_sell_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type14_color));
            shop_used_sell_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type14_color));
            shop_used_sell_recycler_view_holder_imageView.clearColorFilter();

            shop_used_sell_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_product);


            shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);
            shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);

            if (holderItem.getQuantity() > 0){
                shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            } else {
                shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }

        } else {
            // Every badge background is swapped for a dimmed version, including the ones hidden
            // just after, so the dim look is in place whatever gets shown.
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

        // API 24 and later need the explicit mode argument; older releases only have the
        // single-argument form. Both branches set the same texts in the same order, so any new
        // label must be added to both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            shop_used_sell_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transaction_type.toString() ,Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transaction_state.toString(),Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(delivery_type.toString(),Html.FROM_HTML_MODE_LEGACY));

            // The title also passes through the HTML parser, so tags in a listing title change its
            // styling rather than being shown.
            shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(title.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(info.toString(), Html.FROM_HTML_MODE_LEGACY));

            shop_used_sell_recycler_view_holder_bargain_textview.setText(Html.fromHtml(mContext.getString(R.string.str_sell_stats_bargain), Html.FROM_HTML_MODE_LEGACY));

        } else {

            shop_used_sell_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transaction_type.toString()));
            shop_used_sell_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transaction_state.toString()));
            shop_used_sell_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(delivery_type.toString()));

            shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(title.toString()));
            shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString()));
            shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(info.toString()));

            shop_used_sell_recycler_view_holder_bargain_textview.setText(Html.fromHtml(mContext.getString(R.string.str_sell_stats_bargain)));

        }

        // Marks the holder as filled, which is what lets setBindViewHolder skip later binds for
        // static holders.
        isWorkSetViewHolder = true;
        if (select) {
            onSelectedViewHolder();
        }

        return;
    }


    /**
     * Has no selection styling, so the select flag passed to setViewHolder has no visible effect
     * on this row.
     */
    @Override
    public void onSelectedViewHolder() {

    }


    @Override
    public void onDeselectedViewHolder() {

    }


    /**
     * Reads and writes the click time on the application object, so the interval is measured
     * across every holder that uses it, not per row.
     */
    @Override
    public void onClick(View v) {

        // Ignore clicks that come within 600 ms of the previous one
        if ((SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime()) < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (genericViewHolderListener != null) {
            // Always passes 0 as the last argument; the listener tells rows apart by the holder
            // and its bound item.
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }

}
