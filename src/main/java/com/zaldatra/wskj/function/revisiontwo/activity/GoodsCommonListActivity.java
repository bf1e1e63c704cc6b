/*
 * Shows a titled list screen whose recycler view gets a GoodsCommonAdapter built with null data;
 * the title comes from the launch intent, and getData loads nothing, so no data reaches the
 * adapter here.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.revisiontwo.adapter.GoodsCommonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsCommonListActivity extends CCRecyclerViewActivity {

    private GoodsCommonAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);

        ///////////////// 测试数据
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            list.add("");
        }

        mAdapter = new GoodsCommonAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
    }

    /**
     * Stores the title under the "title" key that onCreate reads.
     */
    public static void skipToCurrent(Context context, String title) {
        BQActivitySkipUtil.skip(context, new String[]{"title"}, new Serializable[]{title}, GoodsCommonListActivity.class);
    }

    @Override
    public void getData() {

    }


}
