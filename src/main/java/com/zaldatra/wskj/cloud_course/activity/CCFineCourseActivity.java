/*
 * Loads page 1 of the course index and builds one CCFineCourseFragment tab per category through
 * the CCTabLayoutActivity helpers, opening on the category the response names. initViewpageData
 * reads mTotalBean's category list, so it runs only after getData's result has stored a bean with
 * categories. The empty panel gets 0 when categories arrived, 1 when there are none, 3 on a
 * request error and 2 without network.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCFineCourseTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCFineCourseFragment;
import com.zaldatra.wskj.cloud_course.request.CCMyCourseListRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;

/**
 * 精品课程：按分类分页显示名师公开课，每个分类一个标签页
 */
public class CCFineCourseActivity extends CCTabLayoutActivity {

    /**
     * The first page of the course index; its cats build the tabs.
     */
    private CCFineCourseTotalBean mTotalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("精品课程");
        setTitleLineVisible(View.VISIBLE);
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        // Only the categories and the selected cat_id of this first page are used by this screen.
        CCMyCourseListRequest.getMoocCurIndex(1, null, new OnHttpServiceListener<CCFineCourseTotalBean>() {
            @Override
            public void result(CCFineCourseTotalBean bean) {
                dismissLoading(null);
                mTotalBean = bean;
                // A null bean, a null list and an empty list all end in the empty state, so
                // initViewpageData never sees an empty list.
                if (bean != null && bean.cats != null && bean.cats.size() > 0) {
                    setEmptyDefault(0);
                    initViewpageData();
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void initViewpageData() {
        // Fresh lists on each call, so a reload rebuilds every tab instead of appending to the old
        // ones.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < mTotalBean.cats.size(); i++) {
            BQHomeTotalBean.BQHomeCatBean catBean = mTotalBean.cats.get(i);
            mTitleList.add(catBean.cat_name);
            // Type 1 loads the public course index of this category.
            mFragmentList.add(new CCFineCourseFragment().setData(catBean.cat_id, 1));
            // String.valueOf lets the response's cat_id be compared with each category's id; if
            // none matches, tab 0 stays selected.
            if (String.valueOf(mTotalBean.cat_id).equals(catBean.cat_id)) {
                current = i;
            }
        }
        initViewpage();
        setCurrentItem(current);
    }
}
