/*
 * Generic result type that ControlCallback passes to both success and fail.
 */
package com.aliyun.player.alivcplayerexpand.view.dlna.domain;

/**
 * 投屏控制命令的结果
 */
public interface IResponse<T> {

    T getResponse();

    void setResponse(T response);
}
