/*
 * Shows two fixed entries, certificate courses and certificate exams. Tapping either entry fetches
 * every certificate kind from the server and opens the matching screen with the kinds as JSON.
 * Nothing loads when the fragment opens, since getData is empty.
 */
package com.zaldatra.wskj.platform.fragment;

import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.google.gson.Gson;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.platform.activity.CertificateCourseActivity;
import com.zaldatra.wskj.platform.activity.CertificateExamActivity;
import com.zaldatra.wskj.platform.adapter.StudyCertificateAdapter;
import com.zaldatra.wskj.platform.bean.CertificateKindBean;
import com.zaldatra.wskj.platform.request.CertificateRequest;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class StudyCertificateFragment extends CCRecyclerViewFragment {

    private StudyCertificateAdapter mAdapter;

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        setRefresh(false);
        setLoadMore(false);
        // 12dp converted to pixels for this device, used for both spacing values of the
        // decoration.
        int space = DensityUtil.dip2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        // The two markers give the adapter exactly two rows: 0 at position 0 and 1 at position 1.
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        mAdapter = new StudyCertificateAdapter(mContext, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Routes by position, not viewType. getKinds treats position 0 as courses.
                getKinds(position);
            }
        });
    }


    /**
     * Each tap makes a new request, so the kinds list is never cached between taps.
     */
    private void getKinds(final int position) {
        showLoading();
        CertificateRequest.getAllKinds(new OnHttpServiceListener<List<CertificateKindBean>>() {
            @Override
            public void result(List<CertificateKindBean> certificateKindBeans) {
                dismissLoading(null);
                // A null or empty response shows a toast and opens nothing.
                if (certificateKindBeans == null || certificateKindBeans.size() <= 0) {
                    toast("暂无课程/试题");
                    return;
                }
                // The list goes to the next screen as a JSON string under "kind", which that
                // screen has to parse back.
                String json = new Gson().toJson(certificateKindBeans);
                // Position 0 opens courses. Any other position, which here can only be 1, opens
                // exams.
                if (position == 0) {
                    skip("kind", json, CertificateCourseActivity.class, false);
                } else {
                    skip("kind", json, CertificateExamActivity.class, false);
                }
            }

            @Override
            public void error(String errorMsg) {
                // A failure only dismisses loading with the message. The user stays on the two
                // entries.
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
            }
        });
    }

    /**
     * Intentionally empty, because both rows are fixed and data loads only when an entry is
     * tapped.
     */
    @Override
    public void getData() {

    }

}
