/*
 * Declares the Retrofit endpoints the app calls, each returning the raw ResponseBody so callers
 * decode it themselves. All but downloadFile return RxJava Observables. Relative paths resolve
 * against the Retrofit instance's base URL. Methods annotated with @Url instead take the URL from
 * the caller.
 */
package com.zaldatra.wskj.util.http.netapi;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpApi {

    @GET("top250")
     Observable<ResponseBody> getDataForMap(@QueryMap Map<String, Integer> options);

    /**
     * encoded = true inserts the path value without escaping. A value such as "a/b" keeps its
     * slash and can span several segments.
     */
    @FormUrlEncoded
    @POST("movie/{path}")
    Observable<ResponseBody> getDataTest(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, Integer> params);

    /**
     * Form-encoded POST. The overloads below send the same path with a Gson JSON body, a String
     * body or no body.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ResponseBody> getData(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> options);

    @POST("{path}")
    Observable<ResponseBody> getData(@Path(value = "path", encoded = true) String path, @Body JsonObject options);


    /**
     * How a String body is serialized depends on the converter factories registered on the
     * Retrofit instance.
     */
    @POST("{path}")
    Observable<ResponseBody> getData(@Path(value = "path", encoded = true) String path, @Body String options);

    @POST("{path}")
    Observable<ResponseBody> getData(@Path(value = "path", encoded = true) String path) ;

    @FormUrlEncoded
    @POST("{path}")
    Observable<ResponseBody> getDataFile(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, Object> options);

    /**
     * The map is appended as query parameters to the caller's URL. PUT and DELETE below also send
     * their map as query parameters, not as a body.
     */
    @GET
    Observable<ResponseBody> getDataGET(@Url String url, @QueryMap Map<String, Object> option);


    @PUT
    Observable<ResponseBody> getDataPut(@Url String url, @QueryMap Map<String, Object> option);

    @DELETE
    Observable<ResponseBody> getDataDelete(@Url String url, @QueryMap Map<String, Object> option);

    @Streaming //大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    @GET
    Observable<ResponseBody> getGetData(@Url String url) ;


}
