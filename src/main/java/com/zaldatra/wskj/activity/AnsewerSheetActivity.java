/*
 * Builds the answer sheet from a JSON list of exam items passed in the intent, counts the
 * questions per state and groups the sheet cells by item type name for ExamReportSheetAdapter.
 * Tapping a cell returns that question's index string through setResult and closes the screen. The
 * submit entry asks for confirmation, then submitPaperResult picks one of three submit requests
 * from mType and mLessionId. On success it closes the answering screen and opens the matching
 * report. In analysis mode the same tallies are graded against the correct answers instead of
 * counting marks.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ExamReportSheetAdapter;
import com.zaldatra.wskj.adapter.ExamSheetOptionAdapter;
import com.zaldatra.wskj.bean.PaperTopicBean;
import com.zaldatra.wskj.bean.SheetBean;
import com.zaldatra.wskj.bean.TopicBean;
import com.zaldatra.wskj.request.ExamChapterRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnsewerSheetActivity extends BaseActivity {

    @BindView(R.id.imgBack) ImageView mImgBack;
    @BindView(R.id.tvTitle) TextView mTvTitle;
    @BindView(R.id.viewTitleLine) View mViewTitleLine;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tvMakeNum) TextView mTvMakeNum;
    @BindView(R.id.tvMarkNum) TextView mTvMarkNum;
    @BindView(R.id.tvEmptyNum) TextView mTvEmptyNum;

    /**
     * Keyed by type name; each inner map is keyed by the running sheet position across all items,
     * so cells merged from separate items of one type never share a key.
     */
    private Map<String, Map<Integer, SheetBean>> mMap;
    private ExamReportSheetAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Parsed from the "json" extra, and also the payload sent by every submit request.
     */
    private List<PaperTopicBean.ExamBean> mData;
    private int mPaperId;
    private String mStartTime;
    /**
     * Type names in order of first appearance; this order is the order of the sheet sections.
     */
    private List<String> mTypeList;
    private int mType;
    private int mLessionId;
    private String mCids;
    private String mTids;
    private String mQids;
    private int mIsOver;

    /**
     * TYPE_SPECIAL is never compared by name: any type other than TYPE_EXAM takes the special or
     * course submit path, and only TYPE_ANLY changes how cells are graded.
     */
    public static final int TYPE_EXAM = 0;
    public static final int TYPE_SPECIAL = 1;
    public static final int TYPE_ANLY = 2;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ansewer_sheet);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();

        mImgBack.setImageResource(R.mipmap.icon_dialog_close);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mTvTitle.setText("答题卡");

        String json = getIntent().getStringExtra("json");
        mStartTime = getIntent().getStringExtra("time");
        mPaperId = getIntent().getIntExtra("id", 0);
        mType = getIntent().getIntExtra("type", TYPE_EXAM);
        // A value of -1 means no lesson id was passed, which routes submission to
        // specialPaperSubmit instead of submitCoursePaper.
        mLessionId = getIntent().getIntExtra("lessionId", -1);
        mCids = getIntent().getStringExtra("cids");
        mTids = getIntent().getStringExtra("tids");
        mQids = getIntent().getStringExtra("qids");
        mIsOver = getIntent().getIntExtra("isOver", -1);

        mData = JsonUtils.getListByJson(json, PaperTopicBean.ExamBean.class);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<Integer> list = new ArrayList<>();
        mMap = new HashMap<>();
        mTypeList = new ArrayList<>();

        // Grows once per sub-question. For example, a first item with three sub-questions takes
        // keys 0 to 2, and the next item starts at 3.
        int index = 0; //多小题的情况，把题目按正常位置计算展示
        int correct = 0; //已做
        int error = 0; //标记
        int wrong = 0; //未做

        // In analysis mode the three tallies hold correct, wrong and empty counts. The labels set
        // after the loop switch to match.
        for (int i = 0; i < mData.size(); i++) {
            PaperTopicBean.ExamBean bean = mData.get(i);

            Map<Integer, SheetBean> chidreMap = new HashMap<>();
            // Type 8 items expand into one cell per sub-question, labelled "item-sub" with both
            // parts 1-based, e.g. "3-2". If topics_two or its list is null, the item adds no
            // cells, but its type name is still registered below.
            if (bean.type_id == 8) {
                //多小题
                if (bean.topics_two != null && bean.topics_two.topics != null) {
                    for (int j = 0; j < bean.topics_two.topics.size(); j++) {
                        TopicBean topicBean = bean.topics_two.topics.get(j);
                        // Cell states: 0 is unanswered, 1 is marked (or wrong in analysis mode), 2
                        // is answered (or correct).
                        int check = 0;
                        if (mType == TYPE_ANLY) {
                            //解析
                            if (TextUtils.isEmpty(topicBean.user_answer)) {
                                wrong++;
                                check = 0;
                            } else if (topicBean.user_answer.equals(topicBean.correct_answer)) {
                                correct++;
                                check = 2;
                            } else {
                                error++;
                                check = 1;
                            }
                        } else {
                            // A marked question is counted twice: once as marked and once as
                            // answered or empty. A marked, answered question adds 1 to both error
                            // and correct, so the three totals can exceed the number of questions.
                            if (!topicBean.isMark) {
                                if (TextUtils.isEmpty(topicBean.user_answer)) {
                                    wrong++;
                                    check = 0;
                                } else {
                                    correct++;
                                    check = 2;
                                }
                            } else {
                                error++;
                                if (TextUtils.isEmpty(topicBean.user_answer)) {
                                    wrong++;
                                } else {
                                    correct++;
                                }
                                check = 1;
                            }
                        }
                        String indexStr = (i + 1) + "-" + (j + 1);
                        SheetBean sheetBean = new SheetBean(indexStr, check);
                        chidreMap.put(index++, sheetBean);
                    }
                }
            } else {
                //单道普通题
                String indexStr = (i + 1) + "";
                // bean.topics is read without a null check, so every item that is not type 8 must
                // carry one.
                int check = 0;
                if (mType == TYPE_ANLY) {
                    //解析
                    if (TextUtils.isEmpty(bean.topics.user_answer)) {
                        wrong++;
                        check = 0;
                    } else if (bean.topics.user_answer.equals(bean.topics.correct_answer)) {
                        correct++;
                        check = 2;
                    } else {
                        error++;
                        check = 1;
                    }
                } else {
                    if (!bean.topics.isMark) {
                        if (TextUtils.isEmpty(bean.topics.user_answer)) {
                            wrong++;
                            check = 0;
                        } else {
                            correct++;
                            check = 2;
                        }
                    } else {
                        error++;
                        if (TextUtils.isEmpty(bean.topics.user_answer)) {
                            wrong++;
                        } else {
                            correct++;
                        }
                        check = 1;
                    }
                }

                SheetBean sheetBean = new SheetBean(indexStr, check);
                chidreMap.put(index++, sheetBean);
            }

            // A type seen before merges its cells into the existing group. A new type gets its own
            // group and one 0 entry in list, so list and mTypeList stay the same length until a
            // trailing 1 is appended below.
            String typenm = bean.typenm;
            if (mTypeList.contains(typenm)) {
                Map<Integer, SheetBean> fatherMap = mMap.get(typenm);
                fatherMap.putAll(chidreMap);
                mMap.put(typenm, fatherMap);
            } else {
                mMap.put(typenm, chidreMap);
                list.add(0);
                mTypeList.add(typenm);
            }
        }
        // Only outside analysis mode is a 1 appended after the group entries, and only then do the
        // totals read as answered, marked and empty.
        if (mType != TYPE_ANLY) {
            list.add(1);
            mTvMakeNum.setText("已做(" + correct + ")");
            mTvMarkNum.setText("标记(" + error + ")");
            mTvEmptyNum.setText("未做(" + wrong + ")");
        } else {
            mTvMakeNum.setText("正确(" + correct + ")");
            mTvMarkNum.setText("错误(" + error + ")");
            mTvEmptyNum.setText("未做(" + wrong + ")");
        }
        //底部提交
        mAdapter = new ExamReportSheetAdapter(this, list, mTypeList, mMap, 1, new ExamSheetOptionAdapter.SheetItemListener() {
            // sheetIndex is a cell label such as "5" or "3-2". Only a launcher that used
            // startActivityForResult receives it under "index".
            @Override public void clickItem(int position, String sheetIndex) {
                Intent intent = new Intent();
                intent.putExtra("index", sheetIndex);
                setResult(RESULT_OK, intent);
                finish();
            }

            // Skip-to-error and skip-all do nothing on this screen.
            @Override public void sikpError() {

            }

            @Override public void skipAll() {

            }

            @Override public void submitPaper() {
                submitTip();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The loading dialog shown here is closed by every callback of whichever request runs, with
     * the message passed along as a toast.
     */
    private void submitPaperResult() {
        showLoading();
        // An exam submit also sends the start time from the "time" extra and the paper id.
        if (mType == TYPE_EXAM) {
            ExamChapterRequest.submitPaper(mStartTime, mPaperId + "", mData, new OnHttpServiceListener() {
                @Override public void result(Object object) {
                    dismissLoading("提交成功");
                    // The answering activity is closed through ActivityCollector before the report
                    // opens, so the report does not sit on top of it.
                    ActivityCollector.finish(ExaminationActivity.class);
                    skip(new String[]{"id", "isOver"}, new Serializable[]{mPaperId, mIsOver}, ExamReportActivity.class, true);
                }

                @Override public void error(String des) {
                    dismissLoading(des);
                }

                @Override public void notNet(String des) {
                    dismissLoading(des);
                }
            });
        } else {
            // With no lesson id, the cids, tids and qids extras are forwarded unchanged to the
            // exercise report.
            if (mLessionId == -1) {
                ExamChapterRequest.specialPaperSubmit(mData, new OnHttpServiceListener() {
                    @Override public void result(Object object) {
                        dismissLoading("提交成功");
                        ActivityCollector.finish(SpecialExamActivity.class);
                        skip(new String[]{"cids", "tids", "qids"}, new Serializable[]{mCids, mTids, mQids}, ExerciseReportActivity.class, true);
                    }

                    @Override public void error(String des) {
                        dismissLoading(des);
                    }

                    @Override public void notNet(String des) {
                        dismissLoading(des);
                    }
                });
            } else {
                //课程习题
                ExamChapterRequest.submitCoursePaper(mLessionId, mData, new OnHttpServiceListener() {
                    @Override public void result(Object object) {
                        dismissLoading("提交成功");
                        ActivityCollector.finish(SpecialExamActivity.class);
                        // The course report receives only the lesson id, under "id".
                        skip("id", mLessionId, ExerciseReportActivity.class, true);
                    }

                    @Override public void error(String des) {
                        dismissLoading(des);
                    }

                    @Override public void notNet(String des) {
                        dismissLoading(des);
                    }
                });
            }
        }
    }

    @OnClick({R.id.imgBack}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }


    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * An empty or null message closes the dialog without showing a toast.
     */
    private void dismissLoading(String des) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(des)) {
            toast(des);
        }
    }

    /**
     * Only the positive button submits; the negative button has a null listener.
     */
    private void submitTip() {
        BasePosNavDialog dialog = new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        dialog.setContent("是否提交").setPositive("是", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                submitPaperResult();
            }
        }).setNegative("否", null).show(true);
    }
}
