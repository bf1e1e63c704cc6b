/*
 * Shows past exam papers as tabs, one HistoryTopicsFragment per course entry in the kind bean
 * passed by the intent. initViewpageData builds all tabs locally from that bean, so getData is
 * left empty and no request is made here. A missing bean or an empty list shows empty state 1
 * instead of tabs.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.textual.fragment.HistoryTopicsFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 题库-历年真题
 */
public class HistoryTopicsActivity extends CCTabLayoutActivity {

    private int mModelId;
    private BookCatChildBean.CatTwoBean mKindBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        mKindBean = (BookCatChildBean.CatTwoBean) getIntent().getSerializableExtra("kind");
        // Falls back to 347 when the intent has no model_id extra.
        mModelId = getIntent().getIntExtra("model_id", 347);
        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.VISIBLE);
        initViewpageData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        if (mKindBean == null || mKindBean.getList() == null || mKindBean.getList().size() < 1) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);

            // Kind and course ids come from each list entry rather than from the kind bean itself,
            // so each tab is scoped to its own course.
            for (BookCatDetailBean courseBean : mKindBean.getList()) {
                mTitleList.add(courseBean.course_name);
                // Only the model id and the entry's kind and course ids are passed; the other
                // constructor arguments are null.
                mFragmentList.add(new HistoryTopicsFragment(mModelId, null, null, courseBean.kind_id, courseBean.course_id, null, null));
            }
            initViewpage();
        }
    }

    /**
     * 跳转到历年真题
     *
     * @param context
     * @param modelId
     * @param title
     * @param kindBean
     */
    public static void skipToCurrent(Context context, int modelId, String title, BookCatChildBean.CatTwoBean kindBean) {
        // These keys match the extras read in onCreate.
        BQActivitySkipUtil.skip(context, new String[]{"model_id", "title", "kind"}, new Serializable[]{modelId, title, kindBean}, HistoryTopicsActivity.class);

    }
}
