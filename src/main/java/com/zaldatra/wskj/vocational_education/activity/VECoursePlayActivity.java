/*
 * Runs a course's lesson videos in the inherited player and keeps four tabs beside it (lesson
 * list, PDF handout, questions, notes) in step with whichever lesson is playing. onCreate reads
 * the launch extras and builds the tabs. It then either fetches the course detail or, when offline
 * with passed-in data, uses that data; fillData picks the starting lesson and may autoplay it.
 * Each lesson switch goes through playVideo(): it saves the outgoing lesson's progress, checks
 * purchase, resumes at the stored time, and only then makes mNextPlayBean the current lesson.
 * fillCurrentData then pushes the current lesson to the tabs and dialogs. Tabs are looked up by
 * fixed index, so their order in initTabViewPager must not change.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.svideo.common.utils.ScreenUtils;
import com.aliyun.vodplayerview.global.Global;
import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.BaseAliyunPlayActivity;
import com.zaldatra.wskj.activity.SplashActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.fragment.CourseVideoLectureFragment;
import com.zaldatra.wskj.fragment.PDFDisplayFragment;
import com.zaldatra.wskj.function.bookscan.activity.GoodsActivity;
import com.zaldatra.wskj.function.bookscan.utils.ImageUtils;
import com.zaldatra.wskj.function.just_vocabulary.util.WechatUtils;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.textual.fragment.CourseNoteFragment;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.bean.VECourseDetailBean;
import com.zaldatra.wskj.vocational_education.dialog.VEVideoAppraiseDialog;
import com.zaldatra.wskj.vocational_education.dialog.VEVideoAppraiseVerticalDialog;
import com.zaldatra.wskj.vocational_education.dialog.VEVideoChapterDialog;
import com.zaldatra.wskj.vocational_education.dialog.VEVideoDownloadDialog;
import com.zaldatra.wskj.vocational_education.fragment.VECourseListFragment;
import com.zaldatra.wskj.vocational_education.fragment.VECourseQuestionFragment;
import com.zaldatra.wskj.vocational_education.imp.VEVideoAppraiseListener;
import com.zaldatra.wskj.vocational_education.imp.VEVideoSelectListener;
import com.zaldatra.wskj.vocational_education.request.VECourseRequest;
import com.zaldatra.wskj.vocational_education.util.VECourseDataSvaeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：职业教育课程详情播放类
 */
public class VECoursePlayActivity extends BaseAliyunPlayActivity implements VEVideoAppraiseListener, VEVideoSelectListener, VEVideoDownloadDialog.VEVideoDownloadListener, ControlView.OnRightClickListener {
    /**
     * 请求码 更新课程详情
     */
    public static final int REQUEST_UPDATE_CODE = 3;

