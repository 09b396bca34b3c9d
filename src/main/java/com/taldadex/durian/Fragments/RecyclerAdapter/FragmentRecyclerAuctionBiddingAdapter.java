/*
 * Chooses holder classes for an auction bidding screen, which has an auction info section and a
 * bidding list section, each with its own empty-state row, and relays holder clicks outward. The
 * base adapter supplies the context, both InnerRecyclerViewHolderData objects and the outer
 * listener. This subclass only maps view types to holders, passing itself as their listener.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.AuctionBiddingNoDataRecyclerViewHolder;
import com.taldadex.durian.Holders.AuctionBiddingRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

public class FragmentRecyclerAuctionBiddingAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerAuctionBiddingAdapter(Context context, InnerRecyclerViewHolderData innerRecyclerViewHolderData, InnerRecyclerViewHolderData inputRecyclerViewHolderData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, innerRecyclerViewHolderData, inputRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer share InnerRecyclerViewHolder with the flag true; every other branch
        // passes false.
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_AUCTION_INFO) {
            return AuctionBiddingRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST) {
            return AuctionBiddingRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_AUCTION_INFO_NO_DATA) {
            return AuctionBiddingNoDataRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_BIDDING_TYPE_LIST_NO_DATA) {
            return AuctionBiddingNoDataRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        }

        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object object, int position) {
        // Adds this adapter to the forwarded click so a listener shared by several adapters knows
        // the source; clicks are dropped without a listener.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, position);
        }
    }
}
