/*
 * Binds the fragment's eight view fields to views found by id under the given root view, and sets
 * them back to null on unbind.
 */
package com.taldadex.durian.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldadex.durian.R;

public class CertAddressViewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null marks the bindings as cleared.
   */
  private CertAddressViewFragment target;

  public CertAddressViewFragment_ViewBinding(CertAddressViewFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under source. The quoted field name labels
    // the error ButterKnife throws when the view is missing.
    target.fragment_cert_view_bottom = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_bottom, "field 'fragment_cert_view_bottom'", FrameLayout.class);
    target.fragment_cert_view_container_postcode_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_postcode_edittext, "field 'fragment_cert_view_container_postcode_edittext'", EditText.class);
    target.fragment_cert_view_container_address_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_address_edittext, "field 'fragment_cert_view_container_address_edittext'", EditText.class);
    target.fragment_cert_view_containeraddress_detail_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_containeraddress_detail_edittext, "field 'fragment_cert_view_containeraddress_detail_edittext'", EditText.class);
    target.fragment_cert_view_container_postcode_certification_button = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_postcode_certification_button, "field 'fragment_cert_view_container_postcode_certification_button'", FrameLayout.class);
    target.fragment_signin_selector_address_button = Utils.findRequiredViewAsType(source, R.id.fragment_signin_selector_address_button, "field 'fragment_signin_selector_address_button'", FrameLayout.class);
    target.fragment_signin_selector_address_button_textview = Utils.findRequiredViewAsType(source, R.id.fragment_signin_selector_address_button_textview, "field 'fragment_signin_selector_address_button_textview'", TextView.class);
    target.xml_cert_status_txt = Utils.findRequiredViewAsType(source, R.id.xml_cert_status_txt, "field 'xml_cert_status_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    CertAddressViewFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null leaves the fragment holding none of the old views.
    target.fragment_cert_view_bottom = null;
    target.fragment_cert_view_container_postcode_edittext = null;
    target.fragment_cert_view_container_address_edittext = null;
    target.fragment_cert_view_containeraddress_detail_edittext = null;
    target.fragment_cert_view_container_postcode_certification_button = null;
    target.fragment_signin_selector_address_button = null;
    target.fragment_signin_selector_address_button_textview = null;
    target.xml_cert_status_txt = null;
  }
}
