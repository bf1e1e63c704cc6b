/*
 * Hosts a SchoolHomeFragment for the school type passed in the intent. The right icon opens online
 * service, and the second right icon opens the school search with the same school type. When a
 * result comes back from that search under its request code, the fragment is told to refresh.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseFragmentActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.homepage.util.HomepageConfig;
import com.zaldatra.wskj.function.school_merger.enums.SchoolTypeEnum;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.activity.SchoolSearchListActivity;
import com.zaldatra.wskj.platform.fragment.SchoolHomeFragment;
import com.zaldatra.wskj.util.FragmentUtil;

import java.io.Serializable;

public class HomeSchoolEnterActivity extends BaseFragmentActivity {
    private SchoolHomeFragment mSchoolHomeFragment;

    private SchoolTypeEnum mSchoolTypeEnum;

    private static final int REQUEST_CODE_REFRESH_SCHOOL = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("学校入口");
        setRightImage(R.mipmap.icon_right_service);
        setImgRightTwoVisible(View.VISIBLE, R.mipmap.icon_right_search);

        // This is null if the extra is absent, and it is passed unchanged to the fragment and to
        // the search.
        mSchoolTypeEnum = (SchoolTypeEnum) getIntent().getSerializableExtra("school_type");

        mSchoolHomeFragment = new SchoolHomeFragment();
        // The argument is set before setFragment, so the fragment has it when it is attached.
        FragmentUtil.putSerializable(mSchoolHomeFragment, "school_type", mSchoolTypeEnum);
        setFragment(mSchoolHomeFragment);

        // Page id and endpoint that describe this screen to the base class.
        mPageIdEnum = PageIdEnum.school_enter;
        mViewUrl = "https://app.course-platform.example/getSchoolIndexTab1V1";
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        // The base click handling runs first, then the online service is opened.
        HomepageConfig.onlineService(this);
    }

    @Override
    public void clickImgRightTwo() {
        super.clickImgRightTwo();
        skipForResult("school_type", mSchoolTypeEnum, SchoolSearchListActivity.class, REQUEST_CODE_REFRESH_SCHOOL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code and data are ignored, so any return from the search triggers a refresh.
        if ( requestCode == REQUEST_CODE_REFRESH_SCHOOL ) {
            if ( mSchoolHomeFragment != null ) {
                mSchoolHomeFragment.refreshData();
            }
        }
    }

    /**
     * currentPageId is stored under KEY_PRE_PAGE_ID_ENUM, and the school type under school_type.
     */
    public static void skipToCurrent(Context context, PageIdEnum currentPageId, SchoolTypeEnum schoolTypeEnum) {
        BQActivitySkipUtil.skip(context, new String[]{"KEY_PRE_PAGE_ID_ENUM", "school_type"}, new Serializable[] {currentPageId, schoolTypeEnum}, HomeSchoolEnterActivity.class);
    }
}
