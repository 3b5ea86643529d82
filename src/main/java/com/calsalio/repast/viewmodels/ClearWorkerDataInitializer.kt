/*
 * Each call builds its own Boolean MutableLiveData, starting at false rather than null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

/*清空普通工作人员数据*/
object ClearWorkerDataInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }
}
