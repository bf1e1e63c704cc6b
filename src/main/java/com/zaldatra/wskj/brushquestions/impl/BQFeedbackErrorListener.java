/*
 * Callback reporting a feedback-error action for the item at a position.
 */
package com.zaldatra.wskj.brushquestions.impl;

public interface BQFeedbackErrorListener {

    void feedbackError(int position);
}
