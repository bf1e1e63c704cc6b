/*
 * Shows a one-row answer report. skipToCurrent packs a score and a comment into intent extras, and
 * onCreate reads them back under the same keys and hands them to TopicReportAdapter. Refresh and
 * load-more are turned off and getData does nothing, so the list never changes after it is
 * created.
 */
package com.zaldatra.wskj.function.topic.activity;

import android.content.Context;
import android.os.Bundle;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.topic.adapter.TopicReportAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * for: 答题报告
 */
public class TopicReportActivity extends CCRecyclerViewActivity {
    private TopicReportAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("答题报告");
        setRefresh(false);
        setLoadMore(false);
        // The single empty item makes the adapter bind exactly one row; its value is never read.
        List<String> list = new ArrayList<>();
        list.add("");
        String score = getIntent().getStringExtra("score");
        String comment = getIntent().getStringExtra("comment");
        mAdapter = new TopicReportAdapter(this, list, score, comment);
        getRecyclerView().setAdapter(mAdapter);
    }

    @Override
    public void getData() {

    }

    /**
     * 参数传递
     *
     * @param context
     * @param score   分数
     * @param comment 评语
     */
    public static void skipToCurrent(Context context, String score, String comment) {
        // Keys and values are matched by position, and the keys must equal the extra names that
        // onCreate reads.
        BQActivitySkipUtil.skip(context, new String[]{"score", "comment"}, new Serializable[]{score, comment}, TopicReportActivity.class);
    }
}
