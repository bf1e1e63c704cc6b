/*
 * Shows one tab per entry of a category passed in the intent, each tab backed by a
 * SecretTopicsFragment. onCreate reads the model id, title and category, then builds the tabs
 * straight away. skipToCurrent writes the same three keys, so the key names in both places must
 * stay in step.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.textual.fragment.SecretTopicsFragment;

import java.io.Serializable;
import java.util.ArrayList;

public class SecretTopicsActivity extends CCTabLayoutActivity {

    private BookCatChildBean.CatTwoBean mKindBean;

    private int mModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 349 when the caller supplied no model id.
        mModelId = getIntent().getIntExtra("model_id", 349);
        // Yields null when the "kind" extra is absent, which initViewpageData turns into the empty
        // state.
        mKindBean = (BookCatChildBean.CatTwoBean) getIntent().getSerializableExtra("kind");

        setTitle(getIntent().getStringExtra("title"));

        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.VISIBLE);

        // Runs after the fields above are filled, because the tabs are built from mKindBean and
        // mModelId.
        initViewpageData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * Starts this screen with the model id, title and category stored under the keys that onCreate
     * reads.
     */
    public static void skipToCurrent(Context context, int modelId, String title,
                                     BookCatChildBean.CatTwoBean kindBean) {
        BQActivitySkipUtil.skip(context,
                new String[]{"model_id", "title", "kind"},
                new Serializable[]{modelId, title, kindBean},
                SecretTopicsActivity.class);
    }

    /**
     * Left empty because every tab is built from intent data, with no request of its own.
     */
    @Override
    public void getData() {
    }

    @Override
    public void initViewpageData() {
        // Fresh lists on each call keep repeated calls from adding duplicate tabs.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // A null category, a null list or an empty list shows empty state 1 and returns before
        // initViewpage, so no pager is set up.
        if (mKindBean == null || mKindBean.getList() == null || mKindBean.getList().size() < 1) {
            setEmptyDefault(1);
            return;
        }
        setEmptyDefault(0);
        // Titles and fragments are added in the same order, so tab i shows entry i; a list of 3
        // entries gives 3 titles and 3 fragments.
        for (BookCatDetailBean bookCatDetailBean : mKindBean.getList()) {
            mTitleList.add(bookCatDetailBean.course_name);
            mFragmentList.add(new SecretTopicsFragment(mModelId,
                    bookCatDetailBean.kind_id, bookCatDetailBean.course_id));
        }
        initViewpage();
    }
}
