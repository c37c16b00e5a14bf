/*
 * Wraps a user in the nested User class, and the outer class has no fields of its own. User stores
 * nickname, token, headimgurl and sex; token and sex can be set but have no getter here.
 */
package com.syritec.wrongtopicnotes.bean;

/**
 * 登录用户
 */
public class UserBeanWrongSDK {

    public static class User {
        private String nickname;
        private String token;
        private String headimgurl;
        private int sex;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
