/*
 * Drives a home screen RecyclerView whose items are plain Integers used as view types: 0 inflates
 * the banner layout and every other value inflates the group layout. The data itself lives in
 * mRecommondIndexBean, which replaceAllData sets, and a group row at adapter position p reads
 * mRecommondIndexBean.list at p - mItemStartPos. Each group row fills a nested RecyclerView chosen
 * by the group's tagsub_id: a book list, a news list or a two-column course grid. Taps go out
 * through RecommendHomeListener, banner taps go through BQSkipUtils, and setUpdateItem patches a
 * course's usercounts either through mListAdapter or in the bound data.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.commodity.adapter.BooksAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.platform.bean.NewsBean;
import com.zaldatra.wskj.platform.bean.RecommondIndexBean;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class RecommendHomeAdapter extends SuperAdapter<Integer> {

    private RecommendHomeListener mRecommendHomeListener;
    private RecommondIndexBean mRecommondIndexBean;
    /**
     * Adapter position of the first group row. For example, with a banner at 0 and itemStartPos 1,
     * position 3 reads mRecommondIndexBean.list.get(2).
     */
    private int mItemStartPos;
    /**
     * Stays null unless initType runs. Its being null decides which path setUpdateItem takes.
     */
    private RecommendHomeListAdapter mListAdapter;
    private BQSkipUtils.BQSkipSelectListener mSkipSelectListener;

    public RecommendHomeAdapter(Context context, List<Integer> items, RecommendHomeListener listener, BQSkipUtils.BQSkipSelectListener skipSelectListener) {
        // The item value is returned as its own view type. Values other than 0 get the list
        // layout, but onBind fills only TYPE_BANNER and TYPE_ITEM.
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer item) {
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.layout_ve_home_banner;
                } else {
                    return R.layout.layout_book_home_book_list;
                }
            }
        });
        mRecommendHomeListener = listener;
        mSkipSelectListener = skipSelectListener;
    }

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * The bean and start position are stored before replaceAll so the rebinding it triggers reads
     * the new data through the position offset.
     */
    public void replaceAllData(List<Integer> mTypes, RecommondIndexBean recommondIndexBean, int itemStartPos) {
        mRecommondIndexBean = recommondIndexBean;
        mItemStartPos = itemStartPos;
        replaceAll(mTypes);
    }

    /**
     * pos is the adapter position of the group row and position is the index inside that group's
     * list. For example, pos 3 with mItemStartPos 1 updates list.get(2).list.get(position).
     */
    public void setUpdateItem(int pos, int position, String count) {
        if (null != mListAdapter) {
            mListAdapter.setUpdateItem(pos, position, count);
        } else {
            // Rows bound by initItem rebuild their courses from the group's items, so the count
            // goes into the item and the row is bound again.
            mRecommondIndexBean.list.get(pos - mItemStartPos).list.get(position).usercounts = count;
            notifyItemChanged(pos);
        }
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, Integer item) {
        if (viewType == TYPE_BANNER) {
            initBanner(viewHolder);
        } else if (viewType == TYPE_ITEM) {
            // Throws if layoutPosition is below mItemStartPos or past the end of the group list,
            // so the types list passed to replaceAllData must line up with it.
            RecommondIndexBean.ListBean listBean = mRecommondIndexBean.list.get(layoutPosition - mItemStartPos);

            TextView tvName = (TextView) viewHolder.findViewById(R.id.tvName);
            tvName.setText(listBean.tagsub);

            TextView tvMore = (TextView) viewHolder.findViewById(R.id.tvMore);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mRecommendHomeListener) {
                        mRecommendHomeListener.clickMore(listBean.tagsub_id, listBean.tagsub);
                    }
                }
            });

            RecyclerView recyclerView = (RecyclerView) viewHolder.findViewById(R.id.recyclerView);
            // Rows are recycled, and initItem and initBook each add a decoration at index 0 on
            // every bind. Removing the old one first keeps the spacing from stacking up; news rows
            // add none.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            // The inner list does not scroll on its own, so it scrolls along with the outer one.
            recyclerView.setNestedScrollingEnabled(false);

            View viewTopM = (View) viewHolder.findViewById(R.id.viewTopM);
            View viewBottomM = (View) viewHolder.findViewById(R.id.viewBottomM);

            int dp12 = DensityUtil.dip2px(mContext, 12);
            int rlPaddingTop = 0;
            int rlPaddingBottom = 0;
            int rlMarginLeft = 0;
            int rlMarginRight = 0;
            // Holds a color resource id, or -1 to keep whatever background the branch already set.
            int bgColorDrawable = R.color.transparent;

            if ("17".equals(listBean.tagsub_id)) {
                //书籍
                initBook(viewHolder, recyclerView, listBean);
            } else if ("22".equals(listBean.tagsub_id) || "21".equals(listBean.tagsub_id)) {
                //新闻资讯
                initNews(viewHolder, recyclerView, viewTopM, viewBottomM, listBean, layoutPosition);

                // News groups get a rounded white drawable, 4dp top and bottom padding and 12dp
                // side margins. Course groups get 4dp top padding on white. Book groups keep zero
                // padding and margins and a transparent color.
                recyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
                rlPaddingTop = DensityUtil.dip2px(mContext, 4);
                rlPaddingBottom = rlPaddingTop;
                rlMarginLeft = DensityUtil.dip2px(mContext, 12);
                rlMarginRight = rlMarginLeft;
                // keep the drawable background set above
                bgColorDrawable = -1;
            } else {
                initItem(viewHolder, recyclerView, listBean, layoutPosition);
                rlPaddingTop = DensityUtil.dip2px(mContext, 4);
                bgColorDrawable = R.color.white;
            }

            // Padding, margins and background are applied on every bind, not only in the branches
            // that change them, so a recycled row does not keep values from a group of another
            // kind.
            recyclerView.setPadding(0, rlPaddingTop, 0, rlPaddingBottom);
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            rlParams.setMargins(rlMarginLeft, 0, rlMarginRight, 0);

            if (bgColorDrawable != -1) {
                recyclerView.setBackgroundColor(mContext.getResources().getColor(bgColorDrawable));
            }

            LinearLayout llType = viewHolder.findViewById(R.id.llType);
            RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) llType.getLayoutParams();
            // The header block gets 12dp above and below in every kind of group row.
            llParams.setMargins(0, dp12, 0, dp12);
        }
    }

    /**
     * Converts each ItemBean to a CourseBean and records the indexes whose content_id is 2; those
     * take both columns of the grid and the others take one. For example, content_ids [1,2,1,1]
     * give indexList [1], so item 0 sits alone on the first row, item 1 fills the second, and
     * items 2 and 3 share the third.
     */
    private void initItem(SuperViewHolder viewHolder, RecyclerView recyclerView, RecommondIndexBean.ListBean listBean, int layoutPosition) {
        List<Integer> indexList = new ArrayList<>();
        List<SchoolCourseListBean.CourseBean> courseBeanList = new ArrayList<>();
        for (int i = 0; i < listBean.list.size(); i++) {
            RecommondIndexBean.ItemBean itemBean = listBean.list.get(i);
            courseBeanList.add(itemBean.getCourseBean());
            if (itemBean.content_id == 2) {
                indexList.add(i);
            }
        }
        int dp12 = DensityUtil.dip2px(mContext, 12);
        // The decoration receives the same column count and full-width indexes as the span lookup,
        // so spacing follows the same layout.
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
            public void onItemClick(View itemView, int viewType, int childPosition) {
                if (null != mRecommendHomeListener) {
                    // Reports the group's adapter position captured at bind time, the tapped
                    // index, and the raw ItemBean rather than the converted CourseBean.
                    mRecommendHomeListener.clickItem(layoutPosition, childPosition, listBean.list.get(childPosition));
                }
            }
        });
    }

    /**
     * Copies the article and share fields of each item into a NewsBean. Taps are handled inside
     * PlatformNewsAdapter with the skip listener.
     */
    private void initNews(SuperViewHolder viewHolder, RecyclerView recyclerView, View viewTopM, View viewBottomM, RecommondIndexBean.ListBean listBean, int layoutPosition) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<NewsBean> newsList = new ArrayList<>();
        for (RecommondIndexBean.ItemBean bean : listBean.list) {
            NewsBean news = new NewsBean(bean.article_cat_id, bean.article_title, bean.url, bean.avid, bean.type,
                    bean.share_title, bean.share_info, bean.share_img, bean.share_url);
            newsList.add(news);
        }
        recyclerView.setAdapter(new PlatformNewsAdapter(mContext, newsList, mSkipSelectListener));
    }

    private void initBook(SuperViewHolder viewHolder, RecyclerView recyclerView, RecommondIndexBean.ListBean listBean) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        int dp12 = DensityUtil.dip2px(mContext, 12);
        // The item count passed to the decoration falls back to 0 when the list is null.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(dp12, dp12, false, false,
                listBean.list == null ? 0 : listBean.list.size());
        recyclerView.addItemDecoration(spacesItemDecoration, 0);
        List<BooksListBean.BookBean> bookBeanList = new ArrayList<>();
        for (RecommondIndexBean.ItemBean bean : listBean.list) {
            BooksListBean.BookBean bookBean = bean.getBookBean();
            bookBeanList.add(bookBean);
        }
        BooksAdapter booksAdapter = new BooksAdapter(mContext, bookBeanList, null);
        recyclerView.setAdapter(booksAdapter);
        // Book taps reach the home listener through BooksAdapter instead of a click listener set
        // here.
        booksAdapter.setRecommendHomeListener(this.mRecommendHomeListener);
    }

    /**
     * Shows every group from mItemStartPos onward in one nested list. subList is a view backed by
     * mRecommondIndexBean.list, so the nested adapter holds the same ListBean objects. At least
     * one group must follow mItemStartPos, or get(0) throws IndexOutOfBoundsException.
     */
    private void initType(SuperViewHolder viewHolder, int layoutPosition) {
        RecyclerView recyclerView = (RecyclerView) viewHolder.findViewById(R.id.recyclerView);
        List<RecommondIndexBean.ListBean> listBeans = mRecommondIndexBean.list.subList(mItemStartPos, mRecommondIndexBean.list.size());
        String tagSubId = listBeans.get(0).tagsub_id;
        // The first group's tagsub_id picks the frame: "14", "21" and "22" get no padding on
        // white, and every other id gets 14dp top padding on a top-rounded white drawable.
        if (!"14".equals(tagSubId)
                && !"21".equals(tagSubId)
                && !"22".equals(tagSubId)) {
            recyclerView.setPadding(0, DensityUtil.dip2px(mContext, 14), 0, 0);
            recyclerView.setBackgroundResource(R.drawable.shape_top_white_20);
        } else {
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // This sets the adapter that setUpdateItem forwards to. Until this runs, setUpdateItem
        // updates the rows bound by initItem.
        mListAdapter = new RecommendHomeListAdapter(mContext, listBeans, mRecommendHomeListener, mSkipSelectListener);
        recyclerView.setAdapter(mListAdapter);
    }

    private void initBanner(SuperViewHolder viewHolder) {
        List<BQHomeTotalBean.BQHomeAdvBean> advs = mRecommondIndexBean.advs;
        RelativeLayout rlBanner = viewHolder.findViewById(R.id.rlBanner);
        ConstraintLayout.LayoutParams rlParams = (ConstraintLayout.LayoutParams) rlBanner.getLayoutParams();
        int dp12 = DensityUtil.dip2px(mContext, 12);
        // 12dp margins on the left, top and right, none at the bottom.
        rlParams.setMargins(dp12, dp12, dp12, DensityUtil.dip2px(mContext, 0));
        UltraViewPager viewPager = viewHolder.findViewById(R.id.ultraViewPager);
        UIndicator uIndicator = viewHolder.findViewById(R.id.indicator);

        List<String> urlList = new ArrayList<>();
        for (BQHomeTotalBean.BQHomeAdvBean bean : advs) {
            urlList.add(bean.img);
        }
        // One banner image per ad, in the same order as advs.
        UltraViewPagerAdapter mAdapter = new UltraViewPagerAdapter(mContext, urlList, 4);
        viewPager.setAdapter(mAdapter);
        uIndicator.attachToViewPager(viewPager.getViewPager());

        mAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // The ad is looked up by the pager's current item, not by the callback's position,
                // which relies on urlList and advs sharing the same order.
                int currentItem = viewPager.getCurrentItem();
                BQSkipUtils.typeSkipNew(mContext, advs.get(currentItem), mSkipSelectListener);
            }
        });
    }

    /**
     * This adapter calls clickItem and clickMore itself and also hands the listener to each
     * BooksAdapter.
     */
    public interface RecommendHomeListener {
        void clickItem(int groupPostion, int childPosition, RecommondIndexBean.ItemBean child);

        void clickMore(String tagsub_id, String tagsub);

        void playVideo(String title, String avid);
    }
}
