package com.zaldatra.wskj.util;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

/**
 * Common WebView settings for the question and analysis pages: JavaScript and DOM storage on,
 * the page fitted to the view's width, links kept inside the view.
 */
public class WebViewInitUtil {

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * A web view inside a scroll view: the web view gets the height of the scroll view minus the
     * views around it (llOthers); ScrollWebView itself hands the gesture to the scroll view at its
     * top and bottom.
     */
    public static void initWebView(final ScrollView scrollView, final WebView webView, final View llContent,
                                   final View llOthers) {
        initWebView(webView);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int height = scrollView.getHeight() - llOthers.getHeight();
                if (height > 0) {
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.height = height;
                    webView.setLayoutParams(params);
                    llContent.requestLayout();
                }
            }
        });
    }
}
