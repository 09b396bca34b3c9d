/*
 * Builds one purchasable product row from a ShoppingProductListData: the product image, title,
 * unit price and a purchase counter bounded by a minimum and maximum quantity. initView works out
 * the bounds from the product detail and marks the row unavailable when they conflict. It then
 * sets up the counter, fills the image and title, and finally draws the price. The counter reports
 * each change back through onReturnPurchaseCounter, which writes the new quantity and minimum into
 * the row's data, redraws the price and notifies the listener with action code 100. The
 * MainApplication click debounce is shared with the other cells.
 */
package com.taldadex.durian.Components.ListItemCell;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.CommonViews.CommonShoppingPurchaseCounter;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.Data.ShoppingProductListData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductDetailData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class ListItemLinearViewCellTypeShoppingProduct extends GenericListItemCell<ShoppingProductListData> implements View.OnClickListener, CommonShoppingPurchaseCounter.CommonPurchaseCounterListener {
    private LinearLayout list_item_linear_view_cell_type_shopping_product_imageView_area;
    private ImageView list_item_linear_view_cell_type_shopping_product_imageView;
    private TextView list_item_linear_view_cell_type_shopping_product_title_textview;
    private CommonShoppingPurchaseCounter list_item_linear_view_cell_type_shopping_product_count_view;
    private TextView list_item_linear_view_cell_type_shopping_product_price_textview;
    private TextView list_item_linear_view_cell_type_shopping_product_minimum_textview;
    private TextView list_item_linear_view_cell_type_shopping_product_maximum_textview;

    /**
     * Made visible only when the computed minimum exceeds the available quantity; otherwise it
     * keeps its layout visibility.
     */
    private FrameLayout list_item_linear_view_cell_type_shopping_product_unavailable_view;

    public ListItemLinearViewCellTypeShoppingProduct(Context context, ShoppingProductListData listCellItem, GenericListItemCellListener genericListItemCellListener) {
        super(context, listCellItem);

        // As in the other cells, a listener already set by the superclass constructor is kept; the
        // argument is used only when the field is null.
        if(this.genericListItemCellListener == null)
            this.genericListItemCellListener = genericListItemCellListener;

        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_linear_view_cell_type_shopping_product, this, true);
        list_item_linear_view_cell_type_shopping_product_imageView_area = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_imageView_area);

        list_item_linear_view_cell_type_shopping_product_imageView      = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_imageView);

        list_item_linear_view_cell_type_shopping_product_title_textview = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_title_textview);
        list_item_linear_view_cell_type_shopping_product_count_view     = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_count_view);
        list_item_linear_view_cell_type_shopping_product_price_textview = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_price_textview);

        list_item_linear_view_cell_type_shopping_product_minimum_textview = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_minimum_textview);
        list_item_linear_view_cell_type_shopping_product_maximum_textview = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_maximum_textview);

        list_item_linear_view_cell_type_shopping_product_unavailable_view = view.findViewById(R.id.list_item_linear_view_cell_type_shopping_product_unavailable_view);

        // The item must be present, since every later step reads quantities, images, title and
        // price from it.
        DataItemTypeProductDetailData productDetailDatum = this.listCellItem.getItem();

        // Logs the product's available quantity and the row's currently selected quantity through
        // MMUtil.e_log.
        MMUtil.e_log("??? :: " + productDetailDatum.getQuantity());
        MMUtil.e_log("??? :: " + this.listCellItem.getItemQuantity());

        int maxQuantity  = productDetailDatum.getQuantity();
        // A minimum of 0 means the product defines none, so the minimum falls back to the full
        // quantity. For example, quantity 5 with minimum 2 gives a range of 2..5, while quantity 5
        // with minimum 0 gives 5..5.
        int minQuantity = productDetailDatum.getMinQuantity() != 0 ? productDetailDatum.getMinQuantity() : productDetailDatum.getQuantity();

        // With minimum 10 and quantity 4, the unavailable overlay is shown, a toast warns of
        // insufficient stock and the selected quantity is forced to 4. With quantity 0 and minimum
        // 0, the minimum also becomes 0. That case skips the first branch and only shows the
        // toast, with no overlay.
        if(minQuantity > maxQuantity){
            list_item_linear_view_cell_type_shopping_product_unavailable_view.setVisibility(VISIBLE);
            Toast.makeText(mContext, mContext.getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG).show();
            this.listCellItem.setItemQuantity(maxQuantity);
        } else if(maxQuantity == 0){
            Toast.makeText(mContext, mContext.getString(R.string.common_product_shpping_purchase_counter_insufficient_quantity), Toast.LENGTH_LONG).show();
        }

        // The counter is given this cell as its listener and then initialised with the computed
        // minimum, the available quantity as maximum, and the row's currently selected quantity.
        list_item_linear_view_cell_type_shopping_product_count_view.setCommonPurchaseCounterListener(this);
        list_item_linear_view_cell_type_shopping_product_count_view.setInitPurchaseCounter(minQuantity, productDetailDatum.getQuantity(), this.listCellItem.getItemQuantity());

        // The minimum label shows the computed minimum, which may be the fallback, while the
        // maximum label shows the raw available quantity.
        list_item_linear_view_cell_type_shopping_product_minimum_textview.setText(mContext.getString(R.string.common_product_shpping_purchase_counter_minimum) + " " + String.valueOf(minQuantity));
        list_item_linear_view_cell_type_shopping_product_maximum_textview.setText(mContext.getString(R.string.common_product_shpping_purchase_counter_maximum) + String.valueOf(productDetailDatum.getQuantity()));

        List<DataItemTypeImageData> dataItemTypeImageDataList = productDetailDatum.getImages();
        // The image area is shown only when the first image exists and has a non-blank path; the
        // image is drawn within 200×64 dp using fit-center, with a loading placeholder.
        if(dataItemTypeImageDataList != null && dataItemTypeImageDataList.size() > 0){
            DataItemTypeImageData dataItemTypeImageDatum = dataItemTypeImageDataList.get(0);
            if(dataItemTypeImageDatum != null && !dataItemTypeImageDatum.getPath().trim().equals("")){
                list_item_linear_view_cell_type_shopping_product_imageView_area.setVisibility(VISIBLE);
                Glide.with(mContext).load(dataItemTypeImageDatum.getPath()).placeholder(R.drawable.advertisement_banner_loading_image).override(DHUtil.convertDp(mContext, 200.0f), DHUtil.convertDp(mContext, 64.0f)).fitCenter().into(list_item_linear_view_cell_type_shopping_product_imageView);
            } else {
                // Glide's clear cancels any pending load on this ImageView before the area is
                // hidden.
                Glide.with(mContext).clear(list_item_linear_view_cell_type_shopping_product_imageView);
                list_item_linear_view_cell_type_shopping_product_imageView_area.setVisibility(GONE);
            }
        } else {
            Glide.with(mContext).clear(list_item_linear_view_cell_type_shopping_product_imageView);
            list_item_linear_view_cell_type_shopping_product_imageView_area.setVisibility(GONE);
        }

        StringBuilder titleStringBuilder = new StringBuilder();
        // The title is rendered as HTML, so any markup or entities in the product title are
        // interpreted rather than shown literally.
        titleStringBuilder.append(productDetailDatum.getTitle());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list_item_linear_view_cell_type_shopping_product_title_textview.setText(Html.fromHtml(titleStringBuilder.toString(), 0));
        } else {
            list_item_linear_view_cell_type_shopping_product_title_textview.setText(Html.fromHtml(titleStringBuilder.toString()));
        }

        // The price is drawn last, after the counter has been set up; onReturnPurchaseCounter
        // redraws it with the same method.
        setShoppingProductUnitPrice();
    }

    /**
     * Shows getPrice() for the item. The chosen quantity is not multiplied in. It is rerun after
     * every counter change.
     */
    private void setShoppingProductUnitPrice(){
        // The currency label is the localised name that ProductCodeData gives for the item's
        // currency code in the app's current language.
        String currentLanguage = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData product = ((MainApplication)mContext).getAppCodeData().getProduct();
        DataItemTypeProductDetailData productDetailDatum = this.listCellItem.getItem();

        double price = productDetailDatum.getPrice();

        StringBuilder priceStringBuilder = new StringBuilder();
        // The amount, its type constant, the currency label, a unit type constant and a true flag
        // are passed to MMUtil.amountExpression, which returns the text that is then parsed as
        // HTML.
        priceStringBuilder.append(MMUtil.amountExpression(price, ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG, product.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, productDetailDatum.getCurrencyCode(), currentLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list_item_linear_view_cell_type_shopping_product_price_textview.setText(Html.fromHtml(priceStringBuilder.toString(), 0));
        } else {
            list_item_linear_view_cell_type_shopping_product_price_textview.setText(Html.fromHtml(priceStringBuilder.toString()));
        }
    }

    /**
     * Accepted clicks only record the shared last-click time, which still holds back quick clicks
     * on other cells for MIN_CLICK_INTERVAL.
     */
    @Override
    public void onClick(View v) {
        if(SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
    }

    @Override
    public void onReturnPurchaseCounter(CommonShoppingPurchaseCounter commonShoppingPurchaseCounter, int minQuantity, int quantity) {
        // Quantity and minimum are written back into the row's data before the price is redrawn
        // and before the listener hears of it, so the listener reads the updated values.
        this.listCellItem.setItemQuantity(quantity);
        this.listCellItem.setItemMinQuantity(minQuantity);
        setShoppingProductUnitPrice();

        // Action code 100 signals a quantity change from the counter, unlike the 0 and 2 click
        // codes used by the reply cell.
        if (this.genericListItemCellListener != null)
            this.genericListItemCellListener.onClickListItemLinearViewCell(this, this.listCellItem, 100);
    }
}
