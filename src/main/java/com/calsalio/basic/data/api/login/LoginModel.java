/*
 * Builds the login and logout requests on the Retrofit service api inherited from BaseRetrofit.
 * Login sends the account and a password hashed by MD5.encrypt4login with the app secret. It is
 * signed with the method looked up for its path and is timestamped. Logout signs as GET and
 * attaches the access token held by TokenManager. Both results pass through RxSchedulers, which
 * set the threads they run and deliver on.
 */
package com.calsalio.basic.data.api.login;

import com.calsalio.basic.R;
import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.constact.ComParamContact;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.MD5;

import rx.Observable;

public class LoginModel extends BaseRetrofit<LoginService> implements LoginContract.Model {

    @Override
    public Observable<AuthModel> login(final String name, final String pass) {

        // The progress message is tied to the login path and is set before the request is built.
        setProgressMessage(activity, activity.getString(R.string.common_basic_login_ing),
                ComParamContact.Login.PATH);
        return api.login(ComParamContact.Login.PATH,
                new HetParamsMerge().add("account", name)
                        .add("password", MD5.encrypt4login(pass, AppConstant.APP_SECRET))
                        .setPath(ComParamContact.Login.PATH).isHttps(true)
                        .sign(true)
                        .timeStamp(true).getParams()).compose(RxSchedulers._io_main());

    }

    public Observable<ApiResult<String>> logout() {
        String path = ComParamContact.Loginout.PATH;
        HetParamsMerge hetParamsMerge = new HetParamsMerge();
        // The method must be GET before getParams computes the sign, because the method is the
        // first part of the signed string.
        hetParamsMerge.setPath(path)
                .isHttps(true)
                .signget(true)
                .accessToken(true)
                .timeStamp(true);

        return api.loginOut(path, hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());

    }

}
