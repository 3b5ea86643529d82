/*
 * Retrofit converter that turns every response body into either the requested type or a thrown
 * ResultException. The body is read as text, checked for a top-level "error_code" key, and parsed
 * with Gson into SinaErrorResponse or the declared type. responseBodyConverter never returns null,
 * so whichever Retrofit lists this factory first sends all bodies through it.
 */
package com.calsalio.thirdlogin.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calsalio.thirdlogin.model.exception.ResultException;
import com.calsalio.thirdlogin.model.exception.SinaErrorResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class SinaConverterFactory extends Converter.Factory {

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter( Type type,
      Annotation[] annotations, Retrofit retrofit) {
    return new SinaResponseBody(type);

  }
    public static SinaConverterFactory create() {
        return new SinaConverterFactory();
    }

    private class SinaResponseBody<T> implements Converter<ResponseBody,T> {

    private Gson mGson;
    private Type mType;

    public SinaResponseBody(Type type) {
      // mGson is always null at this point, so each converter builds its own Gson, skipping final,
      // transient and static fields.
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

      // string() reads the whole body into memory and closes it, so the body cannot be read again.
      String response = value.string();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("error_code")){
            SinaErrorResponse errorResponse = mGson.fromJson(response,SinaErrorResponse.class);
              // The error code goes through Integer.valueOf, and the error text becomes the
              // exception message.
              throw new ResultException(Integer.valueOf(errorResponse.getError_code()),errorResponse.getError());
          }else{
              return mGson.fromJson(response, mType);
          }
        } catch (JSONException e) {
            // A body that is not a JSON object, such as an array or plain text, becomes an
            // IOException and so a failed call.
            throw new IOException(e);
        }
    }
  }


}
