/*
 * Quality codes kept as String constants rather than an enum, so comparisons against them must use
 * equals, not ==.
 */
package com.zaldatra.wskj.aliyunplay.listener;

/**
 * HD and HQ share the same label in their comments, so the code string, not its label, tells two
 * qualities apart.
 */
public class QualityValue {
    // 极速
    public static final String QUALITY_FLUENT = "FD";
    // 流畅
    public static final String QUALITY_LOW = "LD";
    // 标清
    public static final String QUALITY_STAND = "SD";
    // 高清
    public static final String QUALITY_HIGH = "HD";
    // 2K
    public static final String QUALITY_2K = "2K";
    // 4K
    public static final String QUALITY_4K = "4K";

    // 原画
    public static final String QUALITY_ORIGINAL = "OD";
    // 超清
    public static final String QUALITY_SQ = "SQ";
    // 高清
    public static final String QUALITY_HQ = "HQ";
    // QUALITY INVALIDATE
    public static final String QUALITY_INVALIDATE = "";
}
