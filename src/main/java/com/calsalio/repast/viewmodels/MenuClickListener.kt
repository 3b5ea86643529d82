/*
 * Forwards menu item taps to WorkerViewModel, choosing between showing details and adding by
 * dishType.
 */
package com.calsalio.repast.viewmodels

import com.calsalio.repast.adapter.MenuItemListener
import com.calsalio.repast.data.MenuInfoBean

class MenuClickListener(private val viewModel: WorkerViewModel) : MenuItemListener {
    override fun onMenuAdd(item: MenuInfoBean) {
        // dishType 3 goes to menuSee first instead of being added; every other type is added
        // directly.
        when (item.dishType) {
            3 -> /*类型3的菜品先查看详情*/
                viewModel.menuSee(2, item)
            else -> viewModel.menuAdd(item = item)
        }
    }

    override fun onMenuSee(item: MenuInfoBean) {
        viewModel.menuSee(2, item)
    }
}
