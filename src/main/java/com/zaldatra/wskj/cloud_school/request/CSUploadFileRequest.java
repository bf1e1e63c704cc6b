/*
 * Uploads a local file as the answer to a subjective exam question and reports the stored file's
 * URL and name. The path-based method checks that the path is non-empty and that the file exists,
 * reporting a failure straight to the listener on the calling thread, then calls the File-based
 * method with a null school id. That method builds the form fields, sends the file through
 * HttpServiceUtil and adapts the reply, posting every outcome to the caller's listener through
 * WSKJApplication.runOnUiThread.
 */
package com.zaldatra.wskj.cloud_school.request;

import android.text.TextUtils;
import android.util.Log;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主观题上传文件
 */
public class CSUploadFileRequest {

    /**
     * 上传文件
     */
    public static final void uploadFile(String path, String exam_id, String topic_id, String sub_id, final OnHttpServiceListener listener) {
        if(TextUtils.isEmpty(path)) {
            if(listener != null) listener.error("文件路径不能为空");
            return;
        }

        File f = new File(path);
        if(!f.exists()) {
            if(listener != null) listener.error("本地文件不存在");
            return;
        }

        // school_id is passed as null, so school_id and partner_id both go into the form map with
        // null values.
        uploadFile(f, path, null, exam_id, topic_id, sub_id, listener);
    }

    /**
     * 上传文件
     * @param f
     * @param path
     * @param school_id
     * @param exam_id
     * @param topic_id
     * @param sub_id
     * @param listener
     */
    public static final void uploadFile(File f, final String path, String school_id, String exam_id, String topic_id, String sub_id, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("exam_id", exam_id);
        map.put("topic_id", topic_id);
        map.put("sub_id", sub_id);
        // The type field depends only on how the path ends, and the match is case-sensitive. For
        // example "notes.docx" gets "257", while "notes.DOCX" or a ".pdf" file gets no para44_id
        // entry at all.
        if(path.endsWith(".doc") || path.endsWith(".docx")) {
            map.put("para44_id", "257");
        } else if(path.endsWith(".xlsx") || path.endsWith(".xls")) {
            map.put("para44_id", "258");
        } else if(path.endsWith(".ppt") || path.endsWith(".pptx")) {
            map.put("para44_id", "259");
        }
        // The same school_id value is sent under both keys.
        map.put("school_id", school_id);
        map.put("partner_id", school_id);

        Log.e("----------", "------文件参数------" + map);

        HttpServiceUtil.getDataReturnResult(map, null, f, "https://app.example", "/upTopicFile", new OnHttpServiceListener<String>() {
            @Override
            public void result(String result) {
                boolean isSend = false;
                if(!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        // optString returns an empty string for a missing key, so a reply without
                        // file_url falls through to the failure branch below.
                        final String url = jo.optString("file_url");
                        final String url_name = jo.optString("file_name");
                        if(!TextUtils.isEmpty(url)) {
                            isSend = true;
                            if(listener != null) {
                                WSKJApplication.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The listener receives a two-element list: index 0 holds
                                        // the file URL and index 1 the file name, which may be
                                        // empty.
                                        List<String> list = new ArrayList<String>();
                                        list.add(url);
                                        list.add(url_name);
                                        listener.result(list);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // isSend stays false for an empty reply, unparsable JSON or an empty file_url, and
                // each of these reaches the listener as the same generic upload-failure message.
                if(!isSend) {
                    if(listener != null) {
                        WSKJApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.error("文件上传失败");
                            }
                        });
                    }
                }
            }

            @Override
            public void error(final String errMsg) {
                // Error and no-network messages are forwarded unchanged and only moved onto the UI
                // thread.
                if (listener != null) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.error(errMsg);
                        }
                    });
                }
            }

            @Override
            public void notNet(final String noNetTip) {
                if (listener != null) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.notNet(noNetTip);
                        }
                    });
                }
            }
        });
    }
}
