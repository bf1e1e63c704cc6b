/*
 * Supplies the day cells of a month grid, one MonthBean per cell, where an empty date marks a
 * blank filler cell. Each cell shows the day number, a circle for the date set through
 * setDateString, a marker for the current date, and a status icon chosen by the bean's status. The
 * mDialyTask flag decides whether dates later than now lose their status icon and are greyed out.
 * Cells are recycled, so every branch of getView resets the padding, background, size and margins
 * that another branch may have changed.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DailyTaskMonthAdapter extends BaseAdapter<DailyTaskTotalBean.MonthBean> {

    private static final String DATA_FORMAT = "yyyy-MM-dd";
    private static final String DATA_FORMAT_MONTH = "yyyy-MM";

    /**
     * Selected date in yyyy-MM-dd form, compared by exact string equality with each item's date. A
     * null or empty value highlights nothing.
     */
    private String dateString;

    /**
     * When true, future dates hide their status icon and use the tip colour. When false, future
     * dates keep their status icon.
     */
    private boolean mDialyTask;

    public DailyTaskMonthAdapter(Context context,boolean dialyTask) {
        super(context);
        mDialyTask = dialyTask;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    @Override
    public void setData(ArrayList<DailyTaskTotalBean.MonthBean> data) {
        super.setData(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DailyTaskTotalBean.MonthBean item=getData().get(position);
        ViewHolder viewHolder=null;
        // Views are looked up once when the cell is inflated and cached in the tag, so later calls
        // only rebind them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.layout_exam_date_month_item, null);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            viewHolder.tvToday = (TextView) convertView.findViewById(R.id.tvToday);
            viewHolder.imgState = (ImageView) convertView.findViewById(R.id.imgState);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Filler cell: clears the text, hides both indicators and restores the default padding,
        // colour, background and wrap-content size. This undoes the enlarged circle if the view
        // last showed the selected date.
        if (TextUtils.isEmpty(item.date)) {
            viewHolder.tvDate.setText("");
            viewHolder.tvToday.setVisibility(View.GONE);
            viewHolder.imgState.setVisibility(View.GONE);
            viewHolder.tvDate.setPadding(0, DensityUtil.dp2px(mContext,8),0,DensityUtil.dp2px(mContext,8));
            viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.title_one));
            viewHolder.tvDate.setBackground(null);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) viewHolder.tvDate.getLayoutParams();
            params.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.setMargins(0,0,0,0);
            viewHolder.tvDate.setLayoutParams(params);
        } else {
            boolean showState = true;
            if(!TextUtils.isEmpty(item.date) && item.date.contains("-")){
                // Only the part after the last dash is shown, so a yyyy-MM-dd value ending in -07
                // displays 07. A value without a dash is shown whole.
                String day = item.date.substring(item.date.lastIndexOf("-") + 1,item.date.length());
                viewHolder.tvDate.setText(day);
            } else{
                viewHolder.tvDate.setText(item.date);
            }
            // The selected cell becomes a fixed 30dp circle with an 8dp top margin and no padding.
            // Its status icon is made INVISIBLE, which keeps its space in the layout.
            if (!TextUtils.isEmpty(dateString) && dateString.equals(item.date)) {
                viewHolder.tvToday.setVisibility(View.GONE);
                viewHolder.imgState.setVisibility(View.INVISIBLE);
                viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.tvDate.setBackgroundResource(R.drawable.ve_shape_circle_green);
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
                // The current date is found by comparing the item's date with
                // DataUtils.getCurrDate in yyyy-MM-dd form. That cell shows the today marker and
                // keeps its status icon.
                if (item.date.equals(DataUtils.getCurrDate(DATA_FORMAT))) {
                    viewHolder.tvToday.setVisibility(View.VISIBLE);
                    viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_dominant_hue));
                } else {
                    viewHolder.tvToday.setVisibility(View.GONE);
                    //判断是否为未来日期
                    item.million = getMillion(item.date);
                    if (item.million > DataUtils.getCurrMillis() && mDialyTask) {
                        showState = false;
                        viewHolder.imgState.setVisibility(View.INVISIBLE);
                        viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.title_tip));
                    } else {
                        viewHolder.tvDate.setTextColor(mContext.getResources().getColor(R.color.title_one));
                    }
                }
                if(showState){
                    viewHolder.imgState.setVisibility(View.VISIBLE);
                    //按状态显示标记
                    if(item.status == 1){
                        int padding = DensityUtil.dp2px(mContext,5);
                        viewHolder.imgState.setPadding(padding,padding,padding,padding);
                        viewHolder.imgState.setImageResource(R.mipmap.icon_red_point);
                    }else if(item.status == 2){
                        int padding = DensityUtil.dp2px(mContext,0);
                        viewHolder.imgState.setPadding(padding,padding,padding,padding);
                        viewHolder.imgState.setImageResource(R.mipmap.icon_bq_answer_right);
                    }else{
                        viewHolder.imgState.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Parses a yyyy-MM-dd string to milliseconds at the start of that day in the default time
     * zone. If parsing fails, the stack trace is printed and the Calendar keeps the instant from
     * getInstance, so the result is the time of the call.
     */
    private long getMillion(String date) {
        Calendar cal = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATA_FORMAT);
            Date data = sdf.parse(date);
            cal.setTime(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal.getTimeInMillis();
    }

    public class ViewHolder {
        public TextView tvDate;
        public ImageView imgState;
        public TextView tvToday;
    }
}
