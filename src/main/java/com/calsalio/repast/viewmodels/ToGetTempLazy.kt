/*
 * Function object whose every call creates a separate boolean LiveData that starts as false.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

/**
 * 获取温升中
 */
internal object ToGetTempLazy : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData(false)
    }

}
