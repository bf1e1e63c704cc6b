/*
 * Shows an explanation block: a text line plus at most one attachment, chosen by the file name's
 * extension, which is a video cover, an audio player or an image. findAllView styles the text from
 * the bean and then picks the attachment. With no file name it shows only the text, or a
 * placeholder when the text is empty too. Tapping the video cover goes to an OnAnlyClickListener,
 * tapping the image opens it enlarged, and any touch-down also calls clickPlayMusic.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.imp.OnAnlyClickListener;
import com.zaldatra.wskj.function.videocustom.utils.CustomViewUtils;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.AddQQClassGroupDialog;
import com.zaldatra.wskj.util.DensityUtil;

public class CustomAnlyView extends CustomRelativeLayout {

    private TextView mTvAnly;
    private ImageView mImgImage;
    private ImageView mImgVideo;
    private RelativeLayout mRLAudio;
    private RelativeLayout mRlVideo;

    /**
     * Receives video taps; if it is unset, tapping the video cover does nothing.
     */
    private OnAnlyClickListener mOnAnlyClickListener;

    public CustomAnlyView(Context context, CustomBean customBean) {
        super(context, customBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_custom_anly;
    }

    public void setOnAnlyClickListener(OnAnlyClickListener listener) {
        this.mOnAnlyClickListener = listener;
    }

    @Override
    public void findAllView() {
        super.findAllView();

        mTvAnly = findViewById(R.id.tvAnly);
        mImgImage = findViewById(R.id.imgImage);
        mRlVideo = findViewById(R.id.rlVideo);
        mImgVideo = findViewById(R.id.imgVideo);
        mRLAudio = findViewById(R.id.rlAudio);

        CustomViewUtils.setTextViewAttribute(getContext(), mTvAnly, mCustomBean);
        int paddingBottom = 0;
        int marginBottom = 0;
        final String fileName = mCustomBean.fnm;
        // No click listeners are set on this path, since it returns before they are attached.
        if (TextUtils.isEmpty(fileName)) {
            if (TextUtils.isEmpty(mCustomBean.name)) {
                mTvAnly.setText("略");
            }
            return;
        }

        // The 5 dp gap is kept only when there is text; without text paddingBottom stays 0, so no
        // bottom margin is applied later.
        if (!TextUtils.isEmpty(mCustomBean.name)) {
            paddingBottom = DensityUtil.dp2px(getContext(), 5);
            mTvAnly.setVisibility(VISIBLE);
        } else {
            mTvAnly.setVisibility(GONE);
        }

        // Extensions match case-insensitively. A name without a dot is treated as a video: its
        // cover is loaded and mImgImage is hidden. "jpeg" is matched without a dot.
        String tempFileName = fileName.toLowerCase();
        if (!tempFileName.contains(".")) {
            ImageGlideUtil.setImage(getContext(), mImgVideo, mCustomBean.video_cover, ImageGlideUtil.TYPE_16_9);
            mImgImage.setVisibility(GONE);
            mRlVideo.setVisibility(VISIBLE);
            marginBottom = paddingBottom;
        } else if (tempFileName.endsWith(".mp3") || tempFileName.endsWith(".wav")) {
            // The audio view gets a fresh bean carrying only exec and the file name in its
            // original case; for example, "Intro.MP3" matches as "intro.mp3" but is passed on
            // unchanged.
            CustomBean customBean = new CustomBean();
            customBean.fnm = fileName;
            customBean.exec = mCustomBean.exec;
            CustomAudioView audioView = new CustomAudioView(getContext(), customBean);
            audioView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mRLAudio.addView(audioView);
            mRLAudio.setVisibility(VISIBLE);
            marginBottom = paddingBottom;
        } else if (tempFileName.endsWith(".jpg") || tempFileName.endsWith(".png")
                || tempFileName.endsWith(".gif") || tempFileName.endsWith("jpeg")) {
            // Images are aligned to the top start of their view. An extension that matches no
            // branch, such as ".pdf", shows nothing besides the text and leaves marginBottom at 0.
            mImgImage.setScaleType(ImageView.ScaleType.FIT_START);
            ImageGlideUtil.setHDImage(getContext(), mImgImage, fileName);
            mImgImage.setVisibility(VISIBLE);
            marginBottom = paddingBottom;
        }

        // Only leave a gap below the text when some content is shown
        if (marginBottom > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvAnly.getLayoutParams();
            layoutParams.bottomMargin = marginBottom;
        }

        // Listeners are attached even when these views are hidden, and the file name rather than
        // the cover is handed to the listener.
        mRlVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAnlyClickListener != null) {
                    mOnAnlyClickListener.playAnlyVideo(fileName, null);
                }
            }
        });

        // The enlarged image opens on the activity that ActivityCollector reports as topmost.
        mImgImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AddQQClassGroupDialog.imageClickBig2(ActivityCollector.GetTopActivity(), fileName, false);
            }
        });
    }

    /**
     * ACTION_DOWN calls clickPlayMusic before normal dispatch, so a touch anywhere in the block,
     * children included, triggers it, and the event is still passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickPlayMusic();
        }

        return super.dispatchTouchEvent(ev);
    }
}
