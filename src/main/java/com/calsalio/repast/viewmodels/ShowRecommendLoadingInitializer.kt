/*
 * Each call builds a new Boolean MutableLiveData, so its starting value is false, not null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

/*推荐loading显示*/
object ShowRecommendLoadingInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>(false)
    }

}
