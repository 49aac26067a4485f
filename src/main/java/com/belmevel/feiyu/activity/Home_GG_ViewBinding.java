/*
 * Connects a Home_GG screen to its layout views for Butter Knife. The constructor looks up the
 * title text, the list and the refresh layout by id and writes them into the target's fields. It
 * also makes clicks on the back view reach target.Onclick through a debouncing listener. unbind
 * undoes all of this, and a binding can be cleared only once.
 */
package com.belmevel.feiyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belmevel.feiyu.R;

public class Home_GG_ViewBinding implements Unbinder {
  private Home_GG target;

  private View collectBackView;

  @UiThread
  public Home_GG_ViewBinding(Home_GG target) {
    // With no source view given, lookups run against the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_GG_ViewBinding(final Home_GG target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.collect_back, "method 'Onclick'");
    collectBackView = view;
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
    Home_GG target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    collectBackView.setOnClickListener(null);
    collectBackView = null;
  }
}
