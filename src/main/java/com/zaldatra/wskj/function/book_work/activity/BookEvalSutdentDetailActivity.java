/*
 * Shows one student's tasks in a class homework as two tabs, not done and done. Each tab is a
 * BookEvalStudentDetailFragment with the same ids and a different FinishEnum. onCreate reads the
 * ids and calls getData, which fetches the student's info for the title and the two counts;
 * initViewpageData then rebuilds the tabs with those counts in their labels. A RESULT_OK that
 * comes back under REQUEST_CODE_UPDATE runs getData again, so the title, counts and fragments are
 * all rebuilt.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.bean.StudentTotalBean;
import com.zaldatra.wskj.function.book_work.enun.FinishEnum;
import com.zaldatra.wskj.function.book_work.fragment.BookEvalStudentDetailFragment;
import com.zaldatra.wskj.function.book_work.request.BookEvalRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

public class BookEvalSutdentDetailActivity extends CCTabLayoutActivity {
    /**
     * Request code a caller can use when opening a screen from here; only this code together with
     * RESULT_OK triggers a reload.
     */
    public static final int REQUEST_CODE_UPDATE = 1;
    private String mBookId;
    private String mHwId;
    private String mClassId;
    private String mStudentUserId;
    private String mDoneNum;
    private String mNotDoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setTitleLineVisible(View.VISIBLE);
        getTabLayout().setTextsize(15);
        setTabLineVisible(View.INVISIBLE);

        Intent intent = getIntent();
        mBookId = intent.getStringExtra("KEY_BOOK_ID");
        mHwId = intent.getStringExtra("KEY_HW_ID");
        mClassId = intent.getStringExtra("KEY_CLASS_ID");
        mStudentUserId = intent.getStringExtra("KEY_STUDENT_USER_ID");
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        /**
         * 主要需要完成数和未完成数，以及学生信息
         */
        BookEvalRequest.getClassStudentAllEval(1, mBookId, mHwId, mClassId, mStudentUserId, null, null,
                new OnHttpServiceListener<StudentTotalBean>() {
                    @Override
                    public void result(StudentTotalBean bean) {
                        dismissLoading(null);
                        if (bean != null) {

                            // Only the student info in the response is read. A null info leaves
                            // the title unchanged and sets both counts to 0.
                            if (bean.info != null) {
                                setTitle(bean.info.name + "(" + bean.info.studentcode + ")");

                                mDoneNum = bean.info.done;
                                mNotDoneNum = bean.info.notdone;


                            } else {
                                mDoneNum = "0";
                                mNotDoneNum = "0";
                            }

                            // The tabs are built only after the counts are known, because the
                            // counts appear in the tab titles.
                            initViewpageData();

                        } else {
                            setEmptyDefault(1);
                        }
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading(error);
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String error) {
                        dismissLoading(error);
                        setEmptyDefault(2);
                    }
                });
    }

    @Override
    public void initViewpageData() {
        // New lists are made on each call, so a reload replaces the tabs instead of appending to
        // them.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();


        // The not-done tab comes first; with a fetched count of 3 its label reads 未完成(3).
        mTitleList.add("未完成" + "(" + mNotDoneNum + ")");
        BookEvalStudentDetailFragment fragment = new BookEvalStudentDetailFragment();
        setFragmentBundle(fragment, FinishEnum.notDone);
        mFragmentList.add(fragment);

        mTitleList.add("已完成" + "(" + mDoneNum + ")");
        BookEvalStudentDetailFragment fragment1 = new BookEvalStudentDetailFragment();
        setFragmentBundle(fragment1, FinishEnum.done);
        mFragmentList.add(fragment1);

        initViewpage();//生成viewpager

        // Measures all tab titles joined together at 15sp, the same size set on the tab layout in
        // onCreate, and gives the leftover screen width to the tab padding. For a 1080 px screen
        // and 300 px of text, 780 is passed.
        String join = String.join("", mTitleList);
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 15));
        float measureText = paint.measureText(join);

        getTabLayout().setTabPaddingEpual(DensityUtil.getScreenWidth(this) - measureText);

    }

    /**
     * Every tab fragment gets the same four ids, plus its FinishEnum under KEY_FINISH_ENUN.
     */
    private void setFragmentBundle(BaseFragment fragment, FinishEnum finishEnum) {
        FragmentUtil.putSerializable(fragment, new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_CLASS_ID", "KEY_STUDENT_USER_ID", "KEY_FINISH_ENUN"},
                new Serializable[]{mBookId, mHwId, mClassId, mStudentUserId, finishEnum});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            getData();
        }
    }

    /**
     * Plain start from a Context, with no result expected.
     */
    public static void skipToCurrent(Context context, String bookId, String hwId, String classId, String studentUserId) {
        BQActivitySkipUtil.skip(context, new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_CLASS_ID", "KEY_STUDENT_USER_ID"},
                new Serializable[]{bookId, hwId, classId, studentUserId}, BookEvalSutdentDetailActivity.class);
    }


    /**
     * Starts this screen from a fragment that expects a result under requestCode; the extras keys
     * match the ones read in onCreate.
     */
    public static void skipToCurrent(BaseFragment fragment, int requestCode, String bookId, String hwId, String classId, String studentUserId) {
        fragment.skipForResult(new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_CLASS_ID", "KEY_STUDENT_USER_ID"},
                new Serializable[]{bookId, hwId, classId, studentUserId}, BookEvalSutdentDetailActivity.class, false, requestCode);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

}
