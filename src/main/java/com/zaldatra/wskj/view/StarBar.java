/*
 * Draws mStarCount stars in a row. Each star is drawn empty, then overdrawn with the fill drawable
 * clipped to the part of the mark that covers it. Star size, spacing and count set the measured
 * width. When changes are allowed, a touch's x position becomes a mark through setStarMark, which
 * clamps it, reports it to the listener and redraws.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zaldatra.wskj.R;

/**
 * 星级评分条：横向绘制若干颗星，按分值填充(可为小数)。
 * 允许修改时点击/滑动改变分值并回调 OnStarChangeListener。
 */
public class StarBar extends View {

    /**
     * 分值改变回调
     */
    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private int mStarCount = 5;
    /**
     * Star edge length in px, 15dp by default. The spacing below is 5dp.
     */
    private int mStarSize;
    private int mStarDistance;
    /**
     * Current mark, kept between 0 and mStarCount by setStarMark.
     */
    private float mStarMark = 0;
    private boolean mIntegerMark = false;
    private boolean mChangeStar = true;
    private Drawable mStarEmptyDrawable;
    private Drawable mStarFillDrawable;
    private OnStarChangeListener mOnStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 2.75 gives 41.25 +
        // 0.5, which casts to 41.
        mStarSize = (int) (15 * density + 0.5f);
        mStarDistance = (int) (5 * density + 0.5f);
        mStarEmptyDrawable = getResources().getDrawable(R.drawable.icon_star_none);
        mStarFillDrawable = getResources().getDrawable(R.drawable.icon_star_full);
    }

    /**
     * 是否只取整数分
     */
    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    /**
     * 是否允许触摸改变分值
     */
    public void setChangeStar(boolean changeStar) {
        mChangeStar = changeStar;
    }

    /**
     * 设置填充星星图片
     */
    public void setStarFillDrawable(int resId) {
        mStarFillDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * 显示 count 颗星并全部填充
     */
    public void setFullStar(int count) {
        // A negative count shows no stars.
        mStarCount = Math.max(count, 0);
        // Sets the mark directly, so unlike setStarMark it neither rounds nor calls the listener.
        mStarMark = mStarCount;
        requestLayout();
        invalidate();
    }

    /**
     * 设置分值
     */
    public void setStarMark(float mark) {
        if (mIntegerMark) {
            // Rounds up, so 2.3 becomes 3 and 0.1 becomes 1.
            mark = (float) Math.ceil(mark);
        }
        mStarMark = Math.max(0, Math.min(mark, mStarCount));
        // Called on every set, including sets from code, with the clamped value.
        if (mOnStarChangeListener != null) {
            mOnStarChangeListener.onStarChange(mStarMark);
        }
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mOnStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five 30px stars with 10px spacing measure 5*30 + 4*10 = 190px plus padding. A count of
        // zero measures 0.
        int width = mStarCount > 0 ? mStarSize * mStarCount + mStarDistance * (mStarCount - 1) : 0;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mStarSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < mStarCount; i++) {
            int left = getPaddingLeft() + i * (mStarSize + mStarDistance);
            mStarEmptyDrawable.setBounds(left, top, left + mStarSize, top + mStarSize);
            mStarEmptyDrawable.draw(canvas);
            // With a mark of 2.5, stars 0 and 1 get fill 1 and star 2 gets 0.5. Star 3 gets a
            // negative value and stays empty.
            float fill = Math.min(1f, mStarMark - i);
            if (fill > 0) {
                // Saving and restoring keeps the clip from reaching the next star.
                canvas.save();
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mStarFillDrawable.setBounds(left, top, left + mStarSize, top + mStarSize);
                mStarFillDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mChangeStar) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX() - getPaddingLeft();
                int unit = mStarSize + mStarDistance;
                // With 30px stars and 10px gaps (unit 40), x = 95 gives index 2 and inStar (95 -
                // 80) / 30 = 0.5, so the mark is 2.5. x = 115 falls in the gap and clamps to 3.
                // Touches left of the padding end at mark 0 after clamping, and touches past the
                // last star are clamped to mStarCount by setStarMark.
                int index = (int) (x / unit);
                float inStar = Math.min(1f, Math.max(0f, (x - index * unit) / mStarSize));
                setStarMark(index + inStar);
                // Keeps the parent from taking over a horizontal drag across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
