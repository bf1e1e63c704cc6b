/*
 * Drives a horizontal tab strip with a single selected tab. Items are plain Objects: a BListBean
 * shows its bname, a CurChapterChildBean shows its title, and any other type keeps whatever text
 * the recycled view had. Selection is held as a position, and changing it redraws every tab.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CourseGoodsTabListAdapter extends SuperAdapter<Object> {
    /**
     * Starts at 0 but is always replaced by the constructor's selectPos.
     */
    private int mSelectPos = 0;

    public CourseGoodsTabListAdapter(Context context, List<Object> items, int selectPos) {
        super(context, items, R.layout.item_courses_goods_tab_list);
        mSelectPos = selectPos;
    }

    public int getSelectPos() {
        return mSelectPos;
    }

    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
        // Every row is rebound because both the old and the new tab change style.
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        TextView textView = holder.findViewById(R.id.tvItem);
        if (item instanceof CoursesGoodsTotalBean.BListBean) {
            CoursesGoodsTotalBean.BListBean bean = (CoursesGoodsTotalBean.BListBean) item;
            textView.setText(bean.bname);
        } else if (item instanceof CoursesGoodsTotalBean.CurChapterChildBean) {
            CoursesGoodsTotalBean.CurChapterChildBean bean = (CoursesGoodsTotalBean.CurChapterChildBean) item;
            textView.setText(bean.title);
        }
        setSelectState(textView, layoutPosition);
    }


    /**
     * The selected tab gets white text on the green rounded background; every other tab gets
     * title_two text on the white background.
     */
    private void setSelectState(TextView view, int layoutPosition) {
        int textColor;
        int bg;
        if (mSelectPos == layoutPosition) {
            textColor = R.color.white;
            bg = R.drawable.shape_green_corner_15;
        } else {
            textColor = R.color.title_two;
            bg = R.drawable.shape_white_corner_15;
        }
        view.setTextColor(mContext.getResources().getColor(textColor));
        view.setBackgroundResource(bg);
    }


}
