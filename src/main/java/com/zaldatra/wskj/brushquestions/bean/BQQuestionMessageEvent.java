package com.zaldatra.wskj.brushquestions.bean;

import java.io.Serializable;

/**
 * Sticky EventBus carrier for a question paper. The BQQuestionTotalBean travels as a JSON string
 * (Gson writes it, the receivers parse it back), so the event stays Serializable and can be kept in
 * onSaveInstanceState. starttime is when the answering began; mCurrentToipcId the question the
 * answer sheet marks as current.
 */
public class BQQuestionMessageEvent implements Serializable {

    private String json;
    private long starttime;
    private String mCurrentToipcId;

    public BQQuestionMessageEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public String getmCurrentToipcId() {
        return mCurrentToipcId;
    }

    public void setmCurrentToipcId(String mCurrentToipcId) {
        this.mCurrentToipcId = mCurrentToipcId;
    }
}
