/*
 * Holds one video id, set through a nested builder that writes straight into the config object its
 * constructor creates.
 */
package com.zaldatra.wskj.aliyunplay.constants;

public class AlivcPlayerConfig {

    public static class Builder {
        private String vid;
        private AlivcPlayerConfig alivcPlayerConfig;

        public Builder() {
            this.alivcPlayerConfig = new AlivcPlayerConfig();
        }

        /**
         *  视频点播id
         * */
        public Builder vid(String vid) {
            this.alivcPlayerConfig.vid = vid;
            return this;
        }

        /**
         * Returns the same instance on every call, so calling vid after build still changes a
         * config already handed out.
         */
        public AlivcPlayerConfig build() {
            return alivcPlayerConfig;
        }

    }

    /**
     * 视频点播id
     * */
    public String getVid() {
        return vid;
    }

    private String vid;
}
