/*
 * A player control overlay built on RelativeLayout. It inflates a title bar, a bottom control bar,
 * a lock button and a right-hand action column, and keeps their visibility, icons and text in step
 * with state fields: screen mode, lock state, play position, buffer position, media info, quality
 * and speed. Public setters store a value and then call one or more private update methods, which
 * rebuild the widgets from all the fields; updateAllViews runs every update and is used by init,
 * reset and show. Clicks on child views go to optional listener interfaces, each checked for null
 * first. A weakly referenced handler hides the overlay five seconds after it becomes visible,
 * unless a seekbar is being dragged.
 */
package com.zaldatra.wskj.aliyunplay.view.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.constants.PlayParameter;
import com.zaldatra.wskj.aliyunplay.theme.ITheme;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.zaldatra.wskj.aliyunplay.view.interfaces.ViewAction;
import com.aliyun.player.alivcplayerexpand.view.quality.QualityItem;
import com.zaldatra.wskj.aliyunplay.widget.AliyunScreenMode;
import com.zaldatra.wskj.aliyunplay.widget.AliyunVodPlayerView;
import com.zaldatra.wskj.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VEControlView extends RelativeLayout implements ViewAction,ITheme {

    /**
     * Static nested class holding only a WeakReference, so a queued delayed message does not keep
     * the control view reachable after it is discarded.
     */
    private static class HideHandler extends Handler{

        private WeakReference<VEControlView> controlViewWeakReference;

        public HideHandler(VEControlView controlView){
            controlViewWeakReference = new WeakReference<VEControlView>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has been garbage-collected, get() returns null and the message is
            // dropped; msg.what is not inspected, so any message that arrives here hides the
            // overlay.
            VEControlView controlView = controlViewWeakReference.get();
            if(controlView!=null){
                // A drag in progress suppresses the hide; onStopTrackingTouch schedules a fresh
                // one when the drag ends.
                if(!controlView.isSeekbarTouching){
                    controlView.hide(HideType.Normal);
                }
            }
            super.handleMessage(msg);
        }
    }

    private static final String TAG = "ControlView";
    /**
     * Message code used both to queue and to cancel the auto-hide, so removeMessages(WHAT_HIDE)
     * followed by a send restarts the countdown instead of stacking hides.
     */
    private static final int WHAT_HIDE = 0;//隐藏
    private static final int DELAY_TIME = 5000;//隐藏延迟时间 ms
    /**
     * Read only inside setHasStatue; it is not consulted anywhere else in this class.
     */
    private boolean mHasStatue = true;
    private TextView mTvSpeed;

    /**
     * Drives only the play/pause icon in updatePlayStateBtn: NotPlaying shows the play icon and
     * Playing shows the pause icon.
     */
    public enum PlayState {
        Playing, //正在播放
        NotPlaying, //暂停、停止播放
    }
    /**
     * Both can-show flags are combined with mScreenLocked, so a locked screen hides the bars even
     * when these are true.
     */
    private boolean mTitleBarCanShow = true;
    private boolean mControlBarCanShow = true;
    private PlayState mPlayState = PlayState.NotPlaying;
    /**
     * When true, the title and control bars become INVISIBLE and the lock icon switches to its
     * locked image.
     */
    private boolean mScreenLocked = false;//是否锁屏
    /**
     * Master switch for the right column; the four per-button flags further down are applied only
     * while this is true.
     */
    private boolean mIsShowRight = true;    //是否显示右侧按钮
    private boolean mIsShowTop = true;      //是否显示顶部栏按钮
    private boolean mIsHasImgBack = true;   //是否显示返回键
    private boolean mIsShowMore = true;   //是否显示小切片右上角按钮
    /**
     * Starts as Small; nearly every update method branches on it, and it decides which of the two
     * info bars is shown.
     */
    private AliyunScreenMode mAliyunScreenMode = AliyunScreenMode.Small; //当前屏幕模式。全屏或窄屏。
    private OnMenuClickListener mOnMenuClickListener;//菜单点击
    private OnDownloadClickListener onDownloadClickListener;//下载回调
    private OnQualityBtnClickListener mOnQualityBtnClickListener;//清晰度
    private OnScreenLockClickListener mOnScreenLockClickListener;//锁屏
    private OnRightClickListener mOnRightClickListener; //右侧点击
    private OnPlayNextListener mOnPlayNextListener;//下一集
    private OnChapterListener mOnChapterListener;//章节
    private OnScreenModeClickListener mOnScreenModeClickListener;//全屏点击
    private OnBackClickListener mOnBackClickListener;  //返回事件
    private OnSeekListener mOnSeekListener;
    private OnPlayStateClickListener mOnPlayStateClickListener;  //视频开始暂停
    private OnShowMoreClickListener mOnShowMoreClickListener;
    private OnSpeedClickListener mOnSpeedClickListener;
    private OnScreenShotClickListener mOnScreenShotClickListener;
    private OnScreenRecoderClickListener mOnScreenRecoderClickListener;
    /**
     * Play position in the same unit as the media duration, since both feed the same seekbar and
     * go through TimeFormater.formatMs.
     */
    private int mVideoPosition = 0;
    private int mVideoBufferPosition;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; while set, the info-bar
     * updates leave progress and position text alone so incoming position updates do not fight the
     * user's drag.
     */
    private boolean isSeekbarTouching = false;
    /**
     * When true, the full-screen quality button is kept GONE by updateChangeQualityBtn and
     * updateSmallLargerLabel.
     */
    private boolean mForceQuality = false;//强制配置清晰度
    private MediaInfo mAliyunMediaInfo;
    private HideHandler mHideHandler = new HideHandler(this);
    /**
     * Null until hide or setHideType records a type; once End is recorded, hide no longer
     * overwrites it and show keeps the view gone, until reset clears it.
     */
    private HideType mHideType = null;
    private long mSourceDuration;
    /**
     * In Full mode the status bar view is shown only if this is true; in Small mode it is always
     * shown.
     */
    private boolean mViewStatusBarLanShow = false;//横竖屏 statusBar 都展示
    /**
     * Label shown in mTvSpeed and passed to the speed listener as the current choice; null until
     * setCurrentSpeed is called.
     */
    private String mCurrentSpeed;
//#################自定义区域#####################
    private LinearLayout mLlTop;      //top
    private View mTitleBar;           //标题栏
    private View mControlBar;         //底部控制栏
    private View mViewStatusBar;      //电池等等
    private TextView mTitlebarText;   //标题
    private ImageView mTitlebarBackBtn;   //返回
    private ImageView mTitleDownload;  //下载
    private ImageView mTitleMore;  //右上角更多按钮
    private ImageView mScreenModeBtn;   //全屏/窄屏
    private RelativeLayout mRlLock;        //锁屏按钮布局
    private ImageView mImgLock;        //锁屏按钮
    private LinearLayout mLlRight;
    private ImageView mImgCollect;            //收藏按钮
    private ImageView mImgDownload;            //下载按钮
    private ImageView mImgShare;            //分享按钮
    private ImageView mImgAppraise;            //评价按钮
    private ImageView mPlayStateBtn;   //开始/暂停
    private ImageView mScreenShot;   //截图
    private ImageView mScreenRecorder;   //录屏
    private View mLargeInfoBar;       //全屏时底部栏
    private SeekBar mLargeSeekbar;    //全屏时进度seek
    private TextView mLargePositionText; //全屏时视频播放位置
    private TextView mLargeDurationText; //全屏时视频总时长
    private TextView mLargeChangeQualityBtn; //全屏时画质切换
    private View mSmallInfoBar;       //窄屏时底部栏
    private TextView mSmallPositionText; //窄屏时视频播放位置
    private TextView mSmallDurationText; //窄屏时视频总时长
    private SeekBar mSmallSeekbar;    //窄屏时进度条seek;
    private String mCurrentQuality;
    private boolean mIsShowCollect;     //是否显示收藏
    private boolean mIsShowDownload;    //是否显示下载
    private boolean mIsShowShare;       //是否显示分享
    private boolean mIsShowAppraise;    //是否显示评价
    private boolean mIsShowNext;    //是否顯示結尾按鈕
    private boolean mIsShowChapter;    //是否顯示章節按鈕
    private ImageView mImgNext;
    private TextView mTvChapter;
    /**
     * Overrides the media title only when the play type is localSource and this is non-empty, and
     * only if the media info itself has a usable title.
     */
    private String mLocalTitle;//本地音视频标题
    private RelativeLayout mRlVideoTime;
    /**
     * Passed to QualityItem.getItem together with mCurrentQuality to choose the quality label
     * text.
     */
    private boolean isMtsSource;
    /**
     * Inflated on its own and placed inside mRlVideoTime; the full-screen position and duration
     * text views are looked up inside it, not in the main layout.
     */
    private RelativeLayout mRlRealVideoTime;

    /**
     * Every constructor ends in init, so the layout is inflated and wired whether the view is
     * created in code or from XML.
     */
    public VEControlView(Context context) {
        super(context);
        init();
    }

    public VEControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VEControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置右侧按钮是否显示
     * @param show
     */
    public void setShowRight(boolean show) {
        // The master flag is stored before delegating, so setRightShowState sees it; all four
        // buttons then take the same value.
        mIsShowRight = show;
        setShowRight(show,show,show,show);
    }

    /**
     * 设置
     * @param collect
     * @param download
     * @param share
     * @param appraise
     */
    public void setShowRight(boolean collect, boolean download, boolean share, boolean appraise) {
        // Leaves mIsShowRight unchanged, so while the master flag is false these per-button flags
        // are stored but the whole column stays GONE.
        mIsShowCollect = collect;
        mIsShowDownload = download;
        mIsShowShare = share;
        mIsShowAppraise = appraise;
        setRightShowState();
    }

    /**
     * 按钮显示方法
     */
    private void setRightShowState(){
        // With the master flag off, only the container is hidden and the buttons keep their last
        // state; with it on, the container is shown and each button follows its own flag.
        if(mLlRight != null && !mIsShowRight){
            mLlRight.setVisibility(View.GONE);
        }else{
            if(mIsShowRight){
                mLlRight.setVisibility(View.VISIBLE);
                setShowState(mImgCollect,mIsShowCollect);
                setShowState(mImgDownload,mIsShowDownload);
                setShowState(mImgShare,mIsShowShare);
                setShowState(mImgAppraise,mIsShowAppraise);
            }
        }
    }

    /**
     * 设置按钮是否显示
     * @param imageView
     * @param show
     */
    private void setShowState(View imageView,boolean show){
        // Hides the view when show is false and makes it VISIBLE otherwise.
        if(!show && imageView != null){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置底部按钮是否可见
     * @param nextShow
     * @param chapterShow
     */
    public void setShowNextChapter(boolean nextShow,boolean chapterShow){
        // Only stored; the flags take effect the next time updateSmallLargerLabel runs (mode
        // change, setMediaInfo, show or reset), and only in Full mode.
        this.mIsShowNext = nextShow;
        this.mIsShowChapter = chapterShow;
    }

    /**
     * 设置收藏图标
     * @param state
     */
    public void setCollectState(int state){
        int iconRes;
        // A state of 1 selects the collected icon; every other value, including 0 or negative,
        // selects the uncollected icon.
        if(state == 1){//收藏
            iconRes = R.mipmap.icon_ve_video_collect;
        }else {//取消收藏
            iconRes = R.mipmap.icon_ve_video_uncollect;
        }
        mImgCollect.setImageResource(iconRes);
    }

    /**
     * 顶部栏是否显示
     * @param isShowTop
     */
    public void setIsShowTop(boolean isShowTop){
        // Applied only by updateShowMoreBtn in Small mode, where false hides the top layout; that
        // branch never shows it again, and only the Full branch makes it VISIBLE.
        this.mIsShowTop = isShowTop;
    }

    /**
     * 设置返回键是否存在
     * @param hasImgBack
     */
    public void setIsShowLeftBack(boolean hasImgBack){
        // Like setIsShowTop: false hides the back button in Small mode only, and the Full branch
        // of updateShowMoreBtn shows it again.
        this.mIsHasImgBack = hasImgBack;
    }

    /**
     * 设置是否显示状态栏
     * @param hasStatue
     */
    public void setHasStatue(boolean hasStatue) {
        this.mHasStatue = hasStatue;
        // Turning the status bar off shrinks the status bar view to 12 dp converted to pixels;
        // passing true later does not restore the original height.
        if(!mHasStatue){
            if(mViewStatusBar != null){
                // The cast assumes the status bar view sits inside a LinearLayout; any other
                // parent's LayoutParams would throw ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewStatusBar.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(getContext(),12f);
                mViewStatusBar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置横屏状态栏是否显示
     * @param canShow
     */
    public void setViewLanStatusBar(boolean canShow) {
        // Read only in setScreenModeStatus, so a change takes effect at the next screen mode
        // switch.
        this.mViewStatusBarLanShow = canShow;
    }

    private void init() {
        // Order matters: the layout must be attached to this view before findAllViews looks up
        // children, and the listeners and updateAllViews dereference those fields.
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_ve_view_control, this,true);
        findAllViews();
        setViewListener();
        updateAllViews();
    }

    private void findAllViews() {
        mLlTop = (LinearLayout) findViewById(R.id.llTop);
        mTitleBar =  findViewById(R.id.titlebar);   //标题栏
        mControlBar = findViewById(R.id.controlbar);     //底部控制栏
        mViewStatusBar = findViewById(R.id.viewStatusBar);
        mTitlebarBackBtn = (ImageView) findViewById(R.id.alivc_title_back);       //返回
        mTitlebarText = (TextView) findViewById(R.id.alivc_title_title);          //标题
        mTitleDownload = (ImageView) findViewById(R.id.alivc_title_download);     //下载按钮
        mTitleMore = (ImageView) findViewById(R.id.alivc_title_more);
        mScreenModeBtn = (ImageView) findViewById(R.id.alivc_screen_mode);      //全屏/窄屏按钮
        mRlLock = (RelativeLayout) findViewById(R.id.rlLock);
        mImgLock = (ImageView) findViewById(R.id.imgLock);
        mLlRight = (LinearLayout) findViewById(R.id.llRight);
        mImgCollect = (ImageView) findViewById(R.id.imgVideoCollect);       //收藏
        mImgDownload = (ImageView) findViewById(R.id.imgVideoDownload);     //下载
        mImgShare = (ImageView) findViewById(R.id.imgVideoShare);           //分享
        mImgAppraise = (ImageView) findViewById(R.id.imgVideoAppraise);     //评价
        mPlayStateBtn = (ImageView) findViewById(R.id.alivc_player_state); //播放/暂停按钮
        mScreenShot = (ImageView) findViewById(R.id.alivc_screen_shot);
        mScreenRecorder = (ImageView) findViewById(R.id.alivc_screen_recoder);
        mLargeInfoBar = findViewById(R.id.alivc_info_large_bar); //全屏/横屏底部bar
        mLargeSeekbar = (SeekBar) findViewById(R.id.alivc_info_large_seekbar);  //进度条
        mLargeChangeQualityBtn = (TextView) findViewById(R.id.alivc_info_large_rate_btn);  //清晰度按钮
        mSmallInfoBar = findViewById(R.id.alivc_info_small_bar); //窄屏底部bar
        mSmallPositionText = (TextView) findViewById(R.id.alivc_info_small_position);  //开始播放的位置
        mSmallDurationText = (TextView) findViewById(R.id.alivc_info_small_duration);  //视频时长
        mSmallSeekbar = (SeekBar) findViewById(R.id.alivc_info_small_seekbar);       //进度条
        mTvSpeed = (TextView) findViewById(R.id.tvSpeed);
        mImgNext = (ImageView) findViewById(R.id.imgNext);
        mTvChapter = (TextView) findViewById(R.id.tvChapter);
        mRlVideoTime = (RelativeLayout) findViewById(R.id.rlVideoTime);
        // Inflated with a null root so it is not attached yet; the container is cleared and the
        // new layout becomes its only child.
        mRlRealVideoTime = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_ve_video_time, null);
        mRlVideoTime.removeAllViews();
        mRlVideoTime.addView(mRlRealVideoTime);
        mLargePositionText = (TextView) mRlRealVideoTime.findViewById(R.id.alivc_info_large_position);  //开始播放的位置
        mLargeDurationText = (TextView) mRlRealVideoTime.findViewById(R.id.alivc_info_large_duration);  //视频时长
        // Runs before any per-button flag is set; those default to false, so with mIsShowRight
        // true the column is VISIBLE but collect, download, share and appraise all start GONE.
        setRightShowState();
    }

    /**
     * Each click handler checks its listener for null, so clicks before a listener is registered
     * are silently ignored.
     */
    private void setViewListener() {

        //返回
        mTitlebarBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackClickListener!=null) {
                    mOnBackClickListener.onClick();
                }
            }
        });

        mTitleDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownloadClickListener != null) {
                    onDownloadClickListener.onDownloadClick();
                }
            }
        });


        //播放/暂停
        mPlayStateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayStateClickListener !=null ) {
                     mOnPlayStateClickListener.onPlayStateClick();
                }
            }
        });

        //屏幕锁定
        mRlLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnScreenLockClickListener!=null) {
                    mOnScreenLockClickListener.onClick();
                }
            }
        });

        //右侧收藏按钮
        mImgCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRightClickListener != null){
                    mOnRightClickListener.collect();
                }
            }
        });
        //右侧下载按钮
        mImgDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRightClickListener != null){
                    mOnRightClickListener.download();
                }
            }
        });
        //右侧分享按钮
        mImgShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRightClickListener != null){
                    mOnRightClickListener.share();
                }
            }
        });
        //右侧评论按钮
        mImgAppraise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The appraise button does nothing in Small mode; it responds only when the screen
                // mode is not Small.
                if(mAliyunScreenMode == AliyunScreenMode.Small){
                    return;
                }
                // Queues a message whose what is DELAY_TIME after 200 ms; HideHandler ignores
                // what, so the overlay hides about 200 ms later unless a drag is active, and
                // removeMessages(WHAT_HIDE) does not cancel this message.
                mHideHandler.sendEmptyMessageDelayed(DELAY_TIME,200);
                if(mOnRightClickListener != null){
                    mOnRightClickListener.feedback();
                }
            }
        });
        //底部控制章节
        mTvChapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnChapterListener != null){
                    mOnChapterListener.showChapter();
                }
            }
        });
        //底部控制下一集
        mImgNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPlayNextListener != null){
                    mOnPlayNextListener.playNaxt();
                }
            }
        });
        //截屏
        mScreenShot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnScreenShotClickListener != null){
                    mOnScreenShotClickListener.onScreenShotClick();
                }
            }
        });
        //录屏
        mScreenRecorder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnScreenRecoderClickListener != null){
                    mOnScreenRecoderClickListener.onScreenRecoderClick();
                }
            }
        });
        //全屏/窄屏
        mScreenModeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnScreenModeClickListener!=null) {
                    mOnScreenModeClickListener.onClick();
                }
            }
        });

        //进度条拖动
        SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update text and notify the listener; progress set by the
                // info-bar updates arrives with fromUser false and is not echoed back as a seek.
                if (fromUser) {
                    // The same listener is on both seekbars, so the text view to update is chosen
                    // by the current mode, not by which seekbar fired; for a progress of 65000 the
                    // mode's position text shows formatMs(65000) and 65000 is passed on unchanged.
                    if (mAliyunScreenMode == AliyunScreenMode.Full) { //全屏
                        mLargePositionText.setText(TimeFormater.formatMs(progress));
                    } else if (mAliyunScreenMode == AliyunScreenMode.Small) { //窄屏
                        mSmallPositionText.setText(TimeFormater.formatMs(progress));
                    }
                    if (mOnSeekListener != null) {
                        mOnSeekListener.onProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {//拖动开始
                // Setting the flag blocks hides from any message already queued, and removing
                // WHAT_HIDE cancels the pending countdown for the length of the drag.
                isSeekbarTouching = true;

                // 移除自动隐藏
                mHideHandler.removeMessages(WHAT_HIDE);
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {//拖动停止
                // The listener sees the final progress before the flag is cleared, then a fresh
                // five-second hide is scheduled from release.
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
                isSeekbarTouching = false;

                // 添加自动隐藏
                mHideHandler.removeMessages(WHAT_HIDE);
                mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
            }
        };
        // One listener instance serves both seekbars; only the one shown for the current mode is
        // visible, because each info bar hides itself in the other mode.
        mLargeSeekbar.setOnSeekBarChangeListener(seekBarChangeListener);
        mSmallSeekbar.setOnSeekBarChangeListener(seekBarChangeListener);
        //清晰度
        mLargeChangeQualityBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a listener and media info; only tracks of type TYPE_VOD are passed
                // on, so the list may be empty, and mCurrentQuality may be null.
                if(mOnQualityBtnClickListener != null && mAliyunMediaInfo != null){
                    List<TrackInfo> trackInfos = new ArrayList<>();
                    for (TrackInfo track : mAliyunMediaInfo.getTrackInfos()){
                        if(track.getType() == TrackInfo.Type.TYPE_VOD){
                            trackInfos.add(track);
                        }
                    }
                    mOnQualityBtnClickListener.onQualityBtnClick(v,trackInfos,mCurrentQuality);
                }
            }
        });

        mTitleMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnShowMoreClickListener != null){
                    mOnShowMoreClickListener.showMore();
                }
            }
        });
        //播放倍数选择点击事件
        mTvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSpeedClickListener != null){
                    // A fixed list of four speed labels is rebuilt on each click and passed with
                    // mCurrentSpeed as the current choice.
                    List<String> strings = new ArrayList<>();
                    strings.add("1.0X");
                    strings.add("1.25X");
                    strings.add("1.5X");
                    strings.add("2.0X");
                    mOnSpeedClickListener.onSpeedBtnClick(v,strings,mCurrentSpeed);
                }
            }
        });

    }
    /**
     * Only stored; the quality label picks it up at the next updateChangeQualityBtn or full-screen
     * updateLargeInfoBar.
     */
    public void setIsMtsSource(boolean isMtsSource){
        this.isMtsSource = isMtsSource;
    }

    /**
     * 获取当前视频播放的画质
     * @return
     */
    public String getCurrentQuality() {
        return mCurrentQuality;
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        // The theme affects only the two seekbars' progress and thumb drawables.
        updateSeekBarTheme(theme);
    }

    public void setCurrentQuality(String quality) {
        // updateLargeInfoBar writes the label only in Full mode, while updateChangeQualityBtn
        // writes it in any mode when the source is not local.
        mCurrentQuality = quality;
        updateLargeInfoBar();
        updateChangeQualityBtn();
    }

    /**
     * 设置当前倍数
     * @param speed
     */
    public void setCurrentSpeed(String speed){
        this.mCurrentSpeed = speed;
        if(mTvSpeed != null){
            mTvSpeed.setText(mCurrentSpeed);
        }
    }

    public void setForceQuality(boolean isForceQuality) {
        // Refreshes the button at once; the hidden state is applied again by
        // updateSmallLargerLabel in Full mode.
        mForceQuality = isForceQuality;
        updateChangeQualityBtn();
    }

    public void setTitleBarCanShow(boolean canShow) {
        mTitleBarCanShow = canShow;
        updateAllTitleBar();
    }

    public void setControlBarCanShow(boolean canShow) {
        mControlBarCanShow = canShow;
        updateAllControlBar();
    }

    @Override
    public void setScreenModeStatus(AliyunScreenMode screenMode) {
        // The status bar view is always visible in Small mode; in any other mode it depends on
        // mViewStatusBarLanShow.
        mAliyunScreenMode = screenMode;
        if(mAliyunScreenMode == AliyunScreenMode.Small){
            mViewStatusBar.setVisibility(View.VISIBLE);
        }else{
            if(mViewStatusBarLanShow){
                mViewStatusBar.setVisibility(View.VISIBLE);
            }else{
                mViewStatusBar.setVisibility(View.GONE);
            }
        }
        // Reruns the mode-dependent updates; the title, play icon and quality label text are not
        // refreshed here.
        updateLargeInfoBar();
        updateSmallInfoBar();
        updateScreenLockBtn();

        updateScreenModeBtn();
        updateShowMoreBtn();

        updateScreenShotBtn();

        updateScreenRecorderBtn();
        updateDownloadBtn();
        updateSmallLargerLabel();

    }

    private void updateSmallLargerLabel() {
        // Small mode hides next, chapter and quality, and gives the speed label 8 dp horizontal
        // and 3 dp vertical padding; other modes show next and chapter per their flags, hide
        // quality only when forced, and use zero vertical padding.
        if(mAliyunScreenMode == AliyunScreenMode.Small){
            mImgNext.setVisibility(View.GONE);
            mTvChapter.setVisibility(View.GONE);
            mLargeChangeQualityBtn.setVisibility(View.GONE);
            mTvSpeed.setPadding(DensityUtil.dp2px(getContext(),8f),DensityUtil.dp2px(getContext(),3f),DensityUtil.dp2px(getContext(),8f),DensityUtil.dp2px(getContext(),3f));
        }else{
            mImgNext.setVisibility(mIsShowNext ? View.VISIBLE : View.GONE);
            mTvChapter.setVisibility(mIsShowChapter ? View.VISIBLE : View.GONE);
            mLargeChangeQualityBtn.setVisibility(mForceQuality ? View.GONE : View.VISIBLE);
            mTvSpeed.setPadding(DensityUtil.dp2px(getContext(),8f),0,DensityUtil.dp2px(getContext(),8f),0);
        }
    }

    public void updateDownloadBtn(){
        // Every branch that touches the download button hides it, and none makes it visible;
        // updateShowMoreBtn also hides it in both modes.
        if(mAliyunScreenMode == AliyunScreenMode.Full || "localSource".equals(PlayParameter.PLAY_PARAM_TYPE)){//全屏或者本地视频便不显示下载按钮
            mTitleDownload.setVisibility(View.GONE);
        }else{
            if(mAliyunScreenMode == AliyunScreenMode.Small){
                mTitleDownload.setVisibility(View.GONE);
            }else if("vidsts".equals(PlayParameter.PLAY_PARAM_TYPE)) {
                mTitleDownload.setVisibility(View.GONE);
            }
        }
    }

    private void updateScreenRecorderBtn() {
        // Called on every mode and lock change, so the recorder button is hidden again each time,
        // whatever its click wiring.
        mScreenRecorder.setVisibility(View.GONE);
    }

    private void updateScreenShotBtn() {
        // Hidden again on every mode and lock change, like the recorder button.
        mScreenShot.setVisibility(View.GONE);
    }

    private void updateShowMoreBtn(){
        // Full mode forces the top layout and back button VISIBLE, undoing any Small-mode hide;
        // the more button follows mIsShowMore.
        if(mAliyunScreenMode == AliyunScreenMode.Full){//全屏
            if(mIsShowMore){
                mTitleMore.setVisibility(View.VISIBLE);
            }else{
                mTitleMore.setVisibility(View.GONE);
            }
            mTitleDownload.setVisibility(View.GONE);
            mLlTop.setVisibility(View.VISIBLE);
            mTitlebarBackBtn.setVisibility(View.VISIBLE);
        }else{//窄屏
            // Small mode hides the more and download buttons, and hides the top layout and back
            // button only when their flags are false; it never makes them visible.
            mTitleMore.setVisibility(View.GONE);
            mTitleDownload.setVisibility(View.GONE);
            if(!mIsShowTop){
                mLlTop.setVisibility(View.GONE);
            }
            if(!mIsHasImgBack){
                mTitlebarBackBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the same rule as the Full branch of updateShowMoreBtn, but applies it whatever the
     * current mode.
     */
    public void showMoreButton() {
        if(mIsShowMore){
            mTitleMore.setVisibility(View.VISIBLE);
        }else{
            mTitleMore.setVisibility(View.GONE);
        }
    }

    public void hideMoreButton() {
        mTitleMore.setVisibility(GONE);
    }

    public void setIsShowMore(boolean isShow){
        // Only stored; applied by updateShowMoreBtn, updateScreenLockBtn or showMoreButton the
        // next time one of them runs.
        mIsShowMore = isShow;
    }

    private void updateSeekBarTheme(AliyunVodPlayerView.Theme theme) {
        int resBarId = R.drawable.alivc_info_seekbar_bg_blue;//默认为蓝色
        int resThumbId = R.drawable.alivc_info_seekbar_thumb_blue;
        // Every branch reassigns both ids, so the initial values matter only as declarations; a
        // null or unlisted theme falls to the final else.
        if (theme == AliyunVodPlayerView.Theme.Blue) {
            resBarId = R.drawable.alivc_info_seekbar_bg_blue;
            resThumbId = R.drawable.alivc_seekbar_thumb_blue;
        } else if (theme == AliyunVodPlayerView.Theme.Green) {
            resBarId = R.drawable.alivc_info_seekbar_bg_green;
            resThumbId = R.drawable.alivc_info_seekbar_thumb_green;
        } else if (theme == AliyunVodPlayerView.Theme.Orange) {
            resBarId = R.drawable.alivc_info_seekbar_bg_orange;
            resThumbId = R.drawable.alivc_info_seekbar_thumb_orange;
        } else if (theme == AliyunVodPlayerView.Theme.Red) {
            resBarId = R.drawable.alivc_info_seekbar_bg_red;
            resThumbId = R.drawable.alivc_info_seekbar_thumb_red;
        } else {
            resBarId = R.drawable.alivc_info_seekbar_bg_blue;
            resThumbId = R.drawable.alivc_info_seekbar_thumb_blue;

        }
        getResources();
        Drawable bg = ContextCompat.getDrawable(getContext(), resBarId);
        Drawable thumb = ContextCompat.getDrawable(getContext(), resThumbId);

        // Separate Drawable objects are fetched for each seekbar, so the two views do not share
        // one drawable instance.
        mSmallSeekbar.setProgressDrawable(bg);
        mSmallSeekbar.setThumb(thumb);

        Drawable largeBg = ContextCompat.getDrawable(getContext(), resBarId);
        Drawable largeThumb = ContextCompat.getDrawable(getContext(), resThumbId);

        mLargeSeekbar.setProgressDrawable(largeBg);
        mLargeSeekbar.setThumb(largeThumb);


    }

    /**
     * 设置屏幕状态
     * @param isLocked
     */
    public void setScreenLockStatus(boolean isLocked) {
        // Lock state changes the lock icon and hides both bars through the can-show checks, then
        // reapplies the mode-dependent button rules.
        mScreenLocked = isLocked;
        updateScreenLockBtn();
        updateAllTitleBar();
        updateAllControlBar();
        updateShowMoreBtn();
        updateScreenShotBtn();
        updateScreenRecorderBtn();
        updateDownloadBtn();
    }

    /**
     * Pushes the position to both bars; each writes only in its own mode, and neither changes
     * progress while a drag is active.
     */
    public void setVideoPosition(int position) {
        mVideoPosition = position;
        updateSmallInfoBar();
        updateLargeInfoBar();
    }

    public int getVideoPosition(){
        return mVideoPosition;
    }

    /**
     * updateSmallLargerLabel runs last, so it has the final say on the quality button's visibility
     * after updateChangeQualityBtn.
     */
    private void updateAllViews() {
        updateTitleView();
        updateScreenLockBtn();
        updatePlayStateBtn();     //播放状态
        updateLargeInfoBar();
        updateSmallInfoBar();
        updateChangeQualityBtn();
        updateScreenModeBtn();
        updateAllTitleBar();
        updateAllControlBar();
        updateShowMoreBtn();
        updateScreenShotBtn();
        updateScreenRecorderBtn();
        updateDownloadBtn();
        updateSmallLargerLabel();
    }

    /**
     * 更改清晰度按钮显示
     */
    private void updateChangeQualityBtn() {
        // For local sources the button shows a fixed local label and is not clickable; its
        // visibility is left to updateSmallLargerLabel.
        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            mLargeChangeQualityBtn.setText("本地");
            mLargeChangeQualityBtn.setClickable(false);
        } else {
            mLargeChangeQualityBtn.setClickable(true);
            if (mLargeChangeQualityBtn != null) {
                //清晰度名称
                QualityItem item = QualityItem.getItem(getContext(),mCurrentQuality,isMtsSource);
                mLargeChangeQualityBtn.setText(item.getName());
                mLargeChangeQualityBtn
                        .setVisibility((mForceQuality || mAliyunScreenMode == AliyunScreenMode.Small) ? View.GONE : View.VISIBLE);
            }
        }

    }

    /**
     * 更新底部高度,主要是动态控制底部是否可见
     */
    private void updateAllControlBar() {
        boolean canShow = (mControlBarCanShow && !mScreenLocked);
        if (mControlBar != null ) {
            // INVISIBLE, not GONE, so the bar keeps its layout space while hidden.
            mControlBar.setVisibility(canShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 更新顶部高度,主要是动态控制顶部是否可见
     */
    private void updateAllTitleBar() {
        boolean canShow = (mTitleBarCanShow && !mScreenLocked);
        if (mTitleBar != null) {
            mTitleBar.setVisibility(canShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 更新标题
     */
    private void updateTitleView() {
        // A title is shown only when media info exists and its title is non-null and not the
        // literal text "null"; otherwise the title is cleared, even if a local title was set.
        if (mAliyunMediaInfo != null && mAliyunMediaInfo.getTitle() != null && !"null".equals(mAliyunMediaInfo.getTitle())) {
            if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE) && !TextUtils.isEmpty(mLocalTitle)) {
                mTitlebarText.setText(mLocalTitle);
            } else {
                mTitlebarText.setText(mAliyunMediaInfo.getTitle());
            }
        } else {
            mTitlebarText.setText("");
        }
    }

    public void setLocalTitle(String mLocalTitle) {
        this.mLocalTitle = mLocalTitle;
    }

    /**
     * 更新窄屏底部显示
     */
    private void updateSmallInfoBar() {
        // Full mode only hides the small bar; any other mode besides Small changes nothing here.
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            mSmallInfoBar.setVisibility(View.INVISIBLE);
        } else if (mAliyunScreenMode == AliyunScreenMode.Small) {
            if(mAliyunMediaInfo != null){
                // The long duration is narrowed to int for the seekbar maximum; without media info
                // both text and maximum fall back to zero.
                mSmallDurationText.setText("/" + TimeFormater.formatMs(mAliyunMediaInfo.getDuration()));
                mSmallSeekbar.setMax((int) mAliyunMediaInfo.getDuration());
            }else{
                mSmallDurationText.setText("/" + TimeFormater.formatMs(0));
                mSmallSeekbar.setMax(0);
            }
            if (!isSeekbarTouching) {
                mSmallSeekbar.setSecondaryProgress(mVideoBufferPosition);
                mSmallSeekbar.setProgress(mVideoPosition);
                mSmallPositionText.setText(TimeFormater.formatMs(mVideoPosition));
            }
            // The position, buffer and progress are all in duration units, so progress can be
            // compared directly with the maximum set above.
            mSmallInfoBar.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新全屏底部显示
     */
    private void updateLargeInfoBar() {
        // Mirror of updateSmallInfoBar for the full-screen bar; it also refreshes the quality
        // button label and clickability.
        if (mAliyunScreenMode == AliyunScreenMode.Small) {
            mLargeInfoBar.setVisibility(View.INVISIBLE);
        } else if (mAliyunScreenMode == AliyunScreenMode.Full) {
            if (mAliyunMediaInfo != null) { //视频源存在
                mLargeDurationText.setText("/" + TimeFormater.formatMs(mAliyunMediaInfo.getDuration()));
                mLargeSeekbar.setMax((int) mAliyunMediaInfo.getDuration());
            }else{
                mLargeDurationText.setText("/" + TimeFormater.formatMs(0));
                mLargeSeekbar.setMax(0);
            }
            if (!isSeekbarTouching) { //不在拖动进度条
                mLargeSeekbar.setSecondaryProgress(mVideoBufferPosition);
                mLargeSeekbar.setProgress(mVideoPosition);
                mLargePositionText.setText(TimeFormater.formatMs(mVideoPosition));
            }
            if (mAliyunScreenMode == AliyunScreenMode.Full) {
                // Local sources show the fixed local label with clicks disabled; others get the
                // QualityItem label and clicks enabled.
                if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
                    mLargeChangeQualityBtn.setText("本地");
                    mLargeChangeQualityBtn.setClickable(false);
                } else {
                    QualityItem item = QualityItem.getItem(getContext(),mCurrentQuality,isMtsSource);
                    mLargeChangeQualityBtn.setText(item.getName());
                    mLargeChangeQualityBtn.setClickable(true);
                }
            }
            mLargeInfoBar.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新全屏窄屏按钮类型
     */
    private void updateScreenModeBtn() {
        // Full mode shows one icon and every other mode the other, so the button shows the mode a
        // click is expected to switch to.
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            mScreenModeBtn.setImageResource(R.mipmap.icon_ve_video_small);
        } else {
            mScreenModeBtn.setImageResource(R.mipmap.icon_ve_video_large);
        }
    }

    /**
     * 更新屏幕锁定按钮状态
     */
    private void updateScreenLockBtn() {
        // The lock icon follows the lock state in every mode, while the lock button itself is
        // shown only in Full mode.
        if (mScreenLocked) {
            mImgLock.setImageResource(R.mipmap.icon_ve_video_lock);
        } else {
            mImgLock.setImageResource(R.mipmap.icon_ve_video_unlock);
        }
        if(mAliyunScreenMode == AliyunScreenMode.Full){
            mRlLock.setVisibility(View.VISIBLE);
            // In Full mode the right column follows only the master flag; the per-button
            // visibility set by setRightShowState is left as is.
            mLlRight.setVisibility(mIsShowRight ? View.VISIBLE : View.GONE);
            if(mIsShowMore){
                mTitleMore.setVisibility(View.VISIBLE);
            }else{
                mTitleMore.setVisibility(View.GONE);
            }
        }else {
            mRlLock.setVisibility(View.GONE);
            mLlRight.setVisibility(View.GONE);
            mTitleMore.setVisibility(View.GONE);
        }
    }

    /**
     * 更新播放/暂停按钮
     */
    private void updatePlayStateBtn() {
        // Only the two enum values are handled, and each maps to one icon resource.
        if (mPlayState == PlayState.NotPlaying) {
            mPlayStateBtn.setImageResource(R.mipmap.icon_ve_video_play);
        } else if (mPlayState == PlayState.Playing) {
            mPlayStateBtn.setImageResource(R.mipmap.icon_ve_video_pause);
        }
    }

    /**
     * Handler消除View
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Each time this view or an ancestor becomes VISIBLE, the five-second auto-hide starts
        // again.
        if (visibility == VISIBLE) {
            hideDelayed();
        }
    }

    public void setHideType(HideType type) {
        // Setting End here makes later hide calls keep End, so show keeps the view gone until
        // reset.
        mHideType = type;
    }

    private void hideDelayed() {
        // Cancelling first ensures a single pending hide, so repeated calls push the deadline back
        // rather than add more hides.
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    /**************************** ViewAction   **********************************/
    /**
     * 重置，清空一些变量
     */
    @Override
    public void reset() {
        // Clears the sticky hide type, media info, position, play state and drag flag; the buffer
        // position, quality, speed, flags and listeners are kept.
        mHideType = null;
        mAliyunMediaInfo = null;
        mVideoPosition = 0;
        mPlayState = PlayState.NotPlaying;
        isSeekbarTouching = false;
        updateAllViews();
    }

    /**
     * 显示
     */
    @Override
    public void show() {
        // With End recorded, show keeps the view gone and closes the quality and speed views;
        // otherwise it refreshes everything first, and becoming visible starts the auto-hide.
        if (mHideType== HideType.End) {
            setVisibility(View.GONE);
            hideQualityDialog();
            hideSpeedDialog();
        } else {
            updateAllViews();//更新界面
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 影藏整个页面
     * @param type
     */
    @Override
    public void hide(HideType type) {
        // End is never replaced here, so once the end state is reached, Normal hides cannot reopen
        // the overlay through show.
        if (mHideType!= HideType.End) {
            mHideType = type;
        }
        //不改变mHideType, 这样当mHideType = END类型时，不会再随Normal InTheEnd 改变显示隐藏。
        setVisibility(View.GONE);
        // The quality and speed views are closed through their listeners whenever the overlay
        // hides.
        hideQualityDialog();
        hideSpeedDialog();
    }

    private void hideQualityDialog() {
        if (mOnQualityBtnClickListener != null) {
            mOnQualityBtnClickListener.onHideQualityView();
        }
    }

    private void hideSpeedDialog() {
        if(mOnSpeedClickListener != null){
            mOnSpeedClickListener.onHideSpeedView();
        }
    }

    /**************************** ViewAction   **********************************/
    public void setVideoBufferPosition(int bufferPosition) {
        // The buffer position becomes the secondary progress of both seekbars, under the same mode
        // and drag rules as the play position.
        mVideoBufferPosition = bufferPosition;
        updateSmallInfoBar();
        updateLargeInfoBar();
    }

    public void setDanmuText(String content){
        return;
    }

    /************************* 播放信息相关*************************/
    public void setMediaInfo(MediaInfo mediaInfo,String format) {
        // Refreshes the large bar, quality button, title and labels; the small bar's duration and
        // maximum are rebuilt on the next position, buffer or mode update.
        mAliyunMediaInfo = mediaInfo;
        mCurrentQuality = format;
        updateLargeInfoBar();
        updateChangeQualityBtn();
        updateTitleView();
        updateSmallLargerLabel();
    }

    public void setOnMenuClickListener(OnMenuClickListener listener){
        this.mOnMenuClickListener = listener;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener){
        this.onDownloadClickListener = listener;
    }

    /************************* 回调*************************/
    public void setOnQualityBtnClickListener(OnQualityBtnClickListener onQualityBtnClickListener) {
        mOnQualityBtnClickListener = onQualityBtnClickListener;
    }

    public void setOnScreenLockClickListener(OnScreenLockClickListener onScreenLockClickListener) {
        mOnScreenLockClickListener = onScreenLockClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        mOnRightClickListener = onRightClickListener;
    }

    public void setOnPlayNextListener(OnPlayNextListener onPlayNextListener) {
        mOnPlayNextListener = onPlayNextListener;
    }

    public void setOnChapterListener(OnChapterListener onChapterListener) {
        mOnChapterListener = onChapterListener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener onScreenModeClickListener) {
        mOnScreenModeClickListener = onScreenModeClickListener;
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.mOnBackClickListener = onBackClickListener;
    }

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        this.mOnSeekListener = onSeekListener;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener onPlayStateClickListener) {
        this.mOnPlayStateClickListener = onPlayStateClickListener;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener onShowMoreClickListener) {
        this.mOnShowMoreClickListener = onShowMoreClickListener;
    }

    public void setOnSpeedClickListener(OnSpeedClickListener onSpeedClickListener){
        this.mOnSpeedClickListener = onSpeedClickListener;
    }

    public void setOnScreenShotClickListener(OnScreenShotClickListener onScreenShotClickListener) {
        this.mOnScreenShotClickListener = onScreenShotClickListener;
    }

    public void setOnScreenRecoderClickListener(OnScreenRecoderClickListener onScreenRecoderClickListener) {
        this.mOnScreenRecoderClickListener = onScreenRecoderClickListener;
    }

    /************************* 回调*************************/

    public interface OnQualityBtnClickListener {
        /**
         * Receives only TYPE_VOD tracks from the current media info, together with the current
         * quality string.
         */
        void onQualityBtnClick(View view,List<TrackInfo> supportQualityList,String currentQuality);

        /**
         * Called on every hide, and on show when End is recorded, so the implementation must
         * accept repeated calls.
         */
        void onHideQualityView();
    }

    public interface OnMenuClickListener{
        void onMenuClick();
    }

    public interface OnDownloadClickListener {
        void onDownloadClick();

    }

    public interface OnScreenLockClickListener {
        void onClick();
    }
    /**
     * Each method maps to one right-column button; feedback is called only when the screen mode is
     * not Small.
     */
    public interface OnRightClickListener {
        void collect();
        void download();
        void share();
        void feedback();
    }
    public interface OnChapterListener {
        void showChapter();
    }
    public interface OnPlayNextListener {
        void playNaxt();
    }
    public interface OnSpeedClickListener{
        /**
         * Called with the four fixed speed labels and mCurrentSpeed; onHideSpeedView is called
         * whenever the overlay hides.
         */
        void onSpeedBtnClick(View view, List<String> supportQualityList, String currentQuality);
        void onHideSpeedView();
    }

    public interface OnScreenModeClickListener {
        void onClick();
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();

    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnScreenShotClickListener {
        void onScreenShotClick();
    }
    public interface OnScreenRecoderClickListener {
        void onScreenRecoderClick();
    }

    /**
     * Called in order: onSeekStart once at touch start, onProgressChanged for each user-driven
     * change, and onSeekEnd at release, all with seekbar progress in duration units.
     */
    public interface OnSeekListener {
        /**
         * 开始seek
         *
         * @param pos
         */
        void onSeekStart(int pos);

        /**
         * seeking 进行中
         *
         * @param pos
         */
        void onProgressChanged(int pos);

        /**
         * seek 结束
         *
         * @param pos
         */
        void onSeekEnd(int pos);

    }
    /************************* 回调*************************/
}
