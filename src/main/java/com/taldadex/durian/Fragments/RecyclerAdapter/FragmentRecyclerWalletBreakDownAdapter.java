/*
 * Builds the row views for a wallet breakdown list, whose rows are a header, a footer, an
 * empty-state row and three entry kinds, each with its own holder class picked by the view type.
 * The constructor passes its arguments unchanged to GenericFragmentRecyclerViewAdapter. Each
 * holder receives this adapter as listener. A row click therefore comes back through
 * onClickRecyclerViewHolder and is relayed to the outer listener with the adapter attached.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;
import com.taldadex.durian.Holders.WalletDuriPayRecyclerViewHolder;
import com.taldadex.durian.Holders.WalletNFTRecyclerViewHolder;
import com.taldadex.durian.Holders.WalletPaymentRecyclerViewHolder;

public class FragmentRecyclerWalletBreakDownAdapter extends GenericFragmentRecyclerViewAdapter
        implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerWalletBreakDownAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * Constants are checked in order and the first match returns its holder. A type outside the
     * six handled cases falls through to null.
     */
    @Override
    public @Nullable
    GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int innerViewType) {
        if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE ||
                innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            // Header and footer share InnerRecyclerViewHolder, the only holder built with true for
            // the boolean flag.
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_DURI_PAY_TYPE) {
            // Each of the three wallet entry types maps to a distinct holder class, and none of
            // them is given a type argument.
            return WalletDuriPayRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_PAYMENT_TYPE) {
            return WalletPaymentRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_WALLET_NFT_TYPE) {
            return WalletNFTRecyclerViewHolder.newInstance(parent, mContext, false, this);
        }
        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(@NonNull GenericViewHolder genericViewHolder, @NonNull Object object, int innerViewType) {
        // With no listener held the click is dropped. Otherwise the adapter forwards it with
        // itself as the first argument, so the receiver knows which list produced it.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, innerViewType);
        }
    }
}
