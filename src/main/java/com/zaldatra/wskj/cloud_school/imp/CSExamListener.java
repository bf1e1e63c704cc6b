package com.zaldatra.wskj.cloud_school.imp;

/**
 * 练习考试监听
 */
public interface CSExamListener {

    /**
     * 刷新考试结果信息
     */
    void updateExamResultInfo();
}
