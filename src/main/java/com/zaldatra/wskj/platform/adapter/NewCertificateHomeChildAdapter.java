/*
 * Turns each NewCertificateHomeBean.TagBean into one home-page section, using the bean's tag_id
 * directly as the RecyclerView view type. onBind clears or sets the shared header (title and
 * "more" button) and then sends each known type to an init method. Each init method converts
 * item.list into the bean type of a child adapter, fills a nested RecyclerView (or, for teachers,
 * an UltraViewPager) and wires its clicks. A click either starts an activity directly or goes to
 * NewCertificateHomeClickListener. Horizontal course and goods rows with more than two items are
 * kept in fields so that outside calls to scoll() can step each one forward by one item. The last
 * bound data section's adapter is kept so that updateItem can forward download updates to it.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.liulishuo.okdownload.DownloadTask;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.adapter.BQHomeExamAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQHomeMainFreeAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQHomeNewsAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQHomeBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.adapter.BookHomeFixedAdapter;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.platform.bean.BookFixBean;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.platform.bean.NewCertificateHomeBean;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.textual.activity.TeacherDetailActivity;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.BannerView;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.adapter.VEUltraViewPagerTeacherAdapter;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;
import com.wzh.viewpager.indicator.UIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Section view types are server tag ids, not positions, so these constants must match the tag_id
 * values sent in the data; any other id is given an empty layout and is skipped in onBind.
 */
public class NewCertificateHomeChildAdapter extends SuperAdapter<NewCertificateHomeBean.TagBean> {

    public static final int TYPE_BANKS = 29;
    public static final int TYPE_COURSE = 27;
    public static final int TYPE_GOODS = 28;
    public static final int TYAPE_NEWS_FLASH = 34;
    public static final int TYPE_TEACHERS = 33;
    public static final int TYPE_DATA = 30;
    public static final int TYPE_EXAM_NEWS = 31;
    private NewCertificateHomeClickListener mNewCertificateHomeClickListener;
    /**
     * Item count and RecyclerView of the horizontal goods row that scoll() advances; mRvGood is
     * null when that row has two or fewer items or has not been bound yet.
     */
    private int mGoodNum;
    private RecyclerView mRvGood;
    /**
     * The same pair for the horizontal course row; initGoods also sets mRvCourse to null when the
     * kind "-2" course section is drawn as a grid, so scoll() never steps that grid.
     */
    private int mCourseNum;
    private RecyclerView mRvCourse;
    /**
     * Half of one item width plus its gap, derived from the screen width in the constructor.
     */
    private int mScrollWidth;
    private DataCommonAdapter.OnDataPayListener mOnDataPayListener;
    /**
     * Only the adapter of the most recently bound data section is kept, and updateItem writes to
     * this one.
     */
    private DataCommonAdapter mDataCommonAdapter;
    private String mKindId;

