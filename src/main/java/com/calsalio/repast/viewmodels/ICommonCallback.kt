package com.calsalio.repast.viewmodels

/**
 * @desc 通用回调接口
 */

interface ICommonCallback {
    /**
     * 成功
     */
    fun onSuccess()

    /**
     * 错误
     */
    fun onFailure(throwable: Throwable)
}
