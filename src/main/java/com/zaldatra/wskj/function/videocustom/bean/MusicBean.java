package com.zaldatra.wskj.function.videocustom.bean;

/**
 * for: 自定义教学 - 音乐 BEAN
 * <ul>
 * <li>1：针对行为有音乐（点击音乐）</li>
 * <li>0：针对整个视频有背景音乐（本地音乐）</li>
 * </ul>
 */
public class MusicBean {
    public String id;//120,
    public String music_id;//17,（自定义）
    public String music_fnm;//地址
    /**
     * Matched against MusicTypeEnum ids in ActionBean.getMusicPathMap. Types that do not match are
     * dropped.
     */
    public String musictype_id;//1,
    public String title;//"音效"
}
