/*
 * Builds a home screen from a list of Integer view-type codes, where each item is its own view
 * type: one banner row, one news row and any number of course rows. Every row reads the shared
 * mCourseIndexTwoBean: the banner uses its advs, the news row its articles, and each course row
 * one entry of its list. A course row at adapter position p takes list entry p minus mCourseStart.
 * Callers must use the three-argument replaceAll so that the bean and the offset are set before
 * rows bind; before that, mCourseIndexTwoBean is null.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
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
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.platform.activity.PlatformNewsActivity;
import com.zaldatra.wskj.platform.bean.CourseIndexTwoBean;
import com.zaldatra.wskj.platform.bean.RecommondIndexBean;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class NewCloudCourseHomeAdapter extends SuperAdapter<Integer> {

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_COURSE = 2;
    /**
     * Holds the data for every row type; it is assigned only by the three-argument replaceAll.
     */
    private CourseIndexTwoBean mCourseIndexTwoBean;
    private BQSkipUtils.BQSkipSelectListener mSkipSelectListener;
    /**
     * Adapter position of the first course row, used to turn positions into indexes into
     * mCourseIndexTwoBean.list; with a value of 2, position 4 reads list entry 2.
     */
    private int mCourseStart;

    public NewCloudCourseHomeAdapter(Context context, List<Integer> items, BQSkipUtils.BQSkipSelectListener skipSelectListener) {
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer data) {
                // The item value is the view type, so the codes in the item list must match the
                // TYPE_ constants.
                return data;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_BANNER) {
                    return R.layout.layout_ve_home_banner;
                } else if (viewType == TYPE_NEWS) {
                    // News and course rows share one layout, and onBind tells them apart by
                    // viewType.
                    return R.layout.layout_book_home_book_list;
                } else if (viewType == TYPE_COURSE) {
                    return R.layout.layout_book_home_book_list;
                }
                return 0;
            }
        });
        mSkipSelectListener = skipSelectListener;
    }

    /**
     * Stores the offset and the bean before delegating to the one-argument replaceAll, because
     * that call leads to rebinding, and onBind reads both values.
     */
    public void replaceAll(List<Integer> items, int start, CourseIndexTwoBean data) {
        mCourseStart = start;
        mCourseIndexTwoBean = data;
        replaceAll(items);
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, int layoutPosition, Integer item) {
        if (viewType == TYPE_BANNER) {
            initBanner(holder, layoutPosition);
        } else if (viewType == TYPE_NEWS || viewType == TYPE_COURSE) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            int paddingTop;
            int paddingBottom;
            // The row right after a banner at position 0 gets 12dp top padding, and every other
            // row gets 8dp.
            if (layoutPosition == 1 && getItemViewType(0) == TYPE_BANNER) {
                paddingTop = DensityUtil.dip2px(mContext, 12);
            } else {
                paddingTop = DensityUtil.dip2px(mContext, 8);
            }
            // Only the final row gets bottom padding, so the list ends with a 12dp gap.
            if (layoutPosition == getCount() - 1) {
                paddingBottom = DensityUtil.dip2px(mContext, 12);
            } else {
                paddingBottom = 0;
            }
            holder.itemView.setPadding(0, paddingTop, 0, paddingBottom);
            final TextView tvName = holder.findViewById(R.id.tvName);
            final TextView tvMore = holder.findViewById(R.id.tvMore);
            // The listener is set on every bind, but it acts only for news rows; course rows hide
            // tvMore.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewType == TYPE_NEWS) {
                        PlatformNewsActivity.skipToCurrent(mContext, "云课资讯", "329");
                    }
                }
            });
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.setNestedScrollingEnabled(false);
            // Holders are recycled, so the decoration added by an earlier initCourse is removed
            // here; otherwise the grid spacing would stack on each rebind. initCourse inserts its
            // decoration at index 0 again.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            if (viewType == TYPE_NEWS) {
                tvMore.setVisibility(View.VISIBLE);
                tvName.setText("云课资讯");
                initNews(holder, recyclerView, layoutPosition);
            } else {
                // Converts the adapter position to a list index using the offset stored by
                // replaceAll.
                RecommondIndexBean.ListBean listBean = mCourseIndexTwoBean.list.get(layoutPosition - mCourseStart);
                tvMore.setVisibility(View.GONE);
                tvName.setText(listBean.tagsub);
                initCourse(holder, recyclerView, layoutPosition, listBean);
            }
        }
    }

    private void initCourse(SuperViewHolder holder, RecyclerView recyclerView, int layoutPosition, RecommondIndexBean.ListBean listBean) {
        // Two columns with 8dp spacing, matching the GridLayoutManager span count below.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 8), true, true);
        recyclerView.addItemDecoration(gridSpacingItemDecoration, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        List<SchoolCourseListBean.CourseBean> data = new ArrayList<>();
        // Each curs entry becomes a CourseBean in the same order, so grid position i maps to curs
        // index i.
        for (int i = 0; i < listBean.curs.size(); i++) {
            data.add(listBean.curs.get(i).getCourseBean());
        }
        final CSStudyCourseAdapter adapter = new CSStudyCourseAdapter(mContext, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Opens the course detail screen, passing the clicked course's course_id under the
                // key "id".
                BQActivitySkipUtil.skip(mContext, "id", adapter.getItem(position).course_id, CloudCourseCommondityDetailActivity.class);
            }
        });
    }

    private void initNews(SuperViewHolder holder, RecyclerView recyclerView, int layoutPosition) {
        recyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
        // The cast requires the nested RecyclerView to sit inside a RelativeLayout in
        // layout_book_home_book_list.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        int margin = DensityUtil.dip2px(mContext, 8);
        int margin2 = DensityUtil.dip2px(mContext, 6);
        // Margins are 8dp on the sides and 6dp at the top and bottom.
        layoutParams.setMargins(margin, margin2, margin, margin2);
        int padding = DensityUtil.dip2px(mContext, 8);
        recyclerView.setPadding(padding, padding, padding, padding);
        TextViewUtil.setBackgroundShape(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The three-argument constructor leaves the page id null and passes no skip listener, so a
        // video article here is marked read but no playback callback runs.
        recyclerView.setAdapter(new PlatformNewsAdapter(mContext, mCourseIndexTwoBean.articles, null));
    }

    private void initBanner(SuperViewHolder holder, int layoutPosition) {
        RelativeLayout relativeLayout = holder.findViewById(R.id.rlBanner);
        // The cast requires rlBanner to be a child of a ConstraintLayout; the margin is 12dp on
        // the top and sides and 0 at the bottom.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) relativeLayout.getLayoutParams();
        int margin = DensityUtil.dip2px(mContext, 12);
        layoutParams.setMargins(margin, margin, margin, 0);
        final UltraViewPager viewPager = holder.findViewById(R.id.ultraViewPager);
        UIndicator indicator = holder.findViewById(R.id.indicator);
        List<String> data = new ArrayList<>();
        // Image URLs are collected in advs order, so pager page i corresponds to advs index i.
        for (int i = 0; i < mCourseIndexTwoBean.advs.size(); i++) {
            data.add(mCourseIndexTwoBean.advs.get(i).img);
        }
        UltraViewPagerAdapter adapter = new UltraViewPagerAdapter(mContext, data, 4);
        viewPager.setAdapter(adapter);
        indicator.attachToViewPager(viewPager.getViewPager());
        adapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // The ad is chosen from the pager's current item rather than from the callback's
                // position argument.
                BQSkipUtils.typeSkipNew(mContext, mCourseIndexTwoBean.advs.get(viewPager.getCurrentItem()), mSkipSelectListener);
            }
        });
    }
}
