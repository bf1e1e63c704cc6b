/*
 * Shows a bottom-sheet dialog that lists the places a user can pick a file from, then starts the
 * chosen picker and closes the dialog. One shared click listener switches on the view id. The
 * system, Android-folder, tvWeixin and tvQQ rows open CSFileChooseUtil's system picker at a fixed
 * storage document URI. The picture row opens ChoosePictureUtil, and tvQQWX starts
 * ChooseFileActivity for a result. The tvWeixin and tvQQ rows are hidden when QQSkipUtil reports
 * that the app is not available. Several branches set the static
 * AppBackgroundHelper.mIsSpecialExamState flag to true before leaving the screen.
 */
package com.zaldatra.wskj.cloud_school.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.util.CSFileChooseUtil;
import com.zaldatra.wskj.commodity.activity.ChooseFileActivity;
import com.zaldatra.wskj.platform.util.FileUriUtils;
import com.zaldatra.wskj.sophix.AppBackgroundHelper;
import com.zaldatra.wskj.util.ChoosePictureUtil;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.io.Serializable;

public class CSChooseFileDialog {

    /**
     * 选择文件
     *
     * @param muleiple true，可多选，false，只能选择一个
     */
    public static void chooseFile(final BaseActivity activity, final boolean muleiple, int imageMaxCount) {
        // Delegates unchanged. muleiple reaches only the four openSystemFile calls, and
        // imageMaxCount matters only for the picture row.
        showDialog(activity, muleiple, imageMaxCount);
    }

    private static void showDialog(final BaseActivity activity, final boolean muleiple, final int imageMaxCount) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_cs_choose_file_dialog, null);
        final BaseDialog dialog = new BaseDialog(activity, view, Gravity.BOTTOM, true);
        // Tapping outside the sheet closes it the same way imgClose does.
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvPicture = view.findViewById(R.id.tvPicture);

        // The picture row appears only when at least one image may be picked, so a count of 0 or
        // below hides it.
        if (imageMaxCount > 0) {
            tvPicture.setVisibility(View.VISIBLE);
        } else {
            tvPicture.setVisibility(View.GONE);
        }

        TextView tvSystem = view.findViewById(R.id.tvSystem);
        TextView tvAndroid = view.findViewById(R.id.tvAndroid);
        TextView tvWeixin = view.findViewById(R.id.tvWeixin);
        TextView tvQQ = view.findViewById(R.id.tvQQ);
        // Each availability check only hides its row, and a hidden row cannot be clicked.
        if (!QQSkipUtil.isWeixinAvilible(activity)) {
            tvWeixin.setVisibility(View.GONE);
        }
        if (!QQSkipUtil.isQQAvilible(activity)) {
            tvQQ.setVisibility(View.GONE);
        }
        // Every branch dismisses the dialog right after starting its action, so the dialog never
        // stays open after a choice.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvSystem://系统文件


                        // The storage request is made only when requestStorageManagerPermission
                        // returns true; otherwise this branch just closes the dialog.
                        if (UsesPermissionUtil.requestStorageManagerPermission(activity)) {
                            UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                                @Override
                                public void permissionSuccess() {
                                    // The flag is set inside the success callback, so it changes
                                    // only when permission is granted and the picker is about to
                                    // open.
                                    AppBackgroundHelper.mIsSpecialExamState = true;
                                    CSFileChooseUtil.openSystemFile(activity, muleiple, "content://com.android.externalstorage.documents/document/primary:");
                                }
                            });
                        }
                        // This runs as soon as the request is issued, not after the callback; the
                        // callback uses activity and muleiple, not the dialog.
                        dialog.dismiss();
                        break;
                    case R.id.tvAndroid://安卓目录

                        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                            @Override
                            public void permissionSuccess() {
                                AppBackgroundHelper.mIsSpecialExamState = true;
                                // The start URI is percent-encoded ("%3A" is ':' and "%2F" is
                                // '/'), so the picker opens at the Android/data folder of primary
                                // storage.
                                CSFileChooseUtil.openSystemFile(activity, muleiple, "content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata%2F");
                            }
                        });
                        dialog.dismiss();
                        break;
                    case R.id.tvWeixin://微信文件

                        // This branch and the tvQQ branch open the picker directly, with no
                        // storage request and without setting mIsSpecialExamState.
                        CSFileChooseUtil.openSystemFile(activity, muleiple, "content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata%2Fcom.tencent.mm%2FMicroMsg%2FDownload");
                        dialog.dismiss();
                        break;
                    case R.id.tvQQ://QQ文件

                        CSFileChooseUtil.openSystemFile(activity, muleiple, "content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata%2Fcom.tencent.mobileqq%2FTencent%2FQQfile_recv");
                        dialog.dismiss();
                        break;
                    case R.id.tvPicture: //相片、相册
                        // The flag is set before ChoosePictureUtil runs, which takes the same
                        // limit that controlled the row's visibility.
                        AppBackgroundHelper.mIsSpecialExamState = true;
                        ChoosePictureUtil.choosePicture(activity, imageMaxCount);
                        dialog.dismiss();
                        break;
                    case R.id.tvQQWX://QQ和微信
                        // The key and value arrays pair by index. "path" gets the directory from
                        // FileUriUtils and "title" gets the screen title.
                        BQActivitySkipUtil.skipForResult(activity
                                , new String[]{"path", "title"}
                                , new Serializable[]{FileUriUtils.getFileDirPath(activity), "QQ/微信打开文件选择"}
                                , ChooseFileActivity.class
                                , ChooseFileActivity.REQUEST_CHOOSE_CODE);
                        dialog.dismiss();
                        break;
                }
            }
        };

        tvPicture.setOnClickListener(onClickListener);
        tvSystem.setOnClickListener(onClickListener);
        tvAndroid.setOnClickListener(onClickListener);
        tvWeixin.setOnClickListener(onClickListener);
        tvQQ.setOnClickListener(onClickListener);

        // tvQQWX is wired by id with no local field, and the availability checks above do not hide
        // it.
        view.findViewById(R.id.tvQQWX).setOnClickListener(onClickListener);
        dialog.show();
    }
}
