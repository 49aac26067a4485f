/*
 * Result screen with a deep-sky-blue status bar. Every exit posts the same two EventBus events,
 * LoginWrap "login_success" and HomeWrap "home_data", and then closes. The black view, the next
 * button and the back key each post the pair and call finish(). onDestroy posts the pair again, so
 * leaving through any of them posts it twice.
 */
package com.belmevel.feiyu.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.tools.HomeWrap;
import com.belmevel.feiyu.tools.LoginWrap;

import org.greenrobot.eventbus.EventBus;

public class ZFError extends BaseActivity {

    @BindView(R.id.black)
    public RelativeLayout black;

    @BindView(R.id.next)
    public TextView next;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zferror;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)
                .statusBarDarkFont(true)                   //状态栏字体是深色，不写默认为亮色
                .init();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(LoginWrap.getInstance("login_success"));
                EventBus.getDefault().post(HomeWrap.getInstance("home_data"));
                finish();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(LoginWrap.getInstance("login_success"));
                EventBus.getDefault().post(HomeWrap.getInstance("home_data"));
                finish();
            }
        });


    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // This also runs after every button or back exit, so subscribers receive the pair a second
        // time and must handle the repeat.
        EventBus.getDefault().post(LoginWrap.getInstance("login_success"));
        EventBus.getDefault().post(HomeWrap.getInstance("home_data"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calling finish() here does not consume the key. The event still passes to
        // super.onKeyDown, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(LoginWrap.getInstance("login_success"));
            EventBus.getDefault().post(HomeWrap.getInstance("home_data"));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
