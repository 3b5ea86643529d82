/*
 * Requests and verifies verification codes for registration and for password recovery through
 * mModel, handing each subscription to mRxManage. On an OK result each method first posts an event
 * through mRxManage, then calls getVeryCode or checkVeryCode on the view with the result's data.
 * Non-OK results and errors go to onFailed. The event payloads differ: GET_VERY_CODE_SUCCESS
 * carries only the data string, while the other three events carry the whole ApiResult.
 */
package com.calsalio.hetloginbizsdk.presenter;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.api.registerFindPwd.RegisterFindPwdContract;

import rx.functions.Action1;

public class RegisterFindPwdPresenter extends RegisterFindPwdContract.Presenter {

    /**
     * 获取验证码
     */
    @Override
    public void getVeriCode(String loadingMsg, String account) {
        mRxManage.add(mModel.getVeriCode(loadingMsg, account).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    // The event is posted before the view callback, so listeners of this event run
                    // before the view is told.
                    mRxManage.post("GET_VERY_CODE_SUCCESS", s.getData());
                    mView.getVeryCode(s.getData());
                } else {
                    mView.onFailed(s.getCode(), s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                mView.onFailed(ex.getCode(), ex.getMessage());
            }
        }));
    }

    /**
     * 校验验证码
     */
    @Override
    public void checkVeriCode(String loadingMsg, String account, String code) {
        mRxManage.add(mModel.checkVeriCode(loadingMsg, account, code).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    // The whole ApiResult is posted, not only its data, so listeners of this event
                    // also receive its code and message.
                    mRxManage.post("PWD_CHECK_VERY_CODE_SUCCESS", s);
                    mView.checkVeryCode(s.getData());
                } else {
                    mView.onFailed(s.getCode(), s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                String msg = ex.getMessage();

                mView.onFailed(ex.getCode(), msg);
            }
        }));
    }


    /**
     * 获取找回密码的验证码
     */
    @Override
    public void getVeryCode_findPwd(String loadingMsg, String account) {
        mRxManage.add(mModel.getVeriCode_findPwd(loadingMsg,account).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    mRxManage.post("pwd_getVeryCodeSuccess",s);
                    mView.getVeryCode(s.getData());
                }else {
                    mView.onFailed(s.getCode(),s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // This handler does not cast to ApiException. It always reports code 1 with the
                // Throwable's own message, so the view never gets a server error code on this
                // path.
                mView.onFailed(1,e.getMessage());
            }
        }));
    }

    /**
     * 校验找回密码的验证码
     */
    @Override
    public void checkVeryCode_findPwd(String loadingMsg, String account, String veryCode) {
        // Mirrors checkVeriCode but calls the recovery model method and posts
        // "pwd_checkVeryCodeSuccess" instead.
        mRxManage.add(mModel.checkVeriCode_findPwd(loadingMsg,account,veryCode).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    mRxManage.post("pwd_checkVeryCodeSuccess",s);
                    mView.checkVeryCode(s.getData());
                }else {
                    mView.onFailed(s.getCode(),s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                String msg = ex.getMessage();

                mView.onFailed(ex.getCode(), msg);
            }
        }));
    }
}
