/*
 * One page of messages: messageList holds the rows and page the paging data.
 */
package com.valvitix.baichuandai.bean;

import java.util.List;

/**
 * 我的消息, one page
 */
public class MessageListDTO {
    private List<MessageListBean> messageList;
    private PageBean page;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * A message row: sender, name and content as text.
     */
    public static class MessageListBean {
        private String sentUser;
        private String name;
        private String content;

        public String getSentUser() {
            return sentUser;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }

    public static class PageBean {
        /**
         * Only the total page count is mapped from the page block.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
