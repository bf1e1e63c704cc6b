/*
 * Shows a course lecture either as a web page in a WebView or as an office document that is
 * downloaded and rendered in a TbsReaderView, with an empty-state panel for missing content,
 * permission, network or plugin problems. Callers choose the content through setHtmlUrl or
 * setFileUrl; when the views are not built yet, the flags mIsDisplay and mInitWebview hold the
 * request until initViewsAndEvents replays it. setHtmlUrl falls back to setFileUrl when there is
 * no network or no page address. setFileUrl checks storage permission and then runs startDownload,
 * displayFile and loadOfficeFile in turn. The page calls back through HtmlToAndroid to seek the
 * video or open the ask screen, and the type codes of setEmptyDefault decide which area is
 * visible.
 */
package com.zaldatra.wskj.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.SubmitAskActivity;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.util.DownloadFileInstance;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.WordReadHelper;

import java.io.File;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseVideoLectureFragment extends BaseFragment implements TbsReaderView.ReaderCallback{
    /**
     * Message code that mHandler turns into the plugin-failure state; pending messages are removed
     * in onDestroyView.
     */
    private static final int MSG_TYPE_INIT_X5_FAILD = 0;
    private LinearLayout mLLEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    private ImageView mImgEmpty;
    private String mFileName;
    private LoadingView mLoadingView;
    private RelativeLayout mRlRoot;
    private String mFileUrl="https://files.example/lesson/sample.docx";
    private TbsReaderView mTbsReaderView;
    /**
     * Set when setFileUrl runs before mRlRoot exists, so initViewsAndEvents repeats the document
     * load with the stored mFileUrl.
     */
    private boolean mIsDisplay;//是否需要展示
    /**
     * Once a file has been opened, loadOfficeFile builds a fresh reader for every later file
     * instead of reusing the current one.
     */
    private boolean mIsPlay;//是否已打开过文件
    private boolean mIsHtml;//true展示网页，false展示word
    private String mHtmlUrl;//网页地址
    private int mVSuitId;
    private WebView mWebView;
    private int mIsServer;//1时没有提问权限
    private boolean mIsFromVE;
    private LectureVideoListener mLectureVideoListener;
    /**
     * Set when setHtmlUrl runs before mWebView is bound, so initViewsAndEvents loads mHtmlUrl
     * after initWebView has configured the view.
     */
    private boolean mInitWebview;

    public void setLectureVideoListener(LectureVideoListener mLectureVideoListener) {
        this.mLectureVideoListener = mLectureVideoListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_course_video_lecture;
    }

    /**
     * Binds the views and starts in the "choose a video first" empty state. It then replays any
     * content request that arrived before the views existed.
     */
    @Override
    protected void initViewsAndEvents(View mBaseView) {
        mWebView = mBaseView.findViewById(R.id.webView);
        mLoadingView = mBaseView.findViewById(R.id.loadingView);
        mLoadingView.setGrayLoading();
        mLLEmpty = mBaseView.findViewById(R.id.llEmpty);
        mImgEmpty = mBaseView.findViewById(R.id.imgEmpty);
        mTvEmpty = mBaseView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = mBaseView.findViewById(R.id.tvEmptyBtn);
        mLLEmpty.setVisibility(View.VISIBLE);
        mImgEmpty.setImageResource(R.mipmap.icon_no_data);
        mTvEmpty.setText("请先选择视频");
        mTvEmptyBtn.setVisibility(View.GONE);

        mRlRoot = mBaseView.findViewById(R.id.rlRoot);
        // The reader is created here only when WordReadHelper reports the plugin loaded; otherwise
        // mTbsReaderView stays null and loadOfficeFile creates one later.
        if (WordReadHelper.getInstance().isLoadX5Success()){
            TbsReaderView reader = new TbsReaderView(mContext, this);
            mTbsReaderView=reader;
            mRlRoot.addView(reader, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        if (mIsDisplay){
            setFileUrl(mFileUrl);
        }

        // The button's action is picked by its current label, which setEmptyDefault sets: "重启APP"
        // for code 3, "加载插件" for code 4 and "点击重试" for codes -1 and 2.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission every label leads to a permission request, and
                // requestStoragePermissionsSuccess then retries the document.
                if (!UsesPermissionUtil.hasPermissoonStorage()) {
                    requestStoragePermissions();
                    return;
                }

                String text = mTvEmptyBtn.getText().toString();
                if ("重启APP".equals(text)){
                    Context context = WSKJApplication.getApp();
                    //退出进程后由闹钟重新拉起应用
                    Intent intent = mContext.getPackageManager().
                            getLaunchIntentForPackage(mContext.getPackageName());
                    // The alarm fires the launch intent 500 ms from now, after System.exit has
                    // ended the process, so the app starts again.
                    PendingIntent restartIntent = PendingIntent.getActivity(context, 0,
                            intent, PendingIntent.FLAG_ONE_SHOT);
                    AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent);
                    System.exit(0);
                }else if ("加载插件".equals(text)){
                    setFileUrl(mFileUrl);
                }else {
                    // A generic retry prefers the web page when an address is known and otherwise
                    // retries the document.
                    if (!TextUtils.isEmpty(mHtmlUrl)){
                        setHtmlUrl(mHtmlUrl,mFileUrl);
                    }else {
                        setFileUrl(mFileUrl);
                    }
                }
            }
        });

        // initWebView must run before any loadUrl, which is why the deferred page load comes after
        // it.
        initWebView();

        if (mInitWebview){
            setEmptyDefault(0);
            mWebView.loadUrl(mHtmlUrl);
        }
    }

    @Override
    public void requestStoragePermissionsSuccess() {
        super.requestStoragePermissionsSuccess();
        setFileUrl(mFileUrl);
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void lazyLoadGetDataMore(boolean isCallFromOnPageChange) {
        super.lazyLoadGetDataMore(isCallFromOnPageChange);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    /**
     * Both values are read by HtmlToAndroid: the suite id is passed to the ask screen, and
     * isServer 1 blocks asking.
     */
    public void setVSuitId(int vSuitId,int isServer) {
        mVSuitId = vSuitId;
        mIsServer=isServer;
    }

    public void setIsFromVE(boolean isFromVE) {
        mIsFromVE=isFromVE;
    }

    /**
     * An empty url shows "no lecture" (code 1) when no page address is known either, and the
     * network state (code 2) when one is. For example, setHtmlUrl(page, "") while offline reaches
     * here with mHtmlUrl set, so code 2 is shown.
     */
    public void setFileUrl(String url){
        Log.e("******","----展示word文档----"+url);
        if (TextUtils.isEmpty(url)){
            if (TextUtils.isEmpty(mHtmlUrl)){
                setEmptyDefault(1);
            }else {
                setEmptyDefault(2);
            }
            return;
        }

        // The url and name are stored before the permission check so that a retry after the grant
        // can reuse them, and mIsHtml makes a later code 0 reveal the reader area.
        mIsHtml=false;
        mFileUrl = url;
        mFileName=parseName(mFileUrl);

        if (!UsesPermissionUtil.hasPermissoonStorage()) {
            setEmptyDefault(-1);
            return;
        }

        // A null mRlRoot means the views are not built yet, so the load is deferred through
        // mIsDisplay.
        if (mRlRoot!=null){
            setEmptyDefault(0);
            startDownload();

        }else {
            mIsDisplay=true;
        }

    }

    /**
     * Both addresses are stored first so that the document fallback and later retries have them.
     * If there is no network or no page address, the document path is taken instead.
     */
    public void setHtmlUrl(String url,String fileUrl) {
        Log.e("-------","------展示讲义------"+url+"---"+fileUrl);
        mHtmlUrl=url;
        mFileUrl=fileUrl;

        if (!NetWorkStatusUtil.isNetworkAvailable(mContext) || TextUtils.isEmpty(url)){
            if (!TextUtils.isEmpty(url)){
                mHtmlUrl=url;
            }
            setFileUrl(fileUrl);
            return;
        }
        mIsHtml=true;
        mHtmlUrl=url;

        // mWebView is null until initViewsAndEvents has run, so the page load is deferred through
        // mInitWebview.
        if (mWebView!=null){
            setEmptyDefault(0);
            mWebView.loadUrl(mHtmlUrl);
        }else {
            mInitWebview=true;
        }

    }


    /**
     * The plugin is checked again because only a loaded plugin can render the file; otherwise code
     * 3 offers an app restart.
     */
    private void displayFile(File file) {
        mLoadingView.setVisibility(View.GONE);
        if (WordReadHelper.getInstance().isLoadX5Success()){
            loadOfficeFile(file);
        }else {
            setEmptyDefault(3);
        }
    }

    private void loadOfficeFile(File file) {
        // The existing reader is reused only for the first file. For any later file, or when no
        // reader exists, the old one is stopped and a new one replaces all children of mRlRoot.
        if (mIsPlay || mTbsReaderView==null){
            if(mTbsReaderView!=null){
                mTbsReaderView.onStop();
            }
            TbsReaderView reader = new TbsReaderView(mContext, this);
            mTbsReaderView=reader;
            mRlRoot.removeAllViews();
            mRlRoot.addView(reader, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        mIsPlay=true;

        Bundle mBundle = new Bundle();
        // The reader gets the downloaded file's path and its parent directory as tempPath.
        mBundle.putString("filePath", file.getAbsolutePath());
        mBundle.putString("tempPath", file.getParent());
        try {
            // preOpen receives the extension taken from mFileName. A false result or any exception
            // shows code 4, whose button calls setFileUrl again.
            if(mTbsReaderView.preOpen(parseFormat(mFileName), false)) {
                mTbsReaderView.openFile(mBundle);
            }else {
                setEmptyDefault(4);
            }
        } catch (Exception e) {
            setEmptyDefault(4);
        }

    }


    /**
     * Returns the text after the last dot, so "sample.docx" gives "docx"; a name with no dot gives
     * lastIndexOf -1, and the whole name is returned.
     */
    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }


    /**
     * Takes the text after the last slash, so ".../lesson/sample.docx" gives "sample.docx". A url
     * ending in "/" gives an empty name, which is replaced by the current time in milliseconds.
     * The only caller passes a non-empty url.
     */
    private String parseName(String url) {
        String fileName = null;
        try {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }


    /**
     * Shows the loading view and hands the url and name to DownloadFileInstance. Progress updates
     * the loading percentage, success goes on to displayFile, and failure shows a toast.
     */
    private void startDownload() {
        mLoadingView.setVisibility(View.VISIBLE);
        DownloadFileInstance.getInstance(mContext).downloadFile(getActivity(), mFileUrl, mFileName, new DownloadFileInstance.onDownloadFileListener() {
            @Override
            public void downloadSuccess(File file) {
                mLoadingView.setVisibility(View.GONE);
                displayFile(file);
            }

            @Override
            public void downloadError(DownloadFileInstance.ErrorEnum errorEnum) {
                mLoadingView.setVisibility(View.GONE);
                toast(errorEnum.getMsg());
                // The error's own type is used as a setEmptyDefault code; a value outside -1 to 4
                // changes no view.
                setEmptyDefault(errorEnum.getType());
            }

            @Override
            public void dowanloading(int progress) {
                mLoadingView.updateLoadingLecturePercent(progress);
            }
        });

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTbsReaderView!=null){
            mTbsReaderView.onStop();
        }
    }

    /**
     * JavaScript is enabled and this fragment is exposed as "Android", so page script can call
     * HtmlToAndroid. Mixed content is set to compatibility mode on API levels above Lollipop.
     */
    private void initWebView(){
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);// 支持缩放
        settings.setLoadWithOverviewMode(true);// 图片缩放
        settings.setUseWideViewPort(true);// 调整图片适应手机屏幕大小
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        settings.setJavaScriptEnabled(true);  //支持js
        mWebView.addJavascriptInterface(this, "Android");//添加js监听 ， 这样html就能调用客户端
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            mWebView.getSettings().setBlockNetworkImage(false);
        }
    }



    @JavascriptInterface
    public void HtmlToAndroid(String json) {
        Log.e("-------","----视频111----"+json);
        if (!TextUtils.isEmpty(json)){
            try {
                JSONObject object = new JSONObject(json);
                int type = object.optInt("type");
                if (type==1){
                    //视频
                    int videoTime=object.optInt("video_time");
                    // A missing video_time reads as 0 and seeks to the start; negative values are
                    // ignored.
                    if (videoTime>=0){
                        if (mLectureVideoListener!=null){
                            mLectureVideoListener.skipVideoProgress(videoTime*1000);
                        }
                    }
                }else if (type==2){
                    //提问
                    if (mIsServer==1){
                        toast("没有提问权限");
                    }else {
                        int sectionId=object.optInt("section_id");
                        // A missing section_id reads as 0, so the user sees the failure toast
                        // instead of the ask screen.
                        if (sectionId<=0){
                            toast("提问失败，请稍后提问");
                        }else {
                            skip(new String[] { "vsuitId", "sectionId",
                                    "type", "VE_SHOP_FREOM_VE" }, new Serializable[] { mVSuitId, sectionId,
                                    3, mIsFromVE }, SubmitAskActivity.class, false);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Implemented by the host screen to move its player; skipVideoProgress receives milliseconds.
     */
    public interface LectureVideoListener{
        void skipVideoProgress(int progress);
    }

    /**
     * Links on the lecture host load inside the WebView, and every other URL goes to the system as
     * ACTION_VIEW. Returning true in both cases stops the WebView from navigating on its own, and
     * a missing handler activity is caught.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            if (isLectureHost(request)) {
                view.loadUrl(request);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

    };

    /**
     * True only for an http or https url whose host matches the host of mHtmlUrl, ignoring case. A
     * tel: link, or any url while mHtmlUrl is empty, gives false.
     */
    private boolean isLectureHost(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mHtmlUrl)) {
            return false;
        }
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = target.getHost();
        String lectureHost = Uri.parse(mHtmlUrl).getHost();
        return host != null && host.equalsIgnoreCase(lectureHost);
    }

    WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //newProgress 1-100之间的整数
            if (newProgress == 100) {
                mLoadingView.setVisibility(View.GONE);//网页加载完成
            } else {
                mLoadingView.setVisibility(View.VISIBLE);//加载中
                mLoadingView.updateLoadingLecturePercent(newProgress);
            }
        }
    };

    /**
     * Codes: -1 no permission, 0 content visible, 1 no lecture, 2 no network, 3 plugin init
     * failed, 4 plugin not loaded; any other value does nothing. Every code except 0 hides the
     * reader area and the loading view.
     */
    public void setEmptyDefault(int type){
        if (type==-1){
            //无权限
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText("无读写权限");
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else if (type==0){
            // mIsHtml picks which of the two content areas code 0 reveals.
            if (mIsHtml){
                mRlRoot.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }else {
                mWebView.setVisibility(View.GONE);
                mRlRoot.setVisibility(View.VISIBLE);
            }

            mLLEmpty.setVisibility(View.GONE);

        }else if (type==1){
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无讲义");
            mTvEmptyBtn.setVisibility(View.GONE);

        }else if (type==2){
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);

        }else if (type==3){
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText("插件初始化失败，请保存网络顺畅重启APP再试");
            mTvEmptyBtn.setText("重启APP");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else if (type==4){
            mRlRoot.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText("检测未加载插件，请保持网络顺畅");
            mTvEmptyBtn.setText("加载插件");
            mTvEmptyBtn.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onDestroyView() {
        // Pending plugin-failure messages are removed so that the handler does not touch views
        // after they are gone.
        super.onDestroyView();
        if (mHandler!=null){
            mHandler.removeMessages(MSG_TYPE_INIT_X5_FAILD);
        }
    }

    private Handler  mHandler = new Handler (){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==MSG_TYPE_INIT_X5_FAILD){
                setEmptyDefault(3);
            }
        }
    };
}
