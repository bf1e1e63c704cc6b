/*
 * Binds home news items with an image, title, category name and view count. Titles are coloured by
 * read state from VEExamNewsInstanceBean, keyed by article id. Tapping an item with a detail URL
 * raises the shown count, marks the item read, recolours the title and opens ActionUrlActivity
 * with the url. With no URL, a long toast is shown instead.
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
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;
import com.zaldatra.wskj.vocational_education.bean.VENewsTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEHomeNewsAdapter extends SuperAdapter<VENewsTotalBean.VENewBean> {

    public VEHomeNewsAdapter(Context context, List<VENewsTotalBean.VENewBean> items) {
        super(context, items, R.layout.layout_ve_home_news_item);
    }

    private VEExamNewsInstanceBean mVeExamNewsInstanceBean = VEExamNewsInstanceBean.getInstance();

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final VENewsTotalBean.VENewBean item) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.img);

        final TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        // Both colours are set so that recycled rows never keep the previous item's read colour.
        if (mVeExamNewsInstanceBean.hasRead(item.article_id + "")) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_tip));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_one));
        }

        TextView tvType = (TextView) holder.findViewById(R.id.tvType);
        tvType.setText(item.cat_name);

        // The view is captured so the click handler can update the count shown on this row.
        final TextView tvWatchNum = (TextView) holder.findViewById(R.id.tvWatchNum);
        tvWatchNum.setText(item.lookcounts);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.article_detail_url)) {
                    // Only a count that is exactly "0" or parses above zero is raised. For
                    // example, "12" becomes "13", and it is written back into the bean so a later
                    // rebind shows the new value.
                    if ("0".equals(item.lookcounts) || DataConversionUtil.parseInteger(item.lookcounts) > 0) {
                        item.lookcounts = (DataConversionUtil.parseInteger(item.lookcounts) + 1) + "";
                        tvWatchNum.setText(item.lookcounts);
                    }
                    // Read state and title colour are updated before navigating, so the row is
                    // already recoloured when the screen comes back.
                    mVeExamNewsInstanceBean.addRead(item.article_id + "");
                    tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_tip));
                    BQActivitySkipUtil.skip(mContext, "url", item.article_detail_url
                            , ActionUrlActivity.class);
                } else {
                    ToastUtil.showLong(mContext, "暂无详情");
                }
            }
        });
    }
}
