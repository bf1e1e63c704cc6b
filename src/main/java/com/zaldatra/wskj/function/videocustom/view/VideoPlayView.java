/*
 * Shows a translucent overlay holding an Aliyun VOD player, first placed in the rectangle that the
 * CustomBean describes. init registers the view with CustomVideoUtils, builds and configures the
 * player, and starts the bean's video from the STS credentials in GlobalPlayerConfig. The
 * OnHDVideoScreenChangeListener callbacks switch the rlVideoPlay container between that rectangle
 * and full size. They also move the close button from just outside the video's top-right corner to
 * inside it. Detaching from the window releases the player and unregisters the view, and the close
 * button triggers that by removing the view from its parent.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.VidPlayerConfigGen;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.view.function.AdvertCenterBean;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.VidSts;
import com.aliyun.svideo.common.utils.FileUtils;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.utils.VideoAdvSkipUtils;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.imp.OnCTRClickListener;
import com.zaldatra.wskj.function.videocustom.imp.OnHDVideoScreenChangeListener;
import com.zaldatra.wskj.function.videocustom.utils.CustomVideoUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : 播放视频
 */
public class VideoPlayView extends CustomRelativeLayout implements OnHDVideoScreenChangeListener {

    private RelativeLayout mRLVideo;
    /**
     * Public and nulled by releaseVideo; onResume, onStop and playVideo use it without a null
     * check.
     */
    public CustomAliyunVodPlayerView mAliyunVodPlayerView;

    private OnCTRClickListener mOnCTRClickListener;

    private ImageView mImgClose;

    public VideoPlayView(Context context, CustomBean customBean) {
        super(context, customBean);
        // Translucent black backdrop behind the video rectangle.
        setBackgroundColor(Color.parseColor("#66000000"));
    }

    @Override
    public void findAllView() {
        super.findAllView();
        mRLVideo = findViewById(R.id.rlVideoPlay);
        // Applies the bean's rectangle before init adds the player into mRLVideo, which must
        // already be found here.
        smallScreen();
    }

