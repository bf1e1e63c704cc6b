/*
 * Callback fired when the class selection within a sign-in range changes, passing a string.
 */
package com.zaldatra.wskj.function.signin.imp;

public interface OnTeacherSignInRangeClassListener {
    void selectChange(String classesId);
}
