/*
 * Eighteen constants pair an exec string with an id that is not unique. Most share "2", while
 * analysiscontent, multipleanswer, singleanswer and inputanswer reuse CTREnum's ids "12", "3", "3"
 * and "5". So only exec identifies a single constant.
 */
package com.zaldatra.wskj.function.videocustom.bean.customenum;

public enum ClickEnum {
    click("2", "click"),
    submit("2", "submit"),
    delete("2", "delete"),
    gopaper("2", "gopaper"),
    startanswer("2", "startanswer"),
    score("2", "score"),
    analysis("2", "analysis"),
    choice("2", "choice"),
    drag("2", "drag"),
    prev("2", "prev"),
    next("2", "next"),
    analysiscontent("12", "analysiscontent"),//解析视频
    multipleanswer("3", "multipleanswer"),
    singleanswer("3", "singleanswer"),
    inputanswer("5", "inputanswer"),
    playon("2", "playon"),
    reanswer("2", "reanswer"),
    defaultenum("0","defaultEnum");


    public String id;
    public String exec;

    ClickEnum(String id, String exec){
        this.id =id;
        this.exec = exec;
    }

}
