/*
 * Two search modes, each pairing a numeric type with a display label.
 */
package com.zaldatra.wskj.function.ebook.enums;

public enum SearchTypeEnum {
    search(1, "内容搜索"),
    chapterChapterSub(2, "章节搜索"),
    ;
    public int type;
    public String name;

    SearchTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
