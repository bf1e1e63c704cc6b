/*
 * Enumerates four empty-state kinds, carried by HomeCourseTotalBean.emptyType.
 */
package com.zaldatra.wskj.function.homepage.bean;

public enum EmptyType {
    empty,
    noNet,
    error,
    searchEmpty
}
