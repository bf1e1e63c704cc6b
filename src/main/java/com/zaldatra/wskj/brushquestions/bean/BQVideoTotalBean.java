/*
 * Wraps a single list of BQQuestionTypeBean.BQVideoBean entries.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQVideoTotalBean {

    public List<BQQuestionTypeBean.BQVideoBean> video_list;


}
