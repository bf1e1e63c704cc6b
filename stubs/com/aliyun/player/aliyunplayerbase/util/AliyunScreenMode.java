// Stand-in for com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode (vendor demo module
// aliyunplayerbase, not published).
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode {
    /** The player inside the page. */
    Small,
    /** The player on the whole screen. */
    Full
}
