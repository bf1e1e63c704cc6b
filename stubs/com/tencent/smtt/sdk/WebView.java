// Stand-in for the X5 / TBS WebView SDK's com.tencent.smtt.sdk.WebView. The X5 engine is not
// available; like X5 without its kernel, this view wraps a system android.webkit.WebView and hands
// its callbacks to the X5-style clients the app sets.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

public class WebView extends FrameLayout {

    /**
     * What was under the finger of the last long press, from the system WebView.
     */
    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = android.webkit.WebView.HitTestResult.UNKNOWN_TYPE;
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int SRC_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        /**
         * X5 keeps this old type; the system WebView reports such links as SRC_IMAGE_ANCHOR_TYPE.
         */
        public static final int IMAGE_ANCHOR_TYPE = 6;

        private final int mType;
        private final String mExtra;

        HitTestResult(int type, String extra) {
            mType = type;
            mExtra = extra;
        }

        public int getType() {
            return mType;
        }

        public String getExtra() {
            return mExtra;
        }
    }

    private final android.webkit.WebView mSysWebView;

    public WebView(Context context) {
        this(context, null);
    }

    /**
     * The private-browsing flag is ignored; this builds the same view as WebView(context).
     */
    public WebView(Context context, boolean privateBrowsing) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null, false);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> jsInterfaces,
                   boolean privateBrowsing) {
        super(context, attrs, defStyleAttr);
        // The inner system view is made from the context alone, so attrs and defStyleAttr style
        // only the outer frame, and privateBrowsing is ignored.
        mSysWebView = new android.webkit.WebView(context);
        addView(mSysWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (jsInterfaces != null) {
            // Each map entry is registered under its key as the JavaScript name, before any page
            // is loaded.
            for (Map.Entry<String, Object> entry : jsInterfaces.entrySet()) {
                mSysWebView.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }
    }

    /**
     * Null: the X5 kernel is not loaded (the same answer X5 gives on the system kernel).
     */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public WebSettings getSettings() {
        // A new wrapper on each call, but every one wraps the system view's single settings
        // object, so values set through any of them hold.
        return new WebSettings(mSysWebView.getSettings());
    }

    public void loadUrl(String url) {
        mSysWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mSysWebView.loadUrl(url, additionalHttpHeaders);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mSysWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        mSysWebView.evaluateJavascript(script, resultCallback);
    }

    public void addJavascriptInterface(Object object, String name) {
        mSysWebView.addJavascriptInterface(object, name);
    }

    public boolean canGoBack() {
        return mSysWebView.canGoBack();
    }

    public void goBack() {
        mSysWebView.goBack();
    }

    public void reload() {
        mSysWebView.reload();
    }

    public String getUrl() {
        return mSysWebView.getUrl();
    }

    public void destroy() {
        removeView(mSysWebView);
        mSysWebView.destroy();
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult result = mSysWebView.getHitTestResult();
        return result == null ? null : new HitTestResult(result.getType(), result.getExtra());
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        super.setOnLongClickListener(l);
        mSysWebView.setOnLongClickListener(l);
    }

    public void setDownloadListener(final DownloadListener listener) {
        mSysWebView.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void setWebViewClient(final WebViewClient client) {
        if (client == null) {
            // A null client installs a plain system client rather than null, which keeps link
            // loads inside this view instead of handing them to another app.
            mSysWebView.setWebViewClient(new android.webkit.WebViewClient());
            return;
        }
        // Only these seven callbacks reach the app's client; this view never calls its other
        // methods.
        mSysWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this, wrap(request));
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        final android.webkit.WebResourceError error) {
                client.onReceivedError(WebView.this, wrap(request), new WebResourceError() {
                    @Override
                    public int getErrorCode() {
                        return error.getErrorCode();
                    }

                    @Override
                    public CharSequence getDescription() {
                        return error.getDescription();
                    }
                });
            }

            @Override
            public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                            android.webkit.WebResourceResponse errorResponse) {
                // The system response's headers are dropped; the other fields are copied.
                client.onReceivedHttpError(WebView.this, wrap(request), new WebResourceResponse(
                        errorResponse.getMimeType(), errorResponse.getEncoding(), errorResponse.getStatusCode(),
                        errorResponse.getReasonPhrase(), errorResponse.getData()));
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                           final android.net.http.SslError error) {
                client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, new SslError() {
                    @Override
                    public int getPrimaryError() {
                        return error.getPrimaryError();
                    }

                    @Override
                    public String getUrl() {
                        return error.getUrl();
                    }
                });
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                             android.webkit.WebResourceRequest request) {
                WebResourceResponse response = client.shouldInterceptRequest(WebView.this, wrap(request));
                // Only MIME type, encoding and data pass back, so a status code or reason phrase
                // the client set is lost.
                return response == null ? null : new android.webkit.WebResourceResponse(response.getMimeType(),
                        response.getEncoding(), response.getData());
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        if (client == null) {
            mSysWebView.setWebChromeClient(null);
            return;
        }
        // The app client's openFileChooser is never called by this view; file picks arrive only
        // through onShowFileChooser.
        mSysWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView,
                                             final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The system callback is wrapped, not replaced, so the app must still call
                // onReceiveValue once, with null to cancel, or the page gets no later picks.
                return client.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        filePathCallback.onReceiveValue(value);
                    }
                }, new WebChromeClient.FileChooserParams(fileChooserParams));
            }

            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                client.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                });
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public View getVideoLoadingProgressView() {
                return client.getVideoLoadingProgressView();
            }

            @Override
            public void onPermissionRequest(final android.webkit.PermissionRequest request) {
                client.onPermissionRequest(new PermissionRequest() {
                    @Override
                    public Uri getOrigin() {
                        return request.getOrigin();
                    }

                    @Override
                    public String[] getResources() {
                        return request.getResources();
                    }

                    @Override
                    public void grant(String[] resources) {
                        request.grant(resources);
                    }

                    @Override
                    public void deny() {
                        request.deny();
                    }
                });
            }
        });
    }

    /**
     * The wrapper reads the system request on each call rather than copying it.
     */
    private static WebResourceRequest wrap(final android.webkit.WebResourceRequest request) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }

            @Override
            public String getMethod() {
                return request.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return request.getRequestHeaders();
            }
        };
    }
}
