/*
 * Compound view that inflates two CusWheelView wheels plus top and bottom shade overlays, and
 * fills the wheels from two lists of the same length. Each wheel has its own touch turned off
 * through setIsTouchEnable(false), and this container's onTouchEvent forwards every event to both
 * wheels so one gesture drives them together. Only the second wheel reports value changes to the
 * caller's listener.
 */
package com.zaldatra.wskj.function.just_vocabulary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

public class WheelTwosView extends RelativeLayout {
    private CusWheelView mWheelview1, mWheelview2;
    private View mViewShadeTop, mViewShadeBottom;

    public WheelTwosView(Context context) {
        super(context);
        init();
    }

    public WheelTwosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelTwosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the layout to this view, so findAllViews can look up the wheels and shades
        // right after inflating.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_wheeltosview, this, true);

        findAllViews();
    }

    private void findAllViews() {
        mWheelview1 = (CusWheelView) findViewById(R.id.wheelview);
        mWheelview2 = (CusWheelView) findViewById(R.id.wheelview2);
        mViewShadeTop = findViewById(R.id.viewShadeTop);
        mViewShadeBottom = findViewById(R.id.viewShadeBottom);
    }

    public void setData(List<String> kindList, List<String> dateList, CusWheelView.OnValueChangeListener mOnValueChangeListener) {

        // Both lists must be non-null and of equal size, so each row of the first wheel matches a
        // row of the second. Otherwise only a toast is shown and neither wheel is set up.
        if (kindList != null && dateList != null && kindList.size() == dateList.size()) {
            mWheelview1.setDisplayedValues(kindList.toArray(new String[]{}));
            // Values run from 1 to the list size, so value n shows list entry n - 1.
            mWheelview1.setMinValue(1);
            mWheelview1.setMaxValue(kindList.size());
            mWheelview1.setIsTouchEnable(false);
            mWheelview2.setDisplayedValues(dateList.toArray(new String[]{}));
            mWheelview2.setMinValue(1);
            mWheelview2.setMaxValue(dateList.size());
            mWheelview2.setIsTouchEnable(false);
            mWheelview2.setOnValueChangedListener(mOnValueChangeListener);
            // With more than 3 entries, the shades appear and both wheels start on value 3, the
            // third entry. With 3 or fewer entries, the shades are hidden and no starting value is
            // set here.
            if (kindList.size() > 3) {
                mViewShadeTop.setVisibility(View.VISIBLE);
                mViewShadeBottom.setVisibility(View.VISIBLE);
                mWheelview1.setValue(3);
                mWheelview2.setValue(3);
                // The listener is called directly with old value 0 and new value 3, so the caller
                // learns the starting selection without any scroll.
                mOnValueChangeListener.onValueChange(mWheelview2, 0, 3);
            } else {
                mViewShadeTop.setVisibility(View.GONE);
                mViewShadeBottom.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showLong(getContext(), "数据错误");
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mWheelview1.onTouchEventCus(event);
        mWheelview2.onTouchEventCus(event);
        // Returning true consumes the whole gesture, so this view keeps getting the move and up
        // events it forwards to the wheels.
        return true;
    }
}
