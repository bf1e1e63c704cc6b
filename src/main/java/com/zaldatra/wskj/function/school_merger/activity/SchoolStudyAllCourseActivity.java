/*
 * Loads the course index in one request and shows it as one list of sections: a personal section
 * (skipped for administrators), a school section and a recommended section. getData turns each
 * section present into a row, tagging it with a view type and a section type, and hands the rows
 * to the adapter through replaceAll. getListBean gives the personal and school sections a paged
 * layout, or an empty layout when they hold no courses. Coming back from a course update screen,
 * or from a REQUEST_CODE_INSIDE_UPDATE screen with RESULT_OK, calls refresh so the sections match
 * the server again.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.adapter.SchoolStudyAllCourseAdapter;
import com.zaldatra.wskj.function.school_merger.bean.CourseBean;
import com.zaldatra.wskj.function.school_merger.bean.CourseIndexBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseIndexTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;
import com.zaldatra.wskj.util.CollectionConverter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

public class SchoolStudyAllCourseActivity extends CCRecyclerViewActivity {

    /**
     * Request code checked in onActivityResult; unlike CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE,
     * it triggers a reload only when the result is RESULT_OK.
     */
    public static final int REQUEST_CODE_INSIDE_UPDATE = 2;
    private SchoolStudyAllCourseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load-more is off because getData fetches the whole index in a single request with no
        // paging.
        setLoadMore(false);
        setTitle(SchoolMergerConfig.getSchoolName());
        setTitleLineVisible(View.VISIBLE);

        int space = DensityUtil.dp2px(this, 12);
        // Adds 12dp of spacing through the first SpacesItemDecoration argument and zero through
        // the second.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, 0, false, false));

        // The adapter starts with a null list; rows only arrive through replaceAll once the index
        // request succeeds.
        mAdapter = new SchoolStudyAllCourseAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);

        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        CourseRequest.getCourseIndex(new OnHttpServiceListener<CourseIndexBean>() {
            @Override
            public void result(CourseIndexBean courseIndexBean) {
                dismissLoading(null);

                // The order of the adds below fixes the on-screen order: personal, then school,
                // then recommended.
                List<CourseIndexBean.ListBean> list = new ArrayList<>();

                if (null != courseIndexBean) {
                    // Administrators never get the personal row, even when the response contains
                    // myCourse.
                    if (!SchoolMergerConfig.isAdministrators()) {
                        if (null != courseIndexBean.myCourse) {
                            // The personal and school rows are added whenever they are non-null,
                            // even with no courses, so getListBean can show them with the empty
                            // layout instead of dropping them.
                            list.add(getListBean(courseIndexBean.myCourse, CourseIndexTypeEnum.mycourse));
                        }
                    }
                    if (null != courseIndexBean.schoolCourse) {
                        list.add(getListBean(courseIndexBean.schoolCourse, CourseIndexTypeEnum.schoolcourse));
                    }
                    // Unlike the other two, the recommended row is added only when it has at least
                    // one course, so it never appears as an empty placeholder.
                    if (null != courseIndexBean.recommendCourse && null != courseIndexBean.recommendCourse.list && courseIndexBean.recommendCourse.list.size() > 0) {
                        courseIndexBean.recommendCourse.viewTypeEum = SchoolStudyAllCourseAdapter.ViewTypeEum.category;
                        courseIndexBean.recommendCourse.courseIndexTypeEnum = CourseIndexTypeEnum.recommandcourse;

                        for (CourseBean courseBean : courseIndexBean.recommendCourse.list) {
                            //推荐课程标记为非校内课程
                            courseBean.isSchoolCourse = false;
                        }

                        list.add(courseIndexBean.recommendCourse);
                    }
                }

                // Nothing is added for a null response, or for an administrator with no school
                // section and no recommended courses; in that case status 1 is set and replaceAll
                // is skipped, so the adapter keeps any rows it already had.
                if (list.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(list);
                } else {
                    setEmptyDefault(1);
                }

            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // Error uses status 3 and no-network uses status 2; in both cases the adapter is
                // left unchanged.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String hint) {
                dismissLoading(hint);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Changes the bean it is given and returns that same bean. A non-empty course list gets the
     * viewpager type, and viewpagerList is built by CollectionConverter.toTwoDimensionalList with
     * 2. A null or empty list gets the empty type.
     */
    private CourseIndexBean.ListBean getListBean(CourseIndexBean.ListBean listBean, CourseIndexTypeEnum courseIndexTypeEnum){
        if (null != listBean.list && listBean.list.size() > 0) {
            listBean.viewTypeEum = SchoolStudyAllCourseAdapter.ViewTypeEum.viewpager;
            listBean.viewpagerList = CollectionConverter.toTwoDimensionalList(listBean.list, 2);
        } else {
            listBean.viewTypeEum = SchoolStudyAllCourseAdapter.ViewTypeEum.empty;
        }
        listBean.courseIndexTypeEnum = courseIndexTypeEnum;
        return listBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from a course update screen reloads whatever the resultCode is.
        if (requestCode == CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE) {
            refresh();
        } else if (requestCode == REQUEST_CODE_INSIDE_UPDATE && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * Three launch overloads exist for fragment, activity and plain context callers; only the
     * context one goes through BQActivitySkipUtil, and none of them pass extras.
     */
    public static void skipToCurrent(BaseFragment fragment, boolean isFinish) {
        fragment.skip(SchoolStudyAllCourseActivity.class, isFinish);
    }

    public static void skipToCurrent(BaseActivity activity, boolean isFinish) {
        activity.skip(SchoolStudyAllCourseActivity.class, isFinish);
    }

    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, SchoolStudyAllCourseActivity.class);
    }
}
