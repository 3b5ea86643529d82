/*
 * Each call builds a new Boolean MutableLiveData, so its starting value is false, not null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

/*老人提交订单页显示*/
object ShowSeniorConfirmOrderInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }

}
