/*
 * Converts a response body into either its raw text or a loosely parsed ApiResult, depending on
 * whether a type was given at construction. The type is only tested for null; its value never
 * shapes the result. Parse failures become ApiException with JSON_PARSE_ERROR_CODE, and the body
 * text goes into the display message.
 */
package com.calsalio.basic.data.http.retrofit2.converter;

import android.text.TextUtils;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * To convert the data of the server to the appropriate format
 */
final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

  private Type apiResultObjectType;

  JsonResponseBodyConverter() {
  }

  public JsonResponseBodyConverter(Type apiResultObjectType) {
    this.apiResultObjectType = apiResultObjectType;
  }

  @SuppressWarnings("unchecked")
  @Override public T convert(ResponseBody value) throws IOException {

    // With a type, an empty body is returned as the empty string rather than as an ApiResult.
    if (apiResultObjectType != null) {
      //1.don't parse anything if is empty
      String json = value.string();

      //2.parse apiResult
      if (!TextUtils.isEmpty(json)) {
        try {
          // The cast is unchecked: the caller gets an ApiResult whatever T is.
          return (T) parseApiResult(json);
        } catch (JSONException e) {
          ApiException apiException = new ApiException(ApiException.JSON_PARSE_ERROR_CODE, e.getMessage());
          apiException.setDisplayMessage(e.getMessage() + ":" + json);
          throw apiException;
        }
      }
      return (T) json;
    }

    return (T) value.string();
  }


  /**
   * just parse code,msg and data attribute
   *
   * @param json
   * @return
   */
  private ApiResult parseApiResult(String json) throws JSONException {
    if (TextUtils.isEmpty(json)) return null;
    JSONObject jsonObject = new JSONObject(json);
    ApiResult<Object> apiResult = new ApiResult<>();
    // A missing key leaves that ApiResult field at its default. A code that is not an int throws
    // JSONException, which convert maps to 1001.
    if (jsonObject.has("code")) {
      apiResult.setCode(jsonObject.getInt("code"));
    }

    if (jsonObject.has("data")) {
      // data is stored as text and is not decoded into a type.
      apiResult.setData(jsonObject.getString("data"));
    }

    if (jsonObject.has("msg")) {
      apiResult.setMsg(jsonObject.getString("msg"));
    }

    return apiResult;
  }


}
