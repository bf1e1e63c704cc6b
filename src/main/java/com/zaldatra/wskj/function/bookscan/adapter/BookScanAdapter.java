/*
 * Builds the scan-result list for a textbook: a top card for the scanned book (or a tip when
 * nothing matched), full-width banner images for plain URL strings, and grouped sections that each
 * host a nested RecyclerView. Items form a mixed Object list, and the view type chosen from each
 * item's class and tag_id picks both the layout and the branch taken in onBind. A grouped section
 * is either a horizontal function strip with a scroll thumb or a vertical list of entries. Every
 * click inside them goes to the single OnBookScanItemListener passed in.
 */
package com.zaldatra.wskj.function.bookscan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTotalBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @describe 教材界面Adapter
 */
public class BookScanAdapter extends SuperAdapter<Object> {
    /**
     * tag_id that marks a group as the horizontal function strip; any other group id gets the
     * vertical list layout.
     */
    public static final int TAG_DATA = 246;
    /**
     * Total horizontal margin in dp, subtracted from the screen width for banner sizing and added
     * back into the thumb's scroll range.
     */
    public static final int MARGIN_LEFT_AND_RIGHT = 6 * 5;
    private OnBookScanItemListener mOnBookScanItemListener;
    /**
     * Available width in pixels, computed once in the constructor and not recomputed afterwards.
     */
    private int mScreenWidth;
    /**
     * Public flag set from the constructor argument, defaulting to true through the three-argument
     * constructor.
     */
    public boolean mHasMore = true;

    public BookScanAdapter(Context context, List<Object> items, OnBookScanItemListener listener) {
        this(context, items, true, listener);
    }

    public BookScanAdapter(Context context, List<Object> items, boolean hasMore, OnBookScanItemListener listener) {
        super(context, items, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object bean) {
                // The top-item test runs first because a null item is a valid top card; reaching
                // the cast below with null would fail when tag_id is read.
                if (isTopItem(bean)) {
                    return ViewTypeEnum.bookinfo.ordinal();
                } else if (bean instanceof String) {
                    return ViewTypeEnum.special_item.ordinal();
                } else {
                    // Anything that is neither a top item nor a String is treated as a group;
                    // another type would throw ClassCastException here.
                    HomeDataGroupBean dataGroupBean = (HomeDataGroupBean) bean;
                    if (dataGroupBean.tag_id == TAG_DATA) {
                        return ViewTypeEnum.functions.ordinal();
                    }
                    return ViewTypeEnum.items.ordinal();
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // Maps each view type to its layout; the items type falls through to the default
                // layout.
                if (viewType == ViewTypeEnum.bookinfo.ordinal()) {
                    return R.layout.layout_book_scan_top;
                } else if (viewType == ViewTypeEnum.functions.ordinal()) {
                    return R.layout.item_book_scan_two;
                } else if (viewType == ViewTypeEnum.special_item.ordinal()) {
                    return R.layout.item_book_scan_special_image;
                }
                return R.layout.item_book_scan;
            }
        });

