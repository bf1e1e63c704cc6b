/*
 * Sets up a WebView to show the local correctAnswerAnly.html page for one topic and feed it that
 * topic's answer and analysis. It configures settings, registers TopicCorrectJsInterface as the
 * page's bridge, drives an optional LoadingView from load progress, and handles full-screen video
 * by moving the player view into the window decor. Links and downloads are routed to outside apps,
 * and the page is loaded last. Once loading finishes, TopicUtils converts the topic, fastjson
 * serializes it, and the result is passed to the page's setAnaswerAnly function.
 */
package com.zaldatra.wskj.function.revision_topic.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.function.revision_topic.view.FullscreenHolder;
import com.zaldatra.wskj.function.school_merger.utils.TopicUtils;

public class WebViewUtils {

    /**
     * loadingView may be null, since every use checks it. topicSource is read only when a page
     * finishes loading, so the data sent reflects its state at that moment, not at setup.
     */
    public static void initWebViewTopicCorrect(final Activity activity, WebView webView,LoadingView loadingView, final BQQuestionTypeBean.BQTopicSubBean topicSource) {
        WebSettings wSet = webView.getSettings();
        wSet.setSupportZoom(true);// 可以缩放
        wSet.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        wSet.setUseWideViewPort(true);// true/false:设置是否使用将HTML的视图比例缩放成正常的屏幕范围
        wSet.setDefaultTextEncodingName("utf-8");// 设置编码格式
        wSet.setLoadsImagesAutomatically(true);//支持自动加载图片
        wSet.setDomStorageEnabled(true);
        String url = "file:///android_asset/topic/correctAnswerAnly.html";
        if (TextUtils.isEmpty(url)) {
            //不使用缓存
            wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }


        wSet.setMediaPlaybackRequiresUserGesture(false);
        wSet.setJavaScriptEnabled(true);
        // The page reaches these Java methods as window.android; the bridge's reload uses the same
        // url this method loads at the end.
        webView.addJavascriptInterface(new TopicCorrectJsInterface(activity, webView, url), "android");
        // On versions above 21 mixed images and media are allowed, not scripts; on older ones only network images are
        // unblocked.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            webView.getSettings().setBlockNetworkImage(false);
        }
        // The loader starts visible at 0 percent and is hidden at progress 100, on page finish or
        // on an error.
        if (loadingView != null) {
            loadingView.setGrayLoading();
            loadingView.updateLoadingLecturePercent(0);
            loadingView.setVisibility(View.VISIBLE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            // State for one full-screen video session; a non-null customView means full screen is
            // active.
            private View customView;
            private FrameLayout fullscreenContainer;
            private IX5WebChromeClient.CustomViewCallback customViewCallback;

            /**
             * 声明进度条
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //如果整个页面加载完毕，则进度条消失，否则显示进度（newProgress的取值范围在 0 - 100）
                if (loadingView != null) {
                    // Progress runs from 0 to 100: for example, 40 shows 40 percent and 100 hides
                    // the loader.
                    if (newProgress == 100) {
                        loadingView.setVisibility(View.GONE);
                    } else {
                        //正在加载时
                        loadingView.updateLoadingLecturePercent(newProgress);
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                if (activity == null) {
                    return;
                }
                // A second request while already full screen is refused by telling its own
                // callback that the view is hidden.
                if (customView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                // The player view goes into a FullscreenHolder laid over the whole decor view, and
                // the WebView stays hidden until onHideCustomView restores it.
                FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
                fullscreenContainer = new FullscreenHolder(activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                fullscreenContainer.addView(view, params);
                decor.addView(fullscreenContainer, params);
                customView = view;
                setStatusBarVisibility(activity, false);
                webView.setVisibility(View.GONE);
                // Stored so onHideCustomView can tell the player that full screen has ended.
                this.customViewCallback = customViewCallback;
                // Rotation is unlocked 500 ms later, once the view is in place; onHideCustomView
                // locks portrait again.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    }
                }, 500);
            }

            @Override
            public void onHideCustomView() {
                if (activity == null) {
                    return;
                }
                // Does nothing unless a full-screen view is showing, so a stray call leaves the
                // decor and the stored callback alone.
                if (customView == null) {
                    return;
                }
                // Undoes onShowCustomView: restores the status bar, removes the holder, clears
                // state, notifies the player, shows the WebView and forces portrait.
                setStatusBarVisibility(activity, true);
                FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
                decor.removeView(fullscreenContainer);
                fullscreenContainer = null;
                customView = null;
                this.customViewCallback.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame, so nothing visible is drawn while the video buffers.
                FrameLayout frameLayout = new FrameLayout(activity);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            /**
             * 显示网页标题
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //标题中包含错误相关的字母，就加载自己定义的错误页面HTML
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")
                            || title.contains("找不到网页") || title.contains("网页无法打开")) {
                        view.loadUrl("about:blank"); // 避免出现默认的错误界面
                        view.loadUrl("file:///android_asset/error.html");
                    }
                }

            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 在开始加载网页时 先让图片不显示，
                super.onPageStarted(view, url, favicon);
                view.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 网页加载完成时 在显示图片
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // Runs after every finished load, so the page gets the topic data again on each
                // reload. The function name setAnaswerAnly, spelling included, must match the
                // page's function exactly.
                view.evaluateJavascript("javascript:setAnaswerAnly("+JSON.toJSONString(TopicUtils.getTopicCorrectAnswerAnlyBean(topicSource))+")",null);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // Only failures of the main document show the error page; a failed image or script
                // leaves the page as it is.
                if (request.isForMainFrame()) {
                    // 在这里更新 UI， 显示加载失败的视图
                    view.loadUrl("file:///android_asset/error.html");//加载本地定义的错误页面HTML
                    view.loadUrl("javascript:window.location.reload( true )");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //https协议认证错误时采取的行为
                super.onReceivedSslError(view, handler, error);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // Every SSL error, main frame or not, hides the loader and swaps in the local
                // error page.
                view.loadUrl("file:///android_asset/error.html");//加载本地定义的错误页面HTML
                view.loadUrl("javascript:window.location.reload( true )");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非空链接交给系统打开
                if (!TextUtils.isEmpty(url)) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.setAction("android.intent.action.VIEW");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Only empty urls reach the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                //处理下载事件
                try {
                    // Downloads are not handled in the app: the URL goes to an outside viewer, and
                    // a failure is only printed.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //加载需要显示的网页
        webView.loadUrl(url);

    }

    /**
     * FLAG_FULLSCREEN is also the mask, so other window flags stay untouched: hiding passes
     * FLAG_FULLSCREEN to set the bit, and showing passes 0 to clear it.
     */
    private static void setStatusBarVisibility(Activity activity, boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
