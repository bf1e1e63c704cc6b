/*
 * Renders second-level category rows, and each row can expand to show its third-level children as
 * tappable chips in a flow layout. Which rows are expanded is tracked per adapter position in a
 * map, and only position 0 is open after a full data replace. Tapping a row header flips that
 * row's map entry and redraws only that row's views. One selected third-level id is shared by all
 * rows, so tapping a chip changes it, reports the choice to the listener and rebinds the whole
 * list so each row redraws its highlight.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BooksCategoryTwoAdapter extends SuperAdapter<BookCatChildBean.CatTwoBean> {

    /**
     * Keys are adapter positions, not item ids, so the state stays with a position rather than
     * with a category. A missing key counts as collapsed.
     */
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();
    private BooksCateListener mListener;
    /**
     * Id of the highlighted third-level category. Null or empty means nothing is highlighted.
     */
    private String mCatId;
    /**
     * When true, a second tap on the selected chip clears the selection. When false, that tap
     * reports the same child again.
     */
    private boolean mClickCancel = true;

    public BooksCategoryTwoAdapter(Context context, List<BookCatChildBean.CatTwoBean> items) {
        super(context, items, R.layout.layout_books_category_two_item);
    }

    public void setClickCancel(boolean clickCancel) {
        mClickCancel = clickCancel;
    }

    public void setBooksCateListener(BooksCateListener listener) {
        mListener = listener;
    }

    /**
     * Drops all expansion state and opens only the first row, so rows expanded for the old data do
     * not stay open for new items at the same positions.
     */
    public void replaceAllData(List<BookCatChildBean.CatTwoBean> items) {
        mExpandMap.clear();
        mExpandMap.put(0, true);
        replaceAll(items);
    }

    /**
     * Opens the given row without collapsing any others and marks the child id as selected, then
     * rebinds all rows so both changes show. For example, setSelectCatId(2, id) keeps row 0 open
     * if it already was and also opens row 2.
     */
    public void setSelectCatId(int position, String catThridId) {
        if (mExpandMap == null) {
            mExpandMap = new HashMap<>();
        }
        mExpandMap.put(position, true);
        mCatId = catThridId;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookCatChildBean.CatTwoBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.getCatName());
        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        RelativeLayout rlContent = holder.findViewById(R.id.rlContent);
        View viewM = holder.findViewById(R.id.viewM);
        // The position as it was at bind time, captured for the header click listener below.
        final Integer key = layoutPosition;
        updateRLContent(item, rlContent, imgArrow, viewM, key);
        holder.findViewById(R.id.llGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or false entry becomes true, and true becomes false. Only this row's
                // views are redrawn, not the whole list.
                if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                    mExpandMap.put(key, false);
                } else {
                    mExpandMap.put(key, true);
                }
                updateRLContent(item, rlContent, imgArrow, viewM, key);
            }
        });
    }

    /**
     * An expanded row rebuilds its chips, and its content area is shown only if it has at least
     * one child. viewM is visible exactly when the content is hidden, so collapsed and childless
     * rows both show it. The arrow points down for any expanded row, even a childless one.
     */
    private void updateRLContent(BookCatChildBean.CatTwoBean item, RelativeLayout rlContent, ImageView imgArrow, View viewM, Integer key) {
        int gone;
        int img;
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            // The chips are rebuilt on every expand so their highlight matches the current mCatId.
            addItems(rlContent, item);
            if (item.getList() != null && item.getList().size() > 0) {
                gone = View.VISIBLE;
            } else {
                gone = View.GONE;
            }
            img = R.mipmap.icon_bq_arrow_down;
        } else {
            gone = View.GONE;
            img = R.mipmap.icon_bq_arrow_up;
        }

        rlContent.setVisibility(gone);

        viewM.setVisibility(gone == View.VISIBLE ? View.GONE : View.VISIBLE);

        imgArrow.setImageResource(img);
    }

    private void addItems(RelativeLayout rlContent, BookCatChildBean.CatTwoBean item) {
        // Removes the previous flow layout so that repeated binds and toggles do not stack several
        // sets of chips.
        rlContent.removeAllViews();
        FlowLayout flowLayout = new FlowLayout(mContext);
        if (item.getList() != null) {
            for (int i = 0; i < item.getList().size(); i++) {
                BookCatDetailBean bean = item.getList().get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_books_category_thrid_item, null);
                TextView textView = view.findViewById(R.id.tvItem);
                int textColor, textBg;
                // The highlight is chosen by string equality of ids. An empty mCatId highlights
                // nothing.
                if (!TextUtils.isEmpty(mCatId) && mCatId.equals(bean.getCatId())) {
                    textBg = R.drawable.shape_books_category_select_bg;
                    textColor = R.color.color_app_theme;
                } else {
                    textBg = R.drawable.shape_books_category_unselect_bg;
                    textColor = R.color.title_one;
                }
                textView.setBackgroundResource(textBg);
                textView.setTextColor(mContext.getResources().getColor(textColor));
                textView.setText(bean.getCatName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The selection changes only while a listener is set. With the cancel
                            // option on, tapping the selected chip reports null.
                            if (!TextUtils.isEmpty(mCatId) && mCatId.equals(bean.getCatId()) && mClickCancel) {
                                mCatId = null;
                                mListener.select(null);
                            } else {
                                mCatId = bean.getCatId();
                                mListener.select(bean);
                            }
                        }
                        // Rebinds every row because the chip highlighted before may sit in a
                        // different row. This runs even when no listener changed the selection.
                        notifyDataSetChanged();
                    }
                });
                flowLayout.addView(view);
            }
        }
        rlContent.addView(flowLayout);
    }

    /**
     * Receives the tapped child, or null when the current selection was cancelled.
     */
    public interface BooksCateListener {

        void select(BookCatDetailBean child);

    }

}
