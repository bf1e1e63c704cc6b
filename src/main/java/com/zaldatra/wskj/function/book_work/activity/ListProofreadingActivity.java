/*
 * Hosts three tabbed lists that share the book and homework ids from the intent extras. Each tab
 * is a ListProofreadingFragment that differs only in its last argument, 0, 1 or 2. onCreate reads
 * the extras before initViewpageData builds titles and fragments, so the fragments get the ids.
 * updataTab can later relabel the tabs with counts without rebuilding the pages, while a RESULT_OK
 * result for REQUEST_CODE_UPDATE rebuilds everything. Tab spacing in both paths comes from the
 * screen width left after the combined title text width.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.fragment.ListProofreadingFragment;
import com.zaldatra.wskj.function.book_work.util.CustomServiceUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ListProofreadingActivity extends CCTabLayoutActivity {
    /**
     * Public so other code can start activities with it; a RESULT_OK result under this code makes
     * onActivityResult rebuild the tabs and fragments.
     */
    public static final int REQUEST_CODE_UPDATE = 0x01;
    private String mBookId, mHWId;
    /**
     * Count strings currently shown in the tab titles; updataTab compares new values against them
     * to skip a redundant relabel.
     */
    private String mAllCounts, mTaskCounts, mNameCounts;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("名单校对");
        setTitleLineVisible(0);
        // Must be read before initViewpageData, since every fragment is constructed with these
        // ids; a missing extra gives null.
        mBookId = getIntent().getStringExtra("book_id");
        mHWId = getIntent().getStringExtra("hw_id");

        initViewpageData();
        CustomServiceUtil.addServiceView(this, getContentView());
    }

    @Override
    public void getData() {
    }

    @Override
    public void initViewpageData() {
        // Cleared along with the plain titles, so the stored counts match what the freshly built
        // tabs show.
        mAllCounts = "";
        mTaskCounts = "";
        mNameCounts = "";
        // Titles and fragments are paired by index, so both lists must be filled in the same
        // order.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("全部");
        mFragmentList.add(new ListProofreadingFragment(mBookId, mHWId, 0));
        mTitleList.add("已交作业");
        mFragmentList.add(new ListProofreadingFragment(mBookId, mHWId, 1));
        mTitleList.add("名单学生");
        mFragmentList.add(new ListProofreadingFragment(mBookId, mHWId, 2));
        initViewpage();
        // Joins all titles without separators, measures them at 14sp and passes the leftover width
        // to setTabPaddingEpual; e.g. a 1080px screen with 600px of text passes 480.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 14));
        StringBuffer buffer = new StringBuffer();
        for (String s : mTitleList) {
            buffer.append(s);
        }
        float widths = paint.measureText(buffer.toString());
        setTabPaddingEpual(ScreenUtils.getWidth(this) - widths);
    }

    /**
     * Relabels the tabs with counts, e.g. all "30" makes the first title end in "(30)". It returns
     * early when all three strings match the stored ones by DataConversionUtil.isSame. Only the
     * titles are replaced; the fragments stay.
     */
    public void updataTab(String all, String task, String name) {
        if (DataConversionUtil.isSame(mAllCounts, all)
                && DataConversionUtil.isSame(mTaskCounts, task)
                && DataConversionUtil.isSame(mNameCounts, name)) {
            return;
        } else {
            mAllCounts = all;
            mTaskCounts = task;
            mNameCounts = name;
        }
        // Same order as the fragments created in initViewpageData, so each count lands on its
        // matching tab.
        mTitleList = new ArrayList<>();
        mTitleList.add("全部(" + all + ")");
        mTitleList.add("已交作业(" + task + ")");
        mTitleList.add("名单学生(" + name + ")");
        updateTablayout();
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 14));
        StringBuffer buffer = new StringBuffer();
        for (String s : mTitleList) {
            buffer.append(s);
        }
        float widths = paint.measureText(buffer.toString());
        setTabPaddingEpual(ScreenUtils.getWidth(this) - widths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed, so a cancelled result or another request code leaves the tabs
        // untouched; a rebuild creates new fragment instances.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            initViewpageData();
        }
    }


    /**
     * Starts this screen with book_id and hw_id extras. A negative requestCode, or neither
     * activity nor fragment given, gives a plain start through context, and nothing happens if
     * context is null too. Otherwise the activity takes precedence over the fragment for a start
     * for result; e.g. requestCode 1 with both set uses activity.skipForResult.
     */
    public static void skipToCurrent(Context context, BaseActivity activity, BaseFragment baseFragment, int requestCode, String book_id, String hw_id) {
        String[] keys = {"book_id", "hw_id"};
        Serializable[] values = {book_id, hw_id};
        if (requestCode < 0 || (baseFragment == null && activity == null)) {
            if (context != null) {
                BQActivitySkipUtil.skip(context, keys, values, ListProofreadingActivity.class);
            }
        } else {
            if (activity != null) {
                activity.skipForResult(keys, values, ListProofreadingActivity.class, requestCode);
            } else {
                baseFragment.skipForResult(keys, values, ListProofreadingActivity.class, false, requestCode);
            }
        }
    }

}
