/*
 * Shows a splash image whose source string comes from the "ACT" preference and is loaded by Glide,
 * and runs a three-second countdown in txt_time. onCreate sets up the bars, the two tap handlers
 * and the image, then jumpMain() starts the timer. countDownTimer is shared by the timer's own
 * finish, both taps and onDestroy, so it has to exist before any of them runs.
 */
package com.belmevel.feiyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.util.SpUtils;

/**
 * Splash screen. It shows the image from the "ACT" preference and counts down 3 seconds, then
 * opens MainActivity. Tapping the counter skips ahead to MainActivity, and tapping the image opens
 * XinBanActivity instead.
 */
public class WActivity extends AppCompatActivity {

    private String TAG = "WActivity";

    /*******************倒计时***********************************/
    //动图
    private RoundedImageView img_home_act;

    //活动
    private String ACT;

    //开屏广告
    public CountDownTimer countDownTimer;
    private TextView txt_time;

    private Activity thisCentext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w);
        thisCentext = this;

        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(true)                   //状态栏字体是深色，不写默认为亮色
                .init();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        ACT = SpUtils.get(WActivity.this, "ACT").toString();
        /****************************倒计时控件***********************************************************************/
        //跳转按钮
        img_home_act = findViewById(R.id.img_home_act);
        txt_time = findViewById(R.id.txt_time);
        // Both taps cancel the timer after starting the next activity, so onFinish cannot later
        // open MainActivity on top of it.
        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WActivity.this, MainActivity.class));
                countDownTimer.cancel();
                WActivity.this.finish();
            }
        });

        img_home_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WActivity.this, XinBanActivity.class));
                countDownTimer.cancel();
                WActivity.this.finish();
            }
        });

        Glide.with(thisCentext).load(ACT).into(img_home_act);

        /****************************倒计时控件***********************************************************************/
        jumpMain();


    }



    private void initDatas(int adtime) {
        // adtime is in seconds: 3 gives a 3000 ms run that ticks every 1000 ms. The int product is
        // computed first and then widened to long.
        countDownTimer = new CountDownTimer(adtime * 1000, 1000) {
            @Override
            public void onFinish() {
                startActivity(new Intent(WActivity.this, MainActivity.class));
                WActivity.this.finish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, "onTick: " +((int) (millisUntilFinished / 1000) + 1));
                // Integer division truncates, so a tick at 2999 ms shows "2 跳过", while the log
                // line above adds one and prints 3.
                txt_time.setText((int) (millisUntilFinished / 1000) + " 跳过");
            }
        }.start();
    }


    private void jumpMain() {
        // Fixed countdown length in seconds, passed to initDatas.
        int adtime = 3;
        initDatas(adtime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving by back during the countdown must not open MainActivity afterwards.
        countDownTimer.cancel();
    }

}
