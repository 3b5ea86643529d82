/*
 * Retrofit-backed login model covering password login, SMS code requests, phone-code login and a
 * phone check. Each request builds an HTTPS, signed, timestamped parameter map through
 * HetParamsMerge. Static helpers read login state from TokenManager and run logout. Logout calls
 * the server, and only on normal completion clears the token and user model, notifies
 * LoginObserver, posts an RxManage event and calls the listener. That listener is a static field
 * shared by every instance and set with setLoginListener.
 */
package com.calsalio.hetloginbizsdk.api.login;

import android.app.Activity;

import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.data.api.login.LoginModel;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.MD5;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestURL;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.library.login.ILoginListener;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.library.login.ob.LoginState;
import com.calsalio.log.Logc;

import rx.Observable;
import rx.Observer;

public class LoginApi extends BaseRetrofit<LoginService> implements LoginContract.LoginModel{

    /**
     * One listener per process, shared by all LoginApi instances; it stays null until
     * setLoginListener is called, which is why logout checks for null before each use.
     */
    static ILoginListener<HetUserInfoBean> loginListener;


    @Override
    public Observable<ApiResult<AuthModel>> login(String msg, String phone, String pwd) {
        String url = HetLoginSDKRequestURL.Login.LOGIN;
        // Hashes the password with the app secret before building the request, so only the hashed
        // value goes into the parameters.
        pwd = MD5.encrypt4login(pwd, AppConstant.APP_SECRET);

        // Sends no access token, unlike getVeriCode and checkPhone.
        return api.login(url,
                new HetParamsMerge()
                        .add("account", phone)
                        .add("password", pwd)
                        .setPath(url).isHttps(true).sign(true).timeStamp(true).getParams()).compose(RxSchedulers.<ApiResult<AuthModel>>apply_io_main());
    }

    @Override
    public Observable<ApiResult<String>> getVeriCode(String phone) {

        String url = HetLoginSDKRequestURL.Login.GETVERICODE;


        return api.getVeriCode(url,
                new HetParamsMerge()
                        .add("mobilePhone",phone)
                        .setPath(url).isHttps(true).accessToken(true).sign(true).timeStamp(true).getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }

    @Override
    public Observable<ApiResult<AuthModel>> loginByMobilePhone(String msg, String phone, String code) {
        String url = HetLoginSDKRequestURL.Login.LOGINBYMOBILEPHONE;
        // The SMS code is sent as given, with signature and timestamp but no access token.
        return api.loginByMobilePhone(url,
                new HetParamsMerge()
                        .add("mobilePhone",phone)
                        .add("code",code)
                        .setPath(url).isHttps(true).sign(true).timeStamp(true).getParams()).compose(RxSchedulers.<ApiResult<AuthModel>>apply_io_main());
    }

    public static boolean isLogin(){

        return TokenManager.getInstance().isLogin();
    }

    public static void logout(final Activity activity){
        // When no one is logged in, nothing happens at all: no server call, no event and no
        // listener callback.
        if(TokenManager.getInstance().isLogin()){
            // Subscribes directly with no scheduler composition, so the callbacks run on whatever
            // thread LoginModel's Observable uses.
            new LoginModel().logout().subscribe(new Observer<ApiResult<String>>() {
                @Override
                public void onCompleted() {


                    // Local auth and the user model are cleared only on normal completion; onError
                    // leaves them in place, so the user stays logged in locally. State is cleared
                    // before LoginObserver, RxManage and the listener are told, so they already
                    // see the logged-out state.
                    TokenManager.getInstance().clearAuth();
                    HetUserManager.getInstance().clearUserModel();

                    LoginObserver.getInstance().notify(LoginState.LOGOUT);
                    RxManage.getInstance().post("logout_success","");

                    if (null != getLoginListener()){
                        getLoginListener().logoutSuccess("");
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // Posts the "logout_fail" event, then calls the listener, then logs the error.
                    RxManage.getInstance().post("logout_fail","");
                    if (null != getLoginListener()){
                        getLoginListener().logoutFail("");
                    }
                    Logc.e(e.getMessage());
                }

                @Override
                public void onNext(ApiResult<String> stringApiResult) {

                    // A non-OK response triggers pushUnbind with the given activity. If the stream
                    // then completes, onCompleted still clears the token, so a non-OK reply does
                    // not keep the session.
                    if(!stringApiResult.isOk()){
                        HetUserManager.getInstance().pushUnbind(activity);
                    }
                }
            });
        }
    }

    /**
     * 检验手机是否可用
     * @return
     */
    @Override
    public Observable<ApiResult<String>> checkPhone() {

        String url = HetLoginSDKRequestURL.Login.CHECKPHONE;

        // Reuses the service's getVeriCode method with the CHECKPHONE path and sends no phone
        // number, only token, signature and timestamp.
        return api.getVeriCode(url,
                new HetParamsMerge()
                        .setPath(url).isHttps(true).accessToken(true).sign(true).timeStamp(true).getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }



    /**
     * Replaces any earlier listener; passing null turns off the logout callbacks.
     */
    public static void setLoginListener(ILoginListener<HetUserInfoBean> iLoginListener) {
        loginListener = iLoginListener;
    }

    /**
     * Returns the raw ILoginListener type, so callers lose the HetUserInfoBean type argument.
     */
    public static ILoginListener getLoginListener() {
        return loginListener;
    }


}
