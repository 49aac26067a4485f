/*
 * Connects a Home_Info1 activity to its layout for Butter Knife. The constructor finds the text
 * view, the horizontal category list, the record list and the refresh layout by id and writes them
 * into the activity's public fields; each lookup fails if the id is missing or the view has
 * another type. Clicks on the back view pass through a debouncing listener to Onclick. unbind
 * nulls those fields, removes the listener and throws if it is called a second time.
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

public class Home_Info1_ViewBinding implements Unbinder {
  private Home_Info1 target;

  private View collectBackView;

  @UiThread
  public Home_Info1_ViewBinding(Home_Info1 target) {
    // Uses the decor view as the search root, so setContentView must run before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Info1_ViewBinding(final Home_Info1 target, View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.contractTabRecycler = Utils.findRequiredViewAsType(source, R.id.contract_tab_recycler, "field 'contractTabRecycler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.collect_back, "method 'Onclick'");
    // Kept so that unbind can remove the click listener later.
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
    Home_Info1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.contractTabRecycler = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    collectBackView.setOnClickListener(null);
    collectBackView = null;
  }
}
