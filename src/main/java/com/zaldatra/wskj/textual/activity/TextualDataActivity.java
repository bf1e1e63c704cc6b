/*
 * Shows data tabs built from values already at hand, with no request of its own. From the home
 * page it makes one VEMyDataFragment per entry in the kind's list; from elsewhere it makes a
 * single tab for the course stored in TextualConfig. refreshData repeats the same build.
 * skipToCurrent opens the screen only for a logged-in user.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.vocational_education.fragment.VEMyDataFragment;

import java.io.Serializable;
import java.util.ArrayList;

//资料
public class TextualDataActivity extends BaseExamTabActivity {
    private String mTitle;
    private int mIsfree;
    /**
     * Kind passed in the intent; on the home page path its list supplies one tab per book entry.
     */
    private BookCatChildBean.CatTwoBean mKindBean;
    private BaseExamTabActivity.FROM mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKindBean = (BookCatChildBean.CatTwoBean) getIntent().getSerializableExtra("kind");
        mTitle = getIntent().getStringExtra("title");
        mFrom = (BaseExamTabActivity.FROM) getIntent().getSerializableExtra("from");
        // Defaults to 0 when the launcher gives no value, and is passed unchanged to every data
        // fragment.
        mIsfree = getIntent().getIntExtra("isfree", 0);
        setTitle(mTitle);
        setTopSHow(mFrom);
        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.VISIBLE);
        initViewpageData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void refreshData() {
        initViewpageData();
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // A home page launch with a null kind or an empty list shows empty state 1 and builds no
        // pager. A kind with two entries yields two tabs, titled by their course names.
        if (mFrom == FROM.homepage) {
            if (mKindBean != null && mKindBean.getList() != null && mKindBean.getList().size() >= 1) {
                setEmptyDefault(0);
                for (BookCatDetailBean book : mKindBean.getList()) {
                    mTitleList.add(book.getCourseName());
                    // course_id is converted with DataConversionUtil.parseInteger before being
                    // passed; the constant 6 and mFrom reach each fragment unchanged.
                    mFragmentList.add(new VEMyDataFragment().setData(mIsfree, book.class_id, book.kind_id, DataConversionUtil.parseInteger(book.course_id), 6, mFrom));
                }
                initViewpage();
            } else {
                setEmptyDefault(1);
            }
        } else {
            mTitleList.add(TextualConfig.getCourseName());
            mFragmentList.add(new VEMyDataFragment().setData(mIsfree, TextualConfig.getClassId(), TextualConfig.getKindId(), DataConversionUtil.parseInteger(TextualConfig.getCourseId()), 6, mFrom));
            initViewpage();
        }
    }

    /**
     * Does nothing; the tab data comes from the intent or TextualConfig, so no request is made.
     */
    @Override
    public void getData() {

    }

    public static void skipToCurrent(Context context, String title, BookCatChildBean.CatTwoBean kindBean, int isfree, FROM mFrom) {
        skipToCurrent(context, null, null, -1, title, kindBean, isfree, mFrom);
    }

    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity, int requestCode, String title, BookCatChildBean.CatTwoBean kindBean, int isfree, FROM mFrom) {
        // Returns without starting anything when HomeLoginUtils reports no login.
        if (!HomeLoginUtils.isLogin(context)) return;
        String keys[] = new String[]{"title", "kind", "isfree", "from"};
        Serializable values[] = new Serializable[]{title, kindBean, isfree, mFrom};
        // A plain start happens when requestCode is below -1 or when neither a fragment nor an
        // activity is given. Otherwise skipForResult runs on the fragment, or on the activity when
        // the fragment is null.
        if (requestCode < -1 || (fragment == null && activity == null)) {
            BQActivitySkipUtil.skip(context, keys, values, TextualDataActivity.class);
        } else {
            if (fragment != null) {
                fragment.skipForResult(keys, values, TextualDataActivity.class, false, requestCode);
            } else {
                activity.skipForResult(keys, values, TextualDataActivity.class, requestCode);
            }
        }
    }

}
