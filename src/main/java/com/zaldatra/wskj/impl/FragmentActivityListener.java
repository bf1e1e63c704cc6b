/*
 * Single no-argument callback, finidhActivity, with no data passed along.
 */
package com.zaldatra.wskj.impl;

public interface FragmentActivityListener {
    void finidhActivity();
}
