/*
 * Lists the chapters of one course and routes the user from them. Tapping a chapter fetches its
 * detail and opens DaibeiStudyActivity on the chapter's full point list, starting at the last
 * point studied. Tapping a label count opens DaibeiChapterActivity on that tab. mSelectBean
 * remembers the chapter between the detail fetch and the study screen's return. A return of 0x42
 * then opens the chapter's tab screen with the returned label, and any other return refreshes the
 * list.
 */
package com.zaldatra.wskj.function.daibei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.daibei.adapter.DaibeiChapterListAdapter;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterBean;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterDetailBean;
import com.zaldatra.wskj.function.daibei.bean.LabelEnum;
import com.zaldatra.wskj.function.daibei.imp.OnDaibeiChapterListListener;
import com.zaldatra.wskj.function.daibei.request.DaibeiRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 代背 章节列表
 */

public class DaibeiChapterListActivity extends CCRecyclerViewActivity implements OnDaibeiChapterListListener {
    private DaibeiChapterListAdapter mAdapter;
    /**
     * Equals DaibeiChapterActivity.REQUEST_CODE_UPDATE (both 1), so results from the study screen
     * and from the chapter tab screen arrive in the same branch of onActivityResult.
     */
    private static final int REQUEST_CODE_UPDATE = 1;
    private String mCourseId;
    /**
     * Set only when a detail fetch succeeds, and read when the study screen returns.
     */
    private DaibeiChapterBean mSelectBean;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCourseId = getIntent().getStringExtra("courseId");
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // 关闭加载更多
        setLoadMore(false);

        int space = DensityUtil.dp2px(this, 10);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        mAdapter = new DaibeiChapterListAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        DaibeiRequest.getDaibeiChapters(mCourseId, new OnHttpServiceListener<List<DaibeiChapterBean>>() {
            @Override
            public void result(List<DaibeiChapterBean> daibeiChapterBeans) {
                dismissLoading(null);
                // An empty or null list shows empty state 1 but does not clear the adapter, so
                // earlier items stay in it.
                if (daibeiChapterBeans != null && daibeiChapterBeans.size() > 0) {
                    mAdapter.replaceAll(daibeiChapterBeans);
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorInfo) {
                dismissLoading(errorInfo);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 跳转到当前界面并传递参数
     */
    public static void skipToCurrent(BaseActivity mBaseActivity, int requestCode, String title, String courseId) {
        mBaseActivity.skipForResult(new String[]{"title", "courseId"}, new Serializable[]{title, courseId}, DaibeiChapterListActivity.class, requestCode);
    }

    @Override
    public void skipToDetail(DaibeiChapterBean daibeiChapterBean) {
        // 跳转到内容训练界面前，需要获取数据
        if (DataConversionUtil.parseInteger(daibeiChapterBean.kms) < 1) {
            return;
        }
        getKmsData(daibeiChapterBean);
    }

    @Override
    public void skipToLabelTab(DaibeiChapterBean daibeiChapterBean, LabelEnum labelEnum, String numText) {
        // A tab count below 1 means the tab would be empty, so no navigation happens.
        if (DataConversionUtil.parseInteger(numText) < 1) {
            return;
        }
        DaibeiChapterActivity.skipToCurrent(DaibeiChapterListActivity.this, DaibeiChapterActivity.REQUEST_CODE_UPDATE, daibeiChapterBean.chapter, mCourseId, daibeiChapterBean.chapter_id, labelEnum);
    }

    /**
     * 获取到列表数据并且跳转到新界面
     */
    private void getKmsData(final DaibeiChapterBean daibeiChapterBean) {
        setDataType(0);
        showLoading();
        DaibeiRequest.getDaibeiChapterDetail(daibeiChapterBean.course_id, daibeiChapterBean.chapter_id, new OnHttpServiceListener<DaibeiChapterDetailBean>() {
            @Override
            public void result(DaibeiChapterDetailBean daibeiChapterDetailBean) {
                dismissLoading(null);
                // The study screen needs the non-empty all list; any missing level of the chain
                // shows a "no content" toast instead.
                if (daibeiChapterDetailBean != null && daibeiChapterDetailBean.overview != null && daibeiChapterDetailBean.overview.all != null && daibeiChapterDetailBean.overview.all.list != null && daibeiChapterDetailBean.overview.all.list.size() > 0) {
                    int selectPos = 0;
                    String kmId = daibeiChapterBean.lastKm;// 上次所在的考点，默认选中第一个
                    // An empty lastKm, or one not found in the list, leaves selectPos at 0. A
                    // match at index 3 starts the study screen at point 3.
                    if (!TextUtils.isEmpty(kmId)) {
                        // 不为空则寻找当前考点的位置
                        for (int i = 0; i < daibeiChapterDetailBean.overview.all.list.size(); i++) {
                            if (kmId.equals(daibeiChapterDetailBean.overview.all.list.get(i).km_id)) {
                                selectPos = i;
                                break;
                            }
                        }
                    }
                    mSelectBean = daibeiChapterBean;
                    // 只需要全部的数据
                    DaibeiStudyActivity.skipToCurrent(DaibeiChapterListActivity.this, REQUEST_CODE_UPDATE, daibeiChapterDetailBean.overview.all.list, selectPos, null);
                } else {
                    ToastUtil.showLong(DaibeiChapterListActivity.this, "暂无内容");
                }
            }

            @Override
            public void error(String errorInfo) {
                // On failure only the loading view is dismissed; the chapter list already shown
                // stays as it is.
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String errorInfo) {
                dismissLoading(errorInfo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE) {
            // Opens the chapter's tab screen only for 0x42 with data after a chapter was opened
            // here; every other result, including a cancel, refreshes the list.
            if (resultCode == 0x42 && data != null && mSelectBean != null) {
                // 训练界面返回
                LabelEnum labelEnum = (LabelEnum) data.getSerializableExtra("labelEnum");
                DaibeiChapterActivity.skipToCurrent(DaibeiChapterListActivity.this, DaibeiChapterActivity.REQUEST_CODE_UPDATE, mSelectBean.chapter, mCourseId, mSelectBean.chapter_id, labelEnum);
            } else {
                refresh();
            }
        }
    }
}
