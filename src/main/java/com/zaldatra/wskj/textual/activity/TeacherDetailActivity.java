/*
 * Shows one teacher's detail as a list of sections loaded by TeacherRequest.getTeacherDetail for
 * the kind and teacher ids in the intent. Tapping a course checks login first, then opens a
 * playback screen or the course detail screen. Screens opened for result reuse
 * REQUEST_CODE_UPADTE, and onActivityResult reloads the data after they return. The static
 * skipToCurrent overloads start this screen either plainly or for a result from a fragment or an
 * activity.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.textual.adapter.TeacherDetailAdapter;
import com.zaldatra.wskj.textual.request.TeacherRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.bean.VETeacherDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherDetailActivity extends CCRecyclerViewActivity {

    /**
     * Shared by the login check and the course detail launch, so a return from either triggers the
     * reload in onActivityResult.
     */
    public static final int REQUEST_CODE_UPADTE = 1;

    private TeacherDetailAdapter mAdapter;

    private String mKindId;
    private String mTeacherId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("名师风采");

        mTeacherId = getIntent().getStringExtra("teacher_id");
        mKindId = getIntent().getStringExtra("kind_id");
        setTitleLineVisible(View.VISIBLE);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 16)));

        // Starts with no data; getData fills it later through replaceAllData.
        mAdapter = new TeacherDetailAdapter(this, null, false,
                new TeacherDetailAdapter.TeacherListener() {
                    @Override
                    public void skipCourse(VETeacherDetailBean.VideoBean bean) {
                        // The course is opened only when HomeLoginUtils.isLogin returns true for
                        // this request code.
                        if (HomeLoginUtils.isLogin(TeacherDetailActivity.this,
                                REQUEST_CODE_UPADTE)) {
                            // An mc_id that is empty, or is the literal text "null", sends the
                            // user to the vocational course player with vsuit_id instead.
                            if (TextUtils.isEmpty(bean.mc_id) || "null".equals(bean.mc_id)) {
                                VECoursePlayActivity.skipToCurrent(TeacherDetailActivity.this,
                                        null, bean.vsuit_id,
                                        null, false, true, 0, 0, null, null);
                            } else {
                                // Courses with is_signup equal to 1 play directly; any other value
                                // opens the course detail screen for a result, so the list
                                // refreshes on return.
                                if (bean.is_signup == 1) {
                                    CoursePlayActivity.skipToCurrent(TeacherDetailActivity.this,
                                            bean.mc_code, bean.mc_id, null, BaseCoursePlayTabActivity.From.cloud_course);
                                } else {
                                    skipForResult("id", bean.mc_id,
                                            CloudCourseCommondityDetailActivity.class, REQUEST_CODE_UPADTE);
                                }
                            }
                        }
                    }
                });
        getRecyclerView().setAdapter(mAdapter);

        // The adapter must be attached before this call, because the response callback writes into
        // mAdapter.
        getData();
        //页面监听
        mPageIdEnum = PageIdEnum.teacher_detail;
        mViewUrl = "https://app.example/getTeacherDetailTab1V1";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_UPADTE is handled, and resultCode is ignored: the list reloads
        // whenever the user is logged in on return.
        switch (requestCode) {
            case REQUEST_CODE_UPADTE:
                if (HomeLoginUtils.isLoginNoSkip()) {
                    getData();
                }
                break;
        }
    }

    @Override
    public void getData() {
        showLoading();
        TeacherRequest.getTeacherDetail(mKindId, mTeacherId,
                new OnHttpServiceListener<VETeacherDetailBean>() {
                    @Override
                    public void result(VETeacherDetailBean data) {
                        dismissLoading(null);
                        // A null response or a null detail shows empty state 1 and leaves the
                        // adapter unchanged.
                        if (data == null || data.detail == null) {
                            setEmptyDefault(1);
                            return;
                        }
                        // ls lists the section types to show: 0 always, 1 when the info text is
                        // non-empty, and 2 when either course list has items. For example, empty
                        // info with 2 teacher_cur entries gives [0, 2].
                        List<Integer> ls = new ArrayList<>();
                        ls.add(0);
                        if (!TextUtils.isEmpty(data.detail.info)) {
                            ls.add(1);
                        }
                        if ((data.teacher_cur != null && data.teacher_cur.size() > 0)
                                || (data.teacher_mo_cur != null && data.teacher_mo_cur.size() > 0)) {
                            ls.add(2);
                        }
                        mAdapter.replaceAllData(ls, data);
                        if (ls.size() < 1) {
                            setEmptyDefault(1);
                        } else {
                            setEmptyDefault(0);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // A request error maps to empty state 3; the notNet callback below maps to
                        // state 2.
                        dismissLoading(msg);
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        setEmptyDefault(2);
                    }
                });
    }

    /**
     * A request code of -1 and no hosts always lead to a plain start with no result.
     */
    public static void skipToCurrent(Context context, String kindId, String teacherId) {
        skipToCurrent(context, null, null, -1, kindId, teacherId, null);
    }

    /**
     * The extras go under "kind_id", "teacher_id" and "KEY_PRE_PAGE_ID_ENUM", the first two
     * matching the keys that onCreate reads.
     */
    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity,
                                     int requestCode, String kindId, String teacherId, PageIdEnum prePageIdEnum) {
        String[] pName = new String[]{"kind_id", "teacher_id", "KEY_PRE_PAGE_ID_ENUM"};
        Serializable[] pValue = new Serializable[]{kindId, teacherId, prePageIdEnum};
        // Starts plainly when requestCode is -1 or lower, or when neither host is given; otherwise
        // it starts for a result.
        if (requestCode <= -1 || (fragment == null && activity == null)) {
            BQActivitySkipUtil.skip(context, pName, pValue,
                    TeacherDetailActivity.class);
        } else {
            // When both a fragment and an activity are given, the fragment is used.
            if (fragment != null) {
                fragment.skipForResult(pName, pValue,
                        TeacherDetailActivity.class, false, requestCode);
            } else {
                activity.skipForResult(pName, pValue,
                        TeacherDetailActivity.class, requestCode);
            }
        }
    }
}
