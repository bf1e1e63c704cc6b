/*
 * Shows first-level categories as a vertical list in which the row at mSelectPos gets a white
 * background and the theme text color. Binding paints each row by comparing its position with
 * mSelectPos. A tap moves the selection to the tapped row, repaints that row directly, asks the
 * list to rebind the row selected before so its highlight goes away, and then passes the position
 * and item to the listener.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BooksCategoryTypeAdapter extends SuperAdapter<BookCatChildBean> {

    /**
     * Starts at 0, so the first row is highlighted until something else is chosen.
     */
    private int mSelectPos = 0;
    private BooksCateTypeListener mListener;

    public BooksCategoryTypeAdapter(Context context, List<BookCatChildBean> items) {
        super(context, items, R.layout.layout_books_category_type_item);
    }

    public void setBooksCateTypeListener(BooksCateTypeListener listener) {
        mListener = listener;
    }

    /**
     * Sets the highlight from outside without calling the listener, then rebinds all rows.
     */
    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookCatChildBean item) {
        RelativeLayout rlType = holder.findViewById(R.id.rlType);
        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(item.getCatName());
        // Passing -1 means there is no earlier selection to clear, so the row is painted only by
        // whether it equals mSelectPos.
        updateSelectState(rlType, tvType, -1, layoutPosition);
        rlType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current selection as the one to clear. Tapping the row that is
                // already selected returns early without repainting, but the listener is still
                // called.
                updateSelectState(rlType, tvType, mSelectPos, layoutPosition);
                if (mListener != null) {
                    mListener.typeSelect(layoutPosition, item);
                }
            }
        });
    }

    /**
     * For example, with row 2 selected and row 5 tapped, temp is 2: mSelectPos becomes 5, row 2 is
     * rebound and painted unselected, and row 5 is painted selected here.
     */
    private void updateSelectState(RelativeLayout rlType, TextView tvType, int temp, int layoutPosition) {
        if (layoutPosition == temp) {
            //当前选中项等于选中位置
            return;
        }
        //选择位置大于等于0，那么取消原来选中的位置
        if (temp >= 0) {
            mSelectPos = layoutPosition;
            notifyItemChanged(temp);
        }
        int colorId;
        if (mSelectPos == layoutPosition) {
            rlType.setBackgroundResource(R.color.white);
            colorId = R.color.color_app_theme;
        } else {
            rlType.setBackground(null);
            colorId = R.color.title_one;
        }
        tvType.setTextColor(mContext.getResources().getColor(colorId));
    }

    public interface BooksCateTypeListener {

        void typeSelect(int pos, BookCatChildBean item);
    }
}
