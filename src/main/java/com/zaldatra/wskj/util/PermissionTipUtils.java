/*
 * Shows permission explanation dialogs before the app requests a permission. The private tip
 * builder puts the app name and a header above one of the public explanation texts. It runs the
 * caller's callback only when the user taps the apply button. The separate illustrate dialog is
 * created and returned at once, and shown on a 200 ms delay. A caller therefore holds the dialog
 * before it appears.
 */
package com.zaldatra.wskj.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * 权限说明弹框
 */
public class PermissionTipUtils {

    /**
     * Explanation texts to pass as the content argument of the tip dialog. Each one asks whether
     * the user allows the named permission to be requested.
     */
    public static final String FILE_STORAGE_PERMISSION_ILLUSTRATE = "下载文件保存到手机和上传本地文件需要申请存储权限，您是否允许申请？";
    public static final String CHOOSE_PICTURE_CAMERA_PERMISSION_ILLUSTRATE = "调用相机拍照获取图片需要申请相机权限，您是否允许申请？";
    public static final String CHOOSE_PICTURE_IMAGE_STORAGE_PERMISSION_ILLUSTRATE = "选择手机本地图片需要申请存储权限来选择获取图片，您是否允许申请？";
    public static final String QRCODE_CAMERA_PERMISSION_ILLUSTRATE = "二维码扫码功能需要申请相机权限调用相机扫描二维码，您是否允许申请？（无相机权限将无法扫码）";

    /**
     * Invoked only from the positive button of the tip dialog. The implementation is where the
     * real permission request belongs.
     */
    public interface OnApplyPermissonDialogResult {
        void applyPermission();
    }

    /**
     * Passes no listener for the "不申请" button, so declining never reaches the callback. A null
     * result is allowed, and then "申请" does nothing beyond the dialog's own handling.
     */
    private static void permissionTipDialog(Context cx, String content, OnApplyPermissonDialogResult result) {
        new DialogFactory.TipDialogBuilder(cx)
                .message(AppUtils.getAppName(cx) + "权限说明\n\n" + content)
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("不申请", null)
                .positiveButtonTxtColor(R.color.color_app_theme)
                .positiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check lets callers show the explanation without any follow-up
                        // action.
                        if (result != null){
                            result.applyPermission();
                        }
                    }
                })
                .build()
                .create(true)
                .show();
    }

    /**
     * Outside touches are turned off, but a tap anywhere on the inflated layout dismisses the
     * dialog.
     */
    public static Dialog getPermissionIllustrateDialog(Context cx) {
        LayoutInflater inflater = LayoutInflater.from(cx);
        View layout = inflater.inflate(R.layout.custom_permissions_dialog, null);
        final BaseDialog baseDialog = new BaseDialog(cx, layout);

        baseDialog.setCanceledOnTouchOutside(false);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(baseDialog != null) {
                    baseDialog.dismiss();
                }
            }
        });

        // Showing is deferred by 200 ms. At that point the dialog is shown only if getTagBool()
        // returns false, so the flag lets a caller stop the pending show.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                if(baseDialog != null && !baseDialog.getTagBool()) {
                    baseDialog.show();
                }
            }
        }, 200);

        // Returned before it is visible, so the caller can dismiss it or set its tag flag within
        // the delay.
        return baseDialog;
    }

}
