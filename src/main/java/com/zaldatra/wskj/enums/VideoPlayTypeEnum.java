package com.zaldatra.wskj.enums;

//视频播放
public enum VideoPlayTypeEnum {
    /**
     * Only two play modes with no numeric code, so callers compare by constant.
     */
    VID,  //vid播放
    URL   //url直播放
}
