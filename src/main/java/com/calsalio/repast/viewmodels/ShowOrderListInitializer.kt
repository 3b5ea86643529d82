/*
 * Each call builds its own Boolean MutableLiveData, starting at false rather than null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

/*订单列表页显示*/
object ShowOrderListInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }

}
