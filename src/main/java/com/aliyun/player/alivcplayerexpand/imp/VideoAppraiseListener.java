/*
 * Callback for a rating action that reports success, a loading start, and a loading end with a
 * message.
 */
package com.aliyun.player.alivcplayerexpand.imp;

public interface VideoAppraiseListener {

    void success();

    void loading();

    void dismissLoading(String msg);

}
