/*
 * Scroll bar item that inflates video_custom_scroll_progress and forwards translation, range and
 * the scroll listener to its ScrollBarView with id viewBar. The lookup happens in findAllView
 * during construction, so the bar is found before any setter is called.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.util.DensityUtil;

public class CustomScollProgressView extends CustomRelativeLayout {

    public CustomScollProgressView(Context context, CustomBean customBean) {
        super(context, customBean);
    }

    private ScrollBarView mScrollBarView;

    @Override
    public void findAllView() {
        super.findAllView();
        mScrollBarView = findViewById(R.id.viewBar);
    }

    /**
     * Sets both the view's translation and the bar's own record of it, keeping the two in step.
     */
    public void setViewBarTranslationY(int translationY) {
        mScrollBarView.setTranslationY(translationY);
        mScrollBarView.updateyTranslateY(translationY);
    }

    private ScrollBarView.OnScrollListener mOnScrollListener;

    public void setOnScrollListener(ScrollBarView.OnScrollListener scrollListener) {
        // The listener is also kept in a field alongside being passed to the bar.
        mOnScrollListener = scrollListener;
        if (mScrollBarView != null) {
            mScrollBarView.setOnScrollListener(scrollListener);
        }
    }

    /**
     * 设置滚动条的范围高度
     */
    public void setRangeHeight(int range) {
        if (mScrollBarView != null) {
            mScrollBarView.setRangeHeight(range);
        }
    }

    public int getBarViewHeight() {
        // A fixed 38 dp converted to pixels for the current screen density, independent of the
        // inflated layout.
        return DensityUtil.dp2px(getContext(), 38);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_custom_scroll_progress;
    }

}
