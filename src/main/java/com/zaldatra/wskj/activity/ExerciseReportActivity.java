/*
 * Shows the outcome of a finished practice set. It requests either the special-practice result or
 * a lesson's result, fills the score views and builds an answer sheet, then opens the analysis
 * screen or asks for a fresh set. Control runs onCreate, then getData, then initSheet on a
 * non-null result; everything after that reads mBean. getData and practiceAgain both choose their
 * request only by whether mLessionId is -1.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ExamReportSheetAdapter;
import com.zaldatra.wskj.adapter.ExamSheetOptionAdapter;
import com.zaldatra.wskj.bean.CoursePaperBean;
import com.zaldatra.wskj.bean.PaperTopicBean;
import com.zaldatra.wskj.bean.SheetBean;
import com.zaldatra.wskj.bean.SpeciaPaperResultBean;
import com.zaldatra.wskj.bean.SpecialPaperBean;
import com.zaldatra.wskj.bean.TopicBean;
import com.zaldatra.wskj.request.ExamChapterRequest;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习报告：专项练习（extra "cids"/"tids"/"qids"）或课程同步练习（extra "id" 为课时id）提交后的结果，
 * 答题卡进入解析，"再练一组"按同样条件再取一套题
 */
public class ExerciseReportActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvResult)
    TextView mTvResult;
    @BindView(R.id.tvTotalNum)
    TextView mTvTotalNum;
    @BindView(R.id.tvScoreRate)
    TextView mTvScoreRate;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvMakeNum)
    TextView mTvMakeNum;
    @BindView(R.id.tvMarkNum)
    TextView mTvMarkNum;
    @BindView(R.id.tvEmptyNum)
    TextView mTvEmptyNum;

    /**
     * 课时id，-1 表示专项练习
     */
    private int mLessionId;
    /**
     * Special-practice filters from the launch intent, null when their extras are absent;
     * practiceAgain sends them back unchanged.
     */
    private String mCids, mTids, mQids;
    /**
     * Assigned in getData's result callback; initSheet and its listeners are created only when it
     * is non-null, so they read it without checks.
     */
    private SpeciaPaperResultBean mBean;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_report);
        // Must follow setContentView: ButterKnife.bind creates the generated binding, which
        // searches the window for the annotated ids.
        ButterKnife.bind(this);
        // A missing "id" extra leaves the default -1, which selects special practice in both
        // getData and practiceAgain.
        mLessionId = getIntent().getIntExtra("id", -1);
        mCids = getIntent().getStringExtra("cids");
        mTids = getIntent().getStringExtra("tids");
        mQids = getIntent().getStringExtra("qids");
        mTvTitle.setText("练习报告");
        mCustomDialogUtil = new CustomDialogUtil();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvAgain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvAgain://再练一组
                practiceAgain();
                break;
        }
    }

    /**
     * Loading is shown before the request and dismissed in every callback; error and no-network
     * messages are toasted, and success shows no toast.
     */
    private void getData() {
        showLoading();
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                mBean = (SpeciaPaperResultBean) obj;
                // A null result leaves the views unset and skips initSheet, so the sheet and its
                // callbacks never exist.
                if (mBean != null) {
                    mTvResult.setText("答对" + mBean.okcounts + "题");
                    mTvTotalNum.setText(mBean.topic_counts + "");
                    // Rounded percentage with a guard for zero questions: 7 right of 9 gives 700/9
                    // = 77.78, rounded to 78%, and 0 questions shows 0%.
                    int rate = mBean.topic_counts > 0 ? Math.round(mBean.okcounts * 100f / mBean.topic_counts) : 0;
                    mTvScoreRate.setText(rate + "%");
                    initSheet();
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        };
        if (mLessionId == -1) {
            ExamChapterRequest.getSpecialPaperResult(listener);
        } else {
            ExamChapterRequest.getCoursePaperResult(mLessionId, listener);
        }
    }

    /**
     * 答题卡：okState 0 未做、1 错误、2 正确，编号规则同 ExamReportActivity
     */
    private void initSheet() {
        // typeStr holds one title per entry in list order, map holds that entry's sheet cells
        // keyed by position, and types gets one 0 per entry.
        List<String> typeStr = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        int okNum = 0;
        int emptyNum = 0;
        int errorNum = 0;
        Map<String, Map<Integer, SheetBean>> map = new HashMap<>();
        if (mBean.alltopiclist != null) {
            // position numbers every question in the paper from 0 regardless of type; typeNum is
            // the label counter shared by all entries, so labels keep increasing across sections.
            int position = 0;
            int typeNum = 0;
            for (PaperTopicBean.QuestionBean bean : mBean.alltopiclist) {
                Map<Integer, SheetBean> items = new HashMap<>();
                // Type 8 entries hold groups (topics_two) of sub-questions, labelled
                // group-subquestion instead of with a single number.
                if (bean.type_id == 8) {
                    // An empty type-8 entry still gets a section with no cells; continue skips the
                    // shared add below so the section is not added twice.
                    if (bean.topics_two == null || bean.topics_two.size() == 0) {
                        typeStr.add(bean.typenm);
                        map.put(bean.typenm, items);
                        types.add(0);
                        continue;
                    }
                    for (int j = 0; j < bean.topics_two.size(); j++) {
                        for (int k = 0; k < bean.topics_two.get(j).topics.size(); k++) {
                            TopicBean ques = bean.topics_two.get(j).topics.get(k);
                            int okState = getOkState(ques);
                            if (okState == 0) {
                                emptyNum += 1;
                            } else if (okState == 2) {
                                okNum += 1;
                            } else {
                                errorNum += 1;
                            }
                            // typeNum + 1 is added as an int before the string join, so with
                            // typeNum 5 the first group's second sub-question is labelled "6-2";
                            // typeNum grows by one per group after its inner loop.
                            items.put(position, new SheetBean(typeNum + 1 + "-" + (k + 1), okState));
                            position += 1;
                        }
                        typeNum += 1;
                    }
                } else if (bean.topics != null) {
                    for (TopicBean ques : bean.topics) {
                        int okState = getOkState(ques);
                        if (okState == 0) {
                            emptyNum += 1;
                        } else if (okState == 2) {
                            okNum += 1;
                        } else {
                            errorNum += 1;
                        }
                        // Plain questions bump typeNum before labelling, so after groups labelled
                        // "6-x" and "7-x" the next plain question is "8".
                        typeNum += 1;
                        items.put(position, new SheetBean("" + typeNum, okState));
                        position += 1;
                    }
                }
                // Reached for type-8 entries with groups and for every other entry, including ones
                // whose topics list is null, which get an empty section.
                typeStr.add(bean.typenm);
                map.put(bean.typenm, items);
                types.add(0);
            }
        }
        // mTvMarkNum shows the wrong-answer count; unanswered questions count only toward
        // emptyNum.
        mTvMakeNum.setText("正确(" + okNum + ")");
        mTvMarkNum.setText("错误(" + errorNum + ")");
        mTvEmptyNum.setText("未做(" + emptyNum + ")");
        // One extra 1 after all sections, so types ends up one entry longer than typeStr.
        types.add(1);
        ExamReportSheetAdapter adapter = new ExamReportSheetAdapter(this, types, typeStr, map, 0, new ExamSheetOptionAdapter.SheetItemListener() {
            @Override
            public void clickItem(int position, String index) {
                // index is the label of the tapped cell, such as "3" or "6-2", and the analysis
                // screen receives it with the full question list.
                skipAny(mBean.alltopiclist, index);
            }

            @Override
            public void sikpError() {
                // Wrong answers are browsed from the first question of errortopiclist; when there
                // are none, only a toast is shown.
                if (mBean.errortopiclist != null && mBean.errortopiclist.size() > 0) {
                    skipAny(mBean.errortopiclist, "1");
                } else {
                    toast("暂无错题");
                }
            }

            @Override
            public void skipAll() {
                skipAny(mBean.alltopiclist, "1");
            }

            @Override
            public void submitPaper() {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns 0 for a null or empty answer, 2 for an exact string match with correct_answer and 1
     * otherwise; the match is order- and case-sensitive, so "BA" against "AB" counts as wrong.
     */
    private int getOkState(TopicBean ques) {
        if (TextUtils.isEmpty(ques.user_answer)) {
            return 0;
        }
        return ques.user_answer.equals(ques.correct_answer) ? 2 : 1;
    }

    /**
     * Sends the chosen label, the question list serialized as a JSON array and the server flag
     * from the current result to ExamAnlyActivity.
     */
    private void skipAny(List<PaperTopicBean.QuestionBean> list, String index) {
        skip(new String[]{"index", "json", "isServer"}, new Serializable[]{index, JsonUtils.getJSONArrayByList(list), mBean.is_server}, ExamAnlyActivity.class, false);
    }

    /**
     * 按本次练习的条件再取一套题
     */
    private void practiceAgain() {
        showLoading();
        if (mLessionId == -1) {
            ExamChapterRequest.getSpecialPaper(mCids, mTids, mQids, new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading(null);
                    SpecialPaperBean paperBean = (SpecialPaperBean) data;
                    // A null result or an empty list is treated as nothing left to practise; only
                    // a non-empty list opens SpecialExamActivity.
                    if (paperBean != null && paperBean.list != null && paperBean.list.size() > 0) {
                        skip(new String[]{"json", "cids", "tids", "qids", "isServer"}, new Serializable[]{JsonUtils.getJSONArrayByList(paperBean.list), mCids, mTids, mQids, paperBean.is_server}, SpecialExamActivity.class, true);
                    } else {
                        toast("你已经全部答完了");
                    }
                }

                @Override
                public void error(String des) {
                    dismissLoading(des);
                }

                @Override
                public void notNet(String des) {
                    dismissLoading(des);
                }
            });
        } else {
            ExamChapterRequest.getCoursePaper(mLessionId, new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading(null);
                    CoursePaperBean paperBean = (CoursePaperBean) data;
                    if (paperBean != null && paperBean.list != null && paperBean.list.size() > 0) {
                        skip(new String[]{"json", "id", "isServer"}, new Serializable[]{JsonUtils.getJSONArrayByList(paperBean.list), mLessionId, paperBean.is_server}, SpecialExamActivity.class, true);
                    } else {
                        toast("暂无试题");
                    }
                }

                @Override
                public void error(String des) {
                    dismissLoading(des);
                }

                @Override
                public void notNet(String des) {
                    dismissLoading(des);
                }
            });
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Called with null on success so that only the dialog closes; any non-empty message, such as a
     * request error, is also toasted.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }
}
