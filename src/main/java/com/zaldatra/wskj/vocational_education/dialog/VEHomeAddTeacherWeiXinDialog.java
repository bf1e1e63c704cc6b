/*
 * Shows centred BaseDialogs for adding a teacher or assistant as a contact. The teacher dialog
 * counts down five seconds on screen and then calls BQQuestionAdverDialog.skipWeixin and dismisses
 * itself; its dismiss listener cancels the timer, so closing it early stops that call. The
 * assistant dialog reuses the same layout, fills it from the bean and hides the countdown views.
 * The last dialog copies the code with TextViewUtil.copy as soon as it opens and calls skipWeixin
 * only when tapped.
 */
package com.zaldatra.wskj.vocational_education.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.dialog.BQQuestionAdverDialog;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

/**
 * 添加老师微信
 */

public class VEHomeAddTeacherWeiXinDialog {

    public static void veHomeAddTeacherWeixinDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_home_add_teacher_weixin_dialog, null);
        BaseDialog dialog = new BaseDialog(context,view, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);

        // The timer runs 5000 ms with 1000 ms ticks. Integer division plus one makes the label
        // read 5s at about 4999 ms left and 1s at about 999 ms, so the countdown shows 5 down to
        // 1.
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + 1 + "s");
            }

            @Override
            public void onFinish() {
                // This is reached only if the timer was not cancelled, that is, if the dialog was
                // still open after five seconds.
                BQQuestionAdverDialog.skipWeixin(context);
                dialog.dismiss();
            }
        }.start();
        dialog.show();

        // Cancelling here means that closing the dialog by touching outside before five seconds
        // stops onFinish from running.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timer.cancel();
            }
        });
    }

    /**
     * No timer is used here; the countdown texts are hidden and the prompt text is replaced. A
     * null bean throws at the first field read.
     */
    public static void addAssistantWeixinDialog(Context context, VEHomeStudyCourseBean.AssistantBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_home_add_teacher_weixin_dialog, null);
        BaseDialog dialog = new BaseDialog(context,view, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        ImageView imgCode = (ImageView) view.findViewById(R.id.imgCode);
        ImageGlideUtil.setDefaultImage(context, imgCode, bean.img);
        ((TextView)view.findViewById(R.id.tvAssistant)).setText(bean.title);
        ((TextView)view.findViewById(R.id.tvWXCode)).setText("：" + bean.info);
        ((TextView)view.findViewById(R.id.tvTimeStart)).setText("使用微信扫描二维码，添加我");
        ((TextView)view.findViewById(R.id.tvTime)).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.tvTimeEnd)).setVisibility(View.GONE);

        dialog.show();
    }

    public static void addWeixinDialog(Context context, String code) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_add_weixin_dialog, null);
        BaseDialog dialog = new BaseDialog(context,view, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvWxCode = (TextView) view.findViewById(R.id.tvWXCode);
        tvWxCode.setText("老师微信号：" + code);

        // The code is copied on open, before and regardless of any tap.
        TextViewUtil.copy(context, code);

        view.findViewById(R.id.tvAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BQQuestionAdverDialog.skipWeixin(context);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
