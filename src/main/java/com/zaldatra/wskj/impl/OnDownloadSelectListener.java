/*
 * Single no-argument callback, onSelectChange, with no data passed along.
 */
package com.zaldatra.wskj.impl;

public interface OnDownloadSelectListener {
    void onSelectChange();
}
