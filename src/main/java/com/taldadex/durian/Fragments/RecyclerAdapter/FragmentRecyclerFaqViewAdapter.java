/*
 * Builds the rows of a FAQ list. As a RecyclerView adapter it maps each view type to a holder:
 * InnerRecyclerViewHolder for header and footer, NoDataRecyclerViewHolder for an empty list, and
 * FaqViewRecyclerViewHolder for FAQ entries. Each holder reports taps back to this adapter, which
 * passes them on with itself attached to the listener given at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.FaqViewRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * Acts as the listener for every holder it creates, through both holder listener interfaces.
 */
public class FragmentRecyclerFaqViewAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * The context, the header and footer data and the click listener are all stored by the
     * superclass, not here.
     */
    public FragmentRecyclerFaqViewAdapter(Context mContext,
                                          InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                          InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                          GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * Header and footer reach the same InnerRecyclerViewHolder factory call, so any difference
     * between them must come from the header and footer data held by the superclass.
     */
    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 11: header, 12: footer, 21: no data
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // An empty list is shown as a single no-data row built here.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FAQ_TYPE) {
            return FaqViewRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else {
            // Any view type not listed above returns null instead of a holder.
            return null;
        }
    }

    /**
     * Forwards the tapped holder, its data and its position together with this adapter.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // The listener may be null, and in that case taps do nothing.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
