/*
 * Single no-argument callback, onDrawerOpened, with no data passed along.
 */
package com.zaldatra.wskj.impl;

public interface OnDrawerOpenListener {
    void onDrawerOpened();
}
