/*
 * Binds one OTC product listing (DataItemTypeProductData) into a RecyclerView row, using the same
 * create, cache-views, bind and throttled-click flow as the mall holder. setViewHolder hides the
 * image area when there is no usable first image, and otherwise loads that image with Glide at a
 * fixed override size. Each badge label (trade type, trade state, delivery type, category) is the
 * localized name of the item's code from the product code table in the current language, wrapped
 * in bold HTML. The trade-state code then decides which badges and overlays are visible, and
 * quantity decides the sold-out overlay for available items.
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

public class ShopOTCRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductData> implements View.OnClickListener {
    private LinearLayout shop_otc_recycler_view_holder_imageView_area; //물품 이미지 영역
    private ImageView shop_otc_recycler_view_holder_imageView; //물품 이미지 뷰
    private FrameLayout shop_otc_recycler_view_holder_transaction_type_view; //물품 타입표시 뷰
    private TextView shop_otc_recycler_view_holder_transaction_type_textview; //물품 타입표시 텍스트 뷰
    private FrameLayout shop_otc_recycler_view_holder_transaction_state_view; //물품 상태 표시 뷰
    private TextView shop_otc_recycler_view_holder_transaction_state_textview; //물품 상태 표시 텍스트 뷰
    private FrameLayout shop_otc_recycler_view_holder_delivery_type_view; //물품 배송 표시 뷰
    private TextView shop_otc_recycler_view_holder_delivery_type_textview; //물품 배송 표시 텍스트 뷰
    private TextView shop_otc_recycler_view_holder_titleview; //물품 제목 표시 뷰
    private TextView shop_otc_recycler_view_holder_priceview; //물품 금액 표시 뷰
    private TextView shop_otc_recycler_view_holder_infoview; //물품 작성 정보 표시 뷰
    private FrameLayout shop_otc_recycler_view_holder_sold_out_view; //물품 거래완료 표시 뷰
    private FrameLayout shop_otc_recycler_view_holder_unavailable_view; //물품 거래불가 표시 뷰

    /**
     * Inflates with attachToRoot false, and sets the listener only after construction, so nothing
     * in the constructor may rely on genericViewHolderListener.
     */
    public static ShopOTCRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStatic, GenericViewHolderListener genericViewHolderListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_otc_recycler_view_holder, parent, false);
        ShopOTCRecyclerViewHolder shopOTCRecyclerViewHolder = new ShopOTCRecyclerViewHolder(view, context, isStatic);
        shopOTCRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return shopOTCRecyclerViewHolder;
    }

    public ShopOTCRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);

        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);

        // Child views are looked up once here and reused on every later bind.
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        shop_otc_recycler_view_holder_imageView_area = (LinearLayout) itemView.findViewById(R.id.shop_otc_recycler_view_holder_imageView_area);
        shop_otc_recycler_view_holder_imageView = (ImageView) itemView.findViewById(R.id.shop_otc_recycler_view_holder_imageView);
        shop_otc_recycler_view_holder_transaction_type_view = (FrameLayout) itemView.findViewById(R.id.shop_otc_recycler_view_holder_transaction_type_view);
        shop_otc_recycler_view_holder_transaction_type_textview = (TextView) itemView.findViewById(R.id.shop_otc_recycler_view_holder_transaction_type_textview);
        shop_otc_recycler_view_holder_transaction_state_view = (FrameLayout) itemView.findViewById(R.id.shop_otc_recycler_view_holder_transaction_state_view);
        shop_otc_recycler_view_holder_transaction_state_textview = (TextView) itemView.findViewById(R.id.shop_otc_recycler_view_holder_transaction_state_textview);
        shop_otc_recycler_view_holder_delivery_type_view = (FrameLayout) itemView.findViewById(R.id.shop_otc_recycler_view_holder_delivery_type_view);
        shop_otc_recycler_view_holder_delivery_type_textview = (TextView) itemView.findViewById(R.id.shop_otc_recycler_view_holder_delivery_type_textview);
        shop_otc_recycler_view_holder_titleview = (TextView) itemView.findViewById(R.id.shop_otc_recycler_view_holder_titleview);
        shop_otc_recycler_view_holder_priceview = (TextView) itemView.findViewById(R.id.shop_otc_recycler_view_holder_priceview);
        shop_otc_recycler_view_holder_infoview = (TextView) itemView.findViewById(R.id.shop_otc_recycler_view_holder_infoview);
        shop_otc_recycler_view_holder_sold_out_view = (FrameLayout) itemView.findViewById(R.id.shop_otc_recycler_view_holder_sold_out_view);
        shop_otc_recycler_view_holder_unavailable_view = (FrameLayout) itemView.findViewById(R.id.shop_otc_recycler_view_holder_unavailable_view);
    }

    @Override
    public void setBindViewHolder(DataItemTypeProductData holderItem, boolean isSelected) {
        // A non-static holder rebinds on every call. A static one binds only until setViewHolder
        // has completed once and set isWorkSetViewHolder.
        if (!isStaticViewHolder) {
            setViewHolder(holderItem, isSelected);
        } else {
            if(!isWorkSetViewHolder)
                setViewHolder(holderItem, isSelected);
        }
    }

    @Override
    public void setViewHolder(DataItemTypeProductData holderItem, boolean isSelected) {
        // Kept so onClick can pass the bound item to the listener.
        this.holderItem = holderItem;

        List<DataItemTypeImageData> dataList = holderItem.getImages();
        // Unlike the mall row, a missing list, an empty list or a blank first path collapses the
        // whole image area to GONE as well as clearing Glide, so the text takes up the space.
        if(dataList == null || dataList.size() <= 0 ) {
            Glide.with(mContext).clear(shop_otc_recycler_view_holder_imageView);
            shop_otc_recycler_view_holder_imageView_area.setVisibility(View.GONE);
        }  else {
            DataItemTypeImageData data = dataList.get(0);
            if (data == null || data.getPath().trim().equals("")) {
                Glide.with(mContext).clear(shop_otc_recycler_view_holder_imageView);
                shop_otc_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            } else {
                // The area must be made visible again here, because a recycled row may have had it
                // hidden by a previous item.
                shop_otc_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);
                // The request size is 100 by 90, each passed through DHUtil.convertDp, as width
                // and height; centerCrop then fills the view.
                Glide.with(mContext).load(data.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 100.0f), DHUtil.convertDp(mContext, 90.0f))
                        .centerCrop()
                        .into(shop_otc_recycler_view_holder_imageView);
            }
        }

        // The cast requires mContext to be the MainApplication instance; any other Context throws
        // ClassCastException here.
        MainApplication mainApplication = (MainApplication) mContext;
        String language = mainApplication.getCurrentLanguage();
        ProductCodeData productCodeData = mainApplication.getAppCodeData().getProduct();

        StringBuilder transactionType = new StringBuilder();
        // Each label is the code table's local name for the item's code in the current language.
        // The bold tags are rendered by fromHtml below.
        transactionType.append("<b>").append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, holderItem.getTransactionType(), language)).append("</b>");

        StringBuilder transactionState = new StringBuilder();
        transactionState.append("<b>").append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, holderItem.getTransactionState(), language)).append("</b>");

        StringBuilder deliveryType = new StringBuilder();
        deliveryType.append("<b>").append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, holderItem.getDeliveryType(), language)).append("</b>");

        StringBuilder title = new StringBuilder();
        title.append(holderItem.getTitle());
        StringBuilder price = new StringBuilder();
        // The price uses the same MMUtil.amountExpression call and constants as the mall row, with
        // the localized currency name.
        price.append(MMUtil.amountExpression(holderItem.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, holderItem.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));
        StringBuilder info = new StringBuilder();
        // The info line is the category name, a middle-dot separator, then
        // MMUtil.diffOfTodayToString applied to the posted date with the date, time and
        // day-difference format strings.
        info.append("<b>").append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, holderItem.getCategory(), language)).append(" \u00b7\ufe0e ").append(MMUtil.diffOfTodayToString(holderItem.getPostedDate(), mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day))).append("</b>");

        // Only the SELL and BUY codes set a background. Any other trade-type code leaves whatever
        // background the recycled view already had.
        if (holderItem.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            shop_otc_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_6);
        } else if (holderItem.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            shop_otc_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_7);
        }

        // The free-shipping code shows the delivery badge; any other delivery code hides it. The
        // not-available branch below recolours this badge but does not change its visibility.
        if (holderItem.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
            shop_otc_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_free_shipping);
            shop_otc_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        } else {
            shop_otc_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }


        // AVAILABLE keeps normal colours and shows the type badge instead of the state badge. Any
        // other state dims the title, price, image and all three badges, swaps the type badge for
        // the state badge, and shows only the unavailable overlay. Both branches set every
        // overlay's visibility, so a recycled row never carries an overlay over from its previous
        // item.
        if (holderItem.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
            shop_otc_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_otc_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_otc_recycler_view_holder_imageView.clearColorFilter();
            shop_otc_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_available);

            shop_otc_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);
            shop_otc_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);


            // A quantity of zero or less counts as sold out. For example, AVAILABLE with quantity
            // 0 keeps normal colours but shows the sold-out overlay.
            if(holderItem.getQuantity() > 0) {
                shop_otc_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            } else {
                shop_otc_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }
            shop_otc_recycler_view_holder_unavailable_view.setVisibility(View.GONE);
        } else {
            shop_otc_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_otc_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_otc_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            shop_otc_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_dim);
            shop_otc_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_type_dim);
            shop_otc_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);

            shop_otc_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
            shop_otc_recycler_view_holder_transaction_state_view.setVisibility(View.VISIBLE);
            shop_otc_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            shop_otc_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);
        }

        // From API 24 the overload with a mode flag is used; older releases only have the
        // one-argument fromHtml. The title is also parsed as HTML, so any markup inside it is
        // rendered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shop_otc_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transactionType.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_otc_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transactionState.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_otc_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(deliveryType.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_otc_recycler_view_holder_titleview.setText(Html.fromHtml(title.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_otc_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_otc_recycler_view_holder_infoview.setText(Html.fromHtml(info.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            shop_otc_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transactionType.toString()));
            shop_otc_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transactionState.toString()));
            shop_otc_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(deliveryType.toString()));
            shop_otc_recycler_view_holder_titleview.setText(Html.fromHtml(title.toString()));
            shop_otc_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString()));
            shop_otc_recycler_view_holder_infoview.setText(Html.fromHtml(info.toString()));
        }

        // Set only after a full bind; a static holder uses it to skip later binds.
        isWorkSetViewHolder = true;
        if (isSelected) {
            onSelectedViewHolder();
        }
    }

    /**
     * Selection has no visual effect in this holder; both hooks are empty.
     */
    @Override
    public void onDeselectedViewHolder() {
    }

    @Override
    public void onSelectedViewHolder() {
    }

    @Override
    public void onClick(View view) {
        // The last click time is stored on MainApplication and shared by every holder using it. A
        // click that arrives sooner than MIN_CLICK_INTERVAL after the last accepted one is dropped
        // and does not reset the timer.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (genericViewHolderListener != null) {
            // The third argument is always 0 here rather than an adapter position.
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }
}
