/*
 * Function object whose every call creates a separate LiveData for a nullable MenuInfoBean,
 * starting as null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

import com.calsalio.repast.data.MenuInfoBean

/**
 * 员工打饭选菜信息
 */
internal object WorkerMenuInfoLazy : () -> MutableLiveData<MenuInfoBean?> {
    override fun invoke(): MutableLiveData<MenuInfoBean?> {
        return MutableLiveData(null)
    }

}
