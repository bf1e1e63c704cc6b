/*
 * Callback for picking a group from the range tree, handing along a listener for that group's
 * class changes.
 */
package com.zaldatra.wskj.function.signin.imp;

import com.zaldatra.wskj.function.signin.bean.SignInRangeTotalBean;

public interface OnTeacherSignInRangeMajorListener {
    void selectMajor( SignInRangeTotalBean.GroupBean bean, OnTeacherSignInRangeClassListener classListener);
}
