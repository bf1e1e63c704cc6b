/*
 * Callbacks keyed by item position for study marking, collecting and scrolling; the first two
 * answer through OnDaibeiStudyResultListener.
 */
package com.zaldatra.wskj.function.daibei.imp;

public interface OnDaibeiStudyListener {
    void study(int pos, String isOk, OnDaibeiStudyResultListener listener);
    void collect(int pos, OnDaibeiStudyResultListener listener);
    void scrollTo(int pos);
}
