/*
 * Shows a paged list of news articles for one category and tag, fetched from the article list
 * endpoint into a HomeNewsAdapter inside the recycler view that CCRecyclerViewActivity supplies.
 * onCreate reads the category, tag and title extras, then wires the adapter and its click handler,
 * then calls refresh(), which leads to getData() for the current page. Each non-empty response
 * either replaces or extends the adapter's rows and advances the page counter, so the next load
 * asks for the following page. skipToCurrent packs the same extras that onCreate reads back.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.adapter.HomeNewsAdapter;
import com.zaldatra.wskj.function.homepage.bean.HomeNewsTotalBean;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class HomeNewsActivity extends CCRecyclerViewActivity {

    private HomeNewsAdapter mAdapter;

    private int mCategoryId;
    private int mTagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras fall back to 0, and that 0 is sent to the server unchanged.
        mCategoryId = getIntent().getIntExtra("category_id", 0);
        mTagId = getIntent().getIntExtra("tag_id", 0);

        setTitle(getIntent().getStringExtra("title"));

        mAdapter = new HomeNewsAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);

        // Adds 12 dp of padding on the left and right only; the top and bottom stay at zero.
        int left = DensityUtil.dp2px(this, 12);
        getRecyclerView().setPadding(left, 0, left, 0);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                HomeNewsTotalBean.NewsBean newsBean = mAdapter.getItem(position);
                // A tap on an item with no URL is ignored, and no click position is recorded for
                // it.
                if (!TextUtils.isEmpty(newsBean.url)) {
                    mAdapter.updateClickPosition(position);
                    // The share payload stays null unless the item has a share URL. bean is the
                    // same object as newsBean, so setting statistics_id also changes the item held
                    // by the adapter.
                    HomeNewsTotalBean.NewsBean bean = null;
                    if (!TextUtils.isEmpty(newsBean.share_url)) {
                        bean = newsBean;
                        bean.statistics_id = newsBean.article_id;
                    }
                    // Keys and values are paired by index, so both arrays must keep the same
                    // length and order. mPageIdEnum goes to the detail screen as its previous page
                    // id.
                    skip(new String[]{"url", "share", "KEY_PRE_PAGE_ID_ENUM", "KEY_PAGE_ID_ENUM"},
                            new Serializable[]{newsBean.url, bean, mPageIdEnum, PageIdEnum.home_news_detail},
                            ActionUrlActivity.class, false);
                }
            }
        });
        refresh();

        // These fields describe this screen to the base class: its page id from the statistics
        // package, the endpoint, and the tag and category as strings.
        mPageIdEnum = PageIdEnum.home_news_list;
        mViewUrl = "https://api.course-platform.example/api/v1/getPageArticleList";
        mViewTagId = "" + mTagId;
        mViewCategoryId = "" + mCategoryId;
    }

    @Override
    public void getData() {
        // The loading indicator is shown before the request, and each of the three callbacks
        // dismisses it.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("category_id", mCategoryId);
        map.put("tag_id", mTagId);
        map.put("page", getPage());
        HttpServiceUtil.getDataReturnObjectNew(map, "https://api.course-platform.example",
                "/api/v1/getPageArticleList", HomeNewsTotalBean.class, new OnHttpServiceListener<HomeNewsTotalBean>() {
                    @Override
                    public void result(HomeNewsTotalBean bean) {
                        dismissLoading(null);
                        // Codes passed to setEmptyDefault here are 0 when data arrives, 1 for an
                        // empty first page, 3 for a request error and 2 for no network.
                        if (bean != null && bean.data != null && bean.data.size() > 0) {
                            setEmptyDefault(0);
                            // A first page replaces the rows, so a refresh does not duplicate
                            // them. For example, current_page 3 appends its rows and sets the page
                            // to 4.
                            if (bean.current_page <= 1) {
                                mAdapter.replaceAll(bean.data);
                            } else {
                                mAdapter.addAll(bean.data);
                            }
                            // 获取下一页数据
                            setPage(bean.current_page + 1);
                        } else if (bean == null || bean.current_page <= 1) {
                            setEmptyDefault(1);
                        }
                    }

                    @Override
                    public void error(String message) {
                        dismissLoading(message);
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
     * categoryId and tagId are boxed to Integer here, and onCreate reads them back with
     * getIntExtra. pageIdEnum is stored under KEY_PRE_PAGE_ID_ENUM.
     */
    public static void skipToCurrent(Context context, String title, int categoryId, int tagId, PageIdEnum pageIdEnum) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "category_id", "tag_id", "KEY_PRE_PAGE_ID_ENUM"},
                new Serializable[]{title, categoryId, tagId, pageIdEnum},
                HomeNewsActivity.class);
    }
}
