/*
 * Binds one product listing to a RecyclerView row. A factory inflates the row, the constructor
 * wires a whole-row click handler and caches the child views, and setBindViewHolder decides
 * whether setViewHolder fills them. setViewHolder loads the first image, resolves localized labels
 * through the application's product code table, toggles the badge frames, and dims the row when
 * the trade state is not the AVAILABLE code. The bound item is kept in holderItem so onClick can
 * hand it to the listener. The isWorkSetViewHolder flag, set at the end of each bind, lets a
 * static holder skip later rebinds. mContext must be the MainApplication instance because it is
 * cast to it for language, codes and click timing.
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

public class ShopUsedSellRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductData> implements View.OnClickListener{

    /**
     * Badge frames are toggled on each bind: each is either shown with a background or hidden, and
     * a non-available item hides all of them except the transaction state frame.
     */
    private FrameLayout shop_used_sell_recycler_view_holder_bargain_view;
    private FrameLayout shop_used_sell_recycler_view_holder_comments_view;
    private FrameLayout shop_used_sell_recycler_view_holder_delivery_type_view;
    private FrameLayout shop_used_sell_recycler_view_holder_regular_view;
    private FrameLayout shop_used_sell_recycler_view_holder_transaction_state_view;
    private FrameLayout shop_used_sell_recycler_view_holder_transaction_type_view;
    private FrameLayout shop_used_sell_recycler_view_holder_sold_out_view;
    private FrameLayout shop_used_sell_recycler_view_holder_unavailable_view;
    private ImageView shop_used_sell_recycler_view_holder_imageView;
    private TextView shop_used_sell_recycler_view_holder_delivery_type_textview;
    private TextView shop_used_sell_recycler_view_holder_infoview;
    private TextView shop_used_sell_recycler_view_holder_priceview;
    private TextView shop_used_sell_recycler_view_holder_titleview;
    private TextView shop_used_sell_recycler_view_holder_transaction_state_textview;
    private TextView shop_used_sell_recycler_view_holder_transaction_type_textview;

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself. The
     * listener is assigned only after construction, so it is still null while the constructor
     * runs, which onClick tolerates by null-checking it.
     */
    public static ShopUsedSellRecyclerViewHolder newInstance(ViewGroup parent, Context context,
                                                               boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener){
        View view= LayoutInflater.from(context).inflate(R.layout.shop_used_sell_recycler_view_holder,parent,false);

        ShopUsedSellRecyclerViewHolder shopUsedSellRecyclerViewHolder= new ShopUsedSellRecyclerViewHolder(view,context,isStaticViewHolder);
        shopUsedSellRecyclerViewHolder.genericViewHolderListener=genericViewHolderListener;
        return shopUsedSellRecyclerViewHolder;
    }

    public ShopUsedSellRecyclerViewHolder(View view, Context context, boolean isStaticViewHolder){
        super(view,context,isStaticViewHolder);
        // The tag marks the root as a holder row, and the whole row, not a child view, receives
        // the clicks.
        this.itemView.setTag("HOLDER");
        this.itemView.setOnClickListener(this);
        initRecyclerViewHolder(view);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {

        shop_used_sell_recycler_view_holder_imageView = view.findViewById(R.id.shop_used_sell_recycler_view_holder_imageView);

        shop_used_sell_recycler_view_holder_transaction_type_view=view.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_view);
        shop_used_sell_recycler_view_holder_transaction_type_textview = view.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_textview);

        shop_used_sell_recycler_view_holder_transaction_state_view=view.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_view);
        shop_used_sell_recycler_view_holder_transaction_state_textview = view.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_textview);

        shop_used_sell_recycler_view_holder_delivery_type_view=view.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_view);
        shop_used_sell_recycler_view_holder_delivery_type_textview= view.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_textview);

        shop_used_sell_recycler_view_holder_comments_view = view.findViewById(R.id.shop_used_sell_recycler_view_holder_comments_view);

        shop_used_sell_recycler_view_holder_regular_view = view.findViewById(R.id.shop_used_sell_recycler_view_holder_regular_view);

        shop_used_sell_recycler_view_holder_bargain_view = view.findViewById(R.id.shop_used_sell_recycler_view_holder_bargain_view);

        shop_used_sell_recycler_view_holder_titleview=view.findViewById(R.id.shop_used_sell_recycler_view_holder_titleview);
        shop_used_sell_recycler_view_holder_priceview=view.findViewById(R.id.shop_used_sell_recycler_view_holder_priceview);

        shop_used_sell_recycler_view_holder_infoview=view.findViewById(R.id.shop_used_sell_recycler_view_holder_infoview);

        shop_used_sell_recycler_view_holder_sold_out_view=view.findViewById(R.id.shop_used_sell_recycler_view_holder_sold_out_view);
        shop_used_sell_recycler_view_holder_unavailable_view=view.findViewById(R.id.shop_used_sell_recycler_view_holder_unavailable_view);
    }

    @Override
    public void setBindViewHolder(DataItemTypeProductData data, boolean isSelected) {
        // Non-static holders rebind on every call. A static holder binds only once, because
        // setViewHolder sets isWorkSetViewHolder to true and later calls then do nothing, even
        // when given different data.
        if(!isStaticViewHolder){
            setViewHolder(data,isSelected);
        }else{
            if(!isWorkSetViewHolder){
                setViewHolder(data,isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeProductData data, boolean isSelected) {
        holderItem=data;
        List<DataItemTypeImageData> imageList=data.getImages();
        // Only the first image is shown, decoded at 140x120 dp and center-cropped. Clearing the
        // view on a null entry, a blank path or an empty list matters because holders are
        // recycled: without it the previous row's picture would stay.
        if(imageList!=null && imageList.size()>0) {
            DataItemTypeImageData dataItemTypeImageData = imageList.get(0);
            if(dataItemTypeImageData!=null && !dataItemTypeImageData.getPath().trim().equals("")){
                Glide.with(mContext).load(dataItemTypeImageData.getPath()).placeholder(R.drawable.advertisement_banner_loading_image).override(DHUtil.convertDp(mContext,140),DHUtil.convertDp(mContext,120)).centerCrop().into(shop_used_sell_recycler_view_holder_imageView);
            }else{
                Glide.with(mContext).clear(shop_used_sell_recycler_view_holder_imageView);
            }
        }else{
            Glide.with(mContext).clear(shop_used_sell_recycler_view_holder_imageView);
        }

        // Both casts throw ClassCastException unless mContext is the MainApplication object.
        String currentLanguage=((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData=((MainApplication)mContext).getAppCodeData().getProduct();

        // Each label is collected as a string and rendered through Html.fromHtml at the end, so
        // any markup in a code name or in the title is interpreted rather than shown literally.
        StringBuilder transaction_type = new StringBuilder();
        transaction_type.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE,data.getTransactionType(),currentLanguage));

        StringBuilder transaction_state = new StringBuilder();
        transaction_state.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE,data.getTransactionState(),currentLanguage));

        StringBuilder delivery_type = new StringBuilder();
        delivery_type.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE,data.getDeliveryType(),currentLanguage));

        StringBuilder title = new StringBuilder();
        title.append(data.getTitle());

        StringBuilder price = new StringBuilder();
        // The price text comes from MMUtil with a big-bold amount style and a small-bold unit
        // style. The unit is the localized name of the item's currency code.
        price.append(MMUtil.amountExpression(data.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE,data.getCurrencyCode(),currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        StringBuilder info = new StringBuilder();
        info.append("<b>");
        // For market type 6, categories 15, 10 and 11 get fixed Korean labels instead of the code
        // table's localized name. Every other category, and every other market type, uses the
        // table.
        if(data.getMarketType() == 6){
            if(data.getCategory() == 15){
                info.append("식음료");
            }else if(data.getCategory() == 10){
                info.append("애완용품");
            }else if(data.getCategory() == 11){
                info.append("취미용품");
            }else{
                info.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,data.getCategory(),currentLanguage));
            }
        }else{
            info.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY,data.getCategory(),currentLanguage));
        }
        if(data.getMarketType()!=6) {
            info.append(" \u00b7\ufe0e ");
            info.append(MMUtil.diffOfTodayToString(data.getUp_reg_date(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm),mContext.getString(R.string.common_date_diff_day)));
            info.append("</b>");
        }

        // SELL and BUY get the same background. Any other trade type code leaves the view's
        // current background untouched, which can be a background from an earlier bind of this
        // recycled holder.
        if(data.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE,"SELL")){
            shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
        }else if(data.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE,"BUY")){
            shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
        }

        // The delivery badge appears only for the FREE-SHIPPING code.
        if(data.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE,"FREE-SHIPPING")){
            shop_used_sell_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
            shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        }else{
            shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }

        // Exactly one of the bargain and regular badges is shown: bargain when the flag is "Y",
        // regular for any other value.
        if(data.getBargain_yn().equals("Y")){
            shop_used_sell_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_product);
            shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.VISIBLE);

            shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
        }else{
            shop_used_sell_recycler_view_holder_regular_view.setBackgroundResource(R.drawable.rectangle_type_product);
            shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.VISIBLE);

            shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.GONE);
        }

        // Any nonzero comment count shows the comments badge.
        if(data.getComments() != 0){
            shop_used_sell_recycler_view_holder_comments_view.setBackgroundResource(R.drawable.rectangle_type_product);
            shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.VISIBLE);
        }else{
            shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }

        // This block must come after the badge toggles above, because the non-available branch
        // overrides them and hides every badge except the state badge. In the available branch the
        // state badge is hidden and the type badge shown. Sold-out appears only when quantity is
        // zero or below: quantity 0 shows it, quantity 3 hides it.
        if(data.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE,"AVAILABLE")){
            shop_used_sell_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext,R.color.basic_text_type14_color));
            shop_used_sell_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext,R.color.basic_text_type14_color));

            shop_used_sell_recycler_view_holder_imageView.clearColorFilter();

            shop_used_sell_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_product);

            shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);

            shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);

            if(data.getQuantity() > 0){
                shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            }else{
                shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }
        }else{
            // Non-available rows get muted text, a dim color filter over the image and dim
            // backgrounds on every badge. The clearColorFilter call in the available branch
            // removes the filter when the holder is reused for an available item.
            shop_used_sell_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type3));
            shop_used_sell_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_type3));

            shop_used_sell_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext,R.color.base_dim_color_type1));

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

            // Sold-out is hidden here regardless of quantity, leaving the state badge as the only
            // marker shown.
            shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
        }


        // FROM_HTML_MODE_LEGACY exists from API 24 (N) on. Older devices fall back to the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shop_used_sell_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transaction_type.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transaction_state.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(delivery_type.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(title.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(info.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            shop_used_sell_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transaction_type.toString()));
            shop_used_sell_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transaction_state.toString()));
            shop_used_sell_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(delivery_type.toString()));
            shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(title.toString()));
            shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString()));
            shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(info.toString()));
        }

        // Marks the holder as bound, which is what stops setBindViewHolder from rebinding a static
        // holder.
        isWorkSetViewHolder=true;
        if(isSelected){
            onSelectedViewHolder();
        }
    }

    /**
     * The last click time lives on the application object, so the throttle is shared by every
     * holder that reads it: a click on this row shortly after a click anywhere else is dropped.
     * The listener always receives position 0 with the bound item, not the adapter position.
     */
    @Override
    public void onClick(View view) {
        // ignore repeated clicks within 600 ms
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        if(genericViewHolderListener!=null){
            genericViewHolderListener.onClickRecyclerViewHolder(this,holderItem,0);
        }
    }

    /**
     * Empty, so the isSelected flag passed to setViewHolder has no visual effect in this row.
     */
    @Override
    public void onSelectedViewHolder() {

    }

    /**
     * Also empty: deselecting changes nothing in this row.
     */
    @Override
    public void onDeselectedViewHolder() {

    }
}
