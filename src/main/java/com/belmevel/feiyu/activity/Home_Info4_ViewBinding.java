/*
 * Connects the Home_Info4 screen's views, including an empty-state text and a second text view, to
 * the screen's fields, and routes three clickable views to its Onclick(View). The constructor
 * performs required lookups against a root view, which defaults to the window's decor view. It
 * keeps the clickable views in private fields so that unbind() can detach their listeners.
 * unbind() clears every field it set on the target and the three listeners. It may run only once
 * per binding.
 */
package com.belmevel.feiyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belmevel.feiyu.R;

public class Home_Info4_ViewBinding implements Unbinder {
  private Home_Info4 target;

  private View viewSearchBtn;

  private View viewAddressView;

  private View viewCollectBack;

  @UiThread
  public Home_Info4_ViewBinding(Home_Info4 target) {
    // The decor view covers the whole window, so these ids must exist in the activity's content
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Info4_ViewBinding(final Home_Info4 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once with an IllegalStateException that quotes the field when
    // the id is absent or has the wrong view type.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'Onclick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
    viewSearchBtn = view;
    // The three debounced listeners all delegate to Onclick, so it has to branch on v's id. Clicks
    // that come before the debounce has been re-enabled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.address_view, "field 'address_view' and method 'Onclick'");
    target.address_view = Utils.castView(view, R.id.address_view, "field 'address_view'", LinearLayout.class);
    viewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // null_view and text are bound here in addition to the shared search, list and address views.
    // Both must be TextViews in the layout.
    target.null_view = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'null_view'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // collect_back is bound only for its click, so the view is kept in viewCollectBack and not on
    // the target.
    view = Utils.findRequiredView(source, R.id.collect_back, "method 'Onclick'");
    viewCollectBack = view;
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
    Home_Info4 target = this.target;
    // target is nulled immediately after this check, which makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.search_btn = null;
    target.search_edt = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.address_view = null;
    target.address = null;
    // These two clears match the null_view and text lookups in the constructor. Any field added
    // there needs a matching clear here.
    target.null_view = null;
    target.text = null;

    // Detaching the listeners drops their captured target, so the views no longer keep the screen
    // alive.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewAddressView.setOnClickListener(null);
    viewAddressView = null;
    viewCollectBack.setOnClickListener(null);
    viewCollectBack = null;
  }
}
