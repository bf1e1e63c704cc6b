/*
 * Shows a web page chosen by launch extras inside a WebView and bridges that page to native
 * screens, downloads, pickers and permissions. onCreate reads the extras and sends direct file
 * links straight to a download. Otherwise it rewrites the URL with EBookConfig.dealWithEbookUrl,
 * configures the WebView in initWebView and loads it. The WebViewClient decides whether a clicked
 * link stays in this WebView, goes to the system, starts a download or opens another
 * ActionUrlActivity. The WebChromeClient handles progress, titles, file choosing, fullscreen video
 * and capture permissions, while HtmlToAndroid turns JSON messages from the page into native
 * actions by their "type". A pending file-chooser callback is held in mUploadMessageAboveL until
 * onActivityResult delivers a file or clears it, and the static skipToCurrent methods build the
 * extras that onCreate reads.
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
import android.webkit.JavascriptInterface;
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
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.cloud_school.util.CSFileChooseUtil;
import com.zaldatra.wskj.commodity.activity.ApplyBookActivity;
import com.zaldatra.wskj.commodity.bean.TeacherListBean;
import com.zaldatra.wskj.commodity.request.TeacherServeRequest;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.barcodescan.picture.PictureShow;
import com.zaldatra.wskj.function.book_work.activity.WorkListActivity;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.function.book_work.util.CustomServiceUtil;
import com.zaldatra.wskj.function.bookscan.activity.BookScanActivity;
import com.zaldatra.wskj.function.bookscan.activity.BookScanCustomerActivity;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.function.ebook.EBookConfig;
import com.zaldatra.wskj.function.ebook.enums.EbookReadEnum;
import com.zaldatra.wskj.function.homepage.util.HomepageConfig;
import com.zaldatra.wskj.function.just_vocabulary.util.WechatUtils;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.enums.StudyConditionEnum;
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
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VENewsSkipBean;
import com.zaldatra.wskj.vocational_education.bean.VEYearTotalBean;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转链接
 */
