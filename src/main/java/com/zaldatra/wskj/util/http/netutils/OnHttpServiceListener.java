/*
 * Callback base for HTTP service calls. Subclasses must handle result, error and notNet, and may
 * override the empty hooks for a tip, status code, loading state, raw response or login state.
 */
package com.zaldatra.wskj.util.http.netutils;

public abstract class OnHttpServiceListener<T> {
    public abstract void result(T data);
    public void result(T data, String tip) {
    }

    public void code(int code) {
    }

    public abstract void error(String message);
    public void resultMessage(String message) {}
    public abstract void notNet(String message);
    public void loadError(String message) {}

    public void loading() {

    }

    public void response(String response) {

    }

    public void loginState(int isLogin) {

    }

}
