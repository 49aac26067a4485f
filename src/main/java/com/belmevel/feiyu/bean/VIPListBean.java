/*
 * Holds the parsed membership-plan answer: a status code, a message and a list of plans. Each plan
 * has an id, a name and three text values. The fields are only stored; nothing here checks or
 * converts them.
 */
package com.belmevel.feiyu.bean;

import java.util.List;

/**
 * 会员套餐 answer. value1 is the sale price, value2 the length in months and value3 the original price.
 */
public class VIPListBean {
    private int code;
    private String msg;
    /**
     * Null until setData is called, so a reader must check for null before it iterates.
     */
    private List<DataBean> data;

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
        private int id;
        private String name;
        /**
         * The three values are kept as text, so any price or month arithmetic must parse them
         * first, and a value that is not a number fails at that step.
         */
        private String value1;
        private String value2;
        private String value3;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue1() {
            return value1;
        }

        public void setValue1(String value1) {
            this.value1 = value1;
        }

        public String getValue2() {
            return value2;
        }

        public void setValue2(String value2) {
            this.value2 = value2;
        }

        public String getValue3() {
            return value3;
        }

        public void setValue3(String value3) {
            this.value3 = value3;
        }
    }
}
