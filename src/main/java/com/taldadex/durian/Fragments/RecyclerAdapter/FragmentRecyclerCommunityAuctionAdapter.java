/*
 * Creates view holders for a community auction list on top of GenericFragmentRecyclerViewAdapter.
 * onCreateViewHolder maps the header and footer types to InnerRecyclerViewHolder, the empty-list
 * type to NoDataRecyclerViewHolder and the auction row type to CommunityAuctionRecyclerViewHolder,
 * registering this adapter as each holder's listener. Row clicks come back through
 * onClickRecyclerViewHolder and are passed to the outer listener along with this adapter.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.CommunityAuctionRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * 커뮤니티 경매 목록을 표시하기 위한 어댑터 "FragmentRecyclerCommunityAuctionAdapter.java" Class를 구현한다.
 * <PRE>
 * 1. Community Auction List <View Type "26111">
 * </PRE>
 */
public class FragmentRecyclerCommunityAuctionAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener
{
    public FragmentRecyclerCommunityAuctionAdapter(Context context, InnerRecyclerViewHolderData headerData, InnerRecyclerViewHolderData footerData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener)
    {
        super(context, headerData, footerData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Stays null for any view type not matched below, so the base adapter must only report
        // these four types.
        GenericViewHolder viewHolder = null;

        if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
        {
            viewHolder = InnerRecyclerViewHolder.newInstance(viewGroup, mContext, true, this);
        }
        else if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
        {
            viewHolder = InnerRecyclerViewHolder.newInstance(viewGroup, mContext, true, this);
        }
        else if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA)
        {
            viewHolder = NoDataRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
        }
        else if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMUNITY_AUCTION_TYPE)
        {
            // Each auction row gets its own holder and reports clicks back to this adapter.
            viewHolder = CommunityAuctionRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
        }
        return viewHolder;
    }

    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder viewHolder, Object o, int position)
    {
        // Clicks are forwarded only when a listener was supplied at construction; otherwise they
        // are ignored.
        if(genericFragmentRecyclerViewAdapterListener != null)
        {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, viewHolder, o, position);
        }
    }
}
