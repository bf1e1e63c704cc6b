package com.zaldatra.wskj.function.videocustom.bean.customenum;

/**
 * The constant wrods carries the name "words". defaultenum has an empty name, and single is "12"
 * here.
 */
public enum  ItemEnum {
    click("1", "click"),//[点击]
    radio("2", "radio"),//[单选]
    multiple("3", "multiple"),//[多选]
    judge("4", "judge"),//[判断]
    edit("5", "edit"),//[填空]
    wrods("6", "words"),//[生词]
    rollcall("7", "rollcall"),//[点名]
    vote("8", "vote"),//[投票]
    countdown("9", "countdown"),//[倒计时]
    drag("10", "drag"),//拖动
    exam("11", "exam"),//测试
    single("12", "single"),//单选
    defaultenum("0", "");//默认

    public String id;
    public String name;
    ItemEnum(String id, String name){
     this.id = id;
     this.name = name;
    }
}
