/*
 * Adapts a list of wrapper rows, each pairing a payload with a view type code, into view holders
 * for a horizontal RecyclerView. getItemViewType reads a row's type code, onCreateViewHolder turns
 * that code into one of the holder classes and passes itself in as their click listener, and
 * onBindViewHolder gives the holder its position and the row's unwrapped payload. Holder clicks
 * come back through onClickRecyclerViewHorizontalSnapViewHolder, which adds this adapter and
 * forwards to the listener given at construction. The mutation methods edit the row list and then
 * send the matching RecyclerView change notice, except setRows, which sends none.
 */
package com.taldadex.durian.Components.RecyclerViewHorizontalSnap;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import com.taldadex.durian.ApplicationCommonData;

/**
 RecyclerView Horizontal Snap Adapter 클래스
 */
public class RecyclerViewHorizontalSnapViewAdapter extends RecyclerView.Adapter<GenericRecyclerViewHorizontalSnapViewHolder> implements GenericRecyclerViewHorizontalSnapViewHolder.GenericRecyclerViewHorizontalSnapViewHolderListener {

    public interface RecyclerViewHorizontalSnapViewAdapterListener {
        void onClickRecyclerViewHorizontalSnapViewHolder(RecyclerViewHorizontalSnapViewAdapter recyclerViewHorizontalSnapViewAdapter, GenericRecyclerViewHorizontalSnapViewHolder genericRecyclerViewHorizontalSnapViewHolder, Object item, int clickType);
    }

    /**
     * Receives every holder click that this adapter forwards; when null, clicks are dropped.
     */
    private RecyclerViewHorizontalSnapViewAdapterListener recyclerViewHorizontalSnapViewAdapterListener = null; // 리스너
    /**
     * Backing list owned by the adapter; incoming rows are copied into it rather than the caller's
     * list being kept.
     */
    private List<RecyclerViewHorizontalSnapViewAdapterItem> mRows = new ArrayList<>();
    protected Context mContext;

    /**
     * RecyclerView Horizontal Snap Generic Adapter 클래스 생성자
     *
     * @param context
     * @param resultItem
     * @param listener
     */
    public RecyclerViewHorizontalSnapViewAdapter(Context context, List<? extends RecyclerViewHorizontalSnapViewAdapterItem> resultItem, RecyclerViewHorizontalSnapViewAdapterListener listener) {

        super();

        mContext = context;
        // setRows calls rows.size(), so a null list throws here; an empty list leaves the adapter
        // with no rows.
        setRows(resultItem);

        // The field is still null at this point, so the given listener is always stored.
        if (recyclerViewHorizontalSnapViewAdapterListener == null)
            recyclerViewHorizontalSnapViewAdapterListener = listener;

    }

