/*
 * Binds one luxury auction room item into a RecyclerView row: newInstance inflates the row layout
 * and builds the holder, and the constructor caches the child views and makes the whole row
 * clickable. Each bind goes through setBindViewHolder. That method calls setViewHolder on every
 * bind for non-static holders, but only until the isWorkSetViewHolder flag is set for static ones.
 * setViewHolder loads the first product image, builds HTML text for title, minimum price and
 * auctioneer count, and colors the row by whether the room state matches the OPEN code. Clicks are
 * debounced against a last-click time kept on the application object before the bound item reaches
 * the listener.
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
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Data.AppCode.AuctionRoomCodeData;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.DataModule.DataItemTypeLuxuryAuctionRoomData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

/**
 * The holder is its own row click listener. mContext, holderItem, isStaticViewHolder,
 * isWorkSetViewHolder and genericViewHolderListener are not declared here, so they come from
 * GenericViewHolder.
 */
public class ShopLuxuryDirectRecyclerViewHolder extends GenericViewHolder<DataItemTypeLuxuryAuctionRoomData> implements View.OnClickListener{
    /**
     * Child views are looked up once in initRecyclerViewHolder and reused on every bind.
     * findViewById gives null for any id missing from the inflated layout, and a bind would then
     * fail on that view.
     */
    private ImageView shop_used_sell_recycler_view_holder_imageView;
    private FrameLayout shop_used_sell_recycler_view_holder_transaction_type_view;
    private TextView shop_used_sell_recycler_view_holder_transaction_type_textview;
    private FrameLayout shop_used_sell_recycler_view_holder_transaction_state_view;
    private TextView shop_used_sell_recycler_view_holder_transaction_state_textview;
    private FrameLayout shop_used_sell_recycler_view_holder_delivery_type_view;
    private TextView shop_used_sell_recycler_view_holder_delivery_type_textview;
    private FrameLayout shop_used_sell_recycler_view_holder_comments_view;
    private FrameLayout shop_used_sell_recycler_view_holder_regular_view;
    private FrameLayout shop_used_sell_recycler_view_holder_bargain_view;
    private TextView shop_used_sell_recycler_view_holder_titleview;
    private TextView shop_used_sell_recycler_view_holder_priceview;
    private TextView shop_used_sell_recycler_view_holder_infoview;
    private FrameLayout shop_used_sell_recycler_view_holder_sold_out_view;
    private FrameLayout shop_used_sell_recycler_view_holder_unavailable_view;
    private ImageView shop_luxury_direct_recycler_view_holder_like_img;
    private TextView shop_luxury_direct_recycler_view_holder_like_txt;
    private TextView shop_luxury_direct_recycler_view_holder_comments_txt;

