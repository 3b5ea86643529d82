/*
 * Six password and account-binding requests for the password contract's model. Each builds an
 * HTTPS, signed, timestamped parameter map through HetParamsMerge and composes the result with
 * RxSchedulers.apply_io_main. Password fields are hashed with MD5.encrypt, not the secret-salted
 * encrypt4login used by the login model. Only updatePwd, checkPassword and setBindPwd add an
 * access token. setPassword and findbackSetPwd send the same keys, but setPassword returns an
 * AuthModel while findbackSetPwd returns a String.
 */
package com.calsalio.hetloginbizsdk.api.password;

import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.MD5;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestURL;

import rx.Observable;

public class PasswordApi extends BaseRetrofit<PasswordService> implements PasswordContract.PasswrodModel {

    @Override
    public Observable<ApiResult<AuthModel>> setPassword(final String msg, final String phone, final String pwd, String radomCode) {

        // Posts to the register account path; the reset flow below uses the Password path instead.
        String url = HetLoginSDKRequestURL.Register.SET_ACCOUNT;

        // Only the hash of pwd is added; the random code goes under the key "random".
        return api.setPassword(url,
                new HetParamsMerge()
                        .add("account", phone)
                        .add("password", MD5.encrypt(pwd))
                        .add("random", radomCode)
                        .isHttps(true).sign(true)
                        .setPath(url).timeStamp(true)
                        .getParams()).compose(RxSchedulers.<ApiResult<AuthModel>>apply_io_main());
    }

    @Override
    public Observable<ApiResult<String>> findbackSetPwd(final String msg, final String phone, final String pwd, String radomCode) {

        String url = HetLoginSDKRequestURL.Password.SET_NEW_PWD;

        // Same account, hashed password and random code as setPassword, but with a different
        // endpoint and a String result.
        return api.findbackSetPwd(url,
                new HetParamsMerge()
                        .add("account", phone)
                        .add("password", MD5.encrypt(pwd))
                        .add("random", radomCode)
                        .isHttps(true).sign(true)
                        .setPath(url).timeStamp(true)
                        .getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }

    @Override
    public Observable<ApiResult<String>> updatePwd(final String msg, final String oldPwd, final String newPwd) {

        String url = HetLoginSDKRequestURL.Password.UPDATE;

        // Both the old and the new password go through the same MD5.encrypt, so they are sent in
        // the same hashed form; the access token is added as well.
        return api.updatePwd(url,
                new HetParamsMerge()
                        .add("oldPassword", MD5.encrypt(oldPwd))
                        .add("password", MD5.encrypt(newPwd))
                        .isHttps(true).sign(true)
                        .setPath(url).timeStamp(true).accessToken(true)
                        .getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }

    @Override
    public Observable<ApiResult<String>> checkPassword(String msg, String password) {

        String url = HetLoginSDKRequestURL.AccountBind.CHECK_PWD;

        // Sends a single hashed password with the access token and no account field.
        return api.checkPassword(url,
                new HetParamsMerge()
                        .add("password", MD5.encrypt(password))
                        .isHttps(true).sign(true).timeStamp(true)
                        .setPath(url).accessToken(true)
                        .getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }

    @Override
    public Observable<ApiResult<String>> setBindPwd(String msg, String account, String password, String code) {

        String url = HetLoginSDKRequestURL.AccountBind.SET_ACCOUNT;

        // Calls the service's setBindPassword; the verification code goes under "code", not
        // "random" as in the reset flows.
        return api.setBindPassword(url,
                new HetParamsMerge()
                        .add("account", account)
                        .add("password", MD5.encrypt(password))
                        .add("code", code)
                        .isHttps(true).sign(true)
                        .setPath(url).timeStamp(true).accessToken(true)
                        .getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }

    @Override
    public Observable<ApiResult<String>> getBindVeriCode(String msg, String account) {

        String url = HetLoginSDKRequestURL.AccountBind.GET_VERY_CODE;

        // Adds a fixed "version" value of "1.1" and no access token, so it can be called without a
        // session.
        return api.getBindVeriCode(url,
                new HetParamsMerge()
                        .add("account", account)
                        .add("version", "1.1")
                        .setPath(url).isHttps(true)
                        .sign(true).timeStamp(true)
                        .getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }


}
