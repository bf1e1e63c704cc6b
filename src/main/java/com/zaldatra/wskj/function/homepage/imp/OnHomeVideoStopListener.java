/*
 * A single no-argument callback, stopVideo, for its implementer.
 */
package com.zaldatra.wskj.function.homepage.imp;

public interface OnHomeVideoStopListener {
    void stopVideo();
}
