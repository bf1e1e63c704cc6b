/*
 * Plays a preview of a custom-teaching video inside the Aliyun player base activity. skipToCurrent
 * stores a VideoCustomPreviewBean under the extra key "data", and onCreate reads it back, locks
 * the player to full landscape and starts playback from the bean's avid and title. When hd_open is
 * anything but "0", including null, setHdId is also called with series_id.
 */
package com.zaldatra.wskj.function.videocustom.activity;

import android.content.Context;
import android.os.Bundle;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseAliyunPlayActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.videocustom.bean.VideoCustomPreviewBean;
import com.zaldatra.wskj.util.StatusBarUtil;

/**
 * for: 自定义教学——视频预览
 */
public class VideoCustomPreviewActivity extends BaseAliyunPlayActivity {
    private VideoCustomPreviewBean mPreviewBean;

    @Override
    public int getContenViewLayoutId() {
        return R.layout.activity_video_custom_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent status bar is applied only when isStrangePhone returns false.
        if (!isStrangePhone()) {
            StatusBarUtil.transparencyBar(this);
        }
        mAliyunVodPlayerView.lockFullLandscape(true);
        // The intent must carry a VideoCustomPreviewBean under "data"; a missing extra makes the
        // next line throw a NullPointerException.
        mPreviewBean = (VideoCustomPreviewBean) getIntent().getSerializableExtra("data");
        playVideo(mPreviewBean.avid, 0, null, mPreviewBean.title);
        if (!"0".equals(mPreviewBean.hd_open))
            setHdId(mPreviewBean.series_id, true);
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    public boolean setIsShowTop() {
        return true;
    }

    public static void skipToCurrent(Context context, VideoCustomPreviewBean bean) {
        BQActivitySkipUtil.skip(context, "data", bean, VideoCustomPreviewActivity.class);
    }
}
