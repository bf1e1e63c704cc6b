/*
 * A callback that reports success with no arguments.
 */
package com.zaldatra.wskj.brushquestions.request;

public interface BQResult {

    /**
     * 成功回调，无任何参数
     */
    void success();
}
