/*
 * Three plain constants, work, exercise and eval, carrying no data.
 */
package com.zaldatra.wskj.function.revisiontwo.enums;

public enum LearningBookEnum {
    work, exercise, eval
}
