/*
 * Builds the rows of a comment list for a user's product. As in the sibling adapters, the view
 * type picks InnerRecyclerViewHolder for header and footer, NoDataRecyclerViewHolder for an empty
 * list, and here MyProductCommentRecyclerViewHolder for comments. The adapter is each holder's
 * listener and forwards every tap, with itself as the source, to the listener passed to its
 * constructor.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.MyProductCommentRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * Implements the holder listener interfaces so that each created holder can call back into this
 * instance.
 */
public class FragmentRecyclerMyProductCommentAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * The superclass stores all four arguments; this class adds no state of its own.
     */
    public FragmentRecyclerMyProductCommentAdapter(Context mContext,
                                                   InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                                   InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                                   GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * The header and footer branches both create InnerRecyclerViewHolder with the flag true.
     */
    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 11: header, 12: footer, 21: no data
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // The no-data row takes the place of comments when the list is empty.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PRODUCT_COMMENT_TYPE) {
            return MyProductCommentRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else {
            // A view type not handled by any branch yields null.
            return null;
        }
    }

    /**
     * Prepends this adapter to the forwarded arguments so that the listener can identify the
     * comment list.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // A tap is dropped when there is no listener.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
