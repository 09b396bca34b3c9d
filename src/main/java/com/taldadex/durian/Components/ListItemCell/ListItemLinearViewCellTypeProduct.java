/*
 * Builds a list cell for a product that has an image, a title, a per-unit price and a quantity
 * counter. Unlike the global cell, it builds no option rows, has no minimum-quantity rule and does
 * no currency conversion. The constructor keeps the listener and runs initView, which binds the
 * views, seeds the counter, loads the first image and renders the text. Both counter callbacks
 * write the new quantity into listCellItem, re-render the price and report to the listener with
 * code 100.
 */
package com.taldadex.durian.Components.ListItemCell;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonPurchaseCounter;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class ListItemLinearViewCellTypeProduct extends GenericListItemCell<ShoppingProductListData> implements View.OnClickListener, CommonPurchaseCounter.CommonPurchaseCounterListener {

    private LinearLayout list_item_linear_view_cell_type_shopping_product_imageView_area;
    private ImageView list_item_linear_view_cell_type_shopping_product_imageView;
    private TextView list_item_linear_view_cell_type_shopping_product_title_textview;
    private CommonPurchaseCounter list_item_linear_view_cell_type_shopping_product_count_view;
    private TextView list_item_linear_view_cell_type_shopping_product_price_textview;

    /**
     * The listener is used only if the superclass constructor left genericListItemCellListener
     * null. It is set before initView so the counter callbacks can reach it.
     */
    public ListItemLinearViewCellTypeProduct(Context context, ShoppingProductListData item, GenericListItemCellListener listener) {
        super(context, item);

        if(genericListItemCellListener == null){
            genericListItemCellListener = listener;
        }

        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflateView = inflater.inflate(R.layout.list_item_linear_view_cell_type_product, this, true);

        list_item_linear_view_cell_type_shopping_product_imageView_area = (LinearLayout)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_imageView_area);
        list_item_linear_view_cell_type_shopping_product_imageView = (ImageView)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_imageView);
        list_item_linear_view_cell_type_shopping_product_title_textview = (TextView)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_title_textview);
        list_item_linear_view_cell_type_shopping_product_count_view = (CommonPurchaseCounter)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_count_view);
        list_item_linear_view_cell_type_shopping_product_price_textview = (TextView)inflateView.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_price_textview);

        DataItemTypeProductDetailData itemTypeProductDetailData = listCellItem.getItem();
        list_item_linear_view_cell_type_shopping_product_count_view.setCommonPurchaseCounterListener(this);
        // The counter is seeded with the stock and the item's current quantity only. No minimum is
        // passed here.
        list_item_linear_view_cell_type_shopping_product_count_view.setInitPurchaseCounter( itemTypeProductDetailData.getQuantity(),listCellItem.getItemQuantity());

        List<DataItemTypeImageData> imagePathList = itemTypeProductDetailData.getImages();
        // Only the first image is used. Its path must not be null, since trim() is called on it; a
        // blank path is treated like no image.
        if(imagePathList != null && imagePathList.size() > 0) {
            DataItemTypeImageData imageData = imagePathList.get(0);

            if (imageData != null && !imageData.getPath().trim().equals("")) {
                list_item_linear_view_cell_type_shopping_product_imageView_area.setVisibility(View.VISIBLE);
                // The area is made visible and the image loads with a placeholder. It is resized
                // to 200 by 64 dp and center-cropped.
                Glide.with(mContext).load(imageData.getPath()).placeholder(R.drawable.advertisement_banner_loading_image).override(DHUtil.convertDp(mContext, 200), DHUtil.convertDp(mContext, 64)).centerCrop().into(list_item_linear_view_cell_type_shopping_product_imageView);
            } else {
                // Clearing cancels any Glide request bound to the view before the area is hidden.
                Glide.with(mContext).clear(list_item_linear_view_cell_type_shopping_product_imageView);
                list_item_linear_view_cell_type_shopping_product_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide.with(mContext).clear(list_item_linear_view_cell_type_shopping_product_imageView);
            list_item_linear_view_cell_type_shopping_product_imageView_area.setVisibility(View.GONE);
        }

        StringBuilder shoppingProductTitle = new StringBuilder();
        shoppingProductTitle.append(itemTypeProductDetailData.getTitle());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            list_item_linear_view_cell_type_shopping_product_title_textview.setText(Html.fromHtml(shoppingProductTitle.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            list_item_linear_view_cell_type_shopping_product_title_textview.setText(Html.fromHtml(shoppingProductTitle.toString()));
        }
        setShoppingProductUnitPrice();
    }
    /**
     * mContext must be the MainApplication instance for these casts. The raw item price is
     * formatted with the localized currency name as is, without the conversion step the global
     * cell applies.
     */
    private void setShoppingProductUnitPrice(){
        String mCurrentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        DataItemTypeProductDetailData itemTypeProductDetailData = listCellItem.getItem();

        double pricePerUnit  = itemTypeProductDetailData.getPrice();

        StringBuilder shoppingProductPrice = new StringBuilder();
        shoppingProductPrice.append(MMUtil.amountExpression(
            pricePerUnit,
            ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG,
            productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE,itemTypeProductDetailData.getCurrencyCode(),mCurrentLanguage),
            ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
            true
            ));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            list_item_linear_view_cell_type_shopping_product_price_textview.setText(Html.fromHtml(shoppingProductPrice.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            list_item_linear_view_cell_type_shopping_product_price_textview.setText(Html.fromHtml(shoppingProductPrice.toString()));
        }
    }

    @Override
    public void onClick(View v) {
        long currentClickTime= SystemClock.elapsedRealtime();
        long elapsedTime=currentClickTime-((MainApplication)mContext).getLastClickTime();
        if(elapsedTime<ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
    }

    /**
     * The reported minimum is ignored; only the quantity is stored before the price refresh and
     * the code 100 notification.
     */
    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter view, int min_quantity, int quantity) {
        listCellItem.setItemQuantity(quantity);
        setShoppingProductUnitPrice();

        if(genericListItemCellListener != null){
            genericListItemCellListener.onClickListItemLinearViewCell(this, listCellItem, 100);
        }
    }

    /**
     * This overload has the same effect as the three-argument one: it stores the quantity,
     * refreshes the price and reports with code 100.
     */
    @Override
    public void onReturnPurchaseCounter(CommonPurchaseCounter view, int quantity) {
        listCellItem.setItemQuantity(quantity);
        setShoppingProductUnitPrice();

        if(genericListItemCellListener != null){
            genericListItemCellListener.onClickListItemLinearViewCell(this, listCellItem, 100);
        }
    }
}
