// Stand-in for com.aliyun.player.aliyunplayerbase.view.tipsview.OnTipsViewBackClickListener (vendor demo module aliyunplayerbase, not published).
package com.aliyun.player.aliyunplayerbase.view.tipsview;

public interface OnTipsViewBackClickListener {
    void onBackClick();
}
