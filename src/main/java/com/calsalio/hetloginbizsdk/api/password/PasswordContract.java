package com.calsalio.hetloginbizsdk.api.password;

import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.base.BasePresenter;
import com.calsalio.basic.base.BaseView;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;

import rx.Observable;

public interface PasswordContract {

    interface IPasswordView extends BaseView {
        void setPasswordSuccess();
        void updatePwdSuccess();
        void checkPasswordSuccess(String code);

        void getVeryCodeSuccess(String code);

        void onFailure(int errcode, String msg);


    }

    interface PasswrodModel extends BaseModel {
        /**
         * 设置新密码
         *
         * @param msg       加载提示
         * @param phone     手机
         * @param pwd       密码
         * @param radomCode 随机码
         * @return
         */
        Observable<ApiResult<AuthModel>> setPassword(String msg, String phone, String pwd, String radomCode);

        /**
         * 找回密码设置新密码
         *
         * @param msg
         * @param phone
         * @param pwd
         * @param radomCode
         * @return
         */
        Observable<ApiResult<String>> findbackSetPwd(String msg, String phone, String pwd, String radomCode);

        /**
         * 修改密码
         *
         * @param msg
         * @param oldPwd 旧密码
         * @param newPwd 新密码
         * @return
         */
        Observable<ApiResult<String>> updatePwd(String msg, String oldPwd, String newPwd);

        /**
         * 检测密码是否正确
         *
         * @param msg
         * @param password 旧密码
         * @return
         */
        Observable<ApiResult<String>> checkPassword(String msg, String password);


        /**
         * 账号绑定通用(绑定手机号获取验证码)
         *
         * @param msg
         * @param account
         * @return
         */
        Observable<ApiResult<String>> getBindVeriCode(String msg, String account);

        /**
         * 账号绑定通用（设置密码）
         *
         * @param msg
         * @param account
         * @param password
         * @param code     验证码
         * @return
         */
        Observable<ApiResult<String>> setBindPwd(String msg, String account, String password, String code);


    }

    abstract class Presenter extends BasePresenter<PasswrodModel, IPasswordView> {

        public Presenter() {

        }

        /**
         * 设置新密码
         *
         * @param msg
         * @param phone     手机
         * @param pwd       密码
         * @param radomCode 随机码
         */
        public abstract void setPassword(String msg, String phone, String pwd, String radomCode);

        public abstract void findbackSetPwd(String msg, String phone, String pwd, String radomCode);

        /**
         * 更新密码
         *
         * @param msg
         * @param oldPwd 旧密码
         * @param newPwd 新密码
         */
        public abstract void updatePwd(String msg, String oldPwd, String newPwd);

        /**
         * 检测密码是否正确
         *
         * @param msg
         * @param password 旧密码
         */
        public abstract void checkPassword(String msg, String password);


        /**
         * 账号绑定通用(绑定手机号获取验证码)
         *
         * @param msg
         * @param account
         */
        public abstract void getBindVeriCode(String msg, String account);

        /**
         * 账号绑定通用（设置密码）
         *
         * @param msg
         * @param account
         * @param password
         * @param code     验证码
         */
        public abstract void setBindPwd(String msg, String account, String password, String code);


    }
}
