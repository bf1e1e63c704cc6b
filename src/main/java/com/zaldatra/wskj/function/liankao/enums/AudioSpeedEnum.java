/*
 * Defines a fixed set of playback speeds, each pairing a numeric string with the label shown for
 * it.
 */
package com.zaldatra.wskj.function.liankao.enums;

public enum AudioSpeedEnum {
    speed1("0.75","0.75倍"),
    speed2("1","正常"),
    speed3("1.25","1.25倍"),
    speed4("1.5","1.5倍"),
    speed5("2","2.0倍");

    /**
     * type holds the speed factor as text, e.g. "1.25"; text is the display label.
     */
    private String type,text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }



    AudioSpeedEnum(String type, String text) {
        this.type = type;
        this.text = text;
    }
}
