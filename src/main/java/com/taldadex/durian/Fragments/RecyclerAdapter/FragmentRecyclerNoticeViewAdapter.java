/*
 * Builds the row views for a notice list made of a header, a footer, an empty-state row and notice
 * rows, choosing the holder from the view type. Each holder gets this adapter as its listener.
 * Clicks therefore come back through onClickRecyclerViewHolder and are forwarded, with the adapter
 * attached, to the listener given at construction.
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
import com.taldadex.durian.Holders.NoticeViewRecyclerViewHolder;

public class FragmentRecyclerNoticeViewAdapter extends GenericFragmentRecyclerViewAdapter
        implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerNoticeViewAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    /**
     * The constants are checked in order and the first match wins. Any type outside the four
     * handled cases returns null.
     */
    @Override
    public @Nullable
    GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int innerViewType) {
        if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_HEADER_TYPE ||
                innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_FOOTER_TYPE) {
            // Header and footer use the same holder class, and only they pass true for the boolean
            // flag.
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NOTICE_TYPE) {
            return NoticeViewRecyclerViewHolder.newInstance(parent, mContext, false, this);
        }
        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(@NonNull GenericViewHolder genericViewHolder, @NonNull Object object, int innerViewType) {
        // If no outer listener is held, the click goes nowhere. Otherwise the adapter passes
        // itself along with the holder, the clicked object and the type.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, innerViewType);
        }
    }
}
