/*
 * Holds one page of notices: code, msg and a DataDTO whose records carry title, time, view count,
 * cover image and content. RecordsDTO is Serializable, so one notice can be put whole into an
 * Intent or Bundle; the page and wrapper are not.
 */
package com.belmevel.feiyu.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 公告列表 answer: one page of notices.
 */
public class NoticeBean {
    /**
     * Status key here is code, not state as in the listing answers.
     */
    private int code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Stays null when the answer has no records key.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /**
         * Its fields are int, String and Date, all serializable, so serializing a notice needs no
         * extra work.
         */
        public static class RecordsDTO implements Serializable {
            private int id;
            private String title;
            private Date createTime;
            /**
             * 0 when the answer gives no count.
             */
            private int watchNum;
            private String coverImg;
            private String content;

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

            public Date getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Date createTime) {
                this.createTime = createTime;
            }

            public int getWatchNum() {
                return watchNum;
            }

            public void setWatchNum(int watchNum) {
                this.watchNum = watchNum;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
