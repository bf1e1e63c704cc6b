/*
 * Shows a horizontal strip of book tabs parsed from a JSON argument and displays the selected
 * book's content in the inherited web view. The list comes from the "goods_book_list" string
 * through fastjson, and an empty string or a parse failure leaves the list empty. The first entry
 * is shown by default. A tap on another tab swaps the web content and moves the adapter's
 * selection, and with one or no entries the strip is hidden.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.fragment.WebviewFragment;
import com.zaldatra.wskj.function.revisiontwo.adapter.CourseGoodsTabListAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 课程商品 - 图书列表
 */
public class CoursesGoodsBookListFragment extends WebviewFragment {
    private RecyclerView mRecyclerView;
    private CourseGoodsTabListAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_courses_goods_book_list;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Keeps at most one decoration on the strip if this setup runs again on the same view, so
        // spacing does not stack.
        if (mRecyclerView.getItemDecorationCount() > 0)
            mRecyclerView.removeItemDecorationAt(0);
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(true, DensityUtil.dp2px(mContext, 8), DensityUtil.dp2px(mContext, 12), true, true);
        mRecyclerView.addItemDecoration(itemDecoration);

        List<CoursesGoodsTotalBean.BListBean> list = new ArrayList<>();
        String contents = FragmentUtil.getString(this, "goods_book_list");
        if (!TextUtils.isEmpty(contents)) {
            try {
                // The null checks below guard against this assignment yielding null.
                list = JSONObject.parseArray(contents, CoursesGoodsTotalBean.BListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<Object> items = new ArrayList<>();
        if (list != null) {
            items.addAll(list);
        }

        // Selected position 0 matches the first entry that is loaded into the web view just below.
        mAdapter = new CourseGoodsTabListAdapter(mContext, items, 0);
        mRecyclerView.setAdapter(mAdapter);
        if (list != null && list.size() > 0) {
            //默认展示第1个
            setWebViewContent(list.get(0).blist);
        }
        final List<CoursesGoodsTotalBean.BListBean> finalList = list;
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int pos) {
                // Tapping the already selected tab does nothing. Otherwise pos indexes finalList
                // directly, because the adapter items were copied from it in the same order.
                if (pos == mAdapter.getSelectPos()) return;
                setWebViewContent(finalList.get(pos).blist);
                mAdapter.setSelectPos(pos);
            }
        });
        // With one item or none there is nothing to switch between, so the strip is hidden; for
        // example, a single book shows only its web content.
        if (mAdapter.getItemCount() <= 1)
            mRecyclerView.setVisibility(View.GONE);
    }
}
