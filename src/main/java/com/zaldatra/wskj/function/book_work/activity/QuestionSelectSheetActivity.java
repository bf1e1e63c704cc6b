/*
 * Shows a question or answer sheet whose data arrives as a sticky BQQuestionMessageEvent holding
 * the exam as JSON, not as intent extras. onCreate registers with EventBus; onEvent accepts only
 * the first event, removes it, and initMessageEvent parses it and builds the list adapter. Tapping
 * an item returns its type position and index as RESULT_OK extras and finishes. For restoration
 * the event is rebuilt from saved state when the sheet has under 200 questions. When nothing was
 * saved, restore closes all activities and restarts at SplashActivity.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.SplashActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionMessageEvent;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionSelectSheetActivity extends CCRecyclerViewActivity {
    private BQQuestionTotalBean mTotalBean;
    private String mCurrentTopicId;
    private BQAnswerSheetAdapter mAdapter;
    private boolean mVisibleEssay = false;
    /**
     * Set in onCreate, replaced by the saved value on restore and written back into the saved
     * event.
     */
    private long mStartTime;
    /**
     * Guards onEvent so a second delivered event cannot rebuild the adapter.
     */
    private boolean mHasData;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefresh(false);
        setLoadMore(false);
        setTitle("选题卡");
        setTitleLineVisible(0);
        mStartTime = System.currentTimeMillis();
        // For a sticky event already posted, registering here delivers it immediately to onEvent
        // on this thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(BQQuestionMessageEvent message) {
        if (mHasData) {
            return;
        }
        mHasData = true;
        // Removed so a later subscriber does not receive this same stale sheet.
        EventBus.getDefault().removeStickyEvent(message);
        initMessageEvent(message);
    }

    private void initMessageEvent(BQQuestionMessageEvent message) {
        // Parsed with fastjson while onSaveInstanceState writes with Gson, so both must map
        // BQQuestionTotalBean's fields the same way.
        mTotalBean = JSON.parseObject(message.getJson(), BQQuestionTotalBean.class);
        mCurrentTopicId = message.getmCurrentToipcId();
        if (mTotalBean.selfDefineBean.isReport) {
            mVisibleEssay = true;
        }
        // Look mode retitles the screen and gives the adapter mode 2; every other model uses mode
        // 1.
        if (mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_look) {
            setTitle("答题卡");
        }
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 10), 0, false, false));
        mAdapter = new BQAnswerSheetAdapter(this, mTotalBean.topic_list,
                mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_look ? 2 : 1
                , mCurrentTopicId, new BQAnswerSheetAdapter.AnswerSheetItemClickListener() {
            @Override
            public void itemClick(int typepos, String indexnum) {
                // The caller reads the "index" string and the "typePos" int from this result.
                Intent intent = new Intent();
                intent.putExtra("index", indexnum);
                intent.putExtra("typePos", typepos);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getRecyclerView().setAdapter(mAdapter);
        // The bottom bar appears only in select-question mode.
        if(mTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work_select_question){
            setBottomView();
        }
    }

    private void setBottomView() {
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_question_select_sheet, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 52)));
        addButtomView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getData() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only sheets with fewer than 200 questions are saved, which keeps the bundle small;
        // larger ones fall into the restart path on restore.
        if (QuestionOptionUtil.getQuestionTotalCount(mTotalBean) < 200) {
            // Carries the current topic and the start time, so the restored screen matches the one
            // left.
            BQQuestionMessageEvent messageEvent = new BQQuestionMessageEvent(new Gson().toJson(mTotalBean));
            messageEvent.setmCurrentToipcId(mCurrentTopicId);
            messageEvent.setStarttime(mStartTime);
            outState.putSerializable("BQQuestionMessageEvent", messageEvent);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.e("----------", "------销毁数据-----");
        boolean flag = false;
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("BQQuestionMessageEvent");
            if (serializable != null) {
                flag = true;
                BQQuestionMessageEvent messageEvent = (BQQuestionMessageEvent) serializable;
                mStartTime = messageEvent.getStarttime();
                initMessageEvent(messageEvent);
            }
        }
        // Without saved data the sheet cannot be rebuilt, so every activity is finished and the
        // app starts again at SplashActivity in a new task.
        if (!flag) {
            ActivityCollector.finishAllAndExit();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }
}
