/*
 * Shows one chapter's knowledge points split into tabs. onCreate reads the title, course id,
 * chapter id and a preselected LabelEnum from the intent, then getData requests the chapter
 * detail. On success, initViewpageData builds one tab for each non-null group among all, is_ok,
 * is_not_ok and collects. Each tab gets a DaibeiChapterFragment, a title and a LabelEnum at the
 * same index. List data is handed to a fragment by setTabData only when its page is selected. When
 * a child screen returns on REQUEST_CODE_UPDATE, the data is fetched again, and a result of 0x42
 * also changes which tab is preselected.
 */
package com.zaldatra.wskj.function.daibei.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterDetailBean;
import com.zaldatra.wskj.function.daibei.bean.LabelEnum;
import com.zaldatra.wskj.function.daibei.fragment.DaibeiChapterFragment;
import com.zaldatra.wskj.function.daibei.request.DaibeiRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 代背 章节知识点列表
 */

public class DaibeiChapterActivity extends CCTabLayoutActivity {
    /**
     * Kept parallel to mFragmentList and mTitleList: index i gives the label of tab i, and
     * setTabData depends on those indices matching.
     */
    private List<LabelEnum> mLabelEnumList;
    private String mCourseId;
    private String mChapterId;
    /**
     * Public so that DaibeiChapterListActivity starts this screen with the same code it checks in
     * its own results.
     */
    public static final int REQUEST_CODE_UPDATE = 1;
    /**
     * Set before initViewpageData runs; setTabData later reads its groups by label.
     */
    private DaibeiChapterDetailBean.OverviewBean mOverviewBean;
    /**
     * All tab titles joined together, used only to measure the total text width in setTabPadding.
     */
    private String mTabString;
    /**
     * Label whose tab should be selected after a load; updated to the shown tab in setTabData and
     * to the returned label in onActivityResult.
     */
    private LabelEnum mLabelEnum;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        setTitleLineVisible(0);

        SlidingTabLayout tabLayout = getTabLayout();
        tabLayout.setTabState(14, Color.parseColor("#333333"), 14, Color.parseColor("#20CD96"), 2);
        tabLayout.setIndicatorColor(Color.TRANSPARENT);
        setTabLineColor(R.color.transparent);

        mCourseId = getIntent().getStringExtra("courseId");
        mChapterId = getIntent().getStringExtra("chapterId");
        mLabelEnum = (LabelEnum) getIntent().getSerializableExtra("labelEnum");

