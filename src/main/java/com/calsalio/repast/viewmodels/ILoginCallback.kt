package com.calsalio.repast.viewmodels

import com.calsalio.repast.data.SaasUserInfoBean

/**
 * @desc 登录回调接口
 */
interface ILoginCallback {
    /**
     * 登录
     */
    fun loginSuccess(userInfoBean: SaasUserInfoBean?)

    /**
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun loginFailure(errorCode:Int, errorMsg :String?)
}
