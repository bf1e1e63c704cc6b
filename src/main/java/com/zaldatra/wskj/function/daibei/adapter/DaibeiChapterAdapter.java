/*
 * Renders the knowledge points of one chapter under a chosen label. replaceAllData stores the
 * label before replacing the list, so every row bound afterwards uses it. onBind shows a 1-based
 * index, the point name, a label icon and a collect icon.
 */
package com.zaldatra.wskj.function.daibei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterDetailBean;
import com.zaldatra.wskj.function.daibei.bean.LabelEnum;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 代背 章节某一标签下的知识点列表
 */
public class DaibeiChapterAdapter extends SuperAdapter<DaibeiChapterDetailBean.PointBean> {
    /**
     * Null until replaceAllData is called; in that case rows show item.isok as it is.
     */
    private LabelEnum mLabelEnum;

    public DaibeiChapterAdapter(Context context, List<DaibeiChapterDetailBean.PointBean> items) {
        super(context, items, R.layout.item_daibei_chapter);
    }

    public void replaceAllData(List<DaibeiChapterDetailBean.PointBean> list, LabelEnum labelEnum) {
        mLabelEnum = labelEnum;
        replaceAll(list);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, DaibeiChapterDetailBean.PointBean item) {
        TextView tvIndex = viewHolder.findViewById(R.id.tvIndex);
        // Evaluated left to right: for layoutPosition 0, adding 1 gives 1, which then becomes "1".
        tvIndex.setText(layoutPosition + 1 + "");
        TextView tvName = viewHolder.findViewById(R.id.tvName);
        tvName.setText(item.km);
        ImageView imgLabel = viewHolder.findViewById(R.id.imgLabel);
        // 全部标签下按学习结果显示，其它标签按所在标签显示
        String isok = item.isok;
        // under forces "1" and notunder forces "0"; other labels keep item.isok. For example,
        // under collect an isok of "0" shows the not-understood icon, and an empty isok hides the
        // icon.
        if (mLabelEnum == LabelEnum.under) {
            isok = "1";
        } else if (mLabelEnum == LabelEnum.notunder) {
            isok = "0";
        }
        if (TextUtils.isEmpty(isok)) {
            imgLabel.setVisibility(View.GONE);
        } else if ("1".equals(isok)) {
            imgLabel.setImageResource(R.mipmap.icon_daibei_master_medal);
            imgLabel.setVisibility(View.VISIBLE);
        } else {
            imgLabel.setImageResource(R.mipmap.icon_daibei_not_understand);
            imgLabel.setVisibility(View.VISIBLE);
        }
        ImageView imgCollect = viewHolder.findViewById(R.id.imgCollect);
        // Only the exact string "1" shows the green icon.
        imgCollect.setImageResource("1".equals(item.iscollect) ? R.mipmap.icon_daibei_collect_green : R.mipmap.icon_daibei_collect_gray);
    }
}
