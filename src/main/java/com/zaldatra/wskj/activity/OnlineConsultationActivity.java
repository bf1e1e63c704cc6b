/*
 * Hosts a consultation web page in a WebView and turns JSON messages sent by that page into
 * navigation elsewhere in the app. onCreate adds login or device identity and an optional
 * header-hiding flag to the incoming "url" extra. setWebView then installs the clients and the
 * JavaScript bridge and loads the page. The web client keeps mPageUrl current, and HtmlToAndroid
 * acts only while the current page's host matches the host captured at load time. File inputs on
 * the page go through onShowFileChooser to a picture picker, and onActivityResult hands the picked
 * file back through the stored WebView callback, or cancels it with null.
 */
package com.zaldatra.wskj.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSON;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTeacherDetailActivity;
import com.zaldatra.wskj.brushquestions.activity.BrushQuestionsMainActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.AndroidBug5497Workaround;
import com.zaldatra.wskj.util.ChoosePictureUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.EasyPermissionUtils;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.PickUtils;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.DeviceUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEActivationActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyDataActivity;
import com.zaldatra.wskj.vocational_education.activity.VocationalEducationMainActivity;
import com.zaldatra.wskj.vocational_education.bean.VENewsSkipBean;
import com.zaldatra.wskj.vocational_education.bean.VEYearTotalBean;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineConsultationActivity extends BaseActivity {

    /**
     * Request code for the page's file-chooser round trip: the picker started in onShowFileChooser
     * is given it, and onActivityResult matches it.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;
    /**
     * Extra query text added to the page URL; it stays empty unless the HIDE extra asks for the
     * title to be hidden, and then becomes "&headHidden=1".
     */
    private String param = "";
    private ProgressBar mProgressBar;
    private TextView mTvTitle;
    WebView webView;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Captured once from the initial URL in setWebView and not updated by later navigations, so it
     * stays the reference for HtmlToAndroid's host check.
     */
    private String mServiceHost;//打开的客服网页的主机
    /**
     * Seeded in setWebView before loading, so a bridge call during the first page already has a
     * value to compare.
     */
    private volatile String mPageUrl;//当前页面地址（主线程写，js 桥的线程读）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_consultation);
        webView=findViewById(R.id.webView);
        mTvTitle = findViewById(R.id.tvTitle);
        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AndroidBug5497Workaround.assistActivity(this);

        // Only the exact value "hide_title" adds the header-hiding flag; a missing or different
        // extra leaves param empty.
        String HIDE = getIntent().getStringExtra("HIDE");
        if (!TextUtils.isEmpty(HIDE) && HIDE.equals("hide_title")) {
            param = "&headHidden=1";
        }

        mTvTitle.setText("星河学苑");
        String        KEY_WEB_URL     = "url";
        String url = getIntent().getStringExtra(KEY_WEB_URL);
        // With no url extra none of the query additions happen, and the empty or null value goes
        // straight to setWebView.
        if (!TextUtils.isEmpty(url)) {
            // Picks the separator so the added parameters either start a query or extend an
            // existing one; a URL already holding "?a=1" gets "&", and one without a query gets
            // "?".
            if (url.contains("?")) {
                url = url + "&";
            } else {
                url = url + "?";
            }
            String uniqueId = "";
            // A logged-in user is identified by user_id and also gets a URI-encoded customer JSON
            // carrying name and phone; otherwise the device UUID serves as uniqueId and no
            // customer parameter is added.
            if (HomeLoginUtils.isLoginNoSkip()) {
                uniqueId = UserBean.getInstance().user_id;
                url+="customer="+Uri.encode("{\"名称\":\""+UserBean.getInstance().user_name+"\",\"手机\":\""+UserBean.getInstance().mobile+"\"}");
            }else {
                uniqueId = DeviceUtil.getUUID();
            }
            // Trace for a logged-out user with HIDE set to hide_title and no query: the URL gains
            // "?&headHidden=1&uniqueId=<uuid>". For a logged-in user whose URL already has a
            // query, it gains "&customer=...&headHidden=1&uniqueId=<user_id>".
            url = url + param + "&uniqueId=" + uniqueId;
        }

        setWebView(url);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Installs the settings, both clients and the bridge before loadUrl, so the first page already
     * reports progress, titles and navigations. It records the host and URL before loading, so
     * HtmlToAndroid can compare them from the start.
     */
    private void setWebView(String url){//加载网页
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); //允许使用js
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Exposes this activity to page script as the global object "Android"; only methods
        // annotated @JavascriptInterface, here HtmlToAndroid, can be called from JavaScript.
        webView.addJavascriptInterface(this, "Android");
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(mWebViewClient);
        mServiceHost = RegularUtil.getHost(url);
        mPageUrl = url;
        webView.loadUrl(url);
    }
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, so the page or resource with that
            // certificate does not load.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs for each navigation inside the view, keeping mPageUrl on the page now loading
            // so the bridge host check follows it.
            mPageUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("---------", "-------重新加载:" + url);
            // Below API 26 the URL is loaded into this same view and the override is consumed;
            // from 26 on, returning false lets the WebView load it itself. Either way, links stay
            // inside this screen.
            if (Build.VERSION.SDK_INT < 26) {
                view.loadUrl(url);
                return true;
            }else{
                return false;
            }
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //进度条
            Log.e("---------", "------加载进度---" + newProgress);
            // The bar's max is set to 100 in onCreate, so newProgress maps directly onto it.
            // Reaching 100 hides the bar, and any lower value shows it again, which covers a later
            // navigation restarting the load.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                mProgressBar.setProgress(newProgress);//设置进度值
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A chooser request that is still pending is first answered with null, because the
            // WebView waits for each callback to be resolved; only one callback is held at a time.
            clearUploadMessage();
            uploadMessageAboveL = filePathCallback;
            // Returning true below tells the WebView that this activity now owns filePathCallback
            // and will resolve it from onActivityResult.
            ChoosePictureUtil.choosePicture(OnlineConsultationActivity.this, REQUEST_CODE_FILE_CHOOSER);
            //后续会调到onActivityResult()
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An empty title keeps whatever header text is already shown.
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }
        }
    };



    /**
     * Checks both storage permissions. When the check fails, it starts a permission request with
     * code 1 and still returns false, so a grant shows up only in the permission result, not in
     * this return value.
     */
    public boolean hasPermission() {
        String[] mPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        boolean isHasPermissions = EasyPermissionUtils.checkPermission(this, mPermissions);
        if (!isHasPermissions) {
            EasyPermissionUtils.requireSomePermission(this, "获取手机读写权限", 1, mPermissions);
        }
        return isHasPermissions;
    }

    /**
     * 文件选择
     */
    private void showFileChooser() {
        Intent action = new Intent(Intent.ACTION_PICK, null);
        action.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*;video/*");
        startActivityForResult(action, REQUEST_CODE_FILE_CHOOSER);
    }

    /**
     * Releases the pending chooser callback with null, so the page's file input sees a
     * cancellation and a new chooser can be opened later.
     */
    public void choosePictureFaile() {
        clearUploadMessage();//释放文件选择回调
    }

    /**
     * Pending WebView chooser callback: set in onShowFileChooser, and reset to null once it has
     * been answered, either with a file or by clearUploadMessage.
     */
    private ValueCallback uploadMessageAboveL;
    private ValueCallback mUploadCallBack;
    private String mCameraFilePath;//拍照得到图片地址

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both request codes end the same way. A resolved file becomes a one-element Uri array for
        // the stored callback, and any failed step falls through to clearUploadMessage, so the
        // page gets null rather than waiting. Other request codes leave the callback untouched.
        switch (requestCode){
            case ChoosePictureUtil.RC_CHOOSE_PHOTO:
                if (resultCode==RESULT_OK&&intent!=null){
                    // Only the first selected photo is used, and its path must name an existing
                    // regular file before it is wrapped as a file Uri.
                    List<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(intent);
                    if (photos!=null&&photos.size()>0) {
                        String fileString = photos.get(0);
                        if (!TextUtils.isEmpty(fileString)) {
                            File file = new File(fileString);
                            if (file.exists() && file.isFile()) {
                                Uri uri = Uri.fromFile(file);
                                if (uri != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        if (uploadMessageAboveL != null) {
                                            uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                                            uploadMessageAboveL = null;
                                            // The callback is set to null before returning, so it
                                            // is answered exactly once and the fallback clear
                                            // below is skipped.
                                            return;
                                        }
                                    } else {
                                        if (mUploadCallBack != null) {
                                            mUploadCallBack.onReceiveValue(uri);
                                            mUploadCallBack = null;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                clearUploadMessage();
                break;
            case REQUEST_CODE_FILE_CHOOSER:
                Uri results = null;
                // 点击文件选项
                if (intent != null&&resultCode==RESULT_OK) {
                    // A normal pick supplies a content Uri in the result data; a cancellation or a
                    // missing intent leaves results null.
                    results = intent.getData();
                }

                //结果也许会是null，处理一下拍照的逻辑
                if (results == null && !TextUtils.isEmpty(mCameraFilePath)) {
                    File file = new File(mCameraFilePath);
                    if (file.exists()) {
                        results = Uri.fromFile(file);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, results));
                    }
                }

                if (results != null) {
                    // PickUtils.getPath turns the picked Uri into a filesystem path, and the page
                    // receives a file Uri built from that path rather than the original Uri.
                    String fileString = PickUtils.getPath(this, results);
                    if (!TextUtils.isEmpty(fileString)) {
                        File file = new File(fileString);
                        if (file.exists() && file.isFile()) {
                            Uri uri = Uri.fromFile(file);
                            if (uri != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    if (uploadMessageAboveL != null) {
                                        uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                                        uploadMessageAboveL = null;
                                        return;
                                    }
                                } else {
                                    if (mUploadCallBack != null) {
                                        mUploadCallBack.onReceiveValue(uri);
                                        mUploadCallBack = null;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                clearUploadMessage();
                break;
        }
    }

    /**
     * Answers each pending callback with null, which the WebView takes as a cancelled choice, and
     * drops it, so a second call does nothing.
     */
    private void clearUploadMessage() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }
    @JavascriptInterface
    public void HtmlToAndroid(String json) {
        Log.e("-------", "----跳转----" + json);
        if (TextUtils.isEmpty(mServiceHost) || !mServiceHost.equalsIgnoreCase(RegularUtil.getHost(mPageUrl))) {//只响应客服网页所在主机的网页
            return;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                VENewsSkipBean bean = JSON.parseObject(json, VENewsSkipBean.class);
                if (bean != null) {
                    // Type 1 routes by which main screen ActivityCollector.editActivity reports
                    // true for, checked in this order. Each route may store class and kind
                    // selections first, then opens the shop with para2id as text; para2id 5, for
                    // example, becomes "5".
                    if (bean.type == 1) {//商品
                        if (ActivityCollector.editActivity(VocationalEducationMainActivity.class)) {
                            //在权提主页面跳转
                            skipToVEHome(bean);
                        } else if (ActivityCollector.editActivity(BrushQuestionsMainActivity.class)) {
                            //在刷题主页面跳转
                            if (!TextUtils.isEmpty(bean.course_id)) {
                                VocationalEducationConfig.setShopClassIdName(bean.class_id, bean.class_name);
                                VocationalEducationConfig.setShopKindIdName(bean.kind_id, bean.kind);
                                BrushQuestionsConfig.setClassIDName(bean.class_id, bean.class_name);
                                BrushQuestionsConfig.setKindIDName(bean.kind_id, bean.kind);
                                BrushQuestionsConfig.setCourseIDName(bean.course_id, bean.class_name);
                            }
                            BQSkipUtils.skipToShop(OnlineConsultationActivity.this, bean.para2id + "");
                        } else {
                            //其他页面跳转
                            if (!TextUtils.isEmpty(bean.kind)) {
                                VocationalEducationConfig.setShopClassIdName(bean.class_id, bean.class_name);
                                VocationalEducationConfig.setShopKindIdName(bean.kind_id, bean.kind);
                            }
                            BQSkipUtils.skipToShop(OnlineConsultationActivity.this, bean.para2id + "");
                        }
                    } else if (bean.type == 2) {
                        //课程详情
                        String[] keys = new String[]{"SKIP_TYPE_KEY", "CONTENT_ID", "PARA2_ID", "CODE"};
                        // The fixed 154 is passed under SKIP_TYPE_KEY, and content_id, para2id and
                        // params travel under the keys at the same positions.
                        Serializable[] values = new Serializable[]{154, bean.content_id, bean.para2id,bean.params};
                        BQActivitySkipUtil.skip(context, keys, values, BQCourseGoodsDetailActivity.class);
                    } else if (bean.type == 3) {
                        //老师详情
                        String [] keys = new String[]{"kind_id", "teacher_id"};
                        // kind_id and params arrive as strings and are converted with
                        // DataConversionUtil.parseInteger before being passed as kind_id and
                        // teacher_id.
                        Serializable[] values = new Serializable[]{DataConversionUtil.parseInteger(bean.kind_id), DataConversionUtil.parseInteger(bean.params)};
                        BQActivitySkipUtil.skip(context, keys, values, BQTeacherDetailActivity.class);
                    } else if (bean.type == 4) {
                        //课程题库首页面
                        if (!TextUtils.isEmpty(bean.course_id)) {
                            BrushQuestionsConfig.setClassIDName(bean.class_id, bean.class_name);
                            BrushQuestionsConfig.setKindIDName(bean.kind_id, bean.kind);
                            BrushQuestionsConfig.setCourseIDName(bean.course_id, bean.class_name);
                        }
                        BQSkipUtils.skipBrushQuestion(OnlineConsultationActivity.this);
                    } else if (bean.type == 5) {
                        //在权提主页跳转
                        skipToVEHome(bean);
                    } else if (bean.type == 6) {
                        //提分资料列表
                        if (HomeLoginUtils.isLogin(OnlineConsultationActivity.this)) {
                            if (!TextUtils.isEmpty(bean.kind)) {
                                VocationalEducationConfig.setClassIDName(bean.class_id, bean.class_name);
                                VocationalEducationConfig.setKindIDName(bean.kind_id, bean.kind);
                                VocationalEducationConfig.setCourseIDName(bean.course_id, bean.class_name);
                                VocationalEducationConfig.setSelectYear("");
                            }
                            BQSkipUtils.skipVocationalEducation(OnlineConsultationActivity.this, new String[]{"SKIP_TYPE_KEY", "VE_TITLE"}, new Serializable[]{6, "提分资料"}, VEMyDataActivity.class);
                        }
                    } else if (bean.type == 7) {
                        if (HomeLoginUtils.isLogin(OnlineConsultationActivity.this)) {
                            if (!TextUtils.isEmpty(bean.kind)) {
                                BrushQuestionsConfig.setClassIDName(bean.class_id, bean.class_name);
                                BrushQuestionsConfig.setKindIDName(bean.kind_id, bean.kind);
                                BrushQuestionsConfig.setCourseIDName(bean.course_id, bean.class_name);
                            }
                            BQSkipUtils.skipBrushQuestion(OnlineConsultationActivity.this, 188);
                        }
                    } else if (bean.type == 8) {
                        //激活码
                        if (HomeLoginUtils.isLogin(OnlineConsultationActivity.this)) {
                            // is_course is true only when para2id equals 87.
                            BQActivitySkipUtil.skip(OnlineConsultationActivity.this, "is_course", bean.para2id == 87, VEActivationActivity.class);
                        }
                    } else if (bean.type == 9) {
                        //页面跳转
                        if (!TextUtils.isEmpty(bean.params)) {
                            // Opens another instance of this activity with params as its url
                            // extra, so the new page goes through the same URL additions and host
                            // capture in onCreate and setWebView.
                            BQActivitySkipUtil.skip(this, "url", bean.params, OnlineConsultationActivity.class);
                        }
                    }else if (bean.type==10){
                        //跳到权提主页
                        if (HomeLoginUtils.isLogin(OnlineConsultationActivity.this)) {
                            if (!TextUtils.isEmpty(bean.kind)) {
                                VocationalEducationConfig.setClassIDName(bean.class_id, bean.class_name);
                                VocationalEducationConfig.setKindIDName(bean.kind_id, bean.kind);
                                VocationalEducationConfig.setCourseIDName(bean.course_id, bean.class_name);
                            }
                            // Unlike types 5 and 6, the year here comes from the message's syear,
                            // and it is set even when kind is empty.
                            VocationalEducationConfig.setSelectYear(bean.syear);
                            skip("VE_MODEL_TYPE",10,VocationalEducationMainActivity.class,false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("-------", "-----异常-----" + e.getMessage());
            }
        }
    }

    /**
     * With a kind, stores the selection in both the shop and main config, clears the year, and
     * fetches the years available for kind_id before navigating; without a kind, it navigates at
     * once. bean.type 1 ends in the shop with para2id, and every other type ends in the main
     * screen.
     */
    private void skipToVEHome(VENewsSkipBean bean) {
        //在权提主页跳转
        if (!TextUtils.isEmpty(bean.kind)) {
            VocationalEducationConfig.setShopClassIdName(bean.class_id, bean.class_name);
            VocationalEducationConfig.setShopKindIdName(bean.kind_id, bean.kind);
            VocationalEducationConfig.setClassIDName(bean.class_id, bean.class_name);
            VocationalEducationConfig.setKindIDName(bean.kind_id, bean.kind);
            VocationalEducationConfig.setCourseIDName(bean.course_id, bean.class_name);
            VocationalEducationConfig.setSelectYear("");
            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("kind_id", bean.kind_id);
            HttpServiceUtil.getDataReturnObject(map, "https://app.xinghe-edu.example", "/getKindSyears", VEYearTotalBean.class, new OnHttpServiceListener() {
                @Override
                public void result(Object obj) {
                    dismissLoading(null);
                    VEYearTotalBean yearTotalBean = (VEYearTotalBean) obj;
                    // Year choice: a stored year found in the returned syears is kept; otherwise
                    // the first entry is stored. For example, syears [A, B] with nothing stored
                    // selects A. A null result or an empty list stores "" instead.
                    if (yearTotalBean != null && yearTotalBean.syears != null && yearTotalBean.syears.size() >= 1) {
                        String selectYear = VocationalEducationConfig.getSelectYear();
                        boolean isSelect = false;
                        if (!TextUtils.isEmpty(selectYear)) {
                            for (QuestionBankBean.YearBean yearBean : yearTotalBean.syears) {
                                if (selectYear.equals(yearBean.syear)) {
                                    isSelect = true;
                                    break;
                                }
                            }
                        }
                        if (!isSelect) {
                            VocationalEducationConfig.setSelectYear(yearTotalBean.syears.get(0).syear);
                        }
                    } else {
                        VocationalEducationConfig.setSelectYear("");
                    }
                    if (bean.type == 1) {
                        BQSkipUtils.skipToShop(OnlineConsultationActivity.this, bean.para2id + "");
                    } else {
                        BQSkipUtils.skipVocationalEducation(OnlineConsultationActivity.this);
                    }
                }

                @Override
                public void error(String errorMessage) {
                    dismissLoading(errorMessage);
                }

                @Override
                public void notNet(String message) {
                    dismissLoading(message);
                }
            });
        } else {
            if (bean.type == 1) {
                BQSkipUtils.skipToShop(OnlineConsultationActivity.this, bean.para2id + "");
            } else {
                BQSkipUtils.skipVocationalEducation(OnlineConsultationActivity.this);
            }
        }
    }
    /**
     * Creates the dialog helper on first use and reuses it afterwards; dismissLoading relies on
     * this having run first, because it uses mCustomDialogUtil without a null check.
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 隐藏
     */
    private void dismissLoading(String tips) {
        mCustomDialogUtil.dismissDialog();
        // A null or empty tips closes the dialog silently; otherwise the text is shown as a toast.
        if (!TextUtils.isEmpty(tips)) {
            toast(tips);
        }
    }
}
