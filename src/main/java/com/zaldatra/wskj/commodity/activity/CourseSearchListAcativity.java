/*
 * Runs a keyword search over courses, optionally limited to the category passed in the Intent, and
 * shows the results as a paged list. getData sends the type, category id, keyword and current page
 * to CourseRequest.getCourse. A first-page response replaces the list, and any later page is
 * appended. Tapping a row opens a detail screen for a result, and the screen depends on mType.
 * When that screen returns a "count" extra, it is written into the tapped item, and mPos carries
 * that row's index from the click to onActivityResult.
 */
package com.zaldatra.wskj.commodity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.commodity.bean.CourseListBean;
import com.zaldatra.wskj.commodity.request.CourseRequest;
import com.zaldatra.wskj.platform.adapter.CCCourseAdapter;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class CourseSearchListAcativity extends CCSearchNoTitleActivity {
    /**
     * One request code is used for both detail screens, so onActivityResult handles a return from
     * either in the same way.
     */
    private static final int REQUEST_UPDATE_COUNT = 1;
    private CCCourseAdapter mAdapter;
    /**
     * Read from the Intent with a default of 1. It is passed to the search request and picks the
     * detail screen; any value other than 1 or 2 makes a tap do nothing.
     */
    private int mType;
    private String mCatId;//分类id

    /**
     * Index of the most recently tapped row. It starts at 0 and is read back when a detail screen
     * returns.
     */
    private int mPos;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditHint("输入你想查找的课程关键词");
        mType = getIntent().getIntExtra("type", 1);
        mCatId = getIntent().getStringExtra("catId");

        // The adapter starts with no list; rows only arrive through getData.
        mAdapter = new CCCourseAdapter(this, null, false);
        setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                CourseBean data = mAdapter.getItem(position);
                // Stored before launching, so the count that comes back is applied to this row.
                mPos = position;
                //跳转
                if (mType == 1) {
                    skipForResult("id", mAdapter.getItem(position).course_id
                            , CloudCourseCommondityDetailActivity.class, REQUEST_UPDATE_COUNT);
                }else if(mType==2){
                    // Keys and values are paired by index, four of each.
                    skipForResult( new String[]{"CONTENT_ID","PARA2_ID","CODE","VE_SHOP_FREOM_VE"}
                            , new Serializable[]{data.content_id,87,data.code,true}
                            , BQCourseGoodsDetailActivity.class, REQUEST_UPDATE_COUNT);
                }
            }
        });

        editTextGetFocus();
    }

    @Override
    public boolean setRecyclerViewInit(RecyclerView recyclerViewInit) {
        recyclerViewInit.setLayoutManager(new LinearLayoutManager(this));
        // The same 12dp gap, converted to pixels, is passed for both spacing arguments of the
        // decoration.
        int space = DensityUtil.dip2px(this, 12);
        recyclerViewInit.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        return true;
    }


    @Override
    public void getData() {
        showLoading();
        CourseRequest.getCourse(mType, mCatId, getKeyWord(), getPage(), new OnHttpServiceListener<CourseListBean>() {
            @Override
            public void result(CourseListBean data) {
                dismissLoading(null);
                if (data != null && data.list != null && data.list.size() > 0) {

                    // The server's page number decides replace or append. Example: page 1 replaces
                    // the list and sets the next page to 2; page 2 appends and sets it to 3.
                    if (data.page == 1) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(data.list);
                    } else {
                        mAdapter.addAll(data.list);
                    }

                    setPage(data.page + 1);
                } else {
                    // An empty result shows the empty state only for a null response or the first
                    // page. An empty later page keeps the current rows and does not advance the
                    // page counter.
                    if (data == null || data.page == 1)
                        setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Empty-state code 3 is used for a request error and code 2 for no network.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPDATE_COUNT) {
            // The data Intent is null when the detail screen closes without setting a result, and
            // then the row is left as it was.
            if (data != null && mPos >= 0) {
                String count = data.getStringExtra("count");
                mAdapter.getItem(mPos).usercounts = count;
                mAdapter.notifyItemChanged(mPos);
            }
        }

    }
}
