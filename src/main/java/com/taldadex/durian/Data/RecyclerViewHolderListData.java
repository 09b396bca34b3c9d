/*
 * Couples a list position with the item at that position so both can be passed as one value.
 * Neither can be changed after construction.
 */
package com.taldadex.durian.Data;

public class RecyclerViewHolderListData<ITEM> {
    private int position;
    private ITEM item;

    public int getPosition() {
        return position;
    }

    public ITEM getItem() {
        return item;
    }

    public RecyclerViewHolderListData(int position, ITEM item) {
        this.position = position;
        this.item = item;
    }
}
