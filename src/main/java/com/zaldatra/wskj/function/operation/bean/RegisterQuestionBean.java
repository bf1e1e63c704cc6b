/*
 * Carries the registration questionnaire options: channel choices as single entries and interests
 * grouped into HomeDataGroupBean groups.
 */
package com.zaldatra.wskj.function.operation.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;

import java.util.List;

public class RegisterQuestionBean {
    public List<HomeDataChildBean> channel;
    public List<HomeDataGroupBean> interests;
}
