/*
 * Chooses holder classes for an address list that mixes address rows and unipass rows, and relays
 * holder clicks outward. The base adapter supplies the context, both InnerRecyclerViewHolderData
 * objects and the outer listener. Each holder gets this adapter as its listener, so a click
 * returns through onClickRecyclerViewHolder and is passed on.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.AddressViewRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;
import com.taldadex.durian.Holders.UnipassViewRecyclerViewHolder;

public class FragmentRecyclerAddressViewAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerAddressViewAdapter(Context context, InnerRecyclerViewHolderData innerRecyclerViewHolderData, InnerRecyclerViewHolderData inputRecyclerViewHolderData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, innerRecyclerViewHolderData, inputRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer use InnerRecyclerViewHolder with the flag true; no-data, address and
        // unipass rows all pass false.
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_ADDRESS_TYPE) {
            // Address and unipass rows are separate view types with their own holder classes, so
            // the base adapter's view type for each item decides which one is built.
            return AddressViewRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_UNIPASS_TYPE) {
            return UnipassViewRecyclerViewHolder.newInstance(parent, mContext, false, this);
        }

        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object object, int position) {
        // Passes this adapter along with the holder, object and position so a shared listener can
        // tell the lists apart; the click is dropped when the listener is null.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, position);
        }
    }
}
