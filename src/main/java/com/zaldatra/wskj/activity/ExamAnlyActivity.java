/*
 * Shows a finished exam's questions one per page in a horizontal pager, so the user can review
 * answers and analysis. Question groups arrive as JSON and are flattened into one list of ExamBean
 * pages. The adapter, the answer sheet and the collect request all use that list. mCurrentIndex
 * follows the page callback and mLetterCurrrentIndex follows the adapter's sub-question callback.
 * The answer toggle and the collect action read both to pick which flag or topic id to use, and
 * positions from the intent or the answer sheet are one-based strings handled by skipPos.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.zaldatra.wskj.view.recyclerviewpager.RecyclerViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamAnlyActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to pick up the position chosen on the answer
     * sheet.
     */
    private static final int REQUEST_CODE_SHEET = 1; //答题卡
    @BindView(R.id.recyclerView)
    RecyclerViewPager mRecyclerView;

    @BindView(R.id.tvButton)
    TextView mTvButton;
    @BindView(R.id.tvCollect)
    TextView mTvCollect;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    private ExamQuestionAdapter mAdapter;
    /**
     * Position in mData of the page on screen; only the page-changed callback updates it, and the
     * toggle, collect and touch-down handlers read it.
     */
    private int mCurrentIndex;
    private List<PaperTopicBean.ExamBean> mData;

    private CustomDialogUtil mCustomDialogUtil;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Index of the sub-question inside a type_id 8 page, as reported by the adapter's scroll
     * callback; it is only read when the current page has type_id 8.
     */
    private int mLetterCurrrentIndex = 0;
    /**
     * Read from the intent, 0 when absent, and passed unchanged to the adapter.
     */
    private int mIsServer;
    private VideoDialogUtil mVideoDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_anly);
        ButterKnife.bind(this);
        mTvSubmit.setVisibility(View.GONE);
        mCustomDialogUtil = new CustomDialogUtil();
        // The JSON arrives as a serializable extra and is cast to String, so the caller must put a
        // String under this key.
        String json = (String) getIntent().getSerializableExtra("json");
        String index = getIntent().getStringExtra("index");
        mIsServer = getIntent().getIntExtra("isServer", 0);

        List<PaperTopicBean.QuestionBean> list = JsonUtils.getListByJson(json, PaperTopicBean.QuestionBean.class);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Each group becomes one page per entry of topics, then one per entry of topics_two, and
        // every page gets the group's remark, type_id and typenm. Example: a group with 3 topics
        // and 1 topics_two yields 4 pages in a row, the first three holding topics and the last
        // holding topics_two.
        mData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PaperTopicBean.QuestionBean bean = list.get(i);
            if (bean.topics != null && bean.topics.size() > 0) {
                for (int j = 0; j < bean.topics.size(); j++) {
                    PaperTopicBean.ExamBean examBean = new PaperTopicBean.ExamBean();
                    examBean.remark = bean.remark;
                    examBean.type_id = bean.type_id;
                    examBean.typenm = bean.typenm;
                    examBean.topics = bean.topics.get(j);
                    // The collect state is copied from the topic itself, so setCollect and
                    // questionCollect can read it straight from the page.
                    examBean.is_collect=bean.topics.get(j).is_collect;
                    mData.add(examBean);
                }
            }
            if (bean.topics_two != null && bean.topics_two.size() > 0) {
                for (int j = 0; j < bean.topics_two.size(); j++) {
                    PaperTopicBean.ExamBean examBean = new PaperTopicBean.ExamBean();
                    examBean.remark = bean.remark;
                    examBean.type_id = bean.type_id;
                    examBean.typenm = bean.typenm;
                    examBean.topics_two = bean.topics_two.get(j);
                    examBean.is_collect=bean.topics_two.get(j).is_collect;
                    mData.add(examBean);
                }
            }
        }
        mAdapter = new ExamQuestionAdapter(this, mData, 2, mIsServer, new ExamQuestionAdapter.ViewpagerScrollListener() {
            @Override
            public void scrollPosition(int currentIndex) {
                mLetterCurrrentIndex = currentIndex;
                // On type_id 8 pages the answer flag sits on the sub-question inside topics_two,
                // so the label follows the sub-question just reported; other pages use the page's
                // own flag.
                boolean isMark = mAdapter.getItem(mCurrentIndex).type_id == 8 ?
                        mAdapter.getItem(mCurrentIndex).topics_two.topics.get(mLetterCurrrentIndex).isShowAnly : mAdapter.getItem(mCurrentIndex).isShowAnly;
                setMark(!isMark);
            }
        }, new ExamPointVideoAdapter.PlayExamPointListener() {
            @Override
            public void playExamPoint(String url,String examPoint) {
                mVideoDialogUtil=new VideoDialogUtil(ExamAnlyActivity.this,ExamAnlyActivity.this,url,null,examPoint);
                mVideoDialogUtil.show();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                Log.e("------", "---滑动----" + oldPosition + "------" + newPosition);
                // mCurrentIndex is set before anything else reads it. On type_id 8 pages the label
                // is left to the adapter's sub-question callback.
                mCurrentIndex = newPosition;
                setCollect(mAdapter.getItem(newPosition).is_collect);
                if (mAdapter.getItem(newPosition).type_id != 8) {
                    setMark(!mAdapter.getItem(newPosition).isShowAnly);
                }
            }
        });
        mRecyclerView.setPositionOnTouchDownListener(new RecyclerViewPager.PositionOnTouchDownListener() {
            @Override
            public void positionOnTouchDown(int position) {
                // When more than one page is visible the pager is between pages, so a touch snaps
                // it back to the current page.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() != mLinearLayoutManager.findLastVisibleItemPosition()) {
                    mRecyclerView.smoothScrollToPosition(mCurrentIndex);
                }
            }
        });
        // Opens on the position from the intent; the "index" extra must be present because skipPos
        // calls contains on it.
        skipPos(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mVideoDialogUtil!=null&&mVideoDialogUtil.isShowing()){
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mVideoDialogUtil!=null&&mVideoDialogUtil.isShowing()){
            mVideoDialogUtil.onStop();
        }
    }

    @OnClick({R.id.imgBack, R.id.tvSheet, R.id.tvButton, R.id.tvCollect,R.id.tvCalcu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSheet: //答题卡
                // Sends the whole flattened page list as a JSON array in analysis mode; the chosen
                // position comes back through onActivityResult.
                skipForResult(new String[]{"json", "type"}, new Serializable[]{JsonUtils.getJSONArrayByList(mData), AnsewerSheetActivity.TYPE_ANLY}, AnsewerSheetActivity.class, REQUEST_CODE_SHEET);
                break;
            case R.id.tvButton: //显示解析
                // The stored isShowAnly becomes the negation of its old value, while the adapter
                // and the label get the negation of the new value. Example: a flag of false
                // becomes true, the adapter is called with false and the label becomes "查看答案".
                boolean isMark;
                if (mAdapter.getItem(mCurrentIndex).type_id == 8) {
                    isMark = !mAdapter.getItem(mCurrentIndex).topics_two.topics.get(mLetterCurrrentIndex).isShowAnly;
                    mAdapter.getItem(mCurrentIndex).topics_two.topics.get(mLetterCurrrentIndex).isShowAnly = isMark;
                    mAdapter.setAnlyShowTwo(mCurrentIndex, mLetterCurrrentIndex, !isMark);
                    setMark(!isMark);
                } else {
                    isMark = !mAdapter.getItem(mCurrentIndex).isShowAnly;
                    mAdapter.getItem(mCurrentIndex).isShowAnly = isMark;
                    mAdapter.showAnly(!isMark, mCurrentIndex);
                    setMark(!isMark);
                }
                break;
            case R.id.tvCollect:
                questionCollect();
                break;
            case R.id.tvCalcu:
                QuestionOptionUtil.skipCalcul(this);
                break;
        }
    }


    /**
     * Only the button text changes here; callers update the adapter's display state themselves.
     */
    private void setMark(boolean mark) {
        if (mark) {
            mTvButton.setText("隐藏答案");
        } else {
            mTvButton.setText("查看答案");
        }
    }

    /**
     * 查看是否收藏
     * @param is_collect
     */
    private void setCollect(int is_collect) {
        int resId;
        if (is_collect == 1) {
            resId = R.mipmap.icon_exam_collect;
            mTvCollect.setText("已收藏");
        } else {
            resId = R.mipmap.icon_exam_uncollect;
            mTvCollect.setText("收藏");
        }
        // The icon goes in the top slot, above the text.
        mTvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
    }

    /**
     * 跳转到指定
     * @param index
     */
    private void skipPos(String index) {
        // Accepts "main" or "main-sub" with one-based numbers. Example: "3-2" scrolls to position
        // 2 and tells the adapter to select sub-question index 1 on that page, with isSame saying
        // whether that page is already current; "5" just scrolls to position 4.
        if (index.contains("-")) {
            String[] posArr = index.split("-");
            int mainPos = DataConversionUtil.parseInteger(posArr[0]) - 1;
            boolean isSame = mCurrentIndex == mainPos;
            mAdapter.setSpecialIndex(DataConversionUtil.parseInteger(posArr[1]) - 1, mainPos, isSame);
            mRecyclerView.scrollToPosition(mainPos);
        } else {
            mRecyclerView.scrollToPosition(DataConversionUtil.parseInteger(index) - 1);
        }
    }

    /**
     * 题目收藏
     */
    private void questionCollect() {
        showLoading();
        int is_collect=mAdapter.getItem(mCurrentIndex).is_collect;
        // type_id 8 pages carry their topic in topics_two, others in topics.
        int topidId=mAdapter.getItem(mCurrentIndex).type_id == 8?
                mAdapter.getItem(mCurrentIndex).topics_two.topic_id:mAdapter.getItem(mCurrentIndex).topics.topic_id;
        // Requests the opposite state: 1 requests 0, any other value requests 1.
        int isCollect=(is_collect==1)?0:1;
        ExamChapterRequest.questionCollect(topidId, isCollect, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                // The page flag and label change only after the server accepts. On error or no
                // network the flag stays as it was and the message is toasted.
                dismissLoading(null);
                mAdapter.getItem(mCurrentIndex).is_collect=isCollect;
                setCollect(isCollect);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sheet or one returned without data leaves the current page unchanged.
        if (requestCode == REQUEST_CODE_SHEET && resultCode == RESULT_OK && data != null) {
            String index = data.getStringExtra("index");
            skipPos(index);
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty message only closes the dialog.
     */
    private void dismissLoading(String toastStr) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toastStr)) {
            toast(toastStr);
        }
    }


}
