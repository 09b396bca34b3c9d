package com.taldadex.durian.Cart.callback;

import android.view.View;

/**
 * Callback for a child row in a cart group, carrying quantity and price as ints.
 */
public interface OnClickAddCloseListenter {
    void onItemClick(View v, int groupPosition, int childPosition, int quantity, int price);
}
