/*
 * MVP contract for login. The model returns Observables of ApiResult for password login, SMS code
 * requests, phone-code login and the phone check. The abstract presenter mirrors these methods
 * with void signatures and reports back through ILoginView's paired success and failure callbacks.
 * LoginApi implements the model.
 */
package com.calsalio.hetloginbizsdk.api.login;

import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.base.BasePresenter;
import com.calsalio.basic.base.BaseView;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;

import rx.Observable;

public interface LoginContract {
    /**
     * Each failure callback takes an int code and a message, so server error codes can reach the
     * view unchanged.
     */
    interface ILoginView extends BaseView {
        void loginSuccess(HetUserInfoBean result);

        void loginFailure(int code, String msg);

        void getPhoneRegexSuccess(String obj);

        void smsGetCodeSuccess(String obj);

        void smsGetCodeFailure(int code, String msg);

        void thirdLoginSuccess(HetUserInfoBean result);

        void thirdLoginFailure(int code, String msg);

    }

    /**
     * login and loginByMobilePhone return AuthModel results; getVeriCode and checkPhone return
     * plain String results.
     */
    interface LoginModel extends BaseModel {
        /**
         * 登录
         *
         * @param msg
         * @param phone
         * @param pwd
         * @return
         */
        Observable<ApiResult<AuthModel>> login(String msg, String phone, String pwd);


        /**
         * 获取验证码
         *
         * @param phone
         * @return
         */
        Observable<ApiResult<String>> getVeriCode(String phone);

        /**
         * 手机登录
         *
         * @param msg
         * @param phone
         * @param code
         * @return
         */
        Observable<ApiResult<AuthModel>> loginByMobilePhone(String msg, String phone, String code);

        /**
         * 检验手机是否可用
         *
         * @return
         */
        Observable<ApiResult<String>> checkPhone();


    }

    /**
     * Bound to LoginModel and ILoginView through BasePresenter's type parameters.
     */
    abstract class Presenter extends BasePresenter<LoginModel, ILoginView> {

        public Presenter() {

        }

        /**
         * 登录
         *
         * @param msg
         * @param phone
         * @param pwd
         */
        public abstract void login(String msg, String phone, String pwd);

        /**
         * 获取验证码
         *
         * @param phone
         */
        public abstract void getVeriCode(String phone);

        /**
         * 手机登录
         *
         * @param msg
         * @param phone
         * @param code
         */
        public abstract void loginByMobilePhone(String msg, String phone, String code);

        /**
         * 检验手机是否可用
         *
         */
        public abstract void checkPhone();

    }
}
