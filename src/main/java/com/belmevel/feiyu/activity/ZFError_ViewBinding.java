/*
 * Binds ZFError's black and next views from a root view and clears them again; unbind may run only
 * once.
 */
package com.belmevel.feiyu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevel.feiyu.R;

public class ZFError_ViewBinding implements Unbinder {
  private ZFError target;

  @UiThread
  public ZFError_ViewBinding(ZFError target) {
    // Uses the window's decor view as root, so the ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFError_ViewBinding(ZFError target, View source) {
    this.target = target;

    target.black = Utils.findRequiredViewAsType(source, R.id.black, "field 'black'", RelativeLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZFError target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.black = null;
    target.next = null;
  }
}
