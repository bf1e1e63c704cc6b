/*
 * Shows a numeric keypad in a PopupWindow at the bottom of parentView's window and edits the bound
 * EditText directly through its Editable at the selection. The popup is not focusable and needs no
 * input method, so the EditText keeps focus and cursor while keys are tapped. show scrolls
 * parentView up when the field would sit under the keypad, and dismiss scrolls it back to 0.
 * releaseResources drops the references, after which show and key taps do nothing.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数字键盘弹窗：代替系统软键盘为 EditText 输入数字。
 * 显示在 parentView 所在窗口底部，输入框被遮挡时把 parentView 上移，关闭后复原；
 * 点击"完成"回调 FinishListener(未设置时直接关闭)。
 */
public class KeyboardPopupWindow extends PopupWindow {

    /**
     * 点击完成
     */
    public interface FinishListener {
        void finish();
    }

    /**
     * Label of the delete key; onKeyClick tells it apart from digits by this exact string.
     */
    private static final String KEY_DELETE = "删除";
    private static final String KEY_POINT = ".";

    private Context mContext;
    private View mParentView;
    private EditText mEditText;
    /**
     * 数字键是否随机排列
     */
    private boolean mIsRandomSort;
    /**
     * 是否显示小数点键
     */
    private boolean mShowPoint;
    private FinishListener mFinishListener;
    private LinearLayout mKeyboardView;

    public KeyboardPopupWindow(Context context, View parentView, EditText editText, boolean isRandomSort, boolean showPoint) {
        super(context);
        mContext = context;
        mParentView = parentView;
        mEditText = editText;
        mIsRandomSort = isRandomSort;
        mShowPoint = showPoint;
        initView();
        setContentView(mKeyboardView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D1D5DB")));
        // Not focusable, so tapping keys does not take focus from the EditText; outside touches
        // stay off until refreshKeyboardOutSideTouchable enables them.
        setFocusable(false);
        setOutsideTouchable(false);
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private void initView() {
        mKeyboardView = new LinearLayout(mContext);
        mKeyboardView.setOrientation(LinearLayout.VERTICAL);
        mKeyboardView.setPadding(dp(4), 0, dp(4), dp(4));

        //顶部"完成"
        TextView tvFinish = new TextView(mContext);
        tvFinish.setText("完成");
        tvFinish.setTextSize(16);
        tvFinish.setTextColor(Color.parseColor("#1F8FFF"));
        tvFinish.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        tvFinish.setPadding(dp(15), 0, dp(15), 0);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFinishListener != null) {
                    mFinishListener.finish();
                } else {
                    dismiss();
                }
            }
        });
        mKeyboardView.addView(tvFinish, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        List<String> numbers = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            numbers.add(String.valueOf(i));
        }
        numbers.add("0");
        if (mIsRandomSort) {
            Collections.shuffle(numbers);
        }
        // Grid order is nine digits in three rows, then the point or a blank, the tenth digit, and
        // delete; unshuffled with the point shown this gives 1-9, then '.', 0, delete.
        List<String> keys = new ArrayList<>(numbers.subList(0, 9));
        keys.add(mShowPoint ? KEY_POINT : "");
        keys.add(numbers.get(9));
        keys.add(KEY_DELETE);

        // Four rows of three, indexed row * 3 + col into the twelve keys.
        for (int row = 0; row < 4; row++) {
            LinearLayout rowLayout = new LinearLayout(mContext);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                rowLayout.addView(createKey(keys.get(row * 3 + col)));
            }
            mKeyboardView.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }
    }

    private View createKey(final String key) {
        TextView tvKey = new TextView(mContext);
        tvKey.setText(key);
        tvKey.setTextSize(20);
        tvKey.setTextColor(Color.BLACK);
        tvKey.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits each row into three equal columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.setMargins(dp(3), dp(3), dp(3), dp(3));
        tvKey.setLayoutParams(params);
        // A blank key keeps its cell in the grid but has no background and no click handler.
        if (key.isEmpty()) {
            return tvKey;
        }
        tvKey.setBackgroundColor(Color.WHITE);
        tvKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyClick(key);
            }
        });
        return tvKey;
    }

    private void onKeyClick(String key) {
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        // Selection is -1 when the field has none, so it is clamped to 0 and input goes to the
        // start.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        if (KEY_DELETE.equals(key)) {
            // A selected range is deleted whole in either direction; otherwise the char before the
            // cursor goes, and nothing happens at position 0.
            if (start != end) {
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            // Only one point may exist in the whole text: with '1.5' another point is ignored
            // wherever the cursor is.
            if (KEY_POINT.equals(key) && editable.toString().contains(KEY_POINT)) {
                return;
            }
            // Replaces the selection, or inserts when start equals end: '12' with the cursor at
            // the end becomes '123' on key 3.
            editable.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setFinishListener(FinishListener finishListener) {
        mFinishListener = finishListener;
    }

    /**
     * 显示键盘，输入框被遮挡时上移 parentView
     */
    public void show() {
        // A view without a window token is not attached, and showAtLocation needs one.
        if (mParentView == null || mParentView.getWindowToken() == null) {
            return;
        }
        if (!isShowing()) {
            showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        }
        if (mEditText != null) {
            // The keypad may not be laid out yet, so it is measured here at parentView's width
            // with free height to learn its height.
            mKeyboardView.measure(View.MeasureSpec.makeMeasureSpec(mParentView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int keyboardTop = mParentView.getHeight() - mKeyboardView.getMeasuredHeight();
            Rect rect = new Rect();
            mEditText.getGlobalVisibleRect(rect);
            // Adding the current scrollY undoes an earlier shift, so repeated calls work from the
            // unscrolled position. With parent height 1000 and keypad 250, keyboardTop is 750; an
            // edit bottom of 900 scrolls parentView to 150.
            int editBottom = rect.bottom + mParentView.getScrollY();
            if (editBottom > keyboardTop) {
                mParentView.scrollTo(0, editBottom - keyboardTop);
            }
        }
    }

    /**
     * 输入框焦点变化时调用：失去焦点时允许点击外部关闭键盘
     *
     * @param isTouchable 是否允许外部点击
     */
    public void refreshKeyboardOutSideTouchable(boolean isTouchable) {
        // update() applies the changed flag to a popup that is already showing.
        setOutsideTouchable(isTouchable);
        if (isShowing()) {
            update();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mParentView != null) {
            // Resets the shift made by show, whichever way the popup is closed.
            mParentView.scrollTo(0, 0);
        }
    }

    /**
     * 释放资源(页面销毁时调用)
     */
    public void releaseResources() {
        if (isShowing()) {
            dismiss();
        }
        mFinishListener = null;
        mEditText = null;
        mParentView = null;
    }
}
