/*
 * Failure kinds passed to LoginResult.error, each carrying a fixed integer code from 1 to 3.
 */
package com.zaldatra.wskj.util.login;

public enum ErrorEnum {
    notNet(1), requestError(2), contentError(3);

    public int code;
    ErrorEnum(int code) {
        this.code = code;
    }
}
