/*
 * Forwards password operations to mModel, turns each outcome into a view callback and hands every
 * subscription to mRxManage. All six methods follow one pattern. An OK result calls a success
 * method, and a non-OK result calls onFailure with the result's code and message. An error is cast
 * to ApiException and reported through onFailure with its code and message. updatePwd and
 * checkPassword swap in a localized message when the code is CURRENT_PWD_WRONG, and
 * getBindVeriCode also posts an event before the view hears of success.
 */
package com.calsalio.hetloginbizsdk.presenter;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.R;
import com.calsalio.hetloginbizsdk.api.password.PasswordContract;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKErrorCode;

import rx.functions.Action1;

public class PasswordPresenter extends PasswordContract.Presenter {

    @Override
    public void onStart() {

    }

    /**
     * 生成新密码
     */
    @Override
    public void setPassword(String loadingMsg, String account, final String password, String radomCode) {
        // This is the only call here that stores a token: the AuthModel it returns replaces the
        // current session. A non-OK result does not reach the token store; it goes to mView.onFailure.
        mRxManage.add(mModel.setPassword(loadingMsg, account, password, radomCode).subscribe(new Action1<ApiResult<AuthModel>>() {
            @Override
            public void call(ApiResult<AuthModel> s) {
                if (s.isOk()) {
                    TokenManager.getInstance().setAuthModel(s.getData());
                    mView.setPasswordSuccess();
                }else {
                    mView.onFailure(s.getCode(),s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                mView.onFailure(ex.getCode(), ex.getMessage());
            }
        }));
    }

    /**
     * 找回密码时设置新密码
     */
    @Override
    public void findbackSetPwd(String loadingMsg, String account, String password, String radomCode) {
        // Recovery reports through the same setPasswordSuccess callback as setPassword, but its
        // String result is not used and no token is stored.
        mRxManage.add(mModel.findbackSetPwd(loadingMsg,account, password, radomCode).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    mView.setPasswordSuccess();
                }else {
                    mView.onFailure(s.getCode(),s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                mView.onFailure(ex.getCode(), ex.getMessage());
            }
        }));
    }

    /**
     * 修改密码
     */
    @Override
    public void updatePwd(String loadingMsg, String oldPwd, String newPwd) {
        mRxManage.add(mModel.updatePwd(loadingMsg, oldPwd, newPwd).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    mView.updatePwdSuccess();
                } else {
                    mView.onFailure(s.getCode(),s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                String msg = ex.getMessage();
                // Only the exception path is remapped: when the code equals CURRENT_PWD_WRONG, the
                // server message is replaced by the login_error_code_100021500 string and the code
                // is kept. A non-OK result with that same code keeps the server message.
                if (ex.getCode() == HetLoginSDKErrorCode.CURRENT_PWD_WRONG){
                    msg = getActivity().getString(R.string.login_error_code_100021500);
                }
                mView.onFailure(ex.getCode(), msg);
            }
        }));
    }

    /**
     * 验证用户原密码
     */
    @Override
    public void checkPassword(String loadingMsg, final String password) {
        // On success the view receives the password the caller passed in, not data from the
        // result.
        mRxManage.add(mModel.checkPassword(loadingMsg, password).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    mView.checkPasswordSuccess(password);
                }else {
                    mView.onFailure(s.getCode(),s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                String msg = ex.getMessage();
                if (ex.getCode() == HetLoginSDKErrorCode.CURRENT_PWD_WRONG){
                    msg = getActivity().getString(R.string.login_error_code_100021500);
                }
                mView.onFailure(ex.getCode(), msg);
            }
        }));
    }

    /**
     * 设置绑定密码
     */
    @Override
    public void setBindPwd(String loadingMsg, String account, String password, String code) {
        mRxManage.add(mModel.setBindPwd(loadingMsg,account,password,code).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    // Setting a bind password ends in the same setPasswordSuccess callback as the
                    // other password-setting calls.
                    mView.setPasswordSuccess();
                }else {
                    mView.onFailure(s.getCode(),s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                mView.onFailure(ex.getCode(), ex.getMessage());
            }
        }));
    }

    /**
     * 获取绑定操作的验证码
     */
    @Override
    public void getBindVeriCode(String loadingMsg, String account) {
        mRxManage.add(mModel.getBindVeriCode(loadingMsg,account).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    // The data string is posted as a "bind_getVeryCodeSuccess" event through
                    // mRxManage before the view callback receives the same value.
                    mRxManage.post("bind_getVeryCodeSuccess",s.getData());
                    mView.getVeryCodeSuccess(s.getData());
                }else {
                    mView.onFailure(s.getCode(),s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                mView.onFailure(ex.getCode(), ex.getMessage());
            }
        }));
    }
}
