/*
 * Callback reporting a delete tap on one child row of a cart group.
 */
package com.taldadex.durian.Cart.callback;

import android.view.View;

public interface OnClickDeleteListenter {
    void onItemClick(View v, int groupPosition, int childPosition);
}
