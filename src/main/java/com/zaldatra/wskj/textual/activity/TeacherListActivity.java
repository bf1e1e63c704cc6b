/*
 * Shows a paged list of teachers for the kind id in the intent and opens TeacherDetailActivity for
 * a tapped teacher. getData asks TeacherRequest.getTeacherList for the current page, and each
 * non-empty response moves the page counter one past the page it returned. The first page replaces
 * the list and later pages are appended.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.textual.adapter.TeacherListAdapter;
import com.zaldatra.wskj.textual.request.TeacherRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class TeacherListActivity extends CCRecyclerViewActivity {

    private TeacherListAdapter mAdapter;

    private String mKindId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        mKindId = getIntent().getStringExtra("kind_id");
        setTitleLineVisible(View.VISIBLE);

        int dp12 = DensityUtil.dp2px(this, 12);
        // Puts 12dp of spacing around the items.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(dp12, dp12, true, true));

        mAdapter = new TeacherListAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Concatenation turns teacher_id into the String that TeacherDetailActivity
                // expects, and the kind id is passed through unchanged.
                TeacherDetailActivity.skipToCurrent(TeacherListActivity.this,
                        mKindId, "" + mAdapter.getItem(position).teacher_id);
            }
        });

        // Runs after the adapter is attached, because the callback fills mAdapter.
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        // getPage gives the page that the last successful response set, so each call fetches the
        // next page.
        TeacherRequest.getTeacherList(getPage(), mKindId,
                new OnHttpServiceListener<VETeacherTotalBean>() {
                    @Override
                    public void result(VETeacherTotalBean data) {
                        dismissLoading(null);
                        if (data != null && data.list != null && data.list.size() > 0) {
                            setEmptyDefault(0);
                            // A response page of 1 or lower replaces the list and any later page
                            // is appended. For example, a response for page 2 is appended and the
                            // page counter becomes 3.
                            if (data.page <= 1) {
                                mAdapter.replaceAll(data.list);
                            } else {
                                mAdapter.addAll(data.list);
                            }
                            setPage(data.page + 1);
                        } else if (data != null && data.page <= 1) {
                            setEmptyDefault(1);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // An error maps to empty state 3, and the no-network case below maps to
                        // state 2.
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
     * Writes the "title" and "kind_id" keys that onCreate reads.
     */
    public static void skipToCurrent(Context context, String title, String kindId) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "kind_id"},
                new Serializable[]{title, kindId}, TeacherListActivity.class);
    }
}
