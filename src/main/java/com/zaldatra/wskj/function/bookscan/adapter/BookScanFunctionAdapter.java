/*
 * Shows function entries as fixed-width cells, four per usable screen width, each with an icon and
 * a label. The isAdv flag chooses between the item's getter pair and its name and logo fields.
 */
package com.zaldatra.wskj.function.bookscan.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @describe 教材功能界面adapter
 */
public class BookScanFunctionAdapter extends SuperAdapter<HomeDataChildBean> {
    private boolean mIsAdv;
    private int mItemWidth;

    public BookScanFunctionAdapter(Context context, List<HomeDataChildBean> items) {
        this(context, items, false);
    }

    public BookScanFunctionAdapter(Context context, List<HomeDataChildBean> items, boolean isAdv) {
        super(context, items, R.layout.item_book_scan_child_four);
        // Example: a 1080px screen at density 3, minus 30dp (90px), gives (1080-90)/4 = 247px per
        // cell.
        mItemWidth = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 30)) / 4;
        mIsAdv = isAdv;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        // Sets the cell width on every bind, so recycled views keep the quarter width.
        holder.itemView.getLayoutParams().width = mItemWidth;

        //内容显示
        ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        String tilte = "";
        String logo = "";
        if (mIsAdv) {
            tilte = item.getItemTitle();
            logo = item.getImage();
        } else {
            tilte = item.name;
            logo = item.logo;
        }
        tvLabel.setText(tilte);
        ImageGlideUtil.setDefaultImage(mContext, imgLabel, logo, ImageGlideUtil.TYPE_SQUARE);
    }
}
