/*
 * Static help screen that walks through adding a file from a chat app, as alternating instruction
 * text and step screenshots in a spaced list. Refresh and load-more are turned off and getData is
 * empty because the content is built once in onCreate; skipToCurrent opens it.
 */
package com.zaldatra.wskj.commodity.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.adapter.ChooseFileHelpAdapter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 如何选择文件 绑定帮助页面
 */


public class ChooseFileHelpActivity extends CCRecyclerViewActivity {

    private ChooseFileHelpAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefresh(false);
        setLoadMore(false);
        setTitle("帮助");
        setTitleLineVisible(View.VISIBLE);
        // A mixed list in display order: each String is an instruction and each Integer is a
        // mipmap resource id for the screenshot of the step just described; ChooseFileHelpAdapter
        // receives both kinds together.
        List<Object> list = new ArrayList<>();
        list.add("以下演示如何将QQ/微信里面的文件添加进来，以QQ为例。");
        list.add("选择所需的文件点击，如第1步");
        list.add(R.mipmap.choose_file_stop_one);
        list.add("点击右上角的按钮,如第2步，弹出弹框，滑到最右端，选择弹框上面的其他应用，如第3步");
        list.add(R.mipmap.choose_file_stop_two);
        list.add("弹出其他应用的选择弹框，上下滑动，找到知行学苑，点击选中，如第4步，然后点击底部的‘总是’或者‘仅此一次’");
        list.add(R.mipmap.choose_file_stop_three);
        list.add("点击‘允许’，跳转至知行学苑展示，即已添加完成！");
        list.add(R.mipmap.choose_file_step_four);
        // Uses this package's own DensityUtil to turn 8dp into pixels for the gap between items.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this,8)));
        getRecyclerView().setAdapter(new ChooseFileHelpAdapter(this, list));
    }

    @Override
    public void getData() {

    }

    /**
     * Takes only a Context and passes no extras, because the help content does not depend on the
     * caller.
     */
    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, ChooseFileHelpActivity.class);
    }

}
