/*
 * Supplies the day cells of a month picker for the exam date, one DateEntity per cell, where an
 * empty date marks a blank filler cell. A cell shows the entity's day text and a blue circle when
 * its date equals the string from setDateString. It shows a today marker when the date matches the
 * current date, and a muted colour when its million value is later than now. Each branch resets
 * padding, background, size and margins, since a recycled cell can arrive in any prior state.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.DateEntity;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.ArrayList;

/**
 *
 * 类描述： 考试日 选择月份适配器
 */
public class ExamDateMonthAdapter extends BaseAdapter<DateEntity> {

    private static final String DATA_FORMAT = "yyyy-MM-dd";
    private static final String DATA_FORMAT_MONTH = "yyyy-MM";

    /**
     * Selected date, compared by exact string equality with DateEntity.date. A null or empty value
     * selects nothing.
     */
    private String dateString;

    public ExamDateMonthAdapter(Context context) {
        super(context);
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    @Override
    public void setData(ArrayList<DateEntity> data) {
        super.setData(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateEntity item=getData().get(position);
        ViewHolder viewHolder=null;
        // Inflates the same cell layout as the daily-task month grid but only looks up the date
        // and today views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_exam_date_month_item, null);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            viewHolder.tvToday = (TextView) convertView.findViewById(R.id.tvToday);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Filler cell: clears the text and restores the wrap-content size and default look, so a
        // recycled selected circle does not carry over.
        if (TextUtils.isEmpty(item.date)) {
            viewHolder.tvDate.setText("");
            viewHolder.tvToday.setVisibility(View.GONE);
            viewHolder.tvDate.setPadding(0, DensityUtil.dp2px(mContext,8),0,DensityUtil.dp2px(mContext,8));
            viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.title_one));
            viewHolder.tvDate.setBackground(null);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) viewHolder.tvDate.getLayoutParams();
            params.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.setMargins(0,0,0,0);
            viewHolder.tvDate.setLayoutParams(params);
        } else {
            // The day text is shown exactly as stored on the entity and is not derived from date
            // here.
            viewHolder.tvDate.setText(item.day);
            // Selected cell: a fixed 30dp circle with an 8dp top margin, no padding and white text
            // on the blue circle. The today marker stays hidden even when the selected date is the
            // current one.
            if (!TextUtils.isEmpty(dateString) && dateString.equals(item.date)) {
                viewHolder.tvToday.setVisibility(View.GONE);
                viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tvDate.setBackgroundResource(R.drawable.shape_circle_blue);
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) viewHolder.tvDate.getLayoutParams();
                params.width=params.height=DensityUtil.dp2px(mContext,30);
                params.setMargins(0, DensityUtil.dp2px(mContext,8),0,0);
                viewHolder.tvDate.setLayoutParams(params);
                viewHolder.tvDate.setPadding(0, 0,0,0);
            }else{
                viewHolder.tvDate.setPadding(0, DensityUtil.dp2px(mContext,8),0,DensityUtil.dp2px(mContext,8));
                viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.title_one));
                viewHolder.tvDate.setBackground(null);
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) viewHolder.tvDate.getLayoutParams();
                params.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.setMargins(0,0,0,0);
                viewHolder.tvDate.setLayoutParams(params);
                if (item.date.equals(DataUtils.getCurrDate(DATA_FORMAT))) {
                    viewHolder.tvToday.setVisibility(View.VISIBLE);
                    viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_eg_tab_default));
                } else {
                    viewHolder.tvToday.setVisibility(View.GONE);
                    //判断是否为未来日期
                    if (item.million > DataUtils.getCurrMillis()) {
                        viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.title_tip));
                    } else {
                        viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.title_one));
                    }
                }
            }
        }
        return convertView;
    }
    public class ViewHolder {
        public TextView tvDate;
        public TextView tvToday;
    }
}
