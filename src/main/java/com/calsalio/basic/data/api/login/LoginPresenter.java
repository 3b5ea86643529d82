/*
 * Runs a login through the model and routes the outcome. On success the auth data goes to
 * TokenManager, a "loginSucess" event is posted, the view is told, and the user name is cached. On
 * failure the error message goes to the view and to the log. The subscription is handed to
 * mRxManage.
 */
package com.calsalio.basic.data.api.login;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.log.Logc;

import rx.functions.Action1;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void login(final String name, final String pass) {
        mRxManage.add(mModel.login(name,pass)
                .subscribe(new Action1<AuthModel>() {
                    @Override
                    public void call(AuthModel authModel) {
                        // The AuthModel is stored before the event and the view are notified, so
                        // their handlers already find it in TokenManager.
                        TokenManager.getInstance().setAuthModel(authModel);
                        mRxManage.post("loginSucess",authModel);
                        mView.loginSuccess();
                        LoginCache.getInstance().save(name,pass);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (e!=null) {
                            e.printStackTrace();
                        }
                        ApiException ex = (ApiException) e;
                        mView.loginFailed(ex.getMessage());
                        Logc.e(e.getMessage());
                    }
                })
        );
    }

}
