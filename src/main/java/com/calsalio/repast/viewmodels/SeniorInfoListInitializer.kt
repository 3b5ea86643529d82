/*
 * Each call builds a new MutableLiveData whose list starts as null, not empty, so observers must
 * check null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData
import com.calsalio.repast.data.SeniorInfoBean

/*老人信息列表*/
object SeniorInfoListInitializer : () -> MutableLiveData<List<SeniorInfoBean>?> {
    override fun invoke(): MutableLiveData<List<SeniorInfoBean>?> {
        return MutableLiveData<List<SeniorInfoBean>?>(null)
    }
}
