/*
 * Callbacks that ask the host either to switch to a TabEnum tab or to run scanORCode.
 */
package com.zaldatra.wskj.function.book_work.imp;

import com.zaldatra.wskj.function.book_work.enun.TabEnum;

public interface OnBookWorkIndexListener {
    void skipToTab(TabEnum tabEnum);//跳转到标签页
    void scanORCode();
}
