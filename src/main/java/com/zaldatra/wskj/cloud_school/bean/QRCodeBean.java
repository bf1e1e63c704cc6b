/*
 * Carries the code's url together with start and end times, all kept as strings.
 */
package com.zaldatra.wskj.cloud_school.bean;

/**
 * 课程签到二维码
 */
public class QRCodeBean {
    public String url;
    public String starttime;
    public String endtime;
}
