/*
 * Chooses holder classes for the member list in the auction chat's navigation view, which shows
 * member info rows or a member no-data row, and relays holder clicks outward. The base adapter
 * supplies the context, both InnerRecyclerViewHolderData objects and the outer listener. Holders
 * receive this adapter as their listener, so clicks come back through onClickRecyclerViewHolder.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.AuctionMemberNoDataRecyclerViewHolder;
import com.taldadex.durian.Holders.AuctionMemberRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

public class FragmentRecyclerAuctionChatNavigationViewAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerAuctionChatNavigationViewAdapter(Context context, InnerRecyclerViewHolderData innerRecyclerViewHolderData, InnerRecyclerViewHolderData inputRecyclerViewHolderData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, innerRecyclerViewHolderData, inputRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer share InnerRecyclerViewHolder with the flag true; the no-data and
        // member rows pass false.
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // The generic no-data holder and the member no-data holder are separate view types, so
            // the base adapter's chosen type decides which empty state is shown.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_MEMBER_TYPE_INFO) {
            return AuctionMemberRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_AUCTION_MEMBER_TYPE_NO_DATA) {
            return AuctionMemberNoDataRecyclerViewHolder.newInstance(parent, mContext, false, viewType, this);
        }
        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object object, int position) {
        // Adds this adapter to the forwarded click so one listener can serve several adapters; the
        // click is dropped when no listener was set.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, position);
        }
    }
}
