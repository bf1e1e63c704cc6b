/*
 * Builds and runs one interactive event overlay shown over a video, laid out from a CustomBean and
 * its child controls. init turns each control into a custom view, places it either in the
 * scrolling content area or in the fixed bottom area, and collects option, analysis and
 * hide-on-result views into lists that later steps read. Button clicks go through clickThings,
 * which picks one outcome (jump to another action, play a video, open a paper, or a per-button
 * action) and hands it to the OnCTRClickListener. The selfIsShowAnalysis flag on mCustomBean,
 * together with the event type, decides whether results and analysis are shown. init relies on the
 * containers that findAllView looks up.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.bean.customenum.CTREnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.ClickEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.EventEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.ItemEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.MusicTypeEnum;
import com.zaldatra.wskj.function.videocustom.imp.OnAnlyClickListener;
import com.zaldatra.wskj.function.videocustom.imp.OnCTRClickListener;
import com.zaldatra.wskj.function.videocustom.imp.OnDragChooseListener;
import com.zaldatra.wskj.function.videocustom.request.HDActionRequest;
import com.zaldatra.wskj.function.videocustom.utils.MusicHepler;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频互动 单个互动事件View
 */
public class VideoActionView extends CustomRelativeLayout implements OnDragChooseListener, VELoadListener, CustomCountDownView.OnTimeListener, OnAnlyClickListener {

    /**
     * Scroll container whose viewport height is compared with its first child's height to decide
     * whether the vertical progress bar is needed and where it moves.
     */
    private NestedScrollView mNSContent;//滚动View
    private RelativeLayout mRLContent;//垂直滚动部分
    private RelativeLayout mRLBottom;//下层非滚动部分

    private LinearLayout mLLContent;//此为mCustomView大小  所有控件域范围

    /**
     * Read by the correctness check in recordAnswer, by setOptionClick, showResult,
     * clearAllOptionSelect and showRightOptionSelect; it holds option views and the edit views
     * that count as answers.
     */
    private List<CustomRelativeLayout> mOptionViews;//保存选择题控件及问答/填空输入控件
    /**
     * Filled in init with delete, submit and choice buttons; hideViews sets each of them GONE once
     * results are shown.
     */
    private List<CustomRelativeLayout> mResultHideViews;//显示结果时要隐藏的CustomView
    /**
     * Holds every added view whose bean is flagged as analysis, whichever area it sits in;
     * showAnalysisView shows or hides all of them together.
     */
    private List<View> mAnalysisViews;//控制解析显隐的控件列表

    private OnCTRClickListener mOnCTRClickListener;//关闭HD
    /**
     * Number of drag items that are also right items; dragChooseCount compares the reported count
     * against it, so with zero right items any report moves on.
     */
    private int mDragChooseCount;//拖拽正确的个数达到后 调用关闭HD

    private CustomDialogUtil mCustomDialogUtil;//Loading
    /**
     * Set only for edit controls in events other than edit; if several such controls exist, the
     * last one built wins, and choice and delete buttons write into it.
     */
    private CustomEditView mAskResultView;//回答的显示View 此View存在 点击选择按钮为输入此值
    /**
     * Created only while answering (not in analysis mode); the next button cancels it before
     * moving on.
     */
    private CustomCountDownView mCountDownView;//用于在点击的时候停止倒计时 并且获取其倒计时文字

    /**
     * Request code passed with the question-list request that opens a paper.
     */
    public static final int REQUEST_EXAM_CODE = 11;
    private static final int APPSET_ID = 402;

    private CustomScollProgressView mScollProgressView;//竖向滚动进度条
    private CustomImageView mScrollTipView;//左右滚动提示的View
    private int mScrollHeight = 0;//可滚动的高度，不包括最底层的按钮，按钮的高度为mCustomBean.height - mScrollHeight
    private final int SCROLL_TIP_WIDTH = 70;//左右滚动提示的View的宽高
    /**
     * Cleared by the progress bar's stopNest and set again by startNext; while false, the scroll
     * listener leaves the bar where the user is dragging it instead of repositioning it.
     */
    private boolean isScrollStart = true;

    public VideoActionView(Context context, CustomBean customBean) {
        super(context, customBean);
    }

    public void setOnCTRClickListener(OnCTRClickListener onCTRClickListener) {
        mOnCTRClickListener = onCTRClickListener;
    }


