/*
 * Serializable audio entry pairing a playable source with its qId, so a list of them can travel as
 * an Intent extra.
 */
package com.zaldatra.wskj.studygarden.bean;

import java.io.Serializable;

public class MusicBean implements Serializable {

    public String musicRes ;
    public String qId;
    public boolean playState ;// true 在播放  false  暂停

    public int currentPosition ;//当前播放进度
    public MusicBean(String musicRes,String qId){
        this.musicRes = musicRes ;
        this.qId = qId;
    }
}
