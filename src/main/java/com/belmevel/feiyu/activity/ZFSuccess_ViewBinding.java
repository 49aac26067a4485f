package com.belmevel.feiyu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevel.feiyu.R;

/**
 * Binds black, next and fukuan_text by id. All three are required, so a layout missing any of them
 * throws during binding. ZFSuccess attaches the listeners itself in initView().
 */
public class ZFSuccess_ViewBinding implements Unbinder {
  private ZFSuccess target;

  @UiThread
  public ZFSuccess_ViewBinding(ZFSuccess target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFSuccess_ViewBinding(ZFSuccess target, View source) {
    this.target = target;

    target.black = Utils.findRequiredViewAsType(source, R.id.black, "field 'black'", RelativeLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.fukuan_text = Utils.findRequiredViewAsType(source, R.id.fukuan_text, "field 'fukuan_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZFSuccess target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.black = null;
    target.next = null;
    target.fukuan_text = null;
  }
}
