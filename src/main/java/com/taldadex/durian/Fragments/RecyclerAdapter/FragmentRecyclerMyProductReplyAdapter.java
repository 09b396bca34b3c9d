/*
 * Builds the rows of a reply list for a user's product. Header and footer rows use
 * InnerRecyclerViewHolder, an empty list uses NoDataRecyclerViewHolder, and replies use
 * MyProductReplyRecyclerViewHolder, each picked by view type. Holders send taps back to this
 * adapter, which passes them, with itself as the source, to the listener supplied at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.MyProductReplyRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * Through both holder listener interfaces, this instance can be passed as the callback to each
 * holder it creates.
 */
public class FragmentRecyclerMyProductReplyAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * All arguments go to the superclass unchanged; nothing is stored here.
     */
    public FragmentRecyclerMyProductReplyAdapter(Context mContext,
                                                 InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                                 InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                                 GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * Header and footer both build InnerRecyclerViewHolder with the flag true; only the view type
     * tells them apart.
     */
    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 11: header, 12: footer, 21: no data
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // A single no-data row stands in for replies when there are none.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PRODUCT_REPLY_TYPE) {
            return MyProductReplyRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else {
            // Any view type outside these branches results in null.
            return null;
        }
    }

    /**
     * Includes this adapter in the forwarded click so that a shared listener can tell the reply
     * list from other lists.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // No listener set means the tap is ignored.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
