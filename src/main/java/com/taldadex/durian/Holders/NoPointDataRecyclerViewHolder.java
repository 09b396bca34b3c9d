/*
 * Shows a fixed placeholder row in a RecyclerView list: newInstance inflates the no-point-data
 * layout and attaches the listener, and setBindViewHolder decides whether setViewHolder runs. The
 * constructor caches a title view that uses the same id as the no-data holder, inside a different
 * layout. Neither the item nor that view is used, so the row shows only its layout's content.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldadex.durian.R;

public class NoPointDataRecyclerViewHolder extends GenericViewHolder<Object> {

    public static NoPointDataRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean viewHolderFlag, GenericViewHolderListener genericViewHolderListener) {
        View rtnView = LayoutInflater.from(context).inflate(R.layout.no_point_data_recycler_view_holder, parent, false);
        NoPointDataRecyclerViewHolder recyclerViewHolder = new NoPointDataRecyclerViewHolder(rtnView, context, viewHolderFlag);
        recyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return recyclerViewHolder;
    }

    /**
     * The flag is handed to GenericViewHolder, and setBindViewHolder later reads
     * isStaticViewHolder to choose between binding once and rebinding.
     */
    public NoPointDataRecyclerViewHolder(View v, Context context, boolean staticViewHolderFlag) {
        super(v, context, staticViewHolderFlag);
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
        // A static holder is filled once, because setViewHolder sets isWorkSetViewHolder and never
        // clears it. A non-static holder is refilled on every bind.
        if (isStaticViewHolder == false) {
            setViewHolder(holderItem, isSelected);
        } else {
            if (isWorkSetViewHolder == false) {
                setViewHolder(holderItem, isSelected);
            }
        }
    }
}
