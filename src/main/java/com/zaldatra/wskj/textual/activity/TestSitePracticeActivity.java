/*
 * Shows one or more practice tabs for a course kind passed in the launch intent, each tab a
 * fragment chosen by the model id. From the home page, onCreate calls refreshData, which checks
 * that the kind has entries and then has getData fetch the course list from the server. The result
 * fills mCourseList, and initViewpageData builds one tab per course, or a single tab when the kind
 * asks to show only its selected course. From any other origin, a single tab is built from the
 * course held in TextualConfig, with no request. The static skipToCurrent overloads put the launch
 * arguments into the intent under the keys onCreate reads.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.ExamBaseBean;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.fragment.ChapterPracticeFragment;
import com.zaldatra.wskj.textual.fragment.EmptyFragment;
import com.zaldatra.wskj.textual.fragment.HistoryTopicsFragment;
import com.zaldatra.wskj.textual.fragment.SpecialPracticeFragment;
import com.zaldatra.wskj.textual.fragment.TestSitePracticeFragment;
import com.zaldatra.wskj.textual.request.ExamListRequest;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//考点练习
public class TestSitePracticeActivity extends BaseExamTabActivity {
    /**
     * Courses returned by getData; initViewpageData walks them on the home page path unless only
     * the selected course is shown.
     */
    private List<ExamBaseBean.CourseBean> mCourseList;
    private int mModelId;
    private String mTitle;
    private BookCatChildBean.CatTwoBean mKindBean;
    private BaseExamTabActivity.FROM mFrom;
    /**
     * Index of the tab to show. The page listener updates it, so a rebuild through refreshData
     * reopens the last viewed tab unless selectCourseId matches a course in the list.
     */
    private int mCurrentPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 345 when the extra is absent, which getFragment maps to a
        // TestSitePracticeFragment.
        mModelId = getIntent().getIntExtra("model_id", 345);
        mKindBean = (BookCatChildBean.CatTwoBean) getIntent().getSerializableExtra("kind");
        mTitle = getIntent().getStringExtra("title");
        mFrom = (BaseExamTabActivity.FROM) getIntent().getSerializableExtra("from");
        setTitle(mTitle);
        setTopSHow(mFrom);
        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.VISIBLE);
        refreshData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }


    @Override
    public void refreshData() {
        // On the home page path, a kind with no list entries shows empty state 1 and sends no
        // request. Other origins skip the network and build the tab from TextualConfig.
        if (mFrom == FROM.homepage) {
            if (mKindBean != null && mKindBean.getList() != null && mKindBean.getList().size() >= 1) {
                getData();
            } else {
                setEmptyDefault(1);
            }
        } else {
            initViewpageData();
        }
    }

    @Override
    public void getData() {
        showLoading();
        // mKindBean is non-null here because refreshData only calls this after its null check. The
        // tabs are built later, inside the callback.
        ExamListRequest.getCourses(mKindBean.kind_id, mModelId, new OnHttpServiceListener<ExamBaseBean>() {
            @Override
            public void result(ExamBaseBean data) {
                dismissLoading(null);
                // A null body or an empty course list shows state 1, errors show 3 and no network
                // shows 2. So tabs are only built once at least one course exists, and state 0
                // hides the empty view first.
                if (data != null && data.courses != null && data.courses.size() > 0) {
                    setEmptyDefault(0);
                    mCourseList = data.courses;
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
            public void notNet(String tips) {
                dismissLoading(tips);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        if (mFrom == FROM.homepage) {
            // With onlyShowSelect set and a non-empty selectCourseId, exactly one tab is built for
            // that course and the tab strip is hidden; mCourseList is not read in this case.
            if (mKindBean.onlyShowSelect && !TextUtils.isEmpty(mKindBean.selectCourseId)) {
                mTitleList.add(mKindBean.selectCourseName);
                mFragmentList.add(getFragment(mModelId, mKindBean.class_id, mKindBean.kind_id,
                        mKindBean.selectCourseId, mKindBean.selectCourseName));
                setTabVisible(View.GONE);
                mCurrentPos = 0;
            } else {
                for (int i = 0; i < mCourseList.size(); i++) {
                    ExamBaseBean.CourseBean bean = mCourseList.get(i);
                    mTitleList.add(bean.course);
                    mFragmentList.add(getFragment(mModelId, mKindBean.class_id, mKindBean.kind_id, bean.course_id, bean.course));
                    // Each matching id overwrites the position, so the last match wins. For
                    // example, with courses of ids 5 and 7 and selectCourseId 7, mCurrentPos
                    // becomes 1. With no match, the previous position is kept.
                    if (!TextUtils.isEmpty(mKindBean.selectCourseId)) {
                        if (mKindBean.selectCourseId.equals(bean.course_id)) {
                            mCurrentPos = i;
                        }
                    }
                }
            }
            initViewpage();
            // Added after initViewpage so it watches the new pager; it only records the position
            // for later rebuilds.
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
            // Applied after the pages exist. On the first build with no matching course id, the
            // value is still 0.
            setCurrentItem(mCurrentPos);
        } else {
            // This path reads class, kind and course ids from TextualConfig, so those must be set
            // before this screen opens from outside the home page.
            mTitleList.add(TextualConfig.getCourseName());
            mFragmentList.add(getFragment(mModelId, TextualConfig.getClassId(), TextualConfig.getKindId(),
                    TextualConfig.getCourseId(), TextualConfig.getCourseName()));
            initViewpage();
        }
    }


    // Picks the practice fragment for the given model id
    private BaseFragment getFragment(int modelId, String classId, String kindId, String courseId, String course) {
        // 346 builds a SpecialPracticeFragment, 345 and 353 both build a TestSitePracticeFragment,
        // 344 a ChapterPracticeFragment, and 347 to 349 a HistoryTopicsFragment; any other id
        // yields an EmptyFragment.
        if (modelId == 346) {
            return new SpecialPracticeFragment(modelId, mTitle, classId, kindId, courseId, course, mFrom);
        } else if (modelId == 345) {
            return new TestSitePracticeFragment(mModelId, mTitle, classId, kindId, courseId, course, mFrom);
        } else if (modelId == 344) {
            return new ChapterPracticeFragment(mModelId, mTitle, classId, kindId, courseId, course, mFrom);
        } else if (modelId == 347 || modelId == 349 || modelId == 348) {
            return new HistoryTopicsFragment(mModelId, mTitle, classId, kindId, courseId, course, mFrom);
        } else if (modelId == 353) {
            return new TestSitePracticeFragment(mModelId, mTitle, classId, kindId, courseId, course, mFrom);
        }
        return new EmptyFragment();

    }

    public static void skipToCurrent(Context context, int modelId, String title, BookCatChildBean.CatTwoBean kindBean, FROM mFrom) {
        // Passes request code -1 with no fragment or activity, which makes the full overload start
        // the screen without a result; the choose-course flag defaults to true.
        skipToCurrent(context, null, null, -1, modelId, title, kindBean, mFrom, true);
    }

    public static void skipToCurrent(Context context, int modelId, String title, BookCatChildBean.CatTwoBean kindBean, FROM mFrom, boolean showChooseCourse) {
        skipToCurrent(context, null, null, -1, modelId, title, kindBean, mFrom, showChooseCourse);
    }


    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity, int requestCode, int modelId, String title, BookCatChildBean.CatTwoBean kindBean, FROM mFrom) {
        skipToCurrent(context, fragment, activity, requestCode, modelId, title, kindBean, mFrom, true);
    }

    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity, int requestCode, int modelId, String title, BookCatChildBean.CatTwoBean kindBean, FROM mFrom, boolean showChooseCourse) {
        // The two arrays line up by position, pairing model_id with modelId, title with title and
        // so on; these are the extras onCreate reads back.
        String keys[] = new String[]{"model_id", "title", "kind", "from", "question_bank_show_choose_course"};
        Serializable values[] = new Serializable[]{modelId, title, kindBean, mFrom, showChooseCourse};
        // A plain start happens when requestCode is below -1 or when neither a fragment nor an
        // activity is given. Otherwise the fragment is used for skipForResult, and the activity
        // only when the fragment is null. For example, requestCode 5 with both null still starts
        // plainly.
        if (requestCode < -1 || (fragment == null && activity == null)) {
            BQActivitySkipUtil.skip(context, keys, values, TestSitePracticeActivity.class);
        } else {
            if (fragment != null) {
                fragment.skipForResult(keys, values, TestSitePracticeActivity.class, false, requestCode);
            } else {
                activity.skipForResult(keys, values, TestSitePracticeActivity.class, requestCode);
            }
        }
    }

}
