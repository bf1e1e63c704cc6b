/*
 * Shows a class's submissions for one homework sub-item, split into all, submitted and
 * not-submitted tabs. getData first loads page 1 with the all filter, only to get the analyze
 * counts. When the total is positive, initViewpageData builds three StudentWorkInfoFragment tabs
 * titled with those counts, each given the same ids plus its own filter through fragment
 * arguments. The tab padding is set from the screen width minus the measured width of the titles
 * at 15sp.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.function.book_work.enun.WorkFilterEnum;
import com.zaldatra.wskj.function.book_work.fragment.StudentWorkInfoFragment;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * <p>Description: 具体班级的学生作业详情 </p>
 */
public class StudentWorkInfoActivity extends CCTabLayoutActivity {
    private String mBookId;
    private String mHWId;
    private String mHWSubId;
    private String mClassId;


    /**
     * Set in getData before initViewpageData runs, because that method reads its counts without a
     * null check.
     */
    private StatisticsResultTotalBean.AnalyzeBean mAnalyzeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("学生作业");
        setTitleLineVisible(View.VISIBLE);
        // The tab text size of 15 must stay equal to the size used for the measurement in
        // initViewpageData.
        getTabLayout().setTextsize(15f);

        mBookId = getIntent().getStringExtra("KEY_BOOK_ID");
        mHWId = getIntent().getStringExtra("KEY_HW_ID");
        mHWSubId = getIntent().getStringExtra("KEY_HW_SUB_ID");

        mClassId = getIntent().getStringExtra("KEY_CLASS_ID");

        getTabLayout().setTextsize(15f);

        setTabLineVisible(View.INVISIBLE);

        getData();
    }

    @Override
    public void getData() {
        showLoading();
        // Page 1 with the all filter; only the analyze block of the response is used here.
        BookWorkRequest.getStudentBookWorkList(1, mBookId, mHWId, mHWSubId, mClassId, null, WorkFilterEnum.all, new OnHttpServiceListener<StatisticsResultTotalBean>() {
            @Override
            public void result(StatisticsResultTotalBean bean) {
                dismissLoading(null);
                // A null bean, a missing analyze block or a total of 0 all show the empty state
                // with code 1.
                if (bean != null && bean.analyze != null && bean.analyze.total > 0) {
                    mAnalyzeBean = bean.analyze;
                    initViewpageData();
                    setEmptyDefault(0);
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
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // The labels use full-width parentheses, and their width counts toward the measurement
        // below.
        mTitleList.add("全部（" + mAnalyzeBean.total + "）");
        StudentWorkInfoFragment allWorkFragment = new StudentWorkInfoFragment();
        setFragmentData(allWorkFragment, WorkFilterEnum.all);
        mFragmentList.add(allWorkFragment);

        mTitleList.add("已交（" + mAnalyzeBean.finished + "）");
        StudentWorkInfoFragment finishedFragment = new StudentWorkInfoFragment();
        setFragmentData(finishedFragment, WorkFilterEnum.hasSubmit);
        mFragmentList.add(finishedFragment);

        mTitleList.add("未交（" + mAnalyzeBean.unFinished + "）");
        StudentWorkInfoFragment unfinishedFragment = new StudentWorkInfoFragment();
        setFragmentData(unfinishedFragment, WorkFilterEnum.notSubmit);
        mFragmentList.add(unfinishedFragment);

        initViewpage();


        String padding;
        // Both branches produce the same joined string; the stream version needs API 24 (N) or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            padding = mTitleList.stream().collect(Collectors.joining());
        } else {
            StringBuilder stringBuffer = new StringBuilder();
            for (String str : mTitleList) {
                stringBuffer.append(str);
            }
            padding = stringBuffer.toString();
        }

        //平分宽度
        Paint mPaint = new Paint();
        mPaint.setTextSize(DensityUtil.sp2px(this, 15f));
        float paddingMeasure = mPaint.measureText(padding);
        float widthScreen = DensityUtil.getScreenWidth(this);
        // Whatever screen width the titles leave over is handed to the tab layout to spread as
        // padding.
        getTabLayout().setTabPaddingEpual(widthScreen - paddingMeasure);
    }


    private void setFragmentData(BaseFragment baseFragment, WorkFilterEnum workFilterEnum) {
        // Each fragment gets the same four ids; only the filter differs between tabs.
        FragmentUtil.putSerializable(baseFragment,
                new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_HW_SUB_ID", "KEY_CLASS_ID", "KEY_WORK_FILTER"},
                new Serializable[]{mBookId, mHWId, mHWSubId, mClassId, workFilterEnum});
    }

    //跳转当前页面
    public static void skipToCurrent(Context context, String book_id, String hwId, String hwSubId, String classId) {
        // These keys are the ones onCreate reads.
        BQActivitySkipUtil.skip(context,
                new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_HW_SUB_ID", "KEY_CLASS_ID"},
                new Serializable[]{book_id, hwId, hwSubId, classId},
                StudentWorkInfoActivity.class);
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
}
