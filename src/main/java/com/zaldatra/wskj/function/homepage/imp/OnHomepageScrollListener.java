/*
 * A single callback reporting a boolean isTop state to its implementer.
 */
package com.zaldatra.wskj.function.homepage.imp;

public interface OnHomepageScrollListener {

    void onScrollState(boolean isTop);
}
