/*
 * Routes menu row actions to the shared view model: additions go to menuAdd, and detail requests
 * go to menuSee with 1, as in OrderItemClickListener.
 */
package com.calsalio.repast.fragment

import com.calsalio.repast.adapter.MenuItemListener
import com.calsalio.repast.data.MenuInfoBean

class MenuItemClickListener(private val fragment: MenuOrderFragment) : MenuItemListener {
    override fun onMenuAdd(item: MenuInfoBean) {
        fragment.viewModel.menuAdd(item = item)
    }

    override fun onMenuSee(item: MenuInfoBean) {
        fragment.viewModel.menuSee(1, item)
    }
}
