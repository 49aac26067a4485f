package com.belmevel.feiyu.tools;

/**
 * EventBus event asking the home page to reload its data.
 */
public class HomeWrap {
    public final String message;

    private HomeWrap(String message) {
        this.message = message;
    }

    public static HomeWrap getInstance(String message) {
        return new HomeWrap(message);
    }
}
