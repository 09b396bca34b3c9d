package com.taldadex.durian.Cart.callback;

import android.view.View;

/**
 * Child-row callbacks. The boolean in onItemClick is passed through without a name.
 */
public interface OnClickListenterModel {
    void onItemClick(boolean b, View v, int groupPosition, int childPosition);
    void onItemViewClick(View v, int groupPosition, int childPosition);
}
