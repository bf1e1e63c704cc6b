/*
 * Pairs the avid and playauth strings as two public fields.
 */
package com.zaldatra.wskj.bean;

public class VideoPlayBean {
    public String avid;
    public String playauth;
}
