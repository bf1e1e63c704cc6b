/*
 * Single callback taking a raw, untyped List, so implementers must cast its elements.
 */
package com.zaldatra.wskj.impl;

import java.util.List;

public interface OnSelectListener {
    void onSelect(List list);
}
