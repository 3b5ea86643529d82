/*
 * Base for HTTP clients whose per-instance settings are kept in fields set by plain setters: three
 * timeouts, a header interceptor, a user interceptor, certificate streams, and a BKS file with its
 * password. Subclasses turn these into clients through four abstract methods: an OkHttp builder, a
 * Retrofit builder for a host and client, and two newApi overloads, one of which takes a ready
 * client. newGson and getHost are shared helpers.
 */
package com.calsalio.basic.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.lang.reflect.Modifier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Settings of a client that builds a new OkHttp client and Retrofit service per call.
 */
public abstract class BaseHttp {
    /**
     * Defaults of 15 * 1000L = 15,000 each; the constructor does not apply them itself.
     */
    public static final long READ_TIMEOUT = 15 * 1000L;
    public static final long WRITE_TIMEOUT = 15 * 1000L;
    public static final long CONNECT_TIMEOUT = 15 * 1000L;

    protected long readTimeOut;
    protected long writeTimeOut;
    protected long connectTimeOut;
    protected Interceptor header;
    protected Interceptor userInterceptor;
    protected InputStream[] certificates;
    protected InputStream bksFile;
    protected String password;

    public BaseHttp(long readTimeOut, long writeTimeOut, long connectTimeOut) {
        this.readTimeOut = readTimeOut;
        this.writeTimeOut = writeTimeOut;
        this.connectTimeOut = connectTimeOut;
    }

    public void setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public void setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }

    public void setConnectTimeOut(long connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public void setBksFile(InputStream bksFile) {
        this.bksFile = bksFile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Called with no arguments, the field becomes an empty array, not null.
     */
    public void setCertificates(InputStream... certificates) {
        this.certificates = certificates;
    }

    public void setHeader(Interceptor header) {
        this.header = header;
    }

    public void setUserInterceptor(Interceptor userInterceptor) {
        this.userInterceptor = userInterceptor;
    }

    /**
     * Leaves out final, transient and static fields and writes nulls, as RetrofitManager's does.
     */
    public Gson newGson() {
        // Excluding FINAL also means final fields are skipped when reading JSON; serializeNulls
        // writes a null field as "name": null.
        return new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .serializeNulls()
                .create();
    }

    /**
     * "scheme://host:port/" of a full URL.
     */
    public String getHost(String url) {
        return HttpUrl.get(url).newBuilder().encodedPath("/").query(null).fragment(null).build().toString();
    }

    public abstract OkHttpClient.Builder newOkHttpBuilder();

    public abstract Retrofit.Builder newRetrofitBuilder(String host, OkHttpClient okHttpClient);

    public abstract <T> T newApi(String host, Class<T> clasz);

    public abstract <T> T newApi(String host, Class<T> clasz, OkHttpClient okhttp);
}
