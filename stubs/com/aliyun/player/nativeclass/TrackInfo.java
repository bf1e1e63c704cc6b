// Stand-in for the AliPlayer SDK's com.aliyun.player.nativeclass.TrackInfo (the SDK is not served).
package com.aliyun.player.nativeclass;

public class TrackInfo {

    public enum Type {TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD}

    private final Type mType;
    private final String mVodDefinition;

    public TrackInfo(Type type, String vodDefinition) {
        mType = type;
        mVodDefinition = vodDefinition;
    }

    public Type getType() {
        return mType;
    }

    public String getVodDefinition() {
        return mVodDefinition;
    }
}
