package com.taldadex.durian.Cart.callback;

import android.view.View;

/**
 * Child-row callbacks. The boolean in onItemClick is whether the row's check box is checked.
 */
public interface OnClickListenterModel {
    void onItemClick(boolean isChecked, View v, int groupPosition, int childPosition);
    void onItemViewClick(View v, int groupPosition, int childPosition);
}
