/*
 * Renders one auction bid as a row that shows the formatted bid price and, when available, a user
 * info cell with the bidder's photo and tag. The view mode chosen in newInstance selects both the
 * inflated layout and the photo and text sizes given to that cell. The price is built as an HTML
 * string by MMUtil.amountExpression using the currency's local name in the app's current language.
 * Taps are debounced through the click time stored on the application object and then reported
 * with the bound item.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.UserInfoCell.GenericUserInfoCell;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1;
import com.taldadex.durian.Components.UserInfoCell.UserInfoCellType1Item;
import com.taldadex.durian.Data.AppCode.ProductCodeData;
import com.taldadex.durian.DataModule.DataItemTypeAuctionBiddingData;
import com.taldadex.durian.DataModule.DataItemTypeImageData;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.List;

public class AuctionBiddingRecyclerViewHolder extends GenericViewHolder<DataItemTypeAuctionBiddingData> implements View.OnClickListener, GenericUserInfoCell.GenericUserInfoCellListener {

    // viewMode

    private int viewMode = 0;

    // GenericViewHolder component

    private LinearLayout auction_bidding_recycler_view_holder_hostview;
    private LinearLayout auction_bidding_recycler_view_holder_bid_price_view;
    private TextView auction_bidding_recycler_view_holder_bid_price_textview;

    /**
     * The auction-info and list modes inflate different layouts; list mode also enlarges the user
     * cell in setViewHolder.
     */
    public static AuctionBiddingRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, int viewMode, GenericViewHolder.GenericViewHolderListener genericViewHolderListener) {

        View v = null;

        // layout chosen by view mode
        if( viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_AUCTION_INFO ) {
            v = LayoutInflater.from(context).inflate(R.layout.auction_bidding_recycler_view_holder_auction_info, parent, false);
        }
        else if( viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST ) {
            v = LayoutInflater.from(context).inflate(R.layout.auction_bidding_recycler_view_holder_list, parent, false);
        }

        AuctionBiddingRecyclerViewHolder auctionBiddingRecyclerViewHolder = new AuctionBiddingRecyclerViewHolder(v, context, isStaticViewHolder, viewMode );
        auctionBiddingRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;

        return auctionBiddingRecyclerViewHolder;

    }

    public AuctionBiddingRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder, int viewMode ) {

        super(itemView, context, isStaticViewHolder);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener( this );
        this.viewMode = viewMode;
        initRecyclerViewHolder(itemView);

    }

    @Override
    protected void initRecyclerViewHolder(View holderView) {

        this.auction_bidding_recycler_view_holder_hostview = (LinearLayout)holderView.findViewById(R.id.auction_bidding_recycler_view_holder_hostview);
        this.auction_bidding_recycler_view_holder_bid_price_view = (LinearLayout)holderView.findViewById(R.id.auction_bidding_recycler_view_holder_bid_price_view);
        this.auction_bidding_recycler_view_holder_bid_price_textview = (TextView)holderView.findViewById(R.id.auction_bidding_recycler_view_holder_bid_price_textview);

    }

    @Override
    public void setBindViewHolder(DataItemTypeAuctionBiddingData holderItem, boolean isSelectedViewHolder) {

        // Non-static holders are refilled on every bind, but a static holder is refilled only
        // until setViewHolder marks it as filled.
        if( this.isStaticViewHolder == false ) {
            setViewHolder( holderItem, isSelectedViewHolder );
        }
        else if( this.isWorkSetViewHolder == false ) {
            setViewHolder( holderItem, isSelectedViewHolder );
        }

    }

    @Override
    public void setViewHolder(DataItemTypeAuctionBiddingData holderItem, boolean isFocused ) {

        this.holderItem = holderItem;

        String selectedLanguage =((MainApplication)mContext).getCurrentLanguage();
        // The currency code is turned into its local name in the current language so the unit text
        // follows the user's language setting.
        ProductCodeData productCodeData = ((MainApplication)mContext).getAppCodeData().getProduct();
        StringBuilder bidPriceBuilder = new StringBuilder();
        bidPriceBuilder.append(
                MMUtil.amountExpression(
                        holderItem.getBidPrice(), ApplicationCommonData.AMOUNT_EXPRESSION_AMOUNT_TYPE_NORMAL_BOLD,
                        productCodeData.getLocalName(ApplicationCommonData.PRODUCT_CURRENCY_CODE, holderItem.getCurrencyCode(), selectedLanguage), ApplicationCommonData.AMOUNT_EXPRESSION_UNIT_TYPE_SMALL, true )
        );

        // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the one-argument
        // fromHtml overload to parse the same markup.
        if( Build.VERSION.SDK_INT >= 24 ) {
            this.auction_bidding_recycler_view_holder_bid_price_textview.setText(Html.fromHtml(bidPriceBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            this.auction_bidding_recycler_view_holder_bid_price_textview.setText(Html.fromHtml(bidPriceBuilder.toString()));
        }

        // bid User info

        String profilePhotoImagePath = null;

        if( holderItem.getUserId() != null && holderItem.getUserId().getImages() != null ) {

            List<DataItemTypeImageData> images = holderItem.getUserId().getImages();

            if( images != null && images.size() > 0 ) {

                // Only the first image in the bidder's list is used, and its trimmed path counts
                // only when it is not blank.
                DataItemTypeImageData representativeImage = images.get(0);

                if( representativeImage != null && representativeImage.getPath().trim().equals("") == false ) {
                    profilePhotoImagePath = representativeImage.getPath().trim();
                }

            }

        }

        // The auction-info mode uses 20 by 20 photos and 14 for content, and list mode switches
        // these to 32, 32 and 16, which are handed unchanged to UserInfoCellType1Item.
        int userPhotoSpecWidth = 20;
        int userPhotoSpecHeight = 20;
        int contentSpecWidth = 14;

        if( viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST ) {
            userPhotoSpecWidth = 32;
            userPhotoSpecHeight = 32;
            contentSpecWidth = 16;
        }

        // A non-null photo path implies getUserId() was non-null, so this check must stay ahead of
        // the getUserTag calls. Without both a photo and a non-blank tag, the host view is left
        // empty.
        this.auction_bidding_recycler_view_holder_hostview.removeAllViews();
        if( profilePhotoImagePath != null && holderItem.getUserId().getUserTag() != null && holderItem.getUserId().getUserTag().trim().equals("") == false ) {

            UserInfoCellType1Item bidUserItemData;
            bidUserItemData = new UserInfoCellType1Item( userPhotoSpecWidth, userPhotoSpecHeight, profilePhotoImagePath, contentSpecWidth, holderItem.getUserId().getUserTag() );
            // The cell is built fresh on every bind with this holder as its listener, and
            // onClickUserInfoCell is empty, so taps on the cell trigger no action in this holder.
            UserInfoCellType1 userInfoCell = new UserInfoCellType1( mContext, bidUserItemData, this );
            this.auction_bidding_recycler_view_holder_hostview.removeAllViews();
            this.auction_bidding_recycler_view_holder_hostview.addView( userInfoCell );
        }

        // Marked only after the price and user cell are in place, so a static holder skips later
        // binds only once it shows this content.
        this.isWorkSetViewHolder = true;

        if( isFocused ) {
            onSelectedViewHolder();
        }

    }

    @Override
    public void onClick(View v) {

        // The shared last click time makes this debounce apply across all rows: a tap within
        // MIN_CLICK_INTERVAL of the last accepted one returns before the time is updated.
        long mLastClickTime = ((MainApplication)mContext).getLastClickTime();

        if (SystemClock.elapsedRealtime () - mLastClickTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime ());

        if( genericViewHolderListener != null ) {
            genericViewHolderListener.onClickRecyclerViewHolder( this, holderItem, 0 );
        }

    }

    @Override
    public void onClickUserInfoCell( GenericUserInfoCell genericUserInfoCell, Object object ) {
    }

    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onSelectedViewHolder() {

    }

}
