// Stand-in for the AliPlayer SDK's com.aliyun.player.source.Definition (the SDK is not served).
package com.aliyun.player.source;

public enum Definition {
    DEFINITION_FD("FD"),
    DEFINITION_LD("LD"),
    DEFINITION_SD("SD"),
    DEFINITION_HD("HD"),
    DEFINITION_OD("OD"),
    DEFINITION_AUTO("AUTO");

    private final String mName;

    Definition(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
