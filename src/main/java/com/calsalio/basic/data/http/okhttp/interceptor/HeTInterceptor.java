/*
 * Rewrites each outgoing request's path and query through the callback in
 * RequestUtils.sRequestCallBack, sends it, then reads JSON or text responses for service error
 * codes in the body. Depending on the code it refreshes the token, stores a server timestamp or
 * recomputes the sign, and resends the request; for some codes it logs the user out. Resends
 * rebuild the form fields from the body, or for GET from the query string, putting in the current
 * accessToken, timestamp and sign from TokenManager. Each resent response goes back through
 * processResponse, so retries nest; the errorCount field limits how deep they go.
 */
package com.calsalio.basic.data.http.okhttp.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.base.RxBus;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.AccessTokenExpiredListener;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.okhttp.listener.RequestCallBack;
import com.calsalio.basic.data.http.okhttp.util.RequestUtils;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.DateTimeUtils;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.library.login.ob.LoginState;
import com.calsalio.log.Logc;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;

public class HeTInterceptor implements Interceptor {
    /**
     * Charset used when the response Content-Type is missing or names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Counts resends in the current retry chain, and is shared by every call that goes through
     * this instance. It is reset to 0 by any response that ends the chain normally, and also when
     * the limit is hit.
     */
    private int errorCount = 0;

    /**
     * Wall-clock time in milliseconds of the last successful token refresh. It is static, so all
     * instances share it. refreshToken compares against it to skip a second refresh that comes
     * just after the first.
     */
    private static long refreshTokenTime = 0;

    public HeTInterceptor() {
    }

