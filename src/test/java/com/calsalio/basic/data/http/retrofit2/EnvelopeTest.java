/*
 * Checks the SDK's GsonConverterFactory on JSON envelopes and the codes that
 * ApiException.handleException maps failures to. Code 0 yields the data, and code 100010101 comes
 * back as a result. Code 100021500 throws an ApiException carrying the server's code and message.
 * On the failure side, an HTTP error keeps its status in httpcode, while a timeout, a refused
 * connection and a JSON parse failure each get their own code. An IllegalStateException gets 1000.
 */
package com.calsalio.basic.data.http.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.calsalio.basic.data.http.retrofit2.converter.GsonConverterFactory;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.data.http.retrofit2.exception.HttpErrorCode;
import com.calsalio.basic.model.ApiResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/** The envelope converter and ApiException's mapping of failures to codes. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    /**
     * The converter is built as Retrofit would ask for ApiResult<String>, with null in place of
     * the Retrofit instance.
     */
    private static ApiResult<String> convert(String json) throws Exception {
        Converter<ResponseBody, ?> converter = GsonConverterFactory.create(new Gson()).responseBodyConverter(
                new TypeToken<ApiResult<String>>() {
                }.getType(), new Annotation[0], null);
        return (ApiResult<String>) converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void errorCodesThrowButThoseTheInterceptorHandlesPass() throws Exception {
        assertEquals("x", convert("{\"code\":0,\"msg\":\"ok\",\"data\":\"x\"}").getData());
        // This envelope has no data, yet it is returned rather than thrown, so the caller can read
        // its code.
        assertEquals(100010101, convert("{\"code\":100010101,\"msg\":\"expired\"}").getCode());
        try {
            convert("{\"code\":100021500,\"msg\":\"wrong password\"}");
            fail();
        } catch (ApiException e) {
            assertEquals(100021500, e.getCode());
            assertEquals("wrong password", e.getMessage());
        }
    }

    @Test
    public void failuresMapToLocalCodes() {
        // Response.error gives a 404 response with body "gone", wrapped as Retrofit's rx
        // HttpException.
        HttpException http = new HttpException(Response.error(404, ResponseBody.create(null, "gone")));
        ApiException e = ApiException.handleException(http);
        assertEquals(ApiException.HTTP_ERROR_CODE, e.getCode());
        assertEquals(404, e.httpcode);
        // The message is the fixed HttpErrorCode text, not the response body.
        assertEquals(HttpErrorCode.HttpStatusCode.SERVER_ERROR_TRY, e.getMessage());
        assertEquals(ApiException.NETWORD_CONNECT_TIMEOUT_ERROR_CODE, ApiException.handleException(new SocketTimeoutException()).getCode());
        assertEquals(ApiException.NETWORD_CONNECT_ERROR_CODE, ApiException.handleException(new ConnectException()).getCode());
        assertEquals(ApiException.JSON_PARSE_ERROR_CODE, ApiException.handleException(new JsonParseException("x")).getCode());
        // An exception type with no mapping of its own falls to code 1000.
        assertEquals(1000, ApiException.handleException(new IllegalStateException()).getCode());
    }
}
