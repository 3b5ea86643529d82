package com.calsalio.basic.data.http.okhttp.interceptor;

import android.util.Log;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.utils.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpCacheInterceptor implements  Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        //只在没有网络的时候才从缓存中读取
        if ( !NetworkUtil.isNetworkAvailable(AppDelegate.getAppContext())) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            Log.d("Okhttp", "no network");
        }

        Response originalResponse = chain.proceed(request);
        if (NetworkUtil.isNetworkAvailable(AppDelegate.getAppContext())) {
            //有网络的时候读接口上的@Headers里的配置，可以在这里进行统一的设置
            String cacheControl = request.cacheControl().toString();
            // Online, the request's own cache control is copied onto the response.
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // Offline, stale cached answers stay usable for 60*60*24*28 = 2419200 seconds, that is
            // 28 days.
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 *28)
                    .removeHeader("Pragma")
                    .build();
        }
    }
}