    public NewCertificateHomeChildAdapter(Context context, List<NewCertificateHomeBean.TagBean> items, String kindId,
                                          NewCertificateHomeClickListener listener,
                                          DataCommonAdapter.OnDataPayListener onDataPayListener) {
        super(context, items, new SimpleMulItemViewType<NewCertificateHomeBean.TagBean>() {
            @Override
            public int getItemViewType(int position, NewCertificateHomeBean.TagBean tagBean) {
                // Returning tag_id makes the server tag itself the view type, so sections with the
                // same tag share recycled holders.
                return tagBean.tag_id;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_TEACHERS) {
                    return R.layout.layout_new_platform_teacher_item;
                } else if (viewType == TYPE_COURSE || viewType == TYPE_GOODS || viewType == TYPE_BANKS
                        || viewType == TYPE_DATA || viewType == TYPE_EXAM_NEWS || viewType == TYAPE_NEWS_FLASH) {
                    // All six non-teacher sections inflate this same layout, so a recycled holder
                    // may still hold the decoration, padding or margins left by a different
                    // section type; each init method resets what it uses.
                    return R.layout.layout_include_home_piece;
                }
                return R.layout.layout_empty_item;
            }
        });
        mKindId = kindId;
        mNewCertificateHomeClickListener = listener;
        mOnDataPayListener = onDataPayListener;
        // Example: a 1080 px screen at 3x density gives itemPadding 36, itemWidth (1080 - 108) / 2
        // = 486 and mScrollWidth (486 + 36) / 2 = 261.
        int winWidth = DensityUtil.getScreenWidth(mContext);
        int itemPadding = DensityUtil.dp2px(mContext, 12);
        int itemWidth = (winWidth - itemPadding * 3) / 2;
        mScrollWidth = (itemWidth + itemPadding) / 2;
    }

    /**
     * Meant to be called repeatedly from outside, for example by a timer; each call moves the
     * course row and the goods row forward by one item, and does nothing for a row whose field is
     * null.
     */
    public void scoll() {
        recyclerViewScroll(mRvCourse, mCourseNum);
        recyclerViewScroll(mRvGood, mGoodNum);
    }

    // Smoothly scrolls the list forward by one item until the last item is reached
    private void recyclerViewScroll(RecyclerView recyclerView, int number) {
        if (recyclerView != null) {
            // The cast holds because the only views stored for scrolling get a horizontal
            // LinearLayoutManager in initCourse or initGoods.
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int count = llm.findFirstVisibleItemPosition();
            View view = llm.getChildAt(count);

            // Scrolling stops once the first visible item is the last one: with 5 items the limit
            // is 4, so first visible 3 scrolls to 4 and first visible 4 returns.
            int scrollMaxPosition = number - 1;
            if (count >= scrollMaxPosition) {
                return;
            }
            // A new scroller is needed for each call because a SmoothScroller instance cannot be
            // started again after it has run.
            TopSmoothScroller topSmoothScroller = new TopSmoothScroller(mContext);
            topSmoothScroller.setTargetPosition(count + 1);
            llm.startSmoothScroll(topSmoothScroller);
        }
    }

    /**
     * Snaps the target item to the start edge instead of the nearest edge, so each step in
     * recyclerViewScroll lines the next card up at the left of the row.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, NewCertificateHomeBean.TagBean item) {
        // Unknown tag ids inflate the empty layout, which has none of the views used below, so
        // they must return before any findViewById.
        if (viewType != TYPE_COURSE && viewType != TYPE_GOODS && viewType != TYPE_BANKS
                && viewType != TYPE_DATA && viewType != TYPE_EXAM_NEWS && viewType != TYAPE_NEWS_FLASH
                && viewType != TYPE_TEACHERS) {
            return;
        }
        RelativeLayout rlPiece = holder.findViewById(R.id.rlPiece);
        rlPiece.setBackgroundColor(Color.parseColor("#ffffff"));
        // Bottom padding by section: teachers, course and goods get 16dp, except a course section
        // of kind "-2", which gets 4dp; banks get 6dp, data 4dp, and exam news and news flash 0.
        rlPiece.setPadding(0, DensityUtil.dp2px(mContext, 10), 0,
                viewType == TYPE_TEACHERS || viewType == TYPE_COURSE
                        || viewType == TYPE_GOODS ? "-2".equals(mKindId) &&
                        viewType == TYPE_COURSE ? DensityUtil.dp2px(mContext, 4)
                        : DensityUtil.dp2px(mContext, 16) :
                        (viewType == TYPE_BANKS ? DensityUtil.dp2px(mContext, 6) : (viewType == TYPE_DATA ?
                                DensityUtil.dp2px(mContext, 4) : 0)));
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.tag);
        // Set back to visible first because a recycled holder may still have it hidden from an
        // earlier bind.
        holder.findViewById(R.id.tvMore).setVisibility(View.VISIBLE);
        if (viewType == TYPE_BANKS || viewType == TYPE_EXAM_NEWS) {
            holder.findViewById(R.id.tvMore).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNewCertificateHomeClickListener != null) {
                        // Sends the section's tag id and title so the listener can open the full
                        // list for that section.
                        mNewCertificateHomeClickListener.skipMore(item.tag_id, item.tag);
                    }
                }
            });
        }
        if (viewType == TYPE_TEACHERS) {
            if ("-2".equals(mKindId)) {
                holder.findViewById(R.id.tvMore).setVisibility(View.GONE);
            }
            initTeacher(holder, rlPiece, tvName, position, item);
        } else {
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

            // For kind "-2" the course tag is drawn by initGoods as a two-column cloud course grid
            // rather than by initCourse as a horizontal free course row.
            if ("-2".equals(mKindId) && viewType == TYPE_COURSE) {
                holder.findViewById(R.id.tvMore).setVisibility(View.GONE);
                initGoods(holder, true, rlPiece, recyclerView, tvName, position, item);
            } else if (viewType == TYPE_COURSE) {
                initCourse(holder, rlPiece, recyclerView, tvName, position, item);
            } else if (viewType == TYPE_GOODS) {
                if ("-2".equals(mKindId)) {
                    holder.findViewById(R.id.tvMore).setVisibility(View.GONE);
                }
                initGoods(holder, false, rlPiece, recyclerView, tvName, position, item);
            } else if (viewType == TYPE_BANKS) {
                initBanks(holder, rlPiece, recyclerView, tvName, position, item);
            } else if (viewType == TYPE_DATA) {
                initData(holder, rlPiece, recyclerView, tvName, position, item);
            } else if (viewType == TYPE_EXAM_NEWS) {
                initExamNews(holder, rlPiece, recyclerView, tvName, position, item);
            } else if (viewType == TYAPE_NEWS_FLASH) {
                initNewsFlash(holder, rlPiece, recyclerView, tvName, position, item);
            }
        }
    }

    private void initTeacher(SuperViewHolder holder, RelativeLayout rlPiece, TextView tvName, int position, NewCertificateHomeBean.TagBean item) {
        UltraViewPager ultraViewPager = (UltraViewPager) holder.findViewById(R.id.ultraViewPager);
        UIndicator indicator = (UIndicator) holder.findViewById(R.id.indicator);
        final List<VETeacherTotalBean.TeacherBean> list = new ArrayList<>();
        // Each ItemBean is converted one to one and in order, so a pager position also indexes
        // item.list.
        for (NewCertificateHomeBean.ItemBean itemBean : item.list) {
            list.add(itemBean.getTeacherBean());
        }
        VEUltraViewPagerTeacherAdapter adapter = new VEUltraViewPagerTeacherAdapter(mContext, list);
        ultraViewPager.setAdapter(adapter);
        // The indicator is bound to the inner ViewPager that UltraViewPager wraps, which is the
        // view that holds the page state.
        indicator.attachToViewPager(ultraViewPager.getViewPager());
        adapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // teacher_id is joined to an empty string so that it is passed as a String.
                TeacherDetailActivity.skipToCurrent(mContext, mKindId, list.get(position).teacher_id + "");
            }
        });
    }

    private void initNewsFlash(SuperViewHolder holder, RelativeLayout rlPiece, RecyclerView recyclerView, TextView tvName
            , int position, NewCertificateHomeBean.TagBean item) {
        rlPiece.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setPadding(0, DensityUtil.dp2px(mContext, 5), 0, DensityUtil.dp2px(mContext, 9));
        recyclerView.setNestedScrollingEnabled(false);
        // Only index 0 is removed; this is enough because every init method adds at most one
        // decoration after removing one, so a holder never holds more than one.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        List<BQHomeBean.BQHomeChildBean> list = new ArrayList<>();
        for (NewCertificateHomeBean.ItemBean itemBean : item.list) {
            list.add(itemBean.getExamInfoBean());
        }
        final BQHomeNewsAdapter adapter = new BQHomeNewsAdapter(mContext, list, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The click position indexes item.list directly because the child list was built
                // from it in the same order.
                NewCertificateHomeBean.ItemBean itemBean = item.list.get(position);
                if (!TextUtils.isEmpty(itemBean.url)) {
                    String[] strKeys = {"url", "share"};
                    Serializable[] strValues = {itemBean.url, item.list.get(position).share};
                    BQActivitySkipUtil.skip(mContext, strKeys, strValues, ActionUrlActivity.class);
                    // Runs only when a page was opened, so items with an empty url are not marked
                    // as clicked.
                    adapter.updateClickPosition(position);
                }

            }
        });
    }

    /**
     * url takes precedence; an item with neither a url nor an avid does nothing.
     */
    private void clickNews(NewCertificateHomeBean.ItemBean itemBean) {
        if (!TextUtils.isEmpty(itemBean.url)) {
            BQActivitySkipUtil.skip(mContext, "url", itemBean.url, ActionUrlActivity.class);
        } else if (!TextUtils.isEmpty(itemBean.avid)) {
            if (mNewCertificateHomeClickListener != null) {
                mNewCertificateHomeClickListener.playVideo(itemBean.title, itemBean.avid);
            }
        }
    }

    private void initExamNews(SuperViewHolder holder, RelativeLayout rlPiece, RecyclerView recyclerView, TextView tvName
            , int position, NewCertificateHomeBean.TagBean item) {
        recyclerView.setPadding(DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 5),
                DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 10));

        // Exam news is laid out in two columns with no item decoration, relying on the 6dp side
        // padding set above.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        List<BQHomeBean.BQHomeChildBean> list = new ArrayList<>();
        for (NewCertificateHomeBean.ItemBean itemBean : item.list) {
            list.add(itemBean.getExamInfoBean());
        }
        final BQHomeExamAdapter adapter = new BQHomeExamAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                NewCertificateHomeBean.ItemBean itemBean = item.list.get(position);
                // Items without advs ignore clicks; otherwise BQSkipUtils picks the target from
                // advs.
                if (itemBean.advs != null) {
                    BQSkipUtils.typeSkipNew(mContext, itemBean.advs, new BQSkipUtils.BQSkipSelectListener() {
                        @Override
                        public void playVideo(String avid, String title) {
                            if (mNewCertificateHomeClickListener != null) {
                                // The skip callback gives (avid, title) while the listener takes
                                // (title, avid), so the order is swapped here on purpose.
                                mNewCertificateHomeClickListener.playVideo(title, avid);
                            }
                        }
                    });
                }
            }
        });
    }

    private void initData(SuperViewHolder holder, RelativeLayout rlPiece, RecyclerView recyclerView, TextView tvName
            , int position, NewCertificateHomeBean.TagBean item) {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setPadding(0, DensityUtil.dp2px(mContext, 4), 0, 0);
        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int parent = DensityUtil.dp2px(mContext, 8);
        // Added at index 0 so that it is the decoration the next bind of this holder removes.
        recyclerView.addItemDecoration(new SpacesItemDecoration(parent, parent, true, true), 0);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations and setting the change duration to 0 lets item change
        // updates, such as those sent through updateItem, redraw in place without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.getItemAnimator().setChangeDuration(0);

        List<FileListBean.FileBean> list = new ArrayList<>();
        for (NewCertificateHomeBean.ItemBean itemBean : item.list) {
            list.add(itemBean.getFileBean());
        }

        // Replaces any adapter kept from an earlier data section, so after several data sections
        // are bound only the last one gets updateItem calls.
        mDataCommonAdapter = new DataCommonAdapter(mContext, list, 6,
                null, null, true);
        mDataCommonAdapter.setOnDataPayListener(mOnDataPayListener);
        recyclerView.setAdapter(mDataCommonAdapter);

    }

    /**
     * Does nothing until a data section has been bound.
     */
    public void updateItem(DownloadTask task, ProfileListBean.ProfileBean profileBean, int position, String num) {
        if (mDataCommonAdapter != null) {
            mDataCommonAdapter.updateItem(task, profileBean, position, num);
        }
    }

    private void initBanks(SuperViewHolder holder, RelativeLayout rlPiece, RecyclerView recyclerView, TextView tvName
            , int position, NewCertificateHomeBean.TagBean item) {
        int parent = DensityUtil.dp2px(mContext, 8);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setPadding(0, parent, 0, parent);
        // Only the banks section sets a background on the recycler itself; the other sections set
        // only the section container's color.
        recyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);

        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // The 4 passed to GridSpacingItemDecoration matches the span count of the grid above, and
        // the 10dp is the spacing between cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dp2px(mContext, 10), false, false));

        List<BookFixBean> list = new ArrayList<>();
        for (NewCertificateHomeBean.ItemBean itemBean : item.list) {
            list.add(itemBean.getBookFixBean());
        }

        BookHomeFixedAdapter adapter = new BookHomeFixedAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                if (mNewCertificateHomeClickListener != null) {
                    NewCertificateHomeBean.ItemBean itemBean = item.list.get(position);
                    // Banks send model_id with the title, so the listener opens the exam for that
                    // model rather than a tag list.
                    mNewCertificateHomeClickListener.skipExam(itemBean.model_id, itemBean.title);
                }
            }
        });
    }


    private void initGoods(SuperViewHolder holder, final boolean isCloudCourse, RelativeLayout rlPiece, RecyclerView recyclerView, TextView tvName
            , int position, NewCertificateHomeBean.TagBean item) {
        // The cloud course grid must never be auto-scrolled, so mRvCourse is cleared; a horizontal
        // goods row is registered only when it has more than two items to step through.
        if (isCloudCourse) {
            mRvCourse = null;
        } else {
            if (item.list.size() > 2) {
                mRvGood = recyclerView;
                mGoodNum = item.list.size();
            } else {
                mRvGood = null;
            }
        }

        rlPiece.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        if (isCloudCourse) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        if (isCloudCourse) {
            // The grid gets a 12dp spacing between its two columns and a 4dp top margin, while the
            // horizontal row gets 12dp spacing as item decoration and a 16dp top margin.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(mContext, 12),
                    true, true));
            layoutParams.setMargins(0, DensityUtil.dp2px(mContext, 4), 0, 0);
        } else {
            recyclerView.addItemDecoration(new SpacesItemDecoration(true, true, DensityUtil.dp2px(mContext, 12)), 0);
            layoutParams.setMargins(0, DensityUtil.dp2px(mContext, 16), 0, 0);
        }
        recyclerView.setNestedScrollingEnabled(false);

        List<SchoolCourseListBean.CourseBean> list = new ArrayList<>();
        for (NewCertificateHomeBean.ItemBean itemBean : item.list) {
            list.add(itemBean.getCourseBean());
        }
        // The continuous flag is true only for the horizontal goods row, which is also the only
        // variant registered for scoll().
        boolean isContinuOus = false;
        if (!isCloudCourse) {
            isContinuOus = true;
        }
        final CSStudyCourseAdapter adapter = new CSStudyCourseAdapter(mContext, list, true, isContinuOus);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Converts the clicked adapter position back to an index into item.list before the
                // lookup, so the adapter's positions and the list indices can differ.
                position = adapter.getRealPosition(position);
                NewCertificateHomeBean.ItemBean itemBean = item.list.get(position);
                if (isCloudCourse) {
                    // Cloud courses open by id, while the other goods open by title and code.
                    BQActivitySkipUtil.skip(mContext, "id",
                            itemBean.id, CloudCourseCommondityDetailActivity.class);
                } else {
                    TextualCommondityDetailActivity.skipToCurrent(mContext, itemBean.title, itemBean.code);
                }

            }
        });

    }

    private void initCourse(SuperViewHolder holder, RelativeLayout rlPiece, RecyclerView recyclerView, TextView tvName
            , int position, NewCertificateHomeBean.TagBean item) {
        // Only rows with more than two items are registered for scoll(); otherwise the field is
        // cleared so an older row is not stepped.
        if (item.list.size() > 2) {
            mRvCourse = recyclerView;
            mCourseNum = item.list.size();
        } else {
            mRvCourse = null;
        }
        rlPiece.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(0, DensityUtil.dp2px(mContext, 16), 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(true, true, DensityUtil.dp2px(mContext, 12)), 0);

        List<BQHomeTotalBean.BQFreeChildBean> list = new ArrayList<>();
        for (NewCertificateHomeBean.ItemBean itemBean : item.list) {
            list.add(itemBean.getBQFreeChildBean());
        }

        final BQHomeMainFreeAdapter adapter = new BQHomeMainFreeAdapter(mContext, list,
                0, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // When HomeLoginUtils.isLogin reports false, the click stops here and no course is
                // opened.
                if (!HomeLoginUtils.isLogin(mContext)) {
                    return;
                }
                position = adapter.getRealPosition(position);
                NewCertificateHomeBean.ItemBean itemBean = item.list.get(position);
                // Opens the course player with this adapter's kind id and the item's id; the
                // remaining arguments are fixed for every course row click.
                VECoursePlayActivity.skipToCurrent(mContext, mKindId, itemBean.id, null, false, true, 0, 0, null, null);
            }
        });

    }

    /**
     * Implemented by the owner of this adapter for the actions it handles itself: the "more" list
     * for a tag, an exam by model id, and video playback by title and avid.
     */
    public interface NewCertificateHomeClickListener {
        public void skipMore(int tagId, String title);

        public void skipExam(String modelId, String title);

        public void playVideo(String title, String avid);
    }
}
