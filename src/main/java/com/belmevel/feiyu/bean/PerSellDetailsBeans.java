/*
 * Holds one detail answer: a numeric state, a message and a DataBean with title, area, contact
 * name and phone, images and creation time.
 */
package com.belmevel.feiyu.bean;

import java.util.Date;

/**
 * 个人处理 detail answer.
 */
public class PerSellDetailsBeans {
    /**
     * Status key is state, as in the auction answers.
     */
    private int state;
    private String msg;
    private DataBean data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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
     * Unlike the auction detail it carries linkMan and phone as the contact and no price, end time
     * or detail text.
     */
    public static class DataBean {
        private String title;
        private String areaName;
        private String linkMan;
        private String phone;
        /**
         * Same single-String images field as AuctionDetailsBeans.DataBean.
         */
        private String imgsPath;
        /**
         * Mapped into a Date, while every other field stays a String.
         */
        private Date createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImgsPath() {
            return imgsPath;
        }

        public void setImgsPath(String imgsPath) {
            this.imgsPath = imgsPath;
        }

        public Date getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
        }
    }
}
