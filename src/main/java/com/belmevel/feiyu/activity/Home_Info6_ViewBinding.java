/*
 * Binds the Home_Info6 screen's views to its fields and routes clicks on the search button,
 * address row and back view to its Onclick(View). Lookups happen once, in the constructor, against
 * a root view that defaults to the window's decor view. The three clickable views are also kept
 * here so their listeners can be removed. unbind() clears the target's fields and those listeners,
 * and it is allowed once per binding.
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

public class Home_Info6_ViewBinding implements Unbinder {
  private Home_Info6 target;

  private View viewSearchBtn;

  private View viewAddressView;

  private View viewCollectBack;

  @UiThread
  public Home_Info6_ViewBinding(Home_Info6 target) {
    // Delegates with the decor view, so the activity's layout must already be set for the required
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Home_Info6_ViewBinding(final Home_Info6 target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an IllegalStateException that quotes the described
    // field, so layout errors surface when binding.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'Onclick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
    viewSearchBtn = view;
    // The debounced listener drops clicks that come before the re-enable from an earlier click has
    // run. Every listener here forwards to the same Onclick, which distinguishes views by v.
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
    // text is an extra TextView bound after the address label, and unbind clears it as well.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // collect_back only has a click binding, so its view lives in viewCollectBack alone for later
    // listener removal.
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
    Home_Info6 target = this.target;
    // Because target is cleared right after, a repeated unbind is reported here instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.search_btn = null;
    target.search_edt = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.address_view = null;
    target.address = null;
    target.text = null;

    // Each anonymous listener captured the target, so clearing them stops the views from keeping
    // the screen reachable.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewAddressView.setOnClickListener(null);
    viewAddressView = null;
    viewCollectBack.setOnClickListener(null);
    viewCollectBack = null;
  }
}
