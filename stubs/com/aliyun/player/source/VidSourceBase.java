// Stand-in for the AliPlayer SDK's com.aliyun.player.source.VidSourceBase (the SDK is not served):
// what every VOD source carries.
package com.aliyun.player.source;

import com.aliyun.player.VidPlayerConfigGen;

import java.util.List;

public abstract class VidSourceBase {

    private String mTitle;
    private String mRegion;
    private VidPlayerConfigGen mPlayConfig;
    private List<Definition> mDefinitions;

    public void setPlayConfig(VidPlayerConfigGen playConfig) {
        mPlayConfig = playConfig;
    }

    public void setDefinition(List<Definition> definitions) {
        mDefinitions = definitions;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }
}
