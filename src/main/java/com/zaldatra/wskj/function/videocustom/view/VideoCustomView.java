/*
 * Hosts one interactive action, a sequence of events shown over a playing video. setAction loads
 * an ActionBean, may pause the host video, folds a leading countdown event's controls into the
 * question events, and calls showEvent, which builds a VideoActionView in mRLHD with voice-setting
 * and close icons placed above the event box. User actions come back through the
 * OnCTRClickListener callbacks, which move mCurrentEventPos or hand work to the OnActionListener
 * host. Pop, background and disappear sounds play through MediaPlayer or AliPlayer, chosen by
 * MusicHepler.isAliplayer(), and each player is registered with MusicManager or HDMusicManager
 * under the action id. setAction must run before showEvent and before most callbacks, because they
 * read mActionBean and mHDCustomBean.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.norveza.danmuku.view.OnDanmuViewFinishListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.videocustom.bean.ActionBean;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.bean.ResultBean;
import com.zaldatra.wskj.function.videocustom.bean.customenum.EventEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.ItemEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.MusicTypeEnum;
import com.zaldatra.wskj.function.videocustom.imp.OnActionListener;
import com.zaldatra.wskj.function.videocustom.imp.OnCTRClickListener;
import com.zaldatra.wskj.function.videocustom.request.HDActionRequest;
import com.zaldatra.wskj.function.videocustom.utils.CustomCalUtils;
import com.zaldatra.wskj.function.videocustom.utils.CustomMp3Utils;
import com.zaldatra.wskj.function.videocustom.utils.CustomViewUtils;
import com.zaldatra.wskj.function.videocustom.utils.MusicHepler;
import com.zaldatra.wskj.function.videocustom.utils.MusicManager;
import com.zaldatra.wskj.function.videocustom.utils.music.HDMusicManager;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：渠道视频互动封装
 */

public class VideoCustomView extends RelativeLayout implements OnCTRClickListener, CustomCountDownView.OnTimeListener, OnDanmuViewFinishListener {
    /**
     * Holds the interaction UI: the event view, barrage, voice panel and close icon. setAction
     * sets its left and top margins from the scaled bean.
     */
    private RelativeLayout mRLHD;
    /**
     * Holds the border image and embedded video player that addPlayView adds; closeHasDanmuView
     * empties it.
     */
    private RelativeLayout mRLVideo;
    /**
     * The action being shown. Its events list is replaced in setAction for countdown actions and
     * in showCountDownAnly.
     */
    private ActionBean mActionBean;
    // 倒计时问题数
    private int mCountDownQuestionCount;
    // 当前事件下标
    private int mCurrentEventPos = 0;
    // 事件容器
    private VideoActionView mCrlView;
    // 互动关闭容器
    private CustomCloseView mIvClose;
    // 语音设置
    private VoiceSetView mVoiceSetView;
    // 倒计时
    private CustomCountDownView mCountDownView;
    // 弹幕
    private CustomBarrageView mBarrageView;
    // 是否关闭,需要跳转至固定题库
    private boolean mIssTagClose;
    // 全局 恢复点数据
    private CustomBean mCTRCountDownBean;
    /**
     * Host callbacks. It may be null, and every use is null-checked.
     */
    private OnActionListener mOnActionListener;
    // 音频
    private Map<MusicTypeEnum, String> mMusicPathMap;
    /**
     * Plays pop and disappear sounds. It is created once, registered under the action id, and
     * reset before each new source.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Looping background player for the MediaPlayer path, reused and reset like mMediaPlayer.
     */
    private MediaPlayer mBGMediaPlayer;
    /**
     * AliPlayer counterparts of the two MediaPlayer fields, used when MusicHepler.isAliplayer() is
     * true.
     */
    private AliPlayer mAliPlayer;
    private AliPlayer mBGAliplayer;
    // 提示view
    private CustomImageView mCustomFirstTipView;
    /**
     * Tip shown for showTipView(..., false); mCustomFirstTipView serves isShow == true. Both are
     * children of this view, not of mRLHD.
     */
    private CustomImageView mCustomNextTipView;
    // 应用实际缩放比例
    private double mScale;
    // 互动界面整体调整后
    private CustomBean mHDCustomBean;
    /**
     * Inflates the layout right away, so mRLHD and mRLVideo exist once construction returns.
     */
    public VideoCustomView(Context context, OnActionListener onActionListener) {
        super(context);
        mOnActionListener = onActionListener;
        init();
    }

