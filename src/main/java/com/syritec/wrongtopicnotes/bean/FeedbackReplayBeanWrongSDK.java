package com.syritec.wrongtopicnotes.bean;

import java.util.List;

/**
 * 一条反馈的回复列表
 */
public class FeedbackReplayBeanWrongSDK {
    private List<FeedbackReplay> Detail;

    public List<FeedbackReplay> getDetail() {
        return Detail;
    }

    public static class FeedbackReplay {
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
