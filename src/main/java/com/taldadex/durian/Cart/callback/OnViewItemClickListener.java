/*
 * Callback for a cart group row: check-box state changes, and taps that expand or collapse the
 * group.
 */
package com.taldadex.durian.Cart.callback;

import android.view.View;

public interface OnViewItemClickListener {
    void onItemClick(boolean isChecked, View v, int groupPosition);
    void onGroupItemClick(View v, int groupPosition, boolean isExpanded);
}
