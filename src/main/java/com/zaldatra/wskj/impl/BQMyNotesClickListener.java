/*
 * Callback interface with four handlers, each given an item position; uncollect also gets a
 * BQResult.
 */
package com.zaldatra.wskj.impl;

import com.zaldatra.wskj.brushquestions.request.BQResult;

public interface BQMyNotesClickListener {
    void applyNotes(int position);

    void lookQuestion(int position);

    void uncollect(int position, BQResult bqResult);

    void expandDetail(int position);
}
