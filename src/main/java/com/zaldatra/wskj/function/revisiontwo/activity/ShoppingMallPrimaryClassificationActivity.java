/*
 * Shows one shopping-mall category page as a single list of home-page groups. onCreate reads the
 * title, page id and type from the intent, sets up the list with a spacing decoration and a
 * HomepageChildGrayAdapter, then calls refresh. getData fetches the page and builds the group
 * list: the page tags come first, then a function-area group goes right after the first banner
 * tag, each of those groups gets default fields, and a goods group is added last. The groups and
 * the category list then go to the adapter, and the empty-state view is set. playVideo opens a
 * video dialog, and onResume and onStop pass those lifecycle events to it while it is showing.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.revisiontwo.adapter.HomepageChildGrayAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.CategoryBean;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageAdapterItemEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.revisiontwo.request.HomeRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingMallPrimaryClassificationActivity extends CCRecyclerViewActivity implements BQSkipUtils.BQSkipSelectListener {

    /**
     * Holds the dialog opened most recently by playVideo; a new call replaces it.
     */
    private VideoDialogUtil mVideoDialogUtil;
    private HomepageChildGrayAdapter mAdapter;
    /**
     * Sent with the product request, and written as selfCatId on every tag and function-area
     * group.
     */
    private String mPageId;
    /**
     * Read as a Serializable extra, so it is null when the extra is missing; null never equals
     * shoppingMall, so the function area is then always added.
     */
    private HomepageTypeEnum mTypeEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole page arrives in one request, so there is no paging.
        setLoadMore(false);
        setTitle(getIntent().getStringExtra("title"));
        setTitleLineVisible(0);
        mPageId = getIntent().getStringExtra("page_id");
        // These keys must match the ones skipToCurrent writes, or the fields come back null.
        mTypeEnum = (HomepageTypeEnum) getIntent().getSerializableExtra("home_type");
        int spacing = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(spacing, 0, true, true));
        // The adapter starts with no data; getData fills it through replaceAllData.
        mAdapter = new HomepageChildGrayAdapter(this, null, mTypeEnum, this);
        getRecyclerView().setAdapter(mAdapter);

        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        // Each callback ends the loading state and sets an empty-state code: 0 when groups exist,
        // 1 when there is no data, 3 on error, 2 with no network.
        HomeRequest.getShoppingMallProduct(mPageId, new OnHttpServiceListener<HomeDataBean>() {

            @Override
            public void result(HomeDataBean o) {
                if (o != null) {
                    List<HomeDataGroupBean> mHomeDataGroupBeans = new ArrayList<>();
                    // 功能区插入在 banner 之后
                    int indexBanner = 0;
                    if (o.pageTags != null) {
                        for (int i = 0; i < o.pageTags.size(); i++) {
                            if (HomepageAdapterItemEnum.banner.getTagcode().equals(o.pageTags.get(i).tagcode)) {
                                indexBanner = i + 1;
                                break;
                            }
                        }
                        mHomeDataGroupBeans.addAll(o.pageTags);
                    }
                    // 分类
                    List<CategoryBean> categoryBeans = o.categoryList;
                    // A shoppingMall page with no categories gets no function area; every other
                    // type always gets one.
                    if (mTypeEnum != HomepageTypeEnum.shoppingMall || (o.categoryList != null && o.categoryList.size() >= 1)) {
                        HomeDataGroupBean groupBean = new HomeDataGroupBean();
                        // 功能
                        groupBean.tagcode = HomepageAdapterItemEnum.functionplaces.getTagcode();
                        // The group is inserted at indexBanner unless that is the end of the list.
                        // If the banner is the last tag, for example 3 tags with the banner at
                        // i=2, then indexBanner=3 equals the size and the group is appended. Null
                        // or empty tags also append.
                        if (o.pageTags != null && indexBanner != o.pageTags.size()) {
                            mHomeDataGroupBeans.add(indexBanner, groupBean);
                        } else {
                            mHomeDataGroupBeans.add(groupBean);
                        }
                    }
                    // This runs before the goods group is added, so the goods group keeps its own
                    // tagcode, selfProvinceId and selfCatId.
                    for (HomeDataGroupBean homeDataGroupBean : mHomeDataGroupBeans) {
                        homeDataGroupBean.selfProvinceId = null;
                        // Groups without a tagcode are rendered as the news type.
                        if (TextUtils.isEmpty(homeDataGroupBean.tagcode)) {
                            homeDataGroupBean.tagcode = HomepageAdapterItemEnum.news.getTagcode();
                        }
                        homeDataGroupBean.selfCatId = mPageId;
                    }
                    if (o.goods != null) {
                        HomeDataGroupBean newGoodsBean = o.goods.getHomeDataGroupBean();
                        if (newGoodsBean != null) {
                            mHomeDataGroupBeans.add(newGoodsBean);
                        }
                    }
                    // Categories go to the adapter separately from the groups; the last two
                    // arguments are passed as null.
                    mAdapter.replaceAllData(mHomeDataGroupBeans, categoryBeans, null, null);
                    if (mHomeDataGroupBeans.size() > 0) {
                        setEmptyDefault(0);
                    } else {
                        setEmptyDefault(1);
                    }
                } else {
                    setEmptyDefault(1);
                }
                dismissLoading(null);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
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
     * Starts this screen with the three extras that onCreate reads back.
     */
    public static void skipToCurrent(Context context, String title, String pageId, HomepageTypeEnum typeEnum) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "page_id", "home_type"}, new Serializable[]{title, pageId, typeEnum}, ShoppingMallPrimaryClassificationActivity.class);
    }

    @Override
    public void playVideo(String css, String contentUrl) {
        // Without a connection a toast is shown and no dialog is created.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(this, this, css, null, contentUrl);
        mVideoDialogUtil.show();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog gets these events only while it is visible; a dismissed dialog is left alone.
        if (mVideoDialogUtil != null) {
            if (mVideoDialogUtil.isShowing()) {
                mVideoDialogUtil.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same rule as onResume: only a showing dialog is told to stop.
        if (mVideoDialogUtil != null) {
            if (mVideoDialogUtil.isShowing()) {
                mVideoDialogUtil.onStop();
            }
        }
    }
}
