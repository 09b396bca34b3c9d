/*
 * Binds DemoPopup's description TextView at construction and clears it on unbind.
 */
package com.taldadex.durian.Popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldadex.durian.R;

public class DemoPopup_ViewBinding implements Unbinder {
  private DemoPopup target;

  public DemoPopup_ViewBinding(DemoPopup target, View source) {
    this.target = target;

    // Throws if tv_desc is missing under source or is not a TextView.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    DemoPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the check above and throws.
    this.target = null;

    target.mTvDesc = null;
  }
}
