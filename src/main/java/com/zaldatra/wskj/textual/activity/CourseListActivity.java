/*
 * Shows a tabbed list of courses, with one CourseListFragment per tab. The title, kind id and FROM
 * value come from the intent extras set by skipToCurrent. When opened from the homepage, the
 * screen first fetches the free course list for the kind and makes one tab per course. From
 * anywhere else it builds a single tab for the course stored in TextualConfig and sends no
 * request. initViewpageData rebuilds the title and fragment lists and hands them to the base class
 * through initViewpage.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.textual.fragment.CourseListFragment;
import com.zaldatra.wskj.textual.request.NewCertifcateHomeRequest;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 课程列表
 */
public class CourseListActivity extends BaseExamTabActivity {

    private String mKindId;
    private BaseExamTabActivity.FROM mFrom;
    private VEHomeStudyCourseBean mVEHomeStudyCourseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.VISIBLE);

        mKindId = getIntent().getStringExtra("kind_id");
        mFrom = (BaseExamTabActivity.FROM) getIntent().getSerializableExtra("from");
        setTopSHow(mFrom);

        if(mFrom == BaseExamTabActivity.FROM.homepage) {
            getData();
        } else {
            initViewpageData();
        }
    }

    @Override
    public void getData() {
        showLoading();
        // Only the kind id from the extras is sent, and the second argument is passed as null.
        NewCertifcateHomeRequest.getFreeCourseList(mKindId, null, new OnHttpServiceListener<VEHomeStudyCourseBean>() {
            @Override
            public void result(VEHomeStudyCourseBean data) {
                dismissLoading(null);
                mVEHomeStudyCourseBean = data;
                if(mVEHomeStudyCourseBean != null
                        && mVEHomeStudyCourseBean.course != null
                        && mVEHomeStudyCourseBean.course.size() > 0
                ){
                    // Tabs are built only when at least one course came back. A null bean, a null
                    // course list or an empty list shows the no-content state instead.
                    initViewpageData();
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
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
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Homepage mode reads mVEHomeStudyCourseBean, so it depends on a getData result that
        // returned courses.
        if(mFrom == BaseExamTabActivity.FROM.homepage) {

            for (QuestionBankBean.CourseBean courseBean : mVEHomeStudyCourseBean.course) {
                mTitleList.add(courseBean.course);
                // Concatenating with an empty string gives the text form of course_id, so for
                // example 12 becomes "12".
                mFragmentList.add(new CourseListFragment(mKindId, "" + courseBean.course_id, mFrom));
            }
        } else {
            // Outside homepage mode the kind id from the extras is not used, and both kind and
            // course come from TextualConfig.
            mTitleList.add(TextualConfig.getCourseName());
            mFragmentList.add(new CourseListFragment(TextualConfig.getKindId(), TextualConfig.getCourseId(), mFrom));
        }
        initViewpage();
    }

    public static void skipToCurrent(Context context, String title, String kindID, BaseExamTabActivity.FROM from) {
        String keys[] = {"title", "kind_id","from"};
        Serializable values[] = {title, kindID,from};
        BQActivitySkipUtil.skip(context, keys, values, CourseListActivity.class);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void refreshData() {
        initViewpageData();
    }
}
