/*
 * Shows a horizontal list of free recommended items parsed from the fragment's "data" argument,
 * and sends each tap either to a video callback or, for logged-in users, into the
 * question-practice screen. setData must run before the view is built. The type it stores is
 * handed to the adapter when the adapter is created, and the listener it stores is used on every
 * click whose content_id is not 14. Nothing is loaded from the network here, because
 * lazyLoadGetData is empty.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.activity.BrushQuestionsMainActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQHomeMainFreeAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.request.HomeClickRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 刷题首页-免费推荐
 */
public class BQHomeMainFreeFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private BQHomeMainFreeAdapter mAdapter;
    private int mType;

/**
 * Stores the display type given to BQHomeMainFreeAdapter and the listener that plays videos. A
 * type set after initViewsAndEvents does not reach the adapter that was already built.
 */
public void setData(int type, BQSkipUtils.BQSkipSelectVideoHasAdvertListener videoListener) {
    mType = type;
    mVideoListener = videoListener;
}

    @Override
    protected void initViewsAndEvents(View view) {
        String data = FragmentUtil.getString(this, "data");
        List<BQHomeTotalBean.BQFreeChildBean> list;
        // An absent or empty "data" argument gives an empty list instead of a parse, so the
        // adapter starts with no items.
        if (TextUtils.isEmpty(data)) {
            list = new ArrayList<>();
        } else {
            list = JSONArray.parseArray(data, BQHomeTotalBean.BQFreeChildBean.class);
        }

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The spacing values of 6dp and 12dp are converted to pixels for the current screen
        // density before they are passed to the decoration.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(true, DensityUtil.dp2px(mContext, 6),
                DensityUtil.dp2px(mContext, 12), true, true));
        mAdapter = new BQHomeMainFreeAdapter(mContext, list, mType);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The tap is reported with the item's pagetag_id before branching, so it is
                // counted whether or not the user is logged in.
                BQHomeTotalBean.BQFreeChildBean dataInfo = mAdapter.getItem(position);
                //访问接口
                HomeClickRequest.homeClickAdd(dataInfo.pagetag_id);

                if (dataInfo.content_id != 14) {//播放视频
                    mVideoListener.playVideo(dataInfo);
                } else {
                    // For content_id 14, nothing happens unless HomeLoginUtils.isLogin returns
                    // true. The category, kind and course ids and names are written into both
                    // shared configs before BrushQuestionsMainActivity is started with appset_id
                    // under the "index" key.
                    if (HomeLoginUtils.isLogin(mContext)) {
                        BrushQuestionsConfig.setClassIDName(dataInfo.cat_id, dataInfo.cat_name);
                        BrushQuestionsConfig.setKindIDName(dataInfo.kind_id, dataInfo.kind);
                        BrushQuestionsConfig.setCourseIDName(dataInfo.course_id, dataInfo.course);

                        VocationalEducationConfig.setShopClassIdName(dataInfo.cat_id, dataInfo.cat_name);
                        VocationalEducationConfig.setShopKindIdName(dataInfo.kind_id, dataInfo.kind);

                        BQHomeMainFreeFragment.this.skip("index", dataInfo.appset_id, BrushQuestionsMainActivity.class, false);
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_bq_home_main_free;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    private BQSkipUtils.BQSkipSelectVideoHasAdvertListener mVideoListener;
}
