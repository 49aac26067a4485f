/*
 * Binds BJFragment's views from the root view into the fragment's fields, and wires taps on
 * address_view, ll_dz and ll_rzl to target.Onclick. Each required lookup throws if the id is
 * absent, and the quoted description goes into that error message. Only the three clickable views
 * are kept here, so that unbind can detach their listeners. unbind nulls every bound field and may
 * run once.
 */
package com.belmevel.feiyu.fragment;

import android.view.View;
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

public class BJFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the "already unbound" flag checked there.
   */
  private BJFragment target;

  /**
   * Kept only so that unbind can remove the click listener. address_view is also bound as a field;
   * ll_dz and ll_rzl are not.
   */
  private View viewAddressView;

  private View viewLlDz;

  private View viewLlRzl;

  @UiThread
  public BJFragment_ViewBinding(final BJFragment target, View source) {
    this.target = target;

    View view;
    target.textrecyclerView = Utils.findRequiredViewAsType(source, R.id.textrecyclerView, "field 'textrecyclerView'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.rv_collect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rv_collect'", RecyclerView.class);
    // A single lookup serves both the typed field and the click source. castView throws if the
    // view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.address_view, "field 'address_view' and method 'Onclick'");
    target.address_view = Utils.castView(view, R.id.address_view, "field 'address_view'", LinearLayout.class);
    viewAddressView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's re-enable post
    // has run, so a fast double tap calls Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // No type is given, so these two stay plain View fields.
    target.hqbj_tb = Utils.findRequiredView(source, R.id.hqbj_tb, "field 'hqbj_tb'");
    target.qhhq_tb = Utils.findRequiredView(source, R.id.qhhq_tb, "field 'qhhq_tb'");
    target.contractTabRecycler = Utils.findRequiredViewAsType(source, R.id.contract_tab_recycler, "field 'contractTabRecycler'", RecyclerView.class);
    target.hqbj_btn = Utils.findRequiredViewAsType(source, R.id.hqbj_btn, "field 'hqbj_btn'", LinearLayout.class);
    target.qhhq_btn = Utils.findRequiredViewAsType(source, R.id.qhhq_btn, "field 'qhhq_btn'", LinearLayout.class);
    target.hangqingbaojia = Utils.findRequiredViewAsType(source, R.id.hangqingbaojia, "field 'hangqingbaojia'", LinearLayout.class);
    target.qihuohangqing = Utils.findRequiredViewAsType(source, R.id.qihuohangqing, "field 'qihuohangqing'", LinearLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_title_qhhq = Utils.findRequiredViewAsType(source, R.id.txt_title_qhhq, "field 'txt_title_qhhq'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.txt_dz = Utils.findRequiredViewAsType(source, R.id.txt_dz, "field 'txt_dz'", TextView.class);
    target.txt_rzl = Utils.findRequiredViewAsType(source, R.id.txt_rzl, "field 'txt_rzl'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound only for the click. No fragment field holds ll_dz.
    view = Utils.findRequiredView(source, R.id.ll_dz, "method 'Onclick'");
    viewLlDz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rzl, "method 'Onclick'");
    viewLlRzl = view;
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
    BJFragment target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textrecyclerView = null;
    target.address = null;
    target.rv_collect = null;
    target.address_view = null;
    target.recyclerView = null;
    target.hqbj_tb = null;
    target.qhhq_tb = null;
    target.contractTabRecycler = null;
    target.hqbj_btn = null;
    target.qhhq_btn = null;
    target.hangqingbaojia = null;
    target.qihuohangqing = null;
    target.txt_title = null;
    target.txt_title_qhhq = null;
    target.text = null;
    target.txt_dz = null;
    target.txt_rzl = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes, which each hold the fragment through the
    // captured target.
    viewAddressView.setOnClickListener(null);
    viewAddressView = null;
    viewLlDz.setOnClickListener(null);
    viewLlDz = null;
    viewLlRzl.setOnClickListener(null);
    viewLlRzl = null;
  }
}
