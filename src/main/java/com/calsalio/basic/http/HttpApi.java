/*
 * Sends HTTP requests through a Retrofit HttpService built fresh for each call. Each request
 * method normalises the host to end in "/", builds an OkHttpClient from newOkHttpBuilder and wraps
 * it with the Rx call adapter and Gson converter. It then either executes the call on the caller's
 * thread or returns an Observable composed with RxSchedulers.io_main. newApi adds the static
 * interceptor to every client it is given, and the addFiles helpers build the multipart parts used
 * by the upload methods.
 */
package com.calsalio.basic.http;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTLoggerInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class HttpApi extends BaseHttp{
    /**
     * Static, so it is shared by every HttpApi instance, including the one inside each HeTHttpApi.
     * newApi reads it at call time.
     */
    private static Interceptor interceptor;
    /**
     * Replaced on every newApi call, so it holds only the most recently built Retrofit.
     */
    protected Retrofit retrofit;

    public HttpApi(){
        this(READ_TIMEOUT, WRITE_TIMEOUT, CONNECT_TIMEOUT);
    }

    public HttpApi(long readTimeOut, long writeTimeOut, long connectTimeOut) {
        super(readTimeOut, writeTimeOut, connectTimeOut);
    }

    public List<MultipartBody.Part> addFiles(String fileName, File file) {
        ArrayList<MultipartBody.Part> mParts = new ArrayList<>();
        final RequestBody requestBody
                = RequestBody.create(MediaType.parse("text/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(fileName, file.getName(), requestBody);
        mParts.add(part);
        return mParts;
    }

    /**
     * Each map entry becomes an extra text form field built from key.toString() and
     * value.toString(). A null key or value throws NullPointerException.
     */
    public List<MultipartBody.Part> addFiles(String fileName, File file,Map params) {
        ArrayList<MultipartBody.Part> mParts = new ArrayList<>();
        final RequestBody requestBody
                = RequestBody.create(MediaType.parse("text/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(fileName, file.getName(), requestBody);
        mParts.add(part);
        if(params!=null&&params.size()>0) {
            Iterator<Map.Entry<Object,Object>> entrys = params.entrySet().iterator();
            while (entrys.hasNext()){
                Map.Entry<Object,Object> entry = entrys.next();
                MultipartBody.Part p = MultipartBody.Part.createFormData(entry.getKey().toString(),entry.getValue().toString());
                mParts.add(p);
            }
        }

        return mParts;
    }

    /**
     * 文件上传
     */
    public Response<ResponseBody> uploadFile(String host, String path, File files) throws IOException {
        // The form field name is fixed to "avatar".
        List<MultipartBody.Part> mParts = addFiles("avatar", files);
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Response<ResponseBody> response = api.uploadFilesWithParts(path, mParts).execute();
        return response;
    }

    public Response<ResponseBody> uploadFile(String host, String path, String fileName, File files) throws IOException {
        List<MultipartBody.Part> mParts = addFiles(fileName, files);
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Response<ResponseBody> response = api.uploadFilesWithParts(path, mParts).execute();
        return response;
    }

    /**
     * Returns a cold Observable, and the upload runs only when it is subscribed.
     */
    public Observable<ResponseBody> uploadFileAsync(String host, String path, String fileName, File files)  {
        List<MultipartBody.Part> mParts = addFiles(fileName, files);
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Observable<ResponseBody> response = api.uploadFilesWithPartsAsync(path, mParts).compose(RxSchedulers.<ResponseBody>io_main());
        return response;
    }

    /*
     * 文件和参数同时上传
     */
    public Observable<ResponseBody> uploadFileAndParamsAsync(String host, String path, String fileName, File files,Map params) {
        // The file part comes first, followed by one part per params entry.
        List<MultipartBody.Part> mParts = addFiles(fileName, files,params);
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Observable<ResponseBody> call = api.uploadFilesWithPartsAsync(path, mParts).compose(RxSchedulers.<ResponseBody>io_main());
        return call;
    }

    /*
     * 文件和参数同时上传
     */
    public Response<ResponseBody> uploadFileAndParams(String host, String path, String fileName, File files,Map params) throws IOException {
        List<MultipartBody.Part> mParts = addFiles(fileName, files,params);
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Response<ResponseBody> call = api.uploadFilesWithParts(path, mParts).execute();
        return call;
    }

    /**
     * 上传文件
     */
    public Observable<ResponseBody> doPostFileAsync(String host, String path, List<MultipartBody.Part> param) {
        // Takes parts the caller built, for example with addFiles, instead of building them here.
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Observable<ResponseBody> call = api.uploadFilesWithPartsAsync(path, param).compose(RxSchedulers.<ResponseBody>io_main());
        return call;
    }

    /**
     * 上传文件
     */
    public Response<ResponseBody> doPostFile(String host, String path, List<MultipartBody.Part> params) throws IOException {
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Response<ResponseBody> response = api.uploadFilesWithParts(path, params).execute();
        return response;
    }

    /**
     * 同步 httpPost请求
     */
    public Response<ResponseBody> doPostSync(String host, String path, Map param) throws IOException {
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Response<ResponseBody> response = api.doPostSync(path, param).execute();
        return response;
    }
    /**
     * 同步 httpPost请求
     */
    public Response<ResponseBody> doPostUrlSync(String url, Map param) throws IOException {
        // getHost from BaseHttp supplies the Retrofit base, and the full url is passed to the
        // service method.
        HttpService api = newApi(getHost(url));
        Response<ResponseBody> response = api.doPostUrlSync(url, param).execute();
        return response;
    }

    /**
     * 同步 httpPost请求
     */
    public Response<ResponseBody> doPostJsonSync(String host, String path, String json) throws IOException {
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        // The json string is sent unchanged as an application/json; charset=UTF-8 body.
        Response<ResponseBody> response = api.doPostJsonSync(path, RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)).execute();
        return response;
    }

    /**
     * 同步httpGet 请求
     */
    public Response<ResponseBody> doGetUrlSync(String url) throws IOException {
        HttpService api = newApi(getHost(url));
        Response<ResponseBody> response = api.doGetUrlSync(url).execute();
        return response;
    }

    /**
     * 同步httpGet 请求
     */
    public Call<ResponseBody> doGetUrlCall(String url) {
        // Returns the call without executing it, so the caller can execute, enqueue or cancel it.
        HttpService api = newApi(getHost(url));
        return api.doGetUrlSync(url);
    }

    /**
     * 同步 httpGet 请求
     */
    public Response<ResponseBody> doGetSync(String host, String path, Map param) throws IOException {
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Response<ResponseBody> response = api.doGetSync(path, param).execute();
        return response;
    }

    /**
     * 异步 httpPost json 请求
     */
    public Observable<ResponseBody> doPostJson(String host, String path, String json) {
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Observable<ResponseBody> call = api.doPostJson(path, RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)).compose(RxSchedulers.<ResponseBody>io_main());
        return call;
    }

    /**
     * 异步 httpPost 请求
     */
    public Observable<ResponseBody> doPost(String host, String path, Map param) {
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Observable<ResponseBody> call = api.doPost(path, param).compose(RxSchedulers.<ResponseBody>io_main());
        return call;
    }

    /**
     * 异步 httpPost 请求
     */
    public Observable<ResponseBody> doPostUrl(String url, Map param) {
        HttpService api = newApi(getHost(url));
        Observable<ResponseBody> call = api.doPostUrl(url, param).compose(RxSchedulers.<ResponseBody>io_main());
        return call;
    }

    /**
     * 异步 httpGet 请求
     */
    public Observable<ResponseBody> doGet(String host, String path, Map param) {
        HttpService api = newApi(host.endsWith("/") ? host : host + "/");
        Observable<ResponseBody> call = api.doGet(path, param).compose(RxSchedulers.<ResponseBody>io_main());
        return call;
    }

    /**
     * 异步 httpGet 请求
     */
    public Observable<ResponseBody> doGetUrl(String url) {
        HttpService api = newApi(getHost(url));
        Observable<ResponseBody> call = api.doGetUrl(url).compose(RxSchedulers.<ResponseBody>io_main());
        return call;
    }

    @Override
    public OkHttpClient.Builder newOkHttpBuilder() {
        // Timeouts are applied as milliseconds. The logger interceptor is added first, so it runs
        // before header and userInterceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                .addInterceptor(new HeTLoggerInterceptor("uuok", true))
                ;

        // header and userInterceptor are inherited members, read at build time, so later changes
        // affect only new builders.
        if (header != null) {
            builder.addInterceptor(header);
        }
        if (userInterceptor != null) {
            builder.addInterceptor(userInterceptor);
        }


        return builder;
    }

    @Override
    public Retrofit.Builder newRetrofitBuilder(String host, OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // The trailing-slash normalisation is repeated here for callers that invoke this builder
        // directly.
        builder.baseUrl(host.endsWith("/") ? host : host + "/");
        builder.client(okHttpClient);
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder;
    }

    protected HttpService newApi(String host) {
        // A new OkHttpClient is built for every HttpService, so no connection pool or cache object
        // is shared through this path.
        return newApi(host, HttpService.class, newOkHttpBuilder().build());
    }

    @Override
    public <T> T newApi(String host, Class<T> clasz) {
        return this.newApi(host, clasz, newOkHttpBuilder().build());
    }

    @Override
    public <T> T newApi(String host, Class<T> clasz, OkHttpClient okhttp) {
        // newBuilder keeps the given client's settings and interceptors and appends the static one
        // last.
        if (interceptor != null) {
            okhttp = okhttp.newBuilder().addInterceptor(interceptor).build();
        }
        Retrofit.Builder builder = newRetrofitBuilder(host.endsWith("/") ? host : host + "/", okhttp);
        // The built Retrofit is kept in the retrofit field before the service proxy is created.
        retrofit = builder.build();
        return retrofit.create(clasz);
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }

    /**
     * The change is global and applies to every client built by newApi afterwards.
     */
    public static void setInterceptor(Interceptor interceptor) {
        HttpApi.interceptor = interceptor;
    }


}
