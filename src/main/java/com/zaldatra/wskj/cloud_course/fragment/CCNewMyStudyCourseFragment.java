/*
 * Drives a course study page: a video player area sits above a RecyclerView of grouped study items
 * (videos, papers, profile files). The items come either from data handed in through setData or
 * from a request made by getData. fillData picks the video to show or play from the first
 * non-empty video group. The private playVideo saves the old item's progress and promotes the
 * "next" bean to "current" only after the player accepts it. Download events from the player base
 * class and the profile downloader are forwarded to the adapter, and adapter callbacks come back
 * here to play, download or open papers. setData has to run before the view is built, because
 * initViewsAndEvents hands its values to the adapter.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.global.Global;
import com.liulishuo.okdownload.DownloadTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseAliyunFragmentActivity;
import com.zaldatra.wskj.aliyunplay.listener.RefreshStsCallback;
import com.zaldatra.wskj.aliyunplay.utils.FixedToastUtils;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.aliyun.player.alivcplayerexpand.util.VidStsUtil;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.activity.BQExamReportActivity;
import com.zaldatra.wskj.brushquestions.activity.BQExerciseReportActivity;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.CloudCourseConfig;
import com.zaldatra.wskj.cloud_course.activity.CCNewMyStudyCourseActivity;
import com.zaldatra.wskj.cloud_course.adapter.CCNewMyStudyCourseAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCCNewourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseSaveBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.dialog.CCVideoDefinitionDialog;
import com.zaldatra.wskj.cloud_course.request.CCCourseStudyRequest;
import com.zaldatra.wskj.cloud_course.request.CCTopicRequest;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.fragment.BaseAliyunFragment;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.bean.VEChapterTotalBean;

public class CCNewMyStudyCourseFragment extends BaseAliyunFragment implements OnLoadMoreListener, CCVideoDefinitionDialog.CCVideoDefinitionListener, CCNewMyStudyCourseAdapter.CCNewMyStudyListener, ProfileInstanceBean.FileDownloadListener {

    /**
     * Request code for the exam screen; onActivityResult reloads page 1 when that screen returns,
     * whatever its result code.
     */
    private static final int REQUEST_CODE_UPDATE = 1001;
    /**
     * Matched in onRequestPermissionsResult, where a denial of the first permission shows a toast
     * saying downloading is impossible.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private RelativeLayout mRlVideo;
    private ImageView mImgCover;
    private RelativeLayout mRlCover;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    private CustomDialogUtil mCustomDialogUtil;// 加载提示

    /**
     * Receives portrait/landscape changes from updatePlayerViewMode; it is typed with
     * CCStudyCourseFragment's listener interface, not the one nested at the end of this class.
     */
    private CCStudyCourseFragment.ScreenChangeListener mListener;

    /**
     * Set in fillData only when a non-empty group with type_id 3 comes before the first non-empty
     * video group, because the scan stops at that video group.
     */
    private boolean mHasData;
    private CCNewMyStudyCourseAdapter mAdapter;

    private boolean mIsFromSchool;
    private String mMCid;
    private String mCode;
    private String mMCTitle;
    private String mChapterId;
    private String mChapterTitle;
    private String mChaptersubId;
    private String mChapterSubTitle;
    private int mLocalType;
    /**
     * Compared with each video item's file_id in fillData; a value above 0 that matches selects
     * that item and starts it, otherwise the first video is used.
     */
    private int mPlayingMCId;//当前播放的课程id
    /**
     * The index response, or the data passed to setData; fillData reads it, and its cur_adv is
     * handed to every playVideo call.
     */
    private CCCNewourseStudyTotalBean mTotalBean;
    private int mPage = 1;
    private String mCatId;
    private String mCatName;
    /**
     * 0 means a full load with a blocking dialog, 2 means a load-more from the refresh layout;
     * showLoading and dismiasLoading choose their UI from it.
     */
    private int mDataType;

    //视频播放
    public boolean mHasVideo;
    /**
     * Candidate to play, chosen by fillData, by an adapter tap or by onCompletion; it becomes
     * mPlayStudyBean only once the player accepts it.
     */
    private CCCourseStudyTotalBean.StudyBean mNextPlayStudyBean;
    /**
     * Item now in the player; setVideoRecord writes its progress into studytime, and fileExitError
     * replays it.
     */
    private CCCourseStudyTotalBean.StudyBean mPlayStudyBean;
    /**
     * Index of mPlayStudyBean inside its video group, -1 until something plays; onCompletion asks
     * the adapter for the item after it.
     */
    private int mPlayPos = -1;// 当前播放的pos
    private int mNextPos = -1;// 下一个播放的pos


    public void setScreenChangeListener(CCStudyCourseFragment.ScreenChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Bridge to the host's video downloader; startDwonloadVideo starts nothing while it is null.
     */
    private BaseAliyunFragmentActivity.VideoDownloadListener mDownloadListener;

    public void setDownloadListener(BaseAliyunFragmentActivity.VideoDownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
    }

    /**
     * Stores the course context and optional preloaded data and returns this for chaining. With
     * localType CC_COURSE_LOCAL_LOCAL_NO_NET the given data is shown as-is in initViewsAndEvents,
     * and lazy loading skips the request.
     */
    public CCNewMyStudyCourseFragment setData(boolean isFromSchool, String mcid, String code, String mcTitle, String chaptertId, String chapterTitle, String chaptersubId, String chapterSubTitle, String catId, String catName, int localType, int playingMCId, CCCNewourseStudyTotalBean data) {
        this.mIsFromSchool = isFromSchool;
        this.mMCid = mcid;
        this.mCode = code;
        this.mMCTitle = mcTitle;
        this.mChapterId = chaptertId;
        this.mChapterTitle = chapterTitle;
        this.mChaptersubId = chaptersubId;
        this.mChapterSubTitle = chapterSubTitle;
        this.mCatId = catId;
        this.mCatName = catName;
        this.mLocalType = localType;
        this.mPlayingMCId = playingMCId;
        this.mTotalBean = data;
        return this;
    }



    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        if (mAdapter != null && mAdapter.getItemCount() < 1 && mLocalType != CloudCourseConfig.CC_COURSE_LOCAL_LOCAL_NO_NET) {
            mPage = 1;
            mDataType = 0;
            getData();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cc_new_study_course;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Registers for profile file download events; onDestroy removes the same registration.
        ProfileInstanceBean.addFileDownloadListener(this);
        mRlVideo = (RelativeLayout) view.findViewById(R.id.rlVideo);
        mRlCover = (RelativeLayout) view.findViewById(R.id.rlCover);
        mImgCover = (ImageView) view.findViewById(R.id.imgCover);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh and load-more are both switched off here, so reloads come from getData
        // calls in this class.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no rows and receives them from fillData; the course fields
        // passed here are read once, so setData must already have run.
        mAdapter = new CCNewMyStudyCourseAdapter(mContext, null, 3, mCode, mMCid, mMCTitle, mChapterId, mChaptersubId, mIsFromSchool, this);
        mRecyclerView.setAdapter(mAdapter);

        mLLEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
        mImgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        mTvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = (TextView) view.findViewById(R.id.tvEmptyBtn);
        // The retry button on the empty/error view repeats the request with the current mPage and
        // mDataType.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // Until fillData has chosen a candidate, tapping the cover does nothing.
        mImgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mNextPlayStudyBean != null){
                    playVideo();
                }
            }
        });
        // Local no-net mode shows the data given to setData without any request.
        if (mLocalType == CloudCourseConfig.CC_COURSE_LOCAL_LOCAL_NO_NET) {
            fillData();
        }
    }

    private void downloadDialog(CCCourseStudyTotalBean.StudyBean studyBean) {
        CCVideoDefinitionDialog.CCVideoDefinitionDialog(mContext, studyBean, this);
    }


    @Override
    public void updateInfoAll() {
        super.updateInfoAll();
        if (mAdapter != null) {
            mAdapter.setDownloadInfoList(Global.mDownloadMediaLists);
        }
    }

    @Override
    public void updateInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        super.updateInfo(aliyunDownloadMediaInfo);
        if (mAdapter != null) {
            mAdapter.updateDownloadState(aliyunDownloadMediaInfo);
        }
    }

    @Override
    public void addInfo(AliyunDownloadMediaInfo info) {
        super.addInfo(info);
        if (mAdapter != null) {
            mAdapter.addDownloadinfo(info);
        }
    }

    /**
     * 网络请求数据
     */
    private void getData() {
        showLoading();
        mHasVideo = false;
        mHasData = false;
        CCCourseStudyRequest.getNewUserStudyIndex(mIsFromSchool, mPage, mMCid, mChapterId, mChaptersubId, mCatId, new OnHttpServiceListener<CCCNewourseStudyTotalBean>() {
            @Override
            public void result(CCCNewourseStudyTotalBean bean) {
                dismiasLoading(null);
                mTotalBean = bean;
                fillData();
            }

            @Override
            public void error(String errorMsg) {
                dismiasLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String tip) {
                dismiasLoading(tip);
                setEmptyDefault(2);
            }
        });
    }

    private void fillData() {
        // The ad is normalised first: code takes param and content_id takes cat_id parsed to an
        // integer, then the ad is dropped unless cat_id is "4".
        if (mTotalBean != null && mTotalBean.cur_adv != null) {
            mTotalBean.cur_adv.code = mTotalBean.cur_adv.param;
            mTotalBean.cur_adv.content_id = DataConversionUtil.parseInteger(mTotalBean.cur_adv.cat_id);
            if (!"4".equals(mTotalBean.cur_adv.cat_id)) {//只保留cat_id为4的广告
                mTotalBean.cur_adv = null;
            }
        }
        // No groups means the empty view (type 1) and nothing else is set up.
        if (mTotalBean.list == null || mTotalBean.list.size() <= 0) {
            setEmptyDefault(1);
            return;
        }
        setEmptyDefault(0);
        // Groups are scanned in order and empty ones skipped; the first non-empty video group ends
        // the scan.
        for (int j = 0; j < mTotalBean.list.size(); j++) {
            if (mTotalBean.list.get(j).list == null || mTotalBean.list.get(j).list.size() <= 0) continue;
            if (mTotalBean.list.get(j).type_id == 1) {//视频
                mHasVideo = true;
                // Example: with mPlayingMCId 57, the first item in this group whose file_id is 57
                // becomes the candidate and its index goes to mNextPos; without a match the
                // candidate is left unchanged.
                if(mPlayingMCId > 0){
                    for (int k = 0; k < mTotalBean.list.get(j).list.size(); k++) {
                        CCCourseStudyTotalBean.StudyBean studyBean = mTotalBean.list.get(j).list.get(k);
                        if (studyBean.file_id == mPlayingMCId) {
                            mNextPlayStudyBean = studyBean;
                            mNextPos = k;
                            break;
                        }
                    }
                }
                // A null candidate means no match and none kept from an earlier fill, so the first
                // video becomes the candidate and only its cover is shown; a non-null one, matched
                // or kept, starts playing at once.
                if (mNextPlayStudyBean == null) {
                    mNextPlayStudyBean = mTotalBean.list.get(j).list.get(0);
                    mNextPos = 0;
                } else {
                    playVideo();
                }
                initPicTop();
                // Only the first non-empty video group is used; later groups, type 3 ones
                // included, are not inspected.
                break;
            } else if (mTotalBean.list.get(j).type_id == 3) {
                mHasData = true;
            }
        }
        // The player and its cache are set up only when a video group exists; the global download
        // list is given to the adapter so video rows show download state.
        if (mHasVideo) {
            initAliyunPlayerView();
            initCacheConfig();
            mAdapter.setDownloadInfoList(Global.mDownloadMediaLists);
            mRlVideo.setVisibility(View.VISIBLE);
        } else {
            mRlVideo.setVisibility(View.GONE);
        }
        stopOrientationWatchDog();
        mAdapter.replaceAll(mTotalBean.list);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mDataType = 2;
        getData();
    }



    /**
     * Needs a non-null candidate; fillData calls it only after setting one.
     */
    private void initPicTop() {
        ImageGlideUtil.setImage(mContext, mImgCover, mNextPlayStudyBean.videoimg);
    }


    /**
     * Starts the candidate at its stored studytime, turned from seconds into milliseconds
     * (studytime 95 gives 95000 ms). If the player refuses, the old item stays current and the
     * cover stays visible.
     */
    private void playVideo() {
        if (mNextPlayStudyBean == null) return;
        // setVideoRecord reads mPlayStudyBean and the player's position, so it must run while both
        // still describe the old item.
        setVideoRecord(false);
        boolean isSuccessPlay = playVideo(mNextPlayStudyBean.avID, mNextPlayStudyBean.title, mNextPlayStudyBean.studytime * 1000L,mTotalBean.cur_adv);
        if (isSuccessPlay) {
            // Tells the host, when it is CCNewMyStudyCourseActivity, that studying took place.
            if (getActivity() instanceof CCNewMyStudyCourseActivity) {
                ((CCNewMyStudyCourseActivity) getActivity()).mIsStudy = 1;
            }
            // The item played before this one was saved above, before the new source started.
            // Only now does the new item become current.
            mPlayStudyBean = mNextPlayStudyBean;
            mPlayPos = mNextPos;
            mRlCover.setVisibility(View.GONE);
            mAdapter.setPlayingBean(mPlayStudyBean);
        }
    }

    @Override
    public void fileExitError() {
        super.fileExitError();
        if (mPlayStudyBean != null) {
            AliyunDownloadMediaInfo aliyunDownloadMediaInfo = Global.getAliyunDownloadMediaInfo(getVideoGroupId(),mPlayStudyBean.file_id, mPlayStudyBean.avID,CloudSchoolConfig.getSchoolId());
            if(aliyunDownloadMediaInfo != null && Global.mDownloadMediaLists != null){
                Global.mDownloadMediaLists.remove(aliyunDownloadMediaInfo);
            }
            deleteVideoDownload(aliyunDownloadMediaInfo);
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    updateInfoAll();
                    playVideo(mPlayStudyBean.avID, mPlayStudyBean.title, mPlayStudyBean.studytime * 1000L,mTotalBean.cur_adv);
                }
            }, 3000L);
        }
    }
    /***************              播放对应的方法           ******************************/


    @Override
    public void updatePlayerViewMode() {
        // Resizes the video area for the current orientation and reports it to mListener; nothing
        // happens until a player view and a current item both exist.
        if (mAliyunVodPlayerView == null || mPlayStudyBean == null) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        boolean portrait = false;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
            // View.VISIBLE is 0, the same value as SYSTEM_UI_FLAG_VISIBLE, so this clears system
            // UI flags set on the player.
            mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);

            ViewGroup.LayoutParams aliPlayerViewParams = mAliyunVodPlayerView.getLayoutParams();
            RelativeLayout.LayoutParams aliPlayerViewLP = (RelativeLayout.LayoutParams) aliPlayerViewParams;
            // Example: a 1080 px wide screen at density 3 gives 24 dp = 72 px, width 1008 px and
            // height 1008 * 9 / 16 = 567 px; the 12 dp padding on each side uses up exactly the 24
            // dp taken off.
            int aVideoWidth = ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext,24);
            int aVideoHeight = (int) ((aVideoWidth * 9.0f) / 16);

            //小窗口模式自己布局
            //改变rlVideo布局
            RelativeLayout.LayoutParams aliPlayerVideoLP = (RelativeLayout.LayoutParams) mRlVideo.getLayoutParams();
            aliPlayerVideoLP.height = aVideoHeight;
            aliPlayerVideoLP.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            int padding = DensityUtil.dp2px(mContext,12);
            mRlVideo.setPadding(padding,padding,padding,padding);
            mRlVideo.setLayoutParams(aliPlayerVideoLP);
            aliPlayerViewLP.height = aVideoHeight;
            aliPlayerViewLP.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The fullscreen window flag is skipped on devices for which isStrangePhone returns
            // true.
            if(!isStrangePhone()){
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            //改变rlVideo布局
            RelativeLayout.LayoutParams aliPlayerVideoLP = (RelativeLayout.LayoutParams) mRlVideo.getLayoutParams();
            aliPlayerVideoLP.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            aliPlayerVideoLP.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            mRlVideo.setLayoutParams(aliPlayerVideoLP);
            mRlVideo.setPadding(0, 0, 0, 0);

            RelativeLayout.LayoutParams aliPlayerViewLP = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
            aliPlayerViewLP.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            aliPlayerViewLP.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        // portrait stays false for landscape and for any other orientation value.
        if(mListener != null){
            mListener.screenChange(portrait);
        }
    }

    /**
     * Re-applies the layout and turns auto play back on, undoing what onStop turned off.
     */
    public void onVideoResume() {
        updatePlayerViewMode();
        if(mAliyunVodPlayerView != null){
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the current position before stopping, so the next playVideo of this item resumes
        // there.
        setVideoRecord(false);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true, consuming the key, when no player exists; otherwise the player decides.
        return mAliyunVodPlayerView == null || mAliyunVodPlayerView.onKeyDown(keyCode, event);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // The focus value is ignored; the layout is re-applied every time.
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updatePlayerViewMode();
    }

    /**
     * 试题跳转逻辑
     */
    @Override
    public void getPaperData(VEChapterTotalBean.VEChapterBean item) {
        //已做过且is_score为1时，获取试卷结果页数据
        if (item.is_done == 1 && item.is_score == 1) {
            // Only items with is_score 1 reach getPaperResult from here; a done practice paper
            // opens as questions again.
            getPaperResult(item);
        } else {//其它情况获取试题
            getPaperQuestion(item);
        }
    }

    /**
     * Fetches the answered topics and opens a report screen; an empty or missing topic list shows
     * a toast instead. The selfDefineBean flags turn on the answer sheet, feedback, report mode
     * and analysis.
     */
    private void getPaperResult(VEChapterTotalBean.VEChapterBean item) {
        showLoading();
        CCTopicRequest.getMoocTopicResultList(mIsFromSchool,item.mc_id, item.paper_id, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean bqQuestionTotalBean) {
                dismiasLoading(null);
                if (bqQuestionTotalBean == null || bqQuestionTotalBean.topic_list == null || bqQuestionTotalBean.topic_list.size() < 1) {
                    toast("试题即将上传，敬请期待");
                } else {
                    bqQuestionTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    bqQuestionTotalBean.selfDefineBean.selfHasSheet = true;
                    bqQuestionTotalBean.selfDefineBean.selfHasFeedBack = true;
                    bqQuestionTotalBean.selfDefineBean.isReport = true;
                    bqQuestionTotalBean.selfDefineBean.showAnly = true;
                    // partner_id is only added for school courses.
                    if (mIsFromSchool) {
                        bqQuestionTotalBean.selfDefineBean.selfWordMap.put("partner_id", CloudSchoolConfig.getSchoolId());
                    }
                    bqQuestionTotalBean.selfDefineBean.selfWordMap.put("mc_id", item.mc_id);
                    bqQuestionTotalBean.selfDefineBean.selfWordMap.put("paper_id", item.paper);
                    bqQuestionTotalBean.selfDefineBean.selfWordMap.put("course_id", item.mc_id);
                    bqQuestionTotalBean.selfDefineBean.sourse = mCatName;
                    bqQuestionTotalBean.selfDefineBean.model = mIsFromSchool ? BQQuestionTotalBean.ExamModel.school_course : BQQuestionTotalBean.ExamModel.cloud_course;
                    // An exam opens the exam report; a practice opens the exercise report with
                    // answers shown.
                    if (item.is_score == 1) {//考试，为解析页
                        bqQuestionTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.exam;
                        QuestionOptionUtil.skipToReport(getActivity(), BQExamReportActivity.class, bqQuestionTotalBean, false);
                    } else {//练习，结果页
                        bqQuestionTotalBean.selfDefineBean.selfHasAnswer = true;
                        bqQuestionTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                        QuestionOptionUtil.skipToReport(getActivity(), BQExerciseReportActivity.class, bqQuestionTotalBean, false);
                    }

                }
            }

            @Override
            public void error(String errorMsg) {
                dismiasLoading(errorMsg);
            }

            @Override
            public void notNet(String tip) {
                dismiasLoading(tip);
            }
        });
    }

    /**
     * Fetches the questions and opens the exam screen for a result with REQUEST_CODE_UPDATE, so
     * the list reloads when the user comes back.
     */
    private void getPaperQuestion(VEChapterTotalBean.VEChapterBean item) {
        showLoading();
        CCTopicRequest.getMoocTopicList(mIsFromSchool,item.mc_id, item.paper_id, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean bean) {
                dismiasLoading(null);
                if (bean == null || bean.topic_list == null || bean.topic_list.size() < 1) {
                    toast("试题即将上传，敬请期待");
                } else {
                    bean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    bean.selfDefineBean.selfHasSheet = true;
                    bean.selfDefineBean.selfHasFeedBack = true;
                    bean.selfDefineBean.selfHasSubmit = true;
                    if (mIsFromSchool) {
                        bean.selfDefineBean.selfWordMap.put("partner_id", CloudSchoolConfig.getSchoolId());
                        bean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.school_course;
                    }else{
                        bean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.cloud_course;
                    }
                    bean.selfDefineBean.selfWordMap.put("mc_id", item.mc_id);
                    // String concatenation turns paper_id into the string the map stores.
                    bean.selfDefineBean.selfWordMap.put("paper_id", item.paper_id + "");
                    bean.selfDefineBean.selfWordMap.put("paper_token", item.paper_token);
                    bean.selfDefineBean.selfWordMap.put("course_id", item.mc_id);
                    bean.selfDefineBean.sourse = mCatName;
                    bean.selfDefineBean.model = mIsFromSchool ? BQQuestionTotalBean.ExamModel.school_course : BQQuestionTotalBean.ExamModel.cloud_course;
                    // is_score 1 marks an exam; anything else runs as a practice with answers
                    // shown.
                    if (item.is_score == 1) {//考试
                        bean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.exam;
                    } else {//练习
                        bean.selfDefineBean.selfHasAnswer = true;
                        bean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                    }
                    QuestionOptionUtil.skipToExamForResult(CCNewMyStudyCourseFragment.this, bean, REQUEST_CODE_UPDATE);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismiasLoading(errorMsg);
            }

            @Override
            public void notNet(String tip) {
                dismiasLoading(tip);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the exam screen reloads page 1 with the blocking dialog, so done states
        // and scores are refreshed.
        if (requestCode == REQUEST_CODE_UPDATE) {
            mPage = 1;
            mDataType = 0;
            getData();
        }
    }

    /**
     * Profile文件下载相关方法
     */

    @Override
    public void profileClick(int profileState, ProfileListBean.ProfileBean profileBean, int pos) {
        // profileState 0 starts a download, 1 opens the file, and any other value means a download
        // is already running.
        if (profileState == 0) {//下载资料
            mAdapter.addDownload(profileBean, pos);
        } else if (profileState == 1) {//打开资料
            mAdapter.oppenProfile(getActivity(), profileBean);
        } else {//正在下载中
            toast("正在下载中");
        }
    }


    /**
     * 视频下载相关方法
     */

    @Override
    public void playVideo(int position, CCCourseStudyTotalBean.StudyBean bean) {
        // Ignores a tap on the item that is already playing, matched by a non-empty avID, so its
        // playback is not restarted.
        if(mPlayStudyBean != null && !TextUtils.isEmpty(mPlayStudyBean.avID) && mPlayStudyBean.avID.equals(bean.avID)){
            return;
        }
        mNextPlayStudyBean = bean;
        mNextPos = position;
        playVideo();
    }

    /**
     * Example: school id 12 and course 34 give "sc_12_34", a non-school course 34 gives "mc_34";
     * startDwonloadVideo builds the same name, so lookups find records made there.
     */
    private String getVideoGroupId() {
        if (mIsFromSchool) {
            return "sc_" + CloudSchoolConfig.getSchoolId() + "_" + mMCid;
        } else {
            return "mc_" + mMCid;
        }
    }

    @Override
    public void downloadVideo(CCCourseStudyTotalBean.StudyBean bean) {

        // The record is looked up by group, file_id, avID and school id.
        AliyunDownloadMediaInfo aliyunDownloadMediaInfo = Global.getAliyunDownloadMediaInfo(getVideoGroupId(),bean.file_id, bean.avID,CloudSchoolConfig.getSchoolId());
        // Without a listener or an existing record a new download is started, after a confirmation
        // when on mobile data; startDwonloadVideo itself does nothing when the listener is null.
        if (mDownloadListener == null || aliyunDownloadMediaInfo == null) {
            if (NetWorkStatusUtil.isMobile(mContext)) {
                new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                        .setContent("当前为移动网络，是否继续下载")
                        .setPositive("是", new BasePosNavDialog.PositiveListener() {
                            @Override
                            public void positiveClick() {
                                startDwonloadVideo(bean);
                            }
                        })
                        .setNegative("否", null)
                        .show(true);
            } else {
                startDwonloadVideo(bean);
            }
        } else {
            // A finished download (progress 100) is left alone.
            if (aliyunDownloadMediaInfo.getProgress() == 100) {
                return;
            }
            // Stopped, failed or idle downloads are resumed, but only with a network connection
            // and, on mobile data, after the user confirms.
            if (aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Stop ||
                    aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Error ||
                    aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Idle) {
                if (NetWorkStatusUtil.isNetworkAvailable(mContext)) {
                    if (NetWorkStatusUtil.isMobile(mContext)) {
                        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                                .setContent("当前为移动网络，是否继续下载")
                                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                                    @Override
                                    public void positiveClick() {
                                        mDownloadListener.startDownloadingVideo(aliyunDownloadMediaInfo);
                                    }
                                })
                                .setNegative("否", null)
                                .show(true);
                    } else {
                        mDownloadListener.startDownloadingVideo(aliyunDownloadMediaInfo);
                    }
                } else {
                    toast("网络连接失败，请检查网络");
                }
            } else {
                // Any other status, such as one still running, is treated as a pause request.
                mDownloadListener.stopDownloadingVideo(aliyunDownloadMediaInfo);
            }
        }
    }

    private void startDwonloadVideo(CCCourseStudyTotalBean.StudyBean studyBean) {
        // Builds a CCCourseSaveBean holding the course, chapter, subchapter and school context,
        // and passes it with the video's avID, title, file_id, fnm, sortid and the subchapter id
        // parsed to an integer.
        if (mDownloadListener != null) {
            CCCourseSaveBean bean = new CCCourseSaveBean();
            bean.mc_id = mMCid;
            bean.code = mCode;
            bean.title = mMCTitle;
            bean.video_mc_id = studyBean.file_id + "";
            bean.chapter_id = mChapterId;
            bean.chapter_name = mChapterTitle;
            bean.chaptersub_id = mChaptersubId;
            bean.chaptersub_name = mChapterSubTitle;
            bean.sortid = studyBean.sortid;
            bean.partner_id = CloudSchoolConfig.getSchoolId();
            bean.partner_name = CloudSchoolConfig.getSchoolName();
            // Same naming scheme as getVideoGroupId, so the group of a new download matches later
            // lookups.
            String groupPrex = "mc_";
            if (mIsFromSchool) {
                groupPrex = "sc_" + CloudSchoolConfig.getSchoolId() + "_";
            }
            mDownloadListener.downloadNoDifinition(studyBean.avID, studyBean.title, studyBean.file_id, studyBean.title, studyBean.fnm, DataConversionUtil.parseInteger(mChaptersubId) ,mChapterTitle , groupPrex + mMCid, mMCTitle, studyBean.sortid, bean);
        }
    }

    @Override
    public void downloadVideo(CCCourseStudyTotalBean.StudyBean item, String selectResult) {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int currentOffset, String fileName) {
        if (mAdapter != null) {
            // Progress is forwarded to the adapter, which finds the row by task and profileBean.
            mAdapter.updateFileProgress(task, profileBean, currentOffset, fileName);
        }
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        if (mAdapter != null) {
            // A finished download is reported as offset 100 with no file name.
            mAdapter.updateFileProgress(task, profileBean, 100, null);
        }
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    /**************              加载以及重试逻辑初始化           **********************/
    private long oldTime, downloadOldTime;

    private void showLoading() {
        // Only full loads show the dialog, created on first use; load-more shows nothing here.
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismiasLoading(String show) {
        // In full-load mode this assumes showLoading ran earlier with the same mDataType and
        // created the dialog. A non-empty message is shown as a toast in both modes.
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(show)) {
            toast(show);
        }
    }

    public void setEmptyDefault(int emptyType) {
        // 0 shows the content; 1 shows the empty view without a button; 2 shows the no-network
        // view with a refresh button; any other value shows the error view with a retry button.
        if (emptyType == 0) {
            mRlVideo.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
            return;
        }
        if (emptyType == 1) {//空
            mRlVideo.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
            return;
        }
        if (emptyType == 2) {//无网
            mRlVideo.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
            return;
        }
        // Every value other than 0, 1 and 2 ends up here, including the 3 that getData uses for
        // request errors.
        mRlVideo.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mLLEmpty.setVisibility(View.VISIBLE);
        mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
        mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
        mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
        mTvEmptyBtn.setVisibility(View.VISIBLE);
        return;
    }

    @Override
    public void onCompletion() {
        // The finished item is saved with its full duration. When an ad with an image exists
        // nothing else happens and no next video starts. Otherwise the adapter gives the item
        // after mPlayPos, and mPlayPos 2 makes mNextPos 3.
        setVideoRecord(true);
        if(mTotalBean != null && mTotalBean.cur_adv != null && !TextUtils.isEmpty(mTotalBean.cur_adv.img)){//广告

        }else{
            CCCourseStudyTotalBean.StudyBean studyBean = mAdapter.getNextPlay(mPlayPos);
            if (studyBean != null) {
                mNextPos = mPlayPos + 1;
                mNextPlayStudyBean = studyBean;
                playVideo();
            } else {
                toast("当前视频列表已播放完成");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProfileInstanceBean.removeFileDownloadListener(this);
    }

    private void setVideoRecord(boolean isFinish) {
        // Skipped when nothing is playing or the player reports no positive duration. A finished
        // item stores its full duration in seconds, otherwise the current position: 95500 ms is
        // stored as 95. The value is written back into the bean, so a later playVideo resumes
        // there, and it is sent with recordStudyInfo.
        if (mPlayStudyBean == null) return;
        if (mAliyunVodPlayerView.getDuration() <= 0) return;
        if (isFinish) {
            mPlayStudyBean.studytime = mAliyunVodPlayerView.getDuration() / 1000;
        } else {
            mPlayStudyBean.studytime = mAliyunVodPlayerView.getCurrentPosition() / 1000L;
        }
        CCCourseStudyRequest.recordStudyInfo(mIsFromSchool, mPlayStudyBean.mc_id, mPlayStudyBean.chapter_id, mPlayStudyBean.chaptersub_id, mPlayStudyBean.file_id, mPlayStudyBean.studytime);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request is handled here; other request codes go to the superclass.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                FixedToastUtils.show(mContext, "没有sd卡读写权限, 无法下载");
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void changePlayLocalSource(String localPath, String title) {
        // Wraps a local file path and title in a UrlSource and hands it to the player as a local
        // source.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(localPath);
        urlSource.setTitle(title);
        mAliyunVodPlayerView.setLocalSource(urlSource);
    }

    /**
     * Builds a VidSts for a video id through VidStsUtil and applies the quality and title; it
     * returns null when VidStsUtil gives none. format and encript are not used. As a static class
     * it holds no reference to the fragment.
     */
    private static class MyRefreshStsCallback implements RefreshStsCallback {
        @Override
        public VidSts refreshSts(String vid, String quality, String format, String title, boolean encript) {
            VidSts vidSts = VidStsUtil.getVidSts(vid);
            if (vidSts == null) {
                return null;
            }
            vidSts.setVid(vid);
            vidSts.setQuality(quality, true);
            vidSts.setTitle(title);
            return vidSts;
        }
    }

    /**
     * Callback with the orientation result; true means portrait.
     */
    public interface ScreenChangeListener {
        void screenChange(boolean isPortrait);
    }
}
