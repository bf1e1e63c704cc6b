package com.zaldatra.wskj.function.daibei.bean;

/**
 * The label a point list is opened with. It travels with the list into the study screen.
 */
public enum LabelEnum {
    nothing,//没有标签
    under,//已理解
    notunder,//未理解
    collect//已收藏
}
