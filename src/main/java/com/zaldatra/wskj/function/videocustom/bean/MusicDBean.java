package com.zaldatra.wskj.function.videocustom.bean;

/**
 * for: 音乐播放音频 bean
 */
public class MusicDBean {
    public String music;// 音乐地址id
    /**
     * current_time is kept as a string, and nothing in this class parses it.
     */
    public String current_time;// 音乐应该开始时间
    public boolean update;// 是否更新
}
