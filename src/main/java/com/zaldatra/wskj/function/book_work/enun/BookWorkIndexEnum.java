/*
 * Two constants, content then empty, with ordinals 0 and 1.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum BookWorkIndexEnum {
    content,
    empty;
}
