/*
 * Shows a web page in a WebView. The address, title and package name arrive as intent extras, and
 * the screen also has a title bar, a progress bar and a frame for full-screen video. onCreate
 * binds the views, sets the title, configures the WebView through initWeb, and loads the url only
 * if it starts with http: or https:. The WebViewClient keeps mLoadSuccess current and routes
 * links. The WebChromeClient drives the progress bar, the page title and the full-screen video
 * frame, and both clients and goBack share the current video view in xCustomView. The back key
 * unwinds in order: leave full-screen video, then go back in web history, then finish.
 */
package com.zaldatra.wskj.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.StatusBarUtils;
import com.zaldatra.wskj.util.TurnThirdAPPUtil;

public class X5UrlActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.flVideo)
    FrameLayout mFLVideo;

    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Set to true when a page starts loading and to false on a load error, so onReceivedTitle
     * shows a page title only when no error has been reported since the last start.
     */
    private boolean mLoadSuccess = true;
    /**
     * Callback of the full-screen video shown in mFLVideo; it is told the video is hidden when
     * onHideCustomView tears the video down.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * Null when no video is full screen, which is exactly what inCustomView tests.
     */
    private View xCustomView;
    private String mTitle;
    /**
     * Package name from the intent; a non-web link is handed on only when this is non-empty and
     * that package is installed.
     */
    private String mPackege;

    @Override
    protected boolean getDoBar() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setWindowStatusBarColor(this, getStatusBarTintResource());
        StatusBarUtil.setStatusBarLightMode(this);

        setContentView(R.layout.activity_x5_url);

        ButterKnife.bind(this);
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);


        // A non-empty title extra fixes the bar text. Otherwise the fallback text is shown, and
        // the page's own title may replace it later in onReceivedTitle.
        mTitle = getIntent().getStringExtra("title");
        String url= getIntent().getStringExtra("url");
        mPackege = getIntent().getStringExtra("package");
        Log.e("-------","-----1111----"+url+"-----"+mPackege);
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }else{
            mTvTitle.setText("文旌课堂");
        }

        // The clients are attached here, before loadUrl, so the first page already reports its
        // progress and title.
        initWeb();

        if (isWebUrl(url)) {
            mWebView.loadUrl(url);
        }


    }

    private void initWeb() {


        WebSettings webSetting = mWebView.getSettings();
        webSetting.setSupportZoom(true);  //支持页面的缩放
        //缩放比例 1
        webSetting.setLoadWithOverviewMode(true);
        //缩放操作
        webSetting.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
        webSetting.setDefaultTextEncodingName("utf-8");
        //告诉WebView启用JavaScript执行，默认的是false。
        webSetting.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true); //设置适应Html5 的一些方法




        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);

        // The test is strictly greater than LOLLIPOP, so API 21 itself takes the else branch;
        // above it, compatibility mode lets an https page load some http content.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            mWebView.getSettings().setBlockNetworkImage(false);
        }
    }

    private static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http:") || url.startsWith("https:"));
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }


    protected void onLeftBackward() {

        finish();
    }


    //重写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the system never finishes the activity
        // directly; goBack decides what happens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unwinds one level per press: first close full-screen video, then step back in WebView
     * history, and finish the activity only when there is no history left.
     */
    private void goBack() {
        if (inCustomView()) {
            hideCustomView();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onLeftBackward();
            }
        }

    }


    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Delegates to the chrome client's onHideCustomView, which clears xCustomView and shows the
     * WebView again; portrait is requested here as well.
     */
    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * 加载Url
     */


    private WebViewClient mWebViewClient=new WebViewClient(){

        // Http and https links load in this same WebView. Any other scheme is passed to
        // TurnThirdAPPUtil.gotoShop only when mPackege is set and installed, and is otherwise
        // ignored. Returning true in both cases keeps the WebView from loading the link itself;
        // false is returned only if an exception is thrown.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)  {
            Log.e("--------","-----2222----"+url);
            try {
                if (url.startsWith("http:") || url.startsWith("https:") ) {
                    view.loadUrl(url);

                } else {
                    if(!TextUtils.isEmpty(mPackege)){
                        if(TurnThirdAPPUtil.isPkgInstalled(X5UrlActivity.this,mPackege)){
                            TurnThirdAPPUtil.gotoShop(X5UrlActivity.this,url);
                        }
                    }

                }

                return true;
            }catch (Exception e){
                return false;
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            mLoadSuccess = false;

        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            mLoadSuccess = true;
        }
    };


    private WebChromeClient mWebChromeClient=new WebChromeClient(){

        private View xprogressvideo;

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // At 100 the bar is hidden; any lower value shows it again, so a new navigation brings
            // it back.
            if(i==100){
                mProgressBar.setVisibility(View.GONE);
            }else{
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(i);
            }

        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Uses the page title only when it is non-empty, the current load has seen no error,
            // and no title came from the intent.
            if(!TextUtils.isEmpty(s) && mLoadSuccess){
                if(TextUtils.isEmpty(mTitle)){
                    mTvTitle.setText(s);
                }
            }

        }
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape is requested and the WebView hidden before the check below, so both happen
            // even when the request is declined.
            X5UrlActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mWebView.setVisibility(View.INVISIBLE);
            // Only one full-screen view is kept; a second request while one is shown is declined
            // at once through its own callback.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                mFLVideo.addView(view);
                xCustomView = view;
                xCustomViewCallback = callback;
                mFLVideo.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHideCustomView() {
            // With nothing shown there is nothing to undo, so repeated hide calls do nothing.
            if (xCustomView == null) {
                return;
            }

            X5UrlActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            mFLVideo.removeView(xCustomView);
            // Clearing this makes inCustomView report false, so the next back press goes to web
            // history again.
            xCustomView = null;
            mFLVideo.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            mWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once on the first request; the same view is returned on every later call.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(X5UrlActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

    };



    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Video views are dropped from the frame before the WebView is torn down.
        if(mFLVideo!=null){
            mFLVideo.removeAllViews();
        }
        // The WebView is stopped and removed from its parent before destroy is called, and the
        // field is then set to null.
        if(mWebView!=null){
            mWebView.stopLoading();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

}
