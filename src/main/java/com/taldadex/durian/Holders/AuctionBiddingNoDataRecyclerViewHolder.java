/*
 * Provides the placeholder row shown when a bidding list has no entries, choosing between an
 * auction-info layout and a list layout from the view mode passed to newInstance. Binding only
 * records the item and marks the holder as filled. No text is written to the title view. Taps go
 * through the same application-wide click debounce as the other holders before the bound item
 * reaches the optional listener.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.UserInfoCell.GenericUserInfoCell;
import com.taldadex.durian.DataModule.DataItemTypeAuctionBiddingData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class AuctionBiddingNoDataRecyclerViewHolder extends GenericViewHolder<DataItemTypeAuctionBiddingData> implements View.OnClickListener, GenericUserInfoCell.GenericUserInfoCellListener {

    // viewMode

    private int viewMode = 0;

    // GenericViewHolder component

    private TextView auction_bidding_no_data_recycler_view_holder_titleview;

    public static AuctionBiddingNoDataRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, int viewMode, GenericViewHolder.GenericViewHolderListener genericViewHolderListener) {

        // The layout is picked by the view mode constant, and the same mode is kept on the
        // instance.
        View v = null;

        // layout chosen by view mode
        if( viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_AUCTION_INFO_NO_DATA ) {
            v = LayoutInflater.from(context).inflate(R.layout.auction_bidding_no_data_recycler_view_holder_auction_info, parent, false);
        }
        else if( viewMode == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST_NO_DATA ) {
            v = LayoutInflater.from(context).inflate(R.layout.auction_bidding_no_data_recycler_view_holder_list, parent, false);
        }

        AuctionBiddingNoDataRecyclerViewHolder auctionBiddingNoDataRecyclerViewHolder = new AuctionBiddingNoDataRecyclerViewHolder(v, context, isStaticViewHolder, viewMode);
        auctionBiddingNoDataRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;

        return auctionBiddingNoDataRecyclerViewHolder;

    }

    public AuctionBiddingNoDataRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder, int viewMode ) {

        super(itemView, context, isStaticViewHolder);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener( this );
        this.viewMode = viewMode;
        initRecyclerViewHolder(itemView);

    }

    @Override
    protected void initRecyclerViewHolder( View holderView ) {

        this.auction_bidding_no_data_recycler_view_holder_titleview = (TextView)holderView.findViewById(R.id.auction_bidding_no_data_recycler_view_holder_titleview);

    }

    @Override
    public void setBindViewHolder( DataItemTypeAuctionBiddingData holderItem, boolean isSelectedViewHolder ) {

        // Static holders are bound only once, because setViewHolder sets isWorkSetViewHolder and
        // later binds see it true.
        if( this.isStaticViewHolder == false ) {
            setViewHolder( holderItem, isSelectedViewHolder );
        }
        else if( this.isWorkSetViewHolder == false ) {
            setViewHolder( holderItem, isSelectedViewHolder );
        }

    }

    @Override
    public void setViewHolder( DataItemTypeAuctionBiddingData holderItem, boolean isSelected ) {

        // Only the item reference is stored; the title view keeps whatever text its layout
        // defines.
        this.holderItem = holderItem;

        this.isWorkSetViewHolder = true;

        if( isSelected ) {
            onSelectedViewHolder();
        }

    }

    @Override
    public void onClick(View v) {

        // The last click time is shared through the application object, so taps anywhere within
        // MIN_CLICK_INTERVAL of the last accepted one are ignored here as well.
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
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }

}
