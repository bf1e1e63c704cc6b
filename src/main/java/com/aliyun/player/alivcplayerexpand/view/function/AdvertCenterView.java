/*
 * Overlay that shows one advertisement image over the player and sizes it for small or larger
 * screen modes. Setup inflates the layout and wires two clicks: the close button hides the ad
 * container, and taps on the image go to the registered listener. setAdertShow loads the image and
 * records that an ad exists. setAdvertVisible changes visibility only while that record is set,
 * and setAdertGone clears it. Size is recomputed from the stored mode whenever the mode changes or
 * the ad is made visible.
 */
package com.aliyun.player.alivcplayerexpand.view.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.alivcplayerexpand.R;
import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;

/**
 * 启播中心广告 （播放器）
 */
public class AdvertCenterView extends RelativeLayout {

    private RelativeLayout mRlAdvert;
    private ImageView mImgAdvert;
    private ImageView mImgAdvertClose;

    /**
     * Set by setAdertShow and cleared by setAdertGone; while false, setAdvertVisible does nothing.
     */
    private boolean mHasAdvert;
    private OnAdertClickListener mOnAdertClickListener;
    /**
     * Starts as Small so sizing uses the small dimensions until setOrientaion is first called.
     */
    private AliyunScreenMode mAliyunScreenMode = AliyunScreenMode.Small;

    public AdvertCenterView(Context context) {
        super(context);
        init();
    }

    public AdvertCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvertCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_center_advert, this, true);
        findAllViews();
    }

    private void findAllViews() {
        mRlAdvert = findViewById(R.id.rlAdvert);
        mImgAdvert = findViewById(R.id.imgAdvert);
        mImgAdvertClose = findViewById(R.id.imgAdvertClose);
        mImgAdvertClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the container and leaves mHasAdvert true, so a later
                // setAdvertVisible(VISIBLE) shows the ad again.
                mRlAdvert.setVisibility(GONE);
            }
        });
        mImgAdvert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are dropped when no listener is registered.
                if (mOnAdertClickListener != null) {
                    mOnAdertClickListener.clickVideo();
                }

            }
        });
    }

    public void setOrientaion(AliyunScreenMode mode) {
        mAliyunScreenMode = mode;
        setOrientaionSize();
    }

    /**
     * Edits the container's existing layout params: 219x90 dp in Small mode, otherwise 1.5 times
     * the pixel values, truncated. At a density of 2 that gives 438x180 px small and 657x270 px
     * otherwise.
     */
    private void setOrientaionSize() {
        ViewGroup.LayoutParams layoutParams = mRlAdvert.getLayoutParams();
        int smallHeight = DensityUtil.dip2px(getContext(), 90);
        int smallWidth = DensityUtil.dip2px(getContext(), 219);
        if (mAliyunScreenMode == AliyunScreenMode.Small) {
            layoutParams.height = smallHeight;
            layoutParams.width = smallWidth;
        } else {
            layoutParams.height = (int) (smallHeight * 1.5);
            layoutParams.width = (int) (smallWidth * 1.5);
        }
    }
    public void setAdertShow( String advertImg) {
        if (!TextUtils.isEmpty(advertImg)) {
            // 第一步加载默认广告图片
            ImageLoaderImpl imageLoader = new ImageLoaderImpl();
            imageLoader.loadImage(getContext(), R.mipmap.icon_default_center_advert,
                    new ImageLoaderOptions.Builder()
                            .crossFade()
                            .centerCrop()
                            .error(R.mipmap.icon_default_center_advert)
                            .build()).into(mImgAdvert);
            // 第二部进行image加载
            ImageLoaderImpl imageLoader2 = new ImageLoaderImpl();
            imageLoader2.loadImage(getContext(), advertImg,
                    new ImageLoaderOptions.Builder()
                            .crossFade()
                            .centerCrop()
                            .error(R.mipmap.icon_default_center_advert)
                            .build()).into(mImgAdvert);
        }
        // The flag is set even for an empty image string, in which case no image is loaded.
        mHasAdvert = true;
    }
    public void setAdertGone() {
        mRlAdvert.setVisibility(GONE);
        mHasAdvert = false;
    }
    public void setAdvertVisible(int visibility) {
        if (mHasAdvert) {
            // Size is reapplied before showing so it matches the current screen mode.
            if (visibility == VISIBLE) {
                setOrientaionSize();
            }
            mRlAdvert.setVisibility(visibility);
        }
    }

    public void setOnAdertClickListener(OnAdertClickListener onAdertClickListener) {
        mOnAdertClickListener = onAdertClickListener;
    }

    /**
     * Receives taps on the ad image.
     */
    public interface OnAdertClickListener {

        void clickVideo();
    }
}
