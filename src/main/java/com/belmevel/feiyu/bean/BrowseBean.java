package com.belmevel.feiyu.bean;

/**
 * 浏览记录; the list screens create one and read nothing from it.
 */
public class BrowseBean {
}
