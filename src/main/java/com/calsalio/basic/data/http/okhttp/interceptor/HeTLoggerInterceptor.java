/*
 * Logs each call before and after it proceeds: first the method, URL and request body, then, when
 * showResponse is set, the response text paired with the request that produced it.
 */
package com.calsalio.basic.data.http.okhttp.interceptor;

import com.calsalio.log.Logc;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request with its body and, if asked, the response body.
 */
public class HeTLoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public HeTLoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        // Multipart bodies are left out of the log; any other body is written once into a buffer
        // and read back as UTF-8 text.
        if (request.body() != null && !(request.body() instanceof okhttp3.MultipartBody)) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Logc.d(tag, request.method() + " " + request.url() + " " + body);
        Response response = chain.proceed(request);
        if (showResponse) {
            // peekBody copies up to 1024 * 1024 = 1,048,576 bytes without consuming the body, so
            // the caller can still read the response.
            Logc.d(tag, print(response.peekBody(1024 * 1024).string(), response.request()));
        }
        return response;
    }

    /**
     * The text logged for a response body: "METHOD url -> body".
     */
    public static String print(String body, Request request) {
        return request.method() + " " + request.url() + " -> " + body;
    }
}
