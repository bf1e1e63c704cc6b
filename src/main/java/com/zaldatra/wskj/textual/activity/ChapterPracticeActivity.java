/*
 * Tabbed chapter practice screen: each BookCatDetailBean in the "kind" extra becomes a tab titled
 * by its course name and backed by a ChapterPracticeFragment for that kind and course. The tabs
 * are built once in onCreate from intent data, so getData has nothing to fetch. With no kind or an
 * empty list, empty state 1 is shown and no pager is set up.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.textual.fragment.ChapterPracticeFragment;

import java.io.Serializable;
import java.util.ArrayList;

public class ChapterPracticeActivity extends CCTabLayoutActivity {

    private int mModelId;
    private BookCatChildBean.CatTwoBean mKindBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "model_id" extra 344 is used; the id is passed to every fragment.
        mModelId = getIntent().getIntExtra("model_id", 344);
        mKindBean = (BookCatChildBean.CatTwoBean) getIntent().getSerializableExtra("kind");
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.VISIBLE);
        initViewpageData();
    }

    @Override
    public void getData() {
    }

    @Override
    public void initViewpageData() {
        // The lists are recreated, so a repeated call starts from empty instead of appending.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        if(mKindBean != null && mKindBean.getList() != null && mKindBean.getList().size() >= 1){
            setEmptyDefault(0);
            for(BookCatDetailBean bookBean : mKindBean.getList()){
                mTitleList.add(bookBean.course_name);
                mFragmentList.add(new ChapterPracticeFragment(mModelId, null, null, bookBean.kind_id, bookBean.course_id, null, null));
            }
            initViewpage();
        }else {
            setEmptyDefault(1);
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    public static void skipToCurremt(Context context, int modelId, String title, BookCatChildBean.CatTwoBean bean){
        BQActivitySkipUtil.skip(context, new String[]{"model_id", "title", "kind"}, new Serializable[]{modelId, title, bean}, ChapterPracticeActivity.class);
    }
}
