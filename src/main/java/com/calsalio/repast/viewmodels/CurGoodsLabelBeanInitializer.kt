/*
 * Each call builds a new nullable GoodsLabelBean MutableLiveData starting at null, so observers
 * must accept null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData
import com.calsalio.repast.data.GoodsLabelBean

object CurGoodsLabelBeanInitializer : () -> MutableLiveData<GoodsLabelBean?> {
    override fun invoke(): MutableLiveData<GoodsLabelBean?> {
        return MutableLiveData<GoodsLabelBean?>(null)
    }
}
