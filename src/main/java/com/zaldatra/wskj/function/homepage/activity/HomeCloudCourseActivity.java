/*
 * Shows a tabbed list of cloud courses. onCreate reads category, tag and sub-tag ids from the
 * Intent, and getData fetches page 1 for them. Each tagsub entry in the response becomes a tab
 * with its own HomeCloudCourseFragment, which carries the category id plus that entry's tag and
 * sub-tag ids. The tab whose ids match the requested pair is seeded with the course list already
 * in the response and is selected once the pager is built. Loading, empty and error states go
 * through the parent's showLoading, dismissLoading and setEmptyDefault.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeCloudCourseTotalBean;
import com.zaldatra.wskj.function.homepage.fragment.HomeCloudCourseFragment;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 云课程列表页
 */
public class HomeCloudCourseActivity extends CCTabLayoutActivity {
    /**
     * Filter ids from the Intent, 0 when absent. They are sent with every request and decide which
     * tab starts selected.
     */
    private int mCategoryId;
    private int mTagId;
    private int mTagSubId;
    /**
     * Last successful response. initViewpageData reads it, so it must be assigned before that
     * call.
     */
    private HomeCloudCourseTotalBean mHomeCloudCourseTotalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategoryId = getIntent().getIntExtra("category_id", 0);
        mTagId = getIntent().getIntExtra("tag_id", 0);
        mTagSubId = getIntent().getIntExtra("tagsub_id", 0);
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? "旌华慕课" : title);
        getData();

        mPageIdEnum = PageIdEnum.cloud_course_list;
        mViewUrl = "https://api.courses.example/api/v1/getPageMoCourseList";
    }

    @Override
    public void getData() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("tag_id", mTagId);
        params.put("tagsub_id", mTagSubId);
        params.put("category_id", mCategoryId);
        // The request always asks for page 1, and its list seeds only the matching tab.
        params.put("page", 1);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://api.courses.example", "/api/v1/getPageMoCourseList",
                HomeCloudCourseTotalBean.class, new OnHttpServiceListener<HomeCloudCourseTotalBean>() {

                    @Override
                    public void result(HomeCloudCourseTotalBean homeCloudCourseTotalBean) {
                        dismissLoading(null);
                        // A null response or an empty tagsub list leaves no tabs to build, so
                        // empty state 1 is shown and the previously stored response is kept.
                        if (homeCloudCourseTotalBean == null || homeCloudCourseTotalBean.tagsub == null || homeCloudCourseTotalBean.tagsub.size() <= 0) {
                            setEmptyDefault(1);
                            return;
                        }
                        setEmptyDefault(0);
                        mHomeCloudCourseTotalBean = homeCloudCourseTotalBean;
                        initViewpageData();
                    }

                    @Override
                    public void error(String message) {
                        dismissLoading(message);
                        // Server errors use state 3, while the missing-network case below uses
                        // state 2.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String message) {
                        dismissLoading(message);
                        setEmptyDefault(2);
                    }
                });

    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_cloud_course;
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Stays -1 when no entry matches both requested ids. In that case setCurrentItem is
        // skipped and the pager keeps its default tab.
        int pos = -1;
        for (int i = 0; i < mHomeCloudCourseTotalBean.tagsub.size(); i++) {
            HomeCloudCourseTotalBean.TagBean tagBean = mHomeCloudCourseTotalBean.tagsub.get(i);
            mTitleList.add(tagBean.tagsub);
            String strings[] = new String[]{"category_id", "tag_id", "tagsub_id"};
            Serializable returnSer[] = new Serializable[]{mCategoryId, tagBean.tag_id, tagBean.tagsub_id};
            HomeCloudCourseFragment homeCloudCourseFragment = new HomeCloudCourseFragment();
            FragmentUtil.putSerializable(homeCloudCourseFragment, strings, returnSer);
            // Example: with tag_id 3, tagsub_id 7 and entries (3,5),(3,7), only the second
            // fragment gets the fetched list and pos becomes 1. Both ids must match, so the
            // defaults 0/0 match only an entry whose ids are both 0.
            if (mTagSubId == tagBean.tagsub_id && mTagId == tagBean.tag_id) {
                homeCloudCourseFragment.setFileData(mHomeCloudCourseTotalBean.list);
                pos = i;
            }
            mFragmentList.add(homeCloudCourseFragment);
        }
        // Titles and fragments must be complete before initViewpage, and setCurrentItem must run
        // after it.
        initViewpage();
        if (pos >= 0) {
            setCurrentItem(pos);
        }
    }

    private boolean isSameCatId(String catId1, String catId2) {
        if (TextUtils.isEmpty(catId1) && TextUtils.isEmpty(catId2)) {
            return true;
        }
        return !TextUtils.isEmpty(catId1) && catId1.equals(catId2);
    }

    /**
     * pageIdEnum travels under KEY_PRE_PAGE_ID_ENUM alongside the filter ids, and the ints are
     * boxed into Serializable Integers.
     */
    public static void skipToCurrent(Context context, String title, int categoryId, int tagId, int tagSubId, PageIdEnum pageIdEnum) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "category_id", "tag_id", "tagsub_id", "KEY_PRE_PAGE_ID_ENUM"},
                new Serializable[]{title, categoryId, tagId, tagSubId, pageIdEnum}, HomeCloudCourseActivity.class);
    }
}
