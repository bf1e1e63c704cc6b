/*
 * Shows the tag sections of one event page, loaded by page id and fed into a single adapter, and
 * plays videos in a dialog. onCreate reads the title and page id from the intent, attaches the
 * adapter, then refreshes. getData shows loading, requests the page, and on every outcome
 * dismisses loading and sets an empty-state code. The dialog made by playVideo is kept in a field
 * so that onResume and onStop can forward to it while it shows.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.revisiontwo.RevisiontwoConfig;
import com.zaldatra.wskj.function.revisiontwo.adapter.ActionDetailAdapter;
import com.zaldatra.wskj.function.revisiontwo.request.ActionRequest;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;

/**
 * 精彩活动列表
 */
public class ActionDetailActivity extends CCRecyclerViewActivity implements BQSkipUtils.BQSkipSelectListener {

    /**
     * 活动id
     */
    private String mPageId;

    /**
     * 视频弹窗
     */
    private VideoDialogUtil mVideoDialogUtil;

    private ActionDetailAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is off because the whole tag list comes back in one response, which replaceAll
        // swaps in.
        setLoadMore(false);
        setTitle(getIntent().getStringExtra(RevisiontwoConfig.KEY_TITLE));

        mPageId = getIntent().getStringExtra(RevisiontwoConfig.KEY_PAGE_ID);
        setTitleLineVisible(View.VISIBLE);
        // Passes null as the initial data and the activity itself as the third argument. The
        // adapter must exist before refresh because getData's callback writes into mAdapter.
        mAdapter = new ActionDetailAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        refresh();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        ActionRequest.getActionDetail(mPageId, new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean data) {
                dismissLoading(null);
                // The list fills, with code 0, only for a non-null response with at least one page
                // tag. A null response, null tags or an empty tag list all give code 1.
                if (data != null && data.pageTags != null && data.pageTags.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(data.pageTags);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                // Errors give code 3 and no network gives code 2 (below); replaceAll is not
                // called, so the list keeps what it last held.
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

    @Override
    public void playVideo(String videoUrl, String videoTitle) {
        // Connectivity is checked before any dialog is built. Each call makes a new dialog and
        // replaces the field.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(this, this, videoUrl, null, videoTitle);
        mVideoDialogUtil.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwards only while the dialog is showing; a dialog that was never made or has been
        // dismissed is left alone.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    /**
     * @param title 标题
     * @param pageId 活动id
     */
    public static void skipToCurrent(Context context, String title, String pageId) {
        BQActivitySkipUtil.skip(context, new String[]{RevisiontwoConfig.KEY_TITLE, RevisiontwoConfig.KEY_PAGE_ID},
                new Serializable[]{title, pageId}, ActionDetailActivity.class);
    }
}
