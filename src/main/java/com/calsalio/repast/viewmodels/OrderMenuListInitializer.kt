/*
 * Each call builds a new MutableLiveData with its own empty mutable list, never null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData
import com.calsalio.repast.data.MenuInfoBean

/*待处理订单列表*/
object OrderMenuListInitializer : () -> MutableLiveData<List<MenuInfoBean>> {
    override fun invoke(): MutableLiveData<List<MenuInfoBean>> {
        return MutableLiveData<List<MenuInfoBean>>(mutableListOf())
    }
}
