/*
 * Hosts a single web page in a WebView built from intent extras and bridges that page to native
 * screens, file downloads, photo picking, fullscreen video and camera or microphone grants. Page
 * script calls the methods exposed under the name "Android"; HtmlToAndroid reads a JSON message
 * and either handles a known type itself or hands the whole message to BQSkipUtils. The field
 * mPageUrl is written on the main thread when a page starts and read by the bridge thread to
 * decide whether to answer at all. A download sets mFileName and mFileUrl first, and then
 * startDownload, the retry button and the permission callback all reuse those two fields. The
 * file-chooser callback waits in mUploadMessageAboveL until onActivityResult or clearUploadMessage
 * answers it exactly once.
 */
package com.zaldatra.wskj.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSON;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.commodity.activity.ApplyBookActivity;
import com.zaldatra.wskj.commodity.bean.TeacherListBean;
import com.zaldatra.wskj.commodity.request.TeacherServeRequest;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.function.barcodescan.picture.PictureShow;
import com.zaldatra.wskj.function.book_work.activity.WorkListActivity;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.function.book_work.util.CustomServiceUtil;
import com.zaldatra.wskj.function.bookscan.activity.BookScanActivity;
import com.zaldatra.wskj.function.bookscan.activity.BookScanCustomerActivity;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.function.homepage.util.HomepageConfig;
import com.zaldatra.wskj.function.just_vocabulary.util.WechatUtils;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.platform.activity.BooksExerciseListActivity;
import com.zaldatra.wskj.platform.request.AcountRequest;
import com.zaldatra.wskj.util.ChoosePictureUtil;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DownloadFileInstance;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProjectionUtils;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.ScanUtils;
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
import com.zaldatra.wskj.view.MenuWebview;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VENewsSkipBean;
import com.zaldatra.wskj.vocational_education.bean.VEYearTotalBean;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the BQSkipSelectListener passed to BQSkipUtils, which calls playVideo back on
 * this activity.
 */
public class EBookActivity extends BaseActivity implements BQSkipUtils.BQSkipSelectListener {

