/*
 * Binds one news row with a square image, a title whose colour shows its read state, and optional
 * top and bottom spacer views. Read state is kept in the object returned by
 * VEExamNewsInstanceBean.getInstance() and is keyed by article title. updateClickPosition marks an
 * item read and rebinds that row, which switches its title to the read colour.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 咨讯子Item
 */
public class HomepageChildNewsAdapter extends SuperAdapter<HomeDataChildBean> {

    private boolean mHideFirstTopMargin;
    private boolean mHideLastMargin;
    private VEExamNewsInstanceBean mVEExamNewsInstanceBean;

    public HomepageChildNewsAdapter(Context context, List<HomeDataChildBean> items,
                                    boolean hideFirstTopMargin) {
        this(context, items, hideFirstTopMargin, false);
    }

    public HomepageChildNewsAdapter(Context context, List<HomeDataChildBean> items,
                                    boolean hideFirstTopMargin, boolean hideLastMargin) {
        super(context, items, R.layout.item_homepage_news_child);
        mHideFirstTopMargin = hideFirstTopMargin;
        mHideLastMargin = hideLastMargin;
        // The read-state holder is fetched once, when the adapter is built.
        mVEExamNewsInstanceBean = VEExamNewsInstanceBean.getInstance();
    }

    public void updateClickPosition(int layoutPosition) {
        // Items without a URL are not marked, so tapping one leaves its title in the unread
        // colour.
        if (!TextUtils.isEmpty(getItem(layoutPosition).getItemURL())) {
            mVEExamNewsInstanceBean.addRead(getItem(layoutPosition).getArticleTitle());
            // Rebinding only this row applies the new colour without redrawing the other rows.
            notifyItemChanged(layoutPosition);
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        // When the flag is off, the top spacer is left as the layout defines it and is never
        // changed here.
        if (mHideFirstTopMargin) {
            View vm = holder.findViewById(R.id.vm);
            if (layoutPosition == 0) {
                vm.setVisibility(View.GONE);
            } else
                vm.setVisibility(View.VISIBLE);
        }

        if (mHideLastMargin) {
            View vmb = holder.findViewById(R.id.vmb);
            // With hideLastMargin set, only the last row loses its bottom spacer; all earlier rows
            // keep theirs.
            if (layoutPosition == (getItemCount() - 1)) {
                vmb.setVisibility(View.GONE);
            } else
                vmb.setVisibility(View.VISIBLE);
        }

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, item.getImage(),
                ImageGlideUtil.TYPE_SQUARE);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getArticleTitle());
        if (mVEExamNewsInstanceBean.hasRead(item.getArticleTitle())) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_tip));
        } else tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_one));

        View viewLine = holder.findViewById(R.id.viewLine);
        // The divider is removed after the final row only, matching the other child lists.
        if (layoutPosition == (getItemCount() - 1)) viewLine.setVisibility(View.GONE);
        else viewLine.setVisibility(View.VISIBLE);
    }
}
