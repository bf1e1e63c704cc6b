/*
 * Seven constants whose single public id field holds a string identical to the constant's own
 * name.
 */
package com.zaldatra.wskj.function.videocustom.bean.customenum;

public enum MusicTypeEnum {
    bgm("bgm"),
    click("click"),
    countdown("countdown"),
    pop("pop"),
    disappear("disappear"),
    dragfail("dragfail"),
    dragright("dragright");

    public String id;
    MusicTypeEnum(String id){
        this.id =id;
    }

}
