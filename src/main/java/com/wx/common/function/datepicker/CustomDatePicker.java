/*
 * Builds a bottom-anchored dialog of five NumberPickers once in the constructor and keeps the
 * chosen moment in mSelectedTime, a Calendar bounded by mBeginTime and mEndTime. Every picker
 * change runs the same three steps: readPickers copies the wheels into the Calendar, clampSelected
 * pulls it back inside the bounds, and updatePickers narrows each wheel's range to what the bounds
 * allow given the higher fields. show seeds the Calendar before the dialog opens. When
 * construction fails, canShow stays false, and every public method other than onDestroy does
 * nothing.
 */
package com.wx.common.function.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 年月日(可选时分)滚轮选择弹窗，从屏幕底部弹出。
 * 可选范围由构造时的开始、结束时间(yyyy-MM-dd HH:mm)限定，点击"确定"回调所选时间戳。
 */
public class CustomDatePicker {

    /**
     * 选择结果回调
     */
    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private Context mContext;
    private Callback mCallback;
    private Calendar mBeginTime;
    private Calendar mEndTime;
    private Calendar mSelectedTime = Calendar.getInstance();
    private Dialog mPickerDialog;
    private TextView mTvTitle;
    private NumberPicker mYearPicker, mMonthPicker, mDayPicker, mHourPicker, mMinutePicker;

    /**
     * Read by readPickers and show; when false, hours and minutes are forced to zero.
     */
    private boolean mCanShowPreciseTime = true;
    /**
     * Only read inside setRange, so a change takes effect at the next update of the wheels.
     */
    private boolean mScrollLoop = true;
    private boolean mCanInit;

