package com.belmevel.feiyu.bean;

/**
 * 期货 banner types; the fragments keep an empty list of TopAdBean and read none of it.
 */
public class FuturesBeans {
    public static class DataBean {
        public static class TopAdBean {
        }
    }
}
