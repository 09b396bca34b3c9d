/*
 * Pairs one data object with the view type that picks its holder; the adapter reads the type in
 * getItemViewType and hands the object to the holder on bind.
 */
package com.taldadex.durian.Fragments.RecyclerAdapter;

/**
 * RecyclerViewAdapterItem
 */

public class RecyclerViewAdapterItem<ITEM> {

    // Field
    private ITEM item;
    private int viewHolderType;

    public ITEM getItem() {
        return item;
    }

    public int getViewHolderType() {
        return viewHolderType;
    }

    // Constructor 1a.
    private RecyclerViewAdapterItem(ITEM item, int viewHolderType) {
        // Initialize
        this.item = item;
        this.viewHolderType = viewHolderType;
    }

    // Get instance 1a
    public static <T> RecyclerViewAdapterItem<T> create(T item, int viewHolderType) {
        // The only way to build one, since the constructor is private.
        return new RecyclerViewAdapterItem<T>(item, viewHolderType);
    }
}
