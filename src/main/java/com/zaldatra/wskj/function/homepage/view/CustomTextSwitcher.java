/*
 * Cycles a TextSwitcher through a bound string array on a timer, showing each entry in a
 * single-line, end-ellipsized TextView. Callers bind data, may set animations, then call
 * startSwitch, after which a Handler message shows the next string and reposts itself every
 * mTimeInterval. Detaching drops the pending message but leaves mSwitching true, so reattaching
 * resumes the cycle one interval later.
 */
package com.zaldatra.wskj.function.homepage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;

public class CustomTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory{

    private Context mContext;

    private float mTextSize;

    private int mTextColor;

    private String[] mData;

    private final int DEFAULT_TIME_SWITCH_INTERVAL = 3000;

    private int mTimeInterval = DEFAULT_TIME_SWITCH_INTERVAL;

    private int mCurrentIndex = 0;

    private int mCurrentRealIndex;

    private boolean mSwitching;

    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        obtainAttributes(context, attrs);
        // setFactory builds the child TextViews at once through makeView, so the size and colour
        // read just above must already be set.
        setFactory(this);

    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextSwitcher);
        if (typedArray == null) {
            mTextSize = DensityUtil.sp2px(context, 14);
            mTextColor = Color.parseColor("#333333");

            return;
        }

        // Values are read by position in the CustomTextSwitcher styleable; missing ones fall back
        // to 14sp, #333333 and 3000 ms, matching the fallback used when no array is returned.
        mTextSize = typedArray.getDimension(2, DensityUtil.sp2px(context, 14));
        mTextColor = typedArray.getColor(1, Color.parseColor("#333333"));
        mTimeInterval = typedArray.getInteger(0, DEFAULT_TIME_SWITCH_INTERVAL);

        typedArray.recycle();

    }

    public CustomTextSwitcher setInAnimation(int resourceID) {
        Animation in = AnimationUtils.loadAnimation(mContext, resourceID);
        setInAnimation(in);

        return this;
    }

    public CustomTextSwitcher setOutAnimation(int resourceID) {
        Animation out = AnimationUtils.loadAnimation(mContext, resourceID);
        setOutAnimation(out);

        return this;
    }

    public CustomTextSwitcher bindData(String[] data) {
        mData = data;
        return this;
    }

    public void startSwitch(int interval) {
        // Dropping any queued tick first keeps a repeated call from running two overlapping
        // cycles.
        mSwitchHandler.removeMessages(0);

        mTimeInterval = interval;

        if (mData == null || mData.length == 0)
            throw new RuntimeException("data is empty");

        mSwitching = true;
        mSwitchHandler.sendEmptyMessage(0);
    }

    private Handler mSwitchHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Wraps the growing counter onto the array, e.g. with three strings a counter of 4
            // shows index 1.
            int index = mCurrentIndex % mData.length;

            mCurrentRealIndex = index;
            mCurrentIndex++;

            setText(mData[index]);

            // Reposting after each tick keeps the loop going until removeMessages(0) clears it.
            sendEmptyMessageDelayed(0, mTimeInterval);
        }
    };

    @Override
    public View makeView() {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);//mTextSize 是直接写在attr文件里的
        textView.setTextColor(mTextColor);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check avoids queuing a second tick while one is still pending.
        if (mSwitching && !mSwitchHandler.hasMessages(0)) {
            mSwitchHandler.sendEmptyMessageDelayed(0, mTimeInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mSwitchHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * Index of the string most recently set; 0 before the first tick.
     */
    public int getCurrent() {
        return mCurrentRealIndex;
    }

}
