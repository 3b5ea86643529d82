/*
 * Declares the Retrofit endpoints for third-party sign-in. Three form POSTs (bind, relate, unbind)
 * take their relative path from the caller and send the params map as the form body. The GETs go
 * to fixed WeChat and Weibo paths from HetThirdLoginConstant and send their map as the query
 * string. All of them return RxJava Observables except refresh_token_sync, a Call that can be
 * executed on the calling thread.
 */
package com.calsalio.thirdlogin.biz;

import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.thirdlogin.constant.HetThirdLoginConstant;
import com.calsalio.thirdlogin.model.HetThirdLoginInfo;
import com.calsalio.thirdlogin.model.SinaUserInfo;
import com.calsalio.thirdlogin.model.WXAuthModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Retrofit service of HetThirdLoginApi: the account service's third-party calls (form POSTs on
 * the path given) and the WeChat and Weibo web APIs (GETs on their own paths).
 */
public interface HetThirdLoginServer {
    /**
     * The path argument fills {path}; bind answers with an ApiResult holding an AuthModel, while
     * relate and unbind answer with a string.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<AuthModel>> bind(@Path("path") String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> relate(@Path("path") String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> unbind(@Path("path") String path, @FieldMap Map<String, String> params);

    @GET(HetThirdLoginConstant.WeiXin.ACCESS_TOKEN)
    Observable<WXAuthModel> accessToken(@QueryMap Map<String, String> params);

    /**
     * The answer is read as a plain String, not parsed into a model.
     */
    @GET(HetThirdLoginConstant.WeiXin.AUTH)
    Observable<String> auth(@QueryMap Map<String, String> params);

    @GET(HetThirdLoginConstant.WeiXin.REFRESH_TOKEN)
    Observable<WXAuthModel> refresh_token(@QueryMap Map<String, String> params);

    /**
     * The same endpoint as refresh_token, but as a Call, so a caller can block until the renewed
     * token arrives instead of subscribing.
     */
    @GET(HetThirdLoginConstant.WeiXin.REFRESH_TOKEN)
    Call<WXAuthModel> refresh_token_sync(@QueryMap Map<String, String> params);

    @GET(HetThirdLoginConstant.WeiXin.USERINFO)
    Observable<HetThirdLoginInfo> userInfo(@QueryMap Map<String, String> params);

    @GET(HetThirdLoginConstant.Sina.USER_INFO)
    Observable<SinaUserInfo> getSinaUserInfo(@QueryMap Map<String, String> params);
}
