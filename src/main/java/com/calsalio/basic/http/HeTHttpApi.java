/*
 * Wraps an HttpApi subclass whose overrides add a Gson converter built by newGson to every
 * Retrofit builder, and a cache, interceptors and an SSL socket factory to every OkHttp builder.
 * The constructors chain down to one that stores timeouts, keystore stream, password and
 * certificates on that httpApi before any request is made. Each request method hands the HTTP call
 * to httpApi and turns the response body into the caller's Type. Sync methods call decode
 * directly, and async ones map the Observable through Decode. decode unwraps a code/data/msg
 * envelope and passes AuthModel results to TokenManager.
 */
package com.calsalio.basic.http;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.okhttp.interceptor.HttpCacheInterceptor;
import com.calsalio.basic.data.http.retrofit2.converter.GsonConverterFactory;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.data.http.ssl.HttpsUtils;
import com.calsalio.basic.model.ApiResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HeTHttpApi {
    private Context context;
    /**
     * HttpApi.newApi calls newOkHttpBuilder and newRetrofitBuilder virtually, so these overrides
     * shape the client and Retrofit instance behind every request this class sends.
     */
    private HttpApi httpApi = new HttpApi() {
        @Override
        public Retrofit.Builder newRetrofitBuilder(String host, OkHttpClient okHttpClient) {
            Retrofit.Builder builder = super.newRetrofitBuilder(host, okHttpClient);
            // This factory is added after the stock Gson factory that super registers, and
            // Retrofit consults converter factories in the order they were added.
            builder.addConverterFactory(GsonConverterFactory.create(newGson()));
            return builder;
        }

        @Override
        public OkHttpClient.Builder newOkHttpBuilder() {
            OkHttpClient.Builder builder = super.newOkHttpBuilder();
            //设置缓存文件大小
            File cacheFile = null;
            // 100 * 1024 * 1024 = 104,857,600 bytes.
            int cacheMaxSize = 100 * 1024 * 1024; //缓存文件最大限制大小100M.
            // The app cache directory is preferred, and the "het" folder under external storage is
            // the fallback when there is no context or no cache dir.
            if (AppNetDelegate.getAppContext() != null && AppNetDelegate.getAppContext().getCacheDir() != null) {
                cacheFile = AppNetDelegate.getAppContext().getCacheDir();
            } else {
                cacheFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/het");
            }
            // This checks AppDelegate rather than AppNetDelegate. When AppDelegate has a context,
            // the shared cache from OkHttpManager is used and cacheFile is ignored.
            Cache cache = AppDelegate.getAppContext() != null ? OkHttpManager.getCache(cacheMaxSize) : new Cache(cacheFile, cacheMaxSize);
            //设置拦截器
            builder.addNetworkInterceptor(new HttpCacheInterceptor());
            // Application interceptors run in the order they were added: logger, header and user
            // interceptor from super, then these two.
            if(OkHttpManager.headInterceptor!=null){
                builder.addInterceptor(OkHttpManager.headInterceptor);
            }
            if(OkHttpManager.publicInterceptor!=null){
                builder.addInterceptor(OkHttpManager.publicInterceptor);
            }
            builder.cache(cache);

            //支持https
            builder.hostnameVerifier(new HttpsUtils.UnSafeHostnameVerifier());
            // certificates, bksFile and password are not HeTHttpApi fields. They resolve to
            // members this HttpApi subclass inherits, which the constructor sets through
            // setCertificates, setBksFile and setPassword.
            builder.sslSocketFactory(HttpsUtils.getSslSocketFactory(certificates, bksFile, password), new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {

                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            });
            return builder;
        }

    };

    /**
     * Uses the default timeouts defined on HttpApi.
     */
    public HeTHttpApi() {
        this(HttpApi.READ_TIMEOUT, HttpApi.WRITE_TIMEOUT, HttpApi.CONNECT_TIMEOUT);
    }

    private void test() {
        new HeTHttpApi();
    }

    public HeTHttpApi(long readTimeOut, long writeTimeOut, long connectTimeOut) {
        // The cast makes the null a single varargs element, so certificates becomes a one-element
        // array holding null rather than a null array.
        this(readTimeOut, writeTimeOut, connectTimeOut, (InputStream) null);
    }

    public HeTHttpApi(long readTimeOut, long writeTimeOut, long connectTimeOut, InputStream... certificates) {
        // Passes no keystore stream and no password.
        this(readTimeOut, writeTimeOut, connectTimeOut, null, null, certificates);
    }

    /**
     * Every other constructor ends here. HttpApi.newOkHttpBuilder applies its timeout fields as
     * milliseconds.
     */
    public HeTHttpApi(long readTimeOut, long writeTimeOut, long connectTimeOut, InputStream bksFile, String password, InputStream... certificates) {
        super();
        httpApi.setReadTimeOut(readTimeOut);
        httpApi.setWriteTimeOut(writeTimeOut);
        httpApi.setConnectTimeOut(connectTimeOut);
        httpApi.setBksFile(bksFile);
        httpApi.setPassword(password);
        httpApi.setCertificates(certificates);
        // The context is captured from AppNetDelegate at construction and can be replaced later
        // through setContext.
        context = AppNetDelegate.getAppContext();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Blocking multipart upload. Network IOException propagates to the caller, and envelope errors
     * surface from decode as ApiException.
     */
    public <T> T postFileSync(String host, String path, List<MultipartBody.Part> param, final Type type) throws IOException {
        Response<ResponseBody> res = httpApi.doPostFile(host, path, param);
        return decode(res.body(), type);
    }

    /**
     * compose returns a raw Observable, so the unchecked assignment lets the caller choose a T
     * that must match type.
     */
    public <T> Observable<T> postFile(String host, String path, List<MultipartBody.Part> param, final Type type) {
        Observable res = httpApi.doPostFileAsync(host, path, param).compose(this.transformer(type));
        return res;
    }

    public <T> Observable<T> post(String host, String path, Map param, final Type type) {
        Observable res = httpApi.doPost(host, path, param).compose(this.transformer(type));
        return res;
    }

    public <T> Observable<T> postJson(String host, String path, String json, final Type type) {
        Observable res = httpApi.doPostJson(host, path, json).compose(this.transformer(type));
        return res;
    }

    public <T> Observable<T> postUrl(String url, Map param, final Type type) {
        Observable res = httpApi.doPostUrl(url, param).compose(this.transformer(type));
        return res;
    }

    /**
     * When AppNetDelegate.postForAllRequest is set, the same params are sent as a POST form
     * instead, and host and path are logged to stdout.
     */
    public <T> Observable<T> get(String host, String path, Map params, final Type type) {
        if (!AppNetDelegate.postForAllRequest) {
            Observable res = httpApi.doGet(host, path, params).compose(this.transformer(type));
            return res;
        } else {
            System.out.println("ELINK: doPost for doGet,httpap host=" + host + ", path=" + path);
            Observable res = httpApi.doPost(host, path, params).compose(this.transformer(type));
            return res;
        }
    }

    /**
     * The base URL for Retrofit is derived from url by HttpApi.getHost.
     */
    public <T> Observable<T> getUrl(String url, final Type type) {
        Observable res = httpApi.doGetUrl(url).compose(this.transformer(type));
        return res;
    }

    public <T> T postSync(String host, String path, Map param, final Type type) throws IOException {
        Response<ResponseBody> res = httpApi.doPostSync(host, path, param);

        return decode(res.body(), type);
    }

    public <T> T postJsonSync(String host, String path, String json, final Type type) throws IOException {
        Response<ResponseBody> res = httpApi.doPostJsonSync(host, path, json);
        return decode(res.body(), type);
    }

    /**
     * Despite the overload name, this sends param as a form to a full URL through doPostUrlSync,
     * not as a JSON body.
     */
    public <T> T postJsonSync(String url, Map param, final Type type) throws IOException {
        Response<ResponseBody> res = httpApi.doPostUrlSync(url, param);
        return decode(res.body(), type);
    }

    public <T> T getSync(String host, String path, Map param, final Type type) throws IOException {
        Response<ResponseBody> res = httpApi.doGetSync(host, path, param);
        return decode(res.body(), type);
    }

    public <T> T getUrlSync(String url, final Type type) throws IOException {
        Response<ResponseBody> res = httpApi.doGetUrlSync(url);
        return decode(res.body(), type);
    }

    /**
     * Exposes the customised builders so callers can build clients with the same cache,
     * interceptors and SSL setup.
     */
    public OkHttpClient.Builder newOkHttpBuilder() {
        return httpApi.newOkHttpBuilder();
    }

    public Retrofit.Builder newRetrofitBuilder(String host, OkHttpClient okHttpClient) {
        return httpApi.newRetrofitBuilder(host, okHttpClient);
    }

    /**
     * Each call builds a new OkHttpClient from newOkHttpBuilder.
     */
    public <T> T newApi(String host, Class<T> clasz) {
        return this.newApi(host, clasz, newOkHttpBuilder().build());
    }

    public <T> T newApi(String host, Class<T> clasz, OkHttpClient okhttp) {
        return httpApi.newApi(host, clasz, okhttp);
    }

    private <T> Observable.Transformer<? super ResponseBody, ?> transformer(final Type type) {
        return new Observable.Transformer<ResponseBody, T>() {
            @Override
            public Observable<T> call(Observable<ResponseBody> httpResponseObservable) {
                httpResponseObservable.subscribeOn(Schedulers.io());;
                httpResponseObservable.observeOn(AndroidSchedulers.mainThread());

                // Thread switching already comes from the io_main compose that HttpApi applies to
                // the source. map only turns each body into T through decode.
                return (Observable) httpResponseObservable.map(new HeTHttpApi.Decode(type));
            }
        };
    }

    /**
     * Adapts decode to Rx map. The String default for type is always overwritten by the
     * constructor.
     */
    class Decode<T> implements Func1<ResponseBody, T> {
        private Type type = new TypeToken<String>() {
        }.getType();

        public Decode(Type type) {
            this.type = type;
        }

        @Override
        public T call(ResponseBody responseBody) {
            return decode(responseBody, type);
        }
    }

    /**
     * Picks how to parse from type. Example: body {"code":0,"data":{"id":1}} with Foo.class gives
     * a data string of {"id":1}, which Gson turns into a Foo.
     */
    private <T> T decode(ResponseBody responseBody, Type type) throws ApiException {
        String body = "";
        try {
            // A response with no body yields null, not an error.
            if (responseBody == null) {
                return null;
            }
            // string() consumes the body, so it can be read only once. It is kept in body so error
            // messages can include it.
            body = responseBody.string();
            Gson gson = httpApi.newGson();
            // For a Class, the checks run in order: String returns the raw text, AuthModel is
            // parsed from data and stored, ApiResult returns the envelope (null on an empty body),
            // and any other class is parsed from data.
            if (type instanceof Class) {
                if (type.equals(String.class)) {
                    return (T) body;
                }

                if (type.equals(AuthModel.class)) {
                    ApiResult result = parseApiResult(body);
                    // A missing or empty body, or a JSON null under data, raises a JSONException
                    // that the catch below turns into an ApiException.
                    if (result == null || result.getData() == null) throw new JSONException("No value for data");
                    T t = gson.fromJson(result.getData().toString(), type);
                    interceptLogin(t);
                    return t;
                }
                if (type.equals(ApiResult.class)) {
                    ApiResult result = parseApiResult(body);
                    return (T) result;
                }
                ApiResult result = parseApiResult(body);
                if (result == null || result.getData() == null) throw new JSONException("No value for data");
                T t = gson.fromJson(result.getData().toString(), type);
                return t;
            } else if (type instanceof Type) {
                Type rawType = ((ParameterizedType) type).getRawType();
                if(rawType.equals(ApiResult.class)){
                    T t = gson.fromJson(body, type);

                    interceptLogin(t);
                    return t;
                }
                ApiResult result = parseApiResult(body);
                if (result == null || result.getData() == null) throw new JSONException("No value for data");
                T t = gson.fromJson(result.getData().toString(), type);
                interceptLogin(t);
                return t;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // The body text is appended to the display message, e.g. "...,body={\"code\":1}".
            ApiException exception = ApiException.handleException(e);
            exception.setDisplayMessage(exception.getDisplayMessage() + ",body=" + body);
            throw exception;
        }
        return null;
    }

    /**
     * Only a direct AuthModel is stored. An ApiResult that wraps an AuthModel is not an AuthModel
     * itself, so it is skipped.
     */
    private void interceptLogin(Object obj) {
        if (obj != null && obj instanceof AuthModel) {
            AuthModel auth = (AuthModel) obj;
            TokenManager.getInstance().setAuthModel(auth);
        }
    }

    /**
     * Returns null for a null or empty body. Missing keys leave the matching fields unset, and
     * getString turns a nested data object into its JSON text.
     */
    private ApiResult parseApiResult(String body) throws JSONException {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        JSONObject o = new JSONObject(body);
        ApiResult result = new ApiResult<>();
        if (o.has("code")) {
            // getInt throws JSONException when code cannot be read as an int.
            result.setCode(o.getInt("code"));
        }
        if (o.has("data")) {
            result.setData(o.getString("data"));
        }
        if (o.has("msg")) {
            result.setMsg(o.getString("msg"));
        }
        return result;
    }

    /**
     * HttpApi.newOkHttpBuilder reads the header when it builds a client, so only clients built
     * after this call get it.
     */
    public void setHeader(Interceptor header) {
        if(httpApi!=null) {
            httpApi.setHeader(header);
        }
    }

    /**
     * Like setHeader, this affects only clients built after the call.
     */
    public void setUserInterceptor(Interceptor userInterceptor){
        if(httpApi!=null) {
            httpApi.setUserInterceptor(userInterceptor);
        }
    }
}
