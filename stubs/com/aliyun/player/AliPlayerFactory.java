// Stand-in for the AliPlayer SDK's com.aliyun.player.AliPlayerFactory (the SDK is not served).
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInAliPlayer();
    }
}
