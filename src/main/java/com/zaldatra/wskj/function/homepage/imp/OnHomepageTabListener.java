/*
 * A single callback that takes an int rankId and a String type.
 */
package com.zaldatra.wskj.function.homepage.imp;

public interface OnHomepageTabListener {

    void chooseType(int rankId, String type);
}
