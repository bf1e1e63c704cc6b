/*
 * Serves as the object a WebView exposes to page JavaScript for question pages: the page can ask
 * for a reload, report a chosen answer or ask to preview an image. Each exposed method posts its
 * work through WSKJApplication.runOnUiThread, because JavaScript interface calls arrive on a
 * WebView background thread, not the UI thread. The constructor keeps the page source (URL,
 * content flag, HTML data, page type) for reload and the sub-question bean that questionOption
 * writes the answer into.
 */
package com.zaldatra.wskj.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.WebviewTypeEnum;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.enums.TopicSaveStateEnum;
import com.zaldatra.wskj.function.topic.bean.QuestionBean;

public class WJKJQuestionJsInterface {

    private WebView mWebView;
    private WebviewTypeEnum mWebviewTypeEnum;
    private BQQuestionTypeBean.BQTopicSubBean mSubBean;
    private String mUrl;
    private String mContent;
    private String mHtmlData;


    public WJKJQuestionJsInterface(WebView webView, WebviewTypeEnum webviewTypeEnum, String url, String content, BQQuestionTypeBean.BQTopicSubBean subBean, String htmlData) {
        mWebView = webView;
        mUrl=url;
        mContent=content;
        mSubBean=subBean;
        mHtmlData=htmlData;
        mWebviewTypeEnum=webviewTypeEnum;
        // Defaults to the question page type, so reload and showImg never read a null type.
        if(mWebviewTypeEnum==null){
            mWebviewTypeEnum=WebviewTypeEnum.question;
        }
    }

    /**
     * 刷新页面
     */
    @JavascriptInterface
    public void reload() {
        WSKJApplication.runOnUiThread(new Runnable() {
            public void run() {
                //带入url
                if (TextUtils.isEmpty(mContent)) {
                   // Empty content means the page came from a URL, so that URL is loaded again;
                   // otherwise the inline HTML is reloaded if present, else the assets file named
                   // by the page type.
                   mWebView.loadUrl(mUrl);
                } else {
                    //带入html
                    if(!TextUtils.isEmpty(mHtmlData)){
                        //这种方法支持里面带入完整内容
                        mWebView.loadDataWithBaseURL(null,mHtmlData,"text/html","utf-8",null);
                    }else{
                        //加载assets中的html文件
                        mWebView.loadUrl("file:///android_asset/"+mWebviewTypeEnum.htmlFile);
                    }
                }
            }
        });
    }

    /**
     * 答案选择
     */
    @JavascriptInterface
    public void questionOption(final String json) {
        Log.e("------","返回的数据00:"+json);
        WSKJApplication.runOnUiThread(new Runnable() {
            public void run() {
                // The parsed self_arr is written into the same bean object passed to the
                // constructor, so any holder of that bean sees the new answer and the saved state.
                QuestionBean questionBean=JSON.parseObject(json,QuestionBean.class);
                mSubBean.user_answer=questionBean.self_arr;
                mSubBean.is_topic_save= TopicSaveStateEnum.save.type;
            }
        });
    }

    /**
     * 预览
     */
    @JavascriptInterface
    public void showImg(final String json) {
        Log.e("------","返回的数据11:"+json);
        WSKJApplication.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if(TextUtils.isEmpty(json)){
                        return;
                    }
                    Object image;
                    // A data-URI string has everything up to and including its last "base64"
                    // removed, and the rest is decoded into a Bitmap; any other string is passed
                    // on to the preview unchanged.
                    if(json.matches("data:image.*base64.*")){
                        String replace=json.replaceAll("data:image.*base64","");
                        byte[] decode = Base64.decode(replace, Base64.DEFAULT);
                        image = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    }else{
                        image = json;
                    }
                    // Only the daibei page type turns off saving in the preview.
                    boolean isCanSave=true;
                    if(mWebviewTypeEnum!=null){
                        //代备题--不能保存
                        if (mWebviewTypeEnum == WebviewTypeEnum.daibei) {
                            isCanSave=false;
                        }
                    }
                    AddQQClassGroupDialog.imageClickBig2(ActivityCollector.GetTopActivity(), image,isCanSave);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
