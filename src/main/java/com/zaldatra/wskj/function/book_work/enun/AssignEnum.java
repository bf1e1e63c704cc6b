/*
 * Two constants, assign then result, with ordinals 0 and 1.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum AssignEnum {
    assign,
    result;
}
