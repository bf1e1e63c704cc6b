/*
 * Binds a list of highlighted passages, showing each passage's text, its chapter and sub-chapter
 * lines prefixed with "-- " only when they are present, and the time the highlight was made. A
 * divider follows every row except the last.
 */
package com.zaldatra.wskj.function.ebook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.ebook.bean.EbookHightLightTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/****************************************************
 * Describe			：划线
 ***************************************************/
public class EbookHightLightListAdapter extends SuperAdapter<EbookHightLightTotalBean.HightLightBean> {

    public EbookHightLightListAdapter(Context mContext, List<EbookHightLightTotalBean.HightLightBean> items) {
        super(mContext, items, R.layout.item_ebook_hight_light_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, EbookHightLightTotalBean.HightLightBean item) {
        //内容
        TextView tvContent = holder.findViewById(R.id.tvContent);
        tvContent.setText(item.text);

        //章节
        TextView tvChapter = holder.findViewById(R.id.tvChapter);
        // An empty or null chapter hides the line with GONE, so a recycled row does not keep a
        // previous item's chapter text or take up space.
        if (!TextUtils.isEmpty(item.chapter)) {
            tvChapter.setText("-- " + item.chapter);
            tvChapter.setVisibility(View.VISIBLE);
        } else {
            tvChapter.setVisibility(View.GONE);
        }
        //章节小标题
        TextView tvChapterSub = holder.findViewById(R.id.tvChapterSub);
        if (!TextUtils.isEmpty(item.chaptersub)) {
            tvChapterSub.setText("-- " + item.chaptersub);
            tvChapterSub.setVisibility(View.VISIBLE);
        } else {
            tvChapterSub.setVisibility(View.GONE);
        }
        //划线时间
        TextView tvTime = holder.findViewById(R.id.tvTime);
        tvTime.setText(item.createtime);

        //分割线
        View viewLine = holder.findViewById(R.id.viewLine);
        // Hidden only for the final row; for example, with 5 items only position 4 has no divider.
        if (position == getItemCount() - 1) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
