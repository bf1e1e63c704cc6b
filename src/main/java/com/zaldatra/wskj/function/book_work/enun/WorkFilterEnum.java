/*
 * Three filter constants, all, hasSubmit and notSubmit, with ordinals 0 to 2.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum WorkFilterEnum {
    all,
    hasSubmit,
    notSubmit
}
