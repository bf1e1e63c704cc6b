/*
 * Shows a class's scores in two tabs: by student and by work (or by evaluation). onCreate reads
 * the book, set and class ids and the work type from the intent, then builds the tabs through
 * initViewpageData. Both fragments receive the same four extras under the same keys. After the
 * pager is set up, the tab padding is derived from the measured width of the tab text. This
 * activity loads no data itself.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.fragment.ClassScoreStudentFragment;
import com.zaldatra.wskj.function.book_work.fragment.ClassScoreWorkFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ClassScoreActivity
 */
public class ClassScoreActivity extends CCTabLayoutActivity {

    //图书id
    private String mBookId;
    //作业集id
    private String mHwId;
    //班级id
    private String mClassId;
    //作业类型 作业 评价
    private WorkTypeEnum mWorkTypeEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("班级成绩");
        setTitleLineVisible(View.VISIBLE);

        Intent intent = getIntent();
        mBookId = intent.getStringExtra("KEY_BOOK_ID");
        mHwId = intent.getStringExtra("KEY_HW_ID");
        mClassId = intent.getStringExtra("KEY_CLASS_ID");
        mWorkTypeEnum = (WorkTypeEnum) intent.getSerializableExtra("KEY_WORK_TYPE_ENUM");

        // The 15 set here matches the 15sp used below to measure the tab text, so the padding
        // calculation fits the drawn labels.
        getTabLayout().setTextsize(15);
        setTabLineVisible(View.INVISIBLE);
        // This runs after the fields are filled, because the fragments' arguments are built from
        // them.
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
        mTitleList = new ArrayList<>();
        // Both lists are rebuilt on each call and must hold one title per fragment, in the same
        // order, before initViewpage().
        mFragmentList = new ArrayList<>();

        String[] keys = new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_CLASS_ID", "KEY_WORK_TYPE_ENUM"};
        Serializable[] values = new Serializable[]{mBookId, mHwId, mClassId, mWorkTypeEnum};

        //学生
        mTitleList.add("学生");
        ClassScoreStudentFragment classWorkFragment = new ClassScoreStudentFragment();
        FragmentUtil.putSerializable(classWorkFragment, keys, values);
        mFragmentList.add(classWorkFragment);
        //作业 / 评价
        if (mWorkTypeEnum == WorkTypeEnum.eval) {
            mTitleList.add("评价");
        } else {
            mTitleList.add("作业");
        }
        ClassScoreWorkFragment classEvalFragment = new ClassScoreWorkFragment();
        FragmentUtil.putSerializable(classEvalFragment, keys, values);
        mFragmentList.add(classEvalFragment);

        initViewpage();

        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 15));
        String text = "学生作业";
        // The string "学生作业" stands for both two-character tab labels side by side, measured at the
        // tabs' 15sp size.
        float textWidth = paint.measureText(text);
        //边距
        float padding = DensityUtil.getScreenWidth(this) - textWidth;
        getTabLayout().setTabPaddingEpual(padding);
    }

    /**
     * 跳转
     *
     * @param context
     * @param bookId
     * @param hwId
     * @param classId
     */
    public static void skipToCurrent(Context context, String bookId, String hwId, String
            classId, WorkTypeEnum workTypeEnum) {
        // The keys must match the ones read in onCreate.
        BQActivitySkipUtil.skip(context, new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_CLASS_ID",
                        "KEY_WORK_TYPE_ENUM"},
                new Serializable[]{bookId, hwId, classId, workTypeEnum},
                ClassScoreActivity.class);
    }
}
