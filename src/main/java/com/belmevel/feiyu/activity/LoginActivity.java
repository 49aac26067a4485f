/*
 * Signs a user in by phone number and tears a session down again. signIn checks the number, calls
 * HttpService.Login on an io thread and reads the answer on the main thread. On code 200 it writes
 * the token and user fields through SpUtils, copies token and VIP status into StartActivity's
 * statics, posts a "login_success" LoginWrap on EventBus and finishes with RESULT_OK. orLogin does
 * the reverse: it blanks every stored key and the static token, then opens this screen.
 */
package com.belmevel.feiyu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.belmevel.feiyu.BaseActivity;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.StartActivity;
import com.belmevel.feiyu.bean.LoginBean;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.tools.LoginWrap;
import com.belmevel.feiyu.util.SpUtils;
import com.belmevel.feiyu.util.Tos;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 手机号登录. On success it stores the token and the user's fields, sets RESULT_OK and closes.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Index 0 holds the token and indexes 1 to 6 the user fields; storeUser relies on this order,
     * so a new field goes at the end here and in its values array together.
     */
    private static final String[] USER_KEYS = {"token", "User_phone", "User_nickname", "User_avatar",
            "User_vipStatus", "User_vipDay", "User_vipEndTime"};

    public EditText login_input_phone;

    /**
     * Signs the user out and opens login; the list screens call it on a 401 or 403 answer.
     */
    public static void orLogin(Context context, int type) {
        // Blanks all seven keys with "", token included, instead of removing them.
        for (String key : USER_KEYS) {
            SpUtils.put(context, key, "");
        }
        StartActivity.TOKEN = "";
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** Stores the fields of a login or user answer under USER_KEYS, all but the token. */
    public static void storeUser(Context context, LoginBean.DataBean user) {
        // Order must match USER_KEYS from index 1: values[0], the phone, lands under USER_KEYS[1],
        // "User_phone", and values[5], the VIP end time, under "User_vipEndTime".
        String[] values = {user.getPhone(), user.getNickname(), user.getAvatar(),
                user.getVipStatus(), user.getVipDay(), user.getVipEndTime()};
        for (int i = 0; i < values.length; i++) {
            // A null field is stored as "" so every key gets a string.
            SpUtils.put(context, USER_KEYS[i + 1], values[i] == null ? "" : values[i]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        login_input_phone = findViewById(R.id.login_input_phone);
        findViewById(R.id.collect_back).setOnClickListener(v -> finish());
        findViewById(R.id.login_sign_in).setOnClickListener(v -> signIn(login_input_phone.getText().toString().trim()));
    }

    private void signIn(String phone) {
        // matches() tests the whole string: eleven digits starting with 1 pass, while "12345", an
        // inner space or a +86 prefix fail and no request is sent; outer spaces were already
        // trimmed.
        if (!phone.matches("1\\d{10}")) {
            Tos.show(this, "请输入正确的手机号");
            return;
        }
        new HttpService().Login(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        LoginBean bean = JSON.parseObject(s, LoginBean.class);
                        // Any code other than 200 shows the server's msg and leaves stored state
                        // and the screen unchanged.
                        if (bean.getCode() != 200) {
                            Tos.show(LoginActivity.this, bean.getMsg());
                            return;
                        }
                        LoginBean.DataBean user = bean.getData();
                        // The token is written here because storeUser skips USER_KEYS[0].
                        SpUtils.put(LoginActivity.this, "token", user.getToken());
                        storeUser(LoginActivity.this, user);
                        StartActivity.TOKEN = user.getToken();
                        StartActivity.VIPTOKEN = user.getVipStatus();
                        EventBus.getDefault().post(LoginWrap.getInstance("login_success"));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Tos.show(LoginActivity.this, "出错啦,请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
