/*
 * Holds an answer whose data is a bare list of strings with no wrapper object, next to code and
 * msg.
 */
package com.belmevel.feiyu.bean;

import java.util.List;

/**
 * 期货代码 answer.
 */
public class KBean {
    private int code;
    private String msg;
    /**
     * null when the answer carries no data key, empty when it carries an empty array.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
