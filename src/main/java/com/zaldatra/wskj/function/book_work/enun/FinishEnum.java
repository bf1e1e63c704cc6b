/*
 * Three constants, all, done and notDone, with ordinals 0 to 2.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum FinishEnum {
    all,
    done,
    notDone;
}
