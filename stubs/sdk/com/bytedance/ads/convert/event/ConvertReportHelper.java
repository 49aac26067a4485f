/*
 * Plain stand-in for ByteDance's conversion-report SDK (an ad service; not served): reports are
 * only logged.
 */
package com.bytedance.ads.convert.event;

import android.util.Log;

public class ConvertReportHelper {
    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.i("ConvertReportHelper", "purchase " + name + " " + amount + currency + " via " + channel + " success=" + success);
    }
}
