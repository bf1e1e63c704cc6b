/*
 * Single callback that hands a String message back to the caller of study or collect.
 */
package com.zaldatra.wskj.function.daibei.imp;

public interface OnDaibeiStudyResultListener {
    void result(String msg);
}
