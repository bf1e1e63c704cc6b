/*
 * Shows a close control with a circular ring that counts toward the bean's selfShowTime and hides
 * itself half a second after reaching it. The ring is only set up and updated when selfShowTime is
 * positive; callers feed it through setProgress.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.util.DensityUtil;

public class CustomCloseView extends CustomRelativeLayout {
    private CircularReverseProgressBar mProgressBar;

    public CustomCloseView(Context context, CustomBean bean) {
        super(context, bean);
    }

    @Override
    public void findAllView() {
        super.findAllView();
        mProgressBar = findViewById(R.id.cpb);
        if (mCustomBean != null && mCustomBean.selfShowTime > 0) {
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setMaxProgress(mCustomBean.selfShowTime);
            mProgressBar.setReverseProgress(0.0f);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_custom_close;
    }

    public void setProgress(int progress) {
        if (mCustomBean != null && mCustomBean.selfShowTime > 0) {
            mProgressBar.setReverseProgress(progress);
            // The ring hides only when progress equals selfShowTime exactly.
            if (mCustomBean.selfShowTime == progress) {
                mProgressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check keeps the delayed hide from failing if the field is gone
                        // when it runs.
                        if (mProgressBar != null)
                            mProgressBar.setVisibility(INVISIBLE);
                    }
                }, 500);
            }
        }
    }

    /**
     * Fixed 20 dp in pixels, using the application context so it can be called without an
     * instance.
     */
    public static int getContentWidth() {
        return DensityUtil.dp2px(WSKJApplication.getContext(), 20);
    }
}