    private void setScrollTipView() {
        int size = (int) (SCROLL_TIP_WIDTH * mCustomBean.scale);
        int height = mNSContent.getHeight();
        int width = mNSContent.getWidth();
        if (height > size) {
            int top = (int) ((height - size) / 3 * 2f);
            CustomBean customBean = new CustomBean();
            customBean.left = width - size;
            customBean.top = top;
            customBean.width = size;
            customBean.height = size;
            customBean.fnm = CustomAliyunVodPlayerView.HD_PULL_IMG;
            mScrollTipView = new CustomImageView(getContext(), customBean);
            mScrollTipView.setLayoutParams(mScrollTipView.getSelfLayoutParams(1.0));
        }
    }

    /**
     * Bar height equals the scroll view's current height and its width is 10dp; it is placed at
     * the right edge of the content area, e.g. left 100, mleft 20, width 600 and a 30px bar give
     * left 100 - 20 + 600 - 30 = 650.
     */
    private void setScrollProgress() {
        int height = mNSContent.getHeight();
        CustomBean customBean = new CustomBean();
        customBean.height = height;
        customBean.width = DensityUtil.dp2px(getContext(), 10);
        customBean.top = mCustomBean.top - mCustomBean.mtop;
        customBean.left = mCustomBean.left - mCustomBean.mleft + mCustomBean.width - customBean.width;

        mScollProgressView = new CustomScollProgressView(getContext(), customBean);
        mScollProgressView.setLayoutParams(mScollProgressView.getSelfLayoutParams(1.0));
        mScollProgressView.setRangeHeight(customBean.height);
        mScollProgressView.setOnScrollListener(new ScrollBarView.OnScrollListener() {
            @Override
            public void stopNest() {
                isScrollStart = false;
            }

            @Override
            public void startNext() {
                isScrollStart = true;

            }

            @Override
            public void scrollY(int tY, float contentScale) {

                // Converts the bar's fraction into a relative scroll in pixels: child 2000,
                // viewport 800 leaves a range of 1200, so contentScale 0.1 scrolls by 120 from the
                // current position, because scrollBy is relative.
                int childHeight = mNSContent.getHeight();

                int addY = (int) (contentScale * (mNSContent.getChildAt(0).getHeight() - childHeight));

                mNSContent.scrollBy(0, addY);
            }
        });
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, so on older devices the bar is not
     * synced with content scrolling.
     */
    private void setScrollListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNSContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Skips updates while the bar itself is being dragged, and when no bar exists
                    // because the content fits.
                    if (!isScrollStart) return;
                    if (mScollProgressView == null) return;
                    int childHeight = mNSContent.getHeight();
                    int allHeight = mNSContent.getChildAt(0).getHeight();
                    int dY = allHeight - childHeight;
                    // Maps the scroll offset onto the bar's free track: viewport 800, content 2000
                    // gives dY 1200; scrollY 600 with a 100px bar gives 600 / 1200 * (800 - 100) =
                    // 350.
                    int scrollHeight = (int) (mNSContent.getScrollY() * 1.0f / dY * (childHeight - mScollProgressView.getBarViewHeight()));
                    mScollProgressView.setViewBarTranslationY(scrollHeight);
                }
            });
        }
    }

    @Override
    public void findAllView() {
        super.findAllView();
        mNSContent = (NestedScrollView) findViewById(R.id.nsContent);
        mRLContent = (RelativeLayout) findViewById(R.id.rlContent);
        mRLBottom = (RelativeLayout) findViewById(R.id.rlBottom);
        mLLContent = (LinearLayout) findViewById(R.id.llContent);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLLContent.getLayoutParams();
        params.topMargin = mCustomBean.top - mCustomBean.mtop;
        params.leftMargin = mCustomBean.left - mCustomBean.mleft;
        params.width = mCustomBean.width;
        params.height = mCustomBean.height;
        setScrollListener();
    }

    @Override
    public void init() {
        super.init();
        mRLContent.removeAllViews();
        mRLBottom.removeAllViews();

        mAnalysisViews = new ArrayList<>();//初始化
        mOptionViews = new ArrayList<>();
        mResultHideViews = new ArrayList<>();
        mDragChooseCount = 0;

        // Fixed-bottom controls cut the scrollable height to the smallest scaled top minus 10:
        // height 900, scale 1.5 and one control at top 500 give min(900, 750 - 10) = 740.
        mScrollHeight = mCustomBean.height;

        if (mCustomBean.controls != null) {

            for (CustomBean customBean : mCustomBean.controls) {//循环一次 设定滚动的最大高度
                if (customBean.isIsScroll()) {
                    int top = (int) (customBean.top * mCustomBean.scale) - 10;
                    if (mScrollHeight > top) {
                        mScrollHeight = top;
                    }
                }
            }

            EventEnum eventEnum = mCustomBean.getEventEnum();

            // Computed once before the loop; drag items are made non-draggable whenever results or
            // analysis are shown.
            boolean showResultAndAnly = isShowResultAndAnly();

            for (CustomBean customBean : mCustomBean.controls) {
                // Each child bean inherits the overlay's scale for text and the event id it
                // belongs to.
                customBean.textScale = mCustomBean.scale;//文本类控件所需
                customBean.selfEventId = mCustomBean.event_id;//存储控件所属的 event_id
                CTREnum ctrEnum = customBean.getCTREnum();//获取枚举类型

                if (customBean.isDragItem()) {//是否是拖拽控件
                    customBean.selfNotDrag = showResultAndAnly;
                    if (customBean.isRightItem()) {//拖拽正确数量设定
                        mDragChooseCount++;
                    }
                }

                switch (ctrEnum) {
                    case click://点击控件
                        ClickEnum clickEnum = customBean.getClickEnum();//设置其点击事件

                        // While a countdown question is being answered, prev and playon buttons
                        // are not created at all, since the break leaves the switch before any
                        // view is built.
                        if (mCustomBean.selfItemEnum == ItemEnum.countdown && !mCustomBean.selfIsShowAnalysis) {
                            if (clickEnum == ClickEnum.prev || clickEnum == ClickEnum.playon) {//倒计时题目答题时不显示上一题和继续播放按钮
                                break;
                            }
                        }
                        CustomTextView tvBtn = new CustomTextView(getContext(), customBean);

                        // In analysis mode the first question's prev and the last question's next
                        // are dimmed to 0.45 alpha and flagged, so their click handler returns
                        // early.
                        if (mCustomBean.selfIsShowAnalysis && clickEnum == ClickEnum.prev && mCustomBean.selfQuestionPos == 0) {//题目 && 显示结果时第一题不能点击上一题
                            tvBtn.setAlpha(0.45f);
                            tvBtn.selfUnableClick = true;
                        }

                        if (mCustomBean.selfIsShowAnalysis && clickEnum == ClickEnum.next &&
                                mCustomBean.selfQuestionPos == mCustomBean.selfQuestionTotalCount - 1) {//题目 && 显示结果时最后一题不能点击下一题
                            tvBtn.setAlpha(0.45f);
                            tvBtn.selfUnableClick = true;
                        }

                        addCTRView(tvBtn, false);
                        tvBtn.setCustomClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tvBtn.selfUnableClick) {
                                    return;
                                }
                                textButtonClick(tvBtn, customBean);
                            }
                        });
                        //隐藏特定按钮
                        if (clickEnum == ClickEnum.delete || clickEnum == ClickEnum.submit || clickEnum == ClickEnum.choice) {//提交 删除 选择 文字类按钮 作为结果时隐藏控件
                            mResultHideViews.add(tvBtn);
                        }
                        break;
                    case text://文字 数字
                    case username://文字 数字
                        addCTRView(new CustomTextView(getContext(), customBean), false);
                        break;
                    case audio://音频
                        // Audio, video and image controls are created only when they name a file;
                        // otherwise the control is dropped.
                        if (!TextUtils.isEmpty(customBean.fnm)) {
                            addCTRView(new CustomAudioView(getContext(), customBean), false);
                        }
                        break;
                    case video://视频
                        if (!TextUtils.isEmpty(customBean.fnm)) {
                            customBean.scale = mCustomBean.scale;
                            CustomVideoShowView videoView = new CustomVideoShowView(getContext(), customBean);
                            addCTRView(videoView, false);
                            // Clicking an embedded video asks the listener to play the control's
                            // file as an analysis video.
                            videoView.setCustomClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOnCTRClickListener != null) {
                                        CustomBean.VideoBean videoBean = new CustomBean.VideoBean();
                                        videoBean.avid = customBean.fnm;
                                        videoBean.selfIsAnlyVideo = true;
                                        mOnCTRClickListener.playVideo(videoBean);
                                    }
                                }
                            });
                        }
                        break;
                    case image://图片
                        if (!TextUtils.isEmpty(customBean.fnm)) {
                            addCTRView(new CustomImageView(getContext(), customBean), false);
                        }
                        break;
                    case anlycontent:
                        CustomAnlyView anlyView = new CustomAnlyView(getContext(), customBean);
                        // This view receives the analysis content's clicks through playAnlyVideo.
                        anlyView.setOnAnlyClickListener(this);
                        addCTRView(anlyView, false);
                        break;
                    case countdown://倒计时
                        // The countdown view is built only while answering; it picks up the
                        // countdown sound when the music map has one, starts at once and reports
                        // its end to countdownFinish.
                        if (!mCustomBean.selfIsShowAnalysis) {
                            mCountDownView = new CustomCountDownView(getContext(), customBean);
                            if (mCustomBean.selfMusicPathMap != null && mCustomBean.selfMusicPathMap.containsKey(MusicTypeEnum.countdown)) {
                                mCountDownView.mMusicPath = MusicHepler.getMusicFilePath(mCustomBean.selfMusicPathMap.get(MusicTypeEnum.countdown));
                            }
                            addCTRView(mCountDownView, false);
                            mCountDownView.setOnTimeListener(this);
                            mCountDownView.startCountDown();
                        }
                        break;
                    case radio://单选 多选 判断 投票选择控件
                    case multiple:
                        // Options take the overlay's scale, style and item type, use the
                        // option-specific layout, and join mOptionViews so setOptionClick can bind
                        // them.
                        customBean.scale = mCustomBean.scale;
                        customBean.style = mCustomBean.style;
                        customBean.selfItemEnum = mCustomBean.selfItemEnum;//存储item类型 由父layout传入
                        CustomOptionView optionView = new CustomOptionView(getContext(), customBean);
                        addCTRView(optionView, true);
                        mOptionViews.add(optionView);
                        break;
                    case edit://文本输入框
                        // In a drag event an edit control becomes a flow view that plays the right
                        // or fail sounds when the map has them and reports drops to
                        // dragChooseCount.
                        if (eventEnum == EventEnum.drag) {//填充控件
                            CustomFlowView view = new CustomFlowView(getContext(), customBean);
                            if (mCustomBean.selfMusicPathMap != null) {
                                if (mCustomBean.selfMusicPathMap.containsKey(MusicTypeEnum.dragright)) {
                                    view.mDragRightMusicPath = MusicHepler.getMusicFilePath(mCustomBean.selfMusicPathMap.get(MusicTypeEnum.dragright));
                                }
                                if (mCustomBean.selfMusicPathMap.containsKey(MusicTypeEnum.dragfail)) {
                                    view.mDragErrorMusicPath = MusicHepler.getMusicFilePath(mCustomBean.selfMusicPathMap.get(MusicTypeEnum.dragfail));
                                }
                            }
                            view.setOnDragChooseListener(this);
                            addCTRView(view, false);
                        } else {
                            customBean.scale = mCustomBean.scale;
                            // For wordsfinishtips the edit view is given the parent's recorded and
                            // expected answers to display.
                            if (eventEnum == EventEnum.wordsfinishtips) {
                                customBean.selfAnswer = mCustomBean.selfAnswer;
                                customBean.answer = mCustomBean.answer;
                            }
                            CustomEditView editView = new CustomEditView(getContext(), customBean);
                            addCTRView(editView, true);
                            if (eventEnum == EventEnum.edit || eventEnum == EventEnum.words || eventEnum == EventEnum.wordsfinishtips) {//填空 问答 问答完成提示 时作为答题控件
                                mOptionViews.add(editView);
                            }
                            // Every event other than edit makes the edit view read-only and the
                            // target of choice and delete buttons.
                            if (eventEnum != EventEnum.edit) {//不等于填空时为问答的回答输入显示 控件
                                editView.setEditEnable(false);
                                mAskResultView = editView;
                            }
                        }
                        break;
                }
            }
        }
        // Runs only after every view exists: visibility first, then option listeners on the
        // collected views, then the scroll bar check.
        setResultAndAnlyShow();
        setOptionClick();
        setScrollTipJudge();
    }

    /**
     * Shows the vertical scroll progress bar when the content is taller than the scroll view,
     * otherwise removes it
     */
    private void setScrollTipJudge() {
        // Nothing happens when the pull image name is empty.
        if (TextUtils.isEmpty(CustomAliyunVodPlayerView.HD_PULL_IMG)) {
            return;
        }

        // Delayed 300 ms so the children have been laid out; a negative difference means the
        // content is taller than the viewport and needs a bar.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                int marginBottom = mNSContent.getMeasuredHeight() - mNSContent.getChildAt(0).getHeight();
                if (marginBottom < 0) {

                    // Any existing bar is removed and rebuilt so its size follows the current
                    // viewport height.
                    if (mScollProgressView != null && mScollProgressView.getParent() != null && mScollProgressView.getParent() instanceof RelativeLayout) {
                        ((RelativeLayout) mScollProgressView.getParent()).removeView(mScollProgressView);
                        mScollProgressView = null;
                    }

                    setScrollProgress();

                    if (mScollProgressView != null && mScollProgressView.getParent() == null) {
                        addView(mScollProgressView);
                    }
                } else {
                    if (mScollProgressView != null && mScollProgressView.getParent() != null && mScollProgressView.getParent() instanceof RelativeLayout) {
                        ((RelativeLayout) mScollProgressView.getParent()).removeView(mScollProgressView);
                        mScollProgressView = null;
                    }
                }
            }
        }, 300);
    }

    /**
     * 添加控件 先适应宽高 添加后添加到集合
     *
     * @param customView
     */
    private void addCTRView(CustomRelativeLayout customView, boolean isOption) {
        // Controls flagged by isIsScroll go to the fixed bottom area with layout derived from the
        // overlay height and mScrollHeight; the rest go to the scrolling area, scaled only.
        if (customView.mCustomBean.isIsScroll()) {//添加到下层非滚动部分
            if (isOption) {
                customView.setLayoutParams(customView.getSelfOptionBottomLayoutParams(mCustomBean.scale, mCustomBean.height, mScrollHeight));
            } else {
                customView.setLayoutParams(customView.getSelfLayoutParams(mCustomBean.scale, mCustomBean.height, mScrollHeight));
            }
            mRLBottom.addView(customView);
        } else {//滚动层
            if (isOption) {
                customView.setLayoutParams(customView.getSelfOptionLayoutParams(mCustomBean.scale));
            } else {
                customView.setLayoutParams(customView.getSelfLayoutParams(mCustomBean.scale));
            }
            mRLContent.addView(customView);
        }


        // Analysis registration happens for both areas, so showAnalysisView covers views in either
        // area.
        if (customView.mCustomBean.isIsanalysis()) {//添加至解析显示集合
            mAnalysisViews.add(customView);
        }
    }

    /**
     * 点击方法 控件
     *
     * @param customBean 自身存储数据
     */
    private void textButtonClick(CustomRelativeLayout customView, CustomBean customBean) {
        ClickEnum clickEnum = customBean.getClickEnum();
        clickThings(customView, customBean, clickEnum);
    }

    /**
     * 在此处做针对不同按钮 或者事件的东西
     *
     * @param customBean
     * @param clickEnum
     */
    private void clickThings(CustomRelativeLayout customView, CustomBean customBean, ClickEnum clickEnum) {
        // Buttons without a paper close the overlay first in click, rollcall and exam events; with
        // a paper it stays open until the question list opens.
        EventEnum eventEnum = mCustomBean.getEventEnum();
        if (customBean.paper == null || TextUtils.isEmpty(customBean.paper.paper_id)) {//试卷在HD 暂不关闭
            if (eventEnum == EventEnum.click
                    || eventEnum == EventEnum.rollcall
                    || eventEnum == EventEnum.exam) {
                if (mOnCTRClickListener != null) {
                    mOnCTRClickListener.closeCurrentHD();
                }
            }
        }

        // Only one branch runs, in this priority: next action id, then video avid, then paper id,
        // then the per-button switch.
        if (!TextUtils.isEmpty(customBean.next_action_id)) {//存在跳转时 优先级需要高
            if (mOnCTRClickListener != null) {
                mOnCTRClickListener.nextAction(customBean.next_action_id);
            }
        } else if (customBean.video != null && !TextUtils.isEmpty(customBean.video.avid)) {//存在跳转时 优先级需要高
            if (mOnCTRClickListener != null) {
                mOnCTRClickListener.playVideo(customBean.video);
            }
        } else if (customBean.paper != null && !TextUtils.isEmpty(customBean.paper.paper_id)) {
            getPaperData(customBean.paper, true);
        } else {
            switch (clickEnum) {
                // Drag and words submissions show results and pass the overlay's own bean on;
                // other events upload the answer, sent as a danmaku too, when selfUploadAnswer is
                // set, without judging correctness, then show results.
                case submit:
                    //做提交 将答案传出去
                    if (mCustomBean.getEventEnum() == EventEnum.drag || mCustomBean.getEventEnum() == EventEnum.words) {//拖拽 问答 直接到下一页
                        showResultAndAnly();//显示结果
                        if (mOnCTRClickListener != null) {
                            mOnCTRClickListener.nextEvent(mCustomBean);
                        }
                    } else {
                        if (mCustomBean.selfUploadAnswer) {
                            recordAnswer(false, true);
                        }

                        showResultAndAnly();
                    }
                    break;
                case gopaper:
                    if (customBean.paper != null && !TextUtils.isEmpty(customBean.paper.paper_id)) {
                        getPaperData(customBean.paper, false);
                    }
                    break;
                case reanswer:
                    if (mOnCTRClickListener != null) {
                        mOnCTRClickListener.reStart();
                    }
                    break;
                case analysis:
                    if (mOnCTRClickListener != null) {
                        mOnCTRClickListener.showCountDownAnly();
                    }
                    break;
                case score:
                    if (mOnCTRClickListener != null) {
                        mOnCTRClickListener.showCountDownResult(null, null);
                    }
                    break;
                // Passes the button's tip view, built at the overlay scale, to the listener.
                case prev:
                    if (mOnCTRClickListener != null) {
                        mOnCTRClickListener.lastEvent(customView.getBtnTipView(mCustomBean.scale));
                    }
                    break;
                case choice:
                    // Choice buttons fill the answer view only while answering; delete works in
                    // both modes.
                    if (mAskResultView != null && !mCustomBean.selfIsShowAnalysis) {
                        mAskResultView.choiceWords(customBean);
                    }
                    break;
                case delete:
                    if (mAskResultView != null) {
                        mAskResultView.deleteWords();
                    }
                    break;
                case next:
                    //停止倒计时
                    if (mCountDownView != null) {
                        // The countdown is stopped first so it cannot also fire countdownFinish
                        // after this click.
                        mCountDownView.cancelCountDown();
                    }

                    // Correctness is judged and stored only while answering; in analysis mode the
                    // earlier result stays.
                    if (!mCustomBean.selfIsShowAnalysis) {//非解析显示时 记录答案

                        recordAnswer(true);
                    }
                    if (mOnCTRClickListener != null) {
                        mOnCTRClickListener.nextEvent(customView.getBtnTipView(mCustomBean.scale));
                    }
                    break;
                case playon:
                    if (mOnCTRClickListener != null) {
                        mOnCTRClickListener.closeCurrentHD();
                    }
                    break;
                case startanswer:
                    if (mOnCTRClickListener != null) {
                        mOnCTRClickListener.nextEvent(null);
                    }
                    break;
            }
        }

    }

    /**
     * 保存答案
     *
     * @param isNext
     */
    private void recordAnswer(boolean isNext) {
        recordAnswer(isNext, false);
    }

    /**
     * With isNext, the first mismatch marks the answer wrong: edit events need each non-empty
     * input equal to its answer, other events need every option with answer "1" selected and no
     * other option selected; an empty option list counts as right.
     */
    private void recordAnswer(boolean isNext, boolean isSendDanmaku) {
        List<String> list = new ArrayList<>();//选择集合完成
        String text;

        if (isNext) {//验证正确性时 才能作为答案的正确性
            boolean isRight = true;

            EventEnum eventEnum = mCustomBean.getEventEnum();

            for (CustomRelativeLayout view : mOptionViews) {
                CustomBean bean = view.mCustomBean;
                if (eventEnum == EventEnum.edit) {//编辑时对错使用这里判断
                    if (!TextUtils.isEmpty(bean.selfAnswer) && bean.selfAnswer.equals(bean.answer)) {
                    } else {
                        isRight = false;
                        break;
                    }
                } else {
                    if ("1".equals(bean.answer)) {//选择类控件答案为 1 时必须选中
                        if (!bean.selfIsSelect) {
                            isRight = false;
                            break;
                        }
                    } else if (bean.selfIsSelect) {//非答案项被选中 证明答案错误
                        isRight = false;
                        break;
                    }
                }
            }
            mCustomBean.selfAnswerIsRight = isRight;
        }

        // A control's typed answer takes precedence; otherwise a selected control contributes its
        // name, so selected options A and C give "A,C".
        if (mCustomBean.controls != null) {//记录答案拼接
            for (CustomBean customBean : mCustomBean.controls) {
                if (!TextUtils.isEmpty(customBean.selfAnswer)) {//存在答案时 使用答案记录
                    list.add(customBean.selfAnswer);
                    continue;
                }

                if (customBean.selfIsSelect) {//选中类答案取name record
                    list.add(customBean.name);
                }
            }
        }
        text = String.join(",", list);//拼接为答案
        // Danmaku is sent only when asked for and the joined text is not empty.
        if (isSendDanmaku && !TextUtils.isEmpty(text)) {//提交时将答案作为弹幕发送
            if (mOnCTRClickListener != null) {
                mOnCTRClickListener.addDanmu(text, false);
            }
        }
        // Uploads only when selfUploadAnswer is set; the request callbacks do nothing with the
        // result.
        if (!mCustomBean.selfUploadAnswer) {
            return;
        }
        HDActionRequest.recordAnswer(mCustomBean.action_id, mCustomBean.id, text, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
            }

            @Override
            public void error(String errorMsg) {

            }

            @Override
            public void notNet(String notNetMsg) {

            }
        });
    }

    /**
     * 显示结果 此方法无论如何都会去显示结果和解析
     */
    private void showResultAndAnly() {
        // The flag is set before refreshing so isShowResultAndAnly returns true, and the scroll
        // bar is rechecked because visible views changed.
        mCustomBean.selfIsShowAnalysis = true;
        setResultAndAnlyShow();

        setScrollTipJudge();
    }

    /**
     * True in analysis mode, and for every tips-style event even before anything is answered.
     */
    private boolean isShowResultAndAnly() {
        if (mCustomBean.selfIsShowAnalysis) {
            return true;
        }

        EventEnum eventEnum = mCustomBean.getEventEnum();

        if (eventEnum == EventEnum.tips ||
                eventEnum == EventEnum.examtips ||
                eventEnum == EventEnum.examresulttips ||
                eventEnum == EventEnum.examfinishtips ||
                eventEnum == EventEnum.dragfinishtips ||
                eventEnum == EventEnum.wordsfinishtips) {
            return true;
        }
        return false;
    }

    /**
     * Analysis views are shown or hidden on every call; results and hiding run only when shown, so
     * nothing here hides results again.
     */
    private void setResultAndAnlyShow() {
        showAnalysisView();
        if (isShowResultAndAnly()) {
            showResult();
            hideViews();
        }
    }

    /**
     * 显示结果时隐藏掉按钮
     */
    private void hideViews() {
        if (mResultHideViews != null) {
            for (CustomRelativeLayout view : mResultHideViews) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * 根据事件来设定HD点击实现的方法
     */
    private void setOptionClick() {
        // The event type is read once, and each click first plays the option's sound, which is all
        // that happens for edit and words.
        EventEnum eventEnum = mCustomBean.getEventEnum();
        for (CustomRelativeLayout relativeLayout : mOptionViews) {
            //问答时也需要点击播放音频 所以在这里设定
            relativeLayout.setCustomClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    relativeLayout.clickPlayMusic();

                    switch (eventEnum) {
                        case edit:
                            break;
                        case words:
                            break;
                        case radio:
                        case judge:
                            // Single-choice behaviour: every option is cleared before the clicked
                            // one is selected.
                            clearAllOptionSelect();
                            relativeLayout.showOptionSelect();
                            break;
                        case multiple:
                            relativeLayout.showOptionSelect();
                            break;
                        case vote: //投票
                            // A vote reveals results for all options at once and records without
                            // judging correctness; the option name is sent as a danmaku only while
                            // not in analysis mode.
                            relativeLayout.voteOptionSelect();
                            showResult();
                            recordAnswer(false);
                            if (mOnCTRClickListener != null && !mCustomBean.selfIsShowAnalysis) {
                                mOnCTRClickListener.addDanmu(relativeLayout.mCustomBean.name, true);
                            }
                            break;
                        case single://倒计时或者速度
                            //显示选择
                            relativeLayout.showOptionSelect();
                            //显示正确答案
                            showRightOptionSelect();
                            //2秒后关闭HD
                            relativeLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mOnCTRClickListener != null) {
                                        mOnCTRClickListener.closeCurrentHD();
                                    }
                                }
                            }, 2000);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 清楚掉所有选择的控件 单选
     */
    private void clearAllOptionSelect() {
        for (CustomRelativeLayout view : mOptionViews) {
            view.clearOptionSelect();
        }
    }

    /**
     * 显示正确答案 速度
     */
    private void showRightOptionSelect() {
        // Every option bean is put into analysis mode, whether or not it is a right item.
        for (CustomRelativeLayout view : mOptionViews) {
            if (view.mCustomBean.isRightItem()) {
                view.showOptionSelect();
            }
            view.mCustomBean.selfIsShowAnalysis = true;
        }
    }

    /**
     * 显示解析 这里要做好判断 无论如何都要去显隐展示 根据事件来做判断
     */
    private void showAnalysisView() {
        // Uses the same test as setResultAndAnlyShow, so analysis views appear exactly when
        // results do.
        int visable = isShowResultAndAnly() ? VISIBLE : GONE;
        for (View view : mAnalysisViews) {
            view.setVisibility(visable);
        }
    }

    private void showResult() {
        for (CustomRelativeLayout view : mOptionViews) {
            view.showOptionResult();
        }
    }

    /**
     * 拖拽正确的数量达标后进入下一事件
     *
     * @param selectCount
     */
    @Override
    public void dragChooseCount(int selectCount) {
        // With 3 right drag items, a reported count of 3 moves to the next event; counts below
        // that do nothing.
        if (selectCount >= mDragChooseCount) {
            if (mOnCTRClickListener != null) {
                mOnCTRClickListener.nextEvent(null);
            }
        }
    }

    /**
     * 获取试卷信息 填空完成提示试卷
     *
     * @param paperBean
     */
    private void getPaperData(CustomBean.PaperBean paperBean, boolean needCloseHd) {
        // A null paper does nothing; both appset and model ids come from APPSET_ID and the user id
        // from the shared user bean.
        if (paperBean == null) {
            return;
        }
        final BQQuestionTotalBean.ReportState examReport = BQQuestionTotalBean.ReportState.exam;

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("appset_id", "" + APPSET_ID);
        paramMap.put("model_id", APPSET_ID + "");
        paramMap.put("user_id", UserBean.getInstance().user_id);
        paramMap.put("kind_id", paperBean.kind_id);
        paramMap.put("course_id", paperBean.course_id);
        paramMap.put("paper_id", paperBean.paper_id);
        paramMap.put("issave", paperBean.issave);


        BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
        selfBean.selfWordMap = paramMap;
        selfBean.model = BQQuestionTotalBean.ExamModel.exam;
        selfBean.appset_id = APPSET_ID;
        selfBean.sourse = "视频互动";

        selfBean.selfHasCollect = true;
        selfBean.selfHasSheet = true;
        selfBean.selfHasSubmit = true;
        selfBean.selfHasFeedBack = true;
        selfBean.selfHasAdvert = true;
        selfBean.selftHasNotes = true;
        selfBean.selfHasAsk = true;
        selfBean.from = BaseExamTabActivity.FROM.homepage;
        selfBean.reportState = examReport;
        // The report button is enabled only when the paper asks for its report to be saved.
        if (paperBean.isSaveReport()) {
            selfBean.hasReportBtn = true;
        }
        selfBean.reportName = null;

        // Opens the question list from the top activity with REQUEST_EXAM_CODE; this view is the
        // load listener, so showLoading and dismissLoading run around the request.
        VEQuestionRequest.getTopicList(ActivityCollector.GetTopActivity(), paramMap, selfBean, true, REQUEST_EXAM_CODE, false, this, new VEQuestionRequest.OnQuestionListener() {
            @Override
            public void skipToQuestion() {
                // Only the paper-button path passes true, so gopaper opens the questions without
                // marking the overlay to close.
                if (needCloseHd && mOnCTRClickListener != null) {
                    mOnCTRClickListener.setTagCloseCurrentHD();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog helper is created on first use and reused afterwards.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(getContext());
    }

    @Override
    public void dismissLoading(String error) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }

        // A toast appears only when an error message is given; a plain dismiss stays silent.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showLong(getContext(), error);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_video_action;
    }

    /**
     * 倒计时结束时 自动记录答案并进入下一事件
     */
    @Override
    public void countdownFinish() {
        // Judges correctness but sends no danmaku; whether the answer is uploaded still depends on
        // selfUploadAnswer.
        recordAnswer(true);
        if (mOnCTRClickListener != null) {
            mOnCTRClickListener.nextEvent(null);
        }
    }

    @Override
    public void playAnlyVideo(String avid, String title) {
        // Wraps the id and title as an analysis video so the listener can tell it apart from the
        // main video.
        CustomBean.VideoBean video = new CustomBean.VideoBean();
        video.avid = avid;
        video.title = title;
        video.selfIsAnlyVideo = true;
        if (mOnCTRClickListener != null) {
            mOnCTRClickListener.playVideo(video);
        }
    }
}
