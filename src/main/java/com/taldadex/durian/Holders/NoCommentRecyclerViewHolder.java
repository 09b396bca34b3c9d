/*
 * Placeholder row for an empty comment list. It inflates a fixed layout, keeps a reference to its
 * title view and binds no item data, so binding only records that the holder has been set up.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldadex.durian.R;

/**
 * Typed on Object because no field of the bound item is ever read.
 */
public class NoCommentRecyclerViewHolder extends GenericViewHolder<Object> {

    // Main
    private TextView no_commnet_recycler_view_holder_titleview;

    ///////////////////////////
    // Constuctor
    ///////////////////////////
    public NoCommentRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder){
        super(itemView, context, isStaticViewHolder);
        // Unlike the sale holder, no click listener is registered here, so this class never calls
        // the stored listener.
        initRecyclerViewHolder(itemView);
    }

    ///////////////////////////
    // Custom Static Funtion
    ///////////////////////////
    public static NoCommentRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolder.GenericViewHolderListener genericViewHolderListener){
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot false leaves attaching to the RecyclerView; the parent only supplies layout
        // params.
        View view = inflater.inflate(R.layout.no_comment_recycler_view_holder, parent, false);
        NoCommentRecyclerViewHolder noCommentRecyclerViewHolder = new NoCommentRecyclerViewHolder(view, context, isStaticViewHolder);
        noCommentRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;
        return noCommentRecyclerViewHolder;
    }

    @Override
    protected void initRecyclerViewHolder(View v) {
        // Main
        no_commnet_recycler_view_holder_titleview                = v.findViewById(R.id.no_commnet_recycler_view_holder_titleview);
    }

    @Override
    public void setBindViewHolder(Object data, boolean isSelected) {
        if(isStaticViewHolder == false) {
            setViewHolder(data, isSelected);
        }else{
            if(isWorkSetViewHolder == false) {
                setViewHolder(data, isSelected);
            }
        }
    }

    @Override
    public void setViewHolder(Object data, boolean isSelected) {
        // The data argument is ignored; setting the flag stops repeat binds for a static holder.
        isWorkSetViewHolder = true;

        // Selected
        if(isSelected){
            onSelectedViewHolder();
        }
    }

    @Override
    public void onSelectedViewHolder() {

    }

    @Override
    public void onDeselectedViewHolder() {

    }
}
