/*
 * Hosts a WebView that shows either a remote page or an HTML fragment, with a loading overlay
 * driven by page progress. initViewsAndEvents binds the views, configures the WebView, then loads
 * the "url" fragment argument through setUrl. While a page loads, the chrome client's progress
 * callback updates the overlay and hides it at 100. setWebViewContent is the alternative entry for
 * inline HTML. onDestroy tears the WebView down and nulls it, so both loading methods must only be
 * called between view creation and destruction.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.commodity.view.NestedScrollWebView;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.FragmentUtil;

public class WebviewFragment extends BaseFragment {

    /**
     * Public, so callers can read the last address handed to setUrl; it is overwritten on every
     * setUrl call, even with an empty value.
     */
    public String mUrl;

    /**
     * Views must be bound and initWebView run before setUrl, because setUrl touches the overlay
     * views and the WebView directly.
     */
    protected void initViewsAndEvents(View view) {
        mWebView = (NestedScrollWebView) view.findViewById(R.id.webView);
        mRlLoading = (RelativeLayout) view.findViewById(R.id.rlLoading);
        mLoadingView = (LoadingView) view.findViewById(R.id.loadingView);
        mLLEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
        mImgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        mTvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = (TextView) view.findViewById(R.id.tvEmptyBtn);
        initWebView();

        // A missing "url" argument just leaves the page blank, since setUrl skips loading for null
        // or empty strings.
        mUrl = FragmentUtil.getString(this, "url");
        setUrl(mUrl);
    }

    /**
     * Resets the overlay to 0% before each load so a second call does not start from the previous
     * page's final progress. For null or "" it stores the value and does nothing else, leaving the
     * overlay in whatever state it already had.
     */
    public void setUrl(String url) {
        mUrl = url;
        if (!TextUtils.isEmpty(mUrl)) {
            mRlLoading.setVisibility(View.VISIBLE);
            mLoadingView.setGrayLoading();
            mLoadingView.updateLoadingLecturePercent(0);
            mWebView.loadUrl(mUrl);
        }
    }

    protected void lazyLoadGetData() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_webview;
    }


    /**
     * Inner class so it can be created in a field initializer; it keeps clicked links inside this
     * WebView rather than handing them to another app.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 8.0及以上交由WebView自行处理跳转
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return false;
            } else {
                // Below API 26 the link is loaded manually and true is returned, so navigation
                // still stays in this WebView, the same outcome as returning false on newer
                // versions.
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Wraps bare fragments in a full UTF-8 document with a body style (38px text, 42px margin,
     * breaking long words). Content that already contains "<body" is loaded unchanged. Content
     * must be non-null, since contains is called on it.
     */
    public void setWebViewContent(String content) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!content.contains("<body")) {
            stringBuilder.append("<html>");
            stringBuilder.append("<head>");
            stringBuilder.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />");
            stringBuilder.append("<style type=\"text/css\">" + " body {" + "        font-size: 38px;" + "        width: 100%;" + "            height: auto;" + "            margin: 42px;" + "            word-break: break-all;" + "    }" + "</style>");
            stringBuilder.append("</head>");
            stringBuilder.append("<body>");
            stringBuilder.append(content);
            stringBuilder.append("</body>");
            stringBuilder.append("</html>");
        } else {
            stringBuilder.append(content);
        }
        // A null base URL means relative links and resources in the content have no origin to
        // resolve against.
        mWebView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);
    }

    public NestedScrollWebView mWebView;
    private RelativeLayout mRlLoading;
    private LoadingView mLoadingView;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    /**
     * Enables JavaScript and DOM storage and exposes this fragment to page scripts under the name
     * "Android", which onDestroy removes again.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings localWebSettings = mWebView.getSettings();
        localWebSettings.setSupportZoom(true);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setDefaultTextEncodingName("utf-8");
        localWebSettings.setLoadsImagesAutomatically(true);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setMediaPlaybackRequiresUserGesture(false);
        localWebSettings.setJavaScriptEnabled(true);

        // 开启硬件加速渲染
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mWebView.addJavascriptInterface(this, "Android");
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);

        // The check is strictly greater than 21, so API 21 itself takes the else branch and only
        // unblocks network images without changing the mixed-content mode.
        if (Build.VERSION.SDK_INT > 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            mWebView.getSettings().setBlockNetworkImage(false);
        }
    }

    /**
     * Field initializers run when the fragment is constructed, so both clients already exist when
     * initWebView attaches them.
     */
    WebViewClient mWebViewClient = new MyWebViewClient();
    WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only an exact 100 hides the overlay. Any other value, for example 45, just moves the
            // percentage, so the overlay stays visible until a load reports completion.
            if (newProgress == 100) {
                mLoadingView.updateLoadingLecturePercent(100);
                mRlLoading.setVisibility(View.GONE);
            } else {
                mLoadingView.updateLoadingLecturePercent(newProgress);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("Android");
            mWebView.destroy();
            mWebView = null;
        }
    }


}
