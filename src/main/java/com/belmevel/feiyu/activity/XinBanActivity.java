/*
 * Shows the activity_jieshao layout under white status and navigation bars and closes when the
 * black view is tapped. getLayoutId() names the layout. initView() styles the bars and then calls
 * initViews() to wire the close tap.
 */
package com.belmevel.feiyu.activity;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;

public class XinBanActivity extends BaseActivity {

    @BindView(R.id.black)
    public RelativeLayout black;

    private Activity centext;


    private void initViews() {

        // Looks the view up again by id before attaching the listener, so the tap works whether or
        // not the injected field is already set.
        black = findViewById(R.id.black);

        black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Setup runs after super.initView(). Dark status bar text keeps it readable on the white bar.
     */
    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)                   //状态栏字体是深色，不写默认为亮色
                .init();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        centext = this;
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jieshao;
    }
}
