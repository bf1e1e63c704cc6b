/*
 * Draws a hint over the child EditText while it is empty, and rotates through a list of hints.
 * bindData resets the rotation to the first hint. startSwitch posts mSwitchRunnable, which calls
 * switchNext. switchNext runs a ValueAnimator from 0 to 1 and feeds the fraction to the hint
 * drawer on each frame. When the animation ends it commits the next hint and posts the runnable
 * again, which keeps the loop going. Detaching stops the loop, and attaching resumes it if an
 * interval was set.
 */
package com.zaldatra.wskj.function.homepage.view.edit_hint_layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zaldatra.wskj.util.DensityUtil;

/**
 * 轮播提示词的输入框布局：输入框为空时绘制当前提示词，每隔一段时间以动画切换到下一个
 */
public class AutoHintLayout extends FrameLayout {
    //切换动画时长
    private static final long ANIM_DURATION = 500;

    private String[] mData;
    private int mCurrentIndex;
    private String mCurrentText;
    private String mNextText;
    //切换进度 0~1
    private float mProgress;
    /**
     * True only while an animation between mCurrentText and mNextText runs; dispatchDraw uses it
     * to pick the drawer over plain text, and onAnimationEnd checks it before committing.
     */
    private boolean mSwitching;
    /**
     * Delay in ms between switches; it stays 0 until startSwitch is called, so onAttachedToWindow
     * does not start a rotation nobody asked for.
     */
    private int mInterval;

    private Paint mPaint;
    private Rect mTextRect = new Rect();
    private IAutoHintDrawer mHintDrawer = new DefaultAutoHintDrawer();
    private ValueAnimator mAnimator;
    private EditText mEditText;

    /**
     * Posted with postDelayed; each finished animation posts it again, which keeps the rotation
     * going.
     */
    private Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            switchNext();
        }
    };

    public AutoHintLayout(Context context) {
        this(context, null);
    }

    public AutoHintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(DensityUtil.sp2px(context, 14));
        mPaint.setColor(Color.parseColor("#999999"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局内的输入框有内容时不显示提示词
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                mEditText = (EditText) child;
                mEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Redraws on every edit so dispatchDraw checks the text length again,
                        // hiding the hint once text is typed and showing it again when the field
                        // is cleared.
                        invalidate();
                    }
                });
                // Only the first EditText child is tracked; any later ones are ignored.
                break;
            }
        }
    }

    /**
     * Resets to the first hint and clears the switch state; a null or empty array leaves
     * mCurrentText null, so nothing is drawn. It does not post or remove the timer, so call
     * startSwitch afterwards.
     */
    public void bindData(String[] data) {
        mData = data;
        mCurrentIndex = 0;
        mCurrentText = (data != null && data.length > 0) ? data[0] : null;
        mNextText = null;
        mSwitching = false;
        mProgress = 0;
        requestLayout();
        invalidate();
    }

    /**
     * @param interval 切换间隔（毫秒）
     */
    public void startSwitch(int interval) {
        // Removing any pending run first keeps repeated calls from stacking several timers.
        removeCallbacks(mSwitchRunnable);
        // The interval is stored even when there are fewer than two hints, so a later attach
        // retries with the same delay.
        mInterval = interval;
        // 少于两条时无需切换
        if (mData == null || mData.length < 2) {
            return;
        }
        postDelayed(mSwitchRunnable, mInterval);
    }

    /**
     * 当前显示的提示词，没有数据时为null
     */
    public String getCurrentText() {
        return mCurrentText;
    }

    private void switchNext() {
        if (mData == null || mData.length < 2) {
            return;
        }
        // Wraps to the start: with three hints, index 2 moves to 0.
        final int nextIndex = (mCurrentIndex + 1) % mData.length;
        mNextText = mData[nextIndex];
        mSwitching = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress runs from 0 to 1 over ANIM_DURATION ms, and each frame redraws with the
                // new fraction.
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling also ends the animator; onDetachedFromWindow clears mSwitching before
                // cancelling, so this returns without advancing the index or rescheduling.
                if (!mSwitching) {
                    return;
                }
                mSwitching = false;
                mProgress = 0;
                // The switch is committed and progress reset before the next run is posted, so
                // each wait of mInterval starts after an animation ends.
                mCurrentIndex = nextIndex;
                mCurrentText = mNextText;
                mNextText = null;
                invalidate();
                postDelayed(mSwitchRunnable, mInterval);
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 没有子控件时按文字高度测量
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            int textHeight = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
            if (getMeasuredHeight() < textHeight) {
                setMeasuredDimension(getMeasuredWidth(), resolveSize(textHeight, heightMeasureSpec));
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The hint is drawn after the children, so it sits on top of the EditText.
        if (TextUtils.isEmpty(mCurrentText)) {
            return;
        }
        if (mEditText != null && mEditText.getText().length() > 0) {
            return;
        }
        // The left edge follows where the EditText's text starts, so the hint lines up with typed
        // text; without an EditText, this layout's padding is used.
        int left = mEditText != null ? mEditText.getLeft() + mEditText.getPaddingLeft() : getPaddingLeft();
        mTextRect.set(left, getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the text vertically: with centerY 50, ascent -30 and descent 8, the baseline is
        // 50 - (-22)/2 = 61.
        float baseLine = mTextRect.centerY() - (fm.ascent + fm.descent) / 2;

        canvas.save();
        // The clip keeps text drawn during a switch inside the padded area.
        canvas.clipRect(mTextRect);
        if (mSwitching && mNextText != null) {
            // The same x is passed for the outgoing and the incoming text; the IAutoHintDrawer in
            // use decides how progress places them.
            mHintDrawer.draw(mTextRect, left, left, baseLine, mProgress, mCurrentText, mNextText, canvas, mPaint);
        } else {
            canvas.drawText(mCurrentText, left, baseLine, mPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新显示时继续切换
        if (mInterval > 0) {
            startSwitch(mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer and any animation while detached; mSwitching is cleared before cancel,
        // so the interrupted hint stays current.
        removeCallbacks(mSwitchRunnable);
        if (mAnimator != null) {
            mSwitching = false;
            mAnimator.cancel();
        }
    }
}
