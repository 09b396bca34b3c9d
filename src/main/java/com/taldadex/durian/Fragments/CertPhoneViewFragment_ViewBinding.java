/*
 * Links the three @BindView fields of CertPhoneViewFragment to views found in a source view, and
 * clears them again. The constructor looks up each id and casts the view to the field's type.
 * unbind nulls the same fields and can succeed only once.
 */
package com.taldadex.durian.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldadex.durian.R;

public class CertPhoneViewFragment_ViewBinding implements Unbinder {
  private CertPhoneViewFragment target;

  public CertPhoneViewFragment_ViewBinding(CertPhoneViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.fragment_cert_view_bottom = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_bottom, "field 'fragment_cert_view_bottom'", FrameLayout.class);
    target.fragment_cert_view_container_phone_edittext = Utils.findRequiredViewAsType(source, R.id.fragment_cert_view_container_phone_edittext, "field 'fragment_cert_view_container_phone_edittext'", EditText.class);
    target.xml_cert_status_txt = Utils.findRequiredViewAsType(source, R.id.xml_cert_status_txt, "field 'xml_cert_status_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    CertPhoneViewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_cert_view_bottom = null;
    target.fragment_cert_view_container_phone_edittext = null;
    target.xml_cert_status_txt = null;
  }
}
