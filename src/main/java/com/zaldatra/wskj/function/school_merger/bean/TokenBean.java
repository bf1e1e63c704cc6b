/*
 * Holds token fields. getAuthorization joins token_type and access_token with one space, and a
 * null part appears as the text null.
 */
package com.zaldatra.wskj.function.school_merger.bean;

public class TokenBean {

    public String token_type;
    public int expires_in;
    public String access_token;
    public int refresh_expires_in;
    public String refresh_token;

    public String getAuthorization() {
        return token_type + " " + access_token;
    }
}
