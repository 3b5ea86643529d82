/*
 * Implements the verification-code model for registration and password recovery, turning each call
 * into an Observable over the inherited service proxy, with scheduling applied through
 * RxSchedulers.apply_io_main. Every method builds a fresh HetParamsMerge with the account, its
 * endpoint path, HTTPS and a timestamp. The two send-code requests also add version "1.1" and turn
 * signing on. The two check requests add the user's code instead and turn signing off.
 */
package com.calsalio.hetloginbizsdk.api.registerFindPwd;

import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestParams;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestURL;

import rx.Observable;

/**
 * @name com.calsalio.hetloginbizsdk.api.registerFindPwd
 * @class name：RegisterFindPwdApi
 * @class describe
 */
public class RegisterFindPwdApi extends BaseRetrofit<RegisterFindPwdService> implements RegisterFindPwdContract.RegisterFindPwdModel {

    @Override
    public Observable<ApiResult<String>> getVeriCode(String progressMsg, String account) {
        // These are the registration endpoints. The find-password pair below differs in its paths
        // and in the access token flag.
        String path = HetLoginSDKRequestURL.Register.GET_VERY_CODE;
        HetParamsMerge hetParamsMerge = new HetParamsMerge();
        // Only this request asks for an access token; the other three leave that flag unset.
        hetParamsMerge.add(HetLoginSDKRequestParams.ACCOUNT, account)
                .add(HetLoginSDKRequestParams.VERSION, "1.1")
                .setPath(path)
                .isHttps(true)
                .accessToken(true)
                .sign(true)
                .timeStamp(true);
        return api.getVeriCode(path,hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }

    @Override
    public Observable<ApiResult<String>> checkVeriCode(String progressMsg, String account, String code) {
        String path = HetLoginSDKRequestURL.Register.CHECK_VERY_CODE;
        HetParamsMerge hetParamsMerge = new HetParamsMerge();
        // Signing is off here, unlike the send-code request, so the check goes out with a
        // timestamp but no signature.
        hetParamsMerge.add(HetLoginSDKRequestParams.ACCOUNT, account)
                .add(HetLoginSDKRequestParams.CODE, code)
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .timeStamp(true);
        return api.checkVeriCode(path,hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }

    @Override
    public Observable<ApiResult<String>> getVeriCode_findPwd(String progressMsg, String account) {
        String path = HetLoginSDKRequestURL.Password.FIND_PWD_GET_CODE;
        HetParamsMerge hetParamsMerge = new HetParamsMerge();
        // Same as the registration send-code request except for the path and the missing access
        // token flag.
        hetParamsMerge.add(HetLoginSDKRequestParams.ACCOUNT, account)
                .add(HetLoginSDKRequestParams.VERSION, "1.1")
                .setPath(path)
                .isHttps(true)
                .sign(true)
                .timeStamp(true);
        return api.getVeriCode_findPwd(path,hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }

    @Override
    public Observable<ApiResult<String>> checkVeriCode_findPwd(String progressMsg, String account, String code) {
        String path = HetLoginSDKRequestURL.Password.FIND_PWD_CHECK_CODE;
        HetParamsMerge hetParamsMerge = new HetParamsMerge();
        // Mirrors checkVeriCode, but on the find-password path.
        hetParamsMerge.add(HetLoginSDKRequestParams.ACCOUNT, account)
                .add(HetLoginSDKRequestParams.CODE, code)
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .timeStamp(true);
        return api.checkVeriCode_findPwd(path,hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }
}
