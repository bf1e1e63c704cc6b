/*
 * Shows a paged list of articles for one category whose title and id arrive in the launch intent,
 * and can play a video from a list item in a dialog. onCreate reads the extras, installs a
 * PlatformNewsAdapter and calls reloadData. getData asks the server for the page from getPage(),
 * replaces the list on page 1 and appends later pages. The activity is also the adapter's
 * listener, so playVideo builds the video dialog and the resume and stop lifecycle calls are
 * passed on to it while it is showing.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.PlatformNewsTotalBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.platform.adapter.PlatformNewsAdapter;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The extra keys used by skipToCurrent must match the keys onCreate reads, or the screen opens
 * with no title or category.
 */
public class PlatformNewsActivity extends CCRecyclerViewActivity implements BQSkipUtils.BQSkipSelectListener {
    public static final String KEY_CAT_ID = "KEY_CAT_ID";
    private String mCatId;
    private PlatformNewsAdapter mAdapter;
    /**
     * Holds only the most recent dialog; each playVideo call replaces it.
     */
    private VideoDialogUtil mVideoDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitle(title);
        setTitleLineVisible(View.VISIBLE);
        mCatId = intent.getStringExtra(KEY_CAT_ID);
        // Passing this as the last argument makes the adapter call back into playVideo.
        mAdapter = new PlatformNewsAdapter(this, null, true, this);
        getRecyclerView().setAdapter(mAdapter);
        reloadData();
    }

    @Override
    public void getData() {
        // Requests 20 items per page, and the category id picks the endpoint. On success the next
        // page becomes the returned page + 1, so a reply for page 2 makes the next request ask for
        // page 3. An empty reply on a later page leaves both the list and the page counter as they
        // are.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("page", getPage() + "");
        map.put("limit", "20");
        map.put("cat_id", mCatId);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "329".equals(mCatId) ? "/getCurArticlesTab1V1" : "/getArticleListTab1V1", PlatformNewsTotalBean.class, new OnHttpServiceListener<PlatformNewsTotalBean>() {
            @Override
            public void result(PlatformNewsTotalBean platformNewsTotalBean) {
                dismissLoading(null);
                if (platformNewsTotalBean != null && platformNewsTotalBean.list != null && platformNewsTotalBean.list.size() > 0) {
                    if (platformNewsTotalBean.page == 1) {
                        // setEmptyDefault gets 0 when there is data, 1 when page 1 is empty, 3 on
                        // error and 2 with no network.
                        setEmptyDefault(0);
                        mAdapter.replaceAll(platformNewsTotalBean.list);
                    } else {
                        mAdapter.addAll(platformNewsTotalBean.list);
                    }
                    setPage(platformNewsTotalBean.page + 1);
                } else {
                    // A null reply only dismisses the loading view and leaves the empty state
                    // unchanged.
                    if (platformNewsTotalBean != null && platformNewsTotalBean.page == 1) {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String msg) {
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

    public static void skipToCurrent(Context context, String title, String catId) {
        BQActivitySkipUtil.skip(context, new String[]{"title", KEY_CAT_ID}, new Serializable[]{title, catId}, PlatformNewsActivity.class);
    }

    @Override
    public int getEmptyImageId() {
        return R.mipmap.icon_bq_default_no_goods;
    }

    @Override
    public void playVideo(String avid, String title) {
        // This is called from the adapter. An empty id or a missing network connection shows a
        // toast and opens no dialog.
        if (TextUtils.isEmpty(avid)) {
            toast("视频参数错误");
            return;
        }
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(this, this, avid, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The calls are passed on only while the dialog is showing, so a dialog that has been
        // closed is not touched.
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
}
