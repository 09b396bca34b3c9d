/*
 * Shows a fixed placeholder row in a RecyclerView list: newInstance inflates the no-data layout
 * and attaches the listener, the constructor caches the title view, and setBindViewHolder decides
 * whether setViewHolder runs. No item data is read and the title view is never written, so the row
 * shows only what its layout holds.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldadex.durian.R;

public class NoDataRecyclerViewHolder extends GenericViewHolder<Object> {

    /**
     * Inflating with attachToRoot false lets the RecyclerView add the view itself. The listener is
     * assigned only after the constructor returns, so it is null while construction runs.
     */
    public static NoDataRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean viewHolderFlag, GenericViewHolderListener genericViewHolderListener) {
        View rtnView = LayoutInflater.from(context).inflate(R.layout.no_data_recycler_view_holder, parent, false);
        NoDataRecyclerViewHolder recyclerViewHolder = new NoDataRecyclerViewHolder(rtnView, context, viewHolderFlag);
        recyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return recyclerViewHolder;
    }

    public NoDataRecyclerViewHolder(View v, Context context, boolean viewHolderFlag) {
        super(v, context, viewHolderFlag);
        initRecyclerViewHolder(v);
    }

    private TextView no_data_recycler_view_holder_titleview;

    @Override
    protected void initRecyclerViewHolder(View v) {
        no_data_recycler_view_holder_titleview = (TextView)v.findViewById(R.id.no_data_recycler_view_holder_titleview);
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
        // A static holder is filled only on its first bind, because setViewHolder leaves
        // isWorkSetViewHolder true. Any other holder runs setViewHolder on every bind.
        if (isStaticViewHolder == false) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (isWorkSetViewHolder == false) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }
}
