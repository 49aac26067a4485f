/*
 * Connects ShFragment to its layout by filling its sign-in text view and phone input field, and
 * clears both fields again on unbind.
 */
package com.belmevel.feiyu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevel.feiyu.R;

public class ShFragment_ViewBinding implements Unbinder {
  private ShFragment target;

  @UiThread
  public ShFragment_ViewBinding(ShFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type.
    target.login_sign_in = Utils.findRequiredViewAsType(source, R.id.login_sign_in, "field 'login_sign_in'", TextView.class);
    target.login_input_phone = Utils.findRequiredViewAsType(source, R.id.login_input_phone, "field 'login_input_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShFragment target = this.target;
    // Calling unbind twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_sign_in = null;
    target.login_input_phone = null;
  }
}
