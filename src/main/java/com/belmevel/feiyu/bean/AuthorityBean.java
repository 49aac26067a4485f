/*
 * Holds the browse-permission answer: code and msg as in other answers, plus browse_status.
 */
package com.belmevel.feiyu.bean;

/**
 * 查看权限 answer: whether the signed-in user may browse member content.
 */
public class AuthorityBean {
    private int code;
    private String msg;
    /**
     * false by default, so a missing key reads as no permission.
     */
    private boolean browse_status;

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

    public boolean getBrowse_status() {
        return browse_status;
    }

    public void setBrowse_status(boolean browse_status) {
        this.browse_status = browse_status;
    }
}
