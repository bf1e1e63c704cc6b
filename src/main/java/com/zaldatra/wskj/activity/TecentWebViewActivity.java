/*
 * Shows a URL passed in the starting intent inside an X5 WebView and connects the page to native
 * screens. Every link the page follows is opened as a new instance of this activity instead of
 * loading in place. Pages the app recognises can call HtmlToAndroid through the JavaScript bridge
 * to open content, save images, scan, delete the account or go back. File downloads go through a
 * storage-permission check, a download with a progress overlay, and then a file viewer, after
 * which the activity closes. HTTP and network errors replace the WebView with an empty-state panel
 * whose button text decides what tapping it does.
 */
package com.zaldatra.wskj.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.function.barcodescan.picture.PictureShow;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.function.bookscan.activity.BookScanActivity;
import com.zaldatra.wskj.function.just_vocabulary.util.WechatUtils;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.platform.activity.BooksExerciseListActivity;
import com.zaldatra.wskj.platform.request.AcountRequest;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DownloadFileInstance;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProjectionUtils;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.UmengShareUtils;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.WebViewErrorUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity that displays web page
 */
public class TecentWebViewActivity extends BaseActivity implements BQSkipUtils.BQSkipSelectListener {
    /**
     * Request code checked in onActivityResult; any result for it closes this screen.
     */
    private static final int REQUEST_DOANLOAD_ACTIVITY = 101;
    /**
     * Request code handed to BookWorkSkipUtil.createBookWork when a teacher creates homework from
     * a book.
     */
    private static final int REQUEST_CODE_CREATE_BOOK_WORK = 102;
    @BindView(R.id.viewStatue)
    View mViewStatue;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.imgProjection)
    ImageView mImgProjection;//投屏图片
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rlWebView)
    RelativeLayout mRlWebView;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.rlContent)
    RelativeLayout mRLContent;


    private WebView mWebView;
    private String mUrl;
    private volatile String mPageUrl;//当前页面地址（主线程写，js 桥的线程读）
    private String mTitle;
    private boolean mLoadSuccess = true;
    private BQArticleDetailBean.BQArticleShareBean mShareBean;
    private boolean mIsWK;
    private boolean mIsFirst = true;
    private String mVideoUrl;
    private CustomDialogUtil mCustomDialogUtil;


    //**********全屏展示视************
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One shared match-parent layout, used for the fullscreen video container and for the view
     * placed inside it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
    );

    private View customView;
    private FrameLayout fullscreenContainer;

    /**
     * 播放视频对话框
     */
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Starts as success and is switched to error only by setEmptyDefault(3); onDestroy reports it
     * when the screen was opened from a scan.
     */
    private StatisticsRequest.SuccessEnum mSuccessEnum=StatisticsRequest.SuccessEnum.success;
    private boolean mIsScan;
    private String mScanValue;

    /**
     * Builds the WebView in code, reads the intent extras, configures the WebView and loads the
     * URL. The order matters: mIsWK must be set before initWebview, which reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.activity_tecent_web_view);
        ButterKnife.bind(this);

        // The WebView is created here rather than bound from the layout, and added to mRlWebView
        // to fill it.
        mWebView = new WebView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mRlWebView.addView(mWebView);

        // The cast assumes the status-bar spacer sits in a LinearLayout; its height is set to the
        // real status bar height.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mViewStatue.getLayoutParams();
        linearLayoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        mViewStatue.setLayoutParams(linearLayoutParams);

        mUrl = getIntent().getStringExtra("url");
        boolean showTitle = getIntent().getBooleanExtra("showTitle", true);
        // Pages on one specific e-book host never show the native title bar, even when the caller
        // asked for it.
        if (showTitle && !TextUtils.isEmpty(mUrl) && mUrl.contains("/e-book.learnsite.example")) {
            showTitle = false;
        }
        mRlTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        mIsScan=getIntent().getBooleanExtra("KEY_SCAN",false);
        mScanValue=getIntent().getStringExtra("KEY_SCAN_VALUE");
        mShareBean = (BQArticleDetailBean.BQArticleShareBean) getIntent().getSerializableExtra("share");
        mTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        } else {
            mTvTitle.setText("");
        }
        if (mShareBean != null) {
            mImgRight.setImageResource(R.mipmap.icon_bq_right_share);
            mImgRight.setVisibility(View.VISIBLE);
        }

        mVideoUrl = getIntent().getStringExtra("videoUrl");
        // Only URLs that start with one of two fixed video-page prefixes get the projection button
        // and relaxed media autoplay.
        if (!TextUtils.isEmpty(mUrl) && (mUrl.startsWith("http://top.learnsite.example/index.php?type=1&url=http://www.videohost.example") || mUrl.startsWith("http://top.learnsite.example/index.php?type=1&url=http://www.videomirror.example"))) {
            setProjectionImg();
            mIsWK = true;
        }
        initWebview();
        // mPageUrl is set before the first load so the JavaScript bridge can check the starting
        // page before onPageStarted has run.
        mPageUrl = mUrl;
        mWebView.loadUrl(mUrl);

        // Long-pressing an image opens it in the picture viewer. Returning false for any other hit
        // type keeps the WebView's default long-press handling.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult=mWebView.getHitTestResult();
                if (hitTestResult==null){
                    return false;
                }
                int type=hitTestResult.getType();
                if (type!= WebView.HitTestResult.IMAGE_TYPE&&type!=WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                &&type!=WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                    return false;
                }
                String url=hitTestResult.getExtra();
                PictureShow.pictureShow(TecentWebViewActivity.this,url);
                return true;
            }
        });

        setGlobalLayoutChange();
    }

    /**
     * Lifts the content above the soft keyboard by giving mRLContent a bottom margin equal to the
     * keyboard height.
     */
    private void setGlobalLayoutChange() {
        View rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout pass always applies a margin.
            private int mPreviousKeyboardHeight=-1;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // Height hidden below the visible frame. For example, on a 2400 px root with a
                // visible bottom of 1500, this gives 900, which is above 15% (360) and so becomes
                // the margin. A 100 px navigation bar stays under 360 and gives a margin of 0.
                int keypadHeight = screenHeight - r.bottom;

                // Layout params are only touched when the height changes, so the relayout this
                // causes does not loop.
                if (keypadHeight != mPreviousKeyboardHeight) {
                    // The cast requires mRLContent's parent to be a FrameLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRLContent.getLayoutParams();
                    if (keypadHeight > screenHeight * 0.15) { // 如果键盘高度大于屏幕高度的15%，表示键盘弹起
                        layoutParams.bottomMargin = keypadHeight;
                        mRLContent.setLayoutParams(layoutParams);
                    } else { // 键盘隐藏
                        layoutParams.bottomMargin = 0;
                        mRLContent.setLayoutParams(layoutParams);
                    }
                    mPreviousKeyboardHeight = keypadHeight;
                }
            }
        });
    }


    /**
     * Shows the projection button. An mVideoUrl that ends in .mp4 is sent straight to DLNA
     * projection with the current title; anything else opens the general projection screen.
     */
    private void setProjectionImg() {
        mImgProjection.setVisibility(View.VISIBLE);
        mImgProjection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mVideoUrl) && mVideoUrl.endsWith(".mp4")) {
                    ProjectionUtils.skipDLNAProject(TecentWebViewActivity.this, mTvTitle.getText().toString(), mVideoUrl);
                } else {
                    ProjectionUtils.skipToProjection(TecentWebViewActivity.this);
                }
            }
        });
    }


    /**
     * Turns on JavaScript, DOM storage, zoom and wide viewport. It also registers this activity as
     * the "Android" JavaScript object and attaches the page, chrome and download listeners.
     */
    private void initWebview() {
        WebSettings wsetting = mWebView.getSettings();
        String allua = wsetting.getUserAgentString();//UserAgentString:把我们自己自定义的字段添加到默认的ua内容后面
        // Appends an app marker to the WebView's own user agent instead of replacing it.
        wsetting.setUserAgentString(allua + " learn site platform_Android");
        wsetting.setJavaScriptEnabled(true);
        wsetting.setSupportZoom(true);
        wsetting.setLoadWithOverviewMode(true);
        wsetting.setBuiltInZoomControls(true);
        wsetting.setUseWideViewPort(true);
        wsetting.setAllowFileAccess(true);
        wsetting.setDefaultTextEncodingName("utf-8");
        wsetting.setLoadsImagesAutomatically(true);
        // Videos on the pages flagged in onCreate may play without a user tap.
        if (mIsWK) {
            wsetting.setMediaPlaybackRequiresUserGesture(false);
        }
        wsetting.setJavaScriptEnabled(true);// 设置支持javascript脚本
        wsetting.setDomStorageEnabled(true);

        // Mixed content is allowed in compatibility mode on API 22 and above; older versions only
        // make sure network images are not blocked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            mWebView.getSettings().setBlockNetworkImage(false);
        }

        // Exposes every @JavascriptInterface method of this activity to page scripts under the
        // name "Android".
        mWebView.addJavascriptInterface(this, "Android");
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setDownloadListener(new DownLoadListener());
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedHttpError(WebView webView, final WebResourceRequest webResourceRequest, final WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            if (webResourceRequest.isForMainFrame()) {
                WebViewErrorUtils.judgeUrlError(null, webResourceResponse.getStatusCode());
                if (!NetWorkStatusUtil.isNetworkAvailable(TecentWebViewActivity.this)) {
                    setEmptyDefault(2);
                } else {
                    setEmptyDefault(3);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error stops the load instead of continuing.
            sslErrorHandler.cancel();// 证书无效时拒绝加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            skipToCurrent(TecentWebViewActivity.this, null, url, true);
            setEmptyDefault(0);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            mLoadSuccess = false;
            if (!NetWorkStatusUtil.isNetworkAvailable(TecentWebViewActivity.this)) {
                setEmptyDefault(2);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Stores the URL the page is moving to, which HtmlToAndroid checks on the bridge
            // thread.
            super.onPageStarted(webView, url, bitmap);
            mPageUrl = url;
            mLoadSuccess = true;
        }
    };


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (i == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(i);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String titleId) {
            // Sets the native title from the page title, but swaps one specific error title for a
            // friendlier one. An empty title leaves the current text unchanged. Being offline at
            // this point also shows the network-error panel.
            super.onReceivedTitle(webView, titleId);
            if (!TextUtils.isEmpty(titleId)) {
                if ("系统发生错误".equals(titleId)) {
                    mTvTitle.setText("温馨提示");
                } else {
                    mTvTitle.setText(titleId);
                }
            }
            mIsFirst = false;
            if (!NetWorkStatusUtil.isNetworkAvailable(TecentWebViewActivity.this)) {
                setEmptyDefault(2);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            hideCustomView();
        }

        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout rootFrame = new FrameLayout(TecentWebViewActivity.this);
            rootFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return  rootFrame;
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            String[] requestResources = permissionRequest.getResources();
            String[] permissions = new String[requestResources.length];
            for (int index = 0; index < requestResources.length; index++) {
                String resource = requestResources[index];
                if ("android.webkit.resource.AUDIO_CAPTURE".equals(resource)) {
                    permissions[index] = "android.permission.RECORD_AUDIO";
                } else if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
                    permissions[index] = "android.permission.CAMERA";
                } else {
                    permissions[index] = resource;
                }
            }


            PermissionX.init(TecentWebViewActivity.this)
                    .permissions(permissions)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            // Maps the granted permissions back to web resource names. Denied ones
                            // are left out, so the page receives a grant for only the allowed
                            // subset.
                            String[] grantedResources = new String[grantedList == null ? 0 : grantedList.size()];
                            for (int i = 0; i < grantedList.size(); i++) {
                                if ("android.permission.RECORD_AUDIO".equals(grantedList.get(i))) {
                                    grantedResources[i] = "android.webkit.resource.AUDIO_CAPTURE";
                                } else if ("android.permission.CAMERA".equals(grantedList.get(i))) {
                                    grantedResources[i] = "android.webkit.resource.VIDEO_CAPTURE";
                                } else {
                                    grantedResources[i] = grantedList.get(i);
                                }
                            }
                            permissionRequest.grant(grantedResources);
                        }
                    });
        }

    };

    /**
     * Handles file links the WebView cannot show. It cleans the URL, takes the file name from it,
     * and starts the download once storage permission is held.
     */
    class DownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {

            try {
                // The URL is percent-decoded first, so the file name below is taken from the
                // decoded form.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Empty URLs or URLs with no slash are dropped without any message; URLs that fail the
            // HTTP check get a toast.
            if (TextUtils.isEmpty(url) || !url.contains("/")) {
                return;
            }

            if (!RegularUtil.isHttp(url)) {
                toast("文件链接错误");
                return;
            }

            // Strips the 22-character app query suffix. For example, a URL ending in
            // .../a.pdf?platform=app&is_app=1 becomes .../a.pdf.
            if (url.endsWith("?platform=app&is_app=1")) {
                url = url.substring(0, url.length() - 22);
            }

            int len = url.length();
            // The file name is everything after the last slash: .../docs/a.pdf gives a.pdf.
            mFileName = url.substring(url.lastIndexOf("/") + 1, len);
            mFileUrl = url;
            UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                @Override
                public void permissionSuccess() {
                    oppenWord();
                }
            });
        }
    }


    /**
     * Starts the download. It is called after storage permission is granted, from the permission
     * result, and from the retry button.
     */
    private void oppenWord() {
        startDownload();
    }

    /**
     * Set by the download listener and read by startDownload and oppenLoadWord; a new download
     * link overwrites the previous values.
     */
    private String mFileName;
    private String mFileUrl;

    /**
     * Entry point for page scripts. It is called on the JavaScript bridge thread, not the UI
     * thread. The integer "type" field picks an action, and most actions are posted to the UI
     * thread, carrying the parsed object with them. Types 410, 212, -6, -2 and -3 set
     * isOppenProduct. The other recognised types leave it false, so their JSON also goes through
     * the generic fastjson parse at the end.
     */
    @JavascriptInterface
    public void HtmlToAndroid(String json) {
        Log.e("-------", "----跳转----" + json);
        // Calls are ignored unless HttpServiceUtil.isAppPage accepts the URL of the page currently
        // loaded.
        if (!HttpServiceUtil.isAppPage(mPageUrl)) {//只响应应用自己的网页
            return;
        }
        boolean isOppenProduct = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                // Opens a paper or course item from its IDs, but only once the user is logged in.
                if (object.optInt("type") == 410) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!HomeLoginUtils.isLogin(TecentWebViewActivity.this)) {
                                return;
                            }
                            BQHomeTotalBean.BQHomeAdvBean bean = new BQHomeTotalBean.BQHomeAdvBean();
                            bean.type = object.optInt("type");
                            bean.appset_id = object.optString("appset_id");
                            bean.params = object.optString("paper_id");
                            bean.class_id = object.optString("class_id");
                            bean.kind_id = object.optString("kind_id");
                            bean.course_id = object.optString("course_id");
                            bean.pagetag_id = object.optInt("pagetag_id");
                            BQSkipUtils.typeSkipNew(TecentWebViewActivity.this, TecentWebViewActivity.this, bean, null, null, -1);
                        }
                    });
                    isOppenProduct = true;
                } else if (object.optInt("type") == 212) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!HomeLoginUtils.isLogin(TecentWebViewActivity.this)) {
                                return;
                            }
                            BQHomeTotalBean.BQHomeAdvBean bean = new BQHomeTotalBean.BQHomeAdvBean();
                            bean.type = object.optInt("type");
                            bean.params = object.optString("vsuit_id");
                            bean.video_id = object.optString("video_id");
                            BQSkipUtils.typeSkipNew(TecentWebViewActivity.this, TecentWebViewActivity.this, bean, null, null, -1);
                        }
                    });
                    isOppenProduct = true;
                } else if (object.optInt("type") == -15) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goBack();
                        }
                    });
                } else if (object.optInt("type") == -14) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageUtils.saveBase64ImageToGallery(TecentWebViewActivity.this, object.optString("img"), object.optString("imgName"));
                        }
                    });
                } else if (object.optInt("type") == -13) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String qrUrl = object.optString("qrurl");
                            if (!TextUtils.isEmpty(qrUrl)) {
                                ScanUtils.qrcodeSkip(TecentWebViewActivity.this, qrUrl, false, true);
                            }
                        }
                    });
                } else if (object.optInt("type") == -11) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String img = object.optString("img");
                            if (!TextUtils.isEmpty(img)) {
                                WechatUtils.skipToWetchatMini(TecentWebViewActivity.this, "pages/answerCode/answerCode?pic=" + img);
                            }
                        }
                    });
                } else if (object.optInt("type") == -8) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ScanUtils.checkKindWords(TecentWebViewActivity.this, object.optString("group_id"), null);
                        }
                    });
                } else if (object.optInt("type") == -6) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            deleteAccount(object);
                        }
                    });
                    isOppenProduct = true;
                } else if (object.optInt("type") == -2) {
                    String bookId = object.optString("book_id");
                    isOppenProduct = true;
                    if (object.optInt("is_teacher") == 1) {
                        createBookWork(bookId);
                    } else if (object.optInt("is_teacher") == 2) {
                        BQActivitySkipUtil.skip(this, new String[]{"BOOK_ID", "KEY_VIEW_TYPE"}, new Serializable[]{bookId, StatisticsRequest.ViewTypeEnum.scan}, BooksExerciseListActivity.class);
                    }
                } else if (object.optInt("type") == -3) {
                    BookScanActivity.skipToCurrent(this, object.optString("book_id"), null);
                    isOppenProduct = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A non-empty payload that no branch claimed is parsed into an advert bean and routed by
        // type; an empty payload shows a configuration-error toast.
        if (!TextUtils.isEmpty(json) && !isOppenProduct) {
            try {
                BQHomeTotalBean.BQHomeAdvBean newHomeTabFragmentBean = JSON.parseObject(json, BQHomeTotalBean.BQHomeAdvBean.class);
                BQSkipUtils.typeSkipNew(this, newHomeTabFragmentBean, this);
            } catch (Exception e) {
                toast("数据异常");
            }
        } else if (!isOppenProduct) {
            toast("配置数据错误");
        }
    }


    /**
     * Creates the dialog helper lazily, on first use.
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Must follow showLoading, since the dialog helper is only created there. A message is shown
     * as a toast only when it is non-empty.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    private void createBookWork(String bookId) {
        BookWorkSkipUtil.createBookWork(this, this, REQUEST_CODE_CREATE_BOOK_WORK, bookId, new VELoadListener() {
            @Override
            public void showLoading() {
                TecentWebViewActivity.this.showLoading();
            }

            @Override
            public void dismissLoading(String msg) {
                TecentWebViewActivity.this.dismissLoading(msg);
            }
        });
    }

    /**
     * Sends the cancellation request with the page's JSON object. On success it shows a toast,
     * then after one second logs out, returns to the main activity and runs the login check.
     * Errors and no-network just close the dialog and show the message.
     */
    private void deleteAccount(JSONObject object) {
        showLoading();
        AcountRequest.submitCancellation(object, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("账号注销成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        UserBean.logout();
                        ConfigUtil.backMainActivity();
                        HomeLoginUtils.isLogin(TecentWebViewActivity.this);
                    }
                }, 1000);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn,R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else if ("点击重试".equals(mTvEmptyBtn.getText().toString())) {
                    oppenWord();
                } else {
                    mWebView.reload();
                }
                break;
            case R.id.imgRight:
                UmengShareUtils.shareCustomize(this, mShareBean);
                break;
        }
    }

    protected void onLeftBackward() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back priority: leave fullscreen video first, then go back in WebView history, and only then
     * close the activity.
     */
    private void goBack() {
        if (customView != null) {
            hideCustomView();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            onLeftBackward();
        }
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }


    /**
     * Passes onStop and onResume on to the video dialog only while it is showing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        if (mIsScan) {
            StatisticsUtils.addScanCode(0, mSuccessEnum, mScanValue);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DOANLOAD_ACTIVITY) {
            finish();
        }
    }

    /**
     * Builds a one-button tip dialog whose message is fixed; the title and msg arguments are not
     * used.
     */
    private void workTipDialog(final String title, final String msg) {
        DialogFactory.BaseDialogBuilder tipDialogBuilder = new DialogFactory.TipDialogBuilder(this)
                .message("请前往“我的-布置作业”查看作业~")
                .message1TxtColorRes(R.color.color_dialog_message)
                .positiveButtonTxtColor(R.color.title_one)
                .positiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        tipDialogBuilder.build().create(true).show();
    }

    /**
     * Downloads mFileUrl as mFileName with a percent overlay. On success it hides the overlay and
     * opens the file; on error it hides the overlay and shows the error's message.
     */
    private void startDownload() {
        mLoadingView.setVisibility(View.VISIBLE);
        DownloadFileInstance.getInstance(this).downloadFile(this, mFileUrl, mFileName, new DownloadFileInstance.onDownloadFileListener() {
            @Override
            public void downloadSuccess(File file) {
                mLoadingView.setVisibility(View.GONE);
                oppenLoadWord(file.getPath());
            }

            @Override
            public void downloadError(DownloadFileInstance.ErrorEnum errorEnum) {
                mLoadingView.setVisibility(View.GONE);
                toast(errorEnum.getMsg());
            }

            @Override
            public void dowanloading(int percent) {
                mLoadingView.updateLoadingLecturePercent(percent);
            }
        });
    }

    @Override
    public void playVideo(String avid, String title) {
        if (TextUtils.isEmpty(avid)) {
            toast("视频参数错误");
            return;
        }

        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }

        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVideoDialogUtil = new VideoDialogUtil(TecentWebViewActivity.this, TecentWebViewActivity.this, avid, null, title);
                mVideoDialogUtil.show();
            }
        });
    }


    /**
     * Time of the last accepted file open, used to debounce oppenLoadWord.
     */
    private long mLastTime;

    /**
     * Opens the downloaded file at most once per second; a second call 400 ms after the first
     * returns without doing anything. Screens opened from a scan with a title use that title as
     * the display name. The activity closes 300 ms after the viewer is started.
     */
    private void oppenLoadWord(String path) {

        long time = System.currentTimeMillis();
        if (time - mLastTime < 1000) {
            return;
        }
        mLastTime = time;

        String fileName= mIsScan&&!TextUtils.isEmpty(mTitle)?mTitle:mFileName;
        FileSkipUtil.fileSKip(this,this,mFileName,path,fileName);

        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case UsesPermissionUtil.REQUEST_STORAGE:
                if (UsesPermissionUtil.hasPermissoonStorage()) {
                    oppenWord();
                } else {
                    toast("存储权限不可用");
                }

                break;
            default:

                break;
        }
    }

    /**
     * @param state 0:显示web   1：空数据内容    2：网络错误   3 页面不存在根据webview批定
     */
    private void setEmptyDefault(int state) {
        // Every state except 0 also hides the download overlay. State 0 only shows the WebView and
        // hides the panel.
        if (state != 0) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (state == 0) {
            mWebView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mWebView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_default_webview_error_image);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (state == 2) {
            mWebView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_default_webview_error_image);
            mTvEmpty.setText("网络问题，请检查一下网络设置~");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (state == 3) {
            mWebView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_default_webview_error_image);
            mTvEmpty.setText("抱歉，网页不见了，小旌即刻去找~");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
            mSuccessEnum=StatisticsRequest.SuccessEnum.error;
        }else if (state==5){
            mLoadingView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText("文件下载失败");
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mWebView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }


    /**
     * setFlags with FLAG_FULLSCREEN as the mask clears the flag when flag is 0 and sets it
     * otherwise.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 视频播放全屏
     **/
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().getDecorView();

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new ActionUrlActivity.FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        mWebView.setVisibility(View.GONE);
        customViewCallback = callback;

        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                // Sensor rotation is allowed only after a 500 ms delay.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }, 500);
    }

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Starts this activity with the title, URL and showTitle extras under the keys onCreate reads.
     * shouldOverrideUrlLoading uses it for every in-page link.
     */
    public static void skipToCurrent(Context context, String title, String url, boolean showTitle) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "url", "showTitle"}, new Serializable[]{title, url, showTitle}, TecentWebViewActivity.class);
    }

}
