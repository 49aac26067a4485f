package com.belmevel.feiyu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * One-tap sign-in: pre-fetches the phone number through JVerification when a network is up.
 */
public class QuckLogin {
    public boolean netstart(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void getphone(Context context) {
        JVerificationInterface.preLogin(context, 5000, (code, content) -> {
            // 7000 is a pre-fetched number; anything else leaves sign-in to the phone form.
            Log.d("QuckLogin", "预取号-----------code =" + code + "msg =" + content);
        });
    }
}
