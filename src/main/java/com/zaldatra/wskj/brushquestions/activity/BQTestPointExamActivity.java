package com.zaldatra.wskj.brushquestions.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.bridato.flexiblerichtextview.GlideApp;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.SplashActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ExamTimerUtils;
import com.zaldatra.wskj.brushquestions.adapter.BQTestPointExamQuestionAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQTestPointExamViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQTyepBaseBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionAdvertBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionMessageEvent;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.bean.BQVideoTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQTestPointBuyDialog;
import com.zaldatra.wskj.brushquestions.request.BQAskRequest;
import com.zaldatra.wskj.brushquestions.request.BQCollectRequest;
import com.zaldatra.wskj.brushquestions.request.BQQuestionAdvertRequest;
import com.zaldatra.wskj.brushquestions.request.BQQuestionAskRequest;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.brushquestions.request.BQQuestionShopRequest;
import com.zaldatra.wskj.cloud_school.dialog.CSQuestionDialog;
import com.zaldatra.wskj.cloud_school.request.CSExamRequest;
import com.zaldatra.wskj.cloud_school.request.CSUploadFileRequest;
import com.zaldatra.wskj.cloud_school.util.CSFileChooseUtil;
import com.zaldatra.wskj.dialog.FirstTipDailog;
import com.zaldatra.wskj.function.book_work.activity.AssignWorkActivity;
import com.zaldatra.wskj.function.book_work.activity.QuestionSelectSheetActivity;
import com.zaldatra.wskj.function.book_work.enun.EditWorkEnum;
import com.zaldatra.wskj.function.liankao.activity.LiankaoExamSubmitActivity;
import com.zaldatra.wskj.function.liankao.bean.LiankaoUploadFileResultBean;
import com.zaldatra.wskj.function.liankao.request.LiankaoExamRequest;
import com.zaldatra.wskj.function.school_merger.activity.ExamReportActivity;
import com.zaldatra.wskj.function.school_merger.enums.TopicSubmitTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.ExamRequest;
import com.zaldatra.wskj.function.school_merger.request.WorkReadOverRequest;
import com.zaldatra.wskj.function.school_merger.utils.OSSUploadManager;
import com.zaldatra.wskj.function.school_merger.utils.OssUploadFileUtils;
import com.zaldatra.wskj.function.topic.activity.TopicReportActivity;
import com.zaldatra.wskj.impl.BQTakePictureResult;
import com.zaldatra.wskj.impl.BQTestPointExamListener;
import com.zaldatra.wskj.impl.CSQuestionPauseListener;
import com.zaldatra.wskj.sophix.AppBackgroundHelper;
import com.zaldatra.wskj.textual.activity.EditNotesActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.textual.fragment.NotesFragment;
import com.zaldatra.wskj.util.AccessibilityBlocker;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.ChoosePictureUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.PaperTopicCacheUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.TipUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.WindowModeUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.activity.BQQUestionAskListActivity;
import com.zaldatra.wskj.vocational_education.activity.VEPKReportActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the image picker, the question and pager adapters, the buy
 * dialog, audio playback and advert jumps. The adapters therefore drive most of its methods, and
 * the fields below hold whatever callback object the latest request must answer.
 */
