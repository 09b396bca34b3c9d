/*
 * Builds the rows of a user's product list. onCreateViewHolder maps the header and footer types to
 * InnerRecyclerViewHolder, the empty case to NoDataRecyclerViewHolder, and product rows to
 * MyProductRecyclerViewHolder. Each holder reports taps to this adapter, which forwards them with
 * itself attached to the listener given at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.MyProductRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

/**
 * Acts as the listener for its own holders through both holder listener interfaces.
 */
public class FragmentRecyclerMyProductAdapter extends GenericFragmentRecyclerViewAdapter implements
        InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    /**
     * Hands its arguments to the superclass, which supplies the context and listener used below.
     */
    public FragmentRecyclerMyProductAdapter(Context mContext,
                                            InnerRecyclerViewHolderData mHeaderInnerRecyclerViewHolderData,
                                            InnerRecyclerViewHolderData mFooterInnerRecyclerViewHolderData,
                                            GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(mContext, mHeaderInnerRecyclerViewHolderData, mFooterInnerRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * Header and footer get the same holder class and the flag true, so only the view type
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
            // Shown in place of product rows when there is nothing to list.
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PRODUCT_TYPE) {
            return MyProductRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else {
            // A view type outside the handled set returns null.
            return null;
        }
    }

    /**
     * The adapter passes itself along so that the receiver knows the tap came from the product
     * list.
     */
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object data, int position) {
        // Taps are dropped when no listener was supplied.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, data, position);
        }
    }
}
