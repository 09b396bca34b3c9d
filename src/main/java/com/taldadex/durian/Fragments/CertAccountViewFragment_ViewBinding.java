/*
 * Connects the five view fields of CertAccountViewFragment to views under a given root and later
 * clears them. The constructor looks up each id with findRequiredViewAsType, which fails when a
 * view is missing or has another type. unbind sets the same fields back to null.
 */
package com.taldadex.durian.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.taldadex.durian.R;

public class CertAccountViewFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared.
   */
  private CertAccountViewFragment target;

  public CertAccountViewFragment_ViewBinding(CertAccountViewFragment target, View source) {
    this.target = target;

    target.fragment_cert_view_bottom = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_bottom, "field 'fragment_cert_view_bottom'", FrameLayout.class);
    target.fragment_cert_view_container_name_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_name_edittext, "field 'fragment_cert_view_container_name_edittext'", EditText.class);
    target.fragment_cert_view_container_bank_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_bank_edittext, "field 'fragment_cert_view_container_bank_edittext'", SmartMaterialSpinner.class);
    target.fragment_cert_view_container_number_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_number_edittext, "field 'fragment_cert_view_container_number_edittext'", EditText.class);
    target.xml_cert_status_txt = Utils.findRequiredViewAsType(source, R.id.xml_cert_status_txt, "field 'xml_cert_status_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    CertAccountViewFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_cert_view_bottom = null;
    target.fragment_cert_view_container_name_edittext = null;
    target.fragment_cert_view_container_bank_edittext = null;
    target.fragment_cert_view_container_number_edittext = null;
    target.xml_cert_status_txt = null;
  }
}
