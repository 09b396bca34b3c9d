/*
 * Binds the four views CertPasswordViewFragment uses, following the ButterKnife Unbinder pattern.
 * The constructor finds each id under the root view, casts it and stores it in the matching
 * fragment field, and throws if any view is missing or of another type. unbind nulls the same four
 * fields, and it throws IllegalStateException on a second call because it clears target before
 * anything else.
 */
package com.taldadex.durian.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldadex.durian.R;

public class CertPasswordViewFragment_ViewBinding implements Unbinder {
  private CertPasswordViewFragment target;

  /**
   * ButterKnife.bind in the fragment's onCreateView builds a new instance of this class on each
   * call, so the four fields are reassigned every time the view is returned.
   */
  public CertPasswordViewFragment_ViewBinding(CertPasswordViewFragment target, View source) {
    this.target = target;

    target.fragment_cert_view_bottom = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_bottom, "field 'fragment_cert_view_bottom'", FrameLayout.class);
    target.fragment_cert_view_container_password_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_password_edittext, "field 'fragment_cert_view_container_password_edittext'", EditText.class);
    target.fragment_cert_view_container_new_password_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_new_password_edittext, "field 'fragment_cert_view_container_new_password_edittext'", EditText.class);
    target.fragment_cert_view_container_new_re_password_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_new_re_password_edittext, "field 'fragment_cert_view_container_new_re_password_edittext'", EditText.class);
  }

  @Override
  public void unbind() {
    CertPasswordViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_cert_view_bottom = null;
    target.fragment_cert_view_container_password_edittext = null;
    target.fragment_cert_view_container_new_password_edittext = null;
    target.fragment_cert_view_container_new_re_password_edittext = null;
  }
}
