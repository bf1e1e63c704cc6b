package com.zaldatra.wskj.function.statistics.enums;

/**
 * 事件类型: sent as event_type. Only view events carry duration and leavetime.
 */
public enum EventTypeEnum {
    view(1),//浏览
    click(2),//点击
    ;

    private int type;

    EventTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
