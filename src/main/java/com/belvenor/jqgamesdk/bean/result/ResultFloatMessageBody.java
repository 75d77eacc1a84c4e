/*
 * Response holder for a list of messages, each a nested MessagesBean with an id, title, text,
 * link, status and creation time. The outer class only stores the list reference it is given, so
 * getMessages returns that same list, or null when none was set.
 */
package com.belvenor.jqgamesdk.bean.result;

import java.util.List;

public class ResultFloatMessageBody {

    /**
     * This may be null rather than empty when nothing was set, so callers should check it before
     * iterating.
     */
    private List<MessagesBean> messages;

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    /**
     * Static, so instances need no enclosing ResultFloatMessageBody.
     */
    public static class MessagesBean {
        private String createTime;
        private String messageContext;
        /**
         * A primitive int, so a missing id reads 0, while the time and status stay raw strings.
         */
        private int messageId;
        private String messageTitle;
        private String openUrl;
        private String status;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public void setMessageContext(String messageContext) {
            this.messageContext = messageContext;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMessageContext() {
            return messageContext;
        }

        public int getMessageId() {
            return messageId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public String getStatus() {
            return status;
        }
    }
}
