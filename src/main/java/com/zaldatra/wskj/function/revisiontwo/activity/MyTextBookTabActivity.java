/*
 * Shows the textbook screen as three tabs, and the first depends on the user's role. Teachers get
 * an assignment tab; other users get a homework list. The other two tabs are textbook-list
 * fragments, each given an enum and a title as arguments. Tabs are built once in onCreate, and the
 * tab padding comes from the width the titles leave free. onActivityResult either refreshes the
 * teacher tab or hands the result to the scan helper.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.function.revisiontwo.enums.TextBookEnum;
import com.zaldatra.wskj.function.revisiontwo.fragment.TeacherTextBookListFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.TextBookListFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：我的教材 tabLayout页
 */
public class MyTextBookTabActivity extends CCTabLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.VISIBLE);

        initViewpageData();
    }

    @Override
    public void getData() {

    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // The role is read once, when the tabs are built. Only for a teacher is the first tab a
        // TeacherTextBookListFragment, and onActivityResult relies on that.
        if (UserBean.getInstance().isTeacherCoorIden()) {
            mTitleList.add("布置作业");
            mFragmentList.add(new TeacherTextBookListFragment());
        } else {
            mTitleList.add("教师布置作业");
            mFragmentList.add(getTextBookListFragmentByEnum(TextBookEnum.workStudent, "教师布置作业"));
        }
        // Titles and fragments are parallel lists, so each add pair must stay together and in
        // order.
        mTitleList.add("教材练习");
        mFragmentList.add(getTextBookListFragmentByEnum(TextBookEnum.exercise, "教材练习"));
        mTitleList.add("下载资源");
        mFragmentList.add(getTextBookListFragmentByEnum(TextBookEnum.downloadData, "下载资源"));
        initViewpage();

        // Measures all tab titles joined at 14sp and passes the leftover screen width. Example: a
        // 1080px screen with titles measuring 400px passes 680.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 14));
        float length = paint.measureText(String.join("", mTitleList));
        setTabPaddingEpual(ScreenUtils.getWidth(this) - length);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_CODE_REFRESH result reloads the teacher tab at index 0. The instanceof check
        // makes this do nothing in the student layout. Every other result, whatever its request
        // code, goes to ScanUtils.
        if (resultCode == ScanUtils.RESULT_CODE_REFRESH) {
            //刷新教师布置作业列表
            if (mFragmentList != null && mFragmentList.size() > 0 && mFragmentList.get(0) instanceof TeacherTextBookListFragment) {
                ((TeacherTextBookListFragment) mFragmentList.get(0)).refreshData();
            }
        } else {
            //扫描回调
            ScanUtils.activityForResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Creates a fresh TextBookListFragment on each call and stores the title and enum as arguments
     * under the keys title and textbook_enum. Callers pass the same string for the tab label and
     * the stored title.
     */
    private TextBookListFragment getTextBookListFragmentByEnum(TextBookEnum textBookEnum, String title) {
        TextBookListFragment textBookListFragment = new TextBookListFragment();
        FragmentUtil.putSerializable(textBookListFragment, new String[]{"title", "textbook_enum"}, new Serializable[]{title, textBookEnum});
        return textBookListFragment;
    }

    /**
     * 跳转至此界面
     *
     * @param context
     * @param title
     */
    public static void skipToCurrent(Context context, String title) {
        BQActivitySkipUtil.skip(context, new String[]{"title"}, new Serializable[]{title}, MyTextBookTabActivity.class);
    }

}
