/*
 * Builds a bold, white, centred, full-width button-style TextView for book-work screens. The
 * shorter overloads default isTop and then hasBottom to true and pass through to the
 * three-argument version, which sets the size and margins.
 */
package com.zaldatra.wskj.function.book_work.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;

/**
 * 图书作业按钮util
 */

public class BookWorkButtomUtil {

    public static TextView getButtomTextView(Context context) {
        return getButtomTextView(context, true);
    }

    public static TextView getButtomTextView(Context context, boolean isTop) {
        return getButtomTextView(context, isTop, true);
    }

    /**
     * Height is fixed at 44dp and the side margins at 12dp, and hasBottom triples the 12dp bottom
     * gap to 36dp. For example, isTop false with hasBottom true gives margins of 12, 0, 12 and 36
     * dp. isTop true with hasBottom false gives 12dp on all four sides.
     */
    public static TextView getButtomTextView(Context context, boolean isTop, boolean hasBottom) {
        TextView buttomTxt = new TextView(context);
        int top = DensityUtil.dp2px(context, 12);
        int bottom = DensityUtil.dp2px(context, 12);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 44));

        if (hasBottom) {
            bottom = top * 3;
        }

        if (isTop) {
            layoutParams.setMargins(top, top, top, bottom);
        } else {
            layoutParams.setMargins(top, 0, top, bottom);
        }
        buttomTxt.setLayoutParams(layoutParams);
        buttomTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        buttomTxt.setTypeface(Typeface.DEFAULT_BOLD);
        buttomTxt.setTextColor(Color.WHITE);
        buttomTxt.setGravity(Gravity.CENTER);
        buttomTxt.setBackgroundResource(R.drawable.shape_book_work_button);
        return buttomTxt;
    }
}
