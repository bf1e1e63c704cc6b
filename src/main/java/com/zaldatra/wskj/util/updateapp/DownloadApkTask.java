/*
 * Downloads an APK from a URL into a local file while a progress dialog is shown, then can hand
 * the file to the system package installer. Chained setters set the URL, file name, folder and
 * auto-install flag before run(). run() fills in defaults and builds a GET FileRequest whose
 * progress callback drives the dialog and whose success callback dismisses it and calls
 * installApk. On Android 8.0+ without install permission, the file is kept in
 * WSKJApplication.mDownloadedApk and the permission is requested with code 999. The static
 * autoInstall(Activity) reads that shared field, starts the installer if permission is now
 * granted, and clears it.
 */
package com.zaldatra.wskj.util.updateapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.File;

public class DownloadApkTask {
    /**
     * Defaults to true, so a finished download opens the installer unless setAutoInstall(false)
     * was called.
     */
    private boolean          mAutoInstall = true;
    private Activity         mActivity;
    private UpdateDownloadDialog mUpdateDownloadDialog;

    private String      mSaveName;
    private String      mSavePath;
    private String      mDownloadUrl;

    private FileRequest mFileRequest;

    /**
     * The dialog is created here, bound to the activity, so run() only has to show it.
     */
    public DownloadApkTask(Activity activity){
        mActivity = activity;
        mUpdateDownloadDialog = new UpdateDownloadDialog(mActivity);
    }

    public DownloadApkTask setName(String saveName){
        mSaveName = saveName;
        return this;
    }

    public DownloadApkTask setPath(String savePath){
        mSavePath = savePath;
        return this;
    }

    public DownloadApkTask setUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public DownloadApkTask setAutoInstall(boolean autoInstall){
        mAutoInstall = autoInstall;
        return this;
    }

    /**
     * checkRequestParams must run before initRequest because it fills in the default name and path
     * that setFile uses; an empty URL makes run() return with no dialog and no request.
     */
    public void run(){
        if (!checkRequestParams()){
            return ;
        }
        initRequest();
        //显示更新窗口
        mUpdateDownloadDialog.show();
        //开始下载
        mFileRequest.execute();
    }

    private void initRequest(){
        mFileRequest = new FileRequest();
        mFileRequest.setRequestUrl(mDownloadUrl);
        mFileRequest.setRequestType("GET");
        mFileRequest.setFile(mSavePath, mSaveName, true);
        mFileRequest.setOnProgressUpdateListener(new FileRequest.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(int total, int current) {
                mUpdateDownloadDialog.updateProgress(total,current);
            }
        });
        mFileRequest.setOnSuccessedListener(new BaseRequest.OnRequestSuccessedListener() {
            @Override
            public void onRequestSucceed(Object obj) {
                mUpdateDownloadDialog.dismiss();
                if (obj == null){
                    return ;
                }
                File saveFile = (File) obj;
                if (saveFile != null && saveFile.exists()){
                    if (mAutoInstall) installApk(saveFile);
                }
            }
        });
    }


    /**
     * Only an empty URL makes this return false; the other fields are given defaults. For example,
     * with only setUrl called, the file is saved as "wjtk.apk" under
     * FileUtilByWZQ.getMainRootPath() and the result is true.
     */
    private boolean checkRequestParams(){
        boolean result = true;
        if (TextUtils.isEmpty(mDownloadUrl)){
            result = false;
        }
        if (TextUtils.isEmpty(mSaveName)){
            mSaveName = "wjtk.apk";
        }
        if (TextUtils.isEmpty(mSavePath)){
            mSavePath = FileUtilByWZQ.getMainRootPath();
        }
        return result;
    }



    //启动apk文件
    private boolean autoInstall(File file){
        // A null file does nothing, and every path ends by returning true.
        if (file == null) return true;
        if (Build.VERSION.SDK_INT >= 26) {
            //android8.0！
            boolean isGrant = mActivity.getPackageManager().canRequestPackageInstalls();
            // Without the permission, the file is kept in the shared field so the static
            // autoInstall(Activity) can open it once the permission result arrives.
            if(isGrant) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The authority is the package name plus ".provider", which has to match a
                // FileProvider authority configured for the app, or getUriForFile throws.
                Uri apkUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName()+".provider", file);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                mActivity.startActivity(install);
                WSKJApplication.mDownloadedApk = null;
            }else{
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 999);
                WSKJApplication.mDownloadedApk = file;
            }
        } else if (Build.VERSION.SDK_INT >= 24) {
            //android7.0以上，通过FileProvider创建一个content类型的Uri
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName()+".provider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mActivity.startActivity(install);
        } else {
            Intent install = new Intent();
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //执行动作
            install.setAction(Intent.ACTION_VIEW);
            //执行的数据类型
            install.addCategory(Intent.CATEGORY_DEFAULT);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            mActivity.startActivity(install);
        }
        return true;
    }

    /**
     * Does anything only on API 26+ with a pending file. The field is cleared whether or not
     * permission was granted, so after a refusal the toast is shown and the pending file is
     * dropped.
     */
    public static void autoInstall(Activity activity) {

        if (Build.VERSION.SDK_INT >= 26) {
            if (WSKJApplication.mDownloadedApk != null) {
                //android8.0！
                boolean isGrant = activity.getPackageManager().canRequestPackageInstalls();
                if (isGrant) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", WSKJApplication.mDownloadedApk);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    activity.startActivity(install);
                } else {
                    ToastUtil.showShort(activity, "没有安装权限");
                }
                WSKJApplication.mDownloadedApk = null;
            }
        }

    }

    private void installApk(File saveFile) {
        // A file that does not exist stops here before any intent is built.
        if (saveFile != null && !saveFile.exists()){
            return ;
        }

        Intent intent = new Intent();//设置Intent
        intent.setAction(Intent.ACTION_VIEW); //设置动作
        // setFlags replaces all flags, so it comes first and NEW_TASK is added after it; both
        // flags end up on the intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= 24) {// android 7.0及以上版本跳转方式
            // Here the FileProvider authority is written out in full rather than built from the
            // package name.
            Uri uri = FileProvider.getUriForFile(mActivity,
                    "com.zaldatra.wskj.provider", saveFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= 26) {
                //android8.0！
                boolean isGrant = mActivity.getPackageManager().canRequestPackageInstalls();
                // When permission is missing, the file is stored and permission is requested, but
                // the code still falls through to the resolve check and startActivity below.
                if (!isGrant) {
                    WSKJApplication.mDownloadedApk = saveFile;
                    //请求安装未知应用来源的权限
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 999);
                }
            }
        } else {    // android 7.0以下版本跳转方式
            intent.setDataAndType(Uri.parse("file://" + saveFile.toString()),"application/vnd.android.package-archive");
        }

        // The installer is started only if some activity resolves the intent, so startActivity
        // never runs on an intent with no handler.
        if(mActivity.getPackageManager().queryIntentActivities(intent,0).size()>0){
            mActivity.startActivity(intent);
        }
    }

}
