/*
 * Holds the WeChat order answer: code, msg and a DataBean with five of the values a WeChat PayReq
 * needs: partner id, prepay id, nonce, timestamp and sign.
 */
package com.belmevel.feiyu.bean;

/**
 * 微信下单 answer: the fields of WeChat's PayReq.
 */
public class OrderBean1 {
    private int code;
    private String msg;
    private DataBean data;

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

    /**
     * All five are Strings, timestamp included, so they go into PayReq's String fields unchanged.
     */
    public static class DataBean {
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        /**
         * The server's signature over the payment values; changing any of them after the answer
         * arrives makes it no longer match.
         */
        private String sign;

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
