/*
 * Declares two plain constants, grayBackground and grayMargin, holding no data.
 */
package com.zaldatra.wskj.function.revisiontwo.enums;

public enum HomeShowEnum {
    grayBackground,
    grayMargin;

}
