/*
 * Shows the signed-in user from the stored preferences and refreshes those values from the server.
 * loadUser first paints the stored values, then, when a token is stored, calls GetUserInfo on an
 * io thread and handles the answer on the main thread. A 200 stores the user and repaints, a 401
 * or 403 goes through LoginActivity.orLogin and repaints, and any other code toasts the message.
 * It reloads in initView, each time the fragment is unhidden, and on each LoginWrap event.
 */
package com.belmevel.feiyu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belmevel.feiyu.BaseFragment;
import com.belmevel.feiyu.R;
import com.belmevel.feiyu.StartActivity;
import com.belmevel.feiyu.activity.LoginActivity;
import com.belmevel.feiyu.activity.VipActivity;
import com.belmevel.feiyu.bean.LoginBean;
import com.belmevel.feiyu.network.HttpService;
import com.belmevel.feiyu.tools.LoginWrap;
import com.belmevel.feiyu.util.SpUtils;
import com.belmevel.feiyu.util.Tos;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的: the signed-in user and membership, with entries to login and VipActivity. Reloads the user
 * from the server when shown and on the LoginWrap event.
 */
public class MineFragment extends BaseFragment {
    /**
     * These are assigned in initView and are null before it runs, so showUser can only work after
     * that point.
     */
    public RoundedImageView mine_icon;
    public TextView mine_name;
    public TextView vip_day;
    public TextView mine_login;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        super.initView();
        View root = getView();
        mine_icon = root.findViewById(R.id.mine_icon);
        mine_name = root.findViewById(R.id.mine_name);
        vip_day = root.findViewById(R.id.vip_day);
        mine_login = root.findViewById(R.id.mine_login);
        mine_login.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
        root.findViewById(R.id.mine_vip).setOnClickListener(v -> startActivity(new Intent(getActivity(), VipActivity.class)));
        // Paired with the unregister in onDestroyView, so LoginWrap events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        loadUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only on show and hide changes, not on the first display; the
        // loadUser call in initView covers that first display.
        if (!hidden) {
            loadUser();
        }
    }

    @Subscribe
    public void onLoginWrap(LoginWrap event) {
        loadUser();
    }

    /** Shows the stored user, then stores the signed-in user's fields as the server has them. */
    private void loadUser() {
        showUser();
        // SpUtils.get answers "" for a key that was never stored, so a missing token reads as
        // signed out and no request is made.
        String token = SpUtils.get(getActivity(), "token").toString();
        if (token.equals("")) {
            return;
        }
        // The "Bearer " prefix is added here because HttpService sends the string unchanged as the
        // Authorization header.
        new HttpService().GetUserInfo("Bearer " + token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        LoginBean bean = JSON.parseObject(s, LoginBean.class);
                        switch (bean.getCode()) {
                            case 200:
                                LoginActivity.storeUser(getActivity(), bean.getData());
                                showUser();
                                break;
                            case 401:
                            case 403:
                                // The server refused the token. orLogin(…, 0) handles that, and
                                // showUser then shows whatever it left stored.
                                LoginActivity.orLogin(getActivity(), 0);
                                showUser();
                                break;
                            default:
                                Tos.show(getActivity(), bean.getMsg());
                                break;
                        }
                    }

                    // On a network failure the screen keeps showing the stored values it painted
                    // first.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showUser() {
        // showUser reads only from the preferences, never from the server answer, so a refresh
        // shows up only after storeUser has saved it.
        String token = SpUtils.get(getActivity(), "token").toString();
        // VipActivity, opened from here, orders with StartActivity.TOKEN, as the list screens set it.
        StartActivity.TOKEN = token;
        String nickname = SpUtils.get(getActivity(), "User_nickname").toString();
        if (token.equals("")) {
            mine_name.setText("未登录");
            vip_day.setText("");
            mine_login.setVisibility(View.VISIBLE);
        } else {
            // With no nickname stored, the stored phone number is shown instead.
            mine_name.setText(nickname.equals("") ? SpUtils.get(getActivity(), "User_phone").toString() : nickname);
            // The status is compared as text, so only "1" counts as a member. For example,
            // vipStatus "1" with vipDay "30" shows 会员剩余30天.
            vip_day.setText(SpUtils.get(getActivity(), "User_vipStatus").equals("1")
                    ? "会员剩余" + SpUtils.get(getActivity(), "User_vipDay") + "天" : "未开通会员");
            mine_login.setVisibility(View.GONE);
        }
        // This runs for signed-in and signed-out users alike, and bound mine_icon shows wode000
        // while the avatar loads.
        Glide.with(this).load(SpUtils.get(getActivity(), "User_avatar").toString()).placeholder(R.mipmap.wode000).into(mine_icon);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
