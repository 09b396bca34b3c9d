/*
 * Binds one mall listing (DataItemTypeMallData) into a RecyclerView row. newInstance inflates the
 * layout, the constructor caches the child views and registers itself as click listener, and
 * setBindViewHolder routes each bind to setViewHolder. setViewHolder loads the first visual image
 * with Glide and formats the description, title and price as HTML. It then picks the badge label
 * and colours from the trade-state code, and lets the summed product quantity override that
 * choice. Code tables, the current language and the last click time all come from the application
 * object, which mContext must be.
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
import com.bumptech.glide.request.target.Target;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.MallCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeMallData;
import com.taldadex.durian.DataModule.DataItemTypeMallProductDetailData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class ShopMallRecyclerViewHolder extends GenericViewHolder<DataItemTypeMallData> implements View.OnClickListener {
    private ImageView shop_mall_recycler_view_holder_imageView; //물품 이미지 뷰
    private FrameLayout shop_mall_recycler_view_holder_delivery_type_view; //물품 타입표시 뷰
    private TextView shop_mall_recycler_view_holder_delivery_type_textview; //물품 타입표시 텍스트 뷰
    private TextView shop_mall_recycler_view_holder_descriptionview; //물품 설명 표시 뷰
    private TextView shop_mall_recycler_view_holder_titleview; //물품 제목 표시 뷰
    private TextView shop_mall_recycler_view_holder_priceview; //물품 금액 표시 뷰
    private FrameLayout shop_mall_recycler_view_holder_sold_out_view; //물품 거래완료 표시 뷰
    private FrameLayout shop_mall_recycler_view_holder_unavailable_view; //물품 거래불가 표시 뷰

    /**
     * Inflates without attaching to parent, since RecyclerView attaches the row itself. The
     * listener is stored only after construction, so the constructor never sees it.
     */
    public static ShopMallRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStatic, GenericViewHolderListener genericViewHolderListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_mall_recycler_view_holder, parent, false);
        ShopMallRecyclerViewHolder shopMallRecyclerViewHolder = new ShopMallRecyclerViewHolder(view, context, isStatic);
        shopMallRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return shopMallRecyclerViewHolder;
    }

    public ShopMallRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);

        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);

        // Child views are looked up once here and reused on every later bind instead of searching
        // the view tree again.
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        shop_mall_recycler_view_holder_imageView = (ImageView) itemView.findViewById(R.id.shop_mall_recycler_view_holder_imageView);
        shop_mall_recycler_view_holder_delivery_type_view = (FrameLayout) itemView.findViewById(R.id.shop_mall_recycler_view_holder_delivery_type_view);
        shop_mall_recycler_view_holder_delivery_type_textview = (TextView) itemView.findViewById(R.id.shop_mall_recycler_view_holder_delivery_type_textview);
        shop_mall_recycler_view_holder_descriptionview = (TextView) itemView.findViewById(R.id.shop_mall_recycler_view_holder_descriptionview);
        shop_mall_recycler_view_holder_titleview = (TextView) itemView.findViewById(R.id.shop_mall_recycler_view_holder_titleview);
        shop_mall_recycler_view_holder_priceview = (TextView) itemView.findViewById(R.id.shop_mall_recycler_view_holder_priceview);
        shop_mall_recycler_view_holder_sold_out_view = (FrameLayout) itemView.findViewById(R.id.shop_mall_recycler_view_holder_sold_out_view);
        shop_mall_recycler_view_holder_unavailable_view = (FrameLayout) itemView.findViewById(R.id.shop_mall_recycler_view_holder_unavailable_view);
    }

    @Override
    public void setBindViewHolder(DataItemTypeMallData holderItem, boolean isSelected) {
        // A non-static holder rebinds on every call. A static one binds only once: setViewHolder
        // sets isWorkSetViewHolder to true at its end, so later calls skip it.
        if (!isStaticViewHolder) {
            setViewHolder(holderItem, isSelected);
        } else {
            if(!isWorkSetViewHolder)
                setViewHolder(holderItem, isSelected);
        }
    }

    @Override
    public void setViewHolder(DataItemTypeMallData holderItem, boolean isSelected) {
        // Kept so onClick can hand the bound item to the listener.
        this.holderItem = holderItem;

        List<DataItemTypeImageData> dataList = holderItem.getVisialImages();
        // Clearing Glide when the image list is missing or empty, or the first path is blank,
        // stops a recycled row from keeping the previous item's picture. Only the first image is
        // ever shown.
        if(dataList == null || dataList.size() <= 0 ) {
            Glide.with(mContext).clear(shop_mall_recycler_view_holder_imageView);
        }  else {
            DataItemTypeImageData data = dataList.get(0);
            if (data == null || data.getPath().trim().equals("")) {
                Glide.with(mContext).clear(shop_mall_recycler_view_holder_imageView);
            } else {
                // SIZE_ORIGINAL asks Glide for the source resolution, and centerCrop then fills
                // the ImageView. The placeholder shows while the load runs.
                Glide.with(mContext).load(data.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .centerCrop()
                        .into(shop_mall_recycler_view_holder_imageView);
            }
        }

        // The cast requires mContext to be the MainApplication instance; any other Context throws
        // ClassCastException here.
        MainApplication mainApplication = (MainApplication) mContext;
        String language = mainApplication.getCurrentLanguage();
        ProductCodeData productCodeData = mainApplication.getAppCodeData().getProduct();
        MallCodeData mallCodeData = mainApplication.getAppCodeData().getMall();

        StringBuilder description = new StringBuilder();
        description.append(holderItem.getDescription());
        StringBuilder title = new StringBuilder();
        title.append(holderItem.getTitle());
        StringBuilder price = new StringBuilder();
        // MMUtil.amountExpression builds the price from the amount, the localized name of the
        // currency code in the current language, and the bold size constants. The result goes
        // through Html.fromHtml below, so it may carry markup.
        price.append(MMUtil.amountExpression(holderItem.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD, productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, holderItem.getCurrencyCode(), language), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        StringBuilder deliveryType = new StringBuilder();
        // The background and visibility set on the badge frame here do not last: the trade-state
        // block below sets both in each of its branches, so that block decides what the badge
        // finally shows.
        if (holderItem.getDeliveryType() == mallCodeData.getCode(ApplicationCommonData.MALL_DELIVERY_TYPE, "FREE-SHIPPING")) {
            shop_mall_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_delivery_type_nft);
            shop_mall_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
            deliveryType.append("<b>").append("\ud310\ub9e4\uc911").append("</b>");
        } else {
            shop_mall_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }

        StringBuilder transactionState = new StringBuilder();
        // AVAILABLE keeps normal text colours, clears the image tint and uses the product badge
        // background with the first label. Any other state code gets grey text, a dim image
        // filter, a dim badge and the second label. The label text goes into the delivery-type
        // badge's text view.
        if (holderItem.getTransactionState() == mallCodeData.getCode(ApplicationCommonData.MALL_TRADE_STATE, "AVAILABLE")) {
            transactionState.append("<b>").append("\ud310\ub9e4\uc911").append("</b>");
            shop_mall_recycler_view_holder_descriptionview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type10));
            shop_mall_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_mall_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_mall_recycler_view_holder_imageView.clearColorFilter();
            shop_mall_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_delivery_type_product);
            shop_mall_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        } else {
            transactionState.append("<b>").append("\ud310\ub9e4\uc644\ub8cc").append("</b>");
            shop_mall_recycler_view_holder_descriptionview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_mall_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_mall_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_mall_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            shop_mall_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_delivery_type_dim);
            shop_mall_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        }

        // The summed quantity can override an AVAILABLE state. For example, products with
        // quantities 2 and 0 sum to 2 and the styling above stands. No products, or all zeros, sum
        // to 0 and the row is restyled as finished. Any exception here is printed and leaves the
        // state-based styling in place.
        try {
            int quantity = 0;
            if (holderItem != null && holderItem.getProducts() != null && holderItem.getProducts().size() > 0) {
                for (int i = 0; i < holderItem.getProducts().size(); i++) {
                    DataItemTypeMallProductDetailData sellerMallSelectDetailProduct = holderItem.getProducts().get(i);
                    quantity += sellerMallSelectDetailProduct.getQuantity();
                }
            }
            MMUtil.e_log("quantity :: " + quantity);
            if (quantity <= 0) {
                // A fresh builder replaces the label rather than appending to it, so the badge
                // shows a single label.
                transactionState = new StringBuilder();
                transactionState.append("<b>").append("\ud310\ub9e4\uc644\ub8cc").append("</b>");
                shop_mall_recycler_view_holder_descriptionview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                shop_mall_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                shop_mall_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                shop_mall_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
                shop_mall_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_delivery_type_dim);
                shop_mall_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From API 24 the overload with a mode flag is used; older releases only have the
        // one-argument fromHtml. Description and title are also parsed as HTML, so any markup
        // inside them is rendered rather than shown literally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shop_mall_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(transactionState.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_mall_recycler_view_holder_descriptionview.setText(Html.fromHtml(description.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_mall_recycler_view_holder_titleview.setText(Html.fromHtml(title.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_mall_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            shop_mall_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(transactionState.toString()));
            shop_mall_recycler_view_holder_descriptionview.setText(Html.fromHtml(description.toString()));
            shop_mall_recycler_view_holder_titleview.setText(Html.fromHtml(title.toString()));
            shop_mall_recycler_view_holder_priceview.setText(Html.fromHtml(price.toString()));
        }

        // Set only after a full bind; a static holder relies on it to skip later binds.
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
        // The last click time is stored on MainApplication, so every holder using that application
        // shares it. A click that arrives sooner than MIN_CLICK_INTERVAL after the last accepted
        // one is dropped and does not reset the timer.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if (genericViewHolderListener != null) {
            // Passes this holder, the last bound item and a fixed 0 as the third argument.
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }
}
