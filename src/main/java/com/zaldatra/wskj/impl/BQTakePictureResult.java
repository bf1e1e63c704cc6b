/*
 * Single-method callback that returns a list of strings describing files.
 */
package com.zaldatra.wskj.impl;

import java.util.List;

public interface BQTakePictureResult {
    void getResult(List<String> files);
}
