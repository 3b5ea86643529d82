/*
 * Builds a Retrofit proxy for the API interface given as this class's type argument, and tunes
 * request options per path through tags. The constructor resolves the interface class and looks up
 * a Retrofit from RetrofitManager. setContext creates the base OkHttpTag that each per-path method
 * clones, so it must be called before any of them.
 */
package com.calsalio.basic.base;

import android.app.Activity;
import android.text.TextUtils;

import com.calsalio.basic.base.util.TUtil;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;

import retrofit2.Retrofit;

public class BaseRetrofit<T> {

    private Retrofit retrofit;
    private OkHttpTag okHttpTag;
    protected Activity activity;
    protected T api;
    private Class<?> clazz;

    public BaseRetrofit() {
        clazz = TUtil.getTT(this);
        // Here okHttpTag is still null, so the first lookup passes null; setContext does not
        // refresh api, so call api() again to get a proxy looked up with the context's tag.
        api();
    }

    public T api() {
        api = getRetrofit(clazz);
        return api;
    }

    /**
     * 设置请求的上下文
     *
     * @param activity
     */
    public void setContext(Activity activity) {
        this.activity = activity;
        okHttpTag = new OkHttpTag(activity.getClass().getName());
        okHttpTag.setActivity(activity);
    }

    /**
     * Stores the Retrofit it finds because setOkTag uses it later; a null result throws instead of
     * returning a proxy.
     */
    public T getRetrofit(Class apiClass) {
        this.retrofit = RetrofitManager.getRetrofit(okHttpTag);
        if (retrofit == null) {
            throw new NullPointerException("createRetrofit method can't return null !");
        }
        return (T) retrofit.create(apiClass);
    }

    /**
     * Builds a fresh Retrofit with a new OkHttp client against the HTTPS host and registers it
     * under the current tag. The retrofit field is not changed, so setOkTag still targets the
     * instance from getRetrofit.
     */
    public T buildHttps() {
        Retrofit.Builder builder = RetrofitManager.getRetrofitBuilder(OkHttpManager.newOkHttp(), AppGlobalHost.getHttps());
        Retrofit retrofit = builder.build();
        RetrofitManager.createRetrofit(retrofit, okHttpTag);
        return (T) retrofit.create(clazz);
    }

    public T buildHttp() {
        Retrofit.Builder builder = RetrofitManager.getRetrofitBuilder(OkHttpManager.newOkHttp(), AppGlobalHost.getHttp());
        Retrofit retrofit = builder.build();
        RetrofitManager.createRetrofit(retrofit, okHttpTag);
        return (T) retrofit.create(clazz);
    }


    /**
     * need not show dialog
     *
     * @param path
     */
    public void noProgressBar(String path) {
        noProgressBar(path, null);
    }

    public void noProgressBar(String path, String msg) {
        // Cloning leaves the shared base tag as it was, so each path gets its own options; if
        // setContext has not run, this call fails on the null field.
        OkHttpTag tmp = okHttpTag.clone();
        tmp.setPath(path);
        if (!TextUtils.isEmpty(msg))
            tmp.setShowMsg(msg);
        tmp.setNeedProgressBar(false);
        setOkTag(tmp);
    }

    /**
     * show loading
     *
     * @param path
     */
    public void needProgressBar(String path) {
        OkHttpTag tmp = okHttpTag.clone();
        tmp.setPath(path);
        tmp.setNeedProgressBar(true);
        setOkTag(tmp);
    }

    public void setTag(Object tag, String path) {
        OkHttpTag tmp = okHttpTag.clone();
        tmp.setPath(path);
        tmp.setTag(tag);
        tmp.setNeedProgressBar(true);
        setOkTag(tmp);
    }

    public void setActivity(Activity activity, String path) {
        OkHttpTag tmp = okHttpTag.clone();
        tmp.setPath(path);
        okHttpTag.setActivity(activity);
        tmp.setNeedProgressBar(true);
        setOkTag(tmp);
    }

    public void setProgressMessage(Activity activity, String message, String path) {
        if (activity != null) {
            setActivity(activity, path);
        }
        // A second clone carries the message; when an activity was passed, the setActivity call
        // above has already applied a progress-bar tag for the same path.
        OkHttpTag tmp = okHttpTag.clone();
        tmp.setPath(path);
        tmp.setShowMsg(message);
        setOkTag(tmp);
    }

    private void setOkTag(OkHttpTag tmp) {
        if (retrofit != null)
            RetrofitManager.setOkHttp(retrofit, tmp);
    }
}
