/*
 * Shows a web page from the request_url extra in a com.tencent.smtt WebView that is built in code
 * and added to the content layout, with JavaScript, DOM storage and file access on. The page's own
 * title replaces the title extra once it arrives. When the page asks for a file, the callback is
 * stored and a photo chooser opens. onActivityResult hands the first picked photo back to the
 * page, or null, and then forgets the callback. clearUploadMessage lets outside code answer a
 * pending request with nothing.
 */
package com.zaldatra.wskj.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.util.ChoosePictureUtil;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class WebviewActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlContent)
    RelativeLayout mRlContent;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mUrl = getIntent().getStringExtra("request_url");
        // Built in code and added at full size to rlContent, which holds only this view.
        WebView webView = new WebView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        mRlContent.addView(webView);
        WebSettings webSettings = webView.getSettings();
//设置webview与js交互
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); //开启本地DOM存储
        webSettings.setAllowFileAccess(true);
        webView.loadUrl(mUrl);
//接收网页标题
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the title extra stays until the page supplies one.
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
            //支持H5调系统相机上传
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadMessageAboveL = filePathCallback;
                ChoosePictureUtil.choosePicture(WebviewActivity.this,1);
                return true;
            }
        });
        webView.loadUrl(mUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a picked path that exists as a regular file gives the page a one-element array
        // with its file Uri. A path that names a directory or a missing file gives null.
        if (requestCode == ChoosePictureUtil.RC_CHOOSE_PHOTO && mUploadMessageAboveL != null) {
            // The page gets the picked photo; a cancel or an empty pick answers with nothing.
            List<String> selectedPhotos = resultCode == RESULT_OK && data != null ? BGAPhotoPickerActivity.getSelectedPhotos(data) : null;
            File file = selectedPhotos != null && selectedPhotos.size() > 0 && !TextUtils.isEmpty(selectedPhotos.get(0)) ? new File(selectedPhotos.get(0)) : null;
            mUploadMessageAboveL.onReceiveValue(file != null && file.isFile() ? new Uri[]{Uri.fromFile(file)} : null);
            // Cleared so neither a later result nor clearUploadMessage answers the same request
            // twice.
            mUploadMessageAboveL = null;
        }
    }

    /**
     * Answers a pending chooser request with null and forgets it; does nothing when none is
     * pending.
     */
    public void clearUploadMessage() {
        if (mUploadMessageAboveL != null) {
            mUploadMessageAboveL.onReceiveValue(null);
            mUploadMessageAboveL = null;
        }
    }

    // 文件选择回调
    private ValueCallback<Uri[]> mUploadMessageAboveL;

    /**
     * The keys must match the extras onCreate reads.
     */
    public static void skipToCurrent(Context context, String title, String requestUrl) {
        String[] keys = {"title","request_url"};
        Serializable[] values = {title, requestUrl};
        BQActivitySkipUtil.skip(context, keys, values, WebviewActivity.class);
    }

}
