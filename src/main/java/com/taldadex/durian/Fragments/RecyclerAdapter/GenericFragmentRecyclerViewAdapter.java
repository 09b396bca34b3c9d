/*
 * Keeps the data rows behind a RecyclerView and adds an optional header at position 0 and an
 * optional footer at the last position. Each of these shows only when its data object and that
 * object's inner view are non-null. Subclasses create holders per view type. This class reports
 * view types and counts and binds header, footer or row data to each holder, shifting row indexes
 * by one when a header shows. The mutating methods change mRows and then notify the RecyclerView,
 * except setRows, which sends no notice.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Holders.GenericViewHolder;
import com.taldadex.durian.Holders.InnerRecyclerViewHolderData;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic RecyclerView Configure
 */

public abstract class GenericFragmentRecyclerViewAdapter extends RecyclerView.Adapter<GenericViewHolder> {

    protected static final int VISIBLE_THRESHOLD = 1;

    //Listener
    public interface GenericFragmentRecyclerViewAdapterListener {
        /**
         * Called from onBindViewHolder when the last adapter position is bound; the returned
         * boolean is not read here.
         */
        boolean onLoadMore(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, int holderPosition);
        void onClickRecyclerViewHolder(GenericFragmentRecyclerViewAdapter genericFragmentRecyclerViewAdapter, GenericViewHolder genericViewHolder, Object item, int holderPosition);
    }
    protected GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener = null;

    // Fields
    protected Context mContext;

    /**
     * Holds data rows only, not header or footer, so with a header shown adapter position equals
     * row index plus one.
     */
    private List<RecyclerViewAdapterItem> mRows = new ArrayList<>();

    protected InnerRecyclerViewHolderData headerViewHolderData;
    protected InnerRecyclerViewHolderData footerViewHolderData;

    /**
     * Passed to each holder on bind; flipping it does not rebind rows already on screen.
     */
    protected boolean isFragmentSelected = false;

    // Constructor 1a.
    public GenericFragmentRecyclerViewAdapter(Context context, InnerRecyclerViewHolderData headerViewHolderData, InnerRecyclerViewHolderData footerViewHolderData, GenericFragmentRecyclerViewAdapterListener genericFragmentRecyclerViewAdapterListener) {
        super();

        // Initialize
        mContext = context;

        this.headerViewHolderData = headerViewHolderData;
        this.footerViewHolderData = footerViewHolderData;

        if (this.genericFragmentRecyclerViewAdapterListener == null) {
            this.genericFragmentRecyclerViewAdapterListener = genericFragmentRecyclerViewAdapterListener;
        }
    }

    @Override
    public void onBindViewHolder(GenericViewHolder genericViewHolder, int holderPosition) {
        // Keep view holder's position
        genericViewHolder.setHolderPosition(holderPosition);

        // Keep view holder object
        if (isHeader(holderPosition)) {
            // Example with a header, three rows and a footer: position 0 binds the header data,
            // positions 1 to 3 bind rows 0 to 2, and position 4 binds the footer data.
            genericViewHolder.setBindViewHolder(headerViewHolderData, isFragmentSelected);
        } else if (isFooter(holderPosition)) {
            genericViewHolder.setBindViewHolder(footerViewHolderData, isFragmentSelected);
        } else {
            genericViewHolder.setBindViewHolder(getItem(holderPosition), isFragmentSelected);
        }

        // Load more items
        if (holderPosition == getItemCount() - 1) {
            // Binding the last position asks the listener for more rows; with a footer that is the
            // footer's position, otherwise the last row's.
            if (genericFragmentRecyclerViewAdapterListener != null) {
                genericFragmentRecyclerViewAdapterListener.onLoadMore(GenericFragmentRecyclerViewAdapter.this, genericViewHolder, holderPosition);
            }
        }
    }

    /**
     * Turns an adapter position into a row index by subtracting one when a header shows; callers
     * must pass positions of data rows. The cast is unchecked, so the expected type must match
     * what was stored.
     */
    public <ITEM> ITEM getItem(int holderPosition) {
        int calculatePosition = holderPosition;
        if (headerViewHolderData != null && headerViewHolderData.getInnerView() != null) {
            calculatePosition = holderPosition - 1;
        }
        return (ITEM)mRows.get(calculatePosition).getItem();
    }


    @Override
    public int getItemViewType(int holderPosition) {
        if (isHeader(holderPosition)) {
            return headerViewHolderData.getInnerRecyclerViewHolderType();
        } else if (isFooter(holderPosition)) {
            return footerViewHolderData.getInnerRecyclerViewHolderType();
        } else {
            int calculatePosition = holderPosition;
            if (headerViewHolderData != null && headerViewHolderData.getInnerView() != null) {
                calculatePosition = holderPosition - 1;
            }
            return mRows.get(calculatePosition).getViewHolderType();
        }
    }

