// Stand-in for the AliPlayer SDK's com.aliyun.player.VidPlayerConfigGen (the SDK is not served):
// the extra play settings sent with a VOD source (here only the preview length, in seconds).
package com.aliyun.player;

public class VidPlayerConfigGen {

    private int mPreviewTime;

    public void setPreviewTime(int previewTime) {
        mPreviewTime = previewTime;
    }
}
