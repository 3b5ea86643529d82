/*
 * Each call builds a new Int MutableLiveData whose starting value is 0.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

object CurGetDetailTypeInitializer : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>(0)
    }
}
