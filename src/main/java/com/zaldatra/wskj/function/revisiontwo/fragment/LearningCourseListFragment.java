/*
 * Lists the logged-in student's courses in one non-paged list. The course list is fetched from the
 * server, and a click on an item sends it to one of three players. Partner courses first request a
 * playback URL and open it in ActionUrlActivity. Vocational courses open VECoursePlayActivity only
 * when they have at least one lesson. Other courses open CoursePlayActivity. Returning from either
 * course player with REQUEST_CODE_UPDATE reloads the list. The empty-state button points to the
 * shop when there is no data, and otherwise reloads.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.commodity.bean.CourseListBean;
import com.zaldatra.wskj.commodity.bean.PartnerCourseBean;
import com.zaldatra.wskj.commodity.request.CourseRequest;
import com.zaldatra.wskj.function.revisiontwo.adapter.LearningCourseAdapter;
import com.zaldatra.wskj.function.revisiontwo.request.LearningCourseRequest;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 我的学习中心学习课程列表
 */
public class LearningCourseListFragment extends CCRecyclerViewFragment {

    private LearningCourseAdapter mAdapter;
    private static final int REQUEST_CODE_UPDATE = 1;

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Loads only when the adapter exists, has no rows and the user is logged in.
        if (mAdapter != null && mAdapter.getItemCount() < 1 && HomeLoginUtils.isLoginNoSkip()) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // Paging is turned off because getData always fetches the whole list in a single request.
        setLoadMore(false);

        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        mAdapter = new LearningCourseAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                CourseBean bean = mAdapter.getItem(position);
                // Items that fail courseIsValid ignore the click.
                if (!bean.courseIsValid()) return;
                if (bean.isPartnerCourse()) {
                    // 是合作商课程去获取课程播放地址
                    getPartnerCourse(bean.supplier_id, bean.supplier_coursecode);
                } else {
                    // 课程
                    if (bean.content_id == 3) {
                        // An empty lessoncounts, or one that parses below 1 (for example "0"),
                        // makes the click do nothing.
                        if (!TextUtils.isEmpty(bean.lessoncounts)) {
                            int count = DataConversionUtil.parseInteger(bean.lessoncounts);
                            if (count >= 1) {
                                BQActivitySkipUtil.skipForResult(LearningCourseListFragment.this,
                                        new String[]{"vsuit_id"}, new Serializable[]{bean.vsuit_id},
                                        VECoursePlayActivity.class, REQUEST_CODE_UPDATE);
                            }
                        }
                    } else {
                        // 普通课程
                        CoursePlayActivity.skipToCurrent(mContext, LearningCourseListFragment.this, null,
                                REQUEST_CODE_UPDATE, bean.code, bean.course_id, null, null, null,
                                BaseCoursePlayTabActivity.From.cloud_course);
                    }
                }
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        // Passes null instead of a page number, and each result replaces the whole list.
        LearningCourseRequest.getCourseList(null, new OnHttpServiceListener<CourseListBean>() {
            @Override
            public void result(CourseListBean response) {
                dismissLoading(null);
                if (response == null || response.list == null || response.list.size() < 1) {
                    setEmptyDefault(1);
                } else {
                    mAdapter.replaceAll(response.list);
                    setEmptyDefault(0);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 无数据时空页面按钮去商城购买，其他情况点击刷新
     */
    @Override
    public void setEmptyDefault(int viewType) {
        super.setEmptyDefault(viewType);
        TextView tvEmptyBtn = getTvEmptyBtn();
        // The button text and visibility are set only for code 1; other codes keep the base
        // class's button settings.
        if (viewType == 1) {
            tvEmptyBtn.setText("前往商城");
            tvEmptyBtn.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every call, so the button always acts on the most recent
        // empty-state code.
        tvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewType == 1) {
                    ConfigUtil.skipToMainActivityShoppingMall();
                } else {
                    updateDataAll();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for returns from the course players opened with REQUEST_CODE_UPDATE;
        // partner course pages opened through skip are not tracked.
        if (requestCode == REQUEST_CODE_UPDATE) {
            refreshData();
        }
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    /**
     * 获取合作商课程
     */
    private void getPartnerCourse(String supplier_id, String supplier_coursecode) {
        setDataType(0);
        showLoading();
        CourseRequest.getPartnerCourseUrl(supplier_id, supplier_coursecode, new OnHttpServiceListener<PartnerCourseBean>() {
            @Override
            public void result(PartnerCourseBean bean) {
                dismissLoading(null);
                // A null response or an empty URL shows a toast and opens nothing.
                if (bean == null || TextUtils.isEmpty(bean.url)) {
                    toast("视频链接为空");
                } else {
                    skip(new String[]{"url"}, new Serializable[]{bean.url}, ActionUrlActivity.class, false);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }
}