    @Override
    public int getItemCount() {
        // Example: three rows with header and footer give 5; with neither, 3; no rows with both
        // give 2.
        int itemCount = mRows != null ? mRows.size() : 0;
        // Header
        if (headerViewHolderData != null && headerViewHolderData.getInnerView() != null) {
            itemCount++;
        }
        // Footer
        if (footerViewHolderData != null && footerViewHolderData.getInnerView() != null) {
            itemCount++;
        }
        return itemCount;
    }

    public boolean isHeader(int position) {
        return headerViewHolderData != null
                && headerViewHolderData.getInnerView() != null
                && position == 0;
    }

    /**
     * Relies on getItemCount, so the footer's position moves as rows are added or removed.
     */
    public boolean isFooter(int position) {
        return footerViewHolderData != null
                && footerViewHolderData.getInnerView() != null
                && position == (getItemCount() - 1);
    }

    /**
     * Takes an adapter position of a data row and offsets it past the header like getItem.
     */
    public boolean isNoData(int position) {
        int calculatePosition = position;
        if (headerViewHolderData != null && headerViewHolderData.getInnerView() != null) {
            calculatePosition = position - 1;
        }
        // 21 is the "no data" view holder type
        return mRows.get(calculatePosition).getViewHolderType() == ApplicationCommonData.RECYCLER_VIEW_HOLDER_NO_DATA;
    }

    // on fragment selected
    public void onFragmentSelected() {
        this.isFragmentSelected = true;
    }

    // on fragment deselected
    public void onFragmentDeselected() {
        this.isFragmentSelected = false;
    }

    // get last item
    public RecyclerViewAdapterItem<?> getLastItem() {
        // Needs at least one row; on an empty list get(-1) throws.
        int lastPosition = mRows.size() - 1;
        RecyclerViewAdapterItem<?> item = mRows.get(lastPosition);
        return item;
    }

    // set rows
    public void setRows(List<? extends RecyclerViewAdapterItem> rows) {
        // Sends no change notice, so the caller must notify the RecyclerView afterwards.
        mRows.clear();
        mRows.addAll(rows);
    }

    // clear
    public void clear() {
        if (mRows != null) {
            mRows.clear();
            notifyDataSetChanged();
        }
    }

    // reset all
    public void resetAll(List<? extends RecyclerViewAdapterItem> rows) {
        // Clears, then appends through addAll, so a single full-data-set notice covers both steps.
        mRows.clear();
        addAll(rows);
    }

    // add all
    public void addAll(List<? extends RecyclerViewAdapterItem> rows) {
        mRows.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * fromPosition is a row index from 0 to the row count, not an adapter position.
     */
    public void addAll(int fromPosition, List<? extends RecyclerViewAdapterItem> rows) {
        mRows.addAll(fromPosition, rows);
        notifyDataSetChanged();
    }

    // replace item at position
    public RecyclerViewAdapterItem<?> replaceItemAt(int position, RecyclerViewAdapterItem<?> item) {
        RecyclerViewAdapterItem<?> old = mRows.set(position, item);
        // Notifies the adapter position, one past the row index when a header shows; row 2 becomes
        // position 3.
        notifyItemChanged(headerViewHolderData != null && headerViewHolderData.getInnerView() != null ? position + 1 : position);
        return old;
    }

    // add item to position
    public void addItem(int position, RecyclerViewAdapterItem<?> item) {
        mRows.add(position, item);
        if (headerViewHolderData != null && headerViewHolderData.getInnerView() != null) {
            position = position + 1;
        }
        notifyItemInserted(position);
    }

    // add item
    public int addItem(RecyclerViewAdapterItem<?> item) {
        mRows.add(item);
        // Returns the adapter position of the new row, e.g. the fourth row with a header is
        // position 4.
        int position = mRows.size() - 1;
        if (headerViewHolderData != null && headerViewHolderData.getInnerView() != null) {
            position = position + 1;
        }
        notifyItemInserted(position);
        return position;
    }

    // remove item
    public <ITEM> ITEM removeItem(int position) {
        // An empty list returns null without notifying; otherwise position is a row index, and the
        // notice uses its header-shifted adapter position.
        if (mRows.size() > 0) {
            ITEM item = (ITEM)mRows.remove(position);
            notifyItemRemoved(headerViewHolderData != null && headerViewHolderData.getInnerView() != null ? position + 1 : position);
            return item;
        }
        return null;
    }
}
