/*
 * Binds the views of Detail_HomeInfo4: the constructor looks up each view by id in the source
 * view, casts it, and stores it in the activity's public field. A missing id or a wrong type makes
 * the lookup throw. The up_phone and collect_back views get debouncing click listeners that
 * forward to Onclick. unbind clears every field and listener, and only works once.
 */
package com.belmevel.feiyu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belmevel.feiyu.R;

public class Detail_HomeInfo4_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private Detail_HomeInfo4 target;

  private View upPhoneClickView;
  private View collectBackClickView;

  @UiThread
  public Detail_HomeInfo4_ViewBinding(Detail_HomeInfo4 target) {
    // Binds against the window's decor view, so the layout must already be set on the activity or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Detail_HomeInfo4_ViewBinding(final Detail_HomeInfo4 target, View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    View view;
    // One lookup serves both the up_phone field and its click handler.
    view = Utils.findRequiredView(source, R.id.up_phone, "field 'up_phone' and method 'Onclick'");
    target.up_phone = Utils.castView(view, R.id.up_phone, "field 'up_phone'", TextView.class);
    upPhoneClickView = view;
    // The debouncing listener ignores repeated rapid clicks before they reach Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.detailsTextDetails = Utils.findRequiredViewAsType(source, R.id.details_text_details, "field 'detailsTextDetails'", WebView.class);
    target.msginfo_view = Utils.findRequiredViewAsType(source, R.id.msginfo_view, "field 'msginfo_view'", LinearLayout.class);
    target.mRoundedImageView = Utils.findRequiredViewAsType(source, R.id.mRoundedImageView, "field 'mRoundedImageView'", RoundedImageView.class);
    // collect_back has no field and is looked up only for its click handler; the view is kept so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.collect_back, "method 'Onclick'");
    collectBackClickView = view;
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
    Detail_HomeInfo4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.title = null;
    target.price = null;
    target.time = null;
    target.txt_name = null;
    target.txt_address = null;
    target.txt_phone = null;
    target.up_phone = null;
    target.detailsTextDetails = null;
    target.msginfo_view = null;
    target.mRoundedImageView = null;

    // Removing the listeners drops the anonymous classes that still point at the old activity.
    upPhoneClickView.setOnClickListener(null);
    upPhoneClickView = null;
    collectBackClickView.setOnClickListener(null);
    collectBackClickView = null;
  }
}
