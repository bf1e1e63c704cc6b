/*
 * Two constants, noComplete then hasComplete, with ordinals 0 and 1.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum WithScoreEnum {
    noComplete,
    hasComplete
}
