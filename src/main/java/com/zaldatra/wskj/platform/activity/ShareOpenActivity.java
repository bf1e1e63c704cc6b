/*
 * Opens a file shared into the app through a VIEW intent. It stores the intent's uri and asks for
 * storage permission, then resolves the uri to a local path and opens it with FileSkipUtil. The
 * file name and title come from that path. Whenever no file could be opened, it shows a toast and
 * closes itself one second later. Intents with any other action leave the screen open and do
 * nothing.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.platform.util.FileUriUtils;
import com.zaldatra.wskj.util.UsesPermissionUtil;

public class ShareOpenActivity extends BaseActivity {
    private Uri mUri;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only ACTION_VIEW is handled; any other action skips the permission request and the file
        // open.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mUri = intent.getData();
            mType = intent.getType();
            UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                @Override
                public void permissionSuccess() {
                    openFile();
                }
            });
        }
    }

    private void openFile() {
        boolean isOpenFile = false;
        String path = "";
        try {
            path = FileUriUtils.getPathAndCopy(this, mUri);
            // The path needs both a slash and a dot so the substrings below can find the name and
            // the extension.
            if (!TextUtils.isEmpty(path) && path.contains("/") && path.contains(".")) {
                // For "/storage/docs/report.pdf" this gives fileName "report.pdf" and title
                // "report". If the only dot is in a folder name, as in "/a.b/file", the title
                // substring gets an end before its start and throws, which the catch turns into
                // the failure path.
                String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                String title = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                FileSkipUtil.fileSKip(this, this, fileName , path, title, true);
                isOpenFile = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isOpenFile) {
            toast("获取文件失败");
            // Closes the screen 1000 ms after the toast, on the application's delayed runner.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }


    //打开文件需要
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only REQUEST_STORAGE. Without storage permission the screen shows a toast and
        // closes after one second.
        if (requestCode == UsesPermissionUtil.REQUEST_STORAGE) {
            // The permission is checked again through UsesPermissionUtil instead of reading
            // grantResults.
            if (UsesPermissionUtil.hasPermissoonStorage()) {
                openFile();
            } else {
                toast("无存储权限无法打开文件");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        }
    }
}
