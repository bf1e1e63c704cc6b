/*
 * Two no-argument callbacks, videoFullScreen and videoSmallScreen, that implementers react to.
 */
package com.zaldatra.wskj.function.videocustom.imp;

public interface OnHDVideoScreenChangeListener {
    void videoFullScreen();
    void videoSmallScreen();
}
