/*
 * Converts dp and sp to whole pixels using the context's display metrics.
 */
package com.norveza.danmuku.model.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp / sp 转像素
 */
public class DimensionUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest for positive input: 2.6 px becomes 3.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
