/*
 * Renders a book-scan page as one mixed RecyclerView list. The list holds a top book or tip
 * header, nested review lists, a horizontal function strip with a scroll thumb, full-width image
 * banners and video tiles. The view-type mapper built in the constructor picks a type from each
 * item's class, and for HomeDataChildBean also from its type field; it then maps that type to a
 * layout. onBind dispatches on the same type to an init method, and clicks go to the
 * OnBookScanItemListener when it is non-null. mScreenWidth sizes remotely loaded banners, while
 * endX tracks the function strip's scroll and is reset whenever that row binds.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTotalBean;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTypeEnum;
import com.zaldatra.wskj.function.bookscan.utils.VideoManager;
import com.zaldatra.wskj.function.homepage.bean.HomeDataSubGroupBean;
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

public class BookScanSpecialAdapter extends SuperAdapter<Object> {


    /**
     * Receives every click this adapter forwards; may be null, in which case clicks are ignored.
     */
    private OnBookScanItemListener mOnBookScanItemListener;
    /**
     * Banner width in pixels: screen width less MARGIN_LEFT_AND_RIGHT dp, for example 1080 - 30*3
     * = 990 on a density-3 screen; setImage scales image heights to it.
     */
    private int mScreenWidth;

    /**
     * Top margin in pixels placed above the header image in both book-info headers.
     */
    private int mSpacing;

    /**
     * typeEnum only changes top items: with tsfy_review they use the review header layout instead
     * of the normal book header.
     */
    public BookScanSpecialAdapter(Context context, List<Object> items, final BookScanTypeEnum typeEnum, int spacing, OnBookScanItemListener onBookScanItemListener) {
        super(context, items, new SimpleMulItemViewType<Object>() {

            @Override
            public int getItemViewType(int position, Object item) {
                // Null, DetailBean and TipBean count as top items. Any item that is not one of
                // these, a group or a sub-group must be a HomeDataChildBean, because it is cast
                // without a check.
                if (isTopItem(item)) {
                    if (typeEnum != null && typeEnum == BookScanTypeEnum.tsfy_review) {
                        return ViewTypeEnum.bookinfo_review.ordinal();
                    }
                    return ViewTypeEnum.bookinfo.ordinal();
                } else if (item instanceof HomeDataGroupBean) {
                    return ViewTypeEnum.book_review.ordinal();
                } else if (item instanceof HomeDataSubGroupBean) {
                    return ViewTypeEnum.special_functions.ordinal();
                } else {
                    HomeDataChildBean bean = (HomeDataChildBean) item;
                    // Only child type 157 gets the video layout; every other child renders as a
                    // full-width image.
                    if (bean.type == 157) {// 单一视频
                      return ViewTypeEnum.special_video.ordinal();
                    }
                    return ViewTypeEnum.special_item.ordinal();
                }

            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == ViewTypeEnum.bookinfo.ordinal()) {
                    return R.layout.layout_book_scan_top;
                } else if (viewType == ViewTypeEnum.bookinfo_review.ordinal()) {
                    return R.layout.layout_book_scan_review_top;
                } else if (viewType == ViewTypeEnum.book_review.ordinal()) {
                    return R.layout.item_book_scan;
                } else if (viewType == ViewTypeEnum.special_functions.ordinal()) {
                    return R.layout.item_book_scan_two;
                } else if (viewType == ViewTypeEnum.special_video.ordinal()) {
                    return R.layout.item_book_scan_special_video;
                } else {
                    return R.layout.item_book_scan_special_image;
                }
            }


        });

        mOnBookScanItemListener = onBookScanItemListener;
        // mContext is already set by the super constructor, so it can be read here before this
        // constructor finishes.
        mScreenWidth = ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(context, MARGIN_LEFT_AND_RIGHT);
        mSpacing = spacing;
    }

    /**
     * Null counts as a top item so that a header row can exist without data; the bind methods then
     * hide its content.
     */
    public static boolean isTopItem(Object item) {
        return item == null || item instanceof BookDetailBean.DetailBean || item instanceof BookScanTotalBean.TipBean;
    }

    public enum ViewTypeEnum {
        bookinfo,//书籍详情
        bookinfo_review,//题书返校题书详情
        book_review,//书评
        special_functions,//功能项
        special_item,//其他非常规图
        special_video, //视频
    }

    public static int FUNCTIONS_TAGSUB_ID = 117; //特殊功能位ID
    public static int ITEMS_TAGSUB_ID = 118;//其他非常规图ID

    /**
     * skipBookInfo comes only from the book-info button. clickAdvItem comes from banners, nested
     * review rows and function cells.
     */
    public interface OnBookScanItemListener {
        void skipBookInfo(BookDetailBean.DetailBean bookDetailBean);

        void clickAdvItem(HomeDataChildBean itemBean);
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, int layoutPosition, Object item) {
        // Top items are recognised by class first, so a null item never reaches the other
        // branches; the view type only chooses between the two header layouts.
        if (isTopItem(item)) {
            if (viewType == ViewTypeEnum.bookinfo_review.ordinal()) {
                initBookInfoReview(holder, item);
            } else {
                initBookInfo(holder, item);
            }
        } else if (viewType == ViewTypeEnum.book_review.ordinal()) {
            initBookReview(holder, layoutPosition, item);
        } else if (viewType == ViewTypeEnum.special_functions.ordinal()) {
            initSepcialFunction(holder, layoutPosition, item);
        } else if (viewType == ViewTypeEnum.special_video.ordinal()) {
            initVideoItem(holder, layoutPosition,item );
        } else if (viewType == ViewTypeEnum.special_item.ordinal()) {
            // FIT_XY with setImage stretches the banner to full width, with a height that keeps
            // the image's aspect ratio.
            ImageView imgIcon = holder.findViewById(R.id.imgIcon);
            final HomeDataChildBean childBean = (HomeDataChildBean) item;
            String imgUrl = childBean.getImage();
            imgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            setImage(imgIcon, imgUrl);
            imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBookScanItemListener != null) {
                        mOnBookScanItemListener.clickAdvItem(childBean);
                    }
                }
            });
        }
    }

    /**
     * Each bind builds a fresh vertical layout manager and adapter, so a recycled holder never
     * shows the previous group's rows.
     */
    private void initBookReview(SuperViewHolder holder, int layoutPosition, Object item) {
        HomeDataGroupBean dataGroupBean = (HomeDataGroupBean) item;
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        tvLabel.setText(dataGroupBean.tag);

        RecyclerView recyclerViewItem = holder.findViewById(R.id.recyclerViewItem);
        if (recyclerViewItem.getItemDecorationCount() > 0) {
            recyclerViewItem.removeItemDecorationAt(0);
        }
        TextView tvMore = holder.findViewById(R.id.tvMore);
        tvMore.setVisibility(View.GONE);
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(mContext));
        // Clearing the existing decoration right before adding one keeps exactly one 10dp spacer
        // on a recycled holder instead of one more per bind.
        if (recyclerViewItem.getItemDecorationCount() > 0) {
            recyclerViewItem.removeItemDecorationAt(0);
        }
        recyclerViewItem.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 10f), 0, false, false));
        final BookScanItemAdapter itemAdapter = new BookScanItemAdapter(mContext, dataGroupBean.tag_list);
        recyclerViewItem.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int viewType, int layoutPosition) {
                if (mOnBookScanItemListener != null) {
                    // layoutPosition here is relative to the nested adapter, so the clicked child
                    // bean comes from that adapter, not from this one.
                    mOnBookScanItemListener.clickAdvItem(itemAdapter.getItem(layoutPosition));
                }
            }
        });
    }

    /**
     * A tap plays the jump item's URL inside rlVideo through the VideoManager singleton and
     * records which row is playing.
     */
    private void initVideoItem(SuperViewHolder holder, int layoutPosition, Object item) {// 单个视频模块
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        final HomeDataChildBean childBean = (HomeDataChildBean) item;
        String imgUrl = childBean.getImage();
        ImageGlideUtil.setDefaultImage(mContext, imgIcon, imgUrl, ImageGlideUtil.TYPE_SQUARE);
        final RelativeLayout rlVideo = holder.findViewById(R.id.rlVideo);

        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BQHomeTotalBean.BQHomeAdvBean jumpItem = childBean.jump_items; // 视频项
                // With no jump item or an empty params value, which holds the video URL, the tap
                // does nothing and mPlayPosition keeps its old value.
                if (jumpItem == null || TextUtils.isEmpty(jumpItem.params)) {
                    return;
                }
                mPlayPosition = layoutPosition;
                String videoUrl = jumpItem.params;
                String videoName = jumpItem.title;
                VideoManager.getInstance().playVideo(mContext, rlVideo, videoUrl, videoName);
            }
        });

    }

    /**
     * 特殊功能
     */
    private void initSepcialFunction(SuperViewHolder holder, int layoutPosition, Object item) {
        // The label is hidden and the old decoration is removed before initFunctions rebuilds the
        // strip, so recycled rows do not keep stale spacing.
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        tvLabel.setVisibility(View.GONE);
        RecyclerView recyclerViewItem = holder.findViewById(R.id.recyclerViewItem);
        if (recyclerViewItem.getItemDecorationCount() > 0) {
            recyclerViewItem.removeItemDecorationAt(0);
        }
        initFunctions(holder, recyclerViewItem, layoutPosition, (HomeDataSubGroupBean) item);
    }

    /**
     * Unlike initBookInfo, this header has no tip view: both null and TipBean items hide the
     * content, and the title comes from btitle rather than title.
     */
    private void initBookInfoReview(SuperViewHolder holder, Object item) {
        View viewStatue = holder.findViewById(R.id.viewStatue);
        viewStatue.setVisibility(View.GONE);
        final RelativeLayout rlTopTitle = holder.findViewById(R.id.rlTopTitle);
        rlTopTitle.setVisibility(View.GONE);
        RelativeLayout rlTopContent = holder.findViewById(R.id.rlTopContent);
        if (item == null || !(item instanceof BookDetailBean.DetailBean)) {
            rlTopContent.setVisibility(View.GONE);
            return;
        }
        rlTopContent.setVisibility(View.VISIBLE);
        BookDetailBean.DetailBean book = (BookDetailBean.DetailBean) item;
        ImageView imgBook = holder.findViewById(R.id.imgBook);
        ImageGlideUtil.setImage(mContext, imgBook, book.img, ImageGlideUtil.TYPE_BOOK);
        TextView tvBookTitle = holder.findViewById(R.id.tvBookTitle);
        tvBookTitle.setText(book.btitle);

        ImageView imgPressIcon = holder.findViewById(R.id.imgPressIcon);
        if (TextUtils.isEmpty(book.headerimg)) {
            imgPressIcon.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPressIcon.getLayoutParams();
            // Half the total margin goes on each side, for example 15dp, which is 45px at density
            // 3. Together the two sides give the same 30dp that mScreenWidth subtracts, so the
            // header image matches banner width.
            int margin = DensityUtil.dp2px(mContext, MARGIN_LEFT_AND_RIGHT / 2f);
            layoutParams.setMargins(margin, mSpacing, margin, 0);
            imgPressIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            setImage(imgPressIcon, book.headerimg);
            imgPressIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initBookInfo(SuperViewHolder holder, Object item) {
        View viewStatue = holder.findViewById(R.id.viewStatue);
        viewStatue.setVisibility(View.GONE);

        final RelativeLayout rlTopTitle = holder.findViewById(R.id.rlTopTitle);
        rlTopTitle.setVisibility(View.GONE);

        RelativeLayout rlTopContent = holder.findViewById(R.id.rlTopContent);
        // A null header hides the content block and binds nothing else.
        if (item == null) {
            rlTopContent.setVisibility(View.GONE);
            return;
        }

        // A tip header shows only rlTopTip and returns early. An empty desc or tips value leaves
        // whatever text the view already has.
        if (item instanceof BookScanTotalBean.TipBean) {
            BookScanTotalBean.TipBean tipBean = (BookScanTotalBean.TipBean) item;
            RelativeLayout rlTopTip = holder.findViewById(R.id.rlTopTip);
            rlTopTip.setVisibility(View.VISIBLE);

            TextView tvDesc = holder.findViewById(R.id.tvDesc);
            if (!TextUtils.isEmpty(tipBean.desc)) {
                tvDesc.setText(tipBean.desc);
            }
            TextView tvTip = holder.findViewById(R.id.tvTip);
            if (!TextUtils.isEmpty(tipBean.tips)) {
                tvTip.setText(tipBean.tips);
            }
            return;
        }
        rlTopContent.setVisibility(View.VISIBLE);
        final BookDetailBean.DetailBean book = (BookDetailBean.DetailBean) item;
        ImageView imgBook = holder.findViewById(R.id.imgBook);
        ImageGlideUtil.setImage(mContext, imgBook, book.img, ImageGlideUtil.TYPE_BOOK);

        TextView tvBCode = holder.findViewById(R.id.tvBCode);
        // The code label is hidden when empty so it takes no space.
        if (!TextUtils.isEmpty(book.bcode)) {
            tvBCode.setText(book.bcode);
            tvBCode.setVisibility(View.VISIBLE);
        } else {
            tvBCode.setVisibility(View.GONE);
        }
        TextView tvBookTitle = holder.findViewById(R.id.tvBookTitle);
        tvBookTitle.setText(book.title);
        TextView tvBookEditor = holder.findViewById(R.id.tvBookEditor);
        if (!TextUtils.isEmpty(book.editor)) {
            // When editor is empty the text is not reset, so the layout's default or a recycled
            // value remains.
            tvBookEditor.setText("主编：" + book.editor);
        }
        TextView tvBookInfo = holder.findViewById(R.id.tvBookInfo);
        tvBookInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBookScanItemListener != null) {
                    mOnBookScanItemListener.skipBookInfo(book);
                }
            }
        });

        // Same header-image handling as in initBookInfoReview: hidden when headerimg is empty,
        // otherwise margins set and height fitted to width.
        ImageView imgPressIcon = holder.findViewById(R.id.imgPressIcon);
        if (TextUtils.isEmpty(book.headerimg)) {
            imgPressIcon.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPressIcon.getLayoutParams();
            int margin = DensityUtil.dp2px(mContext, MARGIN_LEFT_AND_RIGHT / 2f);
            layoutParams.setMargins(margin, mSpacing, margin, 0);
            imgPressIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            setImage(imgPressIcon, book.headerimg);
            imgPressIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Total horizontal margin in dp. It is subtracted from screen width for banners and halved for
     * each side of header images.
     */
    public static final int MARGIN_LEFT_AND_RIGHT = 30;
    /**
     * Accumulated horizontal scroll in pixels of the function strip being bound. It is a single
     * field, reset to 0 on every bind of a function row.
     */
    float endX = 0;

    /**
     * Sets up a horizontal list of function cells with a custom thumb view whose position follows
     * the scroll fraction.
     */
    private void initFunctions(SuperViewHolder holder, final RecyclerView recyclerViewItem, int layoutPosition, HomeDataSubGroupBean dataGroupBean) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewItem.setLayoutManager(linearLayoutManager);

        final View viewThumb = holder.findViewById(R.id.viewThumb);
        // Resetting the offset, thumb, scroll position and listeners together makes a rebound row
        // start at zero. It also stops a listener from an earlier binding from moving the thumb a
        // second time.
        endX = 0;
        viewThumb.setTranslationX(0);
        recyclerViewItem.scrollTo(0, 0);
        recyclerViewItem.clearOnScrollListeners();
        recyclerViewItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Estimated scrollable distance: content range + density*10 + 5 - screen width +
                // 30dp. For example, with a range of 2000 at density 3 this is 2000 + 30 + 5 -
                // 1080 + 90 = 1045 px.
                float maxScrollX = (recyclerViewItem.computeHorizontalScrollRange() + getScreenDensity() * 10 + 5) - DensityUtil.getScreenWidth(mContext)
                        + DensityUtil.dp2px(mContext, MARGIN_LEFT_AND_RIGHT);

                endX += dx;
                // Fraction of the strip scrolled; for example endX 522.5 of 1045 gives 0.5.
                float scrollX = endX / maxScrollX;
                ViewGroup parent = (ViewGroup) viewThumb.getParent();
                // Thumb travel is the track width less the thumb width; for example a 200px track
                // with a 50px thumb at 0.5 translates by 75px.
                int maxTranslationX = parent.getWidth() - viewThumb.getWidth();
                viewThumb.setTranslationX(maxTranslationX * scrollX);
            }
        });

        final BookScanFunctionAdapter adapter = new BookScanFunctionAdapter(mContext, dataGroupBean.tag_list, true);
        recyclerViewItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int viewType, int layoutPosition) {
                if (mOnBookScanItemListener != null) {
                    mOnBookScanItemListener.clickAdvItem(adapter.getItem(layoutPosition));
                }
            }
        });
        FrameLayout flIndex = holder.findViewById(R.id.flIndex);
        // The scroll indicator appears only when there are more than four function cells.
        if (adapter.getItemCount() > 4) {
            flIndex.setVisibility(View.VISIBLE);
        } else {
            flIndex.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the display density factor. If no WindowManager is available the metrics are never
     * filled in and the field's default value is returned.
     */
    public float getScreenDensity() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        float density = metrics.density;
        int densityDpi = metrics.densityDpi;
        return density;
    }

    /**
     * Row index of the last tapped video tile; -1 until a tile with a valid URL is tapped.
     */
    public int mPlayPosition = -1;

    /**
     * Loads the image at its original size, skipping the memory cache and showing the default
     * banner while loading or on error. Once the image arrives, the view's height is set to keep
     * its aspect ratio at mScreenWidth.
     */
    private void setImage(final ImageView imgItem, String imgUrl) {
        GlideApp.with(mContext).asDrawable().load(imgUrl).apply(
                new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        ).skipMemoryCache(true).placeholder(R.mipmap.icon_default_middle_banner)
                .error(R.mipmap.icon_default_middle_banner).into(new DrawableImageViewTarget(imgItem) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int intrinsicWidth = resource.getIntrinsicWidth();
                    int intrinsicHeight = resource.getIntrinsicHeight();
                    int width = mScreenWidth;
                    // Integer arithmetic, for example a 750x300 image at width 990 gives
                    // 300*990/750 = 396 px.
                    int height = intrinsicHeight * width / intrinsicWidth;
                    ViewGroup.LayoutParams layoutParams = imgItem.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = height;
                    // A GIF is started explicitly so it animates; super then sets the drawable on
                    // the view as usual.
                    if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).start();
                        imgItem.setImageDrawable(resource);
                    }
                    super.onResourceReady(resource, transition);
                }
            }
        );
    }
}
