/*
 * Opens the playback screen by starting an activity that carries the config's video id.
 */
package com.zaldatra.wskj.aliyunplay.constants;

import android.content.Context;
import android.content.Intent;

import com.zaldatra.wskj.activity.Test03Activity;

public class AliyunPlayer {


    /**
     * 启动视频播放界面
     */
    public static void player(Context content, AlivcPlayerConfig config) {
        Intent intent = new Intent(content, Test03Activity.class);
        // The id goes under the key "vid". config must be non-null, or getVid throws.
        intent.putExtra("vid", config.getVid());
        content.startActivity(intent);
    }
}
