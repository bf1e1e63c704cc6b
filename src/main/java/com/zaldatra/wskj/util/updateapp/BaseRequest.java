/*
 * Runs one HTTP request on a background thread and hands the outcome back on the main thread.
 * doInBackground builds the URL from the server path and the subclass's query string. It sends the
 * query either in the URL for GET or as a form body for POST. It then passes the response stream
 * to handleResponse, whose return value becomes the result. Any exception, including a non-2xx
 * status, is stored in mException and makes the result null. onPostExecute then calls at most one
 * of the two listeners.
 */
package com.zaldatra.wskj.util.updateapp;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zaldatra.wskj.util.http.HttpServiceUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP request run off the main thread: the subclass turns the parameters into a query
 * (parseRequestParams) and the response stream into its result (handleResponse). The result goes
 * to the success listener on the main thread, an exception to the failure listener.
 */
public abstract class BaseRequest<T> extends AsyncTask<Void, Integer, T> {

    /**
     * The result arrives typed as Object, so callers cast it to the subclass's result type.
     */
    public interface OnRequestSuccessedListener {
        void onRequestSucceed(Object obj);
    }

    public interface OnRequestFailedListener {
        void onRequestFailed(Exception e);
    }

    private String mRequestUrl;
    private String mRequestType = "GET";
    /**
     * Exposed through getRequestParams so that parseRequestParams can read it.
     */
    private Map mRequestParams;
    /**
     * doInBackground sets this on any failure, and onPostExecute checks it first to choose between
     * the two listeners.
     */
    private Exception mException;
    private OnRequestSuccessedListener mSuccessedListener;
    private OnRequestFailedListener mFailedListener;
    /** Length of the response body in bytes, -1 when the server does not say. */
    protected long mContentLength = -1;
    /** Whether the response body is encrypted (see EncryptionHelper). */
    protected boolean mIsEncry;

    /**
     * Runs on the background thread with the stream of a 2xx response. It must read the stream
     * before returning, because the connection is disconnected right after. Anything it throws is
     * reported as a failure.
     */
    public abstract T handleResponse(InputStream stream, int responseCode);

    /**
     * Called on the background thread; an empty or null string means no query is appended and no
     * body is sent.
     */
    protected abstract String parseRequestParams();

    public void setRequestUrl(String requestUrl) {
        mRequestUrl = requestUrl;
    }

    /** "GET" or "POST". */
    public void setRequestType(String requestType) {
        mRequestType = requestType;
    }

    public Map getRequestParams() {
        return mRequestParams;
    }

    public void setOnSuccessedListener(OnRequestSuccessedListener listener) {
        mSuccessedListener = listener;
    }

    public void setOnFailedListener(OnRequestFailedListener listener) {
        mFailedListener = listener;
    }

    /** Starts the request. */
    public void execute() {
        // AsyncTask.execute runs tasks one at a time on its default executor, and a task object
        // can be executed only once.
        super.execute();
    }

    @Override
    protected T doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            String params = parseRequestParams();
            // Any method other than POST, compared case-insensitively, is sent as GET.
            boolean isPost = "POST".equalsIgnoreCase(mRequestType);
            String url = HttpServiceUtil.serverUrl(mRequestUrl);
            if (!isPost && !TextUtils.isEmpty(params)) {
                // Uses & when the server URL already has a query: base?a=1 plus x=2 gives
                // base?a=1&x=2.
                url = url + (url.contains("?") ? "&" : "?") + params;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(isPost ? "POST" : "GET");
            if (isPost && !TextUtils.isEmpty(params)) {
                // Only a POST with parameters opens an output stream; a POST without parameters is
                // sent with no body.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // A non-2xx status becomes an exception, so it reaches the failure listener instead of
            // handleResponse.
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code + " for " + url);
            }
            // Read before handleResponse so that a subclass can use it as the total size; it is -1
            // when the header is missing.
            mContentLength = connection.getContentLengthLong();
            return handleResponse(connection.getInputStream(), code);
        } catch (Exception e) {
            mException = e;
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(T result) {
        // On failure, a request that has only a success listener receives null as its result, so
        // such callers must handle null.
        if (mException != null) {
            if (mFailedListener != null) {
                mFailedListener.onRequestFailed(mException);
            } else if (mSuccessedListener != null) {
                mSuccessedListener.onRequestSucceed(null);
            }
            return;
        }
        if (mSuccessedListener != null) {
            mSuccessedListener.onRequestSucceed(result);
        }
    }

    /** Replaces \\uXXXX escapes with the characters they stand for. */
    public static String unicode2String(String text) {
        if (text == null) {
            return null;
        }
        // Matches a backslash, a u and four hex digits. quoteReplacement stops a decoded backslash
        // or dollar sign from being read as replacement syntax. Example: a backslash, u and 0041
        // become A.
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            char ch = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(ch)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
