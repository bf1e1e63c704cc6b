/*
 * Shows a question-answering report built from a BQQuestionTotalBean that arrives as JSON in a
 * sticky EventBus event. Registering in onCreate delivers any pending sticky event at once;
 * onEvent accepts only the first, removes it, and initMessageEvent parses it, sets the title and
 * builds the report adapter, whose callbacks open the exam screen for one question, for the wrong
 * answers, or for all analyses. The bean is saved as JSON in the instance state when it holds
 * fewer than 200 questions and is re-parsed on restore. When nothing can be restored,
 * ActivityCollector.finishAllAndExit runs and SplashActivity is started in a new task.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.zaldatra.wskj.brushquestions.bean.BQQuestionMessageEvent;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.vocational_education.adapter.VEPKReportAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VEPKReportActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    /**
     * Set by the first event so later deliveries are ignored and the adapter is built once.
     */
    private boolean mHaveData;
    private VEPKReportAdapter mAdapter;
    private BQQuestionTotalBean mTotalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vepkreport);
        ButterKnife.bind(this);
        mTvTitle.setText("做题报告");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Sticky events are delivered during registration on the posting thread, so this must
        // follow the view binding that initMessageEvent relies on.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(BQQuestionMessageEvent messageEvent) {//接收返回的数据
        if (mHaveData) {
            return;
        }
        mHaveData = true;
        // Removing the sticky event keeps it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        initMessageEvent(messageEvent);
    }

    private void initMessageEvent(BQQuestionMessageEvent messageEvent){
        mTotalBean = JSON.parseObject(messageEvent.getJson(), BQQuestionTotalBean.class);
        // The bean that this report keeps, saves and hands to skipToExam carries an examlength of
        // 0.
        mTotalBean.examlength = 0;
        if(!TextUtils.isEmpty(mTotalBean.selfDefineBean.reportName)){
            mTvTitle.setText(mTotalBean.selfDefineBean.reportName);
        }else {
            mTvTitle.setText("答题报告");
        }
        // Row types for the adapter: 1 is always present, and 2 is added only when topic_list is
        // non-empty, so an empty or null list gives a single row.
        List<Integer> mList = new ArrayList<>();
        mList.add(1);
        if(mTotalBean.topic_list!=null && mTotalBean.topic_list.size()>0){
            mList.add(2);
        }
        mAdapter = new VEPKReportAdapter(this, mList, mTotalBean, new VEPKReportAdapter.VEPKReportListener() {
            @Override
            public void itemClick(int position, String analysisType) {//单个解析
                // Writes the chosen analysis type and position into the shared bean before opening
                // it, so the selection is also kept in any later saved state.
                mTotalBean.selfDefineBean.index = analysisType;
                mTotalBean.selfDefineBean.position = position;
                QuestionOptionUtil.skipToExam(VEPKReportActivity.this, mTotalBean);
            }

            @Override
            public void errAnly() { //我的错题
                // Clears any earlier single-item selection so the wrong-answer view starts without
                // a selected item.
                mTotalBean.selfDefineBean.index = "";
                mTotalBean.selfDefineBean.position = -1;
                BQQuestionTotalBean mErrTotalBean = BQQuestionReportRequest.errorAnly(mTotalBean);
                // errorAnly builds a separate bean; when its topic_list is empty a toast is shown
                // instead of opening the exam screen.
                if (mErrTotalBean.topic_list.size() < 1) {
                    toast("暂无错题");
                } else {
                    QuestionOptionUtil.skipToExam(VEPKReportActivity.this, mErrTotalBean);
                }
            }

            @Override
            public void allAnly() {//所有解析
                mTotalBean.selfDefineBean.index = "";
                mTotalBean.selfDefineBean.position = -1;
                QuestionOptionUtil.skipToExam(VEPKReportActivity.this, mTotalBean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only beans with fewer than 200 questions are saved; with 250 nothing is stored, so a
        // later restore finds no event and restarts from the splash screen.
        int count = QuestionOptionUtil.getQuestionTotalCount(mTotalBean);
        if (count < 200) {
            // Serialized with Gson, while initMessageEvent parses the JSON back with fastjson.
            BQQuestionMessageEvent messageEvent = new BQQuestionMessageEvent(new Gson().toJson(mTotalBean));
            outState.putSerializable("BQQuestionMessageEvent", messageEvent);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.e("----------", "------销毁数据-----");

        // Stays true when the bundle is null or has no saved event under the key.
        boolean isEmpty = true;
        if (savedInstanceState != null) {
            BQQuestionMessageEvent messageEvent = (BQQuestionMessageEvent) savedInstanceState.getSerializable("BQQuestionMessageEvent");
            if (messageEvent != null) {
                initMessageEvent(messageEvent);
                isEmpty = false;
            }
        }


        if (isEmpty) {
            //如果savedInstanceState为空也退回到启动页面  在里边初始化
            ActivityCollector.finishAllAndExit();
            Intent mIntent = new Intent(VEPKReportActivity.this, SplashActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VEPKReportActivity.this.startActivity(mIntent);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

}
