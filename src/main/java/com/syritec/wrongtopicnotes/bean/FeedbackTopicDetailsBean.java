/*
 * Holds a list of feedback entries, each with an id, its text and a SubjectDT string. getDetail
 * returns the list field itself, which stays null unless something fills it.
 */
package com.syritec.wrongtopicnotes.bean;

import java.util.List;

/**
 * 我的反馈列表；SubjectDT 形如 "/Date(毫秒)/"
 */
public class FeedbackTopicDetailsBean {
    private List<FeedbackTopic> Detail;

    public List<FeedbackTopic> getDetail() {
        return Detail;
    }

    public static class FeedbackTopic {
        private String SubjectId;
        private String SubjectContent;
        private String SubjectDT;

        public String getSubjectId() {
            return SubjectId;
        }

        public String getSubjectContent() {
            return SubjectContent;
        }

        public String getSubjectDT() {
            return SubjectDT;
        }
    }
}