    @Override
    public void init() {
        super.init();
        CustomVideoUtils.getInstance().addVideoView(this);
        mAliyunVodPlayerView = new CustomAliyunVodPlayerView(getContext());
        mAliyunVodPlayerView.mIsSelfScreemChange = true;
        mAliyunVodPlayerView.setControllViewTopVisible(View.GONE);
        mImgClose = new ImageView(getContext());
        mImgClose.setImageResource(R.mipmap.icon_custom_action_close);
        // The 12dp padding enlarges the tap area around the close icon and is part of both margin
        // calculations.
        int padding = DensityUtil.dp2px(getContext(), 12);
        mImgClose.setPadding(padding, padding, padding, padding);
        int closeImageWidth = mImgClose.getDrawable().getIntrinsicWidth();
        // The top margin centres the icon on the video's top edge, using its width as its height.
        // With top 300, icon 48 and padding 36, the margin is 240, and the icon spans 276..324
        // around 300.
        mSmallCloseTop = mCustomBean.top - closeImageWidth / 2 - padding;
        // The right margin puts the close view's left edge on the video's right edge. With screen
        // 1080, left 40, width 800, padding 36 and icon 48, it is 120, so the view spans 840..960.
        mSmallCloseRight = DensityUtil.getScreenWidth(getContext()) - mCustomBean.width - mCustomBean.left - padding * 2 - closeImageWidth;
        // Params must exist before closeShowOutside, which casts and mutates getLayoutParams().
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mImgClose.setLayoutParams(layoutParams);
        mAliyunVodPlayerView.setScreenModeViewVisible(View.INVISIBLE);
        closeShowOutside();
        LayoutParams videoLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mAliyunVodPlayerView.setLayoutParams(videoLayoutParams);
        mRLVideo.addView(mAliyunVodPlayerView);
        initAliyunPlayerView();
        initPlayerConfig();
        // Starts the bean's video from position 0; the player is set to autoplay in
        // initAliyunPlayerView.
        playVideo(mCustomBean.video.avid, mCustomBean.video.title, 0);
        mAliyunVodPlayerView.setHD(mCustomBean.video.series_id);

        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view from its parent detaches it, which releases the player and
                // unregisters it through onDetachedFromWindow.
                if (getParent() != null && getParent() instanceof RelativeLayout) {
                    ((RelativeLayout) getParent()).removeView(VideoPlayView.this);
                }
                // selfIsAnlyVideo chooses which listener callback reports the close.
                if (mCustomBean.video.selfIsAnlyVideo) {
                    if (mOnCTRClickListener != null) {
                        mOnCTRClickListener.closeCTRVideo();
                    }
                } else {
                    if (mOnCTRClickListener != null) {
                        mOnCTRClickListener.closeCurrentHD();
                    }
                }
            }
        });
    }

    /**
     * Close-button margins for small mode, computed once in init from the bean's geometry.
     */
    private int mSmallCloseTop;
    private int mSmallCloseRight;

    private void closeShowOutside() {
        LayoutParams closeParams = (LayoutParams) mImgClose.getLayoutParams();
        // A child can't be added while it still has a parent, so the button is first taken from
        // whichever container holds it.
        if (mImgClose.getParent() != null && mImgClose.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) mImgClose.getParent()).removeView(mImgClose);
        }
        closeParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        closeParams.rightMargin = mSmallCloseRight;
        closeParams.topMargin = mSmallCloseTop;
        // Added to this overlay, so the margins computed in init place it outside the video
        // rectangle.
        addView(mImgClose);
    }

    private void closeShowInside() {
        LayoutParams closeParams = (LayoutParams) mImgClose.getLayoutParams();
        if (mImgClose.getParent() != null && mImgClose.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) mImgClose.getParent()).removeView(mImgClose);
        }
        // Inside the full-size container, it is pinned to the top-right corner, inset by
        // videoMarginLeft.
        closeParams.rightMargin = mCustomBean.video.videoMarginLeft;
        closeParams.topMargin = 0;
        closeParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        mRLVideo.addView(mImgClose);
    }

    public void setOnCTRClickListener(OnCTRClickListener onCTRClickListener) {
        mOnCTRClickListener = onCTRClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases first, then unregisters from CustomVideoUtils.
        releaseVideo();
        CustomVideoUtils.getInstance().removeVideoView(this);
    }

    public void releaseVideo() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
        // Nulling the field makes pauseVideo and continuePlayVideo no-ops afterwards.
        mAliyunVodPlayerView = null;
    }

    public void playVideo(String avid, String title, int time) {
        VidSts mVidSts = getVidSts(avid, title);
        mAliyunVodPlayerView.setVidSts(mVidSts, time);
    }

    /**
     * 暂停播放
     */
    public void pauseVideo() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
        }
    }

    public void continuePlayVideo() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.start();
        }
    }

    public void onResume() {
        // When background playback is enabled, lifecycle changes leave the player running.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }

    public void onStop() {
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            // Saves the current player state before stopping, and autoplay is turned off so
            // nothing restarts until onResume turns it back on.
            mAliyunVodPlayerView.setLastPlayState(mAliyunVodPlayerView.getPlayerState());
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }

    private VidSts getVidSts(String vid) {
        return getVidSts(vid, null);
    }

    private VidSts getVidSts(String vid, String title) {
        VidSts vidSts = new VidSts();
        vidSts.setVid(vid);
        // Title is set only when non-empty; the region and STS credentials always come from
        // GlobalPlayerConfig.
        if (!TextUtils.isEmpty(title)) {
            vidSts.setTitle(title);
        }
        vidSts.setRegion(GlobalPlayerConfig.mRegion);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        // A preview limit is attached only when mPreviewTime is positive, and automatic definition
        // only when auto-switch is on.
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            VidPlayerConfigGen vidPlayerConfigGen = new VidPlayerConfigGen();
            vidPlayerConfigGen.setPreviewTime(GlobalPlayerConfig.mPreviewTime);
            vidSts.setPlayConfig(vidPlayerConfigGen);
        }
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            List<Definition> definitionList = new ArrayList<>();
            definitionList.add(Definition.DEFINITION_AUTO);
            vidSts.setDefinition(definitionList);
        }
        return vidSts;
    }

    private void initPlayerConfig() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType);
            mAliyunVodPlayerView.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode);
            mAliyunVodPlayerView.setRenderRotate(GlobalPlayerConfig.mRotateMode);

            // Takes the player's current config, copies the global buffer, network and SEI
            // settings into it, and sets it back.
            PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
            playerConfig.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration;
            playerConfig.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration;
            playerConfig.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration;
            playerConfig.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime;
            playerConfig.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout;
            playerConfig.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize;
            playerConfig.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer;
            playerConfig.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy;
            playerConfig.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount;
            playerConfig.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei;
            playerConfig.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop;

            mAliyunVodPlayerView.setPlayerConfig(playerConfig);

            initCacheConfig();
        }
    }

    private void initCacheConfig() {
        CacheConfig cacheConfig = new CacheConfig();
        // Recomputes the cache directory from the app directory plus CACHE_DIR_PATH and writes it
        // back into the shared global config before copying the cache settings.
        GlobalPlayerConfig.PlayCacheConfig.mDir = FileUtils.getDir(getContext()) + GlobalPlayerConfig.CACHE_DIR_PATH;

        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache;
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir;
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS;
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB;
        mAliyunVodPlayerView.setCacheConfig(cacheConfig);
    }

    private void initAliyunPlayerView() {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.needOnlyFullScreenPlay(true);
        mAliyunVodPlayerView.setIsShowTop(false);
        mAliyunVodPlayerView.hideDanmakuView();
        mAliyunVodPlayerView.setOnAdvertSkipListener(new AliyunVodPlayerView.OnAdvertSkipListener() {
            @Override
            public void advertSkip(AdvertCenterBean bean) {
                VideoAdvSkipUtils.skipAdv(getContext(), bean, 0, null, null);
            }
        });
        mAliyunVodPlayerView.setErrorNoFileListener(new AliyunVodPlayerView.ErrorNoFileListener() {
            @Override
            public void fileExitError() {
                ToastUtil.snakeBarLongToast(getContext(), "该视频缓存文件被清理，请重新缓存");
            }
        });
        mAliyunVodPlayerView.enableNativeLog();
        mAliyunVodPlayerView.setScreenBrightness(getCurrentBrightValue());
        mAliyunVodPlayerView.startNetWatch();
    }

    private int getCurrentBrightValue() {
        int screenBrightness = 0;
        ContentResolver resolver = getContext().getContentResolver();
        try {
            // Falls back to 255 when the setting is absent; if reading throws, the initial 0 is
            // returned.
            screenBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return screenBrightness;
    }

    private void removeHDView(VideoCustomView customView) {
        if (customView != null && customView.getParent() != null) {
            customView.removeAllViews();
            removeView(customView);
        }
        continuePlayVideo();
    }

    private void fullScreen() {
        LayoutParams layoutParams = (LayoutParams) mRLVideo.getLayoutParams();
        // Fills the parent with zero margins by changing the existing params object in place.
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
    }

    private void smallScreen() {
        LayoutParams layoutParams = (LayoutParams) mRLVideo.getLayoutParams();
        // Restores the bean's size and offset.
        layoutParams.width = mCustomBean.width;
        layoutParams.height = mCustomBean.height;
        layoutParams.leftMargin = mCustomBean.left;
        layoutParams.topMargin = mCustomBean.top;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_video_play_view;
    }

    @Override
    public void videoFullScreen() {
        // The container is resized before the close button moves into it.
        fullScreen();
        closeShowInside();
    }

    @Override
    public void videoSmallScreen() {
        smallScreen();
        closeShowOutside();
    }
}
