/*
 * Shows shop items as 16:9 cards in a two-column style grid, with the cover image, a learner count
 * and the title. The image area's height is computed once from screen width, and tapping a card
 * opens TextualCommondityDetailActivity with the item's title and code.
 */
package com.zaldatra.wskj.function.bookscan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ReportGoodsAdapter extends SuperAdapter<BQShopTotalBean.BQShopBean> {

    public ReportGoodsAdapter(Context context, List<BQShopTotalBean.BQShopBean> items) {
        super(context, items, R.layout.item_homepage_16_9_child);
    }

    /**
     * Half of the screen width less 36dp, scaled to 9/16 with integer division; for example 1080px
     * at density 3 gives (1080-108)/2*9/16 = 273. The field initializer runs after the super
     * constructor, so mContext is set.
     */
    private int mImgHeight = (ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, 36f)) / 2 * 9 / 16;
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final BQShopTotalBean.BQShopBean item) {
        RelativeLayout rlPicInfo = holder.findViewById(R.id.rlPicInfo);
        rlPicInfo.getLayoutParams().height = mImgHeight;

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, item.bigimg, ImageGlideUtil.TYPE_16_9);
        ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        imgLabel.setVisibility(View.GONE);
        TextView tvNum = holder.findViewById(R.id.tvNum);
        // The count is shown with a fixed "people learning" suffix; the item's image label is
        // always hidden.
        tvNum.setText(item.salescounts + "人在学");
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextualCommondityDetailActivity.skipToCurrent(mContext, item.title, item.code);
            }
        });
    }

}