    public static void main(String[] ar) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return process(chain);
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        return mediaType.subtype() != null && mediaType.subtype().equals("json");
    }

    /**
     * When set, the result of this listener is used in place of the built-in refreshToken call.
     */
    private AccessTokenExpiredListener mAccessTokenExpiredListener;

    public void setAccessTokenExpiredListener(AccessTokenExpiredListener mAccessTokenExpiredListener) {
        this.mAccessTokenExpiredListener = mAccessTokenExpiredListener;
    }

    /**
     * 拦截响应结果
     */
    private Response processResponse(Chain chain, Request request, Response response) throws IOException {
        int code = response.code();
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE buffers the whole body in memory. Reading a clone of that
        // buffer leaves the original unread, so the caller still gets the complete body. It also
        // means the response returned after a failed resend can still be read.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        //拦截返回的数据
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // contentType.charset(UTF8) returns the declared charset, or UTF-8 when none is
            // declared.
            charset = contentType.charset(UTF8);
        }
        String bodyStr = buffer.clone().readString(charset);
        boolean istext = isText(contentType);
        // Logging happens before the text check, so non-text bodies are printed too.
        if (!TextUtils.isEmpty(bodyStr)) {
            Logc.e("uuok", HeTLoggerInterceptor.print(bodyStr, response.request()));
        }
        // Non-text responses are passed on without touching errorCount.
        if (!istext) {
            return response;
        }
        //连续出错次数过多时不再重试
        if (errorCount > 5) {
            // Trace: the first error response raises the count to 1 and resends, and so on. The
            // sixth resend sets it to 6, and the seventh response sees 6 > 5, resets and is
            // returned as is. So one chain is resent at most six times.
            errorCount = 0;
            return response;
        }
        if (!TextUtils.isEmpty(bodyStr)) {
            try {
                Gson gson = new Gson();
                // Only getCode is read from this raw parse. A body that is not a JSON object
                // throws here, is caught below, and the response is returned unchanged.
                ApiResult result = gson.fromJson(bodyStr, ApiResult.class);
                if (result != null) {
                    AuthModel authModel;
                    // The codes are grouped by handling. Token refresh, timestamp and sign cases
                    // return the response of a resend. Logout cases break out, so they reach the
                    // reset at the end and return the original response.
                    switch (result.getCode()) {
                        case 802240104:
                        case 100010101:
                            //刷新token后用新的accessToken重发请求
                            errorCount++;
                            Logc.i(HeTLoggerInterceptor.print(bodyStr, response.request()));
                            // The listener's returned model is only checked for null. The resend
                            // reads accessToken from TokenManager, so a listener must store the
                            // new token there for the resend to carry it.
                            if (mAccessTokenExpiredListener != null) {
                                authModel = mAccessTokenExpiredListener.accessTokenExpiredListener(true);
                            } else {
                                authModel = refreshToken();
                            }
                            // A non-null model means the refresh worked, and the request is resent
                            // with the current accessToken.
                            if (authModel != null) {
                                return processAccessTokenError(chain, request);
                            }

                            // Refresh failed, so the original error response is returned after the
                            // counter reset.
                            break;
                        case 100010102:

                            errorCount++;
                            Logc.i(HeTLoggerInterceptor.print(bodyStr, response.request()));
                            // Clears auth and cancels calls, then falls to the reset and returns
                            // this response.
                            notifyLoginExit(result);
                            break;
                        case 802140004:
                        case 100010104:
                            //使用服务器返回的时间戳重发请求
                            errorCount++;
                            Logc.i(HeTLoggerInterceptor.print(bodyStr, response.request()));
                            // The body is parsed a second time with a Long data type so the
                            // server's timestamp can be read from the data field.
                            Type type = new TypeToken<ApiResult<Long>>() {
                            }.getType();
                            ApiResult<Long> timestampResult = gson.fromJson(bodyStr, type);
                            // Stored before the resend because processTimestampError, processSign,
                            // getRequestParams and packageParams all read the timestamp from
                            // TokenManager.
                            TokenManager.getInstance().setTimestamp(timestampResult.getData());
                            return processTimestampError(chain, request);
                        case 100010105:
                            //重新签名后重发请求
                            errorCount++;
                            Logc.i(HeTLoggerInterceptor.print(bodyStr, response.request()));
                            // The sign is recomputed over the current form values, and the path
                            // has the host's leading path removed.
                            return processSignError(chain, request);
                        case 802240106:
                        case 100021006:

                            errorCount++;
                            // Same logout handling as above, without logging the body first.
                            notifyLoginExit(result);
                            break;
                    }
                }
            } catch (Exception e) {
                // Because Exception is caught, an IOException from a resend or from refreshToken
                // also ends up here. The original error response is then returned after the reset.
                e.printStackTrace();
            }
        }
        // Reached by success responses, unknown codes, logout cases, failed refreshes and parse
        // failures; each one ends the retry chain.
        errorCount = 0;
        return response;
    }

    private String getPath(Request request) {
        // Keeps the host's leading path, which is the form used for signing in processError.
        return getPath(request, false);
    }

    /**
     * onlyForSignError 为 true 时（签名出错时），去掉服务器地址中带的前置路径
     */
    private String getPath(Request request, boolean onlyForSignError) {
        // A null request or URL gives null, and callers treat that as "no path".
        if (request == null) return null;
        if (request.url() == null) return null;
        // The path is decoded, then doubled slashes are collapsed. For example "/v1//user%20info"
        // becomes "/v1/user info".
        String url = request.url().encodedPath();
        try {
            url = URLDecoder.decode(url, "utf-8");
            url = url.replaceAll("//", "/");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (onlyForSignError) {  //在签名出错的时候才执行以下操作
            //截取掉服务器地址中的前置路径部分
            try {
                URL myURL = new URL(AppGlobalHost.getHost());
                String lastPath = myURL.getPath();
                // Example: if the host URL's path is "/app", then "/app/v1/user" becomes
                // "/v1/user". A host with an empty path leaves the value unchanged.
                if (!TextUtils.isEmpty(lastPath)) {
                    if (url.startsWith(lastPath)) {
                        Logc.d("path=" + url + ", removing leading path=" + lastPath);
                        url = url.substring(lastPath.length());
                    }
                }
            } catch (MalformedURLException e) {
                // An unparsable host leaves the path as decoded, without the prefix removed.
                e.printStackTrace();
            }
        }
        return url;
    }



    /**
     * Returns a copy of the request with its path and query rewritten by the registered callback,
     * or null to keep the original. Null is returned for an empty path or when the decoding
     * charset is rejected. The callback's methods are called without a null check, so it must be
     * registered before requests with a path pass through here.
     */
    private Request changePathEncode(Request request) {
        String path = getPath(request);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            // This path is decoded but doubled slashes are kept, so it can be found verbatim
            // inside the decoded full URL below.
            String encodedPath = URLDecoder.decode(request.url().encodedPath(), "UTF-8");
            Logc.i("encodedPath###==" + encodedPath);
            String encodedQuery = request.url().encodedQuery();
            Logc.i("encodedQuery###==" + encodedQuery);
            RequestCallBack callBack = RequestUtils.sRequestCallBack;
            // When resetPath returns an empty value, the original path is kept.
            String changePath = callBack.resetPath(encodedPath);
            // The whole URL is decoded so the decoded query and path can be swapped in with plain
            // string replacement.
            String value = URLDecoder.decode(request.url().toString(), "UTF-8");

            //存在query类参数
            if (!TextUtils.isEmpty(encodedQuery)) {
                //重新生成query参数
                TreeMap<String, String> query = callBack.resetParams(encodedPath, RequestUtils.getMapParams(encodedQuery));
                String params = RequestUtils.getStringParams(query);
                Logc.i("resultParams###==" + params);
                // String.replace swaps every occurrence of the decoded query text for the rebuilt
                // parameters.
                value = value.replace(URLDecoder.decode(encodedQuery, "UTF-8"), params);
            }
            //替换path
            value = value.replace(encodedPath, TextUtils.isEmpty(changePath) ? encodedPath : changePath);

            value = value.replaceAll("//", "/");
            return request.newBuilder().url(value).build();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }



    private Response process(Chain chain) throws IOException {
        Request request = chain.request();
        // The rewritten request is used both for sending and for any resend. Resends call
        // chain.proceed directly, so the callback rewrite is applied only once per original call.
        Request tempRequest = changePathEncode(request);
        if (tempRequest != null) {
            request = tempRequest;
        }
        Response response = chain.proceed(request);
        return processResponse(chain, request, response);
    }

    /**
     * Computes a new sign over all form fields except "sign", using the given path and scheme.
     * Values are URL-decoded first. accessToken and refreshToken are replaced from TokenManager's
     * auth model, or with empty strings when there is none, and timestamp is replaced with the
     * stored one. Returns null when the form has no "sign" field, so callers keep the old value.
     */
    private String processSign(FormBody oldBody, String path, boolean ishttps) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.setPath(path);
        merge.isHttps(ishttps);

        boolean issign = false;
        for (int i = 0; i < oldBody.size(); i++) {
            String name = oldBody.encodedName(i);
            String value = oldBody.encodedValue(i);
            try {
                value = URLDecoder.decode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (name.equals("sign")) {
                issign = true;
            } else {
                //更新信息
                if (name.equals("accessToken")) {
                    value = (TokenManager.getInstance().getAuthModel() == null) ? "" : TokenManager.getInstance().getAuthModel().getAccessToken();
                } else if (name.equals("refreshToken")) {
                    value = (TokenManager.getInstance().getAuthModel() == null) ? "" : TokenManager.getInstance().getAuthModel().getRefreshToken();
                } else if (name != null && name.equals("timestamp")) {
                    value = String.valueOf(TokenManager.getInstance().getTimestamp());
                }
                merge.add(name, value);
            }
        }
        // issign only records that a "sign" field was present; its old value never enters the
        // computation.
        if (issign) {
            return merge.sign();
        } else {
            return null;
        }
    }

    /**
     * 签名无效的情况
     */
    private Response processSignError(Chain chain, Request request) throws IOException {
        String method = request.method();
        FormBody oldBody = (FormBody) request.body();
        if (oldBody == null) {  //GET方式
            if (!request.method().equalsIgnoreCase("GET")) {
                return chain.proceed(request);
            }
            oldBody = getRequestParams(request.url().encodedQuery());
        }
        //URL
        String path = getPath(request, true);

        // The scheme is taken from the URL text: only URLs starting with "https" count as https.
        boolean ishttps = request.url().url().toString().startsWith("https");
        String sign = processSign(oldBody, path, ishttps);
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (int i = 0; i < oldBody.size(); i++) {
            String name = oldBody.encodedName(i);
            String value = oldBody.encodedValue(i);
            // An empty or null sign keeps the original value, so the field stays in place either
            // way.
            if (!TextUtils.isEmpty(name) && name.equals("sign") && !TextUtils.isEmpty(sign)) {
                value = sign;
            }
            bodyBuilder.addEncoded(name, value);
        }
        Request newRequest;
        // For GET the rebuilt fields become the query, and packageParams again puts in the current
        // timestamp and accessToken. Other methods are sent as POST with the rebuilt form body.
        if (method.equalsIgnoreCase("GET")) {
            String urlQuery = packageParams(bodyBuilder.build());

            HttpUrl newHttpUrl = request.url().newBuilder().encodedQuery(urlQuery).build();
            newRequest = request.newBuilder().url(newHttpUrl).get().build();
        } else {
            FormBody body = bodyBuilder.build();
            String urlQuery = packageParams(body);
            newRequest = request.newBuilder().post(bodyBuilder.build()).build();
        }
        Response originalResponse = chain.proceed(newRequest);
        // The resent response goes through processResponse again, so errorCount and its limit
        // apply to it.
        return processResponse(chain, newRequest, originalResponse);
    }

    /**
     * refreshToken 出错时用当前的 refreshToken 重发请求
     */
    private Response processRefreshTokenError(Chain chain, Request request) throws IOException {
        return processError(chain, request, "refreshToken", TokenManager.getInstance().getAuthModel() == null ? "" : TokenManager.getInstance().getAuthModel().getRefreshToken());
    }

    /**
     * accessToken 失效时用当前的 accessToken 重发请求
     */
    private Response processAccessTokenError(Chain chain, Request request) throws IOException {
        // The accessToken field gets the current token, or an empty string when no auth model is
        // stored.
        return processError(chain, request, "accessToken", TokenManager.getInstance().getAuthModel() == null ? "" : TokenManager.getInstance().getAuthModel().getAccessToken());
    }

    /**
     * 时间戳出错
     */
    private Response processTimestampError(Chain chain, Request request) throws IOException {
        // The stored timestamp is turned into decimal text for the "timestamp" field.
        return processError(chain, request, "timestamp", "" + TokenManager.getInstance().getTimestamp());
    }

    /**
     * 处理非法异常
     */
    private Response processError(Chain chain, Request request, String key, String value) throws IOException {
        String method = request.method();
        RequestBody oldBody = request.body();
        if (oldBody instanceof FormBody) {
            FormBody oldFormBody = (FormBody) request.body();
            if (oldFormBody == null) {  //GET方式
                if (!method.equalsIgnoreCase("GET")) {
                    return chain.proceed(request);
                }
                oldFormBody = getRequestParams(request.url().encodedQuery());
            }
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (int i = 0; i < oldFormBody.size(); i++) {
                String name = oldFormBody.encodedName(i);
                String encodeValue = oldFormBody.encodedValue(i);
                if (!TextUtils.isEmpty(name)) {
                    // Any field named key gets value first. A "timestamp" or "accessToken" field
                    // is then set from TokenManager anyway, and a "sign" field gets the recomputed
                    // sign.
                    if (name.equals(key)) {
                        encodeValue = value;
                    }
                    if (name.equals("sign")) {
                        //URL
                        String path = getPath(request);
                        boolean ishttps = request.url().url().toString().startsWith("https");
                        if (path == null || path.equalsIgnoreCase("v1")) {
                            try {
                                path = URLDecoder.decode(request.url().encodedPath(), "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        // The sign is computed over the original form, but processSign itself
                        // replaces accessToken, refreshToken and timestamp with the current
                        // values. So the sign matches the values written into this rebuilt form.
                        String sign = processSign(oldFormBody, path, ishttps);

                        Logc.i("uuok.sign1.path:" + path + " sign:" + sign + " pathSegments:" + request.url().pathSegments().toString() + " encodedPath:" + request.url().encodedPath());
                        if (!TextUtils.isEmpty(sign)) {
                            encodeValue = sign;
                        }
                    } else if (name.equals("timestamp")) {
                        encodeValue = String.valueOf(TokenManager.getInstance().getTimestamp());
                    } else if (name.equals("accessToken")) {
                        encodeValue = (TokenManager.getInstance().getAuthModel() == null) ? "" : TokenManager.getInstance().getAuthModel().getAccessToken();
                    }
                }
                try {
                    // Every value, replaced ones included, is URL-decoded once and encoded again by add.
                    encodeValue = URLDecoder.decode(encodeValue, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                bodyBuilder.add(name, encodeValue);
            }
            Request newRequest;
            // packageParams reads the already-encoded values from the built form, so the query is
            // set with encodedQuery without encoding twice.
            if (method.equalsIgnoreCase("GET")) {
                String urlQuery = packageParams(bodyBuilder.build());

                HttpUrl newHttpUrl = request.url().newBuilder().encodedQuery(urlQuery).build();
                newRequest = request.newBuilder().url(newHttpUrl).get().build();
            } else {
                String urlQuery = packageParams(bodyBuilder.build());

                try {
                    urlQuery = URLDecoder.decode(urlQuery, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Another form body is built from the same builder, so the POST carries the same
                // fields that were used for the query string.
                newRequest = request.newBuilder().post(bodyBuilder.build()).build();
            }
            Response originalResponse = chain.proceed(newRequest);
            return processResponse(chain, newRequest, originalResponse);
        } else if (oldBody instanceof MultipartBody) {
            MultipartBody multipartBody = (MultipartBody) request.body();
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(multipartBody.type());
            for (int i = 0; i < multipartBody.size(); i++) {
                Headers headers = null;
                MultipartBody.Part part = multipartBody.part(i);
                //通过反射取出 Part 中的 headers
                Class clazz = part.getClass();
                Field[] fields = clazz.getDeclaredFields();
                for (int j = 0; j < fields.length; j++) {
                    Field tempField = fields[j];
                    tempField.setAccessible(true);
                    Object valueObject = null;
                    try {
                        valueObject = tempField.get(part);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    if (valueObject instanceof Headers) {
                        headers = (Headers) valueObject;
                    } else if (valueObject instanceof RequestBody) {
                        RequestBody body = (RequestBody) valueObject;
                    }
                }
                // A part with no Headers field found, or with an empty first header value, is not
                // added to the new body.
                if (headers != null) {
                    String disposition = headers.value(0);
                    if (!TextUtils.isEmpty(disposition)) {
                        // These are exact, case-insensitive matches. A disposition with extra
                        // attributes such as a filename, or different spacing, does not match, and
                        // the part is copied unchanged.
                        if (disposition.equalsIgnoreCase("form-data; name=\"appId\"")) {
                            multipartBuilder.addPart(MultipartBody.Part.createFormData("appId", AppConstant.APPID));
                        } else if (disposition.equalsIgnoreCase("form-data; name=\"accessToken\"")) {
                            String accessToken = (TokenManager.getInstance().getAuthModel() == null) ? "" : TokenManager.getInstance().getAuthModel().getAccessToken();
                            multipartBuilder.addPart(MultipartBody.Part.createFormData("accessToken", accessToken));
                        } else if (disposition.equalsIgnoreCase("form-data; name=\"timestamp\"")) {
                            multipartBuilder.addPart(MultipartBody.Part.createFormData("timestamp", String.valueOf(TokenManager.getInstance().getTimestamp())));
                        } else {
                            multipartBuilder.addPart(part);
                        }
                    }
                }
            }
            // Multipart requests are always resent as POST, whatever their original method.
            Request newRequest = request.newBuilder().post(multipartBuilder.build()).build();
            Response originalResponse = chain.proceed(newRequest);
            return processResponse(chain, newRequest, originalResponse);
        } else {
            // This branch covers a null body: non-GET requests are sent unchanged, and GET fields
            // come from the query string. The rebuilding matches the form branch, except there is
            // no fallback when the path is null.
            FormBody oldFormBody = (FormBody) request.body();
            if (oldFormBody == null) {  //GET方式
                if (!method.equalsIgnoreCase("GET")) {
                    return chain.proceed(request);
                }
                oldFormBody = getRequestParams(request.url().encodedQuery());
            }
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (int i = 0; i < oldFormBody.size(); i++) {
                String name = oldFormBody.encodedName(i);
                String encodeValue = oldFormBody.encodedValue(i);
                if (!TextUtils.isEmpty(name)) {
                    if (name.equals(key)) {
                        encodeValue = value;
                    }
                    if (name.equals("sign")) {
                        //URL
                        String path = getPath(request);
                        boolean ishttps = request.url().url().toString().startsWith("https");
                        String sign = processSign(oldFormBody, path, ishttps);
                        if (!TextUtils.isEmpty(sign)) {
                            encodeValue = sign;
                        }
                    } else if (name.equals("timestamp")) {
                        encodeValue = String.valueOf(TokenManager.getInstance().getTimestamp());
                    } else if (name.equals("accessToken")) {
                        encodeValue = (TokenManager.getInstance().getAuthModel() == null) ? "" : TokenManager.getInstance().getAuthModel().getAccessToken();
                    }
                }
                try {
                    encodeValue = URLDecoder.decode(encodeValue, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                bodyBuilder.add(name, encodeValue);
            }
            Request newRequest;
            if (method.equalsIgnoreCase("GET")) {
                String urlQuery = packageParams(bodyBuilder.build());

                HttpUrl newHttpUrl = request.url().newBuilder().encodedQuery(urlQuery).build();
                newRequest = request.newBuilder().url(newHttpUrl).get().build();
            } else {
                String urlQuery = packageParams(bodyBuilder.build());

                try {
                    urlQuery = URLDecoder.decode(urlQuery, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                newRequest = request.newBuilder().post(bodyBuilder.build()).build();
            }
            Response originalResponse = chain.proceed(newRequest);
            return processResponse(chain, newRequest, originalResponse);
        }
    }

    private Response processErrorBak(Chain chain, Request request, String key, String value) throws IOException {
        String method = request.method();
        FormBody oldFormBody = (FormBody) request.body();
        if (oldFormBody == null) {  //GET方式
            if (!method.equalsIgnoreCase("GET")) {
                return chain.proceed(request);
            }
            oldFormBody = getRequestParams(request.url().encodedQuery());
        }
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (int i = 0; i < oldFormBody.size(); i++) {
            String name = oldFormBody.encodedName(i);
            String encodeValue = oldFormBody.encodedValue(i);
            if (!TextUtils.isEmpty(name)) {
                if (name.equals(key)) {
                    encodeValue = value;
                }
                if (name.equals("sign")) {
                    //URL
                    String path = getPath(request);
                    boolean ishttps = request.url().url().toString().startsWith("https");
                    String sign = processSign(oldFormBody, path, ishttps);
                    if (!TextUtils.isEmpty(sign)) {
                        encodeValue = sign;
                    }
                }
            }
            try {
                encodeValue = URLDecoder.decode(encodeValue, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            bodyBuilder.add(name, encodeValue);
        }
        Request newRequest;
        if (method.equalsIgnoreCase("GET")) {
            String urlQuery = packageParams(bodyBuilder.build());

            HttpUrl newHttpUrl = request.url().newBuilder().encodedQuery(urlQuery).build();
            newRequest = request.newBuilder().url(newHttpUrl).get().build();
        } else {
            String urlQuery = packageParams(bodyBuilder.build());

            try {
                urlQuery = URLDecoder.decode(urlQuery, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            newRequest = request.newBuilder().post(bodyBuilder.build()).build();
        }
        Response originalResponse = chain.proceed(newRequest);
        return processResponse(chain, newRequest, originalResponse);
    }

    /**
     * 当含有accessToken等异常情况
     */
    private Response processHetException(Chain chain, Request request) throws IOException {
        FormBody oldBody = (FormBody) request.body();
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < oldBody.size(); i++) {
            String name = oldBody.encodedName(i);
            String value = oldBody.encodedValue(i);
            if (!TextUtils.isEmpty(name)) {
                if (name.equals("accessToken")) {
                    value = (TokenManager.getInstance().getAuthModel() == null) ? "" : TokenManager.getInstance().getAuthModel().getAccessToken();
                } else if (name.equals("refreshToken")) {
                    value = (TokenManager.getInstance().getAuthModel() == null) ? "" : TokenManager.getInstance().getAuthModel().getRefreshToken();
                } else if (name != null && name.equals("timestamp")) {
                    value = String.valueOf(TokenManager.getInstance().getTimestamp());
                }
            }
            try {
                value = URLDecoder.decode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.addEncoded(name, value);
        }
        Request newRequest = request.newBuilder()
                .post(builder.build())
                .build();
        Response originalResponse = chain.proceed(newRequest);
        return processResponse(chain, newRequest, originalResponse);
    }

    /**
     * 重新登录
     */
    private AuthModel reLogin() throws IOException {
        return null;
    }

    /**
     * 刷新token
     */
    private synchronized AuthModel refreshToken() throws IOException {
        //距上次刷新不足10毫秒时直接返回当前的token
        long nowTime = System.currentTimeMillis();
        if (nowTime - refreshTokenTime < 10) {

            return TokenManager.getInstance().getAuthModel();
        }
        Call<ApiResult<AuthModel>> call = Api.getInstance().refreshTokenSync();
        // The refresh runs synchronously on the interceptor's thread. An IOException propagates to
        // processResponse, which returns the original response.
        retrofit2.Response<ApiResult<AuthModel>> response = call.execute();
        ApiResult<AuthModel> result = response.body();
        // A null body gives null. Code 0 with data stores the new model and the time, then returns
        // the model. Code 0 with null data returns null without logging out. Any other code logs
        // out, then returns null.
        if (result != null) {
            int code = result.getCode();
            if (code == 0) {  //刷新token成功
                if (result.getData() != null) {
                    refreshTokenTime = System.currentTimeMillis();
                    TokenManager.getInstance().setAuthModel(result.getData());
                    return result.getData();
                }
            } else {
                notifyLoginExit(result);
            }
        }
        return null;
    }

    /**
     * The response message is passed through DateTimeUtils.utc2BeiJingTime and posted on RxBus
     * under "loginout". Then every queued and running call on the shared OkHttp client is
     * cancelled, the stored auth is cleared, and LoginObserver is notified of LOGOUT.
     */
    private void notifyLoginExit(ApiResult result) {
        String msg = DateTimeUtils.utc2BeiJingTime(result.getMsg());
        Logc.e("notifyLoginExit ################## " + msg, false);
        RxBus.getInstance().post("loginout", msg);

        OkHttpManager.getClient().dispatcher().cancelAll();
        TokenManager.getInstance().clearAuth();

        LoginObserver.getInstance().notify(LoginState.LOGOUT);
    }


    /**
     * Turns a raw query string into a FormBody, keeping each value encoded as it was. A null query
     * gives null. Pairs without "=" or with an empty value, such as "a" or "a=", are skipped. For
     * "a=b=c" only "b" is kept as the value.
     */
    private FormBody getRequestParams(String query) {
        if (query == null) return null;
        String[] items = query.split("&");
        if (items == null) return null;
        TreeMap<String, String> params = new TreeMap<>();
        FormBody.Builder builder = new FormBody.Builder();
        for (String item : items) {
            String[] keyvalue = item.split("=");
            if (keyvalue.length < 2) continue;
            //帮用户刷新数据
            if (keyvalue[0] != null && keyvalue[0].equals("timestamp")) {
                // timestamp and accessToken get current values from TokenManager, added raw
                // through addEncoded without percent-encoding.
                keyvalue[1] = String.valueOf(TokenManager.getInstance().getTimestamp());
            } else if (keyvalue[0] != null && keyvalue[0].equals("accessToken")) {
                keyvalue[1] = (TokenManager.getInstance().getAuthModel() == null) ? "" : TokenManager.getInstance().getAuthModel().getAccessToken();
            }
            params.put(keyvalue[0], keyvalue[1]);
            builder.addEncoded(keyvalue[0], keyvalue[1]);
        }
        return builder.build();
    }



    /**
     * Builds "name=value&..." from the form with current timestamp and accessToken and the form's
     * encoded values. Fields with an empty name are dropped, so names and values are always added
     * in pairs.
     */
    private String packageParams(FormBody formBody) {
        List<String> namesAndValues = new ArrayList<String>();
        for (int i = 0; i < formBody.size(); i++) {
            String name = formBody.encodedName(i);
            String value = formBody.encodedValue(i);
            if (!TextUtils.isEmpty(name)) {
                namesAndValues.add(name);

                // Substituted values go in raw and unencoded, while other values keep their form
                // encoding. Example: fields a="x%20y" and timestamp with stored 1700 give
                // "a=x%20y&timestamp=1700".
                if (name.equals("timestamp")) {
                    value = String.valueOf(TokenManager.getInstance().getTimestamp());
                } else if (name.equals("accessToken")) {
                    value = (TokenManager.getInstance().getAuthModel() == null) ? "" : TokenManager.getInstance().getAuthModel().getAccessToken();
                }
                namesAndValues.add(value);
            }
        }
        StringBuilder sb = new StringBuilder();
        namesAndValuesToQueryString(sb, namesAndValues);
        return sb.toString();
    }

    /**
     * Reads the list as name/value pairs at even/odd indexes, so its size must be even, which
     * packageParams ensures. Pairs are joined with '&', and a null value writes the name alone.
     * Example: ["a","1","b",null] gives "a=1&b".
     */
    private void namesAndValuesToQueryString(StringBuilder out, List<String> namesAndValues) {
        for (int i = 0, size = namesAndValues.size(); i < size; i += 2) {
            String name = namesAndValues.get(i);
            String value = namesAndValues.get(i + 1);
            if (i > 0) out.append('&');
            out.append(name);
            if (value != null) {
                out.append('=');
                out.append(value);
            }
        }
    }

}
