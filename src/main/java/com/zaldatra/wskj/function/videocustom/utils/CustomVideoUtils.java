/*
 * Keeps a shared list of VideoPlayView instances behind one lazily created instance and forwards
 * resume and stop calls to each non-null registered view in insertion order.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import com.zaldatra.wskj.function.videocustom.view.VideoPlayView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 课程视频播放辅助工具类
 */
public class CustomVideoUtils {
    private CustomVideoUtils(){
        // The list is static but is assigned only here, which runs when getInstance first creates
        // the instance.
        mVideoList = new ArrayList<>();
    }
    private static CustomVideoUtils mInstance;
    public static CustomVideoUtils getInstance(){
        if(mInstance == null){
            mInstance = new CustomVideoUtils();
        }
        return mInstance;
    }

    private static List<VideoPlayView> mVideoList;
    public void addVideoView(VideoPlayView videoPlayView){
        // Duplicates are allowed, so a view added twice receives every call twice; remove drops
        // one occurrence.
        mVideoList.add(videoPlayView);
    }
    public void removeVideoView(VideoPlayView videoPlayView){
        mVideoList.remove(videoPlayView);
    }
    public void onHDResume() {
        if(mVideoList != null && mVideoList.size() > 0){
            for (VideoPlayView it: mVideoList) {
                if(it != null){
                    it.onResume();
                }
            }
        }
    }
    public void onHDStop() {
        if(mVideoList != null && mVideoList.size() > 0){
            for (VideoPlayView it: mVideoList) {
                if(it != null){
                    it.onStop();
                }
            }
        }
    }
}
