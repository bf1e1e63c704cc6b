/*
 * Tip popup that inflates custom_tip_view and is made focusable and clickable, so it consumes
 * touches on its area. Its close image calls OnCloseListener.closeTip. Removing the tip is left to
 * that listener; with none set, the click does nothing.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;

public class CustomTipView extends CustomRelativeLayout {

    public CustomTipView(Context context, CustomBean customBean) {
        super(context, customBean);
        setFocusable(true);
        setClickable(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_tip_view;
    }


    private OnCloseListener mOnCloseListener;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    public interface OnCloseListener {
        void closeTip();
    }

    @Override
    public void findAllView() {
        super.findAllView();
        // Wired during construction; the listener can be set later because it is read only when
        // the click happens.
        findViewById(R.id.imgClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseListener != null) {
                    mOnCloseListener.closeTip();
                }
            }
        });
    }
}
