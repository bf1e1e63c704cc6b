/*
 * Declares three fragment display modes, with ordinals none 0, viewpage 1 and tab 2.
 */
package com.zaldatra.wskj.function.statistics.bean;

public enum FragmentViewEnum {
    none, viewpage,tab
}