        mHasMore = hasMore;
        mOnBookScanItemListener = listener;
        // Worked example: a 1080px screen at density 3 turns 30dp into 90px, so banners are laid
        // out 990px wide.
        mScreenWidth = ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, MARGIN_LEFT_AND_RIGHT);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object bean) {
        // Branch order differs from getItemViewType by testing String first, which gives the same
        // result because isTopItem never matches a String.
        if (viewType == ViewTypeEnum.special_item.ordinal()) {
            String url = (String) bean;
            ImageView imgIcon = holder.findViewById(R.id.imgIcon);
            imgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            setImage(imgIcon, url);
        } else if (isTopItem(bean)) {
            initBookInfo(holder, bean);
        } else {
            HomeDataGroupBean dataGroupBean = (HomeDataGroupBean) bean;
            TextView tvLabel = holder.findViewById(R.id.tvLabel);
            tvLabel.setText(dataGroupBean.tag);

            RecyclerView recyclerView = holder.findViewById(R.id.recyclerViewItem);

            // Holders are recycled between sections, so a decoration added in an earlier bind is
            // dropped here; without this the list branch would stack one more spacing decoration
            // on every rebind.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            if (viewType == ViewTypeEnum.functions.ordinal()) {
                //功能模块
                initFunctions(holder, recyclerView, layoutPosition, dataGroupBean);
            } else {
                TextView tvMore = holder.findViewById(R.id.tvMore);
                // Hidden on every bind; the listener below still routes a click to skipToMore with
                // the group's id and title.
                tvMore.setVisibility(View.GONE);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnBookScanItemListener != null) {
                            mOnBookScanItemListener.skipToMore(dataGroupBean.tag_id, dataGroupBean.tag);
                        }
                    }
                });

                // A new vertical layout manager and child adapter are created on each bind, so the
                // nested list always reflects this group's tag_list.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 10), 0, false, false));

                final BookScanItemAdapter itemAdapter = new BookScanItemAdapter(mContext, dataGroupBean.tag_list);
                recyclerView.setAdapter(itemAdapter);
                itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int viewType, int position) {
                        if (mOnBookScanItemListener != null) {
                            // The clicked child is read back from the nested adapter by position
                            // and cast to HomeDataChildBean.
                            mOnBookScanItemListener.click(dataGroupBean.tag_id, dataGroupBean.tag, (HomeDataChildBean) itemAdapter.getItem(position));
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads a banner at its original size, bypassing the memory cache, and once it is ready
     * resizes the view so its height keeps the image's aspect ratio at mScreenWidth.
     */
    private void setImage(ImageView imgItem, String imgIconUrl) {
        GlideApp.with(mContext)
                .asDrawable()
                .load(imgIconUrl)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .skipMemoryCache(true)
                .placeholder(R.mipmap.icon_default_middle_banner)
                .error(R.mipmap.icon_default_middle_banner)
                .into(new DrawableImageViewTarget(imgItem) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                        int originalWidth = resource.getIntrinsicWidth();
                        int originalHeight = resource.getIntrinsicHeight();
                        // Height scales with the aspect ratio: an image 750 wide and 300 tall at
                        // mScreenWidth 990 gives 990*300/750 = 396px.
                        int imageHeight = mScreenWidth * originalHeight / originalWidth;
                        ViewGroup.LayoutParams params = imgItem.getLayoutParams();
                        // The existing layout params object is edited in place;
                        // super.onResourceReady below then sets the drawable.
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = imageHeight;
                        //处理gif动态图
                        if (resource instanceof GifDrawable) {
                            GifDrawable drawable = (GifDrawable) resource;
                            // Animated GIFs are started explicitly before being set on the view.
                            drawable.start();
                            imgItem.setImageDrawable(drawable);
                        }
                        // Lets DrawableImageViewTarget put the drawable into the ImageView as
                        // usual.
                        super.onResourceReady(resource, transition);
                    }
                });
    }

    /**
     * 初始化书籍主信息
     *
     * @param holder
     * @param bean
     */
    private void initBookInfo(SuperViewHolder holder, Object bean) {
        // The status spacer and the title bar of the top layout are always hidden in this list.
        View viewStatue = holder.findViewById(R.id.viewStatue);
        viewStatue.setVisibility(View.GONE);
        RelativeLayout rlTopTitle = holder.findViewById(R.id.rlTopTitle);
        rlTopTitle.setVisibility(View.GONE);

        RelativeLayout rlTopContent = holder.findViewById(R.id.rlTopContent);
        // A null top item collapses the content block and shows nothing else.
        if (bean == null) {
            rlTopContent.setVisibility(View.GONE);
            return;
        } else if (bean instanceof BookScanTotalBean.TipBean) {
            //无相关书籍
            BookScanTotalBean.TipBean tipBean = (BookScanTotalBean.TipBean) bean;
            //提示信息
            RelativeLayout rlTopTip = holder.findViewById(R.id.rlTopTip);
            rlTopTip.setVisibility(View.VISIBLE);
            TextView tvDesc = holder.findViewById(R.id.tvDesc);
            // Text is only overwritten when non-empty, so an empty desc or tips keeps whatever the
            // view already shows, including text from a recycled bind.
            if (!TextUtils.isEmpty(tipBean.desc)) {
                tvDesc.setText(tipBean.desc);
            }
            TextView tvTip = holder.findViewById(R.id.tvTip);
            if (!TextUtils.isEmpty(tipBean.tips)) {
                tvTip.setText(tipBean.tips);
            }
            return;
        } else {
            rlTopContent.setVisibility(View.VISIBLE);
            // Any top item that is neither null nor a tip is a book detail.
            final BookDetailBean.DetailBean detailBean = (BookDetailBean.DetailBean) bean;
            //扫码结果对应的教材信息
            ImageView imgBook = holder.findViewById(R.id.imgBook);
            //教材图片
            ImageGlideUtil.setImage(mContext, imgBook, detailBean.img, ImageGlideUtil.TYPE_BOOK);

            TextView tvBCode = holder.findViewById(R.id.tvBCode);
            // The book code row collapses when there is no code.
            if (!TextUtils.isEmpty(detailBean.bcode)) {
                tvBCode.setText(detailBean.bcode);
                tvBCode.setVisibility(View.VISIBLE);
            } else {
                tvBCode.setVisibility(View.GONE);
            }
            TextView tvBookTitle = holder.findViewById(R.id.tvBookTitle);
            tvBookTitle.setText(detailBean.title);
            TextView tvEditor = holder.findViewById(R.id.tvBookEditor);
            // The editor is shown with a fixed prefix; when it is empty the view keeps its
            // previous text.
            if (!TextUtils.isEmpty(detailBean.editor)) {
                tvEditor.setText("主编：" + detailBean.editor);
            }

            TextView tvHasChild = holder.findViewById(R.id.tvBookInfo);
            // The info link hands the whole detail bean to skipBookInfo.
            tvHasChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBookScanItemListener != null) {
                        mOnBookScanItemListener.skipBookInfo(detailBean);
                    }
                }
            });

            ImageView imgPressIcon = holder.findViewById(R.id.imgPressIcon);
            // The press header image uses the same ratio-keeping loader as banners and is hidden
            // when no URL is given.
            if (TextUtils.isEmpty(detailBean.headerimg)) {
                imgPressIcon.setVisibility(View.GONE);
            } else {
                imgPressIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                setImage(imgPressIcon, detailBean.headerimg);
                imgPressIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Accumulated horizontal scroll of the function strip in pixels; one field shared by every
     * function row and reset on each bind.
     */
    float endX = 0;

    /**
     * 初始化功能模块
     *
     * @param holder
     * @param recyclerViewItem
     * @param layoutPosition
     * @param item
     */
    private void initFunctions(SuperViewHolder holder, RecyclerView recyclerViewItem, int layoutPosition, final HomeDataGroupBean item) {
        // Each bind installs a new horizontal layout manager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewItem.setLayoutManager(layoutManager);
        final View viewThumb = holder.findViewById(R.id.viewThumb);
        // Resets the scroll sum and the thumb position before listeners are replaced, so a
        // recycled holder starts at the left edge with no leftover offset.
        endX = 0;
        viewThumb.setTranslationX(0);
        recyclerViewItem.scrollTo(0, 0);
        // Removes listeners from earlier binds; otherwise each rebind would add another and endX
        // would grow several times per scroll event.
        recyclerViewItem.clearOnScrollListeners();
        recyclerViewItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {//dx为横向滚动距离

                super.onScrolled(view, dx, dy);

                //可滚动的总距离：内容总宽度减去屏幕宽度，再加上左右边距
                float allDx = recyclerViewItem.computeHorizontalScrollRange() + getScreenDensity() * 10 + 5 - DensityUtil.getScreenWidth(mContext) + DensityUtil.dp2px(mContext, MARGIN_LEFT_AND_RIGHT);

                //每次滑动后全部偏移量相加
                endX = endX + dx;
                //相加后得到占全部距离百分比，换句话说，就是换算得出占偏移量总范围的百分比
                float percent = endX / allDx;

                //百分比乘以滑块移动范围的宽度（即线条宽度-滑块宽度）
                float x = percent * (((ViewGroup) (viewThumb.getParent())).getWidth() - viewThumb.getWidth());

                viewThumb.setTranslationX(x);
            }
        });
        // Children are rendered by BookScanFunctionAdapter, and clicks report the group's id and
        // title together with the clicked child.
        final BookScanFunctionAdapter adapter = new BookScanFunctionAdapter(mContext, item.tag_list);
        recyclerViewItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                if (mOnBookScanItemListener != null) {
                    mOnBookScanItemListener.click(item.tag_id, item.tag, adapter.getItem(position));
                }
            }
        });
        FrameLayout flIndex = holder.findViewById(R.id.flIndex);
        // The thumb track only appears with more than four entries, since each cell is a quarter
        // of the usable width and four fit on screen.
        if (adapter.getItemCount() > 4) {
            flIndex.setVisibility(View.VISIBLE);
        } else {
            flIndex.setVisibility(View.GONE);
        }

    }

    /**
     * 获取屏幕密度
     *
     * @return
     */
    public float getScreenDensity() {
        int width, height;
        float density;
        int densityDPI;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        density = metrics.density;
        densityDPI = metrics.densityDpi;

        return density;
    }

    /**
     * 判断教材具体信息部分
     *
     * @param o
     * @return
     */
    public static boolean isTopItem(Object o) {
        // Top items are null, a book detail or a no-match tip; all three use the bookinfo layout.
        return o == null || o instanceof BookDetailBean.DetailBean || o instanceof BookScanTotalBean.TipBean;
    }

    /**
     * Receives every navigation action from this adapter: the more link, child clicks in both
     * kinds of section, and the book info link.
     */
    public interface OnBookScanItemListener {
        /**
         * 跳至更多
         *
         * @param tag_id 标签id
         * @param tag    标签标题
         */
        void skipToMore(int tag_id, String tag);

        /**
         * 点击某个item
         *
         * @param tag_id   标签id
         * @param tag      标签标题
         * @param infoBean 某个item
         */
        void click(int tag_id, String tag, HomeDataChildBean infoBean);

        /**
         * 跳至教材介绍
         *
         * @param detailBean
         */
        void skipBookInfo(BookDetailBean.DetailBean detailBean);
    }

    /**
     * View type ids are these constants' ordinals, both when choosing a type and when choosing a
     * layout.
     */
    public enum ViewTypeEnum {
        functions,//带header，功能模块
        items,//带header，内容模块
        bookinfo,//教材信息顶部
        special_item//特殊item，纯图片
    }
}
