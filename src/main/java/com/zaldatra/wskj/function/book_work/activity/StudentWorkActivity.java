/*
 * Shows one homework sub-item's submissions as tabs for all, submitted and not submitted. onCreate
 * reads the ids and the isWord flag, hides the tab strip and pager, requests the statistics and
 * adds the service view. When the three counts are not all "0", initViewpageData creates one
 * AssignWorkFragment per tab and spreads the leftover screen width across the tabs. updataTab
 * relabels the tabs with counts and skips the work when the counts are unchanged.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.function.book_work.fragment.AssignWorkFragment;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.util.CustomServiceUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 学生作业详情
 *
 */
public class StudentWorkActivity extends CCTabLayoutActivity {
    private String mBookId;
    private String mHwId;
    private String mHwSubId;
    /**
     * Passed unchanged into each AssignWorkFragment.
     */
    private boolean mIsWord;


    /**
     * The counts last shown in the tab titles; updataTab compares against them to skip repeated
     * rebuilds.
     */
    private String mAllCounts, mTaskCounts, mNameCounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("学生作业");
        setTitleLineVisible(View.VISIBLE);

        mBookId = getIntent().getStringExtra("book_id");
        mHwId = getIntent().getStringExtra("hw_id");
        mHwSubId = getIntent().getStringExtra("hwsub_id");
        mIsWord = getIntent().getBooleanExtra("isWord", false);

        setTabVisible(View.GONE);
        setViewPagerVisible(View.GONE);

        getData();

        //添加客服中心
        CustomServiceUtil.addServiceView(this, getContentView());
    }

    @Override
    public void getData() {
        showLoading();

        // Only the homework and sub-item ids are sent; the other arguments are null and 0.
        BookWorkRequest.getStudentWorkStatistics(mHwId, mHwSubId, null, 0, new OnHttpServiceListener<StatisticsResultTotalBean>() {
            @Override
            public void result(StatisticsResultTotalBean bean) {
                dismissLoading(null);
                if (bean != null) {
                    // The counts arrive as strings, so the screen is empty only when all three are
                    // exactly "0"; a null bean is treated the same way.
                    if ("0".equals(bean.all_counts) && "0".equals(bean.task_user_counts) && "0".equals(bean.no_task_user_counts)) {
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                        initViewpageData();
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void initViewpageData() {
        // Both lists are replaced each time this runs, rather than added to.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("全部");
        // The last argument (0, 1 or 2) selects the filter for that tab, in the same order as the
        // titles.
        mFragmentList.add(new AssignWorkFragment(mBookId, mHwId, mHwSubId, mIsWord, 0));
        mTitleList.add("已交");
        mFragmentList.add(new AssignWorkFragment(mBookId, mHwId, mHwSubId, mIsWord, 1));
        mTitleList.add("未交");
        mFragmentList.add(new AssignWorkFragment(mBookId, mHwId, mHwSubId, mIsWord, 2));
        initViewpage();

        //平分宽度
        Paint mPaint = new Paint();
        // The text size must match the tab text for the measurement to be correct.
        mPaint.setTextSize(DensityUtil.sp2px(this, 14f));
        StringBuffer stringBuffer = new StringBuffer();
        for (String str : mTitleList) {
            stringBuffer.append(str);
        }

        // Measures all titles joined together. For example, on a 1080px screen with titles
        // measuring 180px, 900px is passed on to be split as tab padding.
        float padding = mPaint.measureText(stringBuffer.toString());
        float width = ScreenUtils.getWidth(this);
        setTabPaddingEpual(width - padding);
    }

    public void updataTab(String allCounts, String taskCounts, String nameCounts) {
        if (DataConversionUtil.isSame(mAllCounts, allCounts) &&
                DataConversionUtil.isSame(mTaskCounts, taskCounts) &&
                DataConversionUtil.isSame(mNameCounts, nameCounts)) {
            return;
        }

        // Stored before the empty check, so a later call with the same all-zero counts returns
        // early at the comparison above.
        mAllCounts = allCounts;
        mTaskCounts = taskCounts;
        mNameCounts = nameCounts;

        if ("0".equals(allCounts) && "0".equals(taskCounts) && "0".equals(nameCounts)) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
            // Only the titles are rebuilt; the existing fragments are kept and updateTablayout
            // relabels them.
            mTitleList = new ArrayList<>();
            mTitleList.add("全部" + "(" + allCounts + ")");
            mTitleList.add("已交" + "(" + taskCounts + ")");
            mTitleList.add("未交" + "(" + nameCounts + ")");
            updateTablayout();

            //平分宽度
            Paint mPaint = new Paint();
            mPaint.setTextSize(DensityUtil.sp2px(this, 14f));
            StringBuffer stringBuffer = new StringBuffer();
            for (String str : mTitleList) {
                stringBuffer.append(str);
            }

            float padding = mPaint.measureText(stringBuffer.toString());
            float width = ScreenUtils.getWidth(this);
            // The same width split as in initViewpageData, recomputed because the titles now
            // include counts.
            setTabPaddingEpual(width - padding);
        }
    }

    /**
     * 是否设置背景
     *
     * @return
     */
    @Override
    protected boolean isSetBg() {
        return false;
    }


    //跳转当前页面
    public static void skipToCurrent(Context context, String book_id, String hw_id, String hwsub_id, boolean isWord) {
        // isWord is boxed into the Serializable array and read back with getBooleanExtra.
        BQActivitySkipUtil.skip(context, new String[]{"book_id", "hw_id", "hwsub_id", "isWord"}, new Serializable[]{book_id, hw_id, hwsub_id, isWord}, StudentWorkActivity.class);
    }

}
