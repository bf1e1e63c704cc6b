/*
 * Shows a titled list screen whose adapter gets a list built in onCreate instead of loaded data.
 * getData makes no request, and the only intent extra read is the title that skipToCurrent writes.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.revisiontwo.RevisiontwoConfig;
import com.zaldatra.wskj.function.revisiontwo.adapter.ActionWeekFreeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本周限免列表
 */
public class ActionWeekFreeActivity extends CCRecyclerViewActivity {

    private ActionWeekFreeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(RevisiontwoConfig.KEY_TITLE));
        setTitleLineVisible(View.VISIBLE);
        // The list holds five empty strings, so the adapter starts with five items.
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < 5; i++){mList.add("");}

        mAdapter = new ActionWeekFreeAdapter(this, mList);
        getRecyclerView().setAdapter(mAdapter);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {

    }

    /**
     * @param title 标题
     */
    public static void skipToCurrent(Context context, String title) {
        // Only the title is passed, keyed by KEY_TITLE, which matches the single extra onCreate
        // reads.
        BQActivitySkipUtil.skip(context, new String[]{RevisiontwoConfig.KEY_TITLE},
                new Serializable[]{title}, ActionWeekFreeActivity.class);
    }
}
