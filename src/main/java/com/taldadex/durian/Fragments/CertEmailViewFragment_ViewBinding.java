/*
 * Binds the fragment's seven ButterKnife-annotated view fields by looking up each id in the given
 * root view, and clears them again on unbind. The constructor assigns all fields at once, so each
 * id must exist in the layout with the stated type. Each binding can be unbound only once.
 */
package com.taldadex.durian.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldadex.durian.R;

public class CertEmailViewFragment_ViewBinding implements Unbinder {
  private CertEmailViewFragment target;

  /**
   * Utils.findRequiredViewAsType throws when a view with the id is missing and names the field in
   * its message. The error view field is not annotated, so it does not appear in this list.
   */
  public CertEmailViewFragment_ViewBinding(CertEmailViewFragment target, View source) {
    this.target = target;

    target.fragment_cert_view_bottom = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_bottom, "field 'fragment_cert_view_bottom'", FrameLayout.class);
    target.fragment_cert_view_container_email_input_button = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_email_input_button, "field 'fragment_cert_view_container_email_input_button'", FrameLayout.class);
    target.fragment_cert_view_container_code_input_button = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_code_input_button, "field 'fragment_cert_view_container_code_input_button'", FrameLayout.class);
    target.fragment_cert_view_container_email_certification_button = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_email_certification_button, "field 'fragment_cert_view_container_email_certification_button'", FrameLayout.class);
    target.fragment_cert_view_container_email_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_email_edittext, "field 'fragment_cert_view_container_email_edittext'", EditText.class);
    target.fragment_cert_view_container_code_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_code_edittext, "field 'fragment_cert_view_container_code_edittext'", EditText.class);
    target.xml_cert_status_txt = Utils.findRequiredViewAsType(source, R.id.xml_cert_status_txt, "field 'xml_cert_status_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    CertEmailViewFragment target = this.target;
    // A second unbind throws, because the first one cleared target; nulling the fields drops the
    // fragment's references to these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_cert_view_bottom = null;
    target.fragment_cert_view_container_email_input_button = null;
    target.fragment_cert_view_container_code_input_button = null;
    target.fragment_cert_view_container_email_certification_button = null;
    target.fragment_cert_view_container_email_edittext = null;
    target.fragment_cert_view_container_code_edittext = null;
    target.xml_cert_status_txt = null;
  }
}
