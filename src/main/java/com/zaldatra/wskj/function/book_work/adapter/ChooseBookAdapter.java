/*
 * Binds book rows for a single-choice book picker, showing a cover image, a title and editor,
 * press and ISBN lines that hide when empty; the price views are always hidden. The chosen book is
 * tracked by id in mSelectBookId. mSelectPos remembers the last row bound as selected, so
 * updateSelectId can redraw just the old row and the new row instead of the whole list.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.book_work.bean.ChooseBookBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseBookAdapter extends SuperAdapter<ChooseBookBean> {

    /**
     * Id of the chosen book, compared with each item's book_id during bind.
     */
    private String mSelectBookId;

    /**
     * -1 means no bound row has matched the selected id yet. It is set in onBind and read in
     * updateSelectId.
     */
    private int mSelectPos = -1;

    public ChooseBookAdapter(Context context, List<ChooseBookBean> items, String selectBookId) {
        super(context, items, R.layout.layout_books_item);
        mSelectBookId = selectBookId;
    }

    /**
     * pos should be the row of the newly chosen book. Example: if row 2 was shown as selected and
     * row 5 is chosen, rows 2 and 5 are redrawn. Row 2 no longer matches the id and hides its
     * mark, while row 5 shows the mark and becomes mSelectPos during its bind.
     */
    public void updateSelectId(int pos, String selectBookId) {
        mSelectBookId = selectBookId;
        if (mSelectPos >= 0) {
            notifyItemChanged(mSelectPos);
        }
        notifyItemChanged(pos);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChooseBookBean item) {

        ImageView imgBooks = (ImageView) holder.findViewById(R.id.imgBooks);
        ImageGlideUtil.setImage(mContext, imgBooks, item.getImg(), ImageGlideUtil.TYPE_SQUARE);

        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.title);
        TextView tvEditor = (TextView) holder.findViewById(R.id.tvEditor);
        // Each optional line is hidden when empty and explicitly made visible otherwise, because a
        // recycled row may still be GONE from an earlier item.
        if (TextUtils.isEmpty(item.editor)) {
            tvEditor.setVisibility(View.GONE);
        } else {
            tvEditor.setText("主编：" + item.editor);
            tvEditor.setVisibility(View.VISIBLE);
        }

        TextView tvPress = (TextView) holder.findViewById(R.id.tvPress);
        if (TextUtils.isEmpty(item.press)) {
            tvPress.setVisibility(View.GONE);
        } else {
            tvPress.setText("出版社：" + item.press);
            tvPress.setVisibility(View.VISIBLE);
        }

        TextView tvNumber = (TextView) holder.findViewById(R.id.tvNumber);
        if (TextUtils.isEmpty(item.isbn)) {
            tvNumber.setVisibility(View.GONE);
        } else {
            tvNumber.setText("ISBN：" + item.isbn);
            tvNumber.setVisibility(View.VISIBLE);
        }

        TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
        TextView tvPriceUnit = (TextView) holder.findViewById(R.id.tvPriceUnit);
        View viewLine = holder.findViewById(R.id.viewLine);
        // The price, unit and divider views in this layout are always hidden in this list.
        tvPrice.setVisibility(View.GONE);
        tvPriceUnit.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);

        ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
        // An empty or null selected id matches no row, so nothing is marked.
        if (!TextUtils.isEmpty(mSelectBookId) && mSelectBookId.equals(item.book_id)) {
            imgSelect.setVisibility(View.VISIBLE);
            mSelectPos = layoutPosition;
        } else {
            imgSelect.setVisibility(View.GONE);
        }
    }
}
