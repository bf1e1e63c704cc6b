/*
 * Sends requests through one shared OkHttp client and hands the outcome to an
 * OnHttpServiceListener. Apart from serverUrl, isAppPage and the album download, the public
 * methods differ only in HTTP method, reply shape and upload fields. Each resolves its address
 * through joinUrl or serverUrl and calls send. send checks connectivity, has buildRequest make a
 * GET query, a POST form or a multipart POST, and enqueues it. The body is read on OkHttp's worker
 * thread, handleBody parses the envelope there, and every listener call is posted to the main
 * thread.
 */
package com.zaldatra.wskj.util.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.netapi.URLConstant;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具
 * <p>
 * 服务器返回 {"code":0,"msg":"success!","data":...}，code 为 0 时把 data 交给 result，
 * 否则把 msg 交给 error、code 交给 code(int)。所有回调都在主线程。
 * 系统属性 wskj.server（如 http://127.0.0.1:8080）设置后替换每个请求地址的协议、主机和端口。
 */
public class HttpServiceUtil {

    /**
     * send turns a null value into post, and buildRequest only honours get when the request has no
     * file parts.
     */
    public enum RequestEnum {
        get, post
    }

    /** 指向本机服务的设置 */
    public static final String SERVER_PROPERTY = "wskj.server";

    /**
     * Used for every transport, request building, HTTP status and parse failure. In those cases
     * the server's own msg is not available.
     */
    private static final String TIP_ERROR = "请求异常，请稍后重试！";
    private static final String TIP_NOT_NET = "网络连接失败，请检查网络";
    /**
     * Default field name for each entry of an image list. Without a key end, every image part
     * carries this same name.
     */
    private static final String IMAGE_KEY = "img";
    /**
     * Fixed field name for the single extra File in a multipart request.
     */
    private static final String FILE_KEY = "file";

    /** data 的交付方式 */
    private enum ReturnType {
        /**
         * object parses data into the given class. array parses a list of that class and gives an
         * empty list when data is empty. data passes the data text, or msg when data is absent.
         * all passes the whole body without checking code.
         */
        object, array, data, all
    }

    /**
     * Created lazily by the synchronized getter, so all threads share one instance and its
     * connection pool.
     */
    private static OkHttpClient mClient;

