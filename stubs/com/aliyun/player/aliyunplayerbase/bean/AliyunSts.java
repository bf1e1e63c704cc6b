// Stand-in for com.aliyun.player.aliyunplayerbase.bean.AliyunSts (vendor demo module aliyunplayerbase, not published).
package com.aliyun.player.aliyunplayerbase.bean;

public class AliyunSts {

    public static class StsBean {
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;
        private String Expiration;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public String getExpiration() {
            return Expiration;
        }
    }
}
