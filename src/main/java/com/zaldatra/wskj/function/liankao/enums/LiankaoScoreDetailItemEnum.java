/*
 * Declares four plain constants with no fields or methods.
 */
package com.zaldatra.wskj.function.liankao.enums;

public enum LiankaoScoreDetailItemEnum {
    summary,detail,subject,expand;
}
