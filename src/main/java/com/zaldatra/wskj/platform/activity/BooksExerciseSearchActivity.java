/*
 * Shows a two-column grid of books matching a keyword within the category passed as "catId", and
 * opens the exercise list of a tapped book. getData sends the category, the current keyword and
 * the page kept by the base class. Page 1 replaces the adapter contents, later pages append to
 * them, and each success moves the page counter to the returned page plus one.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.commodity.adapter.BooksListAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.request.BooksRequest;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 教材练习搜索
 */
public class BooksExerciseSearchActivity extends CCSearchNoTitleActivity {
    private BooksListAdapter mAdapter;
    /**
     * Category id from the "catId" extra, sent with every search request.
     */
    private String mCatId;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCatId = getIntent().getStringExtra("catId");

        // Item width is the screen width minus three 12dp gaps (both edges plus the middle),
        // halved. Example: 1080px at 3x density gives a 36px gap, so (1080 - 108) / 2 = 486px.
        int width = (ScreenUtils.getWidth(this) - com.aliyun.player.alivcplayerexpand.util.DensityUtil.dip2px(this, 12) * 3) / 2;
        setAdapter(mAdapter = new BooksListAdapter(this, null, width));//样式不同，传递宽度
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int layoutPosition) {
                BooksListBean.BookBean bean = mAdapter.getItem(layoutPosition);
                String bookId = bean.book_id;
                // Sends the id under "BOOK_ID", the key BooksExerciseListActivity reads. No title
                // is passed, so that screen shows its default title until the book name arrives.
                skip("BOOK_ID", bookId, BooksExerciseListActivity.class, false);

            }
        });
        setEditHint("请输入关键字");
        editTextGetFocus();
    }

    @Override
    public boolean setRecyclerViewInit(RecyclerView recyclerView) {
        // Two columns, matching the width formula used for the adapter in onCreate.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // 2 添加RecyclerView中的条目之间的间隔效果
        // 此方法中的单位为 px
        int spacing = com.aliyun.player.alivcplayerexpand.util.DensityUtil.dip2px(this, 12);
        /**
         * 1，spanCount
         * 2，spacing 像素值
         * 3，includeEdge 是否包含边缘附近  true则分割线包含边缘
         */
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true, true));
        return true;
    }

    @Override
    public void getData() {
        showLoading();
        BooksRequest.getBookExercisesList(mCatId,getKeyWord(),getPage(), new OnHttpServiceListener<BooksListBean>() {
            @Override
            public void result(BooksListBean bean) {
                dismissLoading(null);
                // An empty result clears the grid only on page 1 or a null bean; an empty later
                // page keeps the loaded items and does not advance the page.
                if (bean == null || bean.list == null || bean.list.size() <= 0) {
                    if (bean == null || bean.page == 1) {//第一页没有数据视为没有内容
                        setEmptyDefault(1);
                    }
                    return;
                }
                // The page number in the response, not the one requested, decides between
                // replacing and appending.
                if (bean.page == 1) {
                    mAdapter.replaceAll(bean.list);
                } else {
                    mAdapter.addAll(bean.list);
                }
                // The next request asks for the page after the one just received.
                setPage(bean.page + 1);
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
}
