/*
 * Shows a full-screen "more" list of homepage goods, opened through skipToCurrent with a title, a
 * type and several ids packed as intent extras. onCreate reads those extras back into fields,
 * attaches the adapter and calls refresh. Data is loaded in getData by one of two routes. The
 * shoppingMall type makes a single unpaged request and wraps each item. Every other type pages
 * through getHomeMoreData, using the page number the server reports. Videos chosen from the list
 * open in a VideoDialogUtil, and the activity lifecycle is forwarded to it while it is showing.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildItemBean;
import com.zaldatra.wskj.function.revisiontwo.adapter.HomepageGoodsMoreListAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.HomeMoreTotalBean;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.revisiontwo.request.HomeRequest;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomepageGoodsMoreListActivity extends CCRecyclerViewActivity implements BQSkipUtils.BQSkipSelectListener {
    /**
     * Builds the extras for this screen; the parameter names differ from the extra keys, so
     * classLevelId travels as "page_id", classId as "tag_id", classSubId as "tagsub_id" and
     * firstHierarUuid as "category_new_id".
     */
    public static void skipToCurrent(Context context,
                                     String title,
                                     String liankaoProvinceId,
                                     String classLevelId,
                                     String classId,
                                     String classSubId,
                                     String firstHierarUuid,
                                     HomepageTypeEnum homepageTypeEnum) {
        // Keys and values are paired by index, so both arrays must keep the same length and order,
        // and each key must match the string onCreate reads back.
        BQActivitySkipUtil.skip(context,
                new String[]{"title", "liankao_province_id", "page_id", "tag_id", "tagsub_id", "category_new_id", "home_type"},
                new Serializable[]{title, liankaoProvinceId, classLevelId, classId, classSubId, firstHierarUuid, homepageTypeEnum},
                HomepageGoodsMoreListActivity.class);
    }

    /**
     * Read with getSerializableExtra; if the extra is absent it stays null, the shoppingMall
     * checks fail, and the paged route is used.
     */
    private HomepageTypeEnum mTypeEnum;
    private String mProvinceId;

    /**
     * These ids are copied from the extras once and passed unchanged to every request;
     * mCategoryNewId reaches only the paged request.
     */
    private String mPageId;
    private String mTagId;
    private String mTagsubId;
    private String mCategoryNewId;

    private HomepageGoodsMoreListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));

        mTypeEnum = (HomepageTypeEnum) getIntent().getSerializableExtra("home_type");
        mProvinceId = getIntent().getStringExtra("liankao_province_id");
        mPageId = getIntent().getStringExtra("page_id");
        mTagId = getIntent().getStringExtra("tag_id");
        mTagsubId = getIntent().getStringExtra("tagsub_id");
        mCategoryNewId = getIntent().getStringExtra("category_new_id");


        setTitleLineVisible(View.VISIBLE);

        // The adapter starts with no list and receives this activity as its listener, so list
        // selections come back to playVideo.
        mAdapter = new HomepageGoodsMoreListAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        // The shoppingMall request takes no page number and always replaces the whole list, so
        // loading more would only fetch the same items again.
        if (mTypeEnum == HomepageTypeEnum.shoppingMall) {
            setLoadMore(false);
        }

        refresh();
    }

    @Override
    public void getData() {
        // getData is overridden from the base class and picks the route by type on every call,
        // refreshes included.
        if (mTypeEnum == HomepageTypeEnum.shoppingMall) {
            getShoppimgMallData();
            return;
        }
        showLoading();
        HomeRequest.getHomeMoreData(getPage(), mProvinceId, mPageId, mTagId, mTagsubId, mCategoryNewId, new OnHttpServiceListener<HomeMoreTotalBean>() {
            @Override
            public void result(HomeMoreTotalBean bean) {
                dismissLoading(null);
                // A missing body, a missing data block or a total of zero or less counts as no
                // data; the page is not advanced, so the next call asks for the same page.
                if (bean == null || bean.data == null || bean.data.total <= 0) {
                    //暂无数据
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);

                // With a positive total but an empty page, the existing rows stay and the page
                // number is not moved.
                if (bean.data.data == null || bean.data.data.size() <= 0) {
                    //暂无数据
                    return;
                }
                // A current_page of 1 or less is treated as a fresh first page and replaces the
                // rows; any later page is appended.
                if (bean.data.current_page <= 1) {
                    mAdapter.replaceAll(bean.data.data);
                } else {
                    mAdapter.addAll(bean.data.data);
                }
                // The next page is derived from the server's answer, not from a local counter; for
                // example, a reply with current_page 2 appends its rows and sets the page to 3.
                setPage(bean.data.current_page + 1);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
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
     * Loads the complete mall list in one request, with no paging and no category id.
     */
    private void getShoppimgMallData() {
        showLoading();
        HomeRequest.getHomeShoppingMallMoreData(mProvinceId, mPageId, mTagId, mTagsubId, new OnHttpServiceListener<List<HomeDataChildItemBean>>() {
            @Override
            public void result(List<HomeDataChildItemBean> bean) {
                dismissLoading(null);
                if (bean == null || bean.size() < 1) {
                    //暂无数据
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                // The adapter works with HomeDataChildBean, so each returned item is wrapped;
                // three items give three wrappers, each holding one item.
                List<HomeDataChildBean> beans = new ArrayList<>();
                for (HomeDataChildItemBean itemBean : bean) {
                    HomeDataChildBean data = new HomeDataChildBean();
                    // Set on every wrapper built here; the paged route leaves the flag as the
                    // server data has it.
                    data.selfSkipToCoursesGoodsDetail = true;
                    data.items = itemBean;
                    beans.add(data);
                }
                // Always replaces the list, so a repeated refresh never duplicates rows.
                mAdapter.replaceAll(beans);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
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
     * Stays null until the first video is played and afterwards holds only the most recent dialog.
     */
    private VideoDialogUtil mVideoDialogUtil;

    @Override
    public void playVideo(String url, String watchVideoId) {
        // Checked before any dialog is built, so with no network nothing is created and the field
        // keeps its previous dialog.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        // A new dialog is created for every play request, and it replaces the reference to any
        // earlier one.
        mVideoDialogUtil = new VideoDialogUtil(this, this, url, null, watchVideoId);
        mVideoDialogUtil.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the case where no video was ever played; only a dialog that is
        // still showing is resumed.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the showing dialog along with the activity; a dialog that is already closed is not
        // stopped again.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

}
