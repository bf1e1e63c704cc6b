/*
 * Shows an answer-sheet grid for practice questions passed in as JSON and submits the user's
 * answers. initAnswerState walks every question once, writing derived answer fields back into the
 * parsed beans and building two parallel lists: one grid cell and one submit record per question
 * or sub-question. Each cell's state is 0 unanswered, 1 correct or 2 wrong. With type 0 the screen
 * shows done/undone counts and a submit button, and a successful submitPaper switches it to the
 * type 1 correct/wrong view. Tapping a cell either returns its index to the caller or, after
 * submit, opens the exercise screen in review mode at that index.
 */
package com.zaldatra.wskj.studygarden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.studygarden.adapter.SGPointAnswerSheetAdapter;
import com.zaldatra.wskj.studygarden.bean.SGPointAnserSheetBean;
import com.zaldatra.wskj.studygarden.bean.SGPointXExersiceBean;
import com.zaldatra.wskj.studygarden.bean.SGQuestSubmitBean;
import com.zaldatra.wskj.studygarden.utils.SGQuestionOptionUtils;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.JsonUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Receives cell taps through OnItemClickListener; how onItemClick behaves depends on mIsSubmit.
 */
public class SGPointAnswerSheetActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvAnswer)
    TextView mTvAnswer;
    @BindView(R.id.tvDo)
    TextView mTvDo;
    @BindView(R.id.tvNo)
    TextView mTvNo;
    @BindView(R.id.viewNo)
    View mViewNo;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.llBottom)
    LinearLayout mLLBottom;
    /**
     * initAnswerState writes selfAnswer, rightAnswer, makeAnswerSelf and related fields back into
     * these parsed ContentBean objects, so they are included whenever the list is serialized again
     * for the exercise screen.
     */
    private List<SGPointXExersiceBean> mBeanList; // 答题用的数据
    /**
     * Defaults to 0 when the intent has no "type" extra; 0 means answering mode with counts and
     * submit, and the value is also passed to the adapter.
     */
    private int mType; //1-答案
    private SGPointAnswerSheetAdapter mAdapter;
    private String mPointName, mKskmType, mKskmId,mKskmsubId; //知识点名称与科目参数
    /**
     * Set to true only by a successful submitPaper; until then onItemClick returns an index to the
     * caller instead of opening review mode.
     */
    private boolean mIsSubmit; // 是否已经提交答案
    /**
     * Filled only by initAnswerState, which runs once per instance, so each cell has exactly one
     * record and the order matches the grid; the whole list is serialized into "answer_list" on
     * submit.
     */
    private List<SGQuestSubmitBean> mAnswerList = new ArrayList<>(); // 转换过的答案数据
    /**
     * Created on first use in showLoading; dismissLoading relies on showLoading having run first.
     */
    private CustomDialogUtil mCustomDialogUtil; // loading窗口辅助类


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgpoint_answer_sheet);
        ButterKnife.bind(this);

        // initAnswerState iterates this list with no null check, so the "json" extra has to hold a
        // JSON array.
        mBeanList = JSON.parseArray(getIntent().getStringExtra("json"), SGPointXExersiceBean.class);
        mPointName = getIntent().getStringExtra("name");
        mKskmType = getIntent().getStringExtra("kskm_type");
        mKskmId = getIntent().getStringExtra("kskm_id");
        mKskmsubId = getIntent().getStringExtra("kskmsub_id");
        mType = getIntent().getIntExtra("type", 0);

        mImgBack.setImageResource(R.mipmap.icon_page_close);
        mTvTitle.setText("答题卡");
        // Seven cells per row; each cell is one question or one sub-question.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));

        // Result mode relabels the legend as correct/wrong and hides the answer and submit
        // buttons; initAnswerState writes counts only for type 0, so these labels stay.
        if(mType == 1){
            mTvAnswer.setVisibility(View.GONE);
            mLLBottom.setVisibility(View.VISIBLE);
            mTvSubmit.setVisibility(View.GONE);
            mTvDo.setText("正确");
            mTvNo.setText("错误");
            mViewNo.setBackground(getResources().getDrawable(R.drawable.shape_bq_section_error_bg));
        }

        initAnswerState();

    }

    @OnClick({R.id.imgBack, R.id.tvAnswer, R.id.tvContinue, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // Reopens the exercise screen with the current beans, including the fields derived in
            // initAnswerState, and type 1 for review.
            case R.id.tvAnswer: {
                String json = JsonUtil.getJSONArrayByList(mBeanList);
                skip(new String[]{"json", "name", "kskm_type", "kskm_id", "kskmsub_id", "type"},
                        new Serializable[]{json, mPointName, mKskmType, mKskmId,mKskmsubId, 1}, SGPointExerciseActivity.class, false);
            }
            break;
            // Closes any open exercise screen first, then getPaperData fetches a fresh set of
            // questions for the same subject parameters.
            case R.id.tvContinue: // 重新做
                ActivityCollector.finish(SGPointExerciseActivity.class);
                getPaperData();
                break;
            case R.id.tvSubmit: // 提交
                submitTip();
                break;
        }
    }

    // 提交提示
    private void submitTip() {
        // Only the positive button submits; the negative button has a null listener, so the dialog
        // just closes.
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否提交")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        submitPaper();
                    }
                }).setNegative("否", null).show(true);
    }


    /**
     * 将网络获取的数据转换成答题卡数据和提交数据
     */
    private void initAnswerState() {

        // beanList holds the grid cells; did counts cells that have at least one selected option.
        List<SGPointAnserSheetBean> beanList = new ArrayList<>();
        int did = 0;
        for (int x = 0; x < mBeanList.size(); x++) {
            SGPointXExersiceBean questBean = mBeanList.get(x);
            // Questions that are multiple or have several sub-questions give one cell per content
            // entry, labelled by 1-based question and sub-question numbers (the third question's
            // second sub-question is "3-2"). Other questions give one cell labelled "3". A
            // question with null or empty content gives no cell and no submit record.
            if (SGQuestionOptionUtils.isMultiple(questBean) || (questBean.content != null && questBean.content.size() > 1)) { //选做多小题
                String rightAnswer = "";
                if (questBean.content != null && questBean.content.size() > 0) {
                    for (int c = 0; c < questBean.content.size(); c++) {
                        SGPointXExersiceBean.ContentBean contentBean = questBean.content.get(c);
                        StringBuffer selfAnswer = new StringBuffer();
                        StringBuffer answer = new StringBuffer();
                        StringBuffer sortBuff = new StringBuffer();
                        StringBuilder selfWordsBuf = new StringBuilder();
                        String judgeSelf = ""; //判断题问卷自选项
                        String judgeRight = ""; //判断题正确选项
                        // Only options whose tsub_id matches this sub-question count, and index
                        // advances only for those options, so the value passed to
                        // QuestionOptionUtil.AZ restarts at 0 for each sub-question. For example,
                        // matching options at y=2 and y=3 get index 0 and 1.
                        if (!TextUtils.isEmpty(contentBean.tsub_id) && questBean.select != null && questBean.select.size() > 0) {
                            for (int y = 0, index = 0; y < questBean.select.size(); y++) {
                                SGPointXExersiceBean.SelectBean selectBean = questBean.select.get(y);
                                if (contentBean.tsub_id.equals(selectBean.tsub_id)) {
                                    if (selectBean.selfSelect) {
                                        // did goes up once per answered sub-question, on its
                                        // first selected option only.
                                        if (selfAnswer.length() == 0 && selfWordsBuf.length() == 0) did++;
                                        // For type_id 3, the typed words are joined with "/"; for
                                        // other types, AZ(index) values are joined with ",". Both
                                        // record sortid joined with ",", and type_id 7 also keeps
                                        // the chosen option's ask text.
                                        if (questBean.type_id == 3) { // 填空题
                                            selfWordsBuf.append(selectBean.selfWords + "/");
                                            sortBuff.append(selectBean.sortid + ",");
                                        } else {
                                            selfAnswer.append(QuestionOptionUtil.AZ(index) + ",");
                                            sortBuff.append(selectBean.sortid + ",");
                                            if (questBean.type_id == 7) { //判断题
                                                judgeSelf = selectBean.ask;
                                            }
                                        }
                                    }
                                    // An option is correct when its answer is the string "1"; the
                                    // correct list is built whether or not the user chose that
                                    // option.
                                    if ("1".equals(selectBean.answer)) {
                                        answer.append(QuestionOptionUtil.AZ(index) + ",");
                                        if (questBean.type_id == 7) { //判断题
                                            judgeRight = selectBean.ask;
                                        }
                                    }
                                    // For type_id 3, rightAnswer appends each option's answer plus
                                    // "/" unless an answer already contains "/", which then
                                    // replaces the whole value. For example, "cat" then "dog"
                                    // gives "cat/dog/", while a single "cat/dog" is taken as it
                                    // stands.
                                    if (questBean.type_id == 3) { // 填空题，拼接填空答案
                                        if(TextUtils.isEmpty(selectBean.answer)|| !selectBean.answer.contains("/")){
                                            rightAnswer += selectBean.answer + "/";
                                        }else{
                                            rightAnswer = selectBean.answer;
                                        }
                                    }

                                    index++;
                                }
                            }
                        }
                        //查出答案和自己的答案拼接为字符串
                        if (selfAnswer.length() > 0)
                            contentBean.selfAnswer = selfAnswer.substring(0, selfAnswer.length() - 1);
                        // Every buffer ends with a separator, so its last character is dropped; an
                        // empty buffer leaves the bean's parsed value in place.
                        if (answer.length() > 0)
                            contentBean.rightAnswer = answer.substring(0, answer.length() - 1);

                        if(selfWordsBuf.length()>0)
                            contentBean.selfWords = selfWordsBuf.substring(0,selfWordsBuf.length()-1);

                        //判断自己答案是否正确
                        if (questBean.type_id == 3) {
                            // Drops the trailing separator, so "cat/dog/" becomes "cat/dog" before
                            // judgeWords compares it.
                            if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.endsWith("/")) {
                                rightAnswer = rightAnswer.substring(0, rightAnswer.length() - 1);
                            }

                            // The value is 0 when no words were entered, 1 when judgeWords matches
                            // and 2 otherwise; it is also the cell state and decides the submit
                            // flag.
                            if (selfWordsBuf.length() > 0) {
                                contentBean.makeAnswerSelf = judgeWords(contentBean.selfWords, rightAnswer)?1:2;
                            } else {
                                contentBean.makeAnswerSelf = 0;
                            }
                            contentBean.rightWords = rightAnswer;
                        } else {
                            // Both letter lists are built in option order, so an exact string
                            // match means the same set was chosen. Picking options 0 and 2 when
                            // both are correct gives equal strings and 1; picking only option 0
                            // gives 2.
                            if (TextUtils.isEmpty(contentBean.selfAnswer)) {
                                contentBean.makeAnswerSelf = 0;
                            } else if (contentBean.selfAnswer.equals(contentBean.rightAnswer)) {
                                contentBean.makeAnswerSelf = 1;
                            } else {
                                contentBean.makeAnswerSelf = 2;
                            }
                            contentBean.judgeRight = judgeRight; //判断题正确答案
                            contentBean.judgeSelf = judgeSelf; //判断题自己的答案
                        }

                        //生成题号bean
                        beanList.add(new SGPointAnserSheetBean((x + 1) + "-" + (c + 1), contentBean.makeAnswerSelf));

                        // Comma-joined sortid values of the chosen options, without the trailing
                        // comma; empty when nothing was chosen.
                        String sort = "";
                        if (sortBuff.length() > 0)
                            sort = sortBuff.substring(0, sortBuff.length() - 1);
                        String answerResult = questBean.type_id == 3 ? contentBean.selfWords : contentBean.selfAnswer;

                        // The record is keyed by question id and tsub_id joined with "-". Its flag
                        // is 1 only for a correct answer, so unanswered and wrong both send 0.
                        SGQuestSubmitBean submitBean = new SGQuestSubmitBean(
                                questBean.id +"-"+contentBean.tsub_id,
                                sort,
                                answerResult,
                                contentBean.makeAnswerSelf == 1?1:0);
                        mAnswerList.add(submitBean);

                        // Cleared so the next sub-question's fill-in answer does not build on this
                        // one.
                        rightAnswer = "";
                    }
                }


            } else { //选做单小题
                // Reached only when the question is not multiple and has at most one content
                // entry, so the same logic as above runs once on content[0].
                String rightAnswer = "";
                if (questBean.content != null && questBean.content.size() > 0) {
                    SGPointXExersiceBean.ContentBean contentBean = questBean.content.get(0);
                    StringBuffer selfAnswer = new StringBuffer();
                    StringBuffer answer = new StringBuffer();
                    StringBuffer sortBuff = new StringBuffer();
                    StringBuilder selfWordsBuf = new StringBuilder();
                    String judgeSelf = ""; //判断题问卷自选项
                    String judgeRight = ""; //判断题正确选项
                    if (!TextUtils.isEmpty(contentBean.tsub_id) && questBean.select != null && questBean.select.size() > 0) {
                        for (int y = 0, index = 0; y < questBean.select.size(); y++) {
                            SGPointXExersiceBean.SelectBean selectBean = questBean.select.get(y);
                            if (contentBean.tsub_id.equals(selectBean.tsub_id)) {
                                if (selectBean.selfSelect) {
                                    if (selfAnswer.length() == 0 && selfWordsBuf.length() == 0) did++;
                                    if (questBean.type_id == 3) { // 填空题
                                        selfWordsBuf.append(selectBean.selfWords + "/");
                                        sortBuff.append(selectBean.sortid + ",");
                                    } else {
                                        selfAnswer.append(QuestionOptionUtil.AZ(index) + ",");
                                        sortBuff.append(selectBean.sortid + ",");
                                        if (questBean.type_id == 7) { //判断题
                                            judgeSelf = selectBean.ask;
                                        }
                                    }
                                }
                                if ("1".equals(selectBean.answer)) {
                                    answer.append(QuestionOptionUtil.AZ(index) + ",");
                                    if (questBean.type_id == 7) { //判断题
                                        judgeRight = selectBean.ask;
                                    }
                                }
                                if (questBean.type_id == 3) { // 填空题，拼接填空答案
                                    if(TextUtils.isEmpty(selectBean.answer)|| !selectBean.answer.contains("/")){
                                        rightAnswer += selectBean.answer + "/";
                                    }else{
                                        rightAnswer = selectBean.answer;
                                    }
                                }

                                index++;
                            }
                        }
                    }
                    //查出答案和自己的答案拼接为字符串
                    if (selfAnswer.length() > 0)
                        contentBean.selfAnswer = selfAnswer.substring(0, selfAnswer.length() - 1);
                    if (answer.length() > 0)
                        contentBean.rightAnswer = answer.substring(0, answer.length() - 1);
                    if(selfWordsBuf.length()>0)
                        contentBean.selfWords = selfWordsBuf.substring(0,selfWordsBuf.length()-1);
                    //判断自己答案是否正确
                    if (questBean.type_id == 3) {
                        if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.endsWith("/")) {
                            rightAnswer = rightAnswer.substring(0, rightAnswer.length() - 1);
                        }
                        if (selfWordsBuf.length() > 0) {
                            contentBean.makeAnswerSelf = judgeWords(contentBean.selfWords, rightAnswer)?1:2;
                        } else {
                            contentBean.makeAnswerSelf = 0;
                        }
                        contentBean.rightWords = rightAnswer;
                    } else {
                        if (TextUtils.isEmpty(contentBean.selfAnswer)) {
                            contentBean.makeAnswerSelf = 0;
                        } else if (contentBean.selfAnswer.equals(contentBean.rightAnswer)) {
                            contentBean.makeAnswerSelf = 1;
                        } else {
                            contentBean.makeAnswerSelf = 2;
                        }
                        contentBean.judgeRight = judgeRight; //判断题正确答案
                        contentBean.judgeSelf = judgeSelf; //判断题自己的答案
                    }

                    //生成题号bean
                    beanList.add(new SGPointAnserSheetBean((x + 1) + "", contentBean.makeAnswerSelf));

                    String sort = "";
                    if (sortBuff.length() > 0)
                        sort = sortBuff.substring(0, sortBuff.length() - 1);
                    // The submitted text is the typed words for type_id 3 and the letter list for
                    // every other type.
                    String answerResult = questBean.type_id == 3 ? contentBean.selfWords : contentBean.selfAnswer;
                    SGQuestSubmitBean submitBean = new SGQuestSubmitBean(
                            questBean.id +"-"+contentBean.tsub_id,
                            sort,
                            answerResult,
                            contentBean.makeAnswerSelf == 1?1:0);
                    mAnswerList.add(submitBean);
                }

            }


        }

        // The adapter gets the cells and the current mode; submitPaper later switches it with
        // setType(1).
        mAdapter = new SGPointAnswerSheetAdapter(this, beanList, mType);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // did rises at most once per cell because each first selection appends a non-empty string,
        // so undone never goes negative. For example, 10 cells with 7 answered show done 7 and
        // undone 3.
        if(mType == 0){
            mTvDo.setText("已做(" + did + ")");
            mTvNo.setText("未做(" + (beanList.size() - did) + ")");
        }

    }

    // 重新请求接口，获得新的试题
    private void getPaperData() {
        // The loading dialog opens here, and each of the three callbacks closes it.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("kskm_type", mKskmType);
        map.put("kskm_id", mKskmId);
        map.put("kskmsub_id", mKskmsubId);
        // The request sends only the three subject parameters taken from the intent, and the
        // result is cast to a list of question beans.
        HttpServiceUtil.getDataReturnArray(map, "https://api.exam-app.example", "/api/v1/exercises/questionList", SGPointXExersiceBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                List<SGPointXExersiceBean> newBeanList = (List<SGPointXExersiceBean>) o;
                // A non-empty list opens the exercise screen with the new JSON and no "type"
                // extra; a null or empty list only shows a toast and this sheet stays.
                if (newBeanList != null && newBeanList.size() > 0) {
                    String json = JsonUtil.getJSONArrayByList(newBeanList);
                    skip(new String[]{"json", "name", "kskm_type", "kskm_id","kskmsub_id"},
                            new Serializable[]{json, mPointName, mKskmType, mKskmId, mKskmsubId}, SGPointExerciseActivity.class, true);
                } else {
                    toast("暂无试题，敬请期待!");
                }
            }

            @Override
            public void error(String s) {
                // The error text goes to dismissLoading, which shows it as a toast when it is
                // non-empty.
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                // With no network the loading dialog closes and the message is shown.
                dismissLoading(s);
            }
        });
    }


    // 提交试卷
    private void submitPaper() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // Sends every record built in initAnswerState, answered or not, together with the current
        // user's id.
        map.put("answer_list", JsonUtil.getJSONArrayByList(mAnswerList));
        HttpServiceUtil.getDataReturnResult(map, "https://api.exam-app.example", "/api/v1/exercises/submitAnswer", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // On success the exercise screen closes, the screen marks itself submitted and its
                // legend changes as for type 1. Failure leaves mIsSubmit false, so submit stays
                // visible and can be tried again.
                dismissLoading(null);
                ActivityCollector.finish(SGPointExerciseActivity.class);
                mIsSubmit = true;
                mTvSubmit.setVisibility(View.GONE);
                mLLBottom.setVisibility(View.VISIBLE);
                mTvDo.setText("正确");
                mTvNo.setText("错误");
                mViewNo.setBackground(getResources().getDrawable(R.drawable.shape_bq_section_error_bg));
                mAdapter.setType(1);
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }
        });
    }


    // 显示加载示图
    private void showLoading() {
        // Made once and reused on later loads.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    // 关闭加载示图
    private void dismissLoading(String msg) {
        // Success passes null, so no toast; the error callbacks pass a message to show.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg))
            toast(msg);
    }


    @Override
    public void onItemClick(View view, int viewType, int position) {
        // After submit, opens the exercise screen in review mode (type 1) at the tapped cell's
        // index. Before submit, returns that index to the caller with RESULT_OK and closes the
        // sheet.
        if (mIsSubmit) { // 已提交时，点击题目需跳转到指定题目对应的位置
            String json = JsonUtil.getJSONArrayByList(mBeanList);
            skip(new String[]{"json", "name", "kskm_type", "kskm_id","kskmsub_id", "type","index"},
                    new Serializable[]{json, mPointName, mKskmType, mKskmId,mKskmsubId, 1, mAdapter.getItem(position).index}, SGPointExerciseActivity.class, true);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("index",mAdapter.getItem(position).index);
            setResult(RESULT_OK,resultIntent);
            finish();
        }
    }

    /**
     * 判断填空是否正确
     *
     * @param answer 自己的答案，多个空以"/"分隔
     * @param rightAnswer 正确答案，多个空以"/"分隔
     * @return 是否正确
     */
    private boolean judgeWords(String answer, String rightAnswer) {
        // Either side empty counts as wrong, even when both are empty.
        if (TextUtils.isEmpty(answer) || TextUtils.isEmpty(rightAnswer)) {
            return false;
        }
        // An exact match accepts at once, without splitting.
        if(answer.equals(rightAnswer))
            return true;
        boolean isTrue = true;
        // String.split drops trailing empty strings, so "cat/" gives one blank. A different number
        // of blanks fails straight away.
        String[] self = answer.split("/");
        String[] right = rightAnswer.split("/");
        if (self.length != right.length)
            return false;

        Collator.getInstance(Locale.CHINA);
        // Both arrays are sorted in natural String order, so blank order is ignored: "dog/cat" and
        // "cat/dog" both sort to cat, dog and match.
        Arrays.sort(self);
        Arrays.sort(right);

        for (int i = 0; i < self.length; i++) {
            // A pair matches when both are empty or equal; the first mismatching pair ends the
            // loop with false.
            if (TextUtils.isEmpty(self[i]) && TextUtils.isEmpty(right[i]) || !TextUtils.isEmpty(self[i]) && self[i].equals(right[i])) {
                isTrue = true;
                continue;
            } else {
                isTrue = false;
                break;
            }
        }
        return isTrue;
    }

}