    /**
     * Uploads share the same client, so a multipart body must finish writing within the 60-second
     * write timeout.
     */
    private static synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return mClient;
    }

    /**
     * 设置了 wskj.server 时，把 url 的协议、主机和端口换成它的
     */
    public static String serverUrl(String url) {
        // Read on every call, so setting the property at run time affects every later request.
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(server);
        // If either address does not parse, the url is returned unchanged.
        if (target == null || base == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /** 应用自己网页的域名：协议、关于、T页、商务页等应用载入网页的地址所在 */
    private static final String[] APP_PAGE_DOMAINS = {"app.example", "learnhub.example", "courseapp.example", "exam-service.example",
            "school-app.example", "courseplatform.example", "portal.example", "sample.example", "learnplatform.example", "learnsite.example"};

    /**
     * url 是否是应用自己的网页：主机是 APP_PAGE_DOMAINS 之一或其子域名，或 wskj.server 设置的主机
     */
    public static boolean isAppPage(String url) {
        // A null url or one that does not parse is never an app page.
        HttpUrl page = url == null ? null : HttpUrl.parse(url);
        if (page == null) {
            return false;
        }
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl base = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        // Only the host is compared, so any scheme or port on the configured server's host still
        // matches.
        if (base != null && page.host().equals(base.host())) {
            return true;
        }
        for (String domain : APP_PAGE_DOMAINS) {
            // The dot is required for a subdomain match. "m.portal.example" matches, but
            // "xportal.example" does not.
            if (page.host().equals(domain) || page.host().endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An absolute path ignores host. Otherwise host and path are joined as plain text, so the
     * slash must come from one of them. For example, null host and "/user/login" give BASE_URL +
     * "/user/login". Both results pass through serverUrl.
     */
    private static String joinUrl(String host, String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return serverUrl(path);
        }
        if (TextUtils.isEmpty(host)) {
            host = URLConstant.BASE_URL;
        }
        return serverUrl(host + (path == null ? "" : path));
    }

    /* ---------------- 返回对象 ---------------- */

    public static void getDataReturnObject(Map<String, ?> params, String host, String path, Class cls, OnHttpServiceListener listener) {
        // Always POST as a form, with data parsed into cls.
        send(RequestEnum.post, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.object, cls, listener);
    }

    /**
     * A null host means BASE_URL.
     */
    public static void getDataReturnObject(Map<String, ?> params, String path, Class cls, OnHttpServiceListener listener) {
        getDataReturnObject(params, null, path, cls, listener);
    }

    /**
     * Same request as getDataReturnObject.
     */
    public static void getDataObject(Map<String, ?> params, String host, String path, Class cls, OnHttpServiceListener listener) {
        getDataReturnObject(params, host, path, cls, listener);
    }

    /**
     * The caller picks GET or POST. A null requestEnum becomes POST in send.
     */
    public static void getDataReturnObjectNew(Map<String, ?> params, String host, String path, RequestEnum requestEnum, Class cls, OnHttpServiceListener listener) {
        send(requestEnum, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.object, cls, listener);
    }

    public static void getDataReturnObjectNew(Map<String, ?> params, String host, String path, Class cls, OnHttpServiceListener listener) {
        getDataReturnObjectNew(params, host, path, RequestEnum.post, cls, listener);
    }

    /* ---------------- 返回列表 ---------------- */

    public static void getDataReturnArray(Map<String, ?> params, String host, String path, Class cls, OnHttpServiceListener listener) {
        // The listener receives a List of cls, which is empty rather than null when data is empty.
        send(RequestEnum.post, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.array, cls, listener);
    }

    public static void getDataReturnArrayNew(Map<String, ?> params, String host, String path, RequestEnum requestEnum, Class cls, OnHttpServiceListener listener) {
        send(requestEnum, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.array, cls, listener);
    }

    public static void getDataReturnArrayNew(Map<String, ?> params, String host, String path, Class cls, OnHttpServiceListener listener) {
        getDataReturnArrayNew(params, host, path, RequestEnum.post, cls, listener);
    }

    /* ---------------- 返回结果（data 的 JSON 文本） ---------------- */

    public static void getDataReturnResult(Map<String, ?> params, String host, String path, OnHttpServiceListener listener) {
        // The listener receives the data text, or msg when the envelope has no data.
        send(RequestEnum.post, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.data, null, listener);
    }

    public static void getDataReturnResult(Map<String, ?> params, String path, OnHttpServiceListener listener) {
        // The cast selects the String-host overload; a bare null would be ambiguous with the
        // overload that takes an image List.
        getDataReturnResult(params, (String) null, path, listener);
    }

    /**
     * 上传图片（默认地址）
     */
    public static void getDataReturnResult(Map<String, ?> params, List<String> images, String path, OnHttpServiceListener listener) {
        // Uploads to the default address.
        getDataReturnResult(params, images, null, path, listener);
    }

    /**
     * 上传图片
     */
    public static void getDataReturnResult(Map<String, ?> params, List<String> images, String host, String path, OnHttpServiceListener listener) {
        // No key end is passed, so every image part is named "img". An empty or null list gives a
        // plain form POST.
        send(RequestEnum.post, joinUrl(host, path), params, images, IMAGE_KEY, 0, null, null, ReturnType.data, null, listener);
    }

    /**
     * 上传图片和文件
     */
    public static void getDataReturnResult(Map<String, ?> params, List<String> images, File file, String host, String path, OnHttpServiceListener listener) {
        // The images keep the default "img" field name.
        getDataReturnResult(params, images, IMAGE_KEY, file, host, path, listener);
    }

    /**
     * 上传图片和文件，图片的字段名为 key
     */
    public static void getDataReturnResult(Map<String, ?> params, List<String> images, String key, File file, String host, String path, OnHttpServiceListener listener) {
        // An empty key falls back to "img". The file, when given, goes in the "file" part.
        send(RequestEnum.post, joinUrl(host, path), params, images, TextUtils.isEmpty(key) ? IMAGE_KEY : key, 0, null, file, ReturnType.data, null, listener);
    }

    /**
     * 上传文件，第 i 个文件的字段名为 keyStart + (index + i) + keyEnd，如 file[0]、file[1]
     */
    public static void getDataReturnResult(Map<String, ?> params, List<String> paths, String keyStart, int index, String keyEnd, File file, String host, String path, OnHttpServiceListener listener) {
        // A null keyEnd becomes "" so indexed naming always applies. keyStart "file[", index 0 and
        // keyEnd "]" give "file[0]", "file[1]", while keyEnd "" gives "file0".
        send(RequestEnum.post, joinUrl(host, path), params, paths, keyStart, index, keyEnd == null ? "" : keyEnd, file, ReturnType.data, null, listener);
    }

    /**
     * Same reply handling as getDataReturnResult, with the method chosen by the caller.
     */
    public static void getDataReturnResultNew(Map<String, ?> params, String host, String path, RequestEnum requestEnum, OnHttpServiceListener listener) {
        send(requestEnum, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.data, null, listener);
    }

    /**
     * POST by default.
     */
    public static void getDataReturnResultNew(Map<String, ?> params, String host, String path, OnHttpServiceListener listener) {
        getDataReturnResultNew(params, host, path, RequestEnum.post, listener);
    }

    /* ---------------- 返回 data 字符串 ---------------- */

    public static void getDataReturnData(Map<String, ?> params, String host, String path, OnHttpServiceListener listener) {
        // Identical in effect to getDataReturnResult without images.
        send(RequestEnum.post, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.data, null, listener);
    }

    public static void getDataReturnData(Map<String, ?> params, String path, OnHttpServiceListener listener) {
        getDataReturnData(params, null, path, listener);
    }

    public static void getDataReturnDataNew(Map<String, ?> params, String host, String path, RequestEnum requestEnum, OnHttpServiceListener listener) {
        send(requestEnum, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.data, null, listener);
    }

    /**
     * Always POST.
     */
    public static void getDataReturnDataNew(Map<String, ?> params, String host, String path, OnHttpServiceListener listener) {
        send(RequestEnum.post, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.data, null, listener);
    }

    /**
     * 整个响应体交给 response 和 result，code 由调用者自己判断
     */
    public static void getDataReturnDataAll(Map<String, ?> params, String host, String path, RequestEnum requestEnum, OnHttpServiceListener listener) {
        // ReturnType.all hands over the raw body even when code is not 0, so the listener's error
        // and code callbacks never fire for a server-side failure.
        send(requestEnum, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.all, null, listener);
    }

    /**
     * Same request and reply handling as getDataReturnData.
     */
    public static void getDataReturnJson(Map<String, ?> params, String host, String path, OnHttpServiceListener listener) {
        send(RequestEnum.post, joinUrl(host, path), params, null, null, 0, null, null, ReturnType.data, null, listener);
    }

    /**
     * GET 完整地址（扫码得到的地址等）
     */
    public static void getDataGetReturnResult(String url, OnHttpServiceListener listener) {
        // Skips joinUrl, so url must already be absolute. It only has its scheme, host and port
        // swapped through serverUrl, and it is sent as a GET with no parameters.
        send(RequestEnum.get, serverUrl(url), null, null, null, 0, null, null, ReturnType.data, null, listener);
    }

    /* ---------------- 上传 ---------------- */

    public static void uploadDataImage(Map<String, ?> params, String image, String path, OnHttpServiceListener listener) {
        // An empty image leaves the list null, which sends a plain form instead of a multipart
        // upload.
        List<String> images = null;
        if (!TextUtils.isEmpty(image)) {
            images = new java.util.ArrayList<>();
            images.add(image);
        }
        getDataReturnResult(params, images, path, listener);
    }

    /**
     * 上传头像，result 收到新头像地址
     */
    public static void uploadAvatar(String filePath, String path, OnHttpServiceListener listener) {
        Map<String, String> params = new java.util.HashMap<>();
        // Reads user_id from the UserBean singleton at call time.
        params.put("user_id", UserBean.getInstance().user_id);
        List<String> images = new java.util.ArrayList<>();
        // With no file path the list stays empty, so only user_id is posted, as a form.
        if (!TextUtils.isEmpty(filePath)) {
            images.add(filePath);
        }
        getDataReturnResult(params, images, path, listener);
    }

    /**
     * Delegates to the default-address image upload; OkHttp already runs the call off the calling
     * thread.
     */
    public static void getDataReturnImagesThread(Map<String, ?> params, List<String> images, String path, OnHttpServiceListener listener) {
        getDataReturnResult(params, images, path, listener);
    }

    /**
     * url goes in as the path, so an absolute url is used as given (after serverUrl) and a
     * relative one is appended to BASE_URL.
     */
    public static void getBQDataReturnImagesThread(Map<String, ?> params, List<String> images, String url, OnHttpServiceListener listener) {
        getDataReturnResult(params, images, url, listener);
    }

    /* ---------------- 其它 ---------------- */

    /**
     * 下载图片并保存到系统相册
     */
    public static void downloadImageSaveToAlbum(final Context context, final String imageUrl) {
        // An empty url returns with no toast.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The callbacks below run on an OkHttp thread and use the application context for the
        // resolver and toasts.
        final Context appContext = context.getApplicationContext();
        Request request;
        try {
            // Request.Builder.url rejects a malformed address with IllegalArgumentException. That
            // toast runs at once on the calling thread with the given context.
            request = new Request.Builder().url(serverUrl(imageUrl)).build();
        } catch (IllegalArgumentException e) {
            ToastUtil.showLong(context, "图片保存失败");
            return;
        }
        // Unlike send, this skips the connectivity check and sends no sessionid header.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toastOnMain(appContext, "图片保存失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap = null;
                try {
                    // A non-2xx status, an empty body or bytes that do not decode as an image
                    // leave bitmap null, which ends in the failure toast.
                    if (response.isSuccessful() && response.body() != null) {
                        byte[] bytes = response.body().bytes();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                String uri = null;
                if (bitmap != null) {
                    // insertImage returns null when saving fails, and the same toast then reports
                    // the failure.
                    uri = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                            "IMG_" + System.currentTimeMillis(), null);
                }
                toastOnMain(appContext, uri != null ? "图片已保存到相册" : "图片保存失败");
            }
        });
    }

    /**
     * 测试请求：GET 默认地址，整个响应体交给 result
     */
    public static void getTestHttp(Context context, OnHttpServiceListener listener) {
        // GET to BASE_URL plus URL_APP_INIT with ReturnType.all. The context argument is not used.
        send(RequestEnum.get, joinUrl(null, URLConstant.URL_APP_INIT), null, null, null, 0, null, null, ReturnType.all, null, listener);
    }

    private static void runOnMain(Runnable runnable) {
        // Posts to the main looper whatever thread calls it, so listener callbacks never run on
        // OkHttp's threads.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void toastOnMain(final Context context, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showLong(context, msg);
            }
        });
    }

    /* ---------------- 请求与解析 ---------------- */

    private static String valueOf(Object value) {
        // Strings, numbers and booleans are sent as their text. Anything else is sent as JSON
        // text, so a list of 1 and 2 becomes "[1,2]".
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return JSON.toJSONString(value);
    }

    private static Request buildRequest(RequestEnum requestEnum, String url, Map<String, ?> params,
                                        List<String> files, String keyStart, int index, String keyEnd, File file) {
        Request.Builder builder = new Request.Builder();
        // Sent only when the user session holds a non-empty id.
        String sessionId = UserBean.getInstance().sessionid;
        if (!TextUtils.isEmpty(sessionId)) {
            builder.header("sessionid", sessionId);
        }
        // Any non-empty file list counts, even one whose paths are all empty, which then yields a
        // multipart body with only the form fields.
        boolean multipart = (files != null && files.size() > 0) || file != null;
        // GET is used only without file parts. A GET that carries files is sent as a multipart
        // POST.
        if (requestEnum == RequestEnum.get && !multipart) {
            // HttpUrl.parse returns null for a malformed url. The resulting NullPointerException
            // is caught in send and reported as TIP_ERROR.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    // Entries with a null key or value are skipped here and in both body builders.
                    if (entry.getKey() != null && entry.getValue() != null) {
                        urlBuilder.addQueryParameter(entry.getKey(), valueOf(entry.getValue()));
                    }
                }
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        multipartBuilder.addFormDataPart(entry.getKey(), valueOf(entry.getValue()));
                    }
                }
            }
            if (files != null) {
                // The index comes from the list position, so a skipped empty path leaves a gap.
                // ["a", "", "b"] become "file[0]" and "file[2]".
                for (int i = 0; i < files.size(); i++) {
                    String filePath = files.get(i);
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    File f = new File(filePath);
                    // A null keyEnd gives every part the plain keyStart name.
                    String name = keyEnd == null ? keyStart : keyStart + (index + i) + keyEnd;
                    multipartBuilder.addFormDataPart(name, f.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), f));
                }
            }
            if (file != null) {
                // The extra file is always the part named "file", after all list entries.
                multipartBuilder.addFormDataPart(FILE_KEY, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = multipartBuilder.build();
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        formBuilder.add(entry.getKey(), valueOf(entry.getValue()));
                    }
                }
            }
            body = formBuilder.build();
        }
        // A malformed url makes builder.url throw IllegalArgumentException, which send also
        // catches.
        return builder.url(url).post(body).build();
    }

    private static void send(RequestEnum requestEnum, String url, Map<String, ?> params,
                             List<String> files, String keyStart, int index, String keyEnd, File file,
                             final ReturnType returnType, final Class cls, final OnHttpServiceListener listener) {
        // With no network the listener gets only notNet, never error, and nothing is sent.
        if (!NetUtil.isNetworkConnected()) {
            if (listener != null) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.notNet(TIP_NOT_NET);
                    }
                });
            }
            return;
        }
        Request request;
        try {
            // Request building can throw on a bad url. The failure is reported through error
            // instead of reaching the caller.
            request = buildRequest(requestEnum == null ? RequestEnum.post : requestEnum, url, params, files, keyStart, index, keyEnd, file);
        } catch (RuntimeException e) {
            e.printStackTrace();
            postError(listener, TIP_ERROR);
            return;
        }
        // Both callbacks run on an OkHttp worker thread, never the main thread.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postError(listener, TIP_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    // Non-2xx replies leave body null, so they surface as the generic error
                    // without the server's text.
                    if (response.isSuccessful() && response.body() != null) {
                        body = response.body().string();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection whether or not reading succeeded.
                    response.close();
                }
                if (body == null) {
                    postError(listener, TIP_ERROR);
                    return;
                }
                // Parsing runs here on the worker thread. Only the listener calls are moved to the
                // main thread.
                handleBody(body, returnType, cls, listener);
            }
        });
    }

    /**
     * A null listener makes every failure silent.
     */
    private static void postError(final OnHttpServiceListener listener, final String msg) {
        if (listener == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.error(msg);
            }
        });
    }

    /**
     * 在工作线程解析，在主线程回调
     */
    private static void handleBody(final String body, ReturnType returnType, Class cls, final OnHttpServiceListener listener) {
        // Without a listener, the body is not parsed at all.
        if (listener == null) {
            return;
        }
        // The raw text goes to response and then to result, with no code check.
        if (returnType == ReturnType.all) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.response(body);
                    listener.result(body);
                }
            });
            return;
        }
        final JSONObject envelope;
        try {
            // Text that is not a JSON object makes fastjson throw, which is reported as TIP_ERROR.
            envelope = JSON.parseObject(body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            postError(listener, TIP_ERROR);
            return;
        }
        // A body of the literal "null" parses to null and is treated the same way.
        if (envelope == null) {
            postError(listener, TIP_ERROR);
            return;
        }
        // getIntValue returns 0 when code is missing, so an envelope without code counts as
        // success.
        final int code = envelope.getIntValue("code");
        final String msg = envelope.getString("msg");
        // relogin is optional. loginState is called only when the field is present.
        final Integer loginState = envelope.getInteger("relogin");
        // The order is response, then loginState, then error with msg (or TIP_ERROR when msg is
        // empty), then code.
        if (code != 0) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.response(body);
                    if (loginState != null) {
                        listener.loginState(loginState);
                    }
                    listener.error(TextUtils.isEmpty(msg) ? TIP_ERROR : msg);
                    listener.code(code);
                }
            });
            return;
        }
        final Object result;
        try {
            String data = envelope.getString("data");
            if (returnType == ReturnType.object) {
                // Empty or missing data gives a null object to result.
                result = TextUtils.isEmpty(data) ? null : JSON.parseObject(data, cls);
            } else if (returnType == ReturnType.array) {
                // The list is never null, so callers can iterate it without a check.
                result = TextUtils.isEmpty(data) ? new java.util.ArrayList<>() : JSON.parseArray(data, cls);
            } else {
                // {"code":0,"msg":"success!"} hands "success!" to result. When data is a JSON
                // object or array, its JSON text is passed.
                result = data == null ? msg : data;
            }
        } catch (RuntimeException e) {
            // data that does not fit cls fails here and becomes TIP_ERROR even though code was 0.
            e.printStackTrace();
            postError(listener, TIP_ERROR);
            return;
        }
        // Both result overloads are called, one after the other, after response and loginState.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.response(body);
                if (loginState != null) {
                    listener.loginState(loginState);
                }
                listener.result(result);
                listener.result(result, msg);
            }
        });
    }
}
