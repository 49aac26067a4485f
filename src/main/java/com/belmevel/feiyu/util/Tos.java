/*
 * Shows msg as a short Toast, making a new Toast on each call.
 */
package com.belmevel.feiyu.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class Tos {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
