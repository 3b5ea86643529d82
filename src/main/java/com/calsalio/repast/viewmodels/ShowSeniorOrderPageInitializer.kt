/*
 * Each call builds its own Boolean MutableLiveData, whose starting value is false rather than
 * null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

/*老人点餐页显示*/
object ShowSeniorOrderPageInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }

}
