/*
 * Carries one token string, read back through getToken.
 */
package com.syritec.wrongtopicnotes.bean;

/**
 * 反馈服务的设备注册结果
 */
public class FeedbackUserBean {
    private String Token;

    public String getToken() {
        return Token;
    }
}
