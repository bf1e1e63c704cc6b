/*
 * Opens a document file in the TBS SDK file reader when the browser package checked below is
 * installed, and otherwise hands the file to FileSkipUtil, optionally finishing the calling
 * Activity. A lazily created singleton also sets up the X5 environment and records in mLoadSucsess
 * whether its view init reported success. isLoadX5Success returns false until initTbsSdk has run
 * and its async callback has reported true. displayWordWeb is static and does not use the
 * singleton.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WordReadHelper {

    private static WordReadHelper mWordReadHelper;
    private boolean mLoadSucsess;

     public static void displayWordWeb(Activity activity, Context context, String courseWareTitle, String url, String keyId, boolean needDestroyActivity) {
        //判断是否安装QQ浏览器
        if(InstallUtil.checkApkExist(context,"com.tencent.mtt")){
            try {
                // The reader gets "local" set to "true" and a menuData JSON object holding this
                // app's package name.
                HashMap<String, String> params = new HashMap<>();
                params.put("local", "true");
                JSONObject object = new JSONObject();
                try {
                    object.put("pkgName", context.getApplicationContext().getPackageName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("menuData", object.toString());

                QbSdk.getMiniQBVersion(context);

                // The reader's result is ignored; only an exception thrown while opening leads to
                // the fallback.
                QbSdk.openFileReader(context, url, params, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }catch (Exception e){
                // On failure a toast appears, and after 1000 ms the file goes to the fallback
                // opener and, if requested, the Activity is finished.
                ToastUtil.showLong(context,"文件打开失败");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        FileSkipUtil.skipOtherOpenFile(context, courseWareTitle, url, keyId);
                        if (needDestroyActivity) {
                            if(activity!=null){
                                activity.finish();
                            }
                        }
                    }
                },1000);
            }
        }else{
            // Without the browser package the fallback runs at once, with the same optional
            // finish.
            FileSkipUtil.skipOtherOpenFile(context, courseWareTitle, url, keyId);
            if (needDestroyActivity) {
                if(activity!=null){
                    activity.finish();
                }
            }

        }




    }

    private WordReadHelper(){
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static WordReadHelper getInstance(){
        if(mWordReadHelper==null){
            mWordReadHelper=new WordReadHelper();
        }
        return mWordReadHelper;
    }

    /**
     * Stays false if initTbsSdk was never called or its view init reported failure.
     */
    public boolean isLoadX5Success() {
        return mLoadSucsess;
    }

    public void initTbsSdk(){
        //初始化腾讯tbs
        HashMap map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Lets the core download over a non-Wi-Fi connection.
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
            }

            @Override
            public void onInstallFinish(int i) {
            }

            @Override
            public void onDownloadProgress(int i) {
                //下载百分比
                Log.e("*********","x5下载进度："+i);
            }
        });

        QbSdk.initX5Environment(WSKJApplication.getApp(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                // Runs asynchronously, so the flag may still be false right after initTbsSdk
                // returns.
                mLoadSucsess=b;
                Log.e("*********","初始化是否成功"+b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        });

        /**
         * X5内核无法加载时，重新下载
         */
        if (!QbSdk.canLoadX5(WSKJApplication.getApp())) {
            // 卸载本地已有的内核
            QbSdk.reset(WSKJApplication.getApp(),true);
            // This check runs right after the async init is started, not after its callback, and
            // when it fails the local core is reset and a forced download begins.
            TbsDownloader.startDownload(WSKJApplication.getApp(),true);
        }

    }


}
