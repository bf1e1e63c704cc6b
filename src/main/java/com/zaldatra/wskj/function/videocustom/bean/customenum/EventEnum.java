package com.zaldatra.wskj.function.videocustom.bean.customenum;

/**
 * Ids "1" to "19" are unique here, with defaultenum at "0". The numbering differs from CTREnum and
 * ItemEnum, where click is "2" and "1".
 */
public enum  EventEnum {
    click("1", "click"),//[点击]
    radio("2", "radio"),//[单选]
    multiple("3", "multiple"),//[多选]
    judge("4", "judge"),//[判断]
    edit("5", "edit"),//[填空]
    words("6", "words"),//[生词]
    rollcall("7", "rollcall"),//[点名]
    vote("8", "vote"),//[投票]
    countdown("9", "countdown"),//[倒计时]
    drag("10", "drag"),//拖动
    exam("11", "exam"),//[测试]
    tips("12", "tips"),//[提示]
    choosewords("13", "choosewords"),//[选词]
    examtips("14", "examtips"),//[测试]
    examresulttips("15", "examresulttips"),//[测试结果提示]
    examfinishtips("16", "examfinishtips"),//[测试完成提示]
    dragfinishtips("17", "dragfinishtips"),//[拖拽完成框]
    wordsfinishtips("18", "wordsfinishtips"),//[单词检验框]
    single("19", "single"),
    defaultenum("0","defaultenum");//[默认]

    public String id;
    public String name;
    EventEnum(String id, String name){
        this.id = id;
        this.name = name;
    }

}