    @Override
    public GenericRecyclerViewHorizontalSnapViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // TYPE3 and any unrecognised code get a Type1 holder, so rows of those types are laid out
        // exactly like Type1 rows.
        if (viewType == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1) {
            return RecyclerViewHorizontalSnapViewHolderType1.newInstance(viewGroup, mContext, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2) {
            return RecyclerViewHorizontalSnapViewHolderType2.newInstance(viewGroup, mContext, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE3) {
            return RecyclerViewHorizontalSnapViewHolderType1.newInstance(viewGroup, mContext, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT) {
            return RecyclerViewHorizontalSnapViewHolderImageInput.newInstance(viewGroup, mContext, this);
        } else if (viewType == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION) {
            return RecyclerViewHorizontalSnapViewHolderOption.newInstance(viewGroup, mContext, this);
        } else {
            return RecyclerViewHorizontalSnapViewHolderType1.newInstance(viewGroup, mContext, this);
        }

    }

    @Override
    public void onBindViewHolder(GenericRecyclerViewHorizontalSnapViewHolder genericRecyclerViewHorizontalSnapViewHolder, int i) {
        // The position is stored before binding, so the holder already knows its index when
        // setBindViewHolder runs.
        genericRecyclerViewHorizontalSnapViewHolder.setHolderPosition(i);
        genericRecyclerViewHorizontalSnapViewHolder.setBindViewHolder(getItem(i));
    }

    /**
     * Unwraps the row's payload with an unchecked cast; the caller's expected type is not checked
     * here, so a mismatch shows up as a ClassCastException where the result is used.
     */
    public <ITEM> ITEM getItem(int i) {
        return (ITEM) mRows.get(i).getItem();
    }

    @Override
    public int getItemViewType(int position) {

        // Known codes are returned unchanged; any other code maps to DEFAULT, which
        // onCreateViewHolder resolves through its final fallback branch.
        if (mRows.get(position).getViewHolderType() == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1) {
            return ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE1;
        } else if (mRows.get(position).getViewHolderType() == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2) {
            return ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE2;
        } else if (mRows.get(position).getViewHolderType() == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE3) {
            return ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_TYPE3;
        } else if (mRows.get(position).getViewHolderType() == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT) {
            return ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_IMAGE_INPUT;
        } else if (mRows.get(position).getViewHolderType() == ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION) {
            return ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION;
        } else {
            return ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_DEFAULT;
        }

    }

    @Override
    public int getItemCount() {
        return mRows != null ? mRows.size() : 0;
    }

    /**
     * Replaces the contents only when rows is non-empty, so passing an empty list keeps the old
     * rows. No notify call is made, so a caller using this after construction must notify the
     * RecyclerView itself.
     */
    public void setRows(List<? extends RecyclerViewHorizontalSnapViewAdapterItem> rows) {

        if (rows.size() > 0) {
            mRows.clear();
            mRows.addAll(rows);
        }

    }

    public void clear() {
        mRows.clear();
        notifyDataSetChanged();
    }

    /**
     * Unlike setRows, an empty list here does empty the adapter, and addAll then issues one full
     * refresh.
     */
    public void resetAll(List<? extends RecyclerViewHorizontalSnapViewAdapterItem> resultItem) {
        mRows.clear();
        addAll(resultItem);
    }

    public void addAll(List<? extends RecyclerViewHorizontalSnapViewAdapterItem> resultItem) {
        mRows.addAll(resultItem);
        notifyDataSetChanged();
    }

    public RecyclerViewHorizontalSnapViewAdapterItem<?> replaceItemAt(int position, RecyclerViewHorizontalSnapViewAdapterItem<?> item) {
        // List.set returns the row that was at this position; an out-of-range position throws
        // before any notice is sent.
        RecyclerViewHorizontalSnapViewAdapterItem<?> prevItem = mRows.set(position, item); // 기존 객체 반환
        notifyItemChanged(position);
        return prevItem;
    }

    public void addItem(int position, RecyclerViewHorizontalSnapViewAdapterItem<?> item) {
        mRows.add(position, item);
        notifyItemInserted(position);
    }

    public void addItem(RecyclerViewHorizontalSnapViewAdapterItem<?> item) {
        mRows.add(item);
        // Index of the appended row, for example 3 after the list grows from 3 to 4 rows.
        notifyItemInserted(mRows.size() - 1);
    }

    /**
     * Returns the removed wrapper row, not its payload as getItem does; on an empty list it
     * returns null, otherwise an out-of-range position throws.
     */
    public <ITEM> ITEM removeItem(int position) {
        if (mRows.size() > 0) {
            ITEM removeItem = (ITEM) mRows.remove(position);
            notifyItemRemoved(position);
            return removeItem;
        }
        return null;
    }

    public <ITEM> ITEM removeItem(RecyclerViewHorizontalSnapViewAdapterItem<?> item) {
        if (mRows.size() > 0) {
            // indexOf matches with equals; a row that is not present gives -1, and remove(-1)
            // throws IndexOutOfBoundsException.
            int position = mRows.indexOf(item);
            ITEM removeItem = (ITEM) mRows.remove(position);
            notifyItemRemoved(position);
            return removeItem;
        }
        return null;
    }

    // 클릭 이벤트 처리
    @Override
    public void onClickRecyclerViewHorizontalSnapViewHolder(GenericRecyclerViewHorizontalSnapViewHolder genericRecyclerViewHorizontalSnapViewHolder, Object item, int clickType) {
        // Adds this adapter as the first argument so one listener can tell several adapters apart.
        if (recyclerViewHorizontalSnapViewAdapterListener != null)
            recyclerViewHorizontalSnapViewAdapterListener.onClickRecyclerViewHorizontalSnapViewHolder(this, genericRecyclerViewHorizontalSnapViewHolder, item, clickType);
    }

}
