/*
 * Plain stand-in for JiGuang JCore's JCollectionAuth (JiGuang's Android SDKs are not served):
 * nothing is collected here, so the app's choice changes nothing.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean enable) {
    }
}
