/*
 * Abstract base for list cells: a FrameLayout that keeps the context and a typed item for
 * subclasses. It also holds a click listener, which each subclass sets and calls.
 */
package com.taldadex.durian.Components.ListItemCell;

import android.content.Context;
import android.widget.FrameLayout;

abstract public class GenericListItemCell<ITEM> extends FrameLayout {
    protected Context mContext;
    protected ITEM listCellItem;

    public interface GenericListItemCellListener {
        /**
         * The cells shown pass their own item as itemType and always pass 0 as itemPosition.
         */
        void onClickListItemLinearViewCell(GenericListItemCell listItemLinearViewCell, Object itemType, int itemPosition);
    }

    protected GenericListItemCellListener genericListItemCellListener = null;

    public GenericListItemCell(Context context, ITEM listCellItem) {
        super(context);

        this.mContext = context;
        this.listCellItem = listCellItem;
    }
}
