/*
 * Lists the goods of one category chain, named by three ids from the arguments, loading page by
 * page. getData asks for the base class's current page; page 1 or lower replaces the adapter
 * contents, later pages append, and the next page number is taken from the server's current_page.
 * An 8 dp strip sits above the list as a separator.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.revisiontwo.adapter.GoodsCommonAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.SecondaryClassificationTotalBean;
import com.zaldatra.wskj.function.revisiontwo.request.ShoppingRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

public class GoodsCommonListFragment extends CCRecyclerViewFragment {

    private GoodsCommonAdapter mAdapter;

    /**
     * Read once in initViewsAndEvents and sent unchanged with every page request.
     */
    private String mCatId, mCat2Id, mCat3Id;

    @Override
    protected void lazyLoadGetDataMore(boolean isMore) {
        super.lazyLoadGetDataMore(isMore);
        // Refreshes only while the adapter is empty, so returning to the page does not reload it.
        if (mAdapter != null && mAdapter.getItemCount() < 1){
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View mRootView) {
        super.initViewsAndEvents(mRootView);
        mCatId = FragmentUtil.getString(this, "cat_id");
        mCat2Id = FragmentUtil.getString(this, "cat2_id");
        mCat3Id = FragmentUtil.getString(this, "cat3_id");

        View topView = new View(mContext);
        topView.setBackgroundColor(mContext.getResources().getColor(R.color.color_line_m));
        // Full-width strip 8 dp tall in the line color, added above the list.
        topView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 8)));
        addTopView(topView);

        mAdapter = new GoodsCommonAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();
        ShoppingRequest.getSecondaryClassification(getPage(), mCatId, mCat2Id, mCat3Id, new OnHttpServiceListener<SecondaryClassificationTotalBean>() {
            @Override
            public void result(SecondaryClassificationTotalBean login) {
                dismissLoading(null);
                // A positive total selects the content state; a null response or a total of zero
                // selects empty state 1.
                if (login != null && login.categoryGoods != null && login.categoryGoods.total > 0){
                    setEmptyDefault(0);
                    // If total is positive but this page has no data, nothing is added and the
                    // page number stays where it was.
                    if (login.categoryGoods.data != null && login.categoryGoods.data.size() > 0){
                        // For example current_page 1 replaces the list and sets the next page to
                        // 2; current_page 2 appends and sets it to 3.
                        if (login.categoryGoods.current_page <= 1){
                            mAdapter.replaceAll(login.categoryGoods.data);
                        }else {
                            mAdapter.addAll(login.categoryGoods.data);
                        }
                        setPage(login.categoryGoods.current_page + 1);
                    }
                }else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // State 3 marks a request error; state 2 below marks no network.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }
}