    /**
     * The empty-state group; setEmptyDefault fills these views and toggles them against the
     * WebView.
     */
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.rlContent)
    RelativeLayout mRLContent;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.rlWebview)
    RelativeLayout mRlWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.imgProjection)
    ImageView mImgProjection;
    @BindView(R.id.rlTitleContactRight)
    RelativeLayout mRLTitleContactRight;
    /**
     * Shown only when the KEY_BOTTOM_BTN extra is true; tapping it starts the login-gated
     * cooperation flow.
     */
    @BindView(R.id.tvBottomBtn)
    TextView mTvBottomBtn;

    /**
     * Created in code rather than inflated, added to mRlWebView in onCreate, and destroyed and set
     * to null in onDestroy.
     */
    private MenuWebview mWebView;
    private String mUrl;
    /**
     * Set in onCreate before the first load so the bridge already has a value before onPageStarted
     * runs.
     */
    private volatile String mPageUrl;//当前页面地址（主线程写，js 桥的线程读）
    private String mTitle;
    /**
     * When false, goBack finishes the activity even if the WebView still has history.
     */
    private boolean mCanBack = true;
    /**
     * Reset to true by onPageStarted and cleared by onReceivedError for any failing request,
     * including sub-resources. onReceivedTitle only applies a page title while it is true.
     */
    private boolean mLoadSuccess = true;//加载是不是失败的

    private BQArticleDetailBean.BQArticleShareBean mShareBean;
    /**
     * The projection button uses DLNA playback only when this value ends with ".mp4"; otherwise it
     * opens the generic projection screen.
     */
    private String mVideoUrl;
    /**
     * Filled by the download listener before storage permission is requested, so a later retry or
     * permission result downloads the same file again.
     */
    private String mFileName;
    private String mFileUrl;
    public static final String KEY_BOTTOM_BTN = "KEY_BOTTOM_BTN";

    /**
     * Read from the KEY_SCAN extra. It lets the first page title replace the header and makes
     * onDestroy report scan statistics.
     */
    private boolean mIsScan;//是否是扫码

    /**
     * Stays true until the first onReceivedTitle call, whatever that call decides.
     */
    private boolean mIsFirst = true;

    private VideoDialogUtil mVideoDialogUtil;

    /**
     * Request codes handled in onActivityResult: 2 re-runs the cooperation flow after login, 1
     * opens the question bank once logged in, and 101 closes this screen.
     */
    private static final int REQUEST_LOGIN_COOPERATION = 2;//学校合作
    private static final int REQUEST_CODE_LOGIN = 1;
    private static final int REQUEST_DOANLOAD_ACTIVITY = 101;
    private static final int REQUEST_CODE_CREATE_BOOK_WORK = 102;

    private CustomDialogUtil mCustomDialogUtil;


    /**
     * Starts as success and is switched to error only by setEmptyDefault(3). onDestroy reports it
     * with the scan value when mIsScan is set.
     */
    private StatisticsRequest.SuccessEnum mSuccessEnum = StatisticsRequest.SuccessEnum.success;
    private String mScanValue;
    private boolean mIsWK;

    /**
     * One shared match-parent parameter object, used both for the fullscreen holder inside the
     * decor view and for the video view inside the holder.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null exactly while page video is shown fullscreen; goBack checks it before anything
     * else.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Fixed at true, so onProgressChanged always drives the top progress bar.
     */
    private static final boolean mEnableProgressBar = true;//是否启用顶部的进度条
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before any @BindView field is touched
        // below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook);
        ButterKnife.bind(this);
        mRlTitle.setVisibility(View.GONE);
        // Clearing mIsChangeMenu before the view is attached configures the custom WebView's menu
        // behaviour for this screen.
        mWebView = new MenuWebview(this);
        mWebView.mIsChangeMenu = false;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mRlWebView.addView(mWebView);

        // WebChromeClient reports progress from 0 to 100, so the maximum is 100 and the bar hides
        // itself at that value.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);

        String url = getIntent().getStringExtra("url");
        mIsScan = getIntent().getBooleanExtra("KEY_SCAN", false);
        mScanValue = getIntent().getStringExtra("KEY_SCAN_VALUE");
        mUrl = url;
        // Settings, the script bridge and both clients are installed here, before loadUrl further
        // down, so they apply to the very first page.
        initWebView(url);

        boolean isBottomBtn = getIntent().getBooleanExtra(KEY_BOTTOM_BTN, false);
        if (isBottomBtn) {
            mTvBottomBtn.setVisibility(View.VISIBLE);
        }

        mShareBean = (BQArticleDetailBean.BQArticleShareBean) getIntent().getSerializableExtra("share");

        mTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        } else {
            mTvTitle.setText("");
        }

        // With no URL, the "no content" state appears unless the caller passed isEmpty true, in
        // which case the screen is left blank with the WebView visible.
        if (TextUtils.isEmpty(url)) {
            boolean isEmpty = getIntent().getBooleanExtra("isEmpty", false);
            if (!isEmpty) {
                setEmptyDefault(1);
            }
        } else {
            mPageUrl = url;
            mWebView.loadUrl(url);
        }
        // A share bean shows the share icon, which routes taps to the share helper, and records
        // its statistics_id as mSourseId.
        if (mShareBean != null) {
            mImgRight.setImageResource(R.mipmap.icon_bq_right_share);
            mImgRight.setVisibility(View.VISIBLE);
            mSourseId = mShareBean.statistics_id;
        }

        mVideoUrl = getIntent().getStringExtra("videoUrl");
        // Only URLs starting with one of two fixed prefixes set mIsWK and show the projection
        // button.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://top.learnplatform.example/index.php?type=1&url=http://www.edupress.example") || url.startsWith("http://top.learnplatform.example/index.php?type=1&url=http://www.edupress2.example"))) {
            mIsWK = true;
            setProjectionImg();
        }

        // When the service extra is true, a customer-service view pointing at service_url is added
        // to the root layout.
        boolean isCustomerService = getIntent().getBooleanExtra("service", false);
        String serviceUrl = getIntent().getStringExtra("service_url");
        if (isCustomerService) {
            RelativeLayout rlRoot = findViewById(R.id.activity_action_url);
            CustomServiceUtil.addServiceView(this, rlRoot, serviceUrl);
        }

        // The draggable button appears only when a book-scan value was passed; a tap opens
        // BookScanCustomerActivity with that same value.
        final String bookScanCustomer = getIntent().getStringExtra("KEY_BOOK_SCAN_QRCODE");
        if (!TextUtils.isEmpty(bookScanCustomer)) {
            DragView dragView = findViewById(R.id.dragView);
            dragView.setVisibility(View.VISIBLE);
            dragView.setOnClickCallback(new DragView.OnClickCallback() {
                @Override
                public void onClick(View v) {
                    BookScanCustomerActivity.skipToCurrent(EBookActivity.this, bookScanCustomer);
                }
            });
        }

        boolean isRight = getIntent().getBooleanExtra("right", false);
        if (isRight) {
            mRLTitleContactRight.setVisibility(View.VISIBLE);
        }

        // Long-pressing an image opens the picture viewer with the image address from getExtra.
        // Any other hit type returns false so the WebView keeps its own long-press handling.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                int type = hitTestResult.getType();
                if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                    && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return false;
                }
                String extra = hitTestResult.getExtra();
                PictureShow.pictureShow(EBookActivity.this, extra);
                return true;
            }
        });

        // The page id comes from the intent but is replaced when the URL matches one of two fixed
        // addresses.
        mPageIdEnum = (PageIdEnum) getIntent().getSerializableExtra("KEY_PAGE_ID_ENUM");
        if (!TextUtils.isEmpty(url)) {
            if ("https://m.learnplatform.example/tech".endsWith(url)) {
                mPageIdEnum = PageIdEnum.bussiness_service;
            } else if ("https://m.learnplatform.example/comp".equals(url)) {
                mPageIdEnum = PageIdEnum.bussiness_settlement;
            }
        }
        setGlobalLayoutChange();

    }

    /**
     * Lifts the content above the soft keyboard by setting the bottom margin of mRLContent. The
     * keyboard height is the root view height minus the bottom of the visible frame. For example,
     * with a height of 2000 and r.bottom of 1200 the gap is 800, which is more than 15% (300), so
     * the margin becomes 800. With r.bottom of 1900 the gap of 100 counts as hidden and the margin
     * returns to 0. The cast assumes the parent of mRLContent is a FrameLayout.
     */
    private void setGlobalLayoutChange(){

        final View rootView = getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout pass never equals it and always sets the margin.
            private int mPreviousKeyboardHeight = -1;
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int currentKeyboardHeight = screenHeight - r.bottom;
                // Repeated layout passes with an unchanged height return here, which avoids
                // re-setting layout params, since setting them triggers another layout.
                if(currentKeyboardHeight==mPreviousKeyboardHeight){
                    return;
                }
                boolean isVisible = currentKeyboardHeight > screenHeight * 0.15;

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mRLContent.getLayoutParams();
                if (isVisible) {
                    layoutParams.bottomMargin = currentKeyboardHeight;
                    mRLContent.setLayoutParams(layoutParams);
                } else {
                    layoutParams.bottomMargin = 0;
                    mRLContent.setLayoutParams(layoutParams);
                    // keyboard probably just became hidden
                }
                mPreviousKeyboardHeight = currentKeyboardHeight;
            }
        });


    }


    /**
     * Confirmation dialog; its positive button opens WorkListActivity with the given book and
     * homework ids.
     */
    private void workTipDialog(final String book_id, final String hw_id){
        DialogFactory.BaseDialogBuilder textDialog =
                new DialogFactory.TipDialogBuilder(this)
                        .message("请前往“我的-布置作业”查看作业~")
                        .message1TxtColorRes(R.color.color_dialog_message)
                        .positiveButtonTxtColor(R.color.title_one)
                        .positiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WorkListActivity.skipToCurent(EBookActivity.this, book_id,hw_id );
                            }
                        });
        textDialog.build().create(true).show();

    }

    private void setProjectionImg() {
        mImgProjection.setVisibility(View.VISIBLE);
        mImgProjection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title text in the header is passed along as the DLNA title.
                if (!TextUtils.isEmpty(mVideoUrl) && mVideoUrl.endsWith(".mp4")) {
                    ProjectionUtils.skipDLNAProject(EBookActivity.this, mTvTitle.getText().toString(), mVideoUrl);
                } else {
                    ProjectionUtils.skipToProjection(EBookActivity.this);
                }
            }
        });
    }

    /**
     * One handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.imgBack, R.id.imgRight, R.id.tvEmptyBtn, R.id.tvBottomBtn, R.id.tvNewService, R.id.tvNewPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNewService:
                HomepageConfig.onlineService(this);
                break;
            case R.id.tvNewPhone:
                HomepageConfig.callService(this);
                break;
            case R.id.imgBack:
                goBack();
                break;
            case R.id.imgRight:
                UmengShareUtils.shareCustomize(this, mShareBean);
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button has three meanings, told apart by its current text as set
                // by setEmptyDefault. The no-data text finishes the screen, the retry text from
                // state 5 downloads mFileUrl again, and any other text reloads the page.
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else if("点击重试".equals(mTvEmptyBtn.getText().toString())) {
                    oppenWord();
                }else{
                    mWebView.reload();
                }
                break;
            case R.id.tvBottomBtn:
                // The same request code comes back through onActivityResult, which calls
                // skipToSchoolCooperation again after a login screen.
                if (HomeLoginUtils.isLogin(this, REQUEST_LOGIN_COOPERATION)) {
                    skipToSchoolCooperation();
                }
                break;
        }
    }

    private void skipToSchoolCooperation(){
        // Checks login again without redirecting, because this is also reached from
        // onActivityResult after a login attempt that may have been cancelled.
        if (HomeLoginUtils.isLoginNoSkip()) {
            int id = 386;
            getOnlinePlatformInfo(id);
        }
    }


    /**
     * Shows the blocking dialog, fetches teacher-service data for typeId and opens
     * ApplyBookActivity with typeId and data.class1. Every callback dismisses the dialog, and the
     * error paths also toast their message through dismissLoading.
     */
    private void getOnlinePlatformInfo(final int typeId) {
        showLoading();
        TeacherServeRequest.getTeacherServe(typeId, new OnHttpServiceListener<TeacherListBean>() {
            @Override
            public void result(TeacherListBean data) {
                dismissLoading(null);
                skip(new String[]{"typeId", "class1"}, new Serializable[]{typeId, data.class1}, ApplyBookActivity.class, false);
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

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String url) {
        WebSettings settings = mWebView.getSettings();
        // Appends a marker to the default user agent so served pages can tell they run inside this
        // app.
        settings.setUserAgentString(settings.getUserAgentString() + " learn platform platform_Android");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Overview mode together with a wide viewport makes pages fit the screen width, and zoom
        // lets the user scale them.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);//可以调整大小

        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        //解决视频播放问题
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Script is needed for the bridge below. Registering this activity as "Android" exposes
        // its @JavascriptInterface methods, ebookHtmlToAndroid and HtmlToAndroid, to page script.
        settings.setJavaScriptEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.addJavascriptInterface(this, "Android");
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        // Above API 21 mixed http and https content loads in compatibility mode; on older versions
        // images are only unblocked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            mWebView.getSettings().setBlockNetworkImage(false);
        }
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(url) || !url.contains("/")) {
                    return;
                }
                if (!RegularUtil.isHttp(url)) {
                    toast("文件链接错误");
                    return;
                }
                if (url.endsWith("?platform=app&is_app=1")) {
                    url = url.substring(0, url.length() - 22);
                }
                int length = url.length();
                mFileName = url.substring(url.lastIndexOf("/") + 1, length);
                mFileUrl = url;
                // A granted result downloads straight away. Results that go through the system
                // dialog arrive in onRequestPermissionsResult, which also calls oppenWord.
                UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void permissionSuccess() {
                        oppenWord();
                    }
                });
            }
        });

        if (!TextUtils.isEmpty(url) && url.startsWith("file://")) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Method m = mWebView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
                    if (m != null) {
                        m.invoke(mWebView.getSettings(), new Object[]{Boolean.valueOf(true)});
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);
        }

    }

    /**
     * Shared entry point for the listener, the retry button and the permission result; it
     * downloads mFileUrl as mFileName.
     */
    private void oppenWord() {
        startDownload();
    }

    /**
     * 下载文件
     */
    private void startDownload() {
        // The loading view shows percentage progress while downloading. Success opens the file,
        // and failure hides the view, toasts the message and shows the empty state for the error's
        // type (type 5 gives the retry button).
        mLoadingView.setVisibility(View.VISIBLE);
        DownloadFileInstance.getInstance(this).downloadFile(this, mFileUrl, mFileName, new DownloadFileInstance.onDownloadFileListener() {
            @Override
            public void downloadSuccess(File file) {
                mLoadingView.setVisibility(View.GONE);
                oppenLoadWord(file.getPath());
            }

            @Override
            public void downloadError(DownloadFileInstance.ErrorEnum ee) {
                mLoadingView.setVisibility(View.GONE);
                toast(ee.getMsg());
                setEmptyDefault(ee.getType());
            }

            @Override
            public void dowanloading(int num) {
                mLoadingView.updateLoadingLecturePercent(num);
            }
        });
    }

    protected void onLeftBackward() {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the platform's default back handling never runs
        // for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves fullscreen video first, then steps back through WebView history if allowed, and only
     * then closes the activity.
     */
    private void goBack() {
        if (customView != null) {
            hideCustomView();
        } else if (mCanBack) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onLeftBackward();
            }
        } else {
            onLeftBackward();
        }

    }

    /**
     * 是否可以返回
     */
    public boolean isCanBack() {
        return mCanBack;
    }

    /**
     * 设置是否可以返回 默认可以返回
     */
    public void setCanBack(boolean canBack) {
        mCanBack = canBack;
    }

    @JavascriptInterface
    public void ebookHtmlToAndroid(String data) {
        Log.e("-------", "-----------转过来的数据:" + data);
        runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }


    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView abort any load with a certificate error instead of
            // showing it.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only a failing main-frame response replaces the page with state 3 and marks the
            // statistics result as error; failing sub-resources are ignored here.
            if (request.isForMainFrame()) {
                int code = errorResponse.getStatusCode();
                WebViewErrorUtils.judgeUrlError(null, code);
                setEmptyDefault(3);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation the page starts opens a new ActionUrlActivity with that URL.
            // Returning true keeps this WebView on its current page, and state 0 makes sure the
            // page is visible again.
            setEmptyDefault(0);
            skip("url", url, ActionUrlActivity.class, false);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mLoadSuccess = false;
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updated here so the bridge judges messages by the page that is loading now.
            mPageUrl = url;
            mLoadSuccess = true;
        }
    };

    WebChromeClient mWebChromeClient = new WebChromeClient() {
        private View xprogressvideo;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(!mEnableProgressBar){
                return;
            }
            if(newProgress == 100){
                mProgressBar.setVisibility(View.GONE);
            }else{
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is kept until onActivityResult gets the picker result. Returning true
            // means this activity must answer it, with a Uri or with null.
            mUploadMessageAboveL = filePathCallback;
            ChoosePictureUtil.choosePicture(EBookActivity.this, 1);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces the header only when it is non-empty, the load has not
            // failed and no title was passed in. A specific system-error title is shown as a
            // friendlier notice instead.
            if (!TextUtils.isEmpty(title) && mLoadSuccess) {
                if (TextUtils.isEmpty(mTitle) && (TextUtils.isEmpty(mTitle) || (mIsScan && mIsFirst))) {
                    if ("系统发生错误".equals(title)) {
                        mTvTitle.setText("温馨提示");
                    } else {
                        mTvTitle.setText(title);
                    }
                }
            }
            mIsFirst = false;

            WebViewErrorUtils.judgeUrlError(title, 0);
            // Each title also triggers a network check, and when offline the page is swapped for
            // the network-error state.
            if (!NetWorkStatusUtil.isNetworkAvailable(EBookActivity.this)) {
                setEmptyDefault(2);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view,callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        // An empty full-size frame is shown while video loads, in place of the WebView's default
        // loading view.
        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(EBookActivity.this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Converts the page's capture resources into Android permissions position by position
            // and passes other resources through unchanged. For example, audio plus video capture
            // becomes RECORD_AUDIO plus CAMERA.
            String[] resources = request.getResources();
            String[] permissions = new String[resources.length];
            for (int i = 0; i < resources.length; i++) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resources[i])) {
                    permissions[i] = Manifest.permission.RECORD_AUDIO;
                } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resources[i])) {
                    permissions[i] = Manifest.permission.CAMERA;
                } else {
                    permissions[i] = resources[i];
                }
            }

            PermissionX.init(EBookActivity.this)
                    .permissions(permissions)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            // Only the granted permissions are mapped back to WebView resources
                            // and granted. If only CAMERA was granted, the page gets video capture
                            // alone. A null or empty list grants an empty array.
                            String[] grantedResources = new String[grantedList == null? 0: grantedList.size()];
                            for (int i = 0; i < grantedResources.length; i++) {
                                if (Manifest.permission.RECORD_AUDIO.equals(grantedList.get(i))) {
                                    grantedResources[i] = PermissionRequest.RESOURCE_AUDIO_CAPTURE;
                                } else if (Manifest.permission.CAMERA.equals(grantedList.get(i))) {
                                    grantedResources[i] = PermissionRequest.RESOURCE_VIDEO_CAPTURE;
                                } else {
                                    grantedResources[i] = grantedList.get(i);
                                }
                            }
                            request.grant(grantedResources);
                        }
                    });



        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            // Login is judged by the stored IS_LOGIN flag rather than the result code, so a back
            // press from the login screen does nothing here.
            boolean isLogin = SPUtil.getShareBooleanData("IS_LOGIN");
            if (isLogin) {
                skipQuestionBank();
            }
        } else if (requestCode == REQUEST_LOGIN_COOPERATION) {
            skipToSchoolCooperation();
        } else if (requestCode == REQUEST_DOANLOAD_ACTIVITY) {
            finish();
        } else if (requestCode == ChoosePictureUtil.RC_CHOOSE_PHOTO) {
            // Each failing step in this chain (bad result, no selection, empty path, missing file)
            // ends in clearUploadMessage, so the page's pending chooser request always gets an
            // answer.
            if (resultCode == RESULT_OK && data != null) {
                List<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    String path = selectedPhotos.get(0);
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists() && file.isFile()) {
                            Uri uri = Uri.fromFile(file);
                            // From API 21 the chooser expects a Uri array. The older path hands
                            // over a single Uri through the untyped callback field.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (mUploadMessageAboveL != null && uri != null) {
                                    mUploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                                    mUploadMessageAboveL = null;
                                } else {
                                    clearUploadMessage();
                                }
                            } else {
                                if (mUploadMessageAboveL != null && uri != null) {
                                    mUploadMessageAboveL.onReceiveValue(uri);
                                    mUploadMessageAboveL = null;
                                } else {
                                    clearUploadMessage();
                                }
                            }
                        } else {
                            clearUploadMessage();
                        }
                    } else {
                        clearUploadMessage();
                    }
                } else {
                    clearUploadMessage();
                }
            } else {
                clearUploadMessage();
            }

        }

    }

    /**
     * Answers the pending chooser with null, meaning nothing was picked, and drops it so it cannot
     * be answered twice.
     */
    public void clearUploadMessage() {
        if (mUploadMessageAboveL != null) {
            mUploadMessageAboveL.onReceiveValue(null);
            mUploadMessageAboveL = null;
        }
    }

    /**
     * Declared without a type argument so that both the Uri[] and the single-Uri paths can deliver
     * through it.
     */
    private ValueCallback mUploadMessageAboveL;

    /**
     * Switches between the page and the empty-state panel. 0 shows the page, 1 is no content, 2 is
     * a network problem, 3 is a missing page and also marks statistics as error, 5 is a failed
     * download with a retry label, and any other value is a generic error with a try-again label.
     * Every non-zero state hides the download loading view.
     */
    private void setEmptyDefault(int state) {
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
            mSuccessEnum = StatisticsRequest.SuccessEnum.error;
        }else if(state == 5){
            // Unlike the other error states, this one leaves the WebView's visibility as it is.
            mLoadingView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText("文件下载失败");
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }  else {
            mWebView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The video dialog gets the lifecycle only while it is showing; onStop forwards in the
        // same way.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed before the upload and scan statistics run, and set to null so later code sees
        // that it is gone.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        uploadRecord(true);
        if (mIsScan) {
            StatisticsUtils.addScanCode(0, mSuccessEnum, mScanValue);
        }
    }

    //显示弹框
    private void showLoading() {
        // Created on first use and reused afterwards; dismissLoading relies on this having run
        // first, because the field is null until then.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        // A null or empty message just closes the dialog; anything else is also shown as a toast.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }


    @JavascriptInterface
    public void HtmlToAndroid(String message) {
        Log.e("-------", "----跳转----" + message);
        // Messages are dropped unless the current page address passes the app-page check.
        if (!HttpServiceUtil.isAppPage(mPageUrl)) {//只响应应用自己的网页
            return;
        }
        boolean isSkip = false;
        if (!TextUtils.isEmpty(message)) {
            try {
                // Declared final so the posted runnables can read fields from it after this method
                // has returned.
                final JSONObject object = new JSONObject(message);
                if (object.optInt("type") == 410) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isLogin = HomeLoginUtils.isLogin(EBookActivity.this);
                            if (!isLogin) {
                                return;
                            }
                            // Copies the page's ids into an advert bean, with paper_id going into
                            // params, and routes it through the shared skip logic; nothing happens
                            // unless the user is logged in.
                            BQHomeTotalBean.BQHomeAdvBean bean = new BQHomeTotalBean.BQHomeAdvBean();
                            bean.type = object.optInt("type");
                            bean.appset_id = object.optString("appset_id");
                            bean.params = object.optString("paper_id");
                            bean.class_id = object.optString("class_id");
                            bean.kind_id = object.optString("kind_id");
                            bean.course_id = object.optString("course_id");
                            bean.pagetag_id = object.optInt("pagetag_id");
                            BQSkipUtils.typeSkipNew(EBookActivity.this, EBookActivity.this, bean, null, null, -1);
                        }
                    });

                    isSkip = true;
                } else if (object.optInt("type") == 212) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isLogin = HomeLoginUtils.isLogin(EBookActivity.this);
                            if (!isLogin) {
                                return;
                            }
                            BQHomeTotalBean.BQHomeAdvBean bean = new BQHomeTotalBean.BQHomeAdvBean();
                            bean.type = object.optInt("type");
                            // Here params carries vsuit_id and video_id is copied separately
                            // before the same routing.
                            bean.params = object.optString("vsuit_id");
                            bean.video_id = object.optString("video_id");
                            BQSkipUtils.typeSkipNew(EBookActivity.this, EBookActivity.this, bean, null, null, -1);
                        }
                    });
                    isSkip = true;
                } else if (object.optInt("type") == -15) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goBack();
                        }
                    });
                    isSkip = true;
                } else if (object.optInt("type") == -13) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String qrurl = object.optString("qrurl");
                            if (!TextUtils.isEmpty(qrurl)) {
                                ScanUtils.qrcodeSkip(EBookActivity.this, qrurl, false, true);
                            }
                        }
                    });

                } else if (object.optInt("type") == -11) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String img = object.optString("img");
                            if (!TextUtils.isEmpty(img)) {
                                WechatUtils.skipToWetchatMini(EBookActivity.this, "pages/answerCode/answerCode?pic=" + img);
                            }
                        }
                    });

                } else if (object.optInt("type") == -8) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String group_id = object.optString("group_id");
                            ScanUtils.checkKindWords(EBookActivity.this, group_id, null);
                        }
                    });
                } else if (object.optInt("type") == -6) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            deleteAccount(object);
                        }
                    });
                    isSkip = true;
                } else if (object.optInt("type") == -2) {
                    // is_teacher 1 creates book homework and 2 opens the book's exercise list as a
                    // scan view. Any other value does nothing, but the message still counts as
                    // handled.
                    String book_id = object.optString("book_id");
                    int is_teacher = object.optInt("is_teacher");
                    if (is_teacher == 1) {
                        createBookWork(book_id);
                    } else if (is_teacher == 2) {
                        String[] keys = new String[]{"BOOK_ID", "KEY_VIEW_TYPE"};
                        Serializable[] values = new Serializable[]{book_id, StatisticsRequest.ViewTypeEnum.scan};
                        BQActivitySkipUtil.skip(this, keys, values, BooksExerciseListActivity.class);
                    }
                    isSkip = true;
                } else if (object.optInt("type") == -3) {
                    // Opens the book-scan screen for the given book_id.
                    String book_id = object.optString("book_id");
                    BookScanActivity.skipToCurrent(this, book_id, null);
                    isSkip = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Messages that were not handled above are mapped onto the advert bean; parse or routing
        // failures end in a data-error toast. An empty message gets a configuration-error toast
        // instead.
        if (!TextUtils.isEmpty(message) && !isSkip) {
            try {
                BQHomeTotalBean.BQHomeAdvBean bean = JSON.parseObject(message, BQHomeTotalBean.BQHomeAdvBean.class);
                BQSkipUtils.typeSkipNew(this, bean, this);
            } catch (Exception e) {
                Log.e("--------", "-----异常----" + e.getMessage());
                toast("数据异常");
            }
        } else if (!isSkip) {
            toast("配置数据错误");
        }
    }

    /**
     * Hands book-work creation to BookWorkSkipUtil with this activity's request code, and routes
     * its loading callbacks to this activity's dialog.
     */
    private void createBookWork(String book_id) {
        BookWorkSkipUtil.createBookWork(this, this, REQUEST_CODE_CREATE_BOOK_WORK, book_id, new VELoadListener() {
            @Override
            public void showLoading() {
                EBookActivity.this.showLoading();
            }

            @Override
            public void dismissLoading(String message) {
                EBookActivity.this.dismissLoading(message);
            }
        });
    }

    /**
     * Sends the page's JSON to the cancellation request. On success it toasts, then after 1000 ms
     * logs the user out, returns to the main screen and runs the login check.
     */
    private void deleteAccount(final JSONObject object) {
        showLoading();
        AcountRequest.submitCancellation(object, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("账号注销成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        UserBean.logout();
                        ConfigUtil.backMainActivity();
                        HomeLoginUtils.isLogin(EBookActivity.this);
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

    /**
     * With a kind set, stores the class, kind and course choices, clears the selected year and
     * fetches the years for the kind before navigating. Without a kind it navigates at once. In
     * both cases type 1 opens the shop with para2id and any other type opens the
     * vocational-education screen.
     */
    private void skipToVEHome(VENewsSkipBean bean) {
        if (!TextUtils.isEmpty(bean.kind)) {//不为空
            VocationalEducationConfig.setShopClassIdName(bean.class_id, bean.class_name);
            VocationalEducationConfig.setShopKindIdName(bean.kind_id, bean.kind);

            VocationalEducationConfig.setClassIDName(bean.class_id, bean.class_name);
            VocationalEducationConfig.setKindIDName(bean.kind_id, bean.kind);
            VocationalEducationConfig.setCourseIDName(bean.course_id, bean.class_name);
            VocationalEducationConfig.setSelectYear("");
            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("kind_id", bean.kind_id);
            HttpServiceUtil.getDataReturnObject(map, "https://app.learnplatform.example", "/getKindSyears", VEYearTotalBean.class, new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading(null);
                    VEYearTotalBean bean1 = (VEYearTotalBean) data;
                    // No years stores an empty year. Otherwise the current year is kept if it is
                    // in the list, and the first listed year is used if it is not. Since the year
                    // was cleared just before the request, the first year is normally chosen.
                    if (bean1 == null || bean1.syears == null || bean1.syears.size() < 1) {
                        VocationalEducationConfig.setSelectYear("");
                    } else {
                        String currentYear = VocationalEducationConfig.getSelectYear();
                        boolean isSelect = false;
                        if (!TextUtils.isEmpty(currentYear)) {
                            for (QuestionBankBean.YearBean bean : bean1.syears) {
                                if (currentYear.equals(bean.syear)) {
                                    isSelect = true;
                                    break;
                                }
                            }
                        }

                        if (!isSelect) {
                            VocationalEducationConfig.setSelectYear(bean1.syears.get(0).syear);
                        }
                    }

                    // The loop variable named bean only shadows the parameter inside the loop, so
                    // this bean is the VENewsSkipBean passed in.
                    if (bean.type == 1) {
                        BQSkipUtils.skipToShop(EBookActivity.this, bean.para2id + "");
                    } else {
                        BQSkipUtils.skipVocationalEducation(EBookActivity.this);

                    }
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

        } else {
            if (bean.type == 1) {
                BQSkipUtils.skipToShop(this, bean.para2id + "");
            } else {
                BQSkipUtils.skipVocationalEducation(this);

            }
        }
    }

    private void skipQuestionBank() {
        skip(QuestionBankActivity.class, false);
    }


    @Override
    public void playVideo(final String avid, final String title) {
        if (TextUtils.isEmpty(avid)) {
            toast("视频参数错误");
            return;
        }
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(EBookActivity.this, "网络连接失败，请检查网络");
            return;
        }
        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVideoDialogUtil = new VideoDialogUtil(EBookActivity.this, EBookActivity.this, avid, null, title);
                mVideoDialogUtil.show();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    private long mLastTime;
    /**
     * Opens a downloaded file. Calls less than 1000 ms apart are ignored; for example, calls at
     * 5000 and 5600 ms open only once.
     */
    private void oppenLoadWord(String path){
        long currentTime = System.currentTimeMillis();
        if(currentTime-mLastTime<1000){
            return;
        }
        mLastTime = currentTime;
        // A scan with a passed title uses that title; everything else uses the file name.
        String title = mIsScan && !TextUtils.isEmpty(mTitle)?mTitle:mFileName;
        FileSkipUtil.fileSKip(this,this, mFileName,path,title);
        // The screen closes 300 ms after the file viewer is launched.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },300);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A storage request answered through the system dialog is checked again here; if storage
        // is granted the download starts, otherwise a toast says storage is unavailable.
        if (requestCode == UsesPermissionUtil.REQUEST_STORAGE) {
            boolean hasPermissoonStorage = UsesPermissionUtil.hasPermissoonStorage();
            if (hasPermissoonStorage) {
                oppenWord();
            } else {
                toast("存储权限不可用");
            }
        }
    }




    private void setStatusBarVisibility(boolean visible) {
        // setFlags uses FLAG_FULLSCREEN as the mask, so it adds fullscreen when hiding the status
        // bar and clears it when showing it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop for fullscreen video. Reporting every touch as handled stops touches the
     * video does not use from reaching the views behind it in the decor.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }


    /**
     * Places the page's video view in a holder over the whole decor view, hides the status bar and
     * the WebView, keeps the callback for hideCustomView, and frees rotation 500 ms later. A
     * second request while one is showing is ended immediately through its own callback.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(EBookActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        mWebView.setVisibility(View.GONE);
        customViewCallback = callback;
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        },500);

    }




    /**
     * Undoes showCustomView in reverse: status bar, holder, state fields, then notifies the
     * WebView through the stored callback and locks the screen back to portrait. It does nothing
     * when no video is fullscreen.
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
     * Simplest launcher; it passes only the title and URL extras.
     */
    public static void skipToCurrent(Context context,String title,String url){
        BQActivitySkipUtil.skip(context, new String[]{"title", "url"},
                new Serializable[]{title, url},
                EBookActivity.class);
    }

    public static void skipToCurrent(Context context, String id, String url, BQArticleDetailBean.BQArticleShareBean shareBean,PageIdEnum pageIdEnum){
        skipToCurrent(context,id,url,shareBean,pageIdEnum,false);
    }

    /**
     * Launches with URL, share bean, id, page id and the isEmpty flag. isEmpty true stops onCreate
     * from showing the no-content state when the URL is empty.
     */
    public static void skipToCurrent(Context context, String id, String url, BQArticleDetailBean.BQArticleShareBean shareBean,PageIdEnum pageIdEnum,boolean isEmpty){
        BQActivitySkipUtil.skip(context, new String[]{"url", "share", "id", "KEY_PRE_PAGE_ID_ENUM", "isEmpty"},
                new Serializable[]{url, shareBean, id,pageIdEnum, isEmpty},
                EBookActivity.class);
    }
}
