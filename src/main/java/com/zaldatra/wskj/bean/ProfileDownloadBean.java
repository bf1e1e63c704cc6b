/*
 * Pairs a URL with an int status, set through the constructor or directly.
 */
package com.zaldatra.wskj.bean;

public class ProfileDownloadBean {
    public String url;
    public int status;

    public ProfileDownloadBean(String url, int status) {
        this.url = url;
        this.status = status;
    }
}
