/*
 * Builds the multi-section home screen list. Each Integer in the item list is a section type:
 * countdown, categories, news, free trials, hot courses or hot books. That value also acts as the
 * view type, which picks both the layout and the bind method. Sections that show lists fill a
 * nested RecyclerView with a child adapter, fed from the shared mHomepageBean. Every click is
 * forwarded to one HomepageListener. Four bind methods attach handlers only if that listener is
 * already set, so set it before the sections bind.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageAdapter extends SuperAdapter<Integer> {

    //倒计时
    public static final int VIEW_TYPE_COUNTDOWN = 0;
    //分类
    public static final int VIEW_TYPE_TYPE = 1;
    //资讯
    public static final int VIEW_TYPE_NEWS = 2;
    //免费试看
    public static final int VIEW_TYPE_FREE = 3;
    //热门课程
    public static final int VIEW_TYPE_COURSE = 4;
    //热门培训书籍
    public static final int VIEW_TYPE_BOOK = 5;

    /**
     * Every section reads this bean at bind time, so a new bean shows up only in sections that
     * bind again after it is assigned.
     */
    private HomepageBean mHomepageBean;


    /**
     * May stay null. Bind methods then skip attaching handlers, while the news section checks for
     * it again inside each click.
     */
    private HomepageListener mHomepageListener;

    public void setHomepageListener(HomepageListener homepageListener) {
        mHomepageListener = homepageListener;
    }

    public HomepageAdapter(Context context, final List<Integer> items, HomepageBean homepageBean) {
        // Item values are used directly as view types. For example, [0, 1, 2, 3, 4, 5] renders all
        // six sections in that order, and [0, 2] renders only countdown and news.
        super(context, items, new IMulItemViewType<Integer>() {
            @Override
            public int getViewTypeCount() {
                // Reports as many view types as there are items; a null list reports zero.
                return items == null ? 0 : items.size();
            }

            @Override
            public int getItemViewType(int i, Integer integer) {
                return integer;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any value other than 0 to 4 falls through to the hot-book layout, which matches
                // the final branch of onBind.
                if (viewType == VIEW_TYPE_COUNTDOWN) {
                    return R.layout.layout_homepage_count_down;
                } else if (viewType == VIEW_TYPE_TYPE) {
                    return R.layout.layout_homepage_type_item;
                } else if (viewType == VIEW_TYPE_NEWS) {
                    return R.layout.layout_homepage_news_item;
                } else if (viewType == VIEW_TYPE_FREE) {
                    return R.layout.layout_homepage_free_look_item;
                } else if (viewType == VIEW_TYPE_COURSE) {
                    return R.layout.layout_homepage_hot_course_item;
                } else {
                    return R.layout.layout_homepage_hot_book_item;
                }
            }
        });
        mHomepageBean = homepageBean;
    }

    public void replaceDataAll(List<Integer> list, HomepageBean homepageBean) {
        // The bean is assigned before replaceAll so that sections bound for the new list read the
        // new data, not the previous bean.
        mHomepageBean = homepageBean;
        replaceAll(list);
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, Integer integer) {
        // Must follow the same mapping as getLayoutId, because each bind method looks up ids that
        // exist only in its own section layout. findViewById returns null for an id that is not in
        // the layout.
        if (viewType == VIEW_TYPE_COUNTDOWN) {
            setCountDownView(superViewHolder, viewType, layoutPosition, integer);
        } else if (viewType == VIEW_TYPE_TYPE) {
            setTypeView(superViewHolder, viewType, layoutPosition, integer);
        } else if (viewType == VIEW_TYPE_NEWS) {
            setNewsView(superViewHolder, viewType, layoutPosition, integer);
        } else if (viewType == VIEW_TYPE_FREE) {
            setFreeLookView(superViewHolder, viewType, layoutPosition, integer);
        } else if (viewType == VIEW_TYPE_COURSE) {
            setHotCourseView(superViewHolder, viewType, layoutPosition, integer);
        } else {
            setHotBookView(superViewHolder, viewType, layoutPosition, integer);
        }
    }

    /**
     * Description:倒计时View
     */
    private void setCountDownView(SuperViewHolder holder, int viewType, int layoutPosition, Integer o) {
        LinearLayout llDays = (LinearLayout) holder.findViewById(R.id.llDays);
        TextView tvCountDown = (TextView) holder.findViewById(R.id.tvCountDown);
        TextView tvDayTip = (TextView) holder.findViewById(R.id.tvDayTip);
        TextView tvInfo = (TextView) holder.findViewById(R.id.tvInfo);
        ImageView imgCountDown = (ImageView) holder.findViewById(R.id.imgCountDown);

        // Type 3 replaces the day counter with a single tip line and the good-mood icon. Any other
        // type, or a null exam_txt, shows the day counter with the countdown icon.
        if (mHomepageBean.exam_txt != null && mHomepageBean.exam_txt.type == 3) {
            llDays.setVisibility(View.GONE);
            tvDayTip.setVisibility(View.VISIBLE);
            tvDayTip.setSelected(true);
            tvDayTip.setText(mHomepageBean.exam_txt.info);
            imgCountDown.setImageResource(R.mipmap.icon_good_mood);
        } else {
            imgCountDown.setImageResource(R.mipmap.icon_count_down);
            tvDayTip.setVisibility(View.GONE);
            llDays.setVisibility(View.VISIBLE);
            // When exam_txt is null, the counter block is shown but its texts are left unchanged
            // from any earlier bind.
            if (mHomepageBean.exam_txt != null) {
                tvInfo.setText(mHomepageBean.exam_txt.info);
                // day is turned into a String first, since TextView.setText(int) would treat a
                // bare int as a string resource id. A day of 30 shows "30".
                tvCountDown.setText(mHomepageBean.exam_txt.day + "");
            }
        }
    }

    /**
     * 首页热门培训书籍列表
     */
    public void setHotBookView(SuperViewHolder holder, int viewType, int layoutPosition, Integer o) {
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        // A new layout manager and child adapter are made on every bind, so the nested list always
        // uses the current booklist.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so the inner list moves with the outer home list instead of
        // scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        final HomepageHotBookAdapter hotBookAdapter = new HomepageHotBookAdapter(mContext, mHomepageBean.booklist);
        recyclerView.setAdapter(hotBookAdapter);
        TextView tvMore = (TextView) holder.findViewById(R.id.tvMore);
        if (mHomepageListener != null) {
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHomepageListener.skipHotBookMore();
                }
            });
            hotBookAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int layoutPosition) {
                    // layoutPosition is the row inside the nested list, so it indexes booklist
                    // directly. The list is read at click time, not at bind time.
                    mHomepageListener.skipHotBookDetai(mHomepageBean.booklist.get(layoutPosition));
                }
            });
        }
    }

    /**
     * 首页热门课程列表
     */
    public void setHotCourseView(SuperViewHolder holder, int viewType, int layoutPosition, Integer o) {
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Object tag = recyclerView.getTag();
        // addItemDecoration adds another decoration on each call, and a recycled holder keeps the
        // same RecyclerView. The "1" tag marks that the 16dp spacing is already there, so it is
        // added once instead of stacking on every rebind.
        if (tag == null || !(tag instanceof String) || !"1".equals(tag)) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 16), DensityUtil.dp2px(mContext, 16), false));
            recyclerView.setTag("1");
        }
        recyclerView.setNestedScrollingEnabled(false);
        // The three-argument constructor picks the home-page course row layout.
        HotCourseListAdapter hotCourseAdapter = new HotCourseListAdapter(mContext, mHomepageBean.suits, true);
        recyclerView.setAdapter(hotCourseAdapter);
        if (mHomepageListener != null) {
            // Row callbacks are mapped onto HomepageListener: a row tap goes to
            // skipHotCourseDetail and the cart button goes to courseAddCart.
            hotCourseAdapter.setListener(new HotCourseListAdapter.HotCourseListListener() {
                @Override
                public void skipHotCourseDetail(HomepageBean.SuitBean bean) {
                    mHomepageListener.skipHotCourseDetail(bean);
                }

                @Override
                public void skipHotCourseAddCart(HomepageBean.SuitBean bean) {
                    mHomepageListener.courseAddCart(bean);
                }
            });
            holder.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHomepageListener.skipHotCourse();
                }
            });
        }
    }

    /**
     * 首页免费试看列表
     */
    public void setFreeLookView(SuperViewHolder holder, int viewType, int layoutPosition, Integer o) {
        TextView tvMore = (TextView) holder.findViewById(R.id.tvMore);
        RecyclerView freeLookRecyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        // Free trials are laid out as a two-column grid.
        freeLookRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        Object tag = freeLookRecyclerView.getTag();
        // Same once-only guard as the hot-course section, using tag "2", so the grid spacing is
        // added once per RecyclerView.
        if (tag == null || !(tag instanceof String) || !"2".equals(tag)) {
            freeLookRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(mContext, 16), true, true));
            freeLookRecyclerView.setTag("2");
        }
        freeLookRecyclerView.setNestedScrollingEnabled(false);
        final HomepageFreeBookListAdapter adapter = new HomepageFreeBookListAdapter(mContext, mHomepageBean.auditions);
        freeLookRecyclerView.setAdapter(adapter);
        if (mHomepageListener != null) {
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHomepageListener.skipFreeLookMore();
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int layoutPosition) {
                    // getItem reads the child adapter's own list, which was
                    // mHomepageBean.auditions when this section was bound.
                    mHomepageListener.skipFreeLookDetail(adapter.getItem(layoutPosition));
                }
            });
        }
    }

    /**
     * 首页新闻列表
     */
    public void setNewsView(SuperViewHolder holder, int viewType, int layoutPosition, Integer o) {
        // The listener is checked inside each handler here, so news clicks still work if
        // setHomepageListener is called after this section was bound.
        holder.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多资讯
                if (mHomepageListener != null) {
                    mHomepageListener.skipNewsMore();
                }
            }
        });
        RecyclerView newsRecyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        newsRecyclerView.setNestedScrollingEnabled(false);
        final HomepageNewsListAdapter adapter = new HomepageNewsListAdapter(mContext, mHomepageBean.articles);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                //资讯详情
                if (mHomepageListener != null) {
                    mHomepageListener.skipNewDetail(adapter.getItem(layoutPosition));
                }
            }
        });
        newsRecyclerView.setAdapter(adapter);
    }

    /**
     * 首页分类
     */
    public void setTypeView(SuperViewHolder holder, int viewType, int layoutPosition, Integer o) {
        TextView tvExamGuide = (TextView) holder.findViewById(R.id.tvExamGuide);
        TextView tvHotCourse = (TextView) holder.findViewById(R.id.tvHotCourse);
        TextView tvHotBook = (TextView) holder.findViewById(R.id.tvHotBook);
        TextView tvFreeLook = (TextView) holder.findViewById(R.id.tvFreeLook);
        // Without a listener at bind time, none of the four category entries gets a click handler.
        if (mHomepageListener != null) {
            tvExamGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //考试指南
                    mHomepageListener.skipExamGuide();
                }
            });
            tvHotCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //热门课程
                    mHomepageListener.skipHotCourse();
                }
            });
            tvHotBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //热门培训书籍
                    mHomepageListener.skipHotBook();
                }
            });
            tvFreeLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //免费试看
                    mHomepageListener.skipFreeLook();
                }
            });
        }

    }


    /**
     * Receives every click raised by this adapter. Methods without arguments come from the
     * category entries and "more" buttons. Methods that take a bean come from a tapped child row,
     * and courseAddCart comes from a course row's cart button.
     */
    public interface HomepageListener {
        void skipExamGuide();       //考试指南

        void skipNewDetail(HomepageBean.ArticleBean bean);    //首页新闻列表项点击回调

        void skipNewsMore();    //更多资讯

        void skipFreeLook();    //免费试听

        void skipFreeLookDetail(HomepageBean.AuditionBean bean);    //免费试听项点击回调

        void skipFreeLookMore();    //免费试听更多

        void skipHotBook(); //热门培训书籍

        void skipHotBookMore(); //热门培训书籍更多

        void skipHotBookDetai(HomepageBean.BookBean bean);    //热门培训书籍项点击回调

        void skipHotCourse();   //热门课程

        void skipHotCourseDetail(HomepageBean.SuitBean bean); //热门课程项点击回调

        void courseAddCart(HomepageBean.SuitBean bean);   //热门课程添加购物车
    }
}
