/*
 * Shows one transaction as a list row: product title and first image, a delivery or direct-deal
 * badge, the localized step in bold, the step date, total price and quantity, with colors and
 * dimming chosen by step. newInstance inflates the layout, and the constructor finds the views and
 * registers clicks. setBindViewHolder then runs setViewHolder, which stores the record in
 * holderItem, fills the product and delivery parts through setProductInfo and setDeliveryInfo, and
 * restyles every text, filter and overlay. mContext is cast to MainApplication to read the
 * language, the code tables and the shared last-click time. onClick hands holderItem to the
 * listener with a reseller flag.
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
import com.taldadex.durian.Data.AppCode.TransactionCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeProductData;
import com.taldadex.durian.DataModule.DataItemTypeTransactionData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * Generic over the transaction record, and also its own click listener for both the row and the
 * reseller button, so one onClick tells them apart by the tapped view's tag.
 */
public class MySaleRecyclerViewHolder extends GenericViewHolder<DataItemTypeTransactionData> implements View.OnClickListener {

    // Main
    private LinearLayout my_sale_recycler_view_holder_transaction_info_main;

    /**
     * Step name, step date and total price are all recolored on every bind according to the step;
     * only the step text is wrapped in bold markup here.
     */
    private TextView my_sale_recycler_view_holder_transaction_info_container_transaction_step_textview;
    private TextView my_sale_recycler_view_holder_transaction_info_container_transaction_date_textview;
    private TextView my_sale_recycler_view_holder_transaction_info_container_total_price_textview;

    /**
     * Block holding the title and image; the whole block is hidden when the transaction has no
     * current product.
     */
    private LinearLayout my_sale_recycler_view_holder_transaction_info_container_product_info;
    private TextView my_sale_recycler_view_holder_transaction_info_container_product_title_textview;

    /**
     * Delivery badge: setDeliveryInfo shows or hides the area and picks the icon background and
     * title color from the step.
     */
    private LinearLayout my_sale_recycler_view_holder_transaction_info_container_delivery_type_area;
    private FrameLayout my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon;
    private TextView my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon_titleview;

    private TextView my_sale_recycler_view_holder_transaction_info_container_quantity_textview;
    /**
     * Wrapper around the product image, hidden when there is no usable first image so no empty
     * frame remains.
     */
    private LinearLayout my_sale_recycler_view_holder_transaction_info_container_product_imageView_area;
    private ImageView my_sale_recycler_view_holder_transaction_info_container_product_imageView;

    /**
     * Overlay laid over the row for refunded, cancelled and stopped steps, and for completed steps
     * outside the purchase view type; its background picks the dim shade.
     */
    private FrameLayout my_sale_recycler_view_holder_unavailable_view;

    /**
     * Has its own click listener; onClick reports flag 1 only when the tapped view's tag equals
     * "RESELLER_BUTTON".
     */
    private FrameLayout my_sale_recycler_view_holder_transaction_info_container_reseller_button;
    /**
     * Shown only for a completed step when viewType is RECYCLER_VIEW_HOLDER_MY_PURCHASE_TYPE, and
     * hidden in every other branch.
     */
    private LinearLayout my_sale_recycler_view_holder_transaction_info_container_reseller_layout;
    private LinearLayout my_sale_recycler_view_holder_transaction_control_container;
    private LinearLayout my_sale_recycler_view_holder_transaction_etc_container;

    /**
     * Fixed at construction; in setViewHolder it only changes how a completed step is styled.
     */
    private int viewType = 0;

