/*
 * Holds a response whose Detail object gives a topic id and a channel id, exposed through getters
 * only.
 */
package com.syritec.wrongtopicnotes.bean;

/**
 * 反馈服务中本应用的话题与渠道
 */
public class FeedbackTopicBean {
    private Detail Detail;

    public Detail getDetail() {
        return Detail;
    }

    public static class Detail {
        private String TopicId;
        private String ChannelId;

        public String getTopicId() {
            return TopicId;
        }

        public String getChannelId() {
            return ChannelId;
        }
    }
}
