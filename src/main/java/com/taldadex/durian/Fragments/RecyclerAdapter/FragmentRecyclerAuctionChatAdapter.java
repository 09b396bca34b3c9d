/*
 * Chooses holder classes for an auction chat list whose rows are text messages, image messages and
 * system rows. Text and image messages each come in input, mine, others and host view types, and
 * one holder class serves each kind, told the exact variant by viewType. Header, footer and
 * no-data rows use the shared holders, and every holder gets this adapter as its listener so
 * clicks return through onClickRecyclerViewHolder.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.AuctionChatMessageImageRecyclerViewHolder;
import com.taldadex.durian.Holders.AuctionChatMessageRecyclerViewHolder;
import com.taldadex.durian.Holders.AuctionChatSystemRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

public class FragmentRecyclerAuctionChatAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerAuctionChatAdapter(Context context, InnerRecyclerViewHolderData innerRecyclerViewHolderData, InnerRecyclerViewHolderData inputRecyclerViewHolderData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, innerRecyclerViewHolderData, inputRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer use InnerRecyclerViewHolder with the flag true, unlike every chat row,
        // which passes false.
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_INPUT_TYPE) {
            return AuctionChatMessageRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_MINE_TYPE) {
            return AuctionChatMessageRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_OTHERS_TYPE || viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_HOST_TYPE) {
            return AuctionChatMessageRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_INPUT_TYPE) {
            return AuctionChatMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_MINE_TYPE) {
            return AuctionChatMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_OTHERS_TYPE || viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_MESSAGE_IMAGE_HOST_TYPE) {
            return AuctionChatMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_CHAT_SYSTEM_TYPE) {
            // System rows have their own holder class but still receive viewType like the other
            // chat rows.
            return AuctionChatSystemRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        }
        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object object, int position) {
        // Forwards the holder, its object and position with this adapter prepended so a shared
        // listener knows which list was tapped; without a listener nothing happens.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, position);
        }
    }
}
