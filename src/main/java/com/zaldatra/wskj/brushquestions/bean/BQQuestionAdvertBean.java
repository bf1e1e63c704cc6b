/*
 * Wraps one BQHomeTotalBean.BQHomeAdvBean in the field advs.
 */
package com.zaldatra.wskj.brushquestions.bean;

public class BQQuestionAdvertBean {
    public BQHomeTotalBean.BQHomeAdvBean advs;
}
