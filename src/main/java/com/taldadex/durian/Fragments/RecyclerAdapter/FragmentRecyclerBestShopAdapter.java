/*
 * Binds a list of product records to rows of a RecyclerView, each row showing the first product
 * image, localized trade labels, the title, a converted price and a category-plus-age line. The
 * constructor stores the context and the list. onCreateViewHolder inflates one row layout and
 * caches its child views in the inner holder. onBindViewHolder then refills every image, text,
 * color and badge each time a row is reused, so whatever one bind sets must be reset by the next.
 * The stored context is cast to MainApplication on every bind, so it must be that application
 * object rather than an activity. The list is kept by reference and not copied, so the caller must
 * notify the adapter after changing it.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public class FragmentRecyclerBestShopAdapter extends RecyclerView.Adapter<FragmentRecyclerBestShopAdapter.ShopBestGlobalRecyclerViewHolder>
{
    /**
     * Backing rows, read by position in onBindViewHolder and sized in getItemCount; this is the
     * same list object the caller passed in.
     */
    private List<DataItemTypeProductData> dataList;
    /**
     * Used for inflation, Glide requests, colors and strings, and cast to MainApplication to reach
     * the current language and the code tables.
     */
    private Context mContext;

    public FragmentRecyclerBestShopAdapter(Context context, List<DataItemTypeProductData> list)
    {
        mContext = context;
        dataList = list;
    }

    @NonNull
    @Override
    public ShopBestGlobalRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent is passed so the layout params in the XML apply, and attachToRoot is false
        // because RecyclerView attaches the row itself; every view type gets this same layout.
        View holder = LayoutInflater.from(mContext).inflate(R.layout.shop_used_sell_recycler_view_holder, viewGroup, false);
        return new ShopBestGlobalRecyclerViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopBestGlobalRecyclerViewHolder holder, int position) {

        // The position indexes dataList directly, with no header or footer offset.
        DataItemTypeProductData item = dataList.get(position);
        MMUtil.e_log("item :: " + item.getTitle());
        MMUtil.e_log("holder :: " + String.valueOf(holder.shop_used_sell_recycler_view_holder_imageView));

        // Only the first image of the item is shown; a null or empty image list clears the view
        // instead.
        List<DataItemTypeImageData> itemImages = item.getImages();
        if(itemImages != null && itemImages.size() > 0)
        {
            DataItemTypeImageData itemImage = itemImages.get(0);
            // A path that is blank after trimming counts as no image, so "   " clears the view
            // just like a null image entry.
            if(itemImage != null && !itemImage.getPath().trim().equals(""))
            {
                // The image is decoded at a fixed 140x120 dp, converted to pixels for the device
                // density, and center-cropped; the loading placeholder shows until it arrives.
                Glide
                        .with(mContext)
                        .load(itemImage.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 140.0F), DHUtil.convertDp(mContext, 120.0F))
                        .centerCrop()
                        .into(holder.shop_used_sell_recycler_view_holder_imageView);
            }
            else
            {
                // Clearing is needed because the holder is recycled: without it the previous row's
                // picture would stay on an item that has no image.
                Glide.with(mContext).clear(holder.shop_used_sell_recycler_view_holder_imageView);
            }
        }
        else
        {
            Glide.with(mContext).clear(holder.shop_used_sell_recycler_view_holder_imageView);
        }

        // The language and the product code table drive every localized label built below.
        String language = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();

        StringBuilder sb_transaction_type = new StringBuilder();
        // Each label is looked up by code group, the item's numeric code and the current language.
        sb_transaction_type.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, item.getTransactionType(), language));
        StringBuilder sb_transaction_state = new StringBuilder();
        sb_transaction_state.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, item.getTransactionState(), language));

        StringBuilder sb_delivery_type = new StringBuilder();
        sb_delivery_type.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, item.getDeliveryType(), language));

        StringBuilder sb_title = new StringBuilder();
        sb_title.append(item.getTitle());
        StringBuilder sb_price = new StringBuilder();
        // The price is turned into a string, converted by currency type, parsed back to a double,
        // and then formatted as a bold large amount followed by the localized currency name in
        // small bold; a converted value that is not numeric makes parseDouble throw
        // NumberFormatException.
        sb_price.append(MMUtil.amountExpression(Double.parseDouble(MMUtil.getCurrencyTypePrice(mContext, String.valueOf(item.getPrice()), item.getGlobal_currency_type())), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, item.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        StringBuilder sb_info = new StringBuilder();
        // The info line is wrapped in bold tags and later parsed as HTML, giving for example
        // "<b>category · 3 days</b>" built from the category name and the listing date.
        sb_info.append("<b>");
        sb_info.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, item.getCategory(), language));
        // A middle dot followed by U+FE0E, the text-presentation variation selector, with a space
        // on each side separates the category from the date.
        sb_info.append(" \u00b7\ufe0e ");
        sb_info.append(MMUtil.diffOfTodayToString(item.getUp_reg_date(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
        sb_info.append("</b>");

        // The trade-type badge gets the sell or buy background; any other type leaves whatever
        // background the recycled view already had.
        if(item.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"))
        {
            holder.shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_sell);
        }
        else if(item.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY"))
        {
            holder.shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_buy);
        }

        // The delivery badge is shown only for the free-shipping code, though the state block
        // below can hide it again.
        if(item.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING"))
        {
            holder.shop_used_sell_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_delivery_type_free_shipping);
            holder.shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }

        // A bargain flag of exactly "Y" shows the bargain badge and hides the regular one; any
        // other value does the reverse, so at this point exactly one of the two is visible.
        if(item.getBargain_yn().equals("Y"))
        {
            holder.shop_used_sell_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_bargain);
            holder.shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.VISIBLE);

            holder.shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
        }
        else
        {
            holder.shop_used_sell_recycler_view_holder_regular_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_regular);
            holder.shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.VISIBLE);

            holder.shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.GONE);

        }

        // Any nonzero comment count shows the comments badge.
        if(item.getComments() != 0)
        {
            holder.shop_used_sell_recycler_view_holder_comments_view.setBackgroundResource(R.drawable.rectangle_type_comments);
            holder.shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }


        // This block runs last and overrides the visibility set above. For an available item it
        // hides the type, state, regular, delivery and comments badges, leaving only the bargain
        // badge as set at 121. For example, an available, free-shipping, bargain "Y" item ends
        // with just the bargain badge, because the delivery badge made visible at 114 is hidden
        // again at 158.
        if(item.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE"))
        {
            holder.shop_used_sell_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            holder.shop_used_sell_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            // The filter must be cleared because a recycled holder may still carry the dim filter
            // set for an unavailable item.
            holder.shop_used_sell_recycler_view_holder_imageView.clearColorFilter();
            holder.shop_used_sell_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_available);

            holder.shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
            holder.shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);
            holder.shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
            holder.shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
            holder.shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);


            // The sold-out overlay appears only for available items whose quantity is zero or
            // less.
            if(item.getQuantity() > 0)
            {
                holder.shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            }
            else
            {
                holder.shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }

        }
        else
        {
            // Any state other than available dims the title, price and image and swaps every badge
            // to a dim background. It then hides all badges except the transaction-state badge and
            // always hides the sold-out overlay.
            holder.shop_used_sell_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            holder.shop_used_sell_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            holder.shop_used_sell_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            holder.shop_used_sell_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_dim);
            holder.shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);
            holder.shop_used_sell_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_delivery_type_dim);

            holder.shop_used_sell_recycler_view_holder_regular_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);
            holder.shop_used_sell_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);
            holder.shop_used_sell_recycler_view_holder_comments_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);

            holder.shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
            holder.shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.GONE);
            holder.shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);
            holder.shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);

            holder.shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
            holder.shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.VISIBLE);

            holder.shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.GONE);

        }

        // The two-argument Html.fromHtml exists only from API 24; older devices use the
        // single-argument form. The title is also parsed as HTML, so any markup characters in it
        // are interpreted rather than shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            holder.shop_used_sell_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(sb_transaction_type.toString(), Html.FROM_HTML_MODE_LEGACY));
            holder.shop_used_sell_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(sb_transaction_state.toString(), Html.FROM_HTML_MODE_LEGACY));
            holder.shop_used_sell_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(sb_delivery_type.toString(), Html.FROM_HTML_MODE_LEGACY));
            holder.shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(sb_title.toString(), Html.FROM_HTML_MODE_LEGACY));
            holder.shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(sb_price.toString(), Html.FROM_HTML_MODE_LEGACY));
            holder.shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(sb_info.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            holder.shop_used_sell_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(sb_transaction_type.toString()));
            holder.shop_used_sell_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(sb_transaction_state.toString()));
            holder.shop_used_sell_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(sb_delivery_type.toString()));
            holder.shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(sb_title.toString()));
            holder.shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(sb_price.toString()));
            holder.shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(sb_info.toString()));
        }
    }

    @Override
    public int getItemCount() {
        // getItemCount is called often by RecyclerView, so this logs on every layout pass.
        MMUtil.e_log("dataList.size() :: " + dataList.size());
        return dataList.size();
    }

    /**
     * Caches the child views of one inflated row so binding avoids repeated findViewById calls.
     */
    class ShopBestGlobalRecyclerViewHolder extends RecyclerView.ViewHolder
    {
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
         * Every id looked up here must exist in the row layout; a missing one leaves its field
         * null, and binding would then throw NullPointerException when it touches that view.
         */
        public ShopBestGlobalRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            shop_used_sell_recycler_view_holder_imageView = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_imageView);
            shop_used_sell_recycler_view_holder_transaction_type_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_view);
            shop_used_sell_recycler_view_holder_transaction_type_textview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_textview);
            shop_used_sell_recycler_view_holder_transaction_state_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_view);
            shop_used_sell_recycler_view_holder_transaction_state_textview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_textview);
            shop_used_sell_recycler_view_holder_delivery_type_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_view);
            shop_used_sell_recycler_view_holder_delivery_type_textview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_textview);
            shop_used_sell_recycler_view_holder_comments_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_comments_view);
            shop_used_sell_recycler_view_holder_regular_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_regular_view);
            shop_used_sell_recycler_view_holder_bargain_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_bargain_view);
            shop_used_sell_recycler_view_holder_titleview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_titleview);
            shop_used_sell_recycler_view_holder_priceview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_priceview);
            shop_used_sell_recycler_view_holder_infoview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_infoview);
            shop_used_sell_recycler_view_holder_sold_out_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_sold_out_view);
            shop_used_sell_recycler_view_holder_unavailable_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_unavailable_view);
        }
    }
}
