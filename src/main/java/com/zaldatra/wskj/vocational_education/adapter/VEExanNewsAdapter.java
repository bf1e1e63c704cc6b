/*
 * Lists news articles in two layouts. The first article gets a richer layout with time, view count
 * and image when it has an image; every other row is title only. Read state is kept in a
 * VEExamNewsInstanceBean, keyed by article id as a string, and read titles use a muted colour.
 * Tapping an article with a detail URL opens ActionUrlActivity, marks the article read and
 * recolours its title. Tapping one without a URL shows a short toast.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;
import com.zaldatra.wskj.vocational_education.bean.VENewsTotalBean;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEExanNewsAdapter extends SuperAdapter<VENewsTotalBean.VENewBean> {

    /**
     * These view types link getItemViewType to getLayoutId: VIEW_TYPE_ONE picks the item_one
     * layout and VIEW_TYPE_TWO the item_two layout.
     */
    private static final int VIEW_TYPE_ONE = 0;
    private static final int VIEW_TYPE_TWO = 1;

    public VEExanNewsAdapter(Context context, List<VENewsTotalBean.VENewBean> items) {
        super(
                context,
                items,
                new SimpleMulItemViewType<VENewsTotalBean.VENewBean>() {
                    @Override
                    public int getItemViewType(int position, VENewsTotalBean.VENewBean item) {
                        // Only position 0 can get the rich layout, and only when its img is
                        // non-empty. An empty or null img at position 0 drops it to the plain
                        // layout.
                        if (position == 0 && !TextUtils.isEmpty(item.img)) {
                            return VIEW_TYPE_ONE;
                        }
                        return VIEW_TYPE_TWO;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        if (viewType == VIEW_TYPE_ONE) {
                            return R.layout.layout_ve_exam_news_item_one;
                        }
                        return R.layout.layout_ve_exam_news_item_two;
                    }
                });
    }

    /**
     * Holds read state for this adapter; both the read check and addRead use the article id turned
     * into a string.
     */
    private VEExamNewsInstanceBean mVeExamNewsInstanceBean = VEExamNewsInstanceBean.getInstance();

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final VENewsTotalBean.VENewBean item) {
        final TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        // Both branches set a colour because rows are recycled. Otherwise a muted colour left over
        // from a read article would carry over to an unread one.
        if (mVeExamNewsInstanceBean.hasRead(item.article_id + "")) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_tip));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_one));
        }
        // Time, view count and image are filled only for the rich view type.
        if (viewType == VIEW_TYPE_ONE) {
            TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
            tvTime.setText(item.updatetime);

            TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);
            tvNum.setText(item.lookcounts);

            ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
            ImageGlideUtil.setImage(mContext, imgIcon, item.img);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.article_detail_url)) {
                    // The keys and values are paired by index, so url carries the detail URL and
                    // share carries item.share.
                    String[] pKeys = new String[]{"url", "share"};
                    Serializable[] pValues = new Serializable[]{
                            item.article_detail_url,
                            item.share
                    };
                    BQActivitySkipUtil.skip(mContext, pKeys, pValues, ActionUrlActivity.class);
                    mVeExamNewsInstanceBean.addRead(item.article_id + "");
                    // The title is recoloured through the captured view, so the row looks read at
                    // once without waiting for a rebind.
                    tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_tip));
                } else {
                    ToastUtil.showShort(mContext, "暂无详情");
                }
            }
        });
    }
}
