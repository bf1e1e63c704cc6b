/*
 * The wheel's whole state is mValue plus mOffsetY, a pixel shift of the rows. onTouchEventCus adds
 * the drag distance to mOffsetY, turns each half row of it into a value step, calls the listener
 * and invalidates. onDraw then renders the rows around mValue, shifted by mOffsetY. setMinValue
 * and setMaxValue pull the current value into range, and setValue clamps it and clears the shift
 * without notifying.
 */
package com.zaldatra.wskj.function.just_vocabulary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Number-picker wheel: values run from minValue to maxValue, each shown by its displayed text
 * (value - minValue indexes displayedValues). Five rows are visible with the value in the middle.
 * Dragging moves the wheel and tells the listener each time the middle value changes; on release
 * it settles on that value.
 * With touch disabled the wheel ignores its own touches, and a parent drives it via onTouchEventCus.
 */
public class CusWheelView extends View {

    public interface OnValueChangeListener {
        void onValueChange(CusWheelView view, int oldValue, int newValue);
    }

    private static final int SHOW_COUNT = 5;

    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private String[] mDisplayedValues;
    /**
     * When false, onTouchEvent returns false, so the view does not consume its own events.
     */
    private boolean mIsTouchEnable = true;
    private OnValueChangeListener mOnValueChangeListener;

    private Paint mPaint;
    private float mTextSizeNormal;
    private float mTextSizeSelect;
    /**
     * Row height in px: 40dp from init for measuring, then the laid-out height divided by
     * SHOW_COUNT.
     */
    private int mItemHeight;
    // drag distance in pixels not yet turned into a value change
    private float mOffsetY;
    private float mLastY;

    public CusWheelView(Context context) {
        super(context);
        init();
    }

    public CusWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CusWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTextSizeNormal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mTextSizeSelect = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    /**
     * Only raises mValue when it falls below the new minimum; the listener is not called.
     */
    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mValue < minValue) mValue = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mValue > maxValue) mValue = maxValue;
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Sets the value without calling the listener; values outside min..max are clamped.
     */
    public void setValue(int value) {
        mValue = Math.max(mMinValue, Math.min(value, mMaxValue));
        mOffsetY = 0;
        invalidate();
    }

    public void setDisplayedValues(String[] displayedValues) {
        mDisplayedValues = displayedValues;
        invalidate();
    }

    public void setIsTouchEnable(boolean isTouchEnable) {
        mIsTouchEnable = isTouchEnable;
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        mOnValueChangeListener = onValueChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content height is five rows, so 40dp rows give 200dp; the width falls back to the
        // suggested minimum.
        int height = resolveSize(mItemHeight * SHOW_COUNT, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Row height follows the real height, so an exact 250px height gives 50px rows.
        mItemHeight = h / SHOW_COUNT;
    }

    /**
     * Falls back to the number itself when there are no display strings or the index is outside
     * them; e.g. min 1 and value 3 read displayedValues[2].
     */
    private String getText(int value) {
        int index = value - mMinValue;
        if (mDisplayedValues != null && index >= 0 && index < mDisplayedValues.length) {
            return mDisplayedValues[index];
        }
        return String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for an empty range or before rows have a height.
        if (mMaxValue < mMinValue || mItemHeight <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // half is 3, so seven rows are drawn: the five visible ones plus one partly shown row at
        // each edge while dragging.
        int half = SHOW_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int value = mValue + i;
            // Rows past min or max are left blank instead of wrapping around.
            if (value < mMinValue || value > mMaxValue) {
                continue;
            }
            float y = centerY + i * mItemHeight + mOffsetY;
            // The row within half a row of the centre gets the larger, darker style; with 40px
            // rows and mOffsetY 15, the middle row is 15px off centre and still selected.
            boolean select = Math.abs(y - centerY) < mItemHeight / 2f;
            mPaint.setTextSize(select ? mTextSizeSelect : mTextSizeNormal);
            mPaint.setColor(select ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Shifts the baseline so the text's vertical centre lands on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(getText(value), centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsTouchEnable) {
            return false;
        }
        return onTouchEventCus(event);
    }

    /**
     * Handles a touch event whether or not touch is enabled on this view.
     */
    public boolean onTouchEventCus(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Accumulates the drag; a positive value means the finger moved down.
                mOffsetY += y - mLastY;
                mLastY = y;
                int oldValue = mValue;
                // dragging down shows smaller values, dragging up larger ones
                while (mOffsetY > mItemHeight / 2f && mValue > mMinValue) {
                    // Each step uses up one row of offset, so the nearest row wins: with 40px
                    // rows, an offset of 50 gives one step and leaves 10, while 70 gives two steps
                    // and leaves -10.
                    mValue--;
                    mOffsetY -= mItemHeight;
                }
                while (mOffsetY < -mItemHeight / 2f && mValue < mMaxValue) {
                    mValue++;
                    mOffsetY += mItemHeight;
                }
                // no further than half a row past either end
                mOffsetY = Math.max(-mItemHeight / 2f, Math.min(mOffsetY, mItemHeight / 2f));
                invalidate();
                // Called once per move event with the value before and after, even if that event
                // moved several steps.
                if (oldValue != mValue && mOnValueChangeListener != null) {
                    mOnValueChangeListener.onValueChange(this, oldValue, mValue);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release drops the leftover shift, so the current value sits exactly in the
                // middle, with no animation and no listener call.
                mOffsetY = 0;
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
