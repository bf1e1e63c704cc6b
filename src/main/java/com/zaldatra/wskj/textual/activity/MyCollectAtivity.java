/*
 * Shows the user's collections as two fixed tabs, courses and questions, both scoped to the kind
 * and course saved in TextualConfig. refreshData rebuilds both tabs, so a change to the course in
 * TextualConfig takes effect on the next refresh. The course name from TextualConfig is shown in
 * the title bar unless the launcher turns it off.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.textual.fragment.MyCourseCollectFragment;
import com.zaldatra.wskj.textual.fragment.MyExamCollectFragment;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyCollectAtivity extends BaseExamTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("我的收藏");
        setTitleLineVisible(View.VISIBLE);
        setRightSubjectText(TextualConfig.getCourseName());
        boolean isChooseCourse = getIntent().getBooleanExtra("question_bank_show_choose_course", true);
        // The subject text is hidden only when the launcher passes false; the default is visible.
        setRightSubjectVisible(isChooseCourse ? View.VISIBLE : View.GONE);
        initViewpageData();
    }


    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
    }

    @Override
    public void initViewpageData() {
        // The ids are read once per rebuild and passed into both fragments.
        String kindId = TextualConfig.getKindId();
        String courseId = TextualConfig.getCourseId();

        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("课程");
        mFragmentList.add(new MyCourseCollectFragment(kindId, courseId));

        mTitleList.add("试题");
        mFragmentList.add(new MyExamCollectFragment(kindId, courseId));

        initViewpage();

        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 14));
        // Measures both tab labels together at 14sp, and the rest of the screen width becomes tab
        // padding. For example, on a 1080 px screen with text measuring 120 px, the padding is 960
        // px.
        float tabWidth = paint.measureText("课程试题");
        float padding = ScreenUtils.getWidth(this) - tabWidth;
        setTabPaddingEpual(padding);
    }

    /**
     * 跳转到我的收藏
     *
     * @param context
     */
    public static void skipToCurrent(Context context) {
        // The one-argument form keeps the subject text visible.
        skipToCurrent(context, true);
    }

    /**
     * 跳转到我的收藏
     *
     * @param context
     */
    public static void skipToCurrent(Context context, boolean isShowSubj) {
        BQActivitySkipUtil.skip(context, "question_bank_show_choose_course", isShowSubj, MyCollectAtivity.class);
    }

    @Override
    public void refreshData() {
        initViewpageData();
    }

}