    @BindView(R.id.imgDownload)
    ImageView mImgDownload;
    @BindView(R.id.imgCollect)
    ImageView mImgCollect;
    @BindView(R.id.llStart)
    LinearLayout mLLStartPlay;
    @BindView(R.id.tvNewStart)
    TextView mTvStartPlay;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.imgCover)
    ImageView mImgCover;
    @BindView(R.id.rlCover)
    RelativeLayout mRlCover;
    @BindView(R.id.rlVideo)
    RelativeLayout mRlVideo;
    /**
     * Spacer under the transparent status bar; onCreate sizes it to the status-bar height, and it
     * is hidden in landscape.
     */
    @BindView(R.id.viewVerticalState)
    View mViewVerticalState;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.ivDefaultEmpty)
    ImageView mIvDefaultEmpty;
    /**
     * Shown only for the "no content" state and only when a default image was passed in; tapping
     * it opens the mini-program page.
     */
    @BindView(R.id.rlDefaultEmpty)
    RelativeLayout mRLDefaultEmpty;
    /**
     * Its current label decides what onClick does: the back label finishes the screen, any other
     * label retries getData.
     */
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEdit)
    LinearLayout mLLEdit;
    /**
     * Shown while nothing plays or an error state is up, and hidden by fillCurrentData once a
     * lesson plays.
     */
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    /**
     * Fixed order: 0 VECourseListFragment, 1 PDFDisplayFragment, 2 VECourseQuestionFragment, 3
     * CourseNoteFragment; every other method casts by these indexes.
     */
    private List<Fragment> mFragmentList;
    /**
     * Its size sets the page count, the tab width divisor and the off-screen page limit, so it
     * must match mFragmentList.
     */
    private List<String> mTitleList;
    /**
     * 当前播放课程信息
     */
    private LessonBean mCurrentPlayBean;
    /**
     * 下一节课程是谁
     */
    private LessonBean mNextPlayBean;

    /**
     * 课程详情
     */
    private VECourseDetailBean mDetailBean;
    /**
     * 当前课程套餐id
     */
    private String mVsuitId;
    /**
     * 当前课程id
     */
    private String mLessonId;
    /**
     * 指定播放视频id
     */
    private String mVideoId;

    /**
     * Starts as the intent value, which CourseNoteFragment receives at construction; fillData
     * replaces it with detail.kind_id when the detail has one.
     */
    private String mKindId;
    /**
     * 是否使用跳转时传入的课程详情数据
     */
    private boolean mIsLocal;
    /**
     * 是否免费
     */
    private boolean mIsFree;
    /**
     * 是否购买
     */
    private int mIsBuy;

    /**
     * Picks the purchase destination in playVideo(): GoodsActivity when true, the shopping centre
     * otherwise.
     */
    private boolean mIsFromAdv;

    /**
     * Shown in the "no content" empty state and appended to the mini-program path when tapped.
     */
    private String mDefaultImg;

    /**
     * Filled from mDetailBean.detail in fillData and passed to collect, the question tab and the
     * note tab; null until then.
     */
    private String mCourseId;
    private String mSyear;
    private String mClassId;
    /**
     * Read from the "from" extra and passed through to the question tab.
     */
    private BaseExamTabActivity.FROM mFrom;

    /**
     * The four dialogs are kept so updatePlayerViewMode can dismiss the ones that do not fit the
     * new orientation, and so fillCurrentData can refresh an open chapter dialog.
     */
    private VEVideoAppraiseDialog mAppraiseDialog;
    private VEVideoChapterDialog mVEVideoChapterDialog;
    private VEVideoAppraiseVerticalDialog mVEVideoAppraiseVerticalDialog;
    private VEVideoDownloadDialog mVEVideoDownloadDialog;

    /**
     * -1 by default. 0 makes onCompletion offer to leave instead of playing on; it is then set to
     * 1, so that prompt shows at most once.
     */
    private int mIsOver = -1;
    private boolean mIsStart;
    private boolean mIsTrySee;
    /**
     * Gates every call into the question tab at index 2; it is true and never reassigned here.
     */
    private boolean mHasAsk = true;
    /**
     * 是否进入页面自动播放视频
     */
    private boolean mAutoPlay = true;

    //----广告相关
    private BQHomeTotalBean.BQFreeChildAdvertBean mAdvertBean;

    /**
     * Order matters: the base class must create the player, views must be bound before the spacer
     * is sized, and tabs must exist before fillData or getData cast them by index.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent status bar is skipped on isStrangePhone devices, matching the landscape
        // fullscreen branch.
        if (!isStrangePhone())
            StatusBarUtil.transparencyBar(this);
        ButterKnife.bind(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewVerticalState.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        mViewVerticalState.setLayoutParams(params);

        Intent intent = getIntent();
        mVsuitId = intent.getStringExtra("vsuit_id");
        mLessonId = intent.getStringExtra("lesson_id");
        mIsLocal = intent.getBooleanExtra("isLocal", false);
        mIsFree = intent.getBooleanExtra("isFree", false);
        // Defaults to 1 (bought) when the extra is missing; fillData later overwrites it from the
        // detail's is_purchase either way.
        mIsBuy = intent.getIntExtra("isBuy", 1);
        mIsFromAdv = intent.getBooleanExtra("isFromAdv", false);
        mDefaultImg = intent.getStringExtra("defaultImg");
        mVideoId = intent.getStringExtra("video_id");
        // Passed-in detail is taken only when isLocal; otherwise mDetailBean stays null until
        // getData succeeds.
        if (mIsLocal) {
            mDetailBean = (VECourseDetailBean) intent.getSerializableExtra("data");
        }
        mIsOver = intent.getIntExtra("isOver", -1);
        mKindId = getIntent().getStringExtra("kind_id");
        mFrom = (BaseExamTabActivity.FROM) getIntent().getSerializableExtra("from");

        // INVISIBLE rather than GONE keeps the player's space while the cover shows;
        // setEmptyDefault or playVideo reveal it once a lesson is current.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setVisibility(View.INVISIBLE);
        }

        initTabViewPager();

        // Passed-in data is used as-is only when offline. With a network, getData runs even if
        // data was passed and replaces it on success. The offline fill is posted with a 200 ms
        // delay instead of running inline.
        if (mIsLocal && !NetUtil.isNetworkConnected()) {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    fillData();
                }
            }, 200);
        } else {
            getData();
        }

        // Downloads are grouped per course by getVideoGroupId, so the path is set once here from
        // mVsuitId.
        setVideoDownloadPath(getVideoGroupId());

        //统计相关
        mPageIdEnum = PageIdEnum.textual_course_detail;
        // Statistics fields inherited from the base class; the source id is the current mVsuitId.
        mViewUrl = "https://app.coursehub.example/getCurDetailTab1V2";
        mSourseId = mVsuitId;
    }

    /**
     * Ids are routed by the switch below against R.id constants; ids with no matching case fall to
     * default and do nothing.
     */
    @OnClick({2131297847, 2131297088, 2131297510, 2131297101, 2131297200, 2131298451, 2131297071})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llStart:
                // mNextPlayBean stays null until fillData picks a lesson, so the start button does
                // nothing before data arrives.
                if (mNextPlayBean != null) {
                    playVideo();
                }
                break;
            case R.id.rlEdit:
                // Requires a current lesson with a lesson_id. mDetailBean is non-null whenever
                // mCurrentPlayBean is set, because only fillData first assigns it after checking
                // the detail.
                if (mCurrentPlayBean == null || TextUtils.isEmpty(mCurrentPlayBean.lesson_id)) {
                    toast("请先选择评价的视频");
                    return;
                }
                mVEVideoAppraiseVerticalDialog = new VEVideoAppraiseVerticalDialog();
                mVEVideoAppraiseVerticalDialog.VECourseAppraise(this, false, mCurrentPlayBean.teacher_id, mCurrentPlayBean.vsuit_id, mCurrentPlayBean.lesson_id, 0, mDetailBean.video_paras, this);
                break;
            case R.id.imgCollect:
                collect();
                break;
            case R.id.tvEmptyBtn:
                // The label comes from setEmptyDefault's string resources; the retry path
                // re-requests the detail and redraws everything through fillData.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
            case R.id.imgDownload:
                // Only mIsBuy == 1 counts as bought; fillData sets it to 0 or 1 from is_purchase.
                if (mIsBuy != 1) {
                    toast("没有下载权限");
                    return;
                }

                showDownloadDialog();
                break;
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the current lesson's favourite on the server, sending its present is_collect.
     * collectBean holds the lesson tapped, so a reply that arrives after the user switched lessons
     * still updates that lesson. The player and icon change only when the lesson is still current.
     */
    @Override
    public void collect() {
        if (mCurrentPlayBean == null || TextUtils.isEmpty(mCurrentPlayBean.lesson_id)) {
            toast("请先选择收藏的视频");
            return;
        }
        showLoading();
        final LessonBean collectBean = mCurrentPlayBean;
        VECourseRequest.collectLesson(mKindId, mCourseId, mVsuitId, mCurrentPlayBean.lesson_id, mCurrentPlayBean.is_collect, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                String toastTxt = "收藏成功";
                int collect = 1;
                // Flip on success: is_collect 1 becomes 0 with the "removed" toast; any other
                // value becomes 1 with the "added" toast.
                if (collectBean.is_collect == 1) {
                    toastTxt = "取消收藏成功";
                    collect = 0;
                }
                collectBean.is_collect = collect;

                // Reference comparison against the lesson current when the reply arrives, not when
                // the request was sent.
                if (collectBean == mCurrentPlayBean) {
                    mAliyunVodPlayerView.setCurrentCollect(collect);

                    setCollectState();
                }

                dismissLoading(toastTxt);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
            }
        });
    }

    /**
     * Called from the player's controls. The player drops to small-screen mode first because
     * landscape mode dismisses mVEVideoDownloadDialog in updatePlayerViewMode.
     */
    @Override
    public void download() {
        if (mIsBuy != 1) {
            toast("没有下载权限");
            return;
        }
        mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, true);
        showDownloadDialog();
    }

    private void showDownloadDialog() {
        // The catalog tab's expanded positions and the download info stored for this course group
        // and school seed the dialog; chosen lessons come back through downloadVideo.
        VECourseListFragment listFragment = (VECourseListFragment) mFragmentList.get(0);
        mVEVideoDownloadDialog = new VEVideoDownloadDialog();
        mVEVideoDownloadDialog.videoDownload(this, mIsBuy, mDetailBean.chapters, mCurrentPlayBean, listFragment.getPosList(), Global.getDownloadGroupInfo(getVideoGroupId(), CloudSchoolConfig.getSchoolId()), this);
    }

    /**
     * Player-control feedback for the current lesson; uses mCurrentPlayBean and mDetailBean
     * without a null check, so it relies on a lesson already being current.
     */
    @Override
    public void feedback() {
        mAppraiseDialog = new VEVideoAppraiseDialog();
        mAppraiseDialog.VECourseAppraise(this, mCurrentPlayBean.vsuit_id, mCurrentPlayBean.teacher_id, mCurrentPlayBean.lesson_id, mDetailBean.video_paras, this);
    }

    /**
     * Chapter picker from the player controls. Selections return through playVideoToDialog, and
     * fillCurrentData keeps the open dialog's highlight current.
     */
    @Override
    public void showChapter() {
        VECourseListFragment listFragment = (VECourseListFragment) mFragmentList.get(0);
        mVEVideoChapterDialog = new VEVideoChapterDialog();
        mVEVideoChapterDialog.VEVideoChapter(this, mIsBuy, mDetailBean.chapters, mCurrentPlayBean, listFragment.getPosList(), this);
    }

    @Override
    public void playNext() {
        onNext();
    }

    /**
     * 设置收藏状态
     */
    private void setCollectState() {
        // The same int first holds is_collect and is then reused for the drawable id: 1 gives the
        // collected icon, any other value the uncollected one.
        int collect = mCurrentPlayBean.is_collect;
        if (collect == 1) {
            collect = R.mipmap.icon_ve_course_collect;
        } else {
            collect = R.mipmap.icon_ve_course_uncollect;
        }
        mImgCollect.setImageResource(collect);
    }


    /**
     * Titles and fragments are added in the same order so page n shows title n; the index casts
     * elsewhere depend on this order.
     */
    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("目录");
        mTitleList.add("讲义");
        mTitleList.add("提问");
        mTitleList.add("笔记");

        VECourseListFragment listFragment = new VECourseListFragment();
        listFragment.setListener(this);
        mFragmentList.add(listFragment);

        PDFDisplayFragment lectureFragment = new PDFDisplayFragment();
        // Lets the handout seek the player to the time the fragment reports; ignored if the player
        // view is absent.
        lectureFragment.setLectureVideoListener(new CourseVideoLectureFragment.LectureVideoListener() {
            @Override
            public void skipVideoProgress(int time) {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.seekTo(time);
                }
            }
        });
        mFragmentList.add(lectureFragment);

        mFragmentList.add(new VECourseQuestionFragment());
        // Receives the intent's kind id and mVsuitId now; fillData and fillCurrentData update it
        // later with setCurrrentId.
        mFragmentList.add(new CourseNoteFragment(mKindId, mVsuitId));

        // getItem returns the same instances held in mFragmentList, so the casts elsewhere reach
        // the fragments the pager shows.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 4) {
                    mLLEdit.setVisibility(View.GONE);
                } else {
                    mLLEdit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Divisor is count + 0.5 for up to five tabs, e.g. 4 tabs on a 360 dp wide screen give 360
        // / 4.5 = 80 dp each. More than five falls back to 3.5.
        float tabCount = 3.5f;
        if (mTitleList != null && mTitleList.size() <= 5) {
            tabCount = mTitleList.size() + 0.5f;
        }
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / tabCount);
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));

        // Keeping every page off-screen stops the pager from destroying tabs that other methods
        // still call by index.
        mViewPager.setOffscreenPageLimit(mTitleList.size());
    }

    /**
     * user_id is sent only when logged in. A successful reply replaces mDetailBean and redraws
     * through fillData; an error shows state 3 and no network shows state 2, both with a retry
     * button.
     */
    private void getData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            params.put("user_id", UserBean.getInstance().user_id);
        }
        params.put("vsuit_id", mVsuitId);
        params.put("lesson_id", mLessonId);
        HttpServiceUtil.getDataReturnObject(params, "https://app.coursehub.example", "/getCurDetailTab1V2", VECourseDetailBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                VECourseDetailBean bean = (VECourseDetailBean) obj;
                mDetailBean = bean;
                fillData();
                dismissLoading(null);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3, null);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2, null);
            }
        });
    }

    /**
     * Requires chapters; an empty or missing list shows "no content". The purchase flag from the
     * server replaces the intent's isBuy and isFree.
     */
    private void fillData() {
        if (mDetailBean == null || mDetailBean.chapters == null || mDetailBean.chapters.size() < 1) {
            setEmptyDefault(1, "暂无内容");
            return;
        }
        mAdvertBean = mDetailBean.cur_adv;

        mImgBack.setVisibility(View.VISIBLE);

        // is_purchase 1 gives bought and not free; any other value gives not bought and free.
        // mIsFree is therefore always the inverse of purchase here.
        if (mDetailBean.is_purchase == 1) {
            mIsBuy = 1;
            mIsFree = false;
        } else {
            mIsBuy = 0;
            mIsFree = true;
        }

        // The two player-control setups differ only in the fourth flag, which is true only for a
        // purchased course.
        if (mIsFree || mIsBuy != 1) {
            mAliyunVodPlayerView.setRightClickListener(true, false, true, false, true, this);
        } else {
            mAliyunVodPlayerView.setRightClickListener(true, false, true, true, true, this);
        }

        // The catalog must get chapters and purchase state before the lesson lookups below, which
        // read from it.
        VECourseListFragment listFragment = (VECourseListFragment) mFragmentList.get(0);
        listFragment.setData(mIsBuy, mDetailBean.chapters);

        if (mDetailBean.detail != null) {
            mKindId = mDetailBean.detail.kind_id;
            mClassId = mDetailBean.detail.class_id;
            mSyear = mDetailBean.detail.syear;
            mCourseId = mDetailBean.detail.course_id;
            // Only the note tab gets course id and purchase state here; the question tab receives
            // the ids later through setCurrentBean.
            CourseNoteFragment fragment = (CourseNoteFragment) mFragmentList.get(3);
            fragment.setCourseId(mCourseId);
            fragment.setIsBuy(mDetailBean.is_purchase);
        }
        mLLStartPlay.setVisibility(View.VISIBLE);

        // Starting lesson priority: the lesson matching mVideoId, then the detail's lesson_id,
        // then the first lesson. For example, a video_id not found in the list falls through to
        // lesson_id.
        PDFDisplayFragment lectureFragment = (PDFDisplayFragment) mFragmentList.get(1);
        if (!TextUtils.isEmpty(mVideoId)) {
            mNextPlayBean = listFragment.getCurrentBeanByVideoId(mVideoId);
        }
        if (mNextPlayBean == null) {

            if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.lesson_id)) {
                mNextPlayBean = listFragment.getCurrentBean(mDetailBean.lesson_id);
            }
        }

        if (mNextPlayBean == null) {
            mNextPlayBean = listFragment.getFirstBean();
        }

        if (mNextPlayBean == null) {
            setEmptyDefault(1, "暂无内容");
            return;
        }

        // A lesson with any recorded studytime shows "continue learning", otherwise "start
        // learning".
        if (mNextPlayBean.studytime > 0) {
            mTvStartPlay.setText("继续学习");
        } else {
            mTvStartPlay.setText("开始学习");
        }

        if (mNextPlayBean != null) {
            lectureFragment.setFileUrl(mNextPlayBean.handout_url);
        }

        // The chosen lesson becomes current before playback so collect, feedback and the tabs act
        // on it while only the cover shows.
        mCurrentPlayBean = mNextPlayBean;

        setCollectState();
        if (mHasAsk) {
            ((VECourseQuestionFragment) mFragmentList.get(2)).setCurrentBean(mCurrentPlayBean, mClassId, mKindId, mCourseId, mSyear, mFrom);
        }
        ((CourseNoteFragment) mFragmentList.get(3)).setCurrrentId(mKindId, mCurrentPlayBean.lesson_id);

        if (mDetailBean.detail != null && !TextUtils.isEmpty(mDetailBean.detail.cover_img)) {
            ImageGlideUtil.setDefaultImage(this, mImgCover, mDetailBean.detail.cover_img, ImageGlideUtil.TYPE_16_9);
        } else {
            ImageGlideUtil.setDefaultImage(this, mImgCover, R.mipmap.icon_deafult_16_9);
        }

        // State 0 hides the empty views and briefly hides the player, but setEmptyDefault re-shows
        // it because mCurrentPlayBean is now set.
        setEmptyDefault(0, null);

        //自动播放
        if (mAutoPlay && (mNextPlayBean != null && (!TextUtils.isEmpty(mLessonId) || !TextUtils.isEmpty(mVideoId)))) {
            // Autoplay happens only when the caller named a lesson or video. mAutoPlay is cleared
            // once the user heads to purchase, so a later refresh does not reopen the purchase
            // prompt.
            playVideo();
        }
    }

    @Override
    public void loading() {
        showLoading();
    }

    @Override
    public void dismissLoading(String errorMsg) {
        super.dismissLoading(errorMsg);
    }

    /**
     * @param state 0 什么都没有 1 暂无内容 2 网络异常 3 内容加载失败
     * @param msg   提示
     */
    private void setEmptyDefault(int state, String msg) {
        // State 0 hides the player; it is then shown whenever a lesson is current, whatever the
        // state. Example: state 2 with no current lesson leaves its visibility unchanged.
        if (state != 0) {
            mImgBack.setVisibility(View.VISIBLE);
        } else {
            mAliyunVodPlayerView.setVisibility(View.INVISIBLE);
        }
        if (mCurrentPlayBean != null) {
            mAliyunVodPlayerView.setVisibility(View.VISIBLE);
        }
        if (state == 0) {
            mLLEmpty.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText(msg);
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (state == 2) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }

        // The default image appears only for state 1 and only when mDefaultImg is non-empty; other
        // states hide it.
        if (state == 1 && !TextUtils.isEmpty(mDefaultImg)) {
            mRLDefaultEmpty.setVisibility(View.VISIBLE);
            ImageUtils.setImage(this, mIvDefaultEmpty, mDefaultImg, ScreenUtils.getWidth(this));
            mIvDefaultEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WechatUtils.skipToWetchatMini(VECoursePlayActivity.this, "pages/answerCode/answerCode?pic=" + mDefaultImg);
                }
            });
        } else {
            mRLDefaultEmpty.setVisibility(View.GONE);
        }
    }


    /**
     * REQUEST_UPDATE_CODE (3) refetches the whole detail; any other result is handed to the
     * question tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPDATE_CODE) {
            getData();
        } else if (mHasAsk) {
            ((VECourseQuestionFragment) mFragmentList.get(2)).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Saves the playing position, then stores mDetailBean through VECourseDataSvaeUtil, including
     * studytime values that setVideoRecord just wrote into its lessons.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setVideoRecord(false);
        //返回一次更新数据库
        if (mDetailBean != null) {
            VECourseDataSvaeUtil dataUtil = new VECourseDataSvaeUtil();
            dataUtil.addCourseBean(mDetailBean);
        }
    }


    //----------------播放相关

    /**
     * 设置视频播放时长
     */
    private void setVideoRecord(boolean isFinish) {
        // No-op without a current lesson or before the player reports a positive duration. The
        // stored value is whole seconds, e.g. a position of 95400 gives 95, which playVideo later
        // multiplies back by 1000.
        if (mCurrentPlayBean == null) {
            return;
        }
        if (mAliyunVodPlayerView.getDuration() <= 0) {
            return;
        }
        //播放时长
        if (isFinish) {
            mCurrentPlayBean.studytime = mAliyunVodPlayerView.getDuration() / 1000;
        } else {
            mCurrentPlayBean.studytime = mAliyunVodPlayerView.getCurrentPosition() / 1000;
        }
        VECourseRequest.videoLessonProgressUpdate(mCurrentPlayBean.lesson_id, mCurrentPlayBean.studytime);
    }

    @Override
    public void onCompletion() {
        setVideoRecord(true);
        // The isOver == 0 task mode stops here: it offers to finish the screen and does not
        // advance to the next lesson.
        if (mIsOver == 0) {
            mIsOver = 1;
            //播放完返回上个页面
            new DialogFactory.TipDialogBuilder(this)
                    .message("任务完成,正在返回!")
                    .message1TxtColorRes(R.color.color_dialog_message)
                    .negativeButtonTxtColor(R.color.color_dialog_negative).negativeButton("取消", null)
                    .positiveButtonTxtColor(R.color.color_dominant_hue).positiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).build().create(true).show();
            return;
        }

        // 播放广告时不再自动播放下一期
        if (mAdvertBean != null && (!TextUtils.isEmpty(mAdvertBean.img)
                || mAdvertBean.content_id == -1)) {
            // An advert with an image, or content_id -1, blocks auto-advance after completion.
            return;
        }
        onNext();
    }

    /**
     * Moves to the catalog's next lesson; null means the current one is last. Clearing mPosList
     * and setting mNeedUpdateExpand makes the catalog re-expand around the new lesson.
     */
    private void onNext() {
        VECourseListFragment listFragment = (VECourseListFragment) mFragmentList.get(0);
        mNextPlayBean = listFragment.getNextBean();
        if (mNextPlayBean == null) {
            toast("已经是最后一讲了");
            return;
        }

        mPosList = null;
        mNeedUpdateExpand = true;
        playVideo();
    }

    /**
     * Saves the outgoing lesson's position first, while mCurrentPlayBean still points at it.
     */
    private void playVideo() {
        setVideoRecord(false);
        // Blocks lessons not marked isfree == 1 when the course is not bought, offering a route to
        // purchase instead of playing.
        if (mIsBuy != 1 && (mNextPlayBean != null && mNextPlayBean.isfree != 1)) {
            new DialogFactory.TipDialogBuilder(this)
                    .message("您尚未购买该课程，请前往商城购买后观看")
                    .message1TxtColorRes(R.color.color_dialog_message)
                    .negativeButtonTxtColor(R.color.title_tip).negativeButton("取消", null)
                    .positiveButtonTxtColor(R.color.color_dominant_hue).positiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mAutoPlay = false;
                            if (mIsFromAdv) {
                                GoodsActivity.skipToCurrent(VECoursePlayActivity.this, 3, null, null, null, mDetailBean.detail != null ? mDetailBean.detail.code : null);
                            } else {
                                TextualShoppingCenterActivity.skipToCurrent(VECoursePlayActivity.this, null, VECoursePlayActivity.this, 3, mDetailBean.detail != null ? mDetailBean.detail.getClassId() : null, mKindId, TextualShoppingCenterActivity.ShopLabel.course, BaseExamTabActivity.FROM.homepage, mPageIdEnum);
                            }
                        }
                    }).build().create(true).show();
            return;
        }

        if (mNextPlayBean != null) {
            // Resumes at the stored seconds unless they reach the lesson length parsed from hours.
            // For example, 120 of 600 starts at 120000 ms, while 600 of 600 starts at 0. A total
            // of 0 never resets.
            long startTime = mNextPlayBean.studytime;

            long total = DataUtils.formatTurnSecond(mNextPlayBean.hours);
            //如果视频播放时间超过视频总时长则从头开始播放
            if (total > 0 && startTime >= total) {
                startTime = 0;
            }
            // The base playVideo reports whether playback started; only then does the lesson
            // become current. fillCurrentData runs either way, refreshing with whatever lesson is
            // current.
            if (playVideo(mNextPlayBean.avid, DataConversionUtil.parseInteger(mNextPlayBean.lesson_id), getVideoGroupId(), mNextPlayBean.lesson, startTime * 1000, mNextPlayBean.is_collect, mAdvertBean)) {
                mRlCover.setVisibility(View.GONE);
                mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                mCurrentPlayBean = mNextPlayBean;
                setHdId(mCurrentPlayBean.series_id);
            }
        }

        fillCurrentData();
    }

    @Override
    public void fileExitError() {
        super.fileExitError();
        if (mCurrentPlayBean != null) {
            deleteVideoDownload(Global.getAliyunDownloadMediaInfo(getVideoGroupId(), DataConversionUtil.parseInteger(mCurrentPlayBean.lesson_id), mCurrentPlayBean.avid, CloudSchoolConfig.getSchoolId()));

            long startTime = mCurrentPlayBean.studytime;

            long total = DataUtils.formatTurnSecond(mCurrentPlayBean.hours);
            //如果视频播放时间超过视频总时长则从头开始播放
            if (total > 0 && startTime >= total) {
                startTime = 0;
            }
            // A copy is needed because the anonymous Runnable can capture only an effectively
            // final local. The Runnable replays only if the lesson is still current when it runs.
            long finalLastTime = startTime;
            final LessonBean retryBean = mCurrentPlayBean;
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    if (retryBean != mCurrentPlayBean) {
                        return;
                    }
                    playVideo(mCurrentPlayBean.avid, DataConversionUtil.parseInteger(mCurrentPlayBean.lesson_id), getVideoGroupId(), mCurrentPlayBean.lesson, finalLastTime * 1000, mCurrentPlayBean.is_collect, mAdvertBean);
                    setHdId(mCurrentPlayBean.series_id);
                }
            }, 3000);
        }
    }

    /**
     * 切换课程之后填充当前视频信息
     */
    private void fillCurrentData() {
        // Pushes the current lesson to the collect icon, handout, catalog, open chapter dialog,
        // question tab and note tab, and swaps the cover for the player.
        if (mCurrentPlayBean != null) {
            setCollectState();

            PDFDisplayFragment lectureFragment = (PDFDisplayFragment) mFragmentList.get(1);
            lectureFragment.setFileUrl(mCurrentPlayBean.handout_url);

            VECourseListFragment courseListFragment = (VECourseListFragment) mFragmentList.get(0);
            // Positions come only from the chapter dialog (playVideoToDialog); otherwise the
            // catalog keeps its own.
            if (mPosList != null && mPosList.size() > 0) {
                courseListFragment.setPosList(mPosList);
            }
            courseListFragment.playSuceess(mNeedUpdateExpand, mCurrentPlayBean);

            mRlCover.setVisibility(View.GONE);
            mImgBack.setVisibility(View.GONE);
            mAliyunVodPlayerView.setVisibility(View.VISIBLE);

            if (mVEVideoChapterDialog != null) {
                mVEVideoChapterDialog.updateCurrent(courseListFragment.getPosList(), mCurrentPlayBean);
            }

            if (mHasAsk) {
                VECourseQuestionFragment questionFragment = (VECourseQuestionFragment) mFragmentList.get(2);
                questionFragment.setCurrentBean(mCurrentPlayBean, mClassId, mKindId, mCourseId, mSyear, mFrom);
            }
            ((CourseNoteFragment) mFragmentList.get(3)).setCurrrentId(mKindId, mCurrentPlayBean.lesson_id);
        }
    }

    /**
     * False when the lesson was tapped in the catalog tab itself, true when it came from the
     * chapter dialog or onNext, so the catalog knows whether to re-expand.
     */
    private boolean mNeedUpdateExpand = true;
    /**
     * Catalog positions from the chapter dialog; null for every other lesson source.
     */
    private List<Integer> mPosList;

    @Override
    public void playVideo(LessonBean bean) {
        mNextPlayBean = bean;

        mNeedUpdateExpand = false;
        mPosList = null;
        playVideo();
    }

    @Override
    public void playVideoToDialog(LessonBean bean, List<Integer> posList) {
        mNextPlayBean = bean;

        mNeedUpdateExpand = true;
        mPosList = posList;
        playVideo();
    }

    @Override
    public String getVideoGroupId() {
        return "kz_" + mVsuitId;
    }

    @Override
    public void downloadVideo(List<LessonBean> selectBeanList, String groupName) {
        for (LessonBean bean : selectBeanList) {
            downloadVideo(bean.avid, bean.lesson, DataConversionUtil.parseInteger(bean.lesson_id), bean.lesson,
                    bean.handout_url, DataConversionUtil.parseInteger(bean.chapter_id), bean.chapter, getVideoGroupId(),
                    mDetailBean.detail.title, bean.sortid, groupName);
        }
    }

    /**
     * 设置视频播放类型
     */
    @Override
    public void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            //根据屏幕方向切换竖屏或横向全屏
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mVEVideoChapterDialog != null) {
                    mVEVideoChapterDialog.dismiss();
                }
                if (mAppraiseDialog != null) {
                    mAppraiseDialog.dismiss();
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtil.transparencyBar(this);
                mViewVerticalState.setVisibility(View.VISIBLE);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Example: a 1080 px wide screen gives 1080 * 9 / 16 = 607.5, truncated to 607 px.
                int height = (int) ((float) ScreenUtils.getWidth(this) * 9 / 16);

                LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) mRlVideo.getLayoutParams();
                videoParams.height = height;
                videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mRlVideo.setLayoutParams(videoParams);

                layoutParams.height = height;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                portraitHd();
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mViewVerticalState.setVisibility(View.GONE);
                if (mVEVideoDownloadDialog != null) {
                    mVEVideoDownloadDialog.dismiss();
                }
                if (mVEVideoAppraiseVerticalDialog != null) {
                    mVEVideoAppraiseVerticalDialog.dismiss();
                }
                // Immersive fullscreen flags are skipped on isStrangePhone devices; the layout
                // still fills the screen.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) mRlVideo.getLayoutParams();
                videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mRlVideo.setLayoutParams(videoParams);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                landscapeHd();
            }
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void share() {

    }

    /**
     * @param preContext      上下文
     * @param skipFragment    activity跳转 fragment跳转
     * @param skipActivity    activity跳转 activity跳转
     * @param requestCode     请求码
     * @param kindId          分类id
     * @param vsuitId         课程套餐id
     * @param lessonId        指定播放视频
     * @param isLocal         是否使用传入的课程详情数据
     * @param isFree          是否免费
     * @param isBuy           是否购买
     * @param isOver          为0时播完提示返回
     * @param data            课程详情缓存数据
     * @param newAdvertBean   广告参数
     * @param pageId          来源pageid
     * @param isFromAdv       是否从广告跳入
     * @param defImg          默认图片
     */
    public static void skipToCurrent(Context preContext, BaseFragment skipFragment, BaseActivity skipActivity, int requestCode, String kindId, String vsuitId, String lessonId, boolean isLocal, boolean isFree, int isBuy, int isOver, VECourseDetailBean data, BQHomeTotalBean.BQFreeChildAdvertBean newAdvertBean, PageIdEnum pageId, boolean isFromAdv, String defImg) {
        String[] key = {"kind_id", "vsuit_id", "lesson_id", "isLocal", "isFree", "isBuy", "isOver", "data", "VE_ADVERT_DATA", "KEY_PRE_PAGE_ID_ENUM", "isFromAdv", "defaultImg"};
        Serializable[] value = new Serializable[]{kindId, vsuitId, lessonId, isLocal, isFree, isBuy, isOver, data, newAdvertBean, pageId, isFromAdv, defImg};

        if (requestCode > -1 && (skipFragment != null || skipActivity != null)) {
            if (skipFragment != null) {
                skipFragment.skipForResult(key, value, VECoursePlayActivity.class, false, requestCode);
            } else {
                skipActivity.skipForResult(key, value, VECoursePlayActivity.class, requestCode);
            }
        } else {
            if (preContext != null) {
                BQActivitySkipUtil.skip(preContext, key, value, VECoursePlayActivity.class);
            }
        }
    }

    public static void skipToCurrent(Context preContext, BaseFragment skipFragment, BaseActivity skipActivity, int requestCode, String kindId, String vsuitId, String lessonId, boolean isLocal, boolean isFree, int isBuy, int isOver, VECourseDetailBean data, BQHomeTotalBean.BQFreeChildAdvertBean newAdvertBean) {
        // Same as the full form with no page id, not from an advert and no default image.
        skipToCurrent(preContext, skipFragment, skipActivity, requestCode, kindId, vsuitId, lessonId, isLocal, isFree, isBuy, isOver, data, newAdvertBean, null, false, null);
    }

    public static void skipToCurrent(Context preContext, String kindId, String vsuitId, String lessonId, boolean isLocal, boolean isFree, int isBuy, int isOver, VECourseDetailBean data, BQHomeTotalBean.BQFreeChildAdvertBean newAdvertBean) {
        // Plain start with no for-result caller (requestCode -1).
        skipToCurrent(preContext, null, null, -1, kindId, vsuitId, lessonId, isLocal, isFree, isBuy, isOver, data, newAdvertBean, null, false, null);
    }

    /**
     * 用于前端埋点的跳入
     */
    public static void skipToCurrent(Context preContext, String kindId, String vsuitId, String videoId, PageIdEnum pageId, String defImg) {
        String[] key = {"kind_id", "vsuit_id", "video_id", "KEY_PRE_PAGE_ID_ENUM", "defaultImg"};
        Serializable[] value = new Serializable[]{kindId, vsuitId, videoId, pageId, defImg};
        BQActivitySkipUtil.skip(preContext, key, value, VECoursePlayActivity.class);
    }

    /**
     * Minimal start: suite and video id only, so isBuy defaults to 1 and the detail is always
     * fetched.
     */
    public static void skipToCurrent(Context preContext, String vsuitId, String videoId) {
        String[] key = new String[]{"vsuit_id", "video_id"};
        Serializable[] value = new Serializable[]{vsuitId, videoId};
        BQActivitySkipUtil.skip(preContext, key, value, VECoursePlayActivity.class);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mDetailBean == null) {
            //异常退出后重新启动应用
            ActivityCollector.finishAllAndExit();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public int getContenViewLayoutId() {
        return R.layout.activity_vecourse_play;
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    public boolean setIsShowTop() {
        return true;
    }
}
