// Stand-in for com.wx.goodview.GoodView (not served): a short text ("+1", "收藏成功") that floats up
// from a view and fades out, shown in a PopupWindow.
package com.wx.goodview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the text in an untouchable popup above the anchor's centre, then over 800 ms moves it up
 * through the popup while fading it out and dismisses the popup at the end. Only the text, colour
 * and size can be set here; the rise distance and the duration are fixed, and there is no image
 * option, unlike the library's view.
 */
public class GoodView extends PopupWindow {

    private static final int DURATION = 800;
    /** How far the text rises, in dp. */
    private static final int DISTANCE = 60;

    private final Context mContext;
    private final TextView mTextView;

    public GoodView(Context context) {
        super(context);
        mContext = context;
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.RED);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setText("+1");
        setContentView(mTextView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(dp(DISTANCE) + dp(30));
        setBackgroundDrawable(null);
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
    }

    /** Text, colour and size in sp. */
    public void setTextInfo(String text, int textColor, int textSize) {
        mTextView.setText(text);
        mTextView.setTextColor(textColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void show(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        mTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mTextView.getMeasuredWidth();
        setWidth(width);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + anchor.getWidth() / 2 - width / 2;
        int y = location[1] - getHeight() + anchor.getHeight() / 2;
        mTextView.setTranslationY(0);
        mTextView.setAlpha(1f);
        if (isShowing()) {
            dismiss();
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        float start = getHeight() - mTextView.getMeasuredHeight();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(mTextView, "translationY", start / 2, -start / 2),
                ObjectAnimator.ofFloat(mTextView, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        set.start();
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
