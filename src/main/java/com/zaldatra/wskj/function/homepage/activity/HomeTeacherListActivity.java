/*
 * Shows a paged list of teachers for one category, fetched from the category teacher endpoint into
 * a TeacherListAdapter. onCreate reads the title and category extras and adds spacing to the list.
 * It then sets the adapter and a click handler that opens a teacher's detail page by id, and
 * finally calls getData directly for the first load. Each non-empty response replaces or appends
 * rows and advances the page counter for the next request.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeTeacherTotalBean;
import com.zaldatra.wskj.textual.activity.TeacherDetailActivity;
import com.zaldatra.wskj.textual.adapter.TeacherListAdapter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 名师列表
 */
public class HomeTeacherListActivity extends CCRecyclerViewActivity {

    private TeacherListAdapter mAdapter;

    private int mCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getIntent().getStringExtra("title"));

        // A missing extra falls back to 0, and that 0 is sent as the category.
        mCategoryId = getIntent().getIntExtra("category_id", 0);
        setTitleLineVisible(View.VISIBLE);

        int left = DensityUtil.dp2px(this, 12);
        // Item spacing of 12 dp, converted to pixels for this screen's density.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(left, left, true, true));

        mAdapter = new TeacherListAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The adapter's items are VETeacherTotalBean.TeacherBean objects. The id is turned
                // into a string, and null is passed as the first argument of the detail call.
                VETeacherTotalBean.TeacherBean teacherBean = mAdapter.getItem(position);
                TeacherDetailActivity.skipToCurrent(HomeTeacherListActivity.this, null, teacherBean.id + "");
            }
        });

        // The first load is started directly, using whatever page getPage returns at this point.
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", mCategoryId);
        map.put("page", getPage());
        HttpServiceUtil.getDataReturnObjectNew(map, "https://api.course-platform.example",
                "/api/v1/getCategoryTeacherList", HomeTeacherTotalBean.class, new OnHttpServiceListener<HomeTeacherTotalBean>() {
                    @Override
                    public void result(HomeTeacherTotalBean bean) {
                        dismissLoading(null);
                        // A response with current_page 1 or less replaces the rows. For example,
                        // current_page 2 appends its rows and makes the next request ask for page
                        // 3.
                        if (bean != null && bean.data != null && bean.data.size() > 0) {
                            setEmptyDefault(0);
                            if (bean.current_page <= 1) {
                                mAdapter.replaceAll(bean.data);
                            } else {
                                mAdapter.addAll(bean.data);
                            }
                            // 获取下一页数据
                            setPage(bean.current_page + 1);
                        } else if (bean != null && bean.page <= 1) {
                            setEmptyDefault(1);
                        }
                    }

                    @Override
                    public void error(String message) {
                        dismissLoading(message);
                        // Code 3 marks a request error and code 2 marks no network; both first
                        // dismiss loading with the message.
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
     * categoryId is boxed here, and onCreate reads it back with getIntExtra with a default of 0.
     */
    public static void skipToCurrent(Context context, String title, int categoryId) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "category_id"},
                new Serializable[]{title, categoryId},
                HomeTeacherListActivity.class);
    }
}
