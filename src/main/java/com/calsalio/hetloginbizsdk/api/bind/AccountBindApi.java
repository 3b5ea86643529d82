/*
 * Sends the account-binding requests behind AccountBindContract's model: one asks for a
 * verification code for an account, the other sets the account with a code and an optional
 * password. Both build a HetParamsMerge with the path and its flags, call the inherited api
 * service, and pass the result through RxSchedulers.apply_io_main().
 */
package com.calsalio.hetloginbizsdk.api.bind;

import android.text.TextUtils;

import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestURL;

import rx.Observable;

public class AccountBindApi extends BaseRetrofit<AccountBindService> implements AccountBindContract.AccountBindModel {
    public AccountBindApi() {
    }

    @Override
    public Observable<ApiResult<String>> getBindVeriCode(String progressStr, String userNo) {
        final String path = HetLoginSDKRequestURL.AccountBind.GET_VERY_CODE;

        return api.getBindVeriCode(path,
                new HetParamsMerge()
                        .add("account", userNo)
                        .add("version", "1.1")
                        .setPath(path).isHttps(true).sign(true).timeStamp(true).accessToken(true).
                        getParams()).compose(RxSchedulers.apply_io_main());
    }

    @Override
    public Observable<ApiResult<String>> setBindAccount(String progressStr, String userId, String pwd, String code) {
        final String path = HetLoginSDKRequestURL.AccountBind.SET_ACCOUNT;
        HetParamsMerge merge = new HetParamsMerge().add("account", userId);
        // The password is added only when non-empty, and as passed in, with no hashing; account
        // and code are always added.
        if (!TextUtils.isEmpty(pwd)) merge.add("password", pwd);
        return api.setBindAccount(path, merge
                .add("code", code).isHttps(true).sign(true).setPath(path).timeStamp(true).accessToken(true)
                .getParams()).compose(RxSchedulers.apply_io_main());
    }


}
