/*
 * Binds one product search result to a RecyclerView row. newInstance inflates the row layout, the
 * constructor looks up the child views through initRecyclerViewHolder and registers the row for
 * taps, and setBindViewHolder routes to setViewHolder, which fills the image, badges, title, price
 * and info line. Code lookups, the current language and the last-click time all come from mContext
 * cast to MainApplication, so mContext must be that application object. A static holder fills its
 * views only once, guarded by the isWorkSetViewHolder flag that setViewHolder sets at its end.
 * Taps are debounced against an app-wide timestamp, then passed to the listener with the bound
 * item.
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
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class SearchGlobalShopRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductData> implements View.OnClickListener
{
    /**
     * Container around the thumbnail; it is set to GONE whenever the product has no usable first
     * image, so the row collapses instead of leaving an empty box.
     */
    private LinearLayout search_shop_recycler_view_holder_imageView_area;

    private ImageView search_shop_recycler_view_holder_imageView;
    /**
     * Badge for the trade type; it is shown only while the product is in the AVAILABLE state and
     * is replaced by the state badge otherwise.
     */
    private FrameLayout search_shop_recycler_view_holder_transaction_type_view;
    private TextView search_shop_recycler_view_holder_transaction_type_textview;

    /**
     * Badge for the trade state; it is the reverse of the type badge, visible only when the state
     * is not AVAILABLE.
     */
    private FrameLayout search_shop_recycler_view_holder_transaction_state_view;
    private TextView search_shop_recycler_view_holder_transaction_state_textview;

    private FrameLayout search_shop_recycler_view_holder_delivery_type_view;
    private TextView search_shop_recycler_view_holder_delivery_type_textview;

    private TextView search_shop_recycler_view_holder_titleview;
    private TextView search_shop_recycler_view_holder_priceview;
    private TextView search_shop_recycler_view_holder_infoview;

    /**
     * Overlay shown only for an AVAILABLE product whose quantity is zero or below.
     */
    private FrameLayout search_shop_recycler_view_holder_sold_out_view;
    /**
     * Overlay shown for every state other than AVAILABLE.
     */
    private FrameLayout search_shop_recycler_view_holder_unavailable_view;

    private FrameLayout search_shop_recycler_view_holder_bargain_view;
    private TextView search_shop_recycler_view_holder_bargain_textview;

    private FrameLayout search_shop_recycler_view_holder_comments_view;
    private TextView search_shop_recycler_view_holder_comments_textview;

    /**
     * Inflates with attachToRoot false so that the RecyclerView attaches the row itself. The
     * listener is assigned after construction, which is why onClick checks it for null.
     */
    public static SearchGlobalShopRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener listener)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.search_shop_recycler_view_holder, parent, false);
        SearchGlobalShopRecyclerViewHolder holder = new SearchGlobalShopRecyclerViewHolder(view, context, isStaticViewHolder);
        holder.genericViewHolderListener = listener;

        return holder;
    }

    public SearchGlobalShopRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder)
    {
        super(itemView, context, isStaticViewHolder);

        // The row view carries a fixed tag and is its own click target, so a tap anywhere on the
        // row reaches onClick.
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);

        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View view)
    {
        // Every field is looked up here once per holder; setViewHolder assumes all of them are
        // non-null, so each id must exist in the inflated layout.
        search_shop_recycler_view_holder_imageView_area = (LinearLayout) view.findViewById(R.id.search_shop_recycler_view_holder_imageView_area);
        search_shop_recycler_view_holder_imageView = (ImageView) view.findViewById(R.id.search_shop_recycler_view_holder_imageView);

        search_shop_recycler_view_holder_transaction_type_view = (FrameLayout) view.findViewById(R.id.search_shop_recycler_view_holder_transaction_type_view);
        search_shop_recycler_view_holder_transaction_type_textview = (TextView) view.findViewById(R.id.search_shop_recycler_view_holder_transaction_type_textview);

        search_shop_recycler_view_holder_transaction_state_view = (FrameLayout) view.findViewById(R.id.search_shop_recycler_view_holder_transaction_state_view);
        search_shop_recycler_view_holder_transaction_state_textview = (TextView) view.findViewById(R.id.search_shop_recycler_view_holder_transaction_state_textview);

        search_shop_recycler_view_holder_delivery_type_view = (FrameLayout) view.findViewById(R.id.search_shop_recycler_view_holder_delivery_type_view);
        search_shop_recycler_view_holder_delivery_type_textview = (TextView) view.findViewById(R.id.search_shop_recycler_view_holder_delivery_type_textview);

        search_shop_recycler_view_holder_titleview = (TextView) view.findViewById(R.id.search_shop_recycler_view_holder_titleview);
        search_shop_recycler_view_holder_priceview = (TextView) view.findViewById(R.id.search_shop_recycler_view_holder_priceview);
        search_shop_recycler_view_holder_infoview = (TextView) view.findViewById(R.id.search_shop_recycler_view_holder_infoview);

        search_shop_recycler_view_holder_sold_out_view = (FrameLayout) view.findViewById(R.id.search_shop_recycler_view_holder_sold_out_view);
        search_shop_recycler_view_holder_unavailable_view = (FrameLayout) view.findViewById(R.id.search_shop_recycler_view_holder_unavailable_view);

        search_shop_recycler_view_holder_bargain_view = (FrameLayout) view.findViewById(R.id.search_shop_recycler_view_holder_bargain_view);
        search_shop_recycler_view_holder_bargain_textview = (TextView) view.findViewById(R.id.search_shop_recycler_view_holder_bargain_textview);

        search_shop_recycler_view_holder_comments_view = (FrameLayout) view.findViewById(R.id.search_shop_recycler_view_holder_comments_view);
        search_shop_recycler_view_holder_comments_textview = (TextView) view.findViewById(R.id.search_shop_recycler_view_holder_comments_textview);
    }

    @Override
    public void setBindViewHolder(DataItemTypeProductData item, boolean selected)
    {
        // A non-static holder rebinds on every call, as recycling needs. A static holder binds
        // only until setViewHolder has run once; after that, later calls are ignored.
        if(!isStaticViewHolder)
        {
            setViewHolder(item, selected);
        }
        else
        {
            if(!isWorkSetViewHolder)
                setViewHolder(item, selected);
        }
    }

    @Override
    public void setViewHolder(DataItemTypeProductData item, boolean selected)
    {
        // Stored so that onClick can pass the current item to the listener.
        holderItem = item;

        {
            List<DataItemTypeImageData> images = item.getImages();
            // Only the first image is used. A null or empty list, a null first entry or a blank
            // path clears any pending Glide load on the recycled ImageView and hides the area, so
            // an old product's picture cannot show up.
            if(images != null && images.size() > 0)
            {
                DataItemTypeImageData imageData = images.get(0);
                // getPath() is trimmed directly, so a non-null image entry must have a non-null
                // path.
                if(imageData != null && !imageData.getPath().trim().equals(""))
                {
                    search_shop_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);
                    // The image is requested at 100 by 90 (passed through DHUtil.convertDp) and
                    // center-cropped, with a loading placeholder shown until it arrives.
                    Glide.with(mContext).load(imageData.getPath())
                            .placeholder(R.drawable.advertisement_banner_loading_image)
                            .override(DHUtil.convertDp(mContext, 100.0F), DHUtil.convertDp(mContext, 90.0F)).centerCrop()
                            .into(search_shop_recycler_view_holder_imageView);
                }
                else
                {
                    Glide.with(mContext).clear(search_shop_recycler_view_holder_imageView);
                    search_shop_recycler_view_holder_imageView_area.setVisibility(View.GONE);
                }
            }
            else
            {
                Glide.with(mContext).clear(search_shop_recycler_view_holder_imageView);
                search_shop_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        }

        // Both lookups cast mContext, so a holder created with an Activity or another
        // non-application context fails here with a ClassCastException.
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCode = ((MainApplication)mContext).getAppCodeData().getProduct();
        //거래방법
        StringBuilder transactionTypeSb = new StringBuilder();
        // Each label is wrapped in bold tags because every text below is set through
        // Html.fromHtml, not as plain text.
        transactionTypeSb.append("<b>");
        transactionTypeSb.append(productCode.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, item.getTransactionType(), currentLanguage));
        transactionTypeSb.append("</b>");

        StringBuilder transactionStateSb = new StringBuilder();
        transactionStateSb.append("<b>");
        transactionStateSb.append(productCode.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, item.getTransactionState(), currentLanguage));
        transactionStateSb.append("</b>");

        //배송타입
        StringBuilder deliveryTypeSb = new StringBuilder();
        deliveryTypeSb.append("<b>");
        deliveryTypeSb.append(productCode.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, item.getDeliveryType(), currentLanguage));
        deliveryTypeSb.append("</b>");

        //제목
        StringBuilder titleSb = new StringBuilder();
        titleSb.append(item.getTitle());

        //가격
        double price = Double.parseDouble(MMUtil.getCurrencyTypePrice(mContext, String.valueOf(item.getPrice()), item.getGlobal_currency_type()));
        StringBuilder priceSb = new StringBuilder();
        // The amount and the localized currency name go into one markup string, with a large bold
        // amount and a small bold unit.
        priceSb.append(MMUtil.amountExpression(price,
                ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                productCode.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, item.getCurrencyCode(), currentLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD,
                true));

        //카테고리 작성시간
        StringBuilder infoSb = new StringBuilder();
        infoSb.append("<b>");
        infoSb.append(productCode.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, item.getCategory(), currentLanguage));
        infoSb.append(" ");
        // A middle dot followed by the text-presentation variation selector separates the category
        // from the relative post time.
        infoSb.append("\u00B7\uFE0E");
        infoSb.append(" ");
        // The upload date is rendered relative to today using three formats from resources: a date
        // pattern, a time pattern and a day-difference pattern.
        infoSb.append(MMUtil.diffOfTodayToString(item.getUp_reg_date(),
                mContext.getString(R.string.common_date_format_yymmdd),
                mContext.getString(R.string.common_date_format_hhmm),
                mContext.getString(R.string.common_date_diff_day)));
        infoSb.append("</b>");

        // The type badge background is reset here only for the SELL and BUY codes; for any other
        // code the view keeps whatever background it last had, which may be the dim one from an
        // unavailable row.
        if(item.getTransactionType() == productCode.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"))
            search_shop_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);

        if(item.getTransactionType() == productCode.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY"))
            search_shop_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);

        // Only free shipping gets a delivery badge; every other delivery code hides it. In the
        // unavailable branch below, its background is dimmed but its visibility is left as set
        // here.
        if(item.getDeliveryType() == productCode.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING"))
        {
            search_shop_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
            search_shop_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        }
        else
        {
            search_shop_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }

        //매도타입
        if(item.getTransactionType() == productCode.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL"))
        {
            // For SELL items the bargain badge is always visible, with the text showing whether
            // bargaining is allowed. getBargain_yn() must be non-null because equals is called on
            // it.
            if(item.getBargain_yn().equals("Y"))
            {
                search_shop_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_product);
                search_shop_recycler_view_holder_bargain_view.setVisibility(View.VISIBLE);
                search_shop_recycler_view_holder_bargain_textview.setText(R.string.str_sell_stats_bargain);
            }
            else
            {
                search_shop_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_product);
                search_shop_recycler_view_holder_bargain_view.setVisibility(View.VISIBLE);
                search_shop_recycler_view_holder_bargain_textview.setText(R.string.str_sell_stats_regular);
            }
        }
        else
        {
            search_shop_recycler_view_holder_bargain_view.setVisibility(View.GONE);
            // The comments badge hidden here is decided again by the comment-count check just
            // below, so for non-SELL items that check sets its final visibility.
            search_shop_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }

        //상품 comments
        if(item.getComments() != 0)
        {
            search_shop_recycler_view_holder_comments_view.setBackgroundResource(R.drawable.rectangle_type_product);
            search_shop_recycler_view_holder_comments_view.setVisibility(View.VISIBLE);
            search_shop_recycler_view_holder_comments_textview.setText(R.string.str_sell_stats_comments);
        }
        else
        {
            search_shop_recycler_view_holder_comments_textview.setText("");
            search_shop_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }

        //판매중 일때
        if(item.getTransactionState() == productCode.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE"))
        {
            // Resets the full-strength colors and removes the image tint, undoing what the
            // unavailable branch applies to a recycled row.
            search_shop_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type14_color));
            search_shop_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type14_color));
            search_shop_recycler_view_holder_imageView.clearColorFilter();
            search_shop_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_product);

            search_shop_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);
            search_shop_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);

            // Stock only matters while the product is AVAILABLE. Quantity 3 hides the sold-out
            // overlay, and quantity 0 shows it.
            if(item.getQuantity() > 0)
            {
                search_shop_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            }
            else
            {
                search_shop_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }

            search_shop_recycler_view_holder_unavailable_view.setVisibility(View.GONE);
        }
        //거래중지 일때
        else
        {
            // Any state other than AVAILABLE greys the title and price, tints the image, dims all
            // three badge backgrounds, swaps the type badge for the state badge and hides the
            // bargain and comments badges, overriding what the earlier checks set.
            search_shop_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            search_shop_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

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

        // From API 24 on, the two-argument fromHtml with legacy mode is used; older devices only
        // have the single-argument form. Both branches fill the same six views.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            search_shop_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transactionTypeSb.toString(), Html.FROM_HTML_MODE_LEGACY));
            search_shop_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transactionStateSb.toString(), Html.FROM_HTML_MODE_LEGACY));
            search_shop_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(deliveryTypeSb.toString(), Html.FROM_HTML_MODE_LEGACY));
            search_shop_recycler_view_holder_titleview.setText(Html.fromHtml(titleSb.toString(), Html.FROM_HTML_MODE_LEGACY));
            search_shop_recycler_view_holder_priceview.setText(Html.fromHtml(priceSb.toString(), Html.FROM_HTML_MODE_LEGACY));
            search_shop_recycler_view_holder_infoview.setText(Html.fromHtml(infoSb.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            search_shop_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transactionTypeSb.toString()));
            search_shop_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transactionStateSb.toString()));
            search_shop_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(deliveryTypeSb.toString()));
            search_shop_recycler_view_holder_titleview.setText(Html.fromHtml(titleSb.toString()));
            search_shop_recycler_view_holder_priceview.setText(Html.fromHtml(priceSb.toString()));
            search_shop_recycler_view_holder_infoview.setText(Html.fromHtml(infoSb.toString()));
        }

        // Marks the holder as filled, so a static holder skips any later setBindViewHolder call.
        isWorkSetViewHolder = true;

        // Selection handling runs only after every view is filled; in this class the hook does
        // nothing.
        if(selected)
            onSelectedViewHolder();
    }

    @Override
    public void onClick(View view)
    {
        // ignore repeated taps within 600 ms
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL)
            return;

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The third argument is always 0 here; it does not carry the adapter position.
        if (genericViewHolderListener != null)
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
    }

    /**
     * Left empty: a selected row looks the same as an unselected one.
     */
    @Override
    public void onSelectedViewHolder()
    {

    }

    /**
     * Left empty, like onSelectedViewHolder, so deselection does not change the row either.
     */
    @Override
    public void onDeselectedViewHolder()
    {

    }
}
