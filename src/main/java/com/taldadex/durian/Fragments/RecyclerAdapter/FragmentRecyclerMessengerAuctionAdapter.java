/*
 * Builds the rows of a messenger auction list. The view type selects the holder:
 * InnerRecyclerViewHolder for header and footer, NoDataRecyclerViewHolder for an empty list, and
 * MessengerAuctionRecyclerViewHolder for auction entries. Every holder is given this adapter as
 * its listener, and the adapter hands each click, together with itself, to the listener passed to
 * its constructor.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.MessengerAuctionRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * Both holder listener interfaces are implemented so that `this` can go into each holder factory.
 */
public class FragmentRecyclerMessengerAuctionAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * Keeps no fields of its own; the superclass stores the context, the header and footer data
     * and the listener.
     */
    public FragmentRecyclerMessengerAuctionAdapter(Context mContext,
                                                   InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                                   InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                                   GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * The same holder class and flag are used for both header and footer, so only the view type
     * separates them.
     */
    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 11: header, 12: footer, 21: no data
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // An empty auction list shows the no-data holder.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSENGER_AUCTION_TYPE) {
            return MessengerAuctionRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else {
            // No holder is produced for a view type outside these branches.
            return null;
        }
    }

    /**
     * Adds this adapter to the forwarded call so that a shared listener can tell the auction list
     * apart from other lists.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // When the listener is null, nothing is forwarded.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
