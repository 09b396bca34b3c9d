/*
 * Creates view holders for a comment and reply thread, building on
 * GenericFragmentRecyclerViewAdapter, of which only the constructor, mContext and the listener
 * field appear here. onCreateViewHolder maps each view type constant to a holder factory: header
 * and footer rows, an empty-list placeholder, and comment and reply rows in a plain and a writer
 * variant. The adapter passes itself to each holder as its listener. onClickRecyclerViewHolder
 * then forwards every row click to the outer listener with this adapter as the source.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.CommentType1RecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoCommentRecyclerViewHolder;
import com.taldadex.durian.Holders.ReplyType1RecyclerViewHolder;

/**
 * 코멘트 및 리플 목록을 표시하기 위한 어댑터 "FragmentRecyclerCommentAdapter.java" Class를 구현한다.
 * <PRE>
 * 1. Comment List <View Type "3111", "3112">
 * 2. Reply List <View Type "3121", "3122">
 * </PRE>
 */
public class FragmentRecyclerCommentAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener
{
    /**
     * Header data, footer data and the click listener are handed straight to the base adapter,
     * which keeps them.
     */
    public FragmentRecyclerCommentAdapter(Context context, InnerRecyclerViewHolderData headerData, InnerRecyclerViewHolderData footerData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener)
    {
        super(context, headerData, footerData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Stays null for any view type not matched below, so the base adapter must only report the
        // types handled here.
        GenericViewHolder viewHolder = null;

        if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
        {
            // Header and footer holders are built by the same factory call with the same
            // arguments; only the view type that selects them differs.
            viewHolder = InnerRecyclerViewHolder.newInstance(viewGroup, mContext, true, this);
        }
        else if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
        {
            viewHolder = InnerRecyclerViewHolder.newInstance(viewGroup, mContext, true, this);
        }
        else if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA)
        {
            // This placeholder holder is specific to comments, unlike the shared no-data holder
            // the other list adapters use.
            viewHolder = NoCommentRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
        }
        else if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE)
        {
            // The view type is passed into the holder so one holder class can serve both the plain
            // and the writer comment rows, and likewise for replies below.
            viewHolder = CommentType1RecyclerViewHolder.newInstance(viewGroup, mContext, false, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE, this);
        }
        else if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER)
        {
            viewHolder = CommentType1RecyclerViewHolder.newInstance(viewGroup, mContext, false, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER, this);
        }
        else if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE)
        {
            viewHolder = ReplyType1RecyclerViewHolder.newInstance(viewGroup, mContext, false, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE, this);
        }
        else if(viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER)
        {
            viewHolder = ReplyType1RecyclerViewHolder.newInstance(viewGroup, mContext, false, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER, this);
        }

        return viewHolder;
    }

    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder viewHolder, Object o, int position)
    {
        // With no listener registered, row clicks are dropped silently.
        if(genericFragmentRecyclerViewAdapterListener != null)
        {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, viewHolder, o, position);
        }
    }
}
