/*
 * Builds Retrofit instances around the shared OkHttpClient and hands per-call loading-dialog
 * settings to that client's HeTNetworkLoadingInterceptor. One static builder is created lazily
 * from OkHttpManager.getClient() and the global host, and it is reused until release() clears it.
 * getRetrofit(OkHttpTag) builds a fresh Retrofit from that builder on every call, registers the
 * tag, and keeps the latest instance for getRetrofit().
 */
package com.calsalio.basic.data.http.retrofit2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTNetworkLoadingInterceptor;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.converter.GsonConverterFactory;

import java.lang.reflect.Modifier;
import java.util.List;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitManager {
    protected static Retrofit.Builder builder;
    protected static Retrofit retrofit;


    private RetrofitManager() {

    }

    private static void create() {
        builder = getRetrofitBuilder(OkHttpManager.getClient());
    }


    /**
     * ------------------------------------------------------------------------------------------------可外部调用的方法
     */

    public static Retrofit getRetrofit(OkHttpTag okHttpTag) {
        // The host is read only here, when the builder is first made, so call release() after a
        // host change to have the next call build with the new base URL.
        if (builder == null) create();

        retrofit = createRetrofit(builder.build(), okHttpTag);
        return retrofit;
    }


    private static Retrofit.Builder getRetrofitBuilder(OkHttpClient okHttpClient) {
        return getRetrofitBuilder(okHttpClient, AppGlobalHost.getHost());
    }

    public static Retrofit.Builder getRetrofitBuilder(OkHttpClient okHttpClient, String host) {
        // Final, transient and static fields are left out of JSON, and null fields are written as
        // explicit nulls instead of being dropped.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .serializeNulls()
                .create();
        return new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    public static Retrofit getRetrofitByOkHttp(OkHttpClient okHttpClient) {
        return getRetrofitBuilder(okHttpClient).build();
    }

    public static Retrofit createRetrofit(Retrofit retrofit, OkHttpTag okHttpTag) {
        // Only the client's application interceptors are searched, and only the first
        // HeTNetworkLoadingInterceptor receives the tag; with another call factory or no such
        // interceptor, the Retrofit comes back unchanged.
        Call.Factory factory = retrofit.callFactory();
        if (factory instanceof OkHttpClient) {
            OkHttpClient okHttpClient = (OkHttpClient) factory;
            List<Interceptor> interceptors = okHttpClient.interceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    if (interceptor != null && interceptor instanceof HeTNetworkLoadingInterceptor) {
                        HeTNetworkLoadingInterceptor loadingInterceptor = (HeTNetworkLoadingInterceptor) interceptor;
                        if (loadingInterceptor != null) {
                            loadingInterceptor.setOkHttpTag(okHttpTag);
                            return retrofit;
                        }
                    }
                }
            }
        }
        return retrofit;
    }


    /**
     * Does the same lookup as createRetrofit on a Retrofit the caller already holds, without
     * returning it.
     */
    public static void setOkHttp(Retrofit retrofit, OkHttpTag okHttpTag) {
        Call.Factory factory = retrofit.callFactory();
        if (factory instanceof OkHttpClient) {
            OkHttpClient okHttpClient = (OkHttpClient) factory;
            List<Interceptor> interceptors = okHttpClient.interceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    if (interceptor != null && interceptor instanceof HeTNetworkLoadingInterceptor) {
                        HeTNetworkLoadingInterceptor loadingInterceptor = (HeTNetworkLoadingInterceptor) interceptor;
                        if (loadingInterceptor != null) {
                            loadingInterceptor.setOkHttpTag(okHttpTag);
                            return;
                        }
                    }
                }
            }
        }
    }

    public static void release() {
        if (builder != null) {
            builder = null;
        }
    }

    public static Retrofit.Builder getBuilder() {
        return builder;
    }

    /**
     * Null until getRetrofit(OkHttpTag) has run once; after that, it is the instance from the
     * latest such call.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }
}
