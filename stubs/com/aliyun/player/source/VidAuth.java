// Stand-in for the AliPlayer SDK's com.aliyun.player.source.VidAuth (the SDK is not served):
// a VOD source with a PlayAuth.
package com.aliyun.player.source;

public class VidAuth extends VidSourceBase {

    private String mVid;
    private String mPlayAuth;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getPlayAuth() {
        return mPlayAuth;
    }

    public void setPlayAuth(String playAuth) {
        mPlayAuth = playAuth;
    }
}
