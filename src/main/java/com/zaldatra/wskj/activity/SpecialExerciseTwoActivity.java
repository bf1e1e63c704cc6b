/*
 * Shows the chapters of one item, chosen by the "id" and "name" intent extras, as an expandable
 * list of groups and lessons. getData sends the user id, the stored year and course id, and the
 * item id to "/getChapelDetails", then fills SpecialExerciseTwoAdapter. The first group is
 * expanded, and the group-expand listener keeps only one group open at a time. Tapping a lesson
 * fetches that lesson's paper through getPaper and opens SpecialExamActivity with it.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.SpecialExerciseTwoAdapter;
import com.zaldatra.wskj.bean.CourseExerciseDetailBean;
import com.zaldatra.wskj.bean.CoursePaperBean;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.ExamChapterRequest;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialExerciseTwoActivity extends BaseActivity {
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.expandableList)
    ExpandableListView mExListView;
    private SpecialExerciseTwoAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Taken from the "id" intent extra, with 0 if it is absent, and sent as vsuit_id.
     */
    private int mId;
    private List<QuestionBankBean.CourseBean> mCourseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_exercise_two);
        ButterKnife.bind(this);
        String titleStr = getIntent().getStringExtra("name");
        mTvTitle.setText(titleStr);
        mId = getIntent().getIntExtra("id", 0);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mCustomDialogUtil = new CustomDialogUtil();
        mAdapter = new SpecialExerciseTwoAdapter(this,null);
        mExListView.setAdapter(mAdapter);
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Each child is assumed to be a TLessonBean. Any other child type would fail this
                // cast.
                CourseExerciseDetailBean.TLessonBean child = (CourseExerciseDetailBean.TLessonBean) mAdapter.getChild(groupPosition, childPosition);
                getPaper(child.lesson_id);
                // Returning false leaves the click unconsumed, so the list view's default handling
                // still runs.
                return false;
            }
        });
        mExListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                expandOnlyOne(groupPosition);
            }
        });
//        设置加载列表数据
        getData();
    }


    /**
     * Collapses every expanded group except i and returns true only if each collapseGroup call
     * returned true. The non-short-circuit & keeps collapsing the remaining groups even after one
     * call returns false.
     */
    private boolean expandOnlyOne(int i) {
        boolean allCollapsed = true;
        int count = mExListView.getExpandableListAdapter().getGroupCount();
        for (int position = 0; position < count; position++) {
            if (position != i && mExListView.isGroupExpanded(position)) {
                allCollapsed = allCollapsed & mExListView.collapseGroup(position);
            }
        }
        return allCollapsed;
    }

    private void getPaper(final int lesson_id) {
        showLoading();
        ExamChapterRequest.getCoursePaper(lesson_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                CoursePaperBean paperBean = (CoursePaperBean) data;
                if (paperBean != null && paperBean.list != null && paperBean.list.size() > 0) {
                    // lesson_id is boxed to Integer so it fits the Serializable array. Keys and
                    // values are paired by position.
                    skip(new String[]{"json", "id", "isServer"}, new Serializable[]{JsonUtils.getJSONArrayByList(paperBean.list), lesson_id, paperBean.is_server}, SpecialExamActivity.class, false);
                } else {
                    toast("暂无试题");
                }
            }

            @Override
            public void error(String des) {
                dismissLoading(des);
            }

            @Override
            public void notNet(String des) {
                dismissLoading(des);
            }
        });
    }


    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvTitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.tvEmptyBtn:
                // The no-data button text closes the screen. The refresh and try-again texts set
                // for failures reload the list.
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    private void getData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        // The course id stored by SpecialExerciseActivity's course picker is sent as text. If it
        // was never set, the value comes from SPUtil's default.
        params.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID")+"");
        params.put("vsuit_id", mId+"");
        HttpServiceUtil.getDataReturnObject(params, "/getChapelDetails", CourseExerciseDetailBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                CourseExerciseDetailBean bean= (CourseExerciseDetailBean) data;
                // A null bean, a null list and an empty list all lead to the same no-data view.
                if (bean != null&&bean.list!=null&&bean.list.size()>0) {
                    setEmptyDefault(0);
                    mAdapter.replaceList(bean.list);
                    // Expanding group 0 fires the expand listener, which collapses any other open
                    // group.
                    if (mAdapter.getGroupCount() > 0) {
                        mExListView.expandGroup(0);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String des) {
                dismissLoading(des);
                // A service error shows the try-again state, and a lost connection shows the
                // refresh state. From either state, tvEmptyBtn calls getData again.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String des) {
                dismissLoading(des);
                setEmptyDefault(2);
            }
        });
    }


    private void showLoading() {
        mCustomDialogUtil.showDialog(SpecialExerciseTwoActivity.this);
    }

    private void dismissLoading(String des) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(des)) {
            toast(des);
        }
    }

    /**
     * Type 0 shows the list, 1 means no data, 2 means no network, and any other value means a
     * service error. Each type sets the image, message and button text that onClick checks.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mExListView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mExListView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无试题");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (type == 2) {
            mExListView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mExListView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_service_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}
