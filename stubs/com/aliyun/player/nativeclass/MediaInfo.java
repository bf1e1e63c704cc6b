// Stand-in for the AliPlayer SDK's com.aliyun.player.nativeclass.MediaInfo (the SDK is not served):
// what the player knows about the prepared source.
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {

    private final String mVideoId;
    private final String mTitle;
    private final int mDuration;
    private final List<TrackInfo> mTrackInfos = new ArrayList<>();

    public MediaInfo(String videoId, String title, int duration) {
        mVideoId = videoId;
        mTitle = title;
        mDuration = duration;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getDuration() {
        return mDuration;
    }

    public List<TrackInfo> getTrackInfos() {
        return mTrackInfos;
    }
}
