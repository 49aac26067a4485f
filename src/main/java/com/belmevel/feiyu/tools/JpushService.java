/*
 * Declares an Android service that can be started but offers no binding interface.
 */
package com.belmevel.feiyu.tools;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class JpushService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