public class ActionUrlActivity extends BaseActivity implements BQSkipUtils.BQSkipSelectListener {
    /**
     * Only gates the numeric progress update in onProgressChanged; the bar is shown and hidden
     * whatever this value is.
     */
    private static final boolean mEnableProgressBar = true;
    /**
     * Shared by showCustomView for both the fullscreen holder added to the decor view and the
     * video view placed inside it, so both fill the screen.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * These views are filled in by ButterKnife.bind in onCreate, which runs after setContentView;
     * none of them may be touched before that call.
     */
    @BindView(R.id.activity_action_url)
    RelativeLayout mRLContent;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlWebView)
    RelativeLayout mRlWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.tvBottomBtn)
    TextView mTvBottomBtn;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.imgProjection)
    ImageView mImgProjection;
    @BindView(R.id.rlTitleContactRight)
    RelativeLayout mRLTitleContactRight;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    /**
     * Read by goBack: when false, back finishes the activity even if the WebView still has
     * history. Changed only through setCanBack.
     */
    private boolean mCanBack = true; // 是否可以返回
    private boolean mLoadSuccess = true; // 是否加载成功

    /**
     * Time in milliseconds of the last accepted call to oppenLoadWord, used for its one-second
     * repeat guard.
     */
    private long mLastTime; // 上一次打开文件的时间

    /**
     * Set by startDownloadUrlFile from the text after the last "/" of the link, then reused by
     * startDownload and by the retry button.
     */
    private String mFileName; // 文件名称
    /**
     * The resolved download link; kept so the "点击重试" button can restart the same download through
     * oppenWord.
     */
    private String mFileUrl; // 文件链接
    /**
     * Created in code rather than in the layout, and set to null in onDestroy after it is
     * destroyed.
     */
    private WebView mWebView;

    /**
     * Created lazily by showLoading; dismissLoading uses it directly, so it expects showLoading to
     * have run first.
     */
    private CustomDialogUtil mCustomDialogUtil; // 加载框

    /**
     * Besides the title bar, this flag switches modes: when false, links open in a new activity,
     * the system file picker is used, the user token is pushed to the page and long-press copying
     * is blocked.
     */
    private boolean mShowTitle = true; // 显示头部

    private boolean mIsFirst = true; // 是否是首次加载H5

    /**
     * Reported with the scan statistics in onDestroy; setEmptyDefault(3) is the one place that
     * switches it to error.
     */
    private StatisticsRequest.SuccessEnum mSuccessEnum = StatisticsRequest.SuccessEnum.success;

    /**
     * Passed to HomeLoginUtils.isLogin by the bottom button; the matching branch in
     * onActivityResult calls skipToSchoolCooperation again.
     */
    private static final int REQUEST_LOGIN_COOPERATION = 2;//选择学校请求码

    private String mTitle;

    /**
     * Set from the "KEY_SCAN" extra; onDestroy reports scan statistics only when it is true, and
     * oppenLoadWord uses it to pick the file title.
     */
    private boolean mIsScan = false; //是否是scan进入

    private String mScanValue; //scan的值

    /**
     * When present, the right-hand icon becomes a share button and its statistics_id is copied
     * into mSourseId.
     */
    private BQArticleDetailBean.BQArticleShareBean mShareBean; //分享实体

    /**
     * Created by playVideo; onResume and onStop forward to it only while its dialog is showing.
     */
    private VideoDialogUtil mVideoDialogUtil; //播放工具类

    /**
     * Read by the projection button, which uses the DLNA path only when this link ends with
     * ".mp4".
     */
    private String mVideoUrl;//url链接
    /**
     * A result with this request code closes this activity in onActivityResult.
     */
    private static final int REQUEST_DOANLOAD_ACTIVITY = 101;//阅读器请求码

    /**
     * This field, mEbookReadEnum and mSchoolMergerJson come from the extras, shape the loaded URL
     * and are passed on to every child ActionUrlActivity opened from a link.
     */
    private FunctionTypeEnum mFunctionTypeEnum; // 功能模块类型

    private EbookReadEnum mEbookReadEnum; // 模式

    private String mSchoolMergerJson;

    private static final int REQUEST_CODE_LOGIN = 1; //登录请求码

    private static final int REQUEST_CODE_CREATE_BOOK_WORK = 102; //创建作业

    private static final int REQUEST_CODE_EBOOK_LOGIN = 103; //电子书登录

    /**
     * When true, every http link the page navigates to opens in a new ActionUrlActivity instead of
     * loading in place.
     */
    public static final String KEY_SKIP_OUTSIDE = "KEY_SKIP_OUTSIDE";//不及进行特殊处理的url

    private boolean mSkipToOutside;


    /**
     * When this extra is true the bottom button is shown; it leads to the school cooperation
     * screen after a login check.
     */
    public static final String KEY_BOTTOM_BTN = "KEY_BOTTOM_BTN"; //底部按钮学校合作请求吗


    /**
     * Read in onCreate with a default of true; a URL containing "isWjEbook=1" turns the title bar
     * off regardless.
     */
    public static final String KEY_TITLE_SHOW = "KEY_TITLE_SHOW"; //是否显示头部

    /**
     * Set only when the URL starts with one of the two publisher prefixes checked in onCreate,
     * together with showing the projection button.
     */
    private boolean mIsWK;

    /**
     * The URL after dealWithEbookUrl; this is what is loaded and compared for the statistics page
     * id.
     */
    private String mUrl;

    /**
     * Seeded with mUrl just before the first load so HtmlToAndroid has a value to check before
     * onPageStarted runs.
     */
    private volatile String mPageUrl; // 当前页面地址（主线程写，js 桥的线程读）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_url);
        ButterKnife.bind(this);
        // The WebView is built here and given match-parent layout params before it is added to the
        // rlWebView container.
        mWebView = new WebView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        mRlWebView.addView(mWebView);
        // WebChromeClient reports progress from 0 to 100, so the bar's maximum is set to match.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        mSkipToOutside = getIntent().getBooleanExtra(KEY_SKIP_OUTSIDE, false);
        mTitle = getIntent().getStringExtra("title");
        // With no title extra the header stays blank until onReceivedTitle supplies the page
        // title.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        } else {
            mTvTitle.setText("");
        }
        //跑马灯
        mTvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE); //跑马灯效果
        mTvTitle.setMarqueeRepeatLimit(-1);  //设置重复次数  -1无限循环
        mTvTitle.setHorizontallyScrolling(true);
        // A marquee TextView only scrolls while it is selected, so this call starts the endless
        // scrolling set up above.
        mTvTitle.setSelected(true);

        String url = getIntent().getStringExtra("url");

        // For a file link the download starts and onCreate returns at once, skipping WebView setup
        // and the title-bar choice; mShowTitle keeps its default true, so oppenLoadWord will close
        // this activity 300 ms after opening the file.
        if (handleUrlFile(url)) {
            //特殊处理url跳转文件操作
            return;
        }
        // The extra defaults to true; a URL carrying "isWjEbook=1" still hides the header because
        // it is treated as an e-book opened from a page.
        mShowTitle = getIntent().getBooleanExtra(KEY_TITLE_SHOW, true);
        if (mShowTitle && !TextUtils.isEmpty(url) && url.contains("isWjEbook=1")) {
            mShowTitle = false; //H5跳转的电子书
        }
        mRlTitle.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
        mIsScan = getIntent().getBooleanExtra("KEY_SCAN", false);
        mScanValue = getIntent().getStringExtra("KEY_SCAN_VALUE");
        // These extras are all optional and may be null; the share bean and the enums are checked
        // or passed on without being required.
        mShareBean = (BQArticleDetailBean.BQArticleShareBean) getIntent().getSerializableExtra("share");
        mFunctionTypeEnum = (FunctionTypeEnum) getIntent().getSerializableExtra("function_type_enum");
        mEbookReadEnum = (EbookReadEnum) getIntent().getSerializableExtra("ebook_read_enum");
        mSchoolMergerJson = getIntent().getStringExtra("ebook_school_merger_json");
        // The raw URL is combined with the school-merger JSON and both enums; the result is
        // checked for emptiness before it is loaded.
        mUrl = EBookConfig.dealWithEbookUrl(url, mSchoolMergerJson, mFunctionTypeEnum, mEbookReadEnum);
        // The clients and the "Android" interface have to be in place before loadUrl, or the first
        // page would load without them.
        initWebView(mUrl);
        if (getIntent().getBooleanExtra(KEY_BOTTOM_BTN, false)) {
            mTvBottomBtn.setVisibility(View.VISIBLE);
        }
        Log.e("----------", "--------链接----" + mUrl);
        // An empty URL shows the "暂无内容" page, unless the caller passed isEmpty=true, in which case
        // the screen is left as it is.
        if (TextUtils.isEmpty(mUrl)) {
            if (!getIntent().getBooleanExtra("isEmpty", false)) {
                setEmptyDefault(1);
            }
        } else {
            mPageUrl = mUrl;
            mWebView.loadUrl(mUrl);
        }
        if (mShareBean != null) {
            mImgRight.setImageResource(R.mipmap.icon_bq_right_share);
            mImgRight.setVisibility(View.VISIBLE);
            mSourseId = mShareBean.statistics_id;
        }
        mVideoUrl = getIntent().getStringExtra("videoUrl");
        // Only URLs starting with either of the two fixed publisher prefixes get the projection
        // (screen-casting) button.
        if (!TextUtils.isEmpty(mUrl) && (mUrl.startsWith("http://top.school-app.example/index.php?type=1&url=http://www.publisher-a.example")
                || mUrl.startsWith("http://top.school-app.example/index.php?type=1&url=http://www.publisher-b.example"))) {
            mIsWK = true;
            setProjectionImg();
        }
        // When "service" is true, a customer-service view pointing at "service_url" is added to
        // the root layout.
        boolean isService = getIntent().getBooleanExtra("service", false);
        String serviceUrl = getIntent().getStringExtra("service_url");
        if (isService) {//添加客服按钮
            CustomServiceUtil.addServiceView(this, (RelativeLayout) findViewById(R.id.activity_action_url), serviceUrl);
        }
        String bookScanCustomer = getIntent().getStringExtra("KEY_BOOK_SCAN_QRCODE");
        // A non-empty "KEY_BOOK_SCAN_QRCODE" value shows the draggable button; tapping it opens
        // BookScanCustomerActivity with that same value.
        if (!TextUtils.isEmpty(bookScanCustomer)) { //二维码识别 设置客服
            DragView dragView = findViewById(R.id.dragView);
            dragView.setVisibility(View.VISIBLE);
            dragView.setOnClickCallback(new DragView.OnClickCallback() {
                @Override
                public void onClick(View view) { //新的二维码特殊的客服
                    BookScanCustomerActivity.skipToCurrent(ActionUrlActivity.this, bookScanCustomer);
                }
            });
        }
        if (getIntent().getBooleanExtra("right", false)) {
            mRLTitleContactRight.setVisibility(View.VISIBLE);
        }
        // A long press on an image, or an image inside a link, opens the image URL from getExtra
        // in PictureShow and consumes the event; any other hit type returns false so the WebView's
        // default handling continues.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = mWebView.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ||
                        type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) {// 如果是图片类型或者是带有图片链接的类型
                    String imgUrl = result.getExtra();
                    PictureShow.pictureShow(ActionUrlActivity.this, imgUrl);
                    return true;
                }
                return false;
            }
        });
        // The statistics page id comes from the extras and is then replaced when mUrl matches one
        // of two fixed addresses.
        mPageIdEnum = (PageIdEnum) getIntent().getSerializableExtra("KEY_PAGE_ID_ENUM");
        if (!TextUtils.isEmpty(mUrl)) {
            if ("https://m.school-app.example/tech".endsWith(mUrl)) {
                mPageIdEnum = PageIdEnum.bussiness_service;
            } else if ("https://m.school-app.example/comp".equals(mUrl)) {
                mPageIdEnum = PageIdEnum.bussiness_settlement;
            }
        }
        setGlobalLayoutChange();
        // In hidden-title mode on the X5 extension, its long-press popup is replaced: selection
        // mode is exited after 300 ms and true is returned so the copy menu never appears. The
        // system kernel is handled in onPageFinished instead.
        if (!mShowTitle) { // 学生会打开
            if (mWebView.getX5WebViewExtension() != null) { //x5内核
                mWebView.getX5WebViewExtension().setWebViewClientExtension(new ProxyWebViewClientExtension() {
                    @Override
                    public boolean onShowLongClickPopupMenu() {
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.getX5WebViewExtension().enterSelectionMode(false);
                            }
                        },300);
                        return true;
                    }
                }); //屏蔽系统自带的长按复制操作
            }
        }

    }

    /**
     * Keeps page inputs above the soft keyboard by measuring the keyboard height on every global
     * layout and applying it as the bottom margin of the root content layout.
     */
    private void setGlobalLayoutChange() {
        final View rootView = getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout pass always applies a margin; after that, work is
            // done only when the measured height changes.
            private int mPreviousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int rootViewHeight = rootView.getRootView().getHeight();
                // The keyboard height is the screen height minus the bottom of the visible frame.
                // For example, with a 2000 px root and a visible bottom at 1200, the height is
                // 800.
                int keyboardHeight = rootViewHeight - rect.bottom;

                if (keyboardHeight != mPreviousKeyboardHeight) {
                    // The cast requires the parent of activity_action_url to lay it out with
                    // FrameLayout params.
                    FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) mRLContent.getLayoutParams();
                    // A gap above 15% of the screen counts as a keyboard. With a 2000 px root, 800
                    // is over 300 so the margin becomes 800, while a 100 px gap such as a
                    // navigation bar resets the margin to 0.
                    if (keyboardHeight > rootViewHeight * 0.15) {
                        // 键盘弹出
                        fl.bottomMargin = keyboardHeight;
                        mRLContent.setLayoutParams(fl);
                    } else {
                        // 键盘收起
                        fl.bottomMargin = 0;
                        mRLContent.setLayoutParams(fl);
                    }
                    mPreviousKeyboardHeight = keyboardHeight;
                }
            }
        });
    }

    /**
     * 显示作业提示弹框
     *
     * @param bookId 课堂ID
     * @param hwId   作业ID
     */
    private void workTipDialog(String bookId, String hwId) {
        // Tip dialog whose confirm button opens WorkListActivity with the given class and
        // assignment ids; dismissing it any other way just closes it.
        new DialogFactory.TipDialogBuilder(this).message("请前往“我的-布置作业”查看作业~")
                .message1TxtColorRes(R.color.color_dialog_message).positiveButtonTxtColor(R.color.title_one)
                .positiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//跳转到作业列表
                        WorkListActivity.skipToCurent(ActionUrlActivity.this, bookId, hwId);
                    }
                }).build().create(true).show();
    }

    /**
     * 设置乐投图片
     */
    private void setProjectionImg() {
        // The projection button either casts the current video with the header text as its name,
        // or, without an ".mp4" link, opens the general projection screen.
        mImgProjection.setVisibility(View.VISIBLE);
        mImgProjection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mVideoUrl) && mVideoUrl.endsWith(".mp4")) {
                    ProjectionUtils.skipDLNAProject(ActionUrlActivity.this, mTvTitle.getText().toString(), mVideoUrl);
                } else {
                    ProjectionUtils.skipToProjection(ActionUrlActivity.this);
                }
            }
        });
    }

    /**
     * The empty-page button's action depends on the text that setEmptyDefault last gave it, so the
     * labels and this switch must stay in step.
     */
    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvBottomBtn, R.id.imgRight, R.id.tvNewService, R.id.tvNewPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNewService: //在线客服
                HomepageConfig.onlineService(this);
                break;
            case R.id.tvNewPhone: //电话客服
                HomepageConfig.callService(this);
                break;
            case R.id.imgRight: //分享
                UmengShareUtils.shareCustomize(this, mShareBean);
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvBottomBtn:
                // When isLogin returns false, the REQUEST_LOGIN_COOPERATION branch of
                // onActivityResult calls skipToSchoolCooperation again.
                if (HomeLoginUtils.isLogin(this, REQUEST_LOGIN_COOPERATION)) {
                    skipToSchoolCooperation();
                }
                break;
            case R.id.tvEmptyBtn:
                // The "no data" label closes the screen, "点击重试" (set after a failed download)
                // re-runs the stored download, and any other label, such as the generic try-again
                // text, reloads the page.
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else if ("点击重试".equals(mTvEmptyBtn.getText().toString())) {
                    oppenWord();
                } else {
                    mWebView.reload();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转学校合作页面
     */
    private void skipToSchoolCooperation() {
        // Checks login without opening the login screen, so a logged-out user is left where they
        // are.
        if (HomeLoginUtils.isLoginNoSkip()) {
            getOnlinePlatformInfo(386);
        }
    }

    /**
     * 获取所有课程
     */
    private void getOnlinePlatformInfo(final int typeId) {
        // Every callback dismisses the loading dialog; on success the typeId and the class1 list
        // from the response are passed as extras to ApplyBookActivity.
        showLoading();
        TeacherServeRequest.getTeacherServe(typeId, new OnHttpServiceListener<TeacherListBean>() {
            @Override
            public void result(TeacherListBean bean) {
                dismissLoading(null);
                String[] keys = new String[]{"typeId", "class1"};
                Serializable[] values = new Serializable[]{typeId, bean.class1};
                skip(keys, values, ApplyBookActivity.class, false);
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
     * Sets up the WebView settings, its two clients, the JavaScript bridge and download handling.
     * The parameter is not read here.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView(String mUrl) {
        WebSettings mSettings = mWebView.getSettings();
        String ua = mSettings.getUserAgentString();
        // The app suffix is appended to the existing user agent so pages can tell they are running
        // inside this app.
        mSettings.setUserAgentString(ua + " sample school platform_Android");
        mSettings.setSupportZoom(true);
        mSettings.setBuiltInZoomControls(true);
        mSettings.setLoadWithOverviewMode(true);
        // A wide viewport together with overview mode lays the page out at its declared width and
        // then zooms out so it fits the screen.
        mSettings.setUseWideViewPort(true);//这个很关键
        mSettings.setDefaultTextEncodingName("utf-8");
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setMediaPlaybackRequiresUserGesture(false);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File URLs may be opened, but pages loaded from a file URL cannot read other files or
        // reach other origins through script.
        mSettings.setAllowFileAccess(true);
        mSettings.setAllowFileAccessFromFileURLs(false);
        mSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //设置js接口类
        mWebView.addJavascriptInterface(this, "Android");
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        //5.0以上开放https和http混合模式，不然https下的webview无法加载http下的图片
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 兼容模式，允许图片等混合内容
        } else {
            mWebView.getSettings().setBlockNetworkImage(false);
        }
        // Download links are URL-decoded first, and if decoding fails the raw link is used. An
        // http link containing "/" is downloaded inside the app, and anything else goes to the
        // system through ACTION_VIEW, where a missing handler is caught and only logged.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(url)) {
                    if (RegularUtil.isHttp(url) && url.contains("/")) {
                        //下载文件
                        String downloadUrl = RegularUtil.getRealHttp(url);
                        startDownloadUrlFile(downloadUrl);
                    } else {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 开启下载链接文件
     *
     * @param downloadUrl
     */
    private void startDownloadUrlFile(String downloadUrl) {
        //下载文件
        int length = downloadUrl.length();
        // The name is the text after the last "/": ".../docs/a.pdf" gives "a.pdf". With no "/",
        // lastIndexOf gives -1 and the whole string is used.
        mFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, length);//文件名称
        mFileUrl = downloadUrl;
        // The download starts only once storage permission is granted, either here or later in
        // onRequestPermissionsResult, which also calls oppenWord.
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                oppenWord();
            }
        });
    }

    /**
     * 下载文件
     */
    private void oppenWord() {
        // Both the permission paths and the retry button come through here, so the download always
        // uses the current mFileUrl and mFileName.
        startDownload();

    }

    WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, and no prompt is shown to the user.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only a failing main-frame response replaces the page with the "page missing" view;
            // errors on images or scripts are ignored.
            if (request.isForMainFrame()) {
                WebViewErrorUtils.judgeUrlError(null, errorResponse.getStatusCode());
                setEmptyDefault(3);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each intercepted navigation first hides any empty view so the WebView is visible
            // again.
            setEmptyDefault(0);
            // Links that are not http, such as app schemes, go to the system through ACTION_VIEW;
            // if no app handles them, the exception is only logged. Returning true stops the
            // WebView from trying to load them.
            if (!TextUtils.isEmpty(url) && RegularUtil.isHttp(url) == false) {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (handleUrlFile(url)) {
                //处理跳转到文件操作
                return true;
            }
            // With the header shown and no skip-outside flag, the link loads in place. Otherwise
            // it opens a new ActionUrlActivity with the header on and the same e-book extras, so
            // each link from a hidden-header page becomes its own screen.
            if (mShowTitle && !mSkipToOutside) {
                view.loadUrl(url);
                return true;
            } else {
                ActionUrlActivity.skipToCurrent(ActionUrlActivity.this, null, url, true, mFunctionTypeEnum, mEbookReadEnum, mSchoolMergerJson);
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mLoadSuccess = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updated as each page starts so the bridge's page check applies to the document now
            // loading, not the previous one.
            mPageUrl = url;
            mLoadSuccess = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The system kernel has no X5 long-press hook, so in hidden-header mode a script
            // cancels the page's context menu after each load.
            if (!mShowTitle) { // 学生会打开
                if (mWebView.getX5WebViewExtension() == null) { //系统内核
                    view.loadUrl("javascript:(function() {" +
                            "document.body.oncontextmenu = function(e) {  e.preventDefault();};" +
                            "})()");

                }
            }

        }

    };

    /**
     * 处理文件url
     *
     * @param url
     * @return
     */
    private boolean handleUrlFile(String url) {
        // Returns true once a download has started, which tells the caller to drop its normal
        // loading of this URL.
        if (RegularUtil.isFileUrl(url)) {//处理文件下载
            String realHttp = RegularUtil.getRealHttp(url);
            startDownloadUrlFile(realHttp);
            return true;
        }
        return false;
    }

    WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden and, in hidden-header mode, the user token is pushed to the
            // page; this happens again every time a load completes.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                if (!mShowTitle) { //身处校园会电子书首页。
                    appSetUserTokenToH5();
                }
            } else {
                mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                if (mEnableProgressBar) { //网页加载进度
                    mProgressBar.setProgress(newProgress);
                }
            }
        }

        // 设置标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles rejected by webviewTitleIsShow leave the header unchanged; the page's
            // system-error title is shown as "温馨提示" instead.
            if (RegularUtil.webviewTitleIsShow(title)) {
                if ("系统发生错误".equals(title)) {
                    mTvTitle.setText("温馨提示");
                } else {
                    mTvTitle.setText(title);
                }
            }
            mIsFirst = false;
            WebViewErrorUtils.judgeUrlError(title, 0);
            // Title arrival is also used as a network check: with no connection the page is
            // replaced by the network-error view.
            if (!NetWorkStatusUtil.isNetworkAvailable(ActionUrlActivity.this)) {
                setEmptyDefault(2);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // The callback is kept until onActivityResult completes or clears it. Returning true
            // means the app will answer, so every chooser result path has to call either
            // callBackChooseFile or clearUploadMessage.
            mUploadMessageAboveL = valueCallback;
            if (mShowTitle) {
                ChoosePictureUtil.choosePicture(ActionUrlActivity.this, 1);
            } else { //身处校园会中
                CSFileChooseUtil.openSystemFile(ActionUrlActivity.this, false, 1);
            }
            return true;
        }

        // 旧版文件选择回调
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            // The older single-Uri callback is stored in the same field; callBackChooseFile picks
            // the value shape from the SDK version.
            mUploadMessageAboveL = uploadMsg;
            if (mShowTitle) {
                ChoosePictureUtil.choosePicture(ActionUrlActivity.this, 1);
            } else { //身处校园会中
                CSFileChooseUtil.openSystemFile(ActionUrlActivity.this, false, 1);
            }
        }

        @Override        // 播放网络视频时全屏会被调用的方法
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // The fullscreen view is handed to showCustomView, which hides the WebView and takes
            // the whole window.
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() { // 视频播放退出全屏会被调用的
            hideCustomView();
        }

        @Override
        public View getVideoLoadingProgressView() { // 视频加载时进程loading
            // An empty full-size frame is shown while the video loads, so nothing visible appears
            // in its place.
            FrameLayout frameLayout = new FrameLayout(ActionUrlActivity.this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Each web resource is mapped at the same index to an Android permission, and unknown
            // resources pass through unchanged. For [AUDIO_CAPTURE, VIDEO_CAPTURE] where only the
            // camera is allowed, the granted list [CAMERA] maps back to grant([VIDEO_CAPTURE]); if
            // nothing is granted, an empty array is granted.
            String[] resources = request.getResources();
            String[] permissions = new String[resources.length];
            for (int i = 0; i < resources.length; i++) {
                String resource = resources[i];
                if ("android.webkit.resource.AUDIO_CAPTURE".equals(resource)) {
                    permissions[i] = "android.permission.RECORD_AUDIO";
                } else if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
                    permissions[i] = "android.permission.CAMERA";
                } else {
                    permissions[i] = resource;
                }
            }
            PermissionX.init(ActionUrlActivity.this)
                    .permissions(permissions)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            String[] grantedResources = new String[grantedList == null ? 0 : grantedList.size()];
                            for (int i = 0; i < grantedResources.length; i++) {
                                if ("android.permission.RECORD_AUDIO".equals(grantedList.get(i))) {
                                    grantedResources[i] = "android.webkit.resource.AUDIO_CAPTURE";
                                } else if ("android.permission.CAMERA".equals(grantedList.get(i))) {
                                    grantedResources[i] = "android.webkit.resource.VIDEO_CAPTURE";
                                } else {
                                    grantedResources[i] = grantedList.get(i);
                                }
                            }
                            request.grant(grantedResources);

                        }
                    });
        }
    };

    protected void onLeftBackward() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the system never finishes the activity directly; goBack
        // decides what to do.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回判断
     */
    private void goBack() {
        // Order of checks: leave fullscreen video first, then step back through web history if
        // mCanBack allows it, and otherwise close the screen.
        if (customView != null) {
            hideCustomView();
        } else {
            if (mCanBack) { //返回是否是回退html页面
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onLeftBackward();
                }
            } else {
                onLeftBackward();
            }
        }
    }

    /**
     * 清除选择文件回调
     */
    @JavascriptInterface
    public void clearChooseFile(final ValueCallback<String> valueCallback) {
        // Called from page script, so the work is posted to the UI thread: the pending chooser is
        // cancelled first, then the page callback receives "1".
        WSKJApplication.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                clearUploadMessage(); //要清除回调
                if (valueCallback != null) { //执行回调
                    valueCallback.onReceiveValue("1");
                }

            }
        });
    }

    // 文件选择回调
    private ValueCallback mUploadMessageAboveL;


    /**
     * Lets other code read the back-navigation flag that goBack uses.
     */
    public boolean isCanBack() {
        return mCanBack;
    }

    public void setCanBack(boolean canBack) {
        mCanBack = canBack;
    }

    //html界面页面跳转
    @JavascriptInterface
    public void HtmlToAndroid(final String params) {
        // Entry point for page messages. Work is posted to the UI thread in most branches, and it
        // returns at once unless HttpServiceUtil.isAppPage accepts the current page address.
        Log.e("-------", "----跳转----" + params);
        if (!HttpServiceUtil.isAppPage(mPageUrl)) { //只响应应用自己的网页
            return;
        }
        // Only types 410, 212 and -6 set this flag. Every other type, including the negative ones
        // handled below, also goes on to the generic parse at the end of the method.
        boolean isSkip = false;
        if (!TextUtils.isEmpty(params)) {
            try {
                final JSONObject object = new JSONObject(params);
                // Type 410 builds a question-bank item from its ids (paper_id becomes params) and
                // routes it through typeSkipNew after a login check.
                if (object.optInt("type") == 410) {
                    isSkip = true;
                    WSKJApplication.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (!HomeLoginUtils.isLogin(ActionUrlActivity.this)) {
                                return;
                            }
                            BQHomeTotalBean.BQHomeAdvBean homeAdvBean = new BQHomeTotalBean.BQHomeAdvBean();
                            homeAdvBean.type = object.optInt("type");
                            homeAdvBean.appset_id = object.optString("appset_id");
                            homeAdvBean.params = object.optString("paper_id");
                            homeAdvBean.class_id = object.optString("class_id");
                            homeAdvBean.kind_id = object.optString("kind_id");
                            homeAdvBean.course_id = object.optString("course_id");
                            homeAdvBean.pagetag_id = object.optInt("pagetag_id");
                            BQSkipUtils.typeSkipNew(ActionUrlActivity.this, ActionUrlActivity.this, homeAdvBean, null, null, -1);
                        }
                    });
                } else if (object.optInt("type") == 212) {
                    isSkip = true;
                    WSKJApplication.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (!HomeLoginUtils.isLogin(ActionUrlActivity.this)) {
                                return;
                            }
                            BQHomeTotalBean.BQHomeAdvBean homeAdvBean = new BQHomeTotalBean.BQHomeAdvBean();
                            homeAdvBean.type = object.optInt("type");
                            homeAdvBean.params = object.optString("vsuit_id"); //专辑课
                            homeAdvBean.video_id = object.optString("video_id"); //单集课
                            BQSkipUtils.typeSkipNew(ActionUrlActivity.this, ActionUrlActivity.this, homeAdvBean, null, null, -1);
                        }
                    });
                } else if (object.optInt("type") == -27) { //paly 请求录音权限
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String[] peumission = new String[]{Manifest.permission.RECORD_AUDIO};
                            PermissionX.init(ActionUrlActivity.this)
                                    .permissions(peumission)
                                    .request(new RequestCallback() {
                                        @Override
                                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                            mWebView.evaluateJavascript("javascript:appRecordPermissionSuccess('" + (allGranted ? 1 : 2) + "')", null);
                                        }
                                    });
                        }
                    });
                } else if (object.optInt("type") == -26) { //appSetUserToken
                    appSetUserTokenToH5();
                } else if (object.optInt("type") == -25) { //登录
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            UserBean.replaceLogin();
                            Intent intent = new Intent(ActionUrlActivity.this, LoginActivity.class);
                            intent.putExtra("login", true);
                            startActivityForResult(intent, REQUEST_CODE_EBOOK_LOGIN);
                        }
                    });
                } else if (object.optInt("type") >= -24 && object.optInt("type") <= -17) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            EBookConfig.EbookDirSkip(ActionUrlActivity.this, StudyConditionEnum.getStudyConditionEnumByHtmlType(object.optInt("type")),
                                    mFunctionTypeEnum, EbookReadEnum.getEbookReadEnumByH5Interactive(object.optString("isTry")),
                                    mSchoolMergerJson, object.optString("e_id"));
                        }
                    });
                } else if (object.optInt("type") == -16) { //清除拍摄文件
                    WSKJApplication.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            clearUploadMessage();
                        }
                    });
                } else if (object.optInt("type") == -15) { //返回
                    WSKJApplication.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            goBack();
                        }
                    });
                } else if (object.optInt("type") == -14) { //保存图片的功能
                    WSKJApplication.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ImageUtils.saveBase64ImageToGallery(ActionUrlActivity.this, object.optString("img"), object.optString("imgName"));
                        }
                    });
                } else if (object.optInt("type") == -13) { //二维码内容转发
                    WSKJApplication.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            String qrurl = object.optString("qrurl");
                            if (!TextUtils.isEmpty(qrurl)) {
                                ScanUtils.qrcodeSkip(ActionUrlActivity.this, qrurl, false, true);
                            }
                        }
                    });
                } else if (object.optInt("type") == -11) {//给小程序传递图片链接
                    WSKJApplication.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            String img = object.optString("img");
                            if (!TextUtils.isEmpty(img)) {
                                WechatUtils.skipToWetchatMini(ActionUrlActivity.this, "pages/answerCode/answerCode?pic=" + img);
                            }
                        }
                    });
                } else if (object.optInt("type") == -8) { // 班级
                    WSKJApplication.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ScanUtils.checkKindWords(ActionUrlActivity.this, object.optString("group_id"), null);
                        }
                    });
                } else if (object.optInt("type") == -6) { // 账号注销
                    isSkip = true;
                    WSKJApplication.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            deleteAccount(object);
                        }
                    });
                } else if (object.optInt("type") == -2) { // 二维码扫描班级
                    String bookId = object.optString("book_id");
                    if (object.optInt("is_teacher") == 1) { //管理员使用布置作业
                        createBookWork(bookId);
                    } else if (object.optInt("is_teacher") == 2) {
                        //跳入扫码现场
                        BQActivitySkipUtil.skip(this, new String[]{"BOOK_ID", "KEY_VIEW_TYPE"},
                                new Serializable[]{bookId, StatisticsRequest.ViewTypeEnum.scan}, BooksExerciseListActivity.class);
                    }
                } else if (object.optInt("type") == -3) { // 扫一扫扫码
                    //跳入扫码现场
                    BookScanActivity.skipToCurrent(ActionUrlActivity.this, object.optString("book_id"), null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Any non-empty message not fully handled above is parsed into a home item and routed by
        // typeSkipNew. Empty input shows "配置数据错误".
        if (TextUtils.isEmpty(params) == false && isSkip == false) {
            try {
                BQHomeTotalBean.BQHomeAdvBean advBean = JSON.parseObject(params, BQHomeTotalBean.BQHomeAdvBean.class);
                BQSkipUtils.typeSkipNew(this, advBean, this);//跳转处理
            } catch (Exception e) {
                Log.e("--------", "-----异常----" + e.getMessage());
                toast("数据异常");
            }
        } else if (isSkip == false) {
            toast("配置数据错误");
        }
    }

    /**
     * 创建作业
     *
     * @param bookId
     */
    private void createBookWork(String bookId) {
        // The listener forwards the helper's loading events to this activity's own loading dialog.
        BookWorkSkipUtil.createBookWork(this, this, REQUEST_CODE_CREATE_BOOK_WORK, bookId, new VELoadListener() {
            @Override
            public void showLoading() {
                ActionUrlActivity.this.showLoading();
            }

            @Override
            public void dismissLoading(String msg) {
                ActionUrlActivity.this.dismissLoading(msg);
            }
        });
    }

    private void deleteAccount(JSONObject object) {
        // On success a message is shown and, one second later, the user is logged out, returned to
        // the main screen and sent through HomeLoginUtils.isLogin; on failure the error is shown.
        showLoading();
        AcountRequest.submitCancellation(object, new OnHttpServiceListener() {
            @Override
            public void result(Object bean) {
                dismissLoading("账号注销成功");

                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        UserBean.logout();
                        ConfigUtil.backMainActivity();
                        HomeLoginUtils.isLogin(ActionUrlActivity.this);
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

    //appSetUserToken到h5
    private void appSetUserTokenToH5() {
        // Posted to the UI thread because the chrome client, the bridge and onActivityResult all
        // call it. The token JSON is placed inside a single-quoted JavaScript string, and the
        // return value is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:appSetUserToken('" + SchoolMergerConfig.getTokenJson() + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    /**
     * 跳转到职教首页
     *
     * @param info
     */
    private void skipToVEHome(VENewsSkipBean info) {
        // When a kind is given, the shop, class, kind and course names are saved, the year is
        // reset, and the years for that kind are fetched before navigating. Without a kind it
        // navigates at once and changes no saved settings.
        if (!TextUtils.isEmpty(info.kind)) {
            VocationalEducationConfig.setShopClassIdName(info.class_id, info.class_name); //商铺班级
            VocationalEducationConfig.setShopKindIdName(info.kind_id, info.kind); //商铺类目
            VocationalEducationConfig.setClassIDName(info.class_id, info.class_name); //省市  class1 章节使用
            VocationalEducationConfig.setKindIDName(info.kind_id, info.kind); // 年级  class2 章节使用
            VocationalEducationConfig.setCourseIDName(info.course_id, info.class_name);
            VocationalEducationConfig.setSelectYear("");//学年信息
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("kind_id", info.kind_id);
            HttpServiceUtil.getDataReturnObject(params, "https://app.school-app.example",
                    "/getKindSyears", VEYearTotalBean.class, new OnHttpServiceListener() {
                        @Override
                        public void result(Object bean) {
                            dismissLoading(null);
                            VEYearTotalBean totalBean = (VEYearTotalBean) bean;
                            // A missing or empty year list leaves the year blank; otherwise the
                            // saved year is kept if it is in the list, or else the first year in
                            // the list is used.
                            if (totalBean == null || totalBean.syears == null || totalBean.syears.size() < 1) { //学年信息不存在
                                VocationalEducationConfig.setSelectYear("");//学年信息
                            } else { //学年信息存在
                                boolean haveSYear = false;
                                String selectSyear = VocationalEducationConfig.getSelectYear();
                                if (!TextUtils.isEmpty(selectSyear)) {
                                    for (QuestionBankBean.YearBean yearBean : totalBean.syears) {
                                        if (selectSyear.equals(yearBean.syear)) {
                                            haveSYear = true;
                                            break;
                                        }
                                    }
                                }
                                if (haveSYear == false) {
                                    VocationalEducationConfig.setSelectYear(totalBean.syears.get(0).syear);//学年信息
                                }
                            }
                            //跳入职教模块
                            if (info.type == 1) { //跳入商品
                                BQSkipUtils.skipToShop(ActionUrlActivity.this, info.para2id + "");
                            } else { //跳入职教首页
                                BQSkipUtils.skipVocationalEducation(ActionUrlActivity.this);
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
            if (info.type == 1) { //跳入商品
                BQSkipUtils.skipToShop(this, info.para2id + "");
            } else { //跳入职教首页
                BQSkipUtils.skipVocationalEducation(this);
            }
        }
    }

    private void skipQuestionBank() {
        // Reached only after the REQUEST_CODE_LOGIN result shows the stored "IS_LOGIN" flag is
        // true.
        skip(QuestionBankActivity.class, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code. The three chooser branches at the end must each
        // either deliver a file or clear the pending callback so the page's file input is not left
        // waiting.
        if (requestCode == REQUEST_CODE_EBOOK_LOGIN) {
            if (HomeLoginUtils.isLoginNoSkip()) {
                appSetUserTokenToH5();
            }
        } else if (requestCode == REQUEST_CODE_LOGIN) {
            boolean isLogin = SPUtil.getShareBooleanData("IS_LOGIN");
            if (isLogin) {
                skipQuestionBank();
            }
        } else if (requestCode == REQUEST_LOGIN_COOPERATION) {
            skipToSchoolCooperation();
        } else if (requestCode == REQUEST_DOANLOAD_ACTIVITY) {
            // Returning from the reader started for a downloaded file closes this page too.
            finish();
        } else if (requestCode == REQUEST_CODE_CREATE_BOOK_WORK && resultCode == RESULT_OK && data != null) {
            // 作业布置成功时不做处理
        } else if (requestCode == CSFileChooseUtil.REQUEST_CODE_CHOOSE_FILE) { //系统文件选择
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                callBackChooseFile(data.getData());
            } else {
                clearUploadMessage();
            }
        } else if (requestCode == 6) { //拍照
            if (resultCode == RESULT_OK && data != null) { // 拍照成功选择照片
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        callBackChooseFile(Uri.fromFile(file));
                        return;
                    }
                }
                clearUploadMessage();
            } else {
                clearUploadMessage();
            }
        } else if (requestCode == ChoosePictureUtil.RC_CHOOSE_PHOTO) { //拍照完成照片裁剪
            // Only the first photo selected in the picker is sent to the page; no selection or a
            // missing file cancels the chooser.
            if (resultCode == RESULT_OK && data != null) { // 拍照成功选择照片
                List<String> selectlist = BGAPhotoPickerActivity.getSelectedPhotos(data);
                if (selectlist != null && selectlist.size() > 0) {
                    String path = selectlist.get(0);
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists() && file.isFile()) {
                            callBackChooseFile(Uri.fromFile(file));
                            return;
                        }
                    }
                }

            }
            clearUploadMessage();
        }
    }

    private void callBackChooseFile(Uri uri) {
        // On LOLLIPOP and newer the callback came from onShowFileChooser and expects a Uri array;
        // older versions get a single Uri. The field is nulled after delivery so each callback is
        // used once, and a null uri cancels instead.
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
    }

    /**
     * 回调file无效 需要清除
     */
    public void clearUploadMessage() {
        // Sending null tells the WebView the choice was cancelled, which frees the page's file
        // input for another try; the field is then cleared so it cannot be answered twice.
        if (mUploadMessageAboveL != null) {
            mUploadMessageAboveL.onReceiveValue(null);
            mUploadMessageAboveL = null;
        }
    }

    /**
     * 设置空白页面 0 隐藏所有  1 无数据 2 网络错误 3 网页不存在 5 文件下载失败
     */
    private void setEmptyDefault(int type) {
        // Codes: 0 shows the WebView, 1 no content, 2 network error, 3 page missing, 5 download
        // failed. Any other code, including those passed from download errors, shows the generic
        // error with the try-again label. Every non-zero code hides the loading view.
        if (type != 0) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (type == 0) {//隐藏
            mWebView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mWebView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_default_webview_error_image);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (type == 2) {
            mWebView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_default_webview_error_image);
            mTvEmpty.setText("网络问题，请检查一下网络设置~");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (type == 3) {
            mWebView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_default_webview_error_image);
            mTvEmpty.setText("抱歉，网页不见了，小旌即刻去找~");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
            mSuccessEnum = StatisticsRequest.SuccessEnum.error;
        } else if (type == 5) { //文件下载异常
            mLoadingView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText("文件下载失败");
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else { // 加载异常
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
        // The video dialog's own lifecycle methods are forwarded only while it is showing.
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
        // The WebView is destroyed and dropped before the visit record is uploaded; scan
        // statistics are sent only for screens opened from a scan, using the success state
        // recorded so far.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        uploadRecord(true);
        if (mIsScan) { // 扫一扫
            StatisticsUtils.addScanCode(0, mSuccessEnum, mScanValue);
        }
    }

    /**
     * 显示
     */
    private void showLoading() {
        // A single dialog helper is created on first use and reused after that.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        // A null or empty message closes the dialog without a toast.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 下载文件
     */
    private void startDownload() {
        // The loading view shows percentages from dowanloading. On success the file is opened; on
        // failure the error's message is shown and its type chooses the empty view.
        mLoadingView.setVisibility(View.VISIBLE);
        DownloadFileInstance.getInstance(ActionUrlActivity.this).downloadFile(ActionUrlActivity.this, mFileUrl, mFileName, new DownloadFileInstance.onDownloadFileListener() {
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

    @Override
    public void playVideo(final String avid, final String title) {
        // Called back from BQSkipUtils. Missing ids and no network stop here with a message;
        // otherwise the dialog is created on the UI thread and kept for lifecycle forwarding.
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
                mVideoDialogUtil = new VideoDialogUtil(ActionUrlActivity.this, ActionUrlActivity.this, avid, null, title);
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

    private void oppenLoadWord(final String path) {
        //防重复点击
        long currentTime = System.currentTimeMillis();
        // Calls less than 1000 ms apart are dropped: a second success 400 ms after the first opens
        // nothing.
        if (currentTime - mLastTime < 1000) { //1秒
            return;
        } else {
            mLastTime = currentTime;
        }

        // The page title is used only when the screen was opened from a scan and the title is
        // non-empty; otherwise the file name is shown.
        String title = !mIsScan || TextUtils.isEmpty(mTitle) ? mFileName : mTitle; //扫码进入时使用页面标题
        FileSkipUtil.fileSKip(this, this, mFileName, path, title);
        // With the header shown, this screen closes 300 ms after the file viewer is launched; in
        // hidden-header mode it stays open.
        if (mShowTitle) { //显示头部，在ActionUrl界面
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage permission is checked again here; once it is granted the pending download
        // starts.
        if (requestCode == UsesPermissionUtil.REQUEST_STORAGE) {//存储权限
            if (UsesPermissionUtil.hasPermissoonStorage()) {
                oppenWord();
            } else {
                toast("存储权限不可用");
            }
        }
    }

    /**
     * 设置状态栏
     *
     * @param enable
     */
    private void setStatusBarVisibility(boolean enable) {
        // setFlags with the fullscreen mask: passing 0 clears the fullscreen flag, and passing the
        // flag sets it.
        int flag = enable ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * A non-null customView means fullscreen video is active; goBack and hideCustomView both check
     * it.
     */
    private FullscreenHolder fullscreenContainer;

    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    private View customView;


    /**
     * 视频播放全屏
     **/
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // A second fullscreen request while one is showing is ended at once through its own
            // callback, so only one custom view is ever attached.
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        mWebView.setVisibility(View.GONE);
        customViewCallback = callback;
        // Rotation is opened to the full sensor 500 ms after the video view is attached.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        },500);
    }

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView() {
        // Does nothing when no video is fullscreen. Otherwise the state from showCustomView is
        // undone, the player is told the view is hidden, and the screen is locked back to
        // portrait.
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
     * Black full-screen container for the video; returning true from onTouchEvent consumes touches
     * the video does not handle, so they never reach the hidden page below.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Same as the next overload with isEmpty false, so an empty URL shows the "暂无内容" view.
     */
    public static void skipToCurrent(Context context, String id, String url, BQArticleDetailBean.BQArticleShareBean shareBean, PageIdEnum preId) {
        skipToCurrent(context, id, url, shareBean, preId, false);
    }

    public static void skipToCurrent(Context context, String id, String url, BQArticleDetailBean.BQArticleShareBean shareBean, PageIdEnum preId, boolean isEmpty) {
        // Keys and values are parallel arrays; an isEmpty of true stops onCreate from showing the
        // no-content view for an empty URL.
        BQActivitySkipUtil.skip(context, new String[]{"url", "share", "id", "KEY_PRE_PAGE_ID_ENUM", "isEmpty"},
                new Serializable[]{url, shareBean, id, preId, isEmpty}, ActionUrlActivity.class);
    }

    public static void skipToCurrent(Context context, String title, String url, boolean showTitle, FunctionTypeEnum functionTypeEnum, EbookReadEnum ebookReadEnum) {
        // Passes a null school-merger JSON to the full overload.
        skipToCurrent(context, title, url, showTitle, functionTypeEnum, ebookReadEnum, null);
    }

    /**
     * 跳入H5页面, 带页面title样式
     *
     * @param context
     * @param title
     * @param url
     */
    public static void skipToCurrent(Context context, String title, String url, boolean showTitle, FunctionTypeEnum functionTypeEnum, EbookReadEnum ebookReadEnum, String schoolMergerJson) {
        // The keys match the extras read in onCreate, so the title, header visibility and e-book
        // settings carry into the new screen.
        BQActivitySkipUtil.skip(context, new String[]{"title", "url", KEY_TITLE_SHOW, "function_type_enum", "ebook_read_enum", "ebook_school_merger_json"},
                new Serializable[]{title, url, showTitle, functionTypeEnum, ebookReadEnum, schoolMergerJson}, ActionUrlActivity.class);
    }


    /**
     * 跳入H5页面
     *
     * @param baseActivity
     * @param base
     * @param context
     * @param title
     * @param url
     * @param functionTypeEnum
     * @param requestCode
     */
    public static void skipToCurrentForResult(BaseActivity baseActivity, BaseFragment base, Context context, String title, String url, boolean showTitle, FunctionTypeEnum functionTypeEnum, EbookReadEnum ebookReadEnum, String schoolMergerJson, int requestCode) {
        String[] keys = new String[]{"title", "url", KEY_TITLE_SHOW, "function_type_enum", "ebook_read_enum", "ebook_school_merger_json"};
        Serializable[] values = new Serializable[]{title, url, showTitle, functionTypeEnum, ebookReadEnum, schoolMergerJson};
        // The launcher is chosen in order: the activity with a result code, then the fragment with
        // a result code, then a plain context with no result; if all three are null, nothing is
        // started.
        if (baseActivity != null) {
            baseActivity.skipForResult(keys, values, ActionUrlActivity.class, requestCode);
        } else if (base != null) {
            base.skipForResult(keys, values, ActionUrlActivity.class, false, requestCode);
        } else if (context != null) {
            BQActivitySkipUtil.skip(context, keys, values, ActionUrlActivity.class);
        }
    }

    /**
     * 跳入H5页面
     *
     * @param context
     * @param url
     */
    public static void skipToCurrent(Context context, String url, boolean skip) {
        // The boolean becomes KEY_SKIP_OUTSIDE, so when it is true every link from the opened page
        // starts another screen.
        BQActivitySkipUtil.skip(context, new String[]{"url", KEY_SKIP_OUTSIDE},
                new Serializable[]{url, skip}, ActionUrlActivity.class);
    }
}
