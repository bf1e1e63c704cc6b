/*
 * Shows one tab per entry of a category passed in the intent, each tab backed by a
 * SpecialPracticeFragment. onCreate reads the title and category and builds the tabs at once, with
 * no network call. skipToCurrent writes the "title" and "kind" keys that onCreate reads back.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.textual.fragment.SpecialPracticeFragment;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialPracticeActivity extends CCTabLayoutActivity {

    private BookCatChildBean.CatTwoBean mKindBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // Yields null when the "kind" extra is absent, which leads to the empty state below.
        mKindBean = (BookCatChildBean.CatTwoBean) getIntent().getSerializableExtra("kind");

        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.VISIBLE);

        initViewpageData();
    }

    @Override
    public void getData() {
    }

    public static void skipToCurrent(Context context, String title,
                                     BookCatChildBean.CatTwoBean kindBean) {
        BQActivitySkipUtil.skip(context,
                new String[]{"title", "kind"}, new Serializable[]{title, kindBean},
                SpecialPracticeActivity.class);
    }

    @Override
    public void initViewpageData() {
        // Recreated on each call so that calling again does not duplicate tabs.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // A missing or empty entry list shows empty state 1 and skips initViewpage.
        if (mKindBean == null || mKindBean.getList() == null || mKindBean.getList().size() < 1) {
            setEmptyDefault(1);
            return;
        }
        setEmptyDefault(0);
        for (BookCatDetailBean bookCatDetailBean : mKindBean.getList()) {
            mTitleList.add(bookCatDetailBean.course_name);
            // Each fragment receives only the entry's kind_id and course_id; every other argument
            // is 0 or null.
            mFragmentList.add(new SpecialPracticeFragment(0, null, null,
                    bookCatDetailBean.kind_id, bookCatDetailBean.course_id, null, null));
        }
        initViewpage();
    }
}
