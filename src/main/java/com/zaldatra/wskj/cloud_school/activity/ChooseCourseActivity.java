/*
 * Lets the user pick a course from a tree of categories, sub-categories and courses fetched with
 * SchoolSigninRequest.getSchoolCourse. fillData chooses what the first list shows from the tree's
 * shape. The first adapter calls selectSubCatList or selectCourseList back to fill the second
 * list. Either list can report a chosen course into mCourseBean, which the right title button
 * returns as the "bean" result. Callers open it through skipToCurrent, which passes the previously
 * chosen course under the same "bean" key.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.adapter.ChooseCourseOneAdapter;
import com.zaldatra.wskj.cloud_school.adapter.ChooseCourseTwoAdapter;
import com.zaldatra.wskj.cloud_school.bean.SchoolCourseTotalBean;
import com.zaldatra.wskj.cloud_school.request.SchoolSigninRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 选择课程 */

public class ChooseCourseActivity extends BaseActivity implements ChooseCourseOneAdapter.OnItemClickListener {

    /**
     * Its value matches the literal "-1" compared against cat_id and sub_cat_id below.
     */
    public static final String ALL_ID = "-1";

    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.recyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;

    private ChooseCourseOneAdapter mOneAdapter;
    private ChooseCourseTwoAdapter mTwoAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    private Type mType;
    /**
     * Current selection: it starts as the incoming "bean" extra, either adapter's callback
     * overwrites it, and chooseCourseAndBack returns it.
     */
    private SchoolCourseTotalBean.CourseBean mCourseBean;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_course);
        ButterKnife.bind(this);
        mTvTitle.setText("选择课程");
        mImgBack.setImageResource(R.mipmap.icon_title_back);
        mTvRight.setVisibility(View.VISIBLE);
        SchoolCourseTotalBean.CourseBean bean = (SchoolCourseTotalBean.CourseBean) this.getIntent().getSerializableExtra("bean");
        this.mCourseBean = bean;
        // The previous course id, or null when no "bean" extra was passed, is handed to both
        // adapters.
        String tempCourseId = null;
        if (bean != null) {
            tempCourseId = this.mCourseBean.course_id;
        }
        final String courseId = tempCourseId;
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        // The first adapter starts with no data and reports its events to this activity as
        // listener.
        mOneAdapter = new ChooseCourseOneAdapter(this, null, courseId, this);
        mRecyclerView1.setAdapter(mOneAdapter);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // Picking a course in the second list only records it; nothing is returned until the right
        // button is pressed.
        mTwoAdapter = new ChooseCourseTwoAdapter(this, null, courseId, new ChooseCourseTwoAdapter.OnItemSelectListener() {
            @Override
            public void select(SchoolCourseTotalBean.CourseBean bean) {
                ChooseCourseActivity.this.mCourseBean = bean;
            }
        });
        mRecyclerView2.setAdapter(mTwoAdapter);
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                chooseCourseAndBack(this.mCourseBean);
                break;
        }
    }

    @Override
    public void selectCourse(SchoolCourseTotalBean.CourseBean bean) {
        this.mCourseBean = bean;
    }

    @Override
    public void selectSubCatList(SchoolCourseTotalBean.CurBean bean) {
        // There are three cases. With no sub_cats the category's own curs are listed. Sub_cats
        // other than a single "-1" entry are listed as they are. A single sub_cat with id "-1" is
        // flattened into its curs; for example, [{sub_cat_id "-1", curs [A, B]}] shows A and B.
        List<Object> mList = new ArrayList<>();
        if (bean.sub_cats == null || bean.sub_cats.size() <= 0) {
            if (bean.curs != null) {
                for (SchoolCourseTotalBean.CourseBean courseBean : bean.curs) {
                    mList.add(courseBean);
                }
            }
        } else if (bean.sub_cats.size() != 1 || !"-1".equals(bean.sub_cats.get(0).sub_cat_id)) {
            if (bean.sub_cats != null) {
                for (SchoolCourseTotalBean.SubCatBean subCatBean : bean.sub_cats) {
                    mList.add(subCatBean);
                }
            }
        } else if (bean.sub_cats.get(0).curs != null) {
            for (SchoolCourseTotalBean.CourseBean courseBean : bean.sub_cats.get(0).curs) {
                mList.add(courseBean);
            }
        }
        // The second list's previous contents are fully replaced.
        mTwoAdapter.replaceAllData(mList);
    }

    @Override
    public void selectCourseList(SchoolCourseTotalBean.SubCatBean bean) {
        List<Object> mList = new ArrayList<>();
        if (bean.curs != null) {
            for (SchoolCourseTotalBean.CourseBean courseBean : bean.curs) {
                mList.add(courseBean);
            }
        }
        mTwoAdapter.replaceAllData(mList);
    }

    private void getData() {
        showLoading();
        SchoolSigninRequest.getSchoolCourse(new OnHttpServiceListener<SchoolCourseTotalBean>() {

            @Override public void result(SchoolCourseTotalBean data) {
                dismissLoading(null);
                // A null body, a null list or an empty list each count as empty data, so fillData
                // is reached only with at least one category.
                if (data == null || data.list == null || data.list.size() <= 0) {
                    setDefaultType(1);
                    return;
                }
                fillData(data);
            }

            @Override public void error(String msg) {
                dismissLoading(msg);
                setDefaultType(3);
            }

            @Override public void notNet(String msg) {
                dismissLoading(msg);
                setDefaultType(2);
            }
        });
    }

    private void setDefaultType(int type) {

    }

    private void fillData(SchoolCourseTotalBean data) {
        setDefaultType(0);
        int colorId = R.color.color_light_gray_bg;
        boolean isLine = false;
        // The else branch is taken only when the list has one or two entries and the first has
        // cat_id "-1", and it uses just that first entry; for example, [{cat_id "-1"}, {cat_id
        // "5"}] shows only the first. Otherwise every category goes into the first list and the
        // second list stays visible.
        if (data.list == null || data.list.size() <= 0 || data.list.size() >= 3 || !"-1".equals(data.list.get(0).cat_id)) {
            List<Object> mList = new ArrayList<>();
            for (SchoolCourseTotalBean.CurBean curBean : data.list) {
                mList.add(curBean);
            }
            mOneAdapter.replaceAll(mList);
            mRecyclerView2.setVisibility(View.VISIBLE);
        } else {
            SchoolCourseTotalBean.CurBean bean = data.list.get(0);
            if (bean.sub_cats == null || bean.sub_cats.size() <= 0) {
                // With neither sub-categories nor courses nothing is put into the first list.
                if (bean.curs == null || bean.curs.size() <= 0) {
                    setDefaultType(1);
                } else {
                    // Courses shown directly in the first list leave no use for the second list,
                    // so it is hidden, the first list turns white and the title line is shown.
                    mRecyclerView2.setVisibility(View.GONE);
                    List<Object> mCurs = new ArrayList<>();
                    for (SchoolCourseTotalBean.CourseBean courseBean : bean.curs) {
                        mCurs.add(courseBean);
                    }
                    mOneAdapter.clear();
                    mOneAdapter.replaceAll(mCurs);
                    isLine = true;
                    colorId = R.color.white;
                }
            } else {
                List<Object> subList = new ArrayList<>();
                // The same one-or-two-entries, first id "-1" rule applies at sub-category level; a
                // match hides the second list and puts only the first sub-category's courses in
                // the first list.
                if (bean.sub_cats.size() <= 0 || bean.sub_cats.size() >= 3 || !"-1".equals(bean.sub_cats.get(0).sub_cat_id)) {
                    mRecyclerView2.setVisibility(View.VISIBLE);
                    for (SchoolCourseTotalBean.SubCatBean subCatBean : bean.sub_cats) {
                        subList.add(subCatBean);
                    }
                } else {
                    mRecyclerView2.setVisibility(View.GONE);
                    if (bean.sub_cats.get(0).curs != null) {
                        for (SchoolCourseTotalBean.CourseBean courseBean : bean.sub_cats.get(0).curs) {
                            subList.add(courseBean);
                        }
                    }
                    isLine = true;
                    colorId = R.color.white;
                }
                mOneAdapter.clear();
                mOneAdapter.replaceAll(subList);
            }
        }
        // The background is light gray by default and white only when the first list holds courses
        // directly.
        mRecyclerView1.setBackgroundColor(getResources().getColor(colorId));
        // The guard keeps expand(0) from running on an empty first list.
        if (mOneAdapter.getItemCount() > 0) {
            mOneAdapter.expand(0);
        }
        if (isLine) {
            mViewTitleLine.setVisibility(View.VISIBLE);
        } else {
            mViewTitleLine.setVisibility(View.GONE);
        }
    }

    private void chooseCourseAndBack(SchoolCourseTotalBean.CourseBean bean) {
        Log.e("-------", "-------选择------"+ (bean == null));
        // With nothing selected, RESULT_OK is still returned but without a "bean" extra, so
        // callers must handle its absence.
        if (bean != null) {
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            setResult(RESULT_OK, intent);
        } else
            setResult(RESULT_OK);
        this.finish();
    }

    private void showLoading() {
        if (this.mCustomDialogUtil == null) this.mCustomDialogUtil = new CustomDialogUtil();
        this.mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        if (mCustomDialogUtil != null) mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) toast(msg);
    }

    /**
     * 跳入选择课程列表
     *
     * @param context       上下文
     * @param fragment      不为空时，证明是在Fragment中的
     * @param activity      不为空时，证明是在activity中的
     * @param requestCode   请求返回对应值
     * @param course_id     选择之前的课程Id
     * @param course        选择之前的课程名称
     */
    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity, int requestCode,
                                     String course_id, String course) {
        // A previous course is rebuilt only when both id and name are non-empty; otherwise a null
        // "bean" extra is sent.
        SchoolCourseTotalBean.CourseBean bean = null;
        if (!TextUtils.isEmpty(course_id) && !TextUtils.isEmpty(course)) {
            bean = new SchoolCourseTotalBean.CourseBean();
            bean.course = course;
            bean.course_id = course_id;
        }
        String[] names = {"bean"};
        Serializable[] objs = {bean};
        // A result is requested only when requestCode is at least -1 and a fragment or activity is
        // given, and the fragment wins when both are set. Otherwise, for example with requestCode
        // -2, a non-null context gets a plain start with no result, and a null context does
        // nothing.
        if (requestCode >= -1 && (fragment != null || activity != null)) {
            if (fragment != null)
                fragment.skipForResult(names, objs, ChooseCourseActivity.class, false,requestCode);
            else
                activity.skipForResult(names, objs, ChooseCourseActivity.class, requestCode);
        } else if (context != null)
            BQActivitySkipUtil.skip(context, names, objs, ChooseCourseActivity.class);
    }

    public enum Type {
        one, two, three;
    }

}
