/*
 * Holds one video id, set through a nested builder that writes directly into a single config
 * object made in the builder's constructor.
 */
package com.zaldatra.wskj.aliyunplay.playlist;

public class AlivcPlayerConfig {
    private String vid;

    public static class Builder {
        private String vid;
        private AlivcPlayerConfig alivcPlayerConfig;

        public Builder() {
            this.alivcPlayerConfig = new AlivcPlayerConfig();
        }

        /**
         * vid
         */
        public Builder vid(String vid) {
            this.alivcPlayerConfig.vid = vid;
            return this;
        }

        /**
         * build
         */
        public AlivcPlayerConfig build() {
            // Gives back the same object each time; later vid calls on this builder keep changing
            // it.
            return alivcPlayerConfig;
        }
    }

    public String getVid() {
        return vid;
    }
}
