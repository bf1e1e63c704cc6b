/*
 * Two plain constants, chapter and chapterSub, with no attached data.
 */
package com.zaldatra.wskj.function.ebook.enums;

public enum SelectTypeEnum {
    chapter,
    chapterSub;
}