    public static ShopLuxuryDirectRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericAdapterListener) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_luxury_direct_recycler_view_holder, parent, false);
        ShopLuxuryDirectRecyclerViewHolder expandedMapRecyclerViewHolder = new ShopLuxuryDirectRecyclerViewHolder(view, context, isStaticViewHolder);
        // The listener is assigned after construction, so a click that reached onClick before this
        // line would find it null and be ignored by the null check there.
        expandedMapRecyclerViewHolder.genericViewHolderListener = genericAdapterListener;
        return expandedMapRecyclerViewHolder;
    }

    /*****************************************************************
     - 생성자
     - Parameters
     * @param itemView : 홀더 View
     * @param context : 컨텍스트
     * @param isStaticViewHolder : 정적 홀더(넓이, 높이가 변하지 않는 홀더)
     *****************************************************************/
    public ShopLuxuryDirectRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {
        super(itemView, context, isStaticViewHolder);

        // The tag and click listener are set on the row root, so a tap anywhere in the row goes to
        // onClick.
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);

        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {
        shop_used_sell_recycler_view_holder_imageView = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_imageView);
        shop_used_sell_recycler_view_holder_transaction_type_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_view);
        shop_used_sell_recycler_view_holder_transaction_type_textview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_type_textview);
        shop_used_sell_recycler_view_holder_transaction_state_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_view);
        shop_used_sell_recycler_view_holder_transaction_state_textview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_transaction_state_textview);
        shop_used_sell_recycler_view_holder_delivery_type_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_view);
        shop_used_sell_recycler_view_holder_delivery_type_textview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_delivery_type_textview);
        shop_used_sell_recycler_view_holder_comments_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_comments_view);
        shop_used_sell_recycler_view_holder_regular_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_regular_view);
        shop_used_sell_recycler_view_holder_bargain_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_bargain_view);
        shop_used_sell_recycler_view_holder_titleview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_titleview);
        shop_used_sell_recycler_view_holder_priceview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_priceview);
        shop_used_sell_recycler_view_holder_infoview = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_infoview);
        shop_used_sell_recycler_view_holder_sold_out_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_sold_out_view);
        shop_used_sell_recycler_view_holder_unavailable_view = itemView.findViewById(R.id.shop_used_sell_recycler_view_holder_unavailable_view);

        shop_luxury_direct_recycler_view_holder_like_img = itemView.findViewById(R.id.shop_luxury_direct_recycler_view_holder_like_img);
        shop_luxury_direct_recycler_view_holder_like_txt = itemView.findViewById(R.id.shop_luxury_direct_recycler_view_holder_like_txt);
        shop_luxury_direct_recycler_view_holder_comments_txt = itemView.findViewById(R.id.shop_luxury_direct_recycler_view_holder_comments_txt);

        // The like icon tint does not depend on the item, so it is applied once here rather than
        // on each bind.
        shop_luxury_direct_recycler_view_holder_like_img.setColorFilter(ContextCompat.getColor(mContext, R.color.base_color_type4));
    }

    /*****************************************************************
     - 홀더 바인딩 시 동작
     - Parameters
     * @param holderItem : 홀더 아이템
     * @param isSelectedHolder : 홀더 선택 여부
     *****************************************************************/
    @Override
    public void setBindViewHolder(DataItemTypeLuxuryAuctionRoomData holderItem, boolean isSelectedHolder) {
        //방어 코드 생성.
        if(isStaticViewHolder == false) {
            // Non-static holders rebuild their content on every bind, as RecyclerView reuses them
            // for different items.
            setViewHolder(holderItem, isSelectedHolder);
        } else {
            // A static holder skips the rebuild once setViewHolder has set isWorkSetViewHolder to
            // true, so it keeps the content from its first bind.
            if(isWorkSetViewHolder == false) {
                setViewHolder(holderItem, isSelectedHolder);
            }
        }
    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {
    }

    @Override
    public void setViewHolder(DataItemTypeLuxuryAuctionRoomData holderItem, boolean isSelectedHolder) {
        // The item is stored so that onClick can hand the currently bound item to the listener.
        this.holderItem = holderItem;

        List<DataItemTypeImageData> dataImageList = holderItem.getProductId().getImages();
        // Only the first image of the product is shown; an empty or null list falls to the clear
        // below.
        if(dataImageList != null && dataImageList.size() > 0) {
            DataItemTypeImageData dataImage = dataImageList.get(0);
            // A path that is empty or only whitespace is treated the same as no image.
            if(dataImage != null && dataImage.getPath().trim().equals("") == false) {
                // Glide decodes the image at 140 by 120 dp (converted to pixels via
                // DHUtil.convertDp) and center-crops it, showing the loading banner drawable until
                // it arrives.
                Glide.with(mContext).load(dataImage.getPath())
                        .placeholder(R.drawable.advertisement_banner_loading_image)
                        .override(DHUtil.convertDp(mContext, 140f), DHUtil.convertDp(mContext, 120f)).centerCrop()
                        .into(shop_used_sell_recycler_view_holder_imageView);

            } else {
                // Clearing cancels any pending load and empties the view, so a recycled row does
                // not keep showing the previous item's picture.
                Glide.with(mContext).clear(shop_used_sell_recycler_view_holder_imageView);
            }
        }else {
            Glide.with(mContext).clear(shop_used_sell_recycler_view_holder_imageView);

        }

        //상태 별로 색상주기
        String languageCode = ((MainApplication) mContext).getCurrentLanguage();
        // mContext must be the MainApplication instance here, or these casts throw
        // ClassCastException. The product and auction room code tables come from its app code
        // data.
        ProductCodeData productCodeData = ((MainApplication) mContext).getAppCodeData().getProduct();
        AuctionRoomCodeData roomCodeData = ((MainApplication) mContext).getAppCodeData().getAuctionRoom();

        StringBuilder stringBuilder = new StringBuilder();
        // The title goes through Html.fromHtml further down, so any markup in it is interpreted
        // rather than shown literally.
        stringBuilder.append(holderItem.getTitle());

        StringBuilder priceBuilder = new StringBuilder();
        StringBuilder infoBuilder = new StringBuilder();
        // The info line is the auctioneer label, a space, and the member count, for example label
        // plus " 12" when getMemberCount gives 12.
        infoBuilder.append(mContext.getString(R.string.community_auction_recycler_view_holder_infoview_auctioneer_title)).append(" ").append(holderItem.getMemberCount());

        // The price line is wrapped in bold tags. It joins the minimum price label with the amount
        // formatted by MMUtil.amountExpression, whose currency unit is the localized name of the
        // item's currency code in the current language.
        priceBuilder.append("<b>").append(mContext.getString(R.string.number_input_type2_bottom_sheet_mode_auction_bidding_min_price_title))
                .append(" ").append(MMUtil.amountExpression(holderItem.getMinPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                        productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, holderItem.getCurrencyCode(), languageCode),
                        ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL_BOLD, true))
                .append("</b>");


        //like 정보 가져오기 !!
        shop_luxury_direct_recycler_view_holder_like_txt.setText(String.valueOf(holderItem.getLike_count()));

        //Room Code 참조.
        if(holderItem.getState() == roomCodeData.getCode(ApplicationCommonData.AUCTION_ROOM_STATE, "OPEN")) {
            // An OPEN room gets base_color_type4 text and an undimmed image; any other state takes
            // the dimmed branch below.
            shop_used_sell_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));
            shop_used_sell_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type4));

            // The color filter is cleared because a recycled holder may still carry the dim filter
            // from a non-open item bound earlier.
            shop_used_sell_recycler_view_holder_imageView.clearColorFilter(); //색깔 클리어링 때리기

            shop_used_sell_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_available);

            shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.VISIBLE);
            shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);
        } else {
            shop_used_sell_recycler_view_holder_titleview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));
            shop_used_sell_recycler_view_holder_priceview.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_type3));

            // A non-open room gets its image tinted with the dim color and its badges switched to
            // dim backgrounds, so closed rooms look greyed out.
            shop_used_sell_recycler_view_holder_imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.base_dim_color_type1));

            shop_used_sell_recycler_view_holder_transaction_state_view.setBackgroundResource(R.drawable.rectangle_type_transaction_state_dim);
            shop_used_sell_recycler_view_holder_transaction_type_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);
            shop_used_sell_recycler_view_holder_delivery_type_view.setBackgroundResource(R.drawable.rectangle_type_delivery_type_dim);
            shop_used_sell_recycler_view_holder_regular_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);
            shop_used_sell_recycler_view_holder_bargain_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);
            shop_used_sell_recycler_view_holder_comments_view.setBackgroundResource(R.drawable.rectangle_type_transaction_type_dim);

            shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
            shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.VISIBLE);

            shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.GONE);
        }


        //HTML Text를 세팅 시켜보자 이어응
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 (N) the flagged fromHtml is used; older versions only have the
            // single-argument form.
            shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(priceBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(infoBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            shop_used_sell_recycler_view_holder_titleview.setText(Html.fromHtml(stringBuilder.toString()));
            shop_used_sell_recycler_view_holder_priceview.setText(Html.fromHtml(priceBuilder.toString()));
            shop_used_sell_recycler_view_holder_infoview.setText(Html.fromHtml(infoBuilder.toString()));
        }

        // At the end of each bind every badge and overlay view is set to GONE. Whatever the state
        // branch set, a bound row leaves here with none of them visible.
        shop_used_sell_recycler_view_holder_transaction_type_view.setVisibility(View.GONE);
        shop_used_sell_recycler_view_holder_transaction_state_view.setVisibility(View.GONE);

        shop_used_sell_recycler_view_holder_regular_view.setVisibility(View.GONE);
        shop_used_sell_recycler_view_holder_bargain_view.setVisibility(View.GONE);
        shop_used_sell_recycler_view_holder_comments_view.setVisibility(View.GONE);
        shop_used_sell_recycler_view_holder_delivery_type_view.setVisibility(View.GONE);
        shop_used_sell_recycler_view_holder_sold_out_view.setVisibility(View.GONE);

        // Marking the holder as set is what lets setBindViewHolder skip later binds of a static
        // holder.
        isWorkSetViewHolder = true;
        // onSelectedViewHolder is empty in this class, so a selected bind runs no extra steps.
        if (isSelectedHolder == true) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void onClick(View v) {
        // 중복 클릭 방지
        if (SystemClock.elapsedRealtime() - ((MainApplication) mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            // A dropped click does not update the stored time, so the interval is still measured
            // from the last accepted click.
            return;
        }
        ((MainApplication) mContext).setLastClickTime(SystemClock.elapsedRealtime());

        //홀더 클릭 리스너
        if(genericViewHolderListener != null) {
            // The listener receives this holder, the item from the latest setViewHolder call, and
            // 0 as its third argument, whatever the row's adapter position.
            genericViewHolderListener.onClickRecyclerViewHolder(this, holderItem, 0);
        }
    }
}
