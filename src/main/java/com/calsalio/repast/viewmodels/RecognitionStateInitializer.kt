/*
 * Each call builds a new Int MutableLiveData whose value starts at 0.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData

/*人脸库识别情况*/
object RecognitionStateInitializer : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>(0)
    }
}
