package com.zaldatra.wskj.function.school_merger.enums;

/**
 * 讨论点赞类型: value is sent as "type", a thumb on a post or on a reply.
 */
public enum DiscussTypeEnum {
    disucss(1),//帖子
    reply(2),//回复
    ;

    public int value;

    DiscussTypeEnum(int value) {
        this.value = value;
    }
}
