/*
 * Two constants, noExport then hasExport, with no extra fields.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum WithExportEnum {
    /**
     * 0、未导出
     * 1、以导出
     */
    noExport,
    hasExport
}
