/*
 * Supplies rows for a definition Spinner and builds each row in code as a centred TextView with a
 * one-pixel divider below it. BaseAdapter uses getView for the dropdown too, so the mSelectPos
 * highlight and the hidden last divider apply in both places; setmSelectPos moves the highlight
 * and redraws.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

/**
 * 下载清晰度下拉框的适配器：每项为 RelativeLayout(文字 tvItem + 底部分割线 viewLine)，
 * 下拉列表中当前选中的清晰度以主题色显示，最后一项不显示分割线。
 */
public class SpinnerDefinitionAdapter extends android.widget.BaseAdapter {

    private List<String> mList;
    private Context mContext;
    /**
     * Index into mList of the highlighted entry; a value outside the range highlights nothing.
     */
    private int mSelectPos;

    public SpinnerDefinitionAdapter(List<String> list, Context context, int selectPos) {
        mList = list;
        mContext = context;
        mSelectPos = selectPos;
    }

    public void setmSelectPos(int selectPos) {
        mSelectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for an out-of-range position.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            RelativeLayout itemView = new RelativeLayout(mContext);
            int padding = dp(10);
            TextView tvItem = new TextView(mContext);
            // Resource ids let the divider use RelativeLayout.BELOW to place itself under the
            // text.
            tvItem.setId(R.id.tvItem);
            tvItem.setPadding(padding, padding, padding, padding);
            tvItem.setGravity(Gravity.CENTER);
            itemView.addView(tvItem, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View viewLine = new View(mContext);
            viewLine.setId(R.id.viewLine);
            viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_line));
            // The height of 1 is in pixels, not dp.
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lineParams.addRule(RelativeLayout.BELOW, R.id.tvItem);
            itemView.addView(viewLine, lineParams);
            holder = new ViewHolder();
            holder.tvItem = tvItem;
            holder.viewLine = viewLine;
            // The holder is kept on the tag so reused views skip findViewById; every convertView
            // reaching this method was built here.
            itemView.setTag(holder);
            convertView = itemView;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.tvItem.setText(mList.get(position));
        // The size is read as a pixel dimension and applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        holder.tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.spinner_textsize_12));
        holder.tvItem.setGravity(Gravity.CENTER);
        // With the list [a, b, c] and mSelectPos 1, only b uses the dominant colour.
        int color = position == mSelectPos ? R.color.color_dominant_hue : R.color.title_one;
        holder.tvItem.setTextColor(mContext.getResources().getColor(color));
        // With 3 items only position 2 hides its divider.
        holder.viewLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private static class ViewHolder {
        TextView tvItem;
        View viewLine;
    }
}
