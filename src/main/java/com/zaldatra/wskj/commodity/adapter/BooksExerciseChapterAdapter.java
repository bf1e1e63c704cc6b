/*
 * Lists the sub-chapters of one chapter, and a sub-chapter with knowledge-point files can expand
 * to show them through BooksExercisePointAdapter. Expansion is kept per position in a map, which
 * may start with the first row open. In book-detail mode a sub-chapter needs more than one file to
 * be expandable. Otherwise it is a leaf row: a tap opens its only file through kmClick with
 * isUserTwo set, or calls chaptersubClick when it has zero or several files. The divider under the
 * last row is hidden when nothing shows beneath it.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.ChapterBean;
import com.zaldatra.wskj.commodity.imp.BooksExerciseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BooksExerciseChapterAdapter extends SuperAdapter<ChapterBean.ChapterSubBean> {

    private Map<Integer, Boolean> mExpandMap;
    private BooksExerciseListener mListener;
    private boolean mIsFromBookDetail;
    private boolean mIsInitExpand;

    public BooksExerciseChapterAdapter(Context context, List<ChapterBean.ChapterSubBean> items, BooksExerciseListener listener) {
        // Defaults to book-detail mode with the first sub-chapter open.
        this(context, items, true, true, listener);
    }

    public BooksExerciseChapterAdapter(Context context, List<ChapterBean.ChapterSubBean> items, boolean isFromBookDetail, boolean isInitExpand, BooksExerciseListener listener) {
        super(context, items, R.layout.layout_books_exercise_chapter_item);
        mIsFromBookDetail = isFromBookDetail;
        mExpandMap = new HashMap<>();
        if (isInitExpand) {
            mExpandMap.put(0, true);
        }
        mListener = listener;
    }

    /**
     * Collapses every sub-chapter and rebinds. The parent chapter adapter calls this when its
     * chapter collapses.
     */
    public void clearExpand() {
        mExpandMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChapterBean.ChapterSubBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.getTitle());
        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        View viewLine = holder.findViewById(R.id.viewLine);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        ImageView imgDo = holder.findViewById(R.id.imgDo);

        imgDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Exactly one file is opened directly and flagged. Zero or several files go to
                    // the sub-chapter handler.
                    if (item.files != null && item.files.size() == 1) {
                        item.files.get(0).isUserTwo = true;
                        mListener.kmClick(item.files.get(0));
                    } else {
                        mListener.chaptersubClick(item);
                    }
                }
            }
        });

        // Outside book detail, a single file makes the row expandable. In book detail, one file
        // gives a leaf row and two or more give an expandable one. A null or empty list gives a
        // leaf row in both modes.
        if (item.files != null && item.files.size() >= 1 && (!mIsFromBookDetail || item.files.size() > 1)) {
            if (mIsFromBookDetail) {
                imgDo.setVisibility(View.GONE);
            } else {
                imgDo.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.VISIBLE);
            imgArrow.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // The point adapter is told whether this sub-chapter is last by getCount, so its final
            // row can leave out the bottom line.
            BooksExercisePointAdapter braAdapter = new BooksExercisePointAdapter(mContext, item.files, layoutPosition == getCount() - 1, mListener);
            recyclerView.setAdapter(braAdapter);
            final Integer key = layoutPosition;
            // hasDatas is true on this branch because the file list is non-empty.
            updateRecyclerView(recyclerView, imgArrow, viewLine, key, braAdapter.getItemCount() > 0, key == getCount() - 1);
            holder.findViewById(R.id.llChapter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                        mExpandMap.put(key, false);

                    } else {
                        mExpandMap.put(key, true);
                    }
                    updateRecyclerView(recyclerView, imgArrow, viewLine, key, braAdapter.getItemCount() > 0, key == getCount() - 1);
                }
            });
        } else {
            imgDo.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            imgArrow.setVisibility(View.INVISIBLE);
            View llChapter = holder.findViewById(R.id.llChapter);
            llChapter.setOnClickListener(null);
            llChapter.setClickable(false);
            // On leaf rows the divider is hidden only for the last row.
            if (layoutPosition == getItemCount() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        if (item.files != null && item.files.size() == 1) {
                            item.files.get(0).isUserTwo = true;
                            mListener.kmClick(item.files.get(0));
                        } else {
                            mListener.chaptersubClick(item);
                        }
                    }
                }
            });
        }


    }

    /**
     * The divider is hidden only when the row is last and is either collapsed or has no data. For
     * example, a last row that is expanded with three files keeps the line, and the same row
     * collapsed hides it.
     */
    private void updateRecyclerView(RecyclerView recyclerView, ImageView imgArrow, View viewLine, Integer key, boolean hasDatas, boolean isLast) {
        int gone;
        int arrow;
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            gone = View.VISIBLE;
            arrow = R.mipmap.icon_arrow_down;
        } else {
            gone = View.GONE;
            arrow = R.mipmap.icon_arrow_right;
        }
        recyclerView.setVisibility(gone);

        imgArrow.setImageResource(arrow);

        if (isLast && (gone == View.GONE || !hasDatas)) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
