package com.zaldatra.wskj.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.CourseVideoListAdapter;
import com.zaldatra.wskj.aliyunplay.constants.PlayParameter;
import com.zaldatra.wskj.aliyunplay.listener.OnChangeQualityListener;
import com.zaldatra.wskj.aliyunplay.listener.OnStoppedListener;
import com.zaldatra.wskj.aliyunplay.listener.RefreshStsCallback;
import com.aliyun.player.alivcplayerexpand.util.Common;
import com.zaldatra.wskj.aliyunplay.utils.FixedToastUtils;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.aliyun.player.alivcplayerexpand.util.VidStsUtil;
import com.zaldatra.wskj.aliyunplay.utils.database.LoadDbDatasListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadInfoListener;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.alivcplayerexpand.view.choice.AlivcShowMoreDialog;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.zaldatra.wskj.aliyunplay.view.download.AddDownloadView;
import com.zaldatra.wskj.aliyunplay.view.download.AlivcDialog;
import com.zaldatra.wskj.aliyunplay.view.download.AlivcDownloadMediaInfo;
import com.zaldatra.wskj.aliyunplay.view.download.DownloadDataProvider;
import com.zaldatra.wskj.aliyunplay.view.download.DownloadView;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrightnessDialog;
import com.zaldatra.wskj.aliyunplay.view.more.AliyunShowMoreValue;
import com.zaldatra.wskj.aliyunplay.view.more.ShowMoreView;
import com.zaldatra.wskj.aliyunplay.view.more.SpeedValue;
import com.zaldatra.wskj.aliyunplay.view.tipsview.ErrorInfo;
import com.zaldatra.wskj.aliyunplay.widget.AliyunScreenMode;
import com.zaldatra.wskj.aliyunplay.widget.AliyunVodPlayerView;
import com.zaldatra.wskj.bean.CoursePaperBean;
import com.zaldatra.wskj.bean.CourseVideoBean;
import com.zaldatra.wskj.bean.SettingBean;
import com.zaldatra.wskj.fragment.CourseVideoLectureFragment;
import com.zaldatra.wskj.fragment.CourseVideoListFragment;
import com.zaldatra.wskj.request.CourseRequest;
import com.zaldatra.wskj.request.ExamChapterRequest;
import com.zaldatra.wskj.util.AddQQClassGroupDialog;
import com.zaldatra.wskj.util.CourseDataSvaeUtil;
import com.zaldatra.wskj.util.CourseVideoListDownloadPop;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.LectureDownloadUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.VideoTeacherAppraiseDialog;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.view.CustomSlidingTabLayout;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The catalogue fragment (registered with setLitener) and the download popup (passed as the last
 * downloadPop argument) call back into this activity through the two implemented interfaces, for
 * example playVideo(group, child, bean), skiMakeWork and downloadVideo.
 */
