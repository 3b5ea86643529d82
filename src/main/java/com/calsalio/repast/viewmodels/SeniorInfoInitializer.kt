/*
 * Each call builds a new nullable SeniorInfoBean MutableLiveData starting at null, so observers
 * must handle null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData
import com.calsalio.repast.data.SeniorInfoBean

/*老人信息 - 个人*/
object SeniorInfoInitializer : () -> MutableLiveData<SeniorInfoBean?> {
    override fun invoke(): MutableLiveData<SeniorInfoBean?> {
        return MutableLiveData<SeniorInfoBean?>(null)
    }
}
