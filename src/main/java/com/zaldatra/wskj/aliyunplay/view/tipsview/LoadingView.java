/*
 * A centered vertical overlay with a spinner and a white percent line beneath it. The two update
 * methods share one text view and differ only in the label prefix, so the last call wins.
 * setGrayLoading changes only the text color.
 */
package com.zaldatra.wskj.aliyunplay.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中提示：转圈加百分比文字。视频加载显示“正在加载”，讲义/文件下载显示“正在下载”。
 */
public class LoadingView extends LinearLayout {

    private ProgressBar mProgressBar;
    private TextView mPercentText;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The spinner is indeterminate; the shown percent is only the text that callers set.
     */
    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(getContext());
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mPercentText = new TextView(getContext());
        mPercentText.setTextColor(Color.WHITE);
        mPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mPercentText.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // An 8dp gap between spinner and text, for example 16px at density 2.0.
        params.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(mPercentText, params);
    }

    /**
     * 视频加载进度
     */
    public void updateLoadingPercent(int percent) {
        mPercentText.setText("正在加载 " + percent + "%");
    }

    /**
     * 讲义、文件下载进度
     */
    public void updateLoadingLecturePercent(int percent) {
        mPercentText.setText("正在下载 " + percent + "%");
    }

    /**
     * 浅色页面上使用的灰色样式
     */
    public void setGrayLoading() {
        mPercentText.setTextColor(Color.GRAY);
    }
}