public class CourseVideoActivity extends BaseActivity implements CourseVideoListAdapter.VideoListListner, CourseVideoListDownloadPop.DonwloadSelectListener {
    @BindView(R.id.customSlidingTabLayout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvStudyNum)
    TextView mTvStudyNum;
    @BindView(R.id.tvCollect)
    TextView mTvCollect;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.llContent)
    LinearLayout mLLContent;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    /**
     * Tab titles and fragments are kept at matching indices: 0 is the catalogue and 1 is the
     * handout. Several methods cast mFragmentList.get(0) and get(1) to those fragment types, so
     * the order must not change.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    @BindView(R.id.rlVideo)
    RelativeLayout mRlVideo;
    @BindView(R.id.imgCover)
    ImageView mImgCover;
    /**
     * Hidden together with mImgCover whenever playback is started from the cover screen or from
     * the catalogue.
     */
    @BindView(R.id.rlFirstTip)
    RelativeLayout mRlFirstTip;

    private DownloadView downloadView;
    private DownloadView dialogDownloadView;//对话框视频下载的视频管理列表（和上面的downloadView是同一份数据）

    /**
     * Set from the network response in getData, or from the "data" extra when isLocal is true;
     * onPause persists it through CourseDataSvaeUtil.
     */
    private CourseVideoBean mBean;
    /**
     * The lesson actually playing. It is only assigned once playback really starts, so when
     * playOnLine refuses (no network, empty avid) it still points at the previous lesson.
     */
    private CourseVideoBean.LessonBean mCurrentLesson;
    /**
     * The lesson requested next, chosen by fillData, the catalogue callback or onNext; playVideo()
     * tries to turn it into mCurrentLesson.
     */
    private CourseVideoBean.LessonBean mNextPlayLesson;
    /**
     * Both ids come from the launching intent and default to 0 when absent; they are passed
     * unchanged to the course list request.
     */
    private int mVsuitId;
    private int mLessonId;

    private CourseVideoListDownloadPop mCourseVideoListDownloadPop;

    private CustomDialogUtil mCustomDialogUtil;

    private boolean mIsLocal;
    /**
     * Set true by playVideo() when the download manager did not exist yet, so the database-restore
     * callback in downloadViewSetting plays the lesson again once completed downloads are known.
     */
    private boolean mIsLocalInit;
    private boolean mIsTrySee;
    /**
     * When true, fillData shows the cover and viewer count and waits for the start-study button
     * instead of playing at once.
     */
    private boolean mIsStart;
    /**
     * -1 when the extra is absent. Any value of 0 or more opens the handout tab first; 0 also
     * makes completion show the finish dialog, after which it becomes 1 so the dialog appears
     * once.
     */
    private int mIsOver;

    /**
     * Request code matched in onRequestPermissionsResult, which then retries addNewInfo with
     * aliyunDownloadMediaInfo.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Last media info picked through viewClickListener.onDownload; the permission result reuses
     * it.
     */
    private AliyunDownloadMediaInfo aliyunDownloadMediaInfo;
    private static final String DEFAULT_URL = "http://player.alicdn.com/video/aliyunmedia.mp4";
    //展示阿里云VID播放的地址
    private static final String DEFAULT_VID = "8bb9b7d5c7c64cf49d51fa808b1f0957";
    /**
     * Asset-copy helper created in copyAssets and released in onDestroy.
     */
    private Common commenUtils;
    /**
     * Raised in onStop and consumed in onRestart, so assets are copied again and the download
     * manager is set up again after the activity returns from the background.
     */
    private boolean mReloadAssets;
    private AlivcShowMoreDialog showMoreDialog;
    /**
     * Null until the asset copy succeeds; it restores saved download records and stores new ones.
     */
    private DownloadDataProvider downloadDataProvider;
    /**
     * Shared one-second debounce timestamp for the player view click listener and the show-more
     * listener, so a click on either one also blocks the other for 1000 ms.
     */
    private long oldTime;
    //设置更多中下载按钮最快下载时间设置
    private long downloadOldTime;

    /**
     * Captured when the player's download control is clicked and handed to showAddDownloadView
     * after a prepare.
     */
    private AliyunScreenMode mCurrentDownloadScreenMode;
    //是否在请求sts
    private boolean inRequest;
    /**
     * Null until copyAssets succeeds, which is why each download entry point checks it before use.
     */
    private AliyunDownloadManager downloadManager;
    /**
     * Set to null in onDestroy so later callbacks that check it skip their work.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    /**
     * Prefixes log entries with hours, minutes, seconds and milliseconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SS");
    //记录播放生命周期日志
    private List<String> logStrs = new ArrayList<>();
    /**
     * Switched to UnConnectInternet and back to Normal by the network listener callbacks.
     */
    private ErrorInfo currentError = ErrorInfo.Normal;
    /**
     * Message code and bundle key shared by MyDownloadInfoListener.onError and PlayerHandler to
     * carry the download error text.
     */
    private static final int DOWNLOAD_ERROR = 1;
    private static final String DOWNLOAD_ERROR_KEY = "error_key";
    /**
     * 横竖屏设置
     */
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    //最近一次下载准备回调的视频vid
    private static String preparedVid;

    //是否是过期地址播放,如果过期，重试的逻辑会有些差别
    private boolean mIsTimeExpired = false;

    //是否正在准备下载
    private boolean mDownloadInPrepare = false;

    //下载准备超时的消息
    private static final int MSG_TYPE_DOWNLOAD = 0;

    //dialog下载所有的信息
    private List<AliyunDownloadMediaInfo> mDownloadAllList = new ArrayList<>();
    /**
     * True between onStop and the next onResume.
     */
    private boolean mIsInBackground = false;
    /**
     * Reset in onCreate and raised when the player's download control is clicked.
     */
    private boolean showAddDownloadView;
    /**
     * Created on the main thread as a field, so its messages run there. It only handles the
     * download-prepare timeout: it hides the loading dialog and shows a download-failed toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TYPE_DOWNLOAD: {
                    if (mCustomDialogUtil != null) {
                        mCustomDialogUtil.dismissDialog();
                    }
                    toast("下载失败，请重新下载");
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Replaced with a new handler on each download error so the error text is shown on that
     * handler's thread.
     */
    private PlayerHandler playerHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The same isStrangePhone() check also gates the immersive flags in landscape.
        if (!isStrangePhone()) {
            StatusBarUtil.transparencyBar(this);
        }
        copyAssets();
        showAddDownloadView = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_video);
        ButterKnife.bind(this);
        SPUtil.setShareBooleanData("has_video_delete", false);//重新进入列表，视频是否被删除重置为false
        // Missing extras fall back to 0, false or -1, so a plain launch fetches an unspecified
        // course from the network and never enters task mode.
        mVsuitId = getIntent().getIntExtra("vsuitId", 0);
        mLessonId = getIntent().getIntExtra("lessonId", 0);
        mIsLocal = getIntent().getBooleanExtra("isLocal", false);
        mIsTrySee = getIntent().getBooleanExtra("isTrySee", false);
        mIsStart = getIntent().getBooleanExtra("isStart", false);
        mIsOver = getIntent().getIntExtra("isOver", -1);
        if (mIsLocal) {
            // The serialized bean is only read for local launches; for other launches mBean stays
            // null until getData returns.
            mBean = (CourseVideoBean) getIntent().getSerializableExtra("data");
        }
        // Sets online VID playback as the starting source type; playLocalVideo and the
        // downloaded-item click switch it to localSource later.
        PlayParameter.PLAY_PARAM_TYPE = "vidsts";
        mCustomDialogUtil = new CustomDialogUtil();
        initAliyunPlayerView();
        downloadView = (DownloadView) findViewById(R.id.download_view);
        initTabViewPager();
        // A local launch with a connection still fetches fresh data; only an offline local launch
        // uses the passed bean directly.
        if (mIsLocal && !NetUtil.isNetworkConnected()) {
            fillData();
        } else {
            getData();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mReloadAssets) {
            mReloadAssets = false;
            copyAssets();
        }
    }

    @OnClick({R.id.tvAppraise, R.id.tvEmptyBtn, R.id.tvError, R.id.tvQQ, R.id.tvDownload, R.id.tvStartStudy, R.id.tvCollect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEmptyBtn:
                // setEmptyDefault writes the no-data button label for the no-data and
                // no-permission states and a refresh or retry label otherwise, so the label
                // decides between leaving and fetching again.
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
            case R.id.tvCollect:
                lessonCollect();
                break;
            case R.id.tvDownload:
                // The download popup needs the chapter list; without it the click is ignored.
                if (mBean != null && mBean.list != null) {
                    if (mCourseVideoListDownloadPop == null) {
                        mCourseVideoListDownloadPop = new CourseVideoListDownloadPop();
                    }
                    mCourseVideoListDownloadPop.downloadPop(this, mBean, mDownloadAllList, mCurrentLesson, this);
                }
                break;
            case R.id.tvQQ:
                // The group dialog opens only when course detail exists and at least one of the
                // two group links is non-empty.
                if (mBean != null && mBean.detail != null && (!TextUtils.isEmpty(mBean.qq_url) || !TextUtils.isEmpty(mBean.public_url))) {
                    AddQQClassGroupDialog.qqClassGroupDialog(this, mBean.qq_url, mBean.public_url);
                }
                break;
            case R.id.tvError:
                if (mCurrentLesson != null) {
                    String[] keys = {"avid", "lessonId"};
                    Serializable[] serializables = {mCurrentLesson.avid, mCurrentLesson.lesson_id};
                    skip(keys, serializables, VideoErrorReportActivity.class, false);
                }
                break;
            case R.id.tvAppraise:
                if (mBean != null && mCurrentLesson != null) {
                    new VideoTeacherAppraiseDialog().videoTeacherAppraiseDialog(this, mBean.video_paras, mCurrentLesson.lesson_id, mCurrentLesson.teacher_id);
                }
                break;
            case R.id.tvStartStudy:
                // Starts the lesson fillData chose while mIsStart held auto-play back.
                if (mNextPlayLesson != null) {
                    mImgCover.setVisibility(View.GONE);
                    mRlFirstTip.setVisibility(View.GONE);
                    playVideo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the favourite state of the playing lesson. The request asks for the opposite of the
     * current flag (0 sends 1, anything else sends 0), and on success the local flag is flipped
     * the same way and the icon refreshed; on error or no network only a toast is shown.
     */
    private void lessonCollect() {
        if (mCurrentLesson != null) {
            showLoading();
            int isCollect = mCurrentLesson.is_collect == 0 ? 1 : 0;
            CourseRequest.courseLessonCollect(mCurrentLesson.lesson_id, isCollect, new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading(null);
                    if (mCurrentLesson.is_collect == 0) {
                        mCurrentLesson.is_collect = 1;
                    } else {
                        mCurrentLesson.is_collect = 0;
                    }
                    setCollectState(mCurrentLesson.is_collect);
                }

                @Override
                public void error(String error) {
                    dismissLoading(error);
                }

                @Override
                public void notNet(String msg) {
                    dismissLoading(msg);
                }
            });
        }
    }

    /**
     * Builds the two tabs in the same order as mFragmentList and keeps the tab strip and pager in
     * sync both ways: swiping selects the tab, and tapping a tab moves the pager.
     */
    private void initTabViewPager() {
        mTabLayout.setIndicatorDrawable(R.mipmap.icon_login_tab_line, 30, 3);
        mTabLayout.setTextSize(15);
        mTabLayout.setSelectMax(false);
        mTabLayout.setDefaultColor(getResources().getColor(R.color.title_one));
        mTabLayout.setTextSelectColor(true);
        mTabLayout.setTextBoldAll(true);
        mTabLayout.setTextSelectColor(getResources().getColor(R.color.color_eg_tab_default));
        mTabLayout.setLeftMargin(100);
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("目录");
        mTitleList.add("讲义");
        CourseVideoListFragment courseVideoListFragment = new CourseVideoListFragment();
        courseVideoListFragment.setLitener(this);
        mFragmentList.add(courseVideoListFragment);
        CourseVideoLectureFragment courseVideoLectureFragment = new CourseVideoLectureFragment();
        // Lets the handout page seek the player; the progress value is passed to seekTo unchanged.
        courseVideoLectureFragment.setLectureVideoListener(new CourseVideoLectureFragment.LectureVideoListener() {
            @Override
            public void skipVideoProgress(int progress) {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.seekTo(progress);
                }
            }
        });
        mFragmentList.add(courseVideoLectureFragment);
        // getCount follows the title list, so titles and fragments must be added in pairs.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // 滑动viewpager的时候，切换底下的按钮状态
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.selectPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置排版
        mTabLayout.setTitleList(mTitleList);
        mTabLayout.setDefaultSelectPosition(0);
        mTabLayout.addOnScaleTabSelectedListener(new CustomSlidingTabLayout.OnScaleTabSelectedListener() {
            @Override
            public void onScaleTabSelected(int index, int dir) {
                mViewPager.setCurrentItem(index);
            }
        });
        // Any mIsOver of 0 or more opens the handout tab at start.
        if (mIsOver >= 0) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Loads the course and maps the outcome onto setEmptyDefault codes: 0 shows content, 1 no
     * data, 2 no network, 3 server error carrying its message.
     */
    private void getData() {
        showLoading();
        CourseRequest.getCourseVideoList(mVsuitId, mLessonId, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                mBean = (CourseVideoBean) data;
                // A course with is_status 4 is treated as empty even with lessons; setEmptyDefault
                // then shows the expired text for it.
                if (mBean == null || mBean.list == null || mBean.list.size() <= 0 || mBean.is_status == 4) {
                    setEmptyDefault(1, null);
                } else {
                    setEmptyDefault(0, null);
                    fillData();
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3, error);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2, null);
            }
        });
    }

    /**
     * Fills both fragments from mBean and chooses mNextPlayLesson: the bean's detail lesson when
     * present, otherwise the first lesson of the first chapter that has any. It then either starts
     * playback or, when mIsStart is set or nothing is playable, leaves the cover and viewer count
     * showing.
     */
    private void fillData() {
        ((CourseVideoListFragment) mFragmentList.get(0)).setData(mBean);
        if (mBean != null) {
            ((CourseVideoLectureFragment) mFragmentList.get(1)).setVSuitId(mBean.vsuit_id, mBean.is_server);
            if (mBean.detail != null) {
                // When the detail has no avid, its url is used as the video id and the bean's
                // lesson id is copied in, so playback, downloads and matching of completed
                // downloads all work with that value.
                if (TextUtils.isEmpty(mBean.detail.avid)) {
                    mBean.detail.lesson_id = mBean.lesson_id;
                    mBean.detail.avid = mBean.detail.url;
                }
                // Seeds the preferred study year and course type only when none is stored yet, so
                // a user's earlier choice is never overwritten.
                if (!TextUtils.isEmpty(mBean.detail.syear) && TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_YEARS_SELECT"))) {
                    SPUtil.setShareStringData("STUDY_YEARS_SELECT", mBean.detail.syear);
                }
                if (mBean.detail.course_id != 0 && SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") == 0) {
                    SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID", mBean.detail.course_id);
                }
                mNextPlayLesson = mBean.detail;
            } else {
                if (mBean.list != null && mBean.list.size() > 0) {
                    // Example: chapters with 0, 3 and 2 lessons select the first lesson of the
                    // second chapter; the loop stops at the first non-empty chapter.
                    for (int i = 0; i < mBean.list.size(); i++) {
                        if (mBean.list.get(i).lessons != null && mBean.list.get(i).lessons.size() > 0) {
                            mNextPlayLesson = mBean.list.get(i).lessons.get(0);
                            break;
                        }
                    }
                }
            }
            // Cover mode: only the viewer count and, if a lesson exists, its cover image are set;
            // playback waits for the start-study button.
            if (mIsStart || mNextPlayLesson == null) {//未开课
                mTvStudyNum.setText("有" + mBean.people + "人已看过");
                if (mNextPlayLesson != null) {//封面
                    GlideApp.with(this).load(mNextPlayLesson.cover_img).centerCrop().into(mImgCover);
                }
            } else {
                mImgCover.setVisibility(View.GONE);
                mRlFirstTip.setVisibility(View.GONE);
                playVideo();
            }
        }
    }

    /**
     * Refreshes the favourite state and handout URLs for mCurrentLesson. playVideo() calls it even
     * when it refused to play, so the page then keeps showing the previous lesson.
     */
    private void fillCurrentData() {
        if (mCurrentLesson != null) {
            setCollectState(mCurrentLesson.is_collect);
            ((CourseVideoLectureFragment) mFragmentList.get(1)).setHtmlUrl(mCurrentLesson.handout_h5_url, mCurrentLesson.handout_url);//讲义
        }
    }

    /**
     * Besides the label and icon, this hands the current lesson to the catalogue fragment. The
     * icon goes in the top slot, the second argument of the relative compound-drawable setter.
     */
    private void setCollectState(int is_collect) {
        ((CourseVideoListFragment) mFragmentList.get(0)).setCurrentLesson(mCurrentLesson);
        Drawable leftDrawable;
        String text;
        if (is_collect == 0) {
            leftDrawable = getResources().getDrawable(
                    R.mipmap.icon_course_uncollect);
            text = "收藏";
        } else {
            leftDrawable = getResources().getDrawable(
                    R.mipmap.icon_course_collect);
            text = "已收藏";
        }
        mTvCollect.setText(text);
        mTvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, leftDrawable, null, null);
    }

    private void showLoading() {
        // Any pending download timeout is dropped first so it cannot dismiss this dialog and show
        // a download-failed toast for an unrelated request.
        mHandler.removeMessages(MSG_TYPE_DOWNLOAD);
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Hides the loading dialog and shows msg as a toast only when it is non-empty; success paths
     * pass null.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Plays mNextPlayLesson, preferring a completed download whose vid equals the lesson's avid
     * and falling back to online playback. The check compares only the vid, not the quality.
     */
    private void playVideo() {
        if (mNextPlayLesson != null) {
            // In trial mode for an unpurchased course, lessons with is_free equal to 1 are refused
            // with a toast and nothing else happens, not even the UI refresh at the end.
            if (mIsTrySee && mBean.is_purchase == 0) {
                if (mNextPlayLesson.is_free == 1) {
                    toast("此视频不是试看视频");
                    return;
                }
            }
            boolean isOnLine = true;
            if (downloadManager != null) {
                // With a manager present the deferred-local flag is cleared, since completed
                // downloads can be checked now.
                mIsLocalInit = false;
                List<AliyunDownloadMediaInfo> allDownloadMediaInfo = downloadManager.getCompletedList();
                for (AliyunDownloadMediaInfo info : allDownloadMediaInfo) {
                    if (info.getVid().equals(mNextPlayLesson.avid)) {
                        isOnLine = false;
                        mCurrentLesson = mNextPlayLesson;
                        playLocalVideo(info.getSavePath(), info.getLessonName());
                        break;
                    }
                }
            } else {
                // Without a manager, completed downloads cannot be checked yet; the flag lets the
                // restore callback retry playVideo, and online playback is still attempted
                // meanwhile.
                mIsLocalInit = true;
            }
            if (isOnLine) {
                playOnLine();
            }
        }
        fillCurrentData();
    }

    /**
     * Starts online VID playback of mNextPlayLesson. Without network or with an empty avid it only
     * toasts and leaves mCurrentLesson unchanged.
     */
    private void playOnLine() {
        if (!NetUtil.isNetworkConnected()) {
            toast("网络连接失败，请检查网络");
            return;
        }
        if (TextUtils.isEmpty(mNextPlayLesson.avid)) {
            toast("视频正在上传中,请耐心等待！");
            return;
        }
        mCurrentLesson = mNextPlayLesson;
        PlayParameter.PLAY_PARAM_TYPE = "vidsts";//调用点播Vid播放方式
        VidSts vidSts = new VidSts();
        // Online playback always requests SD quality.
        vidSts.setQuality("SD", false);
        vidSts.setTitle(mCurrentLesson.lesson);
        vidSts.setVid(mCurrentLesson.avid);
        vidSts.setRegion(PlayParameter.PLAY_PARAM_REGION);
        // The access key and secret come from SettingBean, while the security token comes from the
        // shared PlayParameter field that the STS callbacks refresh.
        vidSts.setAccessKeyId(SettingBean.getInstance().getAccess_key());
        vidSts.setAccessKeySecret(SettingBean.getInstance().getAccess_secret());
        vidSts.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);
        if (mAliyunVodPlayerView != null) {
            // Resume position: studytime is in seconds, while hours is parsed to seconds by
            // DataUtils. A lesson already watched to its full length restarts from 0; for example,
            // with hours worth 600 s, a studytime of 600 starts at 0 and a studytime of 125 starts
            // at 125000 ms.
            long studytime = mCurrentLesson.studytime;
            long hours = DataUtils.formatTurnSecond(mCurrentLesson.hours);
            // When the parsed length is 0 or less, the stored studytime is used as it is.
            if (hours > 0 && studytime >= hours) {
                studytime = 0;
            }
            mAliyunVodPlayerView.setVidSts(vidSts, studytime * 1000);
        }
    }

    /**
     * Plays a downloaded file from savePath with the same resume rule as playOnLine. The
     * localSource type it sets makes the more dialog refuse downloads.
     */
    private void playLocalVideo(String savePath, String title) {
        PlayParameter.PLAY_PARAM_TYPE = "localSource";//调用本地播放方式
        PlayParameter.PLAY_PARAM_URL = savePath;
        mAliyunVodPlayerView.updateScreenShow();//更新屏幕显示数据
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
        urlSource.setTitle(title);
        long studytime = mCurrentLesson.studytime;
        long hours = DataUtils.formatTurnSecond(mCurrentLesson.hours);
        if (hours > 0 && studytime >= hours) {
            studytime = 0;
        }
        mAliyunVodPlayerView.setLocalSource(urlSource, studytime * 1000);
    }

    /**
     * Window brightness is a 0.0–1.0 fraction, so the 0–255 input is scaled; for example, 128
     * gives about 0.502.
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    /**
     * 播放器生命周期回调
     */
    @Override
    protected void onResume() {
        // Re-enables auto-play that onStop turned off and lets the player resume.
        super.onResume();
        mIsInBackground = false;
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The player view sees the key first; when it returns false the event is reported as
        // unhandled and the default handling in super is skipped, otherwise the normal activity
        // handling runs.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Sizes the player for the current orientation. In portrait the container height is 9/16 of
     * the screen width, for example 1080 px wide gives 607 px after the int cast of 607.5. In
     * landscape the container and player fill the screen, system bars are hidden unless
     * isStrangePhone() is true, and the download popup is dismissed.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //如果是小屏改变大小
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtil.transparencyBar(this);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                RelativeLayout.LayoutParams aliyunVodPlayerViewParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                int height = (int) (ScreenUtils.getWidth(this) * 9.0f /
                        16);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlVideo.getLayoutParams();
                params.height = height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mRlVideo.setLayoutParams(params);
                aliyunVodPlayerViewParams.height = height;
                aliyunVodPlayerViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The download popup is closed when going to landscape; showMore forces portrait
                // before opening it for this reason.
                if (mCourseVideoListDownloadPop != null) {
                    mCourseVideoListDownloadPop.dismissPop();
                }
                if (!isStrangePhone()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlVideo.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mRlVideo.setLayoutParams(params);
                RelativeLayout.LayoutParams aliyunVodPlayerViewParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliyunVodPlayerViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliyunVodPlayerViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mReloadAssets = true;
        mIsInBackground = true;
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onPause() {
        // Reports the current position as the study time and stores the course bean each time the
        // activity leaves the foreground.
        super.onPause();
        setVideoRecord(false);
        if (mBean != null) {
            new CourseDataSvaeUtil().addCourseBean(mBean);
        }
    }

    /**
     * Copies the "wjkj_aliyun" assets to external storage; only on success is the download stack
     * built. That means creating the video directory, pointing both the download manager and
     * PrivateService at the same encryption file, capping the manager at 3 via setMaxNum,
     * attaching STS refresh and event listeners, and restoring saved downloads. On failure nothing
     * is set up, so download paths find downloadManager null and stop.
     */
    private void copyAssets() {
        commenUtils = Common.getInstance(getApplicationContext()).copyAssetsToSD("wjkj_aliyun", "wjkj_aliyun");
        commenUtils.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wjkj_video/");
                // mkdir creates only the last directory level, which is enough because external
                // storage already exists.
                if (!file.exists()) {
                    file.mkdir();
                }
                downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
                downloadManager.setEncryptFilePath(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/wjkj_aliyun/encryptedApp.dat");
                //第一个参数是applicationContext对象，第二个是加密文件的地址
                PrivateService.initService(getApplicationContext(),
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/wjkj_aliyun/encryptedApp.dat");
                downloadManager.setDownloadDir(file.getAbsolutePath());
                downloadManager.setMaxNum(3);
                downloadDataProvider = DownloadDataProvider.getSingleton(getApplicationContext());

                downloadManager.setRefreshStsCallback(new MyRefreshStsCallback());
                //这里可以设置获取所有下载信息
                downloadManager.setDownloadInfoListener(new MyDownloadInfoListener(CourseVideoActivity.this));
                /**设置所有下载监听*/
                downloadViewSetting(downloadView);
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * Configures the player view and registers every callback wrapper; each wrapper holds the
     * activity weakly and forwards to a private method here.
     */
    private void initAliyunPlayerView() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        PlayParameter.PLAY_PARAM_URL = DEFAULT_URL;
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "test_save_cache";
        // 设置缓存路径
        mAliyunVodPlayerView.setPlayingCache(false, path, 60 * 60 /*时长, s */, 300L /*大小，MB*/);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new MyPlayViewClickListener(this));
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        mAliyunVodPlayerView.setOnTimeExpiredErrorListener(new MyOnTimeExpiredErrorListener(this));
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        mAliyunVodPlayerView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        mAliyunVodPlayerView.setOnSeekStartListener(new MySeekStartListener(this));
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        mAliyunVodPlayerView.setOnErrorListener(new MyOnErrorListener(this));
        // Starts the player's brightness value from the activity's current brightness so the more
        // dialog's seek bar begins at the real level.
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        mAliyunVodPlayerView.setSeiDataListener(new MyOnSeiDataListener(this));
        mAliyunVodPlayerView.enableNativeLog();
    }

    /**
     * 记录播放记录
     */
    private void setVideoRecord(boolean isEnd) {
        // Nothing is recorded before a lesson has started playing.
        if (mCurrentLesson == null) {
            return;
        }
        // At the end the full duration is stored, so the next playOnLine or playLocalVideo finds
        // studytime at or above the lesson length and restarts from 0; for example, a duration of
        // 605000 ms stores 605.
        if (isEnd) {
            mCurrentLesson.studytime = mAliyunVodPlayerView.getDuration() / 1000;
        } else {
            mCurrentLesson.studytime = mAliyunVodPlayerView.getCurrentPosition() / 1000L;
        }
        // Fire-and-forget: the request has no result listener.
        CourseRequest.videoLessonProgressUpdate(mCurrentLesson.lesson_id, mCurrentLesson.studytime);
    }

    @Override
    public void skiMakeWork(int groupPosition, int childPosition, CourseVideoBean.LessonBean bean) {
        getPaper(bean.lesson_id);
    }

    /**
     * Fetches the lesson's practice paper; an empty or missing question list only shows a toast.
     * Otherwise the section name is saved to preferences and SpecialExamActivity is opened with
     * the questions as a JSON array, the lesson id and the is_server flag.
     */
    private void getPaper(final int lesson_id) {
        showLoading();
        ExamChapterRequest.getCoursePaper(lesson_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                CoursePaperBean paperBean = (CoursePaperBean) data;
                if (paperBean == null || paperBean.list == null || paperBean.list.size() <= 0) {
                    toast("暂无试题");
                } else {
                    SPUtil.setShareStringData("QUESTION_ASK_TYPE_NAME", "课程随堂练习");
                    String[] keys = {"json", "id", "isServer"};
                    Serializable[] serializables = {JsonUtils.getJSONArrayByList(paperBean.list), lesson_id, paperBean.is_server};
                    skip(keys, serializables, SpecialExamActivity.class, false);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * 切换视频
     *
     * @param groupPosition
     * @param childPosition
     * @param bean
     */
    @Override
    public void playVideo(int groupPosition, int childPosition, CourseVideoBean.LessonBean bean) {
        // The progress of the lesson being left is saved before switching.
        setVideoRecord(false);
        mNextPlayLesson = bean;
        // Picking from the catalogue also dismisses the cover screen that mIsStart may have left
        // showing.
        if (mImgCover.getVisibility() == View.VISIBLE) {
            mImgCover.setVisibility(View.GONE);
            mRlFirstTip.setVisibility(View.GONE);
        }
        playVideo();
    }

    /**
     * 视频下载
     */
    @Override
    public void downloadVideo(List<CourseVideoBean.LessonBean> mList, String quality) {
        // Prepares one download per selected lesson at the given quality, with credentials built
        // the same way as in playOnLine.
        if (downloadManager == null) {
            toast("下载失败，请重新下载");
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            CourseVideoBean.LessonBean bean = mList.get(i);
            // The loading dialog and the 10-second timeout are armed only when the dialog is not
            // already showing, so for several lessons the timeout runs from the first one and the
            // first prepare callback clears it.
            if (!mCustomDialogUtil.isShow()) {
                mHandler.removeMessages(MSG_TYPE_DOWNLOAD);
                mCustomDialogUtil.showDialog(this);
                mHandler.sendEmptyMessageDelayed(MSG_TYPE_DOWNLOAD, 10 * 1000);
            }
            VidSts vid = new VidSts();
            vid.setVid(bean.avid);
            vid.setRegion(PlayParameter.PLAY_PARAM_REGION);//所在区域
            vid.setAccessKeyId(SettingBean.getInstance().getAccess_key());//AK
            vid.setAccessKeySecret(SettingBean.getInstance().getAccess_secret());//SK
            vid.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);//Token
            vid.setQuality(quality, false);
            // Needs downloadManager, which only exists after the asset copy succeeds. A missing
            // mBean.detail gives an empty course title. The prepare result comes back through
            // MyDownloadInfoListener.onPrepared.
            downloadManager.prepareDownload(vid,
                    bean.lesson_id, bean.lesson, bean.handout_url,
                    bean.chapter_id, bean.chapter,
                    "" + mBean.vsuit_id, mBean.detail != null ? mBean.detail.title : "", bean.sortid);
        }
    }

    /**
     * ===============================事件回调====================================
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<CourseVideoActivity> activityWeakReference;

        public MyPrepareListener(CourseVideoActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            CourseVideoActivity outterActivity = activityWeakReference.get();
            if (outterActivity != null) {
                outterActivity.onPrepared();
            }
        }
    }

    private void onPrepared() {
        // Only appends a timestamped entry to the lifecycle log.
        logStrs.add(format.format(new Date()) + getString(R.string.log_prepare_success));
    }

    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<CourseVideoActivity> activityWeakReference;

        public MyCompletionListener(CourseVideoActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            CourseVideoActivity outterActivity = activityWeakReference.get();
            if (outterActivity != null) {
                outterActivity.onCompletion();
            }
        }
    }

    /**
     * Saves the full duration as study time. In task mode (mIsOver 0) it marks the task done and
     * offers to close the page; otherwise it toasts and plays the next lesson.
     */
    private void onCompletion() {
        setVideoRecord(true);
        logStrs.add(format.format(new Date()) + getString(R.string.log_play_completion));
        if (mIsOver == 0) {
            mIsOver = 1;
            new DialogFactory.TipDialogBuilder(CourseVideoActivity.this)
                    .message("任务完成,正在返回!")
                    .message1TxtColorRes(R.color.color_dialog_message)
                    .negativeButtonTxtColor(R.color.color_dialog_negative)
                    .negativeButton("取消", null)
                    .positiveButtonTxtColor(R.color.color_dialog_nav)
                    .positiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .build().create(true).show();
        } else {
            FixedToastUtils.show(getApplicationContext(), R.string.toast_play_compleion);
            onNext();
        }
    }

    private void onNext() {
        // The catalogue fragment decides which lesson is next; if it returns null, playVideo()
        // plays nothing and only refreshes the current lesson's UI.
        mNextPlayLesson = ((CourseVideoListFragment) mFragmentList.get(0)).getNextLesson();
        playVideo();
    }

    private static class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<CourseVideoActivity> activityWeakReference;

        public MyFrameInfoListener(CourseVideoActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRenderingStart() {
            CourseVideoActivity outterActivity = activityWeakReference.get();
            if (outterActivity != null) {
                outterActivity.onFirstFrameStart();
            }
        }
    }

    /**
     * Logs the start-up stages from the player's debug map. Values are parsed from strings;
     * create_player is taken as an absolute millisecond time and the other stages as offsets added
     * to it, so create_player 5000 with open-url 120 logs open-url at 5120.
     */
    private void onFirstFrameStart() {
        if (mAliyunVodPlayerView != null) {
            //记录日志
            Map<String, String> debugInfo = mAliyunVodPlayerView.getAllDebugInfo();
            long createPts = 0;
            // Without debug info nothing is logged, not even the first-frame entry.
            if (debugInfo == null) {
                return;
            }
            if (debugInfo.get("create_player") != null) {
                String time = debugInfo.get("create_player");
                //将String时间转换成long
                double createStartTime = Double.parseDouble(time);
                createPts = (long) createStartTime;
                logStrs.add(format.format(new Date(createPts)) + getString(R.string.log_player_create_success));

            }
            if (debugInfo.get("open-url") != null) {
                String time = debugInfo.get("open-url");
                double openStartTime = Double.parseDouble(time);
                long openPts = (long) openStartTime + createPts;
                logStrs.add(format.format(new Date(openPts)) + getString(R.string.log_open_url_success));
            }
            if (debugInfo.get("find-stream") != null) {
                String time = debugInfo.get("find-stream");
                double findTime = Double.parseDouble(time);
                long findPts = (long) findTime + createPts;

                logStrs.add(format.format(new Date(findPts)) + getString(R.string.log_request_stream_success));
            }
            if (debugInfo.get("open-stream") != null) {
                String time = debugInfo.get("open-stream");
                double openTime = Double.parseDouble(time);
                long openPts = (long) openTime + createPts;
                logStrs.add(format.format(new Date(openPts)) + getString(R.string.log_start_open_stream));
            }

            logStrs.add(format.format(new Date()) + getString(R.string.log_first_frame_played));
            for (String log : logStrs) {
            }
        }

    }

    /**
     * Forwards reconnect and disconnect events so the activity can stop or report on downloads.
     */
    private static class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<CourseVideoActivity> weakReference;

        public MyNetConnectedListener(CourseVideoActivity activity) {
            weakReference = new WeakReference<CourseVideoActivity>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    /**
     * An inner class, so besides its weak reference it also reads oldTime and mAliyunVodPlayerView
     * of the enclosing instance directly.
     */
    private class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        private WeakReference<CourseVideoActivity> weakReference;

        public MyPlayViewClickListener(CourseVideoActivity activity) {
            weakReference = new WeakReference<CourseVideoActivity>(activity);
        }

        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
            //用户交互操作处加延时点击间隔，避免快速点击
            long currentTime = System.currentTimeMillis();
            // Clicks within 1000 ms of the last accepted click on this listener or on show-more
            // are ignored.
            if (currentTime - oldTime <= 1000) {
                return;
            }
            oldTime = currentTime;
            Log.e("------", "----111--");
            // Only the download control is acted on: it records the screen mode for
            // showAddDownloadView and raises the showAddDownloadView flag.
            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
                mCurrentDownloadScreenMode = screenMode;
                CourseVideoActivity activity = weakReference.get();
                if (activity != null) {
                    activity.showAddDownloadView = true;
                }
                Log.e("------", "----2222--");
                if (mAliyunVodPlayerView != null) {
                    Log.e("------", "----33333--**" + mAliyunVodPlayerView.getCurrentMediaInfo().getVideoId() + "----**" + PlayParameter.PLAY_PARAM_VID);
                    Log.e("------", "----4444--");
                    new VidSts();
                }
            }
        }
    }

    /**
     * On disconnect, when any downloads are tracked, every record the data provider holds is
     * passed to the manager to stop.
     */
    private void onNetUnConnected() {
        currentError = ErrorInfo.UnConnectInternet;
        if (aliyunDownloadMediaInfoList != null && aliyunDownloadMediaInfoList.size() > 0) {
            ConcurrentLinkedQueue<AliyunDownloadMediaInfo> mediaInfoConcurrentLinkedQueue =
                    new ConcurrentLinkedQueue<>();
            mediaInfoConcurrentLinkedQueue.addAll(
                    downloadDataProvider.getAllDownloadMediaInfo()
            );
            downloadManager.stopDownloads(mediaInfoConcurrentLinkedQueue);
        }
    }

    /**
     * On reconnect nothing restarts on its own; if any tracked download is in Stop state the user
     * is asked by toast to restart it by hand.
     */
    private void onReNetConnected(boolean isReconnect) {
        currentError = ErrorInfo.Normal;
        if (isReconnect) {
            if (aliyunDownloadMediaInfoList != null && aliyunDownloadMediaInfoList.size() > 0) {

                int tempCount = 0;
                for (AliyunDownloadMediaInfo mediaInfo : aliyunDownloadMediaInfoList) {
                    if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
                        tempCount++;
                    }
                }
                // 需要判断当前任务中是否含有未开始的任务
                if (tempCount > 0) {
                    FixedToastUtils.show(CourseVideoActivity.this, "网络恢复, 请手动开启下载任务...");
                }
            }
        }
    }

    /**
     * ================= 清晰度切换相关 =======================
     */
    private static class MyChangeQualityListener implements OnChangeQualityListener {
        private WeakReference<CourseVideoActivity> activityWeakReference;

        public MyChangeQualityListener(CourseVideoActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            CourseVideoActivity outterActivity = activityWeakReference.get();
            if (outterActivity != null) {
                outterActivity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            CourseVideoActivity outterActivity = activityWeakReference.get();
            if (outterActivity != null) {
                outterActivity.onChangeQualityFail(code, msg);
            }
        }
    }

    private void onChangeQualitySuccess(String finalQuality) {
        logStrs.add(format.format(new Date()) + getString(R.string.log_change_quality_success));
        FixedToastUtils.show(getApplicationContext(), getString(R.string.log_change_quality_success));
    }

    void onChangeQualityFail(int code, String msg) {
        logStrs.add(format.format(new Date()) + getString(R.string.log_change_quality_fail) + " : " + msg);
        FixedToastUtils.show(getApplicationContext(), getString(R.string.log_change_quality_fail));
    }

    /**
     * ================= 横竖屏切换相关 =======================
     */
    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        private final WeakReference<CourseVideoActivity> weakReference;

        public MyOrientationChangeListener(CourseVideoActivity courseVideoActivity) {
            weakReference = new WeakReference<CourseVideoActivity>(courseVideoActivity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            CourseVideoActivity courseVideoActivity = weakReference.get();
            if (courseVideoActivity != null) {
                courseVideoActivity.hideDownloadDialog(from, currentMode);
                courseVideoActivity.hideShowMoreDialog(from, currentMode);
            }
        }

    }

    /**
     * 旋转之后关闭更多弹窗
     */
    private void hideShowMoreDialog(boolean from, AliyunScreenMode currentMode) {
        // The more dialog is closed only on return to the small mode, and only then is the mode
        // recorded here.
        if (showMoreDialog != null && currentMode == AliyunScreenMode.Small) {
            showMoreDialog.dismiss();
            currentScreenMode = currentMode;
        }
    }

    /**
     * 旋转之后记录当前屏幕模式
     */
    private void hideDownloadDialog(boolean from, AliyunScreenMode currentMode) {
        // Records the new screen mode; the assignment is skipped when it is unchanged.
        if (currentScreenMode != currentMode) {
            currentScreenMode = currentMode;
        }
    }

    private static class MyStoppedListener implements OnStoppedListener {
        private WeakReference<CourseVideoActivity> activityWeakReference;

        public MyStoppedListener(CourseVideoActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStop() {
            CourseVideoActivity outterActivity = activityWeakReference.get();
            if (outterActivity != null) {
                outterActivity.onStopped();
            }
        }
    }

    private void onStopped() {
    }

    /**
     * Fires when the player's credentials have expired; the activity then fetches new STS for
     * PLAY_PARAM_VID and retries through RetryExpiredSts.
     */
    public static class MyOnTimeExpiredErrorListener implements AliyunVodPlayerView.OnTimeExpiredErrorListener {
        WeakReference<CourseVideoActivity> weakReference;

        public MyOnTimeExpiredErrorListener(CourseVideoActivity activity) {
            weakReference = new WeakReference<CourseVideoActivity>(activity);
        }

        @Override
        public void onTimeExpiredError() {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.onTimExpiredError();
            }
        }
    }

    /**
     * Opens the more dialog at most once per second and, at the same time, asks for fresh STS
     * credentials.
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<CourseVideoActivity> weakReference;

        MyShowMoreClickLisener(CourseVideoActivity activity) {
            weakReference = new WeakReference<CourseVideoActivity>(activity);
        }

        @Override
        public void showMore() {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                //用户交互操作处加延时点击间隔，避免快速点击产生多个弹框
                long currentTime = System.currentTimeMillis();
                //判断当前点击的时间距离上次弹框显示的时间是否大于1秒，小于1秒则避免打开弹框
                if (currentTime - activity.oldTime <= 1000) {
                    return;
                }
                //保存当前时间，判断是否到达可打开弹框的时间间隔
                activity.oldTime = currentTime;
                activity.showMore(activity);
                // requestVidSts ignores the call while an earlier request is still running.
                activity.requestVidSts();
            }
        }
    }

    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<CourseVideoActivity> weakReference;

        MyPlayStateBtnClickListener(CourseVideoActivity activity) {
            weakReference = new WeakReference<CourseVideoActivity>(activity);
        }

        @Override
        public void onPlayBtnClick(int playState) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playState);
            }
        }
    }

    /**
     * 播放暂停/继续状态
     */
    private void onPlayStateSwitch(int playState) {
    }

    private static class MySeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        WeakReference<CourseVideoActivity> weakReference;

        MySeekCompleteListener(CourseVideoActivity activity) {
            weakReference = new WeakReference<CourseVideoActivity>(activity);
        }

        @Override
        public void onSeekComplete() {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }

    private void onSeekComplete() {
    }

    private static class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        WeakReference<CourseVideoActivity> weakReference;

        MySeekStartListener(CourseVideoActivity activity) {
            weakReference = new WeakReference<CourseVideoActivity>(activity);
        }

        @Override
        public void onSeekStart(int progress) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.onSeekStart(progress);
            }
        }
    }

    private void onSeekStart(int progress) {
    }

    /**
     * 设置亮度
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<CourseVideoActivity> weakReference;

        public MyOnScreenBrightnessListener(CourseVideoActivity consoleActivity) {
            weakReference = new WeakReference<CourseVideoActivity>(consoleActivity);
        }

        @Override
        public void onScreenBrightness(int i) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(i);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(i);
                }
            }
        }
    }

    private static class MyOnFinishListener implements AliyunVodPlayerView.OnFinishListener {
        WeakReference<CourseVideoActivity> weakReference;

        public MyOnFinishListener(CourseVideoActivity activity) {
            weakReference = new WeakReference<CourseVideoActivity>(activity);
        }

        @Override
        public void onFinishClick() {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Forwards player errors to onError, which reacts only to the expired-credential code.
     */
    private static class MyOnErrorListener implements IPlayer.OnErrorListener {

        private WeakReference<CourseVideoActivity> weakReference;

        public MyOnErrorListener(CourseVideoActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.onError(errorInfo);
            }
        }
    }

    private static class MyOnSeiDataListener implements IPlayer.OnSeiDataListener {
        private WeakReference<CourseVideoActivity> weakReference;

        public MyOnSeiDataListener(CourseVideoActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        /**
         * Turns the SEI payload into a String with the platform default charset and logs its type
         * and content.
         */
        @Override
        public void onSeiData(int type, byte[] data) {
            CourseVideoActivity activity = weakReference.get();
            String strData = new String(data);
            if (activity != null) {
                String tmp = new SimpleDateFormat("HH:mm:ss.SS").format(new Date()) + "SEI:type:" + type + ",content:" + strData + "\n";
            }
            Log.e("SEI:", "type:" + type + ",content:" + strData);
        }
    }

    private void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
        /*sts过期错误，标记为过期地址*/
        if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
            mIsTimeExpired = true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // While a player exists, the delete key is reported as unhandled and never reaches the
        // default dispatch.
        if (keyEvent != null) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (mAliyunVodPlayerView != null) {
                    return false;
                }
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * 展示更多弹窗
     *
     * @param mActivity
     */
    private void showMore(final CourseVideoActivity mActivity) {
        //弹出更多操作界面
        int isLocal = mCurrentLesson.isLocal;
        showMoreDialog = new AlivcShowMoreDialog(mActivity);

        AliyunShowMoreValue mShowMoreValue = new AliyunShowMoreValue();
        //速度
        mShowMoreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        //音量
        mShowMoreValue.setVolume((int) mAliyunVodPlayerView.getCurrentVolume());
        ShowMoreView showMoreView = new ShowMoreView(mActivity, mShowMoreValue, isLocal == 0);
        /**设置弹框的内容*/
        showMoreDialog.setContentView(showMoreView);
        /**显示弹框*/
        showMoreDialog.show();
        //下载按钮监听事件
        showMoreView.setOnDownloadButtonClickListener(new ShowMoreView.OnDownloadButtonClickListener() {
            @Override
            public void onDownloadClick() {
                Log.e("-----", "----点击下载1111---");
                //用户交互操作处加延时点击间隔，避免快速点击产生多个弹框
                long currentClickTime = System.currentTimeMillis();
                //判断当前点击的时间距离上次弹框显示的时间是否大于1秒，小于1秒则避免打开弹框
                long timeInterval = 1000;
                // The download button has its own one-second debounce through downloadOldTime.
                if (currentClickTime - downloadOldTime <= timeInterval) {
                    return;
                }
                //保存当前时间，判断是否到达可打开弹框的时间间隔
                downloadOldTime = currentClickTime;
                showMoreDialog.dismiss();
                // Downloads are offered only for VID playback; both the "url" and "localSource"
                // types are refused with the same toast.
                if ("url".equals(PlayParameter.PLAY_PARAM_TYPE)) {
                    FixedToastUtils.show(mActivity, getResources().getString(R.string.alivc_video_not_support_download));
                    return;
                }
                if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
                    FixedToastUtils.show(mActivity, getResources().getString(R.string.alivc_video_not_support_download));
                    return;
                }
                // Portrait is forced before the popup opens because the landscape branch of
                // updatePlayerViewMode dismisses it.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                if (mBean == null || mBean.list == null) {
                    return;
                }
                if (mCourseVideoListDownloadPop == null) {
                    mCourseVideoListDownloadPop = new CourseVideoListDownloadPop();
                }
                mCourseVideoListDownloadPop.downloadPop(CourseVideoActivity.this, mBean, mDownloadAllList, mCurrentLesson, CourseVideoActivity.this);
            }
        });
        //投屏的点击事件
        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
                Toast.makeText(mActivity, "功能正在开发中......", Toast.LENGTH_SHORT).show();
                showMoreDialog.dismiss();
            }
        });
        //弹幕按钮的点击事件
        showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
            @Override
            public void onBarrageClick() {
                Toast.makeText(mActivity, "功能正在开发中......", Toast.LENGTH_SHORT).show();
            }
        });
        //反馈按钮的点击事件
        showMoreView.setOnFeedbackButtonClickListener(new ShowMoreView.OnFeedbackButtonClickListener() {
            @Override
            public void onFeedbackClick() {
                if (mCurrentLesson != null) {
                    String[] keys = {"avid", "lessonId"};
                    Serializable[] serializables = {mCurrentLesson.avid, mCurrentLesson.lesson_id};
                    mActivity.skip(keys, serializables, VideoErrorReportActivity.class, false);
                }
            }
        });
        //有关速度的点击事件
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Each of the four radio ids maps to one SpeedValue; an unknown id leaves the
                // speed unchanged.
                SpeedValue currentSpeed = SpeedValue.One;
                if (checkedId == R.id.rb_speed_normal) {
                    currentSpeed = SpeedValue.One;
                    mAliyunVodPlayerView.changeSpeed(currentSpeed);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    currentSpeed = SpeedValue.OneQuartern;
                    mAliyunVodPlayerView.changeSpeed(currentSpeed);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    currentSpeed = SpeedValue.OneHalf;
                    mAliyunVodPlayerView.changeSpeed(currentSpeed);
                } else if (checkedId == R.id.rb_speed_twice) {
                    currentSpeed = SpeedValue.Twice;
                    mAliyunVodPlayerView.changeSpeed(currentSpeed);
                }
            }
        });
        //有关亮度seekBar的监听事件
        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {
            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar value goes to the window and to the player, the same two places the
                // gesture listener updates.
                setWindowBrightness(progress);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setScreenBrightness(progress);
                }
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

        //有关声音seekBar的监听事件
        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(mAliyunVodPlayerView.getCurrentVolume());
        }
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar value is divided by 100 for the player, so 45 becomes a volume of
                // 0.45.
                mAliyunVodPlayerView.setCurrentVolume((float) progress / 100);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    /**
     * 获取地址的scheme
     */
    private String getUrlScheme(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme();
    }

    /**
     * 下载准备完成后，取与所选清晰度一致的视频加入下载
     */
    private void showAddDownloadView(AliyunScreenMode screenMode) {
        mHandler.removeMessages(MSG_TYPE_DOWNLOAD);
        mCustomDialogUtil.dismissDialog();
        Log.e("---------", "-----下载showAddDownloadView-----" + (currentPreparedMediaInfo != null && currentPreparedMediaInfo.get(0).getVid().equals(preparedVid)));
        if (currentPreparedMediaInfo != null && currentPreparedMediaInfo.get(0).getVid().equals(preparedVid)) {
            AliyunDownloadMediaInfo outputInfo = null;
            for (int i = 0; i < currentPreparedMediaInfo.size(); i++) {
                Log.e("-----", currentPreparedMediaInfo.get(i).getTitle() + "-----" + currentPreparedMediaInfo.get(i).getQuality() + "----" + currentPreparedMediaInfo.get(i).getVidSts().getQuality());
                if (currentPreparedMediaInfo.get(i).getQuality().equals(currentPreparedMediaInfo.get(i).getVidSts().getQuality())) {
                    outputInfo = currentPreparedMediaInfo.get(i);
                    break;
                }
            }
            if (outputInfo == null) {
                toast("暂无该清晰度的视频");
                return;
            }

            // A separate final copy is needed because outputInfo is reassigned and the anonymous
            // callback can capture only an effectively final local.
            AliyunDownloadMediaInfo finalOutputInfo = outputInfo;
            UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                @Override
                public void permissionSuccess() {
                    addNewInfo(finalOutputInfo);
                }
            });
        }
    }

    private Dialog downloadDialog = null;

    private AddDownloadView.OnViewClickListener viewClickListener =
            new AddDownloadView.OnViewClickListener() {
                @Override
                public void onCancel() {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                }

                @Override
                public void onDownload(AliyunDownloadMediaInfo info) {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    aliyunDownloadMediaInfo = info;

                    UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                        @Override
                        public void permissionSuccess() {
                            addNewInfo(info);
                        }
                    });
                }

            };

    /**
     * 完整的下载信息集合
     */
    List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoList = new ArrayList<>();

    /**
     * Registers a prepared download and starts it. Adding depends on downloadView: when it is null
     * or already holds the item, nothing happens, which also prevents duplicates. Otherwise the
     * item goes into both views, both lists and the catalogue fragment, its handout is downloaded
     * through LectureDownloadUtil, and the manager starts it.
     */
    private void addNewInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        Log.e("------", "------下載111---");
        if (downloadManager == null) {
            return;
        }
        if (aliyunDownloadMediaInfo == null) {
            return;
        }
        if (downloadView != null && !downloadView.hasAdded(aliyunDownloadMediaInfo)) {
            if (downloadView != null && aliyunDownloadMediaInfo != null) {
                downloadView.addDownloadMediaInfo(aliyunDownloadMediaInfo);
            }
            if (dialogDownloadView != null && aliyunDownloadMediaInfo != null) {
                dialogDownloadView.addDownloadMediaInfo(aliyunDownloadMediaInfo);

            }
            mDownloadAllList.add(aliyunDownloadMediaInfo);
            aliyunDownloadMediaInfoList.add(aliyunDownloadMediaInfo);
            LectureDownloadUtil.downloadLecture(this, aliyunDownloadMediaInfo.getHandoutUrl());
            ((CourseVideoListFragment) mFragmentList.get(0)).addDownloadInfoList(aliyunDownloadMediaInfo);
            downloadManager.startDownload(aliyunDownloadMediaInfo);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // 判断是否通过
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addNewInfo(aliyunDownloadMediaInfo);
            } else {
                FixedToastUtils.show(CourseVideoActivity.this, "没有sd卡读写权限, 无法下载");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ===================================== Lifecycle =========================================
     */

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TYPE_DOWNLOAD);
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (playerHandler != null) {
            playerHandler.removeMessages(DOWNLOAD_ERROR);
            playerHandler = null;
        }
        if (commenUtils != null) {
            commenUtils.onDestroy();
            commenUtils = null;
        }
        super.onDestroy();
        if (downloadManager != null && downloadDataProvider != null) {
            ConcurrentLinkedQueue<AliyunDownloadMediaInfo> mediaInfoList =
                    new ConcurrentLinkedQueue<>();
            mediaInfoList.addAll(downloadDataProvider.getAllDownloadMediaInfo());
        }
    }

    /**
     * 根据请求结果切换内容或空页面
     */
    private void setEmptyDefault(int type, String msg) {
        if (type == 0) {
            mLLContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else {
            String tip = "无权限观看, 请购买课程后操作!";
            if (type == 1) {
                mLLContent.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_no_data);
                if (mBean != null) {
                    if (mBean.is_status != 1) {
                        if (mBean.is_status == 2) {
                            tip = "课程暂未开课，敬请期待！";
                        } else if (mBean.is_status == 3) {
                            tip = "课程正在更新中，敬请期待！";
                        } else if (mBean.is_status == 4) {
                            tip = "课程已过期";
                        } else {
                            tip = "暂无视频";
                        }
                    }
                } else {
                    tip = "暂无视频";
                }
                mTvEmpty.setText(tip);
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
            } else if (type == 2) {
                mLLContent.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_no_net);
                mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            } else {
                mLLContent.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
                // A type-3 error whose message is exactly the no-permission text is shown like a
                // no-data case with the exit button; any other error gets the service-error image
                // and a retry button.
                if ("无权限观看, 请购买课程后操作!".equals(msg)) {
                    mImgEmpty.setImageResource(R.mipmap.icon_no_data);
                    mTvEmpty.setText(msg);
                    mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
                } else {
                    mImgEmpty.setImageResource(R.mipmap.icon_service_error);
                    mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
                    mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
                }
            }
        }
    }

    /**
     * Receives download-manager events and keeps the activity's views, data provider and catalogue
     * fragment in step with them.
     */
    private static class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        private WeakReference<CourseVideoActivity> weakReference;

        public MyDownloadInfoListener(CourseVideoActivity context) {
            weakReference = new WeakReference<CourseVideoActivity>(context);
        }


        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            Log.e("------", "---下载准备回调----"+infos.size());
            // The vid is taken from the first item before sorting; showAddDownloadView later
            // checks the batch against it.
            preparedVid = infos.get(0).getVid();
            // Sorts the prepared variants by size, smallest first; for example, sizes 30, 10 and
            // 20 become 10, 20, 30.
            Collections.sort(infos, new Comparator<AliyunDownloadMediaInfo>() {
                @Override
                public int compare(AliyunDownloadMediaInfo o1, AliyunDownloadMediaInfo o2) {
                    return o1.getSize() > o2.getSize() ? 1 : o1.getSize() < o2.getSize() ? -1 :
                            o1.getSize() == o2.getSize() ? 0 : 0;
                }
            });
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.mDownloadInPrepare = false;
                // The true flag makes the batch go straight on to quality selection in
                // showAddDownloadView.
                activity.onDownloadPrepared(infos, true);
            }

        }

        @Override
        public void onPrepared(AliyunDownloadMediaInfo info) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.mDownloadInPrepare = false;
                activity.onDownloadPrepared(info);
            }

        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo info) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                if (activity.downloadDataProvider != null) {
                    activity.downloadDataProvider.addDownloadMediaInfo(info);
                }
            }

        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                if (activity.dialogDownloadView != null) {
                    activity.dialogDownloadView.updateInfo(info);
                }
                if (activity.downloadView != null) {
                    activity.downloadView.updateInfo(info);
                }
            }
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int progress) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                if (activity.dialogDownloadView != null) {
                    activity.dialogDownloadView.updateInfo(info);
                }
                if (activity.downloadView != null) {
                    activity.downloadView.updateInfo(info);
                }
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                if (activity.dialogDownloadView != null) {
                    activity.dialogDownloadView.updateInfo(info);
                }
                if (activity.downloadView != null) {
                    activity.downloadView.updateInfo(info);
                }
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                // Locks on the activity instance while several structures are updated, so other
                // code synchronizing on the same activity cannot interleave.
                synchronized (activity) {
                    if (activity.downloadView != null) {
                        activity.downloadView.updateInfoByComplete(info);
                    }
                    if (activity.dialogDownloadView != null) {
                        activity.dialogDownloadView.updateInfoByComplete(info);
                    }
                    // The record is saved again so the stored copy reflects the finished state.
                    if (activity.downloadDataProvider != null) {
                        activity.downloadDataProvider.addDownloadMediaInfo(info);
                    }
                    if (activity.mFragmentList != null) {
                        if (info.getProgress() == 100) {
                            if (activity.mDownloadAllList != null) {
                                List<AliyunDownloadMediaInfo> downloadList = new ArrayList<>();
                                for (int i = 0; i < activity.mDownloadAllList.size(); i++) {
                                    if (activity.mDownloadAllList.get(i).getVid().equals(info.getVid())) {
                                        downloadList.add(info);
                                    } else {
                                        downloadList.add(activity.mDownloadAllList.get(i));
                                    }
                                }
                            }
                        }
                        ((CourseVideoListFragment) activity.mFragmentList.get(0)).updateDownloadState(activity.mDownloadAllList, info);
                    }
                }
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId) {
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.mDownloadInPrepare = false;
                if (activity.downloadView != null) {
                    activity.downloadView.updateInfoByError(info);
                }
                if (activity.dialogDownloadView != null) {
                    activity.dialogDownloadView.updateInfoByError(info);
                }
                if (code != null && code.getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                    activity.refreshDownloadVidSts(info);
                }
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString(DOWNLOAD_ERROR_KEY, msg);
                message.setData(bundle);
                message.what = DOWNLOAD_ERROR;
                activity.playerHandler = new PlayerHandler(activity);
                activity.playerHandler.sendMessage(message);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo info) {

        }

        @Override
        public void onDeleteAll() {

        }
    }

    /**
     * Static handler holding the activity weakly; for DOWNLOAD_ERROR it toasts and logs the
     * bundled message and hides the loading dialog.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<CourseVideoActivity> mActivty;

        public PlayerHandler(CourseVideoActivity activity) {
            mActivty = new WeakReference<CourseVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CourseVideoActivity activity = mActivty.get();
            super.handleMessage(msg);
            if (activity != null) {
                switch (msg.what) {
                    case DOWNLOAD_ERROR:
                        //下载错误显示信息
                        String errorMsg = msg.getData().getString(DOWNLOAD_ERROR_KEY);
                        ToastUtils.show(activity, errorMsg);
                        Log.d("donwload", msg.getData().getString(DOWNLOAD_ERROR_KEY));
                        if (activity.mCustomDialogUtil != null) {
                            activity.mCustomDialogUtil.dismissDialog();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 下载过程中刷新sts信息
     */
    private static class MyRefreshStsCallback implements RefreshStsCallback {

        @Override
        public VidSts refreshSts(String vid, String quality, String formatType, String title, boolean encript) {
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
     * 向service请求的sts，自己实现sts过期重试的逻辑，目前只有请求一次。
     */
    private static class RetryExpiredSts implements VidStsUtil.OnStsResultListener {
        private WeakReference<CourseVideoActivity> weakReference;

        public RetryExpiredSts(CourseVideoActivity context) {
            weakReference = new WeakReference<CourseVideoActivity>(context);
        }

        @Override
        public void onSuccess(String vid, String akid, String akSecret,
                              String token) {
            // A failed retry is ignored, so playback stays on the expired source.
            CourseVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.onStsRetrySuccess(vid, akid, akSecret, token);
            }
        }

        @Override
        public void onFail() {

        }
    }

    /**
     * Stores the new credentials in the shared PlayParameter fields, clears the request and expiry
     * flags, and reloads the player with a fresh VidSts carrying only vid, region and credentials.
     */
    private void onStsRetrySuccess(String vid, String akId, String akSecret, String token) {
        PlayParameter.PLAY_PARAM_VID = vid;
        PlayParameter.PLAY_PARAM_AK_ID = akId;
        PlayParameter.PLAY_PARAM_AK_SECRE = akSecret;
        PlayParameter.PLAY_PARAM_SCU_TOKEN = token;
        inRequest = false;
        mIsTimeExpired = false;
        Log.e("--------", "------22244444-----");
        VidSts vo = new VidSts();
        vo.setVid(PlayParameter.PLAY_PARAM_VID);
        vo.setRegion(PlayParameter.PLAY_PARAM_REGION);
        vo.setAccessKeyId(PlayParameter.PLAY_PARAM_AK_ID);
        vo.setAccessKeySecret(PlayParameter.PLAY_PARAM_AK_SECRE);
        vo.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);

        mAliyunVodPlayerView.setVidSts(vo);
    }

    /**
     * Fetches credentials for vid through the blocking VidStsUtil call, stores them in
     * PlayParameter and, if a player exists, reloads it with them; the quality argument is not
     * applied.
     */
    private void onUrlTimeExpired(String vid, String quality) {
        VidSts vidSts = VidStsUtil.getVidSts(vid);
        PlayParameter.PLAY_PARAM_VID = vidSts.getVid();
        PlayParameter.PLAY_PARAM_AK_SECRE = vidSts.getAccessKeySecret();
        PlayParameter.PLAY_PARAM_AK_ID = vidSts.getAccessKeyId();
        PlayParameter.PLAY_PARAM_SCU_TOKEN = vidSts.getSecurityToken();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setVidSts(vidSts);
        }
    }

    private void onTimExpiredError() {
        // Starts the asynchronous STS fetch; RetryExpiredSts passes the result to
        // onStsRetrySuccess.
        VidStsUtil.getVidSts(PlayParameter.PLAY_PARAM_VID, new RetryExpiredSts(this));
    }

    /**
     * 向自己的业务服务器请求sts信息
     */
    private void requestVidSts() {
        // The inRequest flag allows only one request at a time; the result arrives in onStsSuccess
        // or onStsFail, and both clear the flag.
        Log.e("scar", "requestVidSts: ");
        if (inRequest == true) {
            return;
        }
        inRequest = true;
        if (TextUtils.isEmpty(PlayParameter.PLAY_PARAM_VID)) {
            PlayParameter.PLAY_PARAM_VID = DEFAULT_VID;
        }
        Log.e("scar", "requestVidSts:xx ");
        VidStsUtil.getVidSts(PlayParameter.PLAY_PARAM_VID, new MyStsListener(this));

    }

    /**
     * 刷新MediaInfo 的vidsts信息
     */
    private void refreshDownloadVidSts(AliyunDownloadMediaInfo mediaInfo) {
        // Fetches new credentials for the download's own vid and, if the manager still exists,
        // attaches them to the media info, mirrors them into PlayParameter and prepares the
        // download again with quality index 0.
        String vid = mediaInfo.getVidSts().getVid();
        VidStsUtil.getVidSts(vid, new VidStsUtil.OnStsResultListener() {
            @Override
            public void onSuccess(String vid, String akid, String akSecret, String token) {
                if (downloadManager != null) {
                    Log.e("--------", "------2223333-----");
                    VidSts vs = new VidSts();
                    vs.setVid(vid);
                    vs.setRegion(PlayParameter.PLAY_PARAM_REGION);
                    vs.setAccessKeyId(akid);
                    vs.setAccessKeySecret(akSecret);
                    vs.setSecurityToken(token);
                    mediaInfo.setVidSts(vs);
                    PlayParameter.PLAY_PARAM_AK_ID = akid;
                    PlayParameter.PLAY_PARAM_AK_SECRE = akSecret;
                    PlayParameter.PLAY_PARAM_SCU_TOKEN = token;
                    downloadManager.prepareDownloadByQuality(mediaInfo, 0);
                }
            }

            @Override
            public void onFail() {

            }
        });


    }

    /**
     * Forwards the result of requestVidSts; either outcome clears inRequest.
     */
    private static class MyStsListener implements VidStsUtil.OnStsResultListener {

        private WeakReference<CourseVideoActivity> weakActivity;

        MyStsListener(CourseVideoActivity activity) {
            weakActivity = new WeakReference<CourseVideoActivity>(activity);
        }

        @Override
        public void onSuccess(String vid, String akid, String akSecret,
                              String token) {
            CourseVideoActivity activity = weakActivity.get();
            if (activity != null) {
                activity.onStsSuccess(vid, akid, akSecret, token);
            }
        }

        @Override
        public void onFail() {
            CourseVideoActivity activity = weakActivity.get();
            if (activity != null) {
                activity.onStsFail();
            }
        }
    }

    private void onStsSuccess(String vid, String akId, String akSecret, String token) {
        // Only stores the new credentials; playback is not restarted here.
        PlayParameter.PLAY_PARAM_VID = vid;
        PlayParameter.PLAY_PARAM_AK_ID = akId;
        PlayParameter.PLAY_PARAM_AK_SECRE = akSecret;
        PlayParameter.PLAY_PARAM_SCU_TOKEN = token;
        mIsTimeExpired = false;
        inRequest = false;
    }

    private void onStsFail() {
        // Shows the failure toast and clears inRequest so the next open of the more dialog can
        // retry.
        FixedToastUtils.show(getApplicationContext(), R.string.request_vidsts_fail);
        inRequest = false;
    }

    /**==================================自定义下载视图==================================*/
    /**
     * 下载的管理界面相关设置
     */
    private void downloadViewSetting(DownloadView download_view) {
        downloadDataProvider.restoreMediaInfo(new LoadDbDatasListener() {
            @Override
            public void onLoadSuccess(List<AliyunDownloadMediaInfo> datas) {
                if (downloadView != null) {
                    downloadView.addAllDownloadMediaInfo(datas);
                }
                mDownloadAllList.clear();
                aliyunDownloadMediaInfoList.clear();
                if (datas != null && datas.size() > 0) {
                    mDownloadAllList.addAll(datas);
                    aliyunDownloadMediaInfoList.addAll(datas);
                }
                ((CourseVideoListFragment) mFragmentList.get(0)).setDownloadInfoList(mDownloadAllList);
                // Deferred local playback: playVideo() ran before the manager existed, so it runs
                // again now that completed downloads are loaded.
                if (mIsLocal && mIsLocalInit) {
                    playVideo();
                }
                if (downloadView != null) {
                    downloadView.resetInfoDownloadInfo();
                }
            }
        });

        download_view.setOnDownloadViewListener(new DownloadView.OnDownloadViewListener() {

            @Override
            public void onStop(AliyunDownloadMediaInfo downloadMediaInfo) {
                // Manual stop and start from the download view go straight to the manager.
                downloadManager.stopDownload(downloadMediaInfo);
            }

            @Override
            public void onStart(AliyunDownloadMediaInfo downloadMediaInfo) {
                downloadManager.startDownload(downloadMediaInfo);
            }

            @Override
            public void onDeleteDownloadInfo(final ArrayList<AlivcDownloadMediaInfo> alivcDownloadMediaInfos) {

                // 删除之前弹出确认弹框
                final AlivcDialog alivcDialog = new AlivcDialog(CourseVideoActivity.this);
                alivcDialog.setDialogIcon(R.drawable.icon_delete_tips);
                alivcDialog.setMessage(getResources().getString(R.string.alivc_delete_confirm));

                alivcDialog.setOnConfirmclickListener(getResources().getString(R.string.alivc_dialog_sure), new AlivcDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        alivcDialog.dismiss();
                        // After confirmation, the selection is cleared from both views, each file
                        // is deleted through the manager and the database records are removed; an
                        // empty selection only shows a toast.
                        if (alivcDownloadMediaInfos != null && alivcDownloadMediaInfos.size() > 0) {
                            downloadView.deleteDownloadInfo();
                            if (dialogDownloadView != null) {
                                dialogDownloadView.deleteDownloadInfo();
                            }

                            if (downloadManager != null) {
                                for (AlivcDownloadMediaInfo mediaInfo : alivcDownloadMediaInfos) {
                                    downloadManager.deleteFile(mediaInfo.getAliyunDownloadMediaInfo());
                                }
                            }
                            downloadDataProvider.deleteAllDownloadInfo(alivcDownloadMediaInfos);
                        } else {
                            FixedToastUtils.show(CourseVideoActivity.this, "没有删除的视频选项...");
                        }
                    }
                });
                alivcDialog.setOnCancelOnclickListener(getResources().getString(R.string.alivc_dialog_cancle), new AlivcDialog.onCancelOnclickListener() {
                    @Override
                    public void onCancel() {
                        alivcDialog.dismiss();
                    }
                });
                alivcDialog.show();

            }
        });
        download_view.setOnDownloadedItemClickListener(new DownloadView.OnDownloadItemClickListener() {
            @Override
            public void onDownloadedItemClick(int position) {
                // Plays a finished download from its saved path without a resume position and
                // without changing mCurrentLesson; a negative position only shows a toast.
                ArrayList<AlivcDownloadMediaInfo> infos = downloadView.getAllDownloadMediaInfo();
                if (position < 0) {
                    FixedToastUtils.show(CourseVideoActivity.this, "视频资源不存在");
                    return;
                }
                AlivcDownloadMediaInfo downloadInfo = infos.get(position);
                AliyunDownloadMediaInfo mediaInfo = downloadInfo.getAliyunDownloadMediaInfo();
                PlayParameter.PLAY_PARAM_TYPE = "localSource";

                if (mediaInfo != null) {
                    PlayParameter.PLAY_PARAM_URL = mediaInfo.getSavePath();
                    mAliyunVodPlayerView.updateScreenShow();
                    changePlayLocalSource(PlayParameter.PLAY_PARAM_URL, mediaInfo.getTitle());
                }

            }

            @Override
            public void onDownloadingItemClick(ArrayList<AlivcDownloadMediaInfo> infos, int position) {
                // 如果状态为error就重新开始下载
                AlivcDownloadMediaInfo downloadInfo = infos.get(position);
                AliyunDownloadMediaInfo mediaInfo = downloadInfo.getAliyunDownloadMediaInfo();
                AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
                // error 和 wait状态才需要处理， 其他状态的忽略
                if (status == AliyunDownloadMediaInfo.Status.Error || status == AliyunDownloadMediaInfo.Status.Wait) {
                    downloadManager.startDownload(mediaInfo);
                }
            }
        });

    }

    /**
     * Plays a local file from its start; unlike playLocalVideo it passes no resume position.
     */
    private void changePlayLocalSource(String uri, String title) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(uri);
        urlSource.setTitle(title);
        mAliyunVodPlayerView.setLocalSource(urlSource);
    }

    /**
     * Copy of the most recent multi-quality prepare batch, read by showAddDownloadView.
     */
    private List<AliyunDownloadMediaInfo> currentPreparedMediaInfo = null;

    private void onDownloadPrepared(List<AliyunDownloadMediaInfo> infos, boolean isShow) {
        // A new list is built each time so later changes to the manager's list do not affect this
        // copy.
        currentPreparedMediaInfo = new ArrayList<>();
        currentPreparedMediaInfo.addAll(infos);
        if (isShow) {
            showAddDownloadView(mCurrentDownloadScreenMode);
        }
    }

    private void onDownloadPrepared(AliyunDownloadMediaInfo infos) {
        // Clears the timeout and loading dialog; an empty result means the quality is unavailable,
        // otherwise the item is added once storage permission is granted.
        mHandler.removeMessages(MSG_TYPE_DOWNLOAD);
        mCustomDialogUtil.dismissDialog();
        if (infos == null || TextUtils.isEmpty(infos.getVid())) {
            toast("暂无该清晰度的视频");
            return;
        }
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                addNewInfo(infos);
            }
        });
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    public void selectDownload(boolean isShow) {

    }
}
