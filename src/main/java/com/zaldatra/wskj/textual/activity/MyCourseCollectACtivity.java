/*
 * Lists the lessons the user has collected for one kind, course and vsuit, all taken from the
 * launching intent. onCreate stores those ids, sets up the spaced RecyclerView and its adapter,
 * and then triggers a refresh. getData fetches the collected lessons through CollectRequest and
 * replaces the adapter contents. Tapping a row opens the lesson player for that lesson within the
 * same kind and vsuit.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.textual.adapter.MyCourseCollectAdapter;
import com.zaldatra.wskj.textual.bean.CourseCollectBean;
import com.zaldatra.wskj.textual.request.CollectRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 收藏的课程列表
 */
public class MyCourseCollectACtivity extends CCRecyclerViewActivity {

    private String mCourseId;

    /**
     * Used both in the collection request and when opening a lesson in the player.
     */
    private String mVsuitId;

    private String mKindId;
    private MyCourseCollectAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        mKindId = intent.getStringExtra("kind_id");
        mCourseId = intent.getStringExtra("course_id");
        mVsuitId = intent.getStringExtra("vsuit_id");
        // 12 dp converted to pixels, used for both spacing arguments.
        int space = DensityUtil.dp2px(MyCourseCollectACtivity.this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        // Starts with no data; rows arrive only through replaceAll in getData.
        mAdapter = new MyCourseCollectAdapter(MyCourseCollectACtivity.this, null);
        getRecyclerView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The tapped row's lesson_id selects the lesson to play; kind and vsuit come from
                // this screen's extras.
                CourseCollectBean.CourseBean courseBean = mAdapter.getItem(position);
                VECoursePlayActivity.skipToCurrent(MyCourseCollectACtivity.this, mKindId, mVsuitId, courseBean.lesson_id, false, false, 0, 0, null, null);
            }
        });
        // Called last, once mAdapter exists, because getData's callback writes into mAdapter.
        refreshData();
    }

    /**
     * 获取数据
     */
    @Override
    public void getData() {
        showLoading();
        CollectRequest.getCollectCourseLessons(mKindId, mCourseId, mVsuitId, new OnHttpServiceListener<CourseCollectBean>() {
            @Override
            public void result(CourseCollectBean list) {
                dismissLoading(null);
                // A null bean, a missing list or zero items show empty state 1. Otherwise the
                // adapter's whole content is replaced, not appended to.
                if (list == null || list.list == null || list.list.size() <= 0) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(list.list);
                }
            }

            @Override
            public void error(String err) {
                dismissLoading(err);
                // Server errors use state 3 and a lost network uses state 2, each after hiding the
                // loader with the message.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String err) {
                dismissLoading(err);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 跳转收藏课程
     *
     * @param context
     */
    public static void skipToCurent(Context context, String kindId, String courseId, String vsuitId, String title) {
        // These keys match the extras read in onCreate.
        BQActivitySkipUtil.skip(context, new String[]{"kind_id", "course_id", "vsuit_id", "title"}, new Serializable[]{kindId, courseId, vsuitId, title}, MyCourseCollectACtivity.class);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }
}
