/*
 * Holds one detail answer: a numeric state, a message and one DataBean record. Each field has a
 * getter and setter pair, the shape a JSON bean mapper fills by name, so field names must match
 * the answer's keys.
 */
package com.belmevel.feiyu.bean;

import java.util.Date;

/**
 * 招投标, 工厂处置 and 车辆 detail answer.
 */
public class AuctionDetailsBeans {
    /**
     * Status of the answer, read as state here where other answers use code; 0 if the key is
     * absent.
     */
    private int state;
    private String msg;
    /**
     * Stays null when the answer has no data object.
     */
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
     * One listing: title, area, starting price, end time, contact name and phone, images and
     * detail text, plus when it was created.
     */
    public static class DataBean {
        private String title;
        private String areaName;
        /**
         * Kept as text, so the price is held exactly as sent, without number parsing or rounding.
         */
        private String startPrice;
        /**
         * endTime stays a String while createTime is a Date, so only createTime needs date
         * conversion when the answer is mapped.
         */
        private String endTime;
        private String auctionUser;
        private String auctionPhone;
        private String imgsPath;
        private String auctionDetail;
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

        public String getStartPrice() {
            return startPrice;
        }

        public void setStartPrice(String startPrice) {
            this.startPrice = startPrice;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAuctionUser() {
            return auctionUser;
        }

        public void setAuctionUser(String auctionUser) {
            this.auctionUser = auctionUser;
        }

        public String getAuctionPhone() {
            return auctionPhone;
        }

        public void setAuctionPhone(String auctionPhone) {
            this.auctionPhone = auctionPhone;
        }

        public String getImgsPath() {
            return imgsPath;
        }

        public void setImgsPath(String imgsPath) {
            this.imgsPath = imgsPath;
        }

        public String getAuctionDetail() {
            return auctionDetail;
        }

        public void setAuctionDetail(String auctionDetail) {
            this.auctionDetail = auctionDetail;
        }

        public Date getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
        }
    }
}
