/*
 * A video advert overlay that inflates its own layout, then holds a container with an advert image
 * and a close button. Clicking the image forwards to an optional listener, and clicking close
 * hides the container. setAdertShow loads the image and marks an advert as present.
 * setAdvertVisible acts only while one is present, resizing the container for the current screen
 * mode before showing it. setAdertGone hides the container and clears that mark.
 */
package com.zaldatra.wskj.aliyunplay.view.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.widget.AliyunScreenMode;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.util.DensityUtil;

public class AdvertView extends RelativeLayout{

    private RelativeLayout mRlAdvert;
    private ImageView mImgAdvert;
    private ImageView mImgAdvertClose;
    /**
     * Starts as Small, so sizing before any setOrientaion call uses the base size.
     */
    private AliyunScreenMode mAliyunScreenMode = AliyunScreenMode.Small;
    /**
     * Set by setAdertShow and cleared by setAdertGone; while it is false, setAdvertVisible ignores
     * every call.
     */
    private boolean mHasAdvert;

    private OnAdertClickListener mOnAdertClickListener;

    public interface OnAdertClickListener{
        public void clickVideo();
    }

    public AdvertView(Context context) {
        super(context);
        init();
    }

    public AdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Children are attached to this view, and findAllViews must run after this, because it
        // looks them up here.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_advert, this, true);
        findAllViews();
    }

    private void findAllViews(){
        mRlAdvert = (RelativeLayout) findViewById(R.id.rlAdvert);
        mImgAdvert = (ImageView) findViewById(R.id.imgAdvert);
        mImgAdvertClose = (ImageView) findViewById(R.id.imgAdvertClose);

        mImgAdvertClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the container is hidden and mHasAdvert stays true, so a later
                // setAdvertVisible(View.VISIBLE) shows the advert again.
                mRlAdvert.setVisibility(View.GONE);
            }
        });
        mImgAdvert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAdertClickListener != null){
                    mOnAdertClickListener.clickVideo();
                }
            }
        });
    }

    public void setOrientaion(AliyunScreenMode aliyunScreenMode) {
        mAliyunScreenMode = aliyunScreenMode;
        setOrientaionSize();
    }

    /**
     * Edits the container's existing layout params in place: the base size is 219 by 90 dp, scaled
     * by 1.5 outside Small mode, so a converted height of 90 pixels becomes (int)(90 * 1.5) = 135.
     */
    private void setOrientaionSize(){
        ViewGroup.LayoutParams layoutParams = mRlAdvert.getLayoutParams();

        int height = DensityUtil.dp2px(getContext(), 90);
        int width = DensityUtil.dp2px(getContext(), 219);
        if (mAliyunScreenMode == AliyunScreenMode.Small) {
            layoutParams.height = height;
            layoutParams.width = width;
        } else {
            layoutParams.height = (int) (height * 1.5);
            layoutParams.width = (int) (width * 1.5);
        }
    }

    /**
     * A null or empty URL loads the bundled default image instead; either way the advert counts as
     * present, but visibility is left unchanged here.
     */
    public void setAdertShow(String img_url) {
        if (TextUtils.isEmpty(img_url)){
            ImageGlideUtil.setDefaultImage(getContext(),
                    mImgAdvert, R.mipmap.icon_video_default_advert);
        }else {
            ImageGlideUtil.setDefaultImage(getContext(),
                    mImgAdvert, img_url);
        }
        mHasAdvert = true;
    }

    public void setAdertGone(){
        mRlAdvert.setVisibility(View.GONE);
        mHasAdvert = false;
    }

    public void setOnAdertClickListener(OnAdertClickListener onAdertClickListener){
        mOnAdertClickListener = onAdertClickListener;
    }

    /**
     * Resizes for the current screen mode only when the requested value is View.VISIBLE, then
     * applies that value to the container.
     */
    public void setAdvertVisible(int visibility) {
        if (mHasAdvert){
            if (visibility == View.VISIBLE){
                setOrientaionSize();
            }
            mRlAdvert.setVisibility(visibility);
        }
    }
}
