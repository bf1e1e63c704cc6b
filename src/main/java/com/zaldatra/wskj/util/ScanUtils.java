/*
 * Routes the text of a scanned code to the screen it belongs to, and closes the scanner when
 * nothing fits. skipQrcodeScan asks for camera permission and opens the scanner; the host activity
 * then forwards its onActivityResult to activityForResult, which passes the decoded text to
 * qrcodeResult. qrcodeResult tries its cases in a fixed order: platform qrcode links through
 * qrcodeSkip, then JSON or link payloads for HD video and classmate evaluation, then login,
 * sign-in and class binding, word books, book links and the teacher check, and finally getMp4,
 * which opens the web page. Several branches first make a network request while a progress dialog
 * shows, and navigate from the callback. scanNoSkip and scanNoSkipNow finish the activity only
 * when it is the scanner, so a failed scan returns the user to the previous screen.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.ml.scan.HmsScan;
import com.king.mlkit.vision.camera.CameraScan;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.HomeScanLoginActivity;
import com.zaldatra.wskj.bean.ScanQrcodeBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_school.activity.SigninScanResultActivity;
import com.zaldatra.wskj.dialog.DownloadFileDialog;
import com.zaldatra.wskj.function.barcodescan.WeChatQRCodeActivity;
import com.zaldatra.wskj.function.book_work.activity.BookEvalScoreActivity;
import com.zaldatra.wskj.function.book_work.activity.EditStudentInfoActivity;
import com.zaldatra.wskj.function.book_work.bean.ClassmateEvalBean;
import com.zaldatra.wskj.function.book_work.enun.EditStudentEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.bookscan.activity.BookScanActivity;
import com.zaldatra.wskj.function.bookscan.utils.BookScanSkipUtils;
import com.zaldatra.wskj.function.just_vocabulary.activity.WordDetailActivity;
import com.zaldatra.wskj.function.just_vocabulary.activity.WordPlanActivity;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.function.videocustom.activity.VideoCustomPreviewActivity;
import com.zaldatra.wskj.function.videocustom.bean.VideoCustomPreviewBean;
import com.zaldatra.wskj.request.RecordRequest;
import com.zaldatra.wskj.request.ScanRequest;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 类描述：TODO(扫码结果匹配)
 */
public class ScanUtils {

    /**
     * Request and result codes shared with callers; REQUEST_CODE_REFRESH is the code used when
     * getMp4 and qrcodeSkip open ActionUrlActivity for a result.
     */
    public static final int RESULT_CODE_REFRESH = 103;
    public static final int REQUEST_CODE_REFRESH = 101;
    public static final int REQUEST_CODE_CHOOSE = 102;

    /**
     * Request code that skipScan passes to WeChatQRCodeActivity; activityForResult reads
     * CameraScan.SCAN_RESULT only for this code.
     */
    public static final int REQUEST_CODE_SCAN_WETCAHT = 102;
    public static final int REQUEST_CODE_SCAN = 100;
    /**
     * Intent extra keys: KEY_SCAN marks a page as opened from a scan, and KEY_SCAN_VALUE carries
     * the raw scanned text so the opened page can see what was scanned.
     */
    public static final String KEY_SCAN = "KEY_SCAN";
    public static final String CODED_CONTENT = "CODED_CONTENT";
    public static final String KEY_SCAN_VALUE = "KEY_SCAN_VALUE";


    // 连接跳转的实体类
    public static class ScanResultBean {
        /**
         * Target link carried by this bean; ScanUtils itself never reads or writes it.
         */
        public String after_url;
    }

