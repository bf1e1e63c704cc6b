/*
 * Three constants, all, work and eval, with ordinals 0 to 2.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum WorkTypeEnum {
    all,
    work,
    eval;
}
