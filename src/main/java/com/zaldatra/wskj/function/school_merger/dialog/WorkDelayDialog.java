/*
 * Lets a teacher set a new deadline for one assignment and send it to the server. The dialog shows
 * the old end date. Tapping the new-date field opens a date-only picker, which writes its choice
 * into that field's text. Confirm reads the text back, validates it, and calls
 * WorkReadOverRequest.workDelay behind a loading dialog. On success the dialog closes and the
 * listener receives the server's end date when one is returned, otherwise the text that was sent.
 */
package com.zaldatra.wskj.function.school_merger.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.bean.WorkTotalBean;
import com.zaldatra.wskj.function.school_merger.request.WorkReadOverRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.wx.common.function.datepicker.CustomDatePicker;
import com.wx.common.function.datepicker.DateFormatUtils;

public class WorkDelayDialog {
    /** 作业延期 -- 设置新的截止日期 */
    public static void workDelayDialog(final Context context, final String courseId, final WorkTotalBean.WorkBean item, OnWorkDelayListener listener) {
        // The dialog view is inflated with no parent and then passed to BaseDialog, which hosts it
        // centred.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_school_merger_work_delay, null);

        // This text is the only place the chosen date is stored. Both the picker reopen and
        // confirm read it, and "-- : --" or empty counts as not set.
        final TextView tvTime = (TextView) view.findViewById(R.id.tvTime);// 新的截止时间
        final TextView tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);// 原截止时间
        tvEndTime.setText(item.enddate);

        final BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER, true);
        dialog.setCanceledOnTouchOutside(true);// 点击dialog外部消失

        // 年月日 滚轮调整
        final CustomDatePicker timerPicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // The picked timestamp is formatted and written into tvTime, and the confirm
                // handler later sends that same string.
                String endTime = DateFormatUtils.long2Str(timestamp, false);
                tvTime.setText(endTime);
                // The text colour changes once a real date replaces the placeholder.
                tvTime.setTextColor(Color.parseColor("#3D3D3D"));
            }
        }, "2000-01-01 00:00:00", "3300-12-31 23:59:59");
        timerPicker.setCancelable(true);// 是否可以返回
        timerPicker.setCanShowPreciseTime(false);// 不展示时分秒
        timerPicker.setScrollLoop(true);// 允许循环滚动
        timerPicker.setCanShowAnim(true);// 允许滚动动画
        timerPicker.setTitle("请选择日期");
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String times =   tvTime.getText().toString();
                // With no date chosen yet, the picker opens at the current time. Otherwise it
                // reopens at the date already in the field.
                if(TextUtils.isEmpty(times) || "-- : --".equals(times))
                {
                    timerPicker.show(System.currentTimeMillis());
                }
                else
                {
                    timerPicker.show(times);
                }
            }
        });

        final TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String newEndTime = tvTime.getText().toString();// 新的截止时间
                // An empty field or the placeholder keeps the dialog open and only shows a prompt,
                // so no request is sent.
                if (TextUtils.isEmpty(newEndTime) || "-- : --".equals(newEndTime)) {
                    ToastUtil.showLong(context, "请设置新的截止日期");

                } else {
                    // The loading dialog is dismissed in all three callbacks (result, error and
                    // notNet), so it does not stay on screen after any outcome.
                    final CustomDialogUtil customDialogUtil = new CustomDialogUtil();
                    customDialogUtil.showDialog(context);

                    // Sends the course id, the assignment's hw_id and the displayed date string as
                    // the new deadline.
                    WorkReadOverRequest.workDelay(courseId, item.hw_id, newEndTime, new OnHttpServiceListener<WorkTotalBean.WorkBean>() {
                        @Override
                        public void result(WorkTotalBean.WorkBean bean) {
                            customDialogUtil.dismissDialog();

                            ToastUtil.showLong(context, "修改成功");
                            dialog.dismiss();

                            // The server's enddate wins when it comes back non-empty. For example,
                            // if bean is null, the listener gets the string that was sent.
                            String endTime = newEndTime;
                            if (bean != null && !TextUtils.isEmpty(bean.enddate)) {
                                endTime = bean.enddate;
                            }
                            if (listener != null) {
                                listener.delaySuccess(endTime);
                            }
                        }

                        @Override
                        public void error(String errorInfo) {
                            customDialogUtil.dismissDialog();

                            // On error the delay dialog stays open so the user can retry. An empty
                            // message shows no toast.
                            if (!TextUtils.isEmpty(errorInfo)) {
                                ToastUtil.showLong(context, errorInfo);
                            }
                        }

                        @Override
                        public void notNet(String failMsg) {
                            customDialogUtil.dismissDialog();

                            if (!TextUtils.isEmpty(failMsg)) {
                                ToastUtil.showLong(context, failMsg);
                            }
                        }
                    });
                }
            }
        });

        dialog.show();
    }

    public interface OnWorkDelayListener {
        /**
         * Called only after a successful request, with the final end-date string.
         */
        void delaySuccess(String endTime);
    }
}
