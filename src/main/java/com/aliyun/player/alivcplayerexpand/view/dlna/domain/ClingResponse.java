/*
 * Mutable generic holder implementing IResponse. ClingPlayControl builds it with a String reason
 * on failure, and setResponse can replace the value later.
 */
package com.aliyun.player.alivcplayerexpand.view.dlna.domain;

/**
 * 控制命令结果：成功时为返回值，失败时为失败原因
 */
public class ClingResponse<T> implements IResponse<T> {

    private T mResponse;

    public ClingResponse(T response) {
        mResponse = response;
    }

    @Override
    public T getResponse() {
        return mResponse;
    }

    @Override
    public void setResponse(T response) {
        mResponse = response;
    }
}
