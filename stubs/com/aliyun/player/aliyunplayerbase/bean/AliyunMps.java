// Stand-in for com.aliyun.player.aliyunplayerbase.bean.AliyunMps (vendor demo module aliyunplayerbase, not published).
package com.aliyun.player.aliyunplayerbase.bean;

public class AliyunMps {

    public static class MpsBean {
        private AkInfoBean AkInfo;
        private String AuthInfo;
        private String HlsUriToken;
        private String RegionId;

        public AkInfoBean getAkInfo() {
            return AkInfo;
        }

        public String getAuthInfo() {
            return AuthInfo;
        }

        public String getHlsUriToken() {
            return HlsUriToken;
        }

        public String getRegionId() {
            return RegionId;
        }

        public static class AkInfoBean {
            private String AccessKeyId;
            private String AccessKeySecret;
            private String SecurityToken;

            public String getAccessKeyId() {
                return AccessKeyId;
            }

            public String getAccessKeySecret() {
                return AccessKeySecret;
            }

            public String getSecurityToken() {
                return SecurityToken;
            }
        }
    }
}
