/*
 * Each call builds a new Boolean MutableLiveData whose starting value is false.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

object ShowAdvertInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }
}
