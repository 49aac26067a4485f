/*
 * Holds the login answer: code, msg and a DataBean with the session token and the user's profile
 * and VIP fields. LoginActivity accepts it only when code is 200, then stores the token itself and
 * passes data to storeUser for the rest.
 */
package com.belmevel.feiyu.bean;

/**
 * 登录 answer: the token and the user's fields.
 */
public class LoginBean {
    /**
     * 0 when the key is absent, which LoginActivity treats like any other non-200 code.
     */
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
     * Every field is a String, VIP day count and end time included, so storeUser can write them as
     * they came, with null turned into "".
     */
    public static class DataBean {
        private String token;
        private String phone;
        private String nickname;
        private String avatar;
        /**
         * Also copied into StartActivity.VIPTOKEN on login.
         */
        private String vipStatus;
        private String vipDay;
        private String vipEndTime;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(String vipStatus) {
            this.vipStatus = vipStatus;
        }

        public String getVipDay() {
            return vipDay;
        }

        public void setVipDay(String vipDay) {
            this.vipDay = vipDay;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }
    }
}
