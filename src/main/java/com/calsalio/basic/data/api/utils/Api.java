/*
 * Makes the SDK's own HTTP calls against the current host: a token refresh returned as a Call for
 * synchronous use, the login-status check, IMEI registration, strategy lookup and file download.
 * Each path is the HTTP version plus a name. Each call builds a fresh Retrofit service from the
 * shared OkHttp client, so host changes take effect. addImei and getStrategy run on io, with
 * results on the main thread and errors as ApiException. get returns an unscheduled Observable,
 * and download reports through its listener.
 */
package com.calsalio.basic.data.api.utils;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTInterceptor;
import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.StrategyBean;

import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The SDK's own requests: token refresh, login-status check, IMEI and strategy, file download.
 */
public class Api {
    private static Api instance;

    /**
     * These endpoints share one template path, whose placeholder takes the versioned path.
     */
    interface Service {
        @FormUrlEncoded
        @POST("{path}")
        Call<ApiResult<AuthModel>> refreshToken(@Path("path") String path, @FieldMap TreeMap<String, String> params);

        @GET("{path}")
        Observable<ApiResult> get(@Path("path") String path, @QueryMap TreeMap<String, String> params);

        @FormUrlEncoded
        @POST("{path}")
        Observable<ApiResult<StrategyBean>> strategy(@Path("path") String path, @FieldMap TreeMap<String, String> params);

        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    /**
     * Example: with HTTP version "v1", "/user/get" becomes "/v1/user/get".
     */
    private static String path(String name) {
        return "/" + AppDelegate.getHttpVersion() + name;
    }

    private Service service() {
        // A new Retrofit is built on every call and reads the host at that moment.
        return RetrofitManager.getRetrofitBuilder(OkHttpManager.getClient(), AppGlobalHost.getHost()).build().create(Service.class);
    }

    /**
     * Sent past HeTInterceptor, so that an expired refresh answer does not start another refresh.
     */
    public Call<ApiResult<AuthModel>> refreshTokenSync() {
        // newBuilder copies the interceptor list, so the removal below leaves the shared client
        // unchanged.
        OkHttpClient.Builder builder = OkHttpManager.getClient().newBuilder();
        // Iterates over a copied array because the list changes inside the loop.
        for (Interceptor interceptor : builder.interceptors().toArray(new Interceptor[0])) {
            if (interceptor instanceof HeTInterceptor) builder.interceptors().remove(interceptor);
        }
        // With no stored tokens, an empty refreshToken is sent.
        AuthModel auth = TokenManager.getInstance().getAuthModel();
        String path = path("/account/refreshToken");
        // The Call is only created here; the caller runs it, for example with execute.
        return RetrofitManager.getRetrofitBuilder(builder.build(), AppGlobalHost.getHost()).build()
                .create(Service.class).refreshToken(path, new HetParamsMerge()
                        .add("refreshToken", auth == null ? "" : auth.getRefreshToken())
                        .setPath(path).timeStamp(true).getParams());
    }

    /**
     * The login-status check: the user of the stored token.
     */
    public Observable<ApiResult> get() {
        String path = path("/user/get");
        // No transformer is applied, so the caller chooses the threads and the error handling.
        return service().get(path, new HetParamsMerge().setPath(path).signget(true)
                .accessToken(true).timeStamp(true).getParams());
    }

    public Observable<ApiResult<StrategyBean>> addImei(String imei) {
        String path = path("/app/imei/add");
        // apply_io_main wraps errors in ApiException and delivers on the main thread; a
        // non-success code still arrives as a normal result.
        return service().strategy(path, new HetParamsMerge().add("imei", imei).setPath(path)
                .timeStamp(true).getParams()).compose(RxSchedulers.<ApiResult<StrategyBean>>apply_io_main());
    }

    public Observable<ApiResult<StrategyBean>> getStrategy(String appKey) {
        String path = path("/app/strategy/get");
        return service().strategy(path, new HetParamsMerge().add("appKey", appKey).setPath(path)
                .timeStamp(true).getParams()).compose(RxSchedulers.<ApiResult<StrategyBean>>apply_io_main());
    }

    /**
     * Saves url's file under targetDir, named as the url's last path segment, on the io thread.
     */
    public void download(final String url, final String targetDir, final DownloadProgressListener listener) {
        // onStart runs on the caller's thread before the request is made.
        listener.onStart();
        // There is no observeOn, so every listener call after onStart comes from an io thread.
        service().download(url).subscribeOn(Schedulers.io()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody body) {
                // contentLength is -1 when the server sends no length.
                long length = body.contentLength();
                String name = okhttp3.HttpUrl.get(url).pathSegments().get(okhttp3.HttpUrl.get(url).pathSize() - 1);
                String path = ApiFileUtil.writeResponseBodyToDisk(targetDir, name, body, listener);
                // A null path means the write failed, and then onComplete is not called.
                if (path != null) {
                    listener.update(length, length, true);
                    listener.onComplete(path);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An exception thrown in the success action also ends up here.
                listener.onFailed(throwable);
            }
        });
    }
}
