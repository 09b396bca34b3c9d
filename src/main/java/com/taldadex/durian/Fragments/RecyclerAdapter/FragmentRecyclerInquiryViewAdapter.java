/*
 * Builds the rows of an inquiry list. onCreateViewHolder turns each view type into a holder:
 * InnerRecyclerViewHolder for header and footer, NoDataRecyclerViewHolder when there is nothing to
 * show, and InquiryViewRecyclerViewHolder for inquiry rows. Taps come back from the holders to
 * this adapter, which forwards them to the listener it was built with.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.InquiryViewRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * One adapter instance serves as the listener for all of its holders through both interfaces.
 */
public class FragmentRecyclerInquiryViewAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * The arguments go straight to the superclass, which holds the context and listener used in
     * the methods below.
     */
    public FragmentRecyclerInquiryViewAdapter(Context mContext,
                                              InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                              InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                              GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * The header and footer branches make identical calls, and both pass the flag as true.
     */
    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 11: header, 12: footer, 21: no data
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE)
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            // The no-data holder gets the same parent, context and listener as the data rows.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_INQUIRY_TYPE) {
            return InquiryViewRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else {
            // If the view type is not handled above, no holder is returned.
            return null;
        }
    }

    /**
     * Passes the tap on with this adapter prepended, so the receiver can identify the source list.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // Skips forwarding when no listener was supplied.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
