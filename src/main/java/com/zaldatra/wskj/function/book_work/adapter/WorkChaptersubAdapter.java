/*
 * The middle level of the chapter tree. Each subsection row reuses the chapter layout and holds a
 * nested WorkChapterChildAdapter of its files. Tapping a file passes that ChapterFlieBean to the
 * chooser listener handed down by WorkChapterAdapter.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookChapterTotalBean;
import com.zaldatra.wskj.function.book_work.fragment.WorkChapterFragment;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 目录子目录adapter
 */
public class WorkChaptersubAdapter extends SuperAdapter<BookChapterTotalBean.ChapterSubBean> {

    private WorkChapterFragment.OnChooseChapterListener mOnChooseChapterListener;

    public WorkChaptersubAdapter(Context context, List<BookChapterTotalBean.ChapterSubBean> items,
                                 WorkChapterFragment.OnChooseChapterListener listener) {
        super(context, items, R.layout.item_work_chapter);
        mOnChooseChapterListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookChapterTotalBean.ChapterSubBean item) {
        // 清除背景
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        rlItem.setBackground(null);

        TextView tvName = holder.findViewById(R.id.tvName);
        // Because item_work_chapter is shared with chapter rows, the chapter styling is undone on
        // each bind: the background is removed above and the title paint is set back to non-bold.
        tvName.getPaint().setFakeBoldText(false);
        tvName.setText(item.getChaptersub());
        View viewLine = holder.findViewById(R.id.viewLine);

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // As at chapter level, the inner list is rebuilt on every bind, and nested scrolling is
        // off so it moves with the enclosing list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        WorkChapterChildAdapter workChapterChildAdapter = new WorkChapterChildAdapter(mContext,item.files);

        recyclerView.setAdapter(workChapterChildAdapter);
        workChapterChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mOnChooseChapterListener!=null){
                    // getItem is read when the click happens, so the file passed on is the one at
                    // the tapped position in this inner adapter.
                    mOnChooseChapterListener.chooseChaptersub((BookChapterTotalBean.ChapterFlieBean) workChapterChildAdapter.getItem(position) );
                }
            }
        });
    }
}
