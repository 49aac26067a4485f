/*
 * Plain stand-in for JiGuang JPush's JCommonService (not served): a service that starts and
 * refuses every bind, as there is no push connection here.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
