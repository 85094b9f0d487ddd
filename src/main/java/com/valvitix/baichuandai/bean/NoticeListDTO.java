/*
 * Notice reply: a list of rows, each with an add time, a title and a content text, all strings.
 */
package com.valvitix.baichuandai.bean;

import java.util.List;

/**
 * 活动公告
 */
public class NoticeListDTO {
    private List<NewsInfoListBean> newsInfoList;

    public List<NewsInfoListBean> getNewsInfoList() {
        return newsInfoList;
    }

    public static class NewsInfoListBean {
        /**
         * addTime is kept as the text the reply gives; no date parsing happens here.
         */
        private String addTime;
        private String title;
        private String content;

        public String getAddTime() {
            return addTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
