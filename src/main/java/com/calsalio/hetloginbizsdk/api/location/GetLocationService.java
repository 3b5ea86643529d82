package com.calsalio.hetloginbizsdk.api.location;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.bean.AppJsonFileBean;
import com.calsalio.hetloginbizsdk.bean.LocationBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Retrofit service of GetLocationApi: each call is a form POST on the path it is given.
 */
public interface GetLocationService {
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<LocationBean>> getLocation(@Path("path") String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<List<AppJsonFileBean>>> appJsonFile(@Path("path") String path, @FieldMap Map<String, String> params);
}
