/*
 * Downloads a file from a URL while showing a progress dialog, then opens the file. The dialog is
 * created at once but shown only on the first progress callback. On success the dialog is
 * dismissed and the saved file goes to FileSkipUtil. On error the dialog is dismissed and the
 * error message is shown as a long toast.
 */
package com.zaldatra.wskj.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.util.DownloadFileInstance;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.io.File;

public class DownloadFileDialog {

    /**
     * activity must be a FragmentActivity, because it is cast to one for the download call.
     */
    public static void downloadFileDialog(Activity activity, Context context, String url, String fileTitle) {
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_download_file, null);
        BaseDialog baseDialog = new BaseDialog(context, mView, Gravity.CENTER);
        LoadingView loadingView = mView.findViewById(R.id.loadingView);
        loadingView.updateLoadingPercent(0);
        // A one-element array lets the anonymous listener change the flag, which it cannot do with
        // a captured local.
        boolean[] isInit = new boolean[]{true};
        // Takes the text after the last slash: a URL ending in /docs/a.pdf gives a.pdf, and a URL
        // with no slash gives the whole URL.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        DownloadFileInstance.getInstance(context).downloadFile((FragmentActivity) activity, url, fileName, new DownloadFileInstance.onDownloadFileListener() {
            @Override
            public void downloadSuccess(File file) {
                baseDialog.dismiss();
                FileSkipUtil.fileSKip(activity, context, fileName, file.getAbsolutePath(), fileTitle);
            }

            @Override
            public void downloadError(DownloadFileInstance.ErrorEnum errorENum) {
                baseDialog.dismiss();
                ToastUtil.showLong(context, errorENum.getMsg());
            }

            @Override
            public void dowanloading(int progress) {
                // The dialog is shown only once, on the first progress report, so a download that
                // reports no progress never shows it.
                if (isInit[0]) {
                    isInit[0] = false;
                    baseDialog.show();
                }
                loadingView.updateLoadingLecturePercent(progress);
            }
        });
    }

}
