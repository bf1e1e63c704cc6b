/*
 * Shows a course's wrong questions as one tab per topic type. onCreate reads the function type and
 * course id and calls getData, which fetches the type list. On a non-empty reply initViewpageData
 * builds one StudyConditionWrongFragment per type, each given the function type, course id and its
 * own type_id, and then sets up the pager. A page listener records the selected tab so that
 * rebuilding the tabs can restore it.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.school_merger.bean.TopicTypeBean;
import com.zaldatra.wskj.function.school_merger.fragment.StudyConditionWrongFragment;
import com.zaldatra.wskj.function.school_merger.request.WrongRequest;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudyConditionWrongTabActivity extends CCTabLayoutActivity {
    private List<TopicTypeBean> mTypeList;

    private String mCourseId;

    /**
     * Index of the selected tab, updated by the page listener and reapplied after the tabs are
     * rebuilt.
     */
    private int mCurrentPos = 0;

    private FunctionTypeEnum mFunctionTypeEnum;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The cast yields null if the extra is absent, and that null is passed on to the request
        // and to every fragment.
        mFunctionTypeEnum = (FunctionTypeEnum) intent.getSerializableExtra("function_type_enum");
        mCourseId = intent.getStringExtra("course_id");
        setTitle(intent.getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);

        getData();
    }

    @Override
    public void getData() {
        showLoading();
        WrongRequest.getTopicTypeAllList(mFunctionTypeEnum, mCourseId, new OnHttpServiceListener<List<TopicTypeBean>>() {
            @Override
            public void result(List<TopicTypeBean> list) {
                dismissLoading(null);
                mTypeList = list;
                // A null or empty list shows empty state 1 and builds no tabs; error and
                // no-network use states 3 and 2.
                if (mTypeList == null || mTypeList.size() < 1) {
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                initViewpageData();
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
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
    public void initViewpageData() {
        // Both lists are recreated on every call, so a repeated getData does not duplicate tabs.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // Titles and fragments are added in the same order, so tab i's title matches fragment i.
        for (TopicTypeBean bean : mTypeList) {
            mTitleList.add(bean.typenm);
            StudyConditionWrongFragment fragment = new StudyConditionWrongFragment();
            // Argument keys and values are paired by position.
            FragmentUtil.putSerializable(fragment, new String[]{"function_type_enum", "course_id", "topic_type_id"},
                    new Serializable[]{mFunctionTypeEnum, mCourseId, bean.type_id});
            mFragmentList.add(fragment);
        }

        initViewpage();
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int _position, float _positionOffset, int _positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int _position) {
                mCurrentPos = _position;
            }

            @Override
            public void onPageScrollStateChanged(int _state) {
            }
        });
        // The saved index is restored only when it is above 0 and still within the new tab count.
        // With tab 3 selected and a reload returning two types, the pager stays on its default
        // page. Index 0 needs no call.
        if (mCurrentPos < mFragmentList.size() && mCurrentPos > 0) {
            setViewPagerCurrentItem(mCurrentPos);
        }
    }

    /**
     * Keys pair with values by position and must match the extras read in onCreate.
     */
    public static void skipToCurrent(BaseActivity activity, FunctionTypeEnum functionTypeEnum, String title, String courseId) {
        activity.skip(new String[]{"function_type_enum", "title", "course_id"},
                new Serializable[]{functionTypeEnum, title, courseId}, StudyConditionWrongTabActivity.class, false);
    }
}
