/*
 * Builds the rows of an event list. As a RecyclerView adapter it picks a view holder for each view
 * type: header and footer rows get an InnerRecyclerViewHolder, an empty list gets a
 * NoDataRecyclerViewHolder, and event rows get an EventViewRecyclerViewHolder. Every holder gets
 * this adapter as its listener, so a tap goes from the holder to onClickRecyclerViewHolder and
 * then to the listener passed in at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.EventViewRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * Implements both holder listener interfaces so that this one instance can be handed to every
 * holder it creates.
 */
public class FragmentRecyclerEventViewAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * All four arguments go unchanged to the superclass, which supplies the mContext and listener
     * fields used below.
     */
    public FragmentRecyclerEventViewAdapter(Context mContext,
                                            InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                            InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                            GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * Header and footer rows use the same holder class with the same flag, so only the view type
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
            // The no-data row is created with the flag set to false, unlike header and footer.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_EVENT_TYPE) {
            return EventViewRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else {
            // A view type that matches none of the branches above yields no holder.
            return null;
        }
    }

    /**
     * Passes this adapter as the first argument so that a listener shared by several lists can
     * tell which one was tapped.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // With no listener set, the tap is dropped.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
