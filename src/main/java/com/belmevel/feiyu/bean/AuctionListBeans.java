/*
 * Holds one list answer: a numeric state, a message and a DataBean whose records are one page of
 * short listing rows. Only the records list sits under data, so this bean keeps no paging totals.
 */
package com.belmevel.feiyu.bean;

import java.util.Date;
import java.util.List;

/**
 * 招投标, 工厂处置 and 车辆 list answer: one page of records.
 */
public class AuctionListBeans {
    /**
     * Status of the answer; like the detail answer it uses state, not code.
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

    public static class DataBean {
        /**
         * Stays null when the answer has no records key and is empty when the page has none, so
         * readers meet both cases.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            /**
             * 0 when the answer gives no id.
             */
            private int id;
            private String title;
            private String areaName;
            /**
             * Price kept as a String, as in the detail answer.
             */
            private String startPrice;
            /**
             * Only the list rows carry an industry name; the detail DataBean has none.
             */
            private String industryName;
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

            public String getIndustryName() {
                return industryName;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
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
