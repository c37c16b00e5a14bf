/*
 * Holds the list of replies to one feedback entry. Each reply pairs the subject text with the
 * reply text, and both are read only through getters.
 */
package com.syritec.wrongtopicnotes.bean;

import java.util.List;

/**
 * 一条反馈的回复列表
 */
public class FeedbackReplyBeanWrongSDK {
    private List<FeedbackReply> Detail;

    public List<FeedbackReply> getDetail() {
        return Detail;
    }

    public static class FeedbackReply {
        private String SubjectContent;
        private String ReplyContent;

        public String getSubjectContent() {
            return SubjectContent;
        }

        public String getReplyContent() {
            return ReplyContent;
        }
    }
}
