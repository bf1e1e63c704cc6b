/*
 * Text item that, after the base init, adds a full-size NoBorderTextView styled from the bean by
 * CustomViewUtils. A click plays the item's click sound unless selfUnableClick is set, then
 * forwards to mOnClickListener when one is set.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.utils.CustomViewUtils;

public class CustomTextView extends CustomRelativeLayout {
    /**
     * Suppresses only the click sound; the forwarded click listener still runs.
     */
    public boolean selfUnableClick;

    public CustomTextView(Context context, CustomBean customBean) {
        super(context, customBean);

    }

    @Override
    public void init() {
        super.init();
        // Added after super.init, so it sits above the background image and any inflated content.
        NoBorderTextView textView = new NoBorderTextView(getContext());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        CustomViewUtils.setTextViewAttribute(getContext(), textView, mCustomBean);
        addView(textView);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selfUnableClick) {
                    clickPlayMusic();
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

}
