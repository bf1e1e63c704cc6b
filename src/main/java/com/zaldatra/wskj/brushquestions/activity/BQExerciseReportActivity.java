/*
 * Shows the result report of a finished practice session and is the hub for reviewing or
 * continuing it. The report bean arrives as a sticky BQQuestionMessageEvent JSON payload, is
 * parsed once into mTotalBean, and drives the title, the optional buttons and a
 * report-plus-answer-sheet list. Every later action reads or changes that same bean: answer-sheet
 * taps, the all/error analysis buttons, the custom report, and "continue", which fetches a new
 * topic list either directly over HTTP or through VEQuestionRequest. The bean is written into the
 * saved state when it is small enough; without a saved bean, restoring the screen restarts the app
 * from the splash screen.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQExamReportAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionMessageEvent;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.function.videocustom.utils.CustomSkipUtils;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 练习-报告
 */

public class BQExerciseReportActivity extends BaseActivity implements VELoadListener {

    @BindView(R.id.viewState)
    View mViewState;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgErrorAnly)
    ImageView mImgErrorAnly;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.viewVideoAnly)
    View mViewVideoAnly;
    @BindView(R.id.imgVideoAnly)
    ImageView mImgVideoAnly;
    @BindView(R.id.imgAllAnly)
    ImageView mImgAllAnly;
    @BindView(R.id.imgReport)
    ImageView mImgReport;




    private BQExamReportAdapter mAdapter;
    /**
     * Parsed report data, shared and mutated by the list callback, click handlers and continue
     * requests; it stays null until an event or saved state is delivered.
     */
    private BQQuestionTotalBean mTotalBean;
    /**
     * Guards onEvent so that only the first delivered event initialises the screen.
     */
    private boolean mHaveData;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqexercise_report);
        // Views are bound before register() because a pending sticky event is delivered during
        // register() on this thread and initMessageEvent writes to those views at once.
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);
        EventBus.getDefault().register(this);
        // Sizes the spacer view to the status bar height so the content sits below the transparent
        // bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewState.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        mViewState.setLayoutParams(params);
        mCustomDialogUtil = new CustomDialogUtil();
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(BQQuestionMessageEvent messageEvent) {
        if (mHaveData) return;
        mHaveData = true;
        // Removing the sticky event stops later subscribers from receiving this stale report.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        initMessageEvent(messageEvent);
    }

    private void initMessageEvent(BQQuestionMessageEvent messageEvent) {
        mTotalBean = JSON.parseObject(messageEvent.getJson(), BQQuestionTotalBean.class);
        // A payload that fails to parse, or lacks selfDefineBean, closes the screen because every
        // later handler dereferences selfDefineBean.
        if (mTotalBean == null||  mTotalBean.selfDefineBean == null) {
            finish();
            return;
        }
        // examlength is reset to 0 on the bean before the adapter and exam screens see it.
        mTotalBean.examlength = 0;
        if (!TextUtils.isEmpty(mTotalBean.selfDefineBean.reportName)) {
            mTvTitle.setText(mTotalBean.selfDefineBean.reportName);
        } else {
            mTvTitle.setText("答题情况");
        }

        if (mTotalBean.selfDefineBean.selfHasReportContinue) {
            mTvRight.setText("继续练习");
            mTvRight.setVisibility(View.VISIBLE);
        }

        if (mTotalBean.selfDefineBean.hasReportBtn) {
            mImgReport.setVisibility(View.VISIBLE);
        }

        // When isvideo is 0 the video analysis entry and its divider are hidden and the two
        // remaining buttons switch to larger icons.
        if(mTotalBean.isvideo == 0){
            mViewVideoAnly.setVisibility(View.GONE);
            mImgVideoAnly.setVisibility(View.GONE);
            mImgAllAnly.setImageResource(R.mipmap.icon_bq_all_anly_big);
            mImgErrorAnly.setImageResource(R.mipmap.icon_bq_error_anly_big);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // item types for the report adapter: 1 = report, 3 = answer sheet
        List<Integer> itemIds = new ArrayList<>();
        itemIds.add(1);
        // The answer sheet is added only for a non-null, non-empty topic list, so an empty result
        // shows the report section alone.
        if (mTotalBean.topic_list != null && mTotalBean.topic_list.size() > 0)
            itemIds.add(3);
        mAdapter = new BQExamReportAdapter(this, itemIds, mTotalBean, new BQAnswerSheetAdapter.AnswerSheetItemClickListener() {
            @Override
            public void itemClick(int position, String index) {
                // Stores the tapped question on the shared bean, so the exam screen opens from
                // that position with the full bean.
                mTotalBean.selfDefineBean.index = index;
                mTotalBean.selfDefineBean.position = position;
                QuestionOptionUtil.skipToExam(BQExerciseReportActivity.this, mTotalBean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @OnClick({R.id.imgBack, R.id.imgVideoAnly, R.id.imgErrorAnly, R.id.tvRight,R.id.imgAllAnly,R.id.imgReport})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.imgAllAnly://查看全部解析
                if(mTotalBean == null){
                    toast("数据被清除，请重新进入页面");
                    return;
                }
                // Creates an empty SelfBean if missing so the index and position fields below can
                // be set.
                if(mTotalBean.selfDefineBean == null)
                    mTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                // Overwrites any index and position left on the bean by an earlier answer-sheet
                // tap.
                mTotalBean.selfDefineBean.index = "";
                mTotalBean.selfDefineBean.position = -1;
                QuestionOptionUtil.skipToExam(this,mTotalBean);
                break;
            case R.id.imgVideoAnly://查看视频解析，进入知识分析
                skip(BQSecrectExamCourseActivity.class, false);
                break;
            case R.id.imgErrorAnly://查看错题解析
                mTotalBean.selfDefineBean.index = "";
                mTotalBean.selfDefineBean.position = -1;
                // The error-only bean comes from errorAnly; if its topic list is empty, a toast is
                // shown instead of navigating.
                BQQuestionTotalBean questionTotalBean = BQQuestionReportRequest.errorAnly(mTotalBean);
                if(questionTotalBean.topic_list.size()<1){
                    toast("暂无错题");
                    return;
                }
                QuestionOptionUtil.skipToExam(this,questionTotalBean);
                break;
            case R.id.imgReport://查看自定义报告
                CustomSkipUtils.skipCustomReport(this,mTotalBean.selfDefineBean.selfWordMap);
                break;
            case R.id.tvRight://继续练习
                // Book-exercise sessions fetch the next set directly; every other model goes
                // through VEQuestionRequest.
                if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_exercise) {
                    //书本网格
                    studyGardenContinue();
                } else {
                    //其他继续练习
                    continueExercise();
                }
                break;
        }
    }

    private void studyGardenContinue() {
        showLoading();
        // The map is the bean's own selfWordMap, so the user and course ids added here stay in it
        // for later requests.
        Map<String, String> map = mTotalBean.selfDefineBean.selfWordMap;
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("kscourse_id", SPUtil.getShareStringData("SP_CLASS_CHILD_ID"));
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getExercisesTopicTab1V2",
                BQQuestionTotalBean.class, new OnHttpServiceListener<BQQuestionTotalBean>() {
                    @Override
                    public void result(BQQuestionTotalBean obj) {
                        dismissLoading(null);
                        // Only a non-empty topic list continues; a null result or empty list shows
                        // the coming-soon toast.
                        if (obj != null && obj.topic_list != null && obj.topic_list.size() >= 1) {
                            // The new bean takes over the current session settings, with the
                            // report and analysis flags cleared and selfHasSubmit set, before it
                            // opens in the exam screen.
                            obj.selfDefineBean = mTotalBean.selfDefineBean;
                            obj.selfDefineBean.isReport = false;
                            obj.selfDefineBean.showAnly = false;
                            obj.selfDefineBean.selfHasSubmit = true;
                            QuestionOptionUtil.skipToExam(BQExerciseReportActivity.this, obj, true);
                        } else
                            toast("试题即将上传，敬请期待");
                    }

                    @Override
                    public void error(String errorMsg) {
                        dismissLoading(errorMsg);
                    }

                    @Override
                    public void notNet(String string) {
                        // A no-network callback only closes the dialog, with no toast.
                        dismissLoading(null);
                    }
                });
    }

    private void continueExercise() {
        // Same shared selfWordMap as in the book path, so user_id is written into the bean's map.
        Map<String, String> map = mTotalBean.selfDefineBean.selfWordMap;
        map.put("user_id", UserBean.getInstance().user_id);

        mTotalBean.selfDefineBean.isReport = false;
        mTotalBean.selfDefineBean.showAnly = false;
        mTotalBean.selfDefineBean.selfHasSubmit = true;
        // This activity is passed as the VELoadListener, so the request drives the loading dialog
        // through showLoading and dismissLoading.
        VEQuestionRequest.getTopicList(this, map, mTotalBean.selfDefineBean, false,
                -1, true, this);
    }


    @Override
    public void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismissLoading(String result) {
        mCustomDialogUtil.dismissDialog();
        // A toast appears only for a non-empty message, so dismissLoading(null) closes the dialog
        // silently.
        if (!TextUtils.isEmpty(result))
            toast(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register() in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int size = QuestionOptionUtil.getQuestionTotalCount(mTotalBean);
        // The bean is stored only when getQuestionTotalCount is below 200; larger sessions leave
        // no saved state, so a restore takes the restart path.
        if (size < 200) {
            BQQuestionMessageEvent messageEvent = new BQQuestionMessageEvent(new Gson().toJson(mTotalBean));
            outState.putSerializable("BQQuestionMessageEvent", messageEvent);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        boolean haveState = false;
        if (savedInstanceState != null) {
            BQQuestionMessageEvent messageEvent = (BQQuestionMessageEvent) savedInstanceState.getSerializable("BQQuestionMessageEvent");
            if (messageEvent != null) {
                haveState = true;
                initMessageEvent(messageEvent);
            }
        }
        // With no saved bean, all activities are finished and the app restarts at the splash
        // screen in a new task.
        if (!haveState) {
            ActivityCollector.finishAllAndExit();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


}
