/*
 * Chooses the holder class for each row type of an account withdrawal list and relays holder
 * clicks outward. The base adapter holds the context, both InnerRecyclerViewHolderData objects and
 * the outer listener. This subclass maps view types to holders and hands itself to each one as its
 * listener, so clicks return through onClickRecyclerViewHolder.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.AccountWithdrawalViewRecyclerViewHolder;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

public class FragmentRecyclerAccountWithdrawalViewAdapter extends GenericFragmentRecyclerViewAdapter implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerAccountWithdrawalViewAdapter(Context context, InnerRecyclerViewHolderData innerRecyclerViewHolderData, InnerRecyclerViewHolderData inputRecyclerViewHolderData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, innerRecyclerViewHolderData, inputRecyclerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer share InnerRecyclerViewHolder with the flag true; the no-data and
        // withdrawal rows are created with false.
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_ACCOUNT_WITHDRAWAL_TYPE) {
            // Withdrawal rows come from AccountWithdrawalViewRecyclerViewHolder, built with this
            // adapter as its click listener.
            return AccountWithdrawalViewRecyclerViewHolder.newInstance(parent, mContext, false, this);
        }

        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(GenericViewHolder genericViewHolder, Object object, int position) {
        // Forwards the holder, its object and position with this adapter prepended, so a listener
        // serving several lists knows the source; nothing happens when no listener was given.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, position);
        }
    }
}
