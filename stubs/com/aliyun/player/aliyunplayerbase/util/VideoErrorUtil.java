// Stand-in for com.aliyun.player.aliyunplayerbase.util.VideoErrorUtil (vendor demo module
// aliyunplayerbase, not published): whether a player error means the access credentials expired.
package com.aliyun.player.aliyunplayerbase.util;

import com.aliyun.player.bean.ErrorCode;

public class VideoErrorUtil {

    public static boolean isAccessInfoError(int code) {
        return code == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.getValue()
                || code == ErrorCode.ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME.getValue();
    }
}
