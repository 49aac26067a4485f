/*
 * Connects QiHuoFragment to its inflated layout. The constructor fills the list field and both
 * header labels and routes taps on the two header containers to Onclick, and unbind undoes all of
 * it.
 */
package com.belmevel.feiyu.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmevel.feiyu.R;

public class QiHuoFragment_ViewBinding implements Unbinder {
  private QiHuoFragment target;

  /**
   * The two containers are kept only so unbind can remove their listeners.
   */
  private View viewLlDz;

  private View viewLlRzl;

  @UiThread
  public QiHuoFragment_ViewBinding(final QiHuoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, and the message names
    // the field or method.
    target.rv_collect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rv_collect'", RecyclerView.class);
    target.txt_dz = Utils.findRequiredViewAsType(source, R.id.txt_dz, "field 'txt_dz'", TextView.class);
    target.txt_rzl = Utils.findRequiredViewAsType(source, R.id.txt_rzl, "field 'txt_rzl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dz, "method 'Onclick'");
    viewLlDz = view;
    // The debouncing listener drops repeated taps that come in quick succession.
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
    QiHuoFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_collect = null;
    target.txt_dz = null;
    target.txt_rzl = null;

    viewLlDz.setOnClickListener(null);
    viewLlDz = null;
    viewLlRzl.setOnClickListener(null);
    viewLlRzl = null;
  }
}
