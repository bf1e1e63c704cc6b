/*
 * A reader screen extending FolioActivity that handles three reader events. Tapping an image shows
 * it enlarged, a QR request downloads the image and decodes it with HMS Scan Kit, and a word
 * lookup opens a web search. Each handler first calls the parent method, then does its UI work on
 * the main thread and opens any resulting link in ActionUrlActivity. The QR path shows a loading
 * dialog that dismissLoading closes on every outcome, with a toast on failure.
 */
package com.zaldatra.wskj.function.book_reading.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.folioreader.ui.activity.FolioActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.book_reading.request.ImageLoader;
import com.zaldatra.wskj.util.AddQQClassGroupDialog;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EpubShowActivity extends FolioActivity {

    /**
     * 加载动画弹窗
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    public void clickImage(String imgPath) {
        super.clickImage(imgPath);
        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Object src = imgPath;
                    if (!TextUtils.isEmpty(imgPath)) {
                        // For a data URI, the regex strips the header and the rest is
                        // Base64-decoded into a Bitmap. Any other non-empty path is passed on as
                        // the string itself.
                        if (imgPath.matches("data:image.*base64.*")) {
                            byte[] decode = Base64.decode(imgPath.replaceAll("data:image.*base64", ""), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            src = bitmap;
                        }
                        Log.e("-----", "----收到图片了吗---" + src);
                        AddQQClassGroupDialog.imageClickBig2(EpubShowActivity.this, src);
                    }
                } catch (Exception e) {
                    // Any failure is logged, and no image is shown.
                    e.printStackTrace();
                    Log.e("---------", "------异常---" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void identifyORCode(String imgPath) {
        super.identifyORCode(imgPath);
        // An empty path returns only after the parent handler has already run.
        if (TextUtils.isEmpty(imgPath))
            return;

        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog is shown before the asynchronous load starts, and every
                // branch of loadBitmap dismisses it.
                showLoading();
                ImageLoader imageLoader = new ImageLoader(new ImageLoader.ImageLoadListener() {
                    @Override
                    public void loadBitmap(Bitmap bitmap) {
                        if (bitmap == null) {
                            dismissLoading("图片获取失败");
                        } else {
                            // Only QR and Data Matrix codes are looked for, with photo mode turned
                            // off.
                            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                                    .setPhotoMode(false)
                                    .create();
                            HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(EpubShowActivity.this, bitmap, options);

                            // A result is used only if the first scan has non-empty display text;
                            // otherwise a "no valid code" toast is shown.
                            if (hmsScans != null && hmsScans.length > 0 && !TextUtils.isEmpty(hmsScans[0].getShowResult())) {
                                dismissLoading(null);
                                // The decoded text is URL-encoded as the url parameter, e.g. "a
                                // b&c" becomes "a+b%26c". When the user is logged in, the user id
                                // is appended as uid.
                                String url = "http://top.portal.example/index.php?type=1&url=" + encodeQueryValue(hmsScans[0].getShowResult());
                                if (HomeLoginUtils.isLoginNoSkip()) {
                                    url = url + "&uid=" + UserBean.getInstance().user_id;
                                }
                                //跳转链接
                                BQActivitySkipUtil.skip(EpubShowActivity.this, "url", url, ActionUrlActivity.class);
                            } else {
                                dismissLoading("未识别到有效的二维码");
                            }
                        }
                    }
                });
                imageLoader.loadAsync(imgPath);
            }
        });

    }

    @Override
    public void searchWord(String word) {
        super.searchWord(word);
        if (TextUtils.isEmpty(word))
            return;

        // This runs through the activity's own runOnUiThread rather than the application helper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The word is encoded as a UTF-8 query value, so spaces and symbols survive in
                    // the search URL.
                    String url = "https://www.baidu.com/s?&ie=utf-8&oe=UTF-8&wd=" + URLEncoder.encode(word, "UTF-8");
                    //跳转链接
                    BQActivitySkipUtil.skip(EpubShowActivity.this, "url", url, ActionUrlActivity.class);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * URL-encodes a value as UTF-8; if the encoding is unsupported, it returns an empty string,
     * which leaves the parameter empty.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 显示加载动画弹窗
     */
    private void showLoading() {
        // The dialog helper is created on first use and reused after that.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 关闭加载动画弹窗
     */
    private void dismissLoading(String message) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // A null or empty message closes the dialog silently, which is how the success path calls
        // it.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showLong(this, message);
        }
    }
}