    ///////////////////////////
    // Constuctor
    ///////////////////////////
    public MySaleRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder, int viewType){
        super(itemView, context, isStaticViewHolder);
        // The "HOLDER" tag marks taps on the row itself, so the tag check in onClick yields flag 0
        // for them.
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);
        initRecyclerViewHolder(itemView);
        // Assigned after initRecyclerViewHolder, which does not read it; it must be set before any
        // bind because setViewHolder branches on it.
        this.viewType = viewType;
    }

    ///////////////////////////
    // Custom Static Funtion
    ///////////////////////////
    public static MySaleRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder,  GenericViewHolder.GenericViewHolderListener genericViewHolderListener, int viewType){
        // Inflates with attachToRoot false: the parent only supplies layout params, and the
        // RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.my_sale_recycler_view_holder, parent, false);
        MySaleRecyclerViewHolder mySaleRecyclerViewHolder = new MySaleRecyclerViewHolder(view, context, isStaticViewHolder, viewType);
        // The listener is set after the constructor returns; until then, the null check in onClick
        // drops taps.
        mySaleRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return mySaleRecyclerViewHolder;
    }

    /**
     * Called from the constructor, so every view reference is cached once and binding does no
     * lookups.
     */
    @Override
    protected void initRecyclerViewHolder(View v) {
        // Main
        my_sale_recycler_view_holder_transaction_info_main                          = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_main);

        my_sale_recycler_view_holder_transaction_info_container_transaction_step_textview   = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_transaction_step_textview);
        my_sale_recycler_view_holder_transaction_info_container_transaction_date_textview   = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_transaction_date_textview);
        my_sale_recycler_view_holder_transaction_info_container_total_price_textview        = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_total_price_textview);

        my_sale_recycler_view_holder_transaction_info_container_product_info                = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_product_info);
        my_sale_recycler_view_holder_transaction_info_container_product_title_textview           = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_product_title_textview);

        my_sale_recycler_view_holder_transaction_info_container_delivery_type_area          = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_delivery_type_area);
        my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon          = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon);
        my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon_titleview         = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon_titleview);

        my_sale_recycler_view_holder_transaction_info_container_quantity_textview           = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_quantity_textview);
        my_sale_recycler_view_holder_transaction_info_container_product_imageView_area      = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_product_imageView_area);
        my_sale_recycler_view_holder_transaction_info_container_product_imageView           = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_product_imageView);

        my_sale_recycler_view_holder_unavailable_view                  = v.findViewById(R.id.my_sale_recycler_view_holder_unavailable_view);

        my_sale_recycler_view_holder_transaction_info_container_reseller_button             = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_reseller_button);

        my_sale_recycler_view_holder_transaction_info_container_reseller_layout            = v.findViewById(R.id.my_sale_recycler_view_holder_transaction_info_container_reseller_layout);

        // The item view got its listener in the constructor; adding the reseller button here gives
        // the two click sources that onClick tells apart.
        my_sale_recycler_view_holder_transaction_info_container_reseller_button.setOnClickListener(this);
    }

    /**
     * Non-static holders rebind on every call. Static holders bind once, because setViewHolder
     * sets isWorkSetViewHolder and later calls are skipped. If setViewHolder throws before setting
     * the flag, it stays false and the next call retries.
     */
    @Override
    public void setBindViewHolder(DataItemTypeTransactionData data, boolean isSelected) {
        if(isStaticViewHolder == false) {
            setViewHolder(data, isSelected);
        }else{
            if(isWorkSetViewHolder == false) {
                setViewHolder(data, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeTransactionData data, boolean isSelected) {
        // Stored first, so onClick forwards the record from the latest bind.
        holderItem = data;
        // The language code picks the localized names for the step, currency and delivery type.
        // The cast requires mContext to be a MainApplication, or it throws ClassCastException.
        String current_language = ((MainApplication)mContext).getCurrentLanguage();

        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        TransactionCodeData transactionCodeData = ((MainApplication)mContext).getAppCodeData().getTransaction();

        // Product and delivery parts are filled before the step styling below. setDeliveryInfo
        // sets the badge colors itself, so the step branches never touch the badge.
        setProductInfo(data.getCurrentProduct());
        setDeliveryInfo(data);

        // Transaction step
        StringBuilder sb_transaction_step = new StringBuilder();
        sb_transaction_step.append("<b>");
        // The step code is turned into its local name and wrapped in bold tags; a name X becomes
        // "<b>X</b>", which Html.fromHtml below renders bold.
        sb_transaction_step.append(transactionCodeData.getLocalName(ApplicationCommonData.TRANSACTION_TRADE_STEP,data.getStep(),current_language));
        sb_transaction_step.append("</b>");

        // Transaction date
        StringBuilder sb_transaction_date = new StringBuilder();
        // The date uses the pattern held in a string resource, so editing that resource changes
        // how every row's date reads.
        sb_transaction_date.append(MMUtil.dateToString(data.getStepDate(),mContext.getString(R.string.common_date_format_yyyymmddhhmm)));

        // Price
        StringBuilder sb_price = new StringBuilder();
        {
            // MMUtil.amountExpression builds the text from the total, the big-bold amount style,
            // the localized currency name and the small unit style. The result goes through
            // Html.fromHtml, so any markup in it is rendered.
            sb_price.append(MMUtil.amountExpression(data.getTotalPrice(),
                    ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                    productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, data.getCurrencyCode(), current_language),
                    ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL,
                    true));

        }

        // Quantity
        StringBuilder sb_quantity = new StringBuilder();
        {
            // Builds the quantity title, then " : ", then the number; a quantity of 3 ends in " :
            // 3".
            sb_quantity.append(mContext.getString(R.string.my_sale_recycler_view_holder_quantity_title));
            sb_quantity.append(" : ");
            sb_quantity.append(data.getQuantity());
        }

        // Steps are matched by the numeric code looked up from a key string, so the code table
        // decides which number means complete. Each branch sets every text color, the image
        // filter, the overlay and the reseller layout, because recycled holders keep the styling
        // of their previous record.
        if(data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP,"COMPLETE-TRANSACTION")){
            // A completed step in the purchase view type stays undimmed and shows the reseller
            // layout, unlike a completed step in any other view type.
            if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PURCHASE_TYPE) {
                MMUtil.e_log("viewType :: " + viewType);
                MMUtil.e_log("판매완료");
                // 거래완료 event
                {
                    my_sale_recycler_view_holder_transaction_info_container_transaction_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                    my_sale_recycler_view_holder_transaction_info_container_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type7));
                    my_sale_recycler_view_holder_transaction_info_container_total_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));       // titleview color
                    my_sale_recycler_view_holder_transaction_info_container_product_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));           // titleview color

                    my_sale_recycler_view_holder_transaction_info_container_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));           // titleview color

                    // Passing null removes any dim filter left over from an earlier bind.
                    my_sale_recycler_view_holder_transaction_info_container_product_imageView.setColorFilter(null);                // product image color

                    my_sale_recycler_view_holder_unavailable_view.setVisibility(View.GONE);

                    my_sale_recycler_view_holder_transaction_info_container_reseller_layout.setVisibility(View.VISIBLE);
                }
            } else {
                // Outside the purchase view type, a completed step is styled exactly like a refund
                // or cancel: grey text, dimmed image and a visible overlay.
                MMUtil.e_log("viewType 222 :: " + viewType);
                // 거래완료 event
                {
                    my_sale_recycler_view_holder_transaction_info_container_transaction_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                    my_sale_recycler_view_holder_transaction_info_container_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                    my_sale_recycler_view_holder_transaction_info_container_total_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                    my_sale_recycler_view_holder_transaction_info_container_product_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

                    my_sale_recycler_view_holder_transaction_info_container_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

                    my_sale_recycler_view_holder_transaction_info_container_product_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));     // product image color

                    // The background is set before the overlay is shown: frame2 is the shade for
                    // finished steps and frame1 the shade for a stopped step.
                    my_sale_recycler_view_holder_unavailable_view.setBackgroundResource(R.color.base_dim_color_frame2);
                    my_sale_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);
                    my_sale_recycler_view_holder_transaction_info_container_reseller_layout.setVisibility(View.GONE);
                }
            }
        }else if(data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP,"REFUND") ||
                data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP,"CANCEL")) {
            // 환불완료,구매취소 event
            {
                // Refund and cancel share one style: every text in base_color_type3, the image
                // dimmed, the overlay on frame2 and the reseller layout hidden.
                my_sale_recycler_view_holder_transaction_info_container_transaction_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                my_sale_recycler_view_holder_transaction_info_container_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                my_sale_recycler_view_holder_transaction_info_container_total_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                my_sale_recycler_view_holder_transaction_info_container_product_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

                my_sale_recycler_view_holder_transaction_info_container_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

                my_sale_recycler_view_holder_transaction_info_container_product_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));     // product image color

                my_sale_recycler_view_holder_unavailable_view.setBackgroundResource(R.color.base_dim_color_frame2);
                my_sale_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);

                my_sale_recycler_view_holder_transaction_info_container_reseller_layout.setVisibility(View.GONE);
            }
        }else if(data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP,"STOP-TRANSACTION")) {
            // 판매취소 event
            {
                my_sale_recycler_view_holder_transaction_info_container_transaction_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                // A stopped step gets its step text in base_color_type6, while the title, price
                // and quantity keep their normal colors.
                my_sale_recycler_view_holder_transaction_info_container_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type6));
                my_sale_recycler_view_holder_transaction_info_container_total_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));       // titleview color
                my_sale_recycler_view_holder_transaction_info_container_product_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));           // titleview color

                my_sale_recycler_view_holder_transaction_info_container_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));           // titleview color

                // The image stays undimmed here; only the overlay with the frame1 background marks
                // the row.
                my_sale_recycler_view_holder_transaction_info_container_product_imageView.clearColorFilter();                // product image color

                my_sale_recycler_view_holder_unavailable_view.setBackgroundResource(R.color.base_dim_color_frame1);
                my_sale_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);

                my_sale_recycler_view_holder_transaction_info_container_reseller_layout.setVisibility(View.GONE);
            }
        }else{
            // 그외 step
            {
                // Any other step restores the normal look: no filter, no overlay and the reseller
                // layout hidden.
                my_sale_recycler_view_holder_transaction_info_container_transaction_date_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                my_sale_recycler_view_holder_transaction_info_container_transaction_step_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type7));
                my_sale_recycler_view_holder_transaction_info_container_total_price_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));       // titleview color
                my_sale_recycler_view_holder_transaction_info_container_product_title_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));           // titleview color

                my_sale_recycler_view_holder_transaction_info_container_quantity_textview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));           // titleview color

                my_sale_recycler_view_holder_transaction_info_container_product_imageView.clearColorFilter();                // product image color

                my_sale_recycler_view_holder_unavailable_view.setVisibility(View.GONE);

                my_sale_recycler_view_holder_transaction_info_container_reseller_layout.setVisibility(View.GONE);
            }
        }

        // API 24 and above use the two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY, and
        // older versions use the one-argument form. Date and quantity carry no tags of their own
        // but are parsed too, so any markup characters in them are interpreted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            my_sale_recycler_view_holder_transaction_info_container_transaction_step_textview.setText(Html.fromHtml(sb_transaction_step.toString(),Html.FROM_HTML_MODE_LEGACY));
            my_sale_recycler_view_holder_transaction_info_container_transaction_date_textview.setText(Html.fromHtml(sb_transaction_date.toString(),Html.FROM_HTML_MODE_LEGACY));
            my_sale_recycler_view_holder_transaction_info_container_total_price_textview.setText(Html.fromHtml(sb_price.toString(),Html.FROM_HTML_MODE_LEGACY));

            my_sale_recycler_view_holder_transaction_info_container_quantity_textview.setText(Html.fromHtml(sb_quantity.toString(),Html.FROM_HTML_MODE_LEGACY));
        } else {
            my_sale_recycler_view_holder_transaction_info_container_transaction_step_textview.setText(Html.fromHtml(sb_transaction_step.toString()));
            my_sale_recycler_view_holder_transaction_info_container_transaction_date_textview.setText(Html.fromHtml(sb_transaction_date.toString()));
            my_sale_recycler_view_holder_transaction_info_container_total_price_textview.setText(Html.fromHtml(sb_price.toString()));

            my_sale_recycler_view_holder_transaction_info_container_quantity_textview.setText(Html.fromHtml(sb_quantity.toString()));
        }

        // Set only after all the text is in place, so a static holder skips later binds in
        // setBindViewHolder.
        isWorkSetViewHolder = true;

        // Selected
        if(isSelected){
            // Only the selected case is dispatched; an unselected bind calls neither selection
            // hook.
            onSelectedViewHolder();
        }
    }

    ///////////////////////////
    // private Function
    ///////////////////////////
    // Image loading 및 처리
    private void setProductInfo(DataItemTypeProductData product) {
        // A null product hides the whole info block and leaves the image and title views as they
        // were.
        if(product!=null) {
            my_sale_recycler_view_holder_transaction_info_container_product_info.setVisibility(View.VISIBLE);
            List<DataItemTypeImageData> productimages = product.getImages();
            // Only the first image is used; the rest of the list is ignored.
            if (productimages != null && productimages.size() > 0) {
                DataItemTypeImageData productImage = productimages.get(0);
                // A path that is blank after trimming counts as no image.
                if(productImage!= null && productImage.getPath().trim().equals("")==false) {
                    my_sale_recycler_view_holder_transaction_info_container_product_imageView_area.setVisibility(View.VISIBLE);
                    // Loads the image as a fixed 80 dp square, center-cropped, with the loading
                    // drawable shown until it arrives.
                    Glide.with(mContext)
                            .load(productImage.getPath())
                            .placeholder(R.drawable.advertisement_banner_loading_image)
                            .override(DHUtil.convertDp(mContext,80),DHUtil.convertDp(mContext,80))
                            .centerCrop()
                            .into(my_sale_recycler_view_holder_transaction_info_container_product_imageView);
                }else{
                    // Clearing cancels any pending load into this recycled view, so the previous
                    // product's image cannot appear later.
                    Glide.with(mContext).clear(my_sale_recycler_view_holder_transaction_info_container_product_imageView);
                    my_sale_recycler_view_holder_transaction_info_container_product_imageView_area.setVisibility(View.GONE);
                }
            }else{
                Glide.with(mContext).clear(my_sale_recycler_view_holder_transaction_info_container_product_imageView);
                my_sale_recycler_view_holder_transaction_info_container_product_imageView_area.setVisibility(View.GONE);
            }

            StringBuilder sb_title = new StringBuilder();
            // The title is parsed as HTML, so tags inside it are rendered rather than shown as
            // text.
            sb_title.append(product.getTitle());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                my_sale_recycler_view_holder_transaction_info_container_product_title_textview.setText(Html.fromHtml(sb_title.toString(),Html.FROM_HTML_MODE_LEGACY));
            } else {
                my_sale_recycler_view_holder_transaction_info_container_product_title_textview.setText(Html.fromHtml(sb_title.toString()));
            }
        }else{
            my_sale_recycler_view_holder_transaction_info_container_product_info.setVisibility(View.GONE);
        }
    }

    private void setDeliveryInfo(DataItemTypeTransactionData data) {
        // Reads the same language and transaction codes as setViewHolder; it needs only the record
        // and sets the badge area, icon, color and text.
        String current_language = ((MainApplication)mContext).getCurrentLanguage();
        TransactionCodeData transactionCodeData = ((MainApplication)mContext).getAppCodeData().getTransaction();


        StringBuilder sb_delivery_type = new StringBuilder();

        // A non-blank location takes precedence over the delivery type. The badge then shows the
        // direct-deal label, and the market type check further down is not applied.
        if(data.getLocation()!=null && data.getLocation().trim().equals("")==false) {
            // direct deal location
            my_sale_recycler_view_holder_transaction_info_container_delivery_type_area.setVisibility(View.VISIBLE);
            sb_delivery_type.append(mContext.getString(R.string.my_sale_recycler_view_holder_delivery_direct_deal_title));
            // Finished steps (complete, refund, cancel) get the rectangle_round_type_1_3
            // background with base_color_type3; all other steps get rectangle_round_type_1_7 with
            // base_color_type7.
            if(data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION") ||
                    data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP,"REFUND") ||
                    data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP,"CANCEL") ){
                my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_3);
                my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            }else{
                my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_7);
                my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type7));
            }
        }else {
            // delivery

            if (data.getDeliveryType() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE, "NONE")) {
                // Delivery type NONE hides the area and appends an empty string, so the title is
                // reset to empty instead of keeping a recycled label.
                my_sale_recycler_view_holder_transaction_info_container_delivery_type_area.setVisibility(View.GONE);
                sb_delivery_type.append("");
            } else {
                my_sale_recycler_view_holder_transaction_info_container_delivery_type_area.setVisibility(View.VISIBLE);
                // The label is the localized name of the delivery type code.
                sb_delivery_type.append(transactionCodeData.getLocalName(ApplicationCommonData.TRANSACTION_DELIVERY_TYPE,data.getDeliveryType(),current_language));

                // Same finished-step test as for direct deals, but the active style here is
                // rectangle_round_type_1_16 with base_color_type16.
                if(data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP, "COMPLETE-TRANSACTION") ||
                        data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP,"REFUND") ||
                        data.getStep() == transactionCodeData.getCode(ApplicationCommonData.TRANSACTION_TRADE_STEP,"CANCEL") ){
                    my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_3);
                    my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
                }else{
                    my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon.setBackgroundResource(R.drawable.rectangle_round_type_1_16);
                    my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type16));
                }

                // market type 2 hides the delivery badge
                if(data.getCurrentProduct() != null && data.getCurrentProduct().getMarketType() == 2){
                    my_sale_recycler_view_holder_transaction_info_container_delivery_type_area.setVisibility(View.GONE);
                }else{
                    // Visibility is restored explicitly because the row may be recycled from a
                    // market type 2 record.
                    my_sale_recycler_view_holder_transaction_info_container_delivery_type_area.setVisibility(View.VISIBLE);
                }
            }
        }

        // The text is set on every path, hidden ones included, so the label always matches the
        // current record.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon_titleview.setText(Html.fromHtml(sb_delivery_type.toString(),Html.FROM_HTML_MODE_LEGACY));
        } else {
            my_sale_recycler_view_holder_transaction_info_container_delivery_type_icon_titleview.setText(Html.fromHtml(sb_delivery_type.toString()));
        }
    }

    /////////////////////////////////////
    // For Adapter Item Click Listener
    /////////////////////////////////////
    @Override
    public void onClick(View v) {
        // Debouncing Staring
        if (SystemClock.elapsedRealtime() - ((MainApplication)mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            // Taps closer than MIN_CLICK_INTERVAL milliseconds to the last recorded click are
            // dropped. For example, with a last click at 10000 ms, a tap at 10200 ms returns here
            // whenever the interval exceeds 200. The time lives on MainApplication, so every
            // caller of getLastClickTime and setLastClickTime shares it.
            return;
        }
        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime());
        // Debouncing Ended

        MMUtil.e_log("view.getTag() :: " + v.getTag());
        boolean isReSeller = false;
        // The tag comparison is the only way the two click sources are told apart; the row itself
        // carries "HOLDER".
        if(v.getTag().equals("RESELLER_BUTTON")){
            isReSeller = true;
        }

        if(genericViewHolderListener != null){
            // Flag 1 means the reseller button was tapped and 0 means the row was; holderItem is
            // the record stored by the most recent setViewHolder.
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, (isReSeller ? 1 : 0));
        }
    }

    /**
     * Both selection hooks are empty in this holder, so isSelected has no visible effect here.
     */
    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }
}
