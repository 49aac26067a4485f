package com.belmevel.feiyu.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a record's time for the lists and details. Both forms end in " HH:mm", which the
 * callers cut off when they show the date alone.
 */
public class TimeFormat {
    private final Date date;

    public TimeFormat(Context context, long time) {
        this.date = new Date(time);
    }

    /** For example "2026-12-17 08:30". */
    public String getDetailTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /** For example "12月17日 08:30". */
    public String getDetailTime1() {
        return new SimpleDateFormat("MM月dd日 HH:mm").format(date);
    }
}
