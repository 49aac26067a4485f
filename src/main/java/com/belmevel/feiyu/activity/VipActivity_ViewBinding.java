/*
 * Binds the views of VipActivity's layout into the activity's fields and wires ten of them to a
 * single click handler. The constructor looks each id up under the source view and casts it to the
 * field's type. For a clickable view it also keeps the raw view in a private field and attaches a
 * listener that forwards to target.Onclick. unbind() reverses this: it clears the activity's
 * nineteen fields, then detaches each stored listener. The constructor must run before unbind(),
 * and unbind() may run only once.
 */
package com.belmevel.feiyu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belmevel.feiyu.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private VipActivity target;

  /**
   * Each of these ten fields holds a view that received a click listener, so unbind() can still
   * detach it after the activity's own field has been cleared.
   */
  private View upPhoneView;

  private View collectBackView;

  private View zfbRelView;

  private View vxRelView;

  private View vxCheckView;

  private View zfbCheckView;

  private View privateCheckView;

  private View xieyiText1View;

  private View xieyiText2View;

  private View yongjiuView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the description string, if the id is
    // absent. castView then throws if the view is not the field's type, so changing a layout
    // widget to a different class fails here at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.up_phone, "field 'up_phone' and method 'Onclick'");
    target.up_phone = Utils.castView(view, R.id.up_phone, "field 'up_phone'", RelativeLayout.class);
    upPhoneView = view;
    // The debouncing listeners share one enabled flag, so a second tap that arrives before the
    // flag resets on the main thread is dropped. Onclick receives the tapped view and has to tell
    // the ten sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_back, "field 'collect_back' and method 'Onclick'");
    target.collect_back = Utils.castView(view, R.id.collect_back, "field 'collect_back'", ImageView.class);
    collectBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_vip_rel_view_zfb, "field 'new_vip_rel_view_zfb' and method 'Onclick'");
    target.new_vip_rel_view_zfb = Utils.castView(view, R.id.new_vip_rel_view_zfb, "field 'new_vip_rel_view_zfb'", RelativeLayout.class);
    zfbRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_vip_rel_view_vx, "field 'new_vip_rel_view_vx' and method 'Onclick'");
    target.new_vip_rel_view_vx = Utils.castView(view, R.id.new_vip_rel_view_vx, "field 'new_vip_rel_view_vx'", RelativeLayout.class);
    vxRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // A CheckBox toggles before its click listener runs, so Onclick already sees the new checked
    // state.
    view = Utils.findRequiredView(source, R.id.new_vip_img_vx_chkbt, "field 'new_vip_img_vx_chkbt' and method 'Onclick'");
    target.new_vip_img_vx_chkbt = Utils.castView(view, R.id.new_vip_img_vx_chkbt, "field 'new_vip_img_vx_chkbt'", CheckBox.class);
    vxCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_vip_img_zfb_chkbt, "field 'new_vip_img_zfb_chkbt' and method 'Onclick'");
    target.new_vip_img_zfb_chkbt = Utils.castView(view, R.id.new_vip_img_zfb_chkbt, "field 'new_vip_img_zfb_chkbt'", CheckBox.class);
    zfbCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_ch, "field 'private_ch' and method 'Onclick'");
    target.private_ch = Utils.castView(view, R.id.private_ch, "field 'private_ch'", CheckBox.class);
    privateCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and so have no private field here.
    // On unbind only the activity field is cleared.
    target.xieyi_text = Utils.findRequiredViewAsType(source, R.id.xieyi_text, "field 'xieyi_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xieyi_text1, "field 'xieyi_text1' and method 'Onclick'");
    target.xieyi_text1 = Utils.castView(view, R.id.xieyi_text1, "field 'xieyi_text1'", TextView.class);
    xieyiText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_text2, "field 'xieyi_text2' and method 'Onclick'");
    target.xieyi_text2 = Utils.castView(view, R.id.xieyi_text2, "field 'xieyi_text2'", TextView.class);
    xieyiText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.mine_icon = Utils.findRequiredViewAsType(source, R.id.mine_icon, "field 'mine_icon'", RoundedImageView.class);
    target.mine_name = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mine_name'", TextView.class);
    target.vip_day = Utils.findRequiredViewAsType(source, R.id.vip_day, "field 'vip_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_yongjiu, "field 'vip_yongjiu' and method 'Onclick'");
    target.vip_yongjiu = Utils.castView(view, R.id.vip_yongjiu, "field 'vip_yongjiu'", TextView.class);
    yongjiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.but_mn = Utils.findRequiredViewAsType(source, R.id.but_mn, "field 'but_mn'", TextView.class);
    target.vip_on_day = Utils.findRequiredViewAsType(source, R.id.vip_on_day, "field 'vip_on_day'", TextView.class);
    target.new_vip_text_yuanjia = Utils.findRequiredViewAsType(source, R.id.new_vip_text_yuanjia, "field 'new_vip_text_yuanjia'", TextView.class);
    target.yiyouhui = Utils.findRequiredViewAsType(source, R.id.yiyouhui, "field 'yiyouhui'", TextView.class);
    target.vip_RecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_RecyclerView, "field 'vip_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated call throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.up_phone = null;
    target.collect_back = null;
    target.new_vip_rel_view_zfb = null;
    target.new_vip_rel_view_vx = null;
    target.new_vip_img_vx_chkbt = null;
    target.new_vip_img_zfb_chkbt = null;
    target.private_ch = null;
    target.xieyi_text = null;
    target.xieyi_text1 = null;
    target.xieyi_text2 = null;
    target.mine_icon = null;
    target.mine_name = null;
    target.vip_day = null;
    target.vip_yongjiu = null;
    target.but_mn = null;
    target.vip_on_day = null;
    target.new_vip_text_yuanjia = null;
    target.yiyouhui = null;
    target.vip_RecyclerView = null;

    // Listeners are detached through the stored views, not the activity fields, because those
    // fields were set to null just above. Detaching lets each view drop the anonymous listener
    // that captures target.
    upPhoneView.setOnClickListener(null);
    upPhoneView = null;
    collectBackView.setOnClickListener(null);
    collectBackView = null;
    zfbRelView.setOnClickListener(null);
    zfbRelView = null;
    vxRelView.setOnClickListener(null);
    vxRelView = null;
    vxCheckView.setOnClickListener(null);
    vxCheckView = null;
    zfbCheckView.setOnClickListener(null);
    zfbCheckView = null;
    privateCheckView.setOnClickListener(null);
    privateCheckView = null;
    xieyiText1View.setOnClickListener(null);
    xieyiText1View = null;
    xieyiText2View.setOnClickListener(null);
    xieyiText2View = null;
    yongjiuView.setOnClickListener(null);
    yongjiuView = null;
  }
}
