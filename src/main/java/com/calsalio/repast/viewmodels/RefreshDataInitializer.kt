/*
 * Each call builds a new Boolean MutableLiveData whose starting value is false.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

/*数据刷新*/
object RefreshDataInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }
}
