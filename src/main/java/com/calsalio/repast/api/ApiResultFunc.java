/*
 * Maps a raw HTTP body to an ApiResult<T> as an RxJava Func1. The body is JSON with code, msg and
 * data fields, where code 0 means success. The data field is read as a string, then Gson turns it
 * into T using the Type if one was given, else the Class. When the Class is String, the data
 * string is returned without Gson. A non-zero or missing code raises ApiException, which is
 * unchecked because call declares no exceptions. JSON, Gson and read failures are caught and only
 * their message is stored in the result.
 */
package com.calsalio.repast.api;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class ApiResultFunc<T> implements Func1<ResponseBody, ApiResult<T>> {
    private static final String TAG = "ApiResultFunc";
    /**
     * Each constructor sets exactly one of clazz and type, and the other stays null.
     */
    protected Class<T> clazz;
    protected Type type;
    private static final int SUCCESS = 0;
    private static final int NOCODE = -1;

    public ApiResultFunc(Class<T> clazz) {
        this.clazz = clazz;
    }

    public ApiResultFunc(Type type) {
        this.type = type;
    }

    @Override
    public ApiResult<T> call(ResponseBody body) {
        ApiResult<T> result = new ApiResult<>();
        try {
            String resultStr = body.string();
            // With the Type constructor clazz is null, so even a String Type goes through Gson
            // below.
            if (clazz != null && clazz.equals(String.class)) {
                String data = parseData(resultStr);
                result.setCode(SUCCESS);
                // The unchecked cast holds only because clazz is String.class here.
                result.setData((T) data);

            } else {
                ApiResult<String> resultTemp = parseJson(resultStr);
                if (resultTemp != null && resultTemp.getCode() == SUCCESS) {
                    result.setMsg(resultTemp.getMsg());
                    result.setCode(resultTemp.getCode());
                    if (type != null) {
                        result.setData(GsonUtil.getInstance().getGson().fromJson(resultTemp.getData(), type));
                    } else {
                        result.setData(GsonUtil.getInstance().toObject(resultTemp.getData(), clazz));
                    }
                } else {
                    // A null resultTemp comes from an empty body and is reported as code -1.
                    throw resultTemp == null ? new ApiException(NOCODE, "未知错误")
                            : new ApiException(resultTemp.getCode(), resultTemp.getMsg());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.setMsg(e.getMessage());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            result.setMsg(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            result.setMsg(e.getMessage());
        }
        return result;
    }

    private String parseData(String content) throws JSONException {
        JSONObject jsonObject = new JSONObject(content);
        if (jsonObject.has("code")) {
            int code = jsonObject.getInt("code");
            if (code == 0) {//成功
                if (jsonObject.has("data")) {
                    // getString also stringifies an object or array; for example, data {"id":1}
                    // yields the text {"id":1}.
                    return jsonObject.getString("data");
                }
            } else {
                if (jsonObject.has("msg")) {
                    throw new ApiException(code, jsonObject.getString("msg"));
                } else {
                    throw new ApiException(code, "未知错误");
                }
            }
        } else {
            throw new ApiException(NOCODE, "未知错误");
        }
        // A success with no data key yields an empty string.
        return "";
    }

    private ApiResult<String> parseJson(String content) throws JSONException {
        ApiResult<String> result = new ApiResult();

        // A null or empty body returns null, which call turns into code -1 with an unknown-error
        // message.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        JSONObject jsonObject = new JSONObject(content);

        if (jsonObject.has("code")) {
            result.setCode(jsonObject.getInt("code"));
        } else {
            // A missing code becomes -1, which call treats as a failure because it is not 0.
            result.setCode(NOCODE);
        }

        if (jsonObject.has("data")) {
            // Nested objects are kept as JSON text so Gson can parse them later in call.
            result.setData(jsonObject.getString("data"));
        }

        if (jsonObject.has("msg")) {
            result.setMsg(jsonObject.getString("msg"));
        }

        return result;
    }
}
