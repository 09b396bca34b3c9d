/*
 * Builds the row views for a transaction list whose rows can be a header, a footer, an empty-state
 * row, a sale entry or a purchase entry, picking the holder class from an integer view type. The
 * constructor only hands the context, the optional header and footer data and the outer listener
 * up to GenericFragmentRecyclerViewAdapter. Every holder is created with this adapter as its
 * listener. A row click therefore comes back through onClickRecyclerViewHolder, which passes it on
 * to the outer listener with the adapter attached.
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
import com.taldadex.durian.Holders.MySaleRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;

public class FragmentRecyclerMyTransactionAdapter extends GenericFragmentRecyclerViewAdapter
        implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerMyTransactionAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * Compares the type with each constant in order and returns the first holder that matches. A
     * type that matches no branch falls through to null.
     */
    @Override
    public @Nullable
    GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int innerViewType) {
        if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE ||
                innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            // Header and footer share InnerRecyclerViewHolder and are the only rows built with
            // true for the boolean flag; every other branch passes false.
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_SALE_TYPE) {
            // Sale and purchase rows share MySaleRecyclerViewHolder and differ only in the type
            // constant handed to it. A purchase type reaches the next branch and builds the same
            // class with RECYCLER_VIEW_HOLDER_MY_PURCHASE_TYPE.
            return MySaleRecyclerViewHolder.newInstance(parent, mContext, false, this, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_SALE_TYPE);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PURCHASE_TYPE) {
            return MySaleRecyclerViewHolder.newInstance(parent, mContext, false, this, ApplicationCommonData.RECYCLER_VIEW_HOLDER_MY_PURCHASE_TYPE);
        }
        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(@NonNull GenericViewHolder genericViewHolder, @NonNull Object object, int innerViewType) {
        // When the inherited listener field is null, the click is dropped. Otherwise the adapter
        // puts itself first, so the receiver knows which adapter the row belongs to.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, innerViewType);
        }
    }
}
