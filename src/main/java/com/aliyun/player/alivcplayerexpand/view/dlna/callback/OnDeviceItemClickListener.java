/*
 * ScreenCostView calls the position-only overload first and then the one carrying the ClingDevice,
 * for the same click.
 */
package com.aliyun.player.alivcplayerexpand.view.dlna.callback;

import com.aliyun.player.alivcplayerexpand.view.dlna.domain.ClingDevice;

/**
 * 点击投屏设备。两个方法都会被调用，按需实现其一。
 */
public interface OnDeviceItemClickListener {

    default void onItemClick(int position) {
    }

    default void onItemClick(int position, ClingDevice device) {
    }
}
