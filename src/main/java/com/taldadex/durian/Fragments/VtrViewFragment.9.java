package com.taldadex.durian.Fragments;

import android.animation.ValueAnimator;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.CommonViews.CommonErrorView;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.Dialog.AlertDialog;
import com.taldadex.durian.Dialog.InformationDialog;
import com.taldadex.durian.Dialog.ProductPaymentDialog;
import com.taldadex.durian.Dialog.SendImageDialog;
import com.taldadex.durian.Dialog.TransactionEditViewDialog;
import com.taldadex.durian.Dialog.WalletDepositDialog;
import com.taldadex.durian.Dialog.addCostPaymentDialog;
import com.taldadex.durian.Fragments.RecyclerAdapter.GenericFragmentRecyclerViewAdapter;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.Popup.IOnFocusListenable;
import com.taldadex.durian.R;
import java.util.Date;
import java.util.List;

/**
 * Screen for a transaction tied to a product. The part here fills the expandable product-info area
 * and animates view heights. The listener interfaces let this fragment receive callbacks from the
 * list adapter, the shop fragment and the dialogs it opens.
 */
public class VtrViewFragment extends GenericFragment
    implements
        CommonErrorView.CommonErrorViewListener,
        View.OnClickListener,
        View.OnTouchListener,
        SwipeRefreshLayout.OnRefreshListener,
        GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener,
        UserShopFragment.UserShopFragmentListener,
        InformationDialog.InformationDialogListener,
        SendImageDialog.SendImageDialogListener,
        addCostPaymentDialog.AddCostPaymentDialogListener,
        ProductPaymentDialog.ProductPaymentDialogListener,
        AlertDialog.AlertDialogListener,
        WalletDepositDialog.WalletDepositDialogListener,
        TransactionEditViewDialog.TransactionEditViewDialogListener,
        IOnFocusListenable {

    private LinearLayout fragment_vtr_view_product_info_expand_area_imageView_area;
    private ImageView  fragment_vtr_view_product_info_expand_area_imageView;
    private FrameLayout fragment_vtr_view_product_info_expand_area_transaction_type_view;
    private TextView fragment_vtr_view_product_info_expand_area_transaction_type_textview;
    private FrameLayout fragment_vtr_view_product_info_expand_area_transaction_state_view;
    private TextView fragment_vtr_view_product_info_expand_area_transaction_state_textview;
    private FrameLayout fragment_vtr_view_product_info_expand_area_delivery_type_view;
    private TextView fragment_vtr_view_product_info_expand_area_delivery_type_textview;
    private TextView fragment_vtr_view_product_info_expand_area_titleview;
    private TextView fragment_vtr_view_product_info_expand_area_priceview;
    private TextView fragment_vtr_view_product_info_expand_area_quantityview;
    private TextView fragment_vtr_view_product_info_expand_area_optionview;
    private FrameLayout fragment_vtr_view_product_info_expand_area_sold_out_view;
    private FrameLayout fragment_vtr_view_product_info_expand_area_unavailable_view;

    /**
     * Rebinds every view in the expandable area on each call, so every branch below sets or resets
     * visibility, colours and tint that an earlier product may have changed. For market types 5
     * and 6, transaction_info supplies the price, quantity and option, so it must be non-null
     * there. For other types it is never read. product_date is only formatted into the
     * category/date line.
     */
    public void setExpandProductInfo(final DataItemTypeProductData product_info, Date product_date, final DataItemTypeTransactionData transaction_info) {

        List<DataItemTypeImageData> product_images = product_info.getImages();
        if (product_images != null && product_images.size() > 0) {
            // Only the first image is used as the thumbnail.
            final DataItemTypeImageData min_image_info = product_images.get(0);
            // A path that is empty after trimming counts as no image, the same as a null entry.
            if (min_image_info != null && !min_image_info.getPath().trim().equals("")) {
                fragment_vtr_view_product_info_expand_area_imageView_area.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(min_image_info.getPath())
                        .placeholder(R.drawable.icon_logo_1)
                        .override(DHUtil.convertDp(mContext, 100.0F), DHUtil.convertDp(mContext, 80.0F))
                        .centerCrop()
                        .into(fragment_vtr_view_product_info_expand_area_imageView);

                // Set again on each call, so the click uses the product_info passed in the latest
                // call.
                fragment_vtr_view_product_info_expand_area_imageView_area.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(fragment_vtr_view_product_info_expand_area_imageView_area.getVisibility() == View.VISIBLE) {
                            // Only market types 5 and 6 open a detail screen. Clicks on any other
                            // type do nothing.
                            if(product_info.getMarketType() == 5) {
                                goGlobalProductViewActivity(product_info.getId());
                            }
                            else if(product_info.getMarketType() == 6) {
                                goWholesaleProductViewActivity(product_info.getId());
                            }
                        }
                    }
                });
            }
            else {
                // Clearing cancels any pending load into this ImageView, so an image from a
                // previous product cannot appear after the area is hidden.
                Glide.with(mContext).clear(fragment_vtr_view_product_info_expand_area_imageView);
                fragment_vtr_view_product_info_expand_area_imageView_area.setVisibility(View.GONE);
            }
        }
        else {
            Glide.with(mContext).clear(fragment_vtr_view_product_info_expand_area_imageView);
            fragment_vtr_view_product_info_expand_area_imageView_area.setVisibility(View.GONE);
        }

        // Requires mContext to be the MainApplication instance. Any other Context throws
        // ClassCastException here.
        String language_Code = ((MainApplication)mContext).getCurrentLanguage();
        ProductCodeData product_code_data = ((MainApplication)mContext).getAppCodeData().getProduct();
        StringBuilder transaction_type_builder = new StringBuilder();
        transaction_type_builder.append("<b>");
        // Each label uses the same code group number as the matching getCode check below (12031,
        // 12061, 12051). The text and the badge colour then describe the same value.
        transaction_type_builder.append(product_code_data.getLocalName(12031, product_info.getTransactionType(), language_Code));
        transaction_type_builder.append("</b>");

        StringBuilder transaction_state_builder = new StringBuilder();
        transaction_state_builder.append("<b>");
        transaction_state_builder.append(product_code_data.getLocalName(12061, product_info.getTransactionState(), language_Code));
        transaction_state_builder.append("</b>");

        StringBuilder delivery_type_builder = new StringBuilder();
        delivery_type_builder.append("<b>");
        delivery_type_builder.append(product_code_data.getLocalName(12051, product_info.getDeliveryType(), language_Code));
        delivery_type_builder.append("</b>");

        StringBuilder title_builder = new StringBuilder();
        title_builder.append(product_info.getTitle());

        StringBuilder price_builder = new StringBuilder();
        StringBuilder quantity_builder = new StringBuilder();
        StringBuilder option_builder = new StringBuilder();
        if(product_info.getMarketType() == 5 || product_info.getMarketType() == 6) {
            // Markets 5 and 6 show the transaction's price rather than the product's price. The
            // currency label is localized through group 12041.
            price_builder.append(MMUtil.amountExpression(transaction_info.getPrice(), 1135, product_code_data.getLocalName(12041, product_info.getCurrencyCode(), language_Code), 1115, true));
            quantity_builder.append(String.format(mContext.getString(R.string.fragment_product_order_product_info_quantity_title), transaction_info.getQuantity()));
            // A null or zero-length option shows the empty-option string instead.
            if(transaction_info.getOption_value() != null && transaction_info.getOption_value().length() != 0) {
                MMUtil.e_log("bbb");
                option_builder.append(String.format(mContext.getString(R.string.fragment_product_order_product_info_option_title), transaction_info.getOption_value()));
            }
            else {
                MMUtil.e_log("aaa");
                option_builder.append(mContext.getString(R.string.fragment_product_order_product_info_empty_option_title));
            }
        }
        else {
            // The quantity and option builders stay empty on this path. Their views are hidden at
            // the end.
            price_builder.append(MMUtil.amountExpression(product_info.getPrice(), 1135, product_code_data.getLocalName(12041, product_info.getCurrencyCode(), language_Code), 1115, true));
        }

        StringBuilder date_bullet_builder = new StringBuilder();
        date_bullet_builder.append("<b>");
        date_bullet_builder.append(product_code_data.getLocalName(12021, product_info.getCategory(), language_Code));
        date_bullet_builder.append(" \u00b7\ufe0e ");
        date_bullet_builder.append(MMUtil.diffOfTodayToString(product_date, mContext.getString(R.string.common_date_format_yymmdd), mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
        date_bullet_builder.append("</b>");

        // A transaction type other than SELL or BUY keeps whatever background the view already
        // has.
        if(product_info.getTransactionType() == product_code_data.getCode(12031, "SELL")) {
            fragment_vtr_view_product_info_expand_area_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_6);
        }
        else if(product_info.getTransactionType() == product_code_data.getCode(12031, "BUY")) {
            fragment_vtr_view_product_info_expand_area_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_7);
        }

        // The delivery badge appears only for free shipping. Every other delivery type hides it.
        if(product_info.getDeliveryType() == product_code_data.getCode(12051, "FREE-SHIPPING")) {
            fragment_vtr_view_product_info_expand_area_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_free_shipping);
            fragment_vtr_view_product_info_expand_area_delivery_type_view.setVisibility(View.VISIBLE);
        }
        else {
            fragment_vtr_view_product_info_expand_area_delivery_type_view.setVisibility(View.GONE);
        }

        // Available: the type badge shows and the state badge hides. The sold-out overlay appears
        // only when quantity is 0 or less.
        if(product_info.getTransactionState() == product_code_data.getCode(12061, "AVAILABLE")) {
            fragment_vtr_view_product_info_expand_area_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            fragment_vtr_view_product_info_expand_area_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            // Removes any dim tint left from an earlier unavailable product.
            fragment_vtr_view_product_info_expand_area_imageView.clearColorFilter();
            fragment_vtr_view_product_info_expand_area_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_available);

            fragment_vtr_view_product_info_expand_area_transaction_type_view.setVisibility(View.VISIBLE);
            fragment_vtr_view_product_info_expand_area_transaction_state_view.setVisibility(View.GONE);

            if(product_info.getQuantity() > 0) {
                fragment_vtr_view_product_info_expand_area_sold_out_view.setVisibility(View.GONE);
            }
            else {
                fragment_vtr_view_product_info_expand_area_sold_out_view.setVisibility(View.VISIBLE);
            }

            fragment_vtr_view_product_info_expand_area_unavailable_view.setVisibility(View.GONE);
        }
        else {
            fragment_vtr_view_product_info_expand_area_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_vtr_view_product_info_expand_area_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            fragment_vtr_view_product_info_expand_area_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));

            // These run after the type and delivery backgrounds were chosen above. The dim
            // versions therefore replace them for unavailable products.
            fragment_vtr_view_product_info_expand_area_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_dim);
            fragment_vtr_view_product_info_expand_area_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_type_dim);
            fragment_vtr_view_product_info_expand_area_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);

            fragment_vtr_view_product_info_expand_area_transaction_type_view.setVisibility(View.GONE);
            fragment_vtr_view_product_info_expand_area_transaction_state_view.setVisibility(View.VISIBLE);

            fragment_vtr_view_product_info_expand_area_sold_out_view.setVisibility(View.GONE);
            fragment_vtr_view_product_info_expand_area_unavailable_view.setVisibility(View.VISIBLE);
        }

        // API 24 and above take an explicit mode. FROM_HTML_MODE_LEGACY matches the older
        // one-argument form used below, so both paths render the same.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            fragment_vtr_view_product_info_expand_area_transaction_type_textview.setText(Html.fromHtml(transaction_type_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_transaction_state_textview.setText(Html.fromHtml(transaction_state_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_delivery_type_textview.setText(Html.fromHtml(delivery_type_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_titleview.setText(Html.fromHtml(title_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_priceview.setText(Html.fromHtml(price_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_quantityview.setText(Html.fromHtml(quantity_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            fragment_vtr_view_product_info_expand_area_optionview.setText(Html.fromHtml(option_builder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            fragment_vtr_view_product_info_expand_area_transaction_type_textview.setText(Html.fromHtml(transaction_type_builder.toString()));
            fragment_vtr_view_product_info_expand_area_transaction_state_textview.setText(Html.fromHtml(transaction_state_builder.toString()));
            fragment_vtr_view_product_info_expand_area_delivery_type_textview.setText(Html.fromHtml(delivery_type_builder.toString()));
            fragment_vtr_view_product_info_expand_area_titleview.setText(Html.fromHtml(title_builder.toString()));
            fragment_vtr_view_product_info_expand_area_priceview.setText(Html.fromHtml(price_builder.toString()));
            fragment_vtr_view_product_info_expand_area_quantityview.setText(Html.fromHtml(quantity_builder.toString()));
            fragment_vtr_view_product_info_expand_area_optionview.setText(Html.fromHtml(option_builder.toString()));
        }

        // Quantity and option are only shown for global and wholesale market products
        if(product_info.getMarketType() != 5 && product_info.getMarketType() != 6) {
            fragment_vtr_view_product_info_expand_area_quantityview.setVisibility(View.GONE);
            fragment_vtr_view_product_info_expand_area_optionview.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the layout height in pixels from the current measured height to targetHeight over
     * duration ms, fast at first and then slowing. For example, 0 to 300 over 250 ms covers most
     * of the distance early. A view not yet laid out reports 0, so the animation starts from 0.
     * When it ends, the height stays fixed at targetHeight rather than returning to wrap_content.
     * The view must already have LayoutParams.
     */
    private void expand(final View view, int duration, int targetHeight) {
        int prevHeight  = view.getHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields Integer values, and the cast unboxes them.
                int value = (int) animation.getAnimatedValue();
                // The height has to be written into LayoutParams and followed by requestLayout on
                // every frame. Setting either one alone would not resize the view.
                view.getLayoutParams().height = value;
                view.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
    /**
     * Same animation toward a smaller targetHeight. A target of 0 leaves the view VISIBLE with
     * zero height.
     */
    private void collapse(final View view, int duration, int targetHeight) {
        int prevHeight  = view.getHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                view.getLayoutParams().height = value;
                view.requestLayout();
            }
        });

        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
}
