/*
 * Each call builds a separate Boolean MutableLiveData whose starting value is false, not null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

/*清空老人数据*/
object ClearSeniorDataInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }
}
