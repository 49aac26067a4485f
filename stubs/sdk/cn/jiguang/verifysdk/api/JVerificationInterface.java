/*
 * Plain stand-in for JiGuang JVerification (one-tap sign-in by the SIM's number; not served). It
 * answers as on a device with no carrier: init succeeds (8000) and the number pre-fetch fails.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(8000, "init success");
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(7001, "no SIM card or carrier");
    }

    public static void clearPreLoginCache() {
    }
}
