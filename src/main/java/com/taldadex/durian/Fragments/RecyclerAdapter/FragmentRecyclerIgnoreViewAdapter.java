/*
 * Builds the rows of an ignore list, choosing a holder class by view type. Header and footer rows
 * use InnerRecyclerViewHolder, an empty list shows NoDataRecyclerViewHolder, and list entries use
 * IgnoreViewRecyclerViewHolder. This adapter is passed to each holder as its listener and forwards
 * each click, unchanged apart from adding itself, to the listener supplied to the constructor.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.IgnoreViewRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * Implements the holder listener interfaces so that `this` can be passed to each newInstance call
 * below.
 */
public class FragmentRecyclerIgnoreViewAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * The superclass keeps every argument; this constructor adds no state of its own.
     */
    public FragmentRecyclerIgnoreViewAdapter(Context mContext,
                                             InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                             InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                             GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * Header and footer are told apart only by view type, and both build the same holder with the
     * flag set to true.
     */
    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 11: header, 12: footer, 21: no data
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // The flag is false here, as it is for entry rows, and true only for header and
            // footer.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_IGNORE_TYPE) {
            return IgnoreViewRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else {
            // An unrecognised view type falls through to null.
            return null;
        }
    }

    /**
     * Adds this adapter as the source before handing the click on, so the receiver knows which
     * list produced it.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // No listener means the click is ignored.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
