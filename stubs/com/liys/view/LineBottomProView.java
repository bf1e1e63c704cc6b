// Stand-in for com.liys.view.LineBottomProView (not served): a horizontal progress line (0-100) with
// a label box under the end of the filled part. setProgress writes the value into the label with
// the set number of decimals and a "%"; setText replaces the label until the next setProgress.
package com.liys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LineBottomProView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private double mProgress;
    private String mText = "0%";
    private int mTextDecimalNum = 0;
    private int mBoxWidth;
    private final float mLineHeight;
    private final float mTextSize;
    private final int mBackgroundColor = Color.parseColor("#EEEEEE");
    private final int mProgressColor = Color.parseColor("#20CD96");
    private final int mTextColor = Color.WHITE;

    public LineBottomProView(Context context) {
        this(context, null);
    }

    public LineBottomProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBottomProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mLineHeight = 6 * density;
        mTextSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        mBoxWidth = (int) (40 * density);
    }

    public void setProgress(double progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        mText = new BigDecimal(progress).setScale(mTextDecimalNum, RoundingMode.HALF_UP).toPlainString() + "%";
        invalidate();
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setTextDecimalNum(int textDecimalNum) {
        mTextDecimalNum = Math.max(0, textDecimalNum);
    }

    /** Width of the label box in px. */
    public void setBoxWidth(int boxWidth) {
        mBoxWidth = boxWidth;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int desired = (int) Math.ceil(mLineHeight * 2 + (fm.descent - fm.ascent) * 1.6f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float radius = mLineHeight / 2;
        // line
        mPaint.setColor(mBackgroundColor);
        mRect.set(left, top, right, top + mLineHeight);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float end = left + (float) ((right - left) * mProgress / 100);
        mPaint.setColor(mProgressColor);
        mRect.set(left, top, Math.max(left + mLineHeight, end), top + mLineHeight);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // label box under the end of the fill, kept inside the view
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float boxWidth = Math.max(mBoxWidth, mPaint.measureText(mText == null ? "" : mText) + mLineHeight);
        float boxLeft = Math.max(left, Math.min(end - boxWidth / 2, right - boxWidth));
        float boxTop = top + mLineHeight * 2;
        float boxBottom = getHeight() - getPaddingBottom();
        mRect.set(boxLeft, boxTop, boxLeft + boxWidth, boxBottom);
        mPaint.setColor(mProgressColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mText != null) {
            mPaint.setColor(mTextColor);
            float textX = mRect.centerX() - mPaint.measureText(mText) / 2;
            float textY = mRect.centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mText, textX, textY, mPaint);
        }
    }
}
