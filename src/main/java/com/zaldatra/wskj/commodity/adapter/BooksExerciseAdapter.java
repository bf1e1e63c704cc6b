/*
 * Lists chapters, where a chapter with sub-chapters gets a collapsible nested list run by
 * BooksExerciseChapterAdapter and a chapter without them acts as one tappable row. Expansion is
 * kept per position in a map, with the first row open after construction and after replaceAllData.
 * mIsInitExpand tells only the next nested adapter built to open its first sub-chapter, and then
 * turns false. Taps on the practice icon and on leaf rows go to chapterClick, and collapsing a
 * chapter also clears the expansion inside its nested adapter.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class BooksExerciseAdapter extends SuperAdapter<ChapterBean> {

    private Map<Integer, Boolean> mExpandMap = new HashMap<>();
    /**
     * Stays true until onBind builds the next nested adapter, which uses it up.
     */
    private boolean mIsInitExpand;
    private BooksExerciseListener mBooksExerciseListener;
    /**
     * When true, the practice icon is hidden on chapters that have sub-chapters.
     */
    private boolean mIsFromBookDetail;


    /**
     * Defaults to book-detail mode.
     */
    public BooksExerciseAdapter(Context context, List<ChapterBean> items, BooksExerciseListener listener) {
        this(context, items, true, listener);

    }

    public BooksExerciseAdapter(Context context, List<ChapterBean> items, boolean isFromBookDetail, BooksExerciseListener booksExerciseListener) {
        super(context, items, R.layout.layout_books_exercise_item);
        mExpandMap.put(0, true);
        mIsInitExpand = true;
        mIsFromBookDetail = isFromBookDetail;
        mBooksExerciseListener = booksExerciseListener;
    }

    public void replaceAllData(List<ChapterBean> items) {
        mExpandMap.clear();
        mIsInitExpand = true;
        mExpandMap.put(0, true);
        replaceAll(items);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChapterBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.getTitle());
        LinearLayout llGroup = holder.findViewById(R.id.llGroup);
        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        ImageView imgDo = holder.findViewById(R.id.imgDo);
        imgDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBooksExerciseListener != null) {
                    mBooksExerciseListener.chapterClick(item);
                }
            }
        });
        // Any non-empty sub-chapter list makes the row expandable. A null or empty list falls to
        // the leaf branch below.
        if (item.chaptersubs != null && item.chaptersubs.size() >= 1) {
            if (mIsFromBookDetail) {
                imgDo.setVisibility(View.GONE);
            } else {
                imgDo.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.VISIBLE);
            imgArrow.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // A new nested adapter is made on each bind, so nested expansion starts over whenever
            // this row rebinds. The initial-expand flag is passed once and then cleared, so only
            // this adapter opens its first sub-chapter.
            BooksExerciseChapterAdapter adapter = new BooksExerciseChapterAdapter(mContext, item.chaptersubs, mIsFromBookDetail, mIsInitExpand, mBooksExerciseListener);
            mIsInitExpand = false;
            recyclerView.setAdapter(adapter);
            final Integer key = layoutPosition;
            updateRecyclerView(llGroup, recyclerView, imgArrow, key);
            llGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                        mExpandMap.put(key, false);
                        // Collapsing also resets sub-chapter expansion, so when the chapter is
                        // reopened all its sub-chapters are collapsed.
                        adapter.clearExpand();
                    } else {
                        mExpandMap.put(key, true);
                    }
                    updateRecyclerView(llGroup, recyclerView, imgArrow, key);
                }
            });
        } else {
            imgDo.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            imgArrow.setVisibility(View.INVISIBLE);
            // The header's listener and clickable state are cleared because the holder may be
            // reused from an expandable row. The whole item view then reports chapterClick.
            llGroup.setOnClickListener(null);
            llGroup.setClickable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBooksExerciseListener != null) {
                        mBooksExerciseListener.chapterClick(item);
                    }
                }
            });
        }


    }

    /**
     * An expanded row uses the background with only the top corners rounded and a down arrow. A
     * collapsed row uses the fully rounded background and a right arrow.
     */
    private void updateRecyclerView(LinearLayout llGroup, RecyclerView recyclerView, ImageView imgArrow, Integer key) {
        int gone;
        int bg;
        int arrow;
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            gone = View.VISIBLE;
            bg = R.drawable.shape_bq_white_top_4_bg;
            arrow = R.mipmap.icon_arrow_down;
        } else {
            gone = View.GONE;
            arrow = R.mipmap.icon_arrow_right;
            bg = R.drawable.shape_white_4_bg;
        }
        recyclerView.setVisibility(gone);

        llGroup.setBackgroundResource(bg);

        imgArrow.setImageResource(arrow);
    }
}
