/*
 * Shows the goods of a second-level category as a row of tabs, with one list fragment per
 * third-level child. onCreate reads the parent and second-level ids from the intent, styles the
 * tab strip and requests the classification. The result sets mCatTwoBean, and initViewpageData
 * turns each child into a title and a fragment carrying the three ids. When the category has no
 * children but does have goods, a single untitled placeholder child stands in, so the same path
 * yields one tab with the strip hidden.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.function.revisiontwo.bean.SecondaryClassificationTotalBean;
import com.zaldatra.wskj.function.revisiontwo.fragment.GoodsCommonListFragment;
import com.zaldatra.wskj.function.revisiontwo.request.ShoppingRequest;
import com.zaldatra.wskj.function.revisiontwo.utils.ViewUtils;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsCommonTabActivity extends CCTabLayoutActivity {

    private String mCatId;      //分类下 父级id
    private String mCat2Id;     //二级分类id
    private SecondaryClassificationTotalBean.CatTwoBean mCatTwoBean;    //二级分类下三级 title

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);

        mCatId = getIntent().getStringExtra("cat_id");
        mCat2Id = getIntent().getStringExtra("cat2_id");

        // The tab strip is styled before the request, so it is ready when the pages arrive.
        ViewUtils.getFillSlidingTabLayout(this, getTabLayout());
        setTabLeft();
        setTabLineVisible(View.GONE);

        getData();
    }

    @Override
    public void getData() {
        showLoading();
        ShoppingRequest.getSecondaryClassification(1, mCatId, mCat2Id, null, new OnHttpServiceListener<SecondaryClassificationTotalBean>() {
            @Override
            public void result(SecondaryClassificationTotalBean secondaryClassificationTotalBean) {
                dismissLoading(null);

                // Children take priority: they are used whenever the list is non-empty, even if
                // goods are also returned.
                if (secondaryClassificationTotalBean != null && secondaryClassificationTotalBean.cats2 != null && secondaryClassificationTotalBean.cats2.child != null && secondaryClassificationTotalBean.cats2.child.size() > 0) {
                    setEmptyDefault(0);
                    mCatTwoBean = secondaryClassificationTotalBean.cats2;
                    initViewpageData();
                } else if (secondaryClassificationTotalBean != null && secondaryClassificationTotalBean.categoryGoods != null && secondaryClassificationTotalBean.categoryGoods.data != null && secondaryClassificationTotalBean.categoryGoods.data.size() > 0) {
                    //该条目下没有子条目，直接返回列表
                    setEmptyDefault(0);
                    // The placeholder child has null id and name, so its one fragment receives a
                    // null third-level id and an empty title.
                    mCatTwoBean = new SecondaryClassificationTotalBean.CatTwoBean();
                    mCatTwoBean.child = new ArrayList<>();
                    mCatTwoBean.child.add(new SecondaryClassificationTotalBean.CatTwoBean());
                    initViewpageData();
                } else {
                    // With neither children nor goods, the no-data state is shown and no tabs are
                    // built.
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // One title and one fragment per child, in the same order; a missing name becomes an empty
        // title.
        for (SecondaryClassificationTotalBean.CatTwoBean item : mCatTwoBean.child) {
            mTitleList.add(TextUtils.isEmpty(item.name) ? "" : item.name);
            mFragmentList.add(getGoodsCommonListFragment(item));
        }

        initViewpage();
        // The tab strip shows only with two or more tabs; a single tab, including the placeholder
        // case, hides it.
        if (mTitleList.size() > 1) {
            setTabVisible(View.VISIBLE);
        } else {
            setTabVisible(View.GONE);
        }
    }

    //横向 Fragment
    private GoodsCommonListFragment getGoodsCommonListFragment(SecondaryClassificationTotalBean.CatTwoBean item) {
        GoodsCommonListFragment fragment = new GoodsCommonListFragment();
        // Each fragment gets the shared parent and second-level ids plus its own child id.
        FragmentUtil.putSerializable(fragment, new String[]{"cat_id", "cat2_id", "cat3_id"}, new Serializable[]{mCatId, mCat2Id, item.id});
        return fragment;
    }

    public static void skipToCurrent(Context context, String title, String catId, String cat2Id) {
        // These keys match the ones onCreate reads.
        BQActivitySkipUtil.skip(context, new String[]{"title", "cat_id", "cat2_id"}, new Serializable[]{title, catId, cat2Id}, GoodsCommonTabActivity.class);
    }

}
