/*
 * Hosts two download tabs, book resources and book lists, in a tab layout. onCreate sets the title
 * and builds the tabs once; getData does nothing here. After the pager is set up, the tab padding
 * is derived from the width the tab titles leave free on the screen.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.BookResourceDownloadFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.BooklistDownloadFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：图书资源下载 tabLayout页
 */
public class ResourceDownloadTabActivity extends CCTabLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        initViewpageData();
    }

    @Override
    public void getData() {

    }

    @Override
    public void initViewpageData() {
        // Titles and fragments are parallel lists: the title at each index labels the fragment at
        // that index. Both must be filled before initViewpage.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("图书资源下载");
        mFragmentList.add(new BookResourceDownloadFragment());

        mTitleList.add("书目下载");
        mFragmentList.add(new BooklistDownloadFragment());

        initViewpage();

        // Measures all tab titles joined at 14sp and passes the width left over. Example: on a
        // 720px screen, if the joined titles measure 250px, 470 is passed.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 14));
        float length = paint.measureText(String.join("", mTitleList));
        setTabPaddingEpual(ScreenUtils.getWidth(this) - length);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * 跳转至此界面
     *
     * @param fragment
     * @param title
     */
    public static void skipToCurrent(BaseFragment fragment, String title) {
        // Overload for launching from a fragment through its skip helper; the Context overload
        // below sends the same title extra.
        fragment.skip(new String[]{"title"},
                new Serializable[]{title},
                ResourceDownloadTabActivity.class,
                false);
    }

    /**
     * 跳转至此界面
     *
     * @param context
     * @param title
     */
    public static void skipToCurrent(Context context, String title) {
        BQActivitySkipUtil.skip(context, new String[]{"title"},
                new Serializable[]{title}, ResourceDownloadTabActivity.class);
    }

}
