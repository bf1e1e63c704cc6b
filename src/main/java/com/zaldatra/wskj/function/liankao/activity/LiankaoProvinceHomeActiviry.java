/*
 * Shows one province's joint-exam home page as a list of groups in a RecyclerView. onCreate reads
 * the province id and title from the intent, sets up spacing and the adapter, then calls
 * refresh(), which leads to getData. getData fetches the province home data and inserts a
 * function-entry group after the banner. It then stamps every group with the province id, gives
 * blank tagcodes the news type, and hands the list to the adapter. The activity is also the
 * adapter's listener for video playback, and it forwards onResume/onStop to the video dialog while
 * that dialog is showing.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.liankao.LiankaoConfig;
import com.zaldatra.wskj.function.liankao.request.LiankaoRequest;
import com.zaldatra.wskj.function.revisiontwo.adapter.HomepageChildGrayAdapter;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageAdapterItemEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联考省份首页
 */
public class LiankaoProvinceHomeActiviry extends CCRecyclerViewActivity implements BQSkipUtils.BQSkipSelectListener {
    /**
     * Province id from the intent extra "liankao_province_id"; it is sent with the home request
     * and copied onto every group.
     */
    private String mProvinceId;

    private HomepageChildGrayAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load-more is turned off: getData never passes a page number and always replaces the
        // whole list.
        setLoadMore(false);

        mProvinceId = this.getIntent().getStringExtra("liankao_province_id");
        // The title extra already carries the "联考" suffix that skipToCurrent appends.
        String title = this.getIntent().getStringExtra("title");
        setTitle(title);

        // 默认间距
        int defSpace = DensityUtil.dp2px(this, 12f);
        // 设置间距
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(defSpace, 0, true, true));

        // 设置适配器
        mAdapter = new HomepageChildGrayAdapter(this, null, HomepageTypeEnum.liankao, this);
        // The adapter starts with no data and receives this activity as its listener, so playVideo
        // is called back from list items.
        getRecyclerView().setAdapter(mAdapter);

        // 加载数据
        refresh();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * 获取数据
     */
    @Override
    public void getData() {
        showLoading();
        LiankaoRequest.getProvinceHome(mProvinceId, new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean beanT) {
                dismissLoading(null);
                if (beanT != null) {
                    List<HomeDataGroupBean> groupBeans = new ArrayList<>();
                    // Insertion index for the function item. It stays 0 (the front) when there are
                    // no pageTags or no banner tag; otherwise it is the position just after the
                    // first banner. For example, tags [banner, news] give index 1, so the item
                    // sits between them.
                    int index_banner = 0;
                    // 查找banner所在位置
                    if (beanT.pageTags != null) {
                        for (int i = 0; i < beanT.pageTags.size(); i++) {
                            if (HomepageAdapterItemEnum.banner.getTagcode().equals(beanT.pageTags.get(i).tagcode)) {
                                index_banner = i + 1;
                                break;
                            }
                        }

                        groupBeans.addAll(beanT.pageTags);
                    }

                    // 在banner之后插入联考功能项
                    HomeDataGroupBean titleBean = new HomeDataGroupBean();
                    titleBean.tagcode = HomepageAdapterItemEnum.functionLiankao.getTagcode();
                    // Appends when the insertion point is the end of the list; for example, a
                    // single banner group gives index 1 with size 1.
                    if (index_banner == groupBeans.size()) {
                        groupBeans.add(titleBean);
                    } else {
                        groupBeans.add(index_banner, titleBean);
                    }

                    // Every group, including the inserted one, gets the province id, and an empty
                    // tagcode falls back to the news type.
                    for (HomeDataGroupBean groupBean : groupBeans) {
                        groupBean.selfProvinceId = mProvinceId;
                        if (TextUtils.isEmpty(groupBean.tagcode)) {
                            groupBean.tagcode = HomepageAdapterItemEnum.news.getTagcode();
                        }
                    }

                    // Replaces the adapter's whole contents with the rebuilt list; the other three
                    // arguments are passed as null.
                    mAdapter.replaceAllData(groupBeans, null, null, null);

                    if (groupBeans.size() > 0) {
                        setEmptyDefault(0);
                    } else {
                        setEmptyDefault(1);
                    }
                } else {
                    // A null response is shown with the same empty state (1) as an empty list.
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // Request errors use empty state 3, while a lost connection uses 2 in notNet.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 跳转到当前页，保存记录
     */
    public static void skipToCurrent(Context mContext, String title, String liankao_province_id) {
        // Saves the bare title and id before launching, then passes the title with "联考" appended
        // as the page title.
        LiankaoConfig.saveLiankaoProvinceInfo(title, liankao_province_id);
        BQActivitySkipUtil.skip(mContext, new String[]{"title", "liankao_province_id"}, new Serializable[]{title + "联考", liankao_province_id}, LiankaoProvinceHomeActiviry.class);
    }

    private VideoDialogUtil mVideoDialogUtil;

    @Override
    public void playVideo(String url, String title) {
        // Checks connectivity before building the dialog and only shows a toast when offline.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }

        // Each call creates a new dialog and overwrites the field, so the lifecycle hooks act on
        // the latest one.
        mVideoDialogUtil = new VideoDialogUtil(this, this, url, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards only while the dialog is showing; onStop below follows the same rule.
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
