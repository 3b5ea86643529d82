/*
 * Presenter for account binding: it asks the model for a verification code and then submits the
 * account, password and code. Each subscription is added to mRxManage. Non-OK results and thrown
 * errors both reach mView.onFailed with a code and a message.
 */
package com.calsalio.hetloginbizsdk.presenter;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.api.bind.AccountBindContract;

import rx.functions.Action1;

public class AccountBindPresenter extends AccountBindContract.Presenter{
    @Override
    public void onStart() {

    }

    @Override
    public void getBindVeriCode(String loadingMsg, String account) {
        // On success the code data is also broadcast as "bind_getVeryCodeSuccess" through
        // mRxManage before the view is told, so other subscribers get it too.
        mRxManage.add(mModel.getBindVeriCode(loadingMsg, account)
                .subscribe(new Action1<ApiResult<String>>() {
                    @Override
                    public void call(ApiResult<String> s) {
                        if(!s.isOk()){
                            mView.onFailed(s.getCode(), s.getMsg());
                        }else {
                            mRxManage.post("bind_getVeryCodeSuccess", s.getData());
                            mView.getVeryCodeSuccess(s.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The code and message are read from the throwable as an ApiException.
                        ApiException ex = (ApiException)e;
                        mView.onFailed(ex.getCode(),ex.getMessage());
                    }
                }));

    }

    @Override
    public void setBindAccount(String loadingMsg, String account, String password, String code) {
        mRxManage.add(mModel.setBindAccount(loadingMsg,account,password,code)
                .subscribe(new Action1<ApiResult<String>>() {
                    @Override
                    public void call(ApiResult<String> s) {
                        if(!s.isOk()){
                            mView.onFailed(s.getCode(), s.getMsg());
                        }else {
                            mView.setAccountSuccess(s.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        ApiException ex = (ApiException)e;
                        mView.onFailed(ex.getCode(),ex.getMessage());
                    }
                }));
    }


}
