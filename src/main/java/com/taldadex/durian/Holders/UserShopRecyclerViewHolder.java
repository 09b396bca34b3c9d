/*
 * Shows one product from a user's shop as a list row: a thumbnail, bold localized labels for trade
 * type, trade state and delivery type, a title, a formatted price, and a line with the category
 * and the posting age. newInstance inflates the row and registers the listener, the constructor
 * looks up every child view, and setBindViewHolder decides whether setViewHolder runs.
 * setViewHolder builds the label texts, then sets badges, overlays and colours from the product's
 * codes, and finally renders all texts through Html.fromHtml. Taps are debounced through a
 * last-click time held on MainApplication and passed to the listener with code 0.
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

public class UserShopRecyclerViewHolder extends GenericViewHolder<DataItemTypeProductData> implements View.OnClickListener {
    /**
     * These view fields are looked up once in initRecyclerViewHolder and reused on every bind.
     */
    private LinearLayout user_shop_recycler_view_holder_imageView_area;
    private ImageView user_shop_recycler_view_holder_imageView;
    private FrameLayout user_shop_recycler_view_holder_transaction_type_view;
    private TextView user_shop_recycler_view_holder_transaction_type_textview;
    private FrameLayout user_shop_recycler_view_holder_transaction_state_view;
    private TextView user_shop_recycler_view_holder_transaction_state_textview;
    private FrameLayout user_shop_recycler_view_holder_delivery_type_view;
    private TextView user_shop_recycler_view_holder_delivery_type_textview;
    private TextView user_shop_recycler_view_holder_titleview;
    private TextView user_shop_recycler_view_holder_priceview;
    private TextView user_shop_recycler_view_holder_infoview;
    private FrameLayout user_shop_recycler_view_holder_sold_out_view;
    private FrameLayout user_shop_recycler_view_holder_unavailable_view;
    private FrameLayout user_shop_recycler_view_holder_bargain_view;
    private TextView user_shop_recycler_view_holder_bargain_textview;
    private FrameLayout user_shop_recycler_view_holder_comments_view;
    private TextView user_shop_recycler_view_holder_comments_textview;

    /**
     * The row is inflated against parent with attachToRoot false, so the RecyclerView attaches it
     * later. The listener may be null, because onClick checks it before calling.
     */
    public static UserShopRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_shop_recycler_view_holder, parent, false);
        UserShopRecyclerViewHolder viewHolder = new UserShopRecyclerViewHolder(view, context, isStaticViewHolder);
        viewHolder.genericViewHolderListener = listener;
        return viewHolder;
    }
    /**
     * The whole row is tagged HOLDER and uses this holder as its click handler, so a tap anywhere
     * on the row reaches onClick. initRecyclerViewHolder runs inside the constructor, so every
     * view field is set before any bind call.
     */
    public UserShopRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(UserShopRecyclerViewHolder.this);
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {
        // A view id missing from the layout leaves its field null, and the later bind then fails
        // on that field.
        user_shop_recycler_view_holder_imageView_area = view.findViewById(R.id.user_shop_recycler_view_holder_imageView_area);
        user_shop_recycler_view_holder_imageView = view.findViewById(R.id.user_shop_recycler_view_holder_imageView);
        user_shop_recycler_view_holder_transaction_type_view = view.findViewById(R.id.user_shop_recycler_view_holder_transaction_type_view);
        user_shop_recycler_view_holder_transaction_type_textview = view.findViewById(R.id.user_shop_recycler_view_holder_transaction_type_textview);
        user_shop_recycler_view_holder_transaction_state_view = view.findViewById(R.id.user_shop_recycler_view_holder_transaction_state_view);
        user_shop_recycler_view_holder_transaction_state_textview = view.findViewById(R.id.user_shop_recycler_view_holder_transaction_state_textview);
        user_shop_recycler_view_holder_delivery_type_view = view.findViewById(R.id.user_shop_recycler_view_holder_delivery_type_view);
        user_shop_recycler_view_holder_delivery_type_textview = view.findViewById(R.id.user_shop_recycler_view_holder_delivery_type_textview);
        user_shop_recycler_view_holder_titleview = view.findViewById(R.id.user_shop_recycler_view_holder_titleview);
        user_shop_recycler_view_holder_priceview = view.findViewById(R.id.user_shop_recycler_view_holder_priceview);
        user_shop_recycler_view_holder_infoview = view.findViewById(R.id.user_shop_recycler_view_holder_infoview);
        user_shop_recycler_view_holder_sold_out_view = view.findViewById(R.id.user_shop_recycler_view_holder_sold_out_view);
        user_shop_recycler_view_holder_unavailable_view = view.findViewById(R.id.user_shop_recycler_view_holder_unavailable_view);
        user_shop_recycler_view_holder_bargain_view = view.findViewById(R.id.user_shop_recycler_view_holder_bargain_view);
        user_shop_recycler_view_holder_bargain_textview = view.findViewById(R.id.user_shop_recycler_view_holder_bargain_textview);
        user_shop_recycler_view_holder_comments_view = view.findViewById(R.id.user_shop_recycler_view_holder_comments_view);
        user_shop_recycler_view_holder_comments_textview = view.findViewById(R.id.user_shop_recycler_view_holder_comments_textview);
    }

    @Override
    public void setBindViewHolder(DataItemTypeProductData dataItemObject, boolean isSelected) {
        // Non-static holders rebind on every call. A static holder binds only while
        // isWorkSetViewHolder is false. setViewHolder sets that flag at its end, so after the
        // first full bind, later items are ignored for as long as the flag stays true.
        if(!isStaticViewHolder){
            setViewHolder(dataItemObject, isSelected);
        } else {
            if(!isWorkSetViewHolder){
                setViewHolder(dataItemObject, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeProductData dataItemTypeProductData, boolean isSelected) {
        // The product is stored so that onClick can pass the item last bound to the listener.
        this.holderItem = dataItemTypeProductData;

        //이미지(썸네일)
        List<DataItemTypeImageData> dataItemTypeImageDataList = dataItemTypeProductData.getImages();
        // Only the first image is used as the thumbnail. The image area is hidden when there is no
        // list, the list is empty, the first entry is null or its path is blank.
        if(dataItemTypeImageDataList != null && dataItemTypeImageDataList.size()>0) {
            DataItemTypeImageData holderItem = dataItemTypeImageDataList.get(0);
            if(holderItem != null && !holderItem.getPath().trim().equals("")) {
                user_shop_recycler_view_holder_imageView_area.setVisibility(View.VISIBLE);
                // The image is decoded at a fixed 100 by 90 dp and centre-cropped. The placeholder
                // shows while the load runs.
                Glide.with(mContext)
                        .load(holderItem.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 100), DHUtil.convertDp(mContext, 90))
                        .centerCrop()
                        .into(user_shop_recycler_view_holder_imageView);
            } else {
                // Clearing cancels any load still pending from an earlier item, so a recycled row
                // cannot later show another product's picture.
                Glide.with(mContext).clear(user_shop_recycler_view_holder_imageView);
                user_shop_recycler_view_holder_imageView_area.setVisibility(View.GONE);
            }
        } else {
            Glide.with(mContext).clear(user_shop_recycler_view_holder_imageView);
            user_shop_recycler_view_holder_imageView_area.setVisibility(View.GONE);
        }

        //나의 판매 판매완료 구매물품
        String mLanguage = ((MainApplication) mContext).getCurrentLanguage();
        ProductCodeData mProductCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        StringBuilder transactionType = new StringBuilder();
        // Each code is turned into its localized name for the current language and wrapped in b
        // tags, which Html.fromHtml later renders as bold.
        transactionType.append("<b>");
        transactionType.append(mProductCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_TYPE, dataItemTypeProductData.getTransactionType(), mLanguage));
        transactionType.append("</b>");
        StringBuilder transactionState = new StringBuilder();
        transactionState.append("<b>");
        transactionState.append(mProductCodeData.getLocalName(ApplicationCommonData.PRODUCT_TRADE_STATE, dataItemTypeProductData.getTransactionState(), mLanguage));
        transactionState.append("</b>");
        StringBuilder deliveryType = new StringBuilder();
        deliveryType.append("<b>");
        deliveryType.append(mProductCodeData.getLocalName(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, dataItemTypeProductData.getDeliveryType(), mLanguage));
        deliveryType.append("</b>");

        //제목
        StringBuilder titleText = new StringBuilder();
        // The title also goes through Html.fromHtml below, so markup or entities in it are
        // interpreted. A title containing "&amp;" shows as "&".
        titleText.append(dataItemTypeProductData.getTitle());

        //가격
        StringBuilder priceText = new StringBuilder();
        // The price and the localized currency name go to MMUtil.amountExpression with the
        // big-bold amount style and the small-bold unit style. Its result is parsed as HTML below,
        // like the other texts.
        priceText.append(MMUtil.amountExpression(dataItemTypeProductData.getPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_BOLD,
                    mProductCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, dataItemTypeProductData.getCurrencyCode(), mLanguage),
                ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true));

        //기타정보(상품분류 · 게시일자)
        StringBuilder infoText = new StringBuilder();
        infoText.append("<b>");
        infoText.append(mProductCodeData.getLocalName(ApplicationCommonData.PRODUCT_CATEGORY, dataItemTypeProductData.getCategory(), mLanguage));
        // The separator is a middle dot followed by U+FE0E, the text-presentation variation
        // selector, so the dot is not drawn as an emoji.
        infoText.append(" " + "\u00b7\ufe0e" + " ");
        // MMUtil.diffOfTodayToString turns the posted date into text, using the yymmdd, hhmm and
        // day-difference string resources.
        infoText.append(MMUtil.diffOfTodayToString(dataItemTypeProductData.getPostedDate(), mContext.getString(R.string.common_date_format_yymmdd),
                mContext.getString(R.string.common_date_format_hhmm), mContext.getString(R.string.common_date_diff_day)));
        infoText.append("</b>");

        // SELL and BUY get the same background here. Any other trade type leaves the background as
        // it already was on this view.
        if(dataItemTypeProductData.getTransactionType() == mProductCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL") ) {
            user_shop_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
        } else if(dataItemTypeProductData.getTransactionType() == mProductCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "BUY") ) {
            user_shop_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
        }

        // The free-shipping badge shows only for that delivery code and is hidden for every other
        // code.
        if(dataItemTypeProductData.getDeliveryType() == mProductCodeData.getCode(ApplicationCommonData.PRODUCT_DELIVERY_TYPE, "FREE-SHIPPING")) {
            user_shop_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_product);
            user_shop_recycler_view_holder_delivery_type_view.setVisibility(View.VISIBLE);
        } else {
            user_shop_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        }

        // Only SELL items show the bargain badge, and for them it is always visible with either
        // the bargain text or the regular text. For other trade types both the bargain and
        // comments badges are hidden here, but the comments check below can show the comments
        // badge again.
        if(dataItemTypeProductData.getTransactionType() == mProductCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_TYPE, "SELL")) {
            // Only the exact string Y counts as bargain allowed. Any other value, including a
            // lower-case y, shows the regular text.
            if(dataItemTypeProductData.getBargain_yn().equals("Y")) {
                user_shop_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_product);
                user_shop_recycler_view_holder_bargain_view.setVisibility(View.VISIBLE);
                user_shop_recycler_view_holder_bargain_textview.setText(R.string.str_sell_stats_bargain);
            } else {
                user_shop_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_product);
                user_shop_recycler_view_holder_bargain_view.setVisibility(View.VISIBLE);
                user_shop_recycler_view_holder_bargain_textview.setText(R.string.str_sell_stats_regular);
            }
        } else {
            user_shop_recycler_view_holder_bargain_view.setVisibility(View.GONE);
            user_shop_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }

        // Any non-zero comment count shows the comments badge with a fixed label; the count itself
        // is not displayed. A count of zero clears the text and hides the badge.
        if(dataItemTypeProductData.getComments() != 0) {
            user_shop_recycler_view_holder_comments_view.setBackgroundResource(R.drawable.rectangle_type_product);
            user_shop_recycler_view_holder_comments_view.setVisibility(View.VISIBLE);
            user_shop_recycler_view_holder_comments_textview.setText(R.string.str_sell_stats_comments);
        } else {
            user_shop_recycler_view_holder_comments_textview.setText("");
            user_shop_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }

        // The state check runs last, so for an item that is not available it overrides the badges
        // set above. Example: a SELL item with bargain Y and 3 comments shows both badges while
        // AVAILABLE. In any other state both badges are hidden, the title and price are
        // recoloured, the thumbnail is dimmed and the unavailable overlay is shown.
        if(dataItemTypeProductData.getTransactionState() == mProductCodeData.getCode(ApplicationCommonData.PRODUCT_TRADE_STATE, "AVAILABLE") ) {
            user_shop_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type14_color));
            user_shop_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_type14_color));
            // The filter is cleared explicitly because a recycled row may still carry the dim
            // filter from an unavailable item bound earlier.
            user_shop_recycler_view_holder_imageView.clearColorFilter();
            user_shop_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_product);
            // Available items show the trade type label and hide the state label; items that are
            // not available do the reverse.
            user_shop_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);
            user_shop_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);
            // A quantity of zero or less marks an available item as sold out. The sold-out overlay
            // is never shown together with the unavailable overlay.
            if(dataItemTypeProductData.getQuantity() > 0)
                user_shop_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            else
                user_shop_recycler_view_holder_sold_out_view.setVisibility(View.VISIBLE);
            user_shop_recycler_view_holder_unavailable_view.setVisibility(View.GONE);
        } else {
            user_shop_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            user_shop_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            user_shop_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));
            // All three labels switch to dimmed backgrounds. The delivery badge keeps the
            // visibility chosen above.
            user_shop_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_state_dim);
            user_shop_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_round_type_transaction_type_dim);
            user_shop_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_round_type_delivery_type_dim);
            user_shop_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
            user_shop_recycler_view_holder_transaction_state_view.setVisibility(View.VISIBLE);
            user_shop_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
            user_shop_recycler_view_holder_unavailable_view.setVisibility(View.VISIBLE);
            user_shop_recycler_view_holder_bargain_view.setVisibility(View.GONE);
            user_shop_recycler_view_holder_comments_view.setVisibility(View.GONE);
        }

        // API 24 and later pass FROM_HTML_MODE_LEGACY, which parses the same way as the
        // single-argument fromHtml used on older versions, so both branches give the same text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //나의 판매 판매완료 구매물품
            user_shop_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transactionType.toString(), Html.FROM_HTML_MODE_LEGACY));
            user_shop_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transactionState.toString(), Html.FROM_HTML_MODE_LEGACY));
            user_shop_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(deliveryType.toString(), Html.FROM_HTML_MODE_LEGACY));
            //제목
            user_shop_recycler_view_holder_titleview.setText(Html.fromHtml(titleText.toString(), Html.FROM_HTML_MODE_LEGACY));
            //가격
            user_shop_recycler_view_holder_priceview.setText(Html.fromHtml(priceText.toString(), Html.FROM_HTML_MODE_LEGACY));
            //기타정보(상품분류 · 게시일자)
            user_shop_recycler_view_holder_infoview.setText(Html.fromHtml(infoText.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            //나의 판매 판매완료 구매물품
            user_shop_recycler_view_holder_transaction_type_textview.setText(Html.fromHtml(transactionType.toString()));
            user_shop_recycler_view_holder_transaction_state_textview.setText(Html.fromHtml(transactionState.toString()));
            user_shop_recycler_view_holder_delivery_type_textview.setText(Html.fromHtml(deliveryType.toString()));
            //제목
            user_shop_recycler_view_holder_titleview.setText(Html.fromHtml(titleText.toString()));
            //가격
            user_shop_recycler_view_holder_priceview.setText(Html.fromHtml(priceText.toString()));
            //기타정보(상품분류 · 게시일자)
            user_shop_recycler_view_holder_infoview.setText(Html.fromHtml(infoText.toString()));
        }

        // The flag is set only after every view has been updated, and this is what lets a static
        // holder skip later binds in setBindViewHolder.
        isWorkSetViewHolder = true;

        // onSelectedViewHolder is empty in this class, so selection changes nothing visible.
        if(isSelected)
            onSelectedViewHolder();
    }

    @Override
    public void onSelectedViewHolder() {
    }

    @Override
    public void onDeselectedViewHolder() {
    }

    @Override
    public void onClick(View view) {
        //중복클릭 방지시간 설정(600ms)
        if(SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());
        //클릭이벤트전송
        if(genericViewHolderListener != null) {
            // Code 0 reports a tap on the whole row together with the product last bound.
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }
}
