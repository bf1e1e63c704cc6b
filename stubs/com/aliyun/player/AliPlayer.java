// Stand-in for the AliPlayer SDK's com.aliyun.player.AliPlayer (the SDK is not served): the VOD
// player interface, with the credential sources and the expired-credential callback.
package com.aliyun.player;

import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;

public interface AliPlayer extends IPlayer {

    enum Status {Valid, Invalid, Pending}

    interface OnVerifyTimeExpireCallback {
        Status onVerifySts(StsInfo info);

        Status onVerifyAuth(VidAuth vidAuth);
    }

    void setDataSource(VidSts source);

    void setDataSource(VidAuth source);

    void setDataSource(VidMps source);

    void setDataSource(LiveSts source);

    void setOnVerifyTimeExpireCallback(OnVerifyTimeExpireCallback callback);
}
