/*
 * Holds one news page: status, msg and a DataBean whose records are the news items. RecordsBean is
 * Serializable, so a single item can be put whole into an Intent or Bundle; the outer types are
 * not.
 */
package com.belmevel.feiyu.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 行业资讯 answer: one page of news. Its callers read the status as state or as code, so both are kept.
 */
public class NationBeans {
    /**
     * Filled only when the answer uses the state key; code then stays 0, and the other way round.
     */
    private int state;
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null when the answer has no records key.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Every field type here, int, String, double and Date, is itself serializable, so
         * serializing a record needs no extra work.
         */
        public static class RecordsBean implements Serializable {
            private int id;
            private String title;
            private String content;
            private String text;
            /**
             * A double, so a fractional value keeps its digits, unlike the String prices of the
             * listing beans.
             */
            private double market;
            private Date createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public double getMarket() {
                return market;
            }

            public void setMarket(double market) {
                this.market = market;
            }

            public Date getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Date createTime) {
                this.createTime = createTime;
            }
        }
    }
}
