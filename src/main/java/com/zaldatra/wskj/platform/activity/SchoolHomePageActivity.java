/*
 * Builds the school home page from two requests made one after the other. The first loads the
 * first three notices. The second then loads the user's school record to decide whether they count
 * as signed in. The adapter gets a list of section types, the notices and that signed flag in one
 * call. A failed notice request shows an error state and never asks for the user. A failed user
 * request still fills the page, with the user treated as not signed in.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.bean.SchoolUserBean;
import com.zaldatra.wskj.cloud_school.request.SchoolSigninRequest;
import com.zaldatra.wskj.platform.adapter.SchoolHomePageAdapter;
import com.zaldatra.wskj.platform.bean.SchoolNoticeListBean;
import com.zaldatra.wskj.platform.request.SchoolReqeust;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

public class SchoolHomePageActivity extends CCRecyclerViewActivity {

    private SchoolHomePageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(CloudSchoolConfig.getSchoolName());
        setTitleLineVisible(View.VISIBLE);

        // The page has fixed sections, so pull-to-refresh and load-more are off.
        setRefresh(false);
        setLoadMore(false);

        // Starts without data; it is filled only at the end of getSchoolUserInfo.
        mAdapter = new SchoolHomePageAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);

        getData();
    }

    @Override
    public void getData() {
        showLoading();
        // Page 1 with size 3, so the home page shows at most three notices.
        SchoolReqeust.getSchoolNoticeList(1, 3, null,
                new OnHttpServiceListener<SchoolNoticeListBean>() {
                    @Override
                    public void result(SchoolNoticeListBean noticeListBean) {
                        setEmptyDefault(0);
                        // Section types for the adapter: type 0 (notices) is added only when there
                        // are notices, and type 1 always. Two notices give [0, 1]; none give [1].
                        List<Integer> listType = new ArrayList<Integer>();
                        if (null != noticeListBean && null != noticeListBean.list &&
                                noticeListBean.list.size() > 0)
                            listType.add(0);
                        listType.add(1);
                        // A null response passes null notices on, matching the list that left out
                        // type 0.
                        getSchoolUserInfo(listType, null == noticeListBean ? null : noticeListBean.list);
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

    //获取用户信息
    private void getSchoolUserInfo(final List<Integer> listType, final List<SchoolNoticeListBean.NoticeBean> data) {
        showLoading();
        SchoolSigninRequest.getSchoolUser(new OnHttpServiceListener<SchoolUserBean>() {
            @Override
            public void result(SchoolUserBean schoolUserBean) {
                dismissLoading(null);
                // ksqx_id 为 0 或 1 时视为未签到
                boolean isSign = true;
                // A missing response or missing school_users also counts as not signed in; any
                // other ksqx_id, for example 2, counts as signed in.
                if (null == schoolUserBean || null == schoolUserBean.school_users
                        || schoolUserBean.school_users.ksqx_id == 0
                        || schoolUserBean.school_users.ksqx_id == 1)
                    isSign = false;
                Log.e("----------", "-------有没有签到-------" + isSign);
                mAdapter.replaceAllData(listType, data, isSign);
            }

            @Override
            public void error(String mess) {
                dismissLoading(mess);
                // Failure to load the user still shows the notices already fetched, marked as not
                // signed in.
                mAdapter.replaceAllData(listType, data, false);
            }

            @Override
            public void notNet(String mess) {
                dismissLoading(mess);
                mAdapter.replaceAllData(listType, data, false);
            }
        });
    }
}
