/*
 * Connects Detail_HomeInfo6's public view fields to the views with matching ids, and routes clicks
 * on up_phone and collect_back to its Onclick method. The one-argument constructor searches the
 * window's decor view. unbind clears the fields and both listeners, and it may run only once per
 * binding.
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

public class Detail_HomeInfo6_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind is detected.
     */
    private Detail_HomeInfo6 target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View viewUpPhone;
    private View viewCollectBack;

    @UiThread
    public Detail_HomeInfo6_ViewBinding(Detail_HomeInfo6 target) {
        // The decor view is the root of the whole window, so every bound id is searched for within
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Detail_HomeInfo6_ViewBinding(final Detail_HomeInfo6 target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is missing from the layout or the view
        // is not of the given class, so the activity never gets a null field here.
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
        target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
        // up_phone is both a field and a click source, so it is found once and then cast, and the
        // same view receives the listener.
        view = Utils.findRequiredView(source, R.id.up_phone, "field 'up_phone' and method 'Onclick'");
        target.up_phone = Utils.castView(view, R.id.up_phone, "field 'up_phone'", TextView.class);
        viewUpPhone = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to Onclick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'homeBanner'", Banner.class);
        target.detailsTextDetails = Utils.findRequiredViewAsType(source, R.id.details_text_details, "field 'detailsTextDetails'", WebView.class);
        // collect_back is found only to attach its listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.collect_back, "method 'Onclick'");
        viewCollectBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Detail_HomeInfo6 target = this.target;
        // A second call reaches this line with target already null and fails.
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

        // Removing the listeners drops their references to the activity held through target.
        viewUpPhone.setOnClickListener(null);
        viewUpPhone = null;
        viewCollectBack.setOnClickListener(null);
        viewCollectBack = null;
    }
}
