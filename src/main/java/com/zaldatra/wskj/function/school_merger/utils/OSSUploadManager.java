/*
 * Uploads a batch of local files to OSS concurrently and reports the collected links once.
 * uploadFiles fills the caller's parameter map, then starts a background thread. That thread hands
 * each file to OssUploadFileUtils on a fixed pool of five threads and waits on a latch sized to
 * the file count. Per-file results are applied on the UI thread: pos counts successes, and
 * onSuccess fires once pos reaches totalPos unless an error has already set isFinish. The pool is
 * shut down after the latch opens.
 */
package com.zaldatra.wskj.function.school_merger.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于上传多文件
 */
public class OSSUploadManager {

    /**
     * Read once, when the constructor creates the pool; changing it afterwards has no effect on
     * the pool size.
     */
    private int maxConcurrentRequestCount = 5;//最大并发请求数量

    private Context context;
    private FunctionTypeEnum functionTypeEnum;

    private ExecutorService executorService;//线程池

    /**
     * Counters for the current batch; they are reset in uploadFiles and advanced from success
     * callbacks running on the UI thread.
     */
    private int pos;//处理下标
    private int totalPos;//处理总数
    private boolean isFinish;

    private List<String> uploadLinkList;

    public OSSUploadManager(Context context, FunctionTypeEnum functionTypeEnum) {
        this.context = context;
        this.functionTypeEnum = functionTypeEnum;

        executorService = Executors.newFixedThreadPool(maxConcurrentRequestCount);
    }

    public void uploadFiles(final Map<String,String> map, String topic_id, String topic_sub_id, final List<String> files, final UploadFilesCallback callback){
        // The caller's map is modified in place, and this same map object is passed to every
        // file's upload.
        map.put("partner_id", SchoolMergerConfig.getSchoolId());
        map.put("topic_id", topic_id);
        map.put("sub_id", topic_sub_id);
        if(functionTypeEnum==FunctionTypeEnum.learningCenter){
            map.put("type","e_user_topic");
        }else{
            map.put("type", "school_topic");
        }

        pos = 0;
        // With an empty file list the latch opens at once and success is reported with no links.
        totalPos = files.size();
        isFinish = false;

        callback.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Holds one latch count per file; the await below blocks this background thread,
                // not the caller.
                CountDownLatch latch = new CountDownLatch(files.size());

                // Links are appended as uploads succeed, so their order follows completion order,
                // not the order of files.
                uploadLinkList = new ArrayList<>();

                for(String file : files){
                    OssUploadFileUtils.uploadFile(context, functionTypeEnum, executorService, latch, map,file, new OssUploadFileUtils.OnOssUploadFileListener() {
                        @Override
                        public void dismissLoading() {

                        }

                        @Override
                        public void showLoading() {

                        }

                        @Override
                        public void uploadProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

                        }

                        @Override
                        public void error(final String msg) {
                            WSKJApplication.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Setting isFinish keeps any later success from reporting
                                    // onSuccess, while every error callback still reaches
                                    // callback.error.
                                    isFinish = true;
                                    callback.error(msg);
                                    callback.dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void success(String objectName, final String linkUrl) {
                            WSKJApplication.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadLinkList.add(linkUrl);
                                    pos++;
                                    // For example, three files with one failure stop pos at 2, so
                                    // onSuccess never runs; three successes bring pos to 3 and
                                    // report all three links.
                                    if(!isFinish&&pos>=totalPos){
                                        callback.onSuccess(uploadLinkList);
                                        callback.dismissLoading();
                                    }
                                }
                            });
                        }
                    });
                }
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(files.isEmpty()){
                    final List<String> emptyLinks = uploadLinkList;
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(emptyLinks);
                            callback.dismissLoading();
                        }
                    });
                }
                executorService.shutdown();
            }
        }).start();
    }

    public interface UploadFilesCallback {
        void showLoading();

        void dismissLoading();

        void onSuccess(List<String> linkUrl);

        void error(String message);
    }
}