    /**
     * Passing null silences all host callbacks, since each call site checks for null.
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    /**
     * The inflated layout is attached to this view, so rlHD and rlVideo are looked up directly on
     * it.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_custom_view, this, true);
        mRLHD = (RelativeLayout) findViewById(R.id.rlHD);
        mRLVideo = (RelativeLayout) findViewById(R.id.rlVideo);
    }

    /**
     * While the voice panel is open, an ACTION_DOWN with any pointer outside the panel's window
     * rectangle closes the panel. The event is still dispatched through super, so the same tap
     * also reaches the views underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //判断是否打开设置--是否有修改
        if (mVoiceSetView != null && mVoiceSetView.isShowVoiceSet()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                boolean isInView = false;
                int pointSize = ev.getPointerCount();
                for (int i = 0; i < pointSize; i++) {
                    float x = ev.getX(i);
                    float y = ev.getY(i);
                    if (!touchEventInView(mVoiceSetView, x, y)) {
                        isInView = true;
                        break;
                    }
                }
                if (isInView) {
                    mVoiceSetView.hideShowVoiceSet();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置互动切换
     */
    public void setAction(ActionBean actionBean, CustomBean hdCustomBean) {
        // Music paths are swapped before playHdPopMusic below, which reads mMusicPathMap for the
        // pop and bgm entries.
        if (mMusicPathMap != null) {
            mMusicPathMap.clear();
        }
        if (actionBean != null) {
            mMusicPathMap = actionBean.getMusicPathMap();
        }
        // 停止播放视频
        if (actionBean.isStopVideo()) {
            if (mOnActionListener != null) {
                mOnActionListener.stopPlayVideo();
            }
            // 先拦截焦点：此处写死
            setClickable(true);
            setFocusable(true);
            setBackgroundColor(Color.parseColor("#66000000"));
        }
        mActionBean = actionBean;
        // Runs after mActionBean is assigned, because player registration and cleanup are keyed on
        // mActionBean.id.
        playHdPopMusic();
        // 切换action需要删除之前数据
        mCountDownView = null;
        mCTRCountDownBean = null;
        mIvClose = null;
        // showEvent uses this scale to convert event boxes that have not yet been scaled.
        mScale = hdCustomBean.scale;
        mHDCustomBean = hdCustomBean;
        // Margins are written into mRLHD's existing layout params, placing the interaction area at
        // the bean's left and top.
        RelativeLayout.LayoutParams rlHdLayoutParams = (RelativeLayout.LayoutParams) mRLHD.getLayoutParams();
        rlHdLayoutParams.leftMargin = mHDCustomBean.left;
        rlHdLayoutParams.topMargin = mHDCustomBean.top;
        mCountDownQuestionCount = 0;
        // A dialog-video action shows no events, only the player in mRLVideo.
        if (actionBean.isDialogVideo()) {
            // 模拟视频播放
            addPlayView(mActionBean.selfVideoCustomBean.video);
        } else {
            // 倒计时事件数据填充
            CustomBean event = actionBean.events.get(0);
            if (event.getEventEnum() == EventEnum.countdown) {
                // 全部数据填充
                List<CustomBean> events = new ArrayList<>();
                List<CustomBean> controls = new ArrayList<>();
                if (event.controls != null && event.controls.size() > 0) {
                    controls.addAll(event.controls);
                }
                // Starting at 1 leaves the countdown event out of the new list.
                for (int i = 1; i < actionBean.events.size(); i++) {
                    CustomBean cDate = actionBean.events.get(i);
                    if (isQuestionEven(cDate)) {
                        // 需要把control循环进去
                        if (cDate.controls == null) {
                            cDate.controls = new ArrayList<>();
                        }
                        // addAll adds the same control objects to each question, not copies, so
                        // state set on a control is shared across questions.
                        cDate.controls.addAll(controls);
                        mCountDownQuestionCount++;
                    }
                    events.add(cDate);
                }
                // 填充后修改
                actionBean.events = events;
            }
            // After the countdown rewrite, index 0 is the first event that followed the countdown.
            showEvent(0);
        }
    }

    /**
     * 显示当前事件
     */
    public void showEvent(int pos) {
        // Non-restart path: setBarrge rebuilds the barrage for the event.
        showEvent(pos, false);
    }

