/*
 * Exposes two methods to JavaScript in the topic correction page: reload loads again the URL the
 * bridge was built with, and showImg opens a tapped image enlarged. Both post their work to the UI
 * thread through WSKJApplication, because the WebView and dialogs are touched there.
 */
package com.zaldatra.wskj.function.revision_topic.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.AddQQClassGroupDialog;

public class TopicCorrectJsInterface {
    private Activity mActivity;
    private WebView mWebView;
    private String mUrl;

    public TopicCorrectJsInterface(Activity activity, WebView webView, String url) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.mUrl = url;
    }

    @JavascriptInterface
    public void reload() {
        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(mUrl);
            }
        });
    }

    /**
     * A string matching data:image...base64 is decoded into a Bitmap after that prefix is
     * stripped. Any other non-empty string, such as an image URL, is passed on unchanged. Empty
     * input is ignored, and any exception is caught and printed.
     */
    @JavascriptInterface
    public void showImg(String show_image_data) {
        Log.e("------", "返回的数据11:" + show_image_data);
        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(show_image_data)) {
                        Object imageSource = show_image_data;
                        if (show_image_data.matches("data:image.*base64.*")) {
                            byte[] bytes = Base64.decode(show_image_data.replaceAll("data:image.*base64", ""), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            imageSource = bitmap;
                        }
                        AddQQClassGroupDialog.imageClickBig2(mActivity, imageSource, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
