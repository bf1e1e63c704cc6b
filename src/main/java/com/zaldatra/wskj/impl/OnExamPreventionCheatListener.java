/*
 * Single callback that hands a whole BQQuestionTotalBean to the implementer.
 */
package com.zaldatra.wskj.impl;

import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;

public interface OnExamPreventionCheatListener {

    void dealwidthPreventionCheat(BQQuestionTotalBean totalBean);
}
