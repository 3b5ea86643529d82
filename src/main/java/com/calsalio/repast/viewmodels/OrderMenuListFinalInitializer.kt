/*
 * Returns a new, empty mutable list per call, exposed as read-only List.
 */
package com.calsalio.repast.viewmodels

import com.calsalio.repast.data.MenuInfoBean

/*订单菜单列表*/
object OrderMenuListFinalInitializer : () -> List<MenuInfoBean> {
    override fun invoke(): List<MenuInfoBean> {
        return mutableListOf()
    }
}
