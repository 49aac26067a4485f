/*
 * A modal loading spinner: a bare ProgressBar in the loading_dialog style. A tap outside does not
 * dismiss it, but the back key still can, because setCancelable is left at its default.
 */
package com.belmevel.feiyu.util;

import android.content.Context;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.belmevel.feiyu.R;

/**
 * The spinner shown while a request runs.
 */
public class CustomloadingDialog extends Dialog {
    public CustomloadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
