/*
 * Runs a timed exam: the paper passed in the intent is flattened into one page per question and
 * shown in a horizontal paging list, with the mark and collect buttons kept in step with the page
 * on screen. A handler message every second lowers mSecond and redraws the countdown. When it
 * reaches zero, or when the user confirms submission, mData is posted and the report screen opens.
 * The answer sheet is opened for a result, and its reply scrolls the pager to the chosen question.
 * mCurrentIndex and mLetterCurrrentIndex together pick the question that marking and collecting
 * act on.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ExamPointVideoAdapter;
import com.zaldatra.wskj.adapter.ExamQuestionAdapter;
import com.zaldatra.wskj.bean.PaperTopicBean;
import com.zaldatra.wskj.request.ExamChapterRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.view.recyclerviewpager.RecyclerViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 考试界面
 */
public class ExaminationActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerViewPager mRecyclerView;//中间ViewPager
    @BindView(R.id.tvCountDown)
    TextView mTvCountDown; //剩余时间
    @BindView(R.id.tvMark)
    TextView mTvMark;//标记
    @BindView(R.id.tvCollect)
    TextView mTvCollect;//收藏

    /**
     * Passed to skipForResult and matched in onActivityResult, so only the answer sheet's reply is
     * handled there.
     */
    private static final int REQUEST_CODE_SHEET = 1;//请求答题卡

    private LinearLayoutManager mLinearLayoutManager;


    private PaperTopicBean mPaperTopicBean;//所有数据
    /**
     * Flat list with one entry per question, built once in onCreate and handed to the adapter, the
     * answer sheet and the submit request.
     */
    private List<PaperTopicBean.ExamBean> mData;

    private ExamQuestionAdapter mAdapter;

    /**
     * Starts at 0 and is set from the page-change listener; mark, collect and answer-sheet
     * handling all read it.
     */
    private int mCurrentIndex; //拿list数据用

    /**
     * Used only on type_id 8 pages, where it is the index into topics_two.topics of the
     * sub-question that the mark button reads and toggles.
     */
    private int mLetterCurrrentIndex = 0; //7选5
    /**
     * Is -1 when the intent has no isOver extra; it is passed on unchanged to the answer sheet and
     * the report screen.
     */
    private int mIsOver;


    /**
     * Captured once when the screen is created, then sent with the submission and to the answer
     * sheet.
     */
    private String mStartTime;


    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Created only when an exam point video is played; onResume and onStop forward to it while it
     * is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;

    /**
     * Seeded from papers.examsecond and lowered by one per handler message; for example, 3600
     * shows 59:59-style time after the first tick as 3599 seconds.
     */
    private int mSecond;//倒计时秒数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination);
        ButterKnife.bind(this);

        mStartTime = DataUtils.getCurrDate("yyyy-MM-dd HH:mm:ss"); //记录时间

        mCustomDialogUtil = new CustomDialogUtil();

        mPaperTopicBean = (PaperTopicBean) getIntent().getSerializableExtra("paper");
        mIsOver = getIntent().getIntExtra("isOver", -1);

        mSecond = mPaperTopicBean.papers.examsecond;

        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Each group in list adds one ExamBean per entry in topics, then one per entry in
        // topics_two, copying the group's remark, type_id and typenm onto each; a group with 3
        // topics and 1 topics_two yields 4 pages, topics first, and a group with neither adds
        // none.
        mData = new ArrayList<>();
        for (int i = 0; i < mPaperTopicBean.list.size(); i++) {
            PaperTopicBean.QuestionBean questionBean = mPaperTopicBean.list.get(i);
            //题目
            if (questionBean.topics != null && questionBean.topics.size() > 0) {
                for (int j = 0; j < questionBean.topics.size(); j++) {
                    PaperTopicBean.ExamBean examBean = new PaperTopicBean.ExamBean();
                    examBean.remark = questionBean.remark;
                    examBean.type_id = questionBean.type_id;
                    examBean.typenm = questionBean.typenm;
                    examBean.topics = questionBean.topics.get(j);
                    examBean.is_collect = questionBean.topics.get(j).is_collect;
                    mData.add(examBean);
                }
            }
            //7选5
            if (questionBean.topics_two != null && questionBean.topics_two.size() > 0) {
                for (int j = 0; j < questionBean.topics_two.size(); j++) {
                    PaperTopicBean.ExamBean examBean = new PaperTopicBean.ExamBean();
                    examBean.remark = questionBean.remark;
                    examBean.type_id = questionBean.type_id;
                    examBean.typenm = questionBean.typenm;
                    examBean.topics_two = questionBean.topics_two.get(j);
                    examBean.is_collect = questionBean.topics_two.get(j).is_collect;
                    mData.add(examBean);
                }
            }
        }

        // The scroll callback reports which sub-question of a type 8 page is shown, so the mark
        // button follows inner paging as well as page changes.
        mAdapter = new ExamQuestionAdapter(this, mData, 1, 0, new ExamQuestionAdapter.ViewpagerScrollListener() {
            @Override
            public void scrollPosition(int id) {

                mLetterCurrrentIndex = id; //记录

                boolean isMark;
                // Type 8 pages keep mark state on each sub-question of topics_two; all other pages
                // keep it on their single topics entry.
                if (mAdapter.getItem(mCurrentIndex).type_id == 8) {
                    isMark = mAdapter.getItem(mCurrentIndex).topics_two.topics.get(mLetterCurrrentIndex).isMark;
                } else {
                    isMark = mAdapter.getItem(mCurrentIndex).topics.isMark;
                }
                setMark(isMark);

            }
        }, new ExamPointVideoAdapter.PlayExamPointListener() {
            @Override
            public void playExamPoint(String url, String title) {

                // A new dialog is built per play request, and the field keeps only the latest for
                // lifecycle forwarding.
                mVideoDialogUtil = new VideoDialogUtil(ExaminationActivity.this, ExaminationActivity.this,
                        url, null, title);
                mVideoDialogUtil.show();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //这里进行设置监听
        mRecyclerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                Log.e("------", "---滑动----" + oldPosition + "------" + newPosition);

                // Recorded first because the mark toggle, collect request and answer-sheet
                // comparison all read mCurrentIndex.
                mCurrentIndex = newPosition;

                boolean isMark = false;
                PaperTopicBean.ExamBean item = mAdapter.getItem(newPosition);
                if (item.type_id == 8) {
                    // A sub-question index carried over from a longer type 8 page would overrun
                    // this one, so it falls back to 0; for example, index 4 on a page with 3
                    // sub-questions becomes 0, and an empty list leaves isMark false.
                    if (mLetterCurrrentIndex >= item.topics_two.topics.size()) {
                        mLetterCurrrentIndex = 0;
                    }
                    if (mLetterCurrrentIndex < item.topics_two.topics.size()) {
                        isMark = item.topics_two.topics.get(mLetterCurrrentIndex).isMark;
                    }
                } else {
                    isMark = item.topics.isMark;
                }
                setMark(isMark);

                int iconId;
                // is_collect is 1 for collected; any other value shows the uncollected icon and
                // label.
                if (mAdapter.getItem(newPosition).is_collect == 1) {
                    iconId = R.mipmap.icon_exam_collect;
                    mTvCollect.setText("已收藏");
                } else {
                    iconId = R.mipmap.icon_exam_uncollect;
                    mTvCollect.setText("收藏");
                }
                mTvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(iconId),
                        null, null, null);

            }
        });//拦截滑动
        // On touch down, if more than one page is partly visible the pager is snapped back to
        // mCurrentIndex before the new gesture starts.
        mRecyclerView.setPositionOnTouchDownListener(new RecyclerViewPager.PositionOnTouchDownListener() {
            @Override
            public void positionOnTouchDown(int position) {
                //如果第一个位置和最后一个位置都相等，说明是一个，此时不拦截，
                if (mLinearLayoutManager.findFirstVisibleItemPosition() !=
                        mLinearLayoutManager.findLastVisibleItemPosition()) {
                    //说明不是同一个
                    mRecyclerView.smoothScrollToPosition(mCurrentIndex);
                }
            }
        });


        // Starts the countdown; handleMessage lowers mSecond and setTime posts the next tick.
        mHandler.sendEmptyMessageDelayed(0, 1000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    @OnClick({R.id.imgBack, R.id.rlCollect, R.id.rlMark, R.id.tvCalcu, R.id.rlSheet, R.id.rlSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlSubmit: //提交
                submitTip();

                break;
            case R.id.tvCalcu: //简算
                QuestionOptionUtil.skipCalcul(this);
                break;
            case R.id.rlSheet: //答题卡
                // The sheet receives a JSON snapshot of mData, including marks as they are at the
                // time of the click, plus start time, paper id and isOver.
                skipForResult(new String[]{"json", "time", "id", "isOver"},
                        new Serializable[]{JsonUtils.getJSONArrayByList(mData), mStartTime,
                                mPaperTopicBean.papers.paper_id, mIsOver}, AnsewerSheetActivity.class, REQUEST_CODE_SHEET);

                break;
            case R.id.rlMark: //标记
                //是否标记
                boolean isMark;
                // Flips the stored mark and redraws with the new value; for example, an unmarked
                // question becomes marked and the button reads 已标记.
                if (mAdapter.getItem(mCurrentIndex).type_id == 8) {
                    isMark = mAdapter.getItem(mCurrentIndex).topics_two.topics.get(mLetterCurrrentIndex).isMark;
                    mAdapter.getItem(mCurrentIndex).topics_two.topics.get(mLetterCurrrentIndex).isMark = !isMark;
                } else {
                    isMark = mAdapter.getItem(mCurrentIndex).topics.isMark;
                    mAdapter.getItem(mCurrentIndex).topics.isMark = !isMark;
                }
                setMark(!isMark);


                break;
            case R.id.rlCollect: //收藏
                questionCollect();
                break;
            case R.id.imgBack:
                backLast();
                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns true so the system does not close the screen itself; leaving goes through the
        // same confirmation as the back image.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //系统返回键逻辑
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //设置时间并倒计时
    private void setTime() {
        // Redraws before the check so the final zero is shown when time runs out.
        mTvCountDown.setText(DataUtils.secToTime(mSecond));

        // At zero or below no further tick is posted, so the countdown stops and the paper is
        // submitted automatically.
        if (mSecond <= 0) {
            //提交试卷

            submitPaper();
        } else {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }

    }

    private void submitPaper() {
        // Posts the start time, the paper id as a string and all of mData behind a loading dialog;
        // on success the report screen opens with the paper id and isOver.
        showLoading();
        ExamChapterRequest.submitPaper(mStartTime, mPaperTopicBean.papers.paper_id + "", mData,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        dismissLoading("提交成功");
                        skip(new String[]{"id", "isOver"},
                                new Serializable[]{mPaperTopicBean.papers.paper_id, mIsOver},
                                ExamReportActivity.class, true);
                    }

                    @Override
                    public void error(String message) {
                        dismissLoading(message);
                        // A manual submit removed the pending ticks in submitTip, so a failed
                        // request restarts the countdown here; when time has already run out no
                        // tick is posted and the clock stays at zero.
                        if (mSecond > 0) {
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }

                    @Override
                    public void notNet(String message) {
                        dismissLoading(message);
                        if (mSecond > 0) {
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                });
    }


    //收藏
    private void questionCollect() {

        showLoading();

        // Requests the opposite of the current state: is_collect 1 sends 0, and any other value
        // sends 1.
        final int is_collect = mAdapter.getItem(mCurrentIndex).is_collect;

        int topic_id = 0;
        // On type 8 pages the id comes from the topics_two group, so collecting applies to the
        // whole group rather than to the selected sub-question.
        if (mAdapter.getItem(mCurrentIndex).type_id == 8) {
            //字母题
            topic_id = mAdapter.getItem(mCurrentIndex).topics_two.topic_id;
        } else {
            //非字母题
            topic_id = mAdapter.getItem(mCurrentIndex).topics.topic_id;
        }
        final int result;
        if (is_collect == 1) {
            //收藏--取消收藏
            result = 0;
        } else {
            //未收藏--去收藏
            result = 1;
        }
        ExamChapterRequest.questionCollect(topic_id, result, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {

                dismissLoading(null);
                // The stored state and the button change only after the server succeeds; on error
                // or no network both stay as they were and the message is toasted.
                mAdapter.getItem(mCurrentIndex).is_collect = result;


                int iconId;
                if (result == 1) {
                    iconId = R.mipmap.icon_exam_collect;
                    mTvCollect.setText("已收藏");
                } else {
                    iconId = R.mipmap.icon_exam_uncollect;
                    mTvCollect.setText("收藏");
                }
                mTvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(iconId),
                        null, null, null);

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


    //标记
    private void setMark(boolean isMark) {
        // Only redraws the button; callers store the mark state on the question themselves.
        int iconId;
        if (isMark) {
            iconId = R.mipmap.icon_exam_mark;
            mTvMark.setText("已标记");
        } else {
            iconId = R.mipmap.icon_exam_unmark;
            mTvMark.setText("标记");
        }
        mTvMark.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(iconId),
                null, null, null);

    }


    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String errorMsg) {
        mCustomDialogUtil.dismissDialog();
        // A null or empty message dismisses silently; otherwise it is toasted.
        if (!TextUtils.isEmpty(errorMsg)) {
            //失败 提示
            toast(errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHEET) {
            if (resultCode == RESULT_OK && data != null) {
                //答题卡
                String index = data.getStringExtra("index");
                if (index.contains("-")) {
                    //7选5
                    String[] posArr = index.split("-");

                    int position = DataConversionUtil.parseInteger(posArr[0]) - 1;//试题位置
                    boolean isSameQuestion = position == mCurrentIndex;
                    mAdapter.setSpecialIndex(DataConversionUtil.parseInteger(posArr[1]) - 1, position, isSameQuestion); //小选项位置
                    mRecyclerView.scrollToPosition(position); //题目位置



                } else {

                    int position = DataConversionUtil.parseInteger(index) - 1;//试题位置
                    mRecyclerView.scrollToPosition(position); //题目位置
                }


            }
        }
    }

    /**
     * Each message stands for one elapsed second; setTime decides whether to post the next one or
     * submit.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mSecond--;
            setTime();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending ticks keeps setTime and the automatic submit from running after the
            // screen is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    private void backLast() {
        // Choosing yes closes the screen without submitting; choosing no leaves the countdown
        // running.
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否退出答题")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {

                        finish();

                    }
                })
                .setNegative("否", null)
                .show(true);
    }

    //提交提示框
    private void submitTip() {
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否提交")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {

                        // Stops the countdown before submitting so a tick cannot set off an
                        // automatic submission while this one is in flight.
                        mHandler.removeCallbacksAndMessages(null);
                        submitPaper();

                    }
                })
                .setNegative("否", null)
                .show(true);
    }

}
