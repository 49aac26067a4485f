/*
 * Connects a Detail_HomeInfo3 activity to its layout: each bound field receives the view with the
 * matching id, and the up_phone and collect_back views forward clicks to the activity's Onclick.
 * References to both click views are held so unbind can detach their listeners. The instance is
 * single-use: unbind nulls the target's view fields, and calling it again throws
 * IllegalStateException.
 */
package com.belmevel.feiyu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmevel.feiyu.R;
import com.youth.banner.Banner;

public class Detail_HomeInfo3_ViewBinding implements Unbinder {
  private Detail_HomeInfo3 target;

  private View view2131296985;

  private View view2131296445;

  @UiThread
  public Detail_HomeInfo3_ViewBinding(Detail_HomeInfo3 target) {
    // Searches under the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Detail_HomeInfo3_ViewBinding(final Detail_HomeInfo3 target, View source) {
    this.target = target;

    View view;
    // Each lookup stops with an exception naming the field if the id is missing or the view has
    // another type.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_phone, "field 'up_phone' and method 'Onclick'");
    target.up_phone = Utils.castView(view, R.id.up_phone, "field 'up_phone'", TextView.class);
    view2131296985 = view;
    // The debouncing listener passes the tapped view on, and Onclick tells the two buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'homeBanner'", Banner.class);
    target.detailsTextDetails = Utils.findRequiredViewAsType(source, R.id.details_text_details, "field 'detailsTextDetails'", WebView.class);
    view = Utils.findRequiredView(source, R.id.collect_back, "method 'Onclick'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Detail_HomeInfo3 target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind fails at once.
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
    target.homeBanner = null;
    target.detailsTextDetails = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from holding it
    // after unbind.
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
