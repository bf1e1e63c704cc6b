/*
 * Builds a five-tab pager of teacher services. Four tabs reuse PublishingCooperationFragment, each
 * with a different numeric type_id, and the fifth is a CollectBookFragment. Titles and fragments
 * are added in matching order and then handed to the base class through initViewpage, so tab i
 * shows fragment i.
 */
package com.zaldatra.wskj.commodity.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.commodity.fragment.CollectBookFragment;
import com.zaldatra.wskj.commodity.fragment.PublishingCooperationFragment;
import com.zaldatra.wskj.util.FragmentUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 教师服务
 */
public class TeacherServeActivity extends CCTabLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("教师服务");
        setTitleLineVisible(View.VISIBLE);
        setTabLineVisible(View.GONE);
        initViewpageData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void initViewpageData() {
        // Fresh lists replace any earlier ones in the base-class fields on each call.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        //添加标题
        mTitleList.add("样书申请");
        mTitleList.add("申请在线平台");
        mTitleList.add("出版合作");
        mTitleList.add("教材反馈");
        mTitleList.add("征集书稿");

        // Order must match the titles above. Each number is passed through unchanged as the
        // fragment's type_id.
        mFragmentList.add(getPublishingCooperationFragment(270));
        mFragmentList.add(getPublishingCooperationFragment(386));
        mFragmentList.add(getPublishingCooperationFragment(271));
        mFragmentList.add(getPublishingCooperationFragment(272));
        mFragmentList.add(new CollectBookFragment());

        // Must run after both lists are complete, since it builds the pager from them.
        initViewpage();
    }

    /**
     * Nothing to fetch here; each tab's fragment is left to load its own content.
     */
    @Override
    public void getData() {
        //没有操作
    }

    private PublishingCooperationFragment getPublishingCooperationFragment(int typeId) {
        PublishingCooperationFragment fragment = new PublishingCooperationFragment();
        // typeId is autoboxed to an Integer and handed to FragmentUtil under the key "type_id".
        FragmentUtil.putSerializable(fragment, new String[]{"type_id"}, new Serializable[]{typeId});
        return fragment;
    }
}
