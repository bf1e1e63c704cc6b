/*
 * Binds one 16:9 course cell for a two-column grid: a picture box whose height comes from the
 * screen width, an optional corner label image, a learner count and the course name. The label
 * shows only when the adapter was built with hasLabel set and the item supplies a label resource.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 职业课程item
 */
public class HomepageChildCourseAdapter extends SuperAdapter<HomeDataChildBean> {

    private int mImgHeight;
    private boolean mHasLabel;

    public HomepageChildCourseAdapter(Context context, List<HomeDataChildBean> items) {
        // The shorter constructor builds an adapter that never shows labels.
        this(context, items, false);
    }

    public HomepageChildCourseAdapter(Context context, List<HomeDataChildBean> items,boolean hasLabel) {
        super(context, items, R.layout.item_homepage_16_9_child);
        // The usable width is the screen width minus 36dp of side space.
        int width = ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, 36);
        // The height is half the usable width at a 16:9 ratio, in integer math. A usable width of
        // 972px gives 972 / 2 = 486, then 486 * 9 / 16 = 273px.
        mImgHeight = (width / 2) * 9 / 16;
        mHasLabel = hasLabel;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        RelativeLayout rlPicInfo = holder.findViewById(R.id.rlPicInfo);
        // The height is set on each bind so every cell's picture box has the same size, whatever
        // the layout's default is.
        rlPicInfo.getLayoutParams().height = mImgHeight;

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, item.getItemOblongImage(), ImageGlideUtil.TYPE_16_9);

        ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        // A label id of -1 means the item has no label. The else branch also hides the label on a
        // recycled holder that showed one before.
        if (mHasLabel && (item.getLabelImgId() != -1)) {
            imgLabel.setImageResource(item.getLabelImgId());
            imgLabel.setVisibility(View.VISIBLE);
        } else imgLabel.setVisibility(View.GONE);

        TextView tvNum = holder.findViewById(R.id.tvNum);
        tvNum.setText(item.getUserCounts() + "人在学");

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.getCourseName());
    }
}
