/*
 * Supplies the row views for a points list that mixes two entry kinds, the WalletDuriPay and
 * WalletPayment holders. Header and footer rows and a point-specific no-data placeholder can also
 * appear. The base adapter works out each position's view type, offsets rows past the header and
 * binds data. This subclass only creates the holder for a type and forwards row clicks to the
 * listener given at construction.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoPointDataRecyclerViewHolder;
import com.taldadex.durian.Holders.WalletDuriPayRecyclerViewHolder;
import com.taldadex.durian.Holders.WalletPaymentRecyclerViewHolder;

/**
 * RecyclerView Adapter
 */

public class FragmentRecyclerWalletPointAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerWalletPointAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header and footer reuse one holder class; the base class chooses header or footer data
        // by position at bind time. Rows of both entry types may sit in the same list, each
        // choosing its holder through its own view type. A view type with no branch returns null,
        // so any new row type needs a branch here.
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(viewGroup, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(viewGroup, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoPointDataRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_DURI_PAY_TYPE) {
            return WalletDuriPayRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_PAYMENT_TYPE) {
            return WalletPaymentRecyclerViewHolder.newInstance(viewGroup, mContext, false, this);
        }
        return null;
    }

    // GenericViewHolderListener
    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object item, int holderPosition) {
        // A null listener means clicks go nowhere; otherwise this adapter is passed in so the
        // listener knows the source.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, item, holderPosition);
        }
    }
}
