// Stand-in for com.aliyun.player.aliyunplayerbase.bean.AliyunPlayAuth (vendor demo module aliyunplayerbase, not published).
package com.aliyun.player.aliyunplayerbase.bean;

public class AliyunPlayAuth {

    public static class PlayAuthBean {
        private String playAuth;

        public String getPlayAuth() {
            return playAuth;
        }
    }
}
