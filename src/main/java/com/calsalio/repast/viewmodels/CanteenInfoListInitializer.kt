/*
 * Each call builds a new MutableLiveData seeded with an empty canteen list, so observers get zero
 * items, never null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData
import com.calsalio.repast.data.CanteenInfoBean

/*食堂列表*/
object CanteenInfoListInitializer : () -> MutableLiveData<List<CanteenInfoBean>> {
    override fun invoke(): MutableLiveData<List<CanteenInfoBean>> {
        return MutableLiveData<List<CanteenInfoBean>>(emptyList())
    }
}
