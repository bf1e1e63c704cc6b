/*
 * Builds a horizontal form row in code: a red "*" marker, a title and a borderless input that
 * takes the remaining width. The setters write straight to these three child views. After
 * setEditEnable(false) the input is no longer focusable, and only then does a click on the input
 * reach the registered EditClickLister.
 */
package com.wx.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.util.EditInputFilterUtil;

/**
 * 表单输入行：必填标记"*"、标题和输入框。
 * 输入框不可编辑时点击整行回调 EditClickLister(如弹出日期选择)。
 */
public class CustomEditInfoView extends LinearLayout {

    /**
     * 不可编辑时点击输入框回调
     */
    public interface EditClickLister {
        void editClick();
    }

    private TextView mTvMust;
    private TextView mTvTip;
    private EditText mEtContent;
    private EditClickLister mEditClickLister;

    public CustomEditInfoView(Context context) {
        this(context, null);
    }

    public CustomEditInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEditInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts dp to pixels and truncates, e.g. 10dp at density 2.625 is 26.25, giving 26 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));

        mTvMust = new TextView(getContext());
        mTvMust.setText("*");
        mTvMust.setTextColor(Color.RED);
        mTvMust.setTextSize(14);
        addView(mTvMust, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvTip = new TextView(getContext());
        mTvTip.setTextColor(Color.parseColor("#3D3D3D"));
        mTvTip.setTextSize(14);
        addView(mTvTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEtContent = new EditText(getContext());
        mEtContent.setBackground(null);
        mEtContent.setTextColor(Color.parseColor("#3D3D3D"));
        mEtContent.setHintTextColor(Color.parseColor("#999999"));
        mEtContent.setTextSize(14);
        mEtContent.setPadding(dp(10), dp(10), 0, dp(10));
        // Only the emoji filter is set here; setEditMaxLimit later replaces this whole array.
        mEtContent.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(getContext())});
        mEtContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the input is focusable the tap goes to editing and nothing is called; with
                // no listener set the click does nothing either.
                if (!mEtContent.isFocusable() && mEditClickLister != null) {
                    mEditClickLister.editClick();
                }
            }
        });
        // Width 0 with weight 1 makes the input fill whatever width the star and title leave.
        addView(mEtContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * 是否必填(显示"*")
     */
    public void isMust(boolean must) {
        // INVISIBLE rather than GONE keeps the star's space, so titles of required and optional
        // rows stay aligned.
        mTvMust.setVisibility(must ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTipText(String tip) {
        mTvTip.setText(tip);
    }

    public String getTipText() {
        return mTvTip.getText().toString();
    }

    public void setEditHint(String hint) {
        mEtContent.setHint(hint);
    }

    public void setEditText(String text) {
        mEtContent.setText(text);
        // Puts the cursor after the set text so typing appends; skipped for empty text and for a
        // non-editable field.
        if (!TextUtils.isEmpty(text) && mEtContent.isFocusable()) {
            mEtContent.setSelection(mEtContent.getText().length());
        }
    }

    /**
     * 输入内容(去掉首尾空格)
     */
    public String getEditText() {
        // For example "  abc " gives "abc"; input of only spaces gives an empty string.
        return mEtContent.getText().toString().trim();
    }

    /**
     * 设置输入框是否可编辑，不可编辑时点击回调 EditClickLister
     */
    public void setEditEnable(boolean enable) {
        // The three flags change together; once focus is off the click listener from init takes
        // over the tap.
        mEtContent.setFocusable(enable);
        mEtContent.setFocusableInTouchMode(enable);
        mEtContent.setCursorVisible(enable);
    }

    /**
     * 最多输入字数
     */
    public void setEditMaxLimit(int max) {
        // Replaces the filter array, keeping the emoji filter and adding a length cap; a later
        // call replaces the cap rather than adding a second one.
        mEtContent.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(getContext()), new InputFilter.LengthFilter(max)});
    }

    public void setEditClickLister(EditClickLister editClickLister) {
        mEditClickLister = editClickLister;
    }
}
