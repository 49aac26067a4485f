package com.belmevel.feiyu.tools;

/**
 * The title a list row shows when StartActivity.LISTtitleV1 is "true": the record's title with
 * its surrounding blanks cut.
 */
public class HomeDataListTitle {
    public static String listTitle(String title) {
        return title == null ? "" : title.trim();
    }
}
