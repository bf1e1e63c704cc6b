/*
 * Draws a filled red rounded shape over the whole view and, when text is set, a white 10sp label
 * centred in it; setText4CircleImage only stores the text and triggers a redraw.
 */
package com.wx.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形角标：红色圆(文字较长时为圆角条)中居中绘制白色文字，如未读数。
 */
public class CustomCircleTextImage extends AppCompatImageView {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;

    public CustomCircleTextImage(Context context) {
        this(context, null);
    }

    public CustomCircleTextImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleTextImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setColor(Color.parseColor("#FF3B30"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp is converted to pixels for the current display, so the label follows the user's
        // font scale.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * 设置角标文字
     */
    public void setText4CircleImage(String text) {
        mText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image drawable is drawn first, so the badge shape paints over it.
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Half the shorter side: a square view becomes a circle, a wider one a pill with round
        // ends.
        float radius = Math.min(width, height) / 2f;
        canvas.drawRoundRect(0, 0, width, height, radius, radius, mBgPaint);
        if (!TextUtils.isEmpty(mText)) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // ascent is negative, so this moves the baseline down by half the glyph height to
            // centre the text vertically, e.g. height 40, ascent −20, descent 6 gives 20 − (−14)/2
            // = 27.
            float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mText, width / 2f, baseline, mTextPaint);
        }
    }
}
