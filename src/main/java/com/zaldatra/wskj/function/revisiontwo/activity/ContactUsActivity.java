/*
 * Shows a fixed set of seven tabs for cooperation requests and contact details under a title
 * passed by the caller. skipToCurrent writes the title, the starting tab and an optional book as
 * JSON into the intent; onCreate reads them and builds the tabs. The book JSON is forwarded to
 * every tab that uses PublishingCooperationFragment. Touches outside a focused selectable text
 * view clear its focus.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.fragment.PublishingCooperationFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.CallForSubmissionsFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.ContactUsFragment;
import com.zaldatra.wskj.function.revisiontwo.fragment.DealerListFragment;
import com.zaldatra.wskj.util.FragmentUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactUsActivity extends CCTabLayoutActivity {

    /**
     * Requested starting tab from "tab_pos", default 0.
     */
    private int mCurrentPos;
    /**
     * JSON of the book passed to skipToCurrent, or null when none was given.
     */
    private String mBookJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        mCurrentPos = getIntent().getIntExtra("tab_pos", 0);
        mBookJson = getIntent().getStringExtra("book_info");

        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.VISIBLE);

        initViewpageData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * Left empty because the tabs are fixed and need no loading here.
     */
    @Override
    public void getData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, a touch outside the focused selectable TextView's on-screen rectangle
        // clears its focus. The event still goes on to super either way.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof TextView) {
                if (((TextView) v).isTextSelectable()) {
                    Rect r = new Rect();
                    v.getGlobalVisibleRect(r);
                    if (!r.contains((int) event.getRawX(), (int) event.getRawY())) {
                        v.clearFocus();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("合作推广");
        mFragmentList.add(new DealerListFragment());//代理商列表

        mTitleList.add("申请样书");
        mFragmentList.add(getPublishingCooperationFragment(270));

        mTitleList.add("出版合作");
        mFragmentList.add(getPublishingCooperationFragment(271));

        mTitleList.add("征集书稿");
        mFragmentList.add(new CallForSubmissionsFragment());//征集书稿

        mTitleList.add("教材反馈");
        mFragmentList.add(getPublishingCooperationFragment(272));

        mTitleList.add("教研合作");
        mFragmentList.add(getPublishingCooperationFragment(384));

        mTitleList.add("联系我们");
        mFragmentList.add(new ContactUsFragment());

        initViewpage();
        // Position 0 is already shown, so it is skipped, and out-of-range values are ignored. For
        // example, tab_pos 9 with seven tabs stays on the first tab.
        if (mCurrentPos > 0 && mCurrentPos < mFragmentList.size()) {
            setCurrentItem(mCurrentPos);
        }

    }

    /**
     * The type value distinguishes the four tabs that share this fragment class. The book JSON
     * goes along under "book_info", possibly null.
     */
    private PublishingCooperationFragment getPublishingCooperationFragment(int type) {
        PublishingCooperationFragment fragment = new PublishingCooperationFragment();
        FragmentUtil.putSerializable(fragment, new String[]{"type_id", "book_info"}, new Serializable[]{type, mBookJson});
        return fragment;
    }

    public static void skipToCurrent(Context context, String title) {
        // Opens on the first tab with no book attached.
        skipToCurrent(context, title, 0,null);
    }
    public static void skipToCurrent(Context context, String title, int tab_pos, BooksListBean.BookBean bean) {
        String json = null;
        // The bean is converted to JSON so it travels as a String extra.
        if (bean != null) {
            json = new Gson().toJson(bean);
        }
        BQActivitySkipUtil.skip(context, new String[]{"title", "tab_pos", "book_info"}, new Serializable[]{title, tab_pos, json}, ContactUsActivity.class);
    }

}
