// Stand-in for com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView (vendor demo module
// aliyunplayerbase, not published): the app uses only its listener type.
package com.aliyun.player.aliyunplayerbase.view.tipsview;

import android.content.Context;
import android.widget.RelativeLayout;

public class TipsView extends RelativeLayout {

    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay(int errorCode);

        void onReplay();

        void onRefreshSts();

        void onWait();

        void onExit();

        void onRefreshAccessInfo();
    }

    public TipsView(Context context) {
        super(context);
    }
}
