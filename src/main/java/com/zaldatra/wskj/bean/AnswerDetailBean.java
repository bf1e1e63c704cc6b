/*
 * Groups a list of AnswerBean entries with one shared subinfo and subanalysis pair.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class AnswerDetailBean {
    public List<AnswerBean> answers;
    /**
     * subinfo :
     * subanalysis :
     */

    public String subinfo;
    public String subanalysis;
}
