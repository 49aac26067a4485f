/*
 * Binds the Home_Info2 screen's views to its fields and sends clicks on the search button, the
 * address row and the back view to one Onclick(View) method. The constructor looks up each id in a
 * root view, which is the window's decor view when only the activity is given. It stores each view
 * in the target's field and keeps the three clickable views in this object's own fields. unbind()
 * may run only once after binding. It nulls the target's view fields and detaches the three click
 * listeners.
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

public class Home_Info2_ViewBinding implements Unbinder {
  private Home_Info2 target;

  private View viewSearchBtn;

  private View viewAddressView;

  private View viewCollectBack;

  @UiThread
  public Home_Info2_ViewBinding(Home_Info2 target) {
    // Searches the whole decor view, so every id below must already be in the activity's content
    // when this runs, which means after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Info2_ViewBinding(final Home_Info2 target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException that quotes the field text when the id is
    // missing or the view has another type, so a layout mismatch fails here rather than at first
    // use.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'Onclick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
    viewSearchBtn = view;
    // The debouncing listener ignores clicks that come before the re-enable posted after an
    // earlier click has run, so a fast double tap reaches Onclick once. All three listeners call
    // the same method, which has to tell the views apart by v.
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
    // collect_back has no field on the target, so viewCollectBack is the only reference kept for
    // removing its listener in unbind.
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
    Home_Info2 target = this.target;
    // Because target is nulled on the first call, a second unbind always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.txt_title = null;
    target.search_btn = null;
    target.search_edt = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.address_view = null;
    target.address = null;

    // Listeners are removed too, since each anonymous listener captures the target and would
    // otherwise keep the screen reachable from its views.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewAddressView.setOnClickListener(null);
    viewAddressView = null;
    viewCollectBack.setOnClickListener(null);
    viewCollectBack = null;
  }
}
