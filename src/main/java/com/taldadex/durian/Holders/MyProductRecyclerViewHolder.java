/*
 * Binds one of the user's own product listings to a list row and reports taps on the row, its
 * comment area and its "up" button to a listener. newInstance inflates the row and attaches the
 * listener, and the constructor looks up every child view once. setBindViewHolder decides whether
 * setViewHolder runs. setViewHolder then loads the first image, builds bold HTML labels from the
 * application's code tables, and switches badges, overlays and the up button by trade state and
 * quantity. onClick throttles taps using a last-click time held by MainApplication, so one row's
 * tap briefly blocks taps on every other row.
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
import com.google.gson.Gson;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class MyProductRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductData> implements View.OnClickListener {
    private ImageView my_product_recycler_view_holder_imageView;
    private LinearLayout my_product_recycler_view_holder_imageView_area;
    private FrameLayout my_product_recycler_view_holder_transaction_type_view;
    private TextView my_product_recycler_view_holder_transaction_type_textview;
    private FrameLayout my_product_recycler_view_holder_transaction_state_view;
    private TextView my_product_recycler_view_holder_transaction_state_textview;
    private FrameLayout my_product_recycler_view_holder_delivery_type_view;
    private TextView my_product_recycler_view_holder_delivery_type_textview;
    private LinearLayout my_product_recycler_view_holder_my_product_up;
    private ImageView my_product_recycler_view_holder_my_product_up_image;
    private TextView my_product_recycler_view_holder_titleview;
    private TextView my_product_recycler_view_holder_priceview;
    private TextView my_product_recycler_view_holder_infoview;
    private LinearLayout my_product_recycler_view_holder_comment_area;
    private TextView my_product_recycler_view_holder_commentview;
    private FrameLayout my_product_recycler_view_holder_sold_out_view;
    private FrameLayout my_product_recycler_view_holder_unavailable_view;
    /**
     * Inflates with attachToRoot false so the RecyclerView can attach the row itself. The listener
     * is set after construction, so clicks made before newInstance returns would find it null and
     * be dropped.
     */
    public static MyProductRecyclerViewHolder newInstance(ViewGroup viewGroup, final Context context, boolean isStatic, GenericViewHolder.GenericViewHolderListener listener) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.my_product_recycler_view_holder, viewGroup, false);
        MyProductRecyclerViewHolder holder = new MyProductRecyclerViewHolder(view, context, isStatic);
        holder.genericViewHolderListener = listener;
        return holder;
    }
    /**
     * The root's "HOLDER" tag makes a tap anywhere on the row map to click code 0 in onClick. The
     * context is later cast to MainApplication, so it must be the application instance.
     */
    public MyProductRecyclerViewHolder(View view, final Context context, boolean isStatic) {
        super(view, context, isStatic);
        view.setTag("HOLDER");
        view.setOnClickListener(this);
        initRecyclerViewHolder(view);
    }
    /**
     * Only the up button and the comment area get this holder as a click listener besides the
     * root. Taps on the other child views either fall through to the root or are consumed by the
     * child.
     */
    protected void initRecyclerViewHolder(View v) {
        my_product_recycler_view_holder_my_product_up_image = (ImageView) v.findViewById(R.id.my_product_recycler_view_holder_my_product_up_image);
        my_product_recycler_view_holder_my_product_up = (LinearLayout) v.findViewById(R.id.my_product_recycler_view_holder_my_product_up);
        my_product_recycler_view_holder_my_product_up.setOnClickListener(this);

        my_product_recycler_view_holder_imageView_area = (LinearLayout) v.findViewById(R.id.my_product_recycler_view_holder_imageView_area);
        my_product_recycler_view_holder_imageView = (ImageView) v.findViewById(R.id.my_product_recycler_view_holder_imageView);
        my_product_recycler_view_holder_transaction_type_view = (FrameLayout) v.findViewById(R.id.my_product_recycler_view_holder_transaction_type_view);
        my_product_recycler_view_holder_transaction_type_textview = (TextView) v.findViewById(R.id.my_product_recycler_view_holder_transaction_type_textview);
        my_product_recycler_view_holder_transaction_state_view = (FrameLayout) v.findViewById(R.id.my_product_recycler_view_holder_transaction_state_view);
        my_product_recycler_view_holder_transaction_state_textview = (TextView) v.findViewById(R.id.my_product_recycler_view_holder_transaction_state_textview);
        my_product_recycler_view_holder_delivery_type_view = (FrameLayout) v.findViewById(R.id.my_product_recycler_view_holder_delivery_type_view);
        my_product_recycler_view_holder_delivery_type_textview = (TextView) v.findViewById(R.id.my_product_recycler_view_holder_delivery_type_textview);
        my_product_recycler_view_holder_titleview = (TextView) v.findViewById(R.id.my_product_recycler_view_holder_titleview);
        my_product_recycler_view_holder_priceview = (TextView) v.findViewById(R.id.my_product_recycler_view_holder_priceview);
        my_product_recycler_view_holder_infoview = (TextView) v.findViewById(R.id.my_product_recycler_view_holder_infoview);
        my_product_recycler_view_holder_comment_area = (LinearLayout) v.findViewById(R.id.my_product_recycler_view_holder_comment_area);
        my_product_recycler_view_holder_comment_area.setOnClickListener(this);
        my_product_recycler_view_holder_commentview = (TextView) v.findViewById(R.id.my_product_recycler_view_holder_commentview);
        my_product_recycler_view_holder_sold_out_view = (FrameLayout) v.findViewById(R.id.my_product_recycler_view_holder_sold_out_view);
        my_product_recycler_view_holder_unavailable_view = (FrameLayout) v.findViewById(R.id.my_product_recycler_view_holder_unavailable_view);
    }
    /**
     * A non-static holder rebinds on every call. A static holder binds only the first time,
     * because setViewHolder sets isWorkSetViewHolder to true at its end and later calls then skip.
     */
    public void setBindViewHolder(DataItemTypeProductData item, boolean isSelected) {
        if (!this.isStaticViewHolder) {
            this.setViewHolder(item, isSelected);
        } else if(!isWorkSetViewHolder) {
            this.setViewHolder(item, isSelected);
        }
    }
    /**
     * Every branch below sets both states of each view it touches, such as visibility, listener,
     * colour filter and images. Recycled rows therefore do not keep the previous product's look,
     * except the trade-type background, which is set only for SELL and BUY.
     */
    public void setViewHolder(DataItemTypeProductData item, boolean isSelected) {
        holderItem = item;
        MMUtil.e_log("conTxt :: " + new Gson().toJson(item));
        List<DataItemTypeImageData> imageDataList = item.getImages();

        // Only the first image is shown. A missing list, an empty list, a null first entry or a
        // blank path all hide the image area.
        if(imageDataList != null && imageDataList.size() > 0 ) {
            DataItemTypeImageData imageData = imageDataList.get(0);
            if(imageData != null && !imageData.getPath().trim().equals("")) {
                my_product_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);
                // Loads the image scaled to an 80 dp square and center-cropped. The placeholder
                // shows while the request runs.
                Glide
                        .with(mContext)
                        .load(imageData.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 80.0f), DHUtil.convertDp(mContext, 80.0f))
                        .centerCrop()
                        .into(my_product_recycler_view_holder_imageView);
            } else {
                // Clearing cancels any pending load from this view's previous binding. Without it,
                // a late result could fill a row whose image area is hidden.
                Glide
                        .with(mContext)
                        .clear(my_product_recycler_view_holder_imageView);
                my_product_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide
                    .with(mContext)
                    .clear(my_product_recycler_view_holder_imageView);
            my_product_recycler_view_holder_imageView_area.setVisibility(View.GONE);
        }

        // The language code and the product code table come from the application object. Every
        // label below is looked up as a localized name by category and numeric code.
        String langCode = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        // Each label is wrapped in <b> so that Html.fromHtml renders it bold.
        StringBuilder transactionTypeName = new StringBuilder();
        transactionTypeName.append("<b>");
        transactionTypeName.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, item.getTransactionType(), langCode));
        transactionTypeName.append("</b>");

        StringBuilder transactionStateName = new StringBuilder();
        transactionStateName.append("<b>");
        transactionStateName.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, item.getTransactionState(), langCode));
        transactionStateName.append("</b>");

        StringBuilder deliveryTypeName = new StringBuilder();
        deliveryTypeName.append("<b>");
        deliveryTypeName.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, item.getDeliveryType(), langCode));
        deliveryTypeName.append("</b>");

        MMUtil.e_log("item :: " + item.getUpDate());

        StringBuilder titleName = new StringBuilder();
        titleName.append(item.getTitle());

        StringBuilder priceAmount = new StringBuilder();
        // The price and the localized currency name are formatted by MMUtil.amountExpression with
        // bold styles for both the amount and the unit. The result is treated as HTML like the
        // other labels.
        priceAmount.append(MMUtil.amountExpression( item.getPrice()
                , ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD
                , productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, item.getCurrencyCode(), langCode)
                , ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD
                , true));

        // Builds "category · relative date" from the listing's up_reg_date. The date text comes
        // from MMUtil.diffOfTodayToString with the short date, time and day-difference formats
        // from resources.
        StringBuilder countInfo = new StringBuilder();
        countInfo.append("<b>");
        countInfo.append(productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, item.getCategory(), langCode));
        countInfo.append(" \u00b7\ufe0e ").append(MMUtil.diffOfTodayToString(item.getUp_reg_date()
                , mContext.getString(R.string.common_date_format_yymmdd)
                , mContext.getString(R.string.common_date_format_hhmm)
                , mContext.getString(R.string.common_date_diff_day)));
        countInfo.append("</b>");

        StringBuilder commentCount = new StringBuilder();
        commentCount.append("<b>");
        // Counts above 99 are capped. For example, 150 comments shows "99+" and 42 shows "42".
        if(item.getComments() > 99) {
            commentCount.append("99+");
        } else {
            commentCount.append(item.getComments());
        }
        commentCount.append("</b>");

        // The badge colour tells a sell listing from a buy listing. Both are looked up by code
        // name, so the numeric codes can differ between code tables.
        if(item.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            my_product_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_6);
        } else if(item.getTransactionType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY")) {
            my_product_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_7);
        }
        // The delivery badge is shown only for free shipping. Any other delivery type hides it.
        if(item.getDeliveryType() == productCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
            my_product_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_free_shipping);
            my_product_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        } else {
            my_product_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }

        // In the available state the row is drawn at full colour with the trade-type badge. Any
        // other state dims the text and image, swaps in the state badge and shows the unavailable
        // overlay.
        if(item.getTransactionState() == productCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE")) {
            my_product_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            my_product_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            my_product_recycler_view_holder_imageView.clearColorFilter();
            my_product_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_available);
            my_product_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);
            my_product_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);

            // The string "false" shows the up button in its disabled look. Any other value,
            // including other spellings, shows it enabled. A null up-date would throw here.
            if(item.getUpDate().equals("false")) {
                my_product_recycler_view_holder_my_product_up.setBackgroundResource(R.drawable.rectangle_round_type_2_3);
                my_product_recycler_view_holder_my_product_up_image.setImageResource(R.mipmap.ic_upload_disable);
            } else {
                my_product_recycler_view_holder_my_product_up.setBackgroundResource(R.drawable.rectangle_round_type_2_9);
                my_product_recycler_view_holder_my_product_up_image.setImageResource(R.mipmap.ic_upload);
            }

            // The listener is re-attached here because a previous binding of this recycled holder
            // may have removed it. A quantity of 0 or less shows the sold-out overlay and disables
            // the up button even when the listing is available.
            if(item.getQuantity() > 0) {
                my_product_recycler_view_holder_my_product_up.setOnClickListener(this);
                my_product_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            } else {
                my_product_recycler_view_holder_my_product_up.setBackgroundResource(R.drawable.rectangle_round_type_2_10);
                my_product_recycler_view_holder_my_product_up_image.setImageResource(R.mipmap.ic_upload_disable);
                my_product_recycler_view_holder_my_product_up.setOnClickListener(null);
                my_product_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            }
            my_product_recycler_view_holder_unavailable_view.setVisibility(View.GONE);

        } else {
            // An unavailable listing always disables the up button, whatever its quantity or
            // up-date value.
            my_product_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            my_product_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            my_product_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            my_product_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_dim);
            my_product_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_type_dim);
            my_product_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);
            my_product_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
            my_product_recycler_view_holder_transaction_state_view.setVisibility(View.VISIBLE);
            my_product_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            my_product_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);

            my_product_recycler_view_holder_my_product_up.setBackgroundResource(R.drawable.rectangle_round_type_2_10);
            my_product_recycler_view_holder_my_product_up_image.setImageResource(R.mipmap.ic_upload_disable);
            my_product_recycler_view_holder_my_product_up.setOnClickListener(null);
        }

        // API 24 and above use the two-argument fromHtml with legacy mode. Older devices use the
        // one-argument form, which is the only one they have.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            my_product_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transactionTypeName.toString(), Html.FROM_HTML_MODE_LEGACY));
            my_product_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transactionStateName.toString(), Html.FROM_HTML_MODE_LEGACY));
            my_product_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(deliveryTypeName.toString(), Html.FROM_HTML_MODE_LEGACY));
            my_product_recycler_view_holder_titleview.setText(Html.fromHtml(titleName.toString(), Html.FROM_HTML_MODE_LEGACY));
            my_product_recycler_view_holder_priceview.setText(Html.fromHtml(priceAmount.toString(), Html.FROM_HTML_MODE_LEGACY));
            my_product_recycler_view_holder_infoview.setText(Html.fromHtml(countInfo.toString(), Html.FROM_HTML_MODE_LEGACY));
            my_product_recycler_view_holder_commentview.setText(Html.fromHtml(commentCount.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            my_product_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transactionTypeName.toString()));
            my_product_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transactionStateName.toString()));
            my_product_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(deliveryTypeName.toString()));
            my_product_recycler_view_holder_titleview.setText(Html.fromHtml(titleName.toString()));
            my_product_recycler_view_holder_priceview.setText(Html.fromHtml(priceAmount.toString()));
            my_product_recycler_view_holder_infoview.setText(Html.fromHtml(countInfo.toString()));
            my_product_recycler_view_holder_commentview.setText(Html.fromHtml(commentCount.toString()));
        }

        // Setting this flag is what stops static holders from rebinding in setViewHolder. Both
        // selection hooks are empty, so selection currently changes nothing on screen.
        isWorkSetViewHolder = true;
        if(isSelected) {
            onSelectedViewHolder();
        }
    }
    public void onSelectedViewHolder() {

    }
    public void onDeselectedViewHolder() {

    }

    /**
     * The last-click time is shared across the whole app and is updated only when a tap is
     * accepted. elapsedRealtime is used because it is monotonic and unaffected by changes to the
     * wall clock.
     */
    @Override
    public void onClick(View view) {
        MMUtil.e_log("view :: " + view.getTag());
        // Ignore repeated clicks within 600 ms
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return ;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Maps the tapped view's tag to a click code: "COMMENT_BUTTON" gives 1, "PRODUCT_UP" gives
        // 2, and anything else, including the root's "HOLDER", gives 0.
        int clickTag = 0;
        if(view.getTag().equals("COMMENT_BUTTON")) {
            clickTag = 1;
        } else if(view.getTag().equals("PRODUCT_UP")) {
            clickTag = 2;
        }
        // The listener receives the item from the latest binding. A tap made before any bind
        // therefore reports a null item.
        if (genericViewHolderListener != null) {
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, clickTag);
        }
    }
}
