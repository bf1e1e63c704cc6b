/*
 * Shows a centred dialog where the user enters an invitation code for an order discount, then
 * submits it through OrderPayRequest.getInviteCodeBenefit. The caller's OnHttpServiceListener
 * first gets loading, then either result followed by notNet carrying the entered code, or error.
 * Network failures also arrive through error, because notNet is used to pass the code back.
 * codeStr pre-fills the field, while codes and cat_id go to the request unchanged.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.request.OrderPayRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * 弹出邀请码优惠输入框
 */

public class OrderBenefitCodePop {

    public static void orderBenefitCodePop(final Context context, final String codeStr, final String codes, final int cat_id, final OnHttpServiceListener listener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_benefit_code_pop, null);
        final BaseDialog dialogD = new BaseDialog(context, inflate, Gravity.CENTER, true);
        // Outside touches do not close the dialog; the close icon below dismisses it explicitly.
        dialogD.setCanceledOnTouchOutside(false);
        View view = inflate.findViewById(R.id.imgClose);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
            }
        });
        final EditText etCode = inflate.findViewById(R.id.etCode);
        ImageView imgCodeDelete = inflate.findViewById(R.id.imgCodeDelete);
        final TextView tvSubmit = inflate.findViewById(R.id.tvSubmit);
        // Submit starts unclickable, with the disabled background. EditDeleteUtil receives it
        // together with the field and the clear icon, and any later change to that state is left
        // to that helper.
        tvSubmit.setClickable(false);
        tvSubmit.setBackground(context.getResources().getDrawable(R.drawable.shape_empty_button_unclick_bg));
        EditDeleteUtil.editAllClickDelete(context, etCode, imgCodeDelete, tvSubmit);
        if (!TextUtils.isEmpty(codeStr)) {
            etCode.setText(codeStr);
            // Puts the cursor after the pre-filled code so typing appends to it.
            etCode.setSelection(codeStr.length());
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read at click time, so it includes any edits made after pre-filling.
                String code = etCode.getText().toString();
                // With a null listener the click does nothing and the dialog stays open.
                if (listener != null) {
                    dialogD.dismiss();
                    listener.loading();
                    OrderPayRequest.getInviteCodeBenefit(code, codes, cat_id, new OnHttpServiceListener() {
                        @Override
                        public void result(Object dataBean) {
                            if (listener != null) {
                                listener.result(dataBean);
                                // 通过notNet回传输入的邀请码
                                listener.notNet(code);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            if (listener != null) {
                                listener.error(msg);
                            }
                        }

                        @Override
                        public void notNet(String msg) {
                            // Sent to error rather than notNet, because the caller's notNet
                            // carries the entered code on success.
                            if (listener != null) {
                                listener.error(msg);
                            }
                        }
                    });
                }
            }
        });
        dialogD.show();
    }
}
