/*
 * Shows the amount held in the static StartActivity.ShiFuMan and reports one purchase event
 * through ConvertReportHelper each time initView() runs. It posts LoginWrap "login_success" and
 * HomeWrap "home_data" on every exit. The next button also opens MainActivity before finishing,
 * while black and the back key only finish. onDestroy posts the same pair again, so an exit
 * through a button or the back key posts it twice. ShiFuMan is only read here and must be set
 * before this screen starts.
 */
package com.belmevel.feiyu.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.StartActivity;
import com.belmevel.feiyu.tools.HomeWrap;
import com.belmevel.feiyu.tools.LoginWrap;

import org.greenrobot.eventbus.EventBus;

public class ZFSuccess extends BaseActivity {


    @BindView(R.id.black)
    public RelativeLayout black;

    @BindView(R.id.next)
    public TextView next;

    @BindView(R.id.fukuan_text)
    public TextView fukuan_text;
    @Override
    public int getLayoutId() {
        return R.layout.activity_zfsuccess;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarColor(R.color.deepskyblue)
                .statusBarDarkFont(true)                   //状态栏字体是深色，不写默认为亮色
                .init();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        // With ShiFuMan "30" the label reads "实付款:￥30". String concatenation turns a null value
        // into the text "null".
        fukuan_text.setText("实付款:￥" + StartActivity.ShiFuMan);


        // The product name is the amount followed by the suffix, e.g. "30会员".
        String s = StartActivity.ShiFuMan + "会员";
        // Reports one purchase paid with "wechat" and marked successful. ShiFuMan is passed
        // unchanged as the price and parsed for the amount, so "30" becomes 30. A value such as
        // "29.9" makes parseInt throw NumberFormatException inside initView().
        ConvertReportHelper.onEventPurchase(
                "会员", //product_type:物品类型
                s,  //product_name:物品名称
                StartActivity.ShiFuMan , //物品价格(元)
                1, //数量
                "wechat", //订单付款方式:支付宝, 微信
                "¥",  //货币类型
                true, //是否支付成功
                Integer.parseInt(StartActivity.ShiFuMan)  //实际支付金额(元)
        );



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
                // Only this exit starts MainActivity. black and the back key just finish and
                // return to whatever is below in the task.
                startActivity(new Intent(ZFSuccess.this, MainActivity.class));
                finish();
            }
        });
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(LoginWrap.getInstance("login_success"));
        EventBus.getDefault().post(HomeWrap.getInstance("home_data"));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(LoginWrap.getInstance("login_success"));
            EventBus.getDefault().post(HomeWrap.getInstance("home_data"));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
