/*
 * Keeps a persistent queue of video-watch records whose upload failed, and resends them one at a
 * time. On the first getInstance the singleton loads the queue from shared preferences as Gson
 * JSON; addBean appends a record and saves. uploadAll starts a pass that uploadNext drives through
 * the HTTP callbacks: each record the server accepts is removed and saved before the next one is
 * sent. An error or no-network callback ends the pass and leaves the remaining records queued.
 * mIsUploading stops a second pass from starting while one is in flight, and every list change
 * happens under the instance lock.
 */
package com.zaldatra.wskj.cloud_school.util.videosignin;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频听课签到：观看记录上传失败时保存在本地，由 VideoSigninService 定时补传。
 */
public class VideoSiginInstance {

    /**
     * Shared-preferences key that holds the whole queue as a single JSON array.
     */
    private static final String SP_VIDEO_SIGNIN_LIST = "SP_VIDEO_SIGNIN_LIST";

    private static VideoSiginInstance mInstance;

    /**
     * Records not yet accepted by the server, oldest first. Saved after every change.
     */
    private List<SigninBean> mList;
    /**
     * True while a pass of uploads is running, so two passes never send the same record.
     */
    private boolean mIsUploading;

    private VideoSiginInstance() {
        mList = new ArrayList<>();
        String json = SPUtil.getShareStringData(SP_VIDEO_SIGNIN_LIST);
        if (!TextUtils.isEmpty(json)) {
            List<SigninBean> list = new Gson().fromJson(json, new TypeToken<List<SigninBean>>() {
            }.getType());
            // Gson gives null when the stored JSON is a null literal, so the queue then starts
            // empty.
            if (list != null) {
                mList.addAll(list);
            }
        }
    }

    /**
     * Synchronized so that callers on different threads share one instance and one loaded queue.
     */
    public static synchronized VideoSiginInstance getInstance() {
        if (mInstance == null) {
            mInstance = new VideoSiginInstance();
        }
        return mInstance;
    }

    /**
     * 保存一条上传失败的观看记录
     *
     * @param reason 失败原因
     */
    public synchronized void addBean(String userId, String courseId, String chapterId, String chaptersubId,
                                     String fileId, String partnerId, String points, String reason) {
        SigninBean bean = new SigninBean();
        bean.user_id = userId;
        bean.course_id = courseId;
        bean.chapter_id = chapterId;
        bean.chaptersub_id = chaptersubId;
        bean.file_id = fileId;
        bean.partner_id = partnerId;
        bean.points = points;
        bean.reason = reason;
        // New records go to the end, so uploads run oldest first. The reason field is stored here
        // but uploadNext does not send it.
        mList.add(bean);
        save();
    }

    /**
     * 补传保存的记录，一次一条，服务器接受的记录从本地删除；任一条失败则停止本轮，留待下次。
     */
    public synchronized void uploadAll() {
        // A call made during a running pass returns at once. That pass still picks up records
        // added meanwhile, because uploadNext re-reads the head of the list at every step.
        if (mIsUploading || mList.isEmpty()) {
            return;
        }
        mIsUploading = true;
        uploadNext();
    }

    private synchronized void uploadNext() {
        if (mList.isEmpty()) {
            mIsUploading = false;
            return;
        }
        // The captured reference lets the success callback remove exactly this record, even if
        // others were appended while the request was out.
        final SigninBean bean = mList.get(0);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", bean.user_id);
        map.put("course_id", bean.course_id);
        map.put("chapter_id", bean.chapter_id);
        map.put("chaptersub_id", bean.chaptersub_id);
        map.put("file_id", bean.file_id);
        // Same request as CourseRequest.recordVideo: partner_id only for school courses.
        if (!TextUtils.isEmpty(bean.partner_id)) {
            map.put("partner_id", bean.partner_id);
        }
        map.put("points", bean.points);
        // uploadNext returns right after issuing the request, so the lock is not held during the
        // network call; the callbacks run later.
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/recordCurPointsTab1V1", new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                synchronized (VideoSiginInstance.this) {
                    // remove(bean) matches by identity because SigninBean does not override
                    // equals, so a different record with equal fields stays in the queue.
                    mList.remove(bean);
                    save();
                }
                // Called outside the block, because uploadNext takes the lock itself and clears
                // mIsUploading once the list is empty.
                uploadNext();
            }

            @Override
            public void error(String message) {
                // The failed record stays at the head and is sent first on the next uploadAll.
                finishPass();
            }

            @Override
            public void notNet(String message) {
                finishPass();
            }
        });
    }

    private synchronized void finishPass() {
        mIsUploading = false;
    }

    private void save() {
        // Rewrites the full list each time; after one of three records is accepted, the stored
        // array holds two.
        SPUtil.setShareStringData(SP_VIDEO_SIGNIN_LIST, new Gson().toJson(mList));
    }

    /**
     * 一条观看记录
     */
    public static class SigninBean {
        public String user_id;
        public String course_id;
        public String chapter_id;
        public String chaptersub_id;
        public String file_id;
        public String partner_id;
        public String points;
        public String reason;
    }
}
