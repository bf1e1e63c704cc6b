/*
 * Shows the knowledge-point rows under one sub-chapter, and each row calls kmClick when tapped.
 * Rows other than the last show an inner separator. The last row shows a bottom line instead,
 * unless the owning sub-chapter is itself the last in its list.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.ChapterBean;
import com.zaldatra.wskj.commodity.imp.BooksExerciseListener;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BooksExercisePointAdapter extends SuperAdapter<ChapterBean.KmsBean> {

    /**
     * True when the owning sub-chapter is the last row of its parent list.
     */
    private boolean mIsLast;
    private BooksExerciseListener mListener;

    public BooksExercisePointAdapter(Context context, List<ChapterBean.KmsBean> items, boolean isLast, BooksExerciseListener listener) {
        super(context, items, R.layout.layout_books_exercise_point_item);
        mIsLast = isLast;
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChapterBean.KmsBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.getTitle());
        View viewLine = holder.findViewById(R.id.viewLine);
        View viewButtomLine = holder.findViewById(R.id.viewButtomLine);
        // For example, with three items and mIsLast false, rows 0 and 1 show viewLine and row 2
        // shows viewButtomLine. With mIsLast true, row 2 shows neither line.
        if (layoutPosition != getItemCount() - 1) {
            viewLine.setVisibility(View.VISIBLE);
            viewButtomLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.GONE);
            if (mIsLast) {
                viewButtomLine.setVisibility(View.GONE);
            } else {
                viewButtomLine.setVisibility(View.VISIBLE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.kmClick(item);
                }
            }
        });
    }
}
