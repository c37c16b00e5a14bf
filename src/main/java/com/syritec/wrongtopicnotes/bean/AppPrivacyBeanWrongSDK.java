/*
 * Holds a response whose data object carries the privacy-policy and user-agreement URLs; there are
 * no setters, so values arrive only through direct field filling.
 */
package com.syritec.wrongtopicnotes.bean;

/**
 * 应用的隐私政策与用户协议地址
 */
public class AppPrivacyBeanWrongSDK {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String appPrivacyUrl;
        private String appUserUrl;

        public String getAppPrivacyUrl() {
            return appPrivacyUrl;
        }

        public String getAppUserUrl() {
            return appUserUrl;
        }
    }
}
