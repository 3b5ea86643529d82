/*
 * Each call builds a new nullable canteen MutableLiveData starting at null, so observers must
 * handle null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData
import com.calsalio.repast.data.CanteenInfoBean

object CurCanteenInfoInitializer : () -> MutableLiveData<CanteenInfoBean?> {
    override fun invoke(): MutableLiveData<CanteenInfoBean?> {
        return MutableLiveData<CanteenInfoBean?>(null)
    }
}
