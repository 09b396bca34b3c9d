/*
 * Supplies the row views for a wallet detail list. The shared base adapter decides each position's
 * view type, counts the rows and binds data to each holder. This class maps a view type to a
 * holder: header and footer, a no-data placeholder, and wallet detail entries. It also passes row
 * clicks on to the listener given at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;
import com.taldadex.durian.Holders.WalletDetailRecyclerViewHolder;

/**
 * RecyclerView Adapter
 */

public class FragmentRecyclerWalletDetailAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerWalletDetailAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header and footer get the same holder class; which data each shows is chosen later by
        // position in the base class's onBindViewHolder. A view type that matches no branch yields
        // null, so every type placed in the rows needs a branch here.
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(viewGroup, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(viewGroup, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_DETAIL_TYPE) {
            return WalletDetailRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
        }
        return null;
    }

    // GenericViewHolderListener
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object item, int holderPosition) {
        // Clicks are dropped when no listener was given; otherwise the adapter passes itself along
        // so the listener can tell which adapter the click came from.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, item, holderPosition);
        }
    }
}
