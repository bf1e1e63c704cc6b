/*
 * Binds one group per row, each with a name, a "more" link and a nested RecyclerView that
 * initTypeRecyclerView fills according to tagsub_id: ids "21" and "22" give a news list, "17" a
 * book list, and any other id a two-column course grid. The course child adapters are kept in
 * mAdapterMap, keyed by row position, so setUpdateItem can change one course's usercounts and
 * refresh just that cell. On news rows, the divider views above and below are shown or hidden by
 * looking at the row's position and the tagsub_id of the next group.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.commodity.adapter.BooksAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.platform.activity.PlatformNewsActivity;
import com.zaldatra.wskj.platform.bean.NewsBean;
import com.zaldatra.wskj.platform.bean.RecommondIndexBean;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class RecommendHomeListAdapter extends SuperAdapter<RecommondIndexBean.ListBean> {

    private RecommendHomeAdapter.RecommendHomeListener mRecommendHomeListener;
    /**
     * Keyed by the layoutPosition at which a course row was last bound; a later course bind at the
     * same position replaces the entry.
     */
    private Map<Integer, CSStudyCourseAdapter> mAdapterMap;
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    public RecommendHomeListAdapter(Context context, List<RecommondIndexBean.ListBean> items, RecommendHomeAdapter.RecommendHomeListener listener, BQSkipUtils.BQSkipSelectListener skipSelectListener) {
        super(context, items, R.layout.layout_book_home_book_list);
        mRecommendHomeListener = listener;
        mBQSkipSelectListener = skipSelectListener;
        mAdapterMap = new HashMap<>();
    }

    public boolean hasGray(String tagsubId) {
        if ("17".equals(tagsubId)
                || "21".equals(tagsubId)
                || "22".equals(tagsubId))
            return true;
        return false;
    }

    /**
     * Does nothing when no course adapter is registered for pos. The count is written to the child
     * adapter's CourseBean, not to the group's ItemBean, and only that one cell is refreshed.
     */
    public void setUpdateItem(int pos, int position, String count) {
        if (null != mAdapterMap && mAdapterMap.containsKey(pos) && mAdapterMap.get(pos) != null) {
            mAdapterMap.get(pos).getItem(position).usercounts = count;
            mAdapterMap.get(pos).notifyItemChanged(position);
        }
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, RecommondIndexBean.ListBean listBean) {
        RelativeLayout rlItem = viewHolder.findViewById(R.id.rlItem);
        // Book groups get the color_f9 background and all others are transparent; every row gets
        // 6dp top padding.
        if ("17".equals(listBean.tagsub_id)) {
            rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9));
        } else {
            rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        rlItem.setPadding(0, DensityUtil.dip2px(mContext, 6), 0, 0);

        TextView tvName = (TextView) viewHolder.findViewById(R.id.tvName);
        tvName.setText(listBean.tagsub);

        TextView tvMore = (TextView) viewHolder.findViewById(R.id.tvMore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mRecommendHomeListener) {
                    // Runs only when a listener is set. The two news ids open PlatformNewsActivity
                    // directly, each with its own fixed string argument, instead of calling
                    // clickMore.
                    if ("22".equals(listBean.tagsub_id)) {
                        PlatformNewsActivity.skipToCurrent(mContext, listBean.tagsub, "289");
                    } else if ("21".equals(listBean.tagsub_id)) {
                        PlatformNewsActivity.skipToCurrent(mContext, listBean.tagsub, "290");
                    } else {
                        mRecommendHomeListener.clickMore(listBean.tagsub_id, listBean.tagsub);
                    }
                }
            }
        });

        View viewTopM = (View) viewHolder.findViewById(R.id.viewTopM);
        View viewBottomM = (View) viewHolder.findViewById(R.id.viewBottomM);
        RecyclerView recyclerView = (RecyclerView) viewHolder.findViewById(R.id.recyclerView);
        initTypeRecyclerView(recyclerView, viewTopM, viewBottomM, layoutPosition, listBean);
    }


    private void initTypeRecyclerView(RecyclerView recyclerView, View viewTopM, View viewBottomM, int pos, RecommondIndexBean.ListBean listBean) {
        recyclerView.setNestedScrollingEnabled(false);
        // The last row gets 8dp bottom padding. A news row followed by a book group gets 6dp
        // further down instead.
        if (pos == getItemCount() - 1) {
            recyclerView.setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 8));
        } else {
            recyclerView.setPadding(0, 0, 0, 0);
        }
        // The book and course branches each add a decoration at index 0 on every bind, so the one
        // from the recycled row is removed first.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // Dividers are reset to hidden on every bind so a recycled row does not keep them, and
        // only the news branch turns them back on.
        viewTopM.setVisibility(View.GONE);
        viewBottomM.setVisibility(View.GONE);
        if ("22".equals(listBean.tagsub_id)
                || "21".equals(listBean.tagsub_id)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            List<NewsBean> newsList = new ArrayList<>();
            for (RecommondIndexBean.ItemBean bean : listBean.list) {
                NewsBean news = new NewsBean(bean.article_cat_id, bean.article_title, bean.url, bean.avid, bean.type,
                        bean.share_title, bean.share_info, bean.share_img, bean.share_url);
                newsList.add(news);
            }
            recyclerView.setAdapter(new PlatformNewsAdapter(mContext, newsList, mBQSkipSelectListener));
            // For example, rows [course, news, book] give row 1 a visible top divider and a hidden
            // bottom divider with 6dp bottom padding, while rows [news, course] give row 0 no top
            // divider and a visible bottom one.
            if (pos == 0) {
                viewTopM.setVisibility(View.GONE);
            } else {
                viewTopM.setVisibility(View.VISIBLE);
            }
            if (pos == getItemCount() - 1) {
                viewBottomM.setVisibility(View.GONE);
            } else if (pos < getItemCount() - 1) {
                RecommondIndexBean.ListBean toListBean = getItem(pos + 1);
                if ("22".equals(toListBean.tagsub_id)
                        || "21".equals(toListBean.tagsub_id)
                        || "17".equals(toListBean.tagsub_id)) {
                    viewBottomM.setVisibility(View.GONE);
                    if ("17".equals(toListBean.tagsub_id)) {
                        recyclerView.setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 6));
                    }
                } else {
                    viewBottomM.setVisibility(View.VISIBLE);
                }
            } else {
                viewBottomM.setVisibility(View.VISIBLE);
            }
        } else if ("17".equals(listBean.tagsub_id)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            int dp12 = DensityUtil.dip2px(mContext, 12);
            // Book items are spaced with 12dp on each side by the decoration added at index 0.
            recyclerView.addItemDecoration(new SpacesItemDecoration(dp12, dp12, true, true), 0);
            List<BooksListBean.BookBean> bookBeanList = new ArrayList<>();
            for (RecommondIndexBean.ItemBean bean : listBean.list) {
                BooksListBean.BookBean bookBean = bean.getBookBean();
                bookBeanList.add(bookBean);
            }
            BooksAdapter booksAdapter = new BooksAdapter(mContext, bookBeanList, null);
            recyclerView.setAdapter(booksAdapter);
            booksAdapter.setRecommendHomeListener(mRecommendHomeListener);
        } else {
            List<Integer> indexList = new ArrayList<>();
            List<SchoolCourseListBean.CourseBean> courseBeanList = new ArrayList<>();
            for (int i = 0; i < listBean.list.size(); i++) {
                RecommondIndexBean.ItemBean itemBean = listBean.list.get(i);
                courseBeanList.add(itemBean.getCourseBean());
                // A content_id of 2 makes that course span both columns. For example, [2,1,1] puts
                // item 0 on a full row and items 1 and 2 side by side below it.
                if (itemBean.content_id == 2) {
                    indexList.add(i);
                }
            }
            int dp12 = DensityUtil.dip2px(mContext, 12);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dp12, true, true, indexList), 0);
            GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
            linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return indexList.contains(position) ? 2 : 1;
                }
            });
            recyclerView.setLayoutManager(linearLayoutManager);
            CSStudyCourseAdapter childAdapter = new CSStudyCourseAdapter(mContext, courseBeanList);
            recyclerView.setAdapter(childAdapter);
            childAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int layoutPosition) {
                    if (null != mRecommendHomeListener) {
                        // pos is the group row's position captured at bind time; the tapped index
                        // selects the raw ItemBean from the group's list.
                        mRecommendHomeListener.clickItem(pos, layoutPosition, listBean.list.get(layoutPosition));
                    }
                }
            });
            // Registered so setUpdateItem can find this grid by row position later.
            mAdapterMap.put(pos, childAdapter);
        }
    }
}
