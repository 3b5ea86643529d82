/*
 * Each call builds a new nullable SeniorMenuListBean MutableLiveData starting at null, so
 * observers must handle null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData
import com.calsalio.repast.data.SeniorMenuListBean

/*老人点餐后菜单列表*/
object SeniorMenuListInitializer : () -> MutableLiveData<SeniorMenuListBean?> {
    override fun invoke(): MutableLiveData<SeniorMenuListBean?> {
        return MutableLiveData<SeniorMenuListBean?>(null)
    }

}
