/*
 * Fills XinBanActivity.black from the window's decor view, or from a given root, and clears it
 * again on unbind(). The lookup is required, so a layout without that id throws
 * IllegalStateException during binding. A second unbind() also throws.
 */
package com.belmevel.feiyu.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevel.feiyu.R;

public class XinBanActivity_ViewBinding implements Unbinder {
  private XinBanActivity target;

  @UiThread
  public XinBanActivity_ViewBinding(XinBanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinBanActivity_ViewBinding(XinBanActivity target, View source) {
    this.target = target;

    target.black = Utils.findRequiredViewAsType(source, R.id.black, "field 'black'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinBanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.black = null;
  }
}
