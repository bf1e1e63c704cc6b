/*
 * TextView that trims the blank space above and below its glyphs. It turns off font padding, and
 * on each draw it sets negative top and bottom padding equal to the gap between the font's top and
 * ascent.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoBorderTextView extends AppCompatTextView {
    public NoBorderTextView(Context context) {
        super(context);
        init();
    }

    public NoBorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoBorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setIncludeFontPadding(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        if (fontMetrics != null) {
            //字体 top 与 ascent 的差值
            float first;
            // top is at or above ascent, so the gap is 0 or more. For example, top -40 and ascent
            // -35 give 5, which becomes setPadding(0, -5, 0, -5).
            first = fontMetrics.ascent - fontMetrics.top;
            // Truncating to int means a gap under one pixel leaves the padding unchanged.
            int padding = (int) first;
            if (padding > 0) {
                // Because this is set during drawing, the trim only affects layout on the
                // following pass, triggered by the padding change.
                setPadding(0, -padding, 0, -padding);
            }
        }

    }
}
