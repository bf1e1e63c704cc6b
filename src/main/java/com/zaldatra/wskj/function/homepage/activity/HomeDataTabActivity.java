/*
 * Shows the child categories of one category as tabs, each backed by a HomeDataTabFragment given
 * that child's id. getData fetches page 1 of the file list and finds the group whose id equals
 * mGroupId. Within that group it finds the child whose id equals mCategoryId and uses that child's
 * own children as the tabs. The page-change listener records the selected tab, so a rebuild such
 * as the reload after a login result reopens the same position while it still exists.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeFileTotalBean;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.function.homepage.fragment.HomeDataTabFragment;
import com.zaldatra.wskj.function.homepage.request.FileRequest;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeDataTabActivity extends CCTabLayoutActivity {
    private int mGroupId;
    private int mCategoryId;
    /**
     * Selected tab index, kept current by the listener set in onCreate. It is 0 until the user
     * switches.
     */
    private int mCurrentPos;
    /**
     * Tab source chosen in getData's result. initViewpageData reads it, so it must be set first.
     */
    private List<HomeMoreTypeBean> mTabList;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        mGroupId = getIntent().getIntExtra("group_id", 0);
        mCategoryId = getIntent().getIntExtra("category_id", 0);
        setTitleLineVisible(View.VISIBLE);

        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selection is tracked, and initViewpageData reuses the value after the next
                // reload.
                mCurrentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        // Always page 1, because only the category tree of the response is used here, not its file
        // list.
        FileRequest.getFileList(1, mCategoryId, new OnHttpServiceListener<HomeFileTotalBean>() {
            @Override
            public void result(HomeFileTotalBean allBean) {
                dismissLoading(null);
                if (allBean.category == null || allBean.category.size() <= 0) {
                    setEmptyDefault(1);
                    return;
                }

                setEmptyDefault(0);
                // Example: mGroupId 2 and mCategoryId 9 select group 2, then its child 9, and that
                // child's children become the tabs.
                for (HomeMoreTypeBean homeMoreTypeBeans : allBean.category) {
                    if (mGroupId == homeMoreTypeBeans.id) {
                        for (HomeMoreTypeBean homeMoreTypeBean : homeMoreTypeBeans.child) {
                            if (mCategoryId == homeMoreTypeBean.id) {
                                mTabList = homeMoreTypeBean.child;
                                initViewpageData();
                                return;
                            }
                        }
                        // The empty state is shown when the group has no child matching mCategoryId.
                        break;
                    }
                }
                // Also reached when no group id equals mGroupId.
                setEmptyDefault(1);
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });

    }

    @Override
    public void initViewpageData() {
        // A matched category without children also ends in the empty state.
        if(mTabList == null || mTabList.size() < 1) {
            //无分组情况
            setEmptyDefault(1);
            return;
        }
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        for (HomeMoreTypeBean tabBean : mTabList) {
            mTitleList.add(tabBean.name);
            HomeDataTabFragment homeDataTabFragment = new HomeDataTabFragment();
            FragmentUtil.putInt(homeDataTabFragment, "category_id", tabBean.id);
            mFragmentList.add(homeDataTabFragment);
        }

        initViewpage();
        // The bounds check covers a rebuild with fewer tabs than before. For example, a saved
        // position of 3 after the list shrinks to two tabs leaves the pager on its default.
        if (mCurrentPos >= 0 && mCurrentPos < mFragmentList.size()) {
            setCurrentItem(mCurrentPos);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 reloads only when HomeLoginUtils.isLoginNoSkip() returns true.
        if (requestCode == 100) {
            if (HomeLoginUtils.isLoginNoSkip()) {
                getData();
            }
        }
    }

    /**
     * The ints are boxed into Serializable extras, which onCreate reads back with getIntExtra
     * defaulting to 0.
     */
    public static void skipToCurrent(Context context, String title, int groupId, int categoryID) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "group_id", "category_id"},
                new Serializable[]{title, groupId, categoryID}, HomeDataTabActivity.class);
    }
}
