/*
 * Supplies the row views for the main wallet list, using the base adapter for header and footer
 * placement, item counts, view types and binding. Its part is to turn each view type into a
 * holder: header and footer, a no-data placeholder, and wallet main entries. It also hands row
 * clicks to the listener supplied at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;
import com.taldadex.durian.Holders.WalletMainRecyclerViewHolder;

/**
 * RecyclerView Adapter
 */

public class FragmentRecyclerWalletMainAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerWalletMainAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header and footer share one holder class, and the base class binds the header or footer
        // data to it according to position. An unknown view type returns null, so every type used
        // in the rows must appear in this chain.
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(viewGroup, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(viewGroup, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_MAIN_TYPE) {
            return WalletMainRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
        }
        return null;
    }

    // GenericViewHolderListener
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object item, int holderPosition) {
        // With a null listener the click is ignored; otherwise this adapter is passed along with
        // the holder, item and position.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, item, holderPosition);
        }
    }
}
