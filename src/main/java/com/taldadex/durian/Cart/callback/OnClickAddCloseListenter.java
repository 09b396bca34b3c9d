package com.taldadex.durian.Cart.callback;

import android.view.View;

/**
 * Callback for a child row in a cart group, carrying an action (2 add, 1 close) and the quantity as ints.
 */
public interface OnClickAddCloseListenter {
    void onItemClick(View v, int action, int groupPosition, int childPosition, int quantity);
}
