/*
 * Extends the player so that timed interactive overlays appear over the video while it plays.
 * setHD loads an action set by id, indexes its actions by id and publishes its display settings in
 * static fields. After that, each progress tick is handled once per whole second: open overlays
 * get the new second, those that are due are removed, and actions whose timeline window covers the
 * second are opened. Open overlays are kept in mALlHDViews, and those that cannot close yet wait
 * in mLeftHDViews until their own close callback arrives. Overlays can pause and lock the player,
 * and play resumes only when no remaining overlay needs the video stopped.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.aliyun.player.alivcplayerexpand.bean.DotBean;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.zaldatra.wskj.function.videocustom.bean.ActionBean;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.bean.VideoCustomBean;
import com.zaldatra.wskj.function.videocustom.bean.customenum.ItemEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.StandardBean;
import com.zaldatra.wskj.function.videocustom.imp.OnActionListener;
import com.zaldatra.wskj.function.videocustom.imp.OnHDVideoScreenChangeListener;
import com.zaldatra.wskj.function.videocustom.request.HDActionRequest;
import com.zaldatra.wskj.function.videocustom.utils.CopyUtils;
import com.zaldatra.wskj.function.videocustom.utils.CustomCalUtils;
import com.zaldatra.wskj.function.videocustom.utils.CustomMp3Utils;
import com.zaldatra.wskj.function.videocustom.utils.CustomVideoUtils;
import com.zaldatra.wskj.function.videocustom.utils.MusicHepler;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CustomAliyunVodPlayerView extends AliyunVodPlayerView implements OnActionListener, CustomTipView.OnCloseListener {

    /**
     * Overlays currently counted as open; progress ticks and play-state checks read this list.
     */
    private List<VideoCustomView> mALlHDViews = new ArrayList<>();
    /**
     * Overlays that were closed but not detached; they stay on screen until closeActionView
     * receives them.
     */
    private List<VideoCustomView> mLeftHDViews = new ArrayList<>();
    /**
     * Collects overlays to drop from mALlHDViews, so nothing is removed from that list while it is
     * being iterated; clearTempData empties it.
     */
    private List<VideoCustomView> mTempRemoveList = new ArrayList<>();
    /**
     * Current action set. It is null until a request returns a result, and progress handling does
     * nothing while it is null.
     */
    private VideoCustomBean mHDBean;
    /**
     * Last whole second processed, used to skip repeated progress callbacks within the same
     * second.
     */
    private long mLastHDTimePos;
    private OnHDVideoScreenChangeListener mOnHDVideoScreenChangeListener;
    /**
     * Set by skipToExam and cleared by onExamResult; while it is set, portraitHd keeps the
     * overlays.
     */
    private boolean mIsToExam;
    private CustomTipView mCustomTipView;
    /**
     * Action deferred behind the tip view in small-screen mode, stored with its size standard in
     * mStandardBean; showNextCustomHD shows it.
     */
    private ActionBean mNextActionBean;
    private StandardBean mStandardBean;

    /**
     * Process-wide settings taken from the latest action set that has actions; setHD resets all of
     * them before refilling them.
     */
    public static int HD_COUNTDOWN_TIME;
    public static String HD_PAPER_RES_TITLE;
    public static String HD_FIRST_TIP;
    public static String HD_LAST_TIP;
    public static String HD_PULL_IMG;

    public static String HD_USER_NAME;

    public CustomAliyunVodPlayerView(Context context) {
        super(context);
    }

    public CustomAliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAliyunVodPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnHDVideoScreenChangeListener(OnHDVideoScreenChangeListener listener) {
        this.mOnHDVideoScreenChangeListener = listener;
    }

    public void setHD(String hdPmId) {
        setHD(hdPmId, false);
    }


    /**
     * Tears down the overlays and the tip view and drops the old set before the request, so an
     * empty id leaves no interaction at all. When isAddAction is true, every timeline second above
     * zero becomes a seek bar dot. The error and no-network callbacks leave mHDBean null.
     */
    public void setHD(String hdPmId, boolean isAddAction) {
        clearHdView();
        removeCloseTipView();
        mHDBean = null;
        if (TextUtils.isEmpty(hdPmId)) {
            return;
        }


        HDActionRequest.getActions(hdPmId, new OnHttpServiceListener<VideoCustomBean>() {
            @Override
            public void result(VideoCustomBean videoCustomBean) {
                // The static settings and the id map are rebuilt only for a set with at least one
                // action; an empty set is still stored below but keeps the previous static values.
                if (videoCustomBean != null && videoCustomBean.actions != null && videoCustomBean.actions.size() > 0) {

                    HD_PAPER_RES_TITLE = null;
                    HD_USER_NAME = null;
                    HD_FIRST_TIP = null;
                    HD_LAST_TIP = null;
                    HD_PULL_IMG = null;
                    HD_COUNTDOWN_TIME = 0;

                    // selfActionMap lets timeline entries and nextAction resolve an action by id;
                    // if two actions share an id, the later one wins.
                    videoCustomBean.selfActionMap = new HashMap<>();
                    for (ActionBean actionBean : videoCustomBean.actions) {
                        videoCustomBean.selfActionMap.put(actionBean.id, actionBean);
                    }

                    HD_PAPER_RES_TITLE = videoCustomBean.paper_res_title;
                    if (videoCustomBean.user_info != null) {
                        HD_USER_NAME = videoCustomBean.user_info.user_name;
                        // A nonzero bgmusicoff disables background music, and a nonzero musicoff
                        // likewise disables sound effects.
                        MusicHepler.setMusicVoiceProhibit(videoCustomBean.user_info.bgmusicoff != 0);
                        MusicHepler.setSoundVoiceProhibit(videoCustomBean.user_info.musicoff != 0);
                    }

                    HD_COUNTDOWN_TIME = videoCustomBean.countdown_time;
                    if (videoCustomBean.pubstyle != null) {
                        HD_FIRST_TIP = videoCustomBean.pubstyle.first_tip;
                        HD_LAST_TIP = videoCustomBean.pubstyle.last_tip;
                        HD_PULL_IMG = videoCustomBean.pubstyle.pull_img;
                    }
                }

                // Each dot is keyed by its second; for example, key 30 gives a dot at "30".
                if (isAddAction && videoCustomBean != null && videoCustomBean.timeline != null) {
                    List<DotBean> list = new ArrayList<>();
                    for (Long timeKey : videoCustomBean.timeline.keySet()) {
                        if (timeKey > 0) {
                            list.add(new DotBean(String.valueOf(timeKey), "视频互动：" + timeKey));
                        }
                    }

                    setDotInfo(list);
                }

                // Stored even when null or empty; a non-null mHDBean is what lets hdPlayProgress
                // run.
                mHDBean = videoCustomBean;
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void notNet(String msg) {

            }
        });
    }

    /**
     * Force-removes every overlay, including parked ones. Only if something was removed does it
     * unlock the screen and resume playback, so calling it with nothing open leaves the player
     * state alone.
     */
    private void clearHdView() {
        boolean isClearFinish = false;
        if (mALlHDViews != null && mALlHDViews.size() > 0) {
            for (VideoCustomView hdView : mALlHDViews) {
                removeHDView(hdView, true);
            }
            mALlHDViews.clear();
            isClearFinish = true;
        }

        if (mLeftHDViews != null && mLeftHDViews.size() > 0) {
            for (VideoCustomView hdView : mLeftHDViews) {
                removeHDView(hdView, true);
            }
            mLeftHDViews.clear();
            isClearFinish = true;
        }

        if (isClearFinish) {
            setLockState(false);
            continuePlayVideo();
        }

    }

    @Override
    public void videoPlayProgress(long currentTime, long duration) {
        super.videoPlayProgress(currentTime, duration);
        hdPlayProgress(currentTime, duration);
    }

    private void hdPlayProgress(long currentTime, long duration) {
        if (mHDBean == null) {
            return;
        }

        // Milliseconds become whole seconds, e.g. 12345 ms gives 12, so every later check works
        // per second.
        long currentSeconds = currentTime / 1000;

        // Progress fires several times a second, and this makes each second processed only once.
        // Because only equality is checked, a jump back to an earlier second is processed again.
        if (mLastHDTimePos == currentSeconds) {
            return;
        }

        mLastHDTimePos = currentSeconds;

        // Open overlays receive the new second before the due check in closeHdView.
        if (mALlHDViews != null) {
            for (VideoCustomView hdView : mALlHDViews) {
                hdView.setHDVideoCurrentTime(currentSeconds);
            }
        }
        closeHdView(currentSeconds);

        if (mHDBean == null || mHDBean.timeline == null) {
            return;
        }

        // Keys are sorted so that actions due in the same second are added in time order, and
        // later ones are added on top.
        ArrayList<Long> sortList = new ArrayList<>(mHDBean.timeline.keySet());
        Collections.sort(sortList);
        for (Long timeLong : sortList) {
            List<ActionBean> timeActions = mHDBean.timeline.get(timeLong);
            if (timeActions == null) {
                continue;
            }

            for (ActionBean timeAction : timeActions) {

                Long starttime = DataConversionUtil.parseLong(timeAction.starttime);
                Long endtime = DataConversionUtil.parseLong(timeAction.endtime);

                // No end time: show only at the exact start second
                if (endtime <= 0) {
                    // Such an action shows once per pass through its exact second. It also needs a
                    // non-default item type and at least one event. selfIsShowHD does not track
                    // it, so seeking back to that second shows it again.
                    if (starttime == currentSeconds) {
                        ActionBean action = mHDBean.selfActionMap.get(timeAction.id);
                        if (action != null && action.getItemEnum() != ItemEnum.defaultenum && action.events != null && action.events.size() > 0) {
                            addActionView(action, mHDBean.standard);
                        }
                    }
                    continue;
                }

                //TODO:开始时间小于等于现在时间，并且是没有显示过
                if (starttime > currentSeconds || currentSeconds >= endtime) {
                    timeAction.selfIsShowHD = false;
                    continue;
                }

                //TODO:在上面continue了，所以这里是需要显示的
                if (timeAction.selfIsShowHD) {
                    continue;
                }



                // The flag is set before the event check, so an action without events is not
                // looked up again until the window is left.
                timeAction.selfIsShowHD = true;

                ActionBean action = mHDBean.selfActionMap.get(timeAction.id);
                if (action == null || action.events == null || action.events.size() <= 0) {
                    continue;
                }

                addActionView(action, mHDBean.standard);
            }
        }
    }

    /**
     * Asks each open overlay whether it is due at this second. Due ones are queued in
     * mTempRemoveList and dropped from mALlHDViews afterwards, because removing them while
     * iterating would break the loop.
     */
    private void closeHdView(long currentSeconds) {
        //当前不需要关闭
        if (mALlHDViews == null || mALlHDViews.size() <= 0) {
            return;
        }
        mTempRemoveList.clear();

        for (VideoCustomView hdView : mALlHDViews) {
            if (hdView.needRemove(currentSeconds)) {
                removeHDView(hdView, false);
            }
        }

        clearTempData();
    }

    /**
     * Works on a deep copy, so the shared entry in selfActionMap is not handed to the overlay. In
     * small screen, unless isSelfScreemChange() is true, the action is deferred behind a tip view
     * and the video is paused. If a tip view already exists, it is only made visible and this
     * action is not kept.
     */
    private void addActionView(ActionBean actionBean, StandardBean standard) {
        ActionBean action = CopyUtils.deepCopyObject(actionBean);
        if (getScreenMode() == AliyunScreenMode.Small && !isSelfScreemChange()) {
            if (mCustomTipView != null) {
                mCustomTipView.setVisibility(VISIBLE);
                return;
            }

            mCustomTipView = new CustomTipView(getContext(), new CustomBean());
            mCustomTipView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mCustomTipView.setOnCloseListener(this);
            addView(mCustomTipView);

            this.mNextActionBean = action;
            this.mStandardBean = standard;
            pause();
            return;
        }

        int width = 0;
        int height = 0;
        // The standard's width and height are the design size; zero or unparsable values fall back
        // to the CustomCalUtils defaults.
        if (standard != null) {
            width = DataConversionUtil.parseInteger(standard.width);
            height = DataConversionUtil.parseInteger(standard.height);
        }

        //TODO:进行默认的问题自适应
        if (width <= 0) {
            width = CustomCalUtils.CUTOME_WIDTH;
        }

        if (height <= 0) {
            height = CustomCalUtils.CUSTOM_HEIGHT;
        }

        // For a stopping action this only locks the screen and dismisses any gesture dialog; it
        // does not pause the video here.
        if (actionBean.isStopVideo()) {
            hdLockScreen(true);
            dismissGestureDialog();
        }


        VideoCustomView hdView = new VideoCustomView(getContext(), this);

        CustomBean customBeanBgCal = new CustomBean(0, 0, width, height);
        // The design size is passed with the player's current width and height to get the bean the
        // overlay is laid out with.
        CustomBean customBean = CustomCalUtils.customBeanBgCal(getContext(), getWidth(), getHeight(), customBeanBgCal);

        hdView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        hdView.setAction(action, customBean);

        addView(hdView);


        mALlHDViews.add(hdView);

        // Only overlays that leave the video running are handed the current second right away.
        if (!actionBean.isStopVideo()) {
            hdView.setHDVideoCurrentTime(mLastHDTimePos);
        }

    }


    /**
     * Drops the collected overlays, then re-checks playback 200 ms later. If exactly one
     * dialog-video overlay was removed, that check only unlocks the screen and does not restart
     * playback.
     */
    private void clearTempData() {
        if (mTempRemoveList != null && mTempRemoveList.size() > 0) {
            if (mALlHDViews != null) {
                mALlHDViews.removeAll(mTempRemoveList);

                final boolean finalIsDiaologVideo = mTempRemoveList.size() == 1 && mTempRemoveList.get(0).isDialogVideo();
                mTempRemoveList.clear();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        judgeHdPlayState(!finalIsDiaologVideo);
                    }
                }, 200);
            }
        }
    }

    /**
     * With no open overlays, the screen unlocks and playback resumes if isStart is true. Otherwise
     * both happen only if no open overlay needs the video stopped; if any does, nothing changes.
     */
    private void judgeHdPlayState(boolean isStart) {
        if (mALlHDViews.size() < 1) {
            if (isStart) {
                continuePlayVideo();
            }
            hdLockScreen(false);
            return;
        }

        boolean isPlay = true;
        for (VideoCustomView allHDView : mALlHDViews) {
            if (allHDView.videoNeedStop()) {
                isPlay = false;
            }
        }

        if (isPlay) {
            if (isStart) {
                continuePlayVideo();
            }
            hdLockScreen(false);
        }
    }

    /**
     * A forced removal, or an overlay that reports it can close, is detached at once; otherwise
     * the overlay is closed but stays attached in mLeftHDViews. A non-forced call also closes the
     * overlay and queues it in mTempRemoveList, so callers must run clearTempData afterwards.
     */
    private void removeHDView(VideoCustomView hdView, boolean isForce) {
        if (hdView != null && hdView.getParent() != null) {
            boolean canClose = hdView.videoCanClose();

            //TODO:这里最后一个动作时无法关闭的情况, 需要出栈 用队列处理更好
            if (isForce || canClose) {
                hdView.removeAllViews();
                removeView(hdView);
            } else if (!canClose) {
                hdView.cloasCurrentHd();
                mLeftHDViews.add(hdView);
            }
        }

        if (!isForce) {
            hdView.cloasCurrentHd();
            mTempRemoveList.add(hdView);
        }
    }

    /**
     * Starts playback only when it is not already running, so repeated calls have no extra effect.
     */
    private void continuePlayVideo() {
        if (!isPlaying()) {
            start();
        }
    }


    @Override
    public void stopPlayVideo() {
        pause();
    }

    @Override
    public void startPlayVideo() {
        continuePlayVideo();
    }

    /**
     * A parked overlay is detached and forgotten here without touching play state. Any other
     * overlay goes through the normal removal and play-state check.
     */
    @Override
    public void closeActionView(long starttime, VideoCustomView hdView) {
        if (mLeftHDViews.contains(hdView)) {

            if (hdView != null && hdView.getParent() != null) {
                hdView.removeAllViews();
                removeView(hdView);

                mLeftHDViews.remove(hdView);
            }

            return;
        }

        mTempRemoveList.clear();
        removeHDView(hdView, false);
        clearTempData();
    }

    /**
     * Opens the action with the given id using the current standard; an empty id, a missing set or
     * an unknown id does nothing.
     */
    @Override
    public void nextAction(String nextId) {
        if (TextUtils.isEmpty(nextId)) {
            return;
        }

        if (mHDBean == null || mHDBean.selfActionMap == null) {
            return;
        }

        ActionBean action = mHDBean.selfActionMap.get(nextId);
        if (action != null) {
            addActionView(action, mHDBean.standard);
        }

    }

    /**
     * Wraps a video in a synthetic stopping action. It uses mStandardBean, which is assigned only
     * when an action is deferred behind the tip view; when it is null, the default size applies.
     */
    @Override
    public void addVideoAction(CustomBean.VideoBean video) {
        ActionBean action = new ActionBean();
        CustomBean customBean = new CustomBean();
        customBean.selfVideoPlay = true;
        customBean.video = video;
        action.selfVideoCustomBean = customBean;
        action.isvideostop = "1";

        addActionView(action, mStandardBean);
    }

    @Override
    public void setLockState(boolean isLock) {
        hdLockScreen(isLock);
    }

    @Override
    public void skipToExam() {
        mIsToExam = true;
    }

    @Override
    public void reJudgePlay() {
        judgeHdPlayState(true);
    }

    /**
     * Dismissing the tip resumes playback; the deferred action stays in mNextActionBean but is not
     * shown.
     */
    @Override
    public void closeTip() {
        removeCloseTipView();
        continuePlayVideo();
    }

    private void removeCloseTipView() {
        if (mCustomTipView != null) {
            mCustomTipView.setVisibility(GONE);
            removeView(mCustomTipView);
            mCustomTipView = null;
        }
    }

    /**
     * Does nothing unless an action is deferred and its tip view is still present. Playback starts
     * first, and the action is added 200 ms later.
     */
    public void showNextCustomHD() {
        if (mNextActionBean == null || mCustomTipView == null) {
            return;
        }

        removeCloseTipView();

        start();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                addActionView(mNextActionBean, mStandardBean);
            }
        }, 200);
    }

    /**
     * While an exam is pending the overlays are kept; otherwise they are all cleared as in
     * clearHdView.
     */
    public void portraitHd() {
        if (mIsToExam) {
            return;
        }

        clearHdView();
    }


    @Override
    public void selfFullScreen() {
        super.selfFullScreen();

        if (mOnHDVideoScreenChangeListener != null) {
            mOnHDVideoScreenChangeListener.videoFullScreen();
        }
    }

    @Override
    public void selfSmallScreen() {
        super.selfSmallScreen();

        if (mOnHDVideoScreenChangeListener != null) {
            mOnHDVideoScreenChangeListener.videoSmallScreen();
        }
    }

    public void onHDResume() {
        CustomMp3Utils.getInstance().onResume();
        CustomVideoUtils.getInstance().onHDResume();
    }

    public void onHDStop() {
        CustomMp3Utils.getInstance().onPause();
        CustomVideoUtils.getInstance().onHDStop();
    }

    public void onHDDestory() {
        CustomMp3Utils.getInstance().release();
    }

    /**
     * Clears the exam flag and closes the first open overlay tagged to close, using the same path
     * as an overlay's own close request.
     */
    public void onExamResult() {
        mIsToExam = false;

        VideoCustomView mCancelVideoHD = null;
        if (mALlHDViews != null) {
            for (VideoCustomView videoCustomView : mALlHDViews) {
                if (videoCustomView.isTagCloseHd()) {
                    mCancelVideoHD = videoCustomView;
                    break;
                }
            }
        }

        if (mCancelVideoHD != null) {
            closeActionView(0, mCancelVideoHD);
        }
    }
}
