package com.belmevel.feiyu.adapter;

import android.content.Context;

/**
 * City list of the area picker, under the chosen province.
 */
public class SetleteCityAdapter extends SetleteAddsAdapter {
    public SetleteCityAdapter(Context context) {
        super(context);
    }
}
