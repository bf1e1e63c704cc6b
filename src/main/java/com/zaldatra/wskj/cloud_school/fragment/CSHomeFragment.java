/*
 * Shows the cloud school home screen as a fixed list of four rows, built from the values 0 to 3,
 * and routes row taps by view type: types 1 and 2 go to the host through mSelectListener, type 3
 * opens CCFineCourseActivity. The title shows the stored school name and opens the school search
 * screen, and the back button finishes the activity. getData only records the current school id.
 * onResume compares that record with the stored id, so a school picked in search is noticed when
 * the user comes back.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCFineCourseActivity;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.CSSchooSearchActivity;
import com.zaldatra.wskj.cloud_school.adapter.CSHomeAdapter;
import com.zaldatra.wskj.cloud_school.imp.CloudSchoolMainSelectListener;
import com.zaldatra.wskj.dialog.FirstTipDailog;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * @description: 云校首页
 */
public class CSHomeFragment extends CCRecyclerViewFragment {

    //选中之后回调的监听器
    private CloudSchoolMainSelectListener mSelectListener;

    /**
     * Returns this so it can be chained after construction; it must be called before a row of type
     * 1 or 2 is tapped, because the click handler calls mSelectListener without a null check.
     */
    public CSHomeFragment setMainSelectListener(CloudSchoolMainSelectListener selectListener) {
        mSelectListener = selectListener;
        return this;
    }

    private TextView mTvTitle;

    private CSHomeAdapter mAdapter;

    /**
     * Written only by getData and read only by onResume, where it tells whether the stored school
     * changed since the last load.
     */
    private String mLastPartnerId;//记录上一次请求时的学校id

    @Override
    protected void initViewsAndEvents(View root) {
        super.initViewsAndEvents(root);
        mTvTitle = root.findViewById(R.id.tvTitle);
        setRefresh(false);
        setLoadMore(false);
        initListener(root);
        // One value per home section, 0 to 3. The click handler below branches on the viewType the
        // adapter reports, and type 0 has no branch, so tapping it does nothing.
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);
        mAdapter = new CSHomeAdapter(mContext, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int pos) {
                if (viewType == 1) {
                    mSelectListener.selectPosition(1, 0);
                } else if (viewType == 2) {
                    mSelectListener.selectPosition(2, 0);
                } else if (viewType == 3) {
                    skip(CCFineCourseActivity.class, false);
                }
            }
        });

        FirstTipDailog.chooseSchoolFirstTip(mContext);//判断学校选择是否需要提示

        // Records the current school id, so the onResume that follows sees no change and does not
        // call getData again.
        getData();
    }

    private void initListener(View root) {
        View imgBack = root.findViewById(R.id.imgBack);
        //返回按钮点击回退事件
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip(CSSchooSearchActivity.class, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mTvTitle.setText(CloudSchoolConfig.getSchoolName());
        String schoolId = CloudSchoolConfig.getSchoolId();
        // Example: the record is "A", the user picks school "B" in search and returns, so
        // "A".equals("B") is false and getData records "B". An empty record always triggers the
        // call.
        if (TextUtils.isEmpty(mLastPartnerId) || !mLastPartnerId.equals(schoolId)) {
            getData();
        }
    }

    @Override
    public void getData() {
        mLastPartnerId = CloudSchoolConfig.getSchoolId();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cs_home;
    }

    @Override
    protected boolean setBg() {
        return true;
    }

    @Override
    protected int setBgId() {
        return R.color.cs_home_bg;
    }

}
