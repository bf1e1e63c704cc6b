/*
 * Uploads a local file to Aliyun OSS with short-lived STS credentials that the server issues per
 * upload. uploadFile checks the path, file and suffix, asks ExamRequest for a token plus upload
 * rules, checks the suffix and size against those rules, then hands off to ossUploadFile.
 * ossUploadFile runs the upload on a given pool or on a new thread. The OSS SDK callback result is
 * posted to the UI thread for the listener. A CountDownLatch, when given, is counted down on early
 * failures and after each pooled task, so a caller can wait on a batch.
 */
package com.zaldatra.wskj.function.school_merger.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.player.aliyunplayerbase.util.Formatter;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.UploadStsTokenBean;
import com.zaldatra.wskj.function.school_merger.request.ExamRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/** oss文件上传
 */
public class OssUploadFileUtils {

    /** oss话题详情文件上传
     * 参数说明：
     * partner_id   string  学校id
     * sub_id   string  学校子用户id
     * topic_id 是  string  话题id
     * type 是  e_user_topic 教师端传 school_topic
     */
    public static void uploadTopicFiles(Context context, FunctionTypeEnum fte, Map<String, String> params, String topicId, String subId, List<String> filePaths,
                                        OnOssUploadFileListener listener){
        // The caller's map is filled in place with partner_id, topic_id, sub_id and type, so these
        // keys stay in it afterwards. The map is then passed on as the token request parameters.
        // type is e_user_topic only for learningCenter; any other value, including null, gives
        // school_topic.
        params.put("partner_id", SchoolMergerConfig.getSchoolId());
        params.put("topic_id", topicId);
        params.put("sub_id", subId);
        if(fte == FunctionTypeEnum.learningCenter){
            params.put("type", "e_user_topic");
        }else{
            params.put("type", "school_topic");
        }
        // Each path gets its own token request and upload, with no pool or latch, so every file
        // uploads on its own thread. The per-file callbacks given here have empty bodies, and an
        // empty list makes no request at all.
        for (String filePath:filePaths) {
            uploadFile(context, fte, null, null, params, filePath, new OnOssUploadFileListener() {
                @Override
                public void showLoading() {

                }

                @Override
                public void dismissLoading() {

                }

                @Override
                public void success(String fileName, String linkUrl) {

                }

                @Override
                public void error(String msg) {

                }

                @Override
                public void uploadProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
        }
    }

    /**
     * This is the single-file form: it fills the same four keys, then delegates with the caller's
     * listener, so results do reach the caller.
     */
    public static void uploadTopicFile(Context context, FunctionTypeEnum fte, Map<String, String> params, String topicId, String subId, String filePath,
                                        OnOssUploadFileListener listener){
        params.put("partner_id", SchoolMergerConfig.getSchoolId());
        params.put("topic_id", topicId);
        params.put("sub_id", subId);
        if(fte == FunctionTypeEnum.learningCenter){
            params.put("type", "e_user_topic");
        }else{
            params.put("type", "school_topic");
        }
        uploadFile(context, fte, null, null, params, filePath, listener);
    }


    /**
     * The latch is counted down only when showLoading is false, which every call here passes.
     * dismissLoading fires only when dismissloading is true. Failures found before the token
     * request pass false, and failures after it pass true. error(msg) is always called last.
     */
    public static void errorCallback(CountDownLatch latch, OnOssUploadFileListener listener, String msg, boolean showLoading, boolean dismissloading){
        if (latch != null && !showLoading) {
            latch.countDown();
        }
        if(dismissloading){
            listener.dismissLoading();
        }
        listener.error(msg);
    }

    /**
     * oss 文件上传
     *
     * @param context
     * @param pool
     * @param latch
     * @param filePath
     * @param listener
     */
    public static void uploadFile(Context context, FunctionTypeEnum fte, ExecutorService pool, CountDownLatch latch, Map<String, String> params, String filePath, OnOssUploadFileListener listener) {
        // With no listener there is nobody to report to. The latch is still counted down so a
        // thread awaiting the batch is not left one short.
        if (listener == null) {
            if (latch != null) latch.countDown();
            return;
        }
        // These checks run before any network call, so a bad path never costs a token request.
        if (TextUtils.isEmpty(filePath)) {
            errorCallback(latch, listener, "文件链接不能为空", false, false);
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            errorCallback(latch, listener, "文件不存在", false, false);
            return;
        }
        // The suffix is everything after the last dot in the whole path. For example,
        // "/sdcard/pic/a.jpg" gives "jpg". A path whose only dot is in a folder name, such as
        // "/sdcard/a.b/file", gives "b/file", and a path ending in a dot gives an empty suffix,
        // which the next check rejects.
        String finalSuffix = filePath.contains(".") ? filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()) : null;
        if (TextUtils.isEmpty(finalSuffix)) {
            errorCallback(latch, listener, "未获取到文件后缀", false, false);
            return;
        }
        // The token request is asynchronous, so every check below runs later inside result(). Each
        // failure there goes through errorCallback with dismissLoading enabled.
        ExamRequest.getUploadStsToken(params, fte, new OnHttpServiceListener<UploadStsTokenBean>() {
            @Override
            public void result(UploadStsTokenBean uploadStsTokenBean) {
                // Both ak (the STS keys) and info (bucket, endpoint, paths, limits) are read later
                // without further checks, so either one missing stops the upload here.
                if (uploadStsTokenBean == null || uploadStsTokenBean.ak == null || uploadStsTokenBean.info == null) {
                    errorCallback(latch, listener, "获取上传信息错误", false, true);
                    return;
                }
                String ossFileName = uploadStsTokenBean.info.full_path;
                //先判断后缀名是否在找个数组中
                String  upload_allow_ext = uploadStsTokenBean.info.upload_allow_ext;
                boolean finalContain = false;
                // The allowed list is split on commas and matched exactly. For example, "jpg,png"
                // accepts "jpg" but not "JPG" or " png". An empty or null list leaves finalContain
                // false, so every file is rejected.
                if(!TextUtils.isEmpty(upload_allow_ext)){
                    List<String> suffixList = Arrays.asList(upload_allow_ext.split(","));
                    finalContain = suffixList.contains(finalSuffix);
                }
                if(!finalContain){
                    errorCallback(latch, listener, "文件后缀不符合要求", false, true);
                    return;
                }
                // file.length() is in bytes and is compared directly with upload_max_filesize. A
                // file exactly at the limit passes, and the limit is formatted only to build the
                // message.
                if(file.length()>uploadStsTokenBean.info.upload_max_filesize){
                    errorCallback(latch, listener, "文件大小超出最大限制:"+Formatter.formatSizeDecimal(uploadStsTokenBean.info.upload_max_filesize), false, true);
                    return;
                }
                // The server supplies the object key without its extension. For example, full_path
                // "p/q" and suffix "jpg" give key "p/q.jpg", and with domain "d" the link is
                // "d/p/q.jpg", since File.separator is "/" on Android.
                ossFileName = ossFileName +"."+finalSuffix;
                String ossLink = uploadStsTokenBean.info.domain + File.separator + ossFileName;
                // The name reported on success is info.filename from the server, not the local
                // file name.
                ossUploadFile(context, pool, latch, uploadStsTokenBean, uploadStsTokenBean.info.filename, ossLink, ossFileName,filePath, listener);
            }

            @Override
            public void error(String msg) {
                errorCallback(latch, listener, msg, false, true);
            }

            @Override
            public void notNet(String msg) {
                errorCallback(latch, listener, msg, false, true);
            }
        });
    }

    /**
     * oss 文件上传
     *
     * @param context
     * @param pool
     * @param latch
     * @param uploadStsTokenBean
     * @param fileName
     * @param linkUrl
     * @param ossFileName
     * @param filePath
     * @param listener
     */
    public static void ossUploadFile(Context context, ExecutorService pool, CountDownLatch latch, UploadStsTokenBean uploadStsTokenBean,
                                     String fileName, String linkUrl,
                                     String ossFileName, String filePath, OnOssUploadFileListener listener) {
        // With a pool, the latch is counted down when the handler returns, so a pool must always
        // come with a non-null latch.
        if (pool != null) pool.submit(new Runnable() {
            @Override
            public void run() {
                asncOssUploadFileHandleResult(context, uploadStsTokenBean, fileName, linkUrl, ossFileName, filePath, listener);
                latch.countDown();
            }
        });
        else {//单线程，在子线程上传
            // Without a pool, a plain thread is started, and no latch is touched on this path.
            Thread newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    asncOssUploadFileHandleResult(context, uploadStsTokenBean, fileName, linkUrl, ossFileName, filePath, listener);
                }
            });
            newThread.start();
        }
    }

    /**
     * oss 文件上传 -主线程里面处理结果
     *
     * @param uploadStsTokenBean
     * @param fileName
     * @param linkUrl
     * @param ossFileName
     * @param filePath
     * @param listener
     */
    public static void asncOssUploadFileHandleResult(Context context, UploadStsTokenBean uploadStsTokenBean,
                                                     String fileName, String linkUrl,
                                                     String ossFileName, String filePath, OnOssUploadFileListener listener) {
        // The SDK reports on a background thread. Both outcomes are posted to the UI thread, and
        // dismissLoading always comes before success or error.
        asyncOssUploadFile(context, uploadStsTokenBean, fileName, linkUrl, ossFileName, filePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.dismissLoading();
                        listener.success(fileName, linkUrl);
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.dismissLoading();
                        // The client message and the service message are each appended with a ':'
                        // prefix. For example, a client message "timeout" with no service
                        // exception yields the fixed prefix followed by ":timeout", and when
                        // neither has a message only the prefix is sent.
                        String msg = "";
                        if(clientException!=null&& !TextUtils.isEmpty(clientException.getMessage())){
                            msg+=":"+clientException.getMessage();
                        }
                        if(serviceException!=null&& !TextUtils.isEmpty(serviceException.getMessage())){
                            msg+=":"+serviceException.getMessage();
                        }
                        listener.error("文件上传失败:"+msg);
                    }
                });
            }
        });
    }

    /**oss 文件上传
     * @param ossFileName 文件名，路径+文件名+后缀名，例如：test/test.png
     * @param filePath  手机内文件的绝对路径名，
     * 例如：data/user/0/com.aliyun.emas.apas.demo/files/screenshot/xxxxxx.jpg
     */
    public static void asyncOssUploadFile(Context context, UploadStsTokenBean bean, final String fileName,
                                          final String linkUrl,
                                          String ossFileName, String filePath, OSSCompletedCallback callback){
        // A new client is built on every call from the three STS values, so no credentials or
        // connections are kept between uploads.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(bean.ak.AccessKeyId, bean.ak.AccessKeySecret, bean.ak.SecurityToken); //第三个参数是stsToken
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        // At most 5 requests run at once per client, and a failed request is retried twice before
        // onFailure, each with 30-second connect and socket timeouts.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient oss = new OSSClient(context, bean.info.endpoint, credentialProvider,conf);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setHeader("Content-Type", "text/plain; charset=utf-8");
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bean.info.bucket, ossFileName, filePath);
        put.setMetadata(metadata);
        oss.asyncPutObject(put, callback);
    }

    /**oss文件上传监听
     */
    public interface OnOssUploadFileListener{
        void showLoading();
        void dismissLoading();
        void success(String ossName, String linkUrl);
        void error(String msg);
        void uploadProgress(PutObjectRequest request, long currentSize, long totalSize);
    }
}
