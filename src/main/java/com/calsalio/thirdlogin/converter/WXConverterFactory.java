/*
 * Maps WX response bodies to Retrofit results by reading each body as text and testing it for an
 * "errcode" key. Bodies with the key are parsed into WXErrorResponse and rethrown as
 * ResultException carrying errcode and errmsg, and all others are parsed with Gson into the call's
 * declared type. Text that is not a JSON object ends as an IOException.
 */
package com.calsalio.thirdlogin.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calsalio.thirdlogin.model.exception.ResultException;
import com.calsalio.thirdlogin.model.exception.WXErrorResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that hands every WeChat response body to WXResponseBody, whatever return type
 * or annotations the call declares.
 */
public class WXConverterFactory extends Converter.Factory {

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter( Type type,
      Annotation[] annotations, Retrofit retrofit) {
    return new WXResponseBody(type);

  }
    public static WXConverterFactory create() {
        return new WXConverterFactory();
    }

    private class WXResponseBody<T> implements Converter<ResponseBody,T> {

    private Gson mGson;
    private Type mType;

    /**
     * mGson is never set before this check, so each converter gets its own Gson that skips final,
     * transient and static fields and writes nulls.
     */
    public WXResponseBody(Type type) {
      if(this.mGson == null) {
        this.mGson = new GsonBuilder()
            .excludeFieldsWithModifiers(
                Modifier.FINAL,
                Modifier.TRANSIENT,
                Modifier.STATIC)
            .serializeNulls() .create();
      }
      this.mType = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

      // The whole body is buffered and closed here, so it can be parsed twice below without
      // reading the stream again.
      String response = value.string();
        try {
            JSONObject jsonObject = new JSONObject(response);

            // Only a top-level "errcode" key takes the error path; anything else is mapped to
            // the requested type.
            if(jsonObject.has("errcode")){
                WXErrorResponse errorResponse = mGson.fromJson(response,WXErrorResponse.class);
              // errcode and errmsg are passed to ResultException as returned, with no conversion.
              throw new ResultException(errorResponse.getErrcode(),errorResponse.getErrmsg());
          }else{
                return mGson.fromJson(response,mType);

            }
        } catch (JSONException e) {
            // The trace is printed before wrapping, so a malformed body also shows in the log even
            // if the caller swallows the IOException.
            e.printStackTrace();
            throw new IOException(e);
        }
    }
  }


}
