package com.zaldatra.wskj.function.daibei.bean;

//刷题时的模式
public enum ModelEnum {
    /**
     * The mode for a practice session. The comments give the label shown for each.
     */
    noraml,//普通
    heart//擅长
}
