/*
 * Shows a list of learning tools fetched from the server, with paging off. onCreate only sets the
 * title, item spacing and an empty adapter. Every onResume calls refresh, and getData's callback
 * fills the adapter with the response's page tags or selects an empty state.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.revisiontwo.adapter.LearningToolsAdapter;
import com.zaldatra.wskj.function.revisiontwo.request.LearningToolsRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

/**
 * 描述：学习工具列表
 */
public class LearningToolsActivity extends CCRecyclerViewActivity {
    private LearningToolsAdapter mAdapter;//工具列表adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoadMore(false);
        setTitle(getIntent().getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);
        // 12dp in pixels, passed as the decoration's first spacing with 0 for the second.
        int margin = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(margin, 0, true, true));
        mAdapter = new LearningToolsAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also covers the first load, since onResume follows onCreate; returning from any
        // other screen reloads the list.
        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        LearningToolsRequest.getLearningToolsRequest(new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean homeDataBean) {
                dismissLoading(null);
                // Flag 0 shows the tags. A null response or an empty tag list gives 1, an error
                // gives 3 and no network gives 2, as in the question-bank detail screen.
                if (homeDataBean != null&&homeDataBean.pageTags!=null&&homeDataBean.pageTags.size()>0) {
                    setEmptyDefault(0);
                    // The adapter changes only here, so a failed reload leaves the previous tools
                    // visible.
                    mAdapter.replaceAll(homeDataBean.pageTags);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String err) {
                dismissLoading(err);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 跳转至此界面
     *
     * @param context
     * @param title
     */
    public static void skipToCurrent(Context context, String title) {
        // The title extra is the one onCreate reads.
        BQActivitySkipUtil.skip(context, new String[]{"title"}, new Serializable[]{title}, LearningToolsActivity.class);
    }
}
