/*
 * Six constants: create and edit pairs for work, class and class work time.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum EditWorkEnum {
    createWork,
    editWork,

    createClass,
    editClass,

    editClassWorkTime,
    createClassWorkTime;
}
