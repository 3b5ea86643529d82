/*
 * Declares Retrofit requests whose replies come back as raw ResponseBody, most in two forms: a
 * Call the caller runs with execute or enqueue, and an RxJava Observable that makes the request
 * when subscribed. The path parameters are marked encoded, so the path text is put into the URL
 * without Retrofit escaping it. The @Url methods take a whole URL in place of the base plus path.
 * Request data goes as multipart parts, form fields, a caller-built body or a query map.
 */
package com.calsalio.basic.http;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * HttpApi's requests: the path is a full path such as "/v1/user/get" (sent as it is), or a whole URL.
 */
public interface HttpService {
    /**
     * Each part carries its own name and body, and the list is sent together as one multipart
     * form.
     */
    @Multipart
    @POST("{path}")
    Call<ResponseBody> uploadFilesWithParts(@Path(value = "path", encoded = true) String path, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("{path}")
    Observable<ResponseBody> uploadFilesWithPartsAsync(@Path(value = "path", encoded = true) String path, @Part List<MultipartBody.Part> parts);

    /**
     * Each map entry becomes one url-encoded form field in the POST body.
     */
    @FormUrlEncoded
    @POST("{path}")
    Call<ResponseBody> doPostSync(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> doPostUrlSync(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The caller builds the RequestBody, so its media type, for example JSON, is whatever the
     * caller set.
     */
    @POST("{path}")
    Call<ResponseBody> doPostJsonSync(@Path(value = "path", encoded = true) String path, @Body RequestBody body);

    /**
     * No query map is taken here, so any parameters must already be in the URL.
     */
    @GET
    Call<ResponseBody> doGetUrlSync(@Url String url);

    @GET("{path}")
    Call<ResponseBody> doGetSync(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @POST("{path}")
    Observable<ResponseBody> doPostJson(@Path(value = "path", encoded = true) String path, @Body RequestBody body);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ResponseBody> doPost(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> doPostUrl(@Url String url, @FieldMap Map<String, String> params);

    @GET("{path}")
    Observable<ResponseBody> doGet(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @GET
    Observable<ResponseBody> doGetUrl(@Url String url);
}