        getData();
    }

    @Override
    public void getData() {
        showLoading();
        DaibeiRequest.getDaibeiChapterDetail(mCourseId, mChapterId, new OnHttpServiceListener<DaibeiChapterDetailBean>() {
            @Override
            public void result(DaibeiChapterDetailBean daibeiChapterDetailBean) {
                dismissLoading(null);
                // A null body or a null overview shows empty state 1, a failed request shows 3,
                // and no network shows 2.
                if (daibeiChapterDetailBean != null && daibeiChapterDetailBean.overview != null) {
                    setEmptyDefault(0);
                    mOverviewBean = daibeiChapterDetailBean.overview;
                    initViewpageData();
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

    @Override
    public void initViewpageData() {
        // Stays 0 when mLabelEnum is null or its group is absent, so the first tab is chosen.
        int selectPos = 0;// 选中哪个选项卡
        if (mLabelEnumList == null) {
            mLabelEnumList = new ArrayList<>();
        } else {
            mLabelEnumList.clear();
        }
        // New lists on every load replace the previous pages completely, while mLabelEnumList is
        // cleared to match.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        if (mOverviewBean.all != null) {
            // For a title "A" with quantity 12 this gives "A（12）", using full-width brackets.
            String title = mOverviewBean.all.title + "（" + mOverviewBean.all.quantity + "）";
            stringBuilder.append(title);
            mTitleList.add(title);
            mFragmentList.add(new DaibeiChapterFragment());
            // Takes the index of the tab just added. For example, with all present, is_ok null and
            // is_not_ok present, a label of notunder selects index 1.
            if (LabelEnum.nothing == mLabelEnum) {
                selectPos = mTitleList.size() - 1;
            }
            mLabelEnumList.add(LabelEnum.nothing);
        }

        if (mOverviewBean.is_ok != null) {
            String title = mOverviewBean.is_ok.title + "（" + mOverviewBean.is_ok.quantity + "）";
            stringBuilder.append(title);
            mTitleList.add(title);
            mFragmentList.add(new DaibeiChapterFragment());
            if (LabelEnum.under == mLabelEnum) {
                selectPos = mTitleList.size() - 1;
            }
            mLabelEnumList.add(LabelEnum.under);
        }

        if (mOverviewBean.is_not_ok != null) {
            String title = mOverviewBean.is_not_ok.title + "（" + mOverviewBean.is_not_ok.quantity + "）";
            stringBuilder.append(title);
            mTitleList.add(title);
            mFragmentList.add(new DaibeiChapterFragment());
            if (LabelEnum.notunder == mLabelEnum) {
                selectPos = mTitleList.size() - 1;
            }
            mLabelEnumList.add(LabelEnum.notunder);
        }

        if (mOverviewBean.collects != null) {
            String title = mOverviewBean.collects.title + "（" + mOverviewBean.collects.quantity + "）";
            stringBuilder.append(title);
            mTitleList.add(title);
            mFragmentList.add(new DaibeiChapterFragment());
            if (LabelEnum.collect == mLabelEnum) {
                selectPos = mTitleList.size() - 1;
            }
            mLabelEnumList.add(LabelEnum.collect);
        }

        mTabString = stringBuilder.toString();

        initViewpage();
        setTabPadding();
        // Each time a page is selected, its fragment receives the list that matches its label.
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTabData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The delayed call hands data to the starting tab without relying on onPageSelected firing
        // for it. The call runs 200 ms later rather than during setup.
        setCurrentItem(selectPos);
        // Copied into an effectively final local so the anonymous Runnable can capture it.
        int finalSelectPos = selectPos;
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                setTabData(finalSelectPos);
            }
        }, 200);

        // When all four groups are null no tab exists, so the empty page is shown.
        if (mTitleList.size() < 1) {
            // 显示空白页
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
        }
    }

    /**
     * 设置数据
     */
    private void setTabData(int position) {
        // 没有选项卡时不设置数据
        if (position < 0 || position >= mFragmentList.size()) {
            return;
        }
        DaibeiChapterFragment daibeiChapterFragment = (DaibeiChapterFragment) mFragmentList.get(position);
        // Records the shown tab so the next reload selects it again.
        mLabelEnum = mLabelEnumList.get(position);

        List<DaibeiChapterDetailBean.PointBean> list = null;
        // Each case reads a group without a null check. This holds because a label is added to
        // mLabelEnumList only when its group was non-null.
        switch (mLabelEnumList.get(position)) {
            case nothing:
                list = mOverviewBean.all.list;
                break;
            case under:
                list = mOverviewBean.is_ok.list;
                break;
            case notunder:
                list = mOverviewBean.is_not_ok.list;
                break;
            case collect:
                list = mOverviewBean.collects.list;
                break;
        }
        // A group with a null list leaves the fragment without data.
        if (list != null) {
            daibeiChapterFragment.setData(list, mLabelEnum);
        }
    }

    /**
     * 设置tab栏的padding
     */
    private void setTabPadding() {
        int padding;
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 14));
        // Width of all titles together at 14sp. On a 1080-pixel screen with 700 pixels of text,
        // 380 pixels remain and are passed, with padding 6, to setTabPaddingEpual.
        float textWidth = paint.measureText(mTabString);
        int screenWidth = ScreenUtils.getWidth(this);
        float measurePadding = screenWidth - textWidth;
        padding = 6;
        setTabPaddingEpual(measurePadding, padding);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return on this request code reloads the data; only 0x42 with data also changes which
        // tab gets preselected.
        if (requestCode == REQUEST_CODE_UPDATE) {
            if (resultCode == 0x42 && data != null) {
                // 返回上个界面刷新
                mLabelEnum = (LabelEnum) data.getSerializableExtra("labelEnum");
            }
            getData();
        }
    }

    /**
     * The extra keys match those read in onCreate; labelEnum may be null, in which case the first
     * tab is selected.
     */
    public static void skipToCurrent(BaseActivity mBaseActivity, int requestCode, String title, String courseId, String chapterId, LabelEnum labelEnum) {
        mBaseActivity.skipForResult(new String[]{"title", "courseId", "chapterId", "labelEnum"}, new Serializable[]{title, courseId, chapterId, labelEnum}, DaibeiChapterActivity.class, requestCode);
    }
}
