/*
 * Shows the picture named by the bean's fnm, stretched to fill this view, and opens an enlarged
 * preview when tapped. init loads the image through the Glide helper, choosing the variant that
 * skips the memory cache when the bean's selfSkipMemoryCache flag is set. It then adds the
 * ImageView and attaches its click handler.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.AddQQClassGroupDialog;

public class CustomImageView extends CustomRelativeLayout {

    private ImageView mImageView;

    public CustomImageView(Context context, CustomBean customBean) {
        super(context, customBean);
    }

    //====================================================================================================
    //==========================================初始化==================================================
    //====================================================================================================
    @Override
    public void init() {
        super.init();

        mImageView = new ImageView(getContext());
        // -1 is MATCH_PARENT, so the image covers the whole view in both directions.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        mImageView.setLayoutParams(layoutParams);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);//图片铺满显示
        if (mCustomBean.selfSkipMemoryCache) {
            ImageGlideUtil.setHDImageSkipMemoryCache(getContext(), mImageView, mCustomBean.fnm);//setImage
        } else {
            ImageGlideUtil.setHDImage(getContext(), mImageView, mCustomBean.fnm);//setImage
        }
        addView(mImageView);
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPlayMusic();//点击音效
                // The click sound plays on every tap, but the preview opens on the top activity
                // only when fnm is non-empty.
                if (!TextUtils.isEmpty(mCustomBean.fnm)) {
                    AddQQClassGroupDialog.imageClickBig2(ActivityCollector.GetTopActivity(), mCustomBean.fnm, false);
                }
            }
        });
    }

    /**
     * Returns false; the ImageView added in init is the only image this view shows.
     */
    @Override
    public boolean hasBackgroundImageView() {
        return false;
    }
}
