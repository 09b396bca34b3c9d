/*
 * Connects a CertPasscodeViewFragment to the views of an inflated layout and later releases them,
 * using the ButterKnife Unbinder pattern. The constructor looks up fifteen view ids under the
 * given root view and stores each one, cast to its widget type, directly into a field of the
 * fragment. unbind sets those same fields back to null. The ids cover two groups of widgets, one
 * with cert-view names and one with input-view names, so the layout passed in must hold every one
 * of them. The constructor runs first, and unbind may run at most once after it.
 */
package com.taldadex.durian.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldadex.durian.R;

public class CertPasscodeViewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views. The constructor sets it and unbind nulls it, and a
   * null value is what marks the binding as already released.
   */
  private CertPasscodeViewFragment target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which searches source for the id and
   * casts the view to the class given. A missing id, or a view of another type, throws an
   * exception whose message names the field from the quoted description string. A constructor call
   * that returns normally therefore leaves all fifteen fields non-null and correctly typed.
   */
  public CertPasscodeViewFragment_ViewBinding(CertPasscodeViewFragment target, View source) {
    this.target = target;

    target.fragment_cert_view_root_layout = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_root_layout, "field 'fragment_cert_view_root_layout'", RelativeLayout.class);
    target.fragment_cert_view_bottom = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_bottom, "field 'fragment_cert_view_bottom'", FrameLayout.class);
    target.fragment_cert_view_container_passcode_step_first_layout = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_passcode_step_first_layout, "field 'fragment_cert_view_container_passcode_step_first_layout'", LinearLayout.class);
    target.fragment_cert_view_container_passcode_step_last_layout = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_passcode_step_last_layout, "field 'fragment_cert_view_container_passcode_step_last_layout'", LinearLayout.class);
    target.fragment_cert_view_container_now_passcode_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_now_passcode_edittext, "field 'fragment_cert_view_container_now_passcode_edittext'", EditText.class);
    target.fragment_cert_view_container_passcode_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_passcode_edittext, "field 'fragment_cert_view_container_passcode_edittext'", EditText.class);
    target.fragment_cert_view_container_re_passcode_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_re_passcode_edittext, "field 'fragment_cert_view_container_re_passcode_edittext'", EditText.class);
    target.fragment_signin_selector_passcode_less_button = Utils.findRequiredViewAsType(source, R.id.fragment_signin_selector_passcode_less_button, "field 'fragment_signin_selector_passcode_less_button'", FrameLayout.class);
    target.fragment_cert_view_text = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_text, "field 'fragment_cert_view_text'", TextView.class);
    target.fragment_signin_selector_passcode_less_button_textview = Utils.findRequiredViewAsType(source, R.id.fragment_signin_selector_passcode_less_button_textview, "field 'fragment_signin_selector_passcode_less_button_textview'", TextView.class);
    target.fragment_input_view_root_layout = Utils.findRequiredViewAsType(source, R.id.fragment_input_view_root_layout, "field 'fragment_input_view_root_layout'", RelativeLayout.class);
    target.fragment_input_view_bottom = Utils.findRequiredViewAsType(source, R.id.fragment_input_view_bottom, "field 'fragment_input_view_bottom'", FrameLayout.class);
    target.fragment_input_view_container_now_passcode_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_input_view_container_now_passcode_edittext, "field 'fragment_input_view_container_now_passcode_edittext'", EditText.class);
    target.fragment_signin_selector_input_passcode_less_button = Utils.findRequiredViewAsType(source, R.id.fragment_signin_selector_input_passcode_less_button, "field 'fragment_signin_selector_input_passcode_less_button'", FrameLayout.class);
    target.fragment_signin_selector_input_passcode_less_button_textview = Utils.findRequiredViewAsType(source, R.id.fragment_signin_selector_input_passcode_less_button_textview, "field 'fragment_signin_selector_input_passcode_less_button_textview'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field nulled before any clearing. A second unbind
    // call then finds null and throws IllegalStateException rather than clearing twice.
    CertPasscodeViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fifteen fields set in the constructor is reset here, so the fragment keeps no
    // reference to views from a layout that has been torn down.
    target.fragment_cert_view_root_layout = null;
    target.fragment_cert_view_bottom = null;
    target.fragment_cert_view_container_passcode_step_first_layout = null;
    target.fragment_cert_view_container_passcode_step_last_layout = null;
    target.fragment_cert_view_container_now_passcode_edittext = null;
    target.fragment_cert_view_container_passcode_edittext = null;
    target.fragment_cert_view_container_re_passcode_edittext = null;
    target.fragment_signin_selector_passcode_less_button = null;
    target.fragment_cert_view_text = null;
    target.fragment_signin_selector_passcode_less_button_textview = null;
    target.fragment_input_view_root_layout = null;
    target.fragment_input_view_bottom = null;
    target.fragment_input_view_container_now_passcode_edittext = null;
    target.fragment_signin_selector_input_passcode_less_button = null;
    target.fragment_signin_selector_input_passcode_less_button_textview = null;
  }
}
