/*
 * Binds each HomeDataChildBean to a title and an image. The image is loaded at a width that is
 * computed once for two columns.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.bookscan.utils.ImageUtils;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ActionAdapter extends SuperAdapter<HomeDataChildBean> {

    /**
     * Half of the screen width minus 30dp, using integer division. For example, on a 1080px screen
     * at density 3, 30dp is 90px, so (1080 - 90) / 2 = 495.
     */
    private int mImageWidth;

    public ActionAdapter(Context context, List<HomeDataChildBean> list) {
        super(context, list, R.layout.item_revisiontwo_action);
        mImageWidth = (ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, 30f)) / 2;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getItemTitle());
        ImageUtils.setRecycleViewImage(mContext, imgIcon, item.getImage(), mImageWidth);
    }
}
