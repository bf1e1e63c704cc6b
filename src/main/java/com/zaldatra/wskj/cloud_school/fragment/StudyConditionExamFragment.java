/*
 * Shows a course's exams with the learner's score, and offers a keyword search, a link to the exam
 * centre, and a way to start or resume an exam. getData fetches the exam list for the current
 * keyword and replaces the adapter contents. Tapping a row checks is_status and may first show a
 * warning dialog for exams that cannot be paused. getExamPaper then loads the paper, configures
 * the answering screen, and either opens it or submits at once. The exam centre and the exam
 * screen are both started with one request code, and any return with that code reloads the list.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.adapter.StudyConditionExamAdapter;
import com.zaldatra.wskj.cloud_school.bean.CourseHomeworkTotalBean;
import com.zaldatra.wskj.cloud_school.request.CSExamRequest;
import com.zaldatra.wskj.cloud_school.request.CourseRequest;
import com.zaldatra.wskj.platform.activity.CSSchoolExamCenterAcativity;
import com.zaldatra.wskj.util.ButtonUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.PaperTopicCacheUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.util.HashMap;

import org.byteam.superadapter.OnItemClickListener;

public class StudyConditionExamFragment extends CCRecyclerViewFragment {

    private String mCatName;
    private String mCode;
    private String mCourseId;
    private String mKeyWord;
    private BaseCoursePlayTabActivity.From mFrom;

    /**
     * Shared by the exam centre launch and the exam screen launch, so returning from either one
     * refreshes the list.
     */
    private static final int REQUEST_CODE_UPDATE = 102;
    private StudyConditionExamAdapter mAdapter;

    private TextView mTvScore;
    private TextView mTvExamCenter;
    private EditText mEtSearch;
    private ImageView mImgSearch;
    /**
     * When true, each text change reloads the list; it starts false, so by default a search waits
     * for the keyboard search action or the search icon.
     */
    private boolean mActualTimeSearch = false;
    private InputMethodManager mManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_study_condition_exam;
    }

    /**
     * Stores the identifiers read by getData and getExamPaper; they must be set before the first
     * load runs.
     */
    public StudyConditionExamFragment setData(String catName, String code, String courseId, BaseCoursePlayTabActivity.From from) {
        mCatName = catName;
        mCode = code;
        mCourseId = courseId;
        mFrom = from;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isFirstLazyLoad) {
        super.lazyLoadGetDataMore(isFirstLazyLoad);
        // Loads only while the list is empty, so switching back to a filled tab does not fetch
        // again.
        if(mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        setRefreshLayout(R.color.transparent);
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new StudyConditionExamAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mTvScore = (TextView) rootView.findViewById(R.id.tvScore);
        mTvExamCenter = (TextView) rootView.findViewById(R.id.tvExamCenter);
        mTvExamCenter.setVisibility(View.VISIBLE);
        mTvExamCenter.setOnClickListener(new View.OnClickListener() {
            @Override // 考试中心
            public void onClick(View v) {
                BQActivitySkipUtil.skipForResult(StudyConditionExamFragment.this, CSSchoolExamCenterAcativity.class, REQUEST_CODE_UPDATE);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Rapid repeated taps are ignored, so one click cannot request the same paper
                // twice.
                if(!ButtonUtils.isFastDoubleClick()) {
                    CCCourseStudyTotalBean.StudyBean bean = mAdapter.getItem(position);
                    // Status 1 means not started, 0, 2 and 7 can be entered, and 3, 4 and 5 were
                    // already taken; any other value does nothing.
                    if(bean.is_status == 1) {
                        toast("考试未开始");
                    } else if(bean.is_status == 0 || bean.is_status == 2 || bean.is_status == 7) {
                        // 不可中途暂停的考试先弹出提示
                        if(bean.isStop == 0) {
                            // The paper is fetched only from the dialog's start button; cancelling
                            // leaves everything unchanged.
                            toCannotStopTip(bean);
                        } else {
                            // needInit is true only for status 0, so statuses 2 and 7 pass false.
                            getExamPaper(bean, bean.is_status == 0);
                        }
                    } else if(bean.is_status == 3 || bean.is_status == 4 || bean.is_status == 5) {
                        toast("您已参加过本考试，交卷后不可重新考试");
                    }
                }
            }
        });

        mEtSearch = (EditText) rootView.findViewById(R.id.etSearch);
        mImgSearch = (ImageView) rootView.findViewById(R.id.imgSearch);
        addSearchListener();
    }

    private void toCannotStopTip(final CCCourseStudyTotalBean.StudyBean item) {
        // A cutmaxcounts above -1 selects the two-rule warning about leaving the screen and using
        // do-not-disturb mode; -1 or lower gives a plain confirmation question.
        String tip = item.cutmaxcounts > -1 ? "① 考试开始后请勿离开考试界面，否则将会自动交卷\n" +
                "② 手机考试期间，将手机设置为“免打扰”模式，以免来电引发考试中断" : "是否确认进入考试";

        new DialogFactory.TipDialogBuilder(mContext)
                .message(tip).message1TxtColorRes(R.color.color_dialog_message).messageTxtGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT)
                .negativeButtonTxtColor(R.color.title_tip).negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.color_dominant_hue).positiveButton("开始答卷", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // Derives needInit from the item's status in the same way as the direct path in
                // the click handler.
                getExamPaper(item, item.is_status == 0);
            }
        }).build().create(true).show();
    }

    private void addSearchListener() {
        // 获取输入法管理器
        mManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // 只允许输入一行信息
        mEtSearch.setSingleLine(true);
        // Makes the keyboard show a search key, whose action is handled by the editor listener
        // below.
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // 监听输入框文字变化
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // 如果是实时搜索
                if(mActualTimeSearch) {
                    // 获取用户输入的关键字
                    String keyword = mEtSearch.getText().toString().trim();
                    mKeyWord = keyword;
                    refreshData();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });

        // 键盘搜索事件
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the search action; returning false lets other actions fall through
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { toSearchData(); return true; }
                return false;
            }
        });

        // 搜索事件
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { toSearchData(); }
        });
    }

    /**
     * 开始搜索数据
     */
    private void toSearchData() {
        // 获取用户输入的关键字
        mKeyWord = mEtSearch.getText().toString().trim();

        // 隐藏输入法
        if (mManager.isActive()) { mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0); }
        // getData reads the new keyword and sends it with the request; mManager was set in
        // addSearchListener, which installs every caller of this method.
        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        // Sends the current keyword, which stays null until a search runs; no page is sent, and
        // the reply replaces the whole list.
        CourseRequest.getCourseExamTab(mCode, mCourseId, mKeyWord, mFrom, new OnHttpServiceListener<CourseHomeworkTotalBean>() {
            @Override
            public void result(CourseHomeworkTotalBean bean) {
                dismissLoading(null);
                // A null reply shows a score of 0 instead of leaving the previous value.
                if(bean != null) { mTvScore.setText(bean.score); } else { mTvScore.setText("0"); }
                if(bean != null && bean.list != null && bean.list.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(bean.list);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
                setEmptyDefault(2);
            }
        });
    }

    private void getExamPaper(final CCCourseStudyTotalBean.StudyBean item, final boolean needInit) {
        setDataType(0);
        showLoading("试卷加载中");
        // Partner and exam ids come from the tapped row and the course id from setData; appending
        // an empty string passes paper_id as text.
        CSExamRequest.getExamPaper(item.partner_id, mCourseId, item.exam_id, item.paper_id + "", new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean bean) {
                dismissLoading(null);
                // A null paper is reported as questions not yet uploaded.
                if(bean == null) {
                    toast("试题即将上传，敬请期待");
                } else {
                    // The settings below shape the answering screen: a cloud-school exam that may
                    // be paused only when isStop is 1, with answer sheet, submit and save on,
                    // feedback and report off, and audio set to no_sliding.
                    bean.needInit = needInit;
                    bean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    bean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.cs_model_exam;
                    bean.selfDefineBean.selfHasStop = (item.isStop == 1);
                    bean.selfDefineBean.selfHasSheet = true;
                    bean.selfDefineBean.selfHasSubmit = true;
                    bean.selfDefineBean.selfHasSave = true;
                    bean.selfDefineBean.selfHasFeedBack = false;
                    bean.selfDefineBean.audioState = BQQuestionTotalBean.AudioState.no_sliding;
                    bean.selfDefineBean.selfHasReport = false;
                    // The word map carries the user, paper, partner, course and exam ids along
                    // with the paper.
                    bean.selfDefineBean.selfWordMap = new HashMap<String, String>();
                    bean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
                    bean.selfDefineBean.selfWordMap.put("paper_id", item.paper_id + "");
                    bean.selfDefineBean.selfWordMap.put("partner_id", item.partner_id);
                    bean.selfDefineBean.selfWordMap.put("course_id", mCourseId);
                    bean.selfDefineBean.selfWordMap.put("exam_id", item.exam_id);
                    bean.selfDefineBean.sourse = "云学校考试";
                    // With examlong_time zero or below, the paper is submitted at once instead of
                    // being opened; for example, a value of 0 goes straight to submitExamPaper,
                    // while a positive value with no topics shows the not-uploaded toast.
                    if(bean.examlong_time <= 0) {
                        submitExamPaper(bean);
                    } else if(bean.topic_list == null || bean.topic_list.size() < 1) {
                        toast("试题即将上传，敬请期待");
                    } else {
                        // Opens the exam screen for result with REQUEST_CODE_UPDATE, so returning
                        // from it reloads the list.
                        QuestionOptionUtil.skipToExamForResult(StudyConditionExamFragment.this, bean, REQUEST_CODE_UPDATE);
                    }
                }
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
            }

            @Override
            public void code(int code) {
                // Runs the base handling first; a code of -1 then reloads the list so the row
                // statuses are fetched again.
                super.code(code);
                if(code == -1) { refreshData(); }
            }
        });
    }

    private void submitExamPaper(final BQQuestionTotalBean bean) {
        setDataType(0);
        showLoading("交卷中...");
        // The bean's examlong_time is passed as its own argument alongside the bean.
        CSExamRequest.submitPaper(bean, bean.examlong_time, 0, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("交卷成功");
                // On success, the cached paper data stored under paperKey is deleted and the list
                // reloads to show the new status.
                PaperTopicCacheUtils.deletePaperTopicSaveTotalBean(mContext, bean.selfDefineBean.paperKey);
                refreshData();
            }

            @Override
            public void error(String message) {
                // Failures only close the loading state with the message; the list is left as it
                // was.
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return with this code, whatever the result code, because the exam
        // centre and the exam screen both use it.
        if(requestCode == REQUEST_CODE_UPDATE) { refreshData(); }
    }
}
