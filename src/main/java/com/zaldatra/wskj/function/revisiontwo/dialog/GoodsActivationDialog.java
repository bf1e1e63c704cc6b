/*
 * Shows a bottom dialog where the user types an activation code for a goods code, submits it
 * through CoursesGoodsRequest.activationCode and reports the outcome through
 * OnActivationCodeResult. A loading dialog covers the request. The reply is parsed as JSON: its
 * msg is shown, and a code of 0 closes the dialog and counts as success. The error and no-network
 * paths only show a toast and never call the result callback.
 */
package com.zaldatra.wskj.function.revisiontwo.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.revisiontwo.request.CoursesGoodsRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.zaldatra.wskj.vocational_education.util.VEEditUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsActivationDialog {
    
    /**
     * 商品激活码
     */
    public static void goodsActivationDialog(Context context, String code,String tipInfo, OnActivationCodeResult onActivationCodeResult) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_revisiontwo_goods_activation, null);
        TextView tvTipInfo = view.findViewById(R.id.tvTipInfo);
        tvTipInfo.setText(tipInfo);
        // The tip text is set first; the view is hidden only when tipInfo is null or empty.
        if (TextUtils.isEmpty(tipInfo)){
            tvTipInfo.setVisibility(View.GONE);
        }
        BaseDialog dialog = new BaseDialog(context, view, Gravity.BOTTOM, true);
        // The dialog can also be closed by touching outside or by the close image. Neither path
        // calls the result callback.
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        EditText etCode = view.findViewById(R.id.etCode);
        TextView tvSubmit = view.findViewById(R.id.tvSubmit);
        // VEEditUtil ties the input to the submit button's green and gray background states.
        VEEditUtil.setEditSubmitState(etCode, tvSubmit,
                R.drawable.shape_ve_21_green_bg, R.drawable.shape_ve_21_gray_bg);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activitionCode = etCode.getText().toString().trim();

                // A new loading dialog is created on each click and dismissed in each of the three
                // callbacks.
                CustomDialogUtil customDialogUtil = new CustomDialogUtil();
                customDialogUtil.showDialog(context);
                CoursesGoodsRequest.activationCode(activitionCode, code, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        // String.valueOf turns a null result into the text "null". That text is
                        // not empty, so it reaches the JSON parser, which throws because it is not
                        // an object, leaving isSuc false.
                        String content = String.valueOf(o);
                        boolean isSuc = false;
                        String msg = null;
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                JSONObject obj = new JSONObject(content);
                                msg = obj.optString("msg");
                                // optInt returns 0 when code is missing, so a reply like
                                // {"msg":"ok"} also counts as success and closes the dialog.
                                if (obj.optInt("code") == 0) {//激活成功
                                    isSuc = true;
                                    dialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        customDialogUtil.dismissDialog();
                        // The server msg is shown for both success and failure. A reply without
                        // msg, or one that failed to parse, shows nothing.
                        if (!TextUtils.isEmpty(msg)){
                            ToastUtil.snakeBarLongToast(context,msg);
                        }
                        // Receives false for every non-zero code and for any reply that could not
                        // be parsed.
                        if (onActivationCodeResult != null) {
                            onActivationCodeResult.result(isSuc);
                        }
                    }
                    
                    @Override
                    public void error(String content) {
                        customDialogUtil.dismissDialog();
                        if (!TextUtils.isEmpty(content)) {
                            ToastUtil.showLong(context, content);
                        }
                    }
                    
                    @Override
                    public void notNet(String content) {
                        // Shows the text without the empty check that error applies.
                        customDialogUtil.dismissDialog();
                        ToastUtil.showLong(context, content);
                    }
                });
            }
        });
        dialog.show();
    }
    
    public interface OnActivationCodeResult {
        void result(boolean isSuc);
    }
    
}
