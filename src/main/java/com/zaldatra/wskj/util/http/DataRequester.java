/*
 * Sends HTTP requests through a single shared xUtils HttpUtils. A Builder gathers method, URL and
 * parameters, create() hands it to the singleton, and requestData sends using whichever builder
 * was set last. Because the builder lives in one shared instance, each create() must be followed
 * by its requestData before another create() runs. The observer variant expects a JSON envelope
 * with an integer result and a data field, and parses data with fastjson into the observer's type
 * argument.
 */
package com.zaldatra.wskj.util.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.ParameterizedType;

import org.json.JSONException;
import org.json.JSONObject;

public class DataRequester {
    private static DataRequester mInstance;
    private final HttpUtils httpUtils;
    private Builder builder;

    public static class Builder {
        /**
         * Defaults to GET. addParams checks the method at the moment it is called, so method()
         * must come before addParams for POST parameters to land in the body.
         */
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        String url;
        RequestParams params;

        public Builder() {
            this.params = new RequestParams();
        }

        public Builder method(HttpRequest.HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Routes each pair by the current method: POST puts it in the body, while GET and any
         * other method put it in the query string.
         */
        public Builder addParams(String key, String value) {
            Log.d(url, "addParams: key = " + key + ", value = " + value);
            if (method == HttpRequest.HttpMethod.GET) {
                this.params.addQueryStringParameter(key, value);
            }else if (method == HttpRequest.HttpMethod.POST) {
                this.params.addBodyParameter(key, value);
            }else {
                this.params.addQueryStringParameter(key, value);
            }
            return this;
        }

        /**
         * Replaces the whole parameter set, discarding pairs added earlier through addParams.
         */
        public Builder setParams(RequestParams params) {
            this.params = params;
            return this;
        }

        public DataRequester create() {
            return DataRequester.getInstance(this);
        }

        /**
         * Returns the same builder unchanged; only create() registers it with the requester.
         */
        public Builder build() {
            return this;
        }
    }

    private DataRequester() {
        // 30 * 1000 gives a 30000 ms timeout.
        httpUtils = new HttpUtils(30 * 1000);
        // Disables and clears the static xUtils response cache for GET and POST, so those
        // responses are not served from that cache.
        HttpUtils.sHttpCache.setEnabled(HttpRequest.HttpMethod.GET, false);
        HttpUtils.sHttpCache.setEnabled(HttpRequest.HttpMethod.POST, false);
        HttpUtils.sHttpCache.clear();
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Creates the instance on first use, then replaces its builder on every call, so the latest
     * create() decides what the next request sends.
     */
    private static DataRequester getInstance(Builder builder) {
        synchronized (DataRequester.class) {
            if (mInstance == null) {
                synchronized (DataRequester.class) {
                    mInstance = new DataRequester();
                }
            }
        }
        mInstance.setBuilder(builder);
        return mInstance;
    }

    /**
     * 建议使用{@link #requestData(CacheManager.SingleBeanResultObserver)}
     */
    public <T> void requestData(RequestCallBack<T> callback) {
        // Uses the raw xUtils callback, so the caller chooses the response type and does its own
        // parsing.
        httpUtils.send(builder.method, builder.url, builder.params, callback);
    }

    public <T> void requestData(final CacheManager.SingleBeanResultObserver<T> observer) {
        httpUtils.send(builder.method, builder.url, builder.params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // Expects a body like {"result":0,"data":...}. A missing field throws
                    // JSONException, which ends in error().
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String data = jsonObject.getString("data");
                    int result = jsonObject.getInt("result");
                    // Only result 0 counts as success; any other value calls error() without
                    // parsing data.
                    if (result == 0) {
                        // The target class comes from the generic superclass of the observer's
                        // runtime class. The observer must therefore be a direct subclass with a
                        // concrete type argument, such as new
                        // SingleBeanResultObserver<UserBean>(){...}. Otherwise the cast fails with
                        // a RuntimeException, which is caught below.
                        T t = JSON.parseObject(data, (Class<T>) ((ParameterizedType) observer.getClass()
                                .getGenericSuperclass()).getActualTypeArguments()[0]);
                        if (observer != null)
                            observer.result(t);
                    } else if (observer != null) {
                        observer.error();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (observer != null)
                        observer.error();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (observer != null)
                        observer.error();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
                if (observer != null)
                    observer.error();
            }
        });
    }
}