    /**
     * 显示当前事件
     */
    public void showEvent(int pos, boolean isRestart) {
        // Tears down the previous event first. removeAllViews also detaches the barrage, voice
        // panel and close icon, which are re-added below. Tips live on this view, so they are
        // removed separately.
        removeAllTipView();
        if (mRLHD != null) {
            mRLHD.removeAllViews();
        }
        if (mCrlView != null) {
            mCrlView = null;
        }
        // pos must be a valid index; every caller checks the bounds or passes 0 or the last index.
        CustomBean customBean = mActionBean.events.get(pos);
        // The outer frame comes from the m-fields; when either of its sizes is zero, the event's
        // own box is used as the frame.
        CustomBean outerBox = new CustomBean(customBean.mleft, customBean.mtop, customBean.mwidth, customBean.mheight);
        if (customBean.mwidth == 0 || customBean.mheight == 0) {
            outerBox = customBean;
        }
        mCurrentEventPos = pos;
        double scale = mScale;
        CustomBean currentEvent;
        // A positive scale marks a bean converted on an earlier visit, because the scale is
        // written back below, so going back to an event does not scale it twice. Example: with
        // scale 1.5, left 100 becomes 150 on the first visit and stays 150 on the second.
        if (customBean.scale > 0) {
            currentEvent = customBean;
        } else {
            currentEvent = CustomCalUtils.customBeanViewCal(customBean, scale);
            outerBox = CustomCalUtils.customBeanViewCal(outerBox, scale);
        }
        customBean.scale = scale;
        customBean.left = currentEvent.left;
        customBean.top = currentEvent.top;
        customBean.width = currentEvent.width;
        customBean.height = currentEvent.height;
        // The converted outer box is written back into the m-fields, so the next call builds
        // outerBox from values that are already scaled.
        customBean.mleft = outerBox.left;
        customBean.mtop = outerBox.top;
        customBean.mwidth = outerBox.width;
        customBean.mheight = outerBox.height;
        // 显示
        customBean.selfUploadAnswer = mActionBean.hasBarrage();
        customBean.selfItemEnum = mActionBean.getItemEnum();
        customBean.selfMusicPathMap = mMusicPathMap;
        // A new VideoActionView is built on every showEvent; the previous one was detached by
        // removeAllViews above.
        mCrlView = new VideoActionView(getContext(), customBean);
        LayoutParams mCustomBeanLayoutParams = new LayoutParams(outerBox.width, outerBox.height);
        mCustomBeanLayoutParams.setMargins(outerBox.left, outerBox.top, 0, 0);
        mCrlView.setLayoutParams(mCustomBeanLayoutParams);
        mCrlView.setOnCTRClickListener(this);
        mRLHD.addView(mCrlView);
        // A restart keeps the existing barrage and its messages and just re-attaches it. A normal
        // show rebinds it through setBarrge.
        if (isRestart) {
            if (mBarrageView != null && mBarrageView.getParent() == null) {
                // 弹幕直接展示
                mRLHD.addView(mBarrageView);
            }
        } else {
            // 初始化刷新
            setBarrge();
        }
        // 语音设置
        if (mVoiceSetView == null) {
            // Created once and reused across events and actions; it is re-added on every call
            // because removeAllViews detached it.
            mVoiceSetView = new VoiceSetView(getContext(), new CustomBean());
        }
        // The voice icon's top is set so its bottom meets the outer box top when it is the taller
        // icon; otherwise it is centred in the close icon's band. Example: top 300, voice 40,
        // close 60 gives 300 - 60 + 10 = 250, so both centres sit at 270.
        int voiceHeight = mVoiceSetView.getSetImageHeight();
        // 判断关闭按钮高度
        int closeHeight = CustomCloseView.getContentWidth();
        closeHeight = closeHeight + DensityUtil.dp2px(getContext(), 10);
        int topY;
        if (voiceHeight >= closeHeight) {
            topY = outerBox.top - voiceHeight;
        } else {
            topY = outerBox.top - closeHeight;
            // 中心对齐
            int j = closeHeight - voiceHeight;
            topY = topY + j / 2;
        }
        LayoutParams mVoiceSetViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right-aligned inside the outer box: its right edge minus 16dp minus the voice icon
        // height.
        mVoiceSetViewLayoutParams.setMargins(outerBox.left + outerBox.width - DensityUtil.dp2px(getContext(), 16) - mVoiceSetView.getSetImageHeight(), topY, 0, 0);
        mRLHD.addView(mVoiceSetView, mVoiceSetViewLayoutParams);
        // 互动间关闭
        if ("1".equals(mActionBean.isclose)) {
            if (mIvClose == null) {
                CustomBean customCloseBean = new CustomBean();
                // Show time is endtime minus starttime as parsed integers; for example, start 10
                // and end 25 give 15. Unparsable values go through DataConversionUtil.
                customCloseBean.selfShowTime = DataConversionUtil.parseInteger(mActionBean.endtime) - DataConversionUtil.parseInteger(mActionBean.starttime);
                // 停止播放视频时,需要进度条从0开始
                if (mActionBean.isStopVideo()) {
                    customCloseBean.selfShowTime = 0;
                }
                mIvClose = new CustomCloseView(getContext(), customCloseBean);
            }
            // The close icon gets 5dp padding on each side. Mirroring the voice rule, it sits on
            // the box top when it is taller, or is centred in the voice band (voice height plus
            // 5dp).
            int padding = DensityUtil.dp2px(getContext(), 5);
            int closeIconHeight = CustomCloseView.getContentWidth() + (padding * 2);
            int voiceIconHeight = mVoiceSetView.getSetImageHeight();
            voiceIconHeight = voiceIconHeight + DensityUtil.dp2px(getContext(), 5);
            topY = 0;
            if (closeIconHeight >= voiceIconHeight) {
                topY = outerBox.top - closeIconHeight;
            } else {
                topY = outerBox.top - voiceIconHeight;
                // 中心对齐
                int j = voiceIconHeight - closeIconHeight;
                topY = topY + j / 2;
            }
            mIvClose.setPadding(padding, padding, padding, padding);
            LayoutParams mIvCloseLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left margin is the outer box's right edge minus half the padding, so the close
            // icon starts at the box's top-right corner, while the voice icon stays inside that
            // edge.
            mIvCloseLayoutParams.setMargins(outerBox.left + outerBox.width - (padding / 2), topY, 0, 0);
            mRLHD.addView(mIvClose, mIvCloseLayoutParams);
            mIvClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a barrage, closing stops new danmu and collapses to a barrage-only
                    // view; otherwise the host closes the whole action.
                    if (mActionBean.hasBarrage()) {
                        if (mBarrageView != null) {
                            mBarrageView.stopShowMoreDanMu();
                        }
                        closeHasDanmuView();
                    } else {
                        closeCurrentHD();
                    }
                }
            });
            // 是否直接展示
            if (!"1".equals(mActionBean.isclose)) {
                mIvClose.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 设置弹幕公屏
     */
    private void setBarrge() {
        // With a barrage, the view is bound to the current action id through a fresh bean and
        // attached to mRLHD if detached, and its danmu is shown (hideAllDanMuView(false)). Without
        // a barrage, any existing view hides its danmu.
        if (mActionBean.hasBarrage()) {
            if (mBarrageView != null) {
                mBarrageView.hideAllDanMuView(false);
            }
            CustomBean noCustomBean = new CustomBean();
            noCustomBean.action_id = mActionBean.id;
            if (mBarrageView == null) {
                mBarrageView = new CustomBarrageView(getContext(), noCustomBean);
                LayoutParams mBarrageViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBarrageView.setLayoutParams(mBarrageViewLayoutParams);
                mBarrageView.setOnDanmuViewFinishListener(this);
                // Added after mCrlView, so in the RelativeLayout it draws above the event view.
                mRLHD.addView(mBarrageView);
            } else {
                mBarrageView.setCustomBean(noCustomBean);
                if (mBarrageView.getParent() == null) {
                    mRLHD.addView(mBarrageView);
                }
            }
            mBarrageView.hideAllDanMuView(false);
        } else {
            if (mBarrageView != null) {
                mBarrageView.hideAllDanMuView(true);
            }
        }
    }

    /**
     * 获取问题结果--然后直接传输结果
     */
    private void getQuestionResult() {
        // Counts question events and those answered correctly, then requests result text. Example:
        // 3 questions with 2 right calls getResultText(3, 2).
        int questionCount = 0;
        int successCount = 0;
        if (mActionBean.events != null) {
            for (CustomBean customBean : mActionBean.events) {
                if (isQuestionEven(customBean)) {
                    questionCount++;
                    if (customBean.selfAnswerIsRight) {
                        successCount++;
                    }
                }
            }
        }
        getResultText(questionCount, successCount);
    }

    @Override
    public void nextEvent(CustomBean customBean) {
        // For fill-in (words) events, the typed answer and the correct answer are copied onto the
        // next event so it can show them. A null bean, as getResultText passes, skips this and
        // only advances.
        if (customBean != null && customBean.controls != null && customBean.selfItemEnum == ItemEnum.wrods
                && customBean.getEventEnum() == EventEnum.words) {
            // 填空处理数据
            String selfAnswer = "";
            String rightAnswer = "";
            // When several controls hold an answer, the last one in the list wins.
            for (CustomBean mCustomBean : customBean.controls) {
                if (!TextUtils.isEmpty(mCustomBean.selfAnswer)) {
                    selfAnswer = mCustomBean.selfAnswer;
                    rightAnswer = mCustomBean.answer;
                }
            }
            if (mActionBean != null) {
                if (mActionBean.events != null && mActionBean.events.size() > mCurrentEventPos + 1) {
                    mActionBean.events.get(mCurrentEventPos + 1).selfAnswer = selfAnswer;
                    mActionBean.events.get(mCurrentEventPos + 1).answer = rightAnswer;
                }
            }
        }
        // On the last event nothing happens, since there is no next index.
        if (mActionBean != null) {
            if (mActionBean.events != null && mActionBean.events.size() > mCurrentEventPos + 1) {
                showEvent(mCurrentEventPos + 1);
            }
        }
    }

    @Override
    public void lastEvent(CustomBean customBean) {
        if (mActionBean != null) {
            // Moves back only when the current position is above 0, through a non-restart
            // showEvent, so setBarrge runs again.
            if (mActionBean.events != null && mCurrentEventPos > 0 && mActionBean.events.size() > mCurrentEventPos - 1) {
                showEvent(mCurrentEventPos - 1);
            }
        }
    }

    @Override
    public void showCloseView() {
        // Has no effect before showEvent has created a close icon, or for actions whose isclose is
        // not "1".
        if (mIvClose != null) {
            mIvClose.setVisibility(VISIBLE);
        }
    }

    @Override
    public void startCountDown() {
        if (mCountDownView != null) {
            mCountDownView.startCountDown();
        }
    }

    @Override
    public void cancelCountDown() {
        if (mCountDownView != null) {
            mCountDownView.cancelCountDown();
        }
    }

    @Override
    public void showCountDownAnly() {
        if (mActionBean != null) {
            if (mActionBean.events != null) {
                List<CustomBean> events = new ArrayList<>();
                int index = 0;
                for (CustomBean customBean : mActionBean.events) {
                    if (isQuestionEven(customBean)) {
                        customBean.selfIsShowAnalysis = true;
                        customBean.selfQuestionTotalCount = mCountDownQuestionCount;
                        customBean.selfQuestionPos = index;
                        events.add(customBean);
                        index++;
                    }
                }
                mActionBean.events = events;
            }
        }
        showEvent(0);
    }

    @Override
    public void addDanmu(String text, boolean isNeedCloseHD) {
        // With a barrage, the view is made on first use, here without an action id, and the user's
        // text is added; isNeedCloseHD then collapses to barrage-only. Without a barrage, the text
        // is dropped and the action closes if requested.
        if (mActionBean != null && mActionBean.hasBarrage()) {
            if (mBarrageView == null) {
                CustomBean customBean = new CustomBean();
                mBarrageView = new CustomBarrageView(getContext(), customBean);
                LayoutParams mBarrageViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBarrageView.setLayoutParams(mBarrageViewLayoutParams);
                mBarrageView.setOnDanmuViewFinishListener(this);
                mRLHD.addView(mBarrageView);
            }
            if (mBarrageView != null) {
                mBarrageView.addUserBarrage(text);
            }
            if (isNeedCloseHD) {
                closeHasDanmuView();
            }
        } else {
            // 直接关闭:已打开点击关闭
            if (isNeedCloseHD) {
                closeCurrentHD();
            }
        }
    }

    /**
     * 投入弹幕兼容
     */
    private void closeHasDanmuView() {
        // Touch interception and the host lock are released before the early return below, so both
        // paths get them.
        setClickable(false);
        setFocusable(false);
        if (mOnActionListener != null) {
            mOnActionListener.setLockState(false);
        }
        // 弹幕已隐藏时直接关闭
        if (mBarrageView != null && mBarrageView.danmuIsHide()) {
            closeCurrentHD();
            return;
        }
        // Everything except the barrage is removed and the host video resumes, leaving the barrage
        // over the playing video.
        setBackgroundColor(Color.TRANSPARENT);
        if (mRLHD != null) {
            if (mCrlView != null) {
                mRLHD.removeView(mCrlView);
            }
            if (mIvClose != null) {
                mRLHD.removeView(mIvClose);
            }
            if (mVoiceSetView != null) {
                mRLHD.removeView(mVoiceSetView);
            }
        }
        if (mRLVideo != null) {
            mRLVideo.removeAllViews();
        }
        // A null mCrlView marks barrage-only mode; danmuViewFinish and isJustBarrage test for it.
        mCrlView = null;
        mIvClose = null;
        mVoiceSetView = null;
        playHdDisappearMusic();
        if (mOnActionListener != null) {
            mOnActionListener.startPlayVideo();
        }
    }

    @Override
    public void closeCTRVideo() {
    }

    @Override
    public void playVideo(CustomBean.VideoBean video) {
        // Needs a video with a non-empty avid; otherwise a toast is shown. Background audio from
        // CustomMp3Utils is paused first.
        if (video != null && !TextUtils.isEmpty(video.avid)) {
            // 关闭音频
            CustomMp3Utils.getInstance().pausePlay();
            // Analysis videos play inline in mRLVideo and pause the host video unless the action
            // already paused it. Other videos are handed to the host.
            if (video.selfIsAnlyVideo) {
                if (!mActionBean.isStopVideo()) {
                    if (mOnActionListener != null) {
                        mOnActionListener.stopPlayVideo();
                    }
                }
                addPlayView(video);
            } else {
                if (mOnActionListener != null) {
                    mOnActionListener.addVideoAction(video);
                }
            }
        } else {
            ToastUtil.showLong(getContext(), "暂无视频参数");
        }
    }

    /**
     * 添加播放view
     */
    private void addPlayView(CustomBean.VideoBean video) {
        // 背景
        if (!TextUtils.isEmpty(video.borderimg)) {
            // The border image is 83% of the interaction box and is centred on the screen.
            // Example: box width 1000 and screen width 1080 give image width 830 and left margin
            // 125.
            int iw = (int) (mHDCustomBean.width * 0.83);
            int ih = (int) (mHDCustomBean.height * 0.83);
            ImageView mImageView = new ImageView(getContext());
            LayoutParams mImageViewLayoutParams = new LayoutParams(iw, ih);
            int padding = (DensityUtil.getScreenWidth(getContext()) - iw) / 2;
            mImageViewLayoutParams.leftMargin = padding;
            padding = (DensityUtil.getScreenHeight(getContext()) - ih) / 2;
            mImageViewLayoutParams.topMargin = padding;
            mImageView.setLayoutParams(mImageViewLayoutParams);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // 设置显示
            ImageGlideUtil.setHDImage(getContext(), mImageView, video.borderimg);
            mRLVideo.addView(mImageView);
        }
        // 视频
        CustomBean customBean = new CustomBean();
        customBean.width = (int) (mHDCustomBean.width * 0.8);
        customBean.height = (int) (mHDCustomBean.height * 0.8);
        int padding = (DensityUtil.getScreenWidth(getContext()) - customBean.width) / 2;
        customBean.left = padding;
        padding = (DensityUtil.getScreenHeight(getContext()) - customBean.height) / 2;
        customBean.top = padding;
        video.videoMarginLeft = mHDCustomBean.left;
        customBean.video = video;
        VideoPlayView videoPlayView = new VideoPlayView(getContext(), customBean);
        videoPlayView.setOnCTRClickListener(this);
        videoPlayView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRLVideo.addView(videoPlayView);
    }

    @Override
    public void closeCurrentHD() {
        if (mOnActionListener != null) {
            // The host receives endtime parsed as a long together with this view, and decides how
            // the action closes.
            mOnActionListener.closeActionView(DataConversionUtil.parseLong(mActionBean.endtime), this);
        }
    }

    @Override
    public void setTagCloseCurrentHD() {
        // The flag set here makes cloasCurrentHd a no-op, so the disappear sound played here is
        // not played again.
        if (mOnActionListener != null) {
            mOnActionListener.skipToExam();
        }
        mIssTagClose = true;
        playHdDisappearMusic();
    }

    public boolean isTagCloseHd() {
        return mIssTagClose;
    }

    @Override
    public void nextAction(String nextActionId) {
        if (mOnActionListener != null) {
            mOnActionListener.nextAction(nextActionId);
        }
    }

    @Override
    public void reStart() {
        // 数据还原
        if (mActionBean != null) {
            if (mActionBean.events != null) {
                for (CustomBean customBean : mActionBean.events) {
                    if (customBean != null) {
                        customBean.clearSelfAnswer();
                        if (customBean.controls != null) {
                            for (CustomBean mCustomBean : customBean.controls) {
                                if (mCustomBean != null) {
                                    mCustomBean.clearSelfAnswer();
                                }
                            }
                        }
                    }
                }
            }
        }
        showEvent(0, true);
        //重来音频播放
        MusicManager.getInstance().releaseSoundMusicNoPlaying(mActionBean.id);
        playHdPopMusic();
    }

    @Override
    public void showTipView(CustomBean bean, boolean isShow) {
        // isShow true uses the first tip slot and false uses the next slot. A slot whose tip is
        // still attached skips the new one, so each slot has at most one tip on screen.
        if (isShow) {
            if (mCustomFirstTipView != null && mCustomFirstTipView.getParent() != null) {
                return;
            }
        }
        if (!isShow) {
            if (mCustomNextTipView != null && mCustomNextTipView.getParent() != null) {
                return;
            }
        }
        if (isShow) {
            mCustomFirstTipView = setTipView(bean);
        } else {
            mCustomNextTipView = setTipView(bean);
        }
    }

    private CustomImageView setTipView(CustomBean customBean) {
        // Added to this view, not mRLHD, so it stays across showEvent rebuilds until
        // removeAllTipView runs. The fade-out is scheduled 2000 ms later.
        final CustomImageView tipView = new CustomImageView(getContext(), customBean);
        tipView.setLayoutParams(tipView.getSelfLayoutParams(1));
        addView(tipView);
        // 2秒后隐藏掉
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                CustomViewUtils.fadeOut(VideoCustomView.this, tipView);
            }
        }, 2000);
        return tipView;
    }

    // 移除所有提示view
    private void removeAllTipView() {
        removeTipView(mCustomFirstTipView);
        removeTipView(mCustomNextTipView);
    }

    private void removeTipView(CustomImageView touch) {
        // Detaches the tip only when its parent is a RelativeLayout; null or detached tips are
        // ignored.
        if (touch != null) {
            if (touch.getParent() != null && touch.getParent() instanceof RelativeLayout) {
                RelativeLayout parent = (RelativeLayout) touch.getParent();
                parent.removeView(touch);
            }
        }
    }

    @Override
    public void showCountDownResult(String scoreStr, String rankStr) {
        getQuestionResult();
    }

    /**
     * Only radio, multiple, judge and edit events count as questions; words and countdown events
     * do not.
     */
    public boolean isQuestionEven(CustomBean customBean) {
        EventEnum eventEnum = customBean.getEventEnum();
        return eventEnum == EventEnum.radio || eventEnum == EventEnum.multiple || eventEnum == EventEnum.judge || eventEnum == EventEnum.edit;
    }

    @Override
    public void countdownFinish() {
        // Jumps to the last event of the current list; an empty list does nothing.
        if (mActionBean.events.size() > 0) {
            showEvent(mActionBean.events.size() - 1);
        }
    }

    /**
     * 获取文案结果
     *
     * @param question 问题数
     * @param success  正确数
     */
    private void getResultText(int question, int success) {
        // On success, the first two controls with exec "showresult" in the next event get text_1
        // and text_2, then nextEvent(null) moves there. Example: [showresult A, other, showresult
        // B, showresult C] sets A and B and leaves C. Errors only dismiss the loading state.
        mCrlView.showLoading();
        HDActionRequest.getResultText(question, success, new OnHttpServiceListener<ResultBean>() {
            @Override
            public void result(ResultBean result) {
                mCrlView.dismissLoading(null);
                // 显示结果
                int index = 0;
                for (CustomBean mCustomBean : mActionBean.events.get(mCurrentEventPos + 1).controls) {
                    if ("showresult".equals(mCustomBean.exec)) {
                        if (index == 0) {
                            mCustomBean.name = result.text_1;
                        } else if (index == 1) {
                            mCustomBean.name = result.text_2;
                            break;
                        }
                        index++;
                    }
                }
                nextEvent(null);
            }

            @Override
            public void error(String code) {
                mCrlView.dismissLoading(code);
            }

            @Override
            public void notNet(String code) {
                mCrlView.dismissLoading(code);
            }
        });
    }

    @Override
    public void danmuViewFinish(boolean isFinish) {
        // A barrage finishing closes the action only in barrage-only mode; while the event UI is
        // up, it does nothing.
        if (isFinish && mCrlView == null) {
            closeCurrentHD();
        }
    }

    @Override
    public void danmuDestory() {
        // The next setBarrge or addDanmu creates a new barrage view.
        mRLHD.removeView(mBarrageView);
        mBarrageView = null;
    }

    public boolean videoCanClose() {
        // While the barrage is still running, new danmu stop, the view collapses to barrage-only
        // and false is returned. Otherwise the result is true.
        if (mActionBean != null && mActionBean.hasBarrage()) {
            if (mBarrageView != null && !mBarrageView.danmuViewFinish()) {
                mBarrageView.stopShowMoreDanMu();
                closeHasDanmuView();
                return false;
            }
        }
        return true;
    }

    /**
     * 判断当前时间是否需要移除
     */
    public boolean needRemove(long nowTime) {
        // Removal is due when there is no action, when end > 0 and nowTime has reached it, or when
        // nowTime is before start. An end of 0 or less sets no end limit. Example: with start 10
        // and end 25, 5 and 25 return true and 12 returns false.
        if (mActionBean != null) {
            long end = DataConversionUtil.parseLong(mActionBean.endtime);
            long start = DataConversionUtil.parseLong(mActionBean.starttime);
            if (end > 0 && end <= nowTime) {
                return true;
            } else if (start > nowTime) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 是否只显示弹幕
     */
    public boolean isJustBarrage() {
        // Requires a loaded action; true once the event UI has been removed and only the barrage
        // remains.
        return mActionBean.hasBarrage() && mCrlView == null;
    }

    /**
     * 关闭图标进度
     */
    public void setHDVideoCurrentTime(long currentTime) {
        // Progress is currentTime minus start plus 1, set only when endtime is positive. Example:
        // start 10 and current 14 give 5.
        if (mIvClose != null && mActionBean != null) {
            long start = DataConversionUtil.parseLong(mActionBean.starttime);
            if (DataConversionUtil.parseLong(mActionBean.endtime) > 0) {
                mIvClose.setProgress((int) (currentTime-start)+1);
            }
        }
    }

    /**
     * true 需要暂停视频
     */
    public boolean videoNeedStop() {
        // Stop-video actions need the video paused, except in barrage-only mode, where
        // closeHasDanmuView has already resumed it.
        if (mActionBean != null && mActionBean.isStopVideo()) {
            return !isJustBarrage();
        }
        return false;
    }

    /**
     * 播放pop
     */
    private void playHdPopMusic() {
        // Plays the pop sound when a path exists, then tries the background music regardless.
        String soundPath = null;
        if (mMusicPathMap != null && mMusicPathMap.containsKey(MusicTypeEnum.pop)) {
            soundPath = mMusicPathMap.get(MusicTypeEnum.pop);
        }
        if (!TextUtils.isEmpty(soundPath)) {
            mediaPlayerMusic(soundPath);
        }
        playHdBgmMusic();
    }

    /**
     * 手动停止当前音频，需要走close逻辑
     */
    public void cloasCurrentHd() {
        // Skipped after setTagCloseCurrentHD, which has already played the disappear sound.
        if (mIssTagClose) {
            return;
        }
        playHdDisappearMusic();
    }

    /**
     * 播放close 需要停止
     */
    private void playHdDisappearMusic() {
        // With a disappear sound, the action's entries are removed when the sound completes or
        // fails; without one, they are removed at once.
        String soundPath = null;
        if (mMusicPathMap != null && mMusicPathMap.containsKey(MusicTypeEnum.disappear)) {
            soundPath = mMusicPathMap.get(MusicTypeEnum.disappear);
        }
        if (!TextUtils.isEmpty(soundPath)) {
            mediaPlayerMusic(soundPath, true);
        } else {
            if (MusicHepler.isAliplayer()) {
                HDMusicManager.getInstance().removeHDItem(mActionBean.id);
            } else {
                MusicManager.getInstance().removeHDItem(mActionBean.id);
            }
        }
    }

    private void mediaPlayerMusic(String soundPath) {
        mediaPlayerMusic(soundPath, false);
    }

    private void mediaPlayerMusic(String soundPath, final boolean isClose) {
        // With sound prohibited nothing plays, and a close still removes the action's entry right
        // away.
        if (MusicHepler.isAliplayer()) {
            aliplayerMusic(soundPath, isClose);
            return;
        }
        if (MusicHepler.getSoundVoiceProhibit()) {
            if (isClose) {
                MusicManager.getInstance().removeHDItem(mActionBean.id);
            }
            return;
        }
        // 释放
        if (isClose) {
            MusicManager.getInstance().closeHdRelease(mActionBean.id);
        }
        // Created and registered on first use; later calls reset it so a new data source can be
        // set.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            //添加音频管理
            MusicManager.getInstance().setHdSoundMusic(mActionBean.id, mMediaPlayer);
        } else {
            try {
                mMediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listeners are set again on each call, so they capture this call's isClose and only a
        // disappear sound triggers removal.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (isClose) {
                    MusicManager.getInstance().removeHDItem(mActionBean.id);
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (isClose) {
                    MusicManager.getInstance().removeHDItem(mActionBean.id);
                }
                return false;
            }
        });
        // prepare() is synchronous, so playback starts before this method returns, or the catch
        // path removes the entry on a close.
        try {
            mMediaPlayer.setDataSource(soundPath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (isClose) {
                MusicManager.getInstance().removeHDItem(mActionBean.id);
            }
        }
    }

    private void aliplayerMusic(String soundPath, final boolean isClose) {
        // Same flow as the MediaPlayer path: a prohibited sound skips playback, and a close
        // releases the action's players first.
        if (MusicHepler.getSoundVoiceProhibit()) {
            if (isClose) {
                HDMusicManager.getInstance().removeHDItem(mActionBean.id);
            }
            return;
        }
        // 释放
        if (isClose) {
            HDMusicManager.getInstance().closeHdRelease(mActionBean.id);
        }
        // Reused players are stopped before a new source; with autoplay set, prepare() starts
        // playback once the player is ready.
        if (mAliPlayer == null) {
            mAliPlayer = AliPlayerFactory.createAliPlayer(WSKJApplication.getContext());
            //添加音频管理
            HDMusicManager.getInstance().setHdSoundMusic(mActionBean.id, mAliPlayer);
        } else {
            mAliPlayer.stop();
        }

        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (isClose) {
                    HDMusicManager.getInstance().removeHDItem(mActionBean.id);
                }
            }
        });
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (isClose) {
                    HDMusicManager.getInstance().removeHDItem(mActionBean.id);
                }
            }
        });
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(soundPath);
        mAliPlayer.setDataSource(urlSource);
        mAliPlayer.setAutoPlay(true);
        mAliPlayer.prepare();
    }

    private void playHdBgmMusic() {
        // Background music plays only when the action supplies a non-empty bgm path.
        String soundPath = null;
        if (mMusicPathMap != null && mMusicPathMap.containsKey(MusicTypeEnum.bgm)) {
            soundPath = mMusicPathMap.get(MusicTypeEnum.bgm);
        }
        if (!TextUtils.isEmpty(soundPath)) {
            mediaPlayerBGMusic(soundPath);
        }
    }

    private void mediaPlayerBGMusic(String soundPath) {
        if (MusicHepler.isAliplayer()) {
            aliPlayerBGMusic(soundPath);
            return;
        }
        // Made and registered once, then reset for new sources. With music prohibited, volume is
        // set to 0 but playback still starts, looping.
        if (mBGMediaPlayer == null) {
            mBGMediaPlayer = new MediaPlayer();
            //添加音频管理
            MusicManager.getInstance().setBgmMusic(mActionBean.id, mBGMediaPlayer);
        } else {
            mBGMediaPlayer.reset();
        }
        // 设置音量
        if (MusicHepler.getMusicVoiceProhibit()) {
            mBGMediaPlayer.setVolume(0, 0);
        }
        try {
            mBGMediaPlayer.setDataSource(soundPath);
            mBGMediaPlayer.setLooping(true);
            mBGMediaPlayer.prepare();
            mBGMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mediaPlayerStopBGMusic() {
        if (MusicHepler.isAliplayer()) {
            aliplayerStopBGMusic();
            return;
        }
        if (mBGMediaPlayer != null) {
            if (mBGMediaPlayer.isPlaying()) {
                mBGMediaPlayer.stop();//先停止音频
            }
            mBGMediaPlayer.reset();
            mBGMediaPlayer.release();
        }
        MusicManager.getInstance().removeBgmMusic(mActionBean.id);
    }

    private void aliPlayerBGMusic(String soundPath) {
        // Same as the MediaPlayer path: created and registered on first use, stopped before reuse,
        // muted when music is prohibited, looped and autoplayed.
        if (mBGAliplayer == null) {
            mBGAliplayer = AliPlayerFactory.createAliPlayer(WSKJApplication.getContext());
            //添加音频管理
            HDMusicManager.getInstance().setBgmMusic(mActionBean.id, mBGAliplayer);
        } else {
            mBGAliplayer.stop();
        }
        // 设置音量
        if (MusicHepler.getMusicVoiceProhibit()) {
            mBGAliplayer.setVolume(0);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(soundPath);
        mBGAliplayer.setLoop(true);
        mBGAliplayer.setDataSource(urlSource);
        mBGAliplayer.setAutoPlay(true);
        mBGAliplayer.prepare();
    }

    private void aliplayerStopBGMusic() {
        if (mAliPlayer != null) {
            mAliPlayer.stop();//先停止音频
            mAliPlayer.release();
            mAliPlayer = null;
        }
        HDMusicManager.getInstance().removeBgmMusic(mActionBean.id);
    }

    /**
     * Uses the view's window position and measured size with inclusive edges. Example: a view at
     * (100, 200) sized 50x30 covers x 100–150 and y 200–230. A null view returns false.
     */
    private boolean touchEventInView(View v, float x, float y) {
        if (v == null) {
            return false;
        }
        int[] l = new int[2];
        v.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * False before any action is set.
     */
    public boolean isDialogVideo() {
        if (mActionBean != null) {
            return mActionBean.isDialogVideo();
        }
        return false;
    }
}
