/*
 * Placeholder row for an auction member list with no entries. newInstance inflates one fixed
 * layout whatever the view type, binding only stores the item, and the whole row is clickable. The
 * constructor tags the item view "HOLDER" and registers the holder as its click listener, so a tap
 * that passes the shared last-click debounce reaches the listener with index 0 and the stored
 * item.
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
import com.taldadex.durian.DataModule.DataItemTypeAuctionMemberData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

/**
 * Implements GenericUserInfoCellListener with an empty callback, so it can be passed where that
 * listener is required.
 */
public class AuctionMemberNoDataRecyclerViewHolder extends GenericViewHolder<DataItemTypeAuctionMemberData> implements View.OnClickListener, GenericUserInfoCell.GenericUserInfoCellListener {

    // Layout Item
    private TextView auction_member_no_data_recycler_view_holder_titleview;
    // Layout Item


    private int viewMode = 0;

    public AuctionMemberNoDataRecyclerViewHolder(View itemView, Context context, boolean isSelected, int viewMode) {
        super(itemView, context, isSelected);

        // The whole row is the click target; the tag marks it as the holder itself rather than a
        // child view.
        itemView.setTag("HOLDER");
        itemView.setOnClickListener(this);

        this.viewMode = viewMode;
        this.initRecyclerViewHolder(itemView);
    }

    /**
     * The same layout is inflated for every viewType; the type is still passed on as viewMode.
     */
    public static AuctionMemberNoDataRecyclerViewHolder newInstance(ViewGroup viewGroup, Context context, boolean isSelected, int viewType, final GenericViewHolderListener genericViewHolderListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.auction_member_no_data_recycler_view_holder, viewGroup, false);

        AuctionMemberNoDataRecyclerViewHolder auctionMemberNoDataRecyclerViewHolder = new AuctionMemberNoDataRecyclerViewHolder(view, context, isSelected, viewType);
        auctionMemberNoDataRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return auctionMemberNoDataRecyclerViewHolder;
    }

    @Override
    protected void initRecyclerViewHolder(View itemView) {

        // recycler holder item

        auction_member_no_data_recycler_view_holder_titleview = (TextView) itemView.findViewById(R.id.auction_member_no_data_recycler_view_holder_titleview);

    }

    @Override
    public void setBindViewHolder(DataItemTypeAuctionMemberData holderItem, boolean isSelected) {
        // A static holder stores only its first item because setViewHolder sets
        // isWorkSetViewHolder; a non-static holder stores each new item.
        if (!this.isStaticViewHolder) {
            this.setViewHolder(holderItem, isSelected);
        }
        else {
            if (!this.isWorkSetViewHolder) {
                this.setViewHolder(holderItem, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(DataItemTypeAuctionMemberData holderItem, boolean isSelected) {
        // The title view is looked up but not changed here, so it shows the layout's own text;
        // only the item reference is updated.
        this.holderItem = holderItem;

        // 처리할 것이 없다.

        isWorkSetViewHolder = true;

        // onSelectedViewHolder is empty in this class.
        if (isSelected) {
            this.onSelectedViewHolder();
        }
    }

    // Holder life cycle event method
    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }
    // Holder life cycle event method End

    // Holder User interaction event
    @Override
    public void onClick(View v) {

        // mContext must be the MainApplication instance because of the cast; the last click time
        // there is shared with the chat holders, so a tap soon after a click on another row can be
        // dropped too.
        if (SystemClock.elapsedRealtime() - ((MainApplication) this.mContext).getLastClickTime() < ApplicationCommonData.MIN_CLICK_INTERVAL){
            return;
        }
        ((MainApplication) this.mContext).setLastClickTime(SystemClock.elapsedRealtime());

        // The bound item, possibly null if the row was never bound, is reported with index 0.
        if (this.genericViewHolderListener != null) {
            this.genericViewHolderListener.onClickRecyclerViewHolder(this, this.holderItem, 0);
        }
    }


    /**
     * The empty body means user info cell clicks have no effect on this row.
     */
    @Override
    public void onClickUserInfoCell(GenericUserInfoCell genericUserInfoCell, Object prevHolderItem) {

    }
    // Holder User interaction event
}
