/*
 * Each call builds a new nullable String MutableLiveData starting at null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

object TempInitializer : () -> MutableLiveData<String?> {
    override fun invoke(): MutableLiveData<String?> = MutableLiveData<String?>(null)

}
