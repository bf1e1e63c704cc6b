/*
 * Lists books and videos in one RecyclerView, using the video layout when content_id is 2 and the
 * book layout otherwise. Book rows show a cover and title, plus editor, press, ISBN and price
 * lines that hide when empty or zero. Tapping a book row opens the detail screen with the book id
 * and page id, then notifies an optional OnBookClickImp. Video rows show only a 16:9 cover and
 * pass clicks to a RecommendHomeListener set through setRecommendHomeListener.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.adapter.RecommendHomeAdapter;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BooksAdapter extends SuperAdapter<BooksListBean.BookBean> {

    private static final int TYPE_BOOK = 0;

    private static final int TYPE_VIDEO = 1;

    /**
     * When true, a divider shows under every row except the last.
     */
    private boolean mHasItemLine;

    /**
     * Optional, and null when one of the shorter constructors is used.
     */
    private OnBookClickImp mOnBookClickImp;

    private PageIdEnum mPageIdEnum;

    /**
     * Only video rows use it; taps on a video row do nothing until it is set.
     */
    private RecommendHomeAdapter.RecommendHomeListener mRecommendHomeListener;

    /**
     * Defaults to no dividers and no click callback.
     */
    public BooksAdapter(Context context, List<BooksListBean.BookBean> items, PageIdEnum pageIdEnum) {
        this(context, items, false, pageIdEnum);
    }

    public BooksAdapter(Context context, List<BooksListBean.BookBean> items, boolean hasItemLine, PageIdEnum pageIdEnum) {
        this(context, items, hasItemLine, null, pageIdEnum);
    }

    public BooksAdapter(Context context, List<BooksListBean.BookBean> items, boolean hasItemLine, OnBookClickImp onBookClickImp, PageIdEnum pageIdEnum) {
        super(context, items, new SimpleMulItemViewType<BooksListBean.BookBean>() {
            @Override
            public int getItemViewType(int position, BooksListBean.BookBean item) {
                // content_id 2 selects the video layout; any other value, including 0, gives a
                // book row.
                if (item.content_id == 2) {//是视频
                    return TYPE_VIDEO;
                }
                return TYPE_BOOK;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_VIDEO) {
                    return R.layout.layout_recommend_home_video_item;
                }
                return R.layout.layout_books_item;
            }
        });
        mHasItemLine = hasItemLine;
        mOnBookClickImp = onBookClickImp;
        mPageIdEnum = pageIdEnum;
    }

    public void setRecommendHomeListener(RecommendHomeAdapter.RecommendHomeListener recommendHomeListener) {
        mRecommendHomeListener = recommendHomeListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final BooksListBean.BookBean item) {
        // Video rows return early, so the book fields, divider and book click are never applied to
        // them.
        if (viewType == TYPE_VIDEO) {
            initVideo(holder, item);
            return;
        }
        ImageView imgBooks = holder.findViewById(R.id.imgBooks);
        ImageGlideUtil.setImage(mContext, imgBooks, item.img, ImageGlideUtil.TYPE_BOOK);
        ((TextView) holder.findViewById(R.id.tvName)).setText(item.title);
        TextView tvEditor = holder.findViewById(R.id.tvEditor);
        // Each optional line hides when its text is null or empty. Otherwise it is set visible
        // again, since a recycled row may have hidden it.
        if (TextUtils.isEmpty(item.editor)) {
            tvEditor.setVisibility(View.GONE);
        } else {
            tvEditor.setText("主编：" + item.editor);
            tvEditor.setVisibility(View.VISIBLE);
        }
        TextView tvPress = holder.findViewById(R.id.tvPress);
        if (TextUtils.isEmpty(item.press)) {
            tvPress.setVisibility(View.GONE);
        } else {
            tvPress.setText("出版社：" + item.press);
            tvPress.setVisibility(View.VISIBLE);
        }
        TextView tvNumber = holder.findViewById(R.id.tvNumber);
        if (TextUtils.isEmpty(item.isbn)) {
            tvNumber.setVisibility(View.GONE);
        } else {
            tvNumber.setText("ISBN：" + item.isbn);
            tvNumber.setVisibility(View.VISIBLE);
        }
        // getRealPrice supplies the displayed price text, and parsing that text decides visibility
        // below.
        final String tvPrice = item.getRealPrice();
        TextView tvPriceSign = holder.findViewById(R.id.tvPriceUnit);
        TextView tvPriceNum = holder.findViewById(R.id.tvPrice);
        tvPriceNum.setText(tvPrice);
        // A price that parses to 0 hides the price, the price sign and the ISBN line. Any other
        // price shows the price and sign, and the ISBN line when an ISBN is set.
        if (DataConversionUtil.parseFloat(tvPrice) == 0) {
            ((TextView) holder.findViewById(R.id.tvNumber)).setVisibility(View.GONE);
            tvPriceNum.setVisibility(View.GONE);
            tvPriceSign.setVisibility(View.GONE);
        } else {
            // Repeats the ISBN rule from above, so the line is visible only when the ISBN is not
            // empty.
            tvNumber.setVisibility(TextUtils.isEmpty(item.isbn) ? View.GONE : View.VISIBLE);
            tvPriceNum.setVisibility(View.VISIBLE);
            tvPriceSign.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a book_id ignore taps, and the OnBookClickImp callback is not
                // called for them.
                if (TextUtils.isEmpty(item.book_id)) {
                    return;
                }
                BQActivitySkipUtil.skip(mContext, new String[]{"BOOK_ID", "KEY_PRE_PAGE_ID_ENUM"}, new Serializable[]{
                        item.book_id, mPageIdEnum}, BookCommodityDetailActivity.class);
                // The callback runs after the detail screen is started and receives the bound
                // position.
                if (mOnBookClickImp != null) {
                    mOnBookClickImp.click(item, layoutPosition);
                }
            }
        });
        View viewLine = holder.findViewById(R.id.viewLine);
        // With five items and mHasItemLine true, positions 0 to 3 show the line and position 4
        // hides it.
        if (layoutPosition != getItemCount() - 1 && mHasItemLine) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
    }

    private void initVideo(SuperViewHolder holder, final BooksListBean.BookBean item) {
        ImageView imgVideo = holder.findViewById(R.id.imgVideo);
        // The video cover comes from getVideoImage and loads in the 16:9 style.
        ImageGlideUtil.setImage(mContext, imgVideo, item.getVideoImage(), ImageGlideUtil.TYPE_16_9);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecommendHomeListener != null) {
                    // Passes the title and home_avid so the listener can start playback.
                    mRecommendHomeListener.playVideo(item.title, item.home_avid);
                }
            }
        });
    }

    /**
     * Callback for taps on book rows that have a book id.
     */
    public interface OnBookClickImp {

        void click(BooksListBean.BookBean item, int position);
    }
}
