/*
 * Shows article comments as rows with a circular avatar, name, text, time and a thumb-up button
 * with its count. A tap passes the comment, its position and a result callback to the
 * BQAppraiseThumbListener. The handler later reports the new count and state through that
 * callback, which writes them into the comment and redraws the button. The comment is stored as a
 * tag on the thumb view, so a late result is drawn only if that view still shows the same comment.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQNewsAppraiseAdapter extends SuperAdapter<BQArticleDetailBean.BQArticleCommentBean> {

    private BQAppraiseThumbListener mListener;

    /**
     * Receives thumb taps. The implementer reports the outcome through the result listener it is
     * given.
     */
    public interface BQAppraiseThumbListener {
        void appraiseThumb(BQArticleDetailBean.BQArticleCommentBean item, int layoutPosition, BQAppraiseThumbResultListener resultListener);
    }

    /**
     * counts is the new count text and thumb is the new state; fillThumb treats 1 as thumbed up.
     */
    public interface BQAppraiseThumbResultListener {
        void appraiseThumbResult(String counts, int thumb);
    }

    public BQNewsAppraiseAdapter(Context context, List<BQArticleDetailBean.BQArticleCommentBean> items, BQAppraiseThumbListener listener) {
        super(context, items, R.layout.layout_bq_news_appraise_item);
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQArticleDetailBean.BQArticleCommentBean item) {
        ImageView imgHead = holder.findViewById(R.id.imgHead);
        // Glide shows the default circle image while loading and when loading fails, and crops
        // every image to a circle.
        GlideApp.with(mContext).load(item.userhead).apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.icon_default_circle)
                        .error(R.mipmap.icon_default_circle))
                .into(imgHead);

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.nike);

        TextView tvThumb = holder.findViewById(R.id.tvThumb);
        // The tag is keyed by the view id and overwritten on every bind, so after recycling it
        // names the comment now shown in the view.
        tvThumb.setTag(R.id.tvThumb, item);
        fillThumb(tvThumb, item.is_thumb, item.okcounts);

        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.post);

        TextView tvTime = holder.findViewById(R.id.tvTime);
        tvTime.setText(item.createtime);

        // Writes the result back into the item so later rebinds keep it, then redraws the thumb
        // view if it still shows this item.
        BQAppraiseThumbResultListener resultListener = new BQAppraiseThumbResultListener() {
            @Override
            public void appraiseThumbResult(String counts, int thumb) {
                item.okcounts = counts;
                item.is_thumb = thumb;
                if (tvThumb.getTag(R.id.tvThumb) == item) {
                    fillThumb(tvThumb, item.is_thumb, item.okcounts);
                }
            }
        };

        tvThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap does nothing and the button keeps its state.
                if (mListener != null) {
                    mListener.appraiseThumb(item, layoutPosition, resultListener);
                }
            }
        });

    }

    /**
     * Shows the count text, left blank when it is empty or "0". The icon and text colour come from
     * the state: is_thumb 1 gives the thumbed icon with news_thumb_text, and any other value gives
     * the unthumbed icon with title_one. For example, ("12", 0) shows 12 beside the unthumbed
     * icon.
     */
    private void fillThumb(TextView tvThumb, int is_thumb, String okcounts) {
        tvThumb.setText(TextUtils.isEmpty(okcounts) || "0".equals(okcounts) ? "" : okcounts);
        int res;
        int colorId;
        if (is_thumb == 1) {
            res = R.mipmap.icon_bq_appraise_thumb;
            colorId = R.color.news_thumb_text;
        } else {
            res = R.mipmap.icon_bq_appraise_unthumb;
            colorId = R.color.title_one;
        }
        tvThumb.setTextColor(mContext.getResources().getColor(colorId));
        // The icon goes on the start edge, so it sits before the count in both text directions.
        tvThumb.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(res), null, null, null);
    }
}
