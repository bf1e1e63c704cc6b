/*
 * Response holding preset plans, each a daily word count paired with days to finish.
 */
package com.zaldatra.wskj.function.just_vocabulary.bean;

import java.util.List;

/**
 * @describe  系统方案
 */

public class SysPlanTotalBean {

    public static class PlanBean {
        public int word_count ;
        public int day ;
    }

    public List<SysPlanTotalBean.PlanBean> plans;

}
