/*
 * Shows an answer report for a finished question set and routes the user from it to full analysis,
 * wrong-answer analysis, a custom report or a video analysis. The report data is a JSON string
 * carried in a sticky event. The report data is parsed into one shared total bean, and that bean
 * drives three things: the RecyclerView rows, the header buttons, and every jump through
 * QuestionOptionUtil.skipToExam. Click handlers write the selected index and position into the
 * bean before jumping. Purchase callbacks from the buy dialog set its isbuy_video flag. After
 * process death the bean is rebuilt from saved state; if nothing was saved, the app restarts from
 * the splash screen.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.SplashActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQExamReportAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionMessageEvent;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionShopTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQTestPointBuyDialog;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.function.videocustom.utils.CustomSkipUtils;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The buy dialog reports back through the listener methods below: loading show/hide, toast
 * messages and payment results.
 */
public class BQExamReportActivity extends BaseActivity implements BQTestPointBuyDialog.BQBuyDialogListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgReport;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.viewVideoAnly)
    View mViewVideoAnly;
    @BindView(R.id.imgVideoAnly)
    ImageView mImgVideoAnly;
    @BindView(R.id.imgAllAnly)
    ImageView mImgAllAnly;
    @BindView(R.id.imgErrorAnly)
    ImageView mImgErrorAnly;

    private BQExamReportAdapter mAdapter;
    private BQQuestionTotalBean mTotalBean;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Guards against building the screen twice if the sticky event is delivered more than once.
     */
    private boolean mHaveData;
    private BQTestPointBuyDialog mBQTestPointBuyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqexam_report);
        ButterKnife.bind(this);
        // Registration comes after ButterKnife.bind because EventBus hands an already posted
        // sticky event to the subscriber during register. initMessageEvent then immediately uses
        // the bound views.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(BQQuestionMessageEvent event) {
        if (mHaveData) return;
        mHaveData = true;
        // Removing the sticky event stops later subscribers to this event type from receiving a
        // report that has already been consumed.
        EventBus.getDefault().removeStickyEvent(event);
        initMessageEvent(event);
    }

    private void initMessageEvent(BQQuestionMessageEvent event) {
        mTotalBean = JSON.parseObject(event.getJson(), BQQuestionTotalBean.class);
        mTotalBean.examlength = 0;
        // When isvideo is 0, the video analysis entry and its divider are hidden and the two
        // remaining entries switch to large icons.
        if (mTotalBean.isvideo == 0) {
            mViewVideoAnly.setVisibility(View.GONE);
            mImgVideoAnly.setVisibility(View.GONE);
            mImgAllAnly.setImageResource(R.mipmap.icon_bq_all_anly_big);
            mImgErrorAnly.setImageResource(R.mipmap.icon_bq_error_anly_big);
        }
        if (!TextUtils.isEmpty(mTotalBean.selfDefineBean.reportName)) {
            mTvTitle.setText(mTotalBean.selfDefineBean.reportName);
        } else {
            mTvTitle.setText("答题报告");
        }
        // The title starts hidden; the scroll listener below shows it once the header row is no
        // longer the first fully visible item.
        mTvTitle.setVisibility(View.GONE);
        if (mTotalBean.selfDefineBean.hasReportBtn) {
            mImgReport.setImageResource(R.mipmap.icon_report_exam_report);
            mImgReport.setPadding(0, 0, 0, 0);
            ((RelativeLayout.LayoutParams) mImgReport.getLayoutParams()).rightMargin = DensityUtil.dp2px(this, 9);
            mImgReport.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each list value is a row type passed to the adapter: one leading 0 for the header, then
        // a 2 for every topic. For example, three topics give [0, 2, 2, 2], which is four rows.
        List<Integer> strings = new ArrayList<>();
        strings.add(0);
        if (mTotalBean.topic_list != null && mTotalBean.topic_list.size() > 0) {
            for (int i = 0; i < mTotalBean.topic_list.size(); i++) {
                strings.add(2);
            }
        }
        mAdapter = new BQExamReportAdapter(this, strings, mTotalBean, new BQAnswerSheetAdapter.AnswerSheetItemClickListener() {
            @Override
            public void itemClick(int position, String type) {
                // The clicked item's type and position are stored in the shared bean so skipToExam
                // opens the exam at that question.
                mTotalBean.selfDefineBean.index = type;
                mTotalBean.selfDefineBean.position = position;
                QuestionOptionUtil.skipToExam(BQExamReportActivity.this, mTotalBean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager completeLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // If no item is completely visible, this returns -1, which is not 0, so the title
                // is shown in that case as well.
                int position = completeLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position != 0) {
                    mTvTitle.setVisibility(View.VISIBLE);
                } else {
                    mTvTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.imgRight, R.id.imgAllAnly, R.id.imgErrorAnly, R.id.imgVideoAnly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                CustomSkipUtils.skipCustomReport(this, mTotalBean.selfDefineBean.selfWordMap);
                break;
            case R.id.imgAllAnly:
                // The index and position are reset so a selection left over from an earlier item
                // click does not carry into the full analysis.
                mTotalBean.selfDefineBean.index = "";
                mTotalBean.selfDefineBean.position = -1;
                QuestionOptionUtil.skipToExam(this, mTotalBean);
                break;
            case R.id.imgErrorAnly:
                mTotalBean.selfDefineBean.index = "";
                mTotalBean.selfDefineBean.position = -1;
                // The shared bean is first reset the same way, then errorAnly builds a separate
                // bean; an empty topic list means there are no wrong answers to show.
                BQQuestionTotalBean erroeTotalBean = BQQuestionReportRequest.errorAnly(mTotalBean);
                if (erroeTotalBean.topic_list.size() < 1) {
                    toast("暂无错题");
                } else {
                    QuestionOptionUtil.skipToExam(BQExamReportActivity.this, erroeTotalBean);
                }
                break;
            case R.id.imgVideoAnly:
                // The course screen opens only when the video is already bought and an avid is
                // present. A bought video without an avid falls through to the shop dialog or the
                // toast below.
                if (mTotalBean.isbuy_video == 1) {
                    if (!TextUtils.isEmpty(mTotalBean.selfDefineBean.videoAvid)) {
                        skip(new String[]{"img", "title", "avid", "docs"}, new Serializable[]{mTotalBean.selfDefineBean.img, mTotalBean.selfDefineBean.videoTitle, mTotalBean.selfDefineBean.videoAvid, mTotalBean.selfDefineBean.docs}, BQSecrectExamCourseActivity.class, false);
                        return;
                    }
                }

                if (mTotalBean.video_shop != null && mTotalBean.video_shop.size() > 0) {
                    BQQuestionShopTotalBean shopTotalBean = new BQQuestionShopTotalBean();
                    shopTotalBean.list = mTotalBean.video_shop;
                    mBQTestPointBuyDialog = new BQTestPointBuyDialog();
                    // The dialog is kept in a field so that a later payment result can dismiss it.
                    mBQTestPointBuyDialog.testPointBuyDialog(this, shopTotalBean, null, this, true);
                } else {
                    toast("暂无视频解析");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This handles the same success code as payResult, here coming back as an activity result
        // for request 11. Marking the video as bought makes the next tap open the course directly.
        if (requestCode == 11 && resultCode == 10001) {
            if (mBQTestPointBuyDialog != null) {
                mBQTestPointBuyDialog.dismissDialog();
            }
            mTotalBean.isbuy_video = 1;
        }
    }

    @Override
    public void showLoadingRequest() {
        // The loading dialog helper is created lazily and reused on later requests.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismissLoadingRequest(String context) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
    }

    @Override
    public void toastMsg(String msg) {
        toast(msg);
    }

    @Override
    public void payResult(int type) {
        // Only the 10001 result is acted on; any other type leaves the dialog open and the
        // purchase flag unchanged.
        if (type == 10001) {
            if (mBQTestPointBuyDialog != null) {
                mBQTestPointBuyDialog.dismissDialog();
            }
            mTotalBean.isbuy_video = 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only reports with fewer than 200 questions are saved, as Gson JSON wrapped in the same
        // event type. Larger reports are not saved, so restoring them takes the restart path in
        // onRestoreInstanceState.
        if (QuestionOptionUtil.getQuestionTotalCount(mTotalBean) < 200) {
            BQQuestionMessageEvent bqQuestionMessageEvent = new BQQuestionMessageEvent(new Gson().toJson(mTotalBean));
            outState.putSerializable("BQQuestionMessageEvent", bqQuestionMessageEvent);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.e("----------", "------销毁数据-----");
        boolean  HaveData  = false;
        if (savedInstanceState != null) {
            // The saved JSON goes back through initMessageEvent, which parses it again with
            // fastjson and rebuilds the views and adapter.
            BQQuestionMessageEvent dataEvent = (BQQuestionMessageEvent) savedInstanceState.getSerializable("BQQuestionMessageEvent");
            if (dataEvent != null) {
                HaveData = true;
                initMessageEvent(dataEvent);
            }
        }
        // Without saved report data, restart the app from the splash screen
        if (!HaveData) {
            ActivityCollector.finishAllAndExit();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // The superclass restore runs last, after the report has been rebuilt or the restart has
        // been started.
        super.onRestoreInstanceState(savedInstanceState);
    }
}
