/*
 * Each call builds a new nullable OrderDetailBean MutableLiveData starting at null, so observers
 * must accept null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData
import com.calsalio.repast.data.OrderDetailBean

object CurOrderDetailInitializer : () -> MutableLiveData<OrderDetailBean?> {
    override fun invoke(): MutableLiveData<OrderDetailBean?> {
        return MutableLiveData<OrderDetailBean?>(null)
    }
}
