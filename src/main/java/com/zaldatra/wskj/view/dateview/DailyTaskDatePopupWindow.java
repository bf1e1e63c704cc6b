/*
 * Shows a full-width popup calendar for one month in a grid. Tapping a day that has a date reports
 * it to a DateSelectListener and closes the popup, while horizontal flings or the header arrows
 * change the month. The date string mDate drives everything: it fills the adapter, labels the
 * header and is the base for the DataUtils month arithmetic. In daily mode, which is the default,
 * future days cannot be picked and a month change only hands the target date to the listener. The
 * public nextMonth and lastMonth methods take a new date plus that month's beans and reload the
 * grid.
 */
package com.zaldatra.wskj.view.dateview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DailyTaskMonthAdapter;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;
import com.zaldatra.wskj.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyTaskDatePopupWindow extends PopupWindow implements View.OnClickListener
{
    private View conentView;
    private View mViewClose;
    private GridView mGridView;
    public String mDate;
    private DateSelectListener mLitener;
    private GestureDetector gestureDetector;
    private DailyTaskMonthAdapter mAdapter;
    private Context mContext;

    /**
     * True selects daily-task mode: future days are blocked, the month header stays hidden and
     * month moves are passed to the listener.
     */
    private boolean mDialyTask = true;//日常任务

    /**
     * Direction codes for doResult: RIGHT (0) goes to the previous month, matching a rightward
     * swipe, and LEFT (1) goes to the next.
     */
    final int RIGHT = 0;
    final int LEFT = 1;

    private TextView mTvCurrentMonth;

    public DailyTaskDatePopupWindow(Context context, String date, List<DailyTaskTotalBean.MonthBean> l, DateSelectListener litener) {
        this(context, true, date, l, litener);
    }

    public DailyTaskDatePopupWindow(Context context, boolean daily, String date, List<DailyTaskTotalBean.MonthBean> l, DateSelectListener litener) {
        this.mContext = context;
        this.mDialyTask = daily;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载弹出框的布局
        conentView = inflater.inflate(R.layout.layout_date_pop, null);

        // 获取屏幕的高宽
        int h = mContext.getResources().getDisplayMetrics().heightPixels;
        int w = mContext.getResources().getDisplayMetrics().widthPixels;

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体外部不可点击
        this.setOutsideTouchable(false);

        this.update();

        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable());
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.typeSelectPop);

        // The header has to be set up before getMonthData runs below, because that method writes
        // mDate into mTvCurrentMonth only when it is non-null.
        if (!mDialyTask) {
            initMonthTop();
        }
        mGridView = (GridView) conentView.findViewById(R.id.gridView);
        mViewClose = (View) conentView.findViewById(R.id.viewClose);
        mViewClose.setOnClickListener(this);
        mDate = date;
        mLitener = litener;
        gestureDetector = new GestureDetector(mContext, onGestureListener);
        // A null or empty date falls back to today as yyyy-MM-dd, so the later month arithmetic
        // and startsWith checks always have a value.
        if (TextUtils.isEmpty(mDate)) {
            mDate = DataUtils.getCurrDate("yyyy-MM-dd");
        }
        mAdapter = new DailyTaskMonthAdapter(context, mDialyTask);
        mAdapter.setDateString(mDate);
        mAdapter.setData(getMonthData(l));
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DailyTaskTotalBean.MonthBean bean = (DailyTaskTotalBean.MonthBean) mAdapter.getItem(position);
                // Cells without a date ignore taps. In daily mode a day whose million timestamp is
                // later than now is also ignored, and the popup stays open.
                if (!TextUtils.isEmpty(bean.date)) {
                    if (mDialyTask && bean.million > DataUtils.getCurrMillis()) {
                        return;
                    }
                    if (mLitener != null) {
                        mLitener.selectDate(((DailyTaskTotalBean.MonthBean) mAdapter.getItem(position)).date);
                    }
                    dismiss();
                }
            }
        });

        // Grid touches go to the gesture detector so a horizontal fling pages months, and the
        // detector's result is returned as the consumed flag.
        mGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void initMonthTop() {
        ((RelativeLayout) conentView.findViewById(R.id.rlMonth)).setVisibility(View.VISIBLE);
        conentView.findViewById(R.id.tvLastMonth).setOnClickListener(this);
        conentView.findViewById(R.id.tvNextMonth).setOnClickListener(this);
        mTvCurrentMonth = (TextView) conentView.findViewById(R.id.tvCurrentMonth);
    }

    /**
     * Inserts the entries from DataUtils.getMonthEmpty(mDate) at the front of the given list,
     * changing that list in place. With a null list the whole month comes from
     * DataUtils.getMonthData(mDate) instead. The header, if shown, is relabelled with mDate.
     */
    private ArrayList<DailyTaskTotalBean.MonthBean> getMonthData(List<DailyTaskTotalBean.MonthBean> l) {
        List<DailyTaskTotalBean.MonthBean> data = DataUtils.getMonthEmpty(mDate);
        if (l != null) {
            l.addAll(0, data);
        } else {
            l = DataUtils.getMonthData(mDate);
        }

        if (mTvCurrentMonth != null) {
            mTvCurrentMonth.setText(mDate);
        }

        return (ArrayList<DailyTaskTotalBean.MonthBean>) l;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewClose:
                dismiss();
                break;
            case R.id.tvLastMonth:
                doResult(RIGHT);
                break;
            case R.id.tvNextMonth:
                doResult(LEFT);
                break;
        }
    }

    private  GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            // Only horizontal travel counts. A fling from x=50 to x=200 gives 150 > 100, which
            // means RIGHT (previous month). From 200 to 50 gives -150, which means LEFT. Travel
            // within ±100 pixels does nothing, but the fling is still reported as handled.
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            if (x > 100) {
                doResult(RIGHT);
            }
            else if (x < -100) {
                doResult(LEFT);
            }
            return true;
        }
    };

    /**
     * Outside daily mode the month changes here with a null list, so getMonthData builds the whole
     * month. In daily mode only the date one month from mDate goes to the listener and the grid
     * stays as it is; moving forward is skipped while mDate lies in the current month.
     */
    public void doResult(int what) {
        switch (what) {
            case 0:
                //上个月
                if (!mDialyTask) {
                    lastMonth(DataUtils.getSomeMonthDay(mDate, -1), null);
                } else {
                    if (mLitener != null) {
                        mLitener.lastMonth(DataUtils.getSomeMonthDay(mDate, -1));
                    }
                }
                break;
            case 1:
                //下月
                if (!mDialyTask) {
                    nextMonth(DataUtils.getSomeMonthDay(mDate, 1), null);
                } else {
                    if (mDate.startsWith(DataUtils.getCurrDate("yyyy-MM"))) {

                    } else {
                        if (mLitener != null) {
                            mLitener.nextMonth(DataUtils.getSomeMonthDay(mDate, 1));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Loads newDate's month with the given beans and reports it through monthChange. In daily mode
     * nothing happens while mDate is already in the current month, so the calendar never pages
     * past it.
     */
    public void nextMonth(String newDate, List<DailyTaskTotalBean.MonthBean> lists) {
        if (mDialyTask) {
            if (mDate.startsWith(DataUtils.getCurrDate("yyyy-MM"))) {
                return;
            }
        }
        mDate = newDate;
        mAdapter.setData(getMonthData(lists));
        mAdapter.setDateString(mDate);
        Log.e("wenzihao", "go left");
        if (mLitener != null) {
            mLitener.monthChange(mDate);
        }
    }

    /**
     * Same as nextMonth but with no limit, so earlier months are always reachable.
     */
    public void lastMonth(String newDate, List<DailyTaskTotalBean.MonthBean> lists) {
        mDate = newDate;
        mAdapter.setData(getMonthData(lists));
        mAdapter.setDateString(mDate);
        Log.e("wenzihao", "go right");
        if (mLitener != null) {
            mLitener.monthChange(mDate);
        }
    }

    public interface DateSelectListener {
        public void monthChange(String date);
        public void selectDate(String date);
        public void nextMonth(String date);
        public void lastMonth(String date);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From Android N on, the height becomes the room below the anchor. For example, a
        // 1920-pixel screen with the anchor's visible bottom at 300 gives 1620 pixels instead of
        // MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rc = new Rect();
            anchor.getGlobalVisibleRect(rc);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rc.bottom;
            this.setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height rule as the one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rc = new Rect();
            anchor.getGlobalVisibleRect(rc);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rc.bottom;
            this.setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Moves the highlighted date and redraws without reloading month data. Empty input, or a call
     * before the adapter exists, is ignored.
     */
    public void setCurrentData(String data) {
        if (!TextUtils.isEmpty(data) && mAdapter != null) {
            mDate = data;
            mAdapter.setDateString(mDate);
            mAdapter.notifyDataSetChanged();
        }
    }
}
