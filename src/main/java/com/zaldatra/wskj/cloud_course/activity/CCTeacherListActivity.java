/*
 * Lists teachers in pages with keyword search, built on the search screen base class. onCreate
 * installs the adapter and item click navigation, then loads the first page. Each getData call
 * requests the current page and keyword, then either replaces or appends the results and advances
 * the stored page number.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.activity.BQTeacherDetailActivity;
import com.zaldatra.wskj.cloud_course.adapter.CCTeacherListAdapter;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class CCTeacherListActivity extends CCSeachActivity {

    private CCTeacherListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("示例名师");
        // The adapter starts with no data; the first response fills it.
        mAdapter = new CCTeacherListAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The keys and values are paired by index: teacher_id goes with the clicked
                // teacher's id, and VE_SHOP_TYPE_MODEL goes with the constant 3.
                skip(new String[]{"teacher_id", "VE_SHOP_TYPE_MODEL"},
                        new Serializable[]{mAdapter.getItem(position).teacher_id, 3},
                        BQTeacherDetailActivity.class, false);
            }
        });
        setSearchTip("请输入老师名字");
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The page value is sent as a decimal string, such as "1".
        map.put("page", getPage() + "");
        map.put("keyword", getKeyWord());
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getMoocTeacher", VETeacherTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                VETeacherTotalBean totalBean = (VETeacherTotalBean) data;
                if (totalBean != null && totalBean.list != null && totalBean.list.size() > 0) {
                    // The page reported in the response decides the mode: page 1 replaces the
                    // list, so a new search starts over, while page 2 or later is appended.
                    if (totalBean.page > 1) {
                        mAdapter.addAll(totalBean.list);
                    } else {
                        mAdapter.replaceAll(totalBean.list);
                    }
                    // The next request asks for the following page: a response for page 2 sets the
                    // page to 3.
                    setPage(totalBean.page + 1);
                    setEmptyDefault(0);
                } else {
                    // An empty result after earlier pages keeps the loaded list visible; only an
                    // empty first page shows the no-content state.
                    if (getPage() > 1) {
                        setEmptyDefault(0);
                    } else {
                        setEmptyDefault(1);
                    }

                }

            }

            @Override
            public void error(String chars) {
                dismissLoading(chars);
                // Request errors use state 3 and missing network uses state 2; both also show the
                // callback's message.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String chars) {
                dismissLoading(chars);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    protected boolean isSetBg() {
        return true;
    }
}
