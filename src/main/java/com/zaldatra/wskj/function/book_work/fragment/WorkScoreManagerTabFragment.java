/*
 * Hosts two WorkScoreManagerFragment tabs, one for regular works and one for task evaluations.
 * Each tab receives the same textbook and homework ids plus its own WorkTypeEnum through its
 * arguments. The tab padding is computed from the measured width of the titles, and the page title
 * is hidden.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.graphics.Paint;
import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCTabLayoutFragment;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: 学科作业-评分-页面
 *
 **/
public class WorkScoreManagerTabFragment extends CCTabLayoutFragment {
    private String mBookId; //教材id
    private String mHwId; //作业id

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setTitleVisible(View.GONE);
        mBookId = FragmentUtil.getString(this, "KEY_BOOK_ID");
        mHwId = FragmentUtil.getString(this, "KEY_HW_ID");
        // The ids must be read before initViewpageData, because setFragmentData copies them into
        // each child's arguments.
        initViewpageData();
    }

    /**
     * This fragment loads nothing itself, because each child tab fetches its own class list.
     */
    @Override
    public void getData() {
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("普通作业");
        WorkScoreManagerFragment fragment;
        fragment = new WorkScoreManagerFragment();
        setFragmentData(fragment, WorkTypeEnum.work);
        mFragmentList.add(fragment);
        mTitleList.add("任务评价");
        fragment = new WorkScoreManagerFragment();
        setFragmentData(fragment, WorkTypeEnum.eval);
        mFragmentList.add(fragment);

        if(mTitleList.size() > 0)
            initViewpage();
        //动态设置宽度
        if(mTitleList.size() > 1){
            // With more than one title, the tab bar is shown and its padding is sized from the
            // text width.
            setTabLayoutVisible(View.VISIBLE);
            // All titles are joined so a single measureText at 14sp gives their combined width.
            StringBuilder sb=new StringBuilder();
            for(int i=0; i < mTitleList.size(); i++){
                sb.append(mTitleList.get(i));
            }

            Paint mPaint = new Paint();
            mPaint.setTextSize(DensityUtil.sp2px(mContext, 14));
            float mTabsWidth = mPaint.measureText(sb.toString());
            float mScreenWidth = ScreenUtils.getWidth(mContext);
            // The space left is the screen width minus the text width, with 8dp as the minimum.
            // For example, a 1080px screen with 300px of text gives 780px, and if the text is
            // wider than the screen the 8dp value is used instead.
            float padEpual = mScreenWidth - mTabsWidth;
            if(padEpual < DensityUtil.dp2px(mContext, 8)*1f) {
                padEpual  = DensityUtil.dp2px(mContext, 8);
            }
            setTabPaddingEpual(padEpual);
        }else{
            setTabLayoutVisible(View.GONE);
        }
    }

    /**
     * The parameter carries whichever work type the tab needs, and the keys match the ones
     * WorkScoreManagerFragment reads in initViewsAndEvents.
     */
    private void setFragmentData(BaseFragment fragment, WorkTypeEnum eval){
        FragmentUtil.putSerializable(fragment, new String[]{"KEY_WORK_TYPE_ENUM", "KEY_BOOK_ID", "KEY_HW_ID"}, new Serializable[]{eval, mBookId, mHwId});
    }


}
