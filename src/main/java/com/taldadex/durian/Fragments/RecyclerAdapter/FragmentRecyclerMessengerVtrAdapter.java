/*
 * Builds the rows of a messenger list of the Vtr kind. Header and footer use
 * InnerRecyclerViewHolder, an empty list uses NoDataRecyclerViewHolder, and entries use
 * MessengerVtrRecyclerViewHolder, each chosen by view type. Holders report taps to this adapter,
 * which adds itself and passes them to the listener supplied at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.MessengerVtrRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * Implements both holder listener interfaces so that it can act as the listener for each holder it
 * builds.
 */
public class FragmentRecyclerMessengerVtrAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * Every argument is handed to the superclass constructor unchanged.
     */
    public FragmentRecyclerMessengerVtrAdapter(Context mContext,
                                               InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                               InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                               GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * The header and footer branches are identical calls with the flag set to true.
     */
    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 11: header, 12: footer, 21: no data
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // The no-data and entry holders are both created with the flag set to false.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSENGER_VTR_TYPE) {
            return MessengerVtrRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else {
            // Unknown view types return null instead of a holder.
            return null;
        }
    }

    /**
     * Adds this adapter as the source and passes the holder, data and position through unchanged.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // A missing listener makes the tap do nothing.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
