/*
 * Shows dialogs that send a learner to a teacher's WeChat account and unlock question sets with an
 * activation code. The advert dialog passes the teacher's WeChat code to TextViewUtil.copy as soon
 * as it opens, lists at most the first three shop entries side by side, and launches WeChat from
 * its button. The activation dialog posts the typed code and reports progress through
 * BQExamActivationListener. The success dialog runs a ten-second countdown and then opens a fresh
 * activation dialog and WeChat, unless it is dismissed first.
 */
package com.zaldatra.wskj.brushquestions.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.BQQuestionAdvertDataAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionShopBean;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BQQuestionAdverDialog {

    public static void questionAdvertClickDialog(Context context, String wechatCode, List<BQQuestionShopBean> shopList) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_bq_question_advert_click_pop, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        TextViewUtil.copy(context, wechatCode);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        List<BQQuestionShopBean> dataList = new ArrayList<>();
        if (shopList != null){
            // subList returns a view backed by shopList rather than a copy, while the else branch
            // copies the entries into a new list.
            if (shopList.size() > 3){
                dataList = shopList.subList(0, 3);// 0-2，包头不包尾
            }
            else {
                dataList.addAll(shopList);
            }
        }
        recyclerView.setAdapter(new BQQuestionAdvertDataAdapter(context, dataList));

        TextView tvWXCode = (TextView) view.findViewById(R.id.tvWXCode);
        tvWXCode.setText("老师微信号：" + wechatCode);

        view.findViewById(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipWeixin(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens WeChat's launcher activity by its explicit component name, after showing a snackbar
     * and stopping when WeChat is not installed.
     */
    public static void skipWeixin(Context context) {
        if (!QQSkipUtil.isWeixinAvilible(context)){
            ToastUtil.snakeBarLongToast(context, "请检查是否安装微信");
            return;
        }

        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets startActivity work when context is not an Activity, since it is then
        // outside any existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        context.startActivity(intent);
    }




    /**
     * 激活码
     */
    public static void examActivationDialog(Context context, BQExamActivationListener listener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_bq_exam_activation_pop, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        EditText etCode = (EditText) view.findViewById(R.id.etCode);
        etCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(context)});

        view.findViewById(R.id.tvDeblock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = etCode.getText().toString();
                // Empty input is reported through listener.toast and stops there; the request is
                // only built when some text was entered.
                if (TextUtils.isEmpty(text)){
                    if (listener != null) {
                        listener.toast("请输入助教发送的激活码");
                        return;
                    }
                }

                if (listener != null) {
                    listener.showLoading();
                }
                // The activation code is sent under the key cdkey, together with the entries that
                // getSubjectMap supplies, to the unlock endpoint.
                Map<String, String> subjectMap = BrushQuestionsConfig.getSubjectMap();
                subjectMap.put("cdkey", text);
                HttpServiceUtil.getDataReturnResult(subjectMap, "https://app.example", "/oldTopicUnlock", new OnHttpServiceListener() {
                    @Override
                    public void result(Object obj) {
                        // Only a successful result closes the dialog. dismissLoading(null) runs
                        // before success, so a null argument means no error to show.
                        dialog.dismiss();
                        if (listener != null){
                            listener.dismissLoading(null);
                            listener.success();
                        }
                    }

                    @Override
                    public void error(String info) {
                        // On error or no network, the message goes to dismissLoading and the
                        // dialog stays open so the code can be retried.
                        if (listener != null) {
                            listener.dismissLoading(info);
                        }
                    }

                    @Override
                    public void notNet(String info) {
                        if (listener != null) {
                            listener.dismissLoading(info);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    public static void examActivationSuccessDialog(Context context, String tips, String wechatCode, BQExamActivationListener listener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_bq_exam_activation_success_pop, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(tips);

        TextView tvWXCode = (TextView) view.findViewById(R.id.tvWXCode);
        tvWXCode.setText("老师微信号：" + wechatCode);
        TextViewUtil.copy(context, wechatCode);

        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        // Counts down ten seconds in one-second ticks. With 9600 ms left, 9600 / 1000 + 1 gives
        // "10s", so the label rounds the remaining time up.
        CountDownTimer timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                tvTime.setText((l / 1000 + 1) + "s");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, it reopens the activation dialog, launches WeChat and
                // closes this dialog, in that order.
                BQQuestionAdverDialog.examActivationDialog(context, listener);
                BQQuestionAdverDialog.skipWeixin(context);
                dialog.dismiss();
            }
        }.start();

        view.findViewById(R.id.tvDeblock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling onFinish directly skips the rest of the countdown. Its dismiss then
                // fires the dismiss listener, which cancels the timer so onFinish does not run a
                // second time.
                timer.onFinish();
            }
        });

        dialog.show();

        // Any dismissal, including a touch outside, cancels the timer, so the countdown cannot
        // open dialogs after this one is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timer.cancel();
            }
        });
    }




    public interface BQExamActivationListener{
        void success();
        void toast(String info);
        void showLoading();
        /**
         * Receives null after a successful request and the error or no-network message otherwise.
         */
        void dismissLoading(String error);
    }
}
