// Stand-in for com.lidroid.xutils.exception.HttpException (xUtils 2, not served).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /**
     * xUtils offers getExceptionCode to read this code back, but this stub has no getter for it.
     */
    private int exceptionCode;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }
}
