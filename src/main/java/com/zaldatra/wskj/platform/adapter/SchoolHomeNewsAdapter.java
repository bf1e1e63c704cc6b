/*
 * Lists school notices under a header row: a null item stands for the header, which holds a "more"
 * link, and every other item is a notice title. SchoolHomePageAdapter builds the list with the
 * null placed first. Both row kinds pass the title given at construction to the screen they open,
 * so the detail page and the full notice list share one heading.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.platform.activity.SchoolNoticeListActivity;
import com.zaldatra.wskj.platform.bean.SchoolNoticeListBean;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 学校首页资讯
 */

public class SchoolHomeNewsAdapter extends SuperAdapter<SchoolNoticeListBean.NoticeBean> {

    /**
     * Type codes chosen purely by whether the item is null.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_ITEM = 1;

    private String mNewsTitle;

    public SchoolHomeNewsAdapter(Context context, List<SchoolNoticeListBean.NoticeBean> data, String newTitle) {
        super(context, data, new SimpleMulItemViewType<SchoolNoticeListBean.NoticeBean>() {
            @Override
            public int getItemViewType(int position, SchoolNoticeListBean.NoticeBean schoolCourseBean) {
                if (schoolCourseBean == null) {
                    return TYPE_TOP;
                }
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_TOP) {
                    return R.layout.layout_school_home_news_more_item;
                } else {
                    return R.layout.layout_school_home_news_item;
                }
            }
        });

        mNewsTitle = newTitle;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final SchoolNoticeListBean.NoticeBean item) {
        if (viewType == TYPE_ITEM) {
            TextView tvName = holder.findViewById(R.id.tvName);
            tvName.setText(item.title);

            View viewLine = holder.findViewById(R.id.viewLine);
            // The divider below the last notice is hidden, but only when position 0 holds the
            // header; with a header and three notices the row at position 3 hides its line while
            // rows 1 and 2 show it. Each bind sets the visibility both ways because recycled rows
            // keep their previous state.
            if (layoutPosition == getItemCount() - 1 && getItem(0) == null) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two arrays are paired by index: the notice url goes with the "url" key
                    // and the heading with "title".
                    String[] names = new String[]{"url", "title"};
                    Serializable[] values = new Serializable[]{item.url, mNewsTitle};
                    BQActivitySkipUtil.skip(mContext, names, values, ActionUrlActivity.class);
                }
            });
        } else {
            // Header rows carry a null item, so only views of the header layout are touched here.
            View tvMore = holder.findViewById(R.id.tvMore);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BQActivitySkipUtil.skip(mContext, "newsTitle",mNewsTitle, SchoolNoticeListActivity.class);
                }
            });
        }
    }

}