public class BQTestPointExamActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback, BQTestPointExamListener, BQTestPointBuyDialog.BQBuyDialogListener, BQTestPointExamQuestionAdapter.PlayMusicListener, BQSkipUtils.BQSkipSelectListener {
    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult acts only on this
     * code.
     */
    private final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    /**
     * Request code shared by both answer sheet screens: a RESULT_OK reply jumps to the chosen
     * question and merges cut counts, and a reply of -2 only merges cut counts.
     */
    private final int REQUEST_CODE_INDEX = 36;
    /**
     * Request code for the ask detail and ask list screens; a reply of -1 reloads the ask list of
     * mAskTopicId through mBQAskResult.
     */
    private final int REQUEST_CODE_UPDATE_ASK = 37;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.flVideo)
    FrameLayout mFLVideo;

    @BindView(R.id.rlCover)
    RelativeLayout mRlCover;

    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    @BindView(R.id.tvPause)
    TextView mTvPause;

    @BindView(R.id.clAdv)
    ConstraintLayout mClAdv;

    @BindView(R.id.tvSave)
    TextView mTvSave;

    @BindView(R.id.tvTime)
    TextView mTvTime;

    @BindView(R.id.tvCover)
    TextView mTvCover;

    @BindView(R.id.tvSheet)
    TextView mTvSheet;

    @BindView(R.id.clCorrectBottom)
    ConstraintLayout mClCorrectBottom;

    @BindView(R.id.tvChooseNum)
    TextView mTvChooseNum;

    @BindView(R.id.tvSelectAll)
    TextView mTvSelectAll;

    @BindView(R.id.imgCounter)
    ImageView mImgCounter;

    @BindView(R.id.imgAdvert)
    ImageView mImgAdvert;

    @BindView(R.id.llBottom)
    LinearLayout mLlBottom;

    @BindView(R.id.tvAnswer)
    TextView mTvAnswer;

    @BindView(R.id.tvRight)
    TextView mTvRight;

    @BindView(R.id.viewBottomLine)
    View mViewBottomLine;
    @BindView(R.id.llBookWorkSelect)
    LinearLayout mLlBookWorkSelect;
    @BindView(R.id.tvChooseSheet)
    TextView mTvChooseSheet;


    /**
     * The whole paper, set in initPaperData. Nearly every method reads selfDefineBean from it
     * without a null check, so it must be set before clicks or adapter callbacks arrive.
     */
    private BQQuestionTotalBean mTotalBean;
    /**
     * Holds the flattened page list; getItem returns either a type header or a BQQuestionBean, and
     * several loops skip the headers by their BQQTyepBaseBean type.
     */
    private BQTestPointExamViewPagerAdapter mAdapter;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SUBMIT) {
                submitExamPaper(0);
            } else if (msg.what == HANDLE_WHAT_TIME) {
                if (msg.obj != null && msg.obj instanceof Long) {
                    // A tick that fires on schedule gives about 1000 here, because it was queued
                    // with HANDLE_TIME_DELAY; a value such as 5000 means ticks were held back, so
                    // counting down by one would leave mSecond wrong.
                    long timeMillis = System.currentTimeMillis() - (long) msg.obj;
                    //误差大于等于两秒时重新获取考试时间
                    if (timeMillis >= 2 * 1000 || timeMillis <= -2 * 1000) {
                        // getExamTimer returns true only when the paper has a timer type and a
                        // server request has taken over; that request sets mSecond itself (mSecond
                        // - 1 on failure), so the local decrement is skipped to avoid counting
                        // twice.
                        if (getExamTimer(mSecond - 1)) {
                            return;
                        }
                    }
                }
                // Normal path: one second off, then setTime shows it and either queues the next
                // tick or starts the timeout path at zero.
                mSecond -= 1;
                setTime();
            }
        }
    };

    private String[] permissions = {Manifest.permission.CAMERA};
    private BQTakePictureResult mBQTakePictureResult;
    /**
     * When true, picked images are uploaded first and the returned URLs go to
     * mBQTakePictureResult; when false, the local paths go straight to it.
     */
    private boolean mNeedLoad;
    /**
     * Upper limit passed to the picture chooser.
     */
    private int mMaxNumPic;
    /**
     * Topic and sub-question that the next upload belongs to; set by takePicture, chooseAllFile
     * and chooseFile and sent with each upload request.
     */
    private int mFileTopicId;
    private int mFileSubId;
    /**
     * Receives an uploaded file's URL and display name for the single-file route started by
     * chooseFile.
     */
    private BQTestPointExamQuestionAdapter.BQChooseFileResult mFileChooseResult;
    /**
     * Pager index of the page on screen. onPageSelected saves the old page before updating it,
     * because saveAProblem reads this field.
     */
    private int mCurrentPos;
    //是否选择了文件
    private boolean mChooseFile;
    /**
     * Topic and sub id of the last playVideo call; payResult reuses them to reload the video list
     * after a purchase, and both zero means there is nothing to reload.
     */
    private int mTopic_id;
    private int mSub_id;
    /**
     * Callback that the reloaded video list is delivered to after payment.
     */
    private BQTestPointExamQuestionAdapter.BQVideoResult mBQVideoResult;
    private BQTestPointExamQuestionAdapter.BQAskResult mBQAskResult;
    /**
     * Topic whose asks are reloaded when the ask screens return -1.
     */
    private int mAskTopicId;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Shared by submitAsk, submitTopicAsk and collect; a later call replaces an earlier one, so
     * only the latest request's caller gets success.
     */
    private BQTestPointExamQuestionAdapter.BQAskSubmitResult mResult;
    /**
     * Guards onEvent so a sticky event delivered again does not build the paper a second time.
     */
    private boolean mHaveData;
    private BQTestPointBuyDialog mBQTestPointBuyDialog;
    /**
     * Video player dialog that is forwarded onResume and onStop while it is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Set when the answer sheet opens so that onPause skips its own save, since the page was just
     * saved; onResume clears it.
     */
    private boolean mIsSkipToSheet;
    /**
     * Last playback position reported by the player; pause() resets it to 0.
     */
    private long mCurrentPosition;
    /**
     * Set once the countdown reaches zero. After that, back presses are ignored, and submit
     * failures lead to the retry-or-exit dialog instead of a toast.
     */
    private boolean mIsTimeOut;

    /**
     * Fallback receiver for activity results that no other branch of onActivityResult handles.
     */
    private ImagePicker mImagePicker;
    /**
     * Window state from the previous checkisInSplitScreenMode call, kept so that a shrink or split
     * counts only when it changes; -1 means no height has been measured yet.
     */
    private boolean mLastisInSplitScreenMode;
    private int mOriCount = -1;
    private int mLastScreenHeightDP = -1;

    /**
     * True while the window is shrunk or split; appBackground does not count a cut while it is
     * set, because the window change was already counted.
     */
    private boolean mIsInCover;
    /**
     * Number of cuts counted locally; mOriCount holds its value after the last window change, so
     * checkisInSplitScreenMode can tell whether anything else raised it since then.
     */
    private int mCount;
    /**
     * Once true (paper submitted, or quit chosen in the pause dialog), saveAProblem returns at
     * once and appBackgroundReuqest stops calling incAiCheckCounts; choosing continue resets it.
     */
    private boolean mIsPauseOrSubmit = false;
    /**
     * Advert from getQuestionAdvert that a tap on the advert image opens.
     */
    private BQHomeTotalBean.BQHomeAdvBean mAdvert;
    /**
     * Set by payResult(-111); onResume then hands a pending pay message to payResult instead of
     * opening the order list.
     */
    private boolean mIsVideoBuy;
    /**
     * Payment result waiting to be delivered to payResult on the next onResume; 0 means none is
     * pending.
     */
    private int mResultCode;
    /**
     * Counters filled by initDownInfo just before the submit prompt, so they are only current
     * right after it runs.
     */
    private int notDoneNum;
    private int wrongNum;
    private int doneNum;
    /**
     * Starts at 3, drops by one on each submitExamPaper call, and is reset to 3 when time runs
     * out.
     */
    private int mSchoolExamCount = 3;
    /**
     * Last status code from a merged school request; specialHanle treats -111 and -3 as final and
     * closes the exam.
     */
    private int mSchoolSubmitCode;
    /**
     * Error text that specialHanle shows, set by failing saves and submits.
     */
    private String mSchoolSubmitMassage;
    /**
     * Records that onPause paused audio that was playing, so onResume can start it again.
     */
    private boolean mIsPauseStop;
    /**
     * Created on first use by initPayer and released in onDestroy.
     */
    private AliPlayer mAliPlayer;
    private BQTestPointExamQuestionAdapter.PlayMusicResult mPlayResult;
    /**
     * Percentage from 1 to 99 to jump to once the audio is prepared; 0 means no jump.
     */
    private int mToProgress;
    /**
     * Audio item loaded in the player. It is null after pause(), which makes onResume leave the
     * player alone and seekTo reload the source.
     */
    private BQQuestionTypeBean.AudioBean mCurrenBean;
    /**
     * Last state from the player's state listener; onPause treats 3 as playing.
     */
    private int mPlayState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqtest_point_exam);
        ButterKnife.bind(this);
        // Pager state is not saved by the framework, because the pages are rebuilt from the paper
        // JSON that onSaveInstanceState stores.
        mViewPager.setSaveEnabled(false);
        mCustomDialogUtil = new CustomDialogUtil();
        // Clears the shared flag that showDialogTipUserGoToAppSettting sets before opening system
        // settings.
        AppBackgroundHelper.mIsSpecialExamState = false;
        if (savedInstanceState != null) {
            BQQuestionMessageEvent instance = (BQQuestionMessageEvent) savedInstanceState.getSerializable("BQQuestionMessageEvent");
            if (instance != null) {
                // reset true makes initPaperData take the saved remaining seconds and, when the
                // paper has a timer type, ask the server for the current value.
                initPaperData(instance.getJson(), true);
            } else {
                EventBus.getDefault().register(this);
            }
        } else {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sticky delivery lets an event posted before this activity registered still arrive; POSTING
     * runs the handler on the poster's thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(BQQuestionMessageEvent event) {
        if (mHaveData) {
            return;
        }
        mHaveData = true;
        // The event is removed once taken, so a later exam screen does not receive the same paper.
        EventBus.getDefault().removeStickyEvent(event); // 删除粘性事件
        initPaperData(event.getJson(), false);
    }

    /**
     * Builds the screen from paper JSON. On a fresh start self_start_time is stamped; on a restore
     * the timer prefers the server's remaining time. Steps: toolbar visibility, timer, page list,
     * pager listener, first-page setup, initial jump, advert, mode-specific title text.
     */
    private void initPaperData(String json, boolean reset) {
        // Stops any tick from an earlier load so that two countdowns never run together.
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_WHAT_TIME);
        }
        mTotalBean = JSON.parseObject(json, BQQuestionTotalBean.class);
        // Later code reads selfDefineBean without null checks, so a blank one is made when the
        // JSON lacks it.
        if (mTotalBean.selfDefineBean == null) {
            mTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
        }
        //防作弊：禁止截屏、屏蔽无障碍和系统翻译
        if (mTotalBean.selfDefineBean.getIsPreventionCheat()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            AccessibilityBlocker.blockAccessibility(mViewPager);
            WindowModeUtils.disableSystemTranslation(this);
        }
        // needRemove true makes a window that is already shrunk or split at load count as a cut
        // straight away.
        checkisInSplitScreenMode(true);

        // Keeps a start time that survived a restore; only a paper without one gets the current
        // time.
        if (mTotalBean.selfDefineBean.startExamTime <= 0) {
            mTotalBean.selfDefineBean.startExamTime = System.currentTimeMillis();
        }
        if (mTotalBean.selfDefineBean.selfHasAnswer && !mTotalBean.selfDefineBean.isReport) {
            mTvAnswer.setVisibility(View.VISIBLE);
        } else {
            mTvAnswer.setVisibility(View.GONE);
        }
        if (mTotalBean.selfDefineBean.selfHasSheet) {
            // A report of a single question needs no sheet, and hasBottom false also collapses the
            // bottom bar below.
            if (mTotalBean.selfDefineBean.isReport && mTotalBean.getQuestionCount() == 1) {
                mTvSheet.setVisibility(View.GONE);
                mTotalBean.selfDefineBean.hasBottom = false;
            } else {
                mTvSheet.setVisibility(View.VISIBLE);
            }

        } else {
            mTvSheet.setVisibility(View.GONE);
        }

        // The bottom bar stays only when hasBottom is set and the paper is not a one-homework
        // paper; otherwise its height is zeroed and the advert sits 18 dp above the bottom edge.
        if (mTotalBean.selfDefineBean.hasBottom && !mTotalBean.selfDefineBean.isOneHomeWork) {

        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlBottom.getLayoutParams();
            lp.height = 0;
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mClAdv.getLayoutParams();
            rl.bottomMargin = DensityUtil.dp2px(this, 18);
        }
        if (mTotalBean.selfDefineBean.selfHasSubmit) {
            mTvSubmit.setVisibility(View.VISIBLE);
            if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work) {
                mTvSubmit.setText("提交");
            }
        } else {
            mTvSubmit.setVisibility(View.GONE);
        }

        if (mTotalBean.selfDefineBean.selfHasStop) {
            mTvPause.setVisibility(View.VISIBLE);
            addAppForegroundListener();
        } else {
            mTvPause.setVisibility(View.GONE);
        }
        if (mTotalBean.selfDefineBean.selfHasSave) {
            mTvSave.setVisibility(View.VISIBLE);
        } else {
            mTvSave.setVisibility(View.GONE);
        }
        boolean mustToExam;
        // mustToExam decides whether the server time overrides the saved seconds; only restores
        // ask for it.
        if (!reset) {
            mTotalBean.self_start_time = System.currentTimeMillis();
            mustToExam = false;
        } else {
            long temCurrentDuration = mTotalBean.selfDefineBean.temCurrentDuration;
            mustToExam = true;
        }

        boolean isToExam = false;
        // The time source is chosen in this order: saved remaining seconds, no timer for the
        // teacher modes, examlong_time in seconds for cs_model_exam, then examlength in minutes.
        // For example examlength 90 gives mSecond 5400.
        if (mTotalBean.self_remain_second > 0) {
            mSecond = mTotalBean.self_remain_second;
            isToExam = true;
        } else if (isBookWorkTeacherAction()) {
            mTvTime.setVisibility(View.VISIBLE);
        } else if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam && mTotalBean.examlong_time > 0) {
            mSecond = mTotalBean.examlong_time;
            isToExam = true;
        } else if (mTotalBean.examlength > 0) {
            mSecond = mTotalBean.examlength * 60;
            isToExam = true;
        } else {
            mTvTime.setVisibility(View.GONE);
        }

        if (isToExam) {
            boolean examTimer = false;
            // On a restore the saved time is shown first. If a timer type exists, the server
            // answer replaces it and setTime runs from that callback, so the local start is
            // skipped.
            if (mustToExam) {
                mTvTime.setText(DataUtils.secToTime2(mSecond));
                examTimer = getExamTimer(mSecond);
            }
            if (!examTimer) {
                setTime();
            }
        }


        // Flattens the paper into pages. A type with a subtitle adds itself as a header page (not
        // on one-homework papers), followed by one page per question, and pointIndexs records each
        // header page. Types A (subtitled, two questions) and B (no subtitle, one question) give
        // pages A, A1, A2, B1, with pointIndexs [0] and fileIndex 3 if topic_id matches B1.
        List<Object> dataList = new ArrayList<>();
        List<Integer> pointIndexs = new ArrayList<>();
        int currentIndex = -1;
        int fileIndex = -1;
        for (int j = 0; j < mTotalBean.topic_list.size(); j++) {
            BQQuestionTypeBean bq = mTotalBean.topic_list.get(j);
            if (!TextUtils.isEmpty(bq.getSubtitle()) && !mTotalBean.selfDefineBean.isOneHomeWork) {
                pointIndexs.add(dataList.size());
                dataList.add(bq);
                currentIndex++;
            }
            if (bq.list != null && bq.list.size() > 0) {
                for (int i = 0; i < bq.list.size(); i++) {
                    currentIndex++;
                    BQQuestionTypeBean.BQQuestionBean bean = bq.list.get(i);
                    if (!TextUtils.isEmpty(mTotalBean.topic_id) && mTotalBean.topic_id.equals("" + bean.topic_id)) {
                        fileIndex = currentIndex;
                    }
                    // Each question keeps its type id, which saveAProblem uses as part of the
                    // cache key.
                    bean.self_list_type_id = bq.type_id;
                    dataList.add(bean);
                }
            }
        }
        // The usable height is the screen height minus 122, split 35 percent for the answer area
        // and 65 percent for the question area; 1000 gives 878, split into 307 and 570.
        int contentHeight = DensityUtil.getScreenHeight(this) - 122;
        int answerHeight = contentHeight * 35 / 100;
        int questionHeight = contentHeight * 65 / 100;

        mAdapter = new BQTestPointExamViewPagerAdapter(this, this, mTotalBean.selfDefineBean, dataList, pointIndexs, BQTestPointExamActivity.this, answerHeight, questionHeight, mFLVideo, this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Audio stops and the page being left is saved before mCurrentPos moves, since
                // saveAProblem reads it. This save caches locally and reaches the server only when
                // no cache is configured.
                pause();
                saveAProblem(false, true, false, false);
                mCurrentPos = position;
                // Header pages hide the bottom buttons; question pages first refresh the answer
                // button to that page's show or hide state.
                if (dataList.get(position) instanceof BQQTyepBaseBean) {
                    setButtonView(View.GONE);
                } else {
                    updateAnswerState();
                    setButtonView(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first page gets no onPageSelected call, so it is set up here; the answer button is
        // refreshed after 200 ms.
        if (dataList.get(0) instanceof BQQTyepBaseBean) {
            setButtonView(View.GONE);
        } else {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    updateAnswerState();
                }
            }, 200);
            setButtonView(View.VISIBLE);
        }

        //这里index为0的时候不能走跳转
        if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam && fileIndex > 0) {
            mViewPager.setCurrentItem(fileIndex);
        } else if (mTotalBean.selfDefineBean.position >= 0) {
            // Otherwise a saved index and type position move the pager, as skipIndex describes.
            skipIndex(mTotalBean.selfDefineBean.index, mTotalBean.selfDefineBean.position);
        }
        if (mTotalBean.selfDefineBean.selfHasAdvert) {
            getQuestionAdvert();
        }


        FirstTipDailog.questionMakeFirstTip(this);
        // A paper flagged needInit is reported to the server once as started, and the flag is
        // cleared in the bean, which is the one saved for restores.
        if (mTotalBean != null && mTotalBean.needInit) {
            CSExamRequest.submitPaper(mTotalBean, true, getUsedSeconds(), 0, null);
            mTotalBean.needInit = false;
        }
        // One-homework papers show the homework name in the time slot and hide the calculator; the
        // back text button appears unless this is a report.
        if (mTotalBean.selfDefineBean.isOneHomeWork) {
            mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTvTime.setTextColor(getResources().getColor(R.color.title_one));
            mTvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvTime.setText(mTotalBean.selfDefineBean.homeworkName);
            mTvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            mTvTime.setVisibility(View.VISIBLE);
            mImgCounter.setVisibility(View.GONE);
            if (!mTotalBean.selfDefineBean.isReport) {
                mTvRight.setVisibility(View.VISIBLE);
            }
        } else {
            mTvRight.setVisibility(View.GONE);
        }
        // Teacher selection and look modes show the source name in bold in place of a time.
        if (isBookWorkTeacherAction()) {
            mTvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            mTvTime.getPaint().setFakeBoldText(true);
            mTvTime.setText(mTotalBean.selfDefineBean.sourse);
            mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mImgCounter.setVisibility(View.GONE);
        }
        // Correction mode shows the source name and the bar with the correct-all and sheet
        // buttons.
        if (mTotalBean.selfDefineBean.selfIsCorrect) {
            mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTvTime.setTextColor(getResources().getColor(R.color.title_one));
            mTvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvTime.setText(mTotalBean.selfDefineBean.sourse);
            mTvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            mTvTime.setVisibility(View.VISIBLE);
            mImgCounter.setVisibility(View.GONE);
            mClCorrectBottom.setVisibility(View.VISIBLE);
        }

    }

    private void addAppForegroundListener() {

    }

    /**
     * In teacher modes the toggled view changes: book_work_look toggles the choose-sheet button,
     * selection mode toggles the select bar, and the divider is hidden in both.
     */
    private void setButtonView(int visivility) {
        View view = mLlBottom;
        if (isBookWorkTeacherAction()) {
            view = mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_look ? mTvChooseSheet : mLlBookWorkSelect;
            mViewBottomLine.setVisibility(View.GONE);
        }
        view.setVisibility(visivility);
    }

    private boolean isBookWorkTeacherAction() {
        return mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_select_question
                || mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_look;
    }

    /**
     * Handles every toolbar and bottom bar button bound through ButterKnife.
     */
    @OnClick({R.id.imgBack, R.id.imgCounter, R.id.imgClose, R.id.imgAdvert, R.id.tvSheet, R.id.tvSubmit, R.id.tvSave,
            R.id.tvPause, R.id.tvRight, R.id.tvAnswer, R.id.tvSelectSheet, R.id.llPublish, R.id.tvSelectAll, R.id.tvChooseSheet,
            R.id.tvCorrectSheet,R.id.tvCorrectAll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSelectAll:
                seleteAllQuestion();
                break;
            case R.id.tvChooseSheet:
            case R.id.tvSelectSheet:
                // uselong carries seconds used, taken from getUsedSeconds, to the sheet.
                mTotalBean.uselong = getUsedSeconds();
                QuestionOptionUtil.skipToSheetForResult(this, QuestionSelectSheetActivity.class
                        , mTotalBean, getCurrentTopicId(), REQUEST_CODE_INDEX);
                break;
            case R.id.tvCorrectSheet:
            case R.id.tvSheet:
                // The flag stops onPause from saving a second time, since the current page is
                // saved just below before the sheet opens.
                mIsSkipToSheet = true;
                mTotalBean.uselong = getUsedSeconds();
                saveAProblem(false, true, false, false);
                QuestionOptionUtil.skipToSheetForResult(this, BQAnswerSheetActivity.class, mTotalBean, REQUEST_CODE_INDEX);
                break;
            case R.id.imgAdvert:
                openAdvert();
                break;
            case R.id.imgClose:
                mClAdv.setVisibility(View.GONE);
                break;
            case R.id.imgBack:
                backLast();
                break;
            case R.id.imgCounter:
                QuestionOptionUtil.skipCalcul(this);
                break;

            case R.id.tvSubmit:
                submitPaperTip();
                break;

            case R.id.tvPause:
                examPause();
                break;
            case R.id.tvSave:
                // Explicit save: the page is cached and sent to the server, and the loader ends
                // with a saved message or the error.
                saveAProblem(true, true, false,  true);
                break;
            case R.id.tvAnswer:
                // Toggles the analysis on the current page, then recolours the answer button to
                // match.
                mAdapter.showOrHideAnly(mCurrentPos);
                updateAnswerState();
                break;
            case R.id.tvRight:
                backLast();
                break;
            case R.id.llPublish:
                questionPublish();
                break;
            case R.id.tvCorrectAll:
                correctAll();
                break;
        }
    }

    /**
     * Marks all of this student's homework answers as reviewed in one request, then closes the
     * exam screens one second after success so the message can be read.
     */
    private void correctAll() {
        showLoading();
        WorkReadOverRequest.handTopicAll(mTotalBean.selfDefineBean.selfWordMap.get("student_partnercode"), mTotalBean.selfDefineBean.selfWordMap.get("hw_id"), mTotalBean.selfDefineBean.selfWordMap.get("paper_id"), new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("全部批阅成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        finishActivity();
                    }
                }, 1000);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }

    /**
     * Returns null on a header page, so the selection sheet opens without a current topic.
     */
    private String getCurrentTopicId() {
        Object object = mAdapter.getItem(mCurrentPos);
        if (object instanceof BQQTyepBaseBean) {
            return null;
        } else {
            return "" + ((BQQuestionTypeBean.BQQuestionBean) object).topic_id;
        }
    }

    /**
     * Gathers the ids of all questions ticked in teacher selection mode and opens homework
     * creation with them; when none is ticked it shows a prompt instead.
     */
    private void questionPublish() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Object object = mAdapter.getItem(i);
            if (object instanceof BQQTyepBaseBean) {
                continue;
            }
            BQQuestionTypeBean.BQQuestionBean subBean = (BQQuestionTypeBean.BQQuestionBean) object;
            if (subBean.book_work_select) {
                sb.append(subBean.topic_id + ",");
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            toastMsg("请选择题目");
        } else {
            String ids = sb.substring(0, sb.length());
            AssignWorkActivity.skipToCurrent(this, this, null, 3, "创建作业", null, mTotalBean.selfDefineBean.selfWordMap.get("book_id"), mTotalBean.selfDefineBean.selfWordMap.get("hw_id"), mTotalBean.selfDefineBean.selfWordMap.get("hwsub_id"), ids, null, null, EditWorkEnum.createWork, null);
        }
    }

    /**
     * Select all toggles: when every question is already ticked it clears them all, otherwise it
     * ticks them all. With ten questions all ticked, all become unticked and the count text shows
     * 0.
     */
    private void seleteAllQuestion() {
        boolean selected = getChooseQuestionNum() == getQuestionNum() ? false : true;
        int num = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Object object = mAdapter.getItem(i);
            if (object instanceof BQQTyepBaseBean) {
                continue;
            }
            BQQuestionTypeBean.BQQuestionBean subBean = (BQQuestionTypeBean.BQQuestionBean) object;
            subBean.book_work_select = selected;
            if (selected) {
                num++;
            }
        }
        mTvChooseNum.setText("已选" + num + "题");
        // Tells the adapter to refresh the ticks shown on the current page.
        mAdapter.setQuestionSelect(mCurrentPos);
        setSelectState();
    }

    /**
     * The button label follows the counts: cancel-all when all questions are ticked, select-all
     * otherwise.
     */
    private void setSelectState() {
        String text = getChooseQuestionNum() == getQuestionNum() ? "取消全选" : "全选";
        mTvSelectAll.setText(text);
    }

    /**
     * Counts ticked questions and skips header pages.
     */
    private int getChooseQuestionNum() {
        int num = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Object object = mAdapter.getItem(i);
            if (object instanceof BQQTyepBaseBean) {
                continue;
            }
            BQQuestionTypeBean.BQQuestionBean subBean = (BQQuestionTypeBean.BQQuestionBean) object;
            if (subBean.book_work_select) {
                num++;
            }
        }
        return num;
    }


    /**
     * Counts question pages only, skipping header pages.
     */
    private int getQuestionNum() {
        int num = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Object object = mAdapter.getItem(i);
            if (object instanceof BQQTyepBaseBean) {
                continue;
            }
            BQQuestionTypeBean.BQQuestionBean subBean = (BQQuestionTypeBean.BQQuestionBean) object;
                num++;
        }
        return num;
    }

    /**
     * Pausing needs the network because the save must reach the server first; examPauseSuccess
     * runs only from that save's success callback.
     */
    private void examPause() {
        if (!com.zaldatra.wskj.util.NetWorkStatusUtil.isNetworkAvailable(BQTestPointExamActivity.this)) {
            toast("网络连接失败，请检查网络");
            return;
        }
        saveAProblem(true, true, true, true);
    }

    /**
     * Stops the countdown, reports the stop with the seconds used, and offers to continue (reallow
     * saves, restart ticks) or quit (block saves, close).
     */
    private void examPauseSuccess() {
        examPauseTime();
        CSExamRequest.recordStopCounts(mTotalBean.selfDefineBean.selfWordMap, getUsedSeconds());
        CSQuestionDialog.questionContinueDialog(this, mTotalBean.selfDefineBean.paperName, new CSQuestionPauseListener() {
            @Override
            public void continueExam() {
                mIsPauseOrSubmit = false;
                examStartTime();
            }

            @Override
            public void quitExam() {
                mIsPauseOrSubmit = true;
                finishActivity();
            }
        });
    }

    private void examPauseTime() {
        mHandler.removeMessages(HANDLE_WHAT_TIME);
    }

    /**
     * Removing first keeps a single tick queued, and the first tick comes one full second after
     * continuing.
     */
    private void examStartTime() {
        mHandler.removeMessages(HANDLE_WHAT_TIME);
        mHandler.sendEmptyMessageDelayed(HANDLE_WHAT_TIME, HANDLE_TIME_DELAY);
    }

    private void openAdvert() {
        BQSkipUtils.typeSkipNew(this, mAdvert, this);
    }

    /**
     * A getShowOrHide value of 0 means the analysis is hidden and the plain icon is used; any
     * other value selects the highlighted icon and colour.
     */
    private void updateAnswerState() {
        int textColor;
        int drawable;
        if (mAdapter.getShowOrHide(mCurrentPos) == 0) {
            textColor = R.color.title_one;
            drawable = R.mipmap.icon_bq_question_answer;
        } else {
            textColor = R.color.color_dominant_hue;
            drawable = R.mipmap.icon_bq_question_answer_get;
        }
        mTvAnswer.setTextColor(getResources().getColor(textColor));
        Drawable end = getResources().getDrawable(drawable);
        mTvAnswer.setCompoundDrawablesRelativeWithIntrinsicBounds(null, end, null, null);
    }


    /**
     * Decides how leaving works. Papers without submit, other than collect, close at once. Collect
     * mode closes after setting RESULT_OK when the first question's first sub has a status other
     * than 1. cs_model_exam without a stop button gets an exit warning, and other submit papers
     * get a confirm dialog; in both, once cutcounts has reached a non-negative cutmaxcounts, the
     * text warns that leaving submits the paper.
     */
    private void backLast() {
        if (mTotalBean == null || mTotalBean.selfDefineBean == null) {
            finishActivity();
            return;
        }

        if (mTotalBean.selfDefineBean.selfHasSubmit || mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.collect) {

        } else {
            finishActivity();
            return;
        }
        if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.collect) {
            if (mTotalBean.topic_list != null && mTotalBean.topic_list.size() > 0 && mTotalBean.topic_list.get(0) != null && mTotalBean.topic_list.get(0).list != null
                    && mTotalBean.topic_list.get(0).list.size() > 0 && mTotalBean.topic_list.get(0).list.get(0).topic_sub != null
                    && mTotalBean.topic_list.get(0).list.get(0).topic_sub.size() > 0 && mTotalBean.topic_list.get(0).list.get(0).topic_sub.get(0).status != 1) {
                setResult(RESULT_OK);
            }
            finishActivity();
            return;
        }
        if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam) {
            boolean isOver = false;
            if (mTotalBean != null && mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam && mTotalBean != null && mTotalBean.cutmaxcounts > -1 && mTotalBean.cutcounts >= mTotalBean.cutmaxcounts) {
                isOver = true;
            }
            if (!mTotalBean.selfDefineBean.selfHasStop) {
                new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent(isOver ? "退出答题后将自动交卷！" : "注意考试结束时间").setPositive(isOver ? "确认交卷" : "确定退出", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        // appBackgroundReuqest returns true when it has started a forced submit,
                        // and closing is then left to the submit flow; otherwise it has recorded
                        // one more cut, and the screen closes.
                        if (!appBackgroundReuqest()) {
                            finishActivity();
                        }
                    }
                }).setNegative("取消", R.color.color_dominant_hue, null).show(true);
                return;
            }
        }
        boolean isOver = false;
        if (mTotalBean != null && mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam && mTotalBean != null && mTotalBean.cutmaxcounts > -1 && mTotalBean.cutcounts >= mTotalBean.cutmaxcounts) {
            isOver = true;
        }
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent(isOver ? "退出答题后将自动交卷！" : "是否退出答题").setPositive(isOver ? "是否交卷" : "是", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {

                // Non-merged cs exams also report the stop with the seconds used before leaving.
                if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam && !mTotalBean.selfDefineBean.selfIsSchoolMerger) {
                    CSExamRequest.recordStopCounts(mTotalBean.selfDefineBean.selfWordMap, getUsedSeconds());
                }
                if (!appBackgroundReuqest()) {
                    finishActivity();
                }
            }
        }).setNegative("否", R.color.color_dominant_hue, null).show(true);
    }

    /**
     * The back key is consumed here, so the exit dialogs in backLast handle it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the server for the remaining seconds when the paper has a timer type, and returns
     * whether it did. The local tick is cancelled first, and setTime restarts it from either
     * callback, using timer when the request fails. With no selfWordMap or no type it sends
     * nothing and returns false.
     */
    private boolean getExamTimer(final int timer) {
        String exam_id = null;
        String exam_code = null;
        ExamTimerUtils.TimerExamTypeEnum typeEnum = null;
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.selfWordMap != null) {
            exam_id = mTotalBean.selfDefineBean.selfWordMap.get("exam_id");
            exam_code = mTotalBean.selfDefineBean.selfWordMap.get("examcode");
            typeEnum = mTotalBean.selfDefineBean.timerExamTypeEnum;
        }
        if (typeEnum != null) {
            mHandler.removeMessages(HANDLE_WHAT_TIME);
            ExamTimerUtils.getExamTime(this, typeEnum, exam_id, exam_code, new ExamTimerUtils.OnExamTimeResult() {
                @Override
                public void getExamTime(int second) {
                    mSecond = second;
                    setTime();
                }

                @Override
                public void getExamTimeError(String errmsg) {
                    mSecond = timer;
                    setTime();
                }
            });
            return true;
        }
        return false;
    }


    /**
     * Shows mSecond, raises the ten-minute warning once if enabled, and either starts the timeout
     * path at 0 or queues the next tick stamped with the current time. For example mSecond 600
     * with minute10Tip set shows the warning and clears the flag.
     */
    private void setTime() {
        mTvTime.setText(DataUtils.secToTime2(mSecond));
        if (mTotalBean.selfDefineBean.minute10Tip) {
            if (mSecond <= 10 * 60 && mSecond > 0) {
                minute10Show();
            }

        }
        if (mSecond <= 0) {
            mIsTimeOut = true;
            mSchoolExamCount = 3;
            ActivityCollector.removeActivityUntil(BQTestPointExamActivity.class);
            // cs exams submit straight away on timeout; other papers show a dialog whose only
            // button submits.
            if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam) {
                toSubmitPaper();
            } else {
                timeoutSubmitPaperTip();
            }

        } else {
            mHandler.removeMessages(HANDLE_WHAT_TIME);
            Message message = new Message();
            message.obj = System.currentTimeMillis();
            message.what = HANDLE_WHAT_TIME;
            mHandler.sendMessageDelayed(message, HANDLE_TIME_DELAY);
        }
    }


    private void minute10Show() {
        // The flag is cleared before the dialog so the warning appears once; being part of the
        // saved JSON, it also stays off after a restore.
        mTotalBean.selfDefineBean.minute10Tip = false;
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent("离交卷不足10分钟").setPositive("确定", null).show(false);
    }

    private void timeoutSubmitPaperTip() {
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent("时间到,请交卷").setPositive("交卷", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                toSubmitPaper();
            }
        }).show(false);
    }


    /**
     * Opens the picture chooser limited to mMaxNumPic images; the pick comes back to
     * onActivityResult as RC_CHOOSE_PHOTO.
     */
    private void requestPermission() {
        ChoosePictureUtil.choosePicture(this, mMaxNumPic);
    }


    /**
     * Dispatches by request code. Sheet replies move the pager and merge cut counts; ask screens
     * reload asks; the system file chooser and code 6 lead to chooseFilePath; photo picks go to
     * the callback or to upload; code 2 counts as a successful payment; anything else goes to
     * mImagePicker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INDEX && resultCode == RESULT_OK && data != null) {
            skipIndex(data.getStringExtra("index"), data.getIntExtra("typePos", 0));
            // The sheet may also have counted cuts, and updateCutCounts keeps the larger count.
            updateCutCounts(data);
        } else if (requestCode == REQUEST_CODE_INDEX && resultCode == -2 && data != null) {
            updateCutCounts(data);
        } else if (requestCode == REQUEST_CODE_UPDATE_ASK && resultCode == -1) {
            getAskList(mAskTopicId, mBQAskResult);
        } else if (requestCode == CSFileChooseUtil.REQUEST_CODE_CHOOSE_FILE && resultCode == RESULT_OK && data != null) {
            // Each picked file goes on to managerFile, whether one or several were picked.
            if (data.getClipData() != null) {
                int clipCount = data.getClipData().getItemCount();
                for (int i = 0; i < clipCount; i++) {
                    ClipData.Item clipItem = data.getClipData().getItemAt(i);
                    Uri clipUri = clipItem.getUri();
                    managerFile(clipUri);
                }
            } else if (data.getData() != null) {
                Uri uri = data.getData();
                managerFile(uri);
            }


        } else if (requestCode == 6 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("path");
            chooseFilePath(path);
        } else if (requestCode == ChoosePictureUtil.RC_CHOOSE_PHOTO && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathlist = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // Photo picks follow mNeedLoad: local paths go to the waiting callback, or they are
            // uploaded first.
            if (!mNeedLoad) {
                if (mBQTakePictureResult != null) {
                    mBQTakePictureResult.getResult(pathlist);
                }
            } else {
                uploadImage(pathlist, null);
            }
        } else if (requestCode == 2) {
            payResult(10001);
        } else if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only raises the local count, so the count never goes backwards; a missing extra reads as -1
     * and, like any smaller value, is ignored.
     */
    private void updateCutCounts(Intent data) {
        int cutCounts = data.getIntExtra("KEY_CUT_COUNT", -1);
        if (mTotalBean != null && cutCounts > mTotalBean.cutcounts) {
            mTotalBean.cutcounts = cutCounts;
        }
    }

    /**
     * A file: URI gives its path directly. Above KitKat a resolver utility maps content URIs to a
     * path; older versions use the real-path query.
     */
    private void managerFile(Uri uri) {

        String uristr;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            uristr = uri.getPath();
            chooseFilePath(uristr);
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            uristr = com.zaldatra.wskj.cloud_school.util.CSFileChooseUtil.getPath(this, uri);
            chooseFilePath(uristr);
            return;
        }
        uristr = com.zaldatra.wskj.cloud_school.util.CSFileChooseUtil.getRealPathFromURI(this, uri);
        chooseFilePath(uristr);
    }

    /**
     * Rejects empty paths, missing files and files over 50 MB (52,428,800 bytes). A waiting
     * picture callback sends the file as an image list for merged school papers, or as a single
     * path otherwise; without one, one-homework papers upload it as an image with a path and
     * others use uploadFile.
     */
    private void chooseFilePath(String uristr) {
        if (TextUtils.isEmpty(uristr)) {
            ToastUtil.showLong(BQTestPointExamActivity.this, "获取文件失败");
            return;
        }
        File file = new File(uristr);
        if (file.exists()) {
            if (file.length() > 1024 * 1024 * 50) {
                toast("文件大小超出最大限制50M");
                return;
            }
        } else {
            toast("本地文件不存在");
            return;
        }
        if (mBQTakePictureResult != null) {
            if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {
                List<String> selectedImages = new ArrayList<>();
                selectedImages.add(uristr);
                uploadImage(selectedImages, null);
            } else {
                uploadImage(null, uristr);
            }

        } else {
            if (mTotalBean.selfDefineBean.isOneHomeWork) {
                uploadImage(null, uristr);
            } else {
                uploadFile(file, uristr);
            }
        }
    }

    /**
     * Three routes: merged school papers with an upload URL use liankaoUploadFile, those without
     * one go through OssUploadFileUtils, and all others use CSUploadFileRequest, whose first two
     * entries are passed to mFileChooseResult as URL and name.
     */
    private void uploadFile(File file, String uristr) {
        showLoading();
        OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener<List<String>>() {
            @Override
            public void result(List<String> s) {
                dismissLoading(null);
                if (mFileChooseResult != null) {
                    mFileChooseResult.chooseFile(s.get(0), s.get(1));
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        };
        if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {
            if (!TextUtils.isEmpty(mTotalBean.selfDefineBean.uploadFileUrl)) {
                liankaoUploadFile(uristr);
            } else {
                OssUploadFileUtils.uploadTopicFile(BQTestPointExamActivity.this, mTotalBean.selfDefineBean.functionTypeEnum, mTotalBean.selfDefineBean.selfWordMap, "" + mFileTopicId, "" + mFileSubId, uristr, new OssUploadFileUtils.OnOssUploadFileListener() {
                    @Override
                    public void showLoading() {
                        BQTestPointExamActivity.this.showLoading();
                    }

                    @Override
                    public void dismissLoading() {
                        BQTestPointExamActivity.this.dismissLoading(null);
                    }

                    @Override
                    public void error(String errMsg) {
                        toast(errMsg);
                    }

                    @Override
                    public void uploadProgress(PutObjectRequest request, long currentSize, long totalSize) {

                    }

                    @Override
                    public void success(String localFilePath, String url) {
                        if (mFileChooseResult != null) {
                            mFileChooseResult.chooseFile(url, localFilePath);
                        }
                    }
                });
            }
        } else {
            CSUploadFileRequest.uploadFile(file, uristr, mTotalBean.selfDefineBean.selfWordMap.get("partner_id"), mTotalBean.selfDefineBean.selfWordMap.get("exam_id"), "" + mFileTopicId, "" + mFileSubId, onHttpServiceListener);
        }
    }

    /**
     * 跳转到指定题目位置
     *
     * @param index   题号，带小题时格式为“题号-小题号”
     * @param typePos 所在题型的位置
     */
    private void skipIndex(String index, int typePos) {
        int typeNum = 0;

        // typeNum counts the header pages at or before typePos, since each such header takes one
        // page ahead of the questions. With both types subtitled and typePos 1 it is 2, so index
        // "3" lands on page 3 - 1 + 2 = 4.
        for (int i = 0; i <= typePos; i++) {
            if (!TextUtils.isEmpty(mTotalBean.topic_list.get(i).getSubtitle())) {
                typeNum++;
            }
        }
        // typeNum is counted before this check, so typePos must be a valid type position even when
        // index is empty.
        if (TextUtils.isEmpty(index)) {
            return;
        }
        // For "2-3", group 1 plus typeNum selects the page, and 200 ms later the adapter shows the
        // sub-question at index 2 on that page.
        if (index.contains("-")) {
            String[] indexParts = index.split("-");
            final int group = DataConversionUtil.parseInteger(indexParts[0]) - 1;
            mViewPager.setCurrentItem(group + typeNum);
            final int finalTypeNum = typeNum;
            final String[] finalIndexParts = indexParts;
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setMultipleIndex(group + finalTypeNum, DataConversionUtil.parseInteger(finalIndexParts[1]) - 1, true);
                }
            }, 200);
        } else {
            mViewPager.setCurrentItem(DataConversionUtil.parseInteger(index) - 1 + typeNum);
        }
    }

    /**
     * Kept in a field so that a later grant can dismiss the settings dialog.
     */
    AlertDialog permissionDialog;

    /**
     * Explains the camera need and asks again; the answer arrives in onRequestPermissionsResult.
     */
    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(BQTestPointExamActivity.this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(BQTestPointExamActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ToastUtil.showToast(BQTestPointExamActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000);
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * True below API 23, where permissions are granted at install; otherwise true only when the
     * camera permission is granted.
     */
    private boolean quanxian() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED)
                return false;
            return true;
        }
    }

    /**
     * Shown after a refusal. Before leaving for system settings it sets the shared special-state
     * flag, which onCreate resets.
     */
    private void showDialogTipUserGoToAppSettting() {
        permissionDialog = new AlertDialog.Builder(BQTestPointExamActivity.this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(this) + "使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppBackgroundHelper.mIsSpecialExamState = true;
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        permissionDialog.dismiss();
                    }
                })
                .setCancelable(false).show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal leads to the settings dialog, and a grant continues straight to the picture
        // chooser.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
            // Checks the current permission state rather than reading grantResults.
            boolean granted = ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                showDialogTipUserGoToAppSettting();
            } else {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                ChoosePictureUtil.choosePicture(BQTestPointExamActivity.this, mMaxNumPic);
            }
        }
    }


    /**
     * Image picker callback for one URI: it resolves a file path and, following mNeedLoad, passes
     * the path on as is or uploads it first.
     */
    @Override
    public void onSelectImage(Uri uri) {
        if (uri != null) {
            String path = MultiImageChooseUtils.getPathByUri4kitkat(this, uri);
            List<String> selectedImages = new ArrayList<>();
            selectedImages.add(path);
            if (!mNeedLoad) {
                if (mBQTakePictureResult != null) {
                    mBQTakePictureResult.getResult(selectedImages);
                }

            } else {
                uploadImage(selectedImages, null);
            }
        }
    }

    /**
     * The adapter's file listener is removed before the super call. Afterwards queued ticks and
     * submits are cleared so no countdown runs on a closed screen, the player is released and the
     * secure flag cleared.
     */
    @Override
    protected void onDestroy() {
        BQTestPointExamViewPagerAdapter adapter = null;
        if (mAdapter != null) {
            adapter = mAdapter;
            adapter.removeFileListener();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAliPlayer != null) {
            mAliPlayer.release();
            mAliPlayer = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Stores where the pick should go and under which topic and sub id it uploads, then opens the
     * chooser.
     */
    @Override
    public void takePicture(BQTakePictureResult result, boolean needLoad, int maxNum, int topicId, int sub_id) {
        mBQTakePictureResult = result;
        mNeedLoad = needLoad;
        mMaxNumPic = maxNum;
        mFileTopicId = topicId;
        mFileSubId = sub_id;
        requestPermission();
    }

    @Override
    public void deleteFile() {

    }

    @Override
    public void muitipleScroll() {
        updateAnswerState();
    }

    /**
     * Free clips (isfree 1) play only between spoint and epoint; others fetch purchase options.
     * Start 30 and end 90 give the dialog 30 and 60; a negative start becomes 0, and an end not
     * after the start is passed as -1.
     */
    @Override
    public void playVideo(String url, BQQuestionTypeBean.BQVideoBean bean, int topic_id, int sub_id, BQTestPointExamQuestionAdapter.BQVideoResult result) {
        mBQVideoResult = result;
        mTopic_id = topic_id;
        mSub_id = sub_id;
        if (bean.isfree == 1) {
            String title = "不在本考点视频播放范围内";
            String finishTitle = "本考点视频播放已结束";
            long spoint = QuestionOptionUtil.getPlaySecond(bean.spoint);
            long epoint = QuestionOptionUtil.getPlaySecond(bean.epoint);
            if (spoint < 0) {
                spoint = 0;
            }
            if (spoint >= epoint) {
                epoint = -1;
            } else {
                epoint -= spoint;
            }
            mVideoDialogUtil = new VideoDialogUtil(this, this, bean.avid, null, url, spoint, epoint, title, finishTitle, false);
            mVideoDialogUtil.show();
        } else {
            // ids joins the topic and sub id with an underscore, so topic 12, sub 3 gives 12_3.
            shopShow(bean.code, topic_id + "_" + sub_id);
        }
    }

    @Override
    public void playVideo(String avid, String url) {
        mVideoDialogUtil = new VideoDialogUtil(this, this, avid, null, url);
        mVideoDialogUtil.show();
    }

    /**
     * Empty question text is refused with a prompt before any request; the callback is kept for
     * the success message.
     */
    @Override
    public void submitAsk(BQQuestionTypeBean.BQTopicSubBean subBean, String question, List<String> imagesPath, BQTestPointExamQuestionAdapter.BQAskSubmitResult result) {
        if (TextUtils.isEmpty(question)) {
            toast("请详细描述你遇到的问题");
            return;
        }
        mResult = result;
        veSubmitAsk(subBean, question, imagesPath, "正在提交");
    }

    /**
     * Writes topic_id, sub_id and info into selfWordMap itself rather than a copy, so these keys
     * remain in that map afterwards.
     */
    private void veSubmitAsk(BQQuestionTypeBean.BQTopicSubBean subBean, String question, List<String> imagesPath, String showDialogTip) {
        showLoading(showDialogTip);
        Map<String, String> map = mTotalBean.selfDefineBean.selfWordMap;
        map.put("topic_id", "" + subBean.topic_id);
        map.put("sub_id", "" + subBean.sub_id);
        map.put("info", question);
        HttpServiceUtil.getDataReturnResult(map, imagesPath, "https://app.example", "/addAppTopicAsk", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // Results are posted to the UI thread before dialogs and toasts are touched.
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(null);
                        ToastUtil.showToast(BQTestPointExamActivity.this, "您的提问已提交成功！", R.mipmap.icon_bq_submit_success, 2000);
                        if (mResult != null) {
                            mResult.success();
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This one message only closes the loader without a toast; any other error
                        // is toasted.
                        if ("暂未开通提问服务!".equals(error)) {
                            dismissLoading(null);
                        } else {
                            dismissLoading(error);
                        }
                    }
                });

            }

            @Override
            public void notNet(String noNetTip) {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(noNetTip);
                    }
                });

            }

            @Override
            public void code(int code) {
                super.code(code);
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 2 opens the exam service purchase prompt for this class and kind.
                        if (code == 2) {
                            ExamUtils.toBuyExamServiseTip(BQTestPointExamActivity.this, null, BQTestPointExamActivity.this, 37, mTotalBean.selfDefineBean.selfWordMap.get("class_id"), mTotalBean.selfDefineBean.selfWordMap.get("kind_id"), TextualShoppingCenterActivity.ShopLabel.exam, mTotalBean.selfDefineBean.from);
                        }
                    }
                });
            }
        });
    }


    /**
     * Chooses the id and content type for the error report by mode: book modes send book_id as
     * type 4, cloud_course sends mc_id as type 18, and all others send course_id as type 10.
     */
    @Override
    public void feedbackError(BQQuestionTypeBean.BQTopicSubBean subBean) {
        String course_id;
        String type;
        if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_exercise || mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_select_question || mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_look || mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work) {
            course_id = mTotalBean.selfDefineBean.selfWordMap.get("book_id");
            type = "4";
        } else if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cloud_course) {
            course_id = mTotalBean.selfDefineBean.selfWordMap.get("mc_id");
            type = "18";
        } else {
            course_id = mTotalBean.selfDefineBean.selfWordMap.get("course_id");
            type = "10";
        }
        skip(new String[]{"id", "content_id", "topic_id"}, new Serializable[]{course_id, type, subBean.topic_id}, BQQuestionErrorReportActivity.class, false);
    }

    /**
     * status 1 means the question is already collected, so removing it asks first; adding goes
     * straight through.
     */
    @Override
    public void questionCollect(final int topic_id, final int status, BQTestPointExamQuestionAdapter.BQAskSubmitResult result) {
        if (status == 1) {
            new DialogFactory.TipDialogBuilder(this).message("是否取消收藏？").message1TxtColorRes(R.color.color_dialog_message).negativeButtonTxtColor(R.color.color_dominant_hue).negativeButton("否", null)
                    .positiveButtonTxtColor(R.color.color_dominant_hue).positiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    collect(topic_id, status, result);
                }
            }).build().create(true).show();
        } else {
            collect(topic_id, status, result);
        }

    }

    @Override
    public void lookNotes(BQQuestionTypeBean.BQTopicSubBean subBean) {
        EditNotesActivity.skipToCurrent(this, null, this, -1, mTotalBean.selfDefineBean.selfWordMap.get("kind_id"), mTotalBean.selfDefineBean.selfWordMap.get("course_id"), null, null, NotesFragment.FROM.exam, null, "" + subBean.topic_id, null);
    }

    /**
     * Every outcome closes the loader and, when a callback is given, tells it which outcome
     * occurred.
     */
    @Override
    public void getVideoList(int topic_id, int sub_id, BQTestPointExamQuestionAdapter.BQVideoResult result) {
        showLoading();
        BQQuestionShopRequest.getTopicVideo(mTotalBean.selfDefineBean.selfWordMap, topic_id, sub_id, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                if (result != null) {
                    result.videoResult((BQVideoTotalBean) o);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                if (result != null) {
                    result.error();
                }
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
                if (result != null) {
                    result.noNet();
                }
            }
        });
    }

    /**
     * Loads the first page of four asks for the topic; result is called without a null check, so
     * callers must pass one.
     */
    @Override
    public void getAskList(int id, BQTestPointExamQuestionAdapter.BQAskResult result) {
        showLoading();
        BQAskRequest.getAskByTopic(mTotalBean.selfDefineBean.selfWordMap, 1, 4, id, new OnHttpServiceListener<BQAskTotalBean>() {
            @Override
            public void result(BQAskTotalBean bean) {
                dismissLoading(null);
                result.askResult(bean);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                result.error();
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
                result.noNet();
            }
        });
    }

    /**
     * Both ask screens remember the topic and callback so the list reloads when the opened screen
     * returns -1.
     */
    @Override
    public void lookAskDetail(int topic_id, BQAskTotalBean.BQAskBean bean, BQTestPointExamQuestionAdapter.BQAskResult result) {
        mAskTopicId = topic_id;
        mBQAskResult = result;
        skipForResult(new String[]{"bean", "self"}, new Serializable[]{bean, mTotalBean.selfDefineBean}, BQAskDetailActivity.class, REQUEST_CODE_UPDATE_ASK);
    }

    @Override
    public void lookMoreAsk(int id, BQTestPointExamQuestionAdapter.BQAskResult result) {
        mAskTopicId = id;
        mBQAskResult = result;
        skipForResult(new String[]{"topic_id", "self"}, new Serializable[]{id, mTotalBean.selfDefineBean}, BQQUestionAskListActivity.class, REQUEST_CODE_UPDATE_ASK);
    }

    /**
     * Files picked here are uploaded (mNeedLoad) and delivered to the picture callback, at most
     * maxNum of them.
     */
    @Override
    public void chooseAllFile(int topic_id, int sub_id, int maxNum, BQTakePictureResult result) {
        mFileTopicId = topic_id;
        mFileSubId = sub_id;
        mNeedLoad = true;
        mBQTakePictureResult = result;
        int size = maxNum;
        CSFileChooseUtil.openSystemFile(this, false, size);

    }

    /**
     * Single-file pick: clearing mBQTakePictureResult makes chooseFilePath use the file-upload
     * route that reports to mFileChooseResult.
     */
    @Override
    public void chooseFile(int topic_id, int sub_id, BQTestPointExamQuestionAdapter.BQChooseFileResult result) {
        mFileTopicId = topic_id;
        mFileSubId = sub_id;
        mBQTakePictureResult = null;
        mFileChooseResult = result;
        mChooseFile = true;
        CSFileChooseUtil.openSystemFile(this, false, 0);
    }

    @Override
    public void submitQuestion() {
        submitPaperTip();
    }

    /**
     * Recounts from the beans rather than trusting isChecked, so the count text matches the data.
     */
    @Override
    public void chooseQustionChange(boolean isChecked) {
        mTvChooseNum.setText("已选" + getChooseQuestionNum() + "题");
        setSelectState();
    }

    /**
     * status 0 means add and any other value means remove; the success toast text follows from it.
     */
    private void collect(int topic_id, final int status, BQTestPointExamQuestionAdapter.BQAskSubmitResult result) {
        mResult = result;
        showLoading();
        BQCollectRequest.questionCollect(mTotalBean.selfDefineBean.selfWordMap.get("kind_id"), mTotalBean.selfDefineBean.selfWordMap.get("course_id"),
                topic_id, status, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        dismissLoading(null);
                        String content = status == 0 ? "收藏成功" : "取消收藏成功";
                        ToastUtil.snakeBarLongToast(BQTestPointExamActivity.this, content);
                        mResult.success();
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading(error);
                    }

                    @Override
                    public void notNet(String noNetTip) {
                        dismissLoading(noNetTip);
                    }
                });
    }

    /**
     * Merged school papers use the liankao or OSSUploadManager routes. Others upload with a type
     * and ids picked by mode: 4 for school_course and cs exams, 3 for cloud_course, 2 for
     * book_exercise, 1 otherwise; a non-empty path is sent as selfFilePath.
     */
    private void uploadImage(List<String> selectedImages, String path) {
        if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {
            if (!TextUtils.isEmpty(mTotalBean.selfDefineBean.uploadFileUrl)) {
                liankaoUploadFiles(selectedImages);
            } else {
                schoolMergerUploadImage(selectedImages);
            }

            return;
        }
        showLoading();
        Map<String, String> wordMap = new HashMap<>();
        int type = 1;
        if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.school_course
                || mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam) {
            type = 4;
            wordMap.put("school_id", mTotalBean.selfDefineBean.selfWordMap.get("partner_id"));
            wordMap.put("course_id", mTotalBean.selfDefineBean.selfWordMap.get("course_id"));
            wordMap.put("paper_id", mTotalBean.selfDefineBean.selfWordMap.get("paper_id"));
            wordMap.put("exam_id", mTotalBean.selfDefineBean.selfWordMap.get("exam_id"));
        } else if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cloud_course) {
            type = 3;
            wordMap.put("course_id", mTotalBean.selfDefineBean.selfWordMap.get("course_id"));
            wordMap.put("paper_id", mTotalBean.selfDefineBean.selfWordMap.get("paper_id"));
        } else if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_exercise) {
            type = 2;
            wordMap.put("book_id", mTotalBean.selfDefineBean.selfWordMap.get("book_id"));
        } else {
            wordMap.put("kind_id", mTotalBean.selfDefineBean.selfWordMap.get("kind_id"));
            wordMap.put("paper_id", mTotalBean.selfDefineBean.selfWordMap.get("paper_id"));
        }
        wordMap.put("type", "" + type);
        if (!TextUtils.isEmpty(path)) {
            wordMap.put("selfFilePath", path);
        }
        BQQuestionAskRequest.uploadFile(wordMap, selectedImages, "/onUploadFile", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                List<String> imgs = (List<String>) o;
                // An empty result ends silently after the loader closes.
                if (imgs == null || imgs.size() <= 0) {
                    return;
                }
                // One-homework uploads report the first URL with the local file name, falling back
                // to the URL when the name is empty; others hand the whole list to the picture
                // callback.
                if (mTotalBean.selfDefineBean.isOneHomeWork) {
                    if (mFileChooseResult != null) {
                        String name = new File(path).getName();
                        if (TextUtils.isEmpty(name)) {
                            name = imgs.get(0);
                        }
                        mFileChooseResult.chooseFile(imgs.get(0), name);
                    }
                } else {
                    if (mBQTakePictureResult != null) {
                        mBQTakePictureResult.getResult(imgs);
                    }
                }

            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }

    /**
     * Copies selfWordMap so the topic and sub ids do not end up in it; the first returned path
     * serves as both URL and name.
     */
    private void liankaoUploadFile(String uristr) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.putAll(mTotalBean.selfDefineBean.selfWordMap);
        map.put("topic_id", String.valueOf(mFileTopicId));
        map.put("sub_id", String.valueOf(mFileSubId));
        List<String> imagePaths = new ArrayList<>();
        imagePaths.add(uristr);
        LiankaoExamRequest.uploadFiles(map, imagePaths, mTotalBean.selfDefineBean.uploadFileUrl, new OnHttpServiceListener<LiankaoUploadFileResultBean>() {
            @Override
            public void result(LiankaoUploadFileResultBean bean) {
                dismissLoading(null);
                if (bean != null && bean.file_paths != null && bean.file_paths.size() > 0) {
                    if (mFileChooseResult != null) {
                        String path = bean.file_paths.get(0);
                        mFileChooseResult.chooseFile(path, path);
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }

    /**
     * Same copy-and-extend map as the single-file route, but the whole returned path list goes to
     * the picture callback.
     */
    private void liankaoUploadFiles(List<String> imagePaths) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.putAll(mTotalBean.selfDefineBean.selfWordMap);
        map.put("topic_id", String.valueOf(mFileTopicId));
        map.put("sub_id", String.valueOf(mFileSubId));
        LiankaoExamRequest.uploadFiles(map, imagePaths, mTotalBean.selfDefineBean.uploadFileUrl, new OnHttpServiceListener<LiankaoUploadFileResultBean>() {
            @Override
            public void result(LiankaoUploadFileResultBean bean) {
                dismissLoading(null);
                if (bean != null && bean.file_paths != null) {
                    if (mBQTakePictureResult != null) {
                        mBQTakePictureResult.getResult(bean.file_paths);
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }

    /**
     * Loader and errors come from the manager's callbacks; a one-homework paper receives nothing
     * from this route on success.
     */
    private void schoolMergerUploadImage(List<String> selectedImages) {
        OSSUploadManager uploadManager = new OSSUploadManager(this, mTotalBean.selfDefineBean.functionTypeEnum);
        uploadManager.uploadFiles(mTotalBean.selfDefineBean.selfWordMap, "" + mFileTopicId, "" + mFileSubId
                , selectedImages, new OSSUploadManager.UploadFilesCallback() {
                    @Override
                    public void onSuccess(List<String> pathFiles) {
                        if (pathFiles != null && pathFiles.size() > 0) {
                            if (!mTotalBean.selfDefineBean.isOneHomeWork) {
                                if (mBQTakePictureResult != null) {
                                    mBQTakePictureResult.getResult(pathFiles);
                                }
                            }
                        }
                    }

                    @Override
                    public void showLoading() {
                        BQTestPointExamActivity.this.showLoading();
                    }

                    @Override
                    public void dismissLoading() {
                        BQTestPointExamActivity.this.dismissLoading(null);
                    }

                    @Override
                    public void error(String errMsg) {
                        toast(errMsg);
                    }
                });
    }


    /**
     * Uploads the ask's images first, then submits the ask with the returned URLs under a
     * review-in-progress message.
     */
    private void uploadImage(List<String> selectedImages, final BQQuestionTypeBean.BQTopicSubBean subBean, final String question) {
        showLoading("正在提交");
        BQQuestionAskRequest.uploadFile(null, selectedImages, "/onUploadFile", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                List<String> imgs = (List<String>) o;
                submitTopicAsk(subBean, question, imgs, "图片审核中");
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }

    /**
     * Image URLs are joined with commas and the last comma trimmed, so a and b give "a,b"; no img
     * key is sent without images.
     */
    private void submitTopicAsk(BQQuestionTypeBean.BQTopicSubBean subBean, String question, List<String> imgs, String showDialogTip) {
        showLoading(showDialogTip);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("kind_id", mTotalBean.selfDefineBean.selfWordMap.get("kind_id"));
        map.put("course_id", mTotalBean.selfDefineBean.selfWordMap.get("course_id"));
        map.put("topic_id", "" + subBean.topic_id);
        map.put("sub_id", "" + subBean.sub_id);
        map.put("info", question);
        if (imgs != null && imgs.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < imgs.size(); i++) {
                sb.append(imgs.get(i) + ",");
            }
            map.put("img", sb.substring(0, sb.length() - 1));
        }
        map.put("sourcepath", mTotalBean.selfDefineBean.sourse);
        HttpServiceUtil.getDataReturnData(map, "https://app.example", "/addAppTopicAsk", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                ToastUtil.showToast(BQTestPointExamActivity.this, "您的提问已提交成功！", R.mipmap.icon_bq_submit_success, 2000);
                if (mResult != null) {
                    mResult.success();
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }

    /**
     * Fetches purchase options for the video code and opens the buy dialog with them, passing this
     * activity as its listener.
     */
    private void shopShow(String code, String ids) {
        showLoading();
        BQQuestionShopRequest.getKmVideoShop(mTotalBean.selfDefineBean.selfWordMap, 345, code, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                mBQTestPointBuyDialog = new BQTestPointBuyDialog();
                mBQTestPointBuyDialog.testPointBuyDialog(BQTestPointExamActivity.this, "考点视频购买", o, ids, mTotalBean.selfDefineBean.selfWordMap.get("course_id"), BQTestPointExamActivity.this, false);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }

    /**
     * Counts done and undone answers first, so the extra warning appears only when something is
     * undone. School practice papers drop the title line when undone and, without submitUrl, warn
     * in a stronger colour that submitting ends answering; book_work uses its own wording.
     */
    private void submitPaperTip() {
        initDownInfo();
        String contentTip = "确认交卷吗?";
        String content = "您还有题目尚未做完";
        String positiveText = "确认";
        int contentColor = R.color.title_one;
        if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.school_course && mTotalBean.selfDefineBean.reportState == BQQuestionTotalBean.ReportState.precitice) {
            if (notDoneNum != 0) {
                contentTip = "";
            }
            if (TextUtils.isEmpty(mTotalBean.selfDefineBean.submitUrl)) {
                content = "您当前有未完成的题，提交后将无法再次作答，确认提交吗";
                contentColor = R.color.color_dialog_pos;
            }
        } else if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work) {
            contentTip = "确定提交";
            positiveText = "确定";
        }
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent(contentTip).setBigContent(notDoneNum == 0 ? View.GONE : View.VISIBLE, content, contentColor, null).setPositive(positiveText, new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                toSubmitPaper();
            }
        }).setNegative("取消", R.color.color_dominant_hue, null).show(true);

    }


    private void toSubmitPaper() {
        toSubmitPaper(0);
    }

    /**
     * model is 1 when appBackgroundReuqest forces a submit and 0 otherwise; only the cs route
     * passes it on.
     */
    private void toSubmitPaper(int model) {
        if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam) {
            submitExamPaper(model);
        } else {
            submitPaper();
        }
    }

    /**
     * Message ids: HANDLE_WHAT_TIME is the countdown tick, HANDLE_TIME_DELAY its one-second
     * spacing, and MSG_SUBMIT triggers submitExamPaper(0).
     */
    private final int HANDLE_WHAT_TIME = 0;
    private final int HANDLE_TIME_DELAY = 1000;
    //考试计时
    private int mSecond;
    private final int MSG_SUBMIT = 10;

    /**
     * Returns the seconds used: paper_examlong minus mSecond, floored at 0. For example,
     * paper_examlong 3600 with mSecond 2700 gives 900. If mSecond is larger than paper_examlong, it
     * gives 0.
     */
    private int getUsedSeconds() {
        int usedSeconds = mTotalBean.paper_examlong - mSecond;
        if (usedSeconds < 0) {
            usedSeconds = 0;
        }
        return usedSeconds;
    }

    /**
     * Merged school submit. Without a report URL it reads uselong from the response's data object
     * and opens the result screen after 3 s; with one it opens the report at once. For
     * {"data":{"uselong":"1200"}} uselong is 1200, and a missing value or bad JSON gives 0.
     */
    private void schoolMergerSubmit() {
        showLoading("交卷中...");
        ExamRequest.submitTopics(mTotalBean, TopicSubmitTypeEnum.submitTopics, null, new OnHttpServiceListener() {
            @Override
            public void result(final Object o) {
                paperSubmitSuccess();
                dismissLoading(null);
                if (TextUtils.isEmpty(mTotalBean.selfDefineBean.getReportUrl)) {
                    ToastUtil.snakeBarLongToast(BQTestPointExamActivity.this, "交卷成功");
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            String uselong = "";
                            try {
                                String data = new JSONObject("" + o).optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    data = new JSONObject(data).optString("uselong");
                                }
                                uselong = "0";
                                if (!TextUtils.isEmpty(data)) {
                                    uselong = data;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                uselong = "";
                            }finally {
                                if (TextUtils.isEmpty(uselong)) {
                                    uselong = "0";
                                }
                            }
                            LiankaoExamSubmitActivity.skipTpCurrent(BQTestPointExamActivity.this, mTotalBean.selfDefineBean.selfWordMap.get("student_name"),
                                    mTotalBean.selfDefineBean.selfWordMap.get("examcode"), uselong);
                            finishActivity();
                        }
                    }, 3000);
                } else {
                    ExamReportActivity.skipToCurrent(BQTestPointExamActivity.this, mTotalBean.selfDefineBean.selfWordMap, mTotalBean.selfDefineBean.getReportUrl, true);
                }
            }

            @Override
            public void error(String error) {
                // The message is kept for specialHanle, which waits 300 ms before reading it
                // together with the code stored by code().
                mSchoolSubmitMassage = error;
                dismissLoading(null);
                specialHanle(false);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }

            @Override
            public void code(int code) {
                super.code(code);
                mSchoolSubmitCode = code;
            }
        });
    }

    /**
     * After 300 ms, codes -111 and -3 show a dialog whose button closes the exam; any other code
     * toasts the message and, after a timeout, offers a retry or exit.
     */
    private void specialHanle(boolean isTimeOut) {
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                if (mSchoolSubmitCode == -111 || mSchoolSubmitCode == -3) {
                    TipUtils.dialogTipSureNoOutsideToutch(BQTestPointExamActivity.this, mSchoolSubmitMassage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishActivity();
                        }
                    });
                } else {
                    toastMsg(mSchoolSubmitMassage);
                    if (isTimeOut) {
                        setSchoolExamSubmitResult(false, false, null);
                    }
                }
            }
        }, 300);

    }

    /**
     * Non-cs route. Success opens a report chosen from reportState (advtest scan report, practice,
     * pk or exam); is_comment 1 opens the comment report and closes, and one-homework papers close
     * after 3 s.
     */
    private void submitPaper() {
        if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {
            schoolMergerSubmit();
            return;
        }
        showLoading("交卷中...");
        BQQuestionReportRequest.submitExam(mTotalBean, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                paperSubmitSuccess();
                dismissLoading(null);
                BQQuestionTotalBean bean = (BQQuestionTotalBean) o;
                if (mTotalBean.selfDefineBean.isOneHomeWork) {
                    ToastUtil.snakeBarLongToast(BQTestPointExamActivity.this, "交卷成功");
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            finishActivity();
                        }
                    }, 3000);
                    return;
                }
                if (bean != null) {
                    if (bean.is_comment == 1) {
                        TopicReportActivity.skipToCurrent(BQTestPointExamActivity.this, bean.comment_score, bean.comment);
                        setResult(RESULT_OK);
                        finishActivity();
                        return;
                    }
                    // The returned bean takes over this paper's self settings switched to report
                    // mode: analysis and answers shown, no submit button.
                    bean.selfDefineBean = mTotalBean.selfDefineBean;
                    bean.selfDefineBean.isReport = true;
                    bean.selfDefineBean.showAnly = true;
                    bean.selfDefineBean.selfHasSubmit = false;
                    bean.selfDefineBean.selfHasAnswer = true;
                    // For appset_id 402 the report type follows the score: a total above 0 means
                    // exam, otherwise practice.
                    if (mTotalBean.selfDefineBean.appset_id == 402) {
                        if (DataConversionUtil.parseFloat(bean.total_score) > 0) {
                            mTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.exam;
                        } else {
                            mTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                        }
                    }
                    if (mTotalBean.selfDefineBean.reportState == BQQuestionTotalBean.ReportState.advtest) {
                        QuestionOptionUtil.skipToBookScanReport(BQTestPointExamActivity.this, bean, true);
                    } else if (mTotalBean.selfDefineBean.reportState == BQQuestionTotalBean.ReportState.precitice) {
                        QuestionOptionUtil.skipToReport(BQTestPointExamActivity.this, BQExerciseReportActivity.class, bean, true);
                    } else if (mTotalBean.selfDefineBean.reportState == BQQuestionTotalBean.ReportState.pk) {
                        QuestionOptionUtil.skipToReport(BQTestPointExamActivity.this, VEPKReportActivity.class, bean, true);
                    } else {
                        QuestionOptionUtil.skipToReport(BQTestPointExamActivity.this, BQExamReportActivity.class, bean, true);
                    }

                } else {
                    toast("交卷返回异常");
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }

    /**
     * Submits to the given URL; only cs exams close on success.
     */
    private void schoolMergerSubmitPaper(String submitUrl) {
        showLoading();
        ExamRequest.submitTopics(mTotalBean, submitUrl, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                paperSubmitSuccess();
                dismissLoading(null);
                if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam) {
                    finishActivity();
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }


    /**
     * Restarts audio that onPause stopped and resumes a showing video dialog. Then it settles
     * payments: a flagged payment counts as success; a pending pay message is toasted and becomes
     * 10001 or 10002, going to payResult for a video purchase or opening the order list; otherwise
     * a stored mResultCode is delivered.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Back from the sheet, so onPause saves again from now on.
        mIsSkipToSheet = false;
        if (mIsPauseStop) {
            if (mAliPlayer != null && mCurrenBean != null) {
                mAliPlayer.start();
            }
        }
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
        if (WSKJApplication.mHasPay) {
            payResult(10001);
            mResultCode = 0;
            WSKJApplication.mHasPay = false;
        } else if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);
            mResultCode = 10002;
            boolean isPay = false;
            if ("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)) {
                mResultCode = 10001;
                isPay = true;
            }
            WSKJApplication.mIsWeiXinPayMsg = null;
            if (mIsVideoBuy) {
                payResult(mResultCode);
                mResultCode = 0;
            } else {
                skip("PAY_STATUE", isPay, BQMyOrderListActivity.class, false);
            }
        } else if (mResultCode > 0) {
            payResult(mResultCode);
            mResultCode = 0;
        }
    }

    /**
     * Saves and caches the current page unless the answer sheet is opening, then pauses audio only
     * in state 3, remembering to restart it in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && !mIsSkipToSheet) {
            saveAProblem(true, true, false, false);
        }
        mIsPauseStop = false;
        //3：正在播放
        if (mPlayState == 3) {
            if (mAliPlayer != null && mCurrenBean != null) {
                mIsPauseStop = true;
                mAliPlayer.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    /**
     * All loaders share one CustomDialogUtil, so nested show calls end with the first dismiss.
     */
    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    private void showLoading(String content) {
        mCustomDialogUtil.showDialog(this, content);
    }

    /**
     * Null or empty content only closes the loader; any other text is also toasted.
     */
    private void dismissLoading(String content) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(content)) {
            toast(content);
        }
    }

    @Override
    public void showLoadingRequest() {
        showLoading();
    }

    @Override
    public void dismissLoadingRequest(String error) {
        dismissLoading(error);
    }

    @Override
    public void toastMsg(String error) {
        toast(error);
    }

    /**
     * 10001 reloads the video list for the last topic when one was requested; -111 marks the
     * purchase as coming from the video flow.
     */
    @Override
    public void payResult(int isSuccess) {
        if (isSuccess == 10001) {
            if (mTopic_id != 0 || mSub_id != 0) {
                getVideoList(mTopic_id, mSub_id, mBQVideoResult);
            }
        } else if (isSuccess == -111) {
            mIsVideoBuy = true;
        }
    }

    /**
     * Resets and counts done, wrong and undone answers across all questions. Non-multiple
     * questions count their first sub only, multiple questions each sub. In report mode, subs with
     * isauto other than 1 count as undone; otherwise every sub goes through initSection.
     */
    private void initDownInfo() {
        doneNum = 0;
        wrongNum = 0;
        notDoneNum = 0;
        if (mTotalBean != null && mTotalBean.topic_list != null && mTotalBean.topic_list.size() > 0) {
            for (BQQuestionTypeBean bean : mTotalBean.topic_list) {
                if (bean.list != null && bean.list.size() > 0) {
                    for (BQQuestionTypeBean.BQQuestionBean qBean : bean.list) {
                        if (!QuestionOptionUtil.isMultiple(qBean) && qBean.topic_sub != null && qBean.topic_sub.size() > 0) {
                            if (qBean.topic_sub.get(0).isauto == 1 || !mTotalBean.selfDefineBean.isReport) {
                                initSection(qBean.topic_sub.get(0));
                                continue;
                            }
                            notDoneNum++;
                        } else {
                            if (qBean.topic_sub != null && qBean.topic_sub.size() > 0) {
                                for (BQQuestionTypeBean.BQTopicSubBean subBean : qBean.topic_sub) {
                                    if (subBean.isauto == 1 || !mTotalBean.selfDefineBean.isReport) {
                                        initSection(subBean);
                                    } else {
                                        notDoneNum++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Report mode: user_status 1 is done, initChildSection returning 1 is wrong, anything else
     * undone. Answering mode: types 4 and 5 are done with brief answers or answer images, types 3,
     * 6 and 9 with brief answers, any type with user_answer entries; a null sub is undone.
     */
    private void initSection(BQQuestionTypeBean.BQTopicSubBean subBean) {
        if (mTotalBean.selfDefineBean.isReport) {
            if (subBean != null && subBean.user_status == 1) {
                doneNum++;
            } else {
                int aFloat = QuestionOptionUtil.initChildSection(subBean);
                if (aFloat == 1) {
                    wrongNum++;
                } else {
                    notDoneNum++;
                }
            }
        } else {
            if (subBean == null) {
                notDoneNum++;
            } else if ((subBean.type_id == 4 || subBean.type_id == 5) && ((subBean.brief_answer != null && subBean.brief_answer.size() > 0) || (QuestionOptionUtil.mapHasData(subBean.answer_img)))) {
                doneNum++;
            } else if ((subBean.type_id == 3 || subBean.type_id == 6 || subBean.type_id == 9) && subBean.brief_answer != null && subBean.brief_answer.size() > 0) {
                doneNum++;
            } else if (subBean.user_answer != null && subBean.user_answer.size() > 0) {
                doneNum++;
            } else {
                notDoneNum++;
            }
        }
    }


    /**
     * Each audio callback stores the result listener and a progress target before driving the
     * player; only seekToProgressPlay sets a non-zero target.
     */
    @Override
    public void startPlay(BQQuestionTypeBean.AudioBean bean, BQTestPointExamQuestionAdapter.PlayMusicResult result) {
        mPlayResult = result;
        mToProgress = 0;
        play(bean);
    }

    @Override
    public void stopPlay(BQQuestionTypeBean.AudioBean bean, BQTestPointExamQuestionAdapter.PlayMusicResult result) {
        mPlayResult = result;
        mToProgress = 0;
        stop(bean);
    }

    @Override
    public void seekToPlay(BQQuestionTypeBean.AudioBean bean, long seekTo, BQTestPointExamQuestionAdapter.PlayMusicResult result) {
        mPlayResult = result;
        mToProgress = 0;
        seekTo(bean, seekTo);
    }

    @Override
    public void seekToProgressPlay(BQQuestionTypeBean.AudioBean bean, int progress, BQTestPointExamQuestionAdapter.PlayMusicResult result) {
        mPlayResult = result;
        mToProgress = progress;
        play(bean);
    }

    /**
     * Also runs on every page change. Clearing mCurrenBean makes onResume leave the player alone
     * and the next seekTo reload the source.
     */
    @Override
    public void pause() {
        //暂停播放并清除当前音频
        if (mAliPlayer != null && mCurrenBean != null) {
            mAliPlayer.pause();
        }
        mCurrentPosition = 0;
        mCurrenBean = null;
    }

    /**
     * Loads the item's file and plays it once prepared. A saved position strictly inside the
     * duration is sought to first, so a finished track starts again from the beginning.
     */
    private void play(BQQuestionTypeBean.AudioBean bean) {
        if (!NetWorkStatusUtil.isNetworkAvailable(BQTestPointExamActivity.this)) {
            toast("网络连接失败，请检查网络");
            return;
        }
        initPayer();
        // 1 设置type=UrlSource
        UrlSource urlSource = new UrlSource();
        // 2 设置url，必须要只能是一个。
        urlSource.setUri(bean.audiofile);
        mAliPlayer.setDataSource(urlSource);
        mAliPlayer.setAutoPlay(true);
        if (bean.currentPosition > 0 && bean.currentPosition < bean.totalDuration) {
            mAliPlayer.seekTo(bean.currentPosition);
        }
        mAliPlayer.prepare();
        mCurrenBean = bean;
    }

    private void stop(BQQuestionTypeBean.AudioBean bean) {
        if (mAliPlayer == null) {
            return;
        }
        mAliPlayer.pause();
    }

    /**
     * With the same file loaded, a known duration and the end not yet reached, it seeks in place
     * and starts; otherwise it reloads as play does, seeking only when seekTo is above 0.
     */
    private void seekTo(BQQuestionTypeBean.AudioBean bean, long seekTo) {
        if (!NetWorkStatusUtil.isNetworkAvailable(BQTestPointExamActivity.this)) {
            toast("网络连接失败，请检查网络");
            return;
        }
        if (mAliPlayer != null && mCurrenBean != null && !TextUtils.isEmpty(mCurrenBean.audiofile) && mCurrenBean.audiofile.equals(bean.audiofile) && mCurrenBean.totalDuration != 0 && (mCurrenBean.totalDuration != mCurrenBean.currentPosition)) {
            mAliPlayer.seekTo(seekTo);
            mAliPlayer.start();
            return;
        }
        initPayer();
        // 1 设置type=UrlSource
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(bean.audiofile);
        mAliPlayer.setAutoPlay(true);
        mAliPlayer.setDataSource(urlSource);
        if (seekTo > 0) {
            mAliPlayer.seekTo(seekTo);
        }
        // 必须
        mAliPlayer.prepare();
        mCurrenBean = bean;
    }

    /**
     * Creates the player once with all its listeners; later calls only stop it so a new source can
     * be set.
     */
    private void initPayer() {
        if (mAliPlayer == null) {
            mAliPlayer = AliPlayerFactory.createAliPlayer(WSKJApplication.getContext());
            mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    //解析成功
                    long seekto = 0;
                    // Progress is a percentage of the duration: 40 on a duration of 200000 seeks
                    // to 80000, and the adapter receives both values.
                    if (mToProgress > 0 && mToProgress < 100 && mAliPlayer.getDuration() > 0) {
                        seekto = mAliPlayer.getDuration() * mToProgress / 100;
                        mAliPlayer.seekTo(seekto);
                    }
                    if (mPlayResult != null) {
                        mPlayResult.setDuration(mAliPlayer.getDuration(), seekto);
                    }
                    mToProgress = 0;
                }
            });

            mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    //出错时监听

                    toast("音频播放错误:" + errorInfo.getMsg());
                }
            });
            mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {
                    showLoading();
                }

                @Override
                public void onLoadingProgress(int i, float v) {

                }

                @Override
                public void onLoadingEnd() {
                    dismissLoading(null);
                }
            });
            mAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int newState) {
                    mPlayState = newState;
                    if (mPlayResult != null) {
                        mPlayResult.playState(newState);
                    }
                }
            });
            mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    if (mPlayResult != null) {
                        // The adapter receives 5 as the finished state.
                        mPlayResult.playState(5);
                    }
                }
            });

            mAliPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    //调整进度监听
                }
            });
            mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    // 当前播放位置
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        // Position updates are passed to the adapter to move its progress display.
                        mCurrentPosition = infoBean.getExtraValue();
                        if (mPlayResult != null) {
                            mPlayResult.updateCurrent(mCurrentPosition);
                        }
                    }
                }
            });
        } else {
            mAliPlayer.stop();
        }
    }

    /**
     * Shows the advert bar only when an image comes back; failures stay silent.
     */
    private void getQuestionAdvert() {
        BQQuestionAdvertRequest.getTopicDetailAdv(mTotalBean.selfDefineBean.selfWordMap.get("kind_id"), mTotalBean.selfDefineBean.selfWordMap.get("course_id"), new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                BQQuestionAdvertBean bean = (BQQuestionAdvertBean) o;
                if (bean != null && bean.advs != null && !TextUtils.isEmpty(bean.advs.img)) {
                    mAdvert = bean.advs;
                    mClAdv.setVisibility(View.VISIBLE);
                    GlideApp.with(BQTestPointExamActivity.this).load(mAdvert.img).error(R.mipmap.icon_default_book).centerInside().into(mImgAdvert);
                }
            }

            @Override
            public void error(String error) {
            }

            @Override
            public void notNet(String noNetTip) {
            }
        });
    }

    /**
     * Saves the current page's answer, for cs exams only and not after submit or quit. isCache
     * writes it to the local paper cache when one is configured; isSave sends it to the server,
     * which also happens on every call when no cache is configured. isPause opens the continue
     * dialog after success, and hasDialogLoading shows the loader and messages.
     */
    private void saveAProblem(boolean isSave, boolean isCache, boolean isPause, boolean hasDialogLoading) {//isSave  是否保存  isCache 是否缓存
        if (mIsPauseOrSubmit) {
            return;
        }
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam) {
        } else {
            return;
        }
        // Header pages hold no answer to save.
        Object object = mAdapter.getItem(mCurrentPos);
        if (object == null || !(object instanceof BQQuestionTypeBean.BQQuestionBean)) {
            return;
        }
        BQQuestionTypeBean.BQQuestionBean questionBean = (BQQuestionTypeBean.BQQuestionBean) object;
        if (questionBean == null) {
            return;
        }
        if (isCache && mTotalBean.selfDefineBean.paperCacheEnum != null && !TextUtils.isEmpty(mTotalBean.selfDefineBean.paperKey)) {
            PaperTopicCacheUtils.saveTopicAnswer(this, mTotalBean.selfDefineBean.paperKey, "" + questionBean.self_list_type_id, questionBean);
        }
        if (isSave || mTotalBean.selfDefineBean.paperCacheEnum == null) {
            if (hasDialogLoading) {
                showLoading();
            }
            OnHttpServiceListener result = new OnHttpServiceListener() {
                @Override
                public void result(Object o) {
                    if (isPause) {
                        dismissLoading(null);
                        examPauseSuccess();
                    } else if (hasDialogLoading) {
                        dismissLoading("已保存");
                    }
                }

                @Override
                public void error(String error) {
                    // Merged school save errors use the same deferred handling as submits, so
                    // codes -111 and -3 close the exam.
                    if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {
                        mSchoolSubmitMassage = error;
                        specialHanle(false);
                        return;
                    }
                    if (hasDialogLoading) {
                        dismissLoading(error);
                    }
                }

                @Override
                public void notNet(String noNetTip) {
                    if (hasDialogLoading) {
                        dismissLoading(noNetTip);
                    }
                }

                @Override
                public void code(int code) {
                    super.code(code);
                    if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {
                        mSchoolSubmitCode = code;
                    }
                }
            };
            if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {
                ExamRequest.submitTopics(mTotalBean, TopicSubmitTypeEnum.saveTopic, null, result);
            } else {
                CSExamRequest.recordTopicAnswer(mTotalBean.selfDefineBean.selfWordMap, mTotalBean, questionBean, getUsedSeconds(), result);
            }
        }
    }

    /**
     * cs exam submit. For merged school papers without a report URL it reads uselong from the
     * response as schoolMergerSubmit does. After a timeout, success shows the final dialog and no
     * network offers a retry; otherwise success toasts and, after 3 s, opens the result screen
     * when uselong is set, then closes.
     */
    private void submitExamPaper(final int model) {
        showLoading("交卷中...");
        mSchoolExamCount--;
        OnHttpServiceListener result = new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                paperSubmitSuccess();
                String uselong = null;
                if (mTotalBean.selfDefineBean.selfIsSchoolMerger && TextUtils.isEmpty(mTotalBean.selfDefineBean.getReportUrl)) {
                    try {
                        String data = new JSONObject("" + o).optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            data = new JSONObject(data).optString("uselong");
                        }
                        uselong = "0";
                        if (!TextUtils.isEmpty(data)) {
                            uselong = data;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        uselong = "";
                    }finally {
                        if (TextUtils.isEmpty(uselong)) {
                            uselong = "0";
                        }
                    }
                }
                dismissLoading(null);
                if (mIsTimeOut) {
                    setSchoolExamSubmitResult(true, false, uselong);
                } else {
                    ToastUtil.snakeBarLongToast(BQTestPointExamActivity.this, "交卷成功");
                    final String finalUselong = uselong;
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(finalUselong)) {
                                LiankaoExamSubmitActivity.skipTpCurrent(BQTestPointExamActivity.this, mTotalBean.selfDefineBean.selfWordMap.get("student_name"),
                                        mTotalBean.selfDefineBean.selfWordMap.get("examcode"), finalUselong);
                            }
                            finishActivity();
                        }
                    }, 3000);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(null);
                mSchoolSubmitMassage = error;
                specialHanle(mIsTimeOut);
            }

            @Override
            public void notNet(String noNetTip) {
                if (mIsTimeOut) {
                    dismissLoading(null);
                    setSchoolExamSubmitResult(false, true, null);
                } else {
                    dismissLoading(noNetTip);
                }
            }

            @Override
            public void code(int code) {
                super.code(code);
                mSchoolSubmitCode = code;
            }
        };
        if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {
            ExamRequest.submitTopics(mTotalBean, TopicSubmitTypeEnum.submitTopics, null, result);
        } else {
            CSExamRequest.submitPaper(mTotalBean, getUsedSeconds(), model, result);
        }

    }

    /**
     * isResult true shows the final timeout dialog; false offers resubmitting or leaving, with
     * text for a network failure or another failure.
     */
    private void setSchoolExamSubmitResult(boolean isResult, boolean isNetError, String uselong) {
        if (isResult) {
            schoolExamSubmitSuccess(uselong);
        } else {
            new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent(isNetError ? "网络连接失败，请检查网络" : "交卷失败，请重新提交").setPositive("重新交卷", new BasePosNavDialog.PositiveListener() {
                @Override
                public void positiveClick() {
                    toSubmitPaper();
                }
            }).setNegative("退出答题", R.color.color_dominant_hue, new BasePosNavDialog.NegativeListener() {
                @Override
                public void negativeClick() {
                    finishActivity();
                }
            }).show(false);
        }
    }

    /**
     * The result screen opens only when uselong is set; the exam closes either way.
     */
    private void schoolExamSubmitSuccess(final String uselong) {
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent("考试倒计时结束，试卷已提交").setPositive("确定", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                if (!TextUtils.isEmpty(uselong)) {
                    LiankaoExamSubmitActivity.skipTpCurrent(BQTestPointExamActivity.this, mTotalBean.selfDefineBean.selfWordMap.get("student_name"),
                            mTotalBean.selfDefineBean.selfWordMap.get("examcode"), uselong);
                }
                finishActivity();
            }
        }).show(false);
    }

    private void finishActivity() {
        ActivityCollector.finishAll(BQTestPointExamActivity.class);
    }

    /**
     * Stores the remaining seconds and the paper JSON so initPaperData can rebuild the screen. A
     * paper with 200 or more questions is not stored, and onRestoreInstanceState then finds
     * nothing and restarts the app from the splash screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mSecond > 0) {
            mTotalBean.self_remain_second = mSecond;
        }
        //题目过多时不保存
        if (QuestionOptionUtil.getQuestionTotalCount(mTotalBean) < 200) {
            mTotalBean.selfDefineBean.index = "" + mCurrentPos;
            // temCurrentDuration records the time of the save.
            mTotalBean.selfDefineBean.temCurrentDuration = System.currentTimeMillis();
            outState.putSerializable("BQQuestionMessageEvent", new BQQuestionMessageEvent(new Gson().toJson(mTotalBean)));
        }
    }

    /**
     * Reads the same bundle key as onCreate; without a stored paper the screen cannot be rebuilt,
     * so the app restarts.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        boolean restored = false;
        if (savedInstanceState != null) {
            BQQuestionMessageEvent instance = (BQQuestionMessageEvent) savedInstanceState.getSerializable("BQQuestionMessageEvent");
            if (instance != null) {
                initPaperData(instance.getJson(), true);
                restored = true;
            }
        }
        //无法恢复数据时重新启动应用
        if (!restored) {
            ActivityCollector.finishAllAndExit();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Public so a caller can force a server save of the current page when a local cache is in use;
     * the cache write is skipped.
     */
    public void recordPaperTopicAnswer() {
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.paperCacheEnum != null) {
            saveAProblem(true, false, false, false);
        }
    }

    /**
     * Back presses are ignored after timeout so only the submit dialog can end the exam.
     */
    @Override
    public void onBackPressed() {
        if (!mIsTimeOut) {
            super.onBackPressed();
        }
    }


    /**
     * Each submit success handler calls this first: it stops ticks, blocks later saves and
     * incAiCheckCounts calls, and deletes the cached answers for this paper.
     */
    public void paperSubmitSuccess() {
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_WHAT_TIME);
        }
        mIsPauseOrSubmit = true;
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.paperCacheEnum != null) {
            PaperTopicCacheUtils.deletePaperTopicSaveTotalBean(BQTestPointExamActivity.this, mTotalBean.selfDefineBean.paperKey);
        }
    }


    @Override
    public void onCancel() {
    }


    /**
     * Size and split changes are checked again here without the first-load count.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkisInSplitScreenMode(false);
    }


    /**
     * A window more than 50 dp shorter than full height, or a switch into split screen, counts as
     * a cut: it is reported, and anti-cheat papers get a click-swallowing cover. Returning to full
     * height outside split screen removes the cover. With an 800 dp screen, a 700 dp window
     * triggers and 780 does not.
     */
    private void checkisInSplitScreenMode(boolean needRemove) {
        boolean preventCheat = false;
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.getIsPreventionCheat()) {
            preventCheat = true;
        }
        int heightScreenDp = ScreenUtils.getScreenHeightDp(this);
        boolean isSplitScreen = WindowModeUtils.isInSplitScreenMode(this);
        // Heights are capped at the full-screen value, so a taller reading never counts as a
        // shrink.
        if (heightScreenDp > WSKJApplication.mScreenHeightDP) {
            heightScreenDp = WSKJApplication.mScreenHeightDP;
        }
        if ((!mIsInCover && WSKJApplication.mScreenHeightDP - heightScreenDp > 50 && mLastScreenHeightDP != heightScreenDp) || (isSplitScreen && isSplitScreen != mLastisInSplitScreenMode)) {
            // On first load a cut is always counted. Later, a first cut sets the count to 1, and a
            // further change counts only when nothing else raised mCount since the last change;
            // each count calls appBackgroundReuqest, which may force a submit.
            if (needRemove) {
                mCount++;
                appBackgroundReuqest();
            }
            if (mCount <= 0) {
                mCount = 1;
                appBackgroundReuqest();
            } else if (mOriCount == mCount) {
                mCount++;
                appBackgroundReuqest();
            }
            mOriCount = mCount;
            mIsInCover = true;
            if (preventCheat) {
                mRlCover.setVisibility(View.VISIBLE);
                mRlCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else if (!isSplitScreen && heightScreenDp >= WSKJApplication.mScreenHeightDP) {
            mIsInCover = false;
            if (preventCheat) {
                mRlCover.setVisibility(View.GONE);
            }
        }
        mLastScreenHeightDP = heightScreenDp;
        mLastisInSplitScreenMode = isSplitScreen;
    }

    /**
     * Entry point for the app going to the background: it counts a cut unless the cover is already
     * up, since that window change was counted, then reports it.
     */
    public boolean appBackground() {
        if (!mIsInCover) {
            mCount++;
        }
        return appBackgroundReuqest();
    }

    /**
     * For merged school cs exams still being answered, it also calls incAiCheckCounts. For cs
     * exams with a cut limit (-1 means none), reaching cutcounts submits with model 1 and returns
     * true; below the limit it records a cut and returns false. A limit of 3 with 3 cuts submits,
     * and with 2 it records the third.
     */
    private boolean appBackgroundReuqest() {
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam && mTotalBean.selfDefineBean.selfIsSchoolMerger && !mTotalBean.selfDefineBean.showAnly && !mTotalBean.selfDefineBean.isReport) {
            if (mTotalBean.selfDefineBean.selfWordMap != null && !mIsPauseOrSubmit) {
                ExamRequest.incAiCheckCounts(mTotalBean.selfDefineBean.selfWordMap, null);
            }
        }
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam && mTotalBean != null && mTotalBean.cutmaxcounts > -1) {
            if (mTotalBean.cutcounts >= mTotalBean.cutmaxcounts) {
                toSubmitPaper(1);
                return true;
            } else {
                recordCutCounts();
            }
        }
        return false;
    }


    /**
     * cutcounts only rises after the server accepts the cut; a failed report leaves it unchanged
     * and does not count toward the limit.
     */
    private void recordCutCounts() {
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.selfWordMap != null) {
            OnHttpServiceListener result = new OnHttpServiceListener() {
                @Override
                public void result(Object o) {
                    mTotalBean.cutcounts++;
                }

                @Override
                public void error(String error) {

                }

                @Override
                public void notNet(String noNetTip) {

                }
            };
            if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {
                ExamRequest.addExamCutCount(mTotalBean.selfDefineBean.selfWordMap, result);
            } else {
                CSExamRequest.recordExamCutCounts(mTotalBean.selfDefineBean.selfWordMap, result);
            }
        }
    }

    /**
     * Overwrites the local count outright, unlike updateCutCounts, which only raises it.
     */
    public void synchCutcounts(int counts) {
        if (mTotalBean != null) {
            mTotalBean.cutcounts = counts;
        }
    }

}
