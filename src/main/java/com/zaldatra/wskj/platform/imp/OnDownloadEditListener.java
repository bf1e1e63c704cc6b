/*
 * Callback carrying one boolean that reports whether edit mode is on or off.
 */
package com.zaldatra.wskj.platform.imp;

public interface OnDownloadEditListener {

    void editState(boolean isEdit);

}
