/*
 * Runs a special-topic practice exam as a horizontally paged list of questions. onCreate flattens
 * the JSON question groups passed in the intent into one ExamBean per question and hands them to
 * ExamQuestionAdapter. It then tracks the visible page in mCurrentIndex and, for type 8 pages, a
 * sub-question position in mLetterCurrrentIndex reported by the adapter. The toolbar toggles the
 * collect flag through a server request and toggles answer visibility per page or sub-question. It
 * can also open an answer sheet whose result scrolls to a chosen question, or submit the whole
 * list after confirmation. Submission uses one of two requests, chosen by whether a lesson id came
 * in, and then opens ExerciseReportActivity.
 */
package com.zaldatra.wskj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

public class SpecialExamActivity extends BaseActivity {
    /**
     * Ties the answer-sheet launch in onClick to its handling in onActivityResult.
     */
    private static final int REQUEST_CODE_SHEET = 1;
    @BindView(R.id.tvCollect)
    TextView mTvCollect;
    @BindView(R.id.tvMark)
    TextView mTvMark;
    @BindView(R.id.recyclerView)
    RecyclerViewPager mRecyclerView;
    private ExamQuestionAdapter mAdapter;
    private List<PaperTopicBean.ExamBean> mData;
    /**
     * Page shown by the pager, updated by the page-change listener; every toolbar action reads the
     * item at this index.
     */
    private int mCurrentIndex;
    private LinearLayoutManager mLinearLayoutManager;
    private VideoDialogUtil mVideoDialogUtil;
    private CustomDialogUtil mCustomDialogUtil;
    private int mIsServer;
    private String mCids,mTids,mQids;
    /**
     * Sub-question position inside a type 8 page; it is only read when the current item's type_id
     * is 8.
     */
    private int mLetterCurrrentIndex=0;
    /**
     * Read from the "id" extra with -1 as default; -1 makes submitPaper use specialPaperSubmit,
     * and any other value uses submitCoursePaper with this id.
     */
    private int mLessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_exam);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvMark.setText("查看答案");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_question_look_answer);
        mTvMark.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

        String json = getIntent().getStringExtra("json");
        mIsServer = getIntent().getIntExtra("isServer", 0);
        mCids=getIntent().getStringExtra("cids");
        mTids=getIntent().getStringExtra("tids");
        mQids=getIntent().getStringExtra("qids");
        Log.e("------", "----22222-----"+mCids+"----"+mTids+"----"+mQids);
        mLessionId = getIntent().getIntExtra("id", -1);
        List<PaperTopicBean.QuestionBean> list = JsonUtils.getListByJson(json, PaperTopicBean.QuestionBean.class);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mData = new ArrayList<>();
        // Each group contributes its topics entries first, then its topics_two entries, each
        // copied into its own ExamBean with the group's remark, type_id and typenm. For example, a
        // group with 3 topics and 2 topics_two gives 5 pages in that order. Null or empty lists
        // add nothing.
        for (int i = 0; i < list.size(); i++) {
            PaperTopicBean.QuestionBean questionBean = list.get(i);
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
        // The scroll callback receives a sub-question position from the adapter and refreshes the
        // answer button from that sub-question's isShowAnly on type 8 pages, or from the page's
        // own flag otherwise.
        mAdapter = new ExamQuestionAdapter(this, mData, 1, mIsServer, new ExamQuestionAdapter.ViewpagerScrollListener() {
            @Override
            public void scrollPosition(int position) {
                mLetterCurrrentIndex = position;
                boolean anlyShow;
                // The position applies to the page at mCurrentIndex, so it must already hold the
                // visible page.
                if(mAdapter.getItem(mCurrentIndex).type_id==8){
                    anlyShow = mAdapter.getItem(mCurrentIndex).topics_two.topics.get(mLetterCurrrentIndex).isShowAnly;
                }else{
                    anlyShow= mAdapter.getItem(mCurrentIndex).isShowAnly;
                }
                setMark(anlyShow);
            }
        }, new ExamPointVideoAdapter.PlayExamPointListener() {
            @Override
            public void playExamPoint(String video, String desc) {
                // A new dialog is built for each play request, and the field keeps the latest one
                // so onResume and onStop can forward to it.
                mVideoDialogUtil  = new VideoDialogUtil(SpecialExamActivity.this, SpecialExamActivity.this,
                        video,null, desc);
                mVideoDialogUtil.show();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                Log.e("------", "---滑动----" + oldPosition + "------" + newPosition);
                // Updated before the toolbar refresh so that the collect and answer buttons below
                // describe the new page.
                mCurrentIndex = newPosition;
                PaperTopicBean.ExamBean examBean = mAdapter.getItem(newPosition);
                setCollect(examBean.is_collect);
                // mLetterCurrrentIndex is only reset here when it lies past the new page's
                // sub-questions, so a type 8 page reads the sub-position last reported by
                // scrollPosition.
                if(examBean.type_id!=8){
                    setMark(mAdapter.getItem(newPosition).isShowAnly);
                }else{
                    // For example, if the sub-index is 3 and the new page has 2 sub-questions, it
                    // falls back to 0; with 5 sub-questions, index 3 is kept.
                    if (mLetterCurrrentIndex >= examBean.topics_two.topics.size()) {
                        mLetterCurrrentIndex = 0;
                    }
                    setMark(mAdapter.getItem(mCurrentIndex).topics_two.topics.get(mLetterCurrrentIndex).isShowAnly);
                }
            }
        });

        mRecyclerView.setPositionOnTouchDownListener(new RecyclerViewPager.PositionOnTouchDownListener() {
            @Override
            public void positionOnTouchDown(int oldPos) {
                // First and last visible positions differ only while two pages are partly on
                // screen; the pager is then pulled back to mCurrentIndex.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() != mLinearLayoutManager.findLastVisibleItemPosition()) {
                    mRecyclerView.smoothScrollToPosition(mCurrentIndex);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video dialog gets lifecycle calls only while it is showing; a dismissed or
        // never-created dialog is skipped.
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

    @OnClick({R.id.imgBack, R.id.rlSheet, R.id.rlCollect, R.id.rlMark, R.id.rlSubmit, R.id.tvCalcu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.rlCollect:
                questionCollect();
                break;
            case R.id.rlMark:
                // The flag is stored on the bean itself, so a page keeps its answer state when the
                // user pages away and back.
                if(mAdapter.getItem(mCurrentIndex).type_id!=8){
                    boolean anlyShow= !mAdapter.getItem(mCurrentIndex).isShowAnly;
                    mAdapter.getItem(mCurrentIndex).isShowAnly = anlyShow;
                    mAdapter.showAnly(anlyShow,mCurrentIndex);
                    setMark(anlyShow);
                }else{
                    // Type 8 pages toggle the flag of the current sub-question only, and the
                    // adapter redraws that page and sub-position.
                    boolean anlyShow = !mAdapter.getItem(mCurrentIndex).topics_two.topics.get(mLetterCurrrentIndex).isShowAnly;
                    mAdapter.getItem(mCurrentIndex).topics_two.topics.get(mLetterCurrrentIndex).isShowAnly = anlyShow;
                    mAdapter.setAnlyShowTwo(mCurrentIndex,mLetterCurrrentIndex,anlyShow);
                    setMark(anlyShow);
                }

                break;
            case R.id.rlSheet:
                // Sends the whole flattened list as a JSON array, together with the lesson id and
                // cids/tids/qids. The sheet returns an "index" extra that onActivityResult reads.
                skipForResult(new String[]{"json", "type", "lessionId","cids","tids","qids"},
                        new Serializable[]{JsonUtils.getJSONArrayByList(mData), AnsewerSheetActivity.TYPE_SPECIAL, mLessionId,mCids,mTids,mQids},
                        AnsewerSheetActivity.class, REQUEST_CODE_SHEET);
                break;
            case R.id.rlSubmit:
                submitTip();
                break;
            case R.id.tvCalcu:
                QuestionOptionUtil.skipCalcul(this);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so leaving always goes through the exit confirmation in backLast.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The loading dialog stays up until one of the three callbacks calls dismissLoading.
     */
    private void submitPaper() {
        showLoading();
        if (mLessionId == -1) {
            ExamChapterRequest.specialPaperSubmit(mData, new OnHttpServiceListener() {
                @Override
                public void result(Object object) {
                    dismissLoading("提交成功");
                    // The report for a special exam is opened with the same cids/tids/qids this
                    // screen received.
                    skip(new String[]{"cids","tids","qids"},new Serializable[]{mCids,mTids,mQids}, ExerciseReportActivity.class, true);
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
        } else {
            ExamChapterRequest.submitCoursePaper(mLessionId, mData, new OnHttpServiceListener() {
                @Override
                public void result(Object object) {
                    dismissLoading("提交成功");
                    // The report for a course exam is opened with the lesson id instead.
                    skip("id",mLessionId, ExerciseReportActivity.class, true);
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
    }

    private void questionCollect() {
        showLoading();
        // Any is_collect value other than 1 is treated as not collected and becomes 1; 1 becomes
        // 0.
        int collect = mAdapter.getItem(mCurrentIndex).is_collect;
        int topicId = 0;
        // Type 8 items carry their id on topics_two, and other types carry it on topics.
        if(mAdapter.getItem(mCurrentIndex).type_id==8){
            topicId = mAdapter.getItem(mCurrentIndex).topics_two.topic_id;
        }else{
            topicId = mAdapter.getItem(mCurrentIndex).topics.topic_id;
        }
        if (collect == 1) {
            collect = 0;
        } else {
            collect = 1;
        }
        // Effectively final copy so the anonymous listener can read the new value.
        int finalCollect = collect;
        ExamChapterRequest.questionCollect(topicId, collect, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                // The bean and the icon change only after the request succeeds, so on error or no
                // network they keep the old state. The index is read when the response arrives.
                mAdapter.getItem(mCurrentIndex).is_collect = finalCollect;
                setCollect(finalCollect);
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

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty message closes the dialog without a toast; a successful collect passes null
     * for this reason.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHEET && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String index = data.getStringExtra("index");
                // The index is 1-based, either "page" or "page-sub". For example, "3-2" gives page
                // 2 and sub-index 1, with isSach true when page 2 is already shown; "5" scrolls to
                // page 4.
                if (index.contains("-")) {
                    String[] indexs = index.split("-");
                    int position = DataConversionUtil.parseInteger(indexs[0])-1;
                    boolean isSach= mCurrentIndex == position;
                    mAdapter.setSpecialIndex(DataConversionUtil.parseInteger(indexs[1])-1, position,isSach);
                    mRecyclerView.scrollToPosition(position);
                } else {
                    int position = DataConversionUtil.parseInteger(index) - 1;
                    mRecyclerView.scrollToPosition(position);
                }

            }
        }
    }

    private void setCollect(int collect) {
        int res;
        // Only 1 shows the collected icon and text; every other value shows the uncollected state.
        if (collect == 1) {
            res = R.mipmap.icon_exam_collect;
            mTvCollect.setText("已收藏");
        } else {
            res = R.mipmap.icon_exam_uncollect;
            mTvCollect.setText("收藏");
        }
        Drawable drawable = getResources().getDrawable(res);
        mTvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Changes only the button text; the drawable set in onCreate stays the same for both states.
     */
    private void setMark(boolean isShow) {
        if (isShow) {
            mTvMark.setText("隐藏答案");
        } else {
            mTvMark.setText("查看答案");
        }

    }

    private void backLast() {
        // Only the positive button finishes the activity; the negative button has no listener.
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否退出答题").setPositive("是", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                finish();
            }
        }).setNegative("否", null).show(true);
    }

    private void submitTip() {
        // Submission happens only after the user confirms in this bottom dialog.
        new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否提交").setPositive("是", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                submitPaper();
            }
        }).setNegative("否", null).show(true);
    }

}
