/*
 * Single no-argument callback, onDrawerClosed, with no data passed along.
 */
package com.zaldatra.wskj.impl;

public interface OnDrawerCloseListener {
    void onDrawerClosed();
}
