package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;
import com.taldadex.durian.Holders.NoDataRecyclerViewHolder;
import com.taldadex.durian.Holders.VtrMessageImageRecyclerViewHolder;
import com.taldadex.durian.Holders.VtrMessageRecyclerViewHolder;
import com.taldadex.durian.Holders.VtrSystemRecyclerViewHolder;

/**
 * Adapter for the Vtr message list. It builds holders for the types below and passes clicks on to
 * the listener given at construction.
 */
public class FragmentRecyclerVtrViewAdapter extends GenericFragmentRecyclerViewAdapter
        implements InnerRecyclerViewHolder.InnerRecyclerViewHolderListener, GenericViewHolder.GenericViewHolderListener {

    public FragmentRecyclerVtrViewAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapter.GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super(context, headerViewHolderData, footerViewHolderData, genericFragmentRecyclerViewAdapterListener);
    }

    @Override
    public @Nullable
    GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int innerViewType) {
        // 11 and 12 share one holder class, and they are the only types created with the third
        // argument set to true.
        if (innerViewType == 11 ||
                innerViewType == 12) {
            return InnerRecyclerViewHolder.newInstance(parent, mContext, true, this);
        } else if (innerViewType == 21) {
            return NoDataRecyclerViewHolder.newInstance(parent, mContext, false, this);
        } else if (innerViewType == 31210) {
            // Each item branch passes innerViewType itself, which always equals the literal just
            // tested. Every holder therefore gets its exact code, and a new code needs both a
            // branch here and support in the holder.
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31211) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31221) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31231) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31710) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31720) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31740) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31730) {
            // 31730 is tested after 31740. Each test is an exact match, so the order has no
            // effect.
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31750) {
            return VtrMessageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31410) {
            // The 314xx codes build the image holder, not VtrMessageRecyclerViewHolder.
            return VtrMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31411) {
            return VtrMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31421) {
            return VtrMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31431) {
            return VtrMessageImageRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31510) {
            // 31510 and 31610 both build the system holder, each with its own code.
            return VtrSystemRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        } else if (innerViewType == 31610) {
            return VtrSystemRecyclerViewHolder.newInstance(parent, mContext, false, innerViewType, this);
        }
        // Any code not listed gives null, including nearby codes such as 31212.
        return null;
    }

    @Override
    public void onClickRecyclerViewHolder(@NonNull GenericViewHolder genericViewHolder, @NonNull Object object, int innerViewType) {
        // With no listener set, the click is dropped without notice.
        if (genericFragmentRecyclerViewAdapterListener != null) {
            genericFragmentRecyclerViewAdapterListener.onClickRecyclerViewHolder(this, genericViewHolder, object, innerViewType);
        }
    }
}
