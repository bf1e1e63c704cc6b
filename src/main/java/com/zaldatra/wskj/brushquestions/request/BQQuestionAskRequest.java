/*
 * Submits a user's question about a topic, with optional image URLs and a video URL, through the
 * result-style HTTP call. It also uploads files on a background thread and moves every callback
 * back to the UI thread. The two methods share no state, and uploadUserTopicAsk takes URLs as
 * strings rather than calling uploadFile itself.
 */
package com.zaldatra.wskj.brushquestions.request;

import android.text.TextUtils;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.List;
import java.util.Map;

public class BQQuestionAskRequest {

    /**
     * 上传刷题消息咨询
     *
     * @param topicID     题库id    必须
     * @param content     提交的内容 必须
     * @param imageList   提交的图片url列表   可选
     * @param videoUrl    返回的视频url  可选
     * @param onListener  {@link #uploadUserTopicAsk(String, String, List, String, OnHttpServiceListener)}
     */
    public static void uploadUserTopicAsk(String topicID,String content,List<String> imageList,String videoUrl,OnHttpServiceListener onListener){
        Map<String,String> map = BrushQuestionsConfig.getSubjectMap();
        map.put("topic_id",topicID);
        map.put("info",content);
        // Images are joined into one comma-separated string and the trailing comma is cut off, so
        // ["a.png","b.png"] becomes "a.png,b.png". A null or empty list leaves "img" out entirely,
        // which also keeps substring from receiving a negative end index.
        if (imageList != null && imageList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (String img : imageList) {
                buffer.append(img+",");
            }
            map.put("img", buffer.substring(0, buffer.length() - 1));
        }
        // The video path is sent under "sourcepath" only when it is non-empty; otherwise the key
        // is omitted.
        if (!TextUtils.isEmpty(videoUrl))
            map.put("sourcepath", videoUrl);
        HttpServiceUtil.getDataReturnResult(map, "https://app.courses.example", "/addAppTopicAsk", onListener);
    }

    /**
     * 上传文件，结果回调到主线程
     *
     * @param map      请求的数据
     * @param filePath 上传文件路径
     * @param url      请求地址
     * @param listener {@link #uploadFile(Map, List, String, OnHttpServiceListener)}
     */
    public static void uploadFile(Map<String, String> map, List<String> filePath, String url, OnHttpServiceListener listener) {
        // A new thread is started for each call, so the blocking upload never runs on the caller's
        // thread, and the method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpServiceUtil.getBQDataReturnImagesThread(map, filePath, url, new OnHttpServiceListener() {
                    @Override
                    public void result(final Object msg) {
                        // Each callback is reposted to the UI thread, and the listener null check
                        // happens there, at delivery time. With a null listener the upload still
                        // runs but nothing is reported.
                        WSKJApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.result(msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void error(final String msg) {
                        WSKJApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.error(msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void notNet(final String msg) {
                        WSKJApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.notNet(msg);
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }






}
