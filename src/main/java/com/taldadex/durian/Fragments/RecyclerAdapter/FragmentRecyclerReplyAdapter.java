/*
 * Builds the row views for a comment thread whose rows are a header, a footer, an empty-state row,
 * comments and replies, each with a plain and a writer variant, picked by the view type. Comments
 * and replies each use a single holder class for both variants, which is told its own type
 * constant. The adapter registers itself with every holder. Clicks then come back through
 * onClickRecyclerViewHolder and are forwarded to the outer listener.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.CommentType2RecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoReplyRecyclerViewHolder;
import com.taldadex.durian.Holders.ReplyType2RecyclerViewHolder;

public class FragmentRecyclerReplyAdapter extends GenericFragmentRecyclerViewAdapter
        implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerReplyAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public @Nullable
    GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int innerViewType) {
        if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE ||
                innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // The empty case here builds NoReplyRecyclerViewHolder instead of
            // NoDataRecyclerViewHolder, which the other adapters in this package use.
            return NoReplyRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE) {
            // Both comment variants build CommentType2RecyclerViewHolder with the matched
            // constant. For example, RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER gives the same class
            // built with the writer constant. Here the type argument comes before the listener,
            // unlike the header and empty-state calls.
            return CommentType2RecyclerViewHolder.newInstance(parent, mContext, false, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER) {
            return CommentType2RecyclerViewHolder.newInstance(parent, mContext, false, ApplicationCommonData.RECYCLER_VIEW_HOLDER_COMMENT_TYPE_WRITER, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE) {
            // Reply rows follow the same pattern as comments, using ReplyType2RecyclerViewHolder
            // and passing RECYCLER_VIEW_HOLDER_REPLY_TYPE or
            // RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER.
            return ReplyType2RecyclerViewHolder.newInstance(parent, mContext, false, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER) {
            return ReplyType2RecyclerViewHolder.newInstance(parent, mContext, false, ApplicationCommonData.RECYCLER_VIEW_HOLDER_REPLY_TYPE_WRITER, this);
        }
        // Any type other than the seven handled above yields null.
        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(@NonNull GenericViewHolder genericViewHolder, @NonNull Object object, int innerViewType) {
        // Without an outer listener the click is ignored. With one, the adapter is passed first,
        // followed by the holder, the object and the type.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, innerViewType);
        }
    }
}
