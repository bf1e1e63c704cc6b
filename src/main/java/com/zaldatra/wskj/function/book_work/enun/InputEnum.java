/*
 * Two input modes; selfInput has ordinal 0 and tearcheInput ordinal 1.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum InputEnum {
    /**
     * 老师自主录入，老师考分录入
     */
    selfInput,
    tearcheInput
}
