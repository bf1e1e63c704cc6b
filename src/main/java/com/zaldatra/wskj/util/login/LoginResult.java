/*
 * Outcome callback for the settings refresh and post-login steps: either success, or an ErrorEnum
 * kind with a display tip.
 */
package com.zaldatra.wskj.util.login;

public interface LoginResult {
    void success();
    void error(ErrorEnum errorEnum, String tip);
}
