package com.zaldatra.wskj.aliyunplay.playlist;

public class AlivcPlayerConfig {
    private String vid;

    public static class Builder {
        private String vid;
        private AlivcPlayerConfig alivcPlayerConfig;

        /**
         * Private constructor: no code outside AlivcPlayerConfig can create a Builder, so other
         * classes cannot reach build().
         */
        private Builder() {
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
            return alivcPlayerConfig;
        }
    }

    public String getVid() {
        return vid;
    }
}
