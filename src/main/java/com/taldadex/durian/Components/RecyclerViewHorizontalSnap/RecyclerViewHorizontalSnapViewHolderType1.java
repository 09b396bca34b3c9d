/*
 * Binds one RecyclerViewHorizontalSnapViewHolderType1Item to a horizontal card layout. newInstance
 * inflates the layout and sets the listener, the constructor caches the child views through
 * initRecyclerViewHolder, and setBindViewHolder forwards to setViewHolder. setViewHolder fills the
 * image, the trade badge, the title, the price, and a summary line of delivery type and comment
 * count. The bound item is kept in holderItem so that onClick can hand it to the listener. Clicks
 * are throttled through a last-click time stored on MainApplication, which the Type2 holder reads
 * and writes as well.
 */
package com.taldadex.durian.Components.RecyclerViewHorizontalSnap;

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

import com.bumptech.glide.Glide;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class RecyclerViewHorizontalSnapViewHolderType1 extends GenericRecyclerViewHorizontalSnapViewHolder<RecyclerViewHorizontalSnapViewHolderType1Item> implements View.OnClickListener {

    private ImageView recycler_view_horizontal_snap_view_holder_type1_imageView;
    private FrameLayout recycler_view_horizontal_snap_view_holder_type1_trade_info_view;
    private TextView recycler_view_horizontal_snap_view_holder_type1_trade_info_textview;
    private TextView recycler_view_horizontal_snap_view_holder_type1_titleview;
    private TextView recycler_view_horizontal_snap_view_holder_type1_priceview;
    private TextView recycler_view_horizontal_snap_view_holder_type1_delivery_commentsview;

    public static RecyclerViewHorizontalSnapViewHolderType1 newInstance(ViewGroup parent, Context context, GenericRecyclerViewHorizontalSnapViewHolderListener genericRecyclerViewHorizontalSnapViewHolderListener) {
        // Inflating with attachToRoot false leaves attaching the view to the RecyclerView. The
        // parent is still passed so that the root's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_horizontal_snap_view_holder_type1, parent, false);
        RecyclerViewHorizontalSnapViewHolderType1 holder = new RecyclerViewHorizontalSnapViewHolderType1(view, context);
        // The listener is assigned after construction. If it is null, a click still records its
        // time but notifies no one.
        holder.genericRecyclerViewHorizontalSnapViewHolderListener = genericRecyclerViewHorizontalSnapViewHolderListener;

        return holder;
    }

    /**
     * Registers the holder itself as the click handler for the whole card, then caches the child
     * views so that each bind avoids repeated findViewById lookups.
     */
    public RecyclerViewHorizontalSnapViewHolderType1(View itemView, Context context) {
        super(itemView, context);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);
        // Must run in the constructor, before any setViewHolder call, because the bind code reads
        // these fields. An id missing from the layout leaves its field null, and the null-checked
        // bind steps then skip that view.
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        recycler_view_horizontal_snap_view_holder_type1_imageView = itemView.findViewById(R.id.recycler_view_horizontal_snap_view_holder_type1_imageView);
        recycler_view_horizontal_snap_view_holder_type1_trade_info_view = itemView.findViewById(R.id.recycler_view_horizontal_snap_view_holder_type1_trade_info_view);
        recycler_view_horizontal_snap_view_holder_type1_trade_info_textview = itemView.findViewById(R.id.recycler_view_horizontal_snap_view_holder_type1_trade_info_textview);
        recycler_view_horizontal_snap_view_holder_type1_titleview = itemView.findViewById(R.id.recycler_view_horizontal_snap_view_holder_type1_titleview);
        recycler_view_horizontal_snap_view_holder_type1_priceview = itemView.findViewById(R.id.recycler_view_horizontal_snap_view_holder_type1_priceview);
        recycler_view_horizontal_snap_view_holder_type1_delivery_commentsview = itemView.findViewById(R.id.recycler_view_horizontal_snap_view_holder_type1_delivery_commentsview);
    }

    @Override
    public void setBindViewHolder(RecyclerViewHorizontalSnapViewHolderType1Item holderItem) {
        // Binding is delegated entirely to setViewHolder, so both entry points behave the same.
        setViewHolder(holderItem);
    }

    @Override
    public void setViewHolder(RecyclerViewHorizontalSnapViewHolderType1Item holderItem) {
        // Stored first so that onClick reports the item currently shown; a recycled holder always
        // reports its latest bind.
        this.holderItem = holderItem;

        if(recycler_view_horizontal_snap_view_holder_type1_imageView != null) {
            // 이미지
            if (holderItem.getItemImageUrl() == null || holderItem.getItemImageUrl().trim().equals("")) {
                Glide.with(this.mContext).clear(recycler_view_horizontal_snap_view_holder_type1_imageView);
            }
            else {
                // Requests a 140 x 120 dp size converted to pixels, and center-crops the image to
                // fill it. The placeholder shows until the load completes.
                Glide
                        .with(this.mContext)
                        .load(holderItem.getItemImageUrl())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 140.0F), DHUtil.convertDp(mContext, 120.0F))
                        .centerCrop()
                        .into(recycler_view_horizontal_snap_view_holder_type1_imageView);
            }
        }

        {
            // trim() is called without a null check, so the trade type must be non-null, and the
            // badge views must exist in the layout. A value other than sell or buy, for example an
            // empty string, sets neither the background nor the text, so the views keep whatever
            // they last held.
            if(holderItem.getItemTradeType().trim().equals("sell")) {
                recycler_view_horizontal_snap_view_holder_type1_trade_info_view.setBackgroundResource(R.drawable.round_border_bottom_right_type_sell);

                recycler_view_horizontal_snap_view_holder_type1_trade_info_textview.setText("팝니다");
            }
            else if(holderItem.getItemTradeType().trim().equals("buy")) {
                recycler_view_horizontal_snap_view_holder_type1_trade_info_view.setBackgroundResource(R.drawable.round_border_bottom_right_type_buy);

                recycler_view_horizontal_snap_view_holder_type1_trade_info_textview.setText("삽니다");
            }

        }

        // 제목
        if(recycler_view_horizontal_snap_view_holder_type1_titleview != null) {
            // The title is parsed as HTML so that markup in it renders as styled text. API 24 and
            // above use the FROM_HTML_MODE_LEGACY flag; older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recycler_view_horizontal_snap_view_holder_type1_titleview.setText(Html.fromHtml(holderItem.getItemTitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                recycler_view_horizontal_snap_view_holder_type1_titleview.setText(Html.fromHtml(holderItem.getItemTitle()));
            }
        }

        // 화폐 금액
        if(recycler_view_horizontal_snap_view_holder_type1_priceview != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // MMUtil.amountExpression builds markup from the price, the currency type and the
                // two style constants, and that markup is then parsed as HTML like the title.
                recycler_view_horizontal_snap_view_holder_type1_priceview.setText(Html.fromHtml(MMUtil.amountExpression(holderItem.getItemCurrencyPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR_BOLD, holderItem.getItemCurrencyType(), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_COLOR, true), Html.FROM_HTML_MODE_LEGACY));
            } else {
                recycler_view_horizontal_snap_view_holder_type1_priceview.setText(Html.fromHtml(MMUtil.amountExpression(holderItem.getItemCurrencyPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_BIG_COLOR_BOLD, holderItem.getItemCurrencyType(), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_COLOR, true)));
            }
        }

        // 무료배송, 댓글 수
        if(recycler_view_horizontal_snap_view_holder_type1_delivery_commentsview != null) {
            StringBuilder stringBuilder = new StringBuilder();

            // The match is exact after trimming, so the delivery type must be non-null. Example:
            // free_delivery with 42 comments yields "무료배송 | 댓글 42".
            if(holderItem.getItemDeliveryType().trim().equals("free_delivery")) {
                stringBuilder.append("무료배송");
                stringBuilder.append(" | ");
            }

            stringBuilder.append("댓글 ");

            // 댓글 수
            int comments_count = holderItem.getItemCommentsCount();
            // Counts from 0 to 99 show as they are, and 100 or more show as 99+, so 150 gives "댓글
            // 99+". A negative count appends nothing, leaving just "댓글 ".
            if( (comments_count >= 0) && (comments_count < 100) ) {
                stringBuilder.append(String.valueOf(comments_count));
            }
            else if(comments_count >= 100) {
                stringBuilder.append("99+");
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recycler_view_horizontal_snap_view_holder_type1_delivery_commentsview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                recycler_view_horizontal_snap_view_holder_type1_delivery_commentsview.setText(Html.fromHtml(stringBuilder.toString()));
            }
        }

    }

    @Override
    public void onClick(View view){
        // Throttle: if less than MIN_CLICK_INTERVAL has passed since the last recorded click, this
        // click is dropped. mContext must be the MainApplication instance, or the cast throws.
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }

        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        if(genericRecyclerViewHorizontalSnapViewHolderListener != null) {
            // Only accepted clicks reach this call. The item passed is the one stored by the
            // latest setViewHolder.
            genericRecyclerViewHorizontalSnapViewHolderListener.onClickRecyclerViewHorizontalSnapViewHolder(this, holderItem, 0);
        }
    }
}
