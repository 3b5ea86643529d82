/*
 * Shows a loading indicator while a request runs, but only for request paths registered beforehand
 * through setOkHttpTag. intercept looks up the tag by the request's path and posts showLoading to
 * the main thread. After the call completes or fails, it removes the tag and posts hideLoading.
 * Both posts go to the same main-looper Handler, so for a given request the show runnable always
 * runs before the hide runnable. Because the tag is removed in finally, each registration serves
 * at most one completed request on its path.
 */
package com.calsalio.basic.data.http.okhttp.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.listener.NetworkLoadingListener;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.log.Logc;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>描述：拦截器－okhttp来做 进度<p>
 */
public class HeTNetworkLoadingInterceptor implements Interceptor {
    /**
     * Maps a request path to the tag registered for it; a later tag for the same path replaces the
     * earlier one.
     */
    private ConcurrentHashMap<String, OkHttpTag> okHttpMap = new ConcurrentHashMap<>();
    /**
     * Maps each in-flight Request to the object showLoading returned, so the hide runnable can
     * dismiss exactly the indicator that request showed.
     */
    private ConcurrentHashMap<Object, Object> dialogs = new ConcurrentHashMap<>();
    private NetworkLoadingListener loadingListener;
    private Handler mDelivery = new Handler(Looper.getMainLooper());

    public HeTNetworkLoadingInterceptor() {
    }

    public HeTNetworkLoadingInterceptor(NetworkLoadingListener listener) {
        this();
        loadingListener = listener;
    }

    /**
     * 设置接口参数
     *
     * @param okHttpTag
     */
    public void setOkHttpTag(final OkHttpTag okHttpTag) {
        if (okHttpTag != null) {
            // A tag without a path is stored under "", a key intercept never looks up because it
            // skips empty paths.
            okHttpMap.put(TextUtils.isEmpty(okHttpTag.getPath()) ? "" : okHttpTag.getPath(), okHttpTag);
        }
    }

    public void setLoadingListener(NetworkLoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        Response response = null;
        try {

            if (request != null) {
                String apiUrl = getPath(request);
                if (!TextUtils.isEmpty(apiUrl)) {
                    final OkHttpTag okHttpTag = okHttpMap.get(apiUrl);
                    if (loadingListener != null && okHttpTag != null && okHttpTag.canShowDialog()) {
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                Object dlg = loadingListener.showLoading(okHttpTag.getActivity(), okHttpTag.getShowMsg());
                                if (dlg != null) {
                                    dialogs.put(request, dlg);
                                }
                            }
                        });
                    }
                }
            }

            //发生请求
            response = chain.proceed(request);

        } catch (Exception ex) {
            throw ex;
        } finally {
            // This runs on success and on failure, so the indicator is hidden even when
            // chain.proceed throws; without a listener nothing is posted, which matches the show
            // side.
            if (request != null && loadingListener != null) {
                String apiUrl = getPath(request);
                if (!TextUtils.isEmpty(apiUrl)) {
                    okHttpMap.remove(apiUrl);
                    // Hide is posted even when another call on the path has already removed the
                    // tag; the runnable finds this request's own dialog, if one was shown.
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (request != null) {
                                Object dialog = dialogs.remove(request);
                                if (dialog != null)
                                    loadingListener.hideLoading(dialog);
                            }
                        }
                    });
                }
            }
        }
        return response;
    }

    /**
     * 获取path
     *
     * @return
     */
    private String getPath(Request request) {
        // Returns the URI path with any occurrence of the global host string removed, or null when
        // the URL has no path segments.
        HttpUrl httpUrl = request.url();
        if (httpUrl.pathSize() > 0) {
            String RequestPath = httpUrl.uri().getPath().replace(AppGlobalHost.getHost(), "");
            Logc.d(RequestPath);
            return RequestPath;
        }
        return null;
    }
}
