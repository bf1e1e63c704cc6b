package com.zaldatra.wskj.function.videocustom.bean;

/**
 * for: 弹幕bean
 */
public class BarrageBean {
    public String user_id;// 用户的id号,
    public String action_id;// 行为的id,
    public String answer;// 内容,
    /**
     * createtime is kept as a raw string, and nothing here parses it.
     */
    public String createtime;// 创建时间
}
