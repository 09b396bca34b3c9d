/*
 * Builds the row views for a message thread with text rows, image rows and system rows, plus a
 * header, a footer and an empty-state row, choosing the holder class by the view type. Nine
 * text-like types share VtrMessageRecyclerViewHolder, four image types share
 * VtrMessageImageRecyclerViewHolder, and two types use VtrSystemRecyclerViewHolder. Each of these
 * three classes receives the matched type, so one class can serve several row kinds. The adapter
 * passes itself as listener. Clicks then return through onClickRecyclerViewHolder and go to the
 * outer listener.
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
import com.taldadex.durian.Holders.VtrMessageImageRecyclerViewHolder;
import com.taldadex.durian.Holders.VtrMessageRecyclerViewHolder;
import com.taldadex.durian.Holders.VtrSystemRecyclerViewHolder;

public class FragmentRecyclerVtrViewAdapter extends GenericFragmentRecyclerViewAdapter
        implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerVtrViewAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * The branches are tested in order and the first equal constant decides. A type outside all
     * seventeen handled constants returns null.
     */
    @Override
    public @Nullable
    GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int innerViewType) {
        if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE ||
                innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            // Only the header and footer holder is created with true for the boolean flag; every
            // message, image and system holder gets false.
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_INPUT_TYPE) {
            // Every message branch passes innerViewType itself rather than naming the constant, so
            // the holder receives exactly the matched value. For example,
            // RECYCLER_VIEW_HOLDER_VTR_MESSAGE_MINE_TYPE builds VtrMessageRecyclerViewHolder
            // carrying that mine constant. The type argument comes before the listener.
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_MINE_TYPE) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_OTHERS_TYPE) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_HOST_TYPE) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_ADD_COST_TYPE) {
            // Add-cost, payment, product-edit, wallet-view and delivery-invoice rows also go to
            // VtrMessageRecyclerViewHolder, bringing that class to nine types.
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PAYMENT_TYPE) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_PRODUCT_EDIT_TYPE) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_WALLET_VIEW_TYPE) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_DELIVERY_INVOICE_TYPE) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_INPUT_TYPE) {
            // The four image variants, input, mine, others and host, mirror the first four text
            // variants but use VtrMessageImageRecyclerViewHolder.
            return VtrMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_MINE_TYPE) {
            return VtrMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_OTHERS_TYPE) {
            return VtrMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_MESSAGE_IMAGE_HOST_TYPE) {
            return VtrMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_SYSTEM_TYPE) {
            // System and transaction rows share VtrSystemRecyclerViewHolder, which gets the
            // matched type in the same way.
            return VtrSystemRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_VTR_TRANSACTION_TYPE) {
            return VtrSystemRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        }
        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(@NonNull GenericViewHolder genericViewHolder, @NonNull Object object, int innerViewType) {
        // When the inherited listener is null, the click is discarded. Otherwise the adapter is
        // sent first, followed by the holder, the clicked object and the type.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, innerViewType);
        }
    }
}
