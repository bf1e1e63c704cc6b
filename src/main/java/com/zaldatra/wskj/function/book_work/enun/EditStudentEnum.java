/*
 * Two constants, create then edit, with ordinals 0 and 1.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum EditStudentEnum {
    create,
    edit
}
