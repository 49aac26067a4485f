/*
 * Connects a Detail_HomeInfo1 to its layout. Four views are looked up by id into the activity's
 * public fields, and taps on the back button are sent to Onclick. unbind clears those fields and
 * the listener. Each lookup throws when its id is missing or holds a different view type, so
 * wabview in the layout must be a CustomWebView. The binding can be cleared only once.
 */
package com.belmevel.feiyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmevel.feiyu.R;
import com.belmevel.feiyu.util.CustomWebView;

public class Detail_HomeInfo1_ViewBinding implements Unbinder {
  private Detail_HomeInfo1 target;

  private View collectBackView;

  @UiThread
  public Detail_HomeInfo1_ViewBinding(Detail_HomeInfo1 target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Detail_HomeInfo1_ViewBinding(final Detail_HomeInfo1 target, View source) {
    this.target = target;

    View view;
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.txt_mianze = Utils.findRequiredViewAsType(source, R.id.txt_mianze, "field 'txt_mianze'", TextView.class);
    target.wabview = Utils.findRequiredViewAsType(source, R.id.wabview, "field 'wabview'", CustomWebView.class);
    view = Utils.findRequiredView(source, R.id.collect_back, "method 'Onclick'");
    collectBackView = view;
    // Rapid repeated taps are collapsed by the debouncing listener, so finish is requested once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail_HomeInfo1 target = this.target;
    // The first unbind nulls target, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_count = null;
    target.txt_mianze = null;
    target.wabview = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    collectBackView.setOnClickListener(null);
    collectBackView = null;
  }
}
