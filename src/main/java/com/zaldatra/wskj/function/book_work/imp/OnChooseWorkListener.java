/*
 * One no-argument callback that signals a change in the chosen work.
 */
package com.zaldatra.wskj.function.book_work.imp;

public interface OnChooseWorkListener {
    void selectChange();//选择发生改变
}
