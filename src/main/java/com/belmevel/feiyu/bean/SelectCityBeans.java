/*
 * Holds the parsed area-list answer: a status (kept twice), a message and a list of rows, each
 * pairing a numeric area id with its display name.
 */
package com.belmevel.feiyu.bean;

import java.util.List;

/**
 * 省市 answer. Its callers read the status as state or as code, so both are kept.
 */
public class SelectCityBeans {
    private int state;
    private int code;
    private String msg;
    /**
     * Null until setData is called, so a reader must check for null as well as for an empty list.
     */
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as an int here, while HttpService.FYNationList takes its areaId as a String, so a
         * caller must convert it.
         */
        private int areaId;
        private String areaName;

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
