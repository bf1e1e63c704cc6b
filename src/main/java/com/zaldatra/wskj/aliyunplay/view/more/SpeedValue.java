/*
 * Lists the four playback speeds offered in the "more" panel, each carrying its multiplier as a
 * float.
 */
package com.zaldatra.wskj.aliyunplay.view.more;

/**
 * 倍速
 */
public enum SpeedValue {
    One(1.0f),
    OneQuartern(1.25f),
    OneHalf(1.5f),
    Twice(2.0f);

    private final float mValue;

    SpeedValue(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}
