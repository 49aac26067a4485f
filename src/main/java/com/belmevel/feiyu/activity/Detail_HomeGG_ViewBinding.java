/*
 * Connects a Detail_HomeGG to its layout. The constructor looks up five views by id into the
 * activity's public fields and sends taps on the back button to Onclick. unbind undoes both, so
 * the activity no longer holds the bound views. Each lookup throws when its id is missing or holds
 * a view of another type, so the layout must provide every id. The binding can be cleared only
 * once.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.belmevel.feiyu.R;

public class Detail_HomeGG_ViewBinding implements Unbinder {
  private Detail_HomeGG target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View collectBackView;

  @UiThread
  public Detail_HomeGG_ViewBinding(Detail_HomeGG target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Detail_HomeGG_ViewBinding(final Detail_HomeGG target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.details_text_details, "field 'webview'", WebView.class);
    target.mRoundedImageView = Utils.findRequiredViewAsType(source, R.id.mRoundedImageView, "field 'mRoundedImageView'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.collect_back, "method 'Onclick'");
    collectBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches Onclick once.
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
    Detail_HomeGG target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.time = null;
    target.price = null;
    target.webview = null;
    target.mRoundedImageView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    collectBackView.setOnClickListener(null);
    collectBackView = null;
  }
}
