/*
 * Callback that delivers QuestionBankBean course and year lists, the kind and course ids, and an
 * assistant bean in one setCourseYearAssistane call.
 */
package com.zaldatra.wskj.vocational_education.imp;

import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

import java.util.List;

public interface VEStudySelectListener {

    void setCourseYearAssistane(List<QuestionBankBean.CourseBean> courseList, List<QuestionBankBean.YearBean> yearList, String kindId, String courseId, VEHomeStudyCourseBean.AssistantBean assistantBean);
}
