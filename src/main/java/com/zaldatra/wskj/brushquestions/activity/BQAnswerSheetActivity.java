/*
 * Shows the answer sheet for a question paper and submits the paper. The paper arrives as JSON,
 * either in a sticky EventBus event or in the saved instance state, and initMessageEvent parses it
 * into mTotalBean. It then builds either a sectioned grid or a per-type list, tallies the counters
 * and renders them in the bottom legend. Tapping an item returns the chosen type position and
 * index to the caller with RESULT_OK and finishes; the back button returns RESULT_CUT instead.
 * Submission goes through a confirm dialog to one of several request paths chosen by exam model
 * and school-merger flag, and each success path runs submitSuccess before leaving. appBackground
 * counts screen switches during an unsubmitted exam and forces submission once the allowed maximum
 * is reached.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.SplashActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetSectionAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionMessageEvent;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.cloud_school.request.CSExamRequest;
import com.zaldatra.wskj.function.liankao.activity.LiankaoExamSubmitActivity;
import com.zaldatra.wskj.function.school_merger.activity.ExamReportActivity;
import com.zaldatra.wskj.function.school_merger.enums.TopicSubmitTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.ExamRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.PaperTopicCacheUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.activity.VEPKReportActivity;

import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BQAnswerSheetActivity extends BaseActivity {
    /**
     * Result code set by the back button. It differs from RESULT_OK (-1) and RESULT_CANCELED (0),
     * so the caller can tell a plain close from an item pick and still read the cut count.
     */
    public static final int RESULT_CUT = -2;
    /**
     * Extra key that carries mTotalBean.cutcounts in every result intent this activity sets, on
     * both the item-click and back paths.
     */
    public static final String KEY_CUT_COUNT = "KEY_CUT_COUNT";

    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvDoneNum)
    TextView mTvDoneNum;
    @BindView(R.id.tvWrongNum)
    TextView mTvWrongNum;
    @BindView(R.id.viewWrong)
    View mViewWrong;
    @BindView(R.id.tvNotDoneNum)
    TextView mTvNotDoneNum;
    @BindView(R.id.viewNotDone)
    View mViewNotDone;
    @BindView(R.id.tvEssayNum)
    TextView mTvEssayNum;
    @BindView(R.id.viewEssay)
    View mViewEssay;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Adapter for the list layout only. It stays null for workbook papers, which use a local
     * section adapter instead.
     */
    private BQAnswerSheetAdapter mAdapter;
    /**
     * Parsed paper. It is null until initMessageEvent runs, which is why onClick and
     * submitPaperTip check it first.
     */
    private BQQuestionTotalBean mTotalBean;

    /**
     * Counters are filled by initSection, initDownInfo or initDownTopicInfo and rendered by
     * showTotalInfo. They are never reset, so the paper must be loaded only once. In report mode
     * doneNum counts correct answers, and in correcting mode it counts reviewed ones.
     */
    private int doneNum = 0;
    private int wrongNum = 0;
    private int notDoneNum = 0;
    private int essayNum = 0;

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Time the sheet opened, or the value restored from saved state. submitExamPaper adds the
     * elapsed seconds since then to the paper's uselong.
     */
    private long mStartTime;
    /**
     * Set once a paper is loaded. It makes a later sticky event or state restore skip
     * initMessageEvent, which would otherwise add to the counters a second time.
     */
    private boolean mHasData;
    /**
     * Set by submitSuccess. Once true, appBackground neither counts screen switches nor forces
     * another submission.
     */
    private boolean mIsSubmit;

    /**
     * True only for reports on papers that are not school-merger papers. It makes answered
     * subjective items count as essayNum and shows their legend entry.
     */
    private boolean mVisibleEssay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqanswer_sheet);
        ButterKnife.bind(this);
        // Default start time, replaced below when a saved event is restored.
        mStartTime = System.currentTimeMillis();
        mCustomDialogUtil = new CustomDialogUtil();
        // On recreation the paper comes from the bundle written by onSaveInstanceState, which is
        // only written for papers under 200 questions.
        if (savedInstanceState != null) {
            BQQuestionMessageEvent bqQuestionMessageEvent = (BQQuestionMessageEvent) savedInstanceState.getSerializable("BQQuestionMessageEvent");
            if (bqQuestionMessageEvent != null) {
                mStartTime = bqQuestionMessageEvent.getStarttime();
                initMessageEvent(bqQuestionMessageEvent);
                mHasData = true;
            }
        }
        // Registering after the restore matters: EventBus delivers a pending sticky event during
        // register(), and onEvent then sees mHasData and ignores it.
        EventBus.getDefault().register(this);
    }


    /**
     * Sticky, so the event is received during register() in onCreate even if it was posted before
     * this activity started. It is removed once consumed so no later answer sheet receives the
     * same paper.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(BQQuestionMessageEvent messageEvent) {
        if (mHasData) {
            return;
        }
        mHasData = true;
        EventBus.getDefault().removeStickyEvent(messageEvent);
        initMessageEvent(messageEvent);
    }

    /**
     * Requires ButterKnife.bind to have run, since it writes to the bound views. It parses with
     * fastjson, chooses the layout by isBookWork, computes the counters in one of two ways, and
     * then sets up the submit button.
     */
    private void initMessageEvent(BQQuestionMessageEvent messageEvent) {
        mTotalBean = JSON.parseObject(messageEvent.getJson(), BQQuestionTotalBean.class);
        mTvTitle.setText("答题卡");
        mImgBack.setImageResource(R.mipmap.icon_page_close);
        if (mTotalBean.selfDefineBean.isReport && ! mTotalBean.selfDefineBean.selfIsSchoolMerger) {
            mVisibleEssay = true;
        }
        // Workbook papers use a 7-column grid of sectioned items. section and doneSection stay null
        // when the section map is null or empty.
        if (mTotalBean.selfDefineBean.isBookWork) {
            mRecyclerView.setBackgroundColor(Color.WHITE);
            // The margin is changed on the existing params object in place. The cast requires the
            // RecyclerView's parent to be a LinearLayout, or it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dp2px(this, 6f);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
            // The returned map holds the item strings under "key1" and a String-to-Integer map
            // under "key2". Both are passed to the section adapter as they are.
            Map<String, Object> stringObjectMap = QuestionOptionUtil.getQuestionSection(mTotalBean, mTotalBean.selfDefineBean.isReport, mVisibleEssay);
            List<String> section = null;
            Map<String, Integer> doneSection = null;
            if (stringObjectMap != null && stringObjectMap.size() > 0) {
                section = (List<String>) stringObjectMap.get("key1");
                doneSection = (Map<String, Integer>) stringObjectMap.get("key2");
            }
            final BQAnswerSheetSectionAdapter adapter = new BQAnswerSheetSectionAdapter(this, section, doneSection);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i, int i1) {
                    // Each item string must have the form "<typePos>*<index>". For example "2*15"
                    // gives typePos 2 and index "15". The part before the first '*' goes through
                    // parseInteger and the rest stays a string, so a string without '*' would make
                    // substring throw.
                    String indexStr = adapter.getItem(i1);
                    Intent intent = new Intent();
                    intent.putExtra("typePos", DataConversionUtil.parseInteger(indexStr.substring(0, indexStr.indexOf("*"))));
                    intent.putExtra("index", indexStr.substring(indexStr.indexOf("*") + 1, indexStr.length()));
                    intent.putExtra(KEY_CUT_COUNT, mTotalBean.cutcounts);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            // List layout with 10dp spacing between type blocks. The adapter receives the mode
            // flags and reports a click as type position plus index string.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 10F), 0, true));
            mAdapter = new BQAnswerSheetAdapter(this, mTotalBean.topic_list, mTotalBean.selfDefineBean.isReport,
                    mVisibleEssay, mTotalBean.selfDefineBean.selfSheetShowTopic,
                    mTotalBean.selfDefineBean.selfIsCorrect, mTotalBean.selfDefineBean.selfReportShowNotDone, new BQAnswerSheetAdapter.AnswerSheetItemClickListener() {
                @Override
                public void itemClick(int i, String index) {
                    // Same result contract as the grid path: "index" as a String, "typePos" as an
                    // int, plus the cut count.
                    Intent intent = new Intent();
                    intent.putExtra("index", index);
                    intent.putExtra("typePos", i);
                    intent.putExtra(KEY_CUT_COUNT, mTotalBean.cutcounts);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }
        // selfSheetShowTopic counts whole questions through initDownTopicInfo. Otherwise
        // sub-questions are counted one by one through initDownInfo.
        if (mTotalBean.selfDefineBean.selfSheetShowTopic) {
            initDownTopicInfo();
        } else {
            initDownInfo();
        }
        // Reports and correcting mode hide submission entirely. The book_work model only relabels
        // the button.
        if (mTotalBean.selfDefineBean.isReport || mTotalBean.selfDefineBean.selfIsCorrect) {  //已批阅
            mTvSubmit.setVisibility(View.GONE);
        } else {
            if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work) {
                mTvSubmit.setText("提交");
            }
        }
    }

    /**
     * 初始化底部信息
     */
    private void initDownInfo() {
        // Questions flagged by isMultiple, or having no sub list, take the first branch: each sub
        // is classified, and an empty list adds nothing. Any other question counts only its first
        // sub. For example, a question with three subs for which isMultiple is false adds exactly
        // one count.
        if (mTotalBean != null && mTotalBean.topic_list != null && mTotalBean.topic_list.size() > 0) {
            for (BQQuestionTypeBean typeBean : mTotalBean.topic_list) {
                if (typeBean.list != null && typeBean.list.size() > 0) {
                    for (BQQuestionTypeBean.BQQuestionBean questionBean : typeBean.list) {
                        if (QuestionOptionUtil.isMultiple(questionBean) || questionBean.topic_sub == null || questionBean.topic_sub.size() < 1) { //小题多项
                            if (questionBean.topic_sub != null && questionBean.topic_sub.size() > 0) {
                                for (BQQuestionTypeBean.BQTopicSubBean topicSubBean : questionBean.topic_sub) {
                                    // Classification order: correcting mode goes to initSection;
                                    // an objective sub (isauto == 1) or any sub before the report
                                    // goes to initSection; a reported subjective sub with an
                                    // answer and mVisibleEssay adds to essayNum; anything else,
                                    // such as a reported subjective sub with no answer, counts as
                                    // not done.
                                    if (mTotalBean.selfDefineBean.selfIsCorrect) {
                                        initSection(topicSubBean);
                                    } else if (topicSubBean.isauto == 1 || !mTotalBean.selfDefineBean.isReport) { //客观题
                                        initSection(topicSubBean);
                                    } else if (mVisibleEssay && QuestionOptionUtil.hasAnswer(topicSubBean)) {
                                        essayNum++;
                                    } else {
                                        notDoneNum++;
                                    }
                                }
                            }
                        } else {
                            // Same classification as above, applied to the single counted sub.
                            BQQuestionTypeBean.BQTopicSubBean topicSubBean = questionBean.topic_sub.get(0);
                            if (mTotalBean.selfDefineBean.selfIsCorrect) {
                                initSection(topicSubBean);
                            } else if (topicSubBean.isauto == 1 || !mTotalBean.selfDefineBean.isReport) { //客观题
                                initSection(topicSubBean);
                            } else if (mVisibleEssay && QuestionOptionUtil.hasAnswer(topicSubBean)) {
                                essayNum++;
                            } else {
                                notDoneNum++;
                            }
                        }
                    }
                }
            }
        }
        // Rendered even when topic_list is empty, in which case the labels show zero counts.
        showTotalInfo();
    }

    /**
     * 展示已做，未做，等数据
     */
    private void showTotalInfo() {
        // Three label sets: correct, wrong and not done for reports; reviewed and not reviewed in
        // correcting mode; done and not done otherwise. The essay label is only ever made visible
        // here, and only when essayNum > 0.
        if (mTotalBean.selfDefineBean.isReport) {
            mTvDoneNum.setText("正确(" + doneNum + ")");
            mTvNotDoneNum.setText("未做(" + notDoneNum + ")");
            mTvWrongNum.setVisibility(View.VISIBLE);
            mViewWrong.setVisibility(View.VISIBLE);
            mTvWrongNum.setText("错误(" + wrongNum + ")");
            if (mVisibleEssay && essayNum > 0) {
                mViewEssay.setVisibility(View.VISIBLE);
                mTvEssayNum.setVisibility(View.VISIBLE);
                mTvEssayNum.setText("主观题(" + essayNum + ")");
            }
            // In report mode the not-done label and its divider are hidden unless
            // selfReportShowNotDone is set.
            if (!mTotalBean.selfDefineBean.selfReportShowNotDone) {
                mTvNotDoneNum.setVisibility(View.GONE);
                mViewNotDone.setVisibility(View.GONE);
            }
        } else if (mTotalBean.selfDefineBean.selfIsCorrect) {
            mTvDoneNum.setText("已阅(" + doneNum + ")");
            mTvNotDoneNum.setText("未阅(" + notDoneNum + ")");
            mTvWrongNum.setVisibility(View.GONE);
            mViewWrong.setVisibility(View.GONE);
        } else {
            mTvDoneNum.setText("已做(" + doneNum + ")");
            mTvNotDoneNum.setText("未做(" + notDoneNum + ")");
            mTvWrongNum.setVisibility(View.GONE);
            mViewWrong.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化底部答題卡信息(碎题)
     */
    private void initDownTopicInfo() {
        // For reports the server totals okcounts, wrongcounts and nodocounts are taken directly.
        // Otherwise every question adds exactly one to doneNum or notDoneNum.
        if (mTotalBean != null && mTotalBean.selfDefineBean != null) {
            if (mTotalBean.selfDefineBean.isReport) { //已提交
                doneNum = mTotalBean.selfDefineBean.okcounts;
                wrongNum = mTotalBean.selfDefineBean.wrongcounts;
                notDoneNum = mTotalBean.selfDefineBean.nodocounts;
            } else { //未提交
                for (BQQuestionTypeBean typeBean : mTotalBean.topic_list) {
                    if (typeBean.list != null && typeBean.list.size() > 0) {
                        for (BQQuestionTypeBean.BQQuestionBean questionBean : typeBean.list) {
                            // A question counts as done as soon as any sub qualifies:
                            // topicsubIsCorrect == 1 in correcting mode, or initChildSection == 1
                            // otherwise. The loop stops at the first such sub. For example, sub
                            // results [0, 1, 0] count as done after the second sub, and a null
                            // topic_sub counts as not done.
                            boolean hasDone = false;
                            if (questionBean.topic_sub != null) {
                                for (BQQuestionTypeBean.BQTopicSubBean topicSubBean : questionBean.topic_sub) {
                                    if (mTotalBean.selfDefineBean.selfIsCorrect) {
                                        if (QuestionOptionUtil.topicsubIsCorrect(topicSubBean) == 1) {
                                            hasDone = true;
                                        }
                                    } else if (QuestionOptionUtil.initChildSection(topicSubBean) == 1) { //已做
                                        hasDone = true;
                                    }

                                    if (hasDone) {
                                        break;
                                    }
                                }
                            }
                            if (hasDone) {
                                doneNum++;
                            } else {
                                notDoneNum++;
                            }
                        }
                    }
                }
            }
        }
        showTotalInfo();
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // Returns the cut count so the caller can keep its screen-switch count in sync. If
                // no paper was ever loaded, the activity finishes with the default result.
                if (mTotalBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_CUT_COUNT, mTotalBean.cutcounts);
                    setResult(RESULT_CUT, intent);
                }
                finish();
                break;
            case R.id.tvSubmit:
                submitPaperTip();
                break;
        }
    }

    /**
     * Shows a bottom confirm dialog whose "unfinished questions" line appears only when notDoneNum
     * > 0. On confirm, cs_model_exam goes to submitExamPaper with type 0, the value for a
     * user-initiated submit; appBackground passes 1 instead. Every other model goes to
     * submitPaper.
     */
    private void submitPaperTip() {
        if (mTotalBean == null || mTotalBean.selfDefineBean == null) {
            toast("数据被清除，请重新进入页面");
            return;
        }
        boolean isBookWork = mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work;
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent(isBookWork ? "确定提交" : "确认交卷吗?")
                .setBigContent(notDoneNum == 0 ? View.GONE : View.VISIBLE, "您还有题目尚未做完", null)
                .setPositive(isBookWork ? "确定" : "确认", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam) {
                            submitExamPaper(0);
                        } else {
                            submitPaper();
                        }
                    }
                }).setNegative("取消", R.color.color_dominant_hue, null).show(true);
    }

    /**
     * 统考 学校合作 交卷
     */
    private void schoolMergerSubmit() {
        // On success it marks the paper submitted and closes the exam activity. It then opens the
        // result screen with the uselong read from the response, or the report page when
        // getReportUrl is set. Errors only hide the loader and toast the message.
        showLoading();
        ExamRequest.submitTopics(mTotalBean, TopicSubmitTypeEnum.submitTopics, null, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                submitSuccess();
                if (!TextUtils.isEmpty(mTotalBean.selfDefineBean.getReportUrl)) {
                    // setResult must run before finishAll closes the exam activity, otherwise its
                    // result would not reach its caller.
                    Activity activity = ActivityCollector.getActivity(BQTestPointExamActivity.class);
                    if (activity != null) {
                        activity.setResult(RESULT_OK);
                    }
                }
                ActivityCollector.finishAll(BQTestPointExamActivity.class);
                if (TextUtils.isEmpty(mTotalBean.selfDefineBean.getReportUrl)) { //交卷成功，未返回报告地址
                    // The response text is parsed as a JSON object with a top-level "uselong". On
                    // a parse failure uselong stays the empty string.
                    String s = String.valueOf(data);
                    String uselong = "";
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        uselong = jsonObject.optString("uselong");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LiankaoExamSubmitActivity.skipTpCurrent(BQAnswerSheetActivity.this, mTotalBean.selfDefineBean.selfWordMap.get("student_name"),
                            mTotalBean.selfDefineBean.selfWordMap.get("examcode"), uselong);
                } else {
                    ExamReportActivity.skipToCurrent(BQAnswerSheetActivity.this, mTotalBean.selfDefineBean.selfWordMap, mTotalBean.selfDefineBean.getReportUrl, true);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    /**
     * 交卷
     */
    private void submitPaper() {
        // School-merger papers delegate to schoolMergerSubmit. Other papers get a fresh
        // BQQuestionTotalBean back from the server and open a report screen.
        if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {  //学校合作 统考交卷
            schoolMergerSubmit();
        } else {
            showLoading();
            BQQuestionReportRequest.submitExam(mTotalBean, new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading(null);
                    submitSuccess();
                    BQQuestionTotalBean bean = (BQQuestionTotalBean) data;
                    if (bean != null) {
                        // The same selfDefineBean object is shared, so the flags set next also
                        // change mTotalBean's own state, for example isReport becoming true.
                        bean.selfDefineBean = mTotalBean.selfDefineBean;
                        bean.selfDefineBean.isReport = true;
                        bean.selfDefineBean.showAnly = true;
                        bean.selfDefineBean.selfHasSubmit = false;
                        bean.selfDefineBean.selfHasAnswer = true;
                        // For appset_id 402 the report type comes from total_score. For example,
                        // "85" selects the exam report and "0" selects the practice report.
                        if (mTotalBean.selfDefineBean.appset_id == 402) {  //用 total_score 是否大于0 判断是否是统考
                            if (DataConversionUtil.parseFloat(bean.total_score) > 0) {
                                mTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.exam;
                            } else {
                                mTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                            }
                        }
                        // advtest opens the book-scan report, precitice the exercise report and pk
                        // the PK report. Any other state opens the exam report.
                        if (mTotalBean.selfDefineBean.reportState == BQQuestionTotalBean.ReportState.advtest) {
                            QuestionOptionUtil.skipToBookScanReport(BQAnswerSheetActivity.this, bean, true);
                        } else if (mTotalBean.selfDefineBean.reportState == BQQuestionTotalBean.ReportState.precitice) {
                            QuestionOptionUtil.skipToReport(BQAnswerSheetActivity.this, BQExerciseReportActivity.class, bean, true);
                        } else if (mTotalBean.selfDefineBean.reportState == BQQuestionTotalBean.ReportState.pk) {
                            QuestionOptionUtil.skipToReport(BQAnswerSheetActivity.this, VEPKReportActivity.class, bean, true);
                        } else {
                            QuestionOptionUtil.skipToReport(BQAnswerSheetActivity.this, BQExamReportActivity.class, bean, true);
                        }
                        ActivityCollector.finishAll(BQTestPointExamActivity.class);
                    } else {
                        toast("交卷返回异常");
                    }
                }

                @Override
                public void error(String message) {
                    dismissLoading(message);
                }

                @Override
                public void notNet(String message) {
                    dismissLoading(message);
                }
            });
        }
    }


    /**
     * type is forwarded only to CSExamRequest. useLong is stored seconds plus the seconds since
     * mStartTime: stored uselong 120 with 95,400 ms elapsed gives 120 + 95 = 215. A negative
     * result is clamped to 0.
     */
    private void submitExamPaper(int type) {
        int useLong = mTotalBean.uselong + (int) (System.currentTimeMillis() - mStartTime) / 1000;
        if (useLong < 0) {
            useLong = 0;
        }
        showLoading();
        OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                submitSuccess();
                // uselong stays null for non-school-merger papers, or when a report URL exists. In
                // that case the delayed step only closes screens and skips the result screen.
                String uselong = null;
                if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {
                    if (TextUtils.isEmpty(mTotalBean.selfDefineBean.getReportUrl)) {
                        String s = String.valueOf(data);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Unlike schoolMergerSubmit, "uselong" is read from the nested JSON in
                            // the "data" field here.
                            String dataStr = jsonObject.optString("data");
                            if (!TextUtils.isEmpty(dataStr)) {
                                uselong = new JSONObject(dataStr).optString("uselong");
                            }
                            if (TextUtils.isEmpty(uselong)) {
                                uselong = "0";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (TextUtils.isEmpty(uselong)) {
                                uselong = "0";
                            }
                        }
                    }
                }
                ToastUtil.snakeBarLongToast(BQAnswerSheetActivity.this, "交卷成功");
                // Copied into an effectively final local so the anonymous Runnable can read it.
                String finalUselong = uselong;
                // The 3000 ms delay leaves the success snackbar visible before the exam and this
                // sheet are closed.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(finalUselong)) {
                            LiankaoExamSubmitActivity.skipTpCurrent(BQAnswerSheetActivity.this, mTotalBean.selfDefineBean.selfWordMap.get("student_name"),
                                    mTotalBean.selfDefineBean.selfWordMap.get("examcode"), finalUselong);
                        }
                        ActivityCollector.finishAll(BQTestPointExamActivity.class);
                        finish();
                    }
                }, 3000);
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                // This exact server message is treated as a successful submission: cache cleanup
                // runs, and both screens close after 1000 ms without showing the result screen.
                if ("试卷已在其他设备上提交!".equals(message)) {
                    submitSuccess();
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            ActivityCollector.finishAll(BQTestPointExamActivity.class);
                            finish();
                        }
                    }, 1000);
                }
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        };
        // One listener serves both requests. The school-merger request sends neither useLong nor
        // type.
        if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {  // 统考
            ExamRequest.submitTopics(mTotalBean, TopicSubmitTypeEnum.submitTopics, null, onHttpServiceListener);
        } else {
            CSExamRequest.submitPaper(mTotalBean, useLong, type, onHttpServiceListener);
        }
    }

    /**
     * 交卷成功
     */
    private void submitSuccess() {
        // If the exam activity is still alive, it handles its own post-submit work. Otherwise this
        // method deletes the cached paper by paperKey, but only when a paperCacheEnum is set.
        mIsSubmit = true;
        Activity activity = ActivityCollector.getActivity(BQTestPointExamActivity.class);
        if (activity != null) {
            ((BQTestPointExamActivity) activity).paperSubmitSuccess();
        } else {
            if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.paperCacheEnum != null) {
                PaperTopicCacheUtils.deletePaperTopicSaveTotalBean(this, mTotalBean.selfDefineBean.paperKey);
            }
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty error only hides the loading dialog. Any other text is also shown as a
     * toast.
     */
    private void dismissLoading(String error) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }

    /**
     * 每道题分区域
     **/
    private void initSection(BQQuestionTypeBean.BQTopicSubBean bean) {
        // In correcting mode, topicsubIsCorrect == 1 counts as reviewed. In report mode,
        // user_status == 1 counts as correct, otherwise initChildSection == 1 counts as wrong, and
        // anything else as not done.
        if (mTotalBean.selfDefineBean.selfIsCorrect) {
            if (QuestionOptionUtil.topicsubIsCorrect(bean) == 1) {
                doneNum++;
            } else {
                notDoneNum++;
            }
        } else if (mTotalBean.selfDefineBean.isReport) { // 已报告，正确、错误、未做
            if (bean != null && bean.user_status == 1) {
                doneNum++;
            } else if (QuestionOptionUtil.initChildSection(bean) == 1) {
                wrongNum++;
            } else {
                notDoneNum++;
            }
        } else {  //未报告  已做，未做
            // Before the report, a sub with type_id 3, 4, 5, 6 or 9 counts as done when
            // brief_answer is non-empty or answer_img has data, even without user_answer. Any
            // other sub counts as done only when user_answer is non-empty.
            if (bean == null) {
                notDoneNum++;
            } else if ((bean.type_id == 4 || bean.type_id == 5 || bean.type_id == 3 || bean.type_id == 6 || bean.type_id == 9) && (bean.brief_answer != null && bean.brief_answer.size() > 0 || QuestionOptionUtil.mapHasData(bean.answer_img))) {
                doneNum++;
            } else if ((bean.user_answer == null || bean.user_answer.size() < 1)) { //未作答
                notDoneNum++;
            } else {
                doneNum++;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register() call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only papers with fewer than 200 questions are saved. For larger papers
        // onRestoreInstanceState finds no state and restarts the app. Gson writes the JSON here,
        // and fastjson reads it back in initMessageEvent.
        int countNum = QuestionOptionUtil.getQuestionTotalCount(mTotalBean);
        if (countNum < 200) {
            Gson gson = new Gson();
            BQQuestionMessageEvent messageEvent = new BQQuestionMessageEvent(gson.toJson(mTotalBean));
            messageEvent.setStarttime(mStartTime);
            outState.putSerializable("BQQuestionMessageEvent", messageEvent);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so if onCreate already loaded the paper only the start time is
        // refreshed. When no saved event exists, every activity is closed and the app restarts at
        // SplashActivity in a new task.
        boolean hasState = false;
        if (savedInstanceState != null) {
            BQQuestionMessageEvent bqQuestionMessageEvent = (BQQuestionMessageEvent) savedInstanceState.getSerializable("BQQuestionMessageEvent");
            if (bqQuestionMessageEvent != null) {
                hasState = true;
                mStartTime = bqQuestionMessageEvent.getStarttime();
                if (!mHasData) {
                    mHasData = true;
                    initMessageEvent(bqQuestionMessageEvent);
                }
            }
        }
        if (!hasState) {
            ActivityCollector.finishAllAndExit();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Acts only on an unsubmitted cs_model_exam. Unsubmitted school-merger papers that are not in
     * analysis or report mode also bump the AI check count.
     */
    public void appBackground() {
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam
                && mTotalBean.selfDefineBean.selfIsSchoolMerger && !mTotalBean.selfDefineBean.showAnly && !mTotalBean.selfDefineBean.isReport
                && mTotalBean.selfDefineBean.selfWordMap != null && !mIsSubmit) {
            ExamRequest.incAiCheckCounts(mTotalBean.selfDefineBean.selfWordMap, null);
        }
        if (mTotalBean != null && mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cs_model_exam && !mIsSubmit) {  //记录切屏
            // A cutmaxcounts of -1 turns the limit off. With a maximum of 3, a cutcounts of 3
            // forces submission with type 1, while a cutcounts of 2 saves the answers and records
            // another switch.
            if (mTotalBean != null && mTotalBean.cutmaxcounts > -1) {
                if (mTotalBean.cutcounts >= mTotalBean.cutmaxcounts) {
                    submitExamPaper(1);
                } else {
                    Activity activity = ActivityCollector.getActivity(BQTestPointExamActivity.class);
                    if (activity != null) {
                        ((BQTestPointExamActivity) activity).recordPaperTopicAnswer();
                    }
                    recordCutCounts();
                }
            }
        }
    }

    /**
     * cutcounts grows only after the server confirms, and the new value is then pushed to the exam
     * activity. Failures are ignored, so the local count stays unchanged.
     */
    private void recordCutCounts() {
        if (mTotalBean != null && mTotalBean.selfDefineBean != null && mTotalBean.selfDefineBean.selfWordMap != null) {
            OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    mTotalBean.cutcounts++;
                    Activity activity = ActivityCollector.getActivity(BQTestPointExamActivity.class);
                    if (activity != null) {
                        ((BQTestPointExamActivity) activity).synchCutcounts(mTotalBean.cutcounts);
                    }
                }

                @Override
                public void error(String message) {
                }

                @Override
                public void notNet(String message) {
                }
            };
            if (mTotalBean.selfDefineBean.selfIsSchoolMerger) {  // 统考
                ExamRequest.addExamCutCount(mTotalBean.selfDefineBean.selfWordMap, onHttpServiceListener);
            } else {
                CSExamRequest.recordExamCutCounts(mTotalBean.selfDefineBean.selfWordMap, onHttpServiceListener);
            }
        }
    }
}