    /**
     * @param activity
     * @Description 调用扫一扫
     */
    public static void skipQrcodeScan(FragmentActivity activity) {
        // The scanner opens only from the permission-success callback, so a denied camera
        // permission opens nothing here.
        UsesPermissionUtil.requestPermissionCamera(activity, new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                skipScan(activity);
            }
        });
    }

    /**
     * 调起扫码
     *
     * @param activity
     */
    public static void skipScan(Activity activity) {
        // The caller must pass its activity's onActivityResult to activityForResult, or the scan
        // text is never routed.
        WeChatQRCodeActivity.Companion.open(activity, REQUEST_CODE_SCAN_WETCAHT);
    }

    // 扫码之后返回
    public static void activityForResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        // Two scanner paths are told apart by request code: this one sends a plain string extra,
        // while REQUEST_CODE_SCAN sends a parcelable scan object whose originalValue holds the
        // text.
        if (REQUEST_CODE_SCAN_WETCAHT == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            ScanUtils.qrcodeResult(activity, data.getStringExtra(CameraScan.SCAN_RESULT));
        } else if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            // The extra key is the literal "SCAN_RESULT", not the CameraScan constant used in the
            // branch above.
            HmsScan value = data.getParcelableExtra("SCAN_RESULT");
            if (value != null) {
                ScanUtils.qrcodeResult(activity, value.originalValue);
            } else {
                // A missing scan object still goes to qrcodeResult with null, which ends in its
                // "识别错误" toast and scanNoSkip.
                ScanUtils.qrcodeResult(activity,null);
            }
        }
    }

    /**
     * 扫码结果
     *
     * @param activity
     * @param scanResult
     */
    public static void qrcodeResult(final Activity activity, String scanResult) {
        // qrcodeSkip returns true once it has taken ownership of a platform qrcode link, even
        // before its network reply arrives, so no later case may run for that text.
        if (qrcodeSkip(activity, scanResult, true, true)) {
            // 匹配qrcode扫码结果
            return;
        }

        // Payloads are matched by substring: the quoted form ("type":"hd_video") means JSON text,
        // while a "type=taskstandard" branch below handles the same kind as a query string.
        if (!TextUtils.isEmpty(scanResult) && scanResult.contains("\"type\":\"hd_video\"")) {
            VideoCustomPreviewBean mPreview;
            try {
                // A parse failure is caught and leaves mPreview null, so control falls through to
                // the login and link handling below instead of returning.
                mPreview = JSONObject.parseObject(scanResult, VideoCustomPreviewBean.class);
            } catch (Exception e) {
                mPreview = null;
                e.printStackTrace();
            }
            if (mPreview != null) {
                VideoCustomPreviewActivity.skipToCurrent(activity, mPreview);
                return;
            }
        } else if (!TextUtils.isEmpty(scanResult) && scanResult.contains("type=taskstandard")) {
            // 教材作业链接
            Map<String, String> mapList = DataConversionUtil.getUrlList(scanResult);
            // Only a non-null query map leads to the evaluation screen; the four ids are passed as
            // read and may be null if a key is missing.
            if (mapList != null) {
                BookEvalScoreActivity.skipToCurrentClassmate(activity, BookEvalScoreActivity.EvalShowEnum.classmateEval, mapList.get("hw_id"), mapList.get("hwsub_id"), mapList.get("task_id"), mapList.get("student_user_id"));
                return;
            }
        } else if (!TextUtils.isEmpty(scanResult) && scanResult.contains("\"type\":\"taskstandard\"")) {
            // 同学评级
            ClassmateEvalBean mEval;
            // Same evaluation screen as the link form above, but the ids come from the JSON fields
            // of ClassmateEvalBean.
            try {
                mEval = JSONObject.parseObject(scanResult, ClassmateEvalBean.class);
            } catch (Exception e) {
                mEval = null;
                e.printStackTrace();
            }
            if (mEval != null) {
                BookEvalScoreActivity.skipToCurrentClassmate(activity, BookEvalScoreActivity.EvalShowEnum.classmateEval, mEval.hw_id, mEval.hwsub_id, mEval.task_id, mEval.student_user_id);
                return;
            }
        }

        // 判断是否登录
        String mUserId = "";
        // mUserId stays empty when the IS_LOGIN flag is unset, and that empty value is still
        // appended to the links built below.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            mUserId = UserBean.getInstance().user_id;
        }

        // Empty or null text skips every link case and falls to the "识别错误" toast at the end.
        if (!TextUtils.isEmpty(scanResult)) {
            // Each of these five markers ends in the return below, whether or not the user is
            // logged in, so none of them reaches getMp4.
            if (scanResult.contains("appQrcodeUserLogin") || scanResult.contains("addSchoolSignUser") || scanResult.contains("showTaskDownload") || scanResult.contains("bindClass") || scanResult.contains("school/signIn")) {
                // 手机端登录或签到
                if (HomeLoginUtils.isLogin(activity)) {
                    // 拼接参数
                    scanResult = scanResult + "&user_id=" + mUserId + "&user_token=" + EncryptUtil.md5(EncryptUtil.md5("YOUR_TOKEN_SALT" + mUserId));
                    // Target activity picked by marker in this order: appQrcodeUserLogin, then
                    // addSchoolSignUser or school/signIn; bindClass and showTaskDownload leave
                    // clazz null and are handled inside this block instead.
                    Class clazz = null;
                    if (scanResult.contains("appQrcodeUserLogin")) {
                        clazz = HomeScanLoginActivity.class;
                    } else if (scanResult.contains("addSchoolSignUser") || scanResult.contains("school/signIn")) {
                        clazz = SigninScanResultActivity.class;
                    } else {
                        // The map is parsed from the link after user_id and user_token were
                        // appended, so those keys are present too; a bindClass link without
                        // class_id and a showTaskDownload link both close the scanner.
                        Map<String, String> mapList = DataConversionUtil.getUrlList(scanResult);
                        if (scanResult.contains("bindClass") && mapList != null && mapList.containsKey("class_id")) {
                            // 绑定班级
                            checkUserBind(activity, mapList.get("class_id"));
                        } else {
                            scanNoSkip(activity);
                        }
                    }
                    // The logged link includes the appended user_token.
                    Log.e("------", "----登录/签到----" + scanResult);
                    if (clazz != null) {
                        Intent mLoginIntent = new Intent(activity, clazz);
                        mLoginIntent.putExtra("url", scanResult);
                        activity.startActivity(mLoginIntent);
                    }
                    // 统计
                    StatisticsUtils.addScanCode(0, StatisticsRequest.SuccessEnum.success, scanResult);
                }
                // Reached on logged-out and logged-in paths alike; any login prompt comes from
                // HomeLoginUtils.isLogin, not from this method.
                return;
            } else if (scanResult.contains("wordshorthand")) {
                // 单词本跳转
                scanResult = scanResult + "&is_app=1&uid=" + mUserId;
                // is_app and uid are appended before parsing, so the same extended link goes to
                // checkKindWords and may later be opened as a web page.
                Map<String, String> mapList = DataConversionUtil.getUrlList(scanResult);
                // Without a non-empty group_id the text is not returned here and continues to the
                // book and generic link checks below.
                if (mapList != null && mapList.containsKey("group_id") && !TextUtils.isEmpty(mapList.get("group_id"))) {
                    checkKindWords(activity, mapList.get("group_id"), scanResult);
                    return;
                }
            }
            // Only the detail form requires an id; the new-book form opens the book scan screen
            // with no arguments.
            if (scanResult.contains("applet.publisher.example/book/detail")) {
                // 书本跳转
                Map<String, String> mapList = DataConversionUtil.getUrlList(scanResult);
                // The id query value is passed to checkBookScanType as the book identifier, with
                // no pbcode.
                if (mapList != null && mapList.containsKey("id") && !TextUtils.isEmpty(mapList.get("id"))) {
                    BookScanSkipUtils.checkBookScanType(activity, mapList.get("id"), null);
                    return;
                }
            } else if (scanResult.contains("applet.publisher.example/book/newbook")) {
                // 扫码页面跳转
                BookScanActivity.skipToCurrent(activity, null, null);
                return;
            }

            // 判断是否是教师
            if (scanResult.contains("is_student")) {
                // is_app=1 is appended before the map is built, and stays in the link passed to
                // getMp4.
                scanResult = scanResult + "&is_app=1";
                Map<String, String> mapList = DataConversionUtil.getUrlList(scanResult);
                // Any is_student value other than "1" counts as a teacher-only link; when the key
                // is missing the check is skipped and the link goes on to getMp4.
                if (mapList != null && mapList.containsKey("is_student") && !"1".equals(mapList.get("is_student"))) {
                    // An empty Identity or "0" is treated as not a teacher: the failure is
                    // recorded with StatisticsUtils and the scanner closes.
                    if (TextUtils.isEmpty(UserBean.getInstance().Identity) || "0".equals(UserBean.getInstance().Identity)) {
                        ToastUtil.showLong(activity, "您不是教师无法使用此功能");
                        StatisticsUtils.addScanCode(0, StatisticsRequest.SuccessEnum.error, scanResult);
                        scanNoSkip(activity);
                        return;
                    }
                }
            }

            // Copies of the possibly extended link and the user id; every text that reaches this
            // point and returned nowhere above ends in getMp4.
            String finalMUserId = mUserId;
            String url = scanResult;
            getMp4(activity, url, finalMUserId);
        } else {
            // Reached only for empty or null text.
            ToastUtil.showLong(activity, "识别错误");
            scanNoSkip(activity);
        }
    }

    /**
     * 校验单词本用户关系
     *
     * @param activity
     */
    public static void checkKindWords(Activity activity, String id, String url) {
        // The dialog stays open until one of the three callbacks dismisses it, and every callback
        // does.
        CustomDialogUtil mDialogUtil = new CustomDialogUtil();
        mDialogUtil.showDialog(activity);
        // Only the first group in the reply is checked; an empty list, a null reply or a zero word
        // count all lead to the "词汇完善中" toast.
        WordsRequest.getKindWord(id, new OnHttpServiceListener<WordGroupTotalBean>() {
            @Override
            public void result(WordGroupTotalBean data) {
                mDialogUtil.dismissDialog();
                WordGroupTotalBean.WordGroupBean mWord = null;
                if (data != null && data.groups != null && data.groups.size() > 0) {
                    mWord = data.groups.get(0);
                }
                // wordscounts is a string and goes through parseInteger, so only a parsed value
                // above zero counts as a usable group.
                if (mWord != null && DataConversionUtil.parseInteger(mWord.wordscounts) > 0) {
                    // is_add == 1 opens the word list of the group directly; any other value shows
                    // the link page or the plan picker.
                    if (mWord.is_add == 1) {
                        WordDetailActivity.skipToCurrent(activity, null, null, -1, mWord.group_id);
                    } else {
                        // qrcodeResult always passes the non-empty scanned link here, so from that
                        // path the word-book web page opens and the plan picker is used only by
                        // callers that pass an empty or null url.
                        if (!TextUtils.isEmpty(url)) {
                            // 新网页跳转
                            BQActivitySkipUtil.skip(activity, "url", url, ActionUrlActivity.class);
                        } else {
                            // 进入计划选择
                            WordPlanActivity.skipToCurrent(activity, null, null, -1, mWord.img, mWord.name, "共 " + mWord.wordscounts + " 词", mWord.group_id, DataConversionUtil.parseInteger(mWord.wordscounts));
                        }
                    }
                } else {
                    // Error and no-network paths below do the same: toast the message, then close
                    // the scanner if it is the current activity.
                    ToastUtil.showLong(activity, "词汇完善中，请耐心等待");
                    scanNoSkip(activity);
                }
            }

            @Override
            public void error(String msg) {
                // The server message is shown as given.
                mDialogUtil.dismissDialog();
                ToastUtil.showLong(activity, msg);
                scanNoSkip(activity);
            }

            @Override
            public void notNet(String msg) {
                mDialogUtil.dismissDialog();
                ToastUtil.showLong(activity, msg);
                scanNoSkip(activity);
            }
        });
    }

    /**
     * 校验用户关系
     *
     * @param activity
     * @param classId
     */
    public static void checkUserBind(Activity activity, String classId) {
        // The dialog opens before the request and is dismissed first in every callback.
        CustomDialogUtil mDialogUtil = new CustomDialogUtil();
        mDialogUtil.showDialog(activity);
        // The raw listener type delivers Object, so the reply must be checked as a String before
        // it can be parsed as JSON.
        BookWorkRequest.checkUserBind(classId, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                mDialogUtil.dismissDialog();
                // A reply that is not a String, or JSON that fails to parse, only dismisses the
                // dialog: no screen opens and the scanner stays open.
                if (data != null && data instanceof String) {
                    String pValue = (String) data;
                    try {
                        org.json.JSONObject child = new org.json.JSONObject(pValue);
                        // 是否与这个班级有关系(0 没有关系  1 有关系)
                        int mCounts = child.optInt("counts");
                        // optInt returns 0 when counts is absent, so a missing field is treated as
                        // no relation and opens the binding application form.
                        if (mCounts == 0) {
                            // 没有关系(申请)
                            EditStudentInfoActivity.skipToCurrent(activity, "用户绑定", classId, EditStudentEnum.create);
                        } else {
                            // 有关系（跳转班级详情）
                            BQSkipUtils.skipStudy(activity, 5);
                            // Finished at once rather than after the delay of scanNoSkip, since a
                            // new screen has already been opened here.
                            scanNoSkipNow(activity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void error(String msg) {
                // The no-network callback below behaves the same way.
                mDialogUtil.dismissDialog();
                ToastUtil.showLong(activity, msg);
                scanNoSkip(activity);
            }

            @Override
            public void notNet(String msg) {
                mDialogUtil.dismissDialog();
                ToastUtil.showLong(activity, msg);
                scanNoSkip(activity);
            }
        });
    }

    /**
     * @param url
     * @param mUserId
     * @Description 扫码跳转
     */
    private static void getMp4(Activity activity, String url, String mUserId) {
        // Links on the two publisher hosts first ask the course platform for a video address; all
        // other links open the landing page at once, with is_app and platform added.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://www.publisher.example") || url.startsWith("http://www.publisher-top.example"))) {
            // 记录
            RecordRequest.recordWK(url, 0, null);
            // The record call above is sent without waiting for its result; this dialog covers
            // only the video lookup.
            CustomDialogUtil mDialogUtil = new CustomDialogUtil();
            mDialogUtil.showDialog(activity);
            Map<String, String> mapList = new HashMap<>();
            mapList.put("url", url);
            String finalUrl = url;
            // The request posts the scanned link as the url field; the reply is expected as JSON
            // with a url field naming the video to play or download.
            HttpServiceUtil.getDataReturnData(mapList, "https://app.courseplatform.example", "/getWkVideo", new OnHttpServiceListener<String>() {
                @Override
                public void result(String data) {
                    mDialogUtil.dismissDialog();
                    // Stays null when the reply is empty or not JSON, and the page still opens
                    // with a null videoUrl extra.
                    String mDownloadUrl = null;
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            org.json.JSONObject pJsonObject = new org.json.JSONObject(data);
                            mDownloadUrl = pJsonObject.optString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // 活动跳转链接
                    String mUrl = "http://top.courseplatform.example/index.php?type=1&url=" + finalUrl.replace("&", "%26") + "&uid=" + mUserId;
                    // Every ampersand in the scanned link becomes %26, so the whole link stays one
                    // url value: "a?x=1&y=2" becomes "a?x=1%26y=2" and the landing page's own uid
                    // parameter is not mixed up with the link's.
                    Log.e("----------", "---扫描结果--" + mUrl);
                    Intent mLoginIntent = new Intent(activity, ActionUrlActivity.class);
                    mLoginIntent.putExtra("url", mUrl);
                    mLoginIntent.putExtra("videoUrl", mDownloadUrl);
                    mLoginIntent.putExtra(KEY_SCAN, true);
                    mLoginIntent.putExtra(KEY_SCAN_VALUE, finalUrl);
                    // Opened for a result with REQUEST_CODE_REFRESH, so the caller can react when
                    // the page closes.
                    activity.startActivityForResult(mLoginIntent, REQUEST_CODE_REFRESH);
                }

                @Override
                public void error(String msg) {
                    // On error or no network only a toast is shown; unlike other branches the
                    // scanner is not closed here.
                    mDialogUtil.dismissDialog();
                    ToastUtil.showLong(activity, msg);
                }

                @Override
                public void notNet(String msg) {
                    mDialogUtil.dismissDialog();
                    ToastUtil.showLong(activity, msg);
                }
            });
        } else {
            // Non-publisher links get is_app=1 and platform=app on top of uid; this is the final
            // fallback for any non-empty text.
            String mUrl = "http://top.courseplatform.example/index.php?type=1&url=" + url.replace("&", "%26") + "&uid=" + mUserId + "&is_app=1&platform=app";
            Log.e("----------", "---扫描结果--" + mUrl);
            Intent mLoginIntent = new Intent(activity, ActionUrlActivity.class);
            mLoginIntent.putExtra("url", mUrl);
            mLoginIntent.putExtra(KEY_SCAN, true);
            mLoginIntent.putExtra(KEY_SCAN_VALUE, url);
            // Same request code as the publisher branch, so callers handle both the same way.
            activity.startActivityForResult(mLoginIntent, REQUEST_CODE_REFRESH);
        }
    }

    /**
     * 处理qrcode码扫描结果
     *
     * @param activity
     * @param url
     * @param isScan
     * @param hasParams
     * @return
     */
    public static boolean qrcodeSkip(Activity activity, String url, boolean isScan, boolean hasParams) {
        Log.e("-----------", "--------链接：：" + url);
        // Any text containing "qrcode" is taken here; everything else returns false at once so
        // qrcodeResult goes on to its other cases.
        if (!TextUtils.isEmpty(url) && url.contains("qrcode")) {
            // 匹配qrcode码
            if (!hasParams) {
                // 无参数跳转
                qrcodeRealSkip(activity, url, null, false);
                // Without params the link goes straight to qrcodeRealSkip with startNet false, so
                // it opens a screen only when its own params value matches.
                return true;
            }

            // 获取参数
            Map<String, String> mapList = DataConversionUtil.getUrlList(url);
            // params holds slash-separated fields: the first is a type code and the second a code
            // id, so "418/77" gives type 418 and id "77".
            if (mapList != null && mapList.containsKey("params")) {
                String mParams = mapList.get("params");
                if (!TextUtils.isEmpty(mParams)) {
                    // With fewer than two fields, or a missing or empty params value, the method
                    // returns false and the text is handled as an ordinary link.
                    String[] mParList = mParams.split("/");
                    if (mParList != null && mParList.length >= 2) {
                        int mTypeValue = DataConversionUtil.parseInteger(mParList[0]);
                        String codeId = mParList[1];
                        // 网络获取二维码信息
                        CustomDialogUtil mDialogUtil = new CustomDialogUtil();
                        mDialogUtil.showDialog(activity);
                        // true is returned before this reply arrives; all navigation happens
                        // inside these callbacks.
                        ScanRequest.scanQrcode(codeId, new OnHttpServiceListener<ScanQrcodeBean>() {
                            @Override
                            public void result(ScanQrcodeBean data) {
                                mDialogUtil.dismissDialog();
                                // Priority of cases: HD video when both avid and series_id are
                                // set, then the ad page when scanned with a puburl, then types 418
                                // and 421, then appurl or the original link.
                                if (data != null && data.qrcode != null && !TextUtils.isEmpty(data.qrcode.avid) && !TextUtils.isEmpty(data.qrcode.series_id)) {
                                    // 高清视屏
                                    VideoCustomPreviewBean mPreview = new VideoCustomPreviewBean();
                                    mPreview.avid = data.qrcode.avid;
                                    mPreview.series_id = data.qrcode.series_id;
                                    mPreview.title = data.qrcode.title;
                                    mPreview.type = "hd_video";
                                    mPreview.hd_open = data.qrcode.hd_open;
                                    VideoCustomPreviewActivity.skipToCurrent(activity, mPreview);
                                } else if (isScan && data != null && data.qrcode != null && !TextUtils.isEmpty(data.qrcode.puburl)) {
                                    // 广告页面跳转
                                    ActionUrlActivity.skipToCurrent(activity, null, url, null, null);
                                } else if (mTypeValue == 418 || mTypeValue == 421) {
                                    // For types 418 and 421 an appurl that RegularUtil sees as a
                                    // file is offered for download; otherwise the scanned link
                                    // opens with the user id and app flags appended.
                                    if (data != null && data.qrcode != null && RegularUtil.isFileUrl(data.qrcode.appurl)) {
                                        DownloadFileDialog.downloadFileDialog(activity, activity, data.qrcode.appurl, data.qrcode.title);
                                    } else {
                                        Intent mLoginIntent = new Intent(activity, ActionUrlActivity.class);
                                        // Unlike getMp4, the user id is read here straight from
                                        // UserBean, not through the login flag check.
                                        mLoginIntent.putExtra("url", url + "&uid=" + UserBean.getInstance().user_id + "&is_app=1&platform=app");
                                        mLoginIntent.putExtra(KEY_SCAN, true);
                                        mLoginIntent.putExtra(KEY_SCAN_VALUE, url);
                                        if (data != null && data.qrcode != null) {
                                            mLoginIntent.putExtra("title", data.qrcode.title);
                                        }
                                        activity.startActivityForResult(mLoginIntent, REQUEST_CODE_REFRESH);
                                    }
                                } else {
                                    String pbcode = null;
                                    if (data != null && data.qrcode != null) {
                                        pbcode = data.qrcode.pbcode;
                                    }
                                    // A non-empty appurl replaces the scanned link and forces a
                                    // web page even if its params do not match a known type.
                                    if (data != null && data.qrcode != null && !TextUtils.isEmpty(data.qrcode.appurl)) {
                                        if (isScan) {
                                            StatisticsUtils.addScanCode(data.qrcode.book_id, StatisticsRequest.SuccessEnum.success, data.qrcode.appurl, data.qrcode.id);
                                        }
                                        qrcodeRealSkip(activity, data.qrcode.appurl, pbcode, true);
                                    } else {
                                        if (isScan) {
                                            int pool_id;
                                            // Statistics pool id comes from the fourth field only
                                            // for type 411 with four or more fields; "411/9/3/5"
                                            // gives 5, any other type gives 0.
                                            if (mTypeValue == 411 && mParList.length >= 4) {
                                                pool_id = DataConversionUtil.parseInteger(mParList[3]);
                                            } else {
                                                pool_id = 0;
                                            }
                                             // The scanned link is recorded with the code id
                                             // parsed as a number; the appurl branch above records
                                             // book_id and the server id instead.
                                             StatisticsUtils.addScanCode(pool_id, StatisticsRequest.SuccessEnum.success, url, DataConversionUtil.parseInteger(codeId));
                                        }
                                        // startNet false means an unmatched original link opens
                                        // nothing.
                                        qrcodeRealSkip(activity, url, pbcode, false);
                                    }
                                }
                            }

                            @Override
                            public void error(String msg) {
                                // The scanner is closed only for scans; calls through the
                                // two-argument overload just show the toast.
                                mDialogUtil.dismissDialog();
                                ToastUtil.showLong(activity, msg);
                                if (isScan) {
                                    scanNoSkip(activity);
                                }
                            }

                            @Override
                            public void notNet(String msg) {
                                mDialogUtil.dismissDialog();
                                ToastUtil.showLong(activity, msg);
                                if (isScan) {
                                    scanNoSkip(activity);
                                }
                            }
                        });
                        // Taking ownership here keeps qrcodeResult from also opening a generic
                        // page for the same link.
                        return true;
                    }
                }
            }
        }
        // Reached for empty text, text without "qrcode", or params that are missing or shorter
        // than two fields.
        return false;
    }

    /**
     * Non-scan entry point: no params lookup, no statistics, and the scanner is never closed.
     */
    public static boolean qrcodeSkip(Activity activity, String url) {
        return qrcodeSkip(activity, url, false, false);
    }

    /**
     * 跳转操作
     *
     * @param activity
     */
    private static void qrcodeRealSkip(Activity activity, String url, String pbcode, boolean startNet) {
        // 判断跳转
        Map<String, String> mapList = DataConversionUtil.getUrlList(url);
        // Set once the params value splits into at least one field; only then is the fallback web
        // page below skipped.
        boolean hasSkip = false;
        if (mapList != null && mapList.containsKey("params")) {
            String mParams = mapList.get("params");
            if (!TextUtils.isEmpty(mParams)) {
                String[] mParList = mParams.split("/");
                if (mParList != null && mParList.length > 0) {
                    int mTypeValue = DataConversionUtil.parseInteger(mParList[0]);
                    // Each known type needs a minimum field count: 411 needs five and uses the
                    // fourth field as the catalog id, 412 needs seven, and 424 needs four.
                    switch (mTypeValue) {
                        case 411: {
                            // 智能阅读
                            if (mParList.length >= 5) {
                                String bStr = mParList[1];
                                String courseId = mParList[2];
                                String cataId = mParList[3];
                                String pageNum = mParList[4];
                                // The fourth field, not the first id field, identifies what
                                // checkBookScanType opens, and pbcode from the server is passed
                                // along.
                                BookScanSkipUtils.checkBookScanType(activity, cataId, pbcode);
                            }
                            break;
                        }
                        case 412: {
                            // 视频课
                            if (mParList.length >= 7) {
                                String typeStr = mParList[1];
                                String cintroduction = mParList[2];
                                String title = mParList[3];
                                String videourl = mParList[4];
                                String image = mParList[5];
                                String match = mParList[6];
                                // Only the title and match fields are used, and they are passed as
                                // read from the path, with no decoding done here.
                                VECoursePlayActivity.skipToCurrent(activity, title, match);
                            }
                            break;
                        }
                        case 424: {
                            // 同学评级
                            if (mParList.length >= 4) {
                                String bookId = mParList[1];
                                String pageNum = mParList[2];
                                String uuid = mParList[3];
                                // Users with authority get the create form and others the
                                // read-only view; the uuid, book id and page number come from the
                                // path fields.
                                BookEvalScoreActivity.skipToCurrent(activity, UserBean.hasAuthority() ? BookEvalScoreActivity.EvalShowEnum.createEval : BookEvalScoreActivity.EvalShowEnum.showEval, null, null, null, null, uuid, bookId, pageNum);
                            }
                            break;
                        }
                        default: {
                            // Unknown type codes always open the link as a web page after
                            // BookScanSkipUtils.urlMontage rewrites it.
                            ActionUrlActivity.skipToCurrent(activity, null, BookScanSkipUtils.urlMontage(url), null, null);
                            break;
                        }
                    }
                    hasSkip = true;
                }
            }
        }
        // The web page opens here only when the caller asked for it and no params type was read,
        // as for a server appurl without params.
        if (!hasSkip && startNet) {
            ActionUrlActivity.skipToCurrent(activity, null, BookScanSkipUtils.urlMontage(url), null, null);
        }
    }

    /**
     * 扫码结果没有处理
     *
     * @param activity
     */
    public static void scanNoSkip(Activity activity) {
        // Only the scanner screen is closed; any other activity passed in is left as it is, so
        // these helpers are harmless for non-scan callers.
        if (activity != null && activity instanceof WeChatQRCodeActivity) {
            // The finish is posted with a delay of 1000 through the application, so a toast shown
            // just before has time to appear before the scanner closes.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            }, 1000);
        }
    }


    /**
     * Finishes the scanner right away, for paths that have already opened their next screen.
     */
    public static void scanNoSkipNow(Activity activity) {
        if (activity != null && activity instanceof WeChatQRCodeActivity) {
            activity.finish();
        }
    }
}
