/*
 * Two callbacks, each given the MenuInfoBean to view or add.
 */
package com.calsalio.repast.adapter

import com.calsalio.repast.data.MenuInfoBean

interface MenuItemListener {
    fun onMenuSee(item: MenuInfoBean)
    fun onMenuAdd(item: MenuInfoBean)
}
