/*
 * Shows course filter labels and highlights the one whose course_id equals the selected id.
 * setSelectId redraws every label, so the earlier highlight is cleared. A null or empty selection
 * highlights nothing.
 */
package com.zaldatra.wskj.function.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @ClassName: QuestionBankCourseAdapter
 * @Description: 题库详情页课程筛选子控件
 */
public class QuestionBankCourseAdapter extends SuperAdapter<BookCatDetailBean> {

    private String mSelectId;

    public QuestionBankCourseAdapter(Context context, List<BookCatDetailBean> itemList, String selectId) {
        super(context, itemList, R.layout.item_certificate_home_child_top_label);
        mSelectId = selectId;
    }

    public void setSelectId(String selectId) {
        mSelectId = selectId;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookCatDetailBean itemBean) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setText(itemBean.getCourseName());

        int textColor;
        int drawableId;
        // The selected label uses white text on the green shape; all other labels use the
        // title_one color on the light gray outline.
        if (!TextUtils.isEmpty(mSelectId) && mSelectId.equals(itemBean.course_id)) {
            textColor = R.color.white;
            drawableId = R.drawable.shape_green_corner_2;
        } else {
            textColor = R.color.title_one;
            drawableId = R.drawable.shape_light_gray_line_2;
        }
        tvItem.setTextColor(mContext.getResources().getColor(textColor));
        tvItem.setBackgroundResource(drawableId);
    }
}
