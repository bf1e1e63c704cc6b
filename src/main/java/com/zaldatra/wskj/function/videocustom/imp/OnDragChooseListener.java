/*
 * One-method callback that passes an integer count to its implementer.
 */
package com.zaldatra.wskj.function.videocustom.imp;

public interface OnDragChooseListener {
    void dragChooseCount(int count);
}
