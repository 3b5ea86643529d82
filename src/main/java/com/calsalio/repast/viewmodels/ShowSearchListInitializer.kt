/*
 * Each call builds a separate Boolean MutableLiveData whose starting value is false.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

/*查询列表页显示*/
object ShowSearchListInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }

}
