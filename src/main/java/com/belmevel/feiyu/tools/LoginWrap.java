package com.belmevel.feiyu.tools;

/**
 * EventBus event telling the screens that show the user that sign-in or membership changed.
 */
public class LoginWrap {
    public final String message;

    private LoginWrap(String message) {
        this.message = message;
    }

    public static LoginWrap getInstance(String message) {
        return new LoginWrap(message);
    }
}
