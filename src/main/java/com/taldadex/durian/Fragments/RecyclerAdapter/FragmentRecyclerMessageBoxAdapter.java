/*
 * Builds the rows of a message box list. Data rows and date rows come in two kinds, plain and
 * push, so four row types map to four holder classes, alongside the header, footer and no-data
 * rows. Each requested view type is logged before the choice is made. Clicks come back from each
 * holder to this adapter and go on to the listener supplied at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.MessageBoxRecyclerViewHolder;
import com.taldadex.durian.Holders.MessageDateRecyclerViewHolder;
import com.taldadex.durian.Holders.MessagePushDateRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;
import com.taldadex.durian.Holders.PushMessageBoxRecyclerViewHolder;
import com.taldadex.durian.MMUtil;

/**
 * Passes itself as the listener to every holder, through both implemented interfaces.
 */
public class FragmentRecyclerMessageBoxAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * Hands all arguments to the superclass, which owns the context and listener fields used here.
     */
    public FragmentRecyclerMessageBoxAdapter(Context mContext,
                                             InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                             InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                             GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * Header and footer share InnerRecyclerViewHolder and the flag true; all other rows get the
     * flag false.
     */
    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Logs each requested view type, once for every holder created, before any branch runs, so
        // an unmatched type is still recorded.
        MMUtil.e_log("viewType :: " + viewType);

        // 11: header, 12: footer, 21: no data
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // The no-data row is shown when the list is empty.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSAGE_BOX_DATA_TYPE) {
            // Plain message entries and push message entries below use different holder classes.
            return MessageBoxRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATA_TYPE) {
            // Push message entries use their own holder class, separate from plain message
            // entries.
            return PushMessageBoxRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATE_TYPE) {
            // Date rows for push messages use their own holder class.
            return MessagePushDateRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSAGE_BOX_DATE_TYPE) {
            // Date rows for plain messages use a holder separate from the push date holder above.
            return MessageDateRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else {
            // A type that none of the branches cover produces null, after it has been logged.
            return null;
        }
    }

    /**
     * Forwards the click with this adapter as its source.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // Clicks are ignored while no listener is set.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
