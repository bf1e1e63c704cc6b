/*
 * Two no-argument callbacks, continueExam and quitExam, for implementers to handle.
 */
package com.zaldatra.wskj.impl;

public interface CSQuestionPauseListener {
    void continueExam();

    void quitExam();
}
