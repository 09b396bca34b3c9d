/*
 * Shows a fixed placeholder row in a RecyclerView list: newInstance inflates the no-reply layout
 * and attaches the listener, the constructor caches the title view, and setBindViewHolder decides
 * whether setViewHolder runs. The bound item is ignored and the title view is never changed, so
 * the row shows only what the layout defines.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldadex.durian.R;

public class NoReplyRecyclerViewHolder extends GenericViewHolder<Object> {

    /**
     * The listener is set after construction and is null until this line runs. Attaching to the
     * parent is left to the RecyclerView.
     */
    public static NoReplyRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean viewHolderFlag, GenericViewHolderListener genericViewHolderListener) {
        View rtnView = LayoutInflater.from(context).inflate(R.layout.no_reply_recycler_view_holder, parent, false);
        NoReplyRecyclerViewHolder recyclerViewHolder = new NoReplyRecyclerViewHolder(rtnView, context, viewHolderFlag);
        recyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return recyclerViewHolder;
    }

    public NoReplyRecyclerViewHolder(View v, Context context, boolean staticViewHolderFlag) {
        super(v, context, staticViewHolderFlag);
        initRecyclerViewHolder(v);
    }

    private TextView no_reply_recycler_view_holder_titleview;

    @Override
    protected void initRecyclerViewHolder(View v) {
        no_reply_recycler_view_holder_titleview = (TextView)v.findViewById(R.id.no_reply_recycler_view_holder_titleview);
    }

    @Override
    public void setViewHolder(Object holderItem, boolean isSelected) {
        isWorkSetViewHolder = true;

        if (isSelected == true) {
            onSelectedViewHolder();
        }
    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void setBindViewHolder(Object holderItem, boolean isSelected) {
        // Static holders run setViewHolder only on their first bind, since isWorkSetViewHolder
        // then stays true. Non-static holders run it on every bind.
        if (isStaticViewHolder == false) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (isWorkSetViewHolder == false) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }
}
