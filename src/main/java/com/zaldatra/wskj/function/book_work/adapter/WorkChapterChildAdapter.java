/*
 * The innermost list of the chapter tree, with one row per ChapterFlieBean showing its title and a
 * divider after every row but the last. The parent adapters attach the click handling through
 * setOnItemClickListener.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookChapterTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 目录子目录文件adapter
 */
public class WorkChapterChildAdapter extends SuperAdapter<BookChapterTotalBean.ChapterFlieBean> {
    public WorkChapterChildAdapter(Context context, List<BookChapterTotalBean.ChapterFlieBean> items) {
        super(context, items, R.layout.item_work_chapter_child);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookChapterTotalBean.ChapterFlieBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.getTitle());
        View viewLine = holder.findViewById(R.id.viewLine);
        // With 4 files, rows 0 to 2 show the divider and row 3 hides it.
        viewLine.setVisibility(layoutPosition==getItemCount()-1 ? View.GONE : View.VISIBLE);
    }
}
