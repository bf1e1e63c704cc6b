/*
 * Shows the paper-generation screen as tabs, one GeneratingPaperFragment per course. onCreate
 * reads the title, kind bean, entry source and model id from the launching intent, then calls
 * refreshData, which picks the path. When the screen is opened from the homepage, getData loads
 * the kind's courses over the network and builds the tabs from the result. From any other source,
 * a single tab is built from the course held in TextualConfig. mCurrentPos is shared between tab
 * building and the page listener so the chosen page is applied after the pager is set up.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.ExamBaseBean;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.textual.fragment.GeneratingPaperFragment;
import com.zaldatra.wskj.textual.request.ExamListRequest;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 题库-组卷
 */
public class GeneratingPaperActivity extends BaseExamTabActivity {

    /**
     * Model id handed to every fragment; it falls back to 350 when the intent has no model_id
     * extra.
     */
    private int mModelId;
    private BookCatChildBean.CatTwoBean mKindBean;
    /**
     * Entry source. Only FROM.homepage takes the network course list; any other value, null
     * included, takes the single-course path.
     */
    private FROM mFrom;
    private String mTitle;
    /**
     * Index of the tab to show. The page listener updates it, so after a reload it keeps the last
     * viewed page unless a matching selectCourseId overrides it.
     */
    private int mCurrentPos;
    /**
     * Courses from the last successful getData; they are read only on the homepage path.
     */
    private List<ExamBaseBean.CourseBean> mCourseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getIntent().getStringExtra("title");
        setTitle(mTitle);
        mKindBean = (BookCatChildBean.CatTwoBean) getIntent().getSerializableExtra("kind");
        mFrom = (FROM) getIntent().getSerializableExtra("from");
        mModelId = getIntent().getIntExtra("model_id", 350);
        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.VISIBLE);
        // The fields above must be set first because refreshData below branches on mFrom and
        // mKindBean.
        setTopSHow(mFrom);
        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        ExamListRequest.getCourses(mKindBean.kind_id, mModelId, new OnHttpServiceListener<ExamBaseBean>() {
            @Override
            public void result(ExamBaseBean list) {
                dismissLoading(null);
                // A null bean, a null list or zero courses all show empty state 1; only a
                // non-empty list leads to building tabs.
                if (list != null && list.courses != null && list.courses.size() > 0) {
                    setEmptyDefault(0);
                    mCourseList = list.courses;
                    initViewpageData();
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String err) {
                dismissLoading(err);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String err) {
                dismissLoading(err);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        if (mFrom == FROM.homepage) {

            // With onlyShowSelect set and a non-empty selectCourseId, one tab for that course is
            // built and the tab strip is hidden; the downloaded list is not used.
            if (mKindBean.onlyShowSelect && !TextUtils.isEmpty(mKindBean.selectCourseId)) {
                mTitleList.add(mKindBean.selectCourseName);
                setTabVisible(View.GONE);
                mFragmentList.add(new GeneratingPaperFragment(mModelId, mTitle, mKindBean.class_id, mKindBean.kind_id, mKindBean.selectCourseId, mKindBean.selectCourseName, mFrom));
                mCurrentPos = 0;
            } else {
                for (int i = 0; i < mCourseList.size(); i++) {
                    ExamBaseBean.CourseBean courseBean = mCourseList.get(i);
                    mTitleList.add(courseBean.course);
                    mFragmentList.add(new GeneratingPaperFragment(mModelId, mTitle, mKindBean.class_id, mKindBean.kind_id, courseBean.course_id, courseBean.course, mFrom));
                    // Selects the tab whose course_id equals selectCourseId. For example, with
                    // courses [a, b, c] and selectCourseId b, mCurrentPos becomes 1. With no match
                    // it keeps its earlier value.
                    if (!TextUtils.isEmpty(mKindBean.selectCourseId) && mKindBean.selectCourseId.equals(courseBean.course_id)) {
                        mCurrentPos = i;
                    }
                }
            }
            initViewpage();

            addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mCurrentPos = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Runs after initViewpage and after the listener is added, so the pager exists when
            // the stored index is applied.
            setViewPagerCurrentItem(mCurrentPos);
        } else {
            // Non-homepage path: one tab for the course saved in TextualConfig, with no page
            // listener and no position restore.
            mTitleList.add(TextualConfig.getCourseName());
            mFragmentList.add(new GeneratingPaperFragment(mModelId, mTitle, TextualConfig.getClassId(), TextualConfig.getKindId(), TextualConfig.getCourseId(), TextualConfig.getCourseName(), mFrom));
            initViewpage();
        }
    }

    /**
     * 跳转到组卷
     *
     * @param context
     * @param modelId
     * @param title
     * @param kindBean
     * @param froms
     */
    public static void skipToCurrent(Context context, int modelId, String title, BookCatChildBean.CatTwoBean kindBean, FROM froms) {
        skipToCurrent(context, modelId, title, kindBean, froms, true);
    }

    /**
     * 跳转到组卷
     *
     * @param context
     * @param modelId
     * @param title
     * @param kindBean
     * @param froms
     */
    public static void skipToCurrent(Context context, int modelId, String title, BookCatChildBean.CatTwoBean kindBean, FROM froms, boolean isShowSubj) {
        // The keys must match the extras read in onCreate; isShowSubj is stored under
        // question_bank_show_choose_course.
        BQActivitySkipUtil.skip(context, new String[]{"model_id", "title", "kind", "from", "question_bank_show_choose_course"}, new Serializable[]{modelId, title, kindBean, froms, isShowSubj}, GeneratingPaperActivity.class);
    }

    @Override
    public void refreshData() {

        if (mFrom == FROM.homepage) {
            // The homepage path needs the kind bean to have at least one child entry before
            // fetching; otherwise the empty state is shown and no request is made.
            if (mKindBean == null || mKindBean.getList() == null || mKindBean.getList().size() < 1) {
                setEmptyDefault(1);
            } else {
                getData();
            }

        } else {
            // Other sources skip the network and rebuild the single tab from TextualConfig on
            // every refresh.
            initViewpageData();
        }
    }
}
