package com.calsalio.hetloginuisdk.device;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.DeviceBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Retrofit service of DeviceApi: a form POST on the path it is given.
 */
public interface DeviceService {
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<List<DeviceBean>>> getDeviceList(@Path("path") String path, @FieldMap Map<String, String> params);
}
