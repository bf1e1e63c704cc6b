/*
 * Shows the result of a submitted exam paper, identified by the "id" intent extra. onCreate binds
 * the views and starts getData. getData shows a loading dialog, requests the result through
 * ExamChapterRequest and, on success, fills the score labels and calls initSheet. initSheet walks
 * every question, counts correct, wrong and unanswered answers, and builds the per-section answer
 * sheet handed to ExamReportSheetAdapter. Sheet clicks go through skipAny, which opens
 * ExamAnlyActivity with a question list as JSON and a starting index. The result bean is kept in
 * mBean and read later by the click callbacks.
 */
package com.zaldatra.wskj.activity;

import android.content.DialogInterface;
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
import com.zaldatra.wskj.bean.PaperResultBean;
import com.zaldatra.wskj.bean.PaperTopicBean;
import com.zaldatra.wskj.bean.SheetBean;
import com.zaldatra.wskj.bean.TopicBean;
import com.zaldatra.wskj.request.ExamChapterRequest;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamReportActivity extends BaseActivity {
    @BindView(R.id.tvResult)
    TextView mTvResult;
    @BindView(R.id.tvTotalScore)
    TextView TvTotalScore;//试卷总分展示
    @BindView(R.id.tvScoreRate)
    TextView mTvScoreRate;
    @BindView(R.id.tvUseTime)
    TextView mTvUseTime;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvMakeNum)
    TextView mTvMakeNum;
    @BindView(R.id.tvMarkNum)
    TextView mTvMarkNum;
    @BindView(R.id.tvEmptyNum)
    TextView mTvEmptyNum;
    /**
     * Paper to load; 0 when the "id" extra is absent.
     */
    private int mPaperId;
    private ExamReportSheetAdapter mAdapter;
    /**
     * Last result from the server. It is null until the request succeeds, and the sheet callbacks
     * read it afterwards.
     */
    private PaperResultBean mBean;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Comes from the "isOver" extra and is -1 when absent. Only 0 triggers the completion dialog
     * in dismissLoading, which then sets it to 1 so the dialog appears at most once.
     */
    private int mIsOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_report);
        ButterKnife.bind(this);
        mPaperId = getIntent().getIntExtra("id",0);
        mIsOver = getIntent().getIntExtra("isOver",-1);
        mCustomDialogUtil = new CustomDialogUtil();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
       if (view.getId() == R.id.imgBack) finish();
    }

    private void getData() {
        showLoading();
        ExamChapterRequest.getPaperSubmitResult(mPaperId, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                // Every outcome passes through dismissLoading, so the completion dialog for
                // mIsOver == 0 appears whether the request succeeded, failed or had no network.
                dismissLoading(null);
                mBean = (PaperResultBean) obj;
                // A null result leaves the labels unchanged and builds no sheet.
                if (mBean != null) {
                    mTvResult.setText("得分" + mBean.okscoresum + "分");
                    TvTotalScore.setText(mBean.scoresum + "");
                    mTvScoreRate.setText(mBean.correct_rate);
                    mTvUseTime.setText(mBean.use_time);//展示用时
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
        });
    }

    /**
     * Each question gets okState 0 when unanswered, 2 when user_answer equals correct_answer
     * exactly, and 1 otherwise, and the three counters follow the same split. position is one
     * running key across all sections, so every SheetBean key is unique over the whole paper.
     * typeNum is shared across sections, so numbering carries on from one section to the next.
     */
    private void initSheet() {
        List<String> typeStr = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        int okNum = 0;
        int emptyNum = 0;
        int errorNum = 0;
        Map<String, Map<Integer, SheetBean>> map = new HashMap<>();
        if (mBean.alltopiclist != null) {
            int position = 0;
            int typeNum = 0;
            for (int i = 0; i < mBean.alltopiclist.size(); i++) {
                PaperTopicBean.QuestionBean bean = mBean.alltopiclist.get(i);
                // Type 8 entries hold groups in topics_two, each with its own topics list, and
                // their labels take the form group-question.
                if (bean.type_id == 8) {
                    if (bean.topics_two != null && bean.topics_two.size() > 0) {
                        Map<Integer, SheetBean> items = new HashMap<>();
                        for (int j = 0; j < bean.topics_two.size(); j++) {
                            for (int k = 0; k < bean.topics_two.get(j).topics.size(); k++) {
                                TopicBean ques = bean.topics_two.get(j).topics.get(k);
                                int okState = 0;
                                if (TextUtils.isEmpty(ques.user_answer)) {
                                    emptyNum += 1;
                                } else {
                                    if (ques.user_answer.equals(ques.correct_answer)) {
                                        okNum += 1;
                                        okState = 2;
                                    } else {
                                        errorNum += 1;
                                        okState = 1;
                                    }
                                }
                                // The group number comes from typeNum and the question number
                                // restarts in each group. With typeNum at 0 and groups of 2 and 3
                                // questions, the labels are 1-1, 1-2, 2-1, 2-2, 2-3. If three
                                // ordinary questions came first, the first group label would be
                                // 4-1.
                                String num = typeNum + 1 + "-" + (k + 1);
                                SheetBean sheetBean = new SheetBean(num, okState);
                                items.put(position, sheetBean);
                                position += 1;
                            }
                            // In this branch typeNum counts groups, not questions.
                            typeNum += 1;
                        }
                        typeStr.add(bean.typenm);
                        map.put(bean.typenm, items);
                    } else {
                        typeStr.add(bean.typenm);
                        map.put(bean.typenm, new HashMap<Integer, SheetBean>());
                    }
                } else {
                    // Other entries are numbered per question. typeNum is raised before the label
                    // is built, so the first label is "1".
                    Map<Integer, SheetBean> items = new HashMap<>();
                    for (int j = 0; j < bean.topics.size(); j++) {
                        int okState = 0;
                        TopicBean ques = bean.topics.get(j);
                        if (TextUtils.isEmpty(ques.user_answer)) {
                            emptyNum += 1;
                        } else {
                            if (ques.user_answer.equals(ques.correct_answer)) {
                                okNum += 1;
                                okState = 2;
                            } else {
                                errorNum += 1;
                                okState = 1;
                            }
                        }
                        typeNum += 1;
                        String num = "" + typeNum;
                        SheetBean sheetBean = new SheetBean(num, okState);
                        items.put(position, sheetBean);
                        position += 1;
                    }
                    typeStr.add(bean.typenm);
                    map.put(bean.typenm, items);
                }
                // One 0 is added per entry of alltopiclist; a type 8 entry with no groups gets an
                // empty section.
                types.add(0);
            }
        }
        mTvMakeNum.setText("正确(" + okNum + ")");
        mTvMarkNum.setText("错误(" + errorNum + ")");
        mTvEmptyNum.setText("未做(" + emptyNum + ")");
        // A single 1 follows all the per-section 0 entries in types.
        types.add(1);
        mAdapter = new ExamReportSheetAdapter(this, types, typeStr, map, 0, new ExamSheetOptionAdapter.SheetItemListener() {
            @Override
            public void clickItem(int position, String index) {//点击当前条目的位置放在 ，跳转至解析页面
                // index is the label string supplied by the adapter and is passed on unchanged as
                // the starting index.
                skipAny(mBean.alltopiclist, index);
            }

            @Override
            public void sikpError() {
                if (mBean != null && mBean.errortopiclist != null && mBean.errortopiclist.size() > 0) {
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
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Serializes the given question list to a JSON array and opens ExamAnlyActivity under the keys
     * index, json and isServer, with the starting index and the result's is_server flag. mBean is
     * non-null here because the adapter is only created after a non-null result.
     */
    private void skipAny(List<PaperTopicBean.QuestionBean> alltopiclist,String index) {
        skip(new String[]{"index", "json", "isServer"}, new Serializable[]{index, JsonUtils.getJSONArrayByList(alltopiclist), mBean.is_server}, ExamAnlyActivity.class, false);
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * msg is null on success, so no toast appears then; empty strings are skipped the same way.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg))
            toast(msg);
        if (mIsOver == 0) {
            mIsOver = 1;
            new DialogFactory.TipDialogBuilder(this).message("任务完成,正在返回!")
                    .message1TxtColorRes(R.color.color_dialog_message).negativeButtonTxtColor(R.color.color_dialog_negative).negativeButton("取消", null).positiveButtonTxtColor(R.color.color_dialog_nav).positiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).build().create(true).show();
        }
    }
}
