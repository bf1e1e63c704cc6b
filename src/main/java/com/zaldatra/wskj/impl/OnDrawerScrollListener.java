/*
 * Two no-argument callbacks, onScrollStarted and onScrollEnded, carrying no payload.
 */
package com.zaldatra.wskj.impl;

public interface OnDrawerScrollListener {
    void onScrollStarted();

    void onScrollEnded();
}
