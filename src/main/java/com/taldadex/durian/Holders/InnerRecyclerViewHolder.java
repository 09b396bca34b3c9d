/*
 * Hosts a prebuilt inner view inside a recycler row. The factory inflates a layout that holds a
 * LinearLayout container, the constructor finds that container, and each bind moves the inner view
 * carried by InnerRecyclerViewHolderData into it. Static holders fill the container only on their
 * first bind, guarded by the inherited isWorkSetViewHolder flag. Non-static holders empty and
 * refill the container on every bind. Selection is passed down by starting or stopping each child
 * that is a GenericInnerView.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taldadex.durian.Holders.InnerView.GenericInnerView;
import com.taldadex.durian.R;

public class InnerRecyclerViewHolder extends GenericViewHolder<InnerRecyclerViewHolderData> {
    public interface InnerRecyclerViewHolderListener extends GenericViewHolderListener {}
    private InnerRecyclerViewHolderListener innerRecyclerViewHolderListener = null;

    private LinearLayout inner_recycler_view_holder_container;

    /**
     * Inflates without attaching to the parent (the third argument is false), because the
     * RecyclerView attaches the row itself. The listener is assigned after construction, so it is
     * still null while the constructor runs.
     */
    public static InnerRecyclerViewHolder newInstance(ViewGroup parent, Context mContext, boolean isStaticViewHolder, InnerRecyclerViewHolder.InnerRecyclerViewHolderListener innerRecyclerViewHolderListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inner_recycler_view_holder, parent, false);
        InnerRecyclerViewHolder innerRecyclerViewHolder = new InnerRecyclerViewHolder(view, mContext, isStaticViewHolder);
        innerRecyclerViewHolder.innerRecyclerViewHolderListener = innerRecyclerViewHolderListener;
        return innerRecyclerViewHolder;
    }

    public InnerRecyclerViewHolder(View itemView, Context mContext, boolean isStaticViewHolder) {
        super(itemView, mContext, isStaticViewHolder);
        initRecyclerViewHolder(itemView);
    }

    @Override
    protected void initRecyclerViewHolder(View view) {
        inner_recycler_view_holder_container = view.findViewById(R.id.inner_recycler_view_holder_container);
    }

    @Override
    public void setBindViewHolder(InnerRecyclerViewHolderData holderItem, boolean isSelectedViewHolder) {
        if(!isStaticViewHolder) {
            if(inner_recycler_view_holder_container != null) {
                // Clearing first keeps a recycled holder from showing the previous item's inner
                // view alongside the new one.
                inner_recycler_view_holder_container.removeAllViews();
            }
            setViewHolder(holderItem, isSelectedViewHolder);
        } else {
            // A static holder keeps the inner view from its first bind, so its container is
            // neither cleared nor refilled here.
            if(!isWorkSetViewHolder) {
                // 최초 한번 만 loading
                setViewHolder(holderItem, isSelectedViewHolder);
            }

        }
    }


    @Override
    public void setViewHolder(InnerRecyclerViewHolderData holderItem, boolean isSelectedViewHolder) {
        // Android allows a view only one parent, so the inner view must not still be attached to
        // another container, or addView throws.
        if(inner_recycler_view_holder_container != null) {
            if(holderItem.getInnerView() != null) {
                inner_recycler_view_holder_container.addView(holderItem.getInnerView());
            }

            isWorkSetViewHolder = true;

            if(isSelectedViewHolder) {
                onSelectedViewHolder();
            }
        }
    }


    @Override
    public void onSelectedViewHolder() {
        if(inner_recycler_view_holder_container != null) {
            // Walks every child of the container, but only children that are GenericInnerView are
            // started; other children are skipped.
            for(int i=0; i <inner_recycler_view_holder_container.getChildCount(); i++) {
                View childView = inner_recycler_view_holder_container.getChildAt(i);
                if(childView instanceof GenericInnerView) {
                    ((GenericInnerView) childView).startView();
                }
            }
        }
    }

    @Override
    public void onDeselectedViewHolder() {
        if(inner_recycler_view_holder_container != null) {
            // Mirrors onSelectedViewHolder, stopping the same GenericInnerView children that
            // selection started.
            for(int i=0; i <inner_recycler_view_holder_container.getChildCount(); i++) {
                View childView = inner_recycler_view_holder_container.getChildAt(i);
                if(childView instanceof GenericInnerView) {
                    ((GenericInnerView) childView).stopView();
                }
            }
        }
    }
}
