/*
 * Lists a book's homework, or its evaluations when the work type is eval, in two tabs: not done
 * and done. Entry comes either through a "url" extra, parsed into book_id and hw_id, or through
 * separate extras written by skipToCurrent. The tabs are built in onCreate; initViewpageData(int)
 * rebuilds them with a chosen tab selected. All the skipToCurrent overloads lead to the last one,
 * which starts the screen either normally or for a result.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.enun.WorkFilterEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.fragment.StudentWorkListFragment;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * <p>Description: 学生作业列表 </p>
 */
public class StudentWorkListActivity extends CCTabLayoutActivity {
    private String mBookId;
    private String mBookName;
    private String mHWId;

    /**
     * Index of the tab selected at the end of initViewpageData: 0 is not done, 1 is done.
     */
    private int mCuurentPos;
    private TextView mTvBookTitle;
    /**
     * Keeps this default only on the url path; on the extras path a missing extra makes it null,
     * which gives the work title.
     */
    private WorkTypeEnum mWorkTypeEnum = WorkTypeEnum.work;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLineVisible(View.VISIBLE);
        // tvBookTitle comes from the layout returned by getLayoutId.
        mTvBookTitle = findViewById(R.id.tvBookTitle);

        String url = getIntent().getStringExtra("url");

        if (!TextUtils.isEmpty(url)) {
            // Keys missing from the parsed url leave the ids null.
            Map<String, String> map = DataConversionUtil.getStringList(url);
            mBookId = map.get("book_id");
            mHWId = map.get("hw_id");

            // The url path always opens the first tab and sets no book name, so the title row is
            // hidden.
            mCuurentPos = 0;
        } else {
            mBookId = getIntent().getStringExtra("book_id");
            mHWId = getIntent().getStringExtra("hw_id");
            mCuurentPos = getIntent().getIntExtra("pos", 0);
            mBookName = getIntent().getStringExtra("book_name");
            mWorkTypeEnum = (WorkTypeEnum) getIntent().getSerializableExtra("KEY_WORK_TYPE_ENUM");
        }

        if (mWorkTypeEnum == WorkTypeEnum.eval) {
            setTitle("评价列表");
        } else {
            setTitle("作业列表");
        }

        if (TextUtils.isEmpty(mBookName)) {
            mTvBookTitle.setVisibility(View.GONE);
        } else {
            mTvBookTitle.setText("书名：" + mBookName);
            mTvBookTitle.setVisibility(View.VISIBLE);
        }

        initViewpageData();
    }


    /**
     * Left empty: this screen makes no request of its own.
     */
    @Override
    public void getData() {

    }

    /**
     * Rebuilds every tab and fragment, not just the selection.
     */
    public void initViewpageData(int current) {
        mCuurentPos = current;
        initViewpageData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_exercise_list;
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // The order of the tabs defines the meaning of pos: 0 is not done, 1 is done.
        mTitleList.add("未做");
        StudentWorkListFragment workNotFragment = new StudentWorkListFragment();
        setFragmentData(workNotFragment, WorkFilterEnum.notSubmit);
        mFragmentList.add(workNotFragment);

        mTitleList.add("已做");
        StudentWorkListFragment workHaveFragment = new StudentWorkListFragment();
        setFragmentData(workHaveFragment, WorkFilterEnum.hasSubmit);
        mFragmentList.add(workHaveFragment);
        // The fragment and title lists must be filled before initViewpage runs.
        initViewpage();

        //平分宽度
        Paint mPaint = new Paint();
        mPaint.setTextSize(DensityUtil.sp2px(this, 14f));
        StringBuffer stringBuffer = new StringBuffer();
        for (String str : mTitleList) {
            stringBuffer.append(str);
        }

        float padding = mPaint.measureText(stringBuffer.toString());
        float width = ScreenUtils.getWidth(this);
        // Splits the screen width left over after the 14sp titles into tab padding.
        setTabPaddingEpual(width - padding);

        // The tab is selected after initViewpage, once the pager has its fragments.
        setCurrentItem(mCuurentPos);
    }

    private void setFragmentData(BaseFragment baseFragment, WorkFilterEnum workFilterEnum) {
        // Each fragment gets the same book, name, homework id and work type; only the filter
        // differs.
        FragmentUtil.putSerializable(baseFragment,
                new String[]{"KEY_BOOK_ID", "book_name", "KEY_HW_ID", "KEY_WORK_FILTER", "KEY_WORK_TYPE_ENUM"},
                new Serializable[]{mBookId, mBookName, mHWId, workFilterEnum, mWorkTypeEnum});
    }

    public static void skipToCurrent(Context context, BaseActivity baseActivity, BaseFragment baseFragment, int requestCode, String book_id, String hw_id, WorkTypeEnum workTypeEnum) {
        // Opens the first tab, not done.
        skipToCurrent(context, baseActivity, baseFragment, requestCode, book_id, hw_id, 0, workTypeEnum);
    }

    //跳转当前页面
    public static void skipToCurrent(Context context, BaseActivity baseActivity, BaseFragment baseFragment, int requestCode, String book_id, String hw_id, int pos, WorkTypeEnum workTypeEnum) {
        // No book name is passed, so the title row will be hidden.
        skipToCurrent(context, baseActivity, baseFragment, requestCode, book_id, null, hw_id, pos, workTypeEnum);
    }

    //跳转当前页面
    public static void skipToCurrent(Context context, BaseActivity baseActivity, BaseFragment baseFragment, int requestCode, String book_id, String book_name, String hw_id, int pos, WorkTypeEnum workTypeEnum) {
        String[] keys = {"book_id", "book_name", "hw_id", "pos", "KEY_WORK_TYPE_ENUM"};
        Serializable[] values = {book_id, book_name, hw_id, pos, workTypeEnum};
        // A negative requestCode, or neither an activity nor a fragment, starts the screen
        // normally; a null context then does nothing at all.
        if (requestCode < 0 || (baseActivity == null && baseFragment == null)) {
            if (context != null) {
                BQActivitySkipUtil.skip(context, keys, values, StudentWorkListActivity.class);
            }
        } else {
            // When both are given, the activity is used; the fragment path passes false as an
            // extra flag.
            if (baseActivity != null) {
                baseActivity.skipForResult(keys, values, StudentWorkListActivity.class, requestCode);
            } else {
                baseFragment.skipForResult(keys, values, StudentWorkListActivity.class, false, requestCode);
            }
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
}
