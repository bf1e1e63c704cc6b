/*
 * Shows a full-width popup calendar of one month, built by DataUtils.getMonth from the date string
 * mDate. Tapping a past or present day reports it to a DateSelectListener and closes the popup. A
 * horizontal fling over the grid pages to the previous or next month, never past the current
 * month, and each month change reloads the adapter and calls monthChange. setCurrentData lets the
 * caller jump to another date and rebuilds the grid for it.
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

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ExamDateMonthAdapter;
import com.zaldatra.wskj.bean.DateEntity;
import com.zaldatra.wskj.util.DataUtils;

import java.util.ArrayList;

public class ExamDatePopupWindow extends PopupWindow implements View.OnClickListener {
    private View conentView;
    private View mViewClose;
    private GridView mGridView;
    public String mDate;
    private DateSelectListener mLitener;
    private GestureDetector gestureDetector;
    private ExamDateMonthAdapter mAdapter;
    private Context mContext;

    /**
     * Codes for doResult: RIGHT (0) means previous month and LEFT (1) means next month, matching
     * the swipe direction.
     */
    final int RIGHT = 0;
    final int LEFT = 1;

    public ExamDatePopupWindow(Context context, String date, DateSelectListener litener) {
        this.mContext = context;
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
        mGridView = (GridView) conentView.findViewById(R.id.gridView);
        mViewClose = (View) conentView.findViewById(R.id.viewClose);
        mViewClose.setOnClickListener(this);
        mDate = date;
        mLitener = litener;
        gestureDetector = new GestureDetector(mContext, onGestureListener);
        // Null or empty input falls back to today in yyyy-MM-dd form, so the month arithmetic
        // below always has a date.
        if (TextUtils.isEmpty(mDate)) {
            mDate = DataUtils.getCurrDate("yyyy-MM-dd");
        }
        mAdapter = new ExamDateMonthAdapter(context);
        mAdapter.setData(DataUtils.getMonth(mDate));
        mAdapter.setDateString(mDate);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DateEntity bean = (DateEntity) mAdapter.getItem(position);
                // Cells with an empty date ignore taps. So does any day whose million timestamp
                // lies after the current time, and the popup then stays open.
                if (!TextUtils.isEmpty(bean.date)) {
                    if (bean.million > DataUtils.getCurrMillis()) {
                        return;
                    }
                    if (mLitener != null) {
                        mLitener.selectDate(((DateEntity) mAdapter.getItem(position)).date);
                    }
                    dismiss();
                }
            }
        });

        // Routes grid touches through the gesture detector so flings can page months.
        mGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close view is given this listener in this popup.
        switch (v.getId()) {
            case R.id.viewClose:
                dismiss();
                break;
        }
    }

    private  GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            // A fling counts only when its horizontal travel is more than 100 pixels. Rightward
            // goes back a month and leftward goes forward; vertical travel is ignored.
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

    public void doResult(int what) {
        switch (what) {
            case 0:
                //上个月
                lastMonth();
                break;
            case 1:
                //下月
                nextMonth();
                break;
        }
    }

    /**
     * Stops while mDate is in the current month, so future months never appear. Otherwise it moves
     * one month ahead, rebuilds the grid and notifies the listener.
     */
    public void nextMonth() {
        if (mDate.startsWith(DataUtils.getCurrDate("yyyy-MM"))) {
            return;
        }
        mDate = DataUtils.getSomeMonthDay(mDate, 1);
        ArrayList<DateEntity> list = DataUtils.getMonth(mDate);
        mAdapter.setData(list);
        mAdapter.setDateString(mDate);
        Log.e("wenzihao", "go left");
        if (mLitener != null) {
            mLitener.monthChange(mDate);
        }
    }

    /**
     * Moves one month back with no lower limit, rebuilds the grid from DataUtils.getMonth and
     * reports the new date.
     */
    public void lastMonth() {
        mDate = DataUtils.getSomeMonthDay(mDate, -1);
        ArrayList<DateEntity> list = DataUtils.getMonth(mDate);
        mAdapter.setData(list);
        mAdapter.setDateString(mDate);
        Log.e("wenzihao", "go right");
        if (mLitener != null) {
            mLitener.monthChange(mDate);
        }
    }


    public interface DateSelectListener {
        public void monthChange(String date);
        public void selectDate(String date);
    }

    /**
     * From Android N on, the height becomes the screen height minus the anchor's visible bottom.
     * For example, 1920 - 300 gives 1620 pixels, so the popup fills only the space below the
     * anchor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rc = new Rect();
            anchor.getGlobalVisibleRect(rc);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rc.bottom;
            this.setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Same height rule as the one-argument overload, applied before the offsets are passed on.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rc = new Rect();
            anchor.getGlobalVisibleRect(rc);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rc.bottom;
            this.setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Unlike DailyTaskDatePopupWindow, this reloads the whole month for the new date, so a date in
     * another month also switches the grid. monthChange is not called, and empty input is ignored.
     */
    public void setCurrentData(String data) {
        if (!TextUtils.isEmpty(data) && mAdapter != null) {
            mDate = data;
            mAdapter.setDateString(mDate);
            mAdapter.setData(DataUtils.getMonth(mDate));
        }
    }
}
