/*
 * Creates view holders for a community live list on top of GenericFragmentRecyclerViewAdapter.
 * onCreateViewHolder maps the header and footer types to InnerRecyclerViewHolder, the empty-list
 * type to NoDataRecyclerViewHolder and the live row type to CommunityLiveRecyclerViewHolder, with
 * this adapter as each holder's listener. onClickRecyclerViewHolder relays row clicks to the outer
 * listener and names this adapter as their source.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.CommunityLiveRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * 커뮤니티 라이브 목록을 표시하기 위한 어댑터 "FragmentRecyclerCommunityLiveAdapter.java" Class를 구현한다.
 * <PRE>
 * 1. Community Live List <View Type "21111">
 * </PRE>
 */
public class FragmentRecyclerCommunityLiveAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener
{
    public FragmentRecyclerCommunityLiveAdapter(Context context, InnerRecyclerViewHolderData headerData, InnerRecyclerViewHolderData footerData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener)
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
        else if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMUNITY_LIVE_TYPE)
        {
            // Live rows report their clicks to this adapter through the listener passed last.
            viewHolder = CommunityLiveRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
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
