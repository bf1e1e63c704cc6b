// Stand-in for com.lidroid.xutils.HttpUtils (xUtils 2, not served): sends GET/POST requests over
// OkHttp on a background thread and answers on the main thread with the response text.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpCache;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

    public static final HttpCache sHttpCache = new HttpCache();

    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils(int connTimeout) {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Unlike xUtils, whose send returns an HttpHandler that the caller can use to cancel the
     * request, this stub returns nothing, so a request cannot be cancelled once it is enqueued.
     */
    public <T> void send(final HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverFailure(callBack, new HttpException("bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (String[] pair : params.getQueryStringParams()) {
                urlBuilder.addQueryParameter(pair[0], pair[1]);
            }
            for (String[] pair : params.getBodyParams()) {
                form.add(pair[0], pair[1] == null ? "" : pair[1]);
            }
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build());
        if (method == HttpRequest.HttpMethod.POST) {
            request.post(form.build());
        }
        final Request built = request.build();
        final String cacheKey = method + " " + built.url();
        if (sHttpCache.isEnabled(method)) {
            String cached = sHttpCache.get(cacheKey);
            if (cached != null) {
                deliverSuccess(callBack, cached, 200, true);
                return;
            }
        }
        mClient.newCall(built).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (response.isSuccessful()) {
                        if (sHttpCache.isEnabled(method)) {
                            sHttpCache.put(cacheKey, text);
                        }
                        deliverSuccess(callBack, text, response.code(), false);
                    } else {
                        deliverFailure(callBack, new HttpException(response.code(), response.message()));
                    }
                } catch (IOException e) {
                    deliverFailure(callBack, new HttpException(e));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliverSuccess(final RequestCallBack<T> callBack, final String text, final int code, final boolean fromCache) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ResponseInfo<T>((T) text, code, fromCache));
            }
        });
    }

    private <T> void deliverFailure(final RequestCallBack<T> callBack, final HttpException error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
