/*
 * Shows news rows whose title colour reflects read state, which is kept in the
 * VEExamNewsInstanceBean singleton and keyed by each item's real title. A click on a video item
 * with a non-empty avid hands it to the skip listener. A click on any other item with a URL opens
 * it in ActionUrlActivity, with share data and page ids. Both paths mark the item read and rebind
 * its row so the colour updates.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.bean.NewsBean;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class PlatformNewsAdapter extends SuperAdapter<NewsBean> {

    private boolean mHasBottomLine;
    private PageIdEnum mPageIdEnum;
    /**
     * Because it comes from getInstance, every adapter instance that uses this singleton sees the
     * same read titles.
     */
    private VEExamNewsInstanceBean mVEExamNewsInstanceBean = VEExamNewsInstanceBean.getInstance();
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    /**
     * Delegates with hasBottomLine false, then records the page id; the other constructors leave
     * it null, and it is forwarded as the previous page id when an article opens.
     */
    public PlatformNewsAdapter(Context context, List<NewsBean> items, PageIdEnum pageIdEnum, BQSkipUtils.BQSkipSelectListener bqSkipSelectListener) {
        this(context, items, false, bqSkipSelectListener);
        mPageIdEnum = pageIdEnum;
    }

    public PlatformNewsAdapter(Context context, List<NewsBean> items, BQSkipUtils.BQSkipSelectListener bqSkipSelectListener) {
        this(context, items, false, bqSkipSelectListener);
    }

    public PlatformNewsAdapter(Context context, List<NewsBean> items, boolean hasBottomLine, BQSkipUtils.BQSkipSelectListener bqSkipSelectListener) {
        super(context, items, R.layout.layout_home_news_item);
        mHasBottomLine = hasBottomLine;
        mBQSkipSelectListener = bqSkipSelectListener;
    }

    /**
     * Read state is keyed by title, not by position, so two items with the same title turn read
     * together; notifyItemChanged rebinds the row to recolour it.
     */
    public void updateClickPosition(int position) {
        mVEExamNewsInstanceBean.addRead(getItem(position).getRealTitle());
        notifyItemChanged(position);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final NewsBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getRealTitle());
        if (mVEExamNewsInstanceBean.hasRead(item.getRealTitle())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_tip));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_one));
        }
        View viewLine = holder.findViewById(R.id.viewLine);
        // The divider separates rows and is hidden on the last row unless mHasBottomLine is set;
        // with 3 items, positions 0 and 1 show it and position 2 does not.
        if (mHasBottomLine || layoutPosition != getItemCount() - 1) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.getRealUrl();
                // An item with type 157 and a non-empty avid takes the video path; otherwise a
                // non-empty URL opens the page, and an item with neither does nothing on click.
                if (item.type == 157 && !TextUtils.isEmpty(item.avid)) {
                    updateClickPosition(layoutPosition);
                    // The item is already marked read even when there is no listener to play the
                    // video.
                    if (mBQSkipSelectListener != null) {
                        mBQSkipSelectListener.playVideo(item.avid, item.getRealTitle());
                    }
                } else if (!TextUtils.isEmpty(url)) {
                    updateClickPosition(layoutPosition);
                    BQArticleDetailBean.BQArticleShareBean share = new BQArticleDetailBean.BQArticleShareBean();
                    share.share_title = item.share_title;
                    share.share_info = item.share_info;
                    share.share_img = item.share_img;
                    share.share_url = item.share_url;
                    share.statistics_id = item.article_id;
                    // Keys and values are paired by index, so both arrays must keep the same
                    // length and order.
                    String[] keyArray = {"url", "share", "KEY_PRE_PAGE_ID_ENUM", "KEY_PAGE_ID_ENUM"};
                    // mPageIdEnum is passed as the previous page id and home_news_detail as the
                    // page being opened.
                    Serializable[] valueArray = {url, share, mPageIdEnum, PageIdEnum.home_news_detail};
                    BQActivitySkipUtil.skip(mContext, keyArray, valueArray, ActionUrlActivity.class);
                }
            }
        });
    }
}
