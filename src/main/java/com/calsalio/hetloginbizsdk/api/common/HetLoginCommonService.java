/*
 * Declares the Retrofit endpoints that HetLoginCommApi calls. Each method puts its first argument
 * in place of {path} through @Path, so the caller chooses the route and one interface serves every
 * URL. The form-encoded POST methods send the map as body fields through @FieldMap, the two GET
 * methods send it as query parameters through @QueryMap, and uploadAvatar sends a list of
 * multipart parts. Each returns an RxJava Observable of ApiResult typed to what that endpoint
 * answers with.
 */
package com.calsalio.hetloginbizsdk.api.common;

import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.bean.AccountsBindedBean;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.thirdlogin.model.QueryResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 公用接口服务请求接口

 */

public interface HetLoginCommonService {
    /**
     查询第三方账号是否已经授权绑定
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<QueryResult>> query(@Path("path") String url, @FieldMap Map<String, String> fileMap);

    /**
     第三方账号绑定
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<AuthModel>> bind(@Path("path") String url, @FieldMap Map<String, String> fileMap);

    /**
     关联已有第三方账号的user账号
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> relate(@Path("path") String url, @FieldMap Map<String, String> fileMap);

    /**
     平台账号关联第三方平台账号
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> clifeRelateOther(@Path("path") String url, @FieldMap Map<String, String> fileMap);

    /**
     解绑第三方账号
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> unBind(@Path("path") String url, @FieldMap Map<String, String> fileMap);

    /**
     * 获取已经绑定的所有账号信息列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<List<AccountsBindedBean>>> listBinded(@Path("path") String url, @FieldMap Map<String, String> fileMap);

    /**
     * 6.1 获取用户属性信息
     *
     * @return
     */
    @GET("{path}")
    Observable<ApiResult<HetUserInfoBean>> getUserInfo(@Path("path") String url, @QueryMap Map<String, String> fileMap);

    /**
     * 6.2 修改用户属性信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> update(@Path("path") String url, @FieldMap Map<String, String> fileMap);

    /**
     * 6.3 上传头像
     */
    @Multipart
    @POST("{path}")
    Observable<ApiResult<String>> uploadAvatar(@Path("path") String url, @Part List<MultipartBody.Part> params);

    /**
     * 7.1 修改密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> changePwd(@Path("path") String url, @FieldMap Map<String, String> params);

    /**
     * 7.2 设置登录密码(第三方登录第一次设置登录密码)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> setPwd(@Path("path") String url, @FieldMap Map<String, String> fileMap);


    /**
     * 8.1 手机验证码 账号绑定
     *
     * @return
     */
    @GET("{path}")
    Observable<ApiResult<String>> getVeriCode_accountBind(@Path("path") String url, @QueryMap Map<String, String> fileMap);

    /**
     * 8.2 设置账号 账号绑定
     *
     * @return
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> setAccount(@Path("path") String url, @FieldMap Map<String, String> fileMap);

    /**
     * 9.1 设置绑定push服务
     *
     * @return
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> pushBind(@Path("path") String url, @FieldMap Map<String, String> fileMap);

    /**
     * 9.2 解绑push服务
     *
     * @return
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> pushUnbind(@Path("path") String url, @FieldMap Map<String, String> fileMap);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> checkPassword(@Path("path") String url, @FieldMap Map<String, String> fileMap);
}
