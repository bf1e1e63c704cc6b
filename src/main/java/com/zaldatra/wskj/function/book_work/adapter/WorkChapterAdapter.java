/*
 * Builds a table of contents: each chapter row shows its title in bold and holds a nested
 * RecyclerView of its subsections. When mIsWord is false, the inner list is a
 * WorkChaptersubAdapter, which nests a further level of files. When mIsWord is true, the
 * subsections are listed flat as file rows through WorkChapterChildAdapter. Either way, picking a
 * leaf calls chooseChaptersub with a ChapterFlieBean.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookChapterTotalBean;
import com.zaldatra.wskj.function.book_work.fragment.WorkChapterFragment;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 目录adapter
 */
public class WorkChapterAdapter extends SuperAdapter<BookChapterTotalBean.ChapterBean> {

    /**是否是语文**/
    private boolean mIsWord;

    /**
     * Handed down to the inner adapters so that a selection at any depth reaches this one
     * callback.
     */
    private WorkChapterFragment.OnChooseChapterListener mOnChooseChapterListener;

    public WorkChapterAdapter(Context context, List<BookChapterTotalBean.ChapterBean> items,
                              boolean isWord,
                              WorkChapterFragment.OnChooseChapterListener listener) {
        super(context, items, R.layout.item_work_chapter);
        mIsWord = isWord;
        mOnChooseChapterListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookChapterTotalBean.ChapterBean item) {

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.getChapter());
        tvName.getPaint().setFakeBoldText(true);
        View viewLine = holder.findViewById(R.id.viewLine);

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // A new layout manager and inner adapter are made on every bind, so a recycled row is
        // rebuilt and never shows the previous chapter's entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so the inner list moves with the outer list instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        if (!mIsWord){
            recyclerView.setAdapter(new WorkChaptersubAdapter(mContext,item.chaptersubs,mOnChooseChapterListener));
        }
        else {
            // Adding ChapterSubBean items to a ChapterFlieBean list compiles because the former is
            // a subtype of the latter. A null chaptersubs gives an empty inner list.
            List<BookChapterTotalBean.ChapterFlieBean> list = new ArrayList<>();
            if (item.chaptersubs!=null){
                for (BookChapterTotalBean.ChapterSubBean chapterSubBean:item.chaptersubs){
                    list.add(chapterSubBean);
                }

            }
            WorkChapterChildAdapter workChapterChildAdapter = new WorkChapterChildAdapter(mContext,list);
            recyclerView.setAdapter(workChapterChildAdapter);
            workChapterChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    if (mOnChooseChapterListener!=null){
                        // The item is read from the inner adapter at click time, using the tapped
                        // position.
                        mOnChooseChapterListener.chooseChaptersub((BookChapterTotalBean.ChapterFlieBean) workChapterChildAdapter.getItem(position) );
                    }
                }
            });
        }

    }
}
