/*
 * Each call builds a new nullable MenuInfoBean MutableLiveData starting at null, so observers must
 * handle null.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData
import com.calsalio.repast.data.MenuInfoBean

/*老人点餐后菜单详情*/
object SeniorMenuInfoInitializer : () -> MutableLiveData<MenuInfoBean?> {
    override fun invoke(): MutableLiveData<MenuInfoBean?> {
        return MutableLiveData<MenuInfoBean?>(null)
    }
}
