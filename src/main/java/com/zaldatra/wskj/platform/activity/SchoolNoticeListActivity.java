/*
 * Shows a paged list of school notices, 20 per request, with the "newsTitle" extra handed to the
 * adapter. The page number in each response decides the update: page 1 replaces the list, a later
 * page appends to it, and the next request uses that page plus one.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.platform.adapter.SchoolHomeNewsAdapter;
import com.zaldatra.wskj.platform.bean.SchoolNoticeListBean;
import com.zaldatra.wskj.platform.request.SchoolReqeust;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

public class SchoolNoticeListActivity extends CCRecyclerViewActivity {

    private SchoolHomeNewsAdapter mAdapter;
    private String mNewsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("公告");
        setTitleLineVisible(View.VISIBLE);

        mNewsTitle = getIntent().getStringExtra("newsTitle");

        // White rounded background for the content, with 12 dp converted to pixels for this
        // screen's density.
        setContentBg(R.drawable.shape_white_4_bg, DensityUtil.dip2px(this, 12));
        mAdapter = new SchoolHomeNewsAdapter(this, null, mNewsTitle);
        getRecyclerView().setAdapter(mAdapter);
        getData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        // Asks for the page currently held by the base class, 20 items at a time.
        SchoolReqeust.getSchoolNoticeList(getPage(), 20, null,
                new OnHttpServiceListener<SchoolNoticeListBean>() {
                    @Override
                    public void result(SchoolNoticeListBean noticeListBean) {
                        dismissLoading(null);
                        if (null != noticeListBean && null != noticeListBean.list &&
                                noticeListBean.list.size() > 0) {
                            // The page echoed by the server, not the requested one, decides
                            // between replacing and appending.
                            if (noticeListBean.page == 1) {
                                setEmptyDefault(0);
                                mAdapter.replaceAll(noticeListBean.list);
                            } else
                                mAdapter.addAll(noticeListBean.list);
                            // For example, a response for page 2 makes the next request ask for
                            // page 3.
                            setPage(noticeListBean.page + 1);
                        } else if (null == noticeListBean || noticeListBean.page == 1) {
                            setEmptyDefault(1);
                        }
                    }

                    @Override
                    public void error(String mess) {
                        dismissLoading(mess);
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String mess) {
                        dismissLoading(mess);
                        setEmptyDefault(2);
                    }
                });
    }
}
