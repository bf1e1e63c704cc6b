/*
 * Names the two screen sizes a view can be in: Small or Full.
 */
package com.zaldatra.wskj.aliyunplay.widget;

public enum AliyunScreenMode {
    Small ,
    Full
}
