/*
 * Defines thirteen constants that each pair a string id with a name; ids run from "1" to "12" in
 * declaration order, defaultenum takes "0", and both fields are public and reassignable.
 */
package com.zaldatra.wskj.function.videocustom.bean.customenum;

public enum  CTREnum {
    text("1", "text"),
    click("2", "click"),
    radio("3", "radio"),
    multiple("4", "multiple"),
    edit("5", "edit"),
    image("6", "image"),
    video("7", "video"),
    audio("8", "audio"),
    obj("9", "obj"),
    countdown("10", "countdown"),
    username("11", "username"),
    anlycontent("12", "anlycontent"),
    defaultenum("0","defaultEnum");

    public String id;
    public String name;
    CTREnum(String id, String name){
        this.id =id;
        this.name = name;
    }
}
