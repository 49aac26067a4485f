/*
 * Plain stand-in for the OpenInstall SDK (install attribution; not served). No install
 * parameters exist here, so a wake-up intent is handed on only when it carries a link.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void clipBoardEnabled(boolean enabled) {
    }

    public static void init(Context context) {
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (intent != null && intent.getData() != null && adapter != null) {
            adapter.onWakeUp(new AppData(intent.getData().getQueryParameter("channel"), intent.getDataString()));
        }
    }
}
