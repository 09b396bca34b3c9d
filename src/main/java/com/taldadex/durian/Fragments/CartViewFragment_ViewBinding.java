/*
 * Binds three CartViewFragment view fields with Butter Knife. The constructor looks each view up
 * by id in the source view and throws if it is missing or has the wrong type. unbind sets the
 * fields back to null and may run only once.
 */
package com.taldadex.durian.Fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldadex.durian.Cart.widget.AnimatedExpandableListView;
import com.taldadex.durian.R;

public class CartViewFragment_ViewBinding implements Unbinder {
  private CartViewFragment target;

  public CartViewFragment_ViewBinding(CartViewFragment target, View source) {
    this.target = target;

    target.cartExpandablelistview = Utils.findRequiredViewAsType(source, R.id.cart_expandablelistview, "field 'cartExpandablelistview'", AnimatedExpandableListView.class);
    target.cart_empty_layout = Utils.findRequiredViewAsType(source, R.id.cart_empty_layout, "field 'cart_empty_layout'", RelativeLayout.class);
    target.cart_back_button_layout = Utils.findRequiredViewAsType(source, R.id.cart_back_button_layout, "field 'cart_back_button_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CartViewFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartExpandablelistview = null;
    target.cart_empty_layout = null;
    target.cart_back_button_layout = null;
  }
}