    /**
     * @param beginDateStr 可选开始时间，如 2000-01-01 00:00
     * @param endDateStr   可选结束时间，如 3300-12-31 23:59
     */
    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        // Both strings are parsed with the minute pattern; one that fails to parse becomes 0,
        // which the next constructor rejects.
        this(context, callback, DateFormatUtils.str2Long(beginDateStr, true), DateFormatUtils.str2Long(endDateStr, true));
    }

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        // Invalid input leaves mContext, mPickerDialog and the bounds null, so canShow returns
        // false from then on.
        if (context == null || callback == null || beginTimestamp <= 0 || beginTimestamp >= endTimestamp) {
            mCanInit = false;
            return;
        }
        mContext = context;
        mCallback = callback;
        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginTimestamp);
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endTimestamp);
        initView();
        mCanInit = true;
    }

    private int dp(float value) {
        // Truncates instead of rounding, so 15 dp at density 2.625 gives 39 px rather than 39.4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private void initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout titleBar = new RelativeLayout(mContext);
        TextView tvCancel = createTitleButton("取消");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without calling the callback.
                mPickerDialog.dismiss();
            }
        });
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(tvCancel, cancelParams);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(16);
        mTvTitle.setTextColor(Color.parseColor("#3D3D3D"));
        mTvTitle.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(mTvTitle, titleParams);

        TextView tvConfirm = createTitleButton("确定");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onTimeSelected(getSelectedTime());
                mPickerDialog.dismiss();
            }
        });
        RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        confirmParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(tvConfirm, confirmParams);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout pickers = new LinearLayout(mContext);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        mYearPicker = createPicker(pickers, "年");
        mMonthPicker = createPicker(pickers, "月");
        mDayPicker = createPicker(pickers, "日");
        mHourPicker = createPicker(pickers, "时");
        mMinutePicker = createPicker(pickers, "分");
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // One shared listener recomputes from all wheels whichever one changed, since a change in
        // a higher field can shrink the range of every lower one.
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readPickers();
                clampSelected();
                updatePickers();
            }
        };
        mYearPicker.setOnValueChangedListener(listener);
        mMonthPicker.setOnValueChangedListener(listener);
        mDayPicker.setOnValueChangedListener(listener);
        mHourPicker.setOnValueChangedListener(listener);
        mMinutePicker.setOnValueChangedListener(listener);

        mPickerDialog = new Dialog(mContext);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back key and outside taps are ignored until setCancelable(true) is called.
        mPickerDialog.setCancelable(false);
        mPickerDialog.setContentView(root);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private TextView createTitleButton(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#1CB877"));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(15), 0, dp(15), 0);
        return textView;
    }

    private NumberPicker createPicker(LinearLayout parent, String unit) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvUnit = new TextView(mContext);
        tvUnit.setText(unit);
        tvUnit.setTextColor(Color.parseColor("#3D3D3D"));
        parent.addView(tvUnit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The unit label is stored as the tag so setCanShowPreciseTime can hide it together with
        // its wheel.
        picker.setTag(tvUnit);
        return picker;
    }

    private void readPickers() {
        int year = mYearPicker.getValue();
        int month = mMonthPicker.getValue() - 1;
        // Day is set to 1 before year and month so an old day beyond the new month's length cannot
        // roll the date into the following month, as Jan 31 moved to February would.
        mSelectedTime.set(Calendar.DAY_OF_MONTH, 1);
        mSelectedTime.set(Calendar.YEAR, year);
        mSelectedTime.set(Calendar.MONTH, month);
        int maxDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The wheel's day is capped at the month's length: 31 in February 2023 becomes 28.
        mSelectedTime.set(Calendar.DAY_OF_MONTH, Math.min(mDayPicker.getValue(), maxDay));
        // Hidden time wheels contribute midnight.
        mSelectedTime.set(Calendar.HOUR_OF_DAY, mCanShowPreciseTime ? mHourPicker.getValue() : 0);
        mSelectedTime.set(Calendar.MINUTE, mCanShowPreciseTime ? mMinutePicker.getValue() : 0);
    }

    private void clampSelected() {
        // Resets the whole moment to a bound rather than one field, so a year change that lands
        // before mBeginTime also takes its month, day, hour and minute.
        if (mSelectedTime.before(mBeginTime)) {
            mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());
        } else if (mSelectedTime.after(mEndTime)) {
            mSelectedTime.setTimeInMillis(mEndTime.getTimeInMillis());
        }
    }

    /**
     * 按当前选中时间设置各滚轮的范围与值
     */
    private void updatePickers() {
        int year = mSelectedTime.get(Calendar.YEAR);
        int month = mSelectedTime.get(Calendar.MONTH) + 1;
        int day = mSelectedTime.get(Calendar.DAY_OF_MONTH);
        int hour = mSelectedTime.get(Calendar.HOUR_OF_DAY);

        // Example with begin 2000-03-15 08:30: year 2000 limits months to 3..12, month 3 limits
        // days to 15..31, day 15 limits hours to 8..23 and hour 8 limits minutes to 30..59; any
        // other choice in a higher field opens the lower wheel fully.
        setRange(mYearPicker, mBeginTime.get(Calendar.YEAR), mEndTime.get(Calendar.YEAR), year);

        boolean beginYear = year == mBeginTime.get(Calendar.YEAR);
        boolean endYear = year == mEndTime.get(Calendar.YEAR);
        setRange(mMonthPicker, beginYear ? mBeginTime.get(Calendar.MONTH) + 1 : 1,
                endYear ? mEndTime.get(Calendar.MONTH) + 1 : 12, month);

        boolean beginMonth = beginYear && month == mBeginTime.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == mEndTime.get(Calendar.MONTH) + 1;
        setRange(mDayPicker, beginMonth ? mBeginTime.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? mEndTime.get(Calendar.DAY_OF_MONTH) : mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH), day);

        boolean beginDay = beginMonth && day == mBeginTime.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == mEndTime.get(Calendar.DAY_OF_MONTH);
        setRange(mHourPicker, beginDay ? mBeginTime.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? mEndTime.get(Calendar.HOUR_OF_DAY) : 23, hour);

        boolean beginHour = beginDay && hour == mBeginTime.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && hour == mEndTime.get(Calendar.HOUR_OF_DAY);
        setRange(mMinutePicker, beginHour ? mBeginTime.get(Calendar.MINUTE) : 0,
                endHour ? mEndTime.get(Calendar.MINUTE) : 59, mSelectedTime.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // 先放宽范围，避免新旧范围不相交时报错
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(Math.max(max, picker.getMaxValue()));
        // After widening, the final bounds apply in either order without min exceeding max; range
        // 1..12 narrowed to 5..8 goes 1..12, then 5..12, then 5..8.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        // A one-value range never wraps, whatever mScrollLoop says.
        picker.setWrapSelectorWheel(mScrollLoop && max > min);
    }

    private long getSelectedTime() {
        // The confirm button calls this; reading and clamping again makes the result match the
        // wheels and bounds even if no change listener has run since show.
        readPickers();
        clampSelected();
        return mSelectedTime.getTimeInMillis();
    }

    /**
     * 展示弹窗
     *
     * @param dateStr 初始日期，格式与是否展示时分一致
     */
    public void show(String dateStr) {
        if (!canShow() || dateStr == null) {
            return;
        }
        // The string is parsed with or without time according to mCanShowPreciseTime, so
        // setCanShowPreciseTime goes first; an unparsable string gives 0, which clampSelected
        // raises to the begin time.
        show(DateFormatUtils.str2Long(dateStr, mCanShowPreciseTime));
    }

    /**
     * 展示弹窗
     *
     * @param timestamp 初始时间戳
     */
    public void show(long timestamp) {
        if (!canShow()) {
            return;
        }
        mSelectedTime.setTimeInMillis(timestamp);
        // Date-only mode starts at midnight to match what readPickers will build.
        if (!mCanShowPreciseTime) {
            mSelectedTime.set(Calendar.HOUR_OF_DAY, 0);
            mSelectedTime.set(Calendar.MINUTE, 0);
        }
        mSelectedTime.set(Calendar.SECOND, 0);
        mSelectedTime.set(Calendar.MILLISECOND, 0);
        // Clamping comes before updatePickers because the ranges are derived from the selected
        // fields.
        clampSelected();
        updatePickers();
        mPickerDialog.show();
    }

    private boolean canShow() {
        return mCanInit && mPickerDialog != null;
    }

    public void setTitle(String title) {
        if (!canShow()) return;
        mTvTitle.setText(title);
    }

    /**
     * 设置是否允许点击屏幕或物理返回键关闭
     */
    public void setCancelable(boolean cancelable) {
        if (!canShow()) return;
        mPickerDialog.setCancelable(cancelable);
        mPickerDialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 设置日期控件是否显示时和分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        if (!canShow()) return;
        // Changes only the flag and the visibility; the current selection keeps its time until the
        // next readPickers.
        mCanShowPreciseTime = canShowPreciseTime;
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        mHourPicker.setVisibility(visibility);
        ((View) mHourPicker.getTag()).setVisibility(visibility);
        mMinutePicker.setVisibility(visibility);
        ((View) mMinutePicker.getTag()).setVisibility(visibility);
    }

    /**
     * 设置日期控件是否可以循环滚动
     */
    public void setScrollLoop(boolean canLoop) {
        if (!canShow()) return;
        mScrollLoop = canLoop;
    }

    /**
     * 设置弹窗是否展示进出动画
     */
    public void setCanShowAnim(boolean canShowAnim) {
        if (!canShow()) return;
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            // Zero removes window animations; the other value uses the platform's input-method
            // slide.
            window.setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
        }
    }

    /**
     * 销毁弹窗
     */
    public void onDestroy() {
        // Clearing the dialog also makes canShow false, so this instance cannot be shown again.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
        }
    }
}
