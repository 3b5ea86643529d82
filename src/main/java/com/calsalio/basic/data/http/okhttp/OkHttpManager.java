/*
 * Keeps one shared OkHttpClient in static state, built lazily by getClient from the defaults in
 * newClient: 60 s timeouts, a 100 MB disk cache, and the header, auth and logging interceptors.
 * Each setter derives a builder from the current client with newBuilder, changes one setting and
 * replaces the shared client. Changes therefore stack, but anyone holding an earlier client
 * reference keeps the old settings. release drops the client so the next getClient starts again
 * from the defaults. The disk Cache is created once and reused by every rebuild, and create and
 * creater return unbuilt builders that leave the shared client alone.
 */
package com.calsalio.basic.data.http.okhttp;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTInterceptor;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTLoggerInterceptor;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTNetworkLoadingInterceptor;
import com.calsalio.basic.data.http.okhttp.interceptor.HttpCacheInterceptor;
import com.calsalio.basic.data.http.okhttp.listener.NetworkLoadingListener;
import com.calsalio.basic.data.http.ssl.HttpsUtils;
import com.calsalio.basic.utils.SystemInfoUtils;
import com.calsalio.thirdlogin.biz.SinaInterceptor;
import com.calsalio.thirdlogin.biz.WXInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpManager {

    public static final String TAG = "uuok";

    /**
     * Null until the first getClient or after release; every setter below replaces this reference
     * instead of mutating the client.
     */
    private static OkHttpClient client;

    /**
     * Created at most once per process by getCache, so every client built here or rebuilt from it
     * points at the same cache directory.
     */
    private static Cache cache;
    /**
     * All three timeouts are 1000 * 60 = 60,000 ms, which is 60 s, and are passed with
     * TimeUnit.MILLISECONDS.
     */
    private static final long connectTimeOut= 1000 * 60 ;
    private static final long readTimeOut= 1000 * 60 ;
    private static final long writeTimeOut= 1000 * 60 ;

    /**
     * 添加 User-Agent 请求头
     */
    public static Interceptor headInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // addHeader appends rather than replaces, so a request that already carries a
            // User-Agent ends up with two values; the value is computed again for each request.
            return chain.proceed(chain.request().newBuilder()
                    .addHeader("User-Agent", SystemInfoUtils.getUserAgent(AppDelegate.getAppContext(), AppConstant.APPID)).build());
        }
    };

    /**
     * Path decoding, token refresh, timestamp and sign fixes, forced logout: on every client made
     * here and on HeTHttpApi's.
     */
    public static Interceptor publicInterceptor = new HeTInterceptor();

    /**
     * Only written by addNetworkLoadingListener; getLoadingListener returns null until then.
     */
    private static NetworkLoadingListener loadingListener;

    /**
     * Starts from a bare builder, so none of newClient's timeouts, cache or interceptors apply;
     * only the SSL factory built from the given certificate streams is set.
     */
    public static OkHttpClient.Builder creater( HeTNetworkLoadingInterceptor listener, InputStream... cer) {
        SSLSocketFactory sslSocketFactory = HttpsUtils.getSslSocketFactory( cer, null, null);
        return new OkHttpClient.Builder().sslSocketFactory(sslSocketFactory);
    }

    /**
     * Unlike creater, this starts from newClient, so the result shares the default interceptors
     * and the single Cache; the caller must call build().
     */
    public static OkHttpClient.Builder create(String hostname, InputStream... cer) {
        OkHttpClient.Builder builder=newClient();
            SSLSocketFactory sslSocketFactory = HttpsUtils.getSslSocketFactory(cer, null, null);
         builder  = builder.sslSocketFactory(sslSocketFactory);
        return builder;
    }


    /**
     * 公用OkHttpClient配置
     * @return
     */
    public static OkHttpClient.Builder newClient() {
        /**
         * 自定义日志
         */
        HeTLoggerInterceptor loggerInterceptor = new HeTLoggerInterceptor(TAG, true);

        /**
         * 文件缓存大小
         */
        int cacheSize = 1024*1024*100;

        // Cache size is 1024*1024*100 = 104,857,600 bytes in the app cache dir. Application
        // interceptors run in the order added: header, WX, Sina, public, logger, then the loading one. The cache interceptor is
        // a network interceptor, so it rewrites headers before the response is stored.
        return new OkHttpClient.Builder()
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .addInterceptor(headInterceptor)
                .addInterceptor(new WXInterceptor())
                .addInterceptor(new SinaInterceptor())
                .addInterceptor(publicInterceptor)
                .addInterceptor(loggerInterceptor)
                .cache(getCache(cacheSize));
    }

    /**
     * Synchronized so two first callers cannot create two Cache objects on one directory;
     * cacheSize only counts on the first call, and later calls return the existing cache whatever
     * size they pass.
     */
    public static synchronized Cache getCache(int cacheSize) {
        if (cache == null) {
            cache = new Cache(AppDelegate.getAppContext().getCacheDir(), cacheSize);
        }
        return cache;
    }


    /**
     * Builds the shared client on first use from newClient's defaults.
     */
    public static OkHttpClient getClient() {
        if (null == client) {
            client = newClient().build();
        }
        return client;
    }

    /**
     * 增加拦截器
     * @param interceptor
     */
    public static void addNetworkInterceptor(Interceptor interceptor){
        // Appends to the current client's network interceptors, so calling this twice with the
        // same interceptor runs it twice per request.
        client = getClient().newBuilder()
                .addNetworkInterceptor(interceptor)
                .build();
    }

    /**
     * A new client with the shared one's settings and interceptors.
     */
    public static OkHttpClient newOkHttp() {
        // OkHttp's newBuilder shares the connection pool and dispatcher, but later setters here
        // won't change this returned client.
        return getClient().newBuilder().build();
    }

    /**
     * Drops the shared client; the next getClient builds it anew.
     */
    public static void release() {
        // The Cache is not closed, so a rebuilt client reuses the same cache object.
        client = null;
    }

    public static NetworkLoadingListener getLoadingListener() {
        return loadingListener;
    }

    /**
     * 请求状态监听
     */
    public static void addNetworkLoadingListener(NetworkLoadingListener networkLoadingListener){
        // Stored first so getLoadingListener reflects the new listener even before the client is
        // rebuilt.
        loadingListener = networkLoadingListener;
        //        1: 获取默认配置 getClient().newBuilder()
        OkHttpClient.Builder newClientBuilder = getClient().newBuilder();
        //        2: 从自定义配置获取所有拦截器 newClientBuilder.interceptors
        List<Interceptor> interceptors = newClientBuilder.interceptors();
        // The search makes repeated calls update one loading interceptor in place instead of
        // stacking another after the logger.
        boolean isHaveInterceptor = false;
        //获取NetworkLoadingListener拦截器,更新NetworkLoadingListener
        for (Interceptor interceptor : interceptors) {
            if(interceptor!=null&&interceptor instanceof HeTNetworkLoadingInterceptor){
                isHaveInterceptor = true;
                HeTNetworkLoadingInterceptor loadingInterceptor = (HeTNetworkLoadingInterceptor) interceptor;
                if(loadingInterceptor!=null) {
                    // The interceptor object is shared with the previous client and any client
                    // derived from it, so they all see the new listener at once.
                    loadingInterceptor.setLoadingListener(networkLoadingListener);
                    break;
                }
            }
        }
        if(!isHaveInterceptor){
            // With no loading interceptor found, it is appended last, after the logger.
            newClientBuilder.addInterceptor(new HeTNetworkLoadingInterceptor(networkLoadingListener));
        }
        client = newClientBuilder
                .build();
    }

    /**
     * 设置证书
     *
     * @param cer
     */
    public static void setCertificates(InputStream... cer) {
        // The trust manager is built from the certificate streams and passed alongside the socket
        // factory built from it.
        X509TrustManager trustManager = HttpsUtils.getTrustManager(cer);
        SSLSocketFactory sslSocketFactory = HttpsUtils.getSslSocketFactory(trustManager, null, null);
        client = getClient().newBuilder()
                .sslSocketFactory(sslSocketFactory, trustManager)
                .build();
    }



    /***
     * 设置最大连接时间
     * @param time  单位/毫秒
     */
    public static void setConnectTimeout(long time){
        // time is in milliseconds; OkHttp treats 0 as no timeout.
        client = getClient().newBuilder()
                .connectTimeout(time, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * 设置读取时间
     * @param time 单位/毫秒
     */
    public static void setReadTimeout(long time){
        client = getClient().newBuilder()
                .readTimeout(time, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * 设置写入时间
     * @param time
     */
    public static void setWriteTimeout(long time){
        client = getClient().newBuilder()
                .writeTimeout(time, TimeUnit.MILLISECONDS)
                .build();
    }


    /**
     * 设置证书
     *
     * @param cer
     */
    public static void setCertificates(InputStream[] cer,InputStream bksFile,String bksPassword) {
        // This overload also takes a client key file and its password besides the server
        // certificates.
        client = getClient().newBuilder()
                .sslSocketFactory(HttpsUtils.getSslSocketFactory(cer, bksFile, bksPassword))
                .build();
    }
}
