/*
 * Turns a response body into the declared type through a Gson adapter, and turns failures into
 * ApiException. The body is read once into a string, so the same text can be parsed and also
 * appended to error messages. A null parse result is thrown as ApiException, and so is an
 * ApiResult whose code ApiException.isOk rejects. An accepted ApiResult carrying AuthModel data is
 * handed to TokenManager. The finally block closes the body whether conversion returns or throws.
 */
package com.calsalio.basic.data.http.retrofit2.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.data.http.retrofit2.exception.HttpErrorCode;
import com.calsalio.basic.model.ApiResult;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Convert response data into object data
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    /**
     * Used only to build the JsonReader; the adapter does the decoding.
     */
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T resultTObject = null;
        String body = "";
        try {
            // string() consumes the whole body, so it cannot be read again; keeping it in body
            // lets the error paths below quote it.
            body = value.string();
            JsonReader jsonReader = gson.newJsonReader(new StringReader(body));
            resultTObject = adapter.read(jsonReader);

            // 1.Json 解析是否出错
            if (resultTObject == null) {
                // Code 1000 equals ApiException.UNKNOWN; the raw body is appended to the message.
                throw new ApiException(1000, HttpErrorCode.UNKNOWN_STRING + ":" + body);

            }
            // 2.处理server异常
            else if (resultTObject instanceof ApiResult) {
                ApiResult apiResult = (ApiResult) resultTObject;
                // Non-zero codes listed in ApiException.isPublicIgnoreCode also pass this check,
                // so callers can still receive an ApiResult whose code is not 0.
                if (!ApiException.isOk(apiResult.getCode())) {

                    ApiException apiException = new ApiException(apiResult.getCode(), apiResult.getMsg());
                    // msg is already set by the constructor, so for msg "fail", code 7 and body
                    // "{}" the display message becomes "fail:{}(message:fail,code:7)".
                    apiException.setDisplayMessage(apiResult.getMsg() + ":" + body);
                    throw apiException;
                } else {
                    if (apiResult != null && apiResult.getData() != null
                            && apiResult.getData() instanceof AuthModel) {
                        TokenManager.getInstance().setAuthModel((AuthModel) apiResult.getData());
                    }
                }
            }
        } catch (EOFException e) {
            // Only EOFException is caught here; the ApiException thrown above and any other
            // adapter error pass straight out. handleException maps EOF to code 1001.
            e.printStackTrace();
            // jsonReader内容为null
            ApiException apiException = ApiException.handleException(e);
            apiException.setDisplayMessage(e.getMessage() +":"+body);
            throw apiException;
        } finally {
            value.close();
        }
        return resultTObject;
    }
}
