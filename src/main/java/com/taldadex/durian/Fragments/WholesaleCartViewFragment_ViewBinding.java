/*
 * Connects three views of a WholesaleCartViewFragment to its fields using ButterKnife: the
 * constructor looks each view up by id in the source view, and unbind sets the same fields back to
 * null.
 */
package com.taldadex.durian.Fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldadex.durian.Cart.widget.AnimatedExpandableListView;
import com.taldadex.durian.R;

public class WholesaleCartViewFragment_ViewBinding implements Unbinder {
    private WholesaleCartViewFragment target;

    public WholesaleCartViewFragment_ViewBinding(WholesaleCartViewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is of another
        // type, so the layout must contain all three.
        target.cartExpandablelistview = Utils.findRequiredViewAsType(source, R.id.cart_expandablelistview, "field 'cartExpandablelistview'", AnimatedExpandableListView.class);
        target.cart_empty_layout = Utils.findRequiredViewAsType(source, R.id.cart_empty_layout, "field 'cart_empty_layout'", RelativeLayout.class);
        target.cart_back_button_layout = Utils.findRequiredViewAsType(source, R.id.cart_back_button_layout, "field 'cart_back_button_layout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WholesaleCartViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a second unbind call hits the check above and throws.
        this.target = null;

        target.cartExpandablelistview = null;
        target.cart_empty_layout = null;
        target.cart_back_button_layout = null;
    }
}
