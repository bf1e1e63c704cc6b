/*
 * Callback pair through which ClingPlayControl reports each command's outcome as an IResponse.
 */
package com.aliyun.player.alivcplayerexpand.view.dlna.callback;

import com.aliyun.player.alivcplayerexpand.view.dlna.domain.IResponse;

/**
 * 投屏控制命令回调
 */
public interface ControlCallback {

    void success(IResponse response);

    void fail(IResponse response);
}
