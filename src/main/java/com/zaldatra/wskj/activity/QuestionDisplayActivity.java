/*
 * Shows one question-bank item in a horizontal pager, fetched by the question id passed in the
 * intent extra "id". onCreate binds the views, hides the submit, collect and answer-sheet buttons,
 * builds the adapter and calls getData. getData shows a loader, requests the question, then calls
 * setEmptyDefault to show either the pager or one of three empty panels. The empty panel's button
 * closes the page or retries getData, depending on its current label. A video dialog opened from
 * an exam-point item is kept in a field so that onResume and onStop can pass those events to it
 * while it is showing.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ExamPointVideoAdapter;
import com.zaldatra.wskj.adapter.ExamQuestionAdapter;
import com.zaldatra.wskj.adapter.ExaminationAdapter;
import com.zaldatra.wskj.bean.QuestionItemBean;
import com.zaldatra.wskj.request.AskReplyRequest;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库题目展示页
 */
public class QuestionDisplayActivity extends BaseActivity {
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;             //  提交
    @BindView(R.id.tvCollect)
    TextView mTvCollect;            //  收藏
    @BindView(R.id.tvSheet)
    TextView mTvSheet;              //  答题卡
    @BindView(R.id.recyclerView)
    RecyclerViewPager mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Horizontal layout manager, so the pager's items are laid out side by side rather than
     * stacked.
     */
    private LinearLayoutManager mLayoutManager;
    private ExaminationAdapter mAdapter;

    //    ***************************************功能****************************************************

    private CustomDialogUtil mCustomDialogUtil;
    private VideoDialogUtil mVideoDialogUtil;   //  考点视频弹窗
    /**
     * Last response from getData; null until the first result arrives, or when the server returned
     * nothing.
     */
    private QuestionItemBean mBean;
    /**
     * Read once in onCreate; it is 0 when the intent has no "id" extra, and that 0 is still sent
     * to the request.
     */
    private int mQuestionId;                    //  题目ID

    //    ***************************************生命周期****************************************************

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_question_display);
        ButterKnife.bind(this);
        // The page only displays a question, so the answering controls stay hidden for its whole
        // life.
        mTvSubmit.setVisibility(View.GONE);
        mTvCollect.setVisibility(View.GONE);
        mTvSheet.setVisibility(View.GONE);
        mCustomDialogUtil = new CustomDialogUtil();
        mQuestionId = getIntent().getIntExtra("id", 0);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Starts with null data; the content arrives later through replaceAll in getData. The
        // page-scroll callback is left empty because nothing on this page reacts to page changes.
        mAdapter = new ExaminationAdapter(this, null, new ExamQuestionAdapter.ViewpagerScrollListener() {
            @Override
            public void scrollPosition(int position) {

            }
        }, new ExamPointVideoAdapter.PlayExamPointListener() {
            @Override
            public void playExamPoint(String title, String videoUrl) {
                // A new dialog is built for each play request and replaces the field, so onResume
                // and onStop pass their events only to the most recent dialog.
                mVideoDialogUtil = new VideoDialogUtil(QuestionDisplayActivity.this, QuestionDisplayActivity.this, title, null, videoUrl);
                mVideoDialogUtil.show();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, so the result has an adapter to go
        // into.
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvCalcu, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvCalcu:
                QuestionOptionUtil.skipCalcul(QuestionDisplayActivity.this);  // 跳转计算器
                break;
            case R.id.tvEmptyBtn:
                // The button label tells the empty cases apart. The no-data panel sets the label
                // to empty_no_data_button, so a tap closes the page. The network and error panels
                // set other labels, so a tap retries getData.
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    //   ***************************************生命周期****************************************************
    @Override
    protected void onResume() {
        super.onResume();
        // Passes the event on only while the dialog is showing; mVideoDialogUtil stays null until
        // a video has been played.
        if (null != mVideoDialogUtil && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mVideoDialogUtil && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    //    ***************************************private****************************************************

    /**
     * 加载中...
     */
    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 加载中结束...
     */
    private void dismissLoading(String content) {
        // A null or empty message only closes the loader; the error paths pass their message, so
        // it is also shown as a toast.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(content)) {
            toast(content);
        }
    }

    /**
     * 获取题库题目详情
     */
    private void getData() {
        showLoading();
        AskReplyRequest.getSourseQuestion(mQuestionId, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                // Dismisses first so the loader closes whatever the response turns out to be.
                dismissLoading(null);
                mBean = (QuestionItemBean) object;
                // A bean without topics is treated the same as no bean and shows the no-data
                // panel.
                if (null != mBean && null != mBean.topics) {
                    // The adapter takes a list, so the single question is wrapped in a one-element
                    // list; replaceAll swaps out anything shown by an earlier attempt.
                    List<QuestionItemBean> beans = new ArrayList<>();
                    beans.add(mBean);
                    mAdapter.replaceAll(beans);
                    setEmptyDefault(EMPTY_SHOW_DATA);
                } else {
                    setEmptyDefault(EMPTY_NO_DATA);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(EMPTY_ERROR);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(EMPTY_NET_EXCEPTION);
            }
        });
    }

    private static final int EMPTY_SHOW_DATA = 0;
    private static final int EMPTY_NO_DATA = 1;
    private static final int EMPTY_NET_EXCEPTION = 2;
    private static final int EMPTY_ERROR = 3;

    /**
     * 显示状况: 0,正常;1,空白;2,无网络;3,请求失败
     */
    private void setEmptyDefault(int emptyWhat) {
        // Any code other than 0, 1 or 2 falls through to the request-failed panel. The pager and
        // the empty panel are switched together, so only one of them is visible at a time.
        if (emptyWhat == EMPTY_SHOW_DATA) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (emptyWhat == EMPTY_NO_DATA) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无题目");
            // onClick compares the button text against this label to decide between closing and
            // retrying.
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (emptyWhat == EMPTY_NET_EXCEPTION) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}
