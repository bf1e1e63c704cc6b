/*
 * Video preview item that shows a full-size cover image and, when fnm is a video id rather than a
 * URL, a centred play icon. hasBackgroundImageView returns false, so the base class adds no
 * background image. A click on the cover plays the click sound and is forwarded only for video-id
 * items with a listener set.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;

public class CustomVideoShowView extends CustomRelativeLayout {
    public CustomVideoShowView(Context context, CustomBean customBean) {
        super(context, customBean);
    }

    private ImageView mImageView;
    private String mAvid = "c93d17f2e36b435c86458d8547e43e2f";

    @Override
    public void init() {
        super.init();
        mImageView = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(layoutParams);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //优先detail 的图片代替
        if (!TextUtils.isEmpty(mCustomBean.video_cover)) {
            ImageGlideUtil.setHDImage(getContext(), mImageView, mCustomBean.video_cover);
        } else {
            if (!TextUtils.isEmpty(mCustomBean.fnm) && !fnmIsVideoAvid()) {
                ImageGlideUtil.setHDImage(getContext(), mImageView, mCustomBean.fnm);
            }
        }
        addView(mImageView);
        if (fnmIsVideoAvid()) {
            // The icon side is the scaled height times 14 / 50.5. For example, height 202 at scale
            // 1.0 gives 202 * 14 / 50.5 = 56 pixels.
            int selfWidthTip = (int) (mCustomBean.height * mCustomBean.scale * 14d / 50.5);
            ImageView tipView = new ImageView(getContext());
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    selfWidthTip,
                    selfWidthTip);
            // A square centred in this layout, drawn over the cover because it is added after it.
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            tipView.setLayoutParams(layoutParams2);
            tipView.setImageResource(R.mipmap.icon_video_play_label);
            addView(tipView);
        }

        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // Both a listener and a video-id fnm are needed. The sound starts before the
                    // listener runs.
                    if (fnmIsVideoAvid()) {
                        clickPlayMusic();
                        mOnClickListener.onClick(v);
                    }
                }

            }
        });
    }

    private boolean fnmIsVideoAvid() {
        // Any non-empty fnm without the substring "http" counts as a video id. For example,
        // "abc123" is true and an https URL is false.
        return !TextUtils.isEmpty(mCustomBean.fnm) && !mCustomBean.fnm.contains("http");
    }

    @Override
    public boolean hasBackgroundImageView() {
        return false;
    }
}
