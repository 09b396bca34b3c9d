/*
 * Builds the row views for a push message box, whose rows are a header, a footer, an empty-state
 * row, message box entries, push message entries and date rows, chosen by the view type. Every
 * holder receives this adapter as its listener. A click therefore returns through
 * onClickRecyclerViewHolder and is relayed to the outer listener with the adapter as the first
 * argument.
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
import com.taldadex.durian.Holders.MessageBoxRecyclerViewHolder;
import com.taldadex.durian.Holders.MessageDateRecyclerViewHolder;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;
import com.taldadex.durian.Holders.PushMessageBoxRecyclerViewHolder;
import com.taldadex.durian.MMUtil;

public class FragmentRecyclerPushMessageBoxAdapter extends GenericFragmentRecyclerViewAdapter
        implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener,
        GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerPushMessageBoxAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public @Nullable
    GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int innerViewType) {
        // Each request writes the incoming type to MMUtil.e_log before dispatch, so every holder
        // this adapter creates leaves one log line.
        MMUtil.e_log("viewType :: " + innerViewType);
        if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE ||
                innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSAGE_BOX_DATA_TYPE) {
            return MessageBoxRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_PUSH_MESSAGE_BOX_DATA_TYPE) {
            return PushMessageBoxRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == 5231) {
            return MessageDateRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_MESSAGE_BOX_DATE_TYPE) {
            return MessageDateRecyclerViewHolder.newInstance(parent, mContext, false, this);
        }
        // Types not covered by any branch above return null.
        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(@NonNull GenericViewHolder genericViewHolder, @NonNull Object object, int innerViewType) {
        // A null listener means the click is discarded. Otherwise the adapter adds itself, so the
        // receiver can tell which list the row came from.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, innerViewType);
        }
    }
}
