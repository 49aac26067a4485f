/*
 * Holds the parsed industry-list answer: a status (kept twice), a message and a list of rows, each
 * pairing a numeric industry id with its display name.
 */
package com.belmevel.feiyu.bean;

import java.util.List;

/**
 * 行业分类 answer. Its callers read the status as state or as code, so both are kept.
 */
public class SelectIndustryBeans {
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
         * Kept as an int, the same type that NationList and FYNationList take for industryId.
         */
        private int id;
        private String industryName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }
    }
}
