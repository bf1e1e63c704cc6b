/*
 * Two plain constants, item and more, carrying no data of their own.
 */
package com.zaldatra.wskj.function.ebook.enums;

public enum TalkDetailReplyChildTypeEnum {
    item,
    more;
}
