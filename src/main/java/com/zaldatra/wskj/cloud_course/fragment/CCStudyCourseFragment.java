/*
 * Shows the study videos of one course section as a paged list, plays the chosen item in the
 * inherited player view, and starts or toggles downloads of items. Rows come from a server request
 * (getData, then fillData) or, in the no-network local mode, straight from the bean passed to
 * setData, so setData must run before initViewsAndEvents. A row to play is first held in
 * mNextPlayStudyBean/mNextPos and becomes mPlayStudyBean/mPlayPos only when the player accepts it.
 * Watch progress is sent through setVideoRecord before each switch, on stop and on completion, and
 * completion moves on to the next row.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.global.Global;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseAliyunFragmentActivity;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_course.CloudCourseConfig;
import com.zaldatra.wskj.cloud_course.adapter.CCStudyCourseAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCCourseSaveBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.dialog.CCVideoDefinitionDialog;
import com.zaldatra.wskj.cloud_course.request.CCCourseStudyRequest;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.fragment.BaseAliyunFragment;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

public class CCStudyCourseFragment extends BaseAliyunFragment implements OnLoadMoreListener, CCVideoDefinitionDialog.CCVideoDefinitionListener {

    private boolean mIsFromSchool;

    private String mMCid;
    private String mCode;
    private String mMCTitle;
    private String mChapterId;
    private String mChapterTitle;
    private String mChaptersubId;
    private String mChapterSubTitle;
    private String mCatId;

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlVideo;
    private RelativeLayout mRlCover;
    private ImageView mImgCover;

    private CCStudyCourseAdapter mAdapter;

    private int mPage = 1;
    /**
     * Both positions are -1 until a row is picked; mPlayPos stays -1 until a start succeeds, and
     * onCompletion uses that to skip advancing.
     */
    private int mPlayPos = -1;
    private int mNextPos = -1;

    /**
     * Compared with the no-network local constant: in that mode nothing is requested, load-more is
     * disabled and rows come from mTotalBean.
     */
    private int mLocalType;
    private int mPlayingMCId;
    private BaseAliyunFragmentActivity.VideoDownloadListener mDownloadListener;

    private CCCourseStudyTotalBean.StudyBean mPlayStudyBean;
    private CCCourseStudyTotalBean.StudyBean mNextPlayStudyBean;
    private CCCourseStudyTotalBean mTotalBean;

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * 0 means a first-page load with a modal loading dialog; 2 means a load-more, which is closed
     * by finishing the refresh layout's footer instead.
     */
    private int mDataType;

    private ScreenChangeListener mListener;

    public void setScreenChangeListener(ScreenChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Set in onStop and cleared in onVideoResume.
     */
    private boolean mIsInBackground = false;

    public void setDownloadListener(BaseAliyunFragmentActivity.VideoDownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    /**
     * Stores the course and section context and returns this for chaining. The values are read
     * later by initViewsAndEvents, getData and the download methods, so they must be set before
     * the fragment's views are built.
     */
    public CCStudyCourseFragment setData(boolean isFromSchool, String mcId, String code, String mcTitle, String chapterId, String chapterTitle, String chaptersubId, String chaptersubTitle, String catId, int localType, int playingMCId, CCCourseStudyTotalBean totalBean) {
        this.mIsFromSchool = isFromSchool;
        this.mMCid = mcId;
        this.mCode = code;
        this.mMCTitle = mcTitle;
        this.mChapterId = chapterId;
        this.mChapterTitle = chapterTitle;
        this.mChaptersubId = chaptersubId;
        this.mChapterSubTitle = chaptersubTitle;
        this.mCatId = catId;
        this.mLocalType = localType;
        this.mPlayingMCId = playingMCId;
        this.mTotalBean = totalBean;
        return this;
    }

    /**
     * Loads page 1 only when the adapter exists and is still empty and the fragment is not in
     * no-network local mode, so showing the fragment again does not refetch rows it already has.
     */
    @Override
    protected void lazyLoadGetDataMore(boolean isVisuable) {
        super.lazyLoadGetDataMore(isVisuable);
        if (mAdapter != null) {
            if (mAdapter.getItemCount() < 1) {
                if (mLocalType != CloudCourseConfig.CC_COURSE_LOCAL_LOCAL_NO_NET) {
                    mPage = 1;
                    this.mDataType = 0;
                    getData();
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cc_study_course;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);

        mRlVideo = rootView.findViewById(R.id.rlVideo);
        mRlCover = rootView.findViewById(R.id.rlCover);
        mImgCover = rootView.findViewById(R.id.imgCover);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is turned off; only load-more at the bottom pages the list.
        mRefreshLayout.setEnableRefresh(false);

        if (mLocalType == CloudCourseConfig.CC_COURSE_LOCAL_LOCAL_NO_NET) {
            mRefreshLayout.setEnableLoadMore(false);
        }

        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new CCStudyCourseAdapter(mContext, null, new CCStudyCourseAdapter.CCStudyCourseSelectListener() {
            @Override
            public void playVideo(int position, CCCourseStudyTotalBean.StudyBean bean) {
                // A tap on the row whose avID matches the one already playing is ignored, so the
                // current video is not restarted.
                if (mPlayStudyBean != null) {
                    if (!TextUtils.isEmpty(mPlayStudyBean.avID)) {
                        if (mPlayStudyBean.avID.equals(bean.avID)) {
                            return;
                        }
                    }
                }
                mNextPlayStudyBean = bean;
                mNextPos = position;
                CCStudyCourseFragment.this.playVideo();
            }

            @Override
            public void downloadVideo(CCCourseStudyTotalBean.StudyBean bean) {
                toDownloadVideo(bean);
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        mLLEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current mPage and mDataType as they stand; neither is reset
                // here.
                getData();
            }
        });
        mImgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover stays visible until a start succeeds, and tapping it plays the row
                // that fillData preselected.
                if (mNextPlayStudyBean != null) {
                    playVideo();
                }
            }
        });
        // In no-network local mode the rows are taken from the bean given to setData rather than
        // requested.
        if (mLocalType == CloudCourseConfig.CC_COURSE_LOCAL_LOCAL_NO_NET) {
            fillData(mTotalBean);
        }
    }

    /**
     * Builds the download group key: "sc_" + school id + "_" + course id for school courses,
     * otherwise "mc_" + course id; e.g. school 8 and course 31 give "sc_8_31". startDwonloadVideo
     * builds the same key by hand, so the two must stay in step for Global lookups to find new
     * downloads.
     */
    private String getVideoGroupId() {
        if (mIsFromSchool) {
            return "sc_" + CloudSchoolConfig.getSchoolId() + "_" + this.mMCid;
        } else {
            return "mc_" + this.mMCid;
        }
    }

    /**
     * Acts as a toggle for a known download record. A record at progress 100 is left alone; a
     * stopped, failed or idle one is resumed, after a confirmation dialog on a mobile network and
     * with a toast when offline; any other status is stopped. With no record, or no listener, a
     * new download is started instead.
     */
    private void toDownloadVideo(CCCourseStudyTotalBean.StudyBean bean) {
        AliyunDownloadMediaInfo mediaInfo = Global.getAliyunDownloadMediaInfo(getVideoGroupId(), bean.file_id, bean.avID, CloudSchoolConfig.getSchoolId());
        if (mDownloadListener != null && mediaInfo != null) {
            if (mediaInfo.getProgress() == 100) {
                // already fully downloaded, nothing to do
            } else {
                if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Stop || mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Error || mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Idle) {
                    if (NetWorkStatusUtil.isNetworkAvailable(mContext)) {
                        if (NetWorkStatusUtil.isMobile(mContext)) {
                            BasePosNavDialog dialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
                            dialog.setContent("当前为移动网络，是否继续下载").setPositive("是", new BasePosNavDialog.PositiveListener() {
                                @Override
                                public void positiveClick() {
                                    mDownloadListener.startDownloadingVideo(mediaInfo);
                                }
                            }).setNegative("否", null).show(true);
                        } else {
                            mDownloadListener.startDownloadingVideo(mediaInfo);
                        }
                    } else {
                        toast("网络连接失败，请检查网络");
                    }
                } else {
                    mDownloadListener.stopDownloadingVideo(mediaInfo);
                }
            }
        } else {
            // Only the mobile-network case asks for confirmation here; startDwonloadVideo itself
            // does nothing while mDownloadListener is null.
            if (NetWorkStatusUtil.isMobile(mContext)) {
                BasePosNavDialog dialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
                dialog.setContent("当前为移动网络，是否继续下载").setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        startDwonloadVideo(bean);
                    }
                }).setNegative("否", null).show(true);
            } else {
                startDwonloadVideo(bean);
            }
        }
    }

    /**
     * Collects the course, chapter, section and school data into a CCCourseSaveBean and hands it,
     * with the row's ids and titles, to the host listener. The section id is passed as an int
     * through DataConversionUtil.parseInteger, and file_id is stored as a string in video_mc_id.
     */
    private void startDwonloadVideo(CCCourseStudyTotalBean.StudyBean bean) {
        if (mDownloadListener != null) {

            CCCourseSaveBean ccCourseSaveBean = new CCCourseSaveBean();
            ccCourseSaveBean.mc_id = mMCid;
            ccCourseSaveBean.code = mCode;
            ccCourseSaveBean.title = mMCTitle;
            ccCourseSaveBean.video_mc_id = bean.file_id + "";
            ccCourseSaveBean.chapter_id = mChapterId;
            ccCourseSaveBean.chapter_name = mChapterTitle;
            ccCourseSaveBean.chaptersub_id = mChaptersubId;
            ccCourseSaveBean.chaptersub_name = mChapterSubTitle;
            ccCourseSaveBean.sortid = bean.sortid;
            ccCourseSaveBean.partner_id = CloudSchoolConfig.getSchoolId();
            ccCourseSaveBean.partner_name = CloudSchoolConfig.getSchoolName();

            String groupId = "";
            if (mIsFromSchool) {
                groupId = "sc_" + CloudSchoolConfig.getSchoolId() + "_";
            } else {
                groupId = "mc_";
            }

            mDownloadListener.downloadNoDifinition(bean.avID, bean.title, bean.file_id, bean.title, bean.fnm, DataConversionUtil.parseInteger(mChaptersubId), mChapterTitle, groupId + mMCid, mMCTitle, bean.sortid, ccCourseSaveBean);
        }
    }

    /**
     * Handles a missing local file for the playing row. It drops the stale record from the global
     * download list, deletes the download, and after 3000 ms plays the same avID again from its
     * saved study time, then reloads all download states into the adapter.
     */
    @Override
    public void fileExitError() {
        super.fileExitError();
        if (mPlayStudyBean != null) {
            AliyunDownloadMediaInfo aliyunDownloadMediaInfo = Global.getAliyunDownloadMediaInfo(getVideoGroupId(), mPlayStudyBean.file_id, mPlayStudyBean.avID, CloudSchoolConfig.getSchoolId());
            if (aliyunDownloadMediaInfo != null) {
                if (Global.mDownloadMediaLists != null) {
                    Global.mDownloadMediaLists.remove(aliyunDownloadMediaInfo);
                }
            }
            deleteVideoDownload(aliyunDownloadMediaInfo);
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    // studytime is stored in seconds, so it is multiplied by 1000L to get the
                    // millisecond start position, e.g. 95 becomes 95000.
                    playVideo(mPlayStudyBean.avID, mPlayStudyBean.title, mPlayStudyBean.studytime * 1000L, mTotalBean.cur_adv);
                    updateInfoAll();
                }
            },3000);

        }
    }

    private void downloadDialog(CCCourseStudyTotalBean.StudyBean bean) {
        CCVideoDefinitionDialog.CCVideoDefinitionDialog(mContext, bean, this);
    }

    /**
     * Every result path calls dismiasLoading first, which closes the dialog or the load-more
     * footer according to mDataType. Errors show empty-state type 3 and a lost network shows type
     * 2.
     */
    private void getData() {
        showLoading();
        CCCourseStudyRequest.getUserStudyIndex(mPage, mMCid, mChapterId, mChaptersubId, mCatId, new OnHttpServiceListener<CCCourseStudyTotalBean>() {
            @Override
            public void result(CCCourseStudyTotalBean bean) {
                dismiasLoading(null);
                fillData(bean);
            }

            @Override
            public void error(String str) {
                dismiasLoading(str);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String str) {
                dismiasLoading(str);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * The adapter exists only after initViewsAndEvents, so each download callback checks for it
     * after the base class has handled the event.
     */
    @Override
    public void updateInfoAll() {
        super.updateInfoAll();
        if (mAdapter != null) {
            mAdapter.setDownloadInfoList(Global.mDownloadMediaLists);
        }
    }

    @Override
    public void updateInfo(AliyunDownloadMediaInfo info) {
        super.updateInfo(info);
        if (mAdapter != null) {
            mAdapter.updateDownloadState(info);
        }
    }

    @Override
    public void addInfo(AliyunDownloadMediaInfo info) {
        super.addInfo(info);
        if (mAdapter != null) {
            mAdapter.addDownloadinfo(info);
        }
    }

    private void fillData(CCCourseStudyTotalBean bean) {

        // Acts on mTotalBean, not on the fetched bean. It copies param into code and the parsed
        // cat_id into content_id, then clears cur_adv unless its cat_id is the string "4". A
        // cleared cur_adv is not passed to the player and lets onCompletion advance.
        if (mTotalBean != null) {
            if (mTotalBean.cur_adv != null) {
                mTotalBean.cur_adv.code = mTotalBean.cur_adv.param;
                mTotalBean.cur_adv.content_id = DataConversionUtil.parseInteger(mTotalBean.cur_adv.cat_id);
                if (!"4".equals(mTotalBean.cur_adv.cat_id)) {
                    mTotalBean.cur_adv = null;
                }
            }
        }
        if (bean != null) {
            if (bean.list != null) {
                // Any non-empty page sets up the player view and its cache, so both exist before a
                // first page can start playing.
                if (bean.list.size() > 0) {
                    mAdapter.setDownloadInfoList(Global.mDownloadMediaLists);
                    initAliyunPlayerView();
                    //设置缓存策略
                    initCacheConfig();
                    // Page 1 replaces the list and picks the row to start. A later page is only
                    // appended.
                    if (bean.page == 1) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(bean.list);
                        // Picks the row whose file_id equals mPlayingMCId, e.g. ids [12, 57, 90]
                        // with 57 give position 1. The first row is used only when no row is
                        // chosen yet, so a candidate left from earlier is kept.
                        if (mPlayingMCId != 0) {
                            for (int i = 0; i < bean.list.size(); i++) {
                                CCCourseStudyTotalBean.StudyBean studyBean = bean.list.get(i);
                                if (studyBean.file_id == mPlayingMCId) {
                                    mNextPlayStudyBean = studyBean;
                                    mNextPos = i;
                                    break;
                                }
                            }
                            if (mNextPlayStudyBean == null) {
                                mNextPlayStudyBean = bean.list.get(0);
                                mNextPos = 0;
                            }
                        } else {
                            mNextPlayStudyBean = bean.list.get(0);
                            mNextPos = 0;
                        }
                        initPicTop();
                        // Playback starts on its own only when a positive mPlayingMCId was given;
                        // otherwise the cover with the preselected row's image waits for a tap.
                        if (mPlayingMCId > 0) {
                            if (mNextPlayStudyBean != null) {
                                playVideo();
                            }
                        }
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                    // The next request asks for the page after the one the server returned, e.g.
                    // page 2 makes mPage 3.
                    mPage = bean.page + 1;
                } else {
                    // An empty or missing list shows the no-content state only on the first page;
                    // an empty later page leaves the shown rows in place.
                    if (mPage == 1) {
                        setEmptyDefault(1);
                    }
                }
            } else {
                if (mPage == 1) {
                    setEmptyDefault(1);
                }
            }
        } else {
            if (mPage == 1) {
                setEmptyDefault(1);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.mDataType = 2;
        getData();
    }

    private void initPicTop() {
        ImageGlideUtil.setImage(mContext, mImgCover, mNextPlayStudyBean.videoimg);
    }

    /**
     * Saves progress of the current row before switching. The candidate is promoted, the cover
     * hidden and the adapter told which row is playing only when the player's playVideo returns
     * true, so a refused start keeps the old state.
     */
    private void playVideo() {
        if (mNextPlayStudyBean == null) {
            return;
        }
        setVideoRecord(false);
        if (playVideo(mNextPlayStudyBean.avID, mNextPlayStudyBean.title, mNextPlayStudyBean.studytime * 1000L, mTotalBean.cur_adv)) {
            mPlayStudyBean = mNextPlayStudyBean;
            mPlayPos = mNextPos;
            mRlCover.setVisibility(View.GONE);
            mAdapter.setPlayingBean(mPlayStudyBean);
        }
    }

    @Override
    public void updatePlayerViewMode() {
        // Does nothing until a row is playing. Portrait sizes the video box to a 16:9 height of
        // the screen width less 24dp, with 12dp padding on each side. For a 1080 px screen at
        // density 3 that is (1080 - 72) * 9 / 16 = 567 px.
        if (mAliyunVodPlayerView != null && mPlayStudyBean != null) {
            int orientation = getResources().getConfiguration().orientation;
            boolean portrait = true;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                float videoHeight = (ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, 24)) * 9 / 16;
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mRlVideo.getLayoutParams();
                lp1.height = (int) (videoHeight);
                lp1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                int dp = DensityUtil.dp2px(mContext, 12);
                mRlVideo.setPadding(dp, dp, dp, dp);
                mRlVideo.setLayoutParams(lp1);

                lp.height = (int) (videoHeight);
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else {
                // Landscape fills the parent with no padding and goes full screen unless
                // isStrangePhone() is true. Any orientation other than portrait is reported to the
                // listener as not portrait.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isStrangePhone()) {
                        getActivity().getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mRlVideo.getLayoutParams();
                    lp1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    lp1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    mRlVideo.setLayoutParams(lp1);
                    mRlVideo.setPadding(0, 0, 0, 0);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                    lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                }
                portrait = false;
            }
            if (mListener != null) {
                mListener.screenChange(portrait);
            }
        }
    }


    /**
     * Reapplies the layout for the current orientation, then turns autoplay back on and resumes
     * the player. onStop undoes these steps.
     */
    public void onVideoResume() {
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
        mIsInBackground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Progress is read and sent before the player is stopped and its autoplay is turned off.
        setVideoRecord(false);
        mIsInBackground = true;
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no player view the key is still reported as handled.
        if (mAliyunVodPlayerView != null) {
            return mAliyunVodPlayerView.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * The dialog helper is created on first use. dismiasLoading relies on this, because in mode 0
     * it calls mCustomDialogUtil without a null check.
     */
    private void showLoading() {
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismiasLoading(String msg) {
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Type 0 shows the video and list. Type 1 is no content with the button hidden. Type 2 is no
     * network, and any other value (3 is used for request errors) is a request failure; both show
     * a retry button wired to getData.
     */
    public void setEmptyDefault(int type) {
        if (type == 0) {
            mRlVideo.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRlVideo.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRlVideo.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRlVideo.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the full duration as watched. If cur_adv survives fillData with a non-empty img, the
     * method stops there and does not advance. Otherwise it plays the next adapter row: with 5
     * rows, position 2 moves to 3, while position 4 fails the 5 > 5 test and shows a toast that
     * the list has finished.
     */
    @Override
    public void onCompletion() {
        setVideoRecord(true);
        if (mTotalBean != null) {
            if (mTotalBean.cur_adv != null) {
                if (!TextUtils.isEmpty(mTotalBean.cur_adv.img)) {
                    return;
                }
            }
        }
        if (mPlayPos >= 0) {
            if (mAdapter != null) {
                if (mAdapter.getItemCount() > mPlayPos + 1) {
                    mNextPos = mPlayPos + 1;
                    mNextPlayStudyBean = mAdapter.getItem(mNextPos);
                    playVideo();
                    return;
                }
            }
        }
        toast("当前视频列表已播放完成");
    }

    /**
     * Skips when nothing is playing or the player reports no positive duration. studytime is saved
     * in whole seconds, either the full duration at the end or the current position, e.g. 95400 ms
     * becomes 95. It is written back into the bean, so a later start of the same row resumes from
     * there, and it is sent to the server.
     */
    private void setVideoRecord(boolean isEnd) {
        if (mPlayStudyBean == null) {
            return;
        }
        if (mAliyunVodPlayerView.getDuration() <= 0) {
            return;
        }
        if (isEnd) {
            mPlayStudyBean.studytime = (mAliyunVodPlayerView.getDuration() / 1000);
        } else {
            mPlayStudyBean.studytime = (mAliyunVodPlayerView.getCurrentPosition() / 1000L);
        }
        CCCourseStudyRequest.recordStudyInfo(mIsFromSchool, mPlayStudyBean.mc_id, mPlayStudyBean.chapter_id, mPlayStudyBean.chaptersub_id, mPlayStudyBean.file_id, mPlayStudyBean.studytime);
    }

    @Override
    public void downloadVideo(CCCourseStudyTotalBean.StudyBean studyBean, String type) {
    }

    /**
     * Receives true for portrait and false for any other orientation each time
     * updatePlayerViewMode lays out a playing video.
     */
    public interface ScreenChangeListener {
        void screenChange(boolean isPortrait);
    }

}
