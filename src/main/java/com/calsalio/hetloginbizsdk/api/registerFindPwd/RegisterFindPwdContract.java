/*
 * Groups the model, view and presenter types for getting and checking verification codes in
 * registration and password recovery. The presenter's four abstract actions take the same
 * arguments as the model's four requests, with msg in place of progressMsg. Results reach the view
 * either as strings or as an error code with a message.
 */
package com.calsalio.hetloginbizsdk.api.registerFindPwd;

import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.base.BasePresenter;
import com.calsalio.basic.base.BaseView;
import com.calsalio.basic.model.ApiResult;

import rx.Observable;

public interface RegisterFindPwdContract{

    interface IRegisterFindPwdView extends BaseView{
        /**
         * 获取验证码结果
         * @param result
         */
        void getVeryCode(String result);

        /**
         * 验证验证码结果
         * @param result
         */
        void checkVeryCode(String result);

        /**
         * Receives a numeric error code and a message, as opposed to the two string results above.
         */
        void onFailed(int code, String msg);
    }

    public abstract class Presenter extends BasePresenter<RegisterFindPwdModel, IRegisterFindPwdView>{

        public Presenter() {
        }

        /**
         * Empty, so a subclass does no start-up work unless it overrides this.
         */
        @Override
        public void onStart() {

        }
        // ~ 抽象方法
        //================================================================================
        //将网络请求接口进行抽取，使得方便调用该接口
        public abstract void getVeriCode(String msg,String account);
        public abstract void checkVeriCode(String msg,String account,String code);
        public abstract void getVeryCode_findPwd(String msg,String account);
        public abstract void checkVeryCode_findPwd(String msg,String account,String code);
    }

    public interface RegisterFindPwdModel extends BaseModel{
        //网络请求：获取及校验验证码
        public abstract Observable<ApiResult<String>> getVeriCode(String progressMsg,String account);
        public abstract Observable<ApiResult<String>> checkVeriCode(String progressMsg,String account, String code);
        public abstract Observable<ApiResult<String>> getVeriCode_findPwd(String progressMsg,String account);
        public abstract Observable<ApiResult<String>> checkVeriCode_findPwd(String progressMsg,String account, String code);

    }

}
